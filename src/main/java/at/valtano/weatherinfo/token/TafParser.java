/*
 * Walks the token stream with one token of lookahead: next peeks at the kind of the coming token
 * without consuming it, and expect consumes it only when it has the wanted kind, else throws
 * ParseException. parseReport fixes the order of the required groups and shares the wind,
 * visibility/weather and cloud helpers with parseChange, which fills one TrendText per change
 * group until the token manager yields kind 0. Numbers are cut from fixed two-digit positions of
 * each group.
 */
package at.valtano.weatherinfo.token;

import at.valtano.weatherinfo.metar.CharStream;
import at.valtano.weatherinfo.metar.MetarToken;
import at.valtano.weatherinfo.metar.ParseException;
import at.valtano.weatherinfo.report.parts.CloudReport;
import at.valtano.weatherinfo.report.parts.Remark;
import at.valtano.weatherinfo.report.parts.Temperature;
import at.valtano.weatherinfo.report.parts.Visibility;
import at.valtano.weatherinfo.report.parts.WeatherDetails;
import at.valtano.weatherinfo.text.ForecastReport;
import at.valtano.weatherinfo.text.TrendText;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * Recursive-descent parser for one TAF report as the server delivers it: a time stamp line, then
 * the report with its base forecast, TX/TN temperatures and change groups (TEMPO, BECMG, PROBnn,
 * FM), each of which becomes a TrendText remark.
 */
public final class TafParser {
    /** Display names of the token kinds of TafTokenManager, indexed by kind. */
    static final String[] tokenImage = {"<EOF>", "\" \"", "\"\\t\"", "\"\\n\"", "\"\\r\"",
            "\"TAF \"", "<AMD_COR>", "<ICAO>", "<TIME_STAMP>", "<TIME_STAMP_CODE>", "<VALIDITY>",
            "<FROM>", "<12>", "<13>", "<WIND_DIRECTION_SPEED>", "<WIND_GUST>", "<WIND_UNIT>",
            "<WIND_VAR>", "<VISIBILITY>", "<VISIBILITY_DIR>", "<CLOUDS>", "<CUMULUS_CLOUDS>",
            "\"NSW\"", "<WEATHER_INTENSITY>", "<WEATHER_DATA>", "<MAX_TEMPERATURE>",
            "<MIN_TEMPERATURE>", "<TREND>", "<PROBABILITY>", "<29>", "<30>", "<31>", "\"_\""};

    private final TokenManager tokenManager;
    /**
     * The last consumed token; its next field holds the lookahead, so this empty starting token
     * lets the first next call work.
     */
    private MetarToken token = new MetarToken();

    public TafParser(InputStream stream) throws UnsupportedEncodingException {
        tokenManager = new TafTokenManager(new CharStream(stream, (byte) 0));
    }

    public ForecastReport parseReport() throws ParseException {
        ForecastReport report = new ForecastReport();
        // Kind 8, the time stamp line, is checked but not kept; kind 5 is the TAF keyword.
        expect(8);
        expect(5);
        report.setReportType(token.image.trim());
        if (next() == 6) {
            report.setCorrection(expect(6));
        }
        report.setStation(expect(7));
        // E.g. 131100Z gives day 13, hour 11, minute 0.
        String issued = expect(9);
        report.setDate(number(issued, 0), number(issued, 2), number(issued, 4));
        // E.g. 1312/1418 runs from day 13 hour 12 to day 14 hour 18; positions 5 and 7 skip the
        // slash.
        String validity = expect(10);
        report.setFromTime(number(validity, 0), number(validity, 2));
        report.setToTime(number(validity, 5), number(validity, 7));
        if (next() == 14) {
            parseWind(report.getWind());
        }
        parseDetails(report.getWeatherDetails());
        if (next() == 20) {
            parseClouds(report.getClouds());
        }
        // TX and TN are both required, in this order; a report lacking either fails here.
        parseTemperature(expect(25), report.getMaxTemperature());
        parseTemperature(expect(26), report.getMinTemperature());
        while (next() != 0) {
            report.getRemarks().add(parseChange());
        }
        return report;
    }

