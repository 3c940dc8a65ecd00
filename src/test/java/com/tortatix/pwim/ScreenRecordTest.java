/*
 * Checks that a granted screen-capture answer (request code 15001, RESULT_OK, with a projection
 * extra) makes the activity record onto one new virtual display. That display must match the
 * default display's width, height and density.
 */
package com.tortatix.pwim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.util.DisplayMetrics;
import android.view.Display;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreenRecordTest {
    @Test
    public void captureAnswerRecordsTheScreenOnAVirtualDisplayOfItsSize() {
        UnityPlayerActivity activity = UnityPlayerActivityTest.build().setup().get();
        DisplayManager displays = (DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE);
        // Counted first, since the default display is already listed.
        int before = displays.getDisplays().length;
        Intent answer = new Intent();
        answer.putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new Binder());
        shadowOf(activity).callOnActivityResult(15001, Activity.RESULT_OK, answer);

        Display[] after = displays.getDisplays();
        assertEquals(before + 1, after.length);
        DisplayMetrics screen = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(screen);
        DisplayMetrics recorded = new DisplayMetrics();
        // The new virtual display is taken to be the last one listed.
        after[after.length - 1].getMetrics(recorded);
        assertEquals(screen.widthPixels, recorded.widthPixels);
        assertEquals(screen.heightPixels, recorded.heightPixels);
        assertEquals(screen.densityDpi, recorded.densityDpi);
    }
}
