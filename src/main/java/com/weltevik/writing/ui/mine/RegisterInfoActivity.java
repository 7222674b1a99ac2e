/*
 * Collects the nickname, birthday, password and optional avatar a user enters to finish
 * registration, then submits them together with the uid passed in the launching intent. The avatar
 * picker returns through onActivityResult under request code 9999. uploadAvatar then stores the
 * first uploaded URL in headUrl, which complete() reads later. The birthday picker writes a
 * formatted date into mTvBirthday, and complete() parses it back. On success the returned token
 * and uid are saved and the main screen opens.
 */
package com.weltevik.writing.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.auth.AddMessageRequest;
import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.bean.image.Image;
import com.weltevik.writing.bean.req.RegInfoReq;
import com.weltevik.writing.bean.resp.LoginData;
import com.weltevik.writing.bean.resp.UploadImageData;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.payment.platform.ImageUploadCall;
import com.weltevik.writing.ui.MainActivity;
import com.weltevik.writing.ui.common.BrowserActivity;
import com.weltevik.writing.ui.image.ImageOptions;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.DateUtils;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.StatusBarUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.dialog.DatePickerDialog;
import com.weltevik.writing.widgets.dialog.SelectPhotoDialog;
import com.weltevik.writing.local.UserPrefs;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册信息维护
 */

public class RegisterInfoActivity extends BaseAppCompatActivity {

