/*
 * Maps a calendar date to its Chinese year and supplies fixed compatibility tiers for the twelve
 * animals. A static table of 120 consecutive year rows is built once when the class loads, and the
 * date lookup scans it. The year constants give the range of start years those rows cover, and the
 * year check tests against them. Each compatibility method builds a new result object from string
 * literals on every call and shares no state with the table or with the other methods.
 */
package ph.talnoza.common.core.time;

import java.util.ArrayList;
import java.util.Date;

import ph.talnoza.common.core.time.chinese.AnimalCompatibility;

/**
 * Every member is static, and all state is the row list. The static initializer fills that list
 * before any static method can run, so callers need no setup call.
 */
public class ChineseZodiac {

	/**
	 * Every literal in the table is parsed with this pattern. Each literal is written as a full
	 * month name, an unpadded day, a comma and a four-digit year, so changing the pattern means
	 * rewriting all 240 date strings.
	 */
	private static String DATE_FORMAT = "MMMM d, yyyy";
	/**
	 * Start year of the last row, whose range runs on to January 29, 2044. The bound and the table
	 * have to change together, because isYearValid reads only these constants while getZodiacInfo
	 * reads only the rows.
	 */
	public static final int MAX_YEAR = 2043;
	/**
	 * Start year of the first row, which begins February 5, 1924. A date from January 1 to
	 * February 4, 1924 gets null from getZodiacInfo, even though isYearValid(1924) is true.
	 */
	public static final int MIN_YEAR = 1924;
	public static final int BASE_YEAR = 1900;
	/**
	 * Rows are in ascending date order, one per start year, so row i begins in year 1924 + i; for
	 * example, row 76 begins February 5, 2000. Rows are added only in the static block, and no
	 * method here adds or removes rows after that.
	 */
	private static ArrayList<ChineseNewYear> data = new ArrayList<>();

