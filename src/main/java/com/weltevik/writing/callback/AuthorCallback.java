/*
 * Listener for an author page. Separate methods deliver banners, a new author interview, an
 * interview list and settled authors, plus follow-state updates tied to a given TextView and error
 * messages.
 */
package com.weltevik.writing.callback;

import android.widget.TextView;

import com.weltevik.writing.bean.resp.AuthorInterviewData;
import com.weltevik.writing.bean.resp.AuthorInterviewListData;
import com.weltevik.writing.bean.resp.BannerData;
import com.weltevik.writing.bean.resp.SimpleUserListData;

public interface AuthorCallback {

    interface Callback {

        void showBanners(BannerData banner);

        void showNewAuthor(AuthorInterviewData interview);

        void showInterview(AuthorInterviewListData interviewListData);

        void showSettledAuthors(SimpleUserListData users);

        void setFollowState(TextView tv, boolean followed);

        void showError(String msg);

    }

}
