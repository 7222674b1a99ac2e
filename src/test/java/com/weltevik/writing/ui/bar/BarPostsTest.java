package com.weltevik.writing.ui.bar;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.MainScreen;
import com.weltevik.writing.ui.mine.post.MyPostsPublishFragment;
import com.weltevik.writing.ui.mine.post.MyPostsReplyFragment;
import com.weltevik.writing.ui.read.ReadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bars tab's screens: bar lists, a bar, its posts, writing a post, about a bar. */
@RunWith(RobolectricTestRunner.class)
public class BarPostsTest {

    private StandInServer server;
    private Store.Account me;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        // me is the logged-in account; tests compare its uid with what the Store records for
        // follows, likes, sign-ins, posts and urges.
        me = Screens.loggedIn(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void officialBarsListShowsAPageAndLoadsTheNextAtItsEnd() {
        // Adds twenty bars numbered "300010" to "300029" (the text "3000" joined with 10 to 29),
        // all with type 0, the bar_type the official link passes. The official list then has more
        // than one 15-row page.
        for (int i = 0; i < 20; i++) bar("3000" + (10 + i), "官方吧" + i, 0, 1);
        // Following bar 100002 makes the follow icon on its "新书推荐" row selected, which is checked
        // below.
        follow("100002");

        Activity list = openOfficialBars();
        RecyclerView rv = Screens.view(list, R.id.common_rv);

        assertEquals("官方吧", ((TextView) Screens.view(list, R.id.toolbar_title)).getText().toString());
        // A first page of 15 bars plus the load-more footer.
        assertEquals(15 + 1, rv.getAdapter().getItemCount());
        assertTrue(server.lastReceived("bars/officialBars").query.endsWith("page=1&limit=15"));
        assertTrue(row(rv, "新书推荐").findViewById(R.id.iv_bar_follow).isSelected());

        // Scrolling to the footer makes the list ask for page 2.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        MainScreen.until("the next page", () -> rv.getAdapter().getItemCount() > 16);

        assertTrue(server.lastReceived("bars/officialBars").query.endsWith("page=2&limit=15"));
        // The second page adds 7 rows: 15 + 7 = 22 bars plus the footer. The list holds 22 bars in
        // all, 20 of them added by this test.
        assertEquals(22 + 1, rv.getAdapter().getItemCount());
    }

    @Test
    public void aBarsPageThatFailsEndsTheLoading() {
        for (int i = 0; i < 20; i++) bar("3000" + (10 + i), "官方吧" + i, 0, 1);
        RecyclerView rv = Screens.view(openOfficialBars(), R.id.common_rv);

        // With the server stopped, the next-page request fails, and the footer must switch to its
        // no-more-data text instead of staying in the loading state.
        server.stop();
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        MainScreen.until("the footer to end the loading", () -> rv.findViewById(R.id.tv_load_more) != null
                && "没有更多数据啦".equals(((TextView) rv.findViewById(R.id.tv_load_more)).getText().toString()));
    }

    @Test
    public void barShowsItsHeaderPinnedPostBooksAndPostsAndFollowIsStored() {
        Activity bar = openBar("新书推荐");

        assertEquals("新书推荐", text(bar, R.id.tv_bar_detail_name));
        assertEquals("粉丝 0", text(bar, R.id.tv_bar_fans_count));
        assertEquals("帖子 1", text(bar, R.id.tv_bar_posts_count));
        // The pinned post shows both in the top-post list and, as the only post, in the post list.
        assertEquals(asList("本周推荐：《长夜行》《长安旧梦》"),
                MainScreen.texts(bar, R.id.rv_bar_detail_top_post, R.id.tv_bar_top_post_title));
        assertEquals(View.VISIBLE, Screens.view(bar, R.id.ll_bar_books).getVisibility());
        // Two books in the pager; the about screen's "作品 2" in another test agrees.
        assertEquals(2, ((android.support.v4.view.ViewPager) Screens.view(bar, R.id.vp_bar_books)).getAdapter().getCount());
        assertEquals(asList("本周推荐：《长夜行》《长安旧梦》"),
                MainScreen.texts(bar, R.id.rv_bar_comments, R.id.tv_bar_posts_title));

        // Tapping the star follows the bar. The checks after the wait cover the Store's follower
        // map, the label and the fan count.
        Screens.view(bar, R.id.tv_bar_detail_star).performClick();
        MainScreen.until("the follow", () -> "粉丝 1".equals(text(bar, R.id.tv_bar_fans_count)));

        assertTrue(server.store().bar("100002").followers.containsKey(me.uid));
        assertEquals("已关注", text(bar, R.id.tv_bar_detail_star));
        assertEquals("粉丝 1", text(bar, R.id.tv_bar_fans_count));
    }

    @Test
    public void postTypeTabsAndTheMenusSignInAskTheServerAgain() {
        // Two posts in bar 110002, both by uid 102. Post 701 is then moved to me, so only 702
        // keeps the author that the owner tab filters by.
        post(701, 102, "110002", "读者的帖", 0);
        post(702, 102, "110002", "吧主的帖", 0);
        server.store().posts.get(701L).uid = me.uid;
        Activity bar = openBar("风起长安");
        // Newest first: 702 gets the later releaseTime because the post helper adds the id to a
        // fixed base time.
        assertEquals(asList("吧主的帖", "读者的帖"), MainScreen.texts(bar, R.id.rv_bar_comments, R.id.tv_bar_posts_title));

        android.view.ViewGroup tabs = Screens.view(bar, R.id.siv_bar_post_type);
        // The owner tab asks the server again with postType=2 rather than filtering the rows
        // already shown.
        tab(tabs, "吧主").performClick();
        MainScreen.until("the owner's posts", () -> MainScreen.texts(bar, R.id.rv_bar_comments, R.id.tv_bar_posts_title).size() == 1);

        assertTrue(server.lastReceived("posts/postsList").query.contains("postType=2"));
        assertEquals(asList("吧主的帖"), MainScreen.texts(bar, R.id.rv_bar_comments, R.id.tv_bar_posts_title));

        // The notification icon opens the menu that holds the sign-in, honor roll and about
        // entries.
        Screens.view(bar, R.id.fl_bar_notification).performClick();
        Screens.idle(500);
        Screens.view(bar, R.id.tv_bar_menu_sign).performClick();
        MainScreen.until("the sign-in", () -> ShadowToast.getTextOfLatestToast() != null);

        // A first sign-in reports a one-day streak in the toast, records me in the bar's signDays,
        // and changes the menu label.
        assertEquals("签到成功，已连续签到1天", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().bar("110002").signDays.containsKey(me.uid));
        assertEquals("已签到，连续签到1天", text(bar, R.id.tv_bar_menu_sign));
    }

    @Test
    public void theMenuOpensTheHonorRollAndAboutTheBar() {
        Activity bar = openBar("新书推荐");
        Screens.view(bar, R.id.fl_bar_notification).performClick();
        Screens.idle(500);
        Screens.view(bar, R.id.tv_bar_menu_honor).performClick();
        // Only the started intent is checked. It names the honor-roll class, carries the bar
        // number as num and carries type 0.
        Intent honor = Screens.nextStarted();
        assertEquals("com.weltevik.writing.ui.sort.FansSortListActivity", honor.getComponent().getClassName());
        assertEquals("100002", honor.getStringExtra("num"));
        assertEquals(0, honor.getIntExtra("type", -1));

        Screens.idle(600);
        Screens.view(bar, R.id.tv_bar_menu_about).performClick();
        // The about screen is opened for real, unlike the honor roll, so its fields can be read.
        Activity about = Screens.next();

        assertEquals(AboutBarActivity.class, about.getClass());
        assertEquals("新书推荐", text(about, R.id.tv_about_bar_name));
        assertEquals("帖子 1", text(about, R.id.tv_about_bar_posts_count));
        assertEquals("作品 2", text(about, R.id.tv_about_bar_books_count));
        assertEquals("每周推荐值得一读的新书。", text(about, R.id.tv_about_bar_brief));
    }

    @Test
    public void postShowsItsBodyAndAReplyToACommentReachesTheServer() {
        follow("100002");
        Store.Post p = server.store().posts.get(2L);
        p.image = "[\"" + server.baseUrl() + "files/cover-100101.png\"]";
        // One like and one comment, both by uid 101. They give the one liker row, the count "1"
        // and the single comment.
        like(p, 101);
        comment(5001, 2, 101, "写得好");
        Activity post = openPost("新书推荐", "本周推荐：《长夜行》《长安旧梦》");

        assertEquals("本周推荐：《长夜行》《长安旧梦》", text(post, R.id.tv_post_title));
        assertEquals("一本玄幻，一本历史，都是刚开始连载的新书。", text(post, R.id.tv_post_content));
        assertEquals("言吧官方", text(post, R.id.tv_post_user_nickname));
        assertEquals(1, ((RecyclerView) Screens.view(post, R.id.rv_post_detail_images)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) Screens.view(post, R.id.rv_bar_comment_goods)).getAdapter().getItemCount());
        assertEquals("1", text(post, R.id.tv_post_good_counts));
        assertEquals(asList("写得好"), MainScreen.texts(post, R.id.rv_bar_post_comments, R.id.tv_post_comment_content));

        // Tapping a comment turns the input into a reply to that comment's author, named in the
        // hint. The sent body then carries the comment's id 5001 as isReply.
        MainScreen.row(post, R.id.rv_bar_post_comments, "写得好").performClick();
        Screens.idle(500);
        EditText input = Screens.view(post, R.id.et_comment);
        assertEquals("回复@墨染青衣", input.getHint().toString());
        input.setText("同意");
        Screens.view(post, R.id.iv_comment_send).performClick();
        MainScreen.until("the reply", () -> MainScreen.texts(post, R.id.rv_bar_post_comments, R.id.tv_post_comment_content).size() == 2);

        // The body is parsed from the last request to the comments path of post 2.
        JsonObject sent = new com.google.gson.JsonParser().parse(server.lastReceived("posts/2/comments").body).getAsJsonObject();
        assertEquals(5001, sent.get("isReply").getAsLong());
        assertEquals(asList("写得好", "同意"), MainScreen.texts(post, R.id.rv_bar_post_comments, R.id.tv_post_comment_content));
        // The comment bar is hidden again once the reply is sent.
        assertEquals(View.GONE, Screens.view(post, R.id.comment_bar).getVisibility());
    }

