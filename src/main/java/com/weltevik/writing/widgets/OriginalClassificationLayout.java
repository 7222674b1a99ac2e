/*
 * A filter header that inflates its own layout, binds its children through ButterKnife and keeps
 * its state in view selected flags. One flag marks whether the classify panel is opened
 * (mTvClassify), and another marks which of three gender options is chosen. A click on the
 * classify control toggles the opened flag, rotates the arrow and reports the new state to an
 * optional listener. setOpened changes the state from code without reporting it. Gender clicks
 * keep exactly one of the three options selected, and bindings are released on detach and rebuilt
 * on attach.
 */
package com.weltevik.writing.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.weltevik.writing.R;
import com.weltevik.writing.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class OriginalClassificationLayout extends LinearLayout {
    private Unbinder unbinder;
    @BindView(R.id.tv_sort_by_popularity)
    TextView mTvSortByPopularity;//按人气排序
    @BindView(R.id.tv_classify)
    TextView mTvClassify;//classify
    @BindView(R.id.iv_classify)
    ImageView mIvClassify;//箭头
    @BindView(R.id.tv_gender_all)
    TextView mTvGenderAll;//性别全部
    @BindView(R.id.tv_gender_male)
    TextView mTvGenderMale;//male
    @BindView(R.id.tv_gender_female)
    TextView mTvGenderFemale;//female
    @BindView(R.id.ll_classify)
    LinearLayout mLLClassify;//classify
    private Context context;
    /**
     * Holds the three gender views in display order, so male can select one and deselect the rest.
     * It is filled in setupViews after binding.
     */
    private List<View> genderViews = new ArrayList<>();
    /**
     * Both rotations pivot on the arrow's centre (0.5 of its own size). Fill-after, set in the
     * constructor, keeps the arrow at 90 or 0 degrees once the 200 ms run ends.
     */
    private RotateAnimation openAnimation = new RotateAnimation(0, 90, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    private RotateAnimation closeAnimation = new RotateAnimation(90, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    private OnOpenedChangeListener openedChangeListener;

    public OriginalClassificationLayout(Context context) {
        this(context, null);
    }

    public OriginalClassificationLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OriginalClassificationLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_original_classification, this, true);
        // Binding must come before setupViews, which reads the bound gender views.
        unbinder = ButterKnife.bind(this);
        openAnimation.setDuration(200);
        openAnimation.setFillAfter(true);
        closeAnimation.setDuration(200);
        closeAnimation.setFillAfter(true);
        setupViews();
    }

    private void setupViews() {
        setBackgroundColor(0xfff3f4f6);
        setPadding(DensityUtils.dp2px(5.0F), DensityUtils.dp2px(5.0F), DensityUtils.dp2px(5.0F), 0);
        setOrientation(VERTICAL);
        // Cleared first, so a repeated call would not add the same views twice.
        genderViews.clear();
        genderViews.add(mTvGenderAll);
        genderViews.add(mTvGenderMale);
        genderViews.add(mTvGenderFemale);
        // The All option starts selected, so one option is chosen from the start.
        mTvGenderAll.setSelected(true);
    }

    @OnClick(R.id.ll_classify_ctrl)
    public void classify(View view) {
        // The selected flag of mTvClassify is the opened state: selected means opened, and the
        // arrow rotates to match.
        if (mTvClassify.isSelected()) {
            mTvClassify.setSelected(false);
            mIvClassify.startAnimation(closeAnimation);
        } else {
            mTvClassify.setSelected(true);
            mIvClassify.startAnimation(openAnimation);
        }
        // The listener receives the state after the toggle, e.g. true when a closed panel was just
        // opened.
        if (openedChangeListener != null)
            openedChangeListener.onOpenedChanged(mTvClassify.isSelected());
    }

    @OnClick({R.id.tv_gender_all, R.id.tv_gender_male, R.id.tv_gender_female})
    public void male(View view) {
        // Views are compared by identity, so only the clicked view ends up selected. Clicking the
        // option that is already selected leaves the selection unchanged.
        for (View clickView : genderViews) {
            if (clickView == view) {
                clickView.setSelected(true);
            } else {
                clickView.setSelected(false);
            }
        }
        if (openedChangeListener != null) {

        }
    }

    public void setOpened(boolean opened) {
        // Acts only on a real change, so the arrow does not replay its animation. Unlike classify,
        // it does not call the listener.
        if (opened != mTvClassify.isSelected()) {
            mTvClassify.setSelected(opened);
            mIvClassify.startAnimation(opened ? openAnimation : closeAnimation);
        }
    }

    public void setOnOpenedChangeListener(OnOpenedChangeListener openedChangeListener) {
        this.openedChangeListener = openedChangeListener;
    }

    public interface OnOpenedChangeListener {
        void onOpenedChanged(boolean opened);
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
        // Guards against a detach without a prior binding, or a second detach, since unbind throws
        // once its bindings are cleared.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
