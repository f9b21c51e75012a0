/*
 * Turns a view about its vertical axis through a given centre with Camera perspective, then scales
 * it by a factor from the chosen ScaleMode. initialize creates the Camera that applyTransformation
 * uses on every frame, so initialize must run first.
 */
package at.valtano.weatherinfo.views;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Flip3dAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private float minScale;
	private final ScaleMode scaleMode;

	private Camera camera;

	public Flip3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, ScaleMode aScaleMode) {
		super();
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.minScale = 0.75f;
		// A null mode falls back to SCALE_CYCLE, and minScale is fixed at 0.75 and handed to the
		// mode on each frame.
		this.scaleMode = aScaleMode == null ? ScaleMode.SCALE_CYCLE : aScaleMode;
	}

	@Override
	public final void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected final void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = this.fromDegrees;
		// The angle is linear in the interpolated time, so going from 0 to 90 at time 0.5 gives 45
		// degrees.
		final float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;

		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();

		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Camera rotates about the origin, so shifting by minus the centre before and plus the
		// centre after makes the centre the pivot.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);

		final float scale = scaleMode.getScale(minScale, interpolatedTime);
		matrix.preScale(scale, scale, centerX, centerY);
	}
}
