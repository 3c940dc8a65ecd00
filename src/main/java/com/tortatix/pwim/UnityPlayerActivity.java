/*
 * Hosts the Unity player as the activity's content view and forwards lifecycle, focus,
 * configuration, key, touch and generic motion events to it. On creation it registers a battery
 * receiver that copies level and scale into static fields, initializes several SDKs and asks for
 * storage, audio and camera permissions, depending on the zx_type string resource and the API
 * level. Photo picking runs through onActivityResult: an album result (100) or camera result (200)
 * starts UpLoadImageActivity with request code 300. That crop result is scaled, saved as TMP_PATH
 * in the files directory, and its path is sent to the Unity object AndroidHelper. Permission
 * answers arrive in onRequestPermissionsResult, which may open a dialog leading to system settings
 * or end the process.
 */
package com.tortatix.pwim;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gcloudsdk.gcloud.voice.GCloudVoiceEngine;
import com.pg1.tghmm.R;
import com.unity3d.player.UnityPlayer;
import com.tortatix.pwim.notification.NotificationService;
import com.tortatix.pwim.qcloud.image.UpLoadImageActivity;
import com.wm.shh.zx.PlatformHelper;
import com.wm.shh.zx.SDKService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vng.com.gtsdk.GTSDK;

public class UnityPlayerActivity extends Activity   {
    protected UnityPlayer mUnityPlayer;
    private Context mContext;
    private BatteryReceiver receiver = null;
    private TextView showInfo;
    private Button init;
    private Button login;
    private Button logout;
    private Button showUserInfo;
    private Button enterServer;
    private Button createUser;
    private Button pay;
    private AlertDialog mAlertDialog;

    /**
     * Static so other code can read the latest battery level and scale without an activity
     * reference; both stay 0 until the first ACTION_BATTERY_CHANGED broadcast is received.
     */
    static  public int current;
    static  public int total;

