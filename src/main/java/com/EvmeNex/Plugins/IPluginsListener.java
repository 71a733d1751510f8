/*
 * Callback for OpenURL's result; in PGPluginsControllerTest an OK result arrives as the text "-1",
 * the value of Activity.RESULT_OK.
 */
package com.EvmeNex.Plugins;

/**
 * Hears the result of a link opened with PGPluginsController.OpenURL, for the game object
 * (target) and method that the game named in callback_Target and callback_Method.
 */
public interface IPluginsListener {
	void onPluginsResult(String target, String method, String result);
}
