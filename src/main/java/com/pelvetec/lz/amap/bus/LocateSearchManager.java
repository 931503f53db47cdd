/*
 * Requests keyword input tips for a city from the AMap search services and passes successful tip
 * lists to a listener the caller sets. Each call to request builds a fresh query and Inputtips
 * object and registers this instance as the callback. onGetInputtips then chooses between the
 * listener and an error toast based on the result code. release clears the context and the
 * listener.
 */
package com.pelvetec.lz.amap.bus;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.pelvetec.lz.R;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;

import java.util.List;

public class LocateSearchManager implements Inputtips.InputtipsListener {

    private Context context;

    private OnGetSearchResultLintener onGetSearchResultLintener;

    public LocateSearchManager(Context context) {
        this.context = context;
    }

    public void setOnGetSearchResultLintener(OnGetSearchResultLintener onGetSearchResultLintener) {
        this.onGetSearchResultLintener = onGetSearchResultLintener;
    }

    public void request(String keyword, String city) {
        InputtipsQuery inputquery = new InputtipsQuery(keyword, city);
        // A new Inputtips is made for every call, and each one reports back to this same instance
        // through onGetInputtips.
        Inputtips inputTips = new Inputtips(context, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        // Only CODE_AMAP_SUCCESS reaches the listener, so its rCode is always CODE_AMAP_SUCCESS. Any other code shows a
        // toast instead.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (onGetSearchResultLintener != null)
                onGetSearchResultLintener.onGetInputtips(tipList, rCode);
        } else {
            // The toast uses the application context rather than the stored one, so it does not
            // depend on the context that release sets to null.
            ToastUtil.showError(ApplicationManage.getApplicationContext(), CommonUtils.getResString(R.string.search_failed));
        }
    }

    public void release() {
        context = null;
        onGetSearchResultLintener = null;
    }


    public interface OnGetSearchResultLintener {

        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    EasySubscriber<String> requestSubscriber = new EasySubscriber<String>() {
        @Override
        public void onNext(String data) {
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
        }
    };
}
