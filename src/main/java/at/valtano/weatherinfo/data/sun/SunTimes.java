package at.valtano.weatherinfo.data.sun;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Sunrise and sunset at a place, in the local time of a zone, by the sunrise equation of the
 * Almanac for Computers (about a minute off; the sun's centre 50' below the horizon).
 */
public final class SunTimes {
    private static final double ZENITH = 90.833;

    private final GeoPoint point;
    private final TimeZone zone;

    public SunTimes(GeoPoint point, String zoneId) {
        this.point = point;
        // An unknown zone id gives GMT, with no error.
        this.zone = TimeZone.getTimeZone(zoneId);
    }

    /** Sunrise on the day of the calendar, as HH:mm. */
    public String getSunrise(Calendar day) {
        return compute(day, true);
    }

    /** Sunset on the day of the calendar, as HH:mm. */
    public String getSunset(Calendar day) {
        return compute(day, false);
    }

    private String compute(Calendar day, boolean rising) {
        Calendar local = Calendar.getInstance(zone);
        local.setTimeInMillis(day.getTimeInMillis());
        // Fifteen degrees of longitude make one hour, e.g. 15°E gives 1.0.
        double lngHour = point.longitude / 15;
        // Approximate time as a day-of-year fraction, from 6h local for sunrise or 18h for sunset.
        // E.g. day 172 at 15°E: 172 + (6 - 1) / 24 = 172.208.
        double t = local.get(Calendar.DAY_OF_YEAR) + ((rising ? 6 : 18) - lngHour) / 24;
        // the sun's mean anomaly and true longitude
        double m = 0.9856 * t - 3.289;
        double l = normalize(m + 1.916 * sin(m) + 0.020 * sin(2 * m) + 282.634, 360);
        // right ascension, in the same quadrant as l, in hours
        double ra = normalize(Math.toDegrees(Math.atan(0.91764 * Math.tan(Math.toRadians(l)))), 360);
        ra = (ra + Math.floor(l / 90) * 90 - Math.floor(ra / 90) * 90) / 15;
        double sinDec = 0.39782 * sin(l);
        double cosDec = Math.cos(Math.asin(sinDec));
        // A value above 1 means the sun does not rise that day, and below -1 that it does not set.
        double cosH = (cos(ZENITH) - sinDec * sin(point.latitude)) / (cosDec * cos(point.latitude));
        double h = Math.toDegrees(Math.acos(cosH));
        // Sunrise takes the hour angle east of the meridian, hence 360 - h.
        h = (rising ? 360 - h : h) / 15;
        double universal = normalize(h + ra - 0.06571 * t - 6.622 - lngHour, 24);
        // The zone offset at that instant, so daylight saving is included.
        double hours = normalize(universal + zone.getOffset(local.getTimeInMillis()) / 3600000.0, 24);
        // The modulo turns a rounded 1440 minutes (e.g. 23:59.7) into 00:00.
        int minutes = (int) Math.round(hours * 60) % (24 * 60);
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private static double normalize(double value, double range) {
        // Plain % keeps the sign, so the range is added back: -30 in 360 gives 330.
        return ((value % range) + range) % range;
    }

    private static double sin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    private static double cos(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }
}
