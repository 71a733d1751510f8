package com.EvmeNex.Plugins;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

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
	
	/**
	 * Opens the link for a result, which reaches the listener through onActivityResult. With no
	 * network the user is told so and nothing opens.
	 */
	public void OpenURL(IPluginsListener iPluginsListener,String link) {
		if (!EvmeNexUtils.isNetAvailable(gContext)) {
			checkNetDialog();
			return;
		}
		PGPluginsController.iPluginsListener = iPluginsListener;
		url_open = link;
		gContext.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), url_callback_code);
	}

	/**
	 * The activity hands its results on here; only the result of an opened link is taken, and the
	 * listener hears it for the target and method that the game set.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != url_callback_code) {
			return;
		}
		callback_Result = String.valueOf(resultCode);
		if (iPluginsListener != null) {
			iPluginsListener.onPluginsResult(callback_Target, callback_Method, callback_Result);
		}
	}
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
