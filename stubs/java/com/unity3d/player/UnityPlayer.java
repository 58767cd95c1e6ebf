/*
 * Stand-in for the Unity engine (the host that runs the game's Lua code): it keeps the current
 * activity and logs (tag "Unity") and prints each message sent to a game object.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + ": " + message;
        Log.i("Unity", line);
        System.out.println("[game] " + line);
    }
}