    private String TAG = "UnityPlayerActivity";
    private class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Both the intent and its extras are checked because getExtras may return null; a
            // missing key reads as 0 from getInt.
            if(null != intent && null != intent.getExtras()){
                current = intent.getExtras().getInt("level");
                total = intent.getExtras().getInt("scale");
            }
        }
    };
    @Override protected void onCreate(Bundle bundle)
    {
        Log.e(TAG, "onCreate!!!!!");
        Log.e(TAG, "InitMyActivity"
        );
        // Must come before setContentView, which happens further down; requesting a window feature
        // after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);

        getWindow().setFormat(PixelFormat.RGBX_8888);
        Log.e(TAG, "InitMyActivity02");


        Log.e(TAG, "InitMyActivity04");
        // The receiver is registered before the task-root check below, so it is registered even
        // when this instance finishes early; onDestroy unregisters it.
        receiver = new BatteryReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(receiver, filter);

        // When the launcher starts this activity again while it is not the root of its task, this
        // instance finishes so a second Unity player is not created; the user lands in the
        // existing task.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && intentAction != null
                    && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        Log.e(TAG, "InitMyActivity05");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setFormat(PixelFormat.RGBX_8888);
        Log.e(TAG, "InitMyActivity06");

        // The SDKService object is not kept; later code, such as the screen-recording branch in
        // onActivityResult, reaches the service through SDKService.instance.
        SDKService sdkService =  new SDKService();
        Log.e(TAG, "InitMyActivity07");
        sdkService.init(this);

        // mContext has to be set before initView, which builds mAlertDialog from it.
        mContext =this;
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        initView();

        // InitPermission fills mPermissionMap, which CheckMyPerssion and
        // onRequestPermissionsResult look up, so it runs before any permission dialog can appear.
        InitPermission();
        Log.e(TAG, "InitMyActivity08");

        GCloudVoiceEngine.getInstance().init(getApplicationContext(), this);
        Log.e(TAG, "InitMyActivity09");
        Log.e(TAG, "InitMyActivity10");
        // Both listener callbacks are empty, so neither completion nor failure of this
        // initialization changes anything in this activity.
        GTSDK.INIT(this, new ArrayList<String>(), new GTSDK.GTSDKListener() {
            @Override
            public void onComplete() {
            }
            @Override
            public void onFail(int i, String s) {
            }
        });
        Log.e(TAG, "InitMyActivity11");

        Intent intent = new Intent(this, NotificationService.class);
        // On API 28 and lower, a zx_type of 1 asks only for storage here; InitPermission asked for
        // nothing in that case. Integer.valueOf throws NumberFormatException if the resource is
        // not integer text.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
            int int_type = Integer.valueOf(getResources().getString(R.string.zx_type));
            if(int_type == 1){
                CheckMyPerssion(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        Log.e(TAG, "InitMyActivity finish");
    }

    private void initView() {
        mAlertDialog = new AlertDialog.Builder(mContext).setPositiveButton("OK", null).create();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //设置为异形刘海屏全屏显示
            final WindowManager.LayoutParams lp = getWindow().getAttributes();
            // SHORT_EDGES lets the window draw into a display cutout on the short edges of the
            // screen.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    private int mGameServerId = 1;
    private String mGameRoleId = "roleId";

    //---------------------------------------------------------裁剪功能--------------------------------------------------------------

    public static final int START_ALBUM_REQUESTCODE = 100;

    //拍照
    public static final int CAMERA_WITH_DATA = 200;
    //不裁剪的时候
    public static final int NOT_CROP_RESULT_CODE = 400;
    //裁剪
    private static final int CROP_RESULT_CODE = 300;

    /**
     * Public, static and mutable: the camera branch of onActivityResult and saveBitmap both build
     * filesDir/TMP_PATH, so changing it moves both locations together.
     */
    public static String TMP_PATH = "head.jpg";

    /**
     * A file Uri yields its path directly; any other scheme is resolved through the content
     * resolver. The result is null when FileNotFoundException is caught or the provider gives no
     * path. uri and its scheme must be non-null, because equals is called on the scheme.
     */
    public String getFilePath(Uri uri) {
        String filePath = null;
        try {
            if (uri.getScheme().equals("file")) {
                filePath = uri.getPath();
            } else {
                filePath = getFilePathByUri(uri);
            }
        } catch (FileNotFoundException e) {
        }
        return filePath;
    }

    /**
     * Reads only the first row of the query and returns whatever the provider stores in the image
     * DATA column for it, or null when the provider has no such column.
     */
    private String getFilePathByUri(Uri uri) throws FileNotFoundException {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        if (idx >= 0) {
            path = cursor.getString(idx);
        }
        cursor.close();
        return path;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult:" + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before any request code is examined, including
        // the screen-recording request 15001.
        if (resultCode != RESULT_OK) {
            return;
        }


        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // screen recording permission result
            if (requestCode == 15001) {
                // The MediaProjection must exist before startRecord. The display size and density
                // from SDKService.instance.metrics are applied first, so the recording matches the
                // screen.
                SDKService.instance.mediaProjection = SDKService.instance.mediaProjectionManager.getMediaProjection(resultCode, data);
                SDKService.instance.setConfig(SDKService.instance.metrics.widthPixels, SDKService.instance.metrics.heightPixels, SDKService.instance.metrics.densityDpi);
                SDKService.instance.startRecord();

            }
        }

        switch (requestCode) {
            case START_ALBUM_REQUESTCODE:
                Log.e(TAG, "START_ALBUM_REQUESTCODE");
                // The picked image's Uri is passed along with its resolved path, so the crop
                // screen receives both.
                startCropImageActivity(getFilePath(data.getData()), data.getData());
                break;
            case CAMERA_WITH_DATA:
                // The returned intent is not read here; the camera is expected to have written its
                // photo to filesDir/TMP_PATH, and that path is cropped.
                startCropImageActivity(this.getApplicationContext().getFilesDir().getAbsolutePath() + '/' + TMP_PATH, null);
                break;
            case CROP_RESULT_CODE:
                Log.e(TAG, "CROP_RESULT_CODE");
                //图片路径
                String path = data.getStringExtra("crop_image");
                // saveBitmap overwrites TMP_PATH with a 500x500 copy, but Unity is sent the crop
                // path, not the saved copy.
                saveBitmap(BitmapFactory.decodeFile(path));
                UnityPlayer.UnitySendMessage("AndroidHelper", "OnPhotoBePickedUp", path);
                break;

            case NOT_CROP_RESULT_CODE:
                // Without cropping, the file behind the returned Uri is decoded and saved, and
                // Unity again receives the source path rather than TMP_PATH.
                saveBitmap(BitmapFactory.decodeFile(getFilePath(data.getData())));


                UnityPlayer.UnitySendMessage("AndroidHelper", "OnPhotoBePickedUp", getFilePath(data.getData()));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes, and empty or mismatched arrays, such as those delivered
        // when the request is interrupted, are ignored.
        if (permissions.length <= 0 || grantResults.length != permissions.length || requestCode != MY_PERMISSION_REQUEST_CODE) {
            return;
        } else {
            for (int i = 0; i < permissions.length; i++) {
                Log.d(TAG,"onRequestPermissionsResult: " + permissions[i] + " res: " + grantResults[i]);

                // Sent for every RECORD_AUDIO result, whether granted or denied.
                if (permissions[i].equals(Manifest.permission.RECORD_AUDIO)) {
                    UnityPlayer.UnitySendMessage("PlatformListener", "OnSougouSpeechCancel", "");
                }

                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // A storage denial on API 28 and lower with zx_type 1 ends the process; the
                    // return stops the loop, so no later permission in this result is handled.
                    if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P) {
                        if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            int int_type = Integer.valueOf(getResources().getString(R.string.zx_type));
                            if (int_type == 1) {
                                finish();
                                System.exit(0);
                                return;
                            }
                        }

                    }
                    // After a denial, a false rationale flag usually means the user chose not to
                    // be asked again, so only the settings screen can still grant the permission.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {

                        String errorTip = getResources().getString(R.string.zx_permission_set_common);

                        // A permission with no map entry, such as READ_EXTERNAL_STORAGE, is
                        // skipped and the remaining results are still handled; for mapped ones,
                        // index 1 of the entry is the settings message.
                        if (!mPermissionMap.containsKey(permissions[i])) {
                            continue;
                        }
                        String[] str = mPermissionMap.get(permissions[i]);
                        errorTip = str[1];

                        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
                        builder.setTitle(R.string.zx_permission_errortip);
                        builder.setMessage(errorTip);
                        builder.setPositiveButton(R.string.zx_permission_setting, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Opens this package's details page in system Settings. NO_HISTORY
                                // and EXCLUDE_FROM_RECENTS keep that page out of the back stack
                                // and the recents list.
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                startActivity(intent);
                            }
                        });
                        builder.setNegativeButton(R.string.zx_permission_close, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                }
            }
        }
    }

    /**
     * A null bitmap, for example from a failed decode, writes nothing. Otherwise the old file is
     * deleted and the image is scaled to exactly 500x500 without keeping its aspect ratio, so a
     * 1000x500 photo is stretched vertically. PNG is lossless, so the quality value 100 has no
     * effect.
     */
    public void saveBitmap(Bitmap photo) {
        Log.e("--------", "保存图片"+getFilesDir().getAbsolutePath());
        if (photo == null) {
            Log.e("--------", "photo == null");
            return;
        }
        File file = new File(getFilesDir().getAbsolutePath(), TMP_PATH);
        if (file.exists()) {
            file.delete();
        }
        try {

            FileOutputStream out = new FileOutputStream(file);
            //处理图像
            Bitmap bitmap500 = Bitmap.createScaledBitmap(photo, 500,500,true);
            bitmap500.compress(Bitmap.CompressFormat.PNG,100,out);
            out.flush();
            out.close();
            Log.i(TAG, "已经保存");

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到裁剪界面
     */
    private void startCropImageActivity(String path, Uri uri) {
        // path is null when the picked Uri has no file path; the crop screen then reads the Uri.
        // UpLoadImageActivity reports back to onActivityResult with request code 300.
        Log.e(TAG, "startCropImageActivity:" + path);
        UpLoadImageActivity.startActivity(this, path, uri, CROP_RESULT_CODE);
    }
    //---------------------------------------------------------权限功能--------------------------------------------------------------

    private static final int MY_PERMISSION_REQUEST_CODE = 1000;
    List<String> mPermissionList = new ArrayList<>();
    /**
     * Maps a permission to two strings: index 0 is the rationale shown by CheckMyPerssion and
     * index 1 is the settings message used by onRequestPermissionsResult. It stays empty below API
     * 23 because InitPermission returns early.
     */
    Map<String, String[]> mPermissionMap = new HashMap<>();

    /**
     * Below API 23 nothing is requested. A zx_type of 1 leaves the list empty, so nothing is
     * requested here; any other value asks for storage read/write, audio and camera.
     */
    void InitPermission(){
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return;
        }
        mPermissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, new String[]{ getResources().getString(R.string.zx_permission_tip_store),getResources().getString(R.string.zx_permission_set_store)});
        mPermissionMap.put(Manifest.permission.RECORD_AUDIO, new String[]{ getResources().getString(R.string.zx_permission_tip_audio),getResources().getString(R.string.zx_permission_set_audio)});
        mPermissionMap.put(Manifest.permission.CAMERA, new String[]{ getResources().getString(R.string.zx_permission_tip_camera),getResources().getString(R.string.zx_permission_set_camera)});
        List<String> needPermission = new ArrayList<>();
        int int_type = Integer.valueOf(getResources().getString(R.string.zx_type));
        if (int_type != 1) {
            needPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            needPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            needPermission.add(Manifest.permission.RECORD_AUDIO);
            needPermission.add(Manifest.permission.CAMERA);
        }
        CheckMyPerssions(needPermission);
    }

    /**
     * Only permissions not yet granted are requested, in one batch under
     * MY_PERMISSION_REQUEST_CODE; an empty list or an all-granted list makes no request.
     */
    void CheckMyPerssions(List<String> needPermission){
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && !needPermission.isEmpty()) {
            List<String>tmpPermissionList = new ArrayList<>();
            for (int i=0;i<needPermission.size(); i++){
                if (ContextCompat.checkSelfPermission(this,
                        needPermission.get(i)) != PackageManager.PERMISSION_GRANTED) {
                    tmpPermissionList.add(needPermission.get(i));
                }
            }
            if (!tmpPermissionList.isEmpty()){
                ActivityCompat.requestPermissions(this,
                        tmpPermissionList.toArray(new String[tmpPermissionList.size()]), MY_PERMISSION_REQUEST_CODE);
            }
        }
    }

    /**
     * Returns true below API 23 or when the permission is already granted. Otherwise it returns
     * false at once, and the user's answer arrives later in onRequestPermissionsResult. A storage
     * request also includes READ_EXTERNAL_STORAGE, but only the given permission is checked.
     */
    public boolean CheckMyPerssion(String permission) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            return true;
        }
        String[] requestedPermissions;
        if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            requestedPermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }else {
            requestedPermissions = new String[]{permission};
        }
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            // The rationale flag is true after an earlier plain denial, so the index-0 message
            // from mPermissionMap is shown first, and the request is made only if the user taps
            // allow.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                String errorTip = getResources().getString(R.string.zx_permission_tip_common);

                // An unmapped permission returns false without showing a dialog or making any
                // request.
                if (!mPermissionMap.containsKey(permission)){
                    return false;
                }
                String[] str = mPermissionMap.get(permission);
                errorTip = str[0];
                AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
                builder.setTitle(R.string.zx_permission_tip);
                builder.setMessage(errorTip);
                builder.setPositiveButton(R.string.zx_permission_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        ActivityCompat.requestPermissions(UnityPlayerActivity.this, requestedPermissions, MY_PERMISSION_REQUEST_CODE);

                    }
                });
                builder.setNegativeButton(R.string.zx_permission_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else {
                // On a first request, or after the user chose not to be asked again, the system is
                // asked directly; in the second case it answers with a denial without showing
                // anything.
                ActivityCompat.requestPermissions(this, requestedPermissions, MY_PERMISSION_REQUEST_CODE);
            }
            return false;

        }
        return true;
    }

    @Override protected void onStart()
    {
        super.onStart();


    }

    @Override  protected  void onRestart(){

        super.onRestart();
        PlatformHelper.getInstance().getBrightness();
    }

    @Override protected void onDestroy ()
    {
        // The destroy broadcast goes out before the Unity player quits and before the activity's
        // own teardown.
        Intent intent = new Intent("com.tortatix.pwim.destroy");
        sendBroadcast(intent);
        unregisterReceiver(receiver);

        if (mUnityPlayer != null)
            mUnityPlayer.quit();
        super.onDestroy();
    }

    // onPause()/onResume() are forwarded to UnityPlayer for pausing and resuming.
    @Override protected void onPause()
    {
        super.onPause();
        if (mUnityPlayer != null)
            mUnityPlayer.pause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        if (mUnityPlayer != null)
            mUnityPlayer.resume();
    }

    @Override protected void onStop()
    {
        super.onStop();


    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if (mUnityPlayer != null)
            mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null)
            mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only ACTION_MULTIPLE events are injected here; down and up events take the normal
        // dispatch path, reaching the focused player view or onKeyDown/onKeyUp, which inject them.
        return mUnityPlayer == null ? super.dispatchKeyEvent(event) : (event.getAction() == KeyEvent.ACTION_MULTIPLE ?
                mUnityPlayer.injectEvent(event) : super.dispatchKeyEvent(event));
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return mUnityPlayer == null ? super.onKeyUp(keyCode, event) : mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (mUnityPlayer == null)
            return super.onKeyDown(keyCode, event);
        // Back is injected like any other key, so Unity decides what it does; the activity's
        // default back handling never runs while a player exists.
        if (keyCode == KeyEvent.KEYCODE_BACK ) {
            return mUnityPlayer.injectEvent(event);
        }
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        // Reached only for touches no view consumed; they are then passed to Unity.
        return mUnityPlayer == null ? super.onTouchEvent(event) : mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return mUnityPlayer == null ? super.onGenericMotionEvent(event) : mUnityPlayer.injectEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    /**
     * Returns the Unity player view, which is null until onCreate creates it and also when
     * onCreate finished early.
     */
    public  View getRootView(){
        return mUnityPlayer;
    }

}
