package at.valtano.weatherinfo.pager;

/** Provides the current position. */
public interface Counted {
	/** Return the current position. */
	int getPosition();
}
