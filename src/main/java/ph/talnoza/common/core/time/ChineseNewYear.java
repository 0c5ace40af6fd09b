/*
 * Holds one Chinese year as values set once in the constructor: its first and last dates, its
 * element and its animal. The getters expose the two dates, so a date can be tested against the
 * range, and the animal, to read once a range matches.
 */
package ph.talnoza.common.core.time;

import java.util.Date;

/**
 * One row of ChineseZodiac's table: the first and last day of a Chinese year, its element and its
 * animal.
 */
public class ChineseNewYear {
    private Date beginDate;
    private Date endDate;
    private String element;
    private String animal;

    public ChineseNewYear(Date beginDate, Date endDate, String element, String animal) {
        this.beginDate = beginDate;
        this.endDate = endDate;
        this.element = element;
        this.animal = animal;
    }

    public Date getBeginDate() {
        return beginDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getAnimal() {
        return animal;
    }
}
