package at.valtano.weatherinfo.text;

/**
 * Obscuration qualifiers of a weather condition, like BR, FG, FU, VA, DU, SA
 * or HZ.
 * 
 * 
 */
enum Obscuration {

	/**
	 * The names must equal the two-letter report codes, since WeatherText matches them with name()
	 * and valueOf.
	 */
	BR,
	FG,
	FU,
	VA,
	DU,
	SA,
	HZ

}
