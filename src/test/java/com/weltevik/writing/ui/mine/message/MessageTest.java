/*
 * Seeds the server's store with activity on the logged-in user, then follows it through the "me"
 * tab badge, the message screen's per-kind counts and each list. The first test expects one reply,
 * one like and one new fan, so the badge reads 3 and each kind reads 1; reading the lists and
 * showing the tab again clears the badge. The second test answers a comment from the replies list:
 * it launches the edit screen from the captured intent, publishes, feeds the edit screen's result
 * back to the replies screen and checks the stored answer.
 */
package com.weltevik.writing.ui.mine.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevik.writing.R;
import com.weltevik.writing.Screens;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.ui.common.CommonEditActivity;
import com.weltevik.writing.ui.mine.MeTab;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private StandInServer server;
    private Store.Account me;

    @Before
    public void setUp() {
        server = Screens.server();
        me = Screens.loggedIn(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void messagesCountWhatIsNewAndReadingThemClearsTheBadge() {
        // One item of each kind is seeded: a new follower, a comment by that follower on my post,
        // and a like by them on the same post.
        Store s = server.store();
        Store.Account fan = s.register("13800000002", "secret2", "读者丙");
        fan.follows.put(me.uid, s.now());
        Store.Post post = new Store.Post();
        post.id = 900001;
        post.uid = me.uid;
        post.title = "我的帖子";
        post.content = "我的帖子";
        post.releaseTime = s.now();
        s.posts.put(post.id, post);
        Store.Comment comment = new Store.Comment();
        comment.id = 900002;
        comment.postId = post.id;
        comment.uid = fan.uid;
        comment.content = "写得真好";
        comment.time = s.now();
        s.comments.put(comment.id, comment);
        Store.Like like = new Store.Like();
        like.id = 900003;
        like.uid = fan.uid;
        like.time = s.now();
        post.likes.add(like);

        Activity main = MeTab.open();
        TextView badge = Screens.view(main, R.id.tv_message_count);
        // The badge sums the three kinds: 1 fan, 1 reply and 1 like make 3.
        MeTab.untilText(main, R.id.tv_message_count, "3");
        assertEquals(View.VISIBLE, badge.getVisibility());

        Activity messages = MeTab.tap(main, R.id.fl_mine_notification);
        assertEquals(MessageActivity.class, messages.getClass());
        MeTab.untilText(messages, R.id.tv_msg_reply, "回复我的（1）");
        MeTab.untilText(messages, R.id.tv_msg_like, "赞我的（1）");
        MeTab.untilText(messages, R.id.tv_msg_fans, "新粉丝（1）");

        // Each list is opened from the message screen, which stays open underneath, so all three
        // taps use the same messages activity.
        Activity replies = MeTab.tap(messages, R.id.tv_msg_reply);
        MeTab.until("the reply", () -> MeTab.shows(replies.getWindow().getDecorView(), "写得真好"));
        Activity likes = MeTab.tap(messages, R.id.tv_msg_like);
        MeTab.until("the like", () -> MeTab.shows(likes.getWindow().getDecorView(), "读者丙"));
        Activity fans = MeTab.tap(messages, R.id.tv_msg_fans);
        MeTab.until("the fan", () -> MeTab.shows(fans.getWindow().getDecorView(), "读者丙"));

        // back on the "me" tab, showing it again asks for the count anew
        MeTab.click(Screens.view(main, R.id.tv_tab_home));
        MeTab.click(Screens.view(main, R.id.tv_tab_me));
        MeTab.until("the badge to clear", () -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void aReplyWrittenFromTheRepliesListAnswersTheComment() {
        Store s = server.store();
        Store.Account reader = s.register("13800000002", "secret2", "读者丙");
        Store.Post post = new Store.Post();
        post.id = 900001;
        post.uid = me.uid;
        post.content = "我的帖子";
        s.posts.put(post.id, post);
        Store.Comment comment = new Store.Comment();
        comment.id = 900002;
        comment.postId = post.id;
        comment.uid = reader.uid;
        comment.content = "写得真好";
        comment.time = s.now();
        s.comments.put(comment.id, comment);

        Activity messages = MeTab.tap(MeTab.open(), R.id.fl_mine_notification);
        Activity replies = MeTab.tap(messages, R.id.tv_msg_reply);
        MeTab.until("the reply", () -> MeTab.shows(replies.getWindow().getDecorView(), "写得真好"));
        MeTab.click(replies.findViewById(R.id.tv_comment_reply));
        // The tapped reply starts the edit screen by intent; the test launches that intent itself
        // and keeps it to answer later.
        Intent asked = Screens.nextStarted();
        Activity edit = Screens.launch(asked);
        assertEquals(CommonEditActivity.class, edit.getClass());
        ((EditText) Screens.view(edit, R.id.et_write_other_edit)).setText("谢谢支持");
        // Publishing must finish the edit screen with a result for the replies screen.
        shadowOf(edit).clickMenuItem(R.id.menu_publish);
        assertTrue(edit.isFinishing());

        // The edit screen's result code and intent are handed to the replies screen as the answer
        // to the captured request, which sends the reply.
        shadowOf(replies).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        MeTab.until("the answer", () -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        Store.Comment answer = null;
        for (Store.Comment c : s.comments.values()) {
            if (c.uid == me.uid) answer = c;
        }
        assertEquals("谢谢支持", answer.content);
        assertEquals(comment.id, answer.replyTo);
        assertEquals(post.id, answer.postId);
    }
}