    @Test
    public void commentsComeInPagesAndTheLandlordFilterStartsAgainWithHisOnly() {
        Store.Account other = server.store().register("13800000002", "secret2", "读者乙");
        // Twenty comments on post 2 with ids 6000 to 6019. Every fourth one (i = 0, 4, 8, 12, 16)
        // is by uid 1, the rest by the new reader, so the landlord filter later keeps five.
        for (int i = 0; i < 20; i++) comment(6000 + i, 2, i % 4 == 0 ? 1 : other.uid, "评论" + i);
        Activity post = openPost("新书推荐", "本周推荐：《长夜行》《长安旧梦》");
        RecyclerView rv = Screens.view(post, R.id.rv_bar_post_comments);
        // First page: 15 comments plus the footer.
        assertEquals(15 + 1, rv.getAdapter().getItemCount());

        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        MainScreen.until("the next page", () -> rv.getAdapter().getItemCount() > 16);
        // Comments page by offset, not page number: the second request starts at 15, and 20 plus
        // the footer is every comment.
        assertTrue(server.lastReceived("posts/postComment").query.contains("offset=15&limit=15"));
        assertEquals(20 + 1, rv.getAdapter().getItemCount());

        Screens.view(post, R.id.tv_post_only_ll).performClick();
        // The filter restarts at offset 0 with type=1 and replaces the list with the five comments
        // of uid 1, plus the footer.
        MainScreen.until("the landlord's comments", () -> rv.getAdapter().getItemCount() == 5 + 1);
        assertTrue(server.lastReceived("posts/postComment").query.contains("type=1&offset=0"));
        assertEquals(5 + 1, rv.getAdapter().getItemCount());
        // Scrolling back to the top makes the first rows laid-out children again before their
        // texts are read.
        rv.scrollToPosition(0);
        Screens.idle(300);
        assertEquals(asList("评论0", "评论4", "评论8"),
                MainScreen.texts(post, R.id.rv_bar_post_comments, R.id.tv_post_comment_content).subList(0, 3));

        // Tapping again goes back to type=0 from offset 0, which shows a fresh first page of 15.
        Screens.view(post, R.id.tv_post_only_ll).performClick();
        MainScreen.until("every comment", () -> rv.getAdapter().getItemCount() == 15 + 1);
        assertTrue(server.lastReceived("posts/postComment").query.contains("type=0&offset=0"));
    }

