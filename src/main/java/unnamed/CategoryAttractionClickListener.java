/*
 * Handles a tap on the attraction icon. It highlights that icon, resets the other three category
 * icons and records the attraction category on the fragment's spot.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.model.WGCategory;

class CategoryAttractionClickListener implements View.OnClickListener {
    final ShareItUploadsFragment fragment;

    CategoryAttractionClickListener(ShareItUploadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // All four icons are set on each tap, so only the tapped one keeps its focused drawable,
        // whatever was picked before.
        fragment.shoppingIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.create_btn_shp));
        fragment.attractionIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.create_btn_att_focus));
        fragment.diningIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.create_btn_din));
        fragment.enjoymentIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.create_btn_ent));
        fragment.spot.setCategory(WGCategory.toCode(WGCategory.CATEGORY_ATTRACTION));
    }
}
