/*
 * Lists songs as rows of thumbnail, name and an action button that opens the song in the
 * full-screen audio viewer. Rows are recycled through SongViewHolder tags. Each bind sets a new
 * SongClickListener, so a reused row's button always points at the song now shown in it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.Song;

import java.util.ArrayList;

public class SongListAdapter extends BaseAdapter {

	private ArrayList<Song> songs = null;
	/**
	 * Package-visible so SongClickListener can start its animated activity from it; that path
	 * casts it to Activity.
	 */
	final Context context;
	
	public SongListAdapter(Context context, ArrayList<Song> songs) {
		this.songs = songs;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return songs.size();
	}

	@Override
	public Object getItem(int position) {
		return songs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		SongViewHolder holder;

		if (v == null) {

			LayoutInflater inflater =
					(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			v = inflater.inflate(R.layout.song_listitem, parent, false);

			holder = new SongViewHolder(this);			
			holder.thumbnail = (ImageView)v.findViewById(R.id.albumThumbnail);			
			holder.title = (TextView)v.findViewById(R.id.songNameCol);
			holder.actionButton = (ImageView)v.findViewById(R.id.goBtn);			

			v.setTag(holder);

		} else {

			// The tag is a SongViewHolder because this adapter sets one on every row it inflates.
			holder = (SongViewHolder)v.getTag();

		}

		Song song = songs.get(position);
		ImageLoader.loadThumbnail(context, holder.thumbnail, song.getThumbnailLink());		
		holder.title.setText(song.getName());

		// The row view v is captured as the source of the scale-up animation.
		SongClickListener clickListener = new SongClickListener(this, song, v);

		holder.actionButton.setOnClickListener(clickListener);

		// Set on every bind, so each row gets the same background whether it is new or recycled.
		v.setBackgroundColor(v.getResources().getColor(R.color.darkerGray));

		return v;
	}

}
