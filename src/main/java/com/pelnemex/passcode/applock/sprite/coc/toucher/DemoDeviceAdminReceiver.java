package com.pelnemex.passcode.applock.sprite.coc.toucher;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin whose force-lock policy (res/xml/device_admin.xml) lets the lock button call
 * lockNow; test asks the user to activate it.
 */
public class DemoDeviceAdminReceiver extends DeviceAdminReceiver {
}
