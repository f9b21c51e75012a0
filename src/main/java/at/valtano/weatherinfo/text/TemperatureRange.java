/*
 * Formats a temperature with the day of the month and the time it occurs, in German; the text ends
 * in ", " so the next phrase or a closing full stop can follow.
 */
package at.valtano.weatherinfo.text;

import at.valtano.weatherinfo.report.parts.Temperature;

import java.text.SimpleDateFormat;

public final class TemperatureRange extends Temperature {

    public static final SimpleDateFormat timeFormat =
            new SimpleDateFormat("HH:mm");

    @Override
    public String toString() {
        return "innerhalb des Gültigkeitszeitraumes " + this.getValue() + "°C "
                + "am " + this.getTime().getDate() + ". des Monats"
                + " gegen " + timeFormat.format(this.getTime()) + " Uhr, ";
    }

}
