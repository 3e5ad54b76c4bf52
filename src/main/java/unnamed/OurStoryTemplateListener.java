/*
 * Handles the server reply for video templates on the story screen. A non-empty result is appended
 * to the activity's template list and pushed into the template page. The template at that page's
 * selected position is then loaded into the video page. A request error shows a no-network message
 * and closes the activity.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.OurStoryTimesActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.VideoTemplate;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

import java.util.Collection;

public class OurStoryTemplateListener extends GOODRequestListener {

	final OurStoryTimesActivity activity;

	public OurStoryTemplateListener(OurStoryTimesActivity activity) {
		super();
		this.activity = activity;

	}

	@Override
	public void onResults(Object o) {
		// Unchecked cast: a result that is not a collection throws ClassCastException here.
		showTemplates((Collection<VideoTemplate>) o);

	}

	@Override
	public void onError(GOODServerException e) {
		AppUtils.showError(
				activity,
				ErrorCode.NO_NETWORK,
				OurStoryTimesActivity.getRootView(activity));
		activity.finish();
	}

	public void showTemplates(Collection<VideoTemplate> list) {
		// An empty result leaves both the template page and the video page untouched.
		if (list.size() > 0) {
			OurStoryTimesActivity.getVideoTemplates(activity).addAll(list);
			OurStoryTimesActivity.getTemplatePage(activity).setTemplates(
					OurStoryTimesActivity.getVideoTemplates(activity));
			// The selected position indexes the accumulated list, so it must be below that list's
			// size or get throws.
			int templateIndex = OurStoryTimesActivity.getTemplatePage(activity)
					.getSelectedPosition();
			OurStoryTimesActivity.getVideoPage(activity).loadTemplate(
					templateIndex,
					OurStoryTimesActivity.getVideoTemplates(activity).get(
							templateIndex).getVideoLink());
		}
	}

	@Override
	public void onNoRecord() {
	}

}
