/*
 * Holds the server addresses, keys, names and switches that the logging and pay code reads as
 * static members. The final strings are compile-time constants. The non-final flags and AppName
 * are plain statics that any code can change at run time, and each process starts again from the
 * values shown.
 */
package com.EvmeNex.Log;

public class PushConstant {

	public static final String ANALYSIS_URL = "http://app.vendor.example/index.php?";
	public static final String IDG = "20170525";
	public static final String K = "YOUR_K_HERE";
	public static final String Config_address_prefix = "http://config.vendor.example/1.6/get_channel_iap_status.php";
	public static final String Pay_address_prefix = "http://203.0.113.10/statistics/order_manager/pay_bighead.php";
	public static final String FIR_INSTALL_CLIENT = "fir_install_client";
	/**
	 * PushRelaxUtils opens this private preferences file in its constructor. Renaming it points
	 * the app at a new, empty file, so values stored earlier would no longer be read.
	 */
	public static final String PUSH_SHARED_FILE = "shared_file";
	public static boolean isPayFree = false;
	public static boolean IsOpenCollect = false;
	public static boolean IsDefaultExit = true;
	public static boolean IsBaiduChannel = false;
	public static boolean IsEgameChannel = false;
	public static boolean IsWoStoreChannel = false;
	public static final String KEY = "YOUR_KEY_HERE";
	public static String AppName = "大耳朵图图美食酷跑";
	/**
	 * The four channel addresses pair a plain and an HTTPS form of the live and the test endpoint.
	 */
	public static final String URL = "http://channel.vendor.example/1.2/manager_channel_name.php";
	public static final String URL_Dev = "http://channel.vendor.example/1.2/manager_channel_name_test.php";
	public static final String URL_Dev_SSLOpen = "https://channel.vendor.example/1.2/manager_channel_name_test.php";
	public static final String URL_SSLOpen = "https://channel.vendor.example/1.2/manager_channel_name.php";
	public static final String ENVTYPE = "PRD";
	public static final String Login_address_prefix = "http://203.0.113.10/statistics/order_manager/login.php";
	public static final String FIR_INSTALL_ACTION = "login_bighead";
	
	
}
