/*
 * Per-user preferences singleton that stores the list of curing money in and out types as JSON and
 * filters it by direction. The types are saved with saveOutEnterType, read back with
 * getOutEnterType and split with getOutOrEnterType.
 */
package com.pelvetec.lz.utils.preferencesUtil;

import android.content.Context;
import android.text.TextUtils;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.curingMoney.CuringMoneyTypeBean;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class CuringMoneySPHelper extends BasePreferences {

    private static final String FILE_NAME = "curingMoney";

    private static volatile CuringMoneySPHelper instance;

    private CuringMoneySPHelper(Context context) {
        initSP(context);
    }

    public static CuringMoneySPHelper getInstance() {
        if (instance == null) {
            synchronized (CuringMoneySPHelper.class) {
                if (instance == null) {
                    instance = new CuringMoneySPHelper(ApplicationManage.getApplicationContext());
                    SharedPreferencesHelper.getInstance().addPH(instance);
                }
            }
        }
        return instance;
    }

    @Override
    public void initSP(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME + DemoCache.getUserid(), Context.MODE_PRIVATE);
    }

    @Override
    public void close() {
        super.close();
        if (instance != null) {
            instance = null;
        }
    }

    public static final String CURING_MONEY_OUT_ENTER_TYPE = "CURING_MONEY_OUT_ENTER_TYPE";

    public void saveOutEnterType(List<CuringMoneyTypeBean> beans) {
        String json = GsonUtil.GsonString(beans);
        // Null or empty JSON is not written, so the earlier stored list stays.
        if (!TextUtils.isEmpty(json))
            saveData(CURING_MONEY_OUT_ENTER_TYPE, json);
    }

    public List<CuringMoneyTypeBean> getOutEnterType() {
        String json = (String) getData(CURING_MONEY_OUT_ENTER_TYPE, "");
        return GsonUtil.jsonToList(json, CuringMoneyTypeBean.class);
    }

    /**
     * Keeps beans of type 2 when isOutOrEnter is true and type 1 otherwise; any other type is
     * dropped. E.g. types [1, 2, 2, 3] with true give the two type-2 beans, and with false the
     * single type-1 bean. Order is kept and the input list is not changed.
     */
    public List<CuringMoneyTypeBean> getOutOrEnterType(List<CuringMoneyTypeBean> beans, boolean isOutOrEnter) {
        List<CuringMoneyTypeBean> list = new ArrayList<>();
        for (CuringMoneyTypeBean bean : beans) {
            if (bean.getType() == (isOutOrEnter ? 2 : 1))
                list.add(bean);
        }
        return list;
    }
}
