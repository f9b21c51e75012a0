package at.valtano.weatherinfo.model;

import at.valtano.weatherinfo.data.WeatherBase;

/**
 * Container for the weather requested on a specific location.
 *
 */
public final class WeatherReport extends WeatherBase{

}
