/*
 * Shows the gift templates of the first group only, one row each, as a thumbnail preview. Both
 * getCount and getTemplate build a fresh list from groups.get(0) on each call, so the groups list
 * must be non-empty before the adapter is asked for anything. Rows are recycled through
 * GiftViewHolder. A template with no URL shows a bundled icon instead of a loaded image.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alrilia.watzzgoodapp.cahuenga.model.GiftGroup;
import com.alrilia.watzzgoodapp.cahuenga.model.GiftTemplate;
import com.alrilia.watzzgoodapp.cahuenga.views.CheckableImageView;

import java.util.ArrayList;

public class GiftTemplateAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	private ArrayList<GiftGroup> groups;

	public GiftTemplateAdapter(final Context context,
			final ArrayList<GiftGroup> groups) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.groups = groups;
	}

	@Override
	public int getCount() {
		final ArrayList<GiftTemplate> allTemplates = new ArrayList<GiftTemplate>();
		// Only group 0 is read, so templates in any later group are never counted or shown.
		allTemplates.addAll(groups.get(0).getGiftTemplates());
		return allTemplates.size();
	}

	@Override
	public Object getItem(final int position) {
		return getTemplate(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	public GiftTemplate getTemplate(final int position) {
		final ArrayList<GiftTemplate> allTemplates = new ArrayList<GiftTemplate>();
		allTemplates.addAll(groups.get(0).getGiftTemplates());
		// Throws IndexOutOfBoundsException when position is outside the first group's template
		// list.
		return allTemplates.get(position);
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		GiftViewHolder giftViewHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.list_row_gift_standalone, parent,
					false);

			giftViewHolder = new GiftViewHolder(this);
			giftViewHolder.imageView = (ImageView) view
					.findViewById(R.id.gift_template_preview);
			giftViewHolder.checkBox = (CheckableImageView) view
					.findViewById(R.id.photo_select_icon_view);

			view.setTag(giftViewHolder);
		} else {
			giftViewHolder = (GiftViewHolder) view.getTag();
		}

		final GiftTemplate giftTemplate = getTemplate(position);

		// A null URL gets a bundled drawable rather than a load request.
		if (giftTemplate.getGiftUrl() == null) {
			giftViewHolder.imageView.setImageResource(R.drawable.gif_icon);
		} else {
			ImageLoader.loadThumbnail(context, giftViewHolder.imageView,
					giftTemplate.getGiftUrl());
		}

		return view;
	}

}
