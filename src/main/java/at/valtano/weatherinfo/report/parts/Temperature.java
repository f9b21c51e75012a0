package at.valtano.weatherinfo.report.parts;

import java.util.Date;

/**
 * A forecast temperature in degrees Celsius and the time it is expected at.
 */
public class Temperature {
    private int value;
    private Date time;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public Date getTime() {
        return time;
    }

    /** Sets the time to the given day of this month and hour, in UTC. */
    public void setTime(int day, int hour) {
        // The minute is always zero. A day of -1 keeps the current day, as in Remark.utcTime.
        this.time = Remark.utcTime(day, hour, 0);
    }
}
