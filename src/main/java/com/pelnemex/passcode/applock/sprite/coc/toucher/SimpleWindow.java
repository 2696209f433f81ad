package com.pelnemex.passcode.applock.sprite.coc.toucher;

import android.annotation.SuppressLint;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnemex.passcode.applock.sprite.coc.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

/**
 * A floating quick-settings button; tapping its icon opens a full-screen popup with toggles for
 * mobile data, Wi-Fi, Bluetooth, ringer, torch, auto-rotate and brightness, plus shortcuts to
 * lock, home and system settings.
 */
public class SimpleWindow extends StandOutWindow {

	/**
	 * The next brightness level to write when the brightness button is clicked, not the current
	 * one; the cycle is 1 -> 127 -> 255 -> 1.
	 */
	private int screen_brightness;
	/**
	 * Opened when the popup opens or the torch is clicked, and held only while the torch is lit;
	 * released when the torch goes off or the service is destroyed.
	 */
	private Camera camera;
	/**
	 * The target mobile-data state computed on each click, the inverse of the state read just
	 * before.
	 */
	private Boolean mobiledata = false;
	public static Boolean favorites = false;
	boolean flag = false;
	/**
	 * Used only by turnOnFlashLight and turnOffFlashLight, separate from camera; turning off
	 * before turning on leaves it null.
	 */
	Camera cam = null;
	DevicePolicyManager devicePolicyManager;
	ComponentName demoDeviceAdmin;
	static final int ACTIVATION_REQUEST = 47;

	@Override
	public String getAppName() {
		return "Toucher is";
	}

	@Override
	public int getAppIcon() {
		return R.drawable.appicontoucher;
	}

	@Override
	public Intent getHiddenNotificationIntent(int id) {
		return StandOutWindow.getShowIntent(this, this.getClass(), id);
	}



