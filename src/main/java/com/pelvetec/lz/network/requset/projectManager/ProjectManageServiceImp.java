/*
 * Turns project-management requests into calls on the ProjectManageService interface. Each method
 * gets the interface from ServiceFactory on every call and passes DemoCache's auth key and session
 * ID as the first two arguments. Most methods choose between two endpoints with the isGs() flag,
 * statically imported from ProjectManageChildActivity. The CountyBuild, VillBuild, ProBuild,
 * TwoThreeRoad, Travel, RoadBridge and BusService page and export methods instead compare a
 * caller-supplied role id with fixed values, and the project-overview methods test isHistory
 * before anything else. Export methods turn a Map into a JSON body and return the raw
 * ResponseBody; the others return typed result wrappers without subscribing to them.
 */
package com.pelvetec.lz.network.requset.projectManager;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeBasisInfo;
import com.pelvetec.lz.model.peojectManage.bridge.BridgeReserveInfo;
import com.pelvetec.lz.model.peojectManage.curing.busService.BusServiceBean;
import com.pelvetec.lz.model.peojectManage.curing.countyRoad.CountyBuildBean;
import com.pelvetec.lz.model.peojectManage.curing.proBuild.ProBuildBean;
import com.pelvetec.lz.model.peojectManage.curing.roadBridge.RoadBridgeBean;
import com.pelvetec.lz.model.peojectManage.curing.travel.TravelBean;
import com.pelvetec.lz.model.peojectManage.curing.twoThree.TwoThreeRoadBean;
import com.pelvetec.lz.model.peojectManage.curing.villBuild.VillBuildBean;
import com.pelvetec.lz.model.peojectManage.funds.BridgeFundsInfo;
import com.pelvetec.lz.model.peojectManage.funds.DailyFundsInfo;
import com.pelvetec.lz.model.peojectManage.funds.SkillFundsInfo;
import com.pelvetec.lz.model.peojectManage.plan.BridgePlanInfo;
import com.pelvetec.lz.model.peojectManage.plan.CuringPlanInfo;
import com.pelvetec.lz.model.peojectManage.plan.DisasterPlanInfo;
import com.pelvetec.lz.model.peojectManage.plan.SafatyPlanInfo;
import com.pelvetec.lz.model.peojectManage.progress.BridgePgInfo;
import com.pelvetec.lz.model.peojectManage.progress.CuringPgInfo;
import com.pelvetec.lz.model.peojectManage.progress.SafatyPgInfo;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillReserveInfo;
import com.pelvetec.lz.model.peojectManage.skillStatus.SkillStatusInfo;
import com.pelvetec.lz.network.ServiceFactory;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

import static com.pelvetec.lz.main.activity.projectManage.ProjectManageChildActivity.isGs;

public class ProjectManageServiceImp {

