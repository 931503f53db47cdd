package com.pelvetec.lz.utils.state;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.ChildFunctionActivity;
import com.pelvetec.lz.main.activity.function.FunctionEditActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.ApplicationManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.FunctionSPHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

/**
 * 功能表：功能id（服务器菜单的 menuUrl）对应名称、图标和打开的页面
 */
public class FunctionUtil {

    /**
     * 打开一个功能的页面
     */
    private interface Opener {
        void open(Activity activity, Function function);
    }

    /**
     * 一个功能：名称、图标、页面（页面为空时提示暂未开放）
     */
    private static class Entry {
        final int name;
        final int icon;
        final Opener screen;

        Entry(int name, int icon, Opener screen) {
            this.name = name;
            this.icon = icon;
            this.screen = screen;
        }
    }

    private static final Map<Integer, Entry> FUNCTIONS = new LinkedHashMap<>();

    private static void add(int id, int name, int icon, Opener screen) {
        FUNCTIONS.put(id, new Entry(name, icon, screen));
    }

    /**
     * 不带参数直接打开的页面
     */
    private static Opener screen(Class<? extends Activity> activityClass) {
        return (activity, function) -> activity.startActivity(new Intent(activity, activityClass));
    }

    static {
        add(1001, R.string.function_dongtaiditu, R.mipmap.function_dongtaiditu, null);
        add(1002, R.string.function_renwu, R.mipmap.function_renwu, null);
        add(1003, R.string.function_yanghurenwu, R.mipmap.function_yanghurenwu, null);
        add(1004, R.string.function_daoludangan, R.mipmap.function_daoludangan, null);
        add(1005, R.string.function_xuexipeixun, R.mipmap.function_xuexipeixun, null);
        add(1006, R.string.function_gonggaotongzhi, R.mipmap.function_gonggaotongzhi, null);
        add(1007, R.string.function_daiban, R.mipmap.function_daiban, null);
        add(1008, R.string.function_baoxian, R.mipmap.function_baoxian, null);
        add(1009, R.string.function_tongjibaobiao, R.mipmap.function_tongjibaobiao, null);
        add(1010, R.string.function_shigonglukuang, R.mipmap.function_shigonglukuang, null);
        add(1011, R.string.function_zhuanjiazixun, R.mipmap.function_zhuanjiazixun, null);
        add(1012, R.string.function_nongcunkeyun, R.mipmap.function_nongcunkeyun, null);
        add(1013, R.string.function_nongcunwuliu, R.mipmap.function_nongcunwuliu, null);
        add(1014, R.string.function_gongluyizhan, R.mipmap.function_gongluyizhan, null);
        add(1015, R.string.function_jiaotongzhifa, R.mipmap.function_jiaotongzhifa, null);
        add(1016, R.string.function_xunjian, R.mipmap.function_xunjian, null);
        add(1017, R.string.function_shijianshangbao, R.mipmap.function_shijianshangbao, null);
        add(1018, R.string.function_zhuanguanyuanshangbao, R.mipmap.function_zhuanguanyuan, null);
        add(1019, R.string.function_gongzongshangbao, R.mipmap.function_gongzongshangbao, null);
        add(1020, R.string.function_weitijiao, R.mipmap.function_weitijiao, null);
        add(1021, R.string.function_yanhujilu, R.mipmap.function_yanhujilu, null);
        add(1022, R.string.function_wodeluxian, R.mipmap.function_wodeluxian, null);
        add(1023, R.string.function_xinxidiancaiji, R.mipmap.function_xinxidiancaiji, null);
        add(1024, R.string.function_qiaoliancaiji, R.mipmap.function_qiaoliancaiji, null);
        add(1025, R.string.function_bhcj, R.mipmap.function_bhcj, null);
        add(1026, R.string.function_handy_picture, R.mipmap.function_suishoupai, null);
        add(1027, R.string.function_task_list, R.mipmap.function_task_list, null);
        add(1028, R.string.function_assess, R.mipmap.function_assess, null);
        add(1029, R.string.function_evaluation_result, R.mipmap.function_evaluation_result, null);
        add(1030, R.string.function_active, R.mipmap.function_active, null);
        add(1031, R.string.function_app_use_notice, R.mipmap.function_app_use_notice, null);
        add(1032, R.string.function_teaching, R.mipmap.function_teaching, null);
        add(1033, R.string.function_mall, R.mipmap.mall, null);
        add(1034, R.string.function_work_moving, R.mipmap.function_work_moving, null);
        add(1035, R.string.function_read_car, R.mipmap.function_read_car, null);
        add(1036, R.string.function_zhihuigongdi, R.mipmap.function_zhihuigongdi, null);
        add(1037, R.string.function_bridge_monitor, R.mipmap.function_bridge_monitor, null);
        add(1038, R.string.function_bridge_tunnel_signin, R.mipmap.function_bridge_tunnel_signin, null);
        add(1039, R.string.function_bus_locate, R.mipmap.function_bus_locate, null);
        add(1040, R.string.function_red_black, R.mipmap.function_red_black, null);
        add(1041, R.string.function_highway_overview, R.mipmap.function_highway_overview, null);
        add(1042, R.string.function_highway_handy, R.mipmap.function_highway_handy, null);
        add(1043, R.string.function_county_access_state, R.mipmap.function_county_access_state, null);
        add(1044, R.string.function_disease_statistics, R.mipmap.function_disease_statistics, null);
        add(1045, R.string.function_manhole_cover_collect, R.mipmap.manhole_cover, null);
        add(1046, R.string.function_lmjk, R.mipmap.function_lmjk, null);
        add(1047, R.string.function_rcyhbb, R.mipmap.function_rcyhbb, null);
        add(1048, R.string.function_yjyh, R.mipmap.function_yjyh, null);
        add(1049, R.string.function_zfsb, R.mipmap.function_zfsb, null);
        add(1050, R.string.function_zfzp_sszp, R.mipmap.function_zfzp_sszp, null);
        add(1051, R.string.function_daily_inspect_lq, R.mipmap.function_daily_inspect_lq, null);
        add(1052, R.string.function_daily_inspect_ss, R.mipmap.function_daily_inspect_ss, null);
        add(1053, R.string.function_daily_inspect_sn, R.mipmap.function_daily_inspect_sn, null);
        add(1054, R.string.function_d_d_device, R.mipmap.function_d_d_device, null);
        add(1055, R.string.function_d_d_error, R.mipmap.function_d_d_error, null);
        add(1056, R.string.function_d_d_version, R.mipmap.function_d_d_version, null);
        add(1058, R.string.function_d_d_record, R.mipmap.function_d_d_record, null);
        add(1059, R.string.function_curing_mony_manager_manager, R.mipmap.function_curing_mony_manager_manager, null);
        add(1060, R.string.function_curing_mony_capital_flow, R.mipmap.function_curing_mony_capital_flow, null);
        add(1061, R.string.function_assets_record, R.mipmap.function_assets_record, null);
        add(1062, R.string.function_eps_manager_supplies, R.mipmap.function_eps_manager_supplies, null);
        add(1063, R.string.function_eps_manager_statistics, R.mipmap.function_eps_manager_statistics, null);
        add(1064, R.string.function_eps_manager_foreign_regist, R.mipmap.function_eps_manager_foreign_regist, null);
        add(1066, R.string.function_eps_manager_collect, R.mipmap.function_eps_manager_collect, null);
        add(1067, R.string.function_province_funds_wq, R.mipmap.function_province_funds_wq, null);
        add(1068, R.string.function_province_funds_hz, R.mipmap.function_province_funds_hz, null);
        add(1069, R.string.function_province_funds_af, R.mipmap.function_province_funds_af, null);
        add(1070, R.string.function_iot_law_e_i, R.mipmap.function_iot_law_e_i, null);
        add(1071, R.string.function_iot_driving_record, R.mipmap.function_iot_driving_record, null);
        add(1072, R.string.function_iot_disease_identify, R.mipmap.function_iot_disease_identify, null);
        add(1073, R.string.function_iot_alcohol_tester, R.mipmap.function_iot_alcohol_tester, null);
        add(1074, R.string.function_xypj_child_qyda, R.mipmap.function_xypj_child_qyda, null);
        add(1075, R.string.function_xypj_child_dtpj, R.mipmap.function_xypj_child_dtpj, null);
        add(1076, R.string.function_xypj_child_pmjg, R.mipmap.function_xypj_child_pmjg, null);
        add(1077, R.string.function_xypj_child_pdbz, R.mipmap.function_xypj_child_pdbz, null);
        add(1078, R.string.function_tzgl_child_rcyh, R.mipmap.function_tzgl_child_rcyh, null);
        add(1079, R.string.function_tzgl_child_qlyh, R.mipmap.function_tzgl_child_qlyh, null);
        add(1080, R.string.function_tzgl_child_lmyh, R.mipmap.function_tzgl_child_lmyh, null);
        add(1081, R.string.function_tzgl_child_afxm, R.mipmap.function_tzgl_child_afxm, null);
        add(1082, R.string.function_tzgl_child_yhgc, R.mipmap.function_tzgl_child_yhgc, null);
        add(1083, R.string.function_tzgl_child_xmtz, R.mipmap.function_tzgl_child_xmtz, null);
        add(1084, R.string.function_sg_xgzd, R.mipmap.function_sg_xgzd, null);
        add(1085, R.string.function_sg_on_road_c, R.mipmap.function_sg_on_road_c, null);
        add(1086, R.string.function_sg_limit_wh, R.mipmap.function_sg_limit_wh, null);
        add(1087, R.string.function_sg_bt_flood, R.mipmap.function_sg_bt_flood, null);
        add(1088, R.string.function_sg_wx, R.mipmap.function_sg_wx, null);
        add(1089, R.string.function_sg_wly, R.mipmap.function_sg_wly, null);
        add(1090, R.string.function_sg_mt, R.mipmap.function_sg_mt, null);
        add(1091, R.string.function_sg_jp, R.mipmap.function_sg_jp, null);
    }

