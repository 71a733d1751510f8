package com.EvmeNex.Pay;

import android.app.ActivityManager;
import android.content.Context;

import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.Utils.EvmeNexUtils;

import com.unicom.shield.UnicomApplicationWrapper;

public class MyApplication extends UnicomApplicationWrapper{

	protected static final String TAG = "MyApplication";

	/**
	 * Only the app's main process, the one named as its package, sets up the game's helpers, so
	 * that they keep the application context.
	 */
	@Override
    public void onCreate() {
		super.onCreate();
		String processName = getCurProcessName(this);
		if (processName == null || !processName.equals(getAppPackageName())) {
			EvmeNexUtils.Debug_e(TAG, "not the main process: " + processName);
			return;
		}
		EvmeNexUtils.getInstance(this);
		PushRelaxUtils.getInstance(this);
	}
	
	/**
	 * Returns the package name. Any exception is swallowed and null is returned instead.
	 */
	private String getAppPackageName() {  
        try {  
            return this.getPackageName();
        } catch (Exception e) {  
        }  
        return null;  
	}
	/**
	 * Returns the name of the calling process, or null when the system does not list it.
	 */
	public String getCurProcessName(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
			if (process.pid == pid) {
				return process.processName;
			}
		}
		return null;
	}
}
