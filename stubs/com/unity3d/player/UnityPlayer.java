package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the game engine: a message to the game's scripts is logged.
 */
public class UnityPlayer {
    /**
     * Unity's UnityPlayer delivers the message to the method on the named GameObject; this stub
     * only logs "gameObject.methodName message" under tag Unity.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + " " + message);
    }
}
