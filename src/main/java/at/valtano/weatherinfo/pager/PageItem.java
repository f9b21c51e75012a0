package at.valtano.weatherinfo.pager;

/** An interface to get the label for a tab and select the page. */
public interface PageItem {
	/** Get the tab page title. */
	String getTitle();

	/** A custom action for selecting the page. */
	void select();
}
