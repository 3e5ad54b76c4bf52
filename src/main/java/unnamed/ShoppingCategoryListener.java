/*
 * Handles a tap on the first category icon. It redraws all four category icons through the
 * fragment's shared fields and stores the shopping code in the fragment's spot. The first icon
 * uses its own shopping-selected image and the other three are disabled, the same set
 * populateViews draws for CATEGORY_SHOPPING.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.model.WGCategory;

/**
 * Category icons handlers
 *
 */
class ShoppingCategoryListener implements View.OnClickListener {

    final PlanItSpotFragment fragment;

    ShoppingCategoryListener(PlanItSpotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The remaining three icons are all drawn disabled, unlike the other category listeners,
        // which each enable one of them.
        fragment.categoryIcon1.setImageDrawable(fragment.getResources()
                .getDrawable(R.drawable.ic_category_selected_shopping));
        fragment.categoryIcon2.setImageDrawable(fragment.getResources()
                .getDrawable(R.drawable.ic_category_attraction_disabled));
        fragment.categoryIcon3.setImageDrawable(fragment.getResources()
                .getDrawable(R.drawable.ic_category_dining_disabled));
        fragment.categoryIcon4.setImageDrawable(fragment.getResources()
                .getDrawable(R.drawable.ic_category_shopping_disabled));

        fragment.spot.setCategory(WGCategory.toCode(WGCategory.CATEGORY_SHOPPING));
    }
}
