/* Stand-in for Alibaba's Sophix hot-patch SDK (com.taobao.sophix): there is no patch service to ask, so no patch is ever loaded. */
package com.taobao.sophix;

import android.util.Log;

public class SophixManager {

    private static final SophixManager instance = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return instance;
    }

    /** Asks for a newer patch; the answer here is always "none". */
    public void queryAndLoadNewPatch() {
        Log.i("Sophix", "no patch service; nothing to load");
    }
}
