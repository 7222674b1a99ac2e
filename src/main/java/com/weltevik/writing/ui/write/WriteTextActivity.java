/*
 * Hosts the chapter editor. It reads the book and chapter from the launch intent, loads the
 * chapter's text file into a rich edit text off the main thread, and writes changes back as the
 * user types. Edits pass through a text watcher that allows at most one save request per two
 * seconds. Each request, whether from typing, the save button or a pause, goes into a subject that
 * snapshots the text on the main thread and writes the file and the chapter row on an io thread.
 * Toolbar buttons drive undo, redo, formatting, font size and a settings panel that slides open
 * and shut by animating its height.
 */
package com.weltevik.writing.ui.write;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.dao.ChapterDao;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.local.SettingsPrefs;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.support.SoftKeyboardDetector;
import com.weltevik.writing.util.ClickUtils;
import com.weltevik.writing.util.DateUtils;
import com.weltevik.writing.util.DensityUtils;
import com.weltevik.writing.util.FileUtils;
import com.weltevik.writing.util.KeyboardUtils;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.WriteToolbar;
import com.weltevik.writing.widgets.dialog.WriteMenuDialog;
import com.weltevik.writing.widgets.edit.RichEditText;
import com.weltevik.writing.widgets.edit.SettingPanel;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class WriteTextActivity extends BaseAppCompatActivity {

    private Book book;
    /**
     * Assigned only in getBackText; a null value makes onCreate return early and initViews finish
     * the activity.
     */
    Chapter chapter;
    File textFile;

    @BindView(R.id.tv_write_word_count)
    TextView mTvWordCount;
    @BindView(R.id.tv_write_last_save_time)
    TextView mTvLastSaveTime;
    @BindView(R.id.et_write_text)
    RichEditText mEtWrite;
    @BindView(R.id.ll_write_toolbar)
    LinearLayout mLlWriteToolbar;
    @BindView(R.id.iv_write_menu_setting)
    ImageView mIvPanel;
    @BindView(R.id.iv_write_menu_keyboard)
    ImageView mIvKeyboard;
    @BindView(R.id.iv_write_menu_cloud)
    ImageView mIvCloud;

    //  工具栏
    @BindView(R.id.iv_write_menu_bold)
    ImageView mIvBoldType;
    @BindView(R.id.iv_write_menu_italic)
    ImageView mIvItalicType;
    @BindView(R.id.iv_write_menu_underline)
    ImageView mIvUnderline;
    @BindView(R.id.write_toolbar)
    WriteToolbar mWriteToolbar;

    @BindView(R.id.sp_write_panel)
    SettingPanel mSettingPanel;

    private AutoSaveWatcher autoSaveWatcher;
    // 保存按钮监视
    private Subject<Object, Object> saveSubject;

    // 弹出菜单
    private WriteMenuDialog menuWindow;

    /**
     * Integer division runs first, so the panel takes two fifths of the screen rounded down; a
     * 1920 px screen gives 1920 / 5 = 384, times 2 = 768 px.
     */
    private int panelHeight = DensityUtils.getScreenHeight() / 5 * 2;
    /**
     * Starts at 0, so the first edit always passes the two-second check and saves at once.
     */
    private long lastAutoSaveTime;
    /**
     * Character count of the text last loaded; the watcher lowers it when the text shrinks.
     */
    private int lastWordCount = 0;

    /**
     * The "book" and "chapter" extras set here are read back by getBackText.
     */
    public static void launch(Context context, Book book, Chapter chapter) {
        Intent intent = new Intent(context, WriteTextActivity.class);
        intent.putExtra("book", book);
        intent.putExtra("chapter", chapter);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (chapter == null) {
            return;
        }
        // The watcher is attached before setText, so restoring saved text can itself trigger an
        // auto-save.
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("content"))) {
            mEtWrite.addTextChangedListener(autoSaveWatcher);
            mEtWrite.setText(savedInstanceState.getString("content"));
            mEtWrite.setSelection(mEtWrite.getText().length());
            Logger.debug("恢复状态：" + mEtWrite.getText().toString());
        } else {
            mEtWrite.post(WriteTextUpdateRunnable.create(this));
        }
    }

    /**
     * Replaces the editor text with the chapter file's contents rather than appending them.
     */
    final void reloadContent() {
        loadFileContent(textFile.getAbsolutePath(), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_text;
    }

    @Override
    protected String getBackText() {
        // The intent extras are read here; this is the only place book and chapter are assigned.
        book = (Book) getIntent().getSerializableExtra("book");
        chapter = (Chapter) getIntent().getSerializableExtra("chapter");
        return chapter == null ? "" : chapter.getName();
    }

    @Override
    protected void initViews() {
        // Without a chapter there is no file to edit, so the activity closes after a toast.
        if (chapter == null) {
            ToastUtils.showShort("章节错误");
            finish();
            return;
        }
        LinearLayout.LayoutParams panelLayoutParams = (LinearLayout.LayoutParams) mSettingPanel.getLayoutParams();
        panelLayoutParams.height = panelHeight;
        mSettingPanel.requestLayout();

        // When the soft keyboard appears, the settings panel is hidden at once without animation,
        // so the two never share the screen.
        SoftKeyboardDetector.observe(this, new SoftKeyboardDetector.SoftKeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                hideSettingPanel(false);
                mIvKeyboard.setImageResource(R.mipmap.ic_write_menu_keyboard_hide);
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                mIvKeyboard.setImageResource(R.mipmap.ic_write_menu_keyboard_show);
            }
        });

        // Order matters: initFile sets textFile before anything loads or saves, and initEditor
        // creates autoSaveWatcher before onCreate or loadFileContent attach it.
        initFile();
        initEditor();
        initAutoSave();
    }

    private void initFile() {
        textFile = FileUtils.getChapterFile(chapter);
    }

    private void initEditor() {
        mEtWrite.setWordCountView(mTvWordCount);
        mWriteToolbar.setEditText(mEtWrite);
        autoSaveWatcher = new AutoSaveWatcher();
        // The stored font size is applied in pixels, not sp.
        mEtWrite.setTextSize(TypedValue.COMPLEX_UNIT_PX, SettingsPrefs.getFontSize());
        mSettingPanel.attachEditor(mEtWrite);

        // Bold and italic are restored from preferences, and setBoldState and setItalicState write
        // the same values straight back.
        setBoldState(SettingsPrefs.isBoldEnable());
        setItalicState(SettingsPrefs.isItalicEnable());
    }

    private void loadFileContent(final String path, final boolean append) {
        // Detaching the watcher stops the loaded text from counting as an edit; it is reattached
        // in both onCompleted and onError, so a failed load still leaves auto-save working.
        mEtWrite.removeTextChangedListener(autoSaveWatcher);
        Observable.<String>create(WriteTextLoadOnSubscribe.create(this, path))
                .compose(this.<String>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        mEtWrite.addTextChangedListener(autoSaveWatcher);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mEtWrite.addTextChangedListener(autoSaveWatcher);
                    }

                    @Override
                    public void onNext(Object value) {
                        String result = (String) value;
                        // With append false the text is replaced and lastWordCount reset to its
                        // length; with append true both are added to. Empty input in replace mode
                        // leaves two full-width spaces, and in append mode changes nothing.
                        if (!TextUtils.isEmpty(result)) {
                            if (!append) {
                                lastWordCount = result.length();
                                mEtWrite.setText(result);
                            } else {
                                lastWordCount += result.length();
                                mEtWrite.append(result);
                            }
                        } else {
                            if (!append) {
                                mEtWrite.setText("　　");
                            }
                        }
                        // The cursor is always moved to the end, after both loaded and empty
                        // input.
                        mEtWrite.setSelection(mEtWrite.getText().length());
                    }
                });
    }

    void limitContent(String path, Subscriber subscriber) {
        // Caps the editor at 10000 characters in total: with 9200 already present, at most 800 are
        // read; with 10000 or more, the subscriber gets an error instead of text.
        int availableCount = 10000 - mEtWrite.getText().length();
        if (availableCount > 0) {
            subscriber.onNext(FileUtils.readText(path, availableCount));
        } else {
            subscriber.onError(new Exception());
        }
        subscriber.onCompleted();
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are left empty.
     */
    private class AutoSaveWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            int textLen = s.length();
            // The difference is used only to detect shrinking text; lastWordCount is not raised
            // when the text grows.
            int increasing = textLen - lastWordCount;
            // 字数减少时重置基准字数
            if (increasing < 0) {
                lastWordCount = textLen;
            }
            // Throttles requests: with the last save at 10000 ms, an edit at 11500 ms (1500
            // elapsed) is skipped and one at 12100 ms (2100 elapsed) saves. Empty text never
            // triggers an auto-save.
            if (System.currentTimeMillis() - lastAutoSaveTime > 2000L && s.length() > 0) {
                lastAutoSaveTime = System.currentTimeMillis();
                // A null flag marks an automatic save, which SaveTimeTask skips when the text is
                // empty.
                saveSubject.onNext(null);
            }
        }
    }

    private void initAutoSave() {
        // SerializedSubject makes the concurrent onNext calls from the watcher, the save button
        // and onPause safe to combine.
        saveSubject = new SerializedSubject<>(PublishSubject.create());
        // The chain is bound to the activity lifecycle, so requests stop being handled once the
        // activity is torn down.
        saveSubject.compose(this.<Object>bindToLifecycle())
                .map(new Func1<Object, Object>() {
                    @Override
                    public Object call(Object flag) {
                        // The text is copied on the emitting (main) thread before the io hop.
                        return new Object[]{flag, mEtWrite.getText().toString()};
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new SaveTimeTask());
    }

    /**
     * Auto-save subscriber: writes the file and the chapter row, then refreshes the save-time label.
     */
    final class SaveTimeTask extends Subscriber<Object> {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(Object flag) {
            Object[] snapshot = (Object[]) flag;
            String content = (String) snapshot[1];
            // A non-null flag (the save button passes the editor) forces a write even for empty
            // text; a null flag writes only when there is content.
            if (snapshot[0] != null || content.length() >= 1) {
                Logger.info("auto save");
                // 保存文件
                FileUtils.writeText(textFile.getAbsolutePath(), content, false);
                // 更新数据  字数、修改状态
                chapter.setIsModify(1);
                // The word count ignores whitespace: "  ab c\n" trims to "ab c", and removing the
                // space leaves "abc", a count of 3.
                final String filterContent = content.trim()
                        .replaceAll("\t", "")
                        .replaceAll("\n", "")
                        .replaceAll(" ", "")
                        .replaceAll("　", "");
                chapter.setWordCount(filterContent.length());
                // The chapter row is updated on the io thread with isModify set to 1 and the new
                // word count.
                ChapterDao.updateChapter(chapter);
                runOnUiThread(WriteTextDelayedRunnable.create(this));
            }
        }

        final void refreshSaveTimeLabel() {
            // The label is gone after the view binding is cleared, so a save that finishes late
            // must not touch it.
            if (mTvLastSaveTime == null) {
                return;
            }
            mTvLastSaveTime.setText(String.format(getString(R.string.write_last_save_time),
                    DateUtils.formatNowHourMinute()));
        }
    }

    @OnClick(R.id.iv_write_menu_backward)
    public void backward() {
        mEtWrite.undo();
    }

    @OnClick(R.id.iv_write_menu_forward)
    public void forward() {
        mEtWrite.redo();
    }

    @OnClick(R.id.iv_write_menu_save)
    public void saveLocal() {
        // Passing the editor, not null, as the flag makes this save run even when the text is
        // empty. The toast appears as soon as the request is queued, before the io write ends.
        saveSubject.onNext(mEtWrite);
        ToastUtils.showShort("保存成功");
    }

    @OnClick(R.id.iv_write_menu)
    public void showMenuWindow(View anchorView) {
        if (ClickUtils.isValidClick()) {

            // The dialog is built once and reused, so the bar number is copied into the book only
            // on the first open.
            if (menuWindow == null) {
                book.setBarNum(UserPrefs.getUserBarNum());
                menuWindow = new WriteMenuDialog(this, book, chapter, mEtWrite);
            }
            menuWindow.showAt(anchorView);
        }
    }

    @OnClick(R.id.iv_write_menu_setting)
    public void toggleSettingPanel() {
        if (isVisible(mSettingPanel)) {
            hideSettingPanel(true);
        } else {
            // The keyboard is hidden before the panel opens, so the two do not compete for space.
            KeyboardUtils.hideKeyboard(this);
            showSettingPanel();
        }
    }

    private void hideSettingPanel(boolean animator) {
        // The icon is reset even when the panel is already hidden.
        mIvPanel.setImageResource(R.mipmap.ic_write_menu_setting);
        // 隐藏设置面板动画
        if (isVisible(mSettingPanel)) {
            if (animator) {
                // 收起动画
                final LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mSettingPanel.getLayoutParams();
                // The animator counts 0 to panelHeight, and shrinkPanel turns that into a
                // shrinking height. The panel is set to gone only when the animation ends, so it
                // stays laid out while it collapses.
                ValueAnimator shrinkAnimator = ValueAnimator.ofInt(0, panelHeight);
                shrinkAnimator.setDuration(400);
                shrinkAnimator.addUpdateListener(WriteTextCollapseAnimatorListener.create(this, mLayoutParams));
                shrinkAnimator.start();
                shrinkAnimator.addListener(new AnimatorListenerAdapter() {
                             @Override
                             public void onAnimationEnd(Animator animation) {
                                 super.onAnimationEnd(animation);
                                 setGone(mSettingPanel);
                             }
                         });
            } else {
                setGone(mSettingPanel);
            }

        }
    }

    /**
     * Maps the animated value to a falling height: with panelHeight 768, a value of 300 gives a
     * height of 468, and the final value of 768 gives 0.
     */
    void shrinkPanel(LinearLayout.LayoutParams layoutParams, ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        layoutParams.height = panelHeight - value;
        mSettingPanel.requestLayout();
    }

    private void showSettingPanel() {
        mIvPanel.setImageResource(R.mipmap.ic_write_menu_setting_hide);
        // 显示设置面板动画
        if (!isVisible(mSettingPanel)) {
            final LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mSettingPanel.getLayoutParams();
            ValueAnimator expandAnimator = ValueAnimator.ofInt(0, panelHeight);
            expandAnimator.setDuration(400);
            expandAnimator.addUpdateListener(WriteTextExpandAnimatorListener.create(this, mLayoutParams));
            expandAnimator.start();
            // The panel becomes visible as the animator starts and grows from height 0 through
            // expandPanel.
            setVisible(mSettingPanel);
        }
    }

    void expandPanel(LinearLayout.LayoutParams layoutParams, ValueAnimator animation) {
        layoutParams.height = (int) animation.getAnimatedValue();
        mSettingPanel.requestLayout();
    }

    @OnClick(R.id.iv_write_menu_keyboard)
    public void toggleKeyboard() {
        KeyboardUtils.toggleSoftInput((Context) this);
        // Toggling the keyboard always hides the panel at once, with no animation and without
        // changing the panel icon.
        setGone(mSettingPanel);
    }

    @OnClick(R.id.iv_write_menu_cloud)
    public void cloudSync() {
        ToastUtils.showLong("云同步成功");
    }

    @OnClick(R.id.iv_write_menu_composing)
    public void composing() {
        mEtWrite.applyFormat();
    }

    @OnClick({R.id.iv_write_menu_font_add, R.id.iv_write_menu_font_reduce})
    public void adjustTextSize(View view) {
        // Both font buttons are bound to this method, so the clicked view's id picks the
        // direction. The panel's font size display is refreshed after either one.
        switch (view.getId()) {
            case R.id.iv_write_menu_font_add:
                mEtWrite.zoomIn();
                break;
            case R.id.iv_write_menu_font_reduce:
                mEtWrite.zoomOut();
                break;
        }
        mSettingPanel.updateFontSize();
    }

    @OnClick(R.id.iv_write_menu_bold)
    public void toggleBoldType() {
        if (mIvBoldType.isSelected()) {
            setBoldState(false);
        } else {
            setBoldState(true);
        }
    }

    /**
     * Keeps the editor, the icon and the stored preference in step, so the choice survives into
     * the next session through initEditor.
     */
    private void setBoldState(boolean isSelected) {
        mEtWrite.setBoldEnable(isSelected);
        mIvBoldType.setSelected(isSelected);
        SettingsPrefs.setBoldEnable(isSelected);
    }

    @OnClick(R.id.iv_write_menu_italic)
    public void toggleItalicType() {
        if (mIvItalicType.isSelected()) {
            setItalicState(false);
        } else {
            setItalicState(true);
        }
    }

    private void setItalicState(boolean isSelected) {
        mEtWrite.setItalicEnable(isSelected);
        mIvItalicType.setSelected(isSelected);
        SettingsPrefs.setItalicEnable(isSelected);
    }

    @OnClick(R.id.iv_write_menu_underline)
    public void toggleUnderline() {
        // The new state comes from flipping the stored preference, not from reading the icon's
        // selected state.
        boolean isSelected = !SettingsPrefs.isUnderline();
        setUnderlineSelected(isSelected);
        mSettingPanel.setUnderline(isSelected);
    }

    public void setUnderlineSelected(boolean isSelected) {
        mIvUnderline.setSelected(isSelected);
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open panel with its animation; only the next one leaves
        // the activity.
        if (isVisible(mSettingPanel)) {
            hideSettingPanel(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the full text under "content", which onCreate and onRestoreInstanceState read
        // back.
        outState.putString("content", mEtWrite.getText().toString());
        Logger.debug("保存：" + mEtWrite.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (mEtWrite == null || savedInstanceState == null) {
            return;
        }
        Logger.debug("恢复：" + savedInstanceState.getString("content"));
        // This runs after onCreate and sets the saved text again; the cursor is not moved.
        mEtWrite.setText(savedInstanceState.getString("content"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.xiaomi.mistatistic.sdk.MiStatInterface.recordPageStart(this, "码字页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // saveSubject is null when initViews stopped early for a missing chapter. The null flag
        // means an empty editor is not written on pause.
        if (saveSubject != null) {
            saveSubject.onNext(null);
        }
        com.xiaomi.mistatistic.sdk.MiStatInterface.recordPageEnd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with RESULT_OK appends the returned file to the current text, subject to
        // the 10000-character cap.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadFileContent(data.getData().getPath(), true);
        }
    }
}
