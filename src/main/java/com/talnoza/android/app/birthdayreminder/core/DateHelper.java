package com.talnoza.android.app.birthdayreminder.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Months here are 1-based, from MONTH_JAN to MONTH_DEC. Calendar months are 0-based, so each
 * conversion subtracts or adds one.
 */
public final class DateHelper {

  /**
   * January month constant.
   */
  public static final int MONTH_JAN = 1;

  /**
   * February month constant.
   */
  public static final int MONTH_FEB = 2;

  /**
   * March month constant.
   */
  public static final int MONTH_MAR = 3;

  /**
   * Apirl month constant.
   */
  public static final int MONTH_APR = 4;

  /**
   * May month constant.
   */
  public static final int MONTH_MAY = 5;

  /**
   * June month constant.
   */
  public static final int MONTH_JUN = 6;

  /**
   * July month constant.
   */
  public static final int MONTH_JUL = 7;

  /**
   * August month constant.
   */
  public static final int MONTH_AUG = 8;

  /**
   * September month constant.
   */
  public static final int MONTH_SEP = 9;

  /**
   * October month constant.
   */
  public static final int MONTH_OCT = 10;

  /**
   * November month constant.
   */
  public static final int MONTH_NOV = 11;

  /**
   * December month constant.
   */
  public static final int MONTH_DEC = 12;

  /**
   * Millis per minute.
   */
  public static final long MILLS_MIN = 60 * 1000L;

  /**
   * Millis per hour.
   */
  public static final long MILLS_HR = MILLS_MIN * 60;

  /**
   * Millis per day.
   */
  public static final long MILLS_DAY = MILLS_HR * 24;

  /**
   * Private constructor cuz we dont need any instance of this
   * class..
   */
  private DateHelper() {}


  /**
   * Get age in milliseconds given date instance.
   * 
   * @param dob The date of birth
   * 
   * @return the current age for a given date in milliseconds
   */
  static long currentAgeInMillis(final Date dob) {
    Calendar dobCalendar = Calendar.getInstance();
    dobCalendar.setTime(dob);
    // Negative when dob is in the future. The result includes the time of day, so a dob at
    // midnight gives whole days plus the time elapsed today.
    return (new Date().getTime() - dobCalendar.getTimeInMillis());
  }

  /**
   * Given calendar, check if current month corresponds.
   * 
   * @param cal Calendar instance
   * @return true | false
   */
  private static boolean isCurrentMonth(final Calendar cal, final int month) {
    // Compares the 1-based month with the current month, and cal is not read.
    Calendar calendar = Calendar.getInstance();
    int currentMonth = calendar.get(Calendar.MONTH);
    return ((month - 1) == currentMonth);

  }

  /**
   * Cross check if today is date of birth.
   * 
   * @param month The month of birth
   * @param day The day of birth
   * 
   * @return true if today is the date of birth, but false otherwise.
   */
  public static boolean isCurrentMonthDay(final int month, final int day) {
    Calendar calendar = Calendar.getInstance();
    return isCurrentDay(calendar, day) && isCurrentMonth(calendar, month);
  }

  /**
   * Check whether the advanced date match the current date.
   * 
   * @param month the month to check
   * @param day the day to check
   * @param advanceDays - the number of days to advance
   * @return true or false read method name
   */
  public static boolean matchesAdvancedDay(int month, int day, int advanceDays) {
    Calendar calendar = Calendar.getInstance();
    Calendar calendarNow = Calendar.getInstance();
    // Moves the date back by advanceDays, within the current year, and checks whether today is
    // that month and day. For example, month 3, day 2 and advanceDays 3 give the 27th of February,
    // or the 28th in a leap year. Zero behaves like isCurrentMonthDay, and negative values look
    // ahead.
    calendar.set(calendar.get(Calendar.YEAR), month - 1, day);
    calendar.add(Calendar.DAY_OF_YEAR, -advanceDays);

    int advMonth = calendar.get(Calendar.MONTH);
    int advDay = calendar.get(Calendar.DATE);

    return isCurrentDay(calendarNow, advDay) && isCurrentMonth(calendarNow, advMonth + 1);
  }

  /**
   * Strict check if this the current/given day.
   * 
   * @param cal equals the current date
   * @param day the day of the month, e.g. 15
   * @return true | false
   */
  private static boolean isCurrentDay(final Calendar cal, final int day) {
    // Compares with today's day of month, and cal is not read.
    Calendar calendar = Calendar.getInstance();
    return (day == calendar.get(Calendar.DAY_OF_MONTH));
  }

