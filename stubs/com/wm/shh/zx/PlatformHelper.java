/*
 * Replacement for the platform SDK's PlatformHelper (com.wm.shh.zx), which no registry serves: it
 * reads the screen brightness setting through the activity that SDKService.init was given.
 */
package com.wm.shh.zx;

import android.provider.Settings;

public class PlatformHelper {
    private static final PlatformHelper INSTANCE = new PlatformHelper();

    public static PlatformHelper getInstance() {
        return INSTANCE;
    }

    public int getBrightness() {
        return Settings.System.getInt(SDKService.instance.activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);
    }
}
