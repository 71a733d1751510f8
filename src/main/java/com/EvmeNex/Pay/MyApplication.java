package com.EvmeNex.Pay;

import android.content.Context;

import com.unicom.shield.UnicomApplicationWrapper;

public class MyApplication extends UnicomApplicationWrapper{

	protected static final String TAG = "MyApplication";

	@Override
    public native void onCreate();
	
	/**
	 * Returns the package name. Any exception is swallowed and null is returned instead.
	 */
	private String getAppInfo() {  
        try {  
            String pkName = this.getPackageName();  
            return pkName;
        } catch (Exception e) {  
        }  
        return null;  
	}
	public native String getCurProcessName(Context context);
}
