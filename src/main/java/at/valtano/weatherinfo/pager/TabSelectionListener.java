package at.valtano.weatherinfo.pager;

/**
 * A callback interface for tab selection.
 */
public interface TabSelectionListener {
}