	// Each entry covers one Chinese year: first day, last day, element and animal.
	static {
		// Each row begins the day after the previous row ends, so there is no gap and no shared
		// day between February 5, 1924 and January 29, 2044. Animals repeat every 12 rows from Rat
		// to Pig, and elements change every two rows, Yang before Yin, through Wood, Fire, Earth,
		// Metal and Water. Example: row 10 (1934) gives animal 10 mod 12 = Dog and element index
		// 10/2 mod 5 = 0, which is Wood, Yang because 10 is even.
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 5, 1924", DATE_FORMAT), DateUtil.getDateFromString("January 23, 1925", DATE_FORMAT), "Yang Wood ", "Rat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 24, 1925", DATE_FORMAT), DateUtil.getDateFromString("February 12, 1926", DATE_FORMAT), "Yin Wood ", "Ox"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 13, 1926", DATE_FORMAT), DateUtil.getDateFromString("February 1, 1927", DATE_FORMAT), "Yang Fire ", "Tiger"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 2, 1927", DATE_FORMAT), DateUtil.getDateFromString("January 22, 1928", DATE_FORMAT), "Yin Fire ", "Rabbit"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 23, 1928", DATE_FORMAT), DateUtil.getDateFromString("February 9, 1929", DATE_FORMAT), "Yang Earth ", "Dragon"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 10, 1929", DATE_FORMAT), DateUtil.getDateFromString("January 29, 1930", DATE_FORMAT), "Yin Earth ", "Snake"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 30, 1930", DATE_FORMAT), DateUtil.getDateFromString("February 16, 1931", DATE_FORMAT), "Yang Metal ", "Horse"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 17, 1931", DATE_FORMAT), DateUtil.getDateFromString("February 5, 1932", DATE_FORMAT), "Yin Metal ", "Goat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 6, 1932", DATE_FORMAT), DateUtil.getDateFromString("January 25, 1933", DATE_FORMAT), "Yang Water ", "Monkey"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 26, 1933", DATE_FORMAT), DateUtil.getDateFromString("February 13, 1934", DATE_FORMAT), "Yin Water ", "Rooster"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 14, 1934", DATE_FORMAT), DateUtil.getDateFromString("February 3, 1935", DATE_FORMAT), "Yang Wood ", "Dog"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 4, 1935", DATE_FORMAT), DateUtil.getDateFromString("January 23, 1936", DATE_FORMAT), "Yin Wood ", "Pig"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 24, 1936", DATE_FORMAT), DateUtil.getDateFromString("February 10, 1937", DATE_FORMAT), "Yang Fire ", "Rat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 11, 1937", DATE_FORMAT), DateUtil.getDateFromString("January 30, 1938", DATE_FORMAT), "Yin Fire ", "Ox"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 31, 1938", DATE_FORMAT), DateUtil.getDateFromString("February 18, 1939", DATE_FORMAT), "Yang Earth ", "Tiger"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 19, 1939", DATE_FORMAT), DateUtil.getDateFromString("February 7, 1940", DATE_FORMAT), "Yin Earth ", "Rabbit"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 8, 1940", DATE_FORMAT), DateUtil.getDateFromString("January 26, 1941", DATE_FORMAT), "Yang Metal ", "Dragon"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 27, 1941", DATE_FORMAT), DateUtil.getDateFromString("February 14, 1942", DATE_FORMAT), "Yin Metal ", "Snake"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 15, 1942", DATE_FORMAT), DateUtil.getDateFromString("February 4, 1943", DATE_FORMAT), "Yang Water ", "Horse"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 5, 1943", DATE_FORMAT), DateUtil.getDateFromString("January 24, 1944", DATE_FORMAT), "Yin Water ", "Goat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 25, 1944", DATE_FORMAT), DateUtil.getDateFromString("February 12, 1945", DATE_FORMAT), "Yang Wood ", "Monkey"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 13, 1945", DATE_FORMAT), DateUtil.getDateFromString("February 1, 1946", DATE_FORMAT), "Yin Wood ", "Rooster"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 2, 1946", DATE_FORMAT), DateUtil.getDateFromString("January 21, 1947", DATE_FORMAT), "Yang Fire ", "Dog"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 22, 1947", DATE_FORMAT), DateUtil.getDateFromString("February 9, 1948", DATE_FORMAT), "Yin Fire ", "Pig"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 10, 1948", DATE_FORMAT), DateUtil.getDateFromString("January 28, 1949", DATE_FORMAT), "Yang Earth ", "Rat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 29, 1949", DATE_FORMAT), DateUtil.getDateFromString("February 16, 1950", DATE_FORMAT), "Yin Earth ", "Ox"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 17, 1950", DATE_FORMAT), DateUtil.getDateFromString("February 5, 1951", DATE_FORMAT), "Yang Metal ", "Tiger"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 6, 1951", DATE_FORMAT), DateUtil.getDateFromString("January 26, 1952", DATE_FORMAT), "Yin Metal ", "Rabbit"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 27, 1952", DATE_FORMAT), DateUtil.getDateFromString("February 13, 1953", DATE_FORMAT), "Yang Water ", "Dragon"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 14, 1953", DATE_FORMAT), DateUtil.getDateFromString("February 2, 1954", DATE_FORMAT), "Yin Water ", "Snake"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 3, 1954", DATE_FORMAT), DateUtil.getDateFromString("January 23, 1955", DATE_FORMAT), "Yang Wood ", "Horse"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 24, 1955", DATE_FORMAT), DateUtil.getDateFromString("February 11, 1956", DATE_FORMAT), "Yin Wood ", "Goat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 12, 1956", DATE_FORMAT), DateUtil.getDateFromString("January 30, 1957", DATE_FORMAT), "Yang Fire ", "Monkey"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 31, 1957", DATE_FORMAT), DateUtil.getDateFromString("February 17, 1958", DATE_FORMAT), "Yin Fire ", "Rooster"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 18, 1958", DATE_FORMAT), DateUtil.getDateFromString("February 7, 1959", DATE_FORMAT), "Yang Earth ", "Dog"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 8, 1959", DATE_FORMAT), DateUtil.getDateFromString("January 27, 1960", DATE_FORMAT), "Yin Earth ", "Pig"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 28, 1960", DATE_FORMAT), DateUtil.getDateFromString("February 14, 1961", DATE_FORMAT), "Yang Metal ", "Rat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 15, 1961", DATE_FORMAT), DateUtil.getDateFromString("February 4, 1962", DATE_FORMAT), "Yin Metal ", "Ox"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 5, 1962", DATE_FORMAT), DateUtil.getDateFromString("January 24, 1963", DATE_FORMAT), "Yang Water ", "Tiger"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 25, 1963", DATE_FORMAT), DateUtil.getDateFromString("February 12, 1964", DATE_FORMAT), "Yin Water ", "Rabbit"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 13, 1964", DATE_FORMAT), DateUtil.getDateFromString("February 1, 1965", DATE_FORMAT), "Yang Wood ", "Dragon"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 2, 1965", DATE_FORMAT), DateUtil.getDateFromString("January 20, 1966", DATE_FORMAT), "Yin Wood ", "Snake"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 21, 1966", DATE_FORMAT), DateUtil.getDateFromString("February 8, 1967", DATE_FORMAT), "Yang Fire ", "Horse"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 9, 1967", DATE_FORMAT), DateUtil.getDateFromString("January 29, 1968", DATE_FORMAT), "Yin Fire ", "Goat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 30, 1968", DATE_FORMAT), DateUtil.getDateFromString("February 16, 1969", DATE_FORMAT), "Yang Earth ", "Monkey"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 17, 1969", DATE_FORMAT), DateUtil.getDateFromString("February 5, 1970", DATE_FORMAT), "Yin Earth ", "Rooster"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 6, 1970", DATE_FORMAT), DateUtil.getDateFromString("January 26, 1971", DATE_FORMAT), "Yang Metal ", "Dog"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 27, 1971", DATE_FORMAT), DateUtil.getDateFromString("February 14, 1972", DATE_FORMAT), "Yin Metal ", "Pig"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 15, 1972", DATE_FORMAT), DateUtil.getDateFromString("February 2, 1973", DATE_FORMAT), "Yang Water ", "Rat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 3, 1973", DATE_FORMAT), DateUtil.getDateFromString("January 22, 1974", DATE_FORMAT), "Yin Water ", "Ox"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 23, 1974", DATE_FORMAT), DateUtil.getDateFromString("February 10, 1975", DATE_FORMAT), "Yang Wood ", "Tiger"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 11, 1975", DATE_FORMAT), DateUtil.getDateFromString("January 30, 1976", DATE_FORMAT), "Yin Wood ", "Rabbit"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 31, 1976", DATE_FORMAT), DateUtil.getDateFromString("February 17, 1977", DATE_FORMAT), "Yang Fire ", "Dragon"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 18, 1977", DATE_FORMAT), DateUtil.getDateFromString("February 6, 1978", DATE_FORMAT), "Yin Fire ", "Snake"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 7, 1978", DATE_FORMAT), DateUtil.getDateFromString("January 27, 1979", DATE_FORMAT), "Yang Earth ", "Horse"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 28, 1979", DATE_FORMAT), DateUtil.getDateFromString("February 15, 1980", DATE_FORMAT), "Yin Earth ", "Goat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 16, 1980", DATE_FORMAT), DateUtil.getDateFromString("February 4, 1981", DATE_FORMAT), "Yang Metal ", "Monkey"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 5, 1981", DATE_FORMAT), DateUtil.getDateFromString("January 24, 1982", DATE_FORMAT), "Yin Metal ", "Rooster"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 25, 1982", DATE_FORMAT), DateUtil.getDateFromString("February 12, 1983", DATE_FORMAT), "Yang Water ", "Dog"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 13, 1983", DATE_FORMAT), DateUtil.getDateFromString("February 1, 1984", DATE_FORMAT), "Yin Water ", "Pig"));
		// Row 60 repeats the combination of row 0, Yang Wood Rat, because the 12-animal and
		// 10-element cycles realign every 60 rows. Continuing the same pattern, a row 120 would
		// again be Yang Wood Rat.
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 2, 1984", DATE_FORMAT), DateUtil.getDateFromString("February 19, 1985", DATE_FORMAT), "Yang Wood ", "Rat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 20, 1985", DATE_FORMAT), DateUtil.getDateFromString("February 8, 1986", DATE_FORMAT), "Yin Wood ", "Ox"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 9, 1986", DATE_FORMAT), DateUtil.getDateFromString("January 28, 1987", DATE_FORMAT), "Yang Fire ", "Tiger"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 29, 1987", DATE_FORMAT), DateUtil.getDateFromString("February 16, 1988", DATE_FORMAT), "Yin Fire ", "Rabbit"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 17, 1988", DATE_FORMAT), DateUtil.getDateFromString("February 5, 1989", DATE_FORMAT), "Yang Earth ", "Dragon"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 6, 1989", DATE_FORMAT), DateUtil.getDateFromString("January 26, 1990", DATE_FORMAT), "Yin Earth ", "Snake"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 27, 1990", DATE_FORMAT), DateUtil.getDateFromString("February 14, 1991", DATE_FORMAT), "Yang Metal ", "Horse"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 15, 1991", DATE_FORMAT), DateUtil.getDateFromString("February 3, 1992", DATE_FORMAT), "Yin Metal ", "Goat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 4, 1992", DATE_FORMAT), DateUtil.getDateFromString("January 22, 1993", DATE_FORMAT), "Yang Water ", "Monkey"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 23, 1993", DATE_FORMAT), DateUtil.getDateFromString("February 9, 1994", DATE_FORMAT), "Yin Water ", "Rooster"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 10, 1994", DATE_FORMAT), DateUtil.getDateFromString("January 30, 1995", DATE_FORMAT), "Yang Wood ", "Dog"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 31, 1995", DATE_FORMAT), DateUtil.getDateFromString("February 18, 1996", DATE_FORMAT), "Yin Wood ", "Pig"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 19, 1996", DATE_FORMAT), DateUtil.getDateFromString("February 6, 1997", DATE_FORMAT), "Yang Fire ", "Rat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 7, 1997", DATE_FORMAT), DateUtil.getDateFromString("January 27, 1998", DATE_FORMAT), "Yin Fire ", "Ox"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 28, 1998", DATE_FORMAT), DateUtil.getDateFromString("February 15, 1999", DATE_FORMAT), "Yang Earth ", "Tiger"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 16, 1999", DATE_FORMAT), DateUtil.getDateFromString("February 4, 2000", DATE_FORMAT), "Yin Earth ", "Rabbit"));
		// This row starts February 5, 2000, so January 10, 2000 still falls in the previous row,
		// Yin Earth Rabbit, which began February 16, 1999. The calendar year of a date and the
		// start year of its row therefore differ for any date before that row's begin date.
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 5, 2000", DATE_FORMAT), DateUtil.getDateFromString("January 23, 2001", DATE_FORMAT), "Yang Metal ", "Dragon"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 24, 2001", DATE_FORMAT), DateUtil.getDateFromString("February 11, 2002", DATE_FORMAT), "Yin Metal ", "Snake"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 12, 2002", DATE_FORMAT), DateUtil.getDateFromString("January 31, 2003", DATE_FORMAT), "Yang Water ", "Horse"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 1, 2003", DATE_FORMAT), DateUtil.getDateFromString("January 21, 2004", DATE_FORMAT), "Yin Water ", "Goat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 22, 2004", DATE_FORMAT), DateUtil.getDateFromString("February 8, 2005", DATE_FORMAT), "Yang Wood ", "Monkey"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 9, 2005", DATE_FORMAT), DateUtil.getDateFromString("January 28, 2006", DATE_FORMAT), "Yin Wood ", "Rooster"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 29, 2006", DATE_FORMAT), DateUtil.getDateFromString("February 17, 2007", DATE_FORMAT), "Yang Fire ", "Dog"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 18, 2007", DATE_FORMAT), DateUtil.getDateFromString("February 6, 2008", DATE_FORMAT), "Yin Fire ", "Pig"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 7, 2008", DATE_FORMAT), DateUtil.getDateFromString("January 25, 2009", DATE_FORMAT), "Yang Earth ", "Rat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 26, 2009", DATE_FORMAT), DateUtil.getDateFromString("February 13, 2010", DATE_FORMAT), "Yin Earth ", "Ox"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 14, 2010", DATE_FORMAT), DateUtil.getDateFromString("February 2, 2011", DATE_FORMAT), "Yang Metal ", "Tiger"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 3, 2011", DATE_FORMAT), DateUtil.getDateFromString("January 22, 2012", DATE_FORMAT), "Yin Metal ", "Rabbit"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 23, 2012", DATE_FORMAT), DateUtil.getDateFromString("February 9, 2013", DATE_FORMAT), "Yang Water ", "Dragon"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 10, 2013", DATE_FORMAT), DateUtil.getDateFromString("January 30, 2014", DATE_FORMAT), "Yin Water ", "Snake"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 31, 2014", DATE_FORMAT), DateUtil.getDateFromString("February 18, 2015", DATE_FORMAT), "Yang Wood ", "Horse"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 19, 2015", DATE_FORMAT), DateUtil.getDateFromString("February 7, 2016", DATE_FORMAT), "Yin Wood ", "Goat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 8, 2016", DATE_FORMAT), DateUtil.getDateFromString("January 27, 2017", DATE_FORMAT), "Yang Fire ", "Monkey"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 28, 2017", DATE_FORMAT), DateUtil.getDateFromString("February 15, 2018", DATE_FORMAT), "Yin Fire ", "Rooster"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 16, 2018", DATE_FORMAT), DateUtil.getDateFromString("February 4, 2019", DATE_FORMAT), "Yang Earth ", "Dog"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 5, 2019", DATE_FORMAT), DateUtil.getDateFromString("January 24, 2020", DATE_FORMAT), "Yin Earth ", "Pig"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 25, 2020", DATE_FORMAT), DateUtil.getDateFromString("February 11, 2021", DATE_FORMAT), "Yang Metal ", "Rat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 12, 2021", DATE_FORMAT), DateUtil.getDateFromString("January 31, 2022", DATE_FORMAT), "Yin Metal ", "Ox"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 1, 2022", DATE_FORMAT), DateUtil.getDateFromString("January 21, 2023", DATE_FORMAT), "Yang Water ", "Tiger"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 22, 2023", DATE_FORMAT), DateUtil.getDateFromString("February 9, 2024", DATE_FORMAT), "Yin Water ", "Rabbit"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 10, 2024", DATE_FORMAT), DateUtil.getDateFromString("January 28, 2025", DATE_FORMAT), "Yang Wood ", "Dragon"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 29, 2025", DATE_FORMAT), DateUtil.getDateFromString("February 16, 2026", DATE_FORMAT), "Yin Wood ", "Snake"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 17, 2026", DATE_FORMAT), DateUtil.getDateFromString("February 5, 2027", DATE_FORMAT), "Yang Fire ", "Horse"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 6, 2027", DATE_FORMAT), DateUtil.getDateFromString("January 25, 2028", DATE_FORMAT), "Yin Fire ", "Goat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 26, 2028", DATE_FORMAT), DateUtil.getDateFromString("February 12, 2029", DATE_FORMAT), "Yang Earth ", "Monkey"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 13, 2029", DATE_FORMAT), DateUtil.getDateFromString("February 2, 2030", DATE_FORMAT), "Yin Earth ", "Rooster"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 3, 2030", DATE_FORMAT), DateUtil.getDateFromString("January 22, 2031", DATE_FORMAT), "Yang Metal ", "Dog"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 23, 2031", DATE_FORMAT), DateUtil.getDateFromString("February 10, 2032", DATE_FORMAT), "Yin Metal ", "Pig"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 11, 2032", DATE_FORMAT), DateUtil.getDateFromString("January 30, 2033", DATE_FORMAT), "Yang Water ", "Rat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 31, 2033", DATE_FORMAT), DateUtil.getDateFromString("February 18, 2034", DATE_FORMAT), "Yin Water ", "Ox"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 19, 2034", DATE_FORMAT), DateUtil.getDateFromString("February 7, 2035", DATE_FORMAT), "Yang Wood ", "Tiger"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 8, 2035", DATE_FORMAT), DateUtil.getDateFromString("January 27, 2036", DATE_FORMAT), "Yin Wood ", "Rabbit"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 28, 2036", DATE_FORMAT), DateUtil.getDateFromString("February 14, 2037", DATE_FORMAT), "Yang Fire ", "Dragon"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 15, 2037", DATE_FORMAT), DateUtil.getDateFromString("February 3, 2038", DATE_FORMAT), "Yin Fire ", "Snake"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 4, 2038", DATE_FORMAT), DateUtil.getDateFromString("January 23, 2039", DATE_FORMAT), "Yang Earth ", "Horse"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 24, 2039", DATE_FORMAT), DateUtil.getDateFromString("February 11, 2040", DATE_FORMAT), "Yin Earth ", "Goat"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 12, 2040", DATE_FORMAT), DateUtil.getDateFromString("January 31, 2041", DATE_FORMAT), "Yang Metal ", "Monkey"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 1, 2041", DATE_FORMAT), DateUtil.getDateFromString("January 21, 2042", DATE_FORMAT), "Yin Metal ", "Rooster"));
		data.add(new ChineseNewYear(DateUtil.getDateFromString("January 22, 2042", DATE_FORMAT), DateUtil.getDateFromString("February 9, 2043", DATE_FORMAT), "Yang Water ", "Dog"));
		// Last row, with start year 2043, equal to MAX_YEAR. Its end date in January 2044 is the
		// latest date getZodiacInfo can match.
		data.add(new ChineseNewYear(DateUtil.getDateFromString("February 10, 2043", DATE_FORMAT), DateUtil.getDateFromString("January 29, 2044", DATE_FORMAT), "Yin Water ", "Pig"));
	}

	// Returns the Chinese year containing the date, or null when the date lies outside the table.
	public static ChineseNewYear getZodiacInfo(Date date) {
		// Scans all rows in date order and returns the first row whose range contains the date. No
		// two ranges share a day, so the order only changes how many of the 120 rows are checked.
		for (ChineseNewYear newYear : data) {
			// The containment test, including how the begin and end dates are treated, is left to
			// DateUtil.isDateBetween. The row bounds are passed first and the queried date last.
			if (DateUtil.isDateBetween(newYear.getBeginDate(), newYear.getEndDate(), date)) {
				// Returns the row object held in the table itself, so every lookup landing in the
				// same year gets back the same instance. Any state a caller changes on it is
				// visible to later lookups.
				return newYear;
			}
		}
		// Reached for dates before February 5, 1924 or after January 29, 2044. For example, a date
		// in March 2044 checks all 120 rows and falls through to here.
		return null;
	}

	/**
	 * Returns the animal compatibility for the Rat
	 * 
	 * @return AnimalCompatibility
	 */
	public static AnimalCompatibility getRatCompatibility() {
		// Each call builds a new object, so no two callers share an instance. The twelve animals
		// are split across the three tiers with each placed exactly once: here 3 best, 6 good and
		// 3 no matches. The animal itself sits in the good tier, as it does in every method of
		// this class.
		AnimalCompatibility animal = new AnimalCompatibility();
		// Best Matches	
		animal.addBestMatch("Ox");
		// The tiers are mutual across methods: Ox, Dragon and Monkey each list Rat as a best match
		// too. Changing one pairing therefore means changing the partner method as well.
		animal.addBestMatch("Dragon");
		animal.addBestMatch("Monkey");
		// Good Matches
		animal.addMatch("Dog");
		animal.addMatch("Rat");
		animal.addMatch("Goat");
		animal.addMatch("Snake");
		animal.addMatch("Pig");
		animal.addMatch("Tiger");
		// No Matches
		animal.addNoMatch("Horse");
		// Horse, Rabbit and Rooster likewise put Rat in their no-match tiers; every no-match pair
		// in this class appears in both partners' methods.
		animal.addNoMatch("Rabbit");
		animal.addNoMatch("Rooster");
		return animal;
	}

	/**
	 * Returns the animal compatibility for the Ox
	 * 
	 * @return AnimalCompatibility
	 */
	public static AnimalCompatibility getOxCompatibility() {
		// 4 best, 5 good and 3 no matches, twelve in all. Every name is one of the twelve animal
		// strings, spelled exactly as in the table rows.
		AnimalCompatibility animal = new AnimalCompatibility();
		// Best Matches	
		animal.addBestMatch("Rat");
		animal.addBestMatch("Rooster");
		animal.addBestMatch("Pig");
		animal.addBestMatch("Snake");
		// Good Matches
		animal.addMatch("Ox");
		animal.addMatch("Tiger");
		animal.addMatch("Monkey");
		animal.addMatch("Dragon");
		animal.addMatch("Rabbit");
		// No Matches
		animal.addNoMatch("Horse");
		// Goat and Dog list Ox as a no match as well, so each pair stays consistent from either
		// side.
		animal.addNoMatch("Goat");
		animal.addNoMatch("Dog");
		return animal;
	}

	/**
	 * Returns the animal compatibility for the Tiger.
	 * 
	 * @return AnimalCompatibility
	 */
	public static AnimalCompatibility getTigerCompatibility() {
		// 5 best, 6 good and 1 no match. Monkey is the only exclusion, and getMonkeyCompatibility
		// in turn excludes only Tiger.
		AnimalCompatibility animal = new AnimalCompatibility();
		// Best Matches	
		animal.addBestMatch("Pig");
		animal.addBestMatch("Dog");
		animal.addBestMatch("Rabbit");
		animal.addBestMatch("Horse");
		// Rooster also names Tiger among its best matches, keeping the best tier mutual.
		animal.addBestMatch("Rooster");
		// Good Matches
		animal.addMatch("Goat");
		animal.addMatch("Rat");
		animal.addMatch("Ox");
		animal.addMatch("Tiger");
		animal.addMatch("Dragon");
		animal.addMatch("Snake");
		// No Matches
		animal.addNoMatch("Monkey");
		return animal;
	}

	/**
	 * Returns the animal compatibility for the Rabbit.
	 * 
	 * @return AnimalCompatibility
	 */
	public static AnimalCompatibility getRabbitCompatibility() {
		// 4 best, 6 good and 2 no matches; Pig, Dog, Tiger and Goat each name Rabbit as best in
		// their own methods.
		AnimalCompatibility animal = new AnimalCompatibility();
		// Best Matches	
		animal.addBestMatch("Pig");
		animal.addBestMatch("Dog");
		animal.addBestMatch("Tiger");
		animal.addBestMatch("Goat");
		// Good Matches
		animal.addMatch("Snake");
		animal.addMatch("Monkey");
		animal.addMatch("Ox");
		animal.addMatch("Horse");
		animal.addMatch("Dragon");
		animal.addMatch("Rabbit");
		// No Matches
		animal.addNoMatch("Rooster");
		// Rat is a no match here, and Rabbit is a no match in getRatCompatibility; Rooster and
		// Rabbit exclude each other in the same way.
		animal.addNoMatch("Rat");
		return animal;
	}

	/**
	 * Returns the animal compatibility for the Horse.
	 * 
	 * @return AnimalCompatibility
	 */
	public static AnimalCompatibility getHorseCompatibility() {
		// 3 best, 7 good and 2 no matches; Dog, Tiger and Goat all list Horse as best in their own
		// methods.
		AnimalCompatibility animal = new AnimalCompatibility();
		// Best Matches	
		animal.addBestMatch("Dog");
		animal.addBestMatch("Tiger");
		animal.addBestMatch("Goat");
		// Good Matches
		animal.addMatch("Dragon");
		animal.addMatch("Monkey");
		animal.addMatch("Rooster");
		animal.addMatch("Pig");
		animal.addMatch("Rabbit");
		animal.addMatch("Snake");
		animal.addMatch("Horse");
		// No Matches
		animal.addNoMatch("Rat");
		// Ox excludes Horse too, as does Rat, so both no-match pairs are mutual.
		animal.addNoMatch("Ox");
		return animal;
	}

	/**
	 * Returns the animal compatibility for the Dragon.
	 * 
	 * @return AnimalCompatibility
	 */
	public static AnimalCompatibility getDragonCompatibility() {
		// 5 best, 6 good and 1 no match; Dog is the only exclusion, and getDogCompatibility
		// excludes Dragon in return.
		AnimalCompatibility animal = new AnimalCompatibility();
		// Best Matches	
		animal.addBestMatch("Rooster");
		animal.addBestMatch("Monkey");
		animal.addBestMatch("Rat");
		animal.addBestMatch("Goat");
		// Snake, Rooster, Monkey, Goat and Rat each name Dragon as best too.
		animal.addBestMatch("Snake");
		// Good Matches
		animal.addMatch("Tiger");
		animal.addMatch("Pig");
		animal.addMatch("Ox");
		animal.addMatch("Rabbit");
		animal.addMatch("Horse");
		animal.addMatch("Dragon");
		// No Matches
		animal.addNoMatch("Dog");
		return animal;
	}

	/**
	 * Returns the animal compatibility for the Snake.
	 * 
	 * @return AnimalCompatibility
	 */
	public static AnimalCompatibility getSnakeCompatibility() {
		// 4 best, 7 good and 1 no match; Pig is the only exclusion, and Pig excludes only Snake.
		AnimalCompatibility animal = new AnimalCompatibility();
		// Best Matches	
		animal.addBestMatch("Rooster");
		animal.addBestMatch("Monkey");
		animal.addBestMatch("Ox");
		animal.addBestMatch("Dragon");
		// Good Matches
		animal.addMatch("Rabbit");
		animal.addMatch("Horse");
		animal.addMatch("Tiger");
		animal.addMatch("Goat");
		animal.addMatch("Snake");
		animal.addMatch("Dog");
		// Rat is good here, and Snake is good in getRatCompatibility, so the good tier is mutual
		// as well.
		animal.addMatch("Rat");
		// No Matches
		animal.addNoMatch("Pig");
		return animal;
	}

	/**
	 * Returns the animal compatibility for the Goat.
	 * 
	 * @return AnimalCompatibility
	 */
	public static AnimalCompatibility getGoatCompatibility() {
		// 4 best, 7 good and 1 no match. Ox is the only exclusion, matching Goat's place in the Ox
		// no-match tier.
		AnimalCompatibility animal = new AnimalCompatibility();
		// Best Matches	
		animal.addBestMatch("Horse");
		animal.addBestMatch("Rabbit");
		animal.addBestMatch("Pig");
		animal.addBestMatch("Dragon");
		// Good Matches
		animal.addMatch("Monkey");
		animal.addMatch("Goat");
		animal.addMatch("Snake");
		animal.addMatch("Rooster");
		animal.addMatch("Rat");
		animal.addMatch("Dog");
		animal.addMatch("Tiger");
		// No Matches
		animal.addNoMatch("Ox");
		return animal;
	}

	/**
	 * Returns the animal compatibility for the Monkey.
	 * 
	 * @return AnimalCompatibility
	 */
	public static AnimalCompatibility getMonkeyCompatibility() {
		// 3 best, 8 good and 1 no match; this is the largest good tier of any method here.
		AnimalCompatibility animal = new AnimalCompatibility();
		// Best Matches	
		animal.addBestMatch("Snake");
		animal.addBestMatch("Rat");
		animal.addBestMatch("Dragon");
		// Good Matches
		animal.addMatch("Horse");
		animal.addMatch("Goat");
		animal.addMatch("Ox");
		animal.addMatch("Rooster");
		animal.addMatch("Pig");
		animal.addMatch("Dog");
		animal.addMatch("Monkey");
		animal.addMatch("Rabbit");
		// No Matches
		animal.addNoMatch("Tiger");
		return animal;
	}

	/**
	 * Returns the animal compatibility for the Rooster.
	 * 
	 * @return AnimalCompatibility
	 */
	public static AnimalCompatibility getRoosterCompatibility() {
		// 5 best, 5 good and 2 no matches; Tiger, Ox, Dragon, Pig and Snake all name Rooster as
		// best in return.
		AnimalCompatibility animal = new AnimalCompatibility();
		// Best Matches	
		animal.addBestMatch("Tiger");
		animal.addBestMatch("Ox");
		animal.addBestMatch("Dragon");
		animal.addBestMatch("Pig");
		animal.addBestMatch("Snake");
		// Good Matches
		animal.addMatch("Dog");
		animal.addMatch("Goat");
		animal.addMatch("Monkey");
		animal.addMatch("Horse");
		animal.addMatch("Rooster");
		// No Matches
		animal.addNoMatch("Rabbit");
		animal.addNoMatch("Rat");
		return animal;
	}

	/**
	 * Returns the animal compatibility for the Dog.
	 * 
	 * @return AnimalCompatibility
	 */
	public static AnimalCompatibility getDogCompatibility() {
		// 4 best, 6 good and 2 no matches. Dragon and Ox, the exclusions here, exclude Dog in
		// their own methods.
		AnimalCompatibility animal = new AnimalCompatibility();
		// Best Matches	
		animal.addBestMatch("Rabbit");
		animal.addBestMatch("Tiger");
		animal.addBestMatch("Horse");
		animal.addBestMatch("Pig");
		// Good Matches
		animal.addMatch("Rat");
		animal.addMatch("Snake");
		animal.addMatch("Dog");
		animal.addMatch("Goat");
		animal.addMatch("Monkey");
		animal.addMatch("Rooster");
		// No Matches
		animal.addNoMatch("Dragon");
		animal.addNoMatch("Ox");
		return animal;
	}

	/**
	 * Returns the animal compatibility for the Pig.
	 * 
	 * @return AnimalCompatibility
	 */
	public static AnimalCompatibility getPigCompatibility() {
		// 6 best, the largest best tier here, plus 5 good and 1 no match. All six best partners
		// name Pig as best in return.
		AnimalCompatibility animal = new AnimalCompatibility();
		// Best Matches	
		animal.addBestMatch("Rabbit");
		animal.addBestMatch("Tiger");
		animal.addBestMatch("Rooster");
		animal.addBestMatch("Goat");
		animal.addBestMatch("Ox");
		animal.addBestMatch("Dog");
		// Good Matches
		animal.addMatch("Pig");
		animal.addMatch("Monkey");
		animal.addMatch("Dragon");
		animal.addMatch("Rat");
		animal.addMatch("Horse");
		// No Matches
		animal.addNoMatch("Snake");
		return animal;
	}

	/**
	 * True for years 1924 through 2043 inclusive, the 120 start years of the table rows. For
	 * example, 2043 passes and 2044 fails, though dates in January 2044 still resolve through the
	 * 2043 row. Only the constant bounds are checked; the table is not consulted.
	 */
	public static boolean isYearValid(int year) {
		return year >= MIN_YEAR && year <= MAX_YEAR;
	}
	
}
