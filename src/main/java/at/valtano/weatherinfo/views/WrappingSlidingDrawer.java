/*
 * A sliding drawer whose measured size wraps its handle and content rather than taking the whole
 * offered size. The constructors record the orientation and the top offset. onMeasure uses them to
 * give the content what remains after the handle and offset, then adds the parts together.
 */
package at.valtano.weatherinfo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

public class WrappingSlidingDrawer extends SlidingDrawer {
	private static final String ANDROID = "http://schemas.android.com/apk/res/android";
	private boolean vertical;
	private int topOffset;

	public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both constructors read the attributes in the android namespace; when the layout sets none
		// the defaults apply, vertical with zero offset.
		final int orientation = attrs.getAttributeIntValue(ANDROID, "orientation", SlidingDrawer.ORIENTATION_VERTICAL);
		topOffset = attrs.getAttributeIntValue(ANDROID, "topOffset", 0);
		vertical = (orientation == SlidingDrawer.ORIENTATION_VERTICAL);
	}

	public WrappingSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		final int orientation = attrs.getAttributeIntValue(ANDROID, "orientation", SlidingDrawer.ORIENTATION_VERTICAL);
		topOffset = attrs.getAttributeIntValue(ANDROID, "topOffset", 0);
		vertical = (orientation == SlidingDrawer.ORIENTATION_VERTICAL);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

		final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

		// Both sizes are needed to work out the space left for the content, so a parent that gives
		// an unbounded size is rejected.
		if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED) {
			throw new RuntimeException("SlidingDrawer cannot have UNSPECIFIED dimensions");
		}

		final View handle = getHandle();
		final View content = getContent();
		// The handle is measured first because its size is subtracted from the content's space.
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);

		if (vertical) {
			// For example, an 800 px height, a 60 px handle and a 40 px offset give the content
			// 700 with the parent's mode; if the content measures 300, the drawer is 400 high and
			// as wide as the wider of handle and content.
			int height = heightSpecSize - handle.getMeasuredHeight() - topOffset;
			content.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, heightSpecMode));
			heightSpecSize = handle.getMeasuredHeight() + topOffset + content.getMeasuredHeight();
			widthSpecSize = content.getMeasuredWidth();
			if (handle.getMeasuredWidth() > widthSpecSize) {
				widthSpecSize = handle.getMeasuredWidth();
			}
		} else {
			// This is the same split along the width, and the topOffset attribute serves as the
			// gap here too.
			int width = widthSpecSize - handle.getMeasuredWidth() - topOffset;
			getContent().measure(MeasureSpec.makeMeasureSpec(width, widthSpecMode), heightMeasureSpec);
			widthSpecSize = handle.getMeasuredWidth() + topOffset + content.getMeasuredWidth();
			heightSpecSize = content.getMeasuredHeight();
			if (handle.getMeasuredHeight() > heightSpecSize) {
				heightSpecSize = handle.getMeasuredHeight();
			}
		}

		setMeasuredDimension(widthSpecSize, heightSpecSize);
	}
}
