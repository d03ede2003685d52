/*
 * Stand-in for Unity's player (com.unity3d.player.UnityPlayer), which needs the Unity engine's
 * native code. The view shows nothing; UnitySendMessage prints each message the app sends to the
 * game and keeps it in sentMessages, so a run or a test can read what the game heard.
 */
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends FrameLayout {

    /** Every message sent to the game, in order. */
    public static final List<String> sentMessages = new CopyOnWriteArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        sentMessages.add(message);
        System.out.println("[game] " + gameObject + "." + methodName + ": " + message);
    }
}
