/*
 * One guide page. In initLazyData it inflates its layout, shows the image resource passed through
 * the newInstance arguments, and shows the start button only on the page marked last. Clicking
 * that button runs onNextClick. On a guide opened at launch, onNextClick opens login and records
 * that the first run is over; in every case it finishes the host activity.
 */
package com.weltevik.writing.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.local.UserPrefs;

/**
 * 引导页页面
 */

public class GuideFragment extends LazyFragment {

    @BindView(R.id.iv_guide)
    ImageView mIvGuide;

    @BindView(R.id.tv_guide_start)
    TextView mTvStart;


    public static GuideFragment newInstance(boolean isLast, int resId, boolean isStartUp) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLast", isLast);
        bundle.putInt("resId", resId);
        bundle.putBoolean("isStartUp", isStartUp);
        bundle.putBoolean("INTENT_BOOLEAN_LAZY_LOAD", false);
        GuideFragment fragment = new GuideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);
        // The layout is inflated before mIvGuide and mTvStart are used, because both are bound
        // from this layout.
        inflateView(R.layout.fragment_guide);
        mIvGuide.setImageResource(getArguments().getInt("resId"));
        if (getArguments().getBoolean("isLast")) {
            mTvStart.setVisibility(View.VISIBLE);
            // Only the last page gets a click listener, so onNextClick can run only from that
            // page.
            mTvStart.setOnClickListener(GuideClickListener.of(this));
        } else {
            mTvStart.setVisibility(View.GONE);
        }
    }

    void onNextClick(View view) {
        // When the guide was not opened at launch, the page only finishes the activity and leaves
        // the first-run flag as it was.
        if(getArguments().getBoolean("isStartUp")){
            LoginActivity.start(activity, false);
            UserPrefs.setFirstIn(false);// 设置已经不是第一次了啊
        }

        activity.finish();// 结束掉引导页
    }
}
