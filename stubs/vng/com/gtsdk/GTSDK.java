/*
 * Stand-in for the game SDK (vng.com.gtsdk.GTSDK), whose sign-in service is not rebuilt here:
 * INIT logs the call and answers onComplete at once.
 */
package vng.com.gtsdk;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

public class GTSDK {
    public interface GTSDKListener {
        void onComplete();

        void onFail(int code, String message);
    }

    public static void INIT(Activity activity, ArrayList<String> params, GTSDKListener listener) {
        Log.i("GTSDK", "INIT " + activity + " " + params);
        listener.onComplete();
    }
}
