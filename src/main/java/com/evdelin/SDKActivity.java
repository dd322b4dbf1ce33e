/*
 * Hosts the Unity game and passes each Android lifecycle and system callback to the SQwanCore
 * singleton after the superclass has handled it. onCreate stores the activity in a static field so
 * that GetUnityPlayer and SQWanUtil can reach it, and then starts the SDK through SQWanUtil.init.
 * Back-key presses are also sent to the game through SQWanUtil.ReportKeyCode before normal
 * handling continues. Resource and class-loader lookups are wrapped by the SDK: it receives the
 * superclass objects and returns the ones this activity actually uses.
 */
package com.evdelin;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.eyugame.mysdk.MyActivity;
import com.sqwan.msdk.SQwanCore;
import com.unity3d.player.UnityPlayer;

public class SDKActivity extends MyActivity {
    public static final String TAG = "SDKActivity";

    /**
     * Set in onCreate to the most recently created instance and read by GetUnityPlayer.
     */
    private static SDKActivity _instance;

    /**
     * Reads the mUnityPlayer field inherited from MyActivity through the stored instance, so it
     * must only be called after some SDKActivity has run onCreate.
     */
    public static UnityPlayer GetUnityPlayer() {
        return _instance.mUnityPlayer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "----------onCreate-------------");
        super.onCreate(savedInstanceState);

        // Stored before SQWanUtil.init so that static callers can reach this activity as soon as
        // the SDK starts.
        _instance = this;
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        Log.d(TAG, "MemoryClass: " + activityManager.getMemoryClass());

        // Starts SDK initialization and registers the SDK listeners. The init result arrives
        // asynchronously, and SQWanUtil.login waits for it.
        SQWanUtil.init(this);
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "----------onStart-------------");
        super.onStart();
        // Each lifecycle override calls super first and then forwards to the SDK, so the SDK sees
        // every event after the activity's own handling.
        SQwanCore.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        Log.d(TAG, "----------onResume-------------");
        super.onResume();
        SQwanCore.getInstance().onResume();

    }

    @Override
    protected void onPause() {
        Log.d(TAG, "----------onPause-------------");
        super.onPause();
        SQwanCore.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "----------onStop-------------");
        super.onStop();
        SQwanCore.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "----------onDestroy-------------");
        super.onDestroy();
        SQwanCore.getInstance().onDestroy();
    }

    @Override
    protected void onRestart() {
        Log.d(TAG, "----------onRestart-------------");
        super.onRestart();
        SQwanCore.getInstance().onRestart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "----------onActivityResult-------------");
        super.onActivityResult(requestCode, resultCode, data);
        SQwanCore.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SQwanCore.getInstance().onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is reported to the game, and every key still goes on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            SQWanUtil.ReportKeyCode(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override

    public void onBackPressed() {
        // Reports the back key to the game before the superclass handling runs.
        SQWanUtil.ReportKeyCode(KeyEvent.KEYCODE_BACK);
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SQwanCore.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        boolean isLandScape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        Log.e("vivo_config", "onConfigurationChanged  isLandScape-->> " + isLandScape);
        SQwanCore.getInstance().onConfigurationChanged(config);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SQwanCore.getInstance().onWindowFocusChanged(hasFocus);
    }

    @Override
    public Resources getResources() {
        // The SDK receives the activity's own Resources and returns the object that callers get.
        // Context.getString goes through this method, so GetHealthTips reads its strings through
        // the SDK's Resources.
        return SQwanCore.getInstance().getResources(super.getResources());
    }

    @Override
    public ClassLoader getClassLoader() {
        return SQwanCore.getInstance().getClassLoader(super.getClassLoader());
    }

    @Override
    public void startActivityForResult(Intent data, int requestCode) {
        // Unlike the other hooks, this one notifies the SDK before the superclass starts the
        // activity.
        SQwanCore.getInstance().startActivityForResult(data, requestCode);
        super.startActivityForResult(data, requestCode);
    }
}
