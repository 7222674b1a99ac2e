/*
 * Shows a book's extra setting entries (BookConfig) in a list and lets the user add, edit and
 * delete them. initLazyData reads the book from the arguments, builds the list and adapter, and
 * asks BookConfigPresenter to load that book's entries, which arrive in onSettingsLoaded. A tap
 * opens CommonEditActivity, and onActivityResult writes the edited text back to the item at the
 * returned position. A long press offers a delete that keeps the row in storage but marks it
 * deleted. New entries arrive as TextHolderB events, which only reach addSetting between the
 * EventBus register in initLazyData and the unregister in onLazyDestroy.
 */
package com.weltevik.writing.ui.write;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.weltevik.writing.R;
import com.weltevik.writing.base.LazyFragment;
import com.weltevik.writing.callback.BookConfigCallback;
import com.weltevik.writing.dao.BookConfigDao;
import com.weltevik.writing.dao.bean.Book;
import com.weltevik.writing.dao.bean.BookConfig;
import com.weltevik.writing.event.message.TextHolderB;
import com.weltevik.writing.support.DividerItemDecoration2;
import com.weltevik.writing.ui.adapter.BookConfigAdapter;
import com.weltevik.writing.ui.common.CommonEditActivity;
import com.weltevik.writing.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 其他设定Fragment
 */
public class OtherSettingFragment extends LazyFragment implements BookConfigCallback.Callback {

  /**
   * Filled by OtherSettingFragment_ViewBinding from the inflated layout.
   */
  @BindView(R.id.rv_write_other_setting) RecyclerView mRvSetting;

  /**
   * Entries in display order; adapter positions and the "position" extra from the editor index
   * into this list.
   */
  private List<BookConfig> bookConfigs = new ArrayList<>();
  private BookConfigAdapter adapter;
  /**
   * Read from the "book" argument; its book number ties loaded and newly added entries to this
   * book.
   */
  private Book book;

  public OtherSettingFragment() {
  }

  /**
   * The book travels as a Serializable under the key "book", which initLazyData reads back.
   */
  public static Fragment newInstance(Book book) {
    Fragment fragment = new OtherSettingFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("book", book);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected void initLazyData(Bundle savedInstanceState) {
    super.initLazyData(savedInstanceState);
    // Registered before the null-book check, so onLazyDestroy's unregister still pairs with it on
    // that early-return path.
    EventBus.getDefault().register(this);
    inflateView(R.layout.fragment_write_other_setting);

    book = (Book) getArguments().getSerializable("book");
    // With no book there is nothing to load, so the list is never set up and no presenter query
    // runs.
    if (book == null) {
      ToastUtils.showShort("书籍错误");
      return;
    }

    mRvSetting.setLayoutManager(new LinearLayoutManager(activity));
    mRvSetting.addItemDecoration(new DividerItemDecoration2(activity, 1));

    adapter = new BookConfigAdapter(activity, bookConfigs);
    mRvSetting.setAdapter(adapter);
    adapter.setClickListener(OtherSettingItemClickListener.create(this));
    adapter.setLongClickListener(OtherSettingItemLongClickListener.create(this));

    // This fragment is the BookConfigCallback.Callback, so the loaded entries come back through
    // onSettingsLoaded.
    BookConfigPresenter presenter = new BookConfigPresenter(this, this);
    presenter.loadBookConfigs(book.getBook_num());
  }

  /**
   * 点击事件。
   * 进入EditActivity.
   */
  void openSettingEditor(View view, final int position, final BookConfig config) {
    // Sends the entry's current value and its list position; the edited text returns as the
    // "result" extra under request code 1.
    CommonEditActivity.start(this, 2, config.getSetting_value(), position, 1);
  }

  /**
   * 长按事件处理。
   * 只有一项：删除。
   */
  void showDeleteDialog(View view, final int position, final BookConfig config) {
    // The dialog listener gets the config object itself, so the delete acts on that entry rather
    // than on a position that may have shifted.
    AlertDialog dialog = new AlertDialog.Builder(activity).setItems(
        new String[] {"删除"}, OtherSettingDialogClickListener.create(this, config))
        .create();
    dialog.show();
  }

  /**
   * 删除配置项
   */
  void deleteSetting(BookConfig config, DialogInterface di, int index) {
    di.dismiss();
    // Soft delete: the row is updated rather than removed, with status 2 and the modified flag set
    // together.
    config.setStatus(2);// 删除后的bookconfig标记为2
    config.setIsModify(1);
    BookConfigDao.update(config);
    // remove(Object) drops the first element equal to config, so the visible list shrinks by one.
    bookConfigs.remove(config);
    adapter.notifyDataSetChanged();
    ToastUtils.showShort("删除成功");
  }

  /**
   * 加载完成
   */
  @Override public void onSettingsLoaded(List<BookConfig> bookConfigs) {
    // Clears and refills the same list object that was given to the adapter instead of assigning a
    // new list.
    this.bookConfigs.clear();
    this.bookConfigs.addAll(bookConfigs);
    adapter.notifyDataSetChanged();
  }

  /**
   * 保存BookConfig
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void addSetting(TextHolderB holderB) {
    BookConfig config = new BookConfig(book.getBook_num(), holderB.value);
    // The entry is shown only when save returns true; on failure the list, scroll position and
    // toast are all left untouched.
    if (BookConfigDao.save(config)) {
      bookConfigs.add(config);
      adapter.notifyDataSetChanged();
      // Scrolls to the last index; with 3 items after the add it scrolls to position 2.
      mRvSetting.smoothScrollToPosition(adapter.getItemCount() - 1);
      ToastUtils.showShort("添加成功");
    }
  }

  /**
   * 显示与隐藏
   */
  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // activity is null before the fragment is attached, so the options menu is rebuilt only once
    // there is a host and the page is becoming visible.
    if (isVisibleToUser && activity != null) {
      activity.invalidateOptionsMenu();
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
      int position = data.getIntExtra("position", -1);
      // The default -1 and any index at or past the size are ignored; with 3 entries, position 3
      // returns without writing anything.
      if (position < 0 || position >= bookConfigs.size()) {
        return;
      }

      BookConfig config = bookConfigs.get(position);
      config.setSetting_value(data.getStringExtra("result"));
      config.setIsModify(1);
      BookConfigDao.update(config);
      adapter.notifyDataSetChanged();
    }
  }

  @Override protected void onLazyDestroy() {
    super.onLazyDestroy();
    // Pairs with the register call in initLazyData.
    EventBus.getDefault().unregister(this);
  }

}
