package at.valtano.weatherinfo.metar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import at.valtano.weatherinfo.text.WeatherReport;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

public class MetarParserTest {

    static WeatherReport parse(String report) throws ParseException {
        return new MetarParser(new ByteArrayInputStream(
                ("2026/12/13 13:50\n" + report).getBytes(StandardCharsets.UTF_8))).parseReport();
    }

    @Test
    public void decodesReportAndTrendsIntoGermanText() throws Exception {
        WeatherReport report = parse("LOWG 131350Z AUTO 32012G25KT 290V350 9999 -SHRA FEW030CB SCT050"
                + " 05/M02 Q1018 RERA TEMPO FM1400 TL1600 4000 +TSRA BKN015 NOSIG");

        // a trend's day is today's, as the report gives none
        int today = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.DAY_OF_MONTH);
        // The expected text follows a fixed order, not the order of the report: wind, visibility,
        // weather, temperature and dew point, pressure, recent weather, clouds, then Cumulonimbus.
        // M02 becomes -02. The TEMPO trend follows after two HTML breaks, and NOSIG after two
        // newlines.
        assertEquals("<b>Böhiger</b> Wind mit durchschnittlich <b>12 kn</b> mit <b>Windspitzen bis 25</b> kn"
                + " schwenkend von <b>290°</b> bis <b>350°</b>, Sichtweite mehr als <b>10 km</b>,"
                + " leichte(r) schauerartiger Regen, Lufttemperatur <b>05°C</b> mit Taupunkt bei <b>-02°C</b>,"
                + " barometrischer Luftdruck <b>1018 hPa</b>, vor kurzem noch Regen, ein wenig bewölkt in"
                + " <b>3000 ft</b>, aufgelockert bewölkt in <b>5000 ft</b>, Cumulonimbus-Wolken auf <b>3000 ft</b>."
                + "<br/><br/>Zwischen dem " + today + ". des Monats 14:00 Uhr und dem " + today
                + ". des Monats 16:00 Uhr ist mit folgenden <b>vorübergehenden Änderungen</b> des Grundzustands"
                + " zu rechnen: vorherrschende Sichtweite ist <b>4000 m</b>, starke(r) gewitterartiger Regen,"
                + " durchbrochene Bewölkung in <b>1500 ft</b> "
                + "\n\nKeine signifikanten Wetteränderungen in naher Zukunft.", report.toString());
        // With AUTO in the report, the correction text says the report was made automatically.
        assertEquals("Automatisch erstellte Meldung", report.getCorrectionText());
        assertEquals("LOWG", report.getStation());
    }

    @Test
    public void keepsTheUnitOfGustsAndEachLayerOfTheSameAmount() throws Exception {
        String text = parse("LOWG 131350Z 32005G15MPS 9999 BKN030 BKN080 05/M02 Q1018").toString();

        // With MPS, the gust keeps the same unit as the mean wind. Two BKN layers each get their
        // own phrase rather than being merged.
        assertTrue(text, text.contains("<b>5 m/s</b> mit <b>Windspitzen bis 15</b> m/s"));
        assertTrue(text, text.contains("durchbrochene Bewölkung in <b>3000 ft</b>, durchbrochene Bewölkung in <b>8000 ft</b>."));
    }

    @Test
    public void decodesSkyConditionsAndCorrection() throws Exception {
        WeatherReport report = parse("LOWG 131350Z COR VRB02KT CAVOK 01/M01 Q1031 BECMG AT1500 NSW NSC");

        assertEquals("<b>Variabler </b>Wind mit durchschnittlich <b>2 kn</b>, Bodensicht 10 km oder mehr,"
                + " keine Wolken unter 5000 ft bzw. unterhalb der Sektormindesthöhe, keine signifikanten"
                + " Wettererscheinungen, keine Gewitterwolken, Lufttemperatur <b>01°C</b> mit Taupunkt bei"
                + " <b>-01°C</b>, barometrischer Luftdruck <b>1031 hPa</b>.<br/><br/>Vom "
                + Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.DAY_OF_MONTH)
                + ". des Monats 15:00 Uhr is mit folgenden <b>plötzlichen Änderungen</b> zu rechnen:"
                + " kein signifikantes Wetter, keine nennenswerte Bewölkung unter 5000 ft", report.toString());
        // COR gives the corrected form of the text; a report with neither AUTO nor COR gives null.
        assertEquals("Automatisch erstellte Meldung (korrigiert)", report.getCorrectionText());
        assertNull(parse("LOWG 131350Z 32005KT 9999 FEW030 05/M02 Q1018").getCorrectionText());
    }

    @Test
    public void reportsWhereTheTextGoesWrong() throws Exception {
        try {
            // The extra 9999 after Q1018 fits no group. It starts at column 47: "LOWG " takes
            // columns 1-5, and each later group plus its space follows, so Q1018 ends at column 45
            // and its space is column 46.
            parse("LOWG 131350Z 32005KT 9999 FEW030 05/M02 Q1018 9999");
            fail();
        } catch (ParseException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("\"9999 \"\" at line 2, column 47."));
        }
        try {
            // The § sign is no token at all, so the lexer throws TokenMgrError rather than
            // ParseException. It is at column 27, right after "9999 " in columns 22-26.
            parse("LOWG 131350Z 32005KT 9999 § FEW030");
            fail();
        } catch (TokenMgrError e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Lexical error at line 2, column 27."));
        }
    }
}
