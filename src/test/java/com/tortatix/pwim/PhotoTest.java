/*
 * Exercises the photo flow of UnityPlayerActivity by feeding results to onActivityResult and
 * reading which activity it then starts for a result. An album pick (request 100) or a camera shot
 * (200) leads to the crop screen under request 300, with a file path and, for an album pick, its
 * Uri. A crop result (300) or an uncropped pick (400) is saved as a 500 by 500 head.jpg in the
 * files directory, and its path is sent to Unity. The crop screen itself is also driven, both from
 * a path and from a document Uri, using blank pictures written into the cache directory.
 */
package com.tortatix.pwim;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.widget.ImageView;

import com.tortatix.pwim.qcloud.image.UpLoadImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    /**
     * The media provider's answer: one row whose DATA column holds the picture's path; under any
     * other authority a document provider's, whose row has no DATA column.
     */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; each test sets it to
         * the picture it has just written, before registering the provider.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Under the authority media the single column is DATA, so a lookup of DATA finds the
            // path. Under any other authority the same path sits in DISPLAY_NAME, which leaves no
            // DATA column to find.
            MatrixCursor cursor = new MatrixCursor(new String[]{uri.getAuthority().equals("media")
                    ? MediaStore.Images.ImageColumns.DATA : OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * JUnit makes a fresh test instance for each test method, so each test gets its own launched
     * activity and its own queue of started activities.
     */
    private final UnityPlayerActivity activity = UnityPlayerActivityTest.build().setup().get();

    /**
     * Writes a blank ARGB_8888 bitmap of the given size as a PNG, so tests control the exact pixel
     * dimensions the code under test decodes.
     */
    private File picture(String name, int width, int height) throws IOException {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Always answers RESULT_OK. The return is the next activity the handler started for a result,
     * or null if it started none, and reading it takes it off the queue.
     */
    private ShadowActivity.IntentForResult deliver(int requestCode, Intent data) {
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK, data);
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    private void assertSavedAndSent(String path) {
        // The inputs are 20 by 20 and 40 by 30 in the tests below, yet head.jpg must come out
        // exactly 500 by 500 in both, so the saved picture is resized rather than kept at its own
        // size.
        Bitmap head = BitmapFactory.decodeFile(new File(activity.getFilesDir(), "head.jpg").getPath());
        assertEquals(500, head.getWidth());
        assertEquals(500, head.getHeight());
        List<String> calls = UnityPlayerActivityTest.unityCalls();
        // Only the last Unity call is checked, so log lines left over from the launch do not
        // matter; the message must be exactly the path.
        assertEquals("UnitySendMessage AndroidHelper OnPhotoBePickedUp " + path, calls.get(calls.size() - 1));
    }

    @Test
    public void albumPhotoGoesToTheCropScreenWithItsPathAndUri() throws IOException {
        Uri uri = Uri.fromFile(picture("album.png", 40, 30));
        // The file Uri's path becomes the path extra, and the Uri itself travels in the uri extra.
        ShadowActivity.IntentForResult crop = deliver(100, new Intent().setData(uri));
        assertEquals(300, crop.requestCode);
        assertEquals(UpLoadImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(uri.getPath(), crop.intent.getStringExtra("path"));
        assertEquals(uri, crop.intent.getParcelableExtra("uri"));
    }

    @Test
    public void albumContentUriIsResolvedThroughTheDataColumn() throws IOException {
        Media.path = picture("media.png", 40, 30).getPath();
        Robolectric.setupContentProvider(Media.class, "media");
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The content Uri's own path is not a file, so the path extra must be the value the
        // provider returned in its DATA column.
        assertEquals(Media.path, deliver(100, new Intent().setData(uri)).intent.getStringExtra("path"));
    }

    @Test
    public void documentUriWithoutADataColumnIsCroppedFromTheUri() throws IOException {
        Media.path = picture("document.png", 40, 30).getPath();
        Robolectric.setupContentProvider(Media.class, "documents");
        Uri uri = Uri.parse("content://documents/document/7");
        // Gives the shadow resolver the picture's bytes for this Uri, so that openInputStream in
        // the crop screen can decode it even though no path reaches that screen.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(Media.path));
        Intent start = deliver(100, new Intent().setData(uri)).intent;
        // With no DATA column there is no path extra, which sends the crop screen down its Uri
        // branch; RESULT_OK after confirm shows the bitmap was read from there.
        assertNull(start.getStringExtra("path"));
        UpLoadImageActivity crop = Robolectric.buildActivity(UpLoadImageActivity.class, start).setup().get();
        crop.findViewById(com.pg1.tghmm.R.id.upload_image_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
    }

    @Test
    public void cameraPhotoGoesToTheCropScreenAndACancelledOneIsDropped() {
        // Clears any start already queued, so the null below can only mean that the cancelled
        // result started nothing.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).callOnActivityResult(200, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        ShadowActivity.IntentForResult crop = deliver(200, new Intent());
        assertEquals(300, crop.requestCode);
        assertEquals(new File(activity.getFilesDir(), "head.jpg").getPath(), crop.intent.getStringExtra("path"));
    }

    @Test
    public void cropScreenCropsACentredSquareAndBackCancels() throws IOException {
        // A camera result with no data still leads to the crop screen; its start intent is reused
        // with the path swapped for a 60 by 20 picture.
        Intent start = deliver(200, null).intent.putExtra("path", picture("wide.png", 60, 20).getPath());
        ActivityController<UpLoadImageActivity> controller = Robolectric.buildActivity(UpLoadImageActivity.class, start).setup();
        assertNotNull(((ImageView) controller.get().findViewById(com.pg1.tghmm.R.id.upload_image_view)).getDrawable());
        controller.get().findViewById(com.pg1.tghmm.R.id.upload_image_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        Bitmap crop = BitmapFactory.decodeFile(shadowOf(controller.get()).getResultIntent().getStringExtra("crop_image"));
        // The square side is min(60, 20) = 20, cut from x = (60 - 20) / 2 = 20 and y = 0, hence 20
        // by 20.
        assertEquals(20, crop.getWidth());
        assertEquals(20, crop.getHeight());

        // A second crop screen from the same intent is needed, since the first has already
        // finished with RESULT_OK.
        UpLoadImageActivity back = Robolectric.buildActivity(UpLoadImageActivity.class, start).setup().get();
        back.onBackPressed();
        // Back finishes without any setResult call, so the result stays at the activity default,
        // RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
    }

    @Test
    public void cropResultIsSavedAt500AndItsPathSentToUnity() throws IOException {
        String path = picture("crop.png", 20, 20).getPath();
        // For request 300 the crop_image extra alone carries the picture; no data Uri is set.
        deliver(300, new Intent().putExtra("crop_image", path));
        assertSavedAndSent(path);
    }

    @Test
    public void uncroppedResultIsSavedAt500AndItsPathSentToUnity() throws IOException {
        File file = picture("plain.png", 40, 30);
        deliver(400, new Intent().setData(Uri.fromFile(file)));
        assertSavedAndSent(file.getPath());
    }
}
