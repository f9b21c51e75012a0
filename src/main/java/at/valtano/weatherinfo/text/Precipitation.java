package at.valtano.weatherinfo.text;

/**
 * Precipitation qualifiers of a weather condition, like DZ, RA, SN, SG, IC,
 * PL, GR, GS or UP.
 * 
 * 
 */
enum Precipitation {

	// drizzle
	DZ,
	// rain
	RA,
	// snow
	SN,
	// snow grains
	SG,
	// ice crystals
	IC,
	// ice pellets
	PL,
	// hail
	GR,
	// small hail
	GS,
	// unknown precipitation
	UP
}
