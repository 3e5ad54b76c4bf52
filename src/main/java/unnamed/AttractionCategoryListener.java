/*
 * Handles a tap on the attraction icon of the plan-it screen. It redraws all four category icons
 * through the fragment's shared fields and stores the attraction code in the fragment's spot, so
 * the choice is sent when the spot is saved.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.model.WGCategory;

class AttractionCategoryListener implements View.OnClickListener {

    final PlanItSpotFragment fragment;

    AttractionCategoryListener(PlanItSpotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The first icon gets the plain selected image and the second shows attraction as enabled.
        // This is the same set populateViews draws for CATEGORY_ATTRACTION, so the two must be
        // changed together.
        fragment.categoryIcon1.setImageDrawable(fragment.getResources()
                .getDrawable(R.drawable.ic_category_selected));
        fragment.categoryIcon2.setImageDrawable(fragment.getResources()
                .getDrawable(R.drawable.ic_category_attraction_enabled));
        fragment.categoryIcon3.setImageDrawable(fragment.getResources()
                .getDrawable(R.drawable.ic_category_dining_disabled));
        fragment.categoryIcon4.setImageDrawable(fragment.getResources()
                .getDrawable(R.drawable.ic_category_shopping_disabled));

        fragment.spot.setCategory(WGCategory.toCode(WGCategory.CATEGORY_ATTRACTION));
    }
}