  /**
   * String to date converter. The expected parameters are the date
   * string and a valid format pattern.
   * 
   * @param dateToParse The date to be parsed
   * @param format Formatted date pattern
   * @return Date instance
   */
  public static Date stringToDate(final String dateToParse, final String format) {
    // Uses the default locale. An invalid pattern throws IllegalArgumentException, and text that
    // does not match returns null.
    SimpleDateFormat dtFormater = new SimpleDateFormat(format);
    Date date = null;
    try {
      date = dtFormater.parse(dateToParse);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return date;
  }

  /**
   * Given start and end month all date between them are validated.
   * 
   * @param mnFrom Start month
   * @param mnTo End month
   * @param dyFrom Start day
   * @param dyTo End day
   * @param month The month in question
   * @param day The date in question
   * @return true | false
   */
  public static boolean isMonthDayBetween(final int mnFrom, final int mnTo, final int dyFrom,
      final int dyTo, final int month, final int day) {
    // Both ends are inclusive, and all three calendars carry the same current time of day. Only
    // a December to January range crosses the year: its start and any December date move back
    // one year, so Capricorn with month 12 falls between last year's start and this year's
    // January end.
    Calendar currentCal = Calendar.getInstance();
    int currentYear = currentCal.get(Calendar.YEAR);
    Calendar cal1 = (Calendar) currentCal.clone();
    cal1.set(Calendar.DATE, dyFrom);
    cal1.set(Calendar.MONTH, mnFrom - 1);
    if (DateHelper.MONTH_DEC == mnFrom && DateHelper.MONTH_JAN == mnTo) {
      cal1.set(Calendar.YEAR, currentYear - 1);
    } else {
      cal1.set(Calendar.YEAR, currentYear);
    }
    // end of the range
    Calendar cal2 = (Calendar) currentCal.clone();
    cal2.set(Calendar.DATE, dyTo);
    cal2.set(Calendar.MONTH, mnTo - 1);
    if (DateHelper.MONTH_DEC == mnFrom && DateHelper.MONTH_JAN == mnTo) {
      cal2.set(Calendar.YEAR, currentYear);
    } else {
      cal2.set(Calendar.YEAR, currentYear);
    }
    // and the date is
    Calendar inTime = (Calendar) currentCal.clone();
    inTime.set(Calendar.DATE, day);
    inTime.set(Calendar.MONTH, month - 1);
    if (DateHelper.MONTH_DEC == mnFrom && DateHelper.MONTH_JAN == mnTo
        && Calendar.DECEMBER == inTime.get(Calendar.MONTH)) {
      inTime.set(Calendar.YEAR, currentYear - 1);
    }
    if ((cal1.before(inTime) && cal2.after(inTime)) || cal1.compareTo(inTime) == 0
        || cal2.compareTo(inTime) == 0) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * Get the full month name from a two digit month number.
   * 
   * @param monthNumber The month /number to be converted
   * @return Month string
   */
  static String monthToString(String monthNumber) {
    // Only the exact strings "01" to "12" match. "1", null or anything else yields an empty
    // string.
    String month = "";
    if (monthNumber != null) {
      if (monthNumber.equals("01")) {
        month = "January";
      } else if (monthNumber.equals("02")) {
        month = "February";
      } else if (monthNumber.equals("03")) {
        month = "March";
      } else if (monthNumber.equals("04")) {
        month = "April";
      } else if (monthNumber.equals("05")) {
        month = "May";
      } else if (monthNumber.equals("06")) {
        month = "June";
      } else if (monthNumber.equals("07")) {
        month = "July";
      } else if (monthNumber.equals("08")) {
        month = "August";
      } else if (monthNumber.equals("09")) {
        month = "September";
      } else if (monthNumber.equals("10")) {
        month = "October";
      } else if (monthNumber.equals("11")) {
        month = "November";
      } else if (monthNumber.equals("12")) {
        month = "December";
      }
    }
    return month;
  }

  /**
   * Converdt the month representative integer into its name string.
   * 
   * @param monthNumber month value represented as integer
   * @return The month name
   */
  public static String monthToString(int monthNumber) {
    // Values outside 1 to 12 return "Unknown".
    String month = "Unknown";
    switch (monthNumber) {
      case MONTH_JAN:
        month = "January";
        break;
      case MONTH_FEB:
        month = "February";
        break;
      case MONTH_MAR:
        month = "March";
        break;
      case MONTH_APR:
        month = "April";
        break;
      case MONTH_MAY:
        month = "May";
        break;
      case MONTH_JUN:
        month = "June";
        break;
      case MONTH_JUL:
        month = "July";
        break;
      case MONTH_AUG:
        month = "August";
        break;
      case MONTH_SEP:
        month = "September";
        break;
      case MONTH_OCT:
        month = "October";
        break;
      case MONTH_NOV:
        month = "November";
        break;
      case MONTH_DEC:
        month = "December";
        break;
      default:
        month = "Unknown";
    }
    return month;
  }
}
