package unnamed;

import java.util.Calendar;

/**
 * Listener for day selection in the calendar view.
 */
public interface DayCallback
{
    /**
     * Received when a day is selected.
     *
     * @param cal the selected day.
     */
    public void onDaySelected(Calendar cal);

    /**
     * Get a value associated with the given date.
     *
     * @param date the date for which a value is sought.
     *
     * @return the value associated with the date.
     */
    public long getDayValue(Calendar date);
}
