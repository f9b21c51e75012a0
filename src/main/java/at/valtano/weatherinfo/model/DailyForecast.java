package at.valtano.weatherinfo.model;

import java.util.Date;

/**
 * Daily weather report for a forecast day.
 *
 */
public final class DailyForecast extends WeatherItem {

	/** Day of the forecast. */
	private Date date;	

	/** Maximum temperature in Degrees Celsius. */
	private int tempMaxC;

	/** Maximum temperature in Degrees Fahrenheit. */
	private int tempMaxF;

	/** Minimum temperature in Degrees Celsius. */
	private int tempMinC;

	/** Minimum temperature in Degrees Fahrenheit. */
	private int tempMinF;

	/** Wind speed in miles per hour */
	private int windSpeedMiles;

	/** Wind speed in kilometres per hour */
	private int windSpeedKmph;

	/** Wind direction */
	private String windDirection;

	/** Precipitation in millimetres */
	private double precipitation;	

	/**
	 * Sets the precipitation sum for the day.
	 * @param aPrecipitation the precipitation as <code>double</code> value.
	 */
	public final void setPrecipitation(final double aPrecipitation) {
		precipitation = aPrecipitation;		
	}

	/**
	 * Sets the date of the forecast
	 * 
	 * @param aDate the date as <code>Date</code> object.
	 */
	public final void setDate(final Date aDate) {
		date = aDate;		
	}

	/**
	 * Sets the daily maximum temperature in degrees Celsius.
	 * @param aTempMaxC the maximum temperature.
	 */
	public final void setTempMaxC(int aTempMaxC) {
		tempMaxC = aTempMaxC;
	}

	/**
	 * The direction is kept as the raw text of the feed.
	 */
	public final void setWindDirection(String aWindDirection) {
		windDirection = aWindDirection;
	}

	public final Date getDate() {
		return date;
	}

	public final void setTempMaxF(int aTempMaxF) {
		tempMaxF = aTempMaxF;
	}

	/**
	 * Returns the daily maximum temperature in degrees Celsius.
	 * @return the maximum temperature.
	 */
	public final int getTempMaxC() {
		return tempMaxC;
	}

	public final void setTempMinC(int aTempMinC) {
		tempMinC = aTempMinC;
	}

	/**
	 * Returns the minimal temperature in degrees Celsius.
	 * @return the minimum temperature.
	 */
	public final int getTempMinC() {
		return tempMinC;
	}

	public final void setTempMinF(int aTempMinF) {
		tempMinF = aTempMinF;
	}

	/**
	 * Sets the wind speed in kilometres per hour.
	 * @param aWindSpeed the wind speed.
	 */
	public final void setWindSpeedKmph(int aWindSpeed) {
		windSpeedKmph = aWindSpeed;
		
	}

	/**
	 * Sets the wind speed in miles per hour.
	 * @param aWindSpeed the wind speed.
	 */
	public final void setWindSpeedMiles(int aWindSpeed) {
		windSpeedMiles = aWindSpeed;		
	}
	
}
