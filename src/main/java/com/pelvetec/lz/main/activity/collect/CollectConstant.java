/*
 * Holds the fixed lists of collection types and the helpers that classify a type name, convert
 * direction and line-type labels to codes and back, pick map icons for a type name, and split
 * route codes into parts. The `types` array pairs ids 1–20 with the names in `typeNames` in the
 * same order. `roadTypes` is the subset with ids 1–6 and `poiTypes` the subset with ids 10–20; ids
 * 7–9 appear only in the full arrays. All members are static and stateless apart from these
 * arrays, so callers can use them in any order.
 */
package com.pelvetec.lz.main.activity.collect;

import android.text.TextUtils;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.model.collect.CollectType;
import com.pelvetec.lz.model.collect.map.CollectMapListBean;
import com.pelvetec.lz.model.collect.road.CollectLineRoadBase;
import com.pelvetec.lz.widget.form.check.CheckMoreBean;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.List;

public class CollectConstant {
    public static String[] typeNames = {"县道", "乡道", "村道", "国道", "省道", "市政道路", "桥梁", "隧道", "涵洞", "旅游景点", "学校", "乡镇", "建制村", "公交站点", "标志标牌", "码头", "路口", "建筑", "道口", "信号灯"};
    public static CollectType[] types = {new CollectType(1, "县道"), new CollectType(2, "乡道"), new CollectType(3, "村道"), new CollectType(4, "国道"), new CollectType(5, "省道"), new CollectType(6, "市政道路"), new CollectType(7, "桥梁"), new CollectType(8, "隧道"), new CollectType(9, "涵洞"), new CollectType(10, "旅游景点"), new CollectType(11, "学校"), new CollectType(12, "乡镇"), new CollectType(13, "建制村"), new CollectType(14, "公交站点"), new CollectType(15, "标志标牌"), new CollectType(16, "码头"), new CollectType(17, "路口"), new CollectType(18, "建筑"), new CollectType(19, "道口"), new CollectType(20, "信号灯")};
    public static String[] roadTypeNames = {"县道", "乡道", "村道", "国道", "省道", "市政道路"};
    public static CollectType[] roadTypes = {new CollectType(1, "县道"), new CollectType(2, "乡道"), new CollectType(3, "村道"), new CollectType(4, "国道"), new CollectType(5, "省道"), new CollectType(6, "市政道路")};
    public static String[] poiTypeNames = {"旅游景点", "学校", "乡镇", "建制村", "公交站点", "标志标牌", "码头", "路口", "建筑", "道口", "信号灯"};
    public static CollectType[] poiTypes = {new CollectType(10, "旅游景点"), new CollectType(11, "学校"), new CollectType(12, "乡镇"), new CollectType(13, "建制村"), new CollectType(14, "公交站点"), new CollectType(15, "标志标牌"), new CollectType(16, "码头"), new CollectType(17, "路口"), new CollectType(18, "建筑"), new CollectType(19, "道口"), new CollectType(20, "信号灯")};

    /**
     * Returns false as soon as any of the three `DemoCache` role checks is true, and true only
     * when none of them holds.
     */
    public static boolean isAddPermission() {
        return !(DemoCache.isWYCJRYLD() || DemoCache.isZongLuZhang() || DemoCache.isAdmin());
    }

