/*
 * Gives display text for each token kind, indexed by kind number: entry 0 is end of input, quoted
 * entries are literal text and angle-bracketed entries name token classes. ParseException uses it
 * to print the expected and encountered tokens.
 */
package at.valtano.weatherinfo.metar;

public interface MetarParserConstants {

  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "<TIME_STAMP>",
    "<TIME_STAMP_CODE>",
    "<ICAO>",
    "<TYPE>",
    "<WIND_DIRECTION_SPEED>",
    "<WIND_GUST>",
    "<WIND_UNIT>",
    "<WIND_VAR>",
    "<VISIBILITY>",
    "<VISIBILITY_DIR>",
    "<RUNWAY_DETAILED>",
    "<RUNWAY_AVG>",
    "<CLOUDS>",
    "<CUMULUS_CLOUDS>",
    "<TEMPERATURE>",
    "<ATMOSPHERIC_PRESSURE>",
    "\"WS \"",
    "<WIND_RUNWAY>",
    "<TREND>",
    "<FROM>",
    "<UNTIL>",
    "<AT>",
    "<RECENT_WEATHER>",
    "\"NSW\"",
    "<WEATHER_INTENSITY>",
    "<WEATHER_DATA>",
    "<TWO_CHAR_SEQ>",
    "<THREE_CHAR_SEQ>",
    "<FOUR_CHAR_SEQ>",
    "\"_\"",
  };

}
