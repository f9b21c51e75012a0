package at.valtano.weatherinfo.model;

/**
 * Data of the current local weather condition.
 *
 */
public final class CurrentCondition extends WeatherItem {

	/** Time of the current observation. */
	private String observationTime;

	/** Current temperature in Degrees Celsius. */
	private int tempC;

	/** Current temperature in Degrees Fahrenheit. */
	private int tempF;

	/** Current wind speed in miles/hour. */
	private int windSpeedMiles;

	/** Current wind speed in kilometer/hour. */
	private int windSpeedKmph;

	/** Wind direction in degrees. */
	private int windDirDegree;

	/** Wind direction as 16-point compass abbreviation. */
	private String windDir16Point;

	/** Current precipitation in millimetres. */
	private double precipitation;

	/** Current humidity. */
	private int humidity;

	/** Current visibility. */
	private int visibility;

	/** Current air pressure. */
	private int pressure;

	/** Current cloud cover. */
	private int cloudCover;

	/** Today's sunset at the configured location. */
	private String sunset;



	/**
	 * Sets the precipitation.
	 * 
	 * @param aPrecipitation the precipitation as <code>double</code> value.
	 */
	public final void setPrecipitation(final double aPrecipitation) {
		precipitation = aPrecipitation;
	}

	/**
	 * Sets the cloud cover.
	 * @param aCloudCover the cloud cover as <code>int</code> value.
	 */
	public final void setCloudCover(int aCloudCover) {		
		cloudCover = aCloudCover;
	}

	/**
	 * The parser sets this to today's sunset formatted as HH:mm.
	 */
	public final void setSunset(String aSunset) {
		sunset = aSunset;		
	}

	public final String getSunset() {
		return sunset;
	}

	public final void setHumidity(int aHumidity) {
		humidity = aHumidity;
	}

	public final void setObservationTime(String anObservationTime) {
		this.observationTime = anObservationTime;
	}

	/**
	 * Returns the cloud cover.
	 * @return the cloud cover as <code>int</code> value.
	 */
	public final int getCloudCover() {
		return cloudCover;
	}

	public final void setWindDir16Point(String aWindDir16Point) {
		this.windDir16Point = aWindDir16Point;
	}

	public final void setPressure(int aPressure) {
		this.pressure = aPressure;		
	}

	/**
	 * The value is stored as given, and tempF is not updated from it.
	 */
	public final void setTempC(int i) {
		this.tempC = i;		
	}

	/**
	 * Returns the current humidity.
	 * @return the humidity as <code>int</code> value.
	 */
	public final int getHumidity() {
		return humidity;
	}

	public final int getTempC() {
		return tempC;
	}

	public final void setTempF(int aTempF) {
		this.tempF = aTempF;
	}

	public final void setVisibility(int aVisibility) {
		this.visibility = aVisibility;
	}

	public final void setWindDirDegree(int i) {
		this.windDirDegree = i;
	}

	/** 
	 * Returns the wind speed in kilometres per hour.
	 * @return the wind speed as <code>int</code> value.
	 */
	public final int getWindSpeedKmph() {
		return windSpeedKmph;
	}

	public final void setWindSpeedKmph(int aWindSpeedKmph) {
		this.windSpeedKmph = aWindSpeedKmph;
	}

	/**
	 * The value is stored as given, separate from the kilometre value.
	 */
	public final void setWindSpeedMiles(int aWindSpeedMiles) {
		this.windSpeedMiles = aWindSpeedMiles;
	}

	public final String getWindDir16Point() {
		return windDir16Point;
	}

}
