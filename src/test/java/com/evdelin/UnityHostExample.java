package com.evdelin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android launches SDKActivity, then this plays the part of Unity's scripts and calls
 * SQWanUtil with sample values. Each message that reaches Unity shows as "I/Unity: ..." and each
 * call that reaches the SDK as "I/SQwanCore: ..." (run with -Drobolectric.logging=stdout).
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void play() {
        Robolectric.setupActivity(SDKActivity.class);
        String role = "{\"serverId\":\"1\",\"serverName\":\"S1\",\"roleId\":\"10001\",\"roleName\":\"Hero\",\"level\":\"1\","
                + "\"money\":\"0\",\"vipLevel\":\"0\",\"roleTime\":\"1765843200\",\"levelTime\":\"1765843200\"}";

        SQWanUtil.login();
        SQWanUtil.reportCreateRole(role);
        SQWanUtil.reportEnterInfo(role);
        SQWanUtil.pay("{\"outOrderID\":\"order-1\",\"productName\":\"60 gems\",\"priceName\":\"gem\",\"serverID\":\"1\","
                + "\"dext\":\"\",\"playerId\":\"10001\",\"playerName\":\"Hero\",\"level\":1,\"price\":6,\"dradio\":10}");
        SQWanUtil.reportUpgradeInfo(role.replace("\"level\":\"1\"", "\"level\":\"2\""));
        System.out.println("GetHealthTips() -> " + SQWanUtil.GetHealthTips());
        SQWanUtil.showExitDailog();
        SQWanUtil.logout();
        SQWanUtil.login();
    }
}
