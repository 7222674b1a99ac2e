/*
 * Lets the user browse device images from the MediaStore, grouped by folder, inside a ViewPager
 * fed by ImageFolderPagerAdapter. initViews reads ImageOptions from the launching intent, opens
 * the pager on page 1 and starts loader 0 over every external image. The loader callback filters
 * rows into images and, on the first load only, into folders, then hands the images to the pager.
 * showFolder and the back view switch between page 1 with one folder and page 0 with the full
 * lists.
 */
package com.weltevik.writing.ui.image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.image.Folder;
import com.weltevik.writing.bean.image.Image;
import com.weltevik.writing.ui.adapter2.ImageFolderPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageListActivity extends BaseSwipeBackActivity implements View.OnClickListener {

    /**
     * Set after the first non-empty load. Later loads still refresh images but keep folders as the
     * first pass built them.
     */
    private boolean imagesLoaded = false;

    private ImageFolderPagerAdapter pagerAdapter;

    /**
     * Filled one row at a time during the cursor walk; duplicates are found with List.contains, so
     * grouping depends on Folder.equals.
     */
    private List<Folder> folders = new ArrayList<>();
    private List<Image> images = new ArrayList<>();

    private ImageOptions config;


    @BindView(R.id.svp_image_list)
    ViewPager mViewPager;

    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        // The order matters: index 0 is the file path, 1 the display name and 2 the date added
        // used for sorting.
        private final String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media._ID};
        // Id 0 queries every external image, and id 1 only rows whose path contains args "path",
        // through a LIKE pattern. Both sort newest first, and any other id returns null. Id 1
        // needs non-null args.
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader cursorLoader = null;
            if (id == 0) {
                cursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, columns[2] + " DESC");
            } else if (id == 1) {
                String path = args.getString("path");
                String selection = columns[0] + " like ?";
                cursorLoader = new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, new String[]{"%" + path + "%"}, columns[2] + " DESC");
            }

            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            collectImages(loader, cursor);

        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }

        // Walks the cursor once and skips rows whose path ends in gif or whose file is missing.
        // Each kept image goes into temp and, on the first load, also into the folder named by its
        // parent directory. The first image seen, which is the newest, becomes that folder's
        // cover. A null or empty cursor leaves every list unchanged.
        public void collectImages(Loader<Cursor> loader, Cursor cursor) {
            if (cursor != null && cursor.getCount() > 0) {
                List<Image> temp = new ArrayList<>();
                cursor.moveToFirst();
                do {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(columns[0]));

                    String name = cursor.getString(cursor.getColumnIndexOrThrow(columns[1]));

                    Image image = new Image(path, name);
                    if (!image.path.endsWith("gif") && image.exists()) {
                        temp.add(image);
                        if (imagesLoaded)
                            continue;

                        File folderFile = new File(path).getParentFile();
                        // A path with no parent ends the whole pass at once, before images and the
                        // pager are updated.
                        if (folderFile == null) {
                            System.out.println(path);
                            return;
                        }
                        Folder f = new Folder();
                        f.name = folderFile.getName();
                        f.path = folderFile.getAbsolutePath();
                        f.cover = image;

                        if (!folders.contains(f)) {
                            List<Image> imageList = new ArrayList<>(); // 如果是 false ，就证明没有出现过,如果是true，则已经存在
                            imageList.add(image);
                            f.images = imageList;
                            folders.add(f);
                        } else {
                            // 更新
                            Folder folder = folders.get(folders.indexOf(f));
                            folder.images.add(image);
                        }
                    }
                } while (cursor.moveToNext());
                // The shared list is refilled in place rather than reassigned, so the reference
                // onClick passes on sees the new content.
                images.clear();
                images.addAll(temp);
                pagerAdapter.setImages(images);

                imagesLoaded = true;
            }
        }

    };

    /**
     * The caller gets the picked images back under requestCode. ImageOptions travels as an extra
     * and is read back with getSerializableExtra.
     */
    public static void start(Activity activity, ImageOptions config, int requestCode) {
        Intent intent = new Intent(activity, ImageListActivity.class);
        intent.putExtra("config", config);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_image_list;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.all_images);
    }

    /**
     * Besides returning the label, this sets the activity as the back view's click listener.
     */
    @Override
    protected String getBackText() {
        backView.setOnClickListener(this);
        return "照片";
    }

    @Override
    protected void initViews() {
        config = (ImageOptions) getIntent().getSerializableExtra("config");
        if (config != null) {
            pagerAdapter = new ImageFolderPagerAdapter(getSupportFragmentManager(), config);
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setCurrentItem(1);
            // The images go into the pages, so the load starts once the pager has laid them out.
            mViewPager.post(() -> getSupportLoaderManager().initLoader(0, null, loaderCallbacks));
            backView.setOnClickListener(this);
        }
    }

    /**
     * Undoes showFolder: returns to page 0 with the full image and folder lists and hides the back
     * view again.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == backView.getId()) {
            mViewPager.setCurrentItem(0);
            pagerAdapter.setImagesAndFolders(images, folders);
            titleView.setText("照片");
            backView.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the folder list; shows the folder's images on page 1 and reveals the back view
     * so that onClick can undo it.
     */
    public void showFolder(String name, List<Image> images) {
        mViewPager.setCurrentItem(1);
        pagerAdapter.setImages(images);
        titleView.setText(name);
        backView.setVisibility(View.VISIBLE);
    }
}
