package com.EvmeNex.Pay;

import android.app.Activity;

import java.util.ArrayList;

public class EvmeNexPay 
{

	
	public static final String Channel = "TestChannel";
	public static PayBean CURRENTPAYBEAN = null;
	public static String ORDERID;
	private Activity gContext;
	private static final String TAG = "EvmeNexPay";
	private PayBase payBase;
	private static int initPayType = -1;
	private static EvmeNexPay mEvmeNexPay = null;
	public static boolean PayCtrl = false;
	public ArrayList<PayBean> payBeans = null;
	/**
	 * Selects channel 0 during construction, before any caller can reach the instance.
	 */
	private EvmeNexPay(Activity activity){
		gContext = activity;
		SetPayChannelID(0);

	}
	/**
	 * The first Activity is kept for the process, and later arguments are ignored.
	 */
	public static EvmeNexPay getInstance(Activity activity)
	{
		if(mEvmeNexPay == null)
		{
			mEvmeNexPay = new EvmeNexPay(activity);
		}
		
		return mEvmeNexPay;
	}
	/**
	 * Each delegate dereferences payBase without a null check, so pay setup must happen before
	 * these calls.
	 */
	public void onPause(){
		payBase.onPause();
	}
	public void onResume(){
		payBase.onResume();
	}

	public void onDestroy(){
		payBase.onDestroy();
	}
	public void More() {
		payBase.More();
	}
	public void Exit(){
		payBase.Exit();
	}
	
	public int isMusicEnabled() {
		
		return payBase.isMusicEnabled();

	}
	public native void SetPayChannelID(int payID);
	public native void Pay(String name,IPayListener iPayListener);
	public native PayBean GetPayBeanByPayID(String cli);
	public native void initPay(int PayID);
	public native ArrayList<PayBean> getPayBeans();
}
