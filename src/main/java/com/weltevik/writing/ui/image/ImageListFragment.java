/*
 * Shows one set of images in a four-column grid and turns taps into a picker result for the
 * hosting activity. The ImageOptions in the fragment arguments chooses the mode. It can be
 * multi-select up to maxCount with a complete button, crop-then-return when showCamera is set, or
 * return the tapped image at once. Results leave only through finishWithResult, which sets
 * RESULT_OK with the selected list under "result" and finishes the activity.
 */
package com.weltevik.writing.ui.image;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.bean.image.Image;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.ui.adapter.ImageAdapter;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.VibrateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageListFragment extends LazyFragment {

    private List<Image> images = new ArrayList<>();

    /**
     * Keeps images in tap order, and this list is what the result intent carries.
     */
    private ArrayList<Image> selectedImages = new ArrayList<>();

    private ImageAdapter imageAdapter;

    private ImageOptions config;

    /**
     * Output file of the last crop request. onActivityResult reads it, so it must still be set
     * when the crop returns.
     */
    private File cameraFile;

    @BindView(R.id.rv_image_list)
    RecyclerView mRvImageList;

    @BindView(R.id.tv_image_select_complete)
    TextView mTvComplete;

    public static ImageListFragment newInstance(ImageOptions config) {
        ImageListFragment imageListFragment = new ImageListFragment();
        Bundle args = new Bundle();
        args.putSerializable("config", config);
        imageListFragment.setArguments(args);
        return imageListFragment;
    }

    /**
     * Without a config in the arguments nothing is set up and imageAdapter stays null, so
     * setImages must not be called in that case.
     */
    @Override
    protected void initLazyData(Bundle bundle) {
        super.initLazyData(bundle);
        inflateView(R.layout.fragment_image_list);
        config = (ImageOptions) getArguments().getSerializable("config");
        if (config != null) {
            if (!config.enabled)
                mTvComplete.setVisibility(View.GONE);
            setupRecycler();
            updateCompleteText();
        }
    }

    /**
     * Four columns with 4dp spacing converted to pixels; the adapter gets the same images list,
     * config and selection.
     */
    private void setupRecycler() {
        mRvImageList.setLayoutManager(new GridLayoutManager(activity, 4));
        mRvImageList.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(4.0F), false));
        imageAdapter = new ImageAdapter(activity, images, config, selectedImages);
        mRvImageList.setAdapter(imageAdapter);
        imageAdapter.setClickListener(ImageItemCallback.create(this));
    }

    /**
     * In multi-select mode (config.enabled) a tap toggles the image in or out of the selection.
     * Adding stops at maxCount with a toast and a vibration; with maxCount 9, for example, a tenth
     * tap is refused. Otherwise the tap either opens the crop screen or returns this one image at
     * once.
     */
    void onImageClick(int position, Image item) {
        if (config.enabled) {
            if (selectedImages.contains(item)) {
                selectedImages.remove(item);
                updateCompleteText();
                imageAdapter.notifyDataSetChanged();
            } else {
                if (selectedImages.size() < config.maxCount) {
                    selectedImages.add(item);
                    updateCompleteText();
                    imageAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort("最多只能选择" + config.maxCount + "张图片");
                    VibrateUtils.vibrate2(activity);
                }
            }
        } else {
            if (config.showCamera) {
                startCrop(item.path);
            } else {
                selectedImages.add(item);
                finishWithResult();
            }
        }
    }

    /**
     * Asks a crop activity to write a JPEG of config.width by config.height at
     * config.aspectX:aspectY into a new timestamp-named file in the image directory. With
     * return-data false, the result comes back only through that file. onActivityResult checks for
     * request code 1.
     */
    private void startCrop(String path) {
        cameraFile = new File(FileUtils.getImageDir(activity) + "/" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(toMediaUri(new File(path)), "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", config.aspectX);
        intent.putExtra("aspectY", config.aspectY);
        intent.putExtra("outputX", config.width);
        intent.putExtra("outputY", config.height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, 1);
    }

    /**
     * Finds the MediaStore row whose DATA equals the absolute path and builds its content URI from
     * the _ID. If no row exists but the file does, it inserts a new row and returns that row's
     * URI. If neither works, it returns null.
     */
    public Uri toMediaUri(File file) {
        Uri mediaUri = null;
        String path = file.getAbsolutePath();
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            mediaUri = Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                if (cursor != null) {
                    cursor.close();
                }
                mediaUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return mediaUri;
    }

    /**
     * Replaces what the grid shows and needs the adapter that initLazyData builds.
     */
    public void setImages(List<Image> images) {
        imageAdapter.clear();
        imageAdapter.addAll(images);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("result", selectedImages);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Called after every change to the selection, so the button always shows the current count in
     * the format string.
     */
    public void updateCompleteText() {
        mTvComplete.setText(String.format(getString(R.string.image_select_complete), selectedImages.size()));
    }

    @OnClick(R.id.tv_image_select_complete)
    public void complete() {
        finishWithResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the crop started in startCrop uses request code 1, and a cancelled crop leaves the
        // picker open.
        if (requestCode == 1 && resultCode == activity.RESULT_OK) {
            selectedImages.add(new Image(cameraFile.getPath(), cameraFile.getName()));
            finishWithResult();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
