/*
 * Contract for a role-specific home-screen function list; UserStateManage chooses the
 * implementation and hands it to FunctionUtil.
 */
package com.pelvetec.lz.utils.state;

import com.pelvetec.lz.model.homefragment.Function;

import java.util.List;

public interface UserState {

    /**
     * 返回首页要显示的功能列表
     */
    List<Function> mainFuction();

    /**
     * 返回总共功能数
     */
    int getAllFunctionSum();


    /**
     * 返回所有具体可用功能列表
     */
    List<Function> getAllFunction();
}
