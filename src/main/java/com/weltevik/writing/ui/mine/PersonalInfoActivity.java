/*
 * Shows and edits the user's profile. initViews draws the stored copy first, then a request
 * replaces it when the server answers. Each row opens a dialog (photo picker, text editor, date
 * picker) whose result becomes an UpdateUserInfoReq with one field set. updateInfo sends it and,
 * on success, copies the set fields into userInfo, saves and redraws. A new avatar takes a detour
 * through onActivityResult and uploadAvatar, which uploads the file and sends the returned URL
 * through that same updateInfo path.
 */
package com.weltevik.writing.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.bean.image.Image;
import com.weltevik.writing.bean.req.UpdateUserInfoReq;
import com.weltevik.writing.bean.req.UserInfoReq;
import com.weltevik.writing.bean.resp.UploadImageData;
import com.weltevik.writing.bean.resp.UserInfoData;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.payment.platform.ImageUploadCall;
import com.weltevik.writing.ui.image.ImageOptions;
import com.weltevik.writing.user.UpdateUserInfoTask;
import com.weltevik.writing.user.UserInfoTask;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.DateUtils;
import com.weltevik.writing.util.ImageLoader;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.dialog.DatePickerDialog;
import com.weltevik.writing.widgets.dialog.SelectPhotoDialog;
import com.weltevik.writing.widgets.dialog.base.EditDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 个人资料：头像、昵称、生日、签名。Each change is sent at once to user/updateInfo with only the
 * changed field; on success the stored profile is updated and the "me" tab is told to reload.
 */
public class PersonalInfoActivity extends BaseSwipeBackActivity {

    /**
     * Request code handed to SelectPhotoDialog; onActivityResult acts only on results carrying it.
     */
    private static final int REQUEST_AVATAR = 9999;

    @BindView(R.id.iv_info_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_info_nickname)
    TextView mTvName;
    @BindView(R.id.tv_info_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_info_sign)
    TextView mTvSign;

