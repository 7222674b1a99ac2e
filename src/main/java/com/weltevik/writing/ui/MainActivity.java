/*
 * Main screen with a ViewPager and a bottom bar of four text tabs plus a write button. Clicking a
 * tab selects it and switches the pager to the page at the same index. The pager adapter is
 * attached only in a posted runnable, so tab clicks before that only change the selection.
 * Start-up also asks for storage permission, schedules a version check 600 ms later, and on API
 * 25+ publishes two launcher shortcuts. It caches the user's bar number if none is stored. Back
 * must be pressed twice within two seconds to finish every activity.
 */
package com.weltevik.writing.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltevik.writing.R;
import com.weltevik.writing.base.ActivityStack;
import com.weltevik.writing.base.BaseAppCompatActivity;
import com.weltevik.writing.bean.resp.AuthorHasBarData;
import com.weltevik.writing.forum.AuthorHasBarRequest;
import com.weltevik.writing.local.AppUpdater;
import com.weltevik.writing.local.UserPrefs;
import com.weltevik.writing.payment.ApiSubscriber;
import com.weltevik.writing.ui.adapter2.MainPagerAdapter;
import com.weltevik.writing.ui.mine.message.MessageActivity;
import com.weltevik.writing.ui.write.BookListActivity;
import com.weltevik.writing.util.AppInfo;
import com.weltevik.writing.util.StatusBarUtils;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.widgets.dialog.WriteMenuDialog2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Fields marked with BindView are filled, and the click methods wired, by
 * MainActivity_ViewBinding.
 */
public class MainActivity extends BaseAppCompatActivity {

    @BindView(R.id.vp_main)
    ViewPager mVpMain;
    @BindView(R.id.tv_tab_home)
    TextView mTvTabHome;
    @BindView(R.id.tv_tab_shelf)
    TextView mTvTabShelf;
    @BindView(R.id.tv_tab_comm)
    TextView mTvTabComm;
    @BindView(R.id.tv_tab_me)
    TextView mTvTabMe;
    @BindView(R.id.iv_tab_write)
    ImageView mIvTabWrite;
    @BindView(R.id.iv_tab_write_anim)
    ImageView mIvTabWriteAnim;
    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint.
     */
    private long lastBackPressTime = 0;
    /**
     * Stays null until setupViewPager runs, and onTabClick checks for that.
     */
    private MainPagerAdapter pagerAdapter;

    /**
     * Plain launch with no extras or flags.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Order gives the tab-to-page mapping: home 0, shelf 1, community 2, me 3. onTabClick uses a
     * tab's position here as the pager index.
     */
    private List<TextView> tabViews = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        // The flag is set before the layout id is returned.
        tintStatusBar = false;
        StatusBarUtils.initForMain(this);
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        tabViews.add(mTvTabHome);
        tabViews.add(mTvTabShelf);
        tabViews.add(mTvTabComm);
        tabViews.add(mTvTabMe);
        // Home is marked selected to match page 0, which setupViewPager shows.
        mTvTabHome.setSelected(true);
        // Posting defers adapter setup to a later turn of the main thread's queue, after initViews
        // returns.
        mTvTabHome.post(new Runnable() {
            @Override
            public void run() {
                setupViewPager();
            }
        });

        requestStoragePermission();

        AppInfo.init(this);

