/*
 * Builds a German HTML sentence describing the wind from the inherited getters: bold gust and
 * variable prefixes, the average speed with its unit, an optional gust peak, then the direction as
 * a swing range or a single bearing, ending with ", " so it can be joined with other report
 * sections.
 */
package at.valtano.weatherinfo.text;

import at.valtano.weatherinfo.report.parts.Visibility;

/**
 * <p>
 * WindText prints out a given {@link Visibility}.
 * </p>
 * 
 * 
 */
public final class WindText extends Visibility {

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();

		if (hasGusts()) {
			builder.append("<b>Böhiger</b> ");
		}
		if (isVariable()) {
			builder.append("<b>Variabler </b>");
		}
		// parseInt drops leading zeros, so a speed of "05" prints as 5.
		builder.append("Wind mit durchschnittlich <b>").append(Integer.parseInt(getSpeed()));

		// getSpeedUnit must equal a SpeedUnit name exactly, or valueOf throws. Gusts take the same
		// unit.
		String unit = null;
		switch (SpeedUnit.valueOf(getSpeedUnit())) {
		case KT:
			unit = " kn";
			break;
		case KMH:
			unit = " km/h";
			break;
		case MPS:
			unit = " m/s";
			break;
		case MPH:
			unit = " mph";
			break;
		}
		builder.append(unit).append("</b>");
		if (hasGusts()) {
			builder.append(" mit <b>Windspitzen bis ").append(Integer.parseInt(getGustSpeed()))
					.append("</b>").append(unit);
		}

		if (hasVariableDirection()) {
			builder.append(" schwenkend von <b>").append(Integer.parseInt(getDirectionFrom())).append("°").append("</b>");
			builder.append(" bis <b>").append(Integer.parseInt(getDirectionTo())).append("°").append("</b>");
		} else if (!isVariable()) {
			// A variable wind without a from/to range gets no direction at all.
			builder.append(" aus <b>").append(Integer.parseInt(getDirection())).append("°").append("</b>");
		}

		if (builder.length() != 0) {
			builder.append(", ");
		}

		return builder.toString();
	}
}
