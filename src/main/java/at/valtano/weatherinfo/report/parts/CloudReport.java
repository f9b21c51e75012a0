package at.valtano.weatherinfo.report.parts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cloud group of a report: layers as their group (amount and height) to height (hundreds of
 * feet), towering cloud types with their heights, or a sky condition such as CAVOK, NSC or SKC
 * that stands for all of them.
 */
public class CloudReport {
    /**
     * Insertion order follows the report. A repeated group replaces its height but keeps its first
     * position.
     */
    private final Map cloudLayers = new LinkedHashMap();
    private final Map cloudTypes = new LinkedHashMap();
    private String skyCondition;

    public Map getCloudLayers() {
        return cloudLayers;
    }

    public Map getCloudTypes() {
        return cloudTypes;
    }

    /** Stores a cloud group without amount and height as the sky condition. */
    public void addLayer(String condition) {
        skyCondition = condition;
    }

    public boolean hasSkyCondition() {
        return skyCondition != null;
    }

    public String getSkyCondition() {
        return skyCondition;
    }

    public void addCumulus(String type, String height) {
        // A type seen again gets its height appended, duplicates included. The height may be null.
        List heights = (List) cloudTypes.get(type);
        if (heights == null) {
            heights = new ArrayList();
            cloudTypes.put(type, heights);
        }
        heights.add(height);
    }
}
