package com.weltevik.writing.ui.image;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.util.ImageLoader;

/**
 * One page of the image preview: the picture fitted to the screen. A tap closes the preview.
 */
public class ImagePreviewFragment extends LazyFragment {

    @BindView(R.id.iv_image_preview)
    ImageView mIvImage;

    /**
     * The url (or local path) goes under "url"; the page loads at once, not when first visible.
     */
    public static ImagePreviewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("INTENT_BOOLEAN_LAZY_LOAD", false);
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);
        inflateView(R.layout.fragment_image_preview);
        ImageLoader.loadImage(mIvImage, getArguments().getString("url"));
    }

    @OnClick(R.id.iv_image_preview)
    public void close() {
        if (activity != null) {
            activity.finish();
        }
    }
}
