/*
 * Shows one book's catalog in two lists and keeps them in step with the local database. Chapters
 * without a volume live in chapters and appear in the RecyclerView through volumeAdapter. Volumes
 * and their chapters live in the parallel lists volumes and volumeChapters and appear in the
 * ExpandableListView through chapterAdapter. initLazyData builds the adapters, then
 * BookCatalogPresenter loads the catalog and calls back showCatalog and hideLoading. EventBus
 * events create volumes and chapters, which are saved through ChapterDao before being appended to
 * these lists, and mark chapters by number; the floating menu forwards to the host activity or
 * publishes the book.
 */
package com.weltevik.writing.ui.write;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.weltevik.writing.R;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.callback.CatalogCallback;
import com.weltevik.writing.dao.ChapterDao;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.Catalog;
import com.weltevik.writing.dao.bean.Chapter;
import com.weltevik.writing.event.message.AddVolumeEvent;
import com.weltevik.writing.event.message.ChapterReleaseEvent;
import com.weltevik.writing.event.message.NamedCount;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.ui.adapter.CatalogChildAdapter;
import com.weltevik.writing.ui.adapter.CatalogExpandableAdapter;
import com.weltevik.writing.util.HashUtil;
import com.weltevik.writing.util.ToastUtils;
import com.weltevik.writing.util.VibrateUtils;
import com.weltevik.writing.widgets.dialog.CatalogMoreDialog;
import com.weltevik.writing.widgets.dialog.base.MessageDialog;
import com.weltevik.writing.widgets.elv.ExpandableClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书籍目录
 */
public class BookCatalogFragment extends LazyFragment implements CatalogCallback.Callback {