    @Test
    public void likeTurnsOffAPostLikedBeforeAndOnAgain() {
        // A like by me is stored before the post opens, so the icon starts selected.
        like(server.store().posts.get(2L), me.uid);
        Activity post = openPost("新书推荐", "本周推荐：《长夜行》《长安旧梦》");
        View icon = Screens.view(post, R.id.iv_post_good);
        assertTrue(icon.isSelected());

        Screens.view(post, R.id.ll_post_good).performClick();
        // The first tap sends toggleFavorite with type=0 and empties the post's likes in the
        // Store.
        MainScreen.until("the like taken back", () -> "0".equals(text(post, R.id.tv_post_good_counts)));
        assertTrue(server.lastReceived("posts/2/toggleFavorite").query.endsWith("type=0"));
        assertTrue(server.store().posts.get(2L).likes.isEmpty());
        assertFalse(icon.isSelected());
        assertEquals("0", text(post, R.id.tv_post_good_counts));

        Screens.idle(600);
        // The second tap must send type=1 and restore exactly one like.
        Screens.view(post, R.id.ll_post_good).performClick();
        MainScreen.until("the like", () -> "1".equals(text(post, R.id.tv_post_good_counts)));
        assertTrue(server.lastReceived("posts/2/toggleFavorite").query.endsWith("type=1"));
        assertEquals(1, server.store().posts.get(2L).likes.size());
        assertTrue(icon.isSelected());
        assertEquals("1", text(post, R.id.tv_post_good_counts));
    }

