/*
 * Shows the story's video templates in a single-choice list and keeps the chosen position.
 * setTemplates refills the list and chooses the first template when nothing was chosen yet. A tap
 * records the position and hands that template's video link to the activity's video page.
 * selectedPosition carries the choice across whichever order the list and the view arrive in.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alrilia.watzzgoodapp.cahuenga.activities.OurStoryTimesActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.VideoTemplate;

import java.util.ArrayList;
import java.util.List;

/**
 * The story's template list with single choice; the first template is chosen once the list
 * arrives, and a tap on another one previews it on the video page.
 */
public class VideoTemplatesFragment extends BaseSpiceFragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    private ArrayList<VideoTemplate> templates;
    private VideoListAdapter adapter;
    /**
     * -1 means nothing chosen; setTemplates raises it to 0, taps set it, and onCreateView checks
     * it again when the view is made after the choice.
     */
    private int selectedPosition = -1;

    @Override
    protected String getRequestKey() {
        return "Video Templates Selection Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        templates = new ArrayList<VideoTemplate>();
        adapter = new VideoListAdapter(getSherlockActivity(), templates);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.song_template_list, container, false);
        listView = (ListView) view.findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Without this, a choice made before the view existed would not show as checked.
        if (selectedPosition >= 0) {
            listView.setItemChecked(selectedPosition, true);
        }
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
        // The position goes along as the template index, so VideoPreviewFragment.loadTemplate does
        // not restart the video when the same row is tapped twice.
        OurStoryTimesActivity.getVideoPage((OurStoryTimesActivity) getActivity()).loadTemplate(position,
                templates.get(position).getVideoLink());
    }

    /**
     * The list may come before this page's view does.
     */
    public void setTemplates(List<VideoTemplate> templates) {
        // Cleared and refilled, not reassigned, so the list given to the adapter in onCreate stays
        // the one onItemClick reads.
        this.templates.clear();
        this.templates.addAll(templates);
        adapter.notifyDataSetChanged();
        // Only a first load picks template 0; a later list keeps the earlier choice.
        if (selectedPosition < 0) {
            selectedPosition = 0;
        }
        // Null before onCreateView, which then checks selectedPosition itself.
        if (listView != null) {
            listView.setItemChecked(selectedPosition, true);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }
}
