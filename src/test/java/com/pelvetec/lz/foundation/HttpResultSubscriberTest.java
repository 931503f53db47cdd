/*
 * Checks how HttpResultSubscriber and HttpResultFlowableSubscriber sort each reply given to onNext
 * into onSucceed or error(), with Probe recording which was called and with what. With code 200
 * and data a reply succeeds; an upload reply needs only code 200. A bad code passes on the reply's
 * own message and code, missing data gives 请求数据异常 with the reply's code, and a null reply gives
 * code 10055. A 401 reply also clears the login and starts the main screen.
 */
package com.pelvetec.lz.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvetec.lz.AppTestBase;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.main.MainActivity;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultFlowableSubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.PageBean;
import com.pelvetec.lz.network.model.UploadHttpResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** How a reply is sorted into onSucceed or error() before any screen sees it. */
public class HttpResultSubscriberTest extends AppTestBase {

    /** Records what the subscriber handed on. */
    static class Probe<T> extends HttpResultSubscriber<T> {
        /**
         * Set only by onSucceed; stays null when the reply went to error.
         */
        T ok;
        /**
         * Set by error after the base class's own handling has run.
         */
        ExceptionHandle.ResponeThrowable err;

        @Override
        public void onSucceed(T t) {
            ok = t;
        }

        @Override
        public void error(ExceptionHandle.ResponeThrowable e) {
            // Calling the base first keeps its handling of the error in place while the probe
            // records it.
            super.error(e);
            err = e;
        }
    }

    /**
     * onNext is called directly with no stream, and the assertions right after rely on the sorting
     * having happened by the time send returns.
     */
    private static <T> Probe<T> send(T item) {
        Probe<T> probe = new Probe<>();
        probe.onNext(item);
        return probe;
    }

    private static void assertError(Probe<?> p, String message, int code) {
        assertNull(p.ok);
        assertNotNull(p.err);
        assertEquals(message, p.err.message);
        assertEquals(code, p.err.code);
    }

    @Test
    public void httpResultCodesAndData() {
        assertError(send(new HttpResult<>("账号不存在", 500, false, "x")), "账号不存在", 500);
        // Code 200 with null data is still an error; the error keeps code 200 with the fixed
        // message.
        assertError(send(new HttpResult<String>("", 200, false, null)), "请求数据异常", 200);
        // A null reply has no code of its own, so the error carries 10055 instead.
        assertError(send((HttpResult<String>) null), "请求数据异常", 10055);

        HttpResult<String> good = new HttpResult<>("", 200, false, "x");
        Probe<HttpResult<String>> p = send(good);
        assertSame(good, p.ok);
        assertNull(p.err);

        // an upload's reply may carry no data and still succeeds, but not when the code is bad
        UploadHttpResult<String> upload = new UploadHttpResult<>();
        upload.setCode(200);
        Probe<UploadHttpResult<String>> u = send(upload);
        assertSame(upload, u.ok);
        assertNull(u.err);
        UploadHttpResult<String> refused = new UploadHttpResult<>();
        refused.setCode(300);
        refused.setDesc("上传失败");
        assertError(send(refused), "上传失败", 300);
    }

    /** The Flowable subscriber sorts the same way: data is required except in an upload's reply. */
    @Test
    public void flowableSubscriberWantsDataExceptForAnUpload() {
        List<Object> ok = new ArrayList<>();
        List<ExceptionHandle.ResponeThrowable> err = new ArrayList<>();
        HttpResultFlowableSubscriber<HttpResult<String>> probe = new HttpResultFlowableSubscriber<HttpResult<String>>() {
            @Override
            public void onSucceed(HttpResult<String> t) {
                ok.add(t);
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable e) {
                err.add(e);
            }
        };
        // This subscriber's error does not call super, so only the sorting is observed. The same
        // subscriber then takes an upload reply, which succeeds, and err stays at one entry.
        probe.onNext(new HttpResult<String>("", 200, false, null));
        assertEquals(Arrays.asList(), ok);
        assertEquals("请求数据异常", err.get(0).message);
        UploadHttpResult<String> upload = new UploadHttpResult<>();
        upload.setCode(200);
        probe.onNext(upload);
        assertEquals(Arrays.asList(upload), ok);
        assertEquals(1, err.size());
    }

    @Test
    public void pageResultCodesAndData() {
        // Page replies follow the same rules with the PageBean as the data: a null one gives the
        // data error, and an empty one counts as data.
        assertError(send(new HttpPageResult<String>("无权限", 403, false, new PageBean<>())), "无权限", 403);
        assertError(send(new HttpPageResult<String>("", 200, false, null)), "请求数据异常", 200);
        HttpPageResult<String> good = new HttpPageResult<>("", 200, false, new PageBean<>());
        assertSame(good, send(good).ok);
    }

    @Test
    public void code401LogsOut() {
        login();
        assertNotNull(DemoCache.getSessionID());
        // Activities started earlier are cleared so the next one taken is the one the 401 starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        send(new HttpResult<String>("登录超时", 401, false, null));
        Intent main = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default here is true, so the assertion proves the intent carries APP_QUIT as false.
        assertFalse(main.getBooleanExtra("APP_QUIT", true));
        assertNull(DemoCache.getAccount());
    }
}
