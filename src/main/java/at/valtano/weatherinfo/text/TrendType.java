package at.valtano.weatherinfo.text;

/**
 * TrendType defines the weather trend change types which are used in report
 * forecast changes, like NOSIG, TEMPO, BECMG and PROB.
 * 
 */
enum TrendType {
	/**
	 * The names must match the trend strings exactly, because TrendText resolves them with
	 * valueOf.
	 */
	NOSIG, TEMPO, BECMG, PROB,
}
