/*
 * Holds the integer resource identifier named defaultWeatherIcon as a constant.
 */
package at.valtano.weatherinfo;

@SuppressWarnings("javadoc")
public final class DrawableResources {
	public static final int defaultWeatherIcon = 2130837570;
}
