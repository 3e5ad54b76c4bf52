/*
 * Opens the date-time picker for the spot's start date, starting from the current start date and
 * all-day flag. The result comes back to the fragment under request code 100.
 */
package unnamed;

import android.view.View;

class StartDateListener implements View.OnClickListener {
    final PlanItSpotFragment fragment;

    StartDateListener(PlanItSpotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The title is saved into the spot first because populateViews, run on return, rewrites
        // the title field from the spot.
        fragment.saveTitle();
        DateTimePickerFragment picker = DateTimePickerFragment.newInstance(
                DateUtils.toUtcDate(fragment.spot.getStartDate()), fragment.spot.isAllDayEvent(), DateTimePickerMode.STARTDATETIME);
        picker.setTargetFragment(fragment, 100);
        picker.show(fragment.getChildFragmentManager(), "StartDate");
    }

}
