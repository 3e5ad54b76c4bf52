/*
 * Shows a single-choice list of song templates and remembers the chosen song. setSongs replaces
 * the list only when given a new position, then checks the first row and selects its song.
 * getSelectedSong returns the song last picked by a tap or by setSongs.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alrilia.watzzgoodapp.cahuenga.model.Song;

import java.util.ArrayList;
import java.util.Collection;

public class SongTemplatesFragment extends BaseSpiceFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private ArrayList<Song> songs;
    private SongListAdapter adapter;

    private Song selectedSong = null;
    /**
     * The position last passed to setSongs. It starts at -1 so that a first call with any position
     * of zero or more loads the list.
     */
    private int selectedPosition = -1;

    @Override
    protected String getRequestKey() {
        return "Song Templates Selection Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        songs = new ArrayList<Song>();
        adapter = new SongListAdapter(getSherlockActivity(), songs);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.song_template_list, container, false);
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position outside the list leaves the previous selection unchanged.
        try {
            selectedSong = songs.get(position);
        } catch (Exception e) {
            //do nothing
        }
    }

    public Song getSelectedSong() {
        return selectedSong;
    }

    public void setSongs(int position, Collection<Song> songs) {
        // Needs onCreateView to have run, since it uses listView. Repeating a position keeps the
        // list and the user's pick. For example, after setSongs(2, a), setSongs(2, b) does
        // nothing, while setSongs(3, b) shows b and selects its first song.
        if (position != selectedPosition) {
            this.songs.clear();
            this.songs.addAll(songs);
            adapter.notifyDataSetChanged();
            listView.setItemChecked(0, true);
            selectedSong = this.songs.get(0);
            this.selectedPosition = position;
        }
    }
}
