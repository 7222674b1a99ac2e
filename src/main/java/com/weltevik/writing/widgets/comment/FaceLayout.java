/*
 * Face picker panel built from a ViewPager of face pages, four tab labels and a row of page dots
 * kept in step. Tapping a tab jumps the pager to the first page of that tab's group. Swiping fires
 * onPageSelected, which reselects the tab and redraws the dots for that group. CommentBar passes
 * its EditText to attachEditText, which hands it to the shared FaceInputHelper; the face pages'
 * click listener comes from that same helper. The context must be an AppCompatActivity, whose
 * support fragment manager backs the pager.
 */
package com.weltevik.writing.widgets.comment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weltevik.writing.R;
import com.weltevik.writing.support.GridSpacingItemDecoration;
import com.weltevik.writing.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板
 */

public class FaceLayout extends LinearLayout {
    @BindView(R.id.vp_comment_face) ViewPager mVpFace;

    @BindView(R.id.tv_face_lately) TextView mTvLately;
    @BindView(R.id.tv_face_huaji) TextView mTvHuaji;
    @BindView(R.id.tv_face_doge) TextView mTvDoge;
    @BindView(R.id.tv_face_emoji) TextView mTvEmoji;

    @BindView(R.id.rv_face_dot) RecyclerView mRvDots;

    private FacePagerAdapter pagerAdapter;

    private CommentFaceDotAdapter dotsAdapter;

    private Unbinder unbinder;

    private Context context;

    public FaceLayout(Context context) {
        this(context,null);
    }

    public FaceLayout(Context context,@Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceLayout(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);

        this.context = context;

        init();
    }

    public void init(){
        // Inflate first, then bind. tabViews and dotItems are already non-null here because field
        // initializers run before the constructor body calls init.
        LayoutInflater.from(context).inflate(R.layout.layout_face_selector, this, true);

        unbinder = ButterKnife.bind(this);

        // The insertion order fixes the tab indexes 0 to 3 that selectTab and setSelectTabPosition
        // use.
        tabViews.add(mTvLately);
        tabViews.add(mTvHuaji);
        tabViews.add(mTvDoge);
        tabViews.add(mTvEmoji);

        mTvLately.setSelected(true);

        // Starts with a single dot, for the single page of the first tab, which is selected.
        dotItems.clear();
        dotItems.add("");

        mRvDots.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mRvDots.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtils.dp2px(5.0F), false));
        dotsAdapter = new CommentFaceDotAdapter(context,dotItems);
        mRvDots.setAdapter(dotsAdapter);

        mVpFace.addOnPageChangeListener(pageChangeListener);

        pagerAdapter = new FacePagerAdapter(((AppCompatActivity) context).getSupportFragmentManager());
        mVpFace.setAdapter(pagerAdapter);

        // Keeps up to four pages on each side of the current one alive instead of destroying them.
        mVpFace.setOffscreenPageLimit(4);
    }

    private List<TextView> tabViews = new ArrayList<>();

    private List<String> dotItems = new ArrayList<>();

    public void attachEditText(EditText editText){
        FaceInputHelper.getInstance().setInputField(editText);
    }

    public void show() {
        setVisibility(VISIBLE);
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_in));
    }

    public void hide() {
        setVisibility(GONE);
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_out));
    }

    @OnClick({R.id.tv_face_lately, R.id.tv_face_huaji, R.id.tv_face_doge,R.id.tv_face_emoji})
    public void switchTab(View view) {
        selectTab(view, true);
    }

    /**
     * Marks as selected only the tab whose id matches view. With autoChangePage true, it also
     * moves the pager using that tab's index. onPageSelected passes false, because jumping to a
     * group's first page would pull the pager off a later page, for example from page 3 back to 1.
     */
    public void selectTab(View view,boolean autoChangePage){
        for (int i = 0 ; i < tabViews.size(); i++) {
            TextView textView = tabViews.get(i);
            if(textView.getId() == view.getId()){
                textView.setSelected(true);
                if(autoChangePage){
                    setSelectTabPosition(i);
                }
            } else {
                textView.setSelected(false);
            }
        }
    }

    /**
     * Maps a tab index to the first page of its group: 0 to 0, 1 to 1, 2 to 5, and 3 or any other
     * value to 6.
     */
    public void setSelectTabPosition(int position) {
        switch (position) {
            case 0:
                mVpFace.setCurrentItem(0);
                break;
            case 1:
                mVpFace.setCurrentItem(1);
                break;
            case 2:
                mVpFace.setCurrentItem(5);
                break;
            case 3:
            default:
                mVpFace.setCurrentItem(6);
                break;
        }
    }

    // pages: 0 lately, 1-4 huaji, 5 doge, 6-9 emoji
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if(position == 0){
                updateDots(1, 0);

                selectTab(mTvLately,false);

            } else if(position < 5){
                updateDots(4, position - 1);

                selectTab(mTvHuaji,false);
            } else if(position < 6){
                updateDots(1, position - 5);

                selectTab(mTvDoge,false);
            } else if (position < 10){
                updateDots(4, position - 6);

                selectTab(mTvEmoji,false);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Refills dotItems with size blank entries and selects position. The notifyDataSetChanged
     * inside setSelectedIndex redraws the row.
     */
    public void updateDots(int size,int position){
        dotItems.clear();
        for (int i = 0 ; i < size; i++) {
            dotItems.add("");
        }

        dotsAdapter.setSelectedIndex(position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Releases the shared helper, as CommentBar's detach also does.
        FaceInputHelper.release();
    }
}
