/*
 * Stand-in for the StandOut library's floating-window service (the library is not served here),
 * written from SimpleWindow's calls: its show intent adds the subclass's view in a Window to the
 * WindowManager with the subclass's size, place and flags, under a persistent notification; its
 * close intent removes the window and stops the service.
 */
package wei.mark.standout;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

public abstract class StandOutWindow extends Service {
	static final String ACTION_SHOW = "wei.mark.standout.SHOW";
	static final String ACTION_CLOSE = "wei.mark.standout.CLOSE";
	static final String EXTRA_ID = "id";

	private final Map<Integer, Window> windows = new HashMap<>();

	public abstract String getAppName();

	public abstract int getAppIcon();

	public abstract void createAndAttachView(int id, FrameLayout frame);

	public abstract StandOutLayoutParams getParams(int id, Window window);

	public abstract String getPersistentNotificationMessage(int id);

	public abstract Intent getPersistentNotificationIntent(int id);

	public abstract Intent getHiddenNotificationIntent(int id);

	public int getFlags(int id) {
		return 0;
	}

	public static Intent getShowIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
		return new Intent(context, cls).setAction(ACTION_SHOW).putExtra(EXTRA_ID, id);
	}

	public static Intent getCloseIntent(Context context, Class<? extends StandOutWindow> cls, int id) {
		return new Intent(context, cls).setAction(ACTION_CLOSE).putExtra(EXTRA_ID, id);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		int id = intent.getIntExtra(EXTRA_ID, 0);
		WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		if (ACTION_SHOW.equals(intent.getAction()) && !windows.containsKey(id)) {
			int windowFlags = getFlags(id);
			Window window = new Window(this, windowFlags);
			createAndAttachView(id, window);
			StandOutLayoutParams params = getParams(id, window);
			if ((windowFlags & StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE) != 0) {
				params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			}
			windowManager.addView(window, params);
			windows.put(id, window);
			Notification notification = new Notification.Builder(this)
					.setSmallIcon(getAppIcon())
					.setContentTitle(getAppName())
					.setContentText(getPersistentNotificationMessage(id))
					.setContentIntent(PendingIntent.getService(this, id,
							getPersistentNotificationIntent(id), PendingIntent.FLAG_UPDATE_CURRENT))
					.setOngoing(true)
					.build();
			startForeground(id + 1, notification);
		} else if (ACTION_CLOSE.equals(intent.getAction()) && windows.containsKey(id)) {
			windowManager.removeView(windows.remove(id));
			if (windows.isEmpty()) {
				stopForeground(true);
				stopSelf();
			}
		}
		return START_NOT_STICKY;
	}

	/** Where and how large a window stands: at x, y from the screen's top-left corner. */
	public static class StandOutLayoutParams extends WindowManager.LayoutParams {
		public StandOutLayoutParams(int id, int width, int height, int x, int y) {
			super(width, height, TYPE_PHONE, 0, PixelFormat.TRANSLUCENT);
			this.x = x;
			this.y = y;
			gravity = Gravity.TOP | Gravity.LEFT;
		}
	}
}
