/*
 * Uses the SDK's GDTApplication unchanged as the application class.
 */
package com.evdelin;

import com.sqwan.msdk.api.sdk.GDTApplication;

public class SDKApplication extends GDTApplication {

}
