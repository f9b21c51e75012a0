package at.valtano.weatherinfo.model;

/**
 * A weather data item.
 */
public class WeatherItem {
	/** Weather code */
	private int weatherCode;

	/** URL of an associated icon. */
	private String iconUrl;

	/** Human-readable description of the condition. */
	private String description;

	/** Drawable resource id assigned from the condition code table. */
	private int iconId;

	/**
	 * Returns the drawable resource id of the item's icon.
	 * 
	 * @return the resource id as <code>int</code>.
	 */
	public final int getIconId() {
		return iconId;
	}

	/**
	 * Sets the drawable resource id of the item's icon.
	 * 
	 * @param anIconId
	 *            the resource id as <code>int</code>.
	 */
	public final void setIconId(final int anIconId) {
		iconId = anIconId;
	}

	/**
	 * Sets an icon URL for this weather item.
	 * 
	 * @param anIconUrl
	 *            the URL as <code>String</code>.
	 */
	public final void setIconUrl(final String anIconUrl) {
		iconUrl = anIconUrl;
	}

	/**
	 * Returns the weather code.
	 * 
	 * @return the weather code as <code>int</code>.
	 */
	public final int getWeatherCode() {
		return weatherCode;
	}

	/**
	 * Sets the weather code.
	 * 
	 * @param aWeatherCode
	 *            the weather code as <code>int</code>.
	 */
	public final void setWeatherCode(final int aWeatherCode) {
		weatherCode = aWeatherCode;
	}

	/**
	 * Sets a short description for this item.
	 * 
	 * @param aDescription
	 *            the description as <code>String</code>.
	 */
	public final void setDescription(final String aDescription) {
		description = aDescription;
	}

	/**
	 * Returns a short description of the weather condition.
	 * 
	 * @return a short description of the weather condition
	 */
	public final String getDescription() {
		return description;
	}

}
