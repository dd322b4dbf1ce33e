/*
 * Connects the game to the SQwanCore SDK through static state shared by every method: the host
 * activity, the init and auth-check results, and account data cached after an SDK-side account
 * switch. init must run first. It starts the SDK and registers listeners for the auth check,
 * account switching, return to login and screenshots. Game calls such as login, pay and the role
 * reports parse JSON strings, call the SDK, and reply to Unity through
 * AndroidToUnity.SendSDKMessage with a message name and a JSON payload. login polls until the
 * asynchronous init result arrives, and after a logout it replays cached credentials or falls back
 * to changeAccount.
 */
package com.evdelin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.eyugame.mysdk.AndroidToUnity;
import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQAppConfig;
import com.sqwan.msdk.api.SQResultListener;
import com.sqwan.msdk.api.tool.IScreenshotListener;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class SQWanUtil {

    /**
     * Passed to SQwanCore.init as its second argument.
     */
    private static String appkey = "YOUR_APP_KEY";
    private static SDKActivity _activity;
    /**
     * Init state: 0 while pending, 1 after success, -1 after failure. login branches on this
     * value.
     */
    private static int sdk_init = 0;
    /**
     * Auth-check state using the same 0/1/-1 scheme. Only -1 stops login, and only once init has
     * succeeded.
     */
    private static int authCheck = 0;
    /**
     * token, gid and pid are cached from a successful account switch and replayed by the next
     * login. They are reset to empty strings once used, or on logout.
     */
    private static String token = "";
    private static String gid = "";
    private static String pid = "";

    /**
     * Set by every logout path. The next login consumes it and takes the replay-or-changeAccount
     * branch instead of a fresh SDK login.
     */
    private static boolean sdk_logout = false;

    private static SQAppConfig config;

    /**
     * Must run before any other method here, since they all use _activity.
     */
    public static void init(SDKActivity activity) {
        // Assigned before _SDKInit because every SDK call and listener there reads _activity.
        _activity = activity;
        _SDKInit();
    }

    //SDK初始化
    public static void _SDKInit() {

        /**
         * 调用SDK初始化方法，用于启动SDK
         * 参数1：Activity
         * 参数2：AppKey
         * 参数3：SQResultListener作为回调
         */
        SQwanCore.getInstance().init(_activity, appkey, new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                Log.i(SDKActivity.TAG, "初始化完成");
                // Sets the flag that login polls. This callback may run after login was first
                // called, which is why login retries while the value is 0.
                sdk_init = 1;
            }

            @Override
            public void onFailture(int code, String msg) {
                Log.i(SDKActivity.TAG, "初始化失败");
                // After a failed init, any later login that does not follow a logout reports
                // loginFail instead of retrying.
                sdk_init = -1;
            }

        });
        //权限校验
        SQwanCore.getInstance().performFeature(_activity, "authResultCheck", null, new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                // Success lets login open the SDK login once init has also succeeded. The game is
                // told separately through the authResultSuccess message.
                authCheck = 1;
                Log.i(SDKActivity.TAG, "performFeature:   PerformFeatureType.TYPE_AUTHRESULTCHECK  success!");
                AndroidToUnity.instance().SendSDKMessage("authResultSuccess", "authResultCheck");
            }


            @Override
            public void onFailture(int code, String msg) {
                // With this value, login sends authResultCheckTip instead of opening the SDK
                // login, unless init is still pending or has failed, since those are checked
                // first.
                authCheck = -1;
                Log.i(SDKActivity.TAG, "performFeature:   PerformFeatureType.TYPE_AUTHRESULTCHECK  failture!");
                AndroidToUnity.instance().SendSDKMessage("authResultFailture", "authResultCheck");
            }
        });

        SQwanCore.getInstance().setSwitchAccountListener(new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                HashMap<String, String> loginData = new HashMap<String, String>();
                loginData.put("token", bundle.getString("token"));
                loginData.put("gid", bundle.getString("gid"));
                loginData.put("pid", bundle.getString("pid"));
                loginData.put("fun", "logoutSuccess");
                // An account switch made in the SDK UI is reported to the game as a logout. Its
                // token, gid and pid are still kept, so the next login call can hand them back
                // without showing the SDK login again.
                sdk_logout = true;
                token = bundle.getString("token");
                gid = bundle.getString("gid");
                pid = bundle.getString("pid");

                String sendstr = AndroidToUnity.JSONStringer(loginData);
                AndroidToUnity.instance().SendSDKMessage("loginOut", sendstr);
            }

            @Override
            public void onFailture(int code, String msg) {
                // A failed switch is also sent under loginOut and is told apart by fun=logoutFail
                // together with the SDK's code and msg.
                HashMap<String, String> logoutData = new HashMap<String, String>();
                logoutData.put("fun", "logoutFail");
                logoutData.put("code", String.valueOf(code));
                logoutData.put("msg", msg);
                String sendstr = AndroidToUnity.JSONStringer(logoutData);
                AndroidToUnity.instance().SendSDKMessage("loginOut", sendstr);

            }
        });

        //返回游戏登录界面时通知游戏已登出
        SQwanCore.getInstance().setBackToGameLoginListener(new SQResultListener() {

            @Override
            public void onSuccess(Bundle bundle) {
                // Marks a logout but leaves any cached credentials as they are. If none are
                // cached, the next login falls through to changeAccount.
                sdk_logout = true;
                HashMap<String, String> logoutData = new HashMap<String, String>();
                logoutData.put("fun", "logoutSuccess");
                String sendstr = AndroidToUnity.JSONStringer(logoutData);
                AndroidToUnity.instance().SendSDKMessage("loginOut", sendstr);
            }

            @Override
            public void onFailture(int code, String msg) {
            }
        });

        //截图设置
        SQwanCore.getInstance().setScreenshotListener(new IScreenshotListener() {
            @Override
            public Bitmap createScreenshot() {
                // Called by the SDK when it needs a screenshot. Unity is asked to write the image
                // to a file while this thread blocks and polls for it. b stays null if no file
                // appears or an exception is thrown, and null is then returned to the SDK.
                Bitmap b = null;

                try {
                    HashMap<String, String> captureData = new HashMap<String, String>();
                    captureData.put("fun", "captureScreen");
                    String sendstr = AndroidToUnity.JSONStringer(captureData);
                    // An earlier capture is removed first, so only the file Unity writes now is read.
                    new File(_activity.getExternalFilesDir(null), "AndroidScreenshot.png").delete();
                    AndroidToUnity.instance().SendSDKMessage("captureScreen", sendstr);
                    // Timing: one 1000 ms wait, then checks at i = 0, 1000, 2000, 3000 and 4000,
                    // with a 1000 ms sleep after each miss. If the file never appears, the method
                    // gives up after about 6000 ms in total.
                    Thread.sleep(1000);
                    int cycleTimer = 5000;
                    for (int i = 0; i < cycleTimer; i += 1000) {
                        String strPath = _activity.getExternalFilesDir(null).getPath() + "/AndroidScreenshot.png";
                        if (new File(strPath).exists()) {
                            // The first time the file exists, it is decoded and polling stops.
                            b = BitmapFactory.decodeFile(strPath);
                            break;
                        } else {
                            Thread.sleep(1000);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (b == null) {
                    Log.v(SDKActivity.TAG, "截图失败");
                } else {
                    Log.v(SDKActivity.TAG, "截图成功");
                }
                return b;
            }
        });
    }

    //登录
    public static void login() {
        // The logout flag is cleared here whichever branch follows, so only the first login after
        // a logout takes this path.
        if (sdk_logout) {
            sdk_logout = false;
            // All three cached values must be non-empty. After a switch that supplied all three,
            // they are sent as loginSuccess. After logout() they are empty, so changeAccount opens
            // the SDK account switcher instead.
            if (!"".equals(token) && !"".equals(gid) && !"".equals(pid)) {
                HashMap<String, String> loginData = new HashMap<String, String>();
                loginData.put("token", token);
                loginData.put("gid", gid);
                loginData.put("pid", pid);
                loginData.put("fun", "login");
                String sendstr = AndroidToUnity.JSONStringer(loginData);

                // Cleared before sending, so a later login cannot replay the same credentials.
                token = "";
                gid = "";
                pid = "";
                AndroidToUnity.instance().SendSDKMessage("loginSuccess", sendstr);
            } else
                changeAccount();
            return;
        }
        // While init is pending, login retries every 500 ms on a Handler bound to the calling
        // thread's Looper, which must exist. The retries continue until an init callback changes
        // sdk_init.
        if (sdk_init == 0) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    login();
                }
            }, 500);
        } else if (sdk_init == -1) {
            HashMap<String, String> loginFailData = new HashMap<String, String>();
            loginFailData.put("msg", "登录-初始化失败");
            // code is sent as an empty string because this failure has no SDK error code.
            loginFailData.put("code", "");
            loginFailData.put("fun", "login");
            String sendstr = AndroidToUnity.JSONStringer(loginFailData);
            AndroidToUnity.instance().SendSDKMessage("loginFail", sendstr);
        }else if(authCheck==-1){
            AndroidToUnity.instance().SendSDKMessage("authResultCheckTip", "");
        }
        else {
            // runOnUiThread posts the SDK login to the UI thread when login is called from another
            // thread.
            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SQwanCore.getInstance().login(_activity, new SQResultListener() {
                        @Override
                        public void onFailture(int code, String msg) {
                            HashMap<String, String> loginFailData = new HashMap<String, String>();
                            Log.i(SDKActivity.TAG, "loginFail:" + msg + "," + code);
                            loginFailData.put("msg", msg);
                            loginFailData.put("code", "" + code);
                            loginFailData.put("fun", "login");
                            String sendstr = AndroidToUnity.JSONStringer(loginFailData);
                            AndroidToUnity.instance().SendSDKMessage("loginFail", sendstr);
                        }

                        @Override
                        public void onSuccess(Bundle bundle) {
                            HashMap<String, String> loginData = new HashMap<String, String>();
                            // These locals shadow the static cache, so a normal login leaves the
                            // cached credentials untouched.
                            String token = bundle.getString("token");
                            String pid = bundle.getString("pid");
                            String gid = bundle.getString("gid");
                            Log.i(SDKActivity.TAG, "login:pid:" + pid + ",gid:" + gid);
                            loginData.put("token", token);
                            loginData.put("gid", gid);
                            loginData.put("pid", pid);
                            loginData.put("fun", "login");
                            String sendstr = AndroidToUnity.JSONStringer(loginData);
                            AndroidToUnity.instance().SendSDKMessage("loginSuccess", sendstr);
                        }
                    });
                }
            });
        }
    }

    //切换账号
    public static void changeAccount() {
        // Reports its result with the same loginSuccess and loginFail messages, using fun=login,
        // as login does, so the game can handle both the same way.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SQwanCore.getInstance().changeAccount(_activity, new SQResultListener() {
                    @Override
                    public void onFailture(int code, String msg) {
                        //切换账号失败
                        HashMap<String, String> loginFailData = new HashMap<String, String>();
                        loginFailData.put("msg", msg);
                        loginFailData.put("code", String.valueOf(code));
                        loginFailData.put("fun", "login");
                        String sendstr = AndroidToUnity.JSONStringer(loginFailData);
                        AndroidToUnity.instance().SendSDKMessage("loginFail", sendstr);
                    }


                    @Override
                    public void onSuccess(Bundle bundle) {
                        HashMap<String, String> loginData = new HashMap<String, String>();
                        loginData.put("token", bundle.getString("token"));
                        loginData.put("gid", bundle.getString("gid"));
                        loginData.put("pid", bundle.getString("pid"));
                        loginData.put("fun", "login");
                        String sendstr = AndroidToUnity.JSONStringer(loginData);
                        AndroidToUnity.instance().SendSDKMessage("loginSuccess", sendstr);
                    }

                });
            }
        });
    }

    //退出
    public static void logout() {
        // Changes only local state and does not call the SDK. Because the cache is cleared, the
        // next login opens changeAccount.
        sdk_logout = true;
        token = "";
        pid = "";
        gid = "";
        HashMap<String, String> loginOutData = new HashMap<String, String>();
        loginOutData.put("fun", "logoutSuccess");
        String sendstr = AndroidToUnity.JSONStringer(loginOutData);
        AndroidToUnity.instance().SendSDKMessage("loginOut", sendstr);
    }

    //充值
    public static void pay(String jsonString) {
        JSONObject jsonobject = AndroidToUnity.StringToJsonObject(jsonString);
        try {
            // A missing key or a wrong value type throws inside the try. That exception is logged
            // and no payment starts.
            String outOrderID = jsonobject.getString("outOrderID");
            String productName = jsonobject.getString("productName");
            // The SDK's unit-name argument is read from the priceName key.
            String unitName = jsonobject.getString("priceName");
            String serverID = jsonobject.getString("serverID");
            String serverName = jsonobject.getString("serverID");
            String dext = jsonobject.getString("dext");
            String playerId = jsonobject.getString("playerId");
            String playerName = jsonobject.getString("playerName");
            int level = jsonobject.getInt("level");
            // price is read as a double and narrowed to float to match the SDK's pay signature.
            float price = (float) jsonobject.getDouble("price");
            int dradio = jsonobject.getInt("dradio");
            //调用充值接口
            SQwanCore.getInstance().pay(_activity, outOrderID, productName, unitName, serverID, serverName, dext, playerId, playerName, level, price, dradio, new SQResultListener() {
                @Override
                public void onSuccess(Bundle bundle) {
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("fun", "rechage");
                    String sendstr = AndroidToUnity.JSONStringer(data);
                    // Success is sent as rechargeSuccess and failure as rechageFail, both with
                    // fun=rechage. The game must match these spellings exactly.
                    AndroidToUnity.instance().SendSDKMessage("rechargeSuccess", sendstr);
                }

                @Override
                public void onFailture(int code, String msg) {
                    //充值失败
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("fun", "rechage");
                    data.put("code", String.valueOf(code));
                    data.put("msg", msg);
                    String sendstr = AndroidToUnity.JSONStringer(data);
                    AndroidToUnity.instance().SendSDKMessage("rechageFail", sendstr);
                }


            });
        } catch (Exception e) {
            Log.i(SDKActivity.TAG, "储值异常:" + e.getMessage() + "," + e.getStackTrace());
        }

    }

    //显示退出弹窗
    public static void showExitDailog() {
        // Only a confirmed exit is reported, as exitGame with value=true. Failure is ignored.
        SQwanCore.getInstance().showExitDailog(_activity, new SQResultListener() {

            @Override
            public void onSuccess(Bundle bundle) {
                HashMap<String, String> exit = new HashMap<String, String>();
                exit.put("fun", "ShowExitDiagon");
                exit.put("value", "true");
                String sendstr = AndroidToUnity.JSONStringer(exit);
                AndroidToUnity.instance().SendSDKMessage("exitGame", sendstr);
            }

            @Override
            public void onFailture(int code, String msg) {
            }

        });

    }

    //创建角色上报角色信息
    public static void reportCreateRole(String jsonString) {

        try {
            JSONObject jsonobject = AndroidToUnity.StringToJsonObject(jsonString);
            Log.i(SDKActivity.TAG, "reportCreateRole:" + jsonString);
            // The game's keys differ from the SDK's: level, money, roleTime and levelTime become
            // roleLevel, balance, roleCTime and roleLevelMTime. Number values are accepted because
            // getString converts them to strings.
            String serverId = jsonobject.getString("serverId");
            String roleId = jsonobject.getString("roleId");
            String roleName = jsonobject.getString("roleName");
            String roleLevel = jsonobject.getString("level");
            String balance = jsonobject.getString("money");
            String vipLevel = jsonobject.getString("vipLevel");

            String roleCTime = jsonobject.getString("roleTime");
            String roleLevelMTime = jsonobject.getString("levelTime");
            // partyName is always sent as an empty string.
            String partyName = "";

            HashMap<String, String> data = new HashMap<String, String>();
            data.put("serverId", serverId);
            // serverName is filled with serverId, because this report reads no serverName key.
            data.put("serverName", serverId);
            data.put("roleId", roleId);
            data.put("roleName", roleName);
            data.put("roleLevel", roleLevel);
            data.put("balance", balance);
            data.put("partyName", partyName);
            data.put("vipLevel", vipLevel);
            data.put("roleCTime", roleCTime);
            data.put("roleLevelMTime", roleLevelMTime);
            SQwanCore.getInstance().creatRoleInfo(data);
        } catch (Exception e) {
            Log.i(SDKActivity.TAG, "reportCreateRole" + e.getMessage() + "," + e.getStackTrace());
        }


    }

    //进入游戏上报角色信息
    public static void reportEnterInfo(String jsonString) {

        try {
            JSONObject jsonobject = AndroidToUnity.StringToJsonObject(jsonString);
            Log.i(SDKActivity.TAG, "reportEnterInfo:" + jsonString);
            String serverId = jsonobject.getString("serverId");
            String roleId = jsonobject.getString("roleId");
            String roleName = jsonobject.getString("roleName");
            String roleLevel = jsonobject.getString("level");
            String balance = jsonobject.getString("money");
            String vipLevel = jsonobject.getString("vipLevel");

            String roleCTime = jsonobject.getString("roleTime");
            String roleLevelMTime = jsonobject.getString("levelTime");
            String partyName = "";

            HashMap<String, String> data = new HashMap<String, String>();
            data.put("serverId", serverId);
            data.put("serverName", serverId);
            data.put("roleId", roleId);
            data.put("roleName", roleName);
            data.put("roleLevel", roleLevel);
            data.put("balance", balance);
            data.put("partyName", partyName);
            data.put("vipLevel", vipLevel);
            data.put("roleCTime", roleCTime);
            data.put("roleLevelMTime", roleLevelMTime);
            // Uses the same key mapping as reportCreateRole but is sent as the enter-game report.
            SQwanCore.getInstance().submitRoleInfo(data);
        } catch (Exception e) {
            Log.i(SDKActivity.TAG, "reportEnterInfo" + e.getMessage() + "," + e.getStackTrace());
        }


    }

    //角色升级时，上报角色信息
    public static void reportUpgradeInfo(String jsonString) {
        try {
            JSONObject jsonobject = AndroidToUnity.StringToJsonObject(jsonString);
            Log.i(SDKActivity.TAG, "reportUpgradeInfo:" + jsonString);
            String serverId = jsonobject.getString("serverId");
            // Unlike the create and enter reports, this one reads serverName from its own key. It
            // then sends the result through upgradeRoleInfo.
            String serverName = jsonobject.getString("serverName");
            String roleId = jsonobject.getString("roleId");
            String roleName = jsonobject.getString("roleName");
            String roleLevel = jsonobject.getString("level");
            String balance = jsonobject.getString("money");
            String vipLevel = jsonobject.getString("vipLevel");

            String roleCTime = jsonobject.getString("roleTime");
            String roleLevelMTime = jsonobject.getString("levelTime");
            String partyName = "";

            HashMap<String, String> data = new HashMap<String, String>();
            data.put("serverId", serverId);
            data.put("serverName", serverName);
            data.put("roleId", roleId);
            data.put("roleName", roleName);
            data.put("roleLevel", roleLevel);
            data.put("balance", balance);
            data.put("partyName", partyName);
            data.put("vipLevel", vipLevel);
            data.put("roleCTime", roleCTime);
            data.put("roleLevelMTime", roleLevelMTime);
            SQwanCore.getInstance().upgradeRoleInfo(data);
        } catch (Exception e) {
            Log.i(SDKActivity.TAG, "reportUpgradeInfo" + e.getMessage() + "," + e.getStackTrace());
        }


    }

    // 返回键回调给客户端处理
    public static void ReportKeyCode(int keyCode) {
        HashMap<String, String> keyCodeData = new HashMap<>();
        // The code is sent as a decimal string. For example, the back key gives keyCode "4".
        keyCodeData.put("keyCode", String.valueOf(keyCode));
        String sendstr = AndroidToUnity.JSONStringer(keyCodeData);
        AndroidToUnity.instance().SendSDKMessage("ReportKeyCode", sendstr);
    }

    //防沉迷提示语
    public static String GetHealthTips() {
        String healthTips = "";
        try {
            //防沉迷提示语1|防沉迷提示语2
            healthTips = _activity.getString(R.string.healthtips1) + "|" + _activity.getString(R.string.healthtips2);
        } catch (Exception e) {
            Log.i(SDKActivity.TAG, "GetHealthTips---------------");
        }
        return healthTips;
    }

    //用户协议
    public static void showUAgreement() {
        SQwanCore.getInstance().showUAgreement(_activity);
    }

    private static String webDialogUrl = "";

    //SQWebView展示使用示例
    public static void showSQWebDialog(String url) {
        // Kept in a static field because the Runnable reads it later on the UI thread.
        webDialogUrl = url;
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SQwanCore.getInstance().showSQWebDialog(webDialogUrl);
            }
        });
    }

}
