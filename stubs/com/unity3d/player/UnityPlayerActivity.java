package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the game engine's activity; the engine's view is not rebuilt.
 */
public class UnityPlayerActivity extends Activity {
}
