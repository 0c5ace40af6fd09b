/*
 * Checks date rules of the app's core on the plain JVM: zodiac sign boundaries of BirthDate, age
 * and today's-birthday checks in a zone west of UTC, the DateHelper matches for today and for a
 * day some number of days ahead, and the ValueParser marker that records which ids were handled on
 * which day. Every expectation is built from LocalDate.now() rather than a fixed date, because the
 * code under test reads the real clock.
 */
package com.talnoza.android.app.birthdayreminder;

import com.talnoza.android.app.birthdayreminder.core.BirthDate;
import com.talnoza.android.app.birthdayreminder.core.DateHelper;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RulesTest {

    @Test
    public void signsFollowTheirRangesAndCapricornSpansTheYearEnd() {
        assertEquals("Sagittarius", new BirthDate(12, 21, 1990).getZodiac());
        assertEquals("Capricorn", new BirthDate(12, 22, 1990).getZodiac());
        assertEquals("Capricorn", new BirthDate(1, 19, 1991).getZodiac());
        // A BirthDate made with two arguments has no year, and its sign still comes from month and
        // day alone.
        assertEquals("Aquarius", new BirthDate(1, 20).getZodiac());
        assertEquals("Pisces", new BirthDate(3, 20).getZodiac());
        assertEquals("Aries", new BirthDate(3, 21).getZodiac());
        // Month 13 falls in no sign's range, and getZodiac then returns the text "month:day"
        // instead of throwing.
        assertEquals("13:5", new BirthDate(13, 5).getZodiac());
    }

    @Test
    public void ageTurnsOnTheBirthdayItselfWestOfUtcToo() {
        TimeZone zone = TimeZone.getDefault();
        try {
            // Los Angeles is behind UTC, so for part of each day its calendar date trails UTC's.
            // An age or birthday worked out on the UTC date fails this test only during those
            // hours.
            TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
            LocalDate today = LocalDate.now();
            BirthDate turning = new BirthDate(today.getMonthValue(), today.getDayOfMonth(), today.getYear() - 32);
            assertTrue(turning.isBirthdayToday());
            assertEquals(32, turning.getAgeInYears());
            // This is the day after today, 32 years back: the 32nd birthday is tomorrow, so the
            // age is still 31.
            LocalDate tomorrow = today.plusDays(1).minusYears(32);
            BirthDate notYet = new BirthDate(tomorrow.getMonthValue(), tomorrow.getDayOfMonth(), tomorrow.getYear());
            assertFalse(notYet.isBirthdayToday());
            assertEquals(31, notYet.getAgeInYears());
        } finally {
            // The default zone is JVM-wide, so it is restored for the tests that run after this
            // one.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void celebratorsAreTodaysOrThoseTheAdvanceDaysAhead() {
        LocalDate today = LocalDate.now();
        LocalDate soon = today.plusDays(3);
        assertTrue(DateHelper.isCurrentMonthDay(today.getMonthValue(), today.getDayOfMonth()));
        assertFalse(DateHelper.isCurrentMonthDay(soon.getMonthValue(), soon.getDayOfMonth()));
        // matchesAdvancedDay holds only when the date is exactly the given number of days ahead: 3
        // matches the date three days out and 1 does not.
        assertTrue(DateHelper.matchesAdvancedDay(soon.getMonthValue(), soon.getDayOfMonth(), 3));
        assertFalse(DateHelper.matchesAdvancedDay(soon.getMonthValue(), soon.getDayOfMonth(), 1));
    }

    @Test
    public void smsMarkerRecordsWhoWasGreetedToday() {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        ValueParser parser = new ValueParser();
        parser.setID("1");
        parser.addID("7");
        String marker = parser.getRawData();
        // The marker is "@", today's yyyyMMdd, "@", then each id wrapped as :id: inside brackets,
        // in the order added: setID("1") then addID("7") gives [:1::7:].
        assertEquals("@" + today + "@[:1::7:]", marker);

        ValueParser read = new ValueParser();
        read.processRawData(marker);
        assertTrue(read.isSameDate());
        assertTrue(read.containsID("7"));
        assertFalse(read.containsID("12"));

        // Processing a second marker on the same parser replaces the stored date, so a past date
        // makes isSameDate false.
        read.processRawData("@20000101@[:1:]");
        assertFalse(read.isSameDate());
    }
}
