/*
 * Ties a view's visibility to an animation: the view becomes visible when the animation starts and
 * GONE, freeing its layout space, when it ends, while repeats change nothing.
 */
package at.valtano.weatherinfo.views;

import android.view.View;
import android.view.animation.Animation;

final class ViewVisibilityListener implements Animation.AnimationListener {
	private final View view;

	ViewVisibilityListener(View view) {this.view = view;}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}
}
