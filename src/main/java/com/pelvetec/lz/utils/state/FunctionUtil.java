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
        add(1001, R.string.function_dongtaiditu, R.mipmap.function_dongtaiditu, screen(com.pelvetec.lz.main.activity.areamap.AreaMapActivity.class));
        add(1002, R.string.function_renwu, R.mipmap.function_renwu, screen(com.pelvetec.lz.main.activity.approve.publicevent.EventPublicApproveActivity.class));
        add(1003, R.string.function_yanghurenwu, R.mipmap.function_yanghurenwu, screen(com.pelvetec.lz.main.activity.approve.publicevent.EventPublicApproveActivity.class));
        add(1004, R.string.function_daoludangan, R.mipmap.function_daoludangan, screen(com.pelvetec.lz.main.activity.roadinfo.RoadInfoListActivity.class));
        add(1005, R.string.function_xuexipeixun, R.mipmap.function_xuexipeixun, (activity, function) -> com.pelvetec.lz.main.activity.study.StudyActivity.start(activity));
        add(1006, R.string.function_gonggaotongzhi, R.mipmap.function_gonggaotongzhi, screen(com.pelvetec.lz.main.activity.notice.NoticeNewActivity.class));
        add(1007, R.string.function_daiban, R.mipmap.function_daiban, screen(com.pelvetec.lz.main.activity.approve.event.EventApproveActivity.class));
        add(1008, R.string.function_baoxian, R.mipmap.function_baoxian, screen(com.pelvetec.lz.main.activity.insurance.InsuranceRecordActivity.class));
        add(1009, R.string.function_tongjibaobiao, R.mipmap.function_tongjibaobiao, (activity, function) -> {
            if (com.pelvetec.lz.DemoCache.isZGY()) {
                com.pelvetec.lz.main.activity.statistical.StatisticsNewActivity.start(activity);
            } else {
                com.pelvetec.lz.main.activity.statistical.StatisticalFromLZBActivity.startIntent(activity, function.getMenuName());
            }
        });
        add(1010, R.string.function_shigonglukuang, R.mipmap.function_shigonglukuang, (activity, function) -> ChildFunctionActivity.startIntent(activity, function, new ArrayList<>(java.util.Arrays.asList(new Function(10101), new Function(10102), new Function(10103)))));
        add(10101, R.string.construction_project_under, R.mipmap.function_shigonglukuang, (activity, function) -> com.pelvetec.lz.main.activity.construct.under.UnderConstuctListActivity.startIntent(activity, function.getMenuUrlId()));
        add(10102, R.string.construction_project_hidden, R.mipmap.function_shigonglukuang, (activity, function) -> com.pelvetec.lz.main.activity.construct.hidden.ConstuctHiddenListActivity.startIntent(activity, function.getMenuUrlId()));
        add(10103, R.string.construction_project_curing, R.mipmap.function_shigonglukuang, (activity, function) -> com.pelvetec.lz.main.activity.construct.curing.ConstuctCuringListActivity.startIntent(activity, function.getMenuUrlId()));
        add(1011, R.string.function_zhuanjiazixun, R.mipmap.function_zhuanjiazixun, (activity, function) -> jchatLogin(activity,
                com.pelvetec.lz.config.preference.Preferences.getUserAccount(), com.pelvetec.lz.config.preference.Preferences.getUserToken(), true, new JchatLoginListener() {
                    @Override
                    public void onSucceed() {
                        startChat(activity, false, com.pelvetec.lz.config.preference.Preferences.getUserAccount(), com.pelvetec.lz.config.preference.Preferences.getUserToken());
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.showError(ApplicationManage.getApplicationContext(), CommonUtils.getResString(R.string.expert_consultation_login_failed_please_try_again));
                    }
                }));
        add(1012, R.string.function_nongcunkeyun, R.mipmap.function_nongcunkeyun, screen(com.pelvetec.lz.main.activity.passenger.RuralPassengerTransportActivity.class));
        add(1013, R.string.function_nongcunwuliu, R.mipmap.function_nongcunwuliu, screen(com.pelvetec.lz.main.activity.infocollect.logistics.LogisticsItemActivity.class));
        add(1014, R.string.function_gongluyizhan, R.mipmap.function_gongluyizhan, null);
        add(1015, R.string.function_jiaotongzhifa, R.mipmap.function_jiaotongzhifa, (activity, function) -> ChildFunctionActivity.startIntent(activity, function, new ArrayList<>(java.util.Arrays.asList(new Function(1050), new Function(101501), new Function(101502)))));
        add(101501, R.string.function_capture_statistic, R.mipmap.function_zfzp_sszp, screen(com.pelvetec.lz.main.activity.holdLawCapture.statistic.CaptureStatisticActivity.class));
        add(101502, R.string.function_black_white, R.mipmap.function_jiaotongzhifa, screen(com.pelvetec.lz.main.activity.holdLawCapture.blackWhite.BlackWhiteActivity.class));
        add(1016, R.string.function_xunjian, R.mipmap.function_xunjian, screen(com.pelvetec.lz.main.activity.patrol.PatrolRecordActivity.class));
        add(1092, R.string.function_light_patrol, R.mipmap.function_xunjian, screen(com.pelvetec.lz.main.activity.lightPatrol.LightPatrolRecordActivity.class));
        add(1093, R.string.function_road_net_map, R.mipmap.function_dongtaiditu, screen(com.pelvetec.lz.main.activity.lightPatrol.LightLineMapActivity.class));
        add(1094, R.string.function_patrol_status_form, R.mipmap.function_yanhujilu, screen(com.pelvetec.lz.main.activity.patrolStatusForm.PatrolStatusFormActivity.class));
        add(1017, R.string.function_shijianshangbao, R.mipmap.function_shijianshangbao, (activity, function) -> com.pelvetec.lz.main.activity.approve.EventUploadListActivity.startIntent(activity, function.getMenuUrlId()));
        add(1018, R.string.function_zhuanguanyuanshangbao, R.mipmap.function_zhuanguanyuan, screen(com.pelvetec.lz.main.activity.approve.event.EventApproveActivity.class));
        add(1019, R.string.function_gongzongshangbao, R.mipmap.function_gongzongshangbao, screen(com.pelvetec.lz.main.activity.approve.publicevent.EventPublicApproveActivity.class));
        add(1020, R.string.function_weitijiao, R.mipmap.function_weitijiao, screen(com.pelvetec.lz.main.activity.nosubmit.NoSubmitActivity.class));
        add(1021, R.string.function_yanhujilu, R.mipmap.function_yanhujilu, screen(com.pelvetec.lz.main.activity.maintain.MaintainRecordActivity.class));
        add(1022, R.string.function_wodeluxian, R.mipmap.function_wodeluxian, screen(com.pelvetec.lz.main.activity.roadinfo.MyRoadInfoListActivity.class));
        add(1023, R.string.function_xinxidiancaiji, R.mipmap.function_xinxidiancaiji, screen(com.pelvetec.lz.main.activity.infocollect.InfoCollectionActivity.class));
        add(1024, R.string.function_qiaoliancaiji, R.mipmap.function_qiaoliancaiji, screen(com.pelvetec.lz.main.activity.infocollect.birdge.BirdgeActivity.class));
        add(1025, R.string.function_bhcj, R.mipmap.function_bhcj, screen(com.pelvetec.lz.main.activity.diseaseCollection.DiseaseCollectionActivity.class));
        add(1026, R.string.function_handy_picture, R.mipmap.function_suishoupai, screen(com.pelvetec.lz.main.activity.handy.HandyPictureUploadActivity.class));
        add(1027, R.string.function_task_list, R.mipmap.function_task_list, screen(com.pelvetec.lz.main.activity.taskList.TaskListActivity.class));
        add(1028, R.string.function_assess, R.mipmap.function_assess, (activity, function) -> com.pelvetec.lz.main.activity.assessment.AssessmentActivity.startIntent(activity));
        add(10322, R.string.assessment_result, R.mipmap.function_assess, (activity, function) -> com.pelvetec.lz.main.activity.assessment.AssessmentResultActivity.startIntent(activity, function.getMenuUrlId()));
        add(10323, R.string.assessment_personal, R.mipmap.function_assess, (activity, function) -> com.pelvetec.lz.main.activity.assessment.AssessmentResultActivity.startIntent(activity, function.getMenuUrlId()));
        add(10324, R.string.assessment_penalties, R.mipmap.function_assess, (activity, function) -> com.pelvetec.lz.main.activity.assessment.penalties.AssessmentPenaltiesListActivity.startIntent(activity, function.getMenuUrlId()));
        add(1029, R.string.function_evaluation_result, R.mipmap.function_evaluation_result, (activity, function) -> com.pelvetec.lz.main.activity.evaluation.AssessmentResultActivity.startIntent(activity, 10501));
        add(10502, R.string.eva, R.mipmap.function_evaluation_result, (activity, function) -> com.pelvetec.lz.main.activity.evaluation.AssessmentActivity.startIntent(activity));
        add(1030, R.string.function_active, R.mipmap.function_active, screen(com.pelvetec.lz.main.activity.active.biddingTownActive.BiddingAppActiveActivity.class));
        add(1031, R.string.function_app_use_notice, R.mipmap.function_app_use_notice, screen(com.pelvetec.lz.main.activity.active.appUserNotice.AppUserNoticeActivity.class));
        add(1032, R.string.function_teaching, R.mipmap.function_teaching, screen(com.pelvetec.lz.main.activity.teachingvideo.TeachingVideoActivity.class));
        add(1033, R.string.function_mall, R.mipmap.mall, (activity, function) -> startWeiChat(activity));
        add(1034, R.string.function_work_moving, R.mipmap.function_work_moving, screen(com.pelvetec.lz.main.activity.work.WorkMovingActivity.class));
        add(1035, R.string.function_read_car, R.mipmap.function_read_car, (activity, function) -> com.pelvetec.lz.main.activity.readCar.ReadCarListActivity.startIntent(activity, function.getMenuUrlId()));
        add(1036, R.string.function_zhihuigongdi, R.mipmap.function_zhihuigongdi, screen(com.pelvetec.lz.main.activity.zhihuigongdi.WisdomWorkSiteActivity.class));
        add(1057, R.string.function_xiangmuguanli, R.mipmap.function_tzgl_child_xmtz, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.ProjectManageTwoActivity.startIntent(activity, function, new ArrayList<>(java.util.Arrays.asList(new Function(10571), new Function(10572)))));
        add(10571, R.string.function_pm_jsxm, R.mipmap.function_tzgl_child_xmtz, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity.startIntent(activity, function));
        add(10572, R.string.function_pm_yhxm, R.mipmap.function_tzgl_child_yhgc, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity.startIntent(activity, function));
        add(105711, R.string.function_pm_qljcxx, R.mipmap.function_qiaoliancaiji, screen(com.pelvetec.lz.main.activity.projectManage.bridgeBasis.BridgeBasisActivity.class));
        add(105712, R.string.function_pm_zhjszk, R.mipmap.function_evaluation_result, screen(com.pelvetec.lz.main.activity.projectManage.skill.SkillStatusActivity.class));
        add(105713, R.string.function_pm_qlxm, R.mipmap.function_tzgl_child_qlyh, screen(com.pelvetec.lz.main.activity.projectManage.reserve.bridge.BridgeReserveActivity.class));
        add(105714, R.string.function_pm_yhgc, R.mipmap.function_tzgl_child_yhgc, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.reserve.skill.SkillReserveActivity.start(activity, 1));
        add(105715, R.string.function_pm_aqfh, R.mipmap.function_tzgl_child_afxm, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.reserve.skill.SkillReserveActivity.start(activity, 2));
        add(105716, R.string.function_pm_zhfz, R.mipmap.function_yjyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.reserve.skill.SkillReserveActivity.start(activity, 3));
        add(105717, R.string.function_pm_qlxm, R.mipmap.function_tzgl_child_qlyh, screen(com.pelvetec.lz.main.activity.projectManage.plan.bridge.BridgePlanLibActivity.class));
        add(105718, R.string.function_pm_yhgc, R.mipmap.function_tzgl_child_yhgc, screen(com.pelvetec.lz.main.activity.projectManage.plan.curing.CuringPlanLibActivity.class));
        add(105719, R.string.function_pm_aqfh, R.mipmap.function_tzgl_child_afxm, screen(com.pelvetec.lz.main.activity.projectManage.plan.safaty.SafatyPlanLibActivity.class));
        add(1057110, R.string.function_pm_zhfz, R.mipmap.function_yjyh, screen(com.pelvetec.lz.main.activity.projectManage.plan.disaster.DisasterPlanLibActivity.class));
        add(1057111, R.string.function_pm_qlxm, R.mipmap.function_tzgl_child_qlyh, screen(com.pelvetec.lz.main.activity.projectManage.funds.bridge.BridgeFundsActivity.class));
        add(1057112, R.string.function_pm_yhgc, R.mipmap.function_tzgl_child_yhgc, screen(com.pelvetec.lz.main.activity.projectManage.funds.curing.CuringFundsActivity.class));
        add(1057113, R.string.function_pm_aqfh, R.mipmap.function_tzgl_child_afxm, screen(com.pelvetec.lz.main.activity.projectManage.funds.safaty.SafatyFundsActivity.class));
        add(1057114, R.string.function_pm_zhfz, R.mipmap.function_yjyh, screen(com.pelvetec.lz.main.activity.projectManage.funds.disaster.DisasterFundsActivity.class));
        add(1057115, R.string.function_pm_rcyhzj, R.mipmap.function_tzgl_child_rcyh, screen(com.pelvetec.lz.main.activity.projectManage.daily.DailyFundsActivity.class));
        add(1057116, R.string.function_pm_qlxm, R.mipmap.function_tzgl_child_qlyh, screen(com.pelvetec.lz.main.activity.projectManage.progress.bridge.BridgePgActivity.class));
        add(1057117, R.string.function_pm_yhgc, R.mipmap.function_tzgl_child_yhgc, screen(com.pelvetec.lz.main.activity.projectManage.progress.curing.CuringPgActivity.class));
        add(1057118, R.string.function_pm_aqfh, R.mipmap.function_tzgl_child_afxm, screen(com.pelvetec.lz.main.activity.projectManage.progress.safaty.SafatyPgActivity.class));
        add(1057119, R.string.function_pm_zhfz_pg, R.mipmap.function_yjyh, screen(com.pelvetec.lz.main.activity.projectManage.progress.disaster.DisasterPgActivity.class));
        add(105721, R.string.function_pm_xdgkj, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildActivity.startIntent(activity, function.getMenuUrlId()));
        add(105722, R.string.function_pm_xcdgkj, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.villBuild.VillBuildActivity.startIntent(activity, function.getMenuUrlId()));
        add(105723, R.string.function_pm_xzt3, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.twoThree.TwoThreeRoadActivity.startIntent(activity, function.getMenuUrlId()));
        add(105724, R.string.function_pm_xzt2, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.twoThree.TwoThreeRoadActivity.startIntent(activity, function.getMenuUrlId()));
        add(105725, R.string.function_pm_lyzyl, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.travel.TravelActivity.startIntent(activity, function.getMenuUrlId()));
        add(105726, R.string.function_pm_mslmsq, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.roadBridge.RoadBridgeActivity.startIntent(activity, function.getMenuUrlId()));
        add(105727, R.string.function_pm_kyfwzx, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.busService.BusServiceActivity.startIntent(activity, function.getMenuUrlId()));
        add(1057215, R.string.function_pm_sdgkj, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.proBuild.ProBuildActivity.startIntent(activity, function.getMenuUrlId()));
        add(105728, R.string.function_pm_xdgkj, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.countyBuild.CountyBuildActivity.startIntent(activity, function.getMenuUrlId()));
        add(105729, R.string.function_pm_xcdgkj, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.villBuild.VillBuildActivity.startIntent(activity, function.getMenuUrlId()));
        add(1057210, R.string.function_pm_xzt3, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.twoThree.TwoThreeRoadActivity.startIntent(activity, function.getMenuUrlId()));
        add(1057211, R.string.function_pm_xzt2, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.twoThree.TwoThreeRoadActivity.startIntent(activity, function.getMenuUrlId()));
        add(1057212, R.string.function_pm_lyzyl, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.travel.TravelActivity.startIntent(activity, function.getMenuUrlId()));
        add(1057213, R.string.function_pm_mslmsq, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.roadBridge.RoadBridgeActivity.startIntent(activity, function.getMenuUrlId()));
        add(1057214, R.string.function_pm_kyfwzx, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.busService.BusServiceActivity.startIntent(activity, function.getMenuUrlId()));
        add(1057216, R.string.function_pm_sdgkj, R.mipmap.function_tzgl_child_lmyh, (activity, function) -> com.pelvetec.lz.main.activity.projectManage.curing.proBuild.ProBuildActivity.startIntent(activity, function.getMenuUrlId()));
        add(1037, R.string.function_bridge_monitor, R.mipmap.function_bridge_monitor, screen(com.pelvetec.lz.main.activity.bridgeMonitor.BridgeMonitorActivity.class));
        add(1097, R.string.function_bridge_browse, R.mipmap.icon_collect_bridge, screen(com.pelvetec.lz.main.activity.bridge.browse.BridgeBrowseActivity.class));
        add(1098, R.string.function_bridge_record, R.mipmap.icon_collect_bridge, screen(com.pelvetec.lz.main.activity.bridge.record.BridgeRecordActivity.class));
        add(1099, R.string.function_tunnel_browse, R.mipmap.icon_collect_tunnel, screen(com.pelvetec.lz.main.activity.tunnel.browse.TunnelBrowseActivity.class));
        add(1100, R.string.function_tunnel_record, R.mipmap.icon_collect_tunnel, screen(com.pelvetec.lz.main.activity.tunnel.record.TunnelRecordActivity.class));
        add(1101, R.string.function_culvert_browse, R.mipmap.icon_collect_culvert, screen(com.pelvetec.lz.main.activity.culvert.browse.CulvertBrowseActivity.class));
        add(1102, R.string.function_culvert_record, R.mipmap.icon_collect_culvert, screen(com.pelvetec.lz.main.activity.culvert.record.CulvertRecordActivity.class));
        add(1103, R.string.function_zrzh, R.mipmap.function_yjyh, (activity, function) -> ChildFunctionActivity.startIntent(activity, function, new ArrayList<>(java.util.Arrays.asList(new Function(110301), new Function(110302), new Function(110303), new Function(110304), new Function(110305), new Function(110306)))));
        add(110301, R.string.function_zrzh_bt, R.mipmap.function_yjyh, (activity, function) -> com.pelvetec.lz.main.activity.zrzh.bt.DisasterBTActivity.start(activity, 1));
        add(110302, R.string.function_zrzh_hp, R.mipmap.function_yjyh, (activity, function) -> com.pelvetec.lz.main.activity.zrzh.bt.DisasterBTActivity.start(activity, 2));
        add(110303, R.string.function_zrzh_nsl, R.mipmap.function_yjyh, (activity, function) -> com.pelvetec.lz.main.activity.zrzh.bt.DisasterBTActivity.start(activity, 3));
        add(110304, R.string.function_zrzh_cx, R.mipmap.function_yjyh, (activity, function) -> com.pelvetec.lz.main.activity.zrzh.bt.DisasterBTActivity.start(activity, 4));
        add(110305, R.string.function_zrzh_sh, R.mipmap.function_yjyh, (activity, function) -> com.pelvetec.lz.main.activity.zrzh.bt.DisasterBTActivity.start(activity, 5));
        add(110306, R.string.function_zrzh_gbp, R.mipmap.function_yjyh, (activity, function) -> com.pelvetec.lz.main.activity.zrzh.bt.DisasterBTActivity.start(activity, 6));
        add(1104, R.string.function_safaty_project, R.mipmap.function_tzgl_child_afxm, screen(com.pelvetec.lz.main.activity.safaty.SafatyProjectActivity.class));
        add(1105, R.string.function_assets_manager, R.mipmap.function_assets_manager, screen(com.pelvetec.lz.main.activity.assets.manager.AssetsManagerActivity.class));
        add(1106, R.string.function_eps_manager_people, R.mipmap.function_eps_manager_people, screen(com.pelvetec.lz.main.activity.eps.people.EpsPeopleActivity.class));
        add(1107, R.string.function_eps_manager_unit, R.mipmap.function_eps_manager_unit, screen(com.pelvetec.lz.main.activity.eps.unit.EpsUnitPeopleActivity.class));
        add(1038, R.string.function_bridge_tunnel_signin, R.mipmap.function_bridge_tunnel_signin, (activity, function) -> com.pelvetec.lz.main.activity.bridgeTunnelSignIn.BridgeTunnelSignInRecordActivity.startInteng(activity, false, null, null, null, null, null));
        add(1039, R.string.function_bus_locate, R.mipmap.function_bus_locate, screen(com.pelvetec.lz.main.activity.passenger.locate.BusLocateActivity.class));
        add(1095, R.string.function_bus_query, R.mipmap.function_bus_locate, screen(com.pelvetec.lz.main.activity.bus.BusQueryActivity.class));
        add(10411, R.string.function_road_pe, R.mipmap.function_highway_overview, (activity, function) -> com.pelvetec.lz.main.activity.roadzone.roadpe.RoadPEListActivity.startIntent(activity, function.getMenuUrlId()));
        add(1040, R.string.function_red_black, R.mipmap.function_red_black, screen(com.pelvetec.lz.main.activity.redBlack.RedBlackManagerActivity.class));
        add(1041, R.string.function_highway_overview, R.mipmap.function_highway_overview, screen(com.pelvetec.lz.main.activity.highway.overview.HighwayOverviewActivity.class));
        add(1042, R.string.function_highway_handy, R.mipmap.function_highway_handy, screen(com.pelvetec.lz.main.activity.handy.highway.HighwayHandyListActivity.class));
        add(1043, R.string.function_county_access_state, R.mipmap.function_county_access_state, screen(com.pelvetec.lz.main.activity.statistical.countyAccessState.CountyAccessStateActivity.class));
        add(1044, R.string.function_disease_statistics, R.mipmap.function_disease_statistics, screen(com.pelvetec.lz.main.activity.statistical.disease.DiseaseStatisticsActivity.class));
        add(1045, R.string.function_manhole_cover_collect, R.mipmap.manhole_cover, screen(com.pelvetec.lz.main.activity.specialGovern.manholeCover.SpecialGovernListActivity.class));
        add(1046, R.string.function_lmjk, R.mipmap.function_lmjk, screen(com.pelvetec.lz.main.activity.monitor.RoadMonitorActivity.class));
        add(1047, R.string.function_rcyhbb, R.mipmap.function_rcyhbb, screen(com.pelvetec.lz.main.activity.statistical.StatisticsActivity.class));
        add(7001, R.string.function_minor_repairs, R.mipmap.function_rcyhbb, screen(com.pelvetec.lz.main.activity.minorRepairs.MinorRepairsActivity.class));
        add(7003, R.string.function_pack_car, R.mipmap.function_nongcunkeyun, (activity, function) -> ChildFunctionActivity.startIntent(activity, function, new ArrayList<>(java.util.Arrays.asList(new Function(700301), new Function(700302), new Function(700303), new Function(700304)))));
        add(700301, R.string.function_pack_car_province, R.mipmap.function_nongcunkeyun, (activity, function) -> com.pelvetec.lz.main.activity.packCar.PackCarActivity.startIntent(activity, com.pelvetec.lz.main.activity.packCar.PackCarCommon.PROVINCE));
        add(700302, R.string.function_pack_car_city, R.mipmap.function_nongcunkeyun, (activity, function) -> com.pelvetec.lz.main.activity.packCar.PackCarActivity.startIntent(activity, com.pelvetec.lz.main.activity.packCar.PackCarCommon.CITY));
        add(700303, R.string.function_pack_car_county, R.mipmap.function_nongcunkeyun, (activity, function) -> com.pelvetec.lz.main.activity.packCar.PackCarActivity.startIntent(activity, com.pelvetec.lz.main.activity.packCar.PackCarCommon.COUNTY));
        add(700304, R.string.function_pack_car_county_inside, R.mipmap.function_nongcunkeyun, (activity, function) -> com.pelvetec.lz.main.activity.packCar.PackCarActivity.startIntent(activity, com.pelvetec.lz.main.activity.packCar.PackCarCommon.COUNTY_INSIDE));
        add(7004, R.string.function_staff_month, R.mipmap.function_daiban, (activity, function) -> ChildFunctionActivity.startIntent(activity, function, new ArrayList<>(java.util.Arrays.asList(new Function(700401), new Function(700402), new Function(700403)))));
        add(700401, R.string.function_staff_month_zzpc, R.mipmap.function_daiban, (activity, function) -> com.pelvetec.lz.main.activity.staffMonth.StaffMonthActivity.startIntent(activity, com.pelvetec.lz.main.activity.staffMonth.StaffMonthCommon.ZZPC));
        add(700402, R.string.function_staff_month_ctqk, R.mipmap.function_daiban, (activity, function) -> com.pelvetec.lz.main.activity.staffMonth.StaffMonthActivity.startIntent(activity, com.pelvetec.lz.main.activity.staffMonth.StaffMonthCommon.CTQK));
        add(700403, R.string.function_staff_month_xpyqk, R.mipmap.function_daiban, (activity, function) -> com.pelvetec.lz.main.activity.staffMonth.StaffMonthActivity.startIntent(activity, com.pelvetec.lz.main.activity.staffMonth.StaffMonthCommon.XPYQK));
        add(7005, R.string.function_non_pro_staff, R.mipmap.function_nongcunwuliu, screen(com.pelvetec.lz.main.activity.nonPro.staff.NonProStaffActivity.class));
        add(7006, R.string.function_ncg_patrol, R.mipmap.function_xunjian, screen(com.pelvetec.lz.main.activity.ncg.patrol.NcgPatrolActivity.class));
        add(7007, R.string.function_ncg_em, R.mipmap.function_shijianshangbao, screen(com.pelvetec.lz.main.activity.ncg.em.NcgEMActivity.class));
        add(7008, R.string.function_ncg_daily, R.mipmap.function_yanhujilu, screen(com.pelvetec.lz.main.activity.ncg.daily.NcgDailyActivity.class));
        add(2038, R.string.function_yjyh, R.mipmap.function_yjyh, screen(com.pelvetec.lz.main.activity.clockInCuring.ClockInCuringActivity.class));
        add(1049, R.string.function_zfsb, R.mipmap.function_zfsb, (activity, function) -> com.pelvetec.lz.main.activity.approve.EventUploadListActivity.startIntent(activity, 1072));
        add(1050, R.string.function_zfzp_sszp, R.mipmap.function_zfzp_sszp, screen(com.pelvetec.lz.main.activity.holdLawCapture.realTime.RealTimeCaptureActivity.class));
        add(1051, R.string.function_daily_inspect_lq, R.mipmap.function_daily_inspect_lq, (activity, function) -> com.pelvetec.lz.main.activity.dailyInspect.lq.HighwayTAActivity.startIntent(activity));
        add(1052, R.string.function_daily_inspect_ss, R.mipmap.function_daily_inspect_ss, (activity, function) -> com.pelvetec.lz.main.activity.dailyInspect.lq.HighwayTAActivity.startIntent(activity));
        add(1053, R.string.function_daily_inspect_sn, R.mipmap.function_daily_inspect_sn, (activity, function) -> com.pelvetec.lz.main.activity.dailyInspect.lq.HighwayTAActivity.startIntent(activity));
        add(1054, R.string.function_d_d_device, R.mipmap.function_d_d_device, screen(com.pelvetec.lz.main.activity.diseaseDiscern.device.DDDerviceManageActivity.class));
        add(1055, R.string.function_d_d_error, R.mipmap.function_d_d_error, screen(com.pelvetec.lz.main.activity.diseaseDiscern.errorPic.DDErrorPicActivity.class));
        add(1056, R.string.function_d_d_version, R.mipmap.function_d_d_version, screen(com.pelvetec.lz.main.activity.diseaseDiscern.version.DDVersionManageActivity.class));
        add(1058, R.string.function_d_d_record, R.mipmap.function_d_d_record, screen(com.pelvetec.lz.main.activity.diseaseDiscern.record.DDRecordManageActivity.class));
        add(1059, R.string.function_curing_mony_manager_manager, R.mipmap.function_curing_mony_manager_manager, (activity, function) -> com.pelvetec.lz.main.activity.curingMonyManager.CuringMoneyManagerActivity.startIntent(activity, true));
        add(1060, R.string.function_curing_mony_capital_flow, R.mipmap.function_curing_mony_capital_flow, (activity, function) -> com.pelvetec.lz.main.activity.curingMonyManager.CuringMoneyManagerActivity.startIntent(activity, false));
        add(1061, R.string.function_assets_record, R.mipmap.function_assets_record, screen(com.pelvetec.lz.main.activity.assets.record.AssetsRecordActivity.class));
        add(1062, R.string.function_eps_manager_supplies, R.mipmap.function_eps_manager_supplies, screen(com.pelvetec.lz.main.activity.eps.supplies.EpsSuppliesActivity.class));
        add(1063, R.string.function_eps_manager_statistics, R.mipmap.function_eps_manager_statistics, screen(com.pelvetec.lz.main.activity.eps.statistic.EpsStatisticActivity.class));
        add(1064, R.string.function_eps_manager_foreign_regist, R.mipmap.function_eps_manager_foreign_regist, screen(com.pelvetec.lz.main.activity.eps.staffing.StaffingActivity.class));
        add(1066, R.string.function_eps_manager_collect, R.mipmap.function_eps_manager_collect, screen(com.pelvetec.lz.main.activity.eps.collect.EPSQueryActivity.class));
        add(1067, R.string.function_province_funds_wq, R.mipmap.function_province_funds_wq, screen(com.pelvetec.lz.main.activity.provinceFund.bridge.PFDangerBridgeActivity.class));
        add(1068, R.string.function_province_funds_hz, R.mipmap.function_province_funds_hz, screen(com.pelvetec.lz.main.activity.provinceFund.summary.PFSummaryActivity.class));
        add(1069, R.string.function_province_funds_af, R.mipmap.function_province_funds_af, screen(com.pelvetec.lz.main.activity.provinceFund.security.PFSecurityActivity.class));
        add(1070, R.string.function_iot_law_e_i, R.mipmap.function_iot_law_e_i, screen(com.pelvetec.lz.main.activity.iot.lawEI.LawEIActivity.class));
        add(1071, R.string.function_iot_driving_record, R.mipmap.function_iot_driving_record, null);
        add(1072, R.string.function_iot_disease_identify, R.mipmap.function_iot_disease_identify, screen(com.pelvetec.lz.main.activity.iot.diseaseIdentify.DiseaseIdentifyActivity.class));
        add(1073, R.string.function_iot_alcohol_tester, R.mipmap.function_iot_alcohol_tester, screen(com.pelvetec.lz.main.activity.iot.alcoholTester.AlcoholTesterActivity.class));
        add(1074, R.string.function_xypj_child_qyda, R.mipmap.function_xypj_child_qyda, screen(com.pelvetec.lz.main.activity.credit.firmInfo.FirmActivity.class));
        add(1075, R.string.function_xypj_child_dtpj, R.mipmap.function_xypj_child_dtpj, screen(com.pelvetec.lz.main.activity.credit.dynamic.DynamicActivity.class));
        add(1076, R.string.function_xypj_child_pmjg, R.mipmap.function_xypj_child_pmjg, screen(com.pelvetec.lz.main.activity.credit.rank.CreditRankActivity.class));
        add(1077, R.string.function_xypj_child_pdbz, R.mipmap.function_xypj_child_pdbz, screen(com.pelvetec.lz.main.activity.credit.standard.StandardActivity.class));
        add(1078, R.string.function_tzgl_child_rcyh, R.mipmap.function_tzgl_child_rcyh, screen(com.pelvetec.lz.main.activity.ledger.dailyCuring.LedgerDailyCountActivity.class));
        add(1079, R.string.function_tzgl_child_qlyh, R.mipmap.function_tzgl_child_qlyh, screen(com.pelvetec.lz.main.activity.ledger.bridge.LedgerBridgeActivity.class));
        add(1080, R.string.function_tzgl_child_lmyh, R.mipmap.function_tzgl_child_lmyh, screen(com.pelvetec.lz.main.activity.ledger.roadCuring.LedgerRCActivity.class));
        add(1081, R.string.function_tzgl_child_afxm, R.mipmap.function_tzgl_child_afxm, screen(com.pelvetec.lz.main.activity.ledger.security.LedgerSecurityActivity.class));
        add(1082, R.string.function_tzgl_child_yhgc, R.mipmap.function_tzgl_child_yhgc, screen(com.pelvetec.lz.main.activity.ledger.curingProject.LedgerCPActivity.class));
        add(1083, R.string.function_tzgl_child_xmtz, R.mipmap.function_tzgl_child_xmtz, screen(com.pelvetec.lz.main.activity.ledger.project.LedgerProjectActivity.class));
        add(1084, R.string.function_sg_xgzd, R.mipmap.function_sg_xgzd, (activity, function) -> com.pelvetec.lz.main.activity.specialGovern.manholeCover.SpecialGovernListActivity.startIntent(activity, null, null, null, new com.pelvetec.lz.model.poi.POIType("线杆占道", "1112")));
        add(1085, R.string.function_sg_on_road_c, R.mipmap.function_sg_on_road_c, (activity, function) -> com.pelvetec.lz.main.activity.specialGovern.manholeCover.SpecialGovernListActivity.startIntent(activity, null, null, null, new com.pelvetec.lz.model.poi.POIType("涉路施工排查", "1110")));
        add(1086, R.string.function_sg_limit_wh, R.mipmap.function_sg_limit_wh, (activity, function) -> com.pelvetec.lz.main.activity.specialGovern.manholeCover.SpecialGovernListActivity.startIntent(activity, null, null, null, new com.pelvetec.lz.model.poi.POIType("限高限宽", "1109")));
        add(1087, R.string.function_sg_bt_flood, R.mipmap.function_sg_bt_flood, (activity, function) -> com.pelvetec.lz.main.activity.specialGovern.manholeCover.SpecialGovernListActivity.startIntent(activity, null, null, null, new com.pelvetec.lz.model.poi.POIType("桥隧漫水", "1111")));
        add(1088, R.string.function_sg_wx, R.mipmap.function_sg_wx, (activity, function) -> com.pelvetec.lz.main.activity.specialGovern.manholeCover.SpecialGovernListActivity.startIntent(activity, null, null, null, new com.pelvetec.lz.model.poi.POIType("维修点", "1116")));
        add(1089, R.string.function_sg_wly, R.mipmap.function_sg_wly, (activity, function) -> com.pelvetec.lz.main.activity.specialGovern.manholeCover.SpecialGovernListActivity.startIntent(activity, null, null, null, new com.pelvetec.lz.model.poi.POIType("物流园", "1114")));
        add(1090, R.string.function_sg_mt, R.mipmap.function_sg_mt, (activity, function) -> com.pelvetec.lz.main.activity.specialGovern.manholeCover.SpecialGovernListActivity.startIntent(activity, null, null, null, new com.pelvetec.lz.model.poi.POIType("码头", "1113")));
        add(1091, R.string.function_sg_jp, R.mipmap.function_sg_jp, (activity, function) -> com.pelvetec.lz.main.activity.specialGovern.manholeCover.SpecialGovernListActivity.startIntent(activity, null, null, null, new com.pelvetec.lz.model.poi.POIType("驾培", "1115")));
        add(1065, R.string.function_special_task, R.mipmap.function_renwu, (activity, function) -> com.pelvetec.lz.main.activity.ChildFunctionEasyActivity.startIntent(activity, function, UserStateManage.init().getFunctionUtil().getSpecialTaskChild()));
        add(106501, R.string.function_special_task_receive, R.mipmap.function_task_list, screen(com.pelvetec.lz.main.activity.specialTask.taskReceive.TaskReceiveActivity.class));
        add(106502, R.string.function_special_task_bridge_flood, R.mipmap.function_sg_bt_flood, screen(com.pelvetec.lz.main.activity.specialTask.bridgeFloodPatrol.BridgeFloodTaskActivity.class));
        add(106503, R.string.function_special_task_stop_bus, R.mipmap.function_bus_locate, screen(com.pelvetec.lz.main.activity.stopReport.bus.StopReportBusActivity.class));
        add(106504, R.string.function_special_task_stop_vill, R.mipmap.function_nongcunkeyun, screen(com.pelvetec.lz.main.activity.stopReport.vill.StopReportVillActivity.class));
        add(106505, R.string.function_special_task_stop_to, R.mipmap.function_jiaotongzhifa, screen(com.pelvetec.lz.main.activity.stopReport.twoOne.StopReportTOActivity.class));
        add(106506, R.string.function_special_task_knock_off, R.mipmap.function_rcyhbb, screen(com.pelvetec.lz.main.activity.knockOffForm.KnockOffFormActivity.class));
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
        ArrayList<Function> child = new ArrayList<>();
        for (int id = 106501; id <= 106506; id++) {
            child.add(new Function(id));
        }
        return child;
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
        // signed in to the chat (jchatLogin) as account: open its conversation list; the expert account has no home screen
        context.startActivity(new Intent(context, com.pelvetec.lz.chat.activity.ConversationActivity.class));
        if (isExpert) {
            context.finish();
        }
    }

    public static void startWeiChat(Activity context) {
        ToastUtil.showInfo(context, CommonUtils.getResString(R.string.function_not_open));
    }

    public static void startWeiChatVedioPhone(Activity context, String roleId, String roomId) {
        com.pelvetec.lz.chat.jmrtc.VedioWebViewActivity.startIntentUrl(context, com.pelvetec.lz.Constant.getWebVedioUrl(roleId, roomId), roomId);
    }
}
