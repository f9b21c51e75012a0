package at.valtano.weatherinfo.text;

import at.valtano.weatherinfo.report.parts.Remark;
import java.text.SimpleDateFormat;

/**
 * <p>
 * TrendText is a {@link Remark} that formats its trend information to a
 * well formatted string.
 * </p>
 * 
 * 
 */
public final class TrendText extends Remark {

	/**
	 * Date formatter used for retrieving the time
	 */
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat(
			"HH:mm");

	/**
	 * Returns this object as a string
	 */
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();

		// When getTrendText() is null nothing is appended, so the result is an empty string.
		if (getTrendText() != null) {
			// valueOf throws IllegalArgumentException unless getTrendText() is exactly one of the
			// TrendType names. The check above rules out null.
			switch (TrendType.valueOf(getTrendText())) {
			case NOSIG:
				builder.append("\n\nKeine signifikanten Wetteränderungen in naher Zukunft.");
				break;
			case TEMPO:
				if (getFromTime() != null && getToTime() != null) {
					builder.append("<br/><br/>Zwischen dem ");
					// getDate() gives the day of the month of the Date, printed before the time,
					// e.g. "12. des Monats 14:30 Uhr".
					builder.append(getFromTime().getDate());
					builder.append(". des Monats ");
					builder.append(timeFormat.format(getFromTime()));
					builder.append(" Uhr und dem ");
					builder.append(getToTime().getDate());
					builder.append(". des Monats ");
					builder.append(timeFormat.format(getToTime()));
					builder.append(" Uhr ist");
					// A probability of 0 leaves out the percentage phrase entirely.
					if (getProbability() != 0)
						builder.append(" zu <b>").append(getProbability())
								.append("%</b>");
					builder.append(" mit folgenden <b>vorübergehenden Änderungen</b> des Grundzustands zu rechnen: ");
				} else if (getFromTime() != null) {
					builder.append("<br/><br/>Vom ");
					builder.append(getFromTime().getDate());
					builder.append(" des Monats ");
					builder.append(timeFormat.format(getFromTime()));
					builder.append(" Uhr ist mit folgenden <b>vorübergehenden Änderungen</b> zu rechnen: ");
				} else {
					builder.append("<br/><br/>Es sind vorübergehend folgende Änderungen zu erwarten: ");

				}
				break;
			case BECMG:
				if (getFromTime() != null && getToTime() != null) {
					builder.append("<br/><br/>Zwischen dem ");
					builder.append(getFromTime().getDate());
					builder.append(". des Monats ");
					builder.append(timeFormat.format(getFromTime()));
					builder.append(" Uhr und dem ");
					builder.append(getToTime().getDate());
					builder.append(". des Monats ");
					builder.append(timeFormat.format(getToTime()));
					builder.append(" Uhr sind <b>allmählich folgende Änderungen</b> zu erwarten: ");
				} else if (getFromTime() != null) {
					builder.append("<br/><br/>Vom ");
					builder.append(getFromTime().getDate());
					builder.append(". des Monats ");
					builder.append(timeFormat.format(getFromTime()));
					builder.append(" Uhr is mit folgenden <b>plötzlichen Änderungen</b> zu rechnen: ");
				} else {
					builder.append("\n\nEs sind folgende Änderungen in naher Zukunft zu erwarten: ");
				}
				break;
			case PROB:
				builder.append("\n\nFolgende Änderungen sind zu ")
						.append(getProbability()).append("% wahrscheinlich: ");
				break;
			}
			// Each flag appends the text of one section in this fixed order: getWind, then
			// getWeatherDetails, then getClouds.
			if (isWindFinished()) {
				builder.append(getWind().toString());
			}
			if (isDetailsFinished()) {
				builder.append(getWeatherDetails().toString());
			}
			if (isCloudsFinished()) {
				builder.append(getClouds().toString());
			}
		}

		// Delete the last comma
		int indexOfLastComma = builder.lastIndexOf(",");
		if (indexOfLastComma != -1) {
			builder.deleteCharAt(indexOfLastComma);
		}

		return builder.toString();
	}
}
