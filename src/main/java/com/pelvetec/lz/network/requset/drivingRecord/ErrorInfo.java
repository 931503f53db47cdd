/*
 * Maps the recorder server's numeric result codes to Chinese user-facing messages, each ending
 * with a colon.
 */
package com.pelvetec.lz.network.requset.drivingRecord;

public  class ErrorInfo {
    /**
     * Codes 1 to 21, 24 to 29, 32 and 34 have their own messages. Any other value, including 0,
     * 22, 23, 30 or a negative number, falls through to the generic 请求失败 (request failed). For
     * example, getError(30) returns 请求失败.
     */
    public static String getError(int result) {
        // Each case returns directly, so no case falls into the next and no break statements are
        // needed.
        switch (result) {
            case 1:
                return "用户名不存在:";
            case 2:
                return "密码错误:";
            case 3:
                return "用户已停用:";
            case 4:
                return "用户已过期:";
            case 5:
                return "会话不存在:";
            case 6:
                return "系统出现异常:";
            case 7:
                return "请求参数不正确:";
            case 8:
                return "没有车辆或者设备的操作权限:";
            case 9:
                return "开始时间不得大于结束时间:";
            case 10:
                return "查询时间超过范围:";
            case 11:
                return "录像下载任务已存在:";
            case 12:
                return "账号已存在:";
            case 13:
                return "无操作权限:";
            case 14:
                return "设备管理数目限制（已达到最大添加数目）:";
            case 15:
                return "设备已存在:";
            case 16:
                return "车辆已存在:";
            case 17:
                return "设备已被使用:";
            case 18:
                return "车辆不存在:";
            case 19:
                return "设备不存在:";
            case 20:
                return "设备不属于当前公司:";
            case 21:
                return "设备注册数目不匹配，请检查设备数目是否超过注册数目！:";
            case 24:
                return "网络连接异常:";
            case 25:
                return "规则名称已存在:";
            case 26:
                return "规则不存在:";
            case 27:
                return "信息不存在:";
            case 28:
                return "回话号已存在:";
            case 29:
                return "公司不存在:";
            case 32:
                return "设备不在线:";
            case 34:
                return "单点登录用户,已经登录:";
        }
        return "请求失败";
    }
}
