// Stand-in for the Unity engine's player (com.unity3d.player.UnityPlayer), which is not served by any
// registry: a plain view the activity shows, and UnitySendMessage, which logs each message that
// reaches Unity's scripts under the tag "Unity" as "<gameObject>.<method> <message>".
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i(TAG, gameObject + "." + methodName + " " + message);
    }
}
