/*
 * Checks that SunTimes turns a point and a zone id into sunrise and sunset texts, as "HH:mm" in
 * that zone, for the day of a given calendar.
 */
package at.valtano.weatherinfo.data.sun;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

public class SunTimesTest {

    @Test
    public void computesSunriseAndSunsetInLocalTime() {
        SunTimes graz = new SunTimes(new GeoPoint("46.99", "15.44"), "Europe/Vienna");
        // The calendar is in UTC at noon, but the expected times are Vienna local times, so
        // SunTimes must convert between the two zones.
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        day.set(2026, Calendar.DECEMBER, 13, 12, 0);
        assertEquals("07:35", graz.getSunrise(day));
        assertEquals("16:09", graz.getSunset(day));
        // summer time
        day.set(2026, Calendar.JUNE, 21, 12, 0);
        assertEquals("05:03", graz.getSunrise(day));
        assertEquals("20:57", graz.getSunset(day));
    }
}
