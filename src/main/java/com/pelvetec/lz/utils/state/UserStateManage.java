/*
 * Keeps one process-wide instance that maps the current user's role string to a UserState
 * implementation and wraps it in a FunctionUtil. init builds that instance lazily from DemoCache's
 * auth type. setState replaces it with one built for another role string.
 */
package com.pelvetec.lz.utils.state;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

public class UserStateManage {
    /**
     * Resolved from a string resource each time an instance is built. The role string passed to
     * the constructor is compared against it.
     */
    private String ZHUAN_GUAN_YUAN= CommonUtils.getResString(R.string.zgy);

    private String state;
    private UserState userState;
    private FunctionUtil functionUtil;

    public UserStateManage(String state) {
        this.state = state;
        // This is an exact, case-sensitive match. Any other value, including null, selects
        // OtherStateImp.
        if (ZHUAN_GUAN_YUAN.equals(state)){
            userState = new ZhuanGuanYuanStateImp();
        }else{
            userState = new OtherStateImp();
        }
        functionUtil = new FunctionUtil(userState);
    }

    /**
     * volatile so that the double-checked lock in init publishes a fully constructed instance to
     * other threads.
     */
    private volatile static UserStateManage instance;

    public static UserStateManage init() {
        if (instance == null) {
            synchronized (UserStateManage.class) {
                if (instance == null) {
                    instance = new UserStateManage(DemoCache.getStringByUserAuthType(DemoCache.getUserAuthType()));
                }
            }
        }
        return instance;
    }

    public String getState() {
        return state;
    }

    /**
     * Builds a replacement instance. Callers still holding the old instance or its FunctionUtil
     * keep the previous role's functions.
     */
    public void setState(String state) {
        this.state = state;
        instance = new UserStateManage(state);
    }

    public FunctionUtil getFunctionUtil() {
        return functionUtil;
    }
}
