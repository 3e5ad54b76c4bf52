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
 * List adapter which presents the days of the month within a calendar view.
 */
public class MonthGridAdapter extends BaseAdapter
{
  private Context      context;
  private Calendar     today;
  private Calendar     displayMonth;                                                   // Displayed month.
  private CalendarDay[] days;
  private Calendar     selectedDay;

  private DayCallback  selectionListener = null;

  public MonthGridAdapter(Context context,
                          Calendar cal)
  {
    // Save the context.
    this.context = context;

    // Set today.
    this.today = DateUtils.startOfToday();

    // Initialize the month.
    displayMonth = (Calendar) cal.clone();
    // Anchored to the 1st, so the start of the grid does not depend on the day passed in.
    displayMonth.set(Calendar.DATE, 1);

    // Set initial day.
    selectedDay = (Calendar) displayMonth.clone();

    // Fill cell data.
    fillCells();
  }

  public Calendar getSelectedDay()
  {
    return selectedDay;
  }

  public void setSelectedDay(Calendar selectedDay)
  {
    this.selectedDay = selectedDay;
  }

  /**
   * Only replaces the month, anchored to its 1st as in the constructor. Call fillCells to rebuild
   * the cells, since getView reads the old array until then.
   */
  public final void setMonth(Calendar cal)
  {
    this.displayMonth = (Calendar) cal.clone();
    this.displayMonth.set(Calendar.DATE, 1);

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
    boolean isSameMonth = (cell.getDate().get(Calendar.MONTH) == displayMonth.get(Calendar.MONTH));
    // Cells from the neighbouring months in the 42-day grid get the muted color.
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
   * Forty-two cells are six weeks, which fits any month. Example: a 31-day month starting in the
   * seventh column needs 6 + 31 = 37 cells.
   */
  public final void fillCells()
  {
    // Initialize a Calendar at the beginning of the first week of this month.
    Calendar cal = DateUtils.startOfWeek(this.displayMonth);

    // There are always 42 cells for one screen.
    this.days = new CalendarDay[42];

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
