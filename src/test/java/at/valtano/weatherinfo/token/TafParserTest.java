package at.valtano.weatherinfo.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import at.valtano.weatherinfo.metar.ParseException;
import at.valtano.weatherinfo.text.ForecastReport;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TafParserTest {

    static ForecastReport parse(String report) throws Exception {
        return new TafParser(new ByteArrayInputStream(
                ("2026/12/13 05:00\n" + report).getBytes(StandardCharsets.UTF_8))).parseReport();
    }

    /**
     * Gives the UTC day of month and hour without leading zeros: a validity start of 1306 gives
     * "13 6".
     */
    private static String dayAndHour(Date date) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_MONTH) + " " + cal.get(Calendar.HOUR_OF_DAY);
    }

    @Test
    public void decodesForecastWithTemperaturesAndChangeGroups() throws Exception {
        ForecastReport forecast = parse("TAF AMD LOWG 130500Z 1306/1406 32008KT 9999 FEW030"
                + " TX06/1313Z TNM01/1406Z TEMPO 1308/1312 4000 -SHRA BKN020 PROB30 TEMPO 1318/1322 VRB03KT"
                + " FM140200 27010MPS NSW OVC050 PROB40 1403/1406 0500 FG");

        // TX and TN become the maximum and minimum with day and hour, and TNM01 gives -1°C. PROB30
        // TEMPO adds "zu 30%" to a temporary change, and FM140200 gives a sudden change from the
        // 14th at 02:00. PROB40 without TEMPO is set apart by two newlines as a probable change.
        assertEquals("Wind mit durchschnittlich <b>8 kn</b> aus <b>320°</b>, Sichtweite mehr als <b>10 km</b>,"
                + " ein wenig bewölkt in <b>3000 ft</b>, Temperaturmaximum innerhalb des Gültigkeitszeitraumes"
                + " 6°C am 13. des Monats gegen 13:00 Uhr, Temperaturminimum innerhalb des"
                + " Gültigkeitszeitraumes -1°C am 14. des Monats gegen 06:00 Uhr.<br/><br/>Zwischen dem 13. des"
                + " Monats 08:00 Uhr und dem 13. des Monats 12:00 Uhr ist mit folgenden <b>vorübergehenden"
                + " Änderungen</b> des Grundzustands zu rechnen: vorherrschende Sichtweite ist <b>4000 m</b>,"
                + " leichte(r) schauerartiger Regen, durchbrochene Bewölkung in <b>2000 ft</b> <br/><br/>Zwischen"
                + " dem 13. des Monats 18:00 Uhr und dem 13. des Monats 22:00 Uhr ist zu <b>30%</b> mit folgenden"
                + " <b>vorübergehenden Änderungen</b> des Grundzustands zu rechnen: <b>Variabler </b>Wind mit"
                + " durchschnittlich <b>3 kn</b> <br/><br/>Vom 14. des Monats 02:00 Uhr is mit folgenden"
                + " <b>plötzlichen Änderungen</b> zu rechnen: Wind mit durchschnittlich <b>10 m/s</b> aus"
                + " <b>270°</b>, kein signifikantes Wetter, bedeckt in <b>5000 ft</b> \n\nFolgende Änderungen"
                + " sind zu 40% wahrscheinlich: vorherrschende Sichtweite ist <b>500 m</b>, mäßige(r) Nebel ",
                forecast.toString());
        // The validity period 1306/1406 runs from the 13th at 06 to the 14th at 06, in UTC.
        assertEquals("13 6", dayAndHour(forecast.getFromTime()));
        assertEquals("14 6", dayAndHour(forecast.getToTime()));
        assertEquals("LOWG", forecast.getStation());
        // AMD in the header yields this text for an amended report.
        assertEquals("Inhaltlich geänderte Meldung", forecast.getCorrectionText());
    }

    @Test
    public void reportsAGroupThatIsNoChangeAndAMissingMinimum() throws Exception {
        try {
            // XYZ after the TN group is no change group. It starts at column 71, since
            // "TNM01/1406Z " takes columns 59-70.
            parse("TAF LOWG 130500Z 1306/1406 32008KT 9999 FEW030 TX06/1313Z TNM01/1406Z XYZ");
            fail();
        } catch (ParseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("\"XYZ \"\" at line 2, column 71."));
        }
        try {
            // A TX group must be followed by a TN group. Here TEMPO stands where the minimum is
            // expected, at column 59 right after "TX06/1313Z ".
            parse("TAF LOWG 130500Z 1306/1406 32008KT 9999 FEW030 TX06/1313Z TEMPO 1308/1312 4000");
            fail();
        } catch (ParseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("\"TEMPO \"\" at line 2, column 59."));
        }
    }
}
