/*
 * Checks SQWanUtil, the bridge between Unity's scripts and the SDK, by reading log output:
 * received and receivedJson return what one Unity method last got, and sdkCalls lists what
 * SQwanCore took. Each test steers the SDK through its failing set and paid flag, or by firing the
 * listeners SDKActivity registered, then compares calls and messages. setUp leaves an initialised
 * SDK and an empty log, and tearDown resets the flags on the shared SDK so a failure set by one
 * test cannot break init or login in the next.
 */
package com.evdelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.eyugame.mysdk.AndroidToUnity;
import com.sqwan.msdk.SQwanCore;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SQWanUtilTest {
    /**
     * getInstance returns one object per process, so this field shares state with SDKActivity and
     * with every test.
     */
    private final SQwanCore sdk = SQwanCore.getInstance();
    private SDKActivity activity;

    /** The data of the last message of that name that reached Unity, or null. */
    static String received(String name) {
        // Messages are logged as "<gameObject>.<method> <data>"; the trailing space keeps "login"
        // from matching "loginSuccess".
        String prefix = AndroidToUnity.GAME_OBJECT + "." + name + " ";
        String data = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            // Each later match overwrites the earlier one, so the last message wins.
            if (item.msg.startsWith(prefix)) {
                data = item.msg.substring(prefix.length());
            }
        }
        return data;
    }

    static JSONObject receivedJson(String name) throws Exception {
        // Throws when the received data is not a JSON object.
        return new JSONObject(received(name));
    }

    /** Each call that reached the SDK, with its arguments. */
    static List<String> sdkCalls() {
        List<String> calls = new ArrayList<>();
        // SQwanCore logs under its tag only in log(), so every entry is one call.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SQwanCore.TAG)) {
            calls.add(item.msg);
        }
        return calls;
    }

    /** Starts the activity as Android does, then clears a pending logout through SQWanUtil's own login. */
    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(SDKActivity.class);
        SQWanUtil.login();
        // After this, received and sdkCalls see only what the test itself does.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        sdk.failing.clear();
        sdk.paid = false;
    }

    @Test
    public void authCheckResultReachesUnity() {
        // A fresh start reruns init and the auth check; success reports the feature name as data.
        Robolectric.setupActivity(SDKActivity.class);
        assertEquals("authResultCheck", received("authResultSuccess"));

        sdk.failing.add("authResultCheck");
        Robolectric.setupActivity(SDKActivity.class);
        // The failure method name is spelled as SQWanUtil sends it.
        assertEquals("authResultCheck", received("authResultFailture"));
        SQWanUtil.login();
        assertEquals("", received("authResultCheckTip"));
        // After a failed auth check, login sends an empty authResultCheckTip and never calls the
        // SDK's login.
        assertFalse(sdkCalls().contains("login[]"));
    }

    @Test
    public void loginSendsTheSdkAccount() throws Exception {
        SQWanUtil.login();

        // The token is a fresh UUID, and gid and pid are "1", both coming from SQwanCore's account
        // bundle.
        JSONObject login = receivedJson("loginSuccess");
        assertEquals("login", login.getString("fun"));
        assertFalse(login.getString("token").isEmpty());
        assertEquals("1", login.getString("gid"));
        assertEquals("1", login.getString("pid"));

        sdk.failing.add("login");
        SQWanUtil.login();
        // SQwanCore answers a failing call with code -1, which reaches Unity as a string.
        assertEquals("-1", receivedJson("loginFail").getString("code"));
    }

    @Test
    public void loginAfterFailedInitSendsLoginFailWithEmptyCode() throws Exception {
        sdk.failing.add("init");
        Robolectric.setupActivity(SDKActivity.class);
        SQWanUtil.login();

        JSONObject fail = receivedJson("loginFail");
        // With init failed, login reports loginFail with an empty code and skips the SDK.
        assertEquals("", fail.getString("code"));
        assertEquals("login", fail.getString("fun"));
        assertFalse(sdkCalls().contains("login[]"));
    }

    @Test
    public void changeAccountSendsLoginResult() throws Exception {
        SQWanUtil.changeAccount();
        assertEquals("login", receivedJson("loginSuccess").getString("fun"));

        sdk.failing.add("changeAccount");
        SQWanUtil.changeAccount();
        assertEquals("-1", receivedJson("loginFail").getString("code"));
    }

    @Test
    public void logoutThenLoginOpensSwitchAccount() throws Exception {
        SQWanUtil.logout();
        assertEquals("{\"fun\":\"logoutSuccess\"}", received("loginOut"));

        SQWanUtil.login();
        // A logout makes the next login switch accounts rather than sign in, so changeAccount is
        // the only call.
        assertEquals(List.of("changeAccount[]"), sdkCalls());
        assertEquals("login", receivedJson("loginSuccess").getString("fun"));
    }

    @Test
    public void sdkAccountSwitchIsReplayedOnceByLogin() throws Exception {
        Bundle account = new Bundle();
        account.putString("token", "T2");
        account.putString("gid", "G2");
        account.putString("pid", "P2");
        // Fires the listener as the SDK's own screen would; the account is forwarded inside
        // loginOut.
        sdk.switchAccountListener.onSuccess(account);
        JSONObject out = receivedJson("loginOut");
        assertEquals("logoutSuccess", out.getString("fun"));
        assertEquals("T2", out.getString("token"));

        SQWanUtil.login();
        JSONObject replay = receivedJson("loginSuccess");
        assertEquals("T2", replay.getString("token"));
        assertEquals("G2", replay.getString("gid"));
        assertEquals("P2", replay.getString("pid"));
        // The switched account is replayed as loginSuccess without calling the SDK.
        assertTrue(sdkCalls().isEmpty());

        SQWanUtil.login();
        // The replay happens once: the next login calls the SDK and gets a new token.
        assertEquals(List.of("login[]"), sdkCalls());
        assertNotEquals("T2", receivedJson("loginSuccess").getString("token"));

        sdk.switchAccountListener.onFailture(5, "cancelled");
        JSONObject fail = receivedJson("loginOut");
        assertEquals("logoutFail", fail.getString("fun"));
        // A failed switch sends loginOut with fun "logoutFail" and the SDK's code as a string.
        assertEquals("5", fail.getString("code"));
    }

    @Test
    public void backToGameLoginSendsLoginOut() {
        sdk.backToGameLoginListener.onSuccess(new Bundle());
        assertEquals("{\"fun\":\"logoutSuccess\"}", received("loginOut"));

        SQWanUtil.login();
        // Returning to the game's login acts like a logout, so the next login switches accounts.
        assertEquals(List.of("changeAccount[]"), sdkCalls());
    }

    @Test
    public void payAnswersUnpaidUnlessPaid() throws Exception {
        String order = "{\"outOrderID\":\"O1\",\"productName\":\"60 gems\",\"priceName\":\"gem\",\"serverID\":\"s1\","
                + "\"dext\":\"x\",\"playerId\":\"p1\",\"playerName\":\"Hero\",\"level\":12,\"price\":6,\"dradio\":10}";
        SQWanUtil.pay(order);
        // serverID fills both the server id and server name arguments, the integer price 6 goes
        // through as 6.0, and dradio becomes the radio argument.
        assertEquals(List.of("pay[O1, 60 gems, gem, s1, s1, x, p1, Hero, 12, 6.0, 10]"), sdkCalls());
        JSONObject fail = receivedJson("rechageFail");
        // An unpaid answer sends "rechageFail", spelled this way, with code 203 as a string, and
        // no rechargeSuccess.
        assertEquals(String.valueOf(SQwanCore.CODE_UNPAID), fail.getString("code"));
        assertNull(received("rechargeSuccess"));

        sdk.paid = true;
        ShadowLog.clear();
        SQWanUtil.pay(order.replace("\"price\":6", "\"price\":6.5"));
        // A price of 6.5 reaches the SDK unrounded.
        assertEquals(List.of("pay[O1, 60 gems, gem, s1, s1, x, p1, Hero, 12, 6.5, 10]"), sdkCalls());
        assertEquals("{\"fun\":\"rechage\"}", received("rechargeSuccess"));

        ShadowLog.clear();
        SQWanUtil.pay(order.replace("\"dradio\":10", "\"radio\":10"));
        SQWanUtil.pay("not json");
        // A missing dradio key and text that is not JSON both stop before the SDK and send nothing
        // to Unity.
        assertTrue(sdkCalls().isEmpty());
        assertTrue(ShadowLog.getLogsForTag(UnityPlayer.TAG).isEmpty());
    }

    @Test
    public void confirmedExitReachesUnity() throws Exception {
        SQWanUtil.showExitDailog();

        JSONObject exit = receivedJson("exitGame");
        assertEquals("ShowExitDiagon", exit.getString("fun"));
        // SQwanCore's exit dialog always answers success, which SQWanUtil reports as value "true".
        assertEquals("true", exit.getString("value"));
    }

    @Test
    public void roleReportsMapUnityKeys() {
        String role = "{\"serverId\":\"s1\",\"serverName\":\"Dawn\",\"roleId\":\"r1\",\"roleName\":\"Hero\",\"level\":\"12\","
                + "\"money\":\"300\",\"vipLevel\":\"2\",\"roleTime\":\"1700000000\",\"levelTime\":\"1700000500\"}";
        SQWanUtil.reportCreateRole(role);
        SQWanUtil.reportEnterInfo(role);
        SQWanUtil.reportUpgradeInfo(role);
        // With vipLevel renamed, this report is dropped entirely, which leaves three calls.
        SQWanUtil.reportCreateRole(role.replace("vipLevel", "vip"));

        List<String> calls = sdkCalls();
        assertEquals(3, calls.size());
        String[] expected = {"creatRoleInfo", "submitRoleInfo", "upgradeRoleInfo"};
        for (int i = 0; i < 3; i++) {
            String call = calls.get(i);
            assertTrue(call, call.startsWith(expected[i] + "[{"));
            // Each report maps Unity's keys to the SDK's: level to roleLevel, money to balance,
            // roleTime to roleCTime, levelTime to roleLevelMTime, with an empty partyName.
            for (String pair : new String[]{"serverId=s1", "roleId=r1", "roleName=Hero", "roleLevel=12", "balance=300",
                    "partyName=,", "vipLevel=2", "roleCTime=1700000000", "roleLevelMTime=1700000500"}) {
                assertTrue(call, call.contains(pair));
            }
            // Create and enter reports send the server id as the server name; only the upgrade
            // report sends the real name.
            assertTrue(call, call.contains(i < 2 ? "serverName=s1" : "serverName=Dawn"));
        }
    }

    @Test
    public void screenshotIsTakenFromTheFileUnityWrites() throws Exception {
        File png = new File(activity.getExternalFilesDir(null), "AndroidScreenshot.png");
        // This thread acts as Unity: it waits until captureScreen has been sent, then writes an 8
        // by 4 PNG where SQWanUtil looks for it.
        Thread unity = new Thread(() -> {
            try {
                while (received("captureScreen") == null) {
                    Thread.sleep(50);
                }
                try (FileOutputStream out = new FileOutputStream(png)) {
                    Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        unity.start();

        // Runs on the test thread while the helper thread is still writing, so the listener must
        // wait for the file to appear.
        Bitmap shot = sdk.screenshotListener.createScreenshot();

        assertEquals("{\"fun\":\"captureScreen\"}", received("captureScreen"));
        assertEquals(8, shot.getWidth());
        // The 8 by 4 size shows the bitmap was decoded from the file the helper thread wrote.
        assertEquals(4, shot.getHeight());
        // Deleting the file keeps it from answering a later screenshot early.
        png.delete();
    }

    @Test
    public void agreementAndWebDialogReachTheSdk() {
        SQWanUtil.showUAgreement();
        SQWanUtil.showSQWebDialog("https://example.com/notice");

        // Both calls pass straight to the SDK, in order, with the URL unchanged.
        assertEquals(List.of("showUAgreement[]", "showSQWebDialog[https://example.com/notice]"), sdkCalls());
    }
}
