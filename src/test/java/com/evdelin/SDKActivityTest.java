/*
 * Drives SDKActivity under Robolectric and checks its effects through the log helpers of
 * SQWanUtilTest: sdkCalls lists each call that reached SQwanCore, and received reads the last data
 * a Unity method got. The tests cover start-up (Unity player as the content, SDK init and auth
 * check, three listeners registered), the forwarding of lifecycle and system callbacks to the SDK,
 * the back key report, and the health tips text.
 */
package com.evdelin;

import static com.evdelin.SQWanUtilTest.received;
import static com.evdelin.SQWanUtilTest.sdkCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.sqwan.msdk.SQwanCore;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SDKActivityTest {

    @Test
    public void startShowsTheUnityPlayerAndInitsTheSdk() {
        // setupActivity runs create, start and resume before returning, so the asserts see the
        // state after a full start.
        SDKActivity activity = Robolectric.setupActivity(SDKActivity.class);

        assertTrue(activity.getApplication() instanceof SDKApplication);
        // android.R.id.content is the frame that setContentView fills, so the player being its
        // first child shows it was set as the whole content.
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertNotNull(SDKActivity.GetUnityPlayer());
        assertSame(SDKActivity.GetUnityPlayer(), content.getChildAt(0));
        // SQwanCore logs the call name followed by Arrays.deepToString of its arguments, so init
        // with its app key prints as "init[YOUR_APP_KEY]".
        assertTrue(sdkCalls().contains("init[YOUR_APP_KEY]"));
        assertTrue(sdkCalls().contains("performFeature[authResultCheck, null]"));
        // These listeners are fired directly by SQWanUtilTest, so they must be registered during
        // start-up.
        assertNotNull(SQwanCore.getInstance().switchAccountListener);
        assertNotNull(SQwanCore.getInstance().backToGameLoginListener);
        assertNotNull(SQwanCore.getInstance().screenshotListener);
    }

    @Test
    public void lifecycleAndSystemCallbacksReachTheSdk() {
        // Keeping the controller lets the test drive each later lifecycle step itself.
        ActivityController<SDKActivity> controller = Robolectric.buildActivity(SDKActivity.class).setup();
        SDKActivity activity = controller.get();
        Intent share = new Intent(Intent.ACTION_SEND);
        activity.startActivityForResult(share, 7);
        // receiveResult delivers request 7 with RESULT_OK, which is -1, and no data, giving
        // "onActivityResult[7, -1, null]".
        shadowOf(activity).receiveResult(share, Activity.RESULT_OK, null);
        controller.newIntent(new Intent(Intent.ACTION_VIEW));
        activity.onRequestPermissionsResult(3, new String[]{"android.permission.CAMERA"}, new int[]{0});
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // SQwanCore logs only the orientation, and ORIENTATION_LANDSCAPE is 2.
        controller.configurationChange(landscape);
        controller.windowFocusChanged(true);
        // The restart step is what makes onRestart reach the SDK.
        controller.pause().stop().restart().start().resume().pause().stop().destroy();

        // Joining the calls lets each expected entry be found as a substring; their order is not
        // checked.
        String calls = String.join("\n", sdkCalls());
        for (String call : Arrays.asList("onStart[]", "onResume[]", "onPause[]", "onStop[]", "onRestart[]",
                "onDestroy[]", "startActivityForResult[Intent { act=android.intent.action.SEND }, 7]",
                "onActivityResult[7, -1, null]", "onNewIntent[Intent { act=android.intent.action.VIEW }]",
                "onRequestPermissionsResult[3, [android.permission.CAMERA], [0]]",
                "onConfigurationChanged[2]", "onWindowFocusChanged[true]")) {
            assertTrue(call, calls.contains(call));
        }
    }

    @Test
    public void backKeyIsReportedToUnity() throws Exception {
        SDKActivity activity = Robolectric.setupActivity(SDKActivity.class);

        // A key other than back must send nothing, so no ReportKeyCode message exists yet.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertNull(received("ReportKeyCode"));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // KEYCODE_BACK is 4, and it is sent as a JSON string, not a number.
        assertEquals("{\"keyCode\":\"4\"}", received("ReportKeyCode"));
        // Clearing the log means the next assert passes only if onBackPressed sends the message
        // itself.
        ShadowLog.clear();
        activity.onBackPressed();
        assertEquals("{\"keyCode\":\"4\"}", received("ReportKeyCode"));
    }

    @Test
    public void healthTipsJoinBothTips() {
        Robolectric.setupActivity(SDKActivity.class);

        // Both tips are joined by "|" in this order.
        assertEquals("抵制不良游戏，拒绝盗版游戏。注意自我保护，谨防受骗上当。|适度游戏益脑，沉迷游戏伤身。合理安排时间，享受健康生活。",
                SQWanUtil.GetHealthTips());
    }
}