    /**
     * Matches by exact string against `roadTypeNames`. A null `typeName` throws here, because
     * `equals` is called on it.
     */
    public static boolean isRoadType(String typeName) {
        for (String type : roadTypeNames) {
            if (typeName.equals(type)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like the two checks below, this compares one exact literal and throws on a null name.
     */
    public static boolean isBridgeType(String typeName) {
        return typeName.equals("桥梁");
    }

    public static boolean isTunnelType(String typeName) {
        return typeName.equals("隧道");
    }

    public static boolean isCulvertType(String typeName) {
        return typeName.equals("涵洞");
    }

    /**
     * Builds an array the same length and order as the list. A null list throws, unlike
     * `getTypePickersByList`.
     */
    public static String[] getTypeNamesByList(List<CollectType> types) {
        String[] result = new String[types.size()];

        for(int i = 0; i < types.size(); ++i) {
            result[i] = types.get(i).getCollectTypeName();
        }

        return result;
    }

    /**
     * A null list gives an empty list rather than null. Each picker takes the type's id as an int,
     * its name, and an empty third value.
     */
    public static List<PickerDataBean> getTypePickersByList(List<CollectType> collectTypes) {
        List<PickerDataBean> pickerDataBeans = new ArrayList();
        if (collectTypes == null) {
            return pickerDataBeans;
        } else {
            for(int i = 0; i < collectTypes.size(); ++i) {
                PickerDataBean dataBean = new PickerDataBean(collectTypes.get(i).getId().intValue(), collectTypes.get(i).getCollectTypeName(), "");
                pickerDataBeans.add(dataBean);
            }

            return pickerDataBeans;
        }
    }

    /**
     * Anything that is not a road, the "桥梁" name, the "隧道" name or the "涵洞" name counts as a POI.
     * This includes names found in no array at all.
     */
    public static boolean isPoiType(String typeName) {
        return !isRoadType(typeName) && !isBridgeType(typeName) && !isTunnelType(typeName) && !isCulvertType(typeName);
    }

    public static String getMapDataSearchHint(CollectType collectType){
        // Line types are checked first, so a type for which both `isLine` and `isPoi` are true
        // gets the line hint. Other types get a hint built around their own name.
        return collectType.isLine() ? "搜索路线名称/编号/路段序号" : (collectType.isPoi() ? "搜索名称/编码" : "搜索" + collectType.getCollectTypeName() + "名称/代码");
    }

    /**
     * Collects the leading run of letters and stops at the first non-letter. For example,
     * "X001320102" gives "X". An empty or null code gives "". `Character.isLetter` also accepts
     * non-Latin letters.
     */
    public static String getGradeByLineCode(String lineCode) {
        if (TextUtils.isEmpty(lineCode))
            return "";
        StringBuilder type = new StringBuilder();
        for (int i = 0; i < lineCode.length(); i++) {
            if (Character.isLetter(lineCode.charAt(i))) {
                type.append(String.valueOf(lineCode.charAt(i)));
            } else {
                break;
            }
        }
        return type.toString();
    }

    /**
     * Removes every occurrence of `type`, not only a leading one, and then takes the last six
     * characters. For example, type "X" with "X001320102" leaves "001320102" and returns "320102".
     * Anything shorter than six characters after the removal gives "".
     */
    public static String getAreaCodeByLineCode(String type, String lineCode) {
        if (TextUtils.isEmpty(lineCode))
            return "";
        lineCode = lineCode.replace(type, "");
        if (lineCode.length() < 6) {
            return "";
        }
        return lineCode.substring(lineCode.length() - 6, lineCode.length());
    }


    /**
     * Whatever is left after removing every occurrence of `type` and then of `areaCode`. For
     * example, "X", "320102" and "X001320102" give "001".
     */
    public static String getCustomByLineCode(String type, String areaCode, String lineCode) {
        if (TextUtils.isEmpty(lineCode))
            return "";
        lineCode = lineCode.replace(type, "").replace(areaCode, "");
        return lineCode;
    }

    public static String getStartByType(CollectType collectType) {
        return collectType.getGrade();
    }

    public static String getLineCodeByRoadCode(String type, String roadCode) {
        if (TextUtils.isEmpty(roadCode))
            return "";
        return type;
    }

    /**
     * Removes every occurrence of `type` from `roadCode`. For example, "X001" and "X001L002" give
     * "L002". An empty `roadCode` gives "".
     */
    public static String getCustomByRoadCode(String type, String roadCode) {
        if (TextUtils.isEmpty(roadCode))
            return "";
        return roadCode.replace(type, "");
    }

    /**
     * Inverse of `getDirectionInt`: 1, 2 and 3 map to the three direction labels. The null check
     * comes first because the comparisons below unbox the Integer. Any other value gives "".
     */
    public static String getDirectionStr(Integer driection) {
        if (driection == null)
            return "";
        if (driection == 1) {
            return "上行";
        } else if (driection == 2) {
            return "下行";
        } else if (driection == 3) {
            return "双向";
        } else {
            return "";
        }
    }

    /**
     * Returns null, not 0, for empty or unknown labels, so callers can tell "not set" apart from a
     * code.
     */
    public static Integer getDirectionInt(String driection) {
        if (TextUtils.isEmpty(driection))
            return null;
        if (driection.equals("上行")) {
            return 1;
        } else if (driection.equals("下行")) {
            return 2;
        } else if (driection.equals("双向")) {
            return 3;
        } else {
            return null;
        }
    }

    /**
     * Maps the two labels to 1 and 2. Empty or unknown labels give null.
     */
    public static Integer getLineTypeInt(String lineType) {
        if (TextUtils.isEmpty(lineType))
            return null;
        if (lineType.equals("路线")) {
            return 1;
        } else if (lineType.equals("路段")) {
            return 2;
        } else {
            return null;
        }
    }

    /**
     * Copies a line or road record into the lighter map-list bean. A road keeps its own name and
     * code. Otherwise the route's name and code fill both the name/code fields and the route
     * fields. The category is always set to 1.
     */
    public static CollectMapListBean getEasyByLineRoad(CollectLineRoadBase roadBase) {
        CollectMapListBean bean = new CollectMapListBean();
        bean.setId(roadBase.getId());
        if (roadBase.isRoad()) {
            bean.setName(roadBase.getName());
            bean.setCode(roadBase.getCode());
            bean.setRdPathCode(roadBase.getRdPathCode());
            bean.setRdPathName(roadBase.getRdPathName());
        } else {
            bean.setName(roadBase.getRdPathName());
            bean.setCode(roadBase.getRdPathCode());
            bean.setRdPathCode(roadBase.getRdPathCode());
            bean.setRdPathName(roadBase.getRdPathName());
        }
        bean.setAreaid(roadBase.getAreaid());
        bean.setAreaName(roadBase.getAreaName());
        bean.setType(roadBase.getType());
        bean.setTypeName(roadBase.getTypeName());
        bean.setMapAxis(roadBase.getMapAxis());
        bean.setPosition(roadBase.getPosition());
        bean.setReportData(roadBase.getReportData());
        bean.setCreateTime(roadBase.getCreateTime());
        bean.setCollectType(roadBase.getCollectType());
        bean.setCategory(1);
        bean.setExamineStatus(roadBase.getExamineStatus());
        return bean;
    }

    public static int getIconByType(String type) {
        // The marker "collect_child" is removed wherever it appears, so the child variant of a
        // name resolves to the same icon. Null or empty input is kept as is, and then matches
        // nothing.
        type = TextUtils.isEmpty(type) ? type : type.replace("collect_child", "");
        if ("桥梁".equals(type)) {
            return R.mipmap.icon_collect_bridge;
        } else if ("隧道".equals(type)) {
            return R.mipmap.icon_collect_tunnel;
        } else if ("涵洞".equals(type)) {
            return R.mipmap.icon_collect_culvert;
        } else if ("旅游景点".equals(type)) {
            return R.mipmap.icon_collect_lyjd;
        } else if ("学校".equals(type)) {
            return R.mipmap.icon_collect_xx;
        } else if ("乡镇".equals(type)) {
            return R.mipmap.icon_collect_xz;
        } else if ("建制村".equals(type)) {
            return R.mipmap.icon_collect_jzc;
        } else if ("公交站点".equals(type)) {
            return R.mipmap.icon_collect_gjzd;
        } else if ("标志标牌".equals(type)) {
            return R.mipmap.icon_collect_bzbp;
        } else if ("码头".equals(type)) {
            return R.mipmap.icon_collect_mt;
        } else if ("路口".equals(type)) {
            return R.mipmap.icon_collect_lk;
        } else if ("建筑".equals(type)) {
            return R.mipmap.icon_collect_jz;
        } else if ("道口".equals(type)) {
            return R.mipmap.icon_collect_dk;
        } else if ("信号灯".equals(type)) {
            return R.mipmap.icon_collect_xhd;
        } else {
            // A return of 0 means no icon for this name, including every road type name.
            return 0;
        }
    }
    /**
     * Ignores `type` and returns the same icon for every input.
     */
    public static int getIconYearByType(String type) {
        return R.mipmap.icon_collect_nb_click;
    }

    /**
     * Same name matching as `getIconByType`, returning the clicked variant of each icon, or 0 when
     * nothing matches.
     */
    public static int getClickIconByType(String type) {
        type = TextUtils.isEmpty(type) ? type : type.replace("collect_child", "");
        if ("桥梁".equals(type)) {
            return R.mipmap.icon_collect_bridge_click;
        } else if ("隧道".equals(type)) {
            return R.mipmap.icon_collect_tunnel_click;
        } else if ("涵洞".equals(type)) {
            return R.mipmap.icon_collect_culvert_click;
        } else if ("旅游景点".equals(type)) {
            return R.mipmap.icon_collect_lyjd_click;
        } else if ("学校".equals(type)) {
            return R.mipmap.icon_collect_xx_click;
        } else if ("乡镇".equals(type)) {
            return R.mipmap.icon_collect_xz_click;
        } else if ("建制村".equals(type)) {
            return R.mipmap.icon_collect_jzc_click;
        } else if ("公交站点".equals(type)) {
            return R.mipmap.icon_collect_gjzd_click;
        } else if ("标志标牌".equals(type)) {
            return R.mipmap.icon_collect_bzbp_click;
        } else if ("码头".equals(type)) {
            return R.mipmap.icon_collect_mt_click;
        } else if ("路口".equals(type)) {
            return R.mipmap.icon_collect_lk_click;
        } else if ("建筑".equals(type)) {
            return R.mipmap.icon_collect_jz_click;
        } else if ("道口".equals(type)) {
            return R.mipmap.icon_collect_dk_click;
        } else if ("信号灯".equals(type)) {
            return R.mipmap.icon_collect_xhd_click;
        } else {
            return 0;
        }
    }

    /**
     * Same name matching again, returning the small variant of each icon, or 0 when nothing
     * matches.
     */
    public static int getIconGroupByType(String type) {
        type = TextUtils.isEmpty(type) ? type : type.replace("collect_child", "");
        if ("桥梁".equals(type)) {
            return R.mipmap.icon_collect_bridge_small;
        } else if ("隧道".equals(type)) {
            return R.mipmap.icon_collect_tunnel_small;
        } else if ("涵洞".equals(type)) {
            return R.mipmap.icon_collect_culvert_small;
        } else if ("旅游景点".equals(type)) {
            return R.mipmap.icon_collect_lyjd_small;
        } else if ("学校".equals(type)) {
            return R.mipmap.icon_collect_xx_small;
        } else if ("乡镇".equals(type)) {
            return R.mipmap.icon_collect_xz_small;
        } else if ("建制村".equals(type)) {
            return R.mipmap.icon_collect_jzc_small;
        } else if ("公交站点".equals(type)) {
            return R.mipmap.icon_collect_gjzd_small;
        } else if ("标志标牌".equals(type)) {
            return R.mipmap.icon_collect_bzbp_small;
        } else if ("码头".equals(type)) {
            return R.mipmap.icon_collect_mt_small;
        } else if ("路口".equals(type)) {
            return R.mipmap.icon_collect_lk_small;
        } else if ("建筑".equals(type)) {
            return R.mipmap.icon_collect_jz_small;
        } else if ("道口".equals(type)) {
            return R.mipmap.icon_collect_dk_small;
        } else if ("信号灯".equals(type)) {
            return R.mipmap.icon_collect_xhd_small;
        } else {
            return 0;
        }
    }

    public static int getIconGroupYearByType(String type) {
        return R.mipmap.icon_collect_nb_small;
    }

    /**
     * Returns a new list on each call, so callers can change the checked state without affecting
     * others. The ids 1–3 match the codes used by `getDirectionInt`.
     */
    public static List<CheckMoreBean> getCJFXs() {
        List<CheckMoreBean> status = new ArrayList<>();
        status.add(new CheckMoreBean(1, "上行", null, false, false));
        status.add(new CheckMoreBean(2, "下行", null, false, false));
        status.add(new CheckMoreBean(3, "双向", null, false, false));
        return status;
    }
}
