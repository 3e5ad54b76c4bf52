package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

/**
 * List adapter which presents the days of the week within a calendar view.
 */
public class WeekGridAdapter extends BaseAdapter
{
  private Context      context;
  private Calendar     today;
  private Calendar     displayWeek;                                                   // Displayed week.
  private CalendarDay[] days;
  private Calendar     selectedDay;

  private DayCallback  selectionListener = null;

  public WeekGridAdapter(Context context,
                          Calendar cal)
  {
    // Save the context.
    this.context = context;

    // Set today.
    this.today = DateUtils.startOfToday();

    // Initialize the week.
    displayWeek = (Calendar) cal.clone();
    // Moves to the first weekday of the same week, Monday or Sunday by the locale setting.
    if (DateUtils.isMondayFirstDay()) {
        displayWeek.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
    } else {
        displayWeek.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
    }

    // Set initial day.
    selectedDay = (Calendar) displayWeek.clone();

    // Fill cell data.
    fillCells();
  }

  /**
   * Returns the stored instance, not a copy.
   */
  public Calendar getSelectedDay()
  {
    return selectedDay;
  }

  public void setSelectedDay(Calendar selectedDay)
  {
    this.selectedDay = selectedDay;
  }

  /**
   * Only replaces the week. Call fillCells to rebuild the seven cells.
   */
  public final void setWeek(Calendar cal)
  {
    this.displayWeek = (Calendar) cal.clone();

    // Initialize the selected day if it has not been specified.
    if (this.selectedDay == null) {
        this.selectedDay = (Calendar) cal.clone();
    }
  }

  @Override
  public int getCount()
  {
    return days.length;
  }

  @Override
  public Object getItem(int position)
  {
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    return 0;
  }

  public final void setSelectionListener(DayCallback selectionListener)
  {
    this.selectionListener = selectionListener;
  }

  @Override
  public View getView(int pos,
                      View v,
                      ViewGroup parent)
  {
    CalendarDay cell = days[pos];
    // The callback is asked once per cell and then cached. It is not asked at all while no
    // listener is set, so such cells stay at 0.
    long dayValue = cell.getDataValue();

    // Load data if necessary.
    if (!cell.isDataLoaded() && this.selectionListener != null) {
        dayValue = this.selectionListener.getDayValue(cell.getDate());
        cell.setDataValue(dayValue);
        cell.setDataLoaded(true);
    }

    // Inflate the cell if necessary.
    if (null == v)
    {
      LayoutInflater inflater = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      v = inflater.inflate(R.layout.goods_calendar_cell, null);
    }

    // Get views.
    TextView tv = (TextView) v.findViewById(R.id.cell_txt);
    ImageView indicator = (ImageView) v.findViewById(R.id.cell_indicator);
    ImageView background = (ImageView) v.findViewById(R.id.cell_background);

    // Configure text color.
    boolean isSameMonth = (cell.getDate().get(Calendar.MONTH) == displayWeek.get(Calendar.MONTH));
    // Compared against the month of the displayed week's anchor day, so a week spanning two months
    // shows both colors.
    if (!isSameMonth)
      tv.setTextColor(context.getResources().getColor(R.color.not_month_day_text_color));
    else
      tv.setTextColor(context.getResources().getColor(R.color.month_day_text_color));

    // Set indicator.
    if (0L < dayValue)
    {
      // Any positive value overrides the month color. A value of 1 or 2 picks its own indicator,
      // and any other positive value picks the third.
      tv.setTextColor(context.getResources().getColor(R.color.saved_day_text_color));

      if (1L == dayValue) {
          indicator.setImageResource(R.drawable.cal_logs_indicator);
      } else if (2L == dayValue) {
          indicator.setImageResource(R.drawable.cal_complete_indicator);
      } else {
          indicator.setImageResource(R.drawable.cal_incomplete_indicator);
      }
    }
    else
    {
        // Zero or a negative value clears the indicator.
        indicator.setImageResource(0);
    }

    // Set background.
    if (null != selectedDay
        && DateUtils.isSameDay(selectedDay.getTime(), cell.getDate().getTime()))
      v.setBackgroundResource(R.drawable.calendar_selection_background);
    else
      v.setBackgroundResource(0);

    // Set numeral.
    tv.setText(cell.getLabel());

    // Reference data.
    v.setTag(cell);

    return v;
  }

  /**
   * Builds exactly seven consecutive days from the locale's week start.
   */
  public final void fillCells()
  {
    // Initialize a Calendar at the beginning of the displayed week.
    Calendar cal = DateUtils.startOfLocaleWeek(this.displayWeek);

    // There are always 7 cells for one week.
    this.days = new CalendarDay[7];

    // Run through the number of days and instantiate.
    for (int index = 0; index < days.length; ++index)
    {
      // The label is the day of the month. CalendarDay clones cal, so advancing it does not change
      // stored dates.
      days[index] = new CalendarDay(cal, "" + cal.get(Calendar.DATE));
      DateUtils.nextDay(cal);
    }
  }

  public final void release()
  {
    // Nothing for now.
  }
}
