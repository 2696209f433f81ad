package com.pelnemex.passcode.applock.sprite.coc.toucher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelnemex.passcode.applock.sprite.coc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import wei.mark.standout.ui.Window;

@RunWith(RobolectricTestRunner.class)
public class SimpleWindowTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<SimpleWindow> service;
	private View button;
	private View popup;

	/** Starts the app from its launcher, as a user does, and keeps the floating button. */
	private void launch() {
		Robolectric.buildActivity(MainActivity.class).setup();
		service = Robolectric.buildService(SimpleWindow.class, shadowOf(app).getNextStartedService())
				.create().startCommand(0, 1);
		button = last();
	}

	/** Launches the app and taps the floating button's icon, with the camera's flash off as on a device. */
	private void openPopup() {
		Camera camera = Camera.open();
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameters);
		camera.release();
		launch();
		button.findViewById(R.id.icon).performClick();
		popup = last();
	}

	private List<View> windows() {
		WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
	}

	private View last() {
		return windows().get(windows().size() - 1);
	}

	private View click(int id) {
		View view = popup.findViewById(id);
		view.performClick();
		return view;
	}

	private static int image(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private int colour(int id) {
		return ((TextView) popup.findViewById(id)).getCurrentTextColor();
	}

	private int system(String name) {
		return Settings.System.getInt(app.getContentResolver(), name, -1);
	}

	/** Asserts that the popup is gone, the button is back to normal and the intent was started. */
	private void assertClosedAndStarted(String action) {
		assertFalse(windows().contains(popup));
		assertEquals(R.drawable.smalltoucher, image(button.findViewById(R.id.toucher)));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(action, started == null ? null : started.getAction());
	}

	@Test
	public void launcherShowsTheFloatingButtonUnderItsNotification() {
		launch();
		assertTrue(button instanceof Window);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) button.getLayoutParams();
		assertEquals(150, params.width);
		assertEquals(150, params.height);
		assertEquals(0, params.x);
		assertEquals(0, params.y);
		assertTrue(button.findViewById(R.id.toucher) != null && button.findViewById(R.id.icon) != null);
		Notification notification = shadowOf(service.get()).getLastForegroundNotification();
		assertEquals("Click to close the Toucher", shadowOf(notification).getContentText());
	}

	@Test
	public void notificationClosesTheButtonAndStopsTheService() {
		launch();
		Notification notification = shadowOf(service.get()).getLastForegroundNotification();
		service.withIntent(shadowOf(notification.contentIntent).getSavedIntent()).startCommand(0, 2);
		assertFalse(windows().contains(button));
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void popupShowsTheSystemState() {
		Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 1);
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
		BluetoothAdapter.getDefaultAdapter().enable();
		openPopup();
		assertEquals(R.drawable.trans, image(button.findViewById(R.id.toucher)));
		assertEquals(R.drawable.auto_orientation_on, image(popup.findViewById(R.id.btnorientation)));
		assertEquals(R.drawable.brith1, image(popup.findViewById(R.id.btnairplane)));
		assertEquals(R.drawable.ic_ringer_silent, image(popup.findViewById(R.id.btnringer)));
		assertEquals("Silent", ((TextView) popup.findViewById(R.id.txtringer)).getText().toString());
		assertEquals(R.drawable.wifi_off, image(popup.findViewById(R.id.btnwifi)));
		assertEquals(Color.DKGRAY, colour(R.id.txtwifi));
		assertEquals(R.drawable.bluetooth_on, image(popup.findViewById(R.id.btnbluetooth)));
		assertEquals(Color.WHITE, colour(R.id.txtbluetooth));
		assertEquals(R.drawable.flashlight_off, image(popup.findViewById(R.id.btnflashlight)));
		assertEquals(R.drawable.mobile_network_on, image(popup.findViewById(R.id.btnapn)));
	}

	@Test
	public void mobileDataAsksForTheFlipOfTheLiveStateAndKeepsItsImageWhereThePlatformLacksIt() throws Exception {
		java.lang.reflect.Field wanted = SimpleWindow.class.getDeclaredField("mobiledata");
		wanted.setAccessible(true);
		openPopup();
		assertEquals(R.drawable.mobile_network_on, image(click(R.id.btnapn)));
		assertEquals(Color.WHITE, colour(R.id.txtapn));
		assertEquals(false, wanted.get(service.get()));
		// a Wi-Fi-only tablet has no mobile network info: shown off, and a click asks for on
		click(R.id.pop);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		button.findViewById(R.id.icon).performClick();
		popup = last();
		assertEquals(R.drawable.mobile_network_off, image(click(R.id.btnapn)));
		assertEquals(true, wanted.get(service.get()));
	}

	@Test
	public void wifiBluetoothAndAutoRotateFlipBothWays() {
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		wifi.setWifiEnabled(true);
		openPopup();
		assertEquals(R.drawable.wifi_off, image(click(R.id.btnwifi)));
		assertFalse(wifi.isWifiEnabled());
		assertEquals(R.drawable.wifi_on, image(click(R.id.btnwifi)));
		assertTrue(wifi.isWifiEnabled());
		assertEquals(Color.WHITE, colour(R.id.txtwifi));

		assertEquals(R.drawable.bluetooth_on, image(click(R.id.btnbluetooth)));
		assertTrue(bluetooth.isEnabled());
		assertEquals(R.drawable.bluetooth_off, image(click(R.id.btnbluetooth)));
		assertFalse(bluetooth.isEnabled());
		assertEquals(Color.DKGRAY, colour(R.id.txtbluetooth));

		assertEquals(R.drawable.auto_orientation_on, image(click(R.id.btnorientation)));
		assertEquals(1, system(Settings.System.ACCELEROMETER_ROTATION));
		assertEquals(R.drawable.auto_orientation_off, image(click(R.id.btnorientation)));
		assertEquals(0, system(Settings.System.ACCELEROMETER_ROTATION));
		assertEquals(Color.DKGRAY, colour(R.id.txtorientation));
	}

	@Test
	public void ringerCyclesNormalVibrateSilent() {
		AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		openPopup();
		TextView txtringer = popup.findViewById(R.id.txtringer);
		assertEquals(R.drawable.ic_ringer_vibration, image(click(R.id.btnringer)));
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, am.getRingerMode());
		assertEquals("Vibrate", txtringer.getText().toString());
		assertEquals(R.drawable.ic_ringer_silent, image(click(R.id.btnringer)));
		assertEquals(AudioManager.RINGER_MODE_SILENT, am.getRingerMode());
		assertEquals("Silent", txtringer.getText().toString());
		assertEquals(R.drawable.ic_ringer_normal, image(click(R.id.btnringer)));
		assertEquals(AudioManager.RINGER_MODE_NORMAL, am.getRingerMode());
		assertEquals("Normal", txtringer.getText().toString());
	}

	@Test
	public void torchHoldsTheCameraOnlyWhileLit() throws Exception {
		openPopup();
		java.lang.reflect.Field held = SimpleWindow.class.getDeclaredField("camera");
		held.setAccessible(true);
		assertNull(held.get(service.get()));
		assertEquals(R.drawable.flashlight_on, image(click(R.id.btnflashlight)));
		Camera camera = (Camera) held.get(service.get());
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(R.drawable.flashlight_off, image(click(R.id.btnflashlight)));
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertFalse(shadowOf(camera).isPreviewing());
		assertTrue(shadowOf(camera).isReleased());
		click(R.id.btnflashlight);
		camera = (Camera) held.get(service.get());
		service.destroy();
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void torchStaysOffWithoutAFlashUnit() {
		Camera.open().getParameters().remove("flash-mode");
		launch();
		button.findViewById(R.id.icon).performClick();
		popup = last();
		assertEquals(R.drawable.flashlight_off, image(popup.findViewById(R.id.btnflashlight)));
		assertEquals(R.drawable.flashlight_off, image(click(R.id.btnflashlight)));
	}

	/** A camera that another app holds: opening it throws, as on a device. */
	@Implements(Camera.class)
	public static class ShadowHeldCamera extends ShadowCamera {
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = ShadowHeldCamera.class)
	public void torchStaysOffWhileAnotherAppHoldsTheCamera() {
		launch();
		button.findViewById(R.id.icon).performClick();
		popup = last();
		assertEquals(R.drawable.flashlight_off, image(popup.findViewById(R.id.btnflashlight)));
		assertEquals(R.drawable.flashlight_off, image(click(R.id.btnflashlight)));
	}

	@Test
	public void brightnessCyclesFromTheLevelReadOnOpening() {
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 127);
		openPopup();
		int[] written = {255, 1, 127};
		int[] shown = {R.drawable.brith3, R.drawable.brith1, R.drawable.brith2};
		for (int i = 0; i < 3; i++) {
			assertEquals(shown[i], image(click(R.id.btnairplane)));
			assertEquals(written[i], system(Settings.System.SCREEN_BRIGHTNESS));
		}
	}

	@Test
	public void brightnessOutsideTheCycleStartsAt255() {
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
		openPopup();
		assertEquals(R.drawable.brith2, image(popup.findViewById(R.id.btnairplane)));
		click(R.id.btnairplane);
		assertEquals(255, system(Settings.System.SCREEN_BRIGHTNESS));
	}

	@Test
	public void favouritesAndBackSwapThePanels() {
		openPopup();
		click(R.id.btnfav);
		assertEquals(View.GONE, popup.findViewById(R.id.lin_home).getVisibility());
		assertEquals(View.VISIBLE, popup.findViewById(R.id.lin_toch).getVisibility());
		click(R.id.btnback);
		assertEquals(View.VISIBLE, popup.findViewById(R.id.lin_home).getVisibility());
		assertEquals(View.GONE, popup.findViewById(R.id.lin_toch).getVisibility());
	}

	@Test
	public void shortcutsCloseThePopupAndOpenTheirScreen() {
		openPopup();
		click(R.id.btngps);
		assertClosedAndStarted(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		openPopup();
		click(R.id.btnrateus);
		assertClosedAndStarted(Settings.ACTION_SETTINGS);
	}

	@Test
	public void homeOpensTheHomeActivityWhereThereIsOne() {
		openPopup();
		click(R.id.btnhome);
		assertClosedAndStarted(null);

		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "home.app";
		launcher.activityInfo.name = "home.app.Launcher";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
		openPopup();
		click(R.id.btnhome);
		assertFalse(windows().contains(popup));
		assertEquals(new ComponentName("home.app", "home.app.Launcher"),
				shadowOf(app).getNextStartedActivity().getComponent());
	}

	@Test
	public void lockAsksForTheAdminThenLocks() {
		ComponentName admin = new ComponentName(app, DemoDeviceAdminReceiver.class);
		openPopup();
		click(R.id.btnlock);
		assertFalse(windows().contains(popup));
		Intent asked = shadowOf(app).getNextStartedActivity();
		assertEquals(new ComponentName(app, test.class), asked.getComponent());
		Activity prompt = Robolectric.buildActivity(test.class, asked).setup().get();
		Intent add = shadowOf(prompt).getNextStartedActivity();
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, add.getAction());
		assertEquals(admin, add.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		assertTrue(prompt.isFinishing());

		DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
		shadowOf(dpm).setActiveAdmin(admin);
		openPopup();
		click(R.id.btnlock);
		assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
		assertClosedAndStarted(null);
	}

	@Test
	public void tapOnTheBackdropDismissesThePopup() {
		openPopup();
		click(R.id.pop);
		assertClosedAndStarted(null);
	}

	@Test
	public void airplaneFlipsTheModeAndBroadcastsIt() {
		launch();
		assertFalse(service.get().airplane());
		assertEquals(1, system(Settings.System.AIRPLANE_MODE_ON));
		assertEquals(Intent.ACTION_AIRPLANE_MODE_CHANGED, shadowOf(app).getBroadcastIntents().get(0).getAction());
		assertTrue(service.get().airplane());
	}

	@Test
	public void flashlightCallsLightAndReleaseTheTorch() {
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		launch();
		SimpleWindow window = service.get();
		window.turnOffFlashLight();
		assertEquals("Exception throws in turning off flashlight.", ShadowToast.getTextOfLatestToast());
		window.turnOnFlashLight();
		Camera cam = window.cam;
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, cam.getParameters().getFlashMode());
		assertTrue(shadowOf(cam).isPreviewing());
		window.turnOffFlashLight();
		assertTrue(shadowOf(cam).isReleased());
		assertNull(window.cam);
	}
}
