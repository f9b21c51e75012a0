/*
 * An image view that, once it has a drawable, takes the full offered width and a height that keeps
 * the drawable's aspect ratio; without a drawable it measures like a plain ImageView.
 */
package at.valtano.weatherinfo.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScalingImageView extends ImageView {
	public ScalingImageView(Context context) {
		super(context);
	}

	public ScalingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ScalingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable;
		if ((drawable = getDrawable()) != null) {
			// keep the drawable's aspect ratio at the available width
			final int width = MeasureSpec.getSize(widthMeasureSpec);
			// This uses integer math and multiplies before dividing, so a width of 300 with a
			// 200x100 drawable gives 150; the height spec is not consulted.
			final int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
