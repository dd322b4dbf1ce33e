package com.eyugame.mysdk;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends SDK results to Unity: each message goes to one game object, whose method of the message's
 * name takes the JSON text.
 */
public class AndroidToUnity {
    public static final String GAME_OBJECT = "MySDK";

    private static final AndroidToUnity _instance = new AndroidToUnity();

    public static AndroidToUnity instance() {
        return _instance;
    }

    public void SendSDKMessage(String name, String data) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, name, data);
    }

    public static String JSONStringer(HashMap<String, String> data) {
        return new JSONObject(data).toString();
    }

    /**
     * Text that is not JSON gives an empty object, so every key read from it throws.
     */
    public static JSONObject StringToJsonObject(String jsonString) {
        try {
            return new JSONObject(jsonString);
        } catch (JSONException e) {
            Log.e(GAME_OBJECT, "StringToJsonObject: " + e.getMessage());
            return new JSONObject();
        }
    }
}
