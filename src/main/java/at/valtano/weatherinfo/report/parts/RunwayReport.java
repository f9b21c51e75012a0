package at.valtano.weatherinfo.report.parts;

import java.util.ArrayList;
import java.util.List;

/**
 * Runway group of a report and the runways named in its wind shear group.
 */
public class RunwayReport {
    private String runway;
    /**
     * Holds runways in report order.
     */
    private final List windShears = new ArrayList();

    public void setRunway(String runway) {
        this.runway = runway;
    }

    /**
     * Returns the live list, which callers fill directly.
     */
    public List getWindShears() {
        return windShears;
    }
}
