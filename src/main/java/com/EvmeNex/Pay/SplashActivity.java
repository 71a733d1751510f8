package com.EvmeNex.Pay;

import android.app.Activity;
import android.os.Bundle;

public class SplashActivity extends Activity {
	
	int splash;

	/**
	 * loadSplash is also invoked from SplashActivity$1.
	 */
	@Override
    public native void onCreate(Bundle savedInstanceState);
    final native void loadSplash();
}
