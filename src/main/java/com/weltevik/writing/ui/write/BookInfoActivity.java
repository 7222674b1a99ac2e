/*
 * Hosts one book's screens: it loads the book by number, pages through BookCatalogPagerAdapter
 * with a scroll indicator, and offers creation dialogs. The options menu depends on the current
 * page and is rebuilt each time it is prepared. Invalidating it from a page therefore switches
 * between the catalog menu and the related menu. The volume, chapter and related dialogs are
 * created on first use and reused; BookCatalogFragment also opens the first two from its floating
 * menu. On the catalog page, back is allowed only once the pager adapter reports the catalog
 * ready.
 */
package com.weltevik.writing.ui.write;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.BaseSwipeBackActivity;
import com.weltevik.writing.dao.BookDao;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.data.EventBusHelper;
import com.weltevik.writing.ui.adapter2.BookCatalogPagerAdapter;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.ViewUtils;
import com.weltevik.writing.widgets.dialog.CreateChapterDialog;
import com.weltevik.writing.widgets.dialog.NewVolumeDialog;
import com.weltevik.writing.widgets.dialog.base.EditDialog;
import com.weltevik.writing.widgets.viewpager.SViewPager;
import com.weltevik.writing.widgets.viewpager.indicator.IndicatorPagerHelper;
import com.weltevik.writing.widgets.viewpager.indicator.ScrollIndicatorView;

/**
 * 书籍
 */
public class BookInfoActivity extends BaseSwipeBackActivity {

    @BindView(R.id.siv_book_manager)
    ScrollIndicatorView mSIvManager;
    @BindView(R.id.vp_book_manager)
    SViewPager mVpManager;
    private BookCatalogPagerAdapter pagerAdapter;

    private NewVolumeDialog volumeDialog;
    private CreateChapterDialog chapterDialog;
    private EditDialog relatedDialog;

    private Book book;

    /**
     * Only the book number is passed; initViews reloads the Book from BookDao.
     */
    public static void start(Context context, String bookNum) {
        Intent intent = new Intent(context, BookInfoActivity.class);
        intent.putExtra("book_num", bookNum);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_write_book_manager;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void initViews() {
        // The book is reloaded from the DAO by the number passed in start(). An unknown number
        // closes the screen.
        book = BookDao.getBookByBookNum(getIntent().getStringExtra("book_num"));
        if (null == book) {
            ToastUtils.showShort("书籍错误");
            finish();
            return;
        }
        titleView.setText(book.getName());

        //viewpager配置
        mVpManager.setOffscreenPageLimit(2);
        mVpManager.setEnableScroll(true);//true:可以滑动
        mSIvManager.setScrollBar(ViewUtils.createIndicatorDrawable(mSIvManager, ContextCompat.getColor(this,R.color.colorPrimary)));

        IndicatorPagerHelper helper = new IndicatorPagerHelper(mSIvManager, mVpManager);
        pagerAdapter = new BookCatalogPagerAdapter(getSupportFragmentManager(), book);
        helper.setAdapter(pagerAdapter);
    }


    /**
     * Page 0 is the catalog and gets the volume and chapter actions; every other page gets the
     * related menu.
     */
    private void inflateMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        switch (mVpManager.getCurrentItem()) {
            case 0://目录
                inflater.inflate(R.menu.menu_create_catalog, menu);
                break;
            default:
                inflater.inflate(R.menu.menu_related, menu);
                break;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is cleared first so inflating again does not append duplicate items.
        menu.clear();
        inflateMenu(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        inflateMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Selections are handled here and then passed on to the superclass, whose result is
        // returned.
        switch (item.getItemId()) {
            case R.id.menu_volume://添加卷
                showVolumeDialog();
                break;
            case R.id.menu_chapter://添加章节
                showChapterDialog();
                break;
            case R.id.menu_new_related://添加关联
                showNewRelatedDialog();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 弹出新建章节对话框
     */
    public void showChapterDialog() {
        if (null == chapterDialog) {
            chapterDialog = new CreateChapterDialog(this);
        }
        // The current chapter list is handed over at every opening, so the dialog sees chapters
        // added since the last one.
        chapterDialog.setChapters(pagerAdapter.getChapters());
        chapterDialog.show();
    }

    /**
     * 新建卷的对话框
     */
    public void showVolumeDialog() {
        if (null == volumeDialog) {
            volumeDialog = new NewVolumeDialog(this);
        }
        volumeDialog.show();
    }

    /**
     * 新关联对话框
     */
    private void showNewRelatedDialog() {
        if (relatedDialog == null) {
            // Confirm does nothing on empty input; otherwise the name is posted through
            // EventBusHelper.postTitle, the field is cleared for the next use and the dialog
            // closes. Title and hint are set once, when the dialog is created.
            relatedDialog = new EditDialog(this) {
                @Override
                protected void onConfirm() {
                    if (!TextUtils.isEmpty(getInputText())) {
                        EventBusHelper.postTitle(getInputText());
                        setInputText("");
                        dismiss();
                    }
                }
            };
            relatedDialog.setTitle("新建其他");
            relatedDialog.setHint("请输入名称，不能重复");
        }
        relatedDialog.show();
    }


    @Override
    public void onBackPressed() {
        // On the catalog page a back press is swallowed until isCatalogReady returns true; on
        // other pages, or without an adapter, normal back handling runs.
        if (mVpManager.getCurrentItem() == 0 && pagerAdapter != null) {
            boolean canBack = pagerAdapter.isCatalogReady();
            if (canBack) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
