package com.weltevik.writing.widgets.gift;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Queues gift messages and plays them on the given slots, one message per free slot. A message
 * of the gift a slot already shows is added to that slot's count.
 */
public class GiftAnimator {
    private final List<GiftFrameLayout> layouts = new ArrayList<>();
    private final LinkedList<GiftMessage> pending = new LinkedList<>();

    /**
     * One slot (phones).
     */
    public void setGiftLayout(GiftFrameLayout layout) {
        setLayouts(Arrays.asList(layout));
    }

    /**
     * Three slots (tablets).
     */
    public void setGiftLayouts(GiftFrameLayout layout1, GiftFrameLayout layout2, GiftFrameLayout layout3) {
        setLayouts(Arrays.asList(layout1, layout2, layout3));
    }

    private void setLayouts(List<GiftFrameLayout> list) {
        // A slot left out stops; its message is not played again.
        for (GiftFrameLayout layout : layouts) {
            if (!list.contains(layout)) {
                layout.stop();
            }
        }
        layouts.clear();
        layouts.addAll(list);
        playPending();
    }

    public void addGift(GiftMessage message) {
        for (GiftFrameLayout layout : layouts) {
            if (layout.canAdd(message)) {
                layout.addCount(message.count);
                return;
            }
        }
        // Waiting counts of the same gift become one message.
        if (!pending.isEmpty() && pending.getLast().isSameGift(message)) {
            pending.getLast().count += message.count;
        } else {
            pending.add(message);
        }
        playPending();
    }

    /**
     * Drops the waiting messages and stops every slot.
     */
    public void clear() {
        pending.clear();
        for (GiftFrameLayout layout : layouts) {
            layout.stop();
        }
    }

    /**
     * Called by a slot when its message has faded out.
     */
    void onLayoutFree(GiftFrameLayout layout) {
        if (layouts.contains(layout)) {
            playPending();
        }
    }

    private void playPending() {
        for (GiftFrameLayout layout : layouts) {
            if (pending.isEmpty()) {
                return;
            }
            if (layout.isIdle()) {
                layout.play(pending.poll(), this);
            }
        }
    }
}
