package at.valtano.weatherinfo.model;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import at.valtano.weatherinfo.config.AppConfig;
import at.valtano.weatherinfo.data.sun.GeoPoint;
import at.valtano.weatherinfo.data.sun.SunTimes;

/**
 * A {@link WeatherReport} parser for the WWO Weather API.<br>
 * Processes a <em>feed</em> formatted response for a weather request on a
 * specified location.
 *
 */
public final class WeatherParser {
	
	/** Formats the time for calculation. */
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		
	/**
	 * Parses the InputStream containing the XML data of a WWO feed and creates a {@link WeatherReport} containing a {@link CurrentCondition} object and a list of {@link DailyForecast}s.
	 * @param context 	the {@link Context} of the application.
	 * @param in 	the Java {@link InputStream} containing XML data from WWO.
	 * @return	a {@link WeatherReport} containing one {@link CurrentCondition} and a list of {@link DailyForecast}s depending on the forecast days.
	 * @throws IOException	if an error occurs reading the {@link InputStream}.
	 * @throws ParseException if a computed time of day cannot be parsed.
	 * @throws XmlPullParserException	if the stream does not contain WWO XML data.		
	 */
	public static WeatherReport parseWeather(final Context context, final InputStream in) throws IOException, ParseException, XmlPullParserException{
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		parser.setInput(in, null);
		// Moves to the root element, skipping the XML declaration and leading whitespace, so the
		// require below can check for "data".
		parser.nextTag();

		WeatherReport weatherReport = new WeatherReport();
		parser.require(XmlPullParser.START_TAG, null, "data");
		// The loop stops at the first end tag on this level, which is the closing data tag.
		while (parser.next() != XmlPullParser.END_TAG) {
			// Text and whitespace between elements are ignored.
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();

			if (name.equals("current_condition")) {
				CurrentCondition currentCondition = new CurrentCondition();
				currentCondition.setSunset(new SunTimes(new GeoPoint(AppConfig.getValue("WWOWeatherHelper.sunset_latitude"), AppConfig.getValue("WWOWeatherHelper.sunset_longitude")),"Europe/Vienna").getSunset(Calendar.getInstance()));
				parser.require(XmlPullParser.START_TAG, null, "current_condition");
				while (parser.next() != XmlPullParser.END_TAG) {
					if (parser.getEventType() != XmlPullParser.START_TAG) {					
						continue;
					}
					String tName = parser.getName();					
					if (tName.equals("observation_time")) {
						currentCondition.setObservationTime(readTextElement(parser, "observation_time"));
					} else if (tName.equals("temp_C")) {
						// Numeric fields throw NumberFormatException when the element is empty or
						// not an integer, and that ends the whole parse.
						currentCondition.setTempC(Integer.valueOf(readTextElement(parser,"temp_C")));
					} else if (tName.equals("temp_F")) {
						currentCondition.setTempF(Integer.valueOf(readTextElement(parser,"temp_F")));
					} else if (tName.equals("weatherCode")) {
						currentCondition.setWeatherCode(Integer.valueOf(readTextElement(parser,"weatherCode")));
					} else if (tName.equals("weatherIconUrl")) {
						currentCondition.setIconUrl(readTextElement(parser,"weatherIconUrl"));
					} else if (tName.equals("weatherDesc")) {
						currentCondition.setDescription(readTextElement(parser,"weatherDesc"));
					} else if (tName.equals("precipMM")) {
						currentCondition.setPrecipitation(Double.valueOf(readTextElement(parser,"precipMM")));
					} else if (tName.equals("windspeedMiles")) {
						currentCondition.setWindSpeedMiles(Integer.valueOf(readTextElement(parser,"windspeedMiles")));
					} else if (tName.equals("windspeedKmph")) {
						currentCondition.setWindSpeedKmph(Integer.valueOf(readTextElement(parser,"windspeedKmph")));
					} else if (tName.equals("winddirDegree")) {
						currentCondition.setWindDirDegree(Integer.valueOf(readTextElement(parser,"winddirDegree")));
					} else if (tName.equals("winddir16Point")) {
						currentCondition.setWindDir16Point(readTextElement(parser,"winddir16Point"));
					} else if (tName.equals("humidity")) {
						currentCondition.setHumidity(Integer.valueOf(readTextElement(parser, "humidity")));
					} else if (tName.equals("visibility")) {
						currentCondition.setVisibility(Integer.valueOf(readTextElement(parser, "visibility")));
					} else if (tName.equals("pressure")) {
						currentCondition.setPressure(Integer.valueOf(readTextElement(parser, "pressure")));
					} else if (tName.equals("cloudcover")) {
						currentCondition.setCloudCover(Integer.valueOf(readTextElement(parser, "cloudcover")));
					} else {
						skipElement(parser);
					}
				}
				// A second current_condition element would replace the first.
				weatherReport.setCurrentCondition(currentCondition);
			} else if (name.equals("weather")) {
				// forecasts
				List<DailyForecast> forecasts = weatherReport.getForecasts();
				// A new forecast is made for each weather element, and the list keeps the order in
				// which they appear in the feed.
				DailyForecast forecast = new DailyForecast();
				parser.require(XmlPullParser.START_TAG, null, "weather");
				while (parser.next() != XmlPullParser.END_TAG) {
					if (parser.getEventType() != XmlPullParser.START_TAG) {
						continue;
					}
					String tName = parser.getName();
					if(tName.equals("date")){						
						// java.sql.Date.valueOf requires yyyy-mm-dd and throws
						// IllegalArgumentException for any other form.
						forecast.setDate(Date.valueOf(readTextElement(parser, "date")));
					} else if(tName.equals("tempMaxC")){
						forecast.setTempMaxC(Integer.valueOf(readTextElement(parser, "tempMaxC")));
					} else if(tName.equals("tempMaxF")){
						forecast.setTempMaxF(Integer.valueOf(readTextElement(parser,"tempMaxF")));
					} else if(tName.equals("tempMinC")){
						forecast.setTempMinC(Integer.valueOf(readTextElement(parser,"tempMinC")));
					} else if(tName.equals("tempMinF")){
						forecast.setTempMinF(Integer.valueOf(readTextElement(parser,"tempMinF")));
					} else if(tName.equals("windspeedMiles")){
						forecast.setWindSpeedMiles(Integer.valueOf(readTextElement(parser,"windspeedMiles")));
					} else if(tName.equals("windspeedKmph")){
						forecast.setWindSpeedKmph(Integer.valueOf(readTextElement(parser,"windspeedKmph")));
					} else if(tName.equals("winddirection")){
						forecast.setWindDirection(readTextElement(parser,"winddirection"));
					} else if(tName.equals("weatherCode")){
						forecast.setWeatherCode(Integer.valueOf(readTextElement(parser,"weatherCode")));
					} else if(tName.equals("weatherIconUrl")){
						forecast.setIconUrl(readTextElement(parser,"weatherIconUrl"));
					} else if(tName.equals("weatherDesc")){
						forecast.setDescription(readTextElement(parser,"weatherDesc"));
					} else if(tName.equals("precipMM")){
						forecast.setPrecipitation(Double.valueOf(readTextElement(parser,"precipMM")));						
					} else {
						skipElement(parser);
					}
				} 
				forecasts.add(forecast);

			} else {
				skipElement(parser);
			}
		}
		// Apply descriptions and icons from the condition code table
		XmlPullParser wwoParser = Xml.newPullParser();
		wwoParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		// The condition code table is read from the app assets; its root must be "codes" or
		// require throws.
		wwoParser.setInput(context.getAssets().open("wwoConditionCodes.xml"), null);
		wwoParser.nextTag();
		wwoParser.require(XmlPullParser.START_TAG, null, "codes");
		while (wwoParser.next() != XmlPullParser.END_TAG) {
			if (wwoParser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = wwoParser.getName();
			if (name.equals("condition")) {
				wwoParser.require(XmlPullParser.START_TAG, null, "condition");
				List<WeatherItem> wwoConditionCodeChain = new ArrayList<WeatherItem>();
				
				// Reference times for choosing day or night icons
				Calendar sunriseTime = Calendar.getInstance();
				// Parses the HH:mm text from formatSunrise, so its output must keep that pattern
				// or a ParseException is thrown.
				java.util.Date date = timeFormat.parse(formatSunrise());
				sunriseTime.set(Calendar.HOUR_OF_DAY, date.getHours());
				sunriseTime.set(Calendar.MINUTE, date.getMinutes());
				Calendar sunsetTime = Calendar.getInstance();
				// The sunset string must also match HH:mm, and it is computed for the
				// Europe/Vienna zone whatever the device zone is.
				date = timeFormat.parse(new SunTimes(new GeoPoint(AppConfig.getValue("WWOWeatherHelper.sunset_latitude"), AppConfig.getValue("WWOWeatherHelper.sunset_longitude")),"Europe/Vienna").getSunset(Calendar.getInstance()));
				// Only hour and minute are copied, so the comparisons below run against today's
				// date with the seconds left from the moment the calendar was created.
				sunsetTime.set(Calendar.HOUR_OF_DAY, date.getHours());
				sunsetTime.set(Calendar.MINUTE, date.getMinutes());
				
				while (wwoParser.next() != XmlPullParser.END_TAG) {
					if (wwoParser.getEventType() != XmlPullParser.START_TAG) {
						continue;
					}
					String tName = wwoParser.getName();
					if (tName.equals("code")) {
						// Integer.valueOf throws NumberFormatException on an empty code, because
						// readTextElement returns "" for an element without text.
						int wwoConditionCode = Integer.valueOf(readTextElement(wwoParser, "code"));
						
						// If the current condition has this code store it
						if(((CurrentCondition)weatherReport.getCurrentCondition()).getWeatherCode() == wwoConditionCode)
							wwoConditionCodeChain.add((WeatherItem) weatherReport.getCurrentCondition());
						// Collect all forecasts with this code
						for(WeatherItem f : (List<WeatherItem>) weatherReport.getForecasts()){
							if((f.getWeatherCode() == wwoConditionCode)){
								wwoConditionCodeChain.add(f);
							}
						}
												
					} else if (tName.equals("description")) {
						String description = readTextElement(wwoParser,"description");
						// Short description to all related elements
						for(WeatherItem i : wwoConditionCodeChain){
							i.setDescription(description);
						}						
					} else if (tName.equals("day_icon")) {
						String dayIcon = readTextElement(wwoParser,"day_icon");
						// Apply icons
						for(WeatherItem i : wwoConditionCodeChain){
							// A current condition before sunrise or after sunset gets the day icon
							// here as well, so this branch gives the same result as the line after
							// it.
							if(i instanceof CurrentCondition && (Calendar.getInstance().before(sunriseTime) || Calendar.getInstance().after(sunsetTime))){								
								i.setIconId(context.getResources().getIdentifier(dayIcon, "drawable", context.getPackageName()));
								continue;
							}
							i.setIconId(context.getResources().getIdentifier(dayIcon, "drawable", context.getPackageName()));
						}
					} else if (tName.equals("night_icon")) {
						String nightIcon = readTextElement(wwoParser,"night_icon");						
						// Apply icons
						for(WeatherItem i : wwoConditionCodeChain){
							// Before sunrise or after sunset the current condition gets the night
							// icon, which replaces the day icon read before it.
							if(i instanceof CurrentCondition && (Calendar.getInstance().before(sunriseTime) || Calendar.getInstance().after(sunsetTime))){
									// getIdentifier returns 0 when no drawable has this name, and
									// 0 is then stored as the icon id.
									i.setIconId(context.getResources().getIdentifier(nightIcon, "drawable", context.getPackageName()));
							}
						}
					} else {
						skipElement(wwoParser);
					}
				}
			} else {
				skipElement(wwoParser);
			}
		}		
		return weatherReport;
	}
	
	/**
	 * Computes today's sunrise for the configured location in the
	 * <em>Europe/Vienna</em> time zone, formatted as <em>HH:mm</em>.
	 * 
	 * @return the time as <code>String</code>.
	 */
	private static String formatSunrise() {
		GeoPoint geoPoint = new GeoPoint(AppConfig.getValue("WWOWeatherHelper.sunset_latitude"), AppConfig.getValue("WWOWeatherHelper.sunset_longitude"));
		SunTimes sunTimes = new SunTimes(geoPoint, "Europe/Vienna");
		return sunTimes.getSunrise(Calendar.getInstance());
	}
	
	/**
	 * Reads the text of a node specified by the tag.
	 * 
	 * @param parser
	 *            the data as <code>XmlPullParser</code>
	 * @param tag
	 *            the name of the xml tag as <code>String</code>
	 * @return the text as <code>String</code>
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private static String readTextElement(final XmlPullParser parser, final String tag) throws IOException, XmlPullParserException {
		String result = "";
		parser.require(XmlPullParser.START_TAG, null, tag);
		// An element with no text, such as a self-closing tag, leaves the result "" and goes
		// straight to the end-tag check.
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			// Moves on to the closing tag, and it throws if mixed content or a child element
			// follows the text.
			parser.nextTag();
		}
		// On return the parser sits on the element's end tag, which the caller's loop steps past.
		parser.require(XmlPullParser.END_TAG, null, tag);
		return result;
	}
	
	/**
	 * Skip Other data
	 * 
	 * @param parser
	 *            the data as <code>XMLPullParser</code>
	 * @throws IOException
	 * @throws XmlPullParserException
	 */
	private static void skipElement(XmlPullParser parser) throws IOException, XmlPullParserException {
		// Must be called on a start tag, because the depth count starts at 1 for that open
		// element.
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}

		// Track the nesting depth until the matching end tag is reached
		int depth = 1;
		while (depth != 0) {
			// It ends on the matching end tag, so the caller's next() moves on to the sibling
			// element; a truncated stream makes next() return END_DOCUMENT and loop forever.
			switch (parser.next()) {
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.START_TAG:
				depth++;
				break;
			default:
				break;
			}
		}
	}
		
}