    @Test
    public void aLikeFromTheBarsListStaysWhenTheListIsDrawnAgain() {
        // The like is made from the bar's post list, and the adapter is then told its data
        // changed. A row looked up afresh must still be selected with count "1", so the liked
        // state has to come from the bound data, not only from the tapped view.
        Activity bar = openBar("新书推荐");
        RecyclerView rv = Screens.view(bar, R.id.rv_bar_comments);
        TextView good = row(rv, "本周推荐：《长夜行》《长安旧梦》").findViewById(R.id.tv_bar_post_good_count);
        good.performClick();
        MainScreen.until("the like", () -> good.isSelected());
        assertEquals("1", good.getText().toString());

        rv.getAdapter().notifyDataSetChanged();
        Screens.idle(100);
        TextView again = row(rv, "本周推荐：《长夜行》《长安旧梦》").findViewById(R.id.tv_bar_post_good_count);
        assertTrue(again.isSelected());
        assertEquals("1", again.getText().toString());
    }

    @Test
    public void commentingOutsideTheBarOffersToFollowItFirst() {
        // Bar 100002 is not followed here.
        Activity post = openPost("新书推荐", "本周推荐：《长夜行》《长安旧梦》");
        Screens.view(post, R.id.ll_post_comment).performClick();
        Screens.idle(500);
        ((EditText) Screens.view(post, R.id.et_comment)).setText("第一条");
        Screens.view(post, R.id.iv_comment_send).performClick();
        Screens.idle(500);

        // The send is held back: a dialog asks to follow first, and no comment request reaches the
        // server.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("关注本吧后才可以发表评论哦，是否关注？",
                ((TextView) ask.findViewById(R.id.tv_dialog_message)).getText().toString());
        assertNull(server.lastReceived("posts/2/comments"));
        // The dialog's left button follows the bar; the text is then set and sent again, and this
        // time it arrives.
        ask.findViewById(R.id.tv_button_left).performClick();
        MainScreen.until("the follow", () -> server.store().bar("100002").followers.containsKey(me.uid));

