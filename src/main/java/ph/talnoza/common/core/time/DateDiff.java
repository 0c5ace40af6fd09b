package ph.talnoza.common.core.time;

import java.util.Date;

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

    public int getTotalDays() {
        return 0;
    }
}
