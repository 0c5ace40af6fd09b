package com.talnoza.android.app.birthdayreminder.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import ph.talnoza.common.core.time.DateUtil;

/**
 * Month and day are 1-based, January being 1. Ages and daysUntil are computed once, in the
 * constructor, against the clock at that moment.
 */
public class BirthDate {

  /**
   * Default locale.
   */
  protected static final Locale DEFAULT_LOCALE = Locale.getDefault();

  /**
   * Month field.
   */
  private int mn = -1;

  /**
   * Day field.
   */
  private int dy = -1;

  /**
   * Year of the birthdate. 0 (zero) as minimum value means that the
   * year is unknown.
   */
  private int yr = -1;

  /**
   * Flag if a year was set (or not).
   */
  private boolean yrSpecified = true;

  /**
   * Is DOB on the current date, also referred to as the age today.
   */
  private boolean dobToday = false;
  /**
   * Age in months if DOB is set. Correspond to Calendar values in best
   * scenario
   */
  private int ageInMonths = -1;

  /**
   * Age in days if DOB is set. Note is based on if begin of month. So
   * for example is birthdaymonth is 27 and this month is 13. Then age
   * in days is 13 - 1 = 12.
   */
  private int ageInDays = -1;

  /**
   * Age in years if DOB is set.
   */
  private int ageInYears = -1;

  /**
   * Age in millis since epoch if DOB is set.
   */
  private long ageInMillis = -1;

  private Date dob;

  private int daysUntil;

  /**
   * Constructor for an unknown year. The year is set to 1970 and marked
   * as not specified.
   */
  public BirthDate(int month, int day) {
    // dob stays null here, so getDateOfBirth returns null. computeAge works from the fields
    // instead.
    this.mn = month;
    this.dy = day;
    this.yr = 1970;
    setYearSpecified(false);
    computeAge();
  }

  /**
   * Constructor for a known year.
   * 
   */
  public BirthDate(int month, int day, int year) {
    /*
     * Get an instance from the Calendar factory method. Ensure you pass
     * the right ammount of parameters. If not you might end up
     * unexpectedly with current date/time values in your Date.
     */
    Calendar cal = Calendar.getInstance();
    // Calendar months are zero-based, hence month - 1. The millisecond field keeps its value from
    // the current time.
    cal.set(year, month - 1, day, 0, 0, 0);
    dob = cal.getTime();
    this.mn = month;
    this.dy = day;
    this.yr = year;
    computeAge();
  }

  /**
   * Formatted date constructor.
   * 
   */
  public BirthDate(String dateCrude, String formatPattern) {
    // When the text does not parse, dob is null, month, day and year stay -1, and all ages stay
    // -1.
    this.dob = DateHelper.stringToDate(dateCrude, formatPattern);
    if (this.dob != null) {
      /* Extract */
      Calendar cal = Calendar.getInstance();
      cal.setTimeInMillis(dob.getTime());
      this.yr = cal.get(Calendar.YEAR);
      /* Note: Cal is zero based. */
      this.mn = cal.get(Calendar.MONTH) + 1;
      this.dy = cal.get(Calendar.DAY_OF_MONTH);
    }
    computeAge();
  }

  /**
   * Constructor with date instance.
   * 
   * @param dob Date
   */
  public BirthDate(Date dob) {
    this.dob = dob;
    /* Extract */
    Calendar cal = Calendar.getInstance();
    // A null dob throws NullPointerException here.
    cal.setTimeInMillis(dob.getTime());
    this.yr = cal.get(Calendar.YEAR);
    /* Note: Cal is zero based. */
    this.mn = cal.get(Calendar.MONTH) + 1;
    this.dy = cal.get(Calendar.DAY_OF_MONTH);
    computeAge();
  }

  public int getDaysUntil() {
    return daysUntil;
  }

  public final Date getDateOfBirth() {
    return dob;
  }

  public final int getMonth() {
    return this.mn;
  }

  public final int getYear() {
    return this.yr;
  }

  public final int getDay() {
    return this.dy;
  }

  public final String getZodiac() {
    // Falls back to "month:day", e.g. "13:5", when no range matches. Capricorn spans the year end,
    // which isMonthDayBetween handles for a December to January range.
    String astro = mn + ":" + dy;
    // Aries, Mar. 21 – Apr. 19
    if (DateHelper.isMonthDayBetween(DateHelper.MONTH_MAR, DateHelper.MONTH_APR, 21, 19, mn, dy)) {
      astro = "Aries";
    }
    // Taurus, Apr. 20 – May 20
    else if (DateHelper.isMonthDayBetween(DateHelper.MONTH_APR, DateHelper.MONTH_MAY, 20, 20, mn,
        dy)) {
      astro = "Taurus";
    }
    // Gemini, May 21 – Jun. 21
    else if (DateHelper.isMonthDayBetween(DateHelper.MONTH_MAY, DateHelper.MONTH_JUN, 21, 21, mn,
        dy)) {
      astro = "Gemini";
    }
    // Cancer, Jun. 22 – Jul. 22
    else if (DateHelper.isMonthDayBetween(DateHelper.MONTH_JUN, DateHelper.MONTH_JUL, 22, 22, mn,
        dy)) {
      astro = "Cancer";
    }
    // Leo, Jul. 23 – Aug. 22
    else if (DateHelper.isMonthDayBetween(DateHelper.MONTH_JUL, DateHelper.MONTH_AUG, 23, 22, mn,
        dy)) {
      astro = "Leo";
    }
    // Virgo, Aug. 23 – Sep. 22
    else if (DateHelper.isMonthDayBetween(DateHelper.MONTH_AUG, DateHelper.MONTH_SEP, 23, 22, mn,
        dy)) {
      astro = "Virgo";
    }
    // Libra, Sep. 23 – Oct. 22
    else if (DateHelper.isMonthDayBetween(DateHelper.MONTH_SEP, DateHelper.MONTH_OCT, 23, 22, mn,
        dy)) {
      astro = "Libra";
    }
    // Scorpio, Oct. 23 – Nov. 21
    else if (DateHelper.isMonthDayBetween(DateHelper.MONTH_OCT, DateHelper.MONTH_NOV, 23, 21, mn,
        dy)) {
      astro = "Scorpio";
    }
    // Sagittarius, Nov. 22 – Dec. 21
    else if (DateHelper.isMonthDayBetween(DateHelper.MONTH_NOV, DateHelper.MONTH_DEC, 22, 21, mn,
        dy)) {
      astro = "Sagittarius";
    }
    // Capricorn, Dec. 22 – Jan. 19
    else if (DateHelper.isMonthDayBetween(DateHelper.MONTH_DEC, DateHelper.MONTH_JAN, 22, 19, mn,
        dy)) {
      astro = "Capricorn";
    }
    // Aquarius, Jan. 20 – Feb. 18
    else if (DateHelper.isMonthDayBetween(DateHelper.MONTH_JAN, DateHelper.MONTH_FEB, 20, 18, mn,
        dy)) {
      astro = "Aquarius";
    }
    // Pisces, Feb. 19 – Mar. 20
    else if (DateHelper.isMonthDayBetween(DateHelper.MONTH_FEB, DateHelper.MONTH_MAR, 19, 20, mn,
        dy)) {
      astro = "Pisces";
    }
    return astro;
  }

