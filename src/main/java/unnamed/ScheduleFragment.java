/*
 * Shows a month calendar with the locally stored spots of the selected day listed below it. The
 * calendar calls back through DayCallback: onDaySelected refreshes the action-bar month title and
 * the list, and getDayValue returns the day's spot count. The same refresh runs in onStart, on
 * each BusEvent from EventBus, and from TodayClickListener, which uses calendarView, updateTitle
 * and loadSpots through package access. The list is backed by the spots field, refilled in place
 * and then announced to spotAdapter.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.views.calendar.GOODCalendarMonthView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ScheduleFragment extends BaseSpiceFragment implements DayCallback {

    private SpotDataHelper spotManager;
    /**
     * Package-visible so TodayClickListener can select today on it.
     */
    GOODCalendarMonthView calendarView;
    private ListView spotList;
    private SpotListAdapter spotAdapter;
    private TextView monthTitle;
    /**
     * Created in onCreateView and given to spotAdapter; loadSpots only clears and refills it, so
     * it always stays that same list object.
     */
    private List<Spot> spots;
    private TextView emptyText;

    @Override
    protected String getRequestKey() {
        return "ScheduleMe Screen";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_my_schedule, container, false);
        // setupActionBar creates monthTitle only when this fragment is the host's current
        // fragment.
        setupActionBar();
        calendarView = (GOODCalendarMonthView) v.findViewById(R.id.calendarView);
        spotList = (ListView) v.findViewById(R.id.spotList);
        emptyText = (TextView) v.findViewById(R.id.emptyText);

        calendarView.setPickObserver(this);
        spots = new ArrayList<Spot>();
        spotManager = new SpotDataHelper(getSherlockActivity());
        spotAdapter = new SpotListAdapter(getSherlockActivity(), spots);
        spotList.setAdapter(spotAdapter);
        spotList.setEmptyView(emptyText);
        return v;
    }

    @Override
    public void onDaySelected(Calendar day) {
        updateTitle(day);
        loadSpots(day);
    }

    @Override
    public long getDayValue(Calendar day) {
        SpotDataHelper spotManager = new SpotDataHelper(getSherlockActivity());
        // The value is the count of locally stored spots for that day, read through a
        // SpotDataHelper built for this call.
        return spotManager.countSpotsForDay(day);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs after onCreateView, so calendarView and spotManager are set; the list shows
        // whichever day the calendar has selected.
        Calendar selectedDay = calendarView.getSelectedDay();
        updateTitle(selectedDay);
        loadSpots(selectedDay);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupActionBar() {
        GOODHostActivity hostActivity = ((GOODHostActivity) getSherlockActivity());
        Fragment topFragment = hostActivity.getCurrentFragment();
        // Only in this case is the activity title cleared and a month-title TextView installed as
        // the action bar's custom view.
        if (topFragment != null && topFragment instanceof ScheduleFragment) {
            getSherlockActivity().setTitle("");
            monthTitle = new TextView(getSherlockActivity());
            monthTitle.setTextAppearance(getSherlockActivity(), R.style.WGMonthTitle);
            monthTitle.setTextColor(getResources().getColor(R.color.blue_text));
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT);
            getSherlockActivity().getSupportActionBar().setCustomView(monthTitle, params);
            getSherlockActivity().getSupportActionBar().setDisplayShowCustomEnabled(true);
            View customView = getSherlockActivity().getSupportActionBar().getCustomView();
            // Tapping the month title jumps back to today through TodayClickListener.
            customView.setOnClickListener(new TodayClickListener(this));
        }
    }

    /**
     * EventBus calls this on the main thread for every posted BusEvent, such as the one
     * SpotRequestListener posts after saving a spot, so views can be updated directly.
     */
    public void onEventMainThread(BusEvent e) {
        Calendar selectedDay = calendarView.getSelectedDay();
        updateTitle(selectedDay);
        loadSpots(selectedDay);
    }

    final void updateTitle(Calendar day) {
        // Gives the full month name and four-digit year in the device's default locale; only the
        // day's month and year matter, so every day of one month gives the same title.
        SimpleDateFormat fmt = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
        String title = fmt.format(day.getTime());
        monthTitle.setText(title);
    }

    final void loadSpots(Calendar day) {
        // A null result is treated as an empty day, which leaves the list empty so emptyText is
        // shown.
        List<Spot> selected = spotManager.getSpotsForDay(day);
        spots.clear();
        if (selected != null) {
            spots.addAll(selected);
        }
        spotAdapter.notifyDataSetChanged();
    }
}