	@Override
	public void createAndAttachView(int id, FrameLayout frame) {
		// create a new layout from simple.xml
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing frame with attachToRoot true adds the layout straight into the StandOut window
		// frame.
		final View view = inflater.inflate(R.layout.simple, frame, true);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		LinearLayout toucher = (LinearLayout) view.findViewById(R.id.toucher);
		//--attach a listener to check for a click, when click then opens a popup
		icon.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			public void onClick(View v) {
				// The small button goes transparent while the popup is open; every action that
				// removes the popup restores smalltoucher.
				toucher.setBackgroundResource(R.drawable.trans);
				final WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				// A full-screen overlay over other apps; FLAG_NOT_FOCUSABLE keeps key input going
				// to the app underneath.
				final WindowManager.LayoutParams p = new WindowManager.LayoutParams(
						WindowManager.LayoutParams.FILL_PARENT,
						WindowManager.LayoutParams.FILL_PARENT,
						WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
						PixelFormat.TRANSLUCENT);
				p.gravity = Gravity.CENTER;

				LayoutInflater layoutInflater = (LayoutInflater) getBaseContext()
						.getSystemService(LAYOUT_INFLATER_SERVICE);
				final View popupView = layoutInflater.inflate(R.layout.popup,
						null);
				//--Definitions-----------------------------------------------------------------------------------------------------
				LinearLayout pop = (LinearLayout) popupView
						.findViewById(R.id.pop);
				LinearLayout lin_toch = (LinearLayout) popupView
						.findViewById(R.id.lin_toch);
				LinearLayout lin_home = (LinearLayout) popupView
						.findViewById(R.id.lin_home);
				Button btnlock = (Button) popupView.findViewById(R.id.btnlock);
				Button btnfav = (Button) popupView.findViewById(R.id.btnfav);
				Button btnrateus = (Button) popupView.findViewById(R.id.btnrateus);
				Button btnhome = (Button) popupView.findViewById(R.id.btnhome);
				Button btnairplane = (Button) popupView.findViewById(R.id.btnairplane);
				Button btnorientation = (Button) popupView.findViewById(R.id.btnorientation);
				Button btnflashlight = (Button) popupView.findViewById(R.id.btnflashlight);
				Button btnringer = (Button) popupView.findViewById(R.id.btnringer);
				Button btnback = (Button) popupView.findViewById(R.id.btnback);
				Button btnbluetooth = (Button) popupView.findViewById(R.id.btnbluetooth);
				Button btngps = (Button) popupView.findViewById(R.id.btngps);
				Button btnwifi = (Button) popupView.findViewById(R.id.btnwifi);
				Button btnapn = (Button) popupView.findViewById(R.id.btnapn);

				TextView txtairplane = (TextView) popupView.findViewById(R.id.txtairplane);
				TextView txtorientation = (TextView) popupView.findViewById(R.id.txtorientation);
				TextView txtflashlight = (TextView) popupView.findViewById(R.id.txtflashlight);
				TextView txtringer = (TextView) popupView.findViewById(R.id.txtringer);
				TextView txtbluetooth = (TextView) popupView.findViewById(R.id.txtbluetooth);
				TextView txtwifi = (TextView) popupView.findViewById(R.id.txtwifi);
				TextView txtapn = (TextView) popupView.findViewById(R.id.txtapn);

				/*to disable transparent background*/
				lin_toch.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					}
				});

				/*to disable transparent background*/
				lin_home.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
					}
				});

				ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				cm.stopUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, android.net.ConnectivityManager.CONNECTIVITY_ACTION);
				// getNetworkInfo returns null on devices with no mobile radio, shown as disconnected.
				NetworkInfo mobileinfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo.State mobilestate = mobileinfo == null ? NetworkInfo.State.DISCONNECTED : mobileinfo.getState();
				// The state enum name is compared as text, so only CONNECTED counts as on;
				// CONNECTING shows as off.
				if (mobilestate.name().equalsIgnoreCase("connected")) {
					btnapn.setBackgroundResource(R.drawable.mobile_network_on);
					txtapn.setTextColor(Color.WHITE);
				} else {
					btnapn.setBackgroundResource(R.drawable.mobile_network_off);
					txtapn.setTextColor(Color.DKGRAY);
				}

				btnapn.setOnClickListener(new View.OnClickListener() {
					//0 for mobile.
					//1 for wifi
					public void onClick(View v) {
						ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
						cm.stopUsingNetworkFeature(ConnectivityManager.TYPE_MOBILE, android.net.ConnectivityManager.CONNECTIVITY_ACTION);
						NetworkInfo mobileinfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
						NetworkInfo.State mobilestate = mobileinfo == null ? NetworkInfo.State.DISCONNECTED : mobileinfo.getState();
						// The switch is flipped from the live state read on each click, not from
						// the last value of mobiledata.
						if (mobilestate.name().equalsIgnoreCase("connected")) {
							mobiledata = false;
						} else {
							mobiledata = true;
						}

						try {
							setMobileDataEnabled(SimpleWindow.this, mobiledata);
							// The image changes only once the switch call has not thrown.
							btnapn.setBackgroundResource(mobiledata ? R.drawable.mobile_network_on : R.drawable.mobile_network_off);
							txtapn.setTextColor(mobiledata ? Color.WHITE : Color.DKGRAY);
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						} catch (NoSuchMethodException e) {
							e.printStackTrace();
						} catch (NoSuchFieldException e) {
							e.printStackTrace();
						}
					}

					// Reaches the hidden setMobileDataEnabled on the service behind
					// ConnectivityManager through reflection; where the field or method is absent
					// it throws and the caller only logs it, leaving the button image as it was.
					private void setMobileDataEnabled(Context context, boolean enabled) throws IllegalAccessException, IllegalArgumentException, ClassNotFoundException,
							NoSuchMethodException, NoSuchFieldException {
						final ConnectivityManager conman = (ConnectivityManager) context
								.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
						Class<?> conmanClass = Class.forName(conman
								.getClass().getName());
						Field iConnectivityManagerField = conmanClass
								.getDeclaredField("mService");
						iConnectivityManagerField.setAccessible(true);
						Object iConnectivityManager = iConnectivityManagerField
								.get(conman);
						Class<?> iConnectivityManagerClass = Class
								.forName(iConnectivityManager.getClass()
										.getName());
						Method setMobileDataEnabledMethod = iConnectivityManagerClass
								.getDeclaredMethod("setMobileDataEnabled",
										Boolean.TYPE);
						setMobileDataEnabledMethod.setAccessible(true);

						// A failure inside the call is only logged, so the button can show a state
						// the system did not take.
						try {
							setMobileDataEnabledMethod.invoke(iConnectivityManager, enabled);
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
					}
				});

				btnback.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						lin_toch.setVisibility(View.GONE);
						lin_home.setVisibility(View.VISIBLE);
					}
				});

				final WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
				if (wifiManager.isWifiEnabled() == true) {
					btnwifi.setBackgroundResource(R.drawable.wifi_on);
					txtwifi.setTextColor(Color.WHITE);
				} else {
					btnwifi.setBackgroundResource(R.drawable.wifi_off);
					txtwifi.setTextColor(Color.DKGRAY);
				}
				btnwifi.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (wifiManager.isWifiEnabled() == true) {
							wifiManager.setWifiEnabled(false);
							btnwifi.setBackgroundResource(R.drawable.wifi_off);
							txtwifi.setTextColor(Color.DKGRAY);
						} else {
							wifiManager.setWifiEnabled(true);
							btnwifi.setBackgroundResource(R.drawable.wifi_on);
							txtwifi.setTextColor(Color.WHITE);
						}
					}
				});

				btngps.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The popup is removed before the settings screen opens, so it does not
						// cover it.
						windowManager.removeView(popupView);
						Intent intent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						toucher.setBackgroundResource(R.drawable.smalltoucher);
					}
				});

				BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
						.getDefaultAdapter();
				// With no Bluetooth adapter the button keeps its layout default image and clicks
				// do nothing.
				if (mBluetoothAdapter != null) {
					if (!mBluetoothAdapter.isEnabled()) {
						btnbluetooth
								.setBackgroundResource(R.drawable.bluetooth_off);
						txtbluetooth.setTextColor(Color.DKGRAY);
					} else {
						btnbluetooth
								.setBackgroundResource(R.drawable.bluetooth_on);
						txtbluetooth.setTextColor(Color.WHITE);
					}
				}
				btnbluetooth.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
								.getDefaultAdapter();
						if (mBluetoothAdapter != null) {

							if (!mBluetoothAdapter.isEnabled()) {
								// enable and disable are asynchronous; the image shows the
								// requested state, not a confirmed one.
								mBluetoothAdapter.enable();
								btnbluetooth
										.setBackgroundResource(R.drawable.bluetooth_on);
								txtbluetooth.setTextColor(Color.WHITE);
							} else {
								mBluetoothAdapter.disable();
								btnbluetooth
										.setBackgroundResource(R.drawable.bluetooth_off);
								txtbluetooth.setTextColor(Color.DKGRAY);
							}

						}
					}
				});

				final AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

				switch (am.getRingerMode()) {
				case AudioManager.RINGER_MODE_SILENT:
					txtringer.setText("Silent");
					btnringer.setBackgroundResource(R.drawable.ic_ringer_silent);
					break;
				case AudioManager.RINGER_MODE_VIBRATE:
					txtringer.setText("Vibrate");
					btnringer
							.setBackgroundResource(R.drawable.ic_ringer_vibration);
					break;
				case AudioManager.RINGER_MODE_NORMAL:
					txtringer.setText("Normal");
					btnringer.setBackgroundResource(R.drawable.ic_ringer_normal);
					break;
				}

				btnringer.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Any ringer mode other than the three cases counts as silent and so goes
						// to Normal.
						int ringermode = AudioManager.RINGER_MODE_SILENT;

						switch (am.getRingerMode()) {
						case AudioManager.RINGER_MODE_SILENT:
							ringermode = AudioManager.RINGER_MODE_SILENT;
							break;
						case AudioManager.RINGER_MODE_VIBRATE:
							ringermode = AudioManager.RINGER_MODE_VIBRATE;
							break;
						case AudioManager.RINGER_MODE_NORMAL:
							ringermode = AudioManager.RINGER_MODE_NORMAL;
							break;
						}

						// The order is Normal -> Vibrate -> Silent -> Normal.
						if (ringermode == AudioManager.RINGER_MODE_VIBRATE) {
							am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
							txtringer.setText("Silent");
							btnringer
									.setBackgroundResource(R.drawable.ic_ringer_silent);
						} else if (ringermode == AudioManager.RINGER_MODE_NORMAL) {
							am.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
							txtringer.setText("Vibrate");
							btnringer
									.setBackgroundResource(R.drawable.ic_ringer_vibration);
						} else if (ringermode == AudioManager.RINGER_MODE_SILENT) {
							am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
							txtringer.setText("Normal");
							btnringer
									.setBackgroundResource(R.drawable.ic_ringer_normal);
						}
					}
				});

				// Camera.open throws if another app holds the camera, and getFlashMode returns
				// null without a flash unit; either shows the torch as off.
				String fm = null;
				try {
					if (camera == null) {
						camera = Camera.open();
					}
					Camera.Parameters paras = camera.getParameters();
					fm = paras.getFlashMode();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				if (fm == null || fm.equalsIgnoreCase("off")) {
					btnflashlight
							.setBackgroundResource(R.drawable.flashlight_off);
					txtflashlight.setTextColor(Color.DKGRAY);
					// The camera is held only while the torch is lit.
					releaseCamera();
				} else {
					btnflashlight
							.setBackgroundResource(R.drawable.flashlight_on);
					txtflashlight.setTextColor(Color.WHITE);
				}

				btnflashlight.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							if (camera == null) {
								camera = Camera.open();
							}
							Camera.Parameters paras = camera.getParameters();

							String fm = paras.getFlashMode();
							if (fm.equalsIgnoreCase("off")) {
								paras.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
								camera.setParameters(paras);
								// On this camera API the torch lights only while a preview runs, so
								// the preview starts and stops with the torch.
								camera.startPreview();

								btnflashlight
										.setBackgroundResource(R.drawable.flashlight_on);
								txtflashlight.setTextColor(Color.WHITE);
							} else {
								paras.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
								camera.setParameters(paras);
								camera.stopPreview();
								releaseCamera();

								btnflashlight
										.setBackgroundResource(R.drawable.flashlight_off);
								txtflashlight.setTextColor(Color.DKGRAY);
							}
						} catch (RuntimeException e) {
							// Another app holds the camera, or it has no flash unit and so no flash mode.
							e.printStackTrace();
							releaseCamera();
						}
					}
				});

				// ACCELEROMETER_ROTATION is 1 when auto-rotate is on; a missing value defaults to
				// 0, shown as off.
				if (Settings.System
						.getInt(getContentResolver(),
								Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
					btnorientation
							.setBackgroundResource(R.drawable.auto_orientation_on);
					txtorientation.setTextColor(Color.WHITE);
				} else {
					txtorientation.setTextColor(Color.DKGRAY);
					btnorientation
							.setBackgroundResource(R.drawable.auto_orientation_off);
				}

				btnorientation.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (Settings.System
								.getInt(getContentResolver(),
										Settings.System.ACCELEROMETER_ROTATION,
										0) == 1) {
							Settings.System.putInt(getContentResolver(),
									Settings.System.ACCELEROMETER_ROTATION, 0);
							txtorientation.setTextColor(Color.DKGRAY);
							btnorientation
									.setBackgroundResource(R.drawable.auto_orientation_off);
						} else {
							Settings.System.putInt(getContentResolver(),
									Settings.System.ACCELEROMETER_ROTATION, 1);
							btnorientation
									.setBackgroundResource(R.drawable.auto_orientation_on);
							txtorientation.setTextColor(Color.WHITE);
						}
					}
				});

				int curBrightnessValue = 0;
				try {
					// The image shows the level after the next click, which is set from the
					// current level below: at 127 it shows brith2 and stores 255.
					curBrightnessValue = android.provider.Settings.System.getInt(
							getContentResolver(),
							android.provider.Settings.System.SCREEN_BRIGHTNESS);
				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
				}
				// screen_brightness holds the next level to apply on click
				screen_brightness = curBrightnessValue;
				if (screen_brightness == 1) {
					btnairplane.setBackgroundResource(R.drawable.brith1);
					screen_brightness = 127;
				} else if (screen_brightness == 127) {
					btnairplane.setBackgroundResource(R.drawable.brith2);
					screen_brightness = 255;
				} else if (screen_brightness == 255) {
					screen_brightness = 1;
					btnairplane.setBackgroundResource(R.drawable.brith3);
				} else {
					btnairplane.setBackgroundResource(R.drawable.brith2);
					screen_brightness = 255;
				}
				btnairplane.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Only writes the system value; if auto-brightness is on, the display may
						// ignore it.
						android.provider.Settings.System.putInt(
								getContentResolver(),
								android.provider.Settings.System.SCREEN_BRIGHTNESS,
								screen_brightness);

						if (screen_brightness == 1) {
							btnairplane.setBackgroundResource(R.drawable.brith1);
							screen_brightness = 127;
						} else if (screen_brightness == 127) {
							btnairplane.setBackgroundResource(R.drawable.brith2);
							screen_brightness = 255;
						} else if (screen_brightness == 255) {
							screen_brightness = 1;
							btnairplane.setBackgroundResource(R.drawable.brith3);
						} else {
							btnairplane.setBackgroundResource(R.drawable.brith2);
							screen_brightness = 255;
						}
					}
				});
				btnfav.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						lin_home.setVisibility(View.GONE);
						lin_toch.setVisibility(View.VISIBLE);
					}
				});

				btnhome.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						windowManager.removeView(popupView);

						final PackageManager pm = getPackageManager();
						final Intent i = new Intent(Intent.ACTION_MAIN);
						i.addCategory(Intent.CATEGORY_HOME);
						// Opens the first home activity that starts without throwing, then stops.
						final List<ResolveInfo> lst = pm.queryIntentActivities(i, 0);
						if (lst != null) {
							for (int j = 0; j < lst.size(); j++) {
								try {
									Intent home = new Intent(
											Intent.ACTION_MAIN);
									home.addCategory(Intent.CATEGORY_HOME);
									final ResolveInfo resolveInfo = lst
											.get(j);
									home.setClassName(
											resolveInfo.activityInfo.packageName,
											resolveInfo.activityInfo.name);
									home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(home);
									break;
								} catch (final Throwable t) {

									t.printStackTrace();
								}
							}

						}
						toucher.setBackgroundResource(R.drawable.smalltoucher);
					}
				});

				btnrateus.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						windowManager.removeView(popupView);
						Intent intent = new Intent(Settings.ACTION_SETTINGS);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						toucher.setBackgroundResource(R.drawable.smalltoucher);
					}
				});

				pop.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						windowManager.removeView(popupView);
						toucher.setBackgroundResource(R.drawable.smalltoucher);
					}
				});
				
				devicePolicyManager = (DevicePolicyManager)getSystemService(Context.DEVICE_POLICY_SERVICE);
				demoDeviceAdmin = new ComponentName(SimpleWindow.this, DemoDeviceAdminReceiver.class);
				btnlock.setOnClickListener(new View.OnClickListener() {

					@SuppressLint("ServiceCast")
					public void onClick(View v) {
						// lockNow works only with an active device admin; otherwise test asks the
						// user to grant it.
						boolean active = devicePolicyManager.isAdminActive(demoDeviceAdmin);

						if (active) {
				        	devicePolicyManager.lockNow();
				        	windowManager.removeView(popupView);
				        	toucher.setBackgroundResource(R.drawable.smalltoucher);
				        }else {
				        	windowManager.removeView(popupView);
							final Intent i=new Intent(SimpleWindow.this,test.class);
							i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(i);
							toucher.setBackgroundResource(R.drawable.smalltoucher);
				        }
					}
				});

				// Added last so the popup appears only after every control is set up; an exception
				// above means it is not added.
				windowManager.addView(popupView, p);
			}

		});
	}

	@Override
	public StandOutLayoutParams getParams(int id, Window window) {
		// A 150 by 150 window placed at the top-left corner.
		return new StandOutLayoutParams(id, 150, 150,
				0, 0);
	}

	@Override
	public int getFlags(int id) {
		// Draggable by its body and never taking focus, so typing in other apps is not blocked.
		return super.getFlags(id)
				| StandOutFlags.FLAG_BODY_MOVE_ENABLE
				| StandOutFlags.FLAG_WINDOW_FOCUSABLE_DISABLE
				| StandOutFlags.FLAG_WINDOW_BRING_TO_FRONT_ON_TAP;
	}

	@Override
	public String getPersistentNotificationMessage(int id) {
		return "Click to close the Toucher";
	}

	@Override
	public Intent getPersistentNotificationIntent(int id) {
		return getCloseIntent(this, SimpleWindow.class, id);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A torch left lit holds the camera until the service goes.
		releaseCamera();
	}

	private void releaseCamera() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}

	/**
	 * Flips the airplane-mode setting and broadcasts the change; it returns the state before the
	 * flip.
	 */
	public Boolean airplane() {
		// get Airplane mode state
		boolean isEnabled = Settings.System.getInt(getApplicationContext()
				.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;

		Settings.System.putInt(this.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, isEnabled ? 0 : 1);

		// Post an intent to reload changes done on AirplaneMode
		Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
		this.sendBroadcast(intent);

		return isEnabled;
	}

	public void turnOnFlashLight() {
		try {
			if (getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_CAMERA_FLASH)) {

				cam = Camera.open();
				Camera.Parameters p = cam.getParameters();
				p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				cam.setParameters(p);
				cam.startPreview();
			}
		} catch (Exception e) {

			e.printStackTrace();
			Toast.makeText(getBaseContext(),
					"Exception throws in turning on flashlight.",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Assumes turnOnFlashLight ran first; otherwise cam is null and the catch shows the toast.
	 */
	public void turnOffFlashLight() {
		try {
			if (getPackageManager().hasSystemFeature(
					PackageManager.FEATURE_CAMERA_FLASH)) {

				cam.stopPreview();
				cam.release();
				cam = null;
			}
		} catch (Exception e) {

			e.printStackTrace();
			Toast.makeText(getBaseContext(),
					"Exception throws in turning off flashlight.",
					Toast.LENGTH_SHORT).show();
		}
	}

}
