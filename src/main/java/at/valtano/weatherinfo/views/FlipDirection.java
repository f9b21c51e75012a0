/*
 * Supplies the angles for a flip in two halves: LEFT_RIGHT ends its first half at 90 and starts
 * its second at -90, RIGHT_LEFT does the mirror, and the rest and neutral angles are both 0.
 */
package at.valtano.weatherinfo.views;

public enum FlipDirection {
	LEFT_RIGHT, RIGHT_LEFT;

	public static float restAngle() {
		return 0;
	}

	public static float neutralAngle() {
		return 0;
	}

	public final float getFromAngle() {
		float angle = 0;
		switch (this) {
			case LEFT_RIGHT:
				angle = 90;
				break;

			case RIGHT_LEFT:
				angle = -90;
				break;

			default:
				break;
		}
		return angle;
	}

	public final float getToAngle() {
		float angle = 0;
		switch (this) {
			case LEFT_RIGHT:
				angle = -90;
				break;

			case RIGHT_LEFT:
				angle = 90;
				break;

			default:
				break;
		}
		return angle;
	}

}