    private final UserState userState;

    public FunctionUtil(UserState userState) {
        this.userState = userState;
    }

    public static int getFunctionId(String functionName) {
        for (Map.Entry<Integer, Entry> e : FUNCTIONS.entrySet()) {
            if (CommonUtils.getResString(e.getValue().name).equals(functionName)) {
                return e.getKey();
            }
        }
        return -1;
    }

    public static String getFunctionName(int functionId) {
        Entry entry = FUNCTIONS.get(functionId);
        return entry == null ? "" : CommonUtils.getResString(entry.name);
    }

    public static int getFunctionIcon(int functionId) {
        Entry entry = FUNCTIONS.get(functionId);
        return entry == null ? R.mipmap.function_more : entry.icon;
    }

    /**
     * 首页选中的功能：按保存的顺序，未保存过时取角色的默认功能；isEdit 为 false 时末尾加"更多"
     */
    public List<Function> getSelectFunction(boolean isEdit) {
        List<Function> all = userState.mainFuction();
        List<Function> select = new ArrayList<>();
        String codes = (String) FunctionSPHelper.getInstance().getData(FunctionSPHelper.SELECT_FNCTION, "");
        if (codes.isEmpty()) {
            select.addAll(all);
        } else {
            for (String code : codes.split(",")) {
                for (Function f : all) {
                    if (code.equals(f.getMenuUrl())) {
                        select.add(f);
                    }
                }
            }
        }
        if (!isEdit) {
            select.add(new Function(CommonUtils.getResString(select.size() < all.size() ? R.string.more : R.string.edit), R.mipmap.function_more));
        }
        return select;
    }

