package com.pelnemex.passcode.applock.sprite.coc.toucher;

import android.app.Activity;
import android.os.Bundle;

import wei.mark.standout.StandOutWindow;

/**
 * The launcher: shows the floating button and gets out of the way.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startService(StandOutWindow.getShowIntent(this, SimpleWindow.class, 0));
		finish();
	}
}