    /**
     * Working copy of the profile shared by every handler; never null after initViews, and changed
     * in place after each successful update.
     */
    private UserInfoData userInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PersonalInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_personal_info;
    }

    @Override
    protected String getTitleText() {
        return "个人资料";
    }

    @Override
    protected void initViews() {
        // The stored profile shows at once; the server's copy replaces it when it arrives.
        userInfo = UserPrefs.getUserInfo();
        if (userInfo == null) {
            userInfo = new UserInfoData();
        }
        showUserInfo();
        // Runs after showUserInfo so stored values are visible while waiting; on failure they stay
        // and only a toast reports the error.
        loadUserInfo();
    }

    private void loadUserInfo() {
        new UserInfoTask(new UserInfoReq(0L)).bind(this).request()
                .subscribe(new ApiSubscriber<UserInfoData>() {
                    @Override
                    public void onSuccess(UserInfoData data) {
                        // A null body leaves both the screen and the stored profile unchanged.
                        if (data != null) {
                            UserPrefs.setUserInfo(data);
                            userInfo = data;
                            showUserInfo();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showShort("获取个人信息失败：" + e.getMessage());
                    }
                });
    }

    private void showUserInfo() {
        ImageLoader.loadAvatar(mIvAvatar, userInfo.head);
        mTvName.setText(userInfo.nickname);
        // birthday is in seconds; 0 means not set.
        mTvBirthday.setText(userInfo.birthday != 0 ? DateUtils.formatDate(userInfo.birthday * 1000) : "未设置");
        mTvSign.setText(TextUtils.isEmpty(userInfo.signature) ? "未填写" : userInfo.signature);
    }

    @OnClick(R.id.ll_info_avatar)
    public void selectAvatar() {
        // Each row handler returns early when ClickUtils.isValidClick rejects the click.
        if (!ClickUtils.isValidClick()) {
            return;
        }
        // Single pick with camera and a 1:1 crop to 200 x 200; onActivityResult uses only the
        // first returned image.
        ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
                .setEnabled(false)
                .setShowCamera(true)
                .setSize(1, 1, 200, 200)
                .build();
        new SelectPhotoDialog(this, imageOptions, REQUEST_AVATAR).show();
    }

    @OnClick(R.id.ll_info_nickname)
    public void editNickname() {
        if (!ClickUtils.isValidClick()) {
            return;
        }
        editText("修改昵称", "请输入昵称", userInfo.nickname, false);
    }

    @OnClick(R.id.ll_info_birthday)
    public void selectBirthday() {
        if (!ClickUtils.isValidClick()) {
            return;
        }
        DatePickerDialog dialog = new DatePickerDialog(this);
        dialog.setListener(PersonalInfoDateListener.of(this));
        dialog.show();
    }

    /**
     * month is 1-based; the date is local midnight, sent in seconds.
     */
    void updateBirthday(int year, int month, int day) {
        // Example: 1995, 3, 8 becomes Date(95, 2, 8), local midnight of 8 March 1995, and
        // getTime() / 1000 turns its milliseconds into seconds.
        Date date = new Date(year - 1900, month - 1, day);
        UpdateUserInfoReq req = new UpdateUserInfoReq();
        req.birthday = date.getTime() / 1000;
        updateInfo(req);
    }

    @OnClick(R.id.ll_info_sign)
    public void editSignature() {
        if (!ClickUtils.isValidClick()) {
            return;
        }
        editText("编辑签名", "请输入个性签名", userInfo.signature, true);
    }

    /** Edits the nickname or the signature in a dialog and sends the one that changed. */
    private void editText(String title, String hint, String text, final boolean signature) {
        EditDialog dialog = new EditDialog(this) {
            @Override
            protected void onConfirm() {
                super.onConfirm();
                UpdateUserInfoReq req = new UpdateUserInfoReq();
                // Only this dialog's field is set; the other stays null, so updateInfo's success
                // handler copies just this one.
                if (signature) {
                    req.signature = getInputText();
                } else {
                    req.nickname = getInputText();
                }
                dismissDelayed();
                // The text is sent without comparing it to the old value, so confirming unchanged
                // text still makes a request.
                updateInfo(req);
            }
        };
        dialog.setTitle(title);
        dialog.setHint(hint);
        dialog.setInputText(text);
        dialog.show();
    }

    /**
     * Sends the fields set in req (the server leaves the others as they are).
     */
    private void updateInfo(final UpdateUserInfoReq req) {
        showLoading();
        new UpdateUserInfoTask(req).bind(this).request()
                .subscribe(new ApiSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        // The request doubles as the record of what changed: only non-null strings
                        // and a non-zero birthday are copied, the same 0 that showUserInfo treats
                        // as unset.
                        dismissLoading();
                        if (req.head != null) userInfo.head = req.head;
                        if (req.nickname != null) userInfo.nickname = req.nickname;
                        if (req.signature != null) userInfo.signature = req.signature;
                        if (req.birthday != 0) userInfo.birthday = req.birthday;
                        // Saved so the next initViews, which reads UserPrefs first, shows the
                        // change before the server copy arrives.
                        UserPrefs.setUserInfo(userInfo);
                        showUserInfo();
                        ToastUtils.showShort("修改成功");
                        // The "me" tab reloads the profile.
                        EventBusHelper.postUpdate();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // userInfo is untouched on failure, so the screen keeps the old values.
                        dismissLoading();
                        ToastUtils.showShort("修改失败：" + e.getMessage());
                    }
                });
    }

    /**
     * The picked image is shown at once, uploaded, and its URL then saved as the avatar.
     */
    private void uploadAvatar(String path) {
        // The local file is shown before the upload; both failure paths below reload userInfo.head
        // to put the previous avatar back.
        ImageLoader.loadAvatar(mIvAvatar, path);
        showLoading();

        List<String> paths = new ArrayList<>();
        paths.add(path);
        // The URL is read from the head list of the response, and only its first entry is used.
        new ImageUploadCall(paths).bind(this).request().subscribe(new ApiSubscriber<UploadImageData>() {
            @Override
            public void onSuccess(UploadImageData data) {
                // Loading is closed here and opened again by updateInfo for the second request.
                dismissLoading();
                List<String> images = data != null ? data.head : null;
                if (images != null && !images.isEmpty()) {
                    UpdateUserInfoReq req = new UpdateUserInfoReq();
                    req.head = images.get(0);
                    updateInfo(req);
                } else {
                    ImageLoader.loadAvatar(mIvAvatar, userInfo.head);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                dismissLoading();
                ToastUtils.showShort("头像上传失败：" + e.getMessage());
                ImageLoader.loadAvatar(mIvAvatar, userInfo.head);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_AVATAR && resultCode == Activity.RESULT_OK) {
            // Missing data or a missing result is ignored without a message, leaving the current
            // avatar.
            if (data == null || data.getSerializableExtra("result") == null) {
                return;
            }
            // The cast relies on the picker putting an ArrayList of Image under result; an empty
            // list is ignored and only the first image's path is uploaded.
            List<Image> images = (ArrayList<Image>) data.getSerializableExtra("result");
            if (images.size() > 0) {
                uploadAvatar(images.get(0).path);
            }
        }
    }
}
