/*
 * Stand-in for the StandOut library's window frame (the library is not served here), written from
 * SimpleWindow's calls: the frame that holds the app's view, moves when its body is dragged and
 * comes to the front on a tap, as its flags say.
 */
package wei.mark.standout.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import wei.mark.standout.constants.StandOutFlags;

public class Window extends FrameLayout {
	/** The window added last, which stands in front of the others. */
	private static Window front;
	private final int flags;
	private final WindowManager windowManager;
	private final int touchSlop;
	private int lastX, lastY;
	private boolean moved;

	public Window(Context context, int flags) {
		super(context);
		this.flags = flags;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
		int x = (int) event.getRawX(), y = (int) event.getRawY();
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			if (front != this && (flags & StandOutFlags.FLAG_WINDOW_BRING_TO_FRONT_ON_TAP) != 0) {
				windowManager.removeViewImmediate(this);
				windowManager.addView(this, params);
			}
			moved = false;
			lastX = x;
			lastY = y;
		} else if (action == MotionEvent.ACTION_MOVE && (flags & StandOutFlags.FLAG_BODY_MOVE_ENABLE) != 0
				&& (moved || Math.abs(x - lastX) + Math.abs(y - lastY) > touchSlop)) {
			moved = true;
			params.x += x - lastX;
			params.y += y - lastY;
			lastX = x;
			lastY = y;
			windowManager.updateViewLayout(this, params);
		}
		if (moved) {
			// a drag is not a tap on the views inside
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		front = this;
	}
}