    /**
     * Read from the "uid" extra that start() puts in the intent; it is sent as the owner of the
     * registration info.
     */
    private String userId;
    /**
     * Stays null until an avatar upload succeeds, so registration may be sent without a head
     * image.
     */
    private String headUrl;

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, RegisterInfoActivity.class)
                .putExtra("uid", uid);
        context.startActivity(intent);
    }

    @BindView(R.id.ll_register_info_head)
    LinearLayout mLLHead;
    @BindView(R.id.iv_reg_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.et_reg_name)
    EditText mEtName;
    @BindView(R.id.et_reg_pwd)
    EditText mEtPassword;
    @BindView(R.id.et_reg_pwd_confirm)
    EditText mEtPasswordConfirm;
    @BindView(R.id.tv_reg_birthday)
    TextView mTvBirthday;

    @Override
    protected int getLayoutId() {
        // Runs inside getLayoutId, so the status bar colour is set before the base class inflates
        // the layout.
        tintStatusBar = false;
        StatusBarUtils.setColor(this, 0x33333333);
        return R.layout.activity_register_info;
    }

    @Override
    protected void initViews() {

        userId = getIntent().getStringExtra("uid");

        // Offsets the header by the status bar height, since the bar is not tinted over it.
        ViewUtils.setStatusBarMargin(this, mLLHead);

    }

    @OnClick(R.id.rl_reg_avatar)
    public void selectAvatar() {
        if (!ClickUtils.isValidClick()) {
            return;
        }
        ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
                .setEnabled(false)
                .setShowCamera(true)
                .setSize(1, 1, 200, 200)
                .build();
        // Request code 9999 must match the case in onActivityResult, or the chosen image is never
        // uploaded.
        SelectPhotoDialog dialog = new SelectPhotoDialog(this, imageOptions, 9999);
        dialog.show();
    }

    @OnClick(R.id.ll_reg_birthday)
    public void selectBirthday() {
        if (!ClickUtils.isValidClick()) {
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(this);
        dialog.setListener(RegisterInfoDateListener.of(this));
        dialog.show();
    }

    void updateBirthday(int year, int month, int day) {
        // The deprecated Date constructor takes years since 1900 and a zero-based month. For
        // example, 2000, 3, 15 becomes Date(100, 2, 15), which is 15 March 2000. The picker's
        // month is therefore treated as one-based.
        Date date = new Date(year - 1900, month - 1, day);
        mTvBirthday.setText(DateUtils.formatDate(date.getTime()));
    }

    private boolean validateInput() {
        String name = mEtName.getText().toString();
        // Matches any character other than ASCII letters, digits, underscore and the CJK range
        // given, so one such character rejects the name.
        Pattern keywordPattern = Pattern.compile("[^a-zA-Z0-9_\u4e00-\u9fa5]");
        Matcher matcher = keywordPattern.matcher(name);
        if (matcher.find()) {
            mEtName.setError("昵称不能包含特殊符号");
            return false;
        } else {
            // This branch runs only when nothing matched, so the stripped text is the name itself.
            // The checks below then reject an empty name.
            String text = matcher.replaceAll("").trim();
            if (text.length() < 1) {
                mEtName.setError("请输入昵称");
            } else if (mTvBirthday.getText().length() < 1) {
                ToastUtils.showShort("请选择生日");
            } else if (mEtPassword.getText().length() < 1) {
                mEtPassword.setError("请输入密码");
            } else if (mEtPasswordConfirm.getText().length() < 1) {
                mEtPasswordConfirm.setError("请输入确认密码");
            } else if (!TextUtils.equals(mEtPassword.getText(), mEtPasswordConfirm.getText())) {
                mEtPasswordConfirm.setError("两次密码不一致");
            } else {
                return true;
            }
        }

        return false;
    }

    @OnClick(R.id.tv_policy)
    public void policy() {
        BrowserActivity.start(this, "file:///android_asset/html/privacy_policy.html");
    }

    @OnClick(R.id.tv_reg_complete)
    public void complete() {
        // The click debounce is checked first, so a rejected rapid tap never triggers validation
        // errors.
        if (!ClickUtils.isValidClick() || !validateInput()) {
            return;
        }

        showLoading();

        RegInfoReq req = new RegInfoReq(userId);
        req.nickname = mEtName.getText().toString();
        // Any '/' in the displayed date becomes '-' before parsing. The millisecond result is
        // divided by 1000 and sent as seconds.
        req.birthday = DateUtils.parseDate(mTvBirthday.getText().toString().replace('/', '-')) / 1000;
        req.password = mEtPassword.getText().toString();
        req.head = headUrl;

        new AddMessageRequest(req).bind(this).request()
                .subscribe(new ApiSubscriber<LoginData>() {
                    @Override
                    public void onSuccess(LoginData data) {
                        // The session is stored before MainActivity starts, so the main screen
                        // finds a logged-in user.
                        UserPrefs.setUserToken(data.token);
                        UserPrefs.setUserId(data.uid);

                        dismissLoading();
                        MainActivity.start(context);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort("请求失败：" + e.getMessage());
                        dismissLoading();
                    }
                });
    }

    private void uploadAvatar(String path) {
        // The local file is shown at once, then replaced by the remote image if the upload returns
        // one.
        ImageLoader.loadAvatar(mIvAvatar, path);

        List<String> paths = new ArrayList<>();
        paths.add(path);
        new ImageUploadCall(paths).bind(this).request().subscribe(new ApiSubscriber<UploadImageData>() {
            @Override
            public void onSuccess(UploadImageData data) {
                List<String> images = data.head;
                if (images != null && !images.isEmpty()) {
                    // Only the first URL in head is kept; an empty or null list leaves headUrl
                    // unchanged.
                    headUrl = images.get(0);
                    ImageLoader.loadAvatar(mIvAvatar, headUrl);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showShort("头像上传失败：" + e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 9999:
                if (resultCode == Activity.RESULT_OK) {
                    // A cancelled or empty pick returns early, leaving the current avatar in
                    // place.
                    if (data == null || data.getSerializableExtra("result") == null) {
                        return;
                    }
                    List<Image> images = (ArrayList<Image>) data.getSerializableExtra("result");
                    // Only the first selected image is uploaded; an empty list does nothing.
                    if (images.size() > 0) {
                        uploadAvatar(images.get(0).path);
                    }
                }
                break;
        }
    }
}
