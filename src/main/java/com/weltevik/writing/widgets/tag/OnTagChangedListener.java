/*
 * Callbacks fired by tag groups and tag views when a tag is added, removed or tapped.
 */
package com.weltevik.writing.widgets.tag;

public abstract class OnTagChangedListener {
    public abstract void onTagAdded(Tag tag);
    public abstract void onTagRemoved(Tag tag);
    public abstract void onTagClicked(Tag tag);

}
