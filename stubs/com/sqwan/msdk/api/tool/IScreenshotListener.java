// Stand-in for the 37 mobile SDK's screenshot callback (not served by any registry): the SDK asks the
// game for a picture of its screen.
package com.sqwan.msdk.api.tool;

import android.graphics.Bitmap;

public interface IScreenshotListener {
    Bitmap createScreenshot();
}
