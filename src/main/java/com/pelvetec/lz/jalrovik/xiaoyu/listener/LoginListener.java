package com.pelvetec.lz.jalrovik.xiaoyu.listener;

/**
 * Receives the single outcome of a login attempt.
 */
public interface LoginListener {

    /**
     * 登录成功
     */
    void onSuccess();

    /**
     * 登录失败
     *
     * @param error 错误信息
     */
    void onFailed(String error);

}
