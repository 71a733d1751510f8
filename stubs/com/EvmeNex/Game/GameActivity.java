package com.EvmeNex.Game;

import android.app.Activity;

/**
 * Stand-in for the game engine's main activity, which is not here: the splash hands over to it.
 * It shows nothing of the game.
 */
public class GameActivity extends Activity {
}
