package at.valtano.weatherinfo.text;

/**
 * SpeedUnit lists the speed units used in wind reports, like KT, KMH, MPS and
 * MPH.
 * 
 * 
 */
enum SpeedUnit {
	/**
	 * The names are resolved with valueOf from the report's unit strings, so they must match
	 * exactly.
	 */
	KT, KMH, MPS, MPH
}
