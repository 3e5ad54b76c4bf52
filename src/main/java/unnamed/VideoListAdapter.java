/*
 * Lists video templates as rows of thumbnail, name and an action button that opens the template's
 * video full screen. Rows are recycled through VideoViewHolder tags, and each bind sets a new
 * VideoTemplateClickListener for the template now shown. The view ids looked up are the same names
 * the song rows use, so video_listitem must define albumThumbnail, songNameCol and goBtn.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.VideoTemplate;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter {

	private ArrayList<VideoTemplate> templates = null;
	/**
	 * Package-visible so VideoTemplateClickListener can start its animated activity from it; that
	 * path casts it to Activity.
	 */
	final Context context;
	
	public VideoListAdapter(Context context, ArrayList<VideoTemplate> templates) {
		this.templates = templates;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return templates.size();
	}

	@Override
	public Object getItem(int position) {
		return templates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		VideoViewHolder holder;

		if (v == null) {

			LayoutInflater inflater =
					(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			v = inflater.inflate(R.layout.video_listitem, parent, false);

			holder = new VideoViewHolder(this);			
			holder.thumbnail = (ImageView)v.findViewById(R.id.albumThumbnail);			
			holder.title = (TextView)v.findViewById(R.id.songNameCol);
			holder.actionButton = (ImageView)v.findViewById(R.id.goBtn);			

			v.setTag(holder);

		} else {

			// The tag is a VideoViewHolder because this adapter sets one on every row it inflates.
			holder = (VideoViewHolder)v.getTag();

		}

		VideoTemplate template = templates.get(position);
		ImageLoader.loadThumbnail(context, holder.thumbnail, template.getThumbnailLink());		
		holder.title.setText(template.getName());
		
		// The row view v is captured as the source of the scale-up animation.
		VideoTemplateClickListener clickListener = new VideoTemplateClickListener(this, template, v);

		holder.actionButton.setOnClickListener(clickListener);

		// Set on every bind, so new and recycled rows get the same background.
		v.setBackgroundColor(v.getResources().getColor(R.color.darkerGray));

		return v;
	}

}
