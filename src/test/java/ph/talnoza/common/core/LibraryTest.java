/*
 * Exercises the shared library on the plain JVM: ChineseZodiac year lookup and compatibility
 * lists, DateUtil anniversary counts and month lengths, DateDiff day totals, the Format string
 * helpers, RandomUtil's range and the output of the SampleRandom demo. Dates go in as
 * java.util.Date at local midnight through the date helper. The year-wrap anniversary case swaps
 * what Calendar.getInstance returns so that it runs on fixed days. The default zone and System.out
 * are global, so the tests that change them restore them in finally.
 */
package ph.talnoza.common.core;

import org.junit.Test;
import org.mockito.MockedStatic;
import org.mockito.Mockito;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import ph.talnoza.common.core.random.RandomUtil;
import ph.talnoza.common.core.random.SampleRandom;
import ph.talnoza.common.core.string.Format;
import ph.talnoza.common.core.time.ChineseZodiac;
import ph.talnoza.common.core.time.DateDiff;
import ph.talnoza.common.core.time.DateUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class LibraryTest {

    private static Date date(LocalDate day) {
        // Midnight in the current default zone, so a test that changes the zone first gets that
        // zone's midnight.
        return Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @Test
    public void chineseZodiacFindsTheYearOfADateAndItsMatches() {
        assertEquals("Horse", ChineseZodiac.getZodiacInfo(date(LocalDate.of(1990, 9, 14))).getAnimal());
        // The Snake year of 1989 ends on January 26, 1990, both ends inclusive.
        assertEquals("Snake", ChineseZodiac.getZodiacInfo(date(LocalDate.of(1990, 1, 26))).getAnimal());
        assertEquals("Horse", ChineseZodiac.getZodiacInfo(date(LocalDate.of(1990, 1, 27))).getAnimal());
        // A date for which the lookup has no year gives null rather than an exception.
        assertNull(ChineseZodiac.getZodiacInfo(date(LocalDate.of(1924, 2, 4))));
        // Best matches come back in a fixed order, since the whole list is compared.
        assertEquals(Arrays.asList("Dog", "Tiger", "Goat"), ChineseZodiac.getHorseCompatibility().getBestMatch());
        assertTrue(ChineseZodiac.getRatCompatibility().getNoMatch().contains("Horse"));
        // Rat and Horse each list the other as no match.
        assertTrue(ChineseZodiac.getHorseCompatibility().getNoMatch().contains("Rat"));
        assertTrue(ChineseZodiac.getRoosterCompatibility().getBestMatch().contains("Snake"));
    }

    @Test
    public void daysUntilAnniversaryCountsAcrossMonthAndYearEnds() {
        LocalDate today = LocalDate.now();
        // The offsets cross a month end (35) and most of a year (330). An offset of 0 must count
        // today's anniversary as 0 days, not 365.
        for (int days : new int[]{0, 1, 35, 180, 330}) {
            LocalDate next = today.plusDays(days);
            assertEquals("in " + days + " days", days, DateUtil.daysUntilAnniv(date(next.minusYears(28))));
        }
        assertEquals(29, DateUtil.getDaysInMonth(2, 2024));
        // An anniversary six days ago comes back in 365 - 6 days when no February 29 lies between.
        for (GregorianCalendar day : new GregorianCalendar[]{
                new GregorianCalendar(2027, Calendar.JANUARY, 16), new GregorianCalendar(2028, Calendar.MARCH, 16)}) {
            // CALLS_REAL_METHODS keeps the rest of Calendar's statics real; only getInstance is
            // replaced, and only until the try block ends.
            try (MockedStatic<Calendar> clock = Mockito.mockStatic(Calendar.class, Mockito.CALLS_REAL_METHODS)) {
                // Each call gets a clone, so code that moves the calendar it was given cannot
                // shift the fixed day for later calls.
                clock.when(Calendar::getInstance).thenAnswer(call -> day.clone());
                // Calendar months count from 0, hence the +1. From 2027-01-16 the next 10th is
                // 2028-01-10, before February 29 2028; from 2028-03-16 it is 2029-03-10, after it.
                LocalDate past = LocalDate.of(1990, day.get(Calendar.MONTH) + 1, 10);
                // The fixed day's text is the failure message, which tells the two cases apart.
                assertEquals(day.getTime().toString(), 359, DateUtil.daysUntilAnniv(date(past)));
            }
        }
        // 1900 is divisible by 100 but not by 400, so it is not a leap year, unlike 2024.
        assertEquals(28, DateUtil.getDaysInMonth(2, 1900));
    }

    @Test
    public void dateDiffCountsWholeDaysAcrossDaylightSaving() {
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            // Clocks in New York go forward inside this span, so it is 31 days less one hour in
            // milliseconds. The expected 31 means DateDiff must not just truncate milliseconds to
            // days.
            assertEquals(31, new DateDiff(date(LocalDate.of(2026, 3, 1)), date(LocalDate.of(2026, 4, 1))).getTotalDays());
            // An end before the start gives a negative total, and February 2024 has 29 days.
            assertEquals(-29, new DateDiff(date(LocalDate.of(2024, 3, 1)), date(LocalDate.of(2024, 2, 1))).getTotalDays());
        } finally {
            TimeZone.setDefault(zone);
        }
        LocalDate today = LocalDate.now();
        LocalDate birth = today.minusYears(30).minusDays(17);
        // java.time counts calendar days, so the count is right whatever the offsets in the
        // thirty-year span.
        assertEquals(ChronoUnit.DAYS.between(birth, today),
                new DateDiff(date(birth), date(today)).getTotalDays());
    }

    @Test
    public void formatCapitalisesSplitsAndJoins() {
        // Each word is lowercased, then its first letter is capitalised, and a run of spaces
        // becomes one.
        assertEquals("Hello World", Format.firstCharacterUpper("hELLO   wORLD"));
        // The first word ends at the first space, and a single word comes back whole.
        assertEquals("Ana", Format.getFirstWord("Ana  Cruz"));
        assertEquals("Ana", Format.getFirstWord("Ana"));
        // A leading space is dropped rather than kept as an empty first word.
        assertEquals("Ana Cruz", Format.firstCharacterUpper(" ana cruz"));
        assertEquals("", Format.firstCharacterUpper(""));
        assertEquals("a, b", Format.appendList(Arrays.asList("a", "b"), ", "));
        assertEquals("", Format.appendList(new ArrayList<String>(), ", "));
        // removeLastChar drops exactly one trailing character.
        assertEquals("Ana,Ben", Format.removeLastChar("Ana,Ben,"));
    }

    @Test
    public void randomNumbersStayInTheirInclusiveRange() {
        RandomUtil util = new RandomUtil();
        Set<Integer> seen = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            int n = util.getRandomNumber(3, 5);
            assertTrue(n >= 3 && n <= 5);
            seen.add(n);
        }
        // With uniform draws, missing one of three values in 300 tries has a chance of about
        // 3·(2/3)^300. Seeing all three shows both ends of the range are inclusive.
        assertEquals(3, seen.size());
        try {
            // Equal bounds, a range of a single value, are refused with IllegalArgumentException.
            util.getRandomNumber(5, 5);
            fail("equal bounds are refused");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void sampleRandomPrints26FiveLetterStrings() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The finally block puts the real stream back even if main throws.
        System.setOut(new PrintStream(printed));
        try {
            SampleRandom.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // \R matches any line break, so the split works with any platform separator; trim drops
        // the final break.
        String[] lines = printed.toString().trim().split("\\R");
        assertEquals(26, lines.length);
        for (int i = 0; i < lines.length; i++) {
            // Each line is its zero-based index, ") " and five ASCII letters, such as "0) abcde".
            assertTrue(lines[i], lines[i].matches(i + "\\) [a-zA-Z]{5}"));
        }
    }
}
