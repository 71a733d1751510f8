package com.EvmeNex.Plugins;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.EvmeNex.Utils.EvmeNexUtils;

public class PGPluginsController {
	private Activity gContext;
	private static final int url_callback_code = 1000;
	private static final String TAG = "PGWebViewController";
	private static PGPluginsController mInstance;
	public static String url_open;
	public static String callback_Target;
	public static String callback_Method;
	public static String callback_Result;
	public static IPluginsListener iPluginsListener;
	/**
	 * Keeps the first Activity, so checkNetDialog shows on that Activity even after later
	 * getInstance calls.
	 */
	public static PGPluginsController getInstance(Activity context)
	{
		if(mInstance == null)
		{
			mInstance = new PGPluginsController(context);
		}
		return mInstance;
	}
	private PGPluginsController(Activity context)
	{
		gContext = context;
	}
	
	public native void OpenURL(IPluginsListener iPluginsListener,String link);
	public native void onActivityResult(int requestCode, int resultCode, Intent data);
	/**
	 * Passes an empty negative label and a null listener. The positive button only dismisses the
	 * dialog.
	 */
	private void checkNetDialog()
	{
		EvmeNexUtils.ShowDialog(gContext,
				"提示",
				"未发现可用网络，请检查开启后，再重试操作！",
				"确定",
				"",
				new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
				},
				null);
	}
}
