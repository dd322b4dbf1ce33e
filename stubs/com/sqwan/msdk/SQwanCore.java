// Stand-in for the 37 mobile SDK's entry point (com.sqwan.msdk.SQwanCore), a sign-in, billing and
// role-report service with its own screens that no registry serves. It logs each call it takes, with
// its arguments, under the tag "SQwanCore". Init, the auth check and sign-in succeed (sign-in with a
// fresh token); billing answers unpaid; the exit dialog answers as a player who confirms. The
// listeners it is handed are kept in public fields, where a test or a run fires them as the SDK's
// own screens would. Only tests set `paid` and `failing`.
package com.sqwan.msdk;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import com.sqwan.msdk.api.SQResultListener;
import com.sqwan.msdk.api.tool.IScreenshotListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class SQwanCore {
    public static final String TAG = "SQwanCore";
    public static final int CODE_UNPAID = 203;

    private static final SQwanCore instance = new SQwanCore();

    /** Set by a test's own call only: pay then answers paid. */
    public boolean paid = false;
    /** Set by a test's own call only: names of the calls ("init", "authResultCheck", "login", "changeAccount") that answer failure. */
    public final Set<String> failing = new HashSet<String>();

    public SQResultListener switchAccountListener;
    public SQResultListener backToGameLoginListener;
    public IScreenshotListener screenshotListener;

    public static SQwanCore getInstance() {
        return instance;
    }

    private static void log(String call, Object... args) {
        Log.i(TAG, call + Arrays.deepToString(args));
    }

    private void answer(String call, SQResultListener listener, Bundle bundle) {
        if (failing.contains(call)) {
            listener.onFailture(-1, call + " failed");
        } else {
            listener.onSuccess(bundle);
        }
    }

    /** A signed-in account, with a fresh token each time. */
    private static Bundle account() {
        Bundle bundle = new Bundle();
        bundle.putString("token", UUID.randomUUID().toString());
        bundle.putString("gid", "1");
        bundle.putString("pid", "1");
        return bundle;
    }

    public void init(Context context, String appkey, SQResultListener listener) {
        log("init", appkey);
        answer("init", listener, new Bundle());
    }

    public void performFeature(Context context, String type, Object data, SQResultListener listener) {
        log("performFeature", type, data);
        answer(type, listener, new Bundle());
    }

    public void setSwitchAccountListener(SQResultListener listener) {
        switchAccountListener = listener;
    }

    public void setBackToGameLoginListener(SQResultListener listener) {
        backToGameLoginListener = listener;
    }

    public void setScreenshotListener(IScreenshotListener listener) {
        screenshotListener = listener;
    }

    public void login(Context context, SQResultListener listener) {
        log("login");
        answer("login", listener, account());
    }

    public void changeAccount(Context context, SQResultListener listener) {
        log("changeAccount");
        answer("changeAccount", listener, account());
    }

    public void pay(Context context, String orderId, String productName, String unitName, String serverId,
                    String serverName, String extend, String roleId, String roleName, int roleLevel,
                    float money, int radio, SQResultListener listener) {
        log("pay", orderId, productName, unitName, serverId, serverName, extend, roleId, roleName, roleLevel,
                money, radio);
        if (paid) {
            listener.onSuccess(new Bundle());
        } else {
            listener.onFailture(CODE_UNPAID, "unpaid");
        }
    }

    public void showExitDailog(Context context, SQResultListener listener) {
        log("showExitDailog");
        listener.onSuccess(new Bundle());
    }

    public void creatRoleInfo(HashMap<String, String> data) {
        log("creatRoleInfo", data);
    }

    public void submitRoleInfo(HashMap<String, String> data) {
        log("submitRoleInfo", data);
    }

    public void upgradeRoleInfo(HashMap<String, String> data) {
        log("upgradeRoleInfo", data);
    }

    public void showUAgreement(Context context) {
        log("showUAgreement");
    }

    public void showSQWebDialog(String url) {
        log("showSQWebDialog", url);
    }

    public void onStart() {
        log("onStart");
    }

    public void onResume() {
        log("onResume");
    }

    public void onPause() {
        log("onPause");
    }

    public void onStop() {
        log("onStop");
    }

    public void onDestroy() {
        log("onDestroy");
    }

    public void onRestart() {
        log("onRestart");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        log("onNewIntent", intent);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult", requestCode, permissions, grantResults);
    }

    public void onConfigurationChanged(Configuration config) {
        log("onConfigurationChanged", config.orientation);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        log("onWindowFocusChanged", hasFocus);
    }

    public Resources getResources(Resources resources) {
        return resources;
    }

    public ClassLoader getClassLoader(ClassLoader classLoader) {
        return classLoader;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        log("startActivityForResult", intent, requestCode);
    }
}
