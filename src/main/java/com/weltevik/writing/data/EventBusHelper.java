/*
 * Each post helper wraps its arguments in one event class and passes it to post, so callers never
 * build events themselves. A subscriber must register before an event is posted to receive it and
 * should unregister when done. Plain post does not replay an event to subscribers that register
 * later.
 */
package com.weltevik.writing.data;

import com.weltevik.writing.event.message.AddVolumeEvent;
import com.weltevik.writing.event.message.ChapterReleaseEvent;
import com.weltevik.writing.event.message.CommentListRefreshEvent;
import com.weltevik.writing.event.message.FlagHolderE;
import com.weltevik.writing.event.message.KeyTextEvent;
import com.weltevik.writing.event.message.NameEvent;
import com.weltevik.writing.event.message.NamedCount;
import com.weltevik.writing.event.message.ReloadEvent;
import com.weltevik.writing.event.message.ShelfStateEvent;
import com.weltevik.writing.event.message.ShelfUpdateEvent;
import com.weltevik.writing.event.message.TextHolderB;
import com.weltevik.writing.event.message.TripleStringEvent;
import com.weltevik.writing.event.message.UpdateUserInfoEvent;

import org.greenrobot.eventbus.EventBus;

// Static shortcuts to the shared event bus instance.
public class EventBusHelper {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    /**
     * Unregistering an object that was never registered only logs a warning in EventBus; it does
     * not throw.
     */
    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    /**
     * Delivery follows each subscriber's thread mode; in the default POSTING mode, handlers run on
     * the caller's thread before post returns.
     */
    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postTriple(String text0, String text1, String text2) {
        post(new TripleStringEvent(text0, text1, text2));
    }

    /**
     * Despite the method name, the text travels as an AddVolumeEvent, so only subscribers to that
     * type receive it.
     */
    public static void postText(String text) {
        post(new AddVolumeEvent(text));
    }

    public static void postTextWithCount(String text, int count) {
        post(new NamedCount(text, count));
    }

    public static void postTitle(String title) {
        post(new TextHolderB(title));
    }

    public static void postFlag(boolean flag) {
        post(new FlagHolderE(flag));
    }

    /**
     * UpdateUserInfoEvent, CommentListRefreshEvent, ReloadEvent and ShelfUpdateEvent carry no
     * data, so subscribers can only react to the type.
     */
    public static void postUpdate() {
        post(new UpdateUserInfoEvent());
    }

    public static void postRefresh() {
        post(new CommentListRefreshEvent());
    }

    public static void postKey(String key) {
        post(new KeyTextEvent(key));
    }

    public static void postReload() {
        post(new ReloadEvent());
    }

    /**
     * Posts a data-free ShelfUpdateEvent rather than a clear command; any clearing is up to the
     * subscribers.
     */
    public static void postClear() {
        post(new ShelfUpdateEvent());
    }

    /**
     * The boolean travels in a ShelfStateEvent, a different class from FlagHolderE.
     */
    public static void postToggle(boolean toggle) {
        post(new ShelfStateEvent(toggle));
    }

    public static void postName(String name) {
        post(new NameEvent(name));
    }

    /**
     * The message is wrapped in a ChapterReleaseEvent.
     */
    public static void postMessage(String message) {
        post(new ChapterReleaseEvent(message));
    }
}
