/*
 * Builds the animations the views use: a 500 ms fade-out that hides its view at the end, and a
 * pair of Flip3dAnimations that together make a flip in two halves.
 */
package at.valtano.weatherinfo.views;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

public final class ViewAnimations {
	public static void fadeOut(View view) {
		// A null view gets no animation.
		if (view != null) {
			Animation fadeOut = new AlphaAnimation(1, 0);
			fadeOut.setInterpolator(new AccelerateInterpolator());
			fadeOut.setStartOffset(0);
			fadeOut.setDuration(500);
			fadeOut.setAnimationListener(new ViewVisibilityListener(view));
			view.startAnimation(fadeOut);
		}
	}

	public static Animation[] createFlipAnimations(View view, FlipDirection direction) {
		Animation[] result = new Animation[2];
		// The centre comes from the view's current size, so the view must already be laid out; a
		// 200x100 view pivots at (100, 50).
		final float centerX = view.getWidth() / 2.0f;
		final float centerY = view.getHeight() / 2.0f;
		Flip3dAnimation fa = new Flip3dAnimation(FlipDirection.neutralAngle(), direction.getFromAngle(), centerX, centerY, ScaleMode.SCALE_DOWN);
		fa.setDuration(500);
		fa.setFillAfter(true);
		fa.setInterpolator(new AccelerateInterpolator());
		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(fa);
		result[0] = animationSet;
		fa = new Flip3dAnimation(direction.getToAngle(), FlipDirection.restAngle(), centerX, centerY, ScaleMode.SCALE_UP);
		fa.setDuration(500);
		fa.setFillAfter(true);
		fa.setInterpolator(new AccelerateInterpolator());
		// Delaying by the first half's 500 ms lets both halves be started together, with the
		// second continuing where the first ends.
		fa.setStartOffset(500);
		animationSet = new AnimationSet(true);
		animationSet.addAnimation(fa);
		result[1] = animationSet;
		return result;
	}
}