    //桥隧基本信息统计分页
    public static Observable<HttpPageResult<BridgeBasisInfo>> getPMBridgeBasisPage(RequestBody requestBody){
        // isGs() is read each time this method runs, not cached. The same RequestBody goes to
        // getPMGsBridgeBasisPage or getPMBridgeBasisPage, depending on the mode active at that
        // moment. Changing the flag afterwards does not reroute an Observable that was already
        // returned.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getPMGsBridgeBasisPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        // Reached only when isGs() is false. The body is forwarded untouched, so paging and filter
        // fields must already be encoded in it by the caller.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getPMBridgeBasisPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //钢桥存养提报
    public static Observable<UploadHttpResult<Object>> bridgeToReserve(RequestBody requestBody){
        // Same two-way split as the page queries, but the result is an UploadHttpResult typed as
        // Object. Any payload beyond the wrapper's own fields has to be cast by whoever
        // subscribes.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .GsbridgeToReserve(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .bridgeToReserve(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //桥梁状况技术统计分页
    public static Observable<HttpPageResult<SkillStatusInfo>> getPMTechStatusPage(RequestBody requestBody){
        // Both branches return SkillStatusInfo pages, so a caller can switch modes without
        // changing how it reads the result.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getPMGsTechStatusPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getPMTechStatusPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //获取存养桥梁信息分页列表
    public static Observable<HttpPageResult<BridgeReserveInfo>> getReserveBridgePage(RequestBody requestBody){
        // The mode decides only the endpoint; the credentials and body are identical in both
        // branches.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getReserveGsBridgePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getReserveBridgePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //钢桥存养上报
    public static Observable<UploadHttpResult<Object>> bridgeToReported(List<Integer> bridgeIds){
        // The id list is handed over exactly as given, without copying or checking. An empty list,
        // a null list or duplicate ids all reach the endpoint unchanged, and that endpoint alone
        // decides what happens to them.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .bridgeGsToReported(DemoCache.getAuthkey(), DemoCache.getSessionID(), bridgeIds);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .bridgeToReported(DemoCache.getAuthkey(), DemoCache.getSessionID(), bridgeIds);
    }

    //单个存养桥梁id包装为列表后提交
    public static Observable<UploadHttpResult<Object>> backReserveBridge(int bridgeId){
        // Wrapping the single id lets this method call the list-shaped endpoints; for bridgeId 42
        // the service receives [42]. A new ArrayList is built on every call, so no list is shared
        // between requests.
        List<Integer> bridgeIds = new ArrayList<>();
        bridgeIds.add(bridgeId);
        // The mode check comes after the list is built, so both branches send the same one-element
        // list.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .backReserveGsBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), bridgeIds);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .backReserveBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), bridgeIds);
    }

    //删除存养桥梁信息
    public static Observable<UploadHttpResult<Object>> deleteReserveBridge(int bridgeId){
        // Unlike backReserveBridge, the id is passed as a plain int rather than a list. Each call
        // therefore names exactly one bridge.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .deleteReserveGsBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), bridgeId);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .deleteReserveBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), bridgeId);
    }

    //修改存养桥梁信息
    public static Observable<UploadHttpResult<Object>> updateReserveBridge(RequestBody requestBody){
        // Edits go through one RequestBody. Its field layout is the caller's responsibility,
        // because nothing here inspects it.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .updateReserveGsBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updateReserveBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //桥梁小修保养分页
    public static Observable<HttpPageResult<BridgePlanInfo>> getPlanBridgePage(RequestBody requestBody){
        // Returns BridgePlanInfo pages from the Gs-named or the plain endpoint, chosen by isGs()
        // at call time.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getPlanGsBridgePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getPlanBridgePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //修改月小修保养计划
    public static Observable<UploadHttpResult<Object>> updatePlanBridge(RequestBody requestBody){
        // The update counterpart of the plan page. It uses the same mode test, so a caller that
        // listed in one mode updates through the matching endpoint family only if the flag has not
        // changed in between.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .updatePlanGsBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updatePlanBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //桥梁日常保养资金
    public static Observable<HttpPageResult<DailyFundsInfo>> getDailyFundsPage(RequestBody requestBody){
        // There is no isGs() branch here. Both modes reach the same getDailyFundsPage endpoint
        // with the same credentials.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getDailyFundsPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //获取月小修保养桥梁信息分页列表
    public static Observable<HttpPageResult<SkillReserveInfo>> getReserveMainPage(RequestBody requestBody){
        // Returns SkillReserveInfo pages. The Gs-named endpoint is used when isGs() is true at the
        // time of the call.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getReserveGsMainPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getReserveMainPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //钢桥小修保养上报
    public static Observable<UploadHttpResult<Object>> skillToReported(List<Integer> bridgeIds){
        // Like bridgeToReported, the caller's list is passed on unchanged. Empty, null or
        // duplicate entries are not filtered here.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .skillGsToReported(DemoCache.getAuthkey(), DemoCache.getSessionID(), bridgeIds);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .skillToReported(DemoCache.getAuthkey(), DemoCache.getSessionID(), bridgeIds);
    }

    //删除保养桥梁信息
    public static Observable<UploadHttpResult<Object>> deleteMaintainReserve(int bridgeId){
        // Deletion takes one int id per call, unlike backReserveMaintain, which wraps its id in a
        // list.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .deleteMaintainGsReserve(DemoCache.getAuthkey(), DemoCache.getSessionID(), bridgeId);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .deleteMaintainReserve(DemoCache.getAuthkey(), DemoCache.getSessionID(), bridgeId);
    }

    //单个保养桥梁id包装为列表后提交
    public static Observable<UploadHttpResult<Object>> backReserveMaintain(int bridgeId){
        // Builds a one-element list so a single id can go to the list-based endpoints; bridgeId 7
        // becomes [7]. The list is created fresh on each call.
        List<Integer> bridgeIds = new ArrayList<>();
        bridgeIds.add(bridgeId);

        // Checked after the list exists, so both branches submit the same single-id list.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .backReserveGsMaintain(DemoCache.getAuthkey(), DemoCache.getSessionID(), bridgeIds);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .backReserveMaintain(DemoCache.getAuthkey(), DemoCache.getSessionID(), bridgeIds);
    }

    //修改保养桥梁信息
    public static Observable<UploadHttpResult<Object>> updateMaintainReserve(RequestBody requestBody){
        // The request body is sent as is to updateMaintainGsReserve or updateMaintainReserve,
        // depending on isGs().
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .updateMaintainGsReserve(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updateMaintainReserve(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //钢桥日常保养计划分页
    public static Observable<HttpPageResult<CuringPlanInfo>> getPlanMaintainPage(RequestBody requestBody){
        // Returns CuringPlanInfo pages. The endpoint family follows isGs() when this method is
        // called.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getPlanGsMaintainPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getPlanMaintainPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //钢桥月度安全检查记录分页
    public static Observable<HttpPageResult<SafatyPlanInfo>> getPlanSafetyPage(RequestBody requestBody){
        // Returns SafatyPlanInfo pages from the Gs-named or the plain safety endpoint.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getPlanGsSafetyPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getPlanSafetyPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //修改安全计划信息
    public static Observable<UploadHttpResult<Object>> updatePlanSafety(boolean isSafety, RequestBody requestBody){
        // Four endpoints sit behind this method. isGs() picks the family first, then isSafety
        // picks within it. For example, isGs() true with isSafety false calls
        // updatePlanGsMaintain, and isGs() false with isSafety true calls updatePlanSafety.
        if(isGs()){
            // 高速token
            if(!isSafety) return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .updatePlanGsMaintain(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

            // Reached only when isGs() and isSafety are both true.
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .updatePlanGsSafety(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        // The non-Gs maintain branch. Its early return means the call below runs only when
        // isSafety is true.
        if(!isSafety) return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updatePlanMaintain(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);

        // The last of the four combinations: non-Gs mode with isSafety true.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updatePlanSafety(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //钢桥灾害性损坏修复计划分页
    public static Observable<HttpPageResult<DisasterPlanInfo>> getPlanDisasterPage(RequestBody requestBody){
        // No mode branch. DisasterPlanInfo pages always come from the one getPlanDisasterPage
        // endpoint.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getPlanDisasterPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //修改灾害性损坏信息
    public static Observable<UploadHttpResult<Object>> updatePlanDisaster(RequestBody requestBody){
        // Like the disaster page query, this update ignores isGs() and always uses
        // updatePlanDisaster.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updatePlanDisaster(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //桥梁复核计算结论批量导出
    public static Observable<ResponseBody> getOutBridgeExcel(Map map){
        // The map is serialised to a JSON string before either branch, so Gs and non-Gs exports
        // post the same content. The Map is raw-typed; its keys and values are whatever
        // GsonUtil.mapsToJson turns into JSON.
        String rout = GsonUtil.mapsToJson(map);
        // OkHttp's RequestBody.create(MediaType, String) encodes the string in the charset named
        // by the media type, here UTF-8. The same construction is repeated in every export method
        // below.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // The raw ResponseBody is returned instead of a parsed wrapper, because the reply is the
        // exported content. Under OkHttp's rules the subscriber must read and close it.
        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getGsOutBridgeExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getOutBridgeExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //桥梁技术状况批量导出
    public static Observable<ResponseBody> getOutTechStatusExcel(Map map){
        // Same build-then-branch order as getOutBridgeExcel: one JSON body, then isGs() picks
        // getGsOutTechStatusExcel or getOutTechStatusExcel.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getGsOutTechStatusExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getOutTechStatusExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //存养桥梁批量导出
    public static Observable<ResponseBody> getOutReserveBridgeExcel(Map map){
        // The JSON body is built once from the map and reused by whichever endpoint isGs()
        // selects.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getGsOutReserveBridgeExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getOutReserveBridgeExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //保养桥梁批量导出
    public static Observable<ResponseBody> getOutReserveMaintainExcel(Map map){
        // The filter map becomes a UTF-8 JSON body, then the export comes back as a raw
        // ResponseBody from the endpoint isGs() chooses.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getGsOutReserveMaintainExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getOutReserveMaintainExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    /**
     * The map becomes the JSON body, then isGs() selects outGsExcelPlanBridge or
     * outExcelPlanBridge. The caller receives the unparsed ResponseBody.
     */
    public static Observable<ResponseBody> outExcelPlanBridge(Map map){
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .outGsExcelPlanBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .outExcelPlanBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //日常保养导出
    public static Observable<ResponseBody> outExcelPlanMaintain(Map map){
        // Serialises the map before branching, so the body does not depend on the mode.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .outGsExcelPlanMaintain(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .outExcelPlanMaintain(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //月度安全检查导出
    public static Observable<ResponseBody> outExcelPlanSafety(Map map){
        // The JSON body is shared by both branches; only the endpoint name differs between modes.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        if(isGs()){
            // 高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .outGsExcelPlanSafety(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .outExcelPlanSafety(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //灾害性损坏修复计划导出
    public static Observable<ResponseBody> outGsExcelPlanDisaster(Map map){
        // Despite the Gs-named endpoint, this method has no isGs() check and calls
        // outGsExcelPlanDisaster in both modes. This matches the unbranched disaster page and
        // update methods above.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .outGsExcelPlanDisaster(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //农村公路大中修工程信息查询
    public static Observable<HttpPageResult<CountyBuildBean>> getCountyBuildPage(int currentRoleId, RequestBody requestBody){
        // Only an exact match on 105728 selects the Order page endpoint. Every other role id,
        // including 0 or a negative value, falls through to getCountyBuildPage.
        if(105728 == currentRoleId){
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getCountyBuildOrderPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }else{
            // Both endpoints take the same body and return CountyBuildBean pages, so the request
            // shape does not change with the role.
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getCountyBuildPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }
    }

    //农村公路大中修提报申请删除
    public static Observable<UploadHttpResult<Object>> deleteCountyBuildApp(int applyId){
        // Submit, delete and update for these applications ignore both the role id and isGs().
        // Each goes to exactly one endpoint.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .deleteCountyBuildApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), applyId);
    }

    //农村公路大中修提报申请提报
    public static Observable<UploadHttpResult<Object>> appearProvinceCountyBuildApp(RequestBody requestBody){
        // The body goes unchanged to appearProvinceCountyBuildApp, with the standard credential
        // pair.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .appearProvinceCountyBuildApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //农村公路大中修提报申请修改
    public static Observable<UploadHttpResult<Object>> updateCountyBuildApp(RequestBody requestBody){
        // There is no role branch, even though the page and export methods in this group have one.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updateCountyBuildApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //农村公路大中修工程信息导出
    public static Observable<ResponseBody> getCountyBuildExcel(int currentRoleId, Map map){
        // Uses the same 105728 test as getCountyBuildPage, so a role that lists from the Order
        // page also exports from getCountyBuildOrderExcel. If one constant is changed, the other
        // has to change with it.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // An exact int comparison. Any other role id takes the getCountyBuildExcel branch.
        if(105728 == currentRoleId){
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getCountyBuildOrderExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }else{
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getCountyBuildExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }
    }

    //农村道路建设信息查询
    public static Observable<HttpPageResult<VillBuildBean>> getVillBuildPage(int currentRoleId, RequestBody requestBody){
        // Only an exact match on 105729 selects getVillBuildOrderPage. Every other value,
        // including 0, goes to getVillBuildPage.
        if(105729 == currentRoleId){
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getVillBuildOrderPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }else{
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getVillBuildPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }
    }

    //农村道路建设提报申请提交
    public static Observable<UploadHttpResult<Object>> appearProvinceVillBuildApp(RequestBody requestBody){
        // The submit call has no role or mode branch; the body is passed through as given.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .appearProvinceVillBuildApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //农村道路建设提报申请删除
    public static Observable<UploadHttpResult<Object>> deleteVillBuildApp(int applyId){
        // Takes the application id as an int and sends it directly, one application per call.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .deleteVillBuildApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), applyId);
    }

    //农村道路建设提报申请修改
    public static Observable<UploadHttpResult<Object>> updateVillBuildApp(RequestBody requestBody){
        // The update goes to a single endpoint whatever the caller's role.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updateVillBuildApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //农村道路建设工程信息导出
    public static Observable<ResponseBody> getVillBuildExcel(int currentRoleId, Map map){
        // The map is serialised before the role test, so both export endpoints receive identical
        // JSON.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // Matches the 105729 test in getVillBuildPage. Keeping both tests equal keeps the list and
        // its export in the same endpoint family.
        if(105729 == currentRoleId){
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getVillBuildOrderExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }else{
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getVillBuildExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }
    }

    //省道工点改建项目信息查询
    public static Observable<HttpPageResult<ProBuildBean>> getProBuildPage(int currentRoleId, RequestBody requestBody){
        // Only the exact value 1057216 selects the Order page. All other role ids use
        // getProBuildPage.
        if(1057216 == currentRoleId){
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getProBuildOrderPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }else{
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getProBuildPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }
    }

    //省道工点改建提报申请提交
    public static Observable<UploadHttpResult<Object>> appearProvinceProBuildApp(RequestBody requestBody){
        // Application submission in this group ignores the role id; only the page and export
        // methods branch.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .appearProvinceProBuildApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //省道工点改建提报申请删除
    public static Observable<UploadHttpResult<Object>> deleteProBuildApp(int applyId){
        // Sends one application id per call, straight through to deleteProBuildApp.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .deleteProBuildApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), applyId);
    }

    //省道工点改建提报申请修改
    public static Observable<UploadHttpResult<Object>> updateProBuildApp(RequestBody requestBody){
        // Forwards the update body unchanged with the cached credentials.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updateProBuildApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //省道工点改建项目信息导出
    public static Observable<ResponseBody> getProBuildExcel(int currentRoleId, Map map){
        // The JSON body is built first and shared by both branches.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // Same constant as getProBuildPage, so both methods route a given role to the same family.
        if(1057216 == currentRoleId){
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getProBuildOrderExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }else{
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getProBuildExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }
    }

    //省道2、3类道路大中修项目信息查询
    public static Observable<HttpPageResult<TwoThreeRoadBean>> getTwoThreeRoadPage(int currentRoleId, RequestBody requestBody){
        // Two role ids select the Order page here. Either 1057210 or 1057211 goes to
        // getTwoThreeRoadOrderPage, while for example 1057212 takes the getTwoThreeRoadPage
        // branch.
        if(1057210 == currentRoleId || 1057211 == currentRoleId){

            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getTwoThreeRoadOrderPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }else{

            // The default branch for every role id other than the two listed above.
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getTwoThreeRoadPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }
    }

    //省道2、3类道路大中修提报申请提交
    public static Observable<UploadHttpResult<Object>> appearProvinceTwoThreeApp(RequestBody requestBody){

        // No branching: every caller submits through appearProvinceTwoThreeApp.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .appearProvinceTwoThreeApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //省道2、3类道路大中修提报申请删除
    public static Observable<UploadHttpResult<Object>> deleteTwoThreeApp(int applyId){

        // Deletes by a single int application id, passed straight through.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .deleteTwoThreeApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), applyId);
    }

    //省道2、3类道路大中修提报申请修改
    public static Observable<UploadHttpResult<Object>> updateTwoThreeApp(RequestBody requestBody){

        // The update body is sent as given; its content is not checked here.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updateTwoThreeApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //省道2、3类道路大中修项目信息导出
    public static Observable<ResponseBody> getTwoThreeExcel(int currentRoleId, Map map){
        // The map is serialised before the role test, so the Order and plain exports receive the
        // same JSON.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // Uses the same pair of role ids as getTwoThreeRoadPage. Adding a role to one test and not
        // the other would send the list and its export to different endpoint families.
        if(1057210 == currentRoleId || 1057211 == currentRoleId){

            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getTwoThreeOrderExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }else{

            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getTwoThreeExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }
    }

    //旅游公路信息查询
    public static Observable<HttpPageResult<TravelBean>> getTravelPage(int currentRoleId, RequestBody requestBody){
        // Only an exact match on 1057212 selects getTravelOrderPage; every other value falls
        // through to getTravelPage.
        if(1057212 == currentRoleId){

            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getTravelOrderPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }else{

            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getTravelPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }
    }

    //旅游公路提报申请提交
    public static Observable<UploadHttpResult<Object>> appearProvinceTravelApp(RequestBody requestBody){

        // Submission has no role or mode branch.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .appearProvinceTravelApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //旅游公路提报申请删除
    public static Observable<UploadHttpResult<Object>> deleteTravelApp(int applyId){

        // Takes one application id per call and forwards it unchanged.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .deleteTravelApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), applyId);
    }

    //旅游公路提报申请修改
    public static Observable<UploadHttpResult<Object>> updateTravelApp(RequestBody requestBody){

        // Update requests go to updateTravelApp for every role.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updateTravelApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //旅游公路导出Excel
    public static Observable<ResponseBody> getTravelExcel(int currentRoleId, Map map){
        // The JSON body is built before the role test and shared by both branches.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // A match on 1057212 sends the export to getTwoTravelExcel; all other roles use
        // getTravelExcel.
        if(1057212 == currentRoleId){

            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getTwoTravelExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }else{

            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getTravelExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }
    }

    //路桥信息查询分页
    public static Observable<HttpPageResult<RoadBridgeBean>> getRoadBridgePage(int currentRoleId, RequestBody requestBody){
        // Only the exact value 1057213 selects getRoadBridgeOrderPage; any other id uses
        // getRoadBridgePage.
        if(1057213 == currentRoleId){
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getRoadBridgeOrderPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }else{
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getRoadBridgePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }
    }

    //路桥信息提交
    public static Observable<UploadHttpResult<Object>> appearProvinceRoadBridgeApp(RequestBody requestBody){

        // The body is forwarded unchanged to appearProvinceRoadBridgeApp, the same for every role.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .appearProvinceRoadBridgeApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //路桥信息删除
    public static Observable<UploadHttpResult<Object>> deleteRoadBridgeApp(int applyId){

        // One application id per call, passed as an int.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .deleteRoadBridgeApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), applyId);
    }

    //路桥信息修改
    public static Observable<UploadHttpResult<Object>> updateRoadBridgeApp(RequestBody requestBody){

        // The update ignores the role id and isGs().
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updateRoadBridgeApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //路桥信息导出Excel
    public static Observable<ResponseBody> getRoadBridgeExcel(int currentRoleId, Map map){
        // Serialises the filter map once, before the role decides the endpoint.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // Uses the same 1057213 constant as getRoadBridgePage, so a role's list and export come
        // from the same family.
        if(1057213 == currentRoleId){

            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getRoadBridgeOrderExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }else{

            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getRoadBridgeExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }
    }

    //公交化信息查询分页
    public static Observable<HttpPageResult<BusServiceBean>> getBusServicePage(int currentRoleId, RequestBody requestBody){
        // Only the exact value 1057214 selects the Order page; every other id, including 0, goes
        // to getBusServicePage.
        if(1057214 == currentRoleId){
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getBusServiceOrderPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }else{
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getBusServicePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }
    }

    //公交化服务信息提交
    public static Observable<UploadHttpResult<Object>> appearProvinceBusServiceApp(RequestBody requestBody){

        // Submission has a single endpoint whatever the role or mode.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .appearProvinceBusServiceApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //公交化服务信息删除
    public static Observable<UploadHttpResult<Object>> deleteBusServiceApp(int applyId){

        // Sends one int application id to deleteBusServiceApp.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .deleteBusServiceApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), applyId);
    }

    //公交化服务信息修改
    public static Observable<UploadHttpResult<Object>> updateBusServiceApp(RequestBody requestBody){

        // The update body is forwarded untouched to updateBusServiceApp.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updateBusServiceApp(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //公交化服务信息导出Excel
    public static Observable<ResponseBody> getBusServiceExcel(int currentRoleId, Map map){
        // The map becomes a UTF-8 JSON body before the role test.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // Same 1057214 constant as getBusServicePage; the two tests have to change together to
        // keep list and export paired.
        if(1057214 == currentRoleId){

            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getBusServiceOrderExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }else{

            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getBusServiceExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }
    }

    //项目概况之桥梁信息分页
    public static Observable<HttpPageResult<BridgePgInfo>> getPgBridgePage(RequestBody requestBody, boolean isHistory){
        // isHistory is tested before isGs(), so a history request always goes to
        // getPgBridgeHistoryPage whatever the mode. Only current records are split between the Gs
        // and plain endpoints.
        if(isHistory){
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getPgBridgeHistoryPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        // Reached only when isHistory is false; isGs() then chooses the Gs-named page.
        if(isGs()){//高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getPgGsBridgePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        // Default path: isHistory is false and isGs() is false.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getPgBridgePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //项目概况之桥梁信息上报（填写信息）
    public static Observable<UploadHttpResult<Object>> updatePgBridge(RequestBody requestBody, boolean isHistory){
        //历史记录上报
        if(isHistory){
            // History submissions use one endpoint for both modes; isGs() is never read on this
            // path.
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .updatePgHistoryBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        // For current records, the mode picks updatePgGsBridge when isGs() is true.
        if(isGs()){//高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .updatePgGsBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }
        // Plain endpoint, used when isHistory and isGs() are both false.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updatePgBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //项目概况之桥梁信息流程记录
    public static Observable<HttpResult<Map<String, String>>> getBridgeProcessRecord(RequestBody requestBody){

        // Returns an HttpResult holding a String-to-String map rather than a page. There is no
        // mode or history branch, so every caller reads from getBridgeProcessRecord.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getBridgeProcessRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //桥梁项目信息导出Excel
    public static Observable<ResponseBody> getOutBridgePgExcel(Map map, boolean isHistory){

        // The JSON body is built once and reused by whichever of the three endpoints is chosen
        // below.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // A single-line early return: history exports skip the mode check completely.
        if(isHistory) return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getOutBridgePgHistoryExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);

        //高速
        if(isGs()){// 高速token
            // Current-record export in Gs mode.
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getGsOutBridgePgExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }

        // Reached only when isHistory is false and isGs() is false.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getOutBridgePgExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //项目概况之小修保养信息分页
    public static Observable<HttpPageResult<CuringPgInfo>> getPgCuringPage(RequestBody requestBody, boolean isHistory){
        // The history flag wins over the mode, as in getPgBridgePage: true always selects
        // getPgCuringHistoryPage.
        if(isHistory){
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getPgCuringHistoryPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        // Only current records reach this test. isGs() true selects getPgGsCuringPage.
        if(isGs()){//高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getPgGsCuringPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        // The plain current-record page, used when both flags are false.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getPgCuringPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //项目概况之小修保养信息上报（填写信息）
    public static Observable<UploadHttpResult<Object>> updatePgCuring(RequestBody requestBody, boolean isHistory){
        //历史记录上报
        if(isHistory){
            // History submissions ignore isGs() and always use updatePgHistoryCuring.
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .updatePgHistoryCuring(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        // For current records in Gs mode, the update goes to updatePgGsCuring.
        if(isGs()){//高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .updatePgGsCuring(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        // The default update endpoint, used when both flags are false.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updatePgCuring(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //项目概况之小修保养信息流程记录
    public static Observable<HttpResult<Map<String, String>>> getMaintainProcessRecord(RequestBody requestBody){

        // Returns a String-to-String map in an HttpResult from a single endpoint, with no mode or
        // history branch.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getMaintainProcessRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //小修保养信息导出Excel
    public static Observable<ResponseBody> getOutCuringPgExcel(Map map, boolean isHistory){

        // Serialises the map before any branch, so all three endpoints receive the same JSON.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // History exports return here without consulting isGs().
        if(isHistory) return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getOutCuringPgHistoryExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);

        //高速
        if(isGs()){// 高速token
            // The Gs export for current records.
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getGsOutCuringPgExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }

        // Used only when isHistory is false and isGs() is false.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getOutCuringPgExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //项目概况之月度安全信息分页
    public static Observable<HttpPageResult<SafatyPgInfo>> getPgSafatyPage(RequestBody requestBody, boolean isHistory){
        // Same order as the other overview pages: isHistory first, then isGs(). A history request
        // never reaches the mode check.
        if(isHistory){
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getPgSafatyHistoryPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        // Current safety records in Gs mode go to getPgGsSafatyPage.
        if(isGs()){//高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getPgGsSafatyPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        // The plain safety page, used when both flags are false.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getPgSafatyPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //项目概况之月度安全信息上报（填写信息）
    public static Observable<UploadHttpResult<Object>> updatePgSafaty(RequestBody requestBody, boolean isHistory){
        //历史记录上报
        if(isHistory){
            // History safety submissions share one endpoint across modes.
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .updatePgHistorySafaty(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        // Current safety updates in Gs mode use updatePgGsSafaty.
        if(isGs()){//高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .updatePgGsSafaty(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        // The default safety update, used when isHistory and isGs() are both false.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updatePgSafaty(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //项目概况之月度安全信息流程记录
    public static Observable<HttpResult<Map<String, String>>> getSafetyProcessRecord(RequestBody requestBody){

        // A single-endpoint record fetch returning a String-to-String map, the same shape as the
        // bridge and maintain record methods.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getSafetyProcessRecord(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //月度安全信息导出Excel
    public static Observable<ResponseBody> getOutSafatyPgExcel(Map map, boolean isHistory){

        // The body is built once and shared by the history, Gs and plain branches.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // History export returns immediately, so isGs() below is read only for current records.
        if(isHistory) return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getOutSafatyPgHistoryExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        //高速
        if(isGs()){// 高速token
            // The Gs export for current safety records.
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getGsOutSafatyPgExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }

        // The plain export, used when both flags are false.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getOutSafatyPgExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //项目概况之灾害性损坏信息分页
    public static Observable<HttpPageResult<SafatyPgInfo>> getPgDisasterPage(RequestBody requestBody, boolean isHistory){
        // Both branches call Gs-named endpoints and neither reads isGs(); isHistory alone picks
        // the history page or the current page. Items come back typed as SafatyPgInfo.
        if(isHistory){//历史记录

            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getPgGsDisasterHistoryPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }else{

            // Current disaster records use getPgGsDisasterPage in every mode.
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getPgGsDisasterPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }
    }

    //项目概况之灾害性损坏信息上报（填写信息）
    public static Observable<UploadHttpResult<Object>> updatePgDisaster(RequestBody requestBody, boolean isHistory){
        //历史记录上报
        if(isHistory){
            // History disaster submissions go to updatePgHistoryDisaster regardless of mode.
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .updatePgHistoryDisaster(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        // Current disaster updates always go to the Gs-named endpoint; there is no plain
        // alternative in this method.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updatePgGsDisaster(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //灾害性损坏信息导出Excel
    public static Observable<ResponseBody> getOutDisasterPgExcel(Map map, boolean isHistory){

        // The JSON body is built before the history test and reused by either branch.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // History exports use getGsOutDisasterPgHistoryExcel; otherwise execution falls to the
        // current-record export below.
        if(isHistory) return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getGsOutDisasterPgHistoryExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);

        // The current disaster export is also Gs-named and is used in both modes.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getGsOutDisasterPgExcel(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //桥梁信息分页
    public static Observable<HttpPageResult<BridgeFundsInfo>> getFundsBridgePage(RequestBody requestBody){
        // Returns BridgeFundsInfo pages. isGs() picks getFundsBridgeGsPage over
        // getFundsBridgePage.
        if(isGs()){//高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getFundsBridgeGsPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getFundsBridgePage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //项目资金信息修改
    public static Observable<UploadHttpResult<Object>> updateFundsBridge(RequestBody requestBody){
        // The funds update follows the same mode split as the funds page, so both should be called
        // while the same mode is active.
        if(isGs()){//高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .updateFundsBridgeGs(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updateFundsBridge(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //项目资金信息提交确认
    public static Observable<UploadHttpResult<Object>> capitalFundsAppear(RequestBody requestBody){
        // The confirmation goes to capitalFundsAppearGs in Gs mode and to capitalFundsAppear
        // otherwise, with an unchanged body.
        if(isGs()){//高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .capitalFundsAppearGs(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .capitalFundsAppear(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //项目资金信息导出EXCEL
    public static Observable<ResponseBody> outBridgeProjectCapital(Map map){
        // Builds the JSON body from the map before choosing the capital export endpoint.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // The Gs capital export, returned as a raw ResponseBody that the subscriber must read and
        // close.
        if(isGs()){//高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .outGsBridgeProjectCapital(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .outBridgeProjectCapital(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }

    //日常保养者资金信息分页
    public static Observable<HttpPageResult<SkillFundsInfo>> getFundsSafetyPage(RequestBody requestBody){
        // Returns SkillFundsInfo pages from the Gs-named or the plain endpoint.
        if(isGs()){//高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .getFundsSafetyGsPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .getFundsSafetyPage(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //小修保养资金
    public static Observable<UploadHttpResult<Object>> updateFundsCuring(RequestBody requestBody){
        // The curing funds update uses updateFundsGsCuring when isGs() is true at call time.
        if(isGs()){//高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .updateFundsGsCuring(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updateFundsCuring(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //月度安全资金
    public static Observable<UploadHttpResult<Object>> updateFundsSafety(RequestBody requestBody){
        // The safety funds update follows the same two-way mode split as the curing update above.
        if(isGs()){//高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .updateFundsGsSafety(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
        }

        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updateFundsSafety(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //灾害性损坏资金
    public static Observable<UploadHttpResult<Object>> updateFundsDisaster(RequestBody requestBody){

        // Unlike the curing and safety funds updates, this one has no isGs() branch and always
        // calls updateFundsDisaster.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .updateFundsDisaster(DemoCache.getAuthkey(), DemoCache.getSessionID(), requestBody);
    }

    //日常保养者资金信息EXCEL
    public static Observable<ResponseBody> outSafeProjectCapital(Map map){
        // The map is serialised once before the mode check, so both export endpoints get the same
        // JSON.
        String rout = GsonUtil.mapsToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), rout);

        // The Gs-mode export of this funds data.
        if(isGs()){//高速token
            return ServiceFactory.getInstance().createService(ProjectManageService.class)
                    .outGsSafeProjectCapital(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
        }

        // The plain export, used when isGs() is false; like every export here it returns the
        // unparsed ResponseBody.
        return ServiceFactory.getInstance().createService(ProjectManageService.class)
                .outSafeProjectCapital(DemoCache.getAuthkey(), DemoCache.getSessionID(), body);
    }
}
