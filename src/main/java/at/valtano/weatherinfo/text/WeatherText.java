package at.valtano.weatherinfo.text;

import at.valtano.weatherinfo.report.parts.WeatherCondition;
import at.valtano.weatherinfo.report.parts.WeatherDetails;

/**
 * <p>
 * WeatherText formats the parsed weather information and forecasts to
 * plain german language texts.
 * </p>
 * 
 * 
 */
public class WeatherText extends WeatherDetails {

	/**
	 * Splits the given description into two letter codes and stores them as
	 * descriptors, precipitations or obscurations of a new condition.
	 */
	@Override
	public final void parseWeather(String mod, String descrip) {
		// Codes are two letters each, so the length must be even. With assertions off, an odd
		// length makes the last substring throw StringIndexOutOfBoundsException.
		assert descrip.length() % 2 == 0;

		// Exactly one condition is added per call, even when no code matched.
		WeatherCondition condition = new WeatherCondition();
		condition.setIntensity(mod);
		// Each code goes to the first list whose enum has that name, checked in the order
		// descriptor, precipitation, obscuration. Unknown codes are dropped. Example: "SHRA" gives
		// descriptor SH and precipitation RA.
		exit: for (int i = 0, all = descrip.length(); i < all; i += 2) {
			String current = descrip.substring(i, i + 2);

			// Adding descriptor qualifier
			for (Descriptor desc : Descriptor.values()) {
				if (desc.name().equals(current)) {
					condition.getDescriptors().add(current);
					continue exit;
				}
			}
			// Adding precipitation qualifier
			for (Precipitation p : Precipitation.values()) {
				if (p.name().equals(current)) {
					condition.getPrecipitations().add(current);
					continue exit;
				}
			}
			// Adding obscuration qualifier
			for (Obscuration e : Obscuration.values()) {
				if (e.name().equals(current)) {
					condition.getObscurations().add(current);
					break;
				}
			}
		}
		getConditions().add(condition);
	}

	/**
	 * Appends the german text of a descriptor like 'flacher' to the
	 * StringBuilder.
	 * 
	 * @param builder
	 *            StringBuilder to append text to
	 * @param desc
	 *            Descriptor extracted prior
	 * @param standalone
	 *            shows if the Descriptor was used as standalone qualifier e.g.
	 *            'Gewitter' or 'Schauer'
	 */
	private static void appendDescriptor(StringBuilder builder,
			Descriptor desc, boolean standalone) {
		switch (desc) {
		case MI:
			builder.append("flacher");
			break;
		case BC:
			builder.append("schwadenartiger");
			break;
		case PR:
			builder.append("teilweise");
			break;
		case DR:
			builder.append("fegender");
			break;
		case BL:
			builder.append("treibender");
			break;
		case SH:
			if (standalone)
				builder.append("Schauer");
			else
				builder.append("schauerartiger");
			break;
		case TS:
			if (standalone)
				builder.append("Gewitter");
			else
				builder.append("gewitterartiger");
			break;
		case FZ:
			builder.append("gefrierender");
			break;
		}
	}

	/**
	 * Appends a obscuration pretext like 'Nebel' to the StringBuilder
	 * 
	 * @param builder
	 *            StringBuilder to append text to
	 * @param desc
	 *            Obscuration extracted prior
	 */
	private static void appendObscuration(StringBuilder builder,
			Obscuration desc) {
		switch (desc) {
		case BR:
			builder.append("Dunst (feucht)");
			break;
		case FG:
			builder.append("Nebel");
			break;
		case FU:
			builder.append("Rauch");
			break;
		case VA:
			builder.append("Vulkanasche");
			break;
		case DU:
			builder.append("Staub");
			break;
		case SA:
			builder.append("Sand");
			break;
		case HZ:
			builder.append("Dunst (trocken)");
			break;
		}
	}

	/**
	 * Appends a precipitation pretext like 'Regen' to the StringBuilder
	 * 
	 * @param builder
	 *            StringBuilder to append text to
	 * @param prep
	 *            Precipitation extracted prior
	 */
	private static void appendPrecipitation(StringBuilder builder,
			Precipitation prep) {
		switch (prep) {
		case DZ:
			builder.append("Nieselregen");
			break;
		case RA:
			builder.append("Regen");
			break;
		case SN:
			builder.append("Schnee");
			break;
		case SG:
			builder.append("Schneegriesel");
			break;
		case IC:
			builder.append("Eisnadelniederschlag");
			break;
		case PL:
			builder.append("Eiskörnerniederschlag");
			break;
		case GR:
			builder.append("Hagel");
			break;
		case GS:
			builder.append("Graupel/Frost");
			break;
		case UP:
			builder.append("Unbekannter Niederschlag");
			break;
		default:
			builder.append("Unbekannter Niederschlag");
			break;
		}
	}

