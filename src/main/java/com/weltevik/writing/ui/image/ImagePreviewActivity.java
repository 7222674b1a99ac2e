package com.weltevik.writing.ui.image;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.ui.adapter2.ImagePreviewPagerAdapter;

import java.util.ArrayList;

/**
 * Full-screen pager over a list of image urls, opened at one position.
 */
public class ImagePreviewActivity extends BaseAppCompatActivity {

    @BindView(R.id.vp_image_preview)
    ViewPager mViewPager;
    @BindView(R.id.tv_image_preview_index)
    TextView mTvIndex;

    private ArrayList<String> imageUrls;

    /**
     * fromView: the preview grows out of the tapped view instead of the default opening.
     * showIndex: a "2/5" page count is shown under the picture.
     */
    public static void start(Activity activity, View view, ArrayList<String> urls, int position,
            boolean fromView, boolean showIndex) {
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        intent.putExtra("show_index", showIndex);
        if (fromView && view != null) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view,
                    0, 0, view.getWidth(), view.getHeight());
            ActivityCompat.startActivity(activity, intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        // The black preview covers the status bar, so it is not tinted.
        tintStatusBar = false;
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initViews() {
        enterFullScreen();
        imageUrls = getIntent().getStringArrayListExtra("urls");
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra("position", 0);
        boolean showIndex = getIntent().getBooleanExtra("show_index", false);

        mTvIndex.setVisibility(showIndex ? View.VISIBLE : View.GONE);
        mViewPager.setAdapter(new ImagePreviewPagerAdapter(getSupportFragmentManager(), imageUrls));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
        if (position >= 0 && position < imageUrls.size()) {
            mViewPager.setCurrentItem(position, false);
        }
        updateIndex(mViewPager.getCurrentItem());
    }

    private void updateIndex(int position) {
        // Positions count from 0, the label from 1: page 0 of 3 shows "1/3".
        mTvIndex.setText((position + 1) + "/" + imageUrls.size());
    }
}
