/*
 * The crop screen: shows the picture at the path it is started with (or, without a path, behind
 * its Uri) and, on confirm, crops the largest centred square out of it, writes it as a JPEG into
 * the cache directory and answers RESULT_OK with that file's path in the extra crop_image. Back
 * answers RESULT_CANCELED.
 */
package com.tortatix.pwim.qcloud.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.pg1.tghmm.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UpLoadImageActivity extends Activity {
    private static final String TAG = "UpLoadImageActivity";
    private Bitmap mBitmap;

    public static void startActivity(Activity activity, String path, Uri uri, int requestCode) {
        Intent intent = new Intent(activity, UpLoadImageActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("uri", uri);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.upload_image);
        String path = getIntent().getStringExtra("path");
        if (path != null) {
            mBitmap = BitmapFactory.decodeFile(path);
        } else {
            // A picked document that has no file path is read through its Uri.
            Uri uri = getIntent().getParcelableExtra("uri");
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                mBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                Log.e(TAG, "onCreate: cannot read " + uri, e);
            }
        }
        ((ImageView) findViewById(R.id.upload_image_view)).setImageBitmap(mBitmap);
        findViewById(R.id.upload_image_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
    }

    private void crop() {
        int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - side) / 2,
                (mBitmap.getHeight() - side) / 2, side, side);
        File file = new File(getCacheDir(), "crop_image.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e(TAG, "crop: cannot write " + file, e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("crop_image", file.getAbsolutePath()));
        finish();
    }
}