	/**
	 * Appends all parsed {@link Descriptor} and {@link Precipitation} and
	 * {@link Obscuration}s to the given StringBuilder.
	 * 
	 * @param builder
	 *            StringBuilder to append text to
	 */
	private void appendConditions(StringBuilder builder) {
		for (WeatherCondition cond : getConditions()) {
			// A null intensity reads as moderate. Any other value not listed here adds no prefix.
			if (cond.getIntensity() == null)
				builder.append("mäßige(r) ");
			else if (cond.getIntensity().equals("+"))
				builder.append("starke(r) ");
			else if (cond.getIntensity().equals("-"))
				builder.append("leichte(r) ");
			else if (cond.getIntensity().equals("VC"))
				builder.append("lokale(r) ");

			if (!cond.getDescriptors().isEmpty()) {
				for (int j = 0; j < cond.getDescriptors().size(); j++) {
					// A descriptor counts as standalone only when the condition has no
					// precipitation. So "TS" alone reads "Gewitter", while "TSRA" reads
					// "gewitterartiger Regen".
					appendDescriptor(builder,
							Descriptor.valueOf(cond.getDescriptors().get(j)),
							cond.getPrecipitations().isEmpty());
					if (j != cond.getDescriptors().size() - 1)
						builder.append(", ");
					else
						builder.append(" ");
				}
			}
			if (!cond.getPrecipitations().isEmpty()) {
				for (int j = 0; j < cond.getPrecipitations().size(); j++) {
					appendPrecipitation(builder, Precipitation.valueOf(cond
							.getPrecipitations().get(j)));
					if (j != cond.getPrecipitations().size() - 1)
						builder.append(", ");
				}
			}
			if (!cond.getObscurations().isEmpty()) {
				for (int j = 0; j < cond.getObscurations().size(); j++) {
					// When precipitation is present, " mit " is written before every obscuration.
					if (!cond.getPrecipitations().isEmpty()) {
						builder.append(" mit ");
					}
					appendObscuration(builder, Obscuration.valueOf(cond
							.getObscurations().get(j)));
					if (j != cond.getObscurations().size() - 1) {
						builder.append(", ");
					}
				}
			}
			// Every condition ends with ", ", and TrendText removes the final comma.
			builder.append(", ");
		}
	}

	/**
	 * Appends visibility data to StringBuilder
	 * 
	 * @param builder
	 *            StringBuilder to append text to
	 */
	private void appendVisibility(StringBuilder builder) {
		if (getVisibilities().isEmpty())
			return;
		// A single visibility is the prevailing value. Several values are paired by index with
		// getVisibilityLocations, which must not have more entries than getVisibilities.
		if (getVisibilities().size() == 1) {
			String vis = getVisibilities().get(0);
			if (vis.equals("0000")) {
				builder.append("Sichtweite weniger als <b>50 m</b>");
			} else if (vis.equals("9999")) {
				builder.append("Sichtweite mehr als <b>10 km</b>");
			} else if (vis.equals("CAVOK")) {
				builder.append("Bodensicht 10 km oder mehr, keine Wolken unter 5000 ft bzw. unterhalb der Sektormindesthöhe, keine signifikanten Wettererscheinungen, keine Gewitterwolken");
			} else {
				// parseInt drops leading zeros, so "0800" prints as 800. Non-numeric input throws
				// NumberFormatException.
				builder.append("vorherrschende Sichtweite ist <b>").append(Integer.parseInt(vis))
						.append(" m</b>");
			}
		} else {
			for (int j = 0; j < getVisibilityLocations().size(); j++) {
				String loc = getVisibilityLocations().get(j);
				String vis = getVisibilities().get(j);
				if (vis.equals("0000")) {
					builder.append("Sichtweite weniger als <b>50 m</b> ");
				} else if (vis.equals("9999")) {
					builder.append("Sichtweite mehr als <b>10 km</b> ");
				} else {
					builder.append("Sichtweite <b>").append(vis).append(" m</b> ");
				}
				builder.append("im <b>").append(loc).append("</b> des Flugfelds");
				if (j != getVisibilityLocations().size() - 1)
					builder.append(", ");
			}
		}
		builder.append(", ");
	}

	/**
	 * toString method to create the weather text information
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();

		if (getWeatherCode() != null && getWeatherCode().equals("NSW"))
			builder.append("kein signifikantes Wetter, ");
		appendVisibility(builder);

		appendConditions(builder);

		if (getTemperature() != null) {
			builder.append("Lufttemperatur <b>").append(getTemperature())
					.append("°C</b>");

			// "//" marks a missing dew point. getDewPoint must not be null whenever a temperature
			// is set.
			if (!getDewPoint().equals("//")) {
				builder.append(" mit Taupunkt bei <b>").append(getDewPoint())
						.append("°C</b>");
			}
			builder.append(", ");
		}
		if (getPressure() != null) {
			builder.append("barometrischer Luftdruck <b>")
					.append(getPressure()).append(" hPa</b>");
			builder.append(", ");
		}
		// recent conditions
		appendRecent(builder);
		return builder.toString();
	}

	/**
	 * Appends the first recognised recently occurred weather condition to the
	 * StringBuilder
	 * 
	 * @param builder
	 *            StringBuilder to append text to
	 */
	private void appendRecent(StringBuilder builder) {
		if (getRecentWeather().size() == 0)
			return;
		builder.append("vor kurzem noch ");
		// Only the first code that names an enum constant is written, tried as precipitation, then
		// descriptor, then obscuration, and ends with ", ". valueOf throws for unknown names and the
		// catches fall through, so each code that matches none appends ", " after "vor kurzem noch".
		for (int j = 0; j < getRecentWeather().size(); j++) {
			try {
				appendPrecipitation(builder,
						Precipitation.valueOf(getRecentWeather().get(j)));
				builder.append(", ");
				return;
			} catch (Exception e) {
				try {
					appendDescriptor(builder,
							Descriptor.valueOf(getRecentWeather().get(j)), true);
					builder.append(", ");
					return;
				} catch (Exception e2) {
					try {
						appendObscuration(builder,
								Obscuration.valueOf(getRecentWeather().get(j)));
						builder.append(", ");
						return;
					} catch (Exception e3) {
						builder.append(", ");
					}
				}
			}
		}
	}
}
