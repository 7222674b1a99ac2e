/*
 * Comment input bar that inflates its own layout, binds its views, and switches the area below the
 * text field between the soft keyboard and a FaceLayout panel, tracked by keyboardMode. Taps on
 * the reward, switch and send icons all pass through one CommentBarClickListener into handleClick,
 * which routes by view id. Showing the panel or the keyboard is put off by 50 ms through
 * ShowFacesTask and ShowKeyboardTask, posted on this view. The host context must be an Activity,
 * because it is cast. Typed text goes to the OnSubmitListener together with the comment id set by
 * setTarget.
 */
package com.weltevik.writing.widgets.comment;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.weltevik.writing.R;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.support.SoftKeyboardDetector;
import com.weltevik.writing.util.KeyboardUtils;
import com.weltevik.writing.widgets.gift.GiftDialog;

import java.io.Serializable;

/**
 * 评论条
 */

public class CommentBar extends LinearLayout implements Serializable {
    @BindView(R.id.et_comment) EditText mEtComment;
    @BindView(R.id.iv_switch_reward) ImageView mIvReward;
    @BindView(R.id.iv_switch_keyboard) ImageView mIvSwitchKeyboard;
    @BindView(R.id.iv_comment_send) ImageView mIvSend;
    @BindView(R.id.fl_face) FaceLayout mFLFace;

    private Unbinder unbinder;

    private Context context;

    public CommentBar(Context context) {
        this(context,null);
    }

    public CommentBar(Context context,@Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBar(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);

        this.context = context;

        init();
    }

    public void init(){
        // Inflation must come before ButterKnife.bind, which finds the child views by id. Field
        // initializers such as clickListener and keyboardMode have already run here, because they
        // execute before the constructor body calls init.
        LayoutInflater.from(context).inflate(R.layout.layout_comment_bar,this,true);
        unbinder = ButterKnife.bind(this);

        mIvSwitchKeyboard.setVisibility(GONE);

        // Acts only on reported heights above 10 pixels. It hides the face panel, shows the switch
        // icon, sizes the panel to the keyboard height so both take the same space, and resets
        // keyboardMode to 0.
        SoftKeyboardDetector.observe((Activity) context, new SoftKeyboardDetector.SoftKeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if(keyboardHeight > 10 && mFLFace != null){
                    mFLFace.setVisibility(GONE);
                    mIvSwitchKeyboard.setVisibility(VISIBLE);
                    mFLFace.getLayoutParams().height = keyboardHeight;
                    keyboardMode = 0;
                    mIvSwitchKeyboard.setImageResource(R.mipmap.ic_comment_smell);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {

            }
        });

        mIvReward.setOnClickListener(clickListener);
        mIvSwitchKeyboard.setOnClickListener(clickListener);
        mIvSend.setOnClickListener(clickListener);

        mFLFace.attachEditText(mEtComment);
    }

    /**
     * Flipped only by toggleKeyboard, and forced back to 0 whenever the keyboard is reported
     * shown.
     */
    private int keyboardMode = 0;//0:默认键盘,1:表情面板

    private OnSubmitListener submitListener;
    private long commentId;
    private long rewardTargetId;

    private View.OnClickListener clickListener = CommentBarClickListener.wrap(this);

    /**
     * Ids other than the three icons fall through and do nothing.
     */
    final void handleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_switch_reward:
                openRewardDialog();
                break;
            case R.id.iv_switch_keyboard:
                toggleKeyboard();
                break;
            case R.id.iv_comment_send:
                submitComment();
                break;
        }
    }

    /**
     * Sends the current text as it is, including an empty string, and leaves the field unchanged;
     * clearInput is a separate call. Nothing happens when no listener is set.
     */
    private void submitComment(){
        if(submitListener != null){
            submitListener.onSubmit(commentId,mEtComment.getText().toString());
        }
    }

    /**
     * Hides the keyboard first, then opens a GiftDialog aimed at rewardTargetId as set by
     * setTarget.
     */
    private void openRewardDialog(){
        KeyboardUtils.hideKeyboard(this);
        GiftDialog dialog = new GiftDialog((Activity) context,false);
        dialog.setTarget(null,rewardTargetId,"","");
        dialog.show();
    }

    /**
     * Going to faces hides the keyboard and posts the panel to appear 50 ms later. Going back
     * hides the panel, makes the field focusable again and posts the keyboard. The icon always
     * shows the mode you would switch to next.
     */
    public void toggleKeyboard(){
        if(keyboardMode == 0){//需要切换到表情键盘
            mIvSwitchKeyboard.setImageResource(R.mipmap.ic_comment_keyboard);
            keyboardMode = 1;
            KeyboardUtils.hideKeyboard(mEtComment);
            postShowFaces();
        } else {//要切换回普通键盘
            mIvSwitchKeyboard.setImageResource(R.mipmap.ic_comment_smell);
            keyboardMode = 0;

            clearFocus();

            mFLFace.hide();

            //force request focus after show
            mEtComment.setFocusable(true);
            mEtComment.setFocusableInTouchMode(true);
            postShowKeyboard();
        }
    }

    /**
     * The 50 ms delay gives the face panel's hide call a turn of the message loop before focus and
     * the keyboard return.
     */
    public void postShowKeyboard(){
        postDelayed(ShowKeyboardTask.wrap(CommentBar.this), 50);
    }

    final void showKeyboard(){
        mEtComment.requestFocus();
        KeyboardUtils.showKeyboard(mEtComment);
    }

    final void showFaces(){
        mFLFace.show();
    }

    public void postShowFaces(){
        postDelayed(ShowFacesTask.wrap(CommentBar.this), 50);
    }

    /**
     * Always hides the keyboard, then closes one layer: the face panel if it is visible, otherwise
     * the bar itself. Returns false when it closed something, and true only when both were already
     * gone.
     */
    public boolean handleBackPressed(){
        boolean handled = false;
        KeyboardUtils.hideKeyboard(this);
        if(mFLFace.getVisibility() == VISIBLE){
            mFLFace.setVisibility(GONE);
        } else if (getVisibility() == VISIBLE){
            setVisibility(GONE);
        } else {
            handled = true;
        }
        return handled;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebinds only when onDetachedFromWindow has cleared the unbinder. The first attach after
        // construction keeps the binding made in init.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detaching drops the view references and releases the shared FaceInputHelper, which
        // FaceLayout also releases on its own detach.
        unbinder.unbind();
        unbinder = null;
        FaceInputHelper.release();
    }

    public void setHint(String t){
        mEtComment.setHint(t);
    }

    public void setOnSubmitListener(OnSubmitListener l){
        submitListener = l;
    }

    /**
     * A userId of 0 falls back to the stored current user. For example, setTarget(12, 0) gives
     * commentId 12 and rewardTargetId = UserPrefs.getUserId().
     */
    public void setTarget(long commentId,long userId) {
        this.commentId = commentId;
        this.rewardTargetId = userId != 0 ? userId : UserPrefs.getUserId();
    }

    public void clearInput() {
        mEtComment.setText("");
    }

    public interface OnSubmitListener {
        void onSubmit(long commentId, String content);
    }
}
