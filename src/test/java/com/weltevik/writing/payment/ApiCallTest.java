package com.weltevik.writing.payment;

import static org.junit.Assert.assertEquals;

import com.weltevik.writing.Screens;
import com.weltevik.writing.bean.req.UserInfoReq;
import com.weltevik.writing.bean.resp.UserInfoData;
import com.weltevik.writing.server.StandInServer;
import com.weltevik.writing.server.Store;
import com.weltevik.writing.user.UserInfoTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The cached terminal: the stored answer first, unless the call asks to skip it. */
@RunWith(RobolectricTestRunner.class)
public class ApiCallTest {

    private StandInServer server;
    private final List<String> names = new ArrayList<>();

    @Before
    public void setUp() {
        server = Screens.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private void profile(boolean skipCache) {
        // Cleared on each call, so the list holds only that call's deliveries.
        names.clear();
        new UserInfoTask(new UserInfoReq(0L)).requestCached("profile", skipCache)
                .subscribe(new ApiSubscriber<UserInfoData>() {
                    @Override
                    public void onSuccess(UserInfoData data) {
                        names.add(data.nickname);
                    }
                });
        Screens.idle(500);
    }

    @Test
    public void theStoredAnswerComesFirstUnlessSkipped() {
        Store.Account account = Screens.loggedIn(server);
        profile(false);
        // Nothing is stored yet, so the first call delivers just the server's answer.
        assertEquals(List.of("读者甲"), names);

        account.nickname = "读者乙";
        profile(false);
        // The old stored name comes first, then the server's new one.
        assertEquals(List.of("读者甲", "读者乙"), names);

        account.nickname = "读者丙";
        profile(true);
        // With skipCache set, only the fresh answer arrives, even though an answer is stored.
        assertEquals(List.of("读者丙"), names);
    }
}
