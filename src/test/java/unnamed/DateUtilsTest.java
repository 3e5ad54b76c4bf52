/*
 * Exercises DateUtils's calendar helpers on fixed dates that the at helper builds in the default
 * time zone. It covers the starts of days, weeks and months, comparisons and differences, adding
 * fields, quarter-hour rounding and the UTC offset round trip. Only the UTC test changes the
 * default zone, and it restores the old zone in a finally block so later tests keep it.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

public class DateUtilsTest {

  /**
   * Clearing the calendar first zeroes seconds and milliseconds, so two calls with the same
   * arguments give equal Dates; month is zero-based, so callers pass Calendar constants.
   */
  private static Date at(int year, int month, int day, int hour, int minute) {
    Calendar cal = Calendar.getInstance();
    cal.clear();
    cal.set(year, month, day, hour, minute);
    return cal.getTime();
  }

  /**
   * Every field below the day, down to milliseconds, must be zero.
   */
  private static void assertMidnight(Calendar cal) {
    assertEquals(0, cal.get(Calendar.HOUR_OF_DAY));
    assertEquals(0, cal.get(Calendar.MINUTE));
    assertEquals(0, cal.get(Calendar.SECOND));
    assertEquals(0, cal.get(Calendar.MILLISECOND));
  }

  @Test
  public void startsOfPeriodsAreAtMidnight() {
    Calendar evening = Calendar.getInstance();
    evening.setTime(at(2014, Calendar.MARCH, 12, 18, 30));
    assertMidnight(DateUtils.startOfDayCalendar(evening));
    assertEquals(12, DateUtils.startOfDayCalendar(evening).get(Calendar.DAY_OF_MONTH));
    // The source calendar still reads 18, so startOfDayCalendar leaves its argument unchanged and
    // returns a separate calendar.
    assertEquals(18, evening.get(Calendar.HOUR_OF_DAY));
    assertMidnight(DateUtils.startOfToday());
    assertMidnight(DateUtils.startOfMonth());
    assertEquals(1, DateUtils.startOfMonth().get(Calendar.DAY_OF_MONTH));

    Calendar week = DateUtils.startOfWeek(evening);
    assertMidnight(week);
    // The week start must fall on the calendar's first day of week, no later than the date and
    // less than seven days (604,800,000 ms) before it.
    assertEquals(evening.getFirstDayOfWeek(), week.get(Calendar.DAY_OF_WEEK));
    assertTrue(week.getTimeInMillis() <= evening.getTimeInMillis());
    assertTrue(evening.getTimeInMillis() - week.getTimeInMillis() < 7 * 24 * 3600000L);
    assertMidnight(DateUtils.startOfLocaleWeek(evening));

    Calendar day = DateUtils.startOfDayCalendar(evening);
    // nextDay changes the calendar it is given in place; its return value is not used.
    DateUtils.nextDay(day);
    assertEquals(13, day.get(Calendar.DAY_OF_MONTH));
  }

  @Test
  public void comparesDaysMonthsAndInstants() {
    Date morning = at(2014, Calendar.MARCH, 12, 8, 0);
    Date night = at(2014, Calendar.MARCH, 12, 23, 59);
    // Fifteen hours apart is still the same day, while the same day and month a year later is not.
    assertTrue(DateUtils.isSameDay(morning, night));
    assertFalse(DateUtils.isSameDay(morning, at(2015, Calendar.MARCH, 12, 8, 0)));

    // Counts month boundaries crossed, not whole months elapsed: 12 March to 1 April gives 1
    // though only 20 days pass, and to 31 December 2013 gives (2013-2014)*12 + (11-2) = -3.
    assertEquals(1, DateUtils.getMonthsBetween(morning, at(2014, Calendar.APRIL, 1, 0, 0)));
    assertEquals(-3, DateUtils.getMonthsBetween(morning, at(2013, Calendar.DECEMBER, 31, 0, 0)));
    assertEquals(0, DateUtils.getMonthsBetween(morning, night));

    assertTrue(DateUtils.isBefore(morning, night));
    assertFalse(DateUtils.isBefore(morning, morning));
    assertTrue(DateUtils.isBeforeOrEqual(morning, morning));
    assertFalse(DateUtils.isBeforeOrEqual(night, morning));

    // 08:00 to 23:59 is 15 h 59 min, which is 959 minutes; swapping the arguments flips the sign.
    assertEquals(959, DateUtils.getMinutesDifference(morning, night));
    assertEquals(-959, DateUtils.getMinutesDifference(night, morning));
  }

  @Test
  public void addsAndRounds() {
    Date start = at(2014, Calendar.JANUARY, 31, 22, 0);
    // Adding 2 hours to 22:00 on 31 January rolls over into 1 February at midnight.
    assertEquals(at(2014, Calendar.FEBRUARY, 1, 0, 0), DateUtils.addToDate(start, Calendar.HOUR, 2));
    assertEquals(at(2014, Calendar.JANUARY, 30, 22, 0), DateUtils.addToDate(start, Calendar.DAY_OF_MONTH, -1));

    // Rounding splits at half a quarter hour: 22:08 goes up to 22:15 and 22:07 goes down to 22:00.
    assertEquals(at(2014, Calendar.JANUARY, 31, 22, 15), DateUtils.roundToNearestQuarterHour(at(2014, Calendar.JANUARY, 31, 22, 8)));
    assertEquals(at(2014, Calendar.JANUARY, 31, 22, 0), DateUtils.roundToNearestQuarterHour(at(2014, Calendar.JANUARY, 31, 22, 7)));
  }

  @Test
  public void utcConversionsCancelOut() {
    TimeZone saved = TimeZone.getDefault();
    try {
      // A zone with daylight saving has different offsets in July and January, so the round trip
      // is tested at both.
      TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
      Date summer = at(2014, Calendar.JULY, 1, 18, 45);
      Date winter = at(2014, Calendar.JANUARY, 1, 18, 45);
      // In July, toUtcDate is expected to move the instant later by the two-hour summer offset, 2
      // * 3,600,000 = 7,200,000 ms, and removeTimezoneOffset must undo it exactly.
      assertEquals(2 * 3600000L, DateUtils.toUtcDate(summer).getTime() - summer.getTime());
      assertEquals(summer, DateUtils.removeTimezoneOffset(DateUtils.toUtcDate(summer)));
      assertEquals(winter, DateUtils.removeTimezoneOffset(DateUtils.toUtcDate(winter)));
    } finally {
      TimeZone.setDefault(saved);
    }
  }
}
