/*
 * Holds one calendar cell: a private copy of its date, its text label, and a numeric value that
 * the grid adapters fetch once and keep. Equality and hashing depend on the date alone.
 */
package unnamed;

import java.util.Calendar;

public class CalendarDay
{
  private String   label;
  private Calendar date;
  /**
   * Stays false until an adapter's getView fetches the value, so the listener is asked only once
   * for each cell.
   */
  private boolean     dataLoaded = false;
  private long     dataValue  = 0;

  public CalendarDay(Calendar date, String label)
  {
    this.label = label;
    // The date is copied because fillCells passes one Calendar to every cell and advances it after
    // each one.
    this.date = (Calendar) date.clone();
  }

  public final String getLabel()
  {
    return label;
  }

  public final Calendar getDate()
  {
    return date;
  }

  public boolean isDataLoaded()
  {
    return dataLoaded;
  }

  public void setDataLoaded(boolean dataLoaded)
  {
    this.dataLoaded = dataLoaded;
  }

  public long getDataValue()
  {
    return dataValue;
  }

  public void setDataValue(long dataValue)
  {
    this.dataValue = dataValue;
  }

  @Override
  public final int hashCode()
  {
    // Equal dates give equal hashes, as equals compares dates.
    return date.hashCode();
  }

  @Override
  public final boolean equals(Object obj)
  {
    if (this == obj)
      return true;

    if (!(obj instanceof CalendarDay))
      return false;

    CalendarDay cd = (CalendarDay) obj;
    return date.equals(cd.date)
        && (date == null ? cd.date == null : date.equals(cd.date));
  }
}
