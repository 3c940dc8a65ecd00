/*
 * Stand-in for the voice-chat SDK's engine (com.gcloudsdk.gcloud.voice.GCloudVoiceEngine): one
 * instance whose init only logs that it was called.
 */
package com.gcloudsdk.gcloud.voice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class GCloudVoiceEngine {
    private static final GCloudVoiceEngine INSTANCE = new GCloudVoiceEngine();

    public static GCloudVoiceEngine getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Activity activity) {
        Log.i("GCloudVoiceEngine", "init " + activity);
    }
}
