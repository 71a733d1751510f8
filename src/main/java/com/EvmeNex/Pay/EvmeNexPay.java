package com.EvmeNex.Pay;

import android.app.Activity;

import com.EvmeNex.Log.PushRelaxUtils;
import com.EvmeNex.Utils.EvmeNexUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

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
	public void SetPayChannelID(int payID) {
		initPay(payID);
	}

	/**
	 * Pays for the pay point of that name through the channel's PayBase, which tells the listener.
	 * An unknown name fails at once with a null pay point.
	 */
	public void Pay(String name,IPayListener iPayListener) {
		PayBean payBean = null;
		for (PayBean bean : payBeans) {
			if (bean.payName.equals(name)) {
				payBean = bean;
				break;
			}
		}
		if (payBean == null) {
			EvmeNexUtils.Debug_e(TAG, "no pay point " + name);
			iPayListener.onPayResult(false, null);
			return;
		}
		CURRENTPAYBEAN = payBean;
		ORDERID = payBean.payID + System.currentTimeMillis();
		payBase.Pay(payBean, iPayListener);
	}

	/**
	 * Returns null when no pay point has that id.
	 */
	public PayBean GetPayBeanByPayID(String cli) {
		for (PayBean bean : payBeans) {
			if (bean.payID.equals(cli)) {
				return bean;
			}
		}
		return null;
	}

	/**
	 * Lists the channel's pay points from pgconfig.xml, in pay id order, and sets up its PayBase.
	 */
	public void initPay(int PayID) {
		initPayType = PayID;
		HashMap<String, String> info = PushRelaxUtils.getInstance(gContext).getPGPayInfo(Channel);
		payBeans = new ArrayList<PayBean>();
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(info).entrySet()) {
			payBeans.add(new PayBean(entry.getKey(), entry.getValue()));
		}
		payBase = new TestChannelPay(gContext);
	}

	public ArrayList<PayBean> getPayBeans() {
		return payBeans;
	}
}
