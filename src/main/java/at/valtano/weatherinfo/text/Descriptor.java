package at.valtano.weatherinfo.text;

/**
 * Descriptor qualifiers of a weather condition, like MI, BC, PR, DR, BL, SH,
 * TS or FZ.
 * 
 */
enum Descriptor {

	// shallow
	MI,
	// patches
	BC,
	// partial
	PR,
	// drifting
	DR,
	// blowing
	BL,
	// showers
	SH,
	// thunderstorm
	TS,
	// freezing
	FZ
}
