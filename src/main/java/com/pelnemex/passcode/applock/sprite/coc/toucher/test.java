package com.pelnemex.passcode.applock.sprite.coc.toucher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelnemex.passcode.applock.sprite.coc.R;

/**
 * A screen with no visible role that opens the system prompt to activate DemoDeviceAdminReceiver,
 * so that the lock button can call lockNow.
 */
public class test extends Activity {
	
	
	DevicePolicyManager devicePolicyManager;
    ComponentName demoDeviceAdmin;
    static final int ACTIVATION_REQUEST = 47; // identifies our request id
    static final String TAG = "DevicePolicyDemoActivity";
	
	@SuppressLint({ "InlinedApi", "ServiceCast" })
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.popup);
		devicePolicyManager = (DevicePolicyManager)getSystemService(Context.DEVICE_POLICY_SERVICE);
        demoDeviceAdmin = new ComponentName(this, DemoDeviceAdminReceiver.class);

        // Create an Intent action to activate our component
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        // Add the component to the intent
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, demoDeviceAdmin);
        // Add additional explanation (maybe optional)
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, 
                        "Your boss told you to do this");
        // Start activity with our intent
        startActivityForResult(intent, ACTIVATION_REQUEST);
        // It finishes at once, so this activity never receives the result of the request.
        finish();
	}
}
