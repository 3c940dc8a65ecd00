/*
 * Tests UnityPlayerActivity and holds the helpers that the other test classes share. build makes a
 * controller from the package's launch intent, unityCalls reads what reached the player from log
 * lines tagged UnityPlayer, and idle runs posted work on the main looper. The tests cover the
 * window setup and SDK start at launch, leaving at once when not the task root, and battery
 * broadcasts. They also cover the forwarding of lifecycle and input to the player, and the
 * permission requests with their rationale and settings dialogs.
 */
package com.tortatix.pwim;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.wm.shh.zx.SDKService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * The permissions the activity asks for at start, in the order of its request; the answer test
     * also uses the length to size its array of results.
     */
    static final String[] START_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    private final Application app = RuntimeEnvironment.getApplication();

    static ActivityController<UnityPlayerActivity> build() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent from the package manager carries the main action and launcher
        // category, so the activity sees a start like one from the home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(UnityPlayerActivity.class, launch);
    }

    /** What reached the Unity player since the last ShadowLog.clear(), one message a call. */
    static List<String> unityCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            // Only the message text is kept; the tag filter has already dropped every other log
            // source.
            calls.add(item.msg);
        }
        return calls;
    }

    static void idle() {
        // Broadcasts and posted click handlers are delivered through the main looper and take
        // effect only once it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String[] requested(UnityPlayerActivity activity) {
        return shadowOf(activity).getLastRequestedPermission().requestedPermissions;
    }

    @Test
    public void launchShowsUnityPlayerStartsSdksAndAsksForPermissions() {
        // Cleared first, so the later check on mediaProjectionManager can only pass if this launch
        // ran init.
        SDKService.instance = null;
        UnityPlayerActivity activity = build().setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertSame(content.getChildAt(0), activity.getRootView());
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        assertTrue((attributes.flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, attributes.layoutInDisplayCutoutMode);
        assertSame(activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE),
                SDKService.instance.mediaProjectionManager);
        // Exactly one log line each shows that the voice engine and GTSDK were initialised once
        // for this launch.
        assertEquals(1, ShadowLog.getLogsForTag("GCloudVoiceEngine").size());
        assertEquals(1, ShadowLog.getLogsForTag("GTSDK").size());
        assertArrayEquals(START_PERMISSIONS, requested(activity));
    }

    @Test
    public void launcherStartOutsideTheTaskRootFinishesAtOnce() {
        ActivityController<UnityPlayerActivity> controller = build();
        // Set before create, because the test expects create itself to finish the activity.
        shadowOf(controller.get()).setIsTaskRoot(false);
        UnityPlayerActivity activity = controller.create().get();
        assertTrue(activity.isFinishing());
        // No root view means the activity left before making its player.
        assertNull(activity.getRootView());
    }

    @Test
    public void batteryBroadcastCopiesLevelAndScaleAndOneWithoutExtrasChangesNothing() {
        build().setup();
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("scale", 100));
        // The receiver runs only once the looper is idled; level and scale land in the static
        // fields current and total.
        idle();
        assertEquals(42, UnityPlayerActivity.current);
        assertEquals(100, UnityPlayerActivity.total);
        // A battery broadcast without level or scale must leave the last values in place, not
        // reset them.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        idle();
        assertEquals(42, UnityPlayerActivity.current);
        assertEquals(100, UnityPlayerActivity.total);
    }

    @Test
    public void lifecycleFocusKeysAndMotionReachUnity() {
        ActivityController<UnityPlayerActivity> controller = build().setup();
        UnityPlayerActivity activity = controller.get();
        // Drops the launch's calls, so the list below holds only what follows.
        ShadowLog.clear();
        // Stop, restart and start send nothing to the player; of this chain only pause and resume
        // appear.
        controller.pause().stop().restart().start().resume();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.windowFocusChanged(true);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // This constructor builds a character-string event, which prints as ACTION_MULTIPLE.
        activity.dispatchKeyEvent(new KeyEvent(0, "text", 0, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_HOVER_MOVE, 10, 10, 0));
        controller.pause().stop().destroy();
        assertEquals("com.tortatix.pwim.destroy", shadowOf(app).getBroadcastIntents().get(0).getAction());
        List<String> calls = unityCalls();
        // Each entry is matched as a prefix, since events print with times and further fields; the
        // second pause and the quit come from the final pause and destroy.
        String[] expected = {"pause", "resume", "configurationChanged", "windowFocusChanged true",
                "injectEvent KeyEvent { action=ACTION_DOWN", "injectEvent KeyEvent { action=ACTION_UP",
                "injectEvent KeyEvent { action=ACTION_MULTIPLE", "injectEvent MotionEvent { action=ACTION_DOWN",
                "injectEvent MotionEvent { action=ACTION_HOVER_MOVE", "pause", "quit"};
        // The whole log is the failure message, so a missing or extra call shows at once.
        assertEquals(calls.toString(), expected.length, calls.size());
        for (int i = 0; i < expected.length; i++) {
            assertTrue(calls.get(i), calls.get(i).startsWith(expected[i]));
        }
    }

    @Test
    public void startUpAsksOnlyForPermissionsNotYetGranted() {
        // Granted before launch, so the start-up request skips these two.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UnityPlayerActivity activity = build().setup().get();
        // The remaining two keep their order from START_PERMISSIONS.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO},
                requested(activity));
    }

    @Test
    public void checkMyPerssionAnswersGrantedShowsRationaleAfterDenialElseAsks() {
        UnityPlayerActivity activity = build().setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(activity.CheckMyPerssion(Manifest.permission.RECORD_AUDIO));

        // Asking for write storage fails at once and requests read storage along with it, in one
        // request.
        assertFalse(activity.CheckMyPerssion(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, requested(activity));

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // With a rationale due, camera gets a dialog with the camera tip and no request, so the
        // last request is still the storage pair.
        assertFalse(activity.CheckMyPerssion(Manifest.permission.CAMERA));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(com.pg1.tghmm.R.string.zx_permission_tip_camera), shadowOf(dialog).getMessage());
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, requested(activity));
        // Only the positive button leads to the request, for camera alone, once the click has run
        // on the looper.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, requested(activity));
    }

    @Test
    public void permissionAnswersTellUnityAndOfferSettingsForLastingDenials() {
        UnityPlayerActivity activity = build().setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity).clearNextStartedActivities();
        ShadowLog.clear();
        // Answers the start-up request with a denial for each of its permissions.
        int[] denied = new int[START_PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Of all these denials, only one message reaches Unity: the speech-cancel call with an
        // empty message.
        assertEquals(List.of("UnitySendMessage PlatformListener OnSougouSpeechCancel "), unityCalls());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No rationale is due here, so the denial counts as lasting, and the dialog's positive
        // button opens the app's details page in system settings.
        assertEquals(activity.getString(com.pg1.tghmm.R.string.zx_permission_set_camera), shadowOf(dialog).getMessage());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.pg1.tghmm", settings.getDataString());

        ShadowLog.clear();
        // A single granted answer sends exactly one message and opens no new dialog; the latest
        // dialog is still the one from before.
        activity.onRequestPermissionsResult(request.requestCode, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(1, unityCalls().size());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void permissionAnswersOfOtherRequestsOrMismatchedArraysDoNothing() {
        UnityPlayerActivity activity = build().setup().get();
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        ShadowLog.clear();
        // An answer under a different request code is ignored.
        activity.onRequestPermissionsResult(code + 1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});
        // So is one whose result array is shorter than its permission array.
        activity.onRequestPermissionsResult(code, new String[]{Manifest.permission.RECORD_AUDIO}, new int[0]);
        assertTrue(unityCalls().isEmpty());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
