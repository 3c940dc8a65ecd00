/*
 * Replacement for the platform SDK's SDKService (com.wm.shh.zx), which no registry serves: it
 * keeps the activity, and records the screen through a MediaProjection into an MPEG-4 file in the
 * app's files directory, with Android's own MediaRecorder and virtual display.
 */
package com.wm.shh.zx;

import android.app.Activity;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class SDKService {
    public static SDKService instance;

    public MediaProjectionManager mediaProjectionManager;
    public MediaProjection mediaProjection;
    public DisplayMetrics metrics = new DisplayMetrics();

    Activity activity;
    private int width;
    private int height;
    private int densityDpi;

    public void init(Activity activity) {
        this.activity = activity;
        instance = this;
        mediaProjectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public void setConfig(int width, int height, int densityDpi) {
        this.width = width;
        this.height = height;
        this.densityDpi = densityDpi;
    }

    public void startRecord() {
        MediaRecorder recorder = new MediaRecorder();
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(new File(activity.getFilesDir(), "record.mp4").getAbsolutePath());
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setVideoSize(width, height);
        try {
            recorder.prepare();
        } catch (IOException e) {
            Log.e("SDKService", "startRecord: prepare failed", e);
            return;
        }
        // Android 14 and later refuse a virtual display to a projection without a callback.
        mediaProjection.registerCallback(new MediaProjection.Callback() {
        }, null);
        mediaProjection.createVirtualDisplay("SDKService", width, height, densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
        recorder.start();
    }
}