    /** A TEMPO, BECMG, PROBnn or FM group with the conditions it announces. */
    private Remark parseChange() throws ParseException {
        Remark change = new TrendText();
        switch (next()) {
            case 11:
                // From this time on the conditions change at once.
                String from = expect(11);
                change.setTrendText("BECMG");
                // E.g. FM131400: positions 2, 4 and 6 give day 13, hour 14, minute 0, stored under
                // the BECMG text.
                change.setFrom(number(from, 2), number(from, 4), number(from, 6));
                break;
            case 28:
                change.setTrendText("PROB");
                change.setProbability(number(expect(28), 4));
                if (next() != 27) {
                    break;
                }
            // Reached directly, or by falling through from PROB when a trend token follows, e.g.
            // PROB30 TEMPO, in which case the trend text replaces PROB; any other token fails
            // here.
            default:
                change.setTrendText(expect(27));
        }
        if (next() == 10) {
            String period = expect(10);
            change.setFrom(number(period, 0), number(period, 2), 0);
            change.setUntil(number(period, 5), number(period, 7), 0);
        }
        if (next() == 14) {
            parseWind(change.getWind());
            // Each finish call runs only when its part was present; parseDetails answers that for
            // visibility and weather.
            change.finishWind();
        }
        if (parseDetails(change.getWeatherDetails())) {
            change.finishDetails();
        }
        if (next() == 20) {
            parseClouds(change.getClouds());
            change.finishClouds();
        }
        return change;
    }

    private void parseWind(Visibility wind) throws ParseException {
        String group = expect(14);
        // E.g. 24012 gives direction 240 and speed 12; VRB03 gives VRB and 03.
        wind.setWindDirection(group.substring(0, 3));
        wind.setWindSpeed(group.substring(3));
        if (next() == 15) {
            // Drops the leading G, so G25 stores 25.
            wind.setWindGust(expect(15).substring(1));
        }
        wind.setWindUnit(expect(16));
        if (next() == 17) {
            // E.g. 200V270 gives the range 200 to 270.
            String[] range = expect(17).split("V");
            wind.setWindVariableFrom(range[0]);
            wind.setWindVariableTo(range[1]);
        }
    }

    /** Reads visibilities and weather groups; answers whether there was any. */
    private boolean parseDetails(WeatherDetails details) throws ParseException {
        boolean found = false;
        while (next() == 18) {
            details.getVisibilities().add(expect(18));
            if (next() == 19) {
                details.getVisibilityLocations().add(expect(19));
            }
            found = true;
        }
        // Repeated next calls consume nothing, since the peeked token is kept until expect takes
        // it.
        while (next() == 22 || next() == 23 || next() == 24) {
            if (next() == 22) {
                details.setWeatherCode(expect(22));
            } else {
                String intensity = next() == 23 ? expect(23) : null;
                details.parseWeather(intensity, expect(24));
            }
            found = true;
        }
        return found;
    }

    private void parseClouds(CloudReport clouds) throws ParseException {
        while (next() == 20) {
            String layer = expect(20);
            String height = null;
            // A vertical visibility such as VV002 and a six-character layer such as BKN030 are
            // keyed by the whole group with height 002 or 030; any other group goes to addLayer
            // and leaves the height null.
            if (layer.startsWith("VV")) {
                height = layer.substring(2);
                clouds.getCloudLayers().put(layer, height);
            } else if (layer.length() == 6) {
                height = layer.substring(3);
                clouds.getCloudLayers().put(layer, height);
            } else {
                clouds.addLayer(layer);
            }
            if (next() == 21) {
                // A cumulus type right after a layer gets that layer's height, which is null for
                // groups handed to addLayer.
                clouds.addCumulus(expect(21), height);
            }
        }
    }

    /** Reads TXnn/DDHHZ or TNMnn/DDHHZ. */
    private static void parseTemperature(String group, Temperature temperature) {
        // E.g. TX15/1314Z splits into 15 and 1314Z, giving 15 at day 13 hour 14; TNM02/1405Z gives
        // -2, since M becomes a minus sign.
        String[] parts = group.substring(2).split("/");
        temperature.setValue(Integer.parseInt(parts[0].replace('M', '-')));
        temperature.setTime(number(parts[1], 0), number(parts[1], 2));
    }

    private static int number(String text, int start) {
        // A non-digit here throws NumberFormatException, not ParseException, so callers must
        // handle both.
        return Integer.parseInt(text.substring(start, start + 2));
    }

    private int next() {
        // Fetched once and cached, so peeking repeatedly never skips a token.
        if (token.next == null) {
            token.next = tokenManager.getNextToken();
        }
        return token.next.kind;
    }

    /** Consumes the next token if it has the given kind and returns its text. */
    private String expect(int kind) throws ParseException {
        if (next() != kind) {
            // The error names the last consumed token and the single expected kind, labelled
            // through tokenImage.
            throw new ParseException(token, new int[][]{{kind}}, tokenImage);
        }
        token = token.next;
        return token.image;
    }
}
