package unnamed;

import android.view.View;

class EndTimeListener implements View.OnClickListener {

    final PlanItSpotFragment fragment;

    EndTimeListener(PlanItSpotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.saveTitle();
        DateTimePickerFragment picker = DateTimePickerFragment.newInstance(
                DateUtils.toUtcDate(fragment.spot.getEndDate()), fragment.spot.isAllDayEvent(), DateTimePickerMode.ENDDATETIME);
        picker.setTargetFragment(fragment, 101);
        picker.show(fragment.getChildFragmentManager(), "EndDate");
    }
}