    /**
     * 角色可用但未选到首页的功能
     */
    public List<Function> getNotSelectFunction() {
        List<Function> notSelect = new ArrayList<>();
        List<Function> select = getSelectFunction(true);
        for (Function f : userState.getAllFunction()) {
            boolean selected = false;
            for (Function s : select) {
                selected |= s.getMenuUrl().equals(f.getMenuUrl());
            }
            if (!selected) {
                notSelect.add(f);
            }
        }
        return notSelect;
    }

    public void saveFunctionList(List<Function> functionList) {
        StringBuilder codes = new StringBuilder();
        for (Function f : functionList) {
            if (f.getMenuUrlId() > 0) {
                codes.append(codes.length() == 0 ? "" : ",").append(f.getMenuUrl());
            }
        }
        FunctionSPHelper.getInstance().saveData(FunctionSPHelper.SELECT_FNCTION, codes.toString());
    }

    /**
     * 给待办类功能加上角标数
     */
    public List<Function> addFunctionNum(List<Function> functionList) {
        int backlog = com.pelvetec.lz.utils.badge.BadgeManage.getInstance().getHomePageBadgeNum();
        for (Function f : functionList) {
            if (f.getMenuUrlId() == 1007) {
                f.setNum(backlog);
            }
        }
        return functionList;
    }

    public boolean isOpenFunction(int functionId) {
        for (Function f : userState.getAllFunction()) {
            if (f.getMenuUrlId() == functionId) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<Function> getSpecialTaskChild() {
        return new ArrayList<>();
    }

    public void functionOnClick(Activity activity, View view, int position, Function function) {
        String name = function.getMenuName();
        if (name.equals(CommonUtils.getResString(R.string.more)) || name.equals(CommonUtils.getResString(R.string.edit))) {
            FunctionEditActivity.startIntent(activity, name);
        } else if (!function.getChild().isEmpty()) {
            ChildFunctionActivity.startIntent(activity, function, function.getChild());
        } else {
            open(activity, function);
        }
    }

    public void childFunctionOnClick(Activity activity, View view, int position, Function function) {
        open(activity, function);
    }

    private void open(Activity activity, Function function) {
        Entry entry = FUNCTIONS.get(function.getMenuUrlId());
        if (entry == null || entry.screen == null) {
            ToastUtil.showInfo(activity, CommonUtils.getResString(R.string.function_not_open));
            return;
        }
        entry.screen.open(activity, function);
    }

    /*************************** 专家咨询（即时通讯） ***************************/

    public interface JchatLoginListener {
        void onSucceed();

        void onError(int code, String message);
    }

    public static void jchatLogin(Context context, String account, String password, boolean showError, final JchatLoginListener listener) {
        JMessageClient.login(account, password, new BasicCallback() {
            @Override
            public void gotResult(int code, String message) {
                if (code == 0) {
                    listener.onSucceed();
                } else {
                    if (showError) {
                        ToastUtil.showError(ApplicationManage.getApplicationContext(), message);
                    }
                    listener.onError(code, message);
                }
            }
        });
    }

    public static void jChatlogOut() {
        JMessageClient.logout();
    }

    public static void startChat(Activity context, boolean isExpert, String account, String password) {
        ToastUtil.showInfo(context, CommonUtils.getResString(R.string.function_not_open));
    }

    public static void startWeiChat(Activity context) {
        ToastUtil.showInfo(context, CommonUtils.getResString(R.string.function_not_open));
    }

    public static void startWeiChatVedioPhone(Activity context, String roleId, String roomId) {
        ToastUtil.showInfo(context, CommonUtils.getResString(R.string.function_not_open));
    }
}
