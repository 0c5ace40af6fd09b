/*
 * Static calendar helpers that use 1-based months and Calendar's weekday numbers, where Sunday is
 * 1. Leap years follow the Gregorian rule in isLeapYear. Month lengths come from a non-leap table,
 * and getDaysInMonth adds February's extra day. getDaysInYear, daysUntilAnniv and
 * isValidYearMonthDay build on these two. Other helpers parse month names and date strings, shift
 * dates by months, test ranges and name weekdays.
 */
package ph.talnoza.common.core.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public final class DateUtil {

    private DateUtil() {
    }
    
    /**
     * Month is 1-based and is moved to Calendar's 0-based field; the result runs from 1 (Sunday)
     * to 7 (Saturday), the numbers dayOfTheWeek names. The calendar is lenient by default, so
     * out-of-range values roll over, e.g. month 13 becomes January of the next year.
     */
    public static int getDayOfWeek(int year, int month, int date) {
        Calendar calendar = new GregorianCalendar();
        calendar.set(year, month - 1, date);

        return calendar.get(Calendar.DAY_OF_WEEK);
    }
    
    /**
     * Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
     */
    public static boolean isLeapYear(int year) {
        return ((year % 400 == 0) || ((year % 100 != 0) && (year % 4 == 0)));
    }

    /**
     * A null date means now. Calendar.add keeps the day within the new month, so March 31 minus
     * one month gives the end of February; a negative count moves forward.
     */
    public static Date minusMonths(Date date, int iMonths) {
        if(date == null) {
            date = new Date();
        }
        
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, -iMonths);
        
        return cal.getTime();
    }
    
    /**
     * Both ends count as inside: a date equal to dateFrom or dateTo gives true.
     */
    public static boolean isDateBetween(Date dateFrom, Date dateTo, Date dateToCompare) {
        boolean isBetween = true;
        
        isBetween = !dateToCompare.before(dateFrom);        
        isBetween = isBetween && !dateToCompare.after(dateTo);
        
        return isBetween;
    }

    public static int getDaysInYear(int year) {
        return (isLeapYear(year)) ? DAYS_IN_LEAPYEAR : DAYS_IN_YEAR;
    }
    
    public static int getCurrentYear() {
        return Calendar.getInstance()
                .get(Calendar.YEAR);
    }
    
    /**
     * Tests the current year of the default calendar.
     */
    public static boolean isLeapYear() {
        return isLeapYear(Calendar.getInstance().get(Calendar.YEAR));
    }
    
    /**
     * Days from today to the next yearly return of bdate's month and day, 0 when today is that
     * day; only month and day fields are used, so the time of day plays no part.
     */
    public static int daysUntilAnniv(Date bdate) {
        // Get current date
        Calendar today = Calendar.getInstance();

        // Set current date parameters
        int cmonth = today.get(Calendar.MONTH) + 1;
        int cday = today.get(Calendar.DAY_OF_MONTH);
        int cyear = today.get(Calendar.YEAR);
    
        // Set birth date parameters
        Calendar bday = Calendar.getInstance();
        bday.setTime(bdate);
    
        int bmonth = bday.get(Calendar.MONTH) + 1;
        int bdayofmonth = bday.get(Calendar.DAY_OF_MONTH);
    
        int daysUntilAnniv = 0;
        
        if(cmonth == bmonth) {
            if(cday <= bdayofmonth) {
                daysUntilAnniv = (bdayofmonth - cday);
            } else {
                // The year ahead holds this year's February 29 in January and February, else
                // next year's.
                daysUntilAnniv = (getDaysInYear((cmonth > 2) ? cyear + 1 : cyear) - (cday - bdayofmonth));
            }
        } else if(cmonth > bmonth) {
            // Days until end of the year
            for (int i = cmonth; i <= 12; i++) {
                daysUntilAnniv += getDaysInMonth(i, cyear);
            }
            // Subtracting today's day of month leaves the days after today up to year end; e.g. on
            // November 20 this is 30 + 31 - 20 = 41.
            daysUntilAnniv = daysUntilAnniv - cday;

            // Days from start of next year until bmonth
            for (int i = 1; i < bmonth; i++) {
                daysUntilAnniv += getDaysInMonth(i, cyear + 1);
            }
            // Continuing that example with a February 5 birthday: 41 + 31 for January + 5 gives
            // 77.
            daysUntilAnniv += bdayofmonth;
        } else {
            // Get days this current year
            for (int i = cmonth; i <= bmonth; i++) {
                int d = 0;
    
                // Today's month adds only the days after today, the birth month adds days up to
                // the birthday, and months between count whole; e.g. April 25 to June 3 gives 5 +
                // 31 + 3 = 39.
                if(cmonth == i) {
                    d = getDaysInMonth(cmonth, cyear) - cday;
                } else if(bmonth == i) {
                    d = bdayofmonth;
                } else {
                    d = getDaysInMonth(i, cyear);
                }
                daysUntilAnniv += d;
            }
        }
        return daysUntilAnniv;
    }
    
    /**
     * Month is 1-based; a value outside 1 to 12 falls outside the table and throws. February gains
     * a day in leap years, so (2, 2024) gives 29.
     */
    public static int getDaysInMonth(int month, int year) {
        return (DAYS_IN_MONTH[month - 1] + ((isLeapYear(year) && month == 2) ? 1 : 0));
    }
    
    /**
     * Only the first three letters count, upper-cased in the default locale, so "january" and
     * "Jan." both give 1; anything unmatched, including input shorter than three letters, gives 0.
     */
    public static int getMonth(String month) {
        int nMonth = 0;

        Locale locale = Locale.getDefault();
        
        String s = month
                .substring(0, Math.min(month.length(), 3)) 
                .toUpperCase(locale); 
        
        if("JAN".equals(s)) {
            nMonth = Month.JAN;        
        } else if("FEB".equals(s)) {
            nMonth = Month.FEB; 
        } else if("MAR".equals(s)) {
            nMonth = Month.MAR; 
        } else if("APR".equals(s)) {
            nMonth = Month.APR; 
        } else if("MAY".equals(s)) {
            nMonth = Month.MAY; 
        } else if("JUN".equals(s)) {
            nMonth = Month.JUN; 
        } else if("JUL".equals(s)) {
            nMonth = Month.JUL; 
        } else if("AUG".equals(s)) {
            nMonth = Month.AUG; 
        } else if("SEP".equals(s)) {
            nMonth = Month.SEP; 
        } else if("OCT".equals(s)) {
            nMonth = Month.OCT; 
        } else if("NOV".equals(s)) {
            nMonth = Month.NOV; 
        } else if("DEC".equals(s)) {
            nMonth = Month.DEC; 
        }
        return nMonth;
    }
    
    /**
     * February 29 is valid only in leap years; every other day is checked against the non-leap
     * table, e.g. (2024, 4, 31) is false. The month range test runs first, so a bad month never
     * indexes the table.
     */
    public static boolean isValidYearMonthDay(int year, int month, int dayOfMonth) {
        boolean isValid= true;
        if((dayOfMonth == 29) && (month == Month.FEB)) {
            isValid = isLeapYear(year);
        } else {
            isValid = (month > 0) && (month <= 12) && (dayOfMonth > 0) && (dayOfMonth <= DAYS_IN_MONTH[month-1]);
        }
        return isValid;
    }
    
    /**
     * Parses with English month and day names whatever the default locale; on a parse error the
     * trace is printed and null is returned, so callers must check for null.
     */
    public static Date getDateFromString(String string, String dateformat) {
        Date dateValue = null;
        try {
            dateValue = new SimpleDateFormat(dateformat, Locale.ENGLISH).parse(string);
        } catch(ParseException e) {
            e.printStackTrace();
        }
        return dateValue;
    }
    
    /**
     * Takes Calendar's weekday numbers, as getDayOfWeek returns them; any value outside 1 to 7
     * gives null.
     */
    public static String dayOfTheWeek(int day) {
        String dayStr = null;
        switch (day) {
            case DayOfWeek.SUN:
                dayStr = "Sunday";
                break;
            case DayOfWeek.MON:
                dayStr = "Monday";
                break;
            case DayOfWeek.TUE:
                dayStr = "Tuesday";
                break;
            case DayOfWeek.WED:
                dayStr = "Wednesday";
                break;
            case DayOfWeek.THU:
                dayStr = "Thursday";
                break;
            case DayOfWeek.FRI:
                dayStr = "Friday";
                break;
            case DayOfWeek.SAT:
                dayStr = "Saturday";
                break;
        }
        return dayStr;
    }
    
    /**
     * Year lengths returned by getDaysInYear.
     */
    public static final int DAYS_IN_LEAPYEAR = 366;    
    public static final int DAYS_IN_YEAR = 365;
    
    /**
     * Month numbers 1 to 12, as getMonth returns and isValidYearMonthDay expects, unlike
     * Calendar's 0-based months.
     */
    static class Month {
        public static final int JAN = 1;
        public static final int FEB = 2;
        public static final int MAR = 3;
        public static final int APR = 4;
        public static final int MAY = 5;
        public static final int JUN = 6;
        public static final int JUL = 7;
        public static final int AUG = 8;
        public static final int SEP = 9;
        public static final int OCT = 10;
        public static final int NOV = 11;
        public static final int DEC = 12;
    }
    
    static class DayOfWeek {
        // Day of week (1 = sunday ...)
        public static final int SUN = 1;
        public static final int MON = 2;
        public static final int TUE = 3;
        public static final int WED = 4;
        public static final int THU = 5;
        public static final int FRI = 6;
        public static final int SAT = 7;
    }
    
    /**
     * Non-leap month lengths indexed by month minus 1; callers add the leap-year day to February.
     */
    private static final int[] DAYS_IN_MONTH = new int[] { 
            31, 
            28, 
            31, 
            30, 
            31, 
            30, 
            31, 
            31, 
            30, 
            31, 
            30, 
            31 };
    
    /**
     * Per-month lengths holding the same values as the table above.
     */
    private static final int DAYS_IN_MON_JAN = 31;
    private static final int DAYS_IN_MON_FEB = 28;
    private static final int DAYS_IN_MON_MAR = 31;
    private static final int DAYS_IN_MON_APR = 30;
    private static final int DAYS_IN_MON_MAY = 31;
    private static final int DAYS_IN_MON_JUN = 30;
    private static final int DAYS_IN_MON_JUL = 31;
    private static final int DAYS_IN_MON_AUG = 31;
    private static final int DAYS_IN_MON_SEP = 30;
    private static final int DAYS_IN_MON_OCT = 31;
    private static final int DAYS_IN_MON_NOV = 30;
    private static final int DAYS_IN_MON_DEC = 31;
}
