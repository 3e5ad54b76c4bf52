/*
 * Holds the current choices for a story upload: one spot, one video template, one song, and the
 * title typed into the view. Each choice is shown in its own list view, and each list and adapter
 * is created in onCreate and attached in onCreateView. The setSelected methods replace a list's
 * contents and check row 0, so they, like getTitleText, need onCreateView to have run first.
 * Passing null to a setter empties that list and checks nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.Song;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.VideoTemplate;

import java.util.ArrayList;

public class StoryUploadFragment extends BaseSpiceFragment {
    // Variables
    private TextView titleView;
    // Components
    private ListView spotList;
    private ListView templateList;
    private ListView songList;
    // Adapters
    private SpotAdapter spotAdapter;
    private VideoListAdapter templateAdapter;
    private SongListAdapter songAdapter;
    /**
     * The setters here leave each of these three lists with zero or one item.
     */
    private ArrayList<Spot> spots;
    private ArrayList<VideoTemplate> templates;
    private ArrayList<Song> songs;

    @Override protected String getRequestKey() {
        return "OurStoryTImesUpload Screen";
    }

    // INITIALIZE
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Create lists
        spots = new ArrayList<Spot>();
        templates = new ArrayList<VideoTemplate>();
        songs = new ArrayList<Song>();

        // Create adapters
        spotAdapter = new SpotAdapter(getSherlockActivity(), spots, null);
        templateAdapter = new VideoListAdapter(getSherlockActivity(), templates);
        songAdapter = new SongListAdapter(getSherlockActivity(), songs);
    }

    // CREATE VIEW
    @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_stories_upload, container, false);

        // Find stuff
        titleView = (TextView) view.findViewById(R.id.story_title);
        spotList = (ListView) view.findViewById(R.id.story_upload_spot_image);
        templateList = (ListView) view.findViewById(R.id.story_upload_template);
        songList = (ListView) view.findViewById(R.id.story_upload_song);

        // Configure adapters
        spotList.setAdapter(spotAdapter);
        templateList.setAdapter(templateAdapter);
        songList.setAdapter(songAdapter);

        return view;
    }

    // SET SPOT
    public void setSelectedSpot(Spot spot) {
        // Clear list
        spots.clear();

        // Add spot
        if (spot != null) spots.add(spot);

        // Present
        spotAdapter.notifyDataSetChanged();

        // Check item
        if (spot != null) spotList.setItemChecked(0, true);
    }

    // SET TEMPLATE
    public void setSelectedTemplate(VideoTemplate template) {
        // Clear list
        templates.clear();

        // Add template
        if (template != null) templates.add(template);

        // Present
        templateAdapter.notifyDataSetChanged();

        // Check item
        if (template != null) templateList.setItemChecked(0, true);
    }

    // SET SONG
    public void setSelectedSong(Song song) {
        // Clear list
        songs.clear();

        // Add song
        if (song != null) songs.add(song);

        // Present
        songAdapter.notifyDataSetChanged();

        // Check item
        if (song != null) songList.setItemChecked(0, true);
    }

    // GET/SET
    public String getTitleText() { return titleView.getText().toString(); }
}
