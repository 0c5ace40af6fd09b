package ph.talnoza.common.core.time;

import java.util.Date;
import java.util.TimeZone;

/**
 * Holds two dates as given. The setters store the references without copying.
 */
public class DateDiff {
    private Date initialDate;
    private Date targetDate;

    public DateDiff() {}

    public DateDiff(Date initialDate, Date targetDate) {
        setInitialDate(initialDate);
        setTargetDate(targetDate);
    }

    public void setInitialDate(Date initialDate) {
        this.initialDate = initialDate;
    }

    public void setTargetDate(Date targetDate) {
        this.targetDate = targetDate;
    }

    /**
     * Whole days from the initial date to the target date, negative when the target comes first.
     * Each instant is moved by its own zone offset, so a daylight saving change costs no day.
     */
    public int getTotalDays() {
        TimeZone zone = TimeZone.getDefault();
        long initial = initialDate.getTime() + zone.getOffset(initialDate.getTime());
        long target = targetDate.getTime() + zone.getOffset(targetDate.getTime());
        return (int) ((target - initial) / (24L * 60 * 60 * 1000));
    }
}