  /**
   * Age in years getter.
   * 
   * @return age in years
   */
  public final int getAgeInYears() {
    return this.ageInYears;
  }

  /**
   * Get age in years as of current date.
   * 
   * @return current age in years
   */
  public final int getCurrentAge() {
    Calendar now = Calendar.getInstance();
    // This is a plain difference of calendar years, so a year 2000 birth gives 20 in 2020 even
    // before this year's birthday. With the month-day constructor the year is 1970.
    return (now.get(Calendar.YEAR) - this.yr);
  }

  /**
   * Age in months getter.
   * 
   * @return age in months
   */
  public final int getAgeInMonths() {
    return this.ageInMonths;
  }

  /**
   * Age in days getter.
   * 
   * @return age in days
   */
  public final int getAgeInDays() {
    return this.ageInDays;
  }

  /**
   * Compute/update age information based on dob.
   * 
   */
  private void computeAge() {
    try {
      /*
       * Use the year, month and day fields if set, otherwise fall back to dob.
       */
      Date dateTime = null;
      // Fields take priority over dob. All three are positive for every constructor except a
      // failed string parse.
      if (this.yr > 0 && mn > 0 && dy > 0) {
        // Initialise parser with default locale
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", DEFAULT_LOCALE);
        dateTime = parser.parse(yr + "-" + mn + "-" + dy);
      } else if (this.dob != null) {
        dateTime = this.dob;
      }

      if (dateTime != null) {
        // Age
        this.ageInMillis = DateHelper.currentAgeInMillis(dateTime);
        // Today moved back by the birth day, month and year past January 1, 1970, on the local
        // calendar. Its year past 1970 gives ageInYears, its zero-based month gives ageInMonths,
        // and its day of month minus one gives ageInDays. On the birthday it is January 1 of
        // 1970 plus the age: 0 months and 0 days.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1 - dy);
        c.add(Calendar.MONTH, 1 - mn);
        c.add(Calendar.YEAR, 1970 - yr);
        this.ageInYears = c.get(Calendar.YEAR) - 1970;
        this.ageInMonths = c.get(Calendar.MONTH);
        this.ageInDays = (c.get(Calendar.DAY_OF_MONTH) - 1);
        daysUntil = DateUtil.daysUntilAnniv(dateTime);

      }
    } catch (ParseException e) {
      // A failed parse is only printed, and the age fields keep their previous values.
      e.printStackTrace();
    }
  }

  public long getAgeInMillis() {
    return ageInMillis;
  }

  @Override
  public String toString() {
    /*
     * Day and month are prefixed with a zero if they consist of only one
     * digit. If the year is not known, i.e. equals 0, it is left out of
     * the output.
     */
    String formatMonth = String.format(DEFAULT_LOCALE, "%02d", this.mn);
    String formatDay = String.format(DEFAULT_LOCALE, "%02d", this.dy);

    // treat a negative or unspecified year as unknown
    int year = (yr < 0 || !yrSpecified) ? 0 : yr;
    String formatYear = String.format(DEFAULT_LOCALE, "%04d", year);
    String desc =
        formatYear.equals("0000") ? (formatMonth + "-" + formatDay) : (formatYear + "-"
            + formatMonth + "-" + formatDay);

    return desc;
  }

  public final boolean isYearSpecified() {
    return yrSpecified;
  }

  public final void setYearSpecified(boolean yrSpecified) {
    this.yrSpecified = yrSpecified;
  }

  /**
   * Check if a date is an age today.
   * 
   * @return boolean age today is true, else is false
   */
  public final boolean isBirthdayToday() {
    // True on the birthday, when computeAge's moved-back date falls on January 1. Once true, it
    // stays true until setBirthdayToday(false).
    if (this.getAgeInMonths() == 0 && this.getAgeInDays() == 0) {
      dobToday = true;
    }
    return dobToday;
  }

  /**
   * Set DOB to current date.
   * 
   * @param dobToday boolean
   */
  public final void setBirthdayToday(boolean dobToday) {
    this.dobToday = dobToday;
  }
}
