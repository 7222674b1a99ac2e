package com.weltevik.writing.ui.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.bean.image.Image;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Takes one photo with the system camera, crops it when config.showCamera is set (as the picker
 * does), and hands it back like ImageListActivity: RESULT_OK with the "result" extra, an
 * ArrayList of one Image. Cancelling any step closes it with no result.
 */
public class CameraActivity extends BaseAppCompatActivity {

    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_CROP = 2;
    private static final String KEY_PHOTO = "photo_file";
    private static final String KEY_CROP = "crop_file";

    private ImageOptions config;
    private File photoFile;
    private File cropFile;
    private Bundle savedState;

    public static void start(Activity activity, ImageOptions config, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("config", config);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        savedState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(KEY_PHOTO, photoFile.getPath());
        }
        if (cropFile != null) {
            outState.putString(KEY_CROP, cropFile.getPath());
        }
    }

    @Override
    protected int getLayoutId() {
        // No views of its own: the camera and crop screens show over it.
        tintStatusBar = false;
        return 0;
    }

    @Override
    protected void initViews() {
        config = (ImageOptions) getIntent().getSerializableExtra("config");
        if (savedState != null) {
            String photo = savedState.getString(KEY_PHOTO);
            String crop = savedState.getString(KEY_CROP);
            if (photo != null) {
                photoFile = new File(photo);
            }
            if (crop != null) {
                cropFile = new File(crop);
            }
            if (photoFile != null) {
                return;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            ToastUtils.showShort("没有可用的相机");
            finish();
            return;
        }
        // The photo is written to the app's image dir, named by the current millis.
        photoFile = new File(FileUtils.getImageDir(this) + "/" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    private void startCrop() {
        cropFile = new File(FileUtils.getImageDir(this) + "/" + System.currentTimeMillis() + "_crop.jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(Uri.fromFile(photoFile), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", config.aspectX);
        intent.putExtra("aspectY", config.aspectY);
        intent.putExtra("outputX", config.width);
        intent.putExtra("outputY", config.height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void finishWithResult(File file) {
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image(file.getPath(), file.getName()));
        Intent intent = new Intent();
        intent.putExtra("result", images);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            finish();
            return;
        }
        if (requestCode == REQUEST_CAPTURE) {
            if (config != null && config.showCamera) {
                startCrop();
            } else {
                finishWithResult(photoFile);
            }
        } else if (requestCode == REQUEST_CROP) {
            finishWithResult(cropFile);
        }
    }
}
