/*
 * Renders a cloud report as German text with bold markup for heights. Without a sky condition,
 * each cloud layer becomes an amount phrase with its height, and each significant cloud type is
 * listed with every height stored for it. With a sky condition, a single phrase for that condition
 * replaces both. Stored heights count hundreds of feet, so each is multiplied by 100 before
 * output. Most phrases end in "," or ", ", which WeatherReport and ForecastReport turn into a full
 * stop.
 */
package at.valtano.weatherinfo.text;

import at.valtano.weatherinfo.report.parts.CloudReport;

import java.util.List;
import java.util.Set;

public final class CloudDescription extends CloudReport {

    @Override
    public String toString() {
        StringBuilder description = new StringBuilder();

        if (!this.hasSkyCondition()) {

            for (String cloudval : (Set<String>) this.getCloudLayers().keySet()) {
                // A layer is stored under its group, e.g. "BKN040", whose amount comes before the
                // three-digit height. valueOf throws on any amount outside the enum, and a
                // non-numeric height throws in Integer.valueOf.
                switch (CloudAmount.valueOf(cloudval.substring(0, cloudval.length() - 3))) {
                    case FEW:
                        description.append("ein wenig bewölkt in <b>");
                        // A stored height of "040" parses to 40 and prints as 40 * 100 = 4000 ft.
                        description.append(Integer.valueOf((String) getCloudLayers().get(cloudval)) * 100);
                        description.append(" ft</b>");
                        break;
                    case SCT:
                        description.append("aufgelockert bewölkt in <b>");
                        description.append(Integer.valueOf((String) getCloudLayers().get(cloudval)) * 100);
                        description.append(" ft</b>");
                        break;
                    case BKN:
                        description.append("durchbrochene Bewölkung in <b>");
                        description.append(Integer.valueOf(
                                (String) getCloudLayers().get(cloudval)) * 100);
                        description.append(" ft</b>");
                        break;
                    case OVC:
                        description.append("bedeckt in <b>");
                        description.append(Integer.valueOf((String) getCloudLayers().get(cloudval)) * 100);
                        description.append(" ft</b>");
                        break;
                    case VV:
                        description.append("vertikale Sichtweite ist <b>");
                        description.append(Integer.valueOf((String) getCloudLayers().get(cloudval)) * 100);
                        description.append(" ft</b>");
                        break;
                    default:
                        break;
                }
                // Each layer phrase is followed by ", ".
                description.append(", ");
            }
            // Each cloud type maps to a list of height strings, and each height gets its own "
            // ft</b>, " suffix, so "025" and "040" print as 2500 and 4000.
            for (String cloudtype : (Set<String>) this.getCloudTypes().keySet()) {
                // valueOf throws IllegalArgumentException for any key other than CB or TCU.
                switch (CloudType.valueOf(cloudtype)) {
                    case CB:
                        description.append("Cumulonimbus-Wolken auf <b>");
                        for (int i = 0; i < ((List) this.getCloudTypes().get(cloudtype)).size(); i++) {
                            description.append(Integer.valueOf((String) ((List) getCloudTypes().get(cloudtype)).get(i))
                                    * 100);
                            description.append(" ft</b>, ");
                        }
                        break;
                    case TCU:
                        description
                                .append("Cumulus congestus-Wolken mit großer vertikaler Ausdehnung auf <b>");
                        for (int i = 0; i < ((List) this.getCloudTypes().get(cloudtype)).size(); i++) {
                            description.append(Integer.valueOf((String) ((List) getCloudTypes().get(cloudtype)).get(i))
                                    * 100);
                            description.append(" ft</b>, ");
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            // The condition must match a SkyCondition name exactly; NSW reaches default and adds
            // nothing, so the result is an empty string.
            switch (SkyCondition.valueOf(this.getSkyCondition())) {
                // SKC and CLR share one phrase.
                case SKC:
                case CLR:
                    description.append("keine Wolken unter 12000 ft,");
                    break;
                case NSC:
                    description.append("keine nennenswerte Bewölkung "
                            + "unter 5000 ft,");
                    break;
                // This phrase has no trailing comma, so the callers' full-stop step appends "."
                // directly after it.
                case CAVOK:
                    description.append("Bodensicht 10 km oder mehr, keine"
                            + " Wolken unter 5000 ft bzw. unterhalb der Sektormindesthöhe,"
                            + " keine signifikanten Wettererscheinungen, keine Gewitterwolken");
                    break;
                case NCD:
                    description.append("keine Wolken registriert,");
                    break;
                default:
                    break;
            }
        }

        return description.toString();
    }

}