    @BindView(R.id.coordinator)
    CoordinatorLayout mCoorLayout;
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.rv_catalog_head)
    RecyclerView mRvCatalogHead;
    @BindView(R.id.exp_catalog_list)
    ExpandableListView mCatalogList;
    @BindView(R.id.fab_scroll)
    FloatingActionMenu mMoreMenu;

    private BookCatalogPresenter presenter;
    private Book book;
    /**
     * Chapters that belong to no volume; new ones are created without a pid and are shown by
     * volumeAdapter.
     */
    private List<Chapter> chapters = new ArrayList<>();
    /**
     * Volume entries, stored as Chapter objects with type 1; each one is a group of the expandable
     * list.
     */
    private List<Chapter> volumes = new ArrayList<>();
    /**
     * Parallel to volumes: entry i holds the chapters of volumes.get(i), and createVolume adds to
     * both lists together so their sizes stay equal.
     */
    private List<List<Chapter>> volumeChapters = new ArrayList<>();

    /*列表的适配器*/
    private CatalogChildAdapter volumeAdapter;
    private CatalogExpandableAdapter chapterAdapter;
    //菜单对话框
    private CatalogMoreDialog volumeDialog;
    /**
     * Both menu dialogs are created on first use and reused afterwards.
     */
    private CatalogMoreDialog chapterDialog;

    /**
     * The book travels as a serializable argument under "book", which initLazyData reads back.
     */
    public static BookCatalogFragment newInstance(Book book) {
        BookCatalogFragment fragment = new BookCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("book", book);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 懒加载初始化布局
     */
    @Override
    protected void initLazyData(Bundle savedInstanceState) {
        super.initLazyData(savedInstanceState);
        // Registration happens before the book check, so a fragment without a book still receives
        // events; the event handlers therefore test book themselves. The matching unregister is in
        // onLazyDestroy.
        EventBus.getDefault().register(this);
        inflateView(R.layout.fragment_write_book_catalog);

        book = (Book) getArguments().getSerializable("book");
        if (book == null) {
            ToastUtils.showShort("书籍错误");
            return;
        }
        // The adapters must exist before loadCatalog, because showCatalog writes into them.
        setupLists();
        showLoading();
        // presenter is created only when a book is present, which the publish action depends on.
        presenter = new BookCatalogPresenter(this, this);
        presenter.loadCatalog(book.getBook_num());
    }

    private void setupLists() {
        mRvCatalogHead.setLayoutManager(new LinearLayoutManager(activity));
        mRvCatalogHead.addItemDecoration(new DividerItemDecoration2(activity, LinearLayoutManager.VERTICAL));
        volumeAdapter = new CatalogChildAdapter(activity, chapters, book);
        mRvCatalogHead.setAdapter(volumeAdapter);
        // The head RecyclerView does not scroll on its own; the expandable list is switched on for
        // nested scrolling at the end of this method, so the surrounding app bar follows that
        // list.
        mRvCatalogHead.setNestedScrollingEnabled(false);
        // In the head list only a group tap opens a menu; its child callback is left empty.
        volumeAdapter.setListener(new ExpandableClickListener() {
            @Override
            public void onGroupClick(View view, int index) {
                showVolumeMenu(view, index);
            }

            @Override
            public void onChildClick(View view, int groupIndex, int chlidIndex) {

            }
        });
        volumeAdapter.setItemClickListener(ChapterItemClickListener.create(this));


        chapterAdapter = new CatalogExpandableAdapter(activity, volumes, volumeChapters, book);
        mCatalogList.setAdapter(chapterAdapter);
        mCatalogList.setOnChildClickListener(BookCatalogChildClickListener.create(this));
        // A group tap opens the menu with child index -1 and a child tap with both indices; both
        // go to the same dialog.
        chapterAdapter.setListener(new ExpandableClickListener() {
            @Override
            public void onGroupClick(View view, int index) {
                showChapterMenu(view, index, -1);
            }

            @Override
            public void onChildClick(View view, int groupIndex, int chlidIndex) {
                showChapterMenu(view, groupIndex, chlidIndex);
            }
        });
        ViewCompat.setNestedScrollingEnabled(mCatalogList, true);
    }


    /*单章列表点击事件*/
    void openChapter(View view, int position, Chapter chapter) {
        WriteTextActivity.launch(activity, book, chapter);
    }

    /**
     * Resolves the tapped child through volumeChapters, so both positions must be valid indices
     * there; returns false, telling ExpandableListView the click was not consumed.
     */
    boolean onChapterClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        WriteTextActivity.launch(activity, book, volumeChapters.get(groupPosition).get(childPosition));
        return false;
    }

    @Override
    public void showCatalog(Catalog data) {
        if (data != null) {
            if (data.chapterList != null) {
                chapterAdapter.updateData(data.volumeList, data.chapterList);
            } else if (data.volumeList != null) {
                volumeAdapter.addAll(0, data.volumeList);
            }
        }
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    /*打开卷菜单对话框，点击出现*/
    private void showVolumeMenu(View view, int index) {
        // The dialog is rebound to volumeAdapter on every call and receives -1 as child index, the
        // same value a group tap passes to showChapterMenu.
        if (volumeDialog == null) {
            volumeDialog = new CatalogMoreDialog(activity);
        }
        volumeDialog.setVolumeAdapter(volumeAdapter);
        volumeDialog.onChapterSelected(view, index, -1);
    }

    /*打开章节的菜单对话框，点击出现*/
    private void showChapterMenu(View view, int groupIndex, int chlidIndex) {
        if (chapterDialog == null) {
            chapterDialog = new CatalogMoreDialog(activity);
        }
        chapterDialog.setChapterAdapter(chapterAdapter);
        chapterDialog.onChapterSelected(view, groupIndex, chlidIndex);
    }

    /*章节发布成功的状态改变*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chapterReleaseStatus(ChapterReleaseEvent chapterNum) {
        // Standalone chapters are searched first; on the first match there, status is set to 1,
        // the head list is refreshed and the method returns. Otherwise every volume is scanned,
        // and the break leaves only the current volume's loop, so later volumes are still checked.
        if (chapterNum != null) {
            for (Chapter c : chapters) {
                if (TextUtils.equals(c.getChapter_num(), chapterNum.value)) {
                    c.setStatus(1);
                    volumeAdapter.notifyDataSetChanged();
                    return;
                }
            }
            for (int i = 0; i < volumeChapters.size(); i++) {
                for (Chapter chapter : volumeChapters.get(i)) {
                    if (TextUtils.equals(chapter.getChapter_num(), chapterNum.value)) {
                        chapter.setStatus(1);
                        chapterAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addVolume(AddVolumeEvent event) {//新建卷
        // book is null when initLazyData stopped early, yet the fragment is still registered;
        // createVolume and createChapter read book, so they are skipped.
        if (book == null) return;
        createVolume(event.value);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addChapter(NamedCount namedCount) {
        if (book == null) return;
        createChapter(namedCount.text, namedCount.count);
    }

    /**
     * Builds the volume record and rejects it when ChapterDao reports it as existing. It is
     * appended to the in-memory lists only after saveChapter succeeds; on failure a toast is shown
     * and nothing changes.
     */
    private void createVolume(String title) {
        Chapter chapter = new Chapter();
        chapter.setChapter_num(HashUtil.createId());
        chapter.setName(title);
        chapter.setBook_num(book.getBook_num());
        chapter.setType(1);
        // Times are stored in whole seconds since the epoch.
        chapter.setCreate_time(System.currentTimeMillis() / 1000);
        chapter.setLast_modify_time(System.currentTimeMillis() / 1000);
        // Volumes are spaced 10000 apart after the last one: no volume yet gives 10000, and a last
        // volume at 20000 gives 30000.
        chapter.setIndexes(volumes.size() < 1 ? 10000 : volumes.get(volumes.size() - 1).getIndexes() + 10000);
        chapter.setPid(null);

        if (ChapterDao.isChapterExists(chapter)) {
            ToastUtils.showShort("同名卷已存在");
            return;
        }
        if (ChapterDao.saveChapter(chapter)) {
            volumes.add(chapter);
            // An empty chapter list is added for the new volume to keep volumeChapters aligned
            // with volumes.
            volumeChapters.add(new ArrayList<Chapter>());
            chapterAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort("卷添加失败");
        }
    }

    /**
     * selectedVolume picks the target: a negative or too large value, for example -1, makes a
     * standalone chapter. A valid index puts the chapter into that volume, with the volume's
     * chapter_num as pid.
     */
    private void createChapter(String title, int selectedVolume) {
        Chapter chapter = new Chapter();
        chapter.setChapter_num(HashUtil.createId());
        chapter.setName(title);
        chapter.setBook_num(book.getBook_num());
        chapter.setType(0);
        chapter.setCreate_time(System.currentTimeMillis() / 1000);
        chapter.setLast_modify_time(System.currentTimeMillis() / 1000);

        if (selectedVolume < 0 || selectedVolume >= volumes.size()) {
            //最大的索引
            chapter.setIndexes(chapters.size() < 1 ? 0 : chapters.get(chapters.size() - 1).getIndexes() + 10000);
            if (ChapterDao.isChapterExists(chapter)) {
                ToastUtils.showShort("同名章节已存在");
                VibrateUtils.vibrate2(activity);
                return;
            }
            if (ChapterDao.saveChapter(chapter)) {
                chapters.add(chapter);
                volumeAdapter.notifyDataSetChanged();
            }
        } else {
            if (volumeChapters == null || selectedVolume >= volumeChapters.size()) {
                return;
            }
            List<Chapter> list = volumeChapters.get(selectedVolume);
            // A null slot is replaced with a fresh list so the chapter can still be added.
            if (list == null) {
                list = new ArrayList<>();
                volumeChapters.set(selectedVolume, list);
            }
            // Inside a volume numbering starts at 10000 rather than 0, so with chapters at 10000
            // and 20000 the new one gets 30000.
            chapter.setIndexes(list.size() < 1 ? 10000 : list.get(list.size() - 1).getIndexes() + 10000);
            chapter.setPid(volumes.get(selectedVolume).getChapter_num());
            if (ChapterDao.isChapterExists(chapter)) {
                ToastUtils.showShort("同名章节已存在");
                VibrateUtils.vibrate2(activity);
                return;
            }
            if (ChapterDao.saveChapter(chapter)) {
                list.add(chapter);
                chapterAdapter.notifyDataSetChanged();
                // The group is expanded so the new chapter is visible at once.
                mCatalogList.expandGroup(selectedVolume);
            }
        }
    }


    public List<Chapter> getVolumes() {
        return volumes;
    }


    @OnClick({R.id.fab_catalog_volume, R.id.fab_catalog_chapter, R.id.fab_catalog_publish})
    public void fab(final View view) {
        // The menu is closed first for every button, including ids not handled below.
        mMoreMenu.close(true);//关闭按钮组
        switch (view.getId()) {
            case R.id.fab_catalog_volume:
                // The volume and chapter buttons act only when the host is BookInfoActivity, which
                // owns the creation dialogs.
                if (activity != null && activity instanceof BookInfoActivity) {
                    ((BookInfoActivity) activity).showVolumeDialog();
                }
                break;
            case R.id.fab_catalog_chapter:
                if (activity != null && activity instanceof BookInfoActivity) {
                    ((BookInfoActivity) activity).showChapterDialog();
                }
                break;
            case R.id.fab_catalog_publish:
                if (book != null) {
                    // Publishing needs confirmation; presenter.publishBook runs only from the
                    // dialog's confirm action.
                    final MessageDialog messageDialog = new MessageDialog(activity) {
                        @Override
                        protected void onConfirm() {
                            dismiss();
                            presenter.publishBook(book);
                        }
                    };
                    messageDialog.setMessage("确定要发布所有的章节？发布后章节将无法删除！");
                    messageDialog.show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Rebuilds the host's options menu when this page becomes visible, so
        // BookInfoActivity.onPrepareOptionsMenu can inflate the menu for the current page.
        if (isVisibleToUser && activity != null) {
            activity.invalidateOptionsMenu();//刷新菜单
        }
    }

    @Override
    protected void onLazyDestroy() {
        super.onLazyDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns false when the press was used to close the open floating menu, and true when nothing
     * was consumed here.
     */
    public boolean handleBackPress() {
        boolean flag = true;
        if (mMoreMenu.isOpened()) {
            mMoreMenu.close(true);
            flag = false;
        }
        return flag;
    }

}
