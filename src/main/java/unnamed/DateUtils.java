package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Calendar helpers in the device's time zone. Every startOf* method returns a new Calendar at
 * midnight (00:00:00.000).
 */
public class DateUtils {

  public static Calendar startOfDayCalendar(Calendar cal) {
    // Cloned so the caller's Calendar is left unchanged.
    Calendar start = (Calendar) cal.clone();
    start.set(Calendar.HOUR_OF_DAY, 0);
    start.set(Calendar.MINUTE, 0);
    start.set(Calendar.SECOND, 0);
    start.set(Calendar.MILLISECOND, 0);
    return start;
  }

  public static Calendar startOfToday() {
    return startOfDayCalendar(Calendar.getInstance());
  }

  public static Calendar startOfMonth() {
    Calendar start = startOfToday();
    start.set(Calendar.DAY_OF_MONTH, 1);
    return start;
  }

  /** The start of the week that holds the given day, the week starting on the calendar's first day. */
  public static Calendar startOfWeek(Calendar cal) {
    return startOfWeek(cal, cal.getFirstDayOfWeek());
  }

  /** The start of the week that holds the given day, the week starting on the locale's first day. */
  public static Calendar startOfLocaleWeek(Calendar cal) {
    return startOfWeek(cal, isMondayFirstDay() ? Calendar.MONDAY : Calendar.SUNDAY);
  }

  private static Calendar startOfWeek(Calendar cal, int firstDay) {
    Calendar start = startOfDayCalendar(cal);
    // Example: Thursday (5) with Monday (2) first gives (5 - 2 + 7) % 7 = 3 days back. The + 7
    // keeps the result non-negative when the day number is below firstDay.
    int back = (start.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
    // add, not set, so going back crosses month and year boundaries.
    start.add(Calendar.DAY_OF_MONTH, -back);
    return start;
  }

  public static boolean isMondayFirstDay() {
    // Uses the default locale at the time of the call, not the locale of any Calendar passed in.
    return Calendar.getInstance().getFirstDayOfWeek() == Calendar.MONDAY;
  }

  /** Moves the calendar one day on, in place. */
  public static void nextDay(Calendar cal) {
    // Adding a day keeps the wall-clock time, even across a daylight-saving change.
    cal.add(Calendar.DAY_OF_MONTH, 1);
  }

  public static boolean isSameDay(Date first, Date second) {
    Calendar a = Calendar.getInstance();
    a.setTime(first);
    Calendar b = Calendar.getInstance();
    b.setTime(second);
    // Compared in the default time zone, so two instants an hour apart can fall on different days.
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
        && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
  }

  /** Months from the first date's month to the second's: positive when the second is later. */
  public static int getMonthsBetween(Date from, Date to) {
    Calendar a = Calendar.getInstance();
    a.setTime(from);
    Calendar b = Calendar.getInstance();
    b.setTime(to);
    // Days are ignored. Example: December of one year to January of the next is 1 * 12 + 0 - 11 =
    // 1.
    return (b.get(Calendar.YEAR) - a.get(Calendar.YEAR)) * 12
        + b.get(Calendar.MONTH) - a.get(Calendar.MONTH);
  }

  /** Whole minutes from the first date to the second: positive when the second is later. */
  public static long getMinutesDifference(Date from, Date to) {
    // Integer division truncates toward zero: 90 s gives 1 and -90 s gives -1.
    return (to.getTime() - from.getTime()) / 60000L;
  }

  /** True when first is strictly before second. */
  public static boolean isBefore(Date first, Date second) {
    return first.getTime() < second.getTime();
  }

  /** True when first is before second or the same instant. */
  public static boolean isBeforeOrEqual(Date first, Date second) {
    return first.getTime() <= second.getTime();
  }

  /** Adds amount of the Calendar field (Calendar.HOUR, DAY_OF_MONTH, ...) to the date. */
  public static Date addToDate(Date date, int field, int amount) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    cal.add(field, amount);
    return cal.getTime();
  }

  public static Date roundToNearestQuarterHour(Date date) {
    long quarter = 15 * 60000L;
    // Halves round up: 12:07:30 becomes 12:15 and 12:07:29 becomes 12:00. The rounding is on epoch
    // time, so it matches local quarter hours only in zones whose offset is a whole number of
    // quarters.
    return new Date((date.getTime() + quarter / 2) / quarter * quarter);
  }

  /** The instant whose UTC wall-clock time is the given date's local wall-clock time. */
  public static Date toUtcDate(Date date) {
    // Example: at UTC+2, 10:00 local (08:00 UTC) becomes the instant 10:00 UTC.
    return new Date(date.getTime() + TimeZone.getDefault().getOffset(date.getTime()));
  }

  /** Undoes toUtcDate: the instant whose local wall-clock time is the given date's UTC time. */
  public static Date removeTimezoneOffset(Date date) {
    TimeZone zone = TimeZone.getDefault();
    long local = date.getTime() - zone.getOffset(date.getTime());
    // The offset is looked up at the estimated local instant, so near a daylight-saving change it
    // uses the offset in force there.
    return new Date(date.getTime() - zone.getOffset(local));
  }
}
