package com.weltevik.writing.data;

import com.weltevik.writing.event.message.ClearEvent;
import com.weltevik.writing.event.message.FlagEvent;
import com.weltevik.writing.event.message.KeyTextEvent;
import com.weltevik.writing.event.message.MessageEvent;
import com.weltevik.writing.event.message.NameEvent;
import com.weltevik.writing.event.message.NamedCount;
import com.weltevik.writing.event.message.RefreshEvent;
import com.weltevik.writing.event.message.ReloadEvent;
import com.weltevik.writing.event.message.TextEvent;
import com.weltevik.writing.event.message.TitleEvent;
import com.weltevik.writing.event.message.ToggleEvent;
import com.weltevik.writing.event.message.TripleStringEvent;
import com.weltevik.writing.event.message.UpdateEvent;

import org.greenrobot.eventbus.c;

// Static shortcuts to the shared event bus instance.
public class EventBusHelper {

    /**
     * Pair each register with an unregister of the same object.
     */
    public static void register(Object subscriber) {
        c.a().a(subscriber);
    }

    public static void unregister(Object subscriber) {
        c.a().b(subscriber);
    }

    /**
     * Every helper below funnels through post, so all events take the same route.
     */
    public static void post(Object event) {
        c.a().c(event);
    }

    /**
     * The three strings travel together in one TripleStringEvent.
     */
    public static void postTriple(String text0, String text1, String text2) {
        post(new TripleStringEvent(text0, text1, text2));
    }

    public static void postText(String text) {
        post(new TextEvent(text));
    }

    /**
     * The text and the count travel together in one NamedCount event.
     */
    public static void postTextWithCount(String text, int count) {
        post(new NamedCount(text, count));
    }

    public static void postTitle(String title) {
        post(new TitleEvent(title));
    }

    public static void postFlag(boolean flag) {
        post(new FlagEvent(flag));
    }

    /**
     * UpdateEvent, RefreshEvent, ReloadEvent and ClearEvent carry no data, so subscribers can only
     * react to the type.
     */
    public static void postUpdate() {
        post(new UpdateEvent());
    }

    public static void postRefresh() {
        post(new RefreshEvent());
    }

    public static void postKey(String key) {
        post(new KeyTextEvent(key));
    }

    public static void postReload() {
        post(new ReloadEvent());
    }

    public static void postClear() {
        post(new ClearEvent());
    }

    /**
     * The boolean travels in a ToggleEvent, a different class from FlagEvent.
     */
    public static void postToggle(boolean toggle) {
        post(new ToggleEvent(toggle));
    }

    public static void postName(String name) {
        post(new NameEvent(name));
    }

    /**
     * postText and postMessage both send a single string, but wrap it in different event classes.
     */
    public static void postMessage(String message) {
        post(new MessageEvent(message));
    }
}
