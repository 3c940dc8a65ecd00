/*
 * Drives one launch of UnityPlayerActivity through setup under Robolectric and prints what came of
 * it rather than asserting anything: the started component and API level, the content view's first
 * child, and the permissions the activity asked for.
 */
package com.tortatix.pwim;

import android.os.Build;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the launcher does: mvn -B -q test -Dtest=LaunchApp */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        UnityPlayerActivity activity = UnityPlayerActivityTest.build().setup().get();
        // Null when the launch requested no permissions, which the last print shows as none.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("Launched " + activity.getComponentName().flattenToShortString() + " on API " + Build.VERSION.SDK_INT);
        System.out.println("Content view: " + ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        System.out.println("Permissions asked for: "
                + (request == null ? "none" : Arrays.toString(request.requestedPermissions)));
    }
}