        // delay moves the emission off the main thread, and observeOn brings it back, so the
        // version check runs on the main thread about 600 ms after start.
        Observable.just(null).delay(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleEvent(o);
            }
        });

        // Shortcut APIs exist only from API 25, so older devices skip this.
        if (Build.VERSION.SDK_INT >= 25)
            addShortcuts();
        // The request is made only while no bar number is stored. A failure or a reply without a
        // bar stores nothing, so the next start asks again.
        if (TextUtils.isEmpty(UserPrefs.getUserBarNum())) {
            new AuthorHasBarRequest(UserPrefs.getUserId()).bind(this).request().subscribe(new
                    ApiSubscriber<AuthorHasBarData>() {
                @Override
                public void onSuccess(AuthorHasBarData authorHasBarData) {
                    if (authorHasBarData != null && authorHasBarData.hasBar) {
                        UserPrefs.setUserBarNum(authorHasBarData.barNum);
                    }
                }

                @Override
                public void onFailure(Throwable e) {

                }
            });
        }
    }

    final void setupViewPager() {
        mVpMain.setAdapter(pagerAdapter = new MainPagerAdapter(getSupportFragmentManager()));
        // A limit of 4 keeps up to four pages on each side of the current one alive, so switching
        // between the four tabs does not recreate pages.
        mVpMain.setOffscreenPageLimit(4);
        mVpMain.setCurrentItem(0);
    }

    /**
     * The emitted value is ignored. The event only triggers the version check, and 0 is passed as
     * is.
     */
    private void handleEvent(Object o) {
        AppUpdater appUpdater = new AppUpdater();
        appUpdater.checkVersion(MainActivity.this, 0);
    }

    /**
     * Rebuilds the dynamic shortcuts on every start. setDynamicShortcuts replaces any set
     * published before.
     */
    @TargetApi(25)
    private void addShortcuts() {
        ShortcutManager manager = getSystemService(ShortcutManager.class);
        List<ShortcutInfo> infos = new ArrayList<>();

        //书籍目录
        Intent intentMain = new Intent(this, MainActivity.class);
        intentMain.setAction(Intent.ACTION_VIEW);
        Intent bookItem = new Intent(this, BookListActivity.class);
        bookItem.setAction("com.weltevik.intent.action.BOOK_LIST");
        // With several intents, the last one is opened and the earlier ones form its back stack.
        // Leaving the book list therefore returns to MainActivity.
        Intent[] bookIntents = {intentMain, bookItem};
        ShortcutInfo bookInfo = new ShortcutInfo
                .Builder(this, "book_list")
                .setShortLabel("创作目录")
                .setLongLabel("创作目录")
                .setIcon(Icon.createWithResource(this, R.mipmap.ic_center_manager))
                .setIntents(bookIntents)
                .build();
        infos.add(bookInfo);

        //我的消息
        Intent messageItem = new Intent(this, MessageActivity.class);
        messageItem.setAction("com.weltevik.intent.action.MESSAGE");
        Intent[] messageIntents = {intentMain, messageItem};
        ShortcutInfo messageInfo = new ShortcutInfo
                .Builder(this, "message")
                .setShortLabel("我的消息")
                .setLongLabel("我的消息")
                .setIcon(Icon.createWithResource(this, R.mipmap.ic_bar_detail_write_normal))
                .setIntents(messageIntents)
                .build();
        infos.add(messageInfo);

        manager.setDynamicShortcuts(infos);
        // For a missing token or a non-positive user id, both shortcuts are disabled and show the
        // given message. The ids must match the ones passed to the builders above.
        if (TextUtils.isEmpty(UserPrefs.getUserToken()) || UserPrefs.getUserId() <= 0) {
            List<String> ids = new ArrayList<>();
            ids.add("book_list");
            ids.add("message");
            manager.disableShortcuts(ids, "请先登录");
        }
    }

    private void requestStoragePermission() {
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the case handled in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    @OnClick({R.id.tv_tab_home, R.id.tv_tab_shelf, R.id.tv_tab_comm, R.id.tv_tab_me})
    public void onTabClick(TextView tabView) {
        // The clicked tab is selected and every other tab, matched by view id, is cleared. Only
        // one tab shows as selected.
        tabView.setSelected(true);
        for (View view : tabViews) {
            if (tabView.getId() != view.getId())
                view.setSelected(false);
        }
        int targetIndex = tabViews.indexOf(tabView);
        // The switch is skipped before the adapter exists, for an index outside the adapter's
        // count, and when the page is already shown. For example, clicking the community tab gives
        // index 2, and if page 0 is showing the pager jumps to 2 without scrolling.
        if (pagerAdapter != null && targetIndex >= 0 && targetIndex < pagerAdapter.getCount()
                && targetIndex != mVpMain.getCurrentItem()) {
            mVpMain.setCurrentItem(targetIndex, false);
        }
    }

    @OnClick(R.id.iv_tab_write)
    public void write(View view) {
        mIvTabWriteAnim.setVisibility(View.VISIBLE);
        // The cast expects the image's drawable to be an AnimationDrawable. The animation view
        // stays visible after the 1800 ms stop; only the frames halt.
        final AnimationDrawable drawable = (AnimationDrawable) mIvTabWriteAnim.getDrawable();
        drawable.start();
        mIvTabWriteAnim.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawable.stop();
            }
        }, 1800);
        // The menu is anchored to the clicked write button.
        new WriteMenuDialog2(this).showMenu(view);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array, for example when the request was interrupted, is treated
                // the same as a denial.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.showShort("请开启相关权限");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // For example, with the hint shown at 10000 ms, a press at 11500 ms is 1500 ms later. That
        // is not over 2000, so every activity in the stack is finished. A press at 12500 ms would
        // show the hint again and restart the window.
        if (now - lastBackPressTime > 2000) {
            ToastUtils.showShort("再按一次退出青禾书写哦");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            ToastUtils.showShort("别忘了再回来哦(*^__^*)");
            ActivityStack.getInstance().finishAll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page timing starts in onResume and is ended in onPause, so each visible stretch is
        // recorded as one page visit.
        com.xiaomi.mistatistic.sdk.MiStatInterface.recordPageStart(this, "主界面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.xiaomi.mistatistic.sdk.MiStatInterface.recordPageEnd();
    }
}
