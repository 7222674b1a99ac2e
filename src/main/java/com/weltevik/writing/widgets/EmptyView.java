/*
 * A vertical, centred placeholder for empty lists. Its image, message and optional button are
 * chosen once from an integer type attribute read in the constructor. setupView then inflates the
 * layout, binds the three child views through ButterKnife and fills them in by type. Types 3 and 4
 * hide the button, and types 1 and 2 show it with a debounced click action. The Unbinder is
 * released on detach and rebound on attach, so the bound fields are usable only while bindings
 * exist.
 */
package com.weltevik.writing.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltevik.writing.R;
import com.weltevik.writing.support.DebouncedClickListener;
import com.weltevik.writing.ui.home.original.OriginalActivity;

/**
 * 提供4种数据为空的视图，1. 尚未加入任何吧，2. 书架为空，3. 没有发布帖子，4. 其他类型，暂无信息
 */

public class EmptyView extends LinearLayout {
    @BindView(R.id.iv_empty_view)
    ImageView mImageView;//image展示
    @BindView(R.id.tv_empty_view)
    TextView mTvInfo;//文字展示
    @BindView(R.id.tv_empty_view_button)
    TextView mTvButton;//引导按钮
    /**
     * Kept for inflation and for the button actions. Type 1 finishes it when it is an Activity,
     * and type 2 passes it to OriginalActivity.start.
     */
    private Context context;
    private int type;
    private Unbinder unbinder;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EmptyView);
        // Index 0 of the styleable holds the type. When the attribute is absent, the default 4
        // gives the image-and-message variant without a button.
        this.type = array.getInt(0, 4);
        array.recycle();
        setupView();
    }

    private void setupView() {
        LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this, true);
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        unbinder = ButterKnife.bind(this);
        // A type outside 1 to 4 matches no branch. The layout's own image, text and button
        // visibility then stay as inflated.
        if (4 == type || 3 == type) {
            mTvButton.setVisibility(GONE);
            mImageView.setImageResource(R.mipmap.ic_nodata_txt_big);
            if (3 == type) {
                mTvInfo.setText("暂时还没有发布帖子哦");
            } else if (4 == type) {
                mTvInfo.setText("暂无信息");
            }
        } else if (1 == type || 2 == type) {
            mTvButton.setVisibility(VISIBLE);
            if (1 == type) {
                mImageView.setImageResource(R.mipmap.ic_nodata_circle);
                mTvInfo.setText("尚未加入任何吧哦");
                mTvButton.setText("去加入");
                mTvButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        // The click finishes the screen only when the view was built with an
                        // Activity context; with any other context it does nothing.
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                });
            } else if (2 == type) {
                mImageView.setImageResource(R.mipmap.ic_nodata_shelf);
                mTvInfo.setText("书架还是空的哦");
                mTvButton.setText("去书城");
                mTvButton.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onSafeClick(View view) {
                        OriginalActivity.start(context);
                    }
                });
            }
        }
    }

    /**
     * Replaces the message chosen by type. It writes through mTvInfo, so it works only while the
     * views are bound.
     */
    public void setEmptyText(String message) {
        mTvInfo.setText(message);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already bound the views, so this only rebinds after a detach has cleared
        // the Unbinder.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After this the bound views are null until they are rebound on reattach.
        unbinder.unbind();
        unbinder = null;
    }
}
