// Stand-in for the 37 mobile SDK's Application base class (not served by any registry): a plain Application.
package com.sqwan.msdk.api.sdk;

import android.app.Application;

public class GDTApplication extends Application {
}
