package at.valtano.weatherinfo.views;

/**
 * How a flip animation scales the view over its run: down to the minimum scale, up from it, or
 * down and back up.
 */
public enum ScaleMode {
	SCALE_CYCLE, SCALE_DOWN, SCALE_UP;

	/**
	 * The scale at the given point of the animation, from 0 to 1; e.g. SCALE_DOWN with minimum
	 * 0.75 gives 1 at the start, 0.875 halfway and 0.75 at the end.
	 */
	public float getScale(float minScale, float interpolatedTime) {
		switch (this) {
			case SCALE_DOWN:
				return 1 - (1 - minScale) * interpolatedTime;
			case SCALE_UP:
				return minScale + (1 - minScale) * interpolatedTime;
			default:
				// Gives 1 at both ends and minScale halfway. For example, minimum 0.5 at 0.25
				// gives 0.75.
				return 1 - (1 - minScale) * (1 - Math.abs(2 * interpolatedTime - 1));
		}
	}
}
