/*
 * Holds the preview image and checkbox of one gift row so GiftTemplateAdapter looks them up once
 * per inflated view.
 */
package unnamed;

import android.widget.ImageView;

import com.alrilia.watzzgoodapp.cahuenga.views.CheckableImageView;

class GiftViewHolder {
	final GiftTemplateAdapter adapter;
	ImageView imageView;
	CheckableImageView checkBox;

	GiftViewHolder(final GiftTemplateAdapter adapter) {
		this.adapter = adapter;
	}

}
