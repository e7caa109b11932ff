/*
 * Checks the HTTP helper against the backend returned by Run.backend(). The first test makes a
 * blocking form post and parses the JSON answer into HomeInfoBean. The second makes a callback
 * call to an address with no listener and expects the failure callback. The third expects null
 * from fromJson for a non-JSON answer and null from the blocking call when no network is active.
 */
package com.example.kagebang_user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.example.kagebang_user.bean.HomeInfoBean;
import com.example.kagebang_user.okhttp.HttpUtils;
import com.example.lxtool.okhttp.BasePost;
import com.tsy.sdk.myokhttp.MyOkHttp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The library's HTTP calls reach the backend and their answers parse into the beans.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void postsFormAndParsesTheAnswer() {
        Run.backend();
        BasePost post = new BasePost();
        post.putParam("regionName", "上海市");
        // The blocking variant hands back the raw answer text, and fromJson then parses it; so the
        // region code and the two adverts come from the served JSON.
        String answer = HttpUtils.getBaseDataReturn("home/homeInfo", post);
        HomeInfoBean bean = HttpUtils.fromJson(answer, HomeInfoBean.class);
        assertEquals("310100", bean.getExtend().getData().getRegionCode());
        assertEquals(2, bean.getExtend().getData().getAdvertList().size());
    }

    @Test
    public void anUnreachableServerReachesTheCallersFailure() {
        Run.backend();
        // A one-element array lets the anonymous callback store its outcome where the test thread
        // can read it once Run.until sees it set.
        String[] failure = new String[1];
        String server = MyEntity.BASE_URL;
        // Port 1 on loopback has no listener here, so the connection is refused and the failure
        // path runs.
        MyEntity.BASE_URL = "http://127.0.0.1:1/api/";
        try {
            HttpUtils.getBaseDataReturn(RuntimeEnvironment.getApplication(), new MyOkHttp(), "home/homeInfo",
                    new ArrayList<>(), new HttpUtils.HttpResult() {
                        @Override
                        public void onSuccess(int code, String info) {
                            failure[0] = "success: " + info;
                        }

                        @Override
                        public void onFailure(int code, String error) {
                            failure[0] = "failure";
                        }
                    });
            Run.until(() -> failure[0] != null);
        } finally {
            // BASE_URL is static and shared, so it is restored even if the wait throws; otherwise
            // later tests would talk to the dead address.
            MyEntity.BASE_URL = server;
        }
        assertEquals("failure", failure[0]);
    }

    @Test
    public void offlineGivesNullAndAnUnreadableAnswerGivesNoBean() {
        Run.backend();
        // "<html>" is not JSON, so the parse yields null rather than throwing.
        assertNull(HttpUtils.fromJson("<html>", HomeInfoBean.class));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the helper treats the device as offline and returns null
        // without sending anything.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(HttpUtils.getBaseDataReturn("home/homeInfo", new BasePost()));
    }
}
