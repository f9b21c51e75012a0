/*
 * Keeps each part of a wind group as the raw text cut from the report, with no conversion to
 * numbers; the three yes/no queries derive only from which fields are null or from the direction
 * text, so they answer false until the matching setters have run.
 */
package at.valtano.weatherinfo.report.parts;

/**
 * Wind group of a report: direction (VRB when variable), mean speed, gusts, unit and the range
 * of a direction that varies.
 */
public class Visibility {
    private String direction;
    private String speed;
    private String gustSpeed;
    private String speedUnit;
    private String directionFrom;
    private String directionTo;

    public void setWindDirection(String direction) {
        this.direction = direction;
    }

    public void setWindSpeed(String speed) {
        this.speed = speed;
    }

    public void setWindGust(String gustSpeed) {
        this.gustSpeed = gustSpeed;
    }

    public void setWindUnit(String speedUnit) {
        this.speedUnit = speedUnit;
    }

    public void setWindVariableFrom(String directionFrom) {
        this.directionFrom = directionFrom;
    }

    public void setWindVariableTo(String directionTo) {
        this.directionTo = directionTo;
    }

    public String getDirection() {
        return direction;
    }

    public String getSpeed() {
        return speed;
    }

    public String getGustSpeed() {
        return gustSpeed;
    }

    /**
     * True as soon as any gust text is set, even an empty one.
     */
    public boolean hasGusts() {
        return gustSpeed != null;
    }

    public String getSpeedUnit() {
        return speedUnit;
    }

    public String getDirectionFrom() {
        return directionFrom;
    }

    public String getDirectionTo() {
        return directionTo;
    }

    /**
     * A range counts only when both ends were set; one end alone answers false.
     */
    public boolean hasVariableDirection() {
        return directionFrom != null && directionTo != null;
    }

    /**
     * Answers false while no direction is set, since the constant is the receiver of equals.
     */
    public boolean isVariable() {
        return "VRB".equals(direction);
    }
}