        ((EditText) Screens.view(post, R.id.et_comment)).setText("第一条");
        Screens.view(post, R.id.iv_comment_send).performClick();
        // More than one row means the new comment besides the load-more footer.
        MainScreen.until("the comment", () -> rowsOf(post, R.id.rv_bar_post_comments) > 1);
        assertEquals(asList("第一条"), MainScreen.texts(post, R.id.rv_bar_post_comments, R.id.tv_post_comment_content));
    }

    @Test
    public void ownPostIsDeletedFromItsMoreMenu() {
        // Post 703 belongs to me, so its more menu shows delete; the report test sees delete
        // hidden on another user's post.
        post(703, me.uid, "100002", "我的帖", 0);
        Activity post = openPost("新书推荐", "我的帖");
        Screens.view(post, R.id.iv_bar_post_detail_more).performClick();
        Screens.idle(300);
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, more.findViewById(R.id.tv_delete).getVisibility());
        more.findViewById(R.id.tv_delete).performClick();
        Screens.idle(300);
        // Confirming in the second dialog marks the post deleted in the Store, where it can still
        // be looked up, and finishes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_button_left).performClick();
        MainScreen.until("the deletion", post::isFinishing);

        assertTrue(server.store().posts.get(703L).deleted);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(post.isFinishing());
    }

    @Test
    public void reportNeedsAReasonAndThenReachesTheServer() {
        Activity post = openPost("新书推荐", "本周推荐：《长夜行》《长安旧梦》");
        Screens.view(post, R.id.iv_bar_post_detail_more).performClick();
        Screens.idle(300);
        Dialog more = ShadowDialog.getLatestDialog();
        // Post 2 is not mine, so delete is hidden.
        assertEquals(View.GONE, more.findViewById(R.id.tv_delete).getVisibility());
        more.findViewById(R.id.tv_report).performClick();
        Activity report = Screens.next();
        Screens.idle(500);

        // Committing without a reason only shows a toast and sends no report.
        Screens.view(report, R.id.tv_report_commit).performClick();
        Screens.idle(500);
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastReceived("user/report"));

        // Choosing "广告骚扰" with a remark; the stored report has type 3, the post id "2" as relation
        // text, and reason 2.
        MainScreen.row(report, R.id.rv_report, "广告骚扰").performClick();
        ((EditText) Screens.view(report, R.id.et_report_content)).setText("刷屏");
        Screens.idle(600);
        Screens.view(report, R.id.tv_report_commit).performClick();
        MainScreen.until("the report", report::isFinishing);

        JsonObject stored = server.store().reports.get(0);
        assertEquals(3, stored.get("type").getAsInt());
        assertEquals("2", stored.get("relation").getAsString());
        assertEquals(2, stored.get("reason").getAsInt());
        assertEquals("刷屏", stored.get("remarks").getAsString());
        assertTrue(report.isFinishing());
    }

    @Test
    public void aChapterPostOpensTheChapterInTheReader() {
        // Post 704 points at a chapter through bookNum and articleChapter. That shows the read
        // icon, and a tap on the content starts the reader with that chapter number.
        Store.Post p = post(704, 101, "110001", "第一章", 0);
        p.bookNum = "100101";
        p.articleChapter = firstChapter("100101");
        Activity post = openPost("墨染青衣", "第一章");
        assertEquals(View.VISIBLE, Screens.view(post, R.id.iv_post_read).getVisibility());

        Screens.view(post, R.id.tv_post_content).performClick();
        Intent read = Screens.nextStarted();

        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(p.articleChapter, read.getStringExtra("chapter_num"));
    }

    @Test
    public void aPublishedPostWithAFaceAndAPictureShowsInTheBar() throws Exception {
        follow("100002");
        Activity bar = openBar("新书推荐");
        // The floating button on a followed bar opens the publish screen.
        Screens.view(bar, R.id.fab_scroll).performClick();
        Activity publish = Screens.next();
        Screens.idle(500);
        assertEquals("发帖", text(publish, R.id.toolbar_title));

        ((EditText) Screens.view(publish, R.id.et_post_publish_title)).setText("新帖");
        EditText content = Screens.view(publish, R.id.et_post_publish_content);
        content.setText("大家好");
        // The cursor goes to the end, so the face lands after the text; the stored content must
        // start with the text followed by the face's bracketed code.
        content.setSelection(content.length());
        Screens.view(publish, R.id.iv_post_publish_face).performClick();
        Screens.idle(500);
        // A face tab is picked first. firstFace then skips grids that hold only the delete key.
        Screens.view(publish, R.id.tv_face_huaji).performClick();
        Screens.idle(500);
        firstFace(Screens.view(publish, R.id.vp_comment_face)).performClick();
        Screens.idle(300);

        // A picture is put in the gallery and the picker is launched from the started intent. The
        // picker's result is handed back to the publish screen by hand, since the test drives both
        // screens.
        Gallery.add(Screens.app(), "sea.png");
        Screens.view(publish, R.id.tv_post_publish_image).performClick();
        Screens.idle(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_from_album).performClick();
        Intent pick = Screens.nextStarted();
        Activity picker = Screens.launch(pick);
        RecyclerView pictures = Screens.view(picker, R.id.rv_image_list);
        MainScreen.until("the pictures", () -> pictures.getChildCount() > 0);
        pictures.getChildAt(0).performClick();
        Screens.idle(300);
        Screens.view(picker, R.id.tv_image_select_complete).performClick();
        shadowOf(publish).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.idle(300);
        assertEquals(1, ((RecyclerView) Screens.view(publish, R.id.rv_post_publish_images)).getAdapter().getItemCount());

        // Publishing uploads the picture to upload/image and stores a files/ URL in the post's
        // image field. It finishes the screen and lists the new post in the bar.
        shadowOf(publish).clickMenuItem(R.id.menu_publish);
        MainScreen.until("the new post in the bar", () -> rowsOf(bar, R.id.rv_bar_comments) > 2);

        Store.Post stored = server.store().posts.values().stream().filter(x -> "新帖".equals(x.title)).findFirst().get();
        assertTrue(stored.content.startsWith("大家好["));
        assertEquals("100002", stored.barNum);
        assertTrue(stored.image.contains("files/"));
        assertTrue(server.receivedPaths().contains("upload/image"));
        assertTrue(publish.isFinishing());
        // the pinned post stays first
        assertEquals(asList("本周推荐：《长夜行》《长安旧梦》", "新帖"),
                MainScreen.texts(bar, R.id.rv_bar_comments, R.id.tv_bar_posts_title));
    }

    @Test
    public void aPostWithoutTextIsNotSent() {
        Activity bar = openBar("新书推荐");
        Screens.view(bar, R.id.fab_scroll).performClick();
        Activity publish = Screens.next();
        ((EditText) Screens.view(publish, R.id.et_post_publish_title)).setText("只有标题");

        // A title without content is refused with a toast; no postPost request is made and the
        // screen stays open.
        shadowOf(publish).clickMenuItem(R.id.menu_publish);
        Screens.idle(1000);

        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastReceived("posts/postPost"));
        assertFalse(publish.isFinishing());
    }

    @Test
    public void noBarYetUrgesTheAuthorOnce() {
        // Removing bar 110002 leaves its author, uid 102, without a bar.
        server.store().bars.remove("110002");
        // The reader opens it, as NoneBarActivity.start does, for a book whose author has no bar
        // (ReadActivity.bar).
        Activity none = Screens.launch(new Intent(Screens.app(), NoneBarActivity.class).putExtra("uid", 102L));
        // The screen first asks user/isReply; the button still offers the urge after that answer.
        MainScreen.until("the check", () -> server.lastReceived("user/isReply") != null);
        assertEquals("催促作者开吧", text(none, R.id.tv_bar_none_expedite));

        Screens.view(none, R.id.tv_bar_none_expedite).performClick();
        MainScreen.until("the urge", () -> "催促成功啦".equals(text(none, R.id.tv_bar_none_expedite)));
        // The urge is recorded on me for uid 102. A second tap sends no further barApply, so
        // exactly one is received.
        assertTrue(me.urged.contains(102L));

        Screens.view(none, R.id.tv_bar_none_expedite).performClick();
        Screens.idle(1000);
        assertEquals(1, server.receivedPaths().stream().filter("user/barApply"::equals).count());
    }

    @Test
    public void myBarsFromTheMeTabOpenAFollowedBar() {
        follow("110001");
        // The me tab's bars entry lists the followed bar 110001; its row starts the bar screen
        // with that number as bar_num.
        Activity main = MainScreen.open();
        MainScreen.tab(main, R.id.tv_tab_me);
        Screens.view(main, R.id.ll_mine_bars).performClick();
        Activity bars = Screens.next();
        MainScreen.until("my bars", () -> rowsOf(bars, R.id.rv_mine_bars) > 0);

        assertEquals(asList("墨染青衣"), MainScreen.texts(bars, R.id.rv_mine_bars, R.id.tv_bar_name));
        MainScreen.row(bars, R.id.rv_mine_bars, "墨染青衣").performClick();
        Intent bar = Screens.nextStarted();
        assertEquals(BarDetailActivity.class.getName(), bar.getComponent().getClassName());
        assertEquals("110001", bar.getStringExtra("bar_num"));
    }

    @Test
    public void myPostsAndRepliesFromTheMeTabOpenTheirPosts() {
        // Post 705 by me in bar 100001 and reply 5002 on post 1. The reply row shows the title of
        // post 1.
        post(705, me.uid, "100001", "我发的帖", 0);
        comment(5002, 1, me.uid, "我的回复");
        Activity main = MainScreen.open();
        MainScreen.tab(main, R.id.tv_tab_me);
        Screens.view(main, R.id.ll_mine_posts).performClick();
        Activity mine = Screens.next();
        // More than one laid-out child means rows besides the footer alone.
        MainScreen.until("my posts", () -> listOf(mine, MyPostsPublishFragment.class).getChildCount() > 1);

        android.support.v4.view.ViewPager pages = Screens.view(mine, R.id.vp_mine_posts);
        // The published row is found while its page is current and clicked only at the end.
        View published = row(listOf(mine, MyPostsPublishFragment.class), "我发的帖");
        pages.setCurrentItem(1);
        MainScreen.until("my replies", () -> listOf(mine, MyPostsReplyFragment.class).getChildCount() > 1);
        View reply = row(listOf(mine, MyPostsReplyFragment.class), "我的回复");
        assertEquals("欢迎来到言吧广场", ((TextView) reply.findViewById(R.id.tv_reply_title)).getText().toString());

        reply.performClick();
        // A reply opens its own post, id 1; the published row opens 705.
        assertEquals(1L, Screens.nextStarted().getLongExtra("post_id", 0));
        Screens.idle(600);
        published.performClick();
        assertEquals(705L, Screens.nextStarted().getLongExtra("post_id", 0));
    }

    // ---- from the bars tab ----

    private Activity openOfficialBars() {
        // Opens the official list from the bars tab and waits until its first page has rows.
        Activity main = MainScreen.open();
        MainScreen.tab(main, R.id.tv_tab_comm);
        Screens.view(main, R.id.iv_bar_official).performClick();
        Activity list = Screens.next();
        RecyclerView rv = Screens.view(list, R.id.common_rv);
        MainScreen.until("the first page", () -> rv.getAdapter().getItemCount() > 0);
        return list;
    }

    private Activity openBar(String name) {
        // Only bars in the hot-bar list can be opened this way. The wait needs both the bar's name
        // and at least one row in its post list.
        Activity main = MainScreen.open();
        MainScreen.tab(main, R.id.tv_tab_comm);
        MainScreen.until("the hot bars", () -> rowsOf(main, R.id.rv_bar_hot_bar) > 0);
        MainScreen.row(main, R.id.rv_bar_hot_bar, name).performClick();
        Activity bar = Screens.next();
        MainScreen.until("the bar and its posts", () -> name.equals(text(bar, R.id.tv_bar_detail_name))
                && rowsOf(bar, R.id.rv_bar_comments) > 0);
        return bar;
    }

    private Activity openPost(String barName, String title) {
        Activity bar = openBar(barName);
        // The post must be a row laid out in the bar's list. The wait needs its title and at least
        // one comment-list row, which may be only the footer.
        MainScreen.row(bar, R.id.rv_bar_comments, title).performClick();
        Activity post = Screens.next();
        MainScreen.until("the post and its comments", () -> title.equals(text(post, R.id.tv_post_title))
                && rowsOf(post, R.id.rv_bar_post_comments) > 0);
        return post;
    }

    /** Rows in the list's adapter, the load-more footer included. */
    private static int rowsOf(Activity a, int listId) {
        RecyclerView list = Screens.view(a, listId);
        // A list without an adapter counts as 0, so a wait can poll before the list is set up.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) Screens.view(a, id)).getText().toString();
    }

    /** The list of the fragment of the type (the pages share one layout). */
    private static RecyclerView listOf(Activity a, Class<?> type) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) a)
                .getSupportFragmentManager().getFragments()) {
            // Returns the list of the first fragment of that type. That fragment's view must
            // already exist.
            if (type.isInstance(f)) return f.getView().findViewById(R.id.common_rv);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only laid-out children are searched, so a row scrolled out of view isn't found. Any
        // TextView in the row, however deeply nested, may match, and its whole text must equal the
        // given text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (tab((android.view.ViewGroup) list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The first face of the shown page of the face panel. */
    private static View firstFace(android.view.ViewGroup pager) {
        int current = ((android.support.v4.view.ViewPager) pager).getCurrentItem();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Every page child of the pager is searched, not only the current one; current is used
            // only in the failure message.
            RecyclerView grid = pager.getChildAt(i).findViewById(R.id.rv_comment_faces);
            // the recent page holds only the delete key
            if (grid != null && grid.getAdapter().getItemCount() > 1 && grid.getChildCount() > 0) return grid.getChildAt(0);
        }
        throw new AssertionError("no faces on page " + current);
    }

    /** The view in the group that shows the text. */
    private static View tab(android.view.ViewGroup group, String title) {
        // Searches depth-first; contentEquals compares the whole text, so a partial match does not
        // count. Returns null so that row can go on to its next child.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && title.contentEquals(((TextView) child).getText())) return child;
            if (child instanceof android.view.ViewGroup) {
                View found = tab((android.view.ViewGroup) child, title);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- what the server holds ----

    private void bar(String num, String title, int type, long owner) {
        Store.Bar b = new Store.Bar();
        b.barNum = num;
        b.title = title;
        b.type = type;
        b.uid = owner;
        // Stored under its number, replacing any bar already kept under that number.
        server.store().bars.put(num, b);
    }

    private void follow(String barNum) {
        // Writes both sides, the bar's followers and the account's bars, so a screen reading
        // either one sees the follow.
        server.store().bar(barNum).followers.put(me.uid, 1L);
        me.bars.put(barNum, 1L);
    }

    private Store.Post post(long id, long uid, String barNum, String title, int top) {
        Store.Post p = new Store.Post();
        p.id = id;
        p.uid = uid;
        p.barNum = barNum;
        p.title = title;
        p.content = title + "的内容";
        p.top = top;
        // Both times are a fixed base plus the id, so a higher id sorts as newer.
        p.releaseTime = p.lastReply = 1710000000L + id;
        server.store().posts.put(id, p);
        return p;
    }

    private void comment(long id, long postId, long uid, String text) {
        Store.Comment c = new Store.Comment();
        c.id = id;
        c.postId = postId;
        c.uid = uid;
        c.content = text;
        // The time is the base plus the id, so comments sort in id order.
        c.time = 1710000000L + id;
        server.store().comments.put(id, c);
    }

    private void like(Store.Post p, long uid) {
        Store.Like l = new Store.Like();
        // The id counts up from 9000 by the post's like count so far, so each like on a post gets
        // its own id.
        l.id = 9000 + p.likes.size();
        l.uid = uid;
        l.time = 1710000000L;
        p.likes.add(l);
    }

    private String firstChapter(String bookNum) {
        for (Store.Chapter c : server.store().chapters.values()) {
            // The first match found in the map's own iteration order, not necessarily chapter one
            // by number.
            if (bookNum.equals(c.bookNum()) && c.type() == 0) return c.num();
        }
        throw new AssertionError("no chapter of " + bookNum);
    }
}
