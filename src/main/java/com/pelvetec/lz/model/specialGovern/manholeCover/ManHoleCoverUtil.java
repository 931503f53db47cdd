/*
 * Converts between integer codes and display labels for four manhole-cover attributes: condition
 * (1–7), road level (1–6), nature of use (1–7) and property unit (1–11). Each attribute has a pair
 * of static methods. One switches on the code and returns the label read from string resources
 * through CommonUtils.getResString. The other compares a label with each resource text in turn and
 * returns the matching code. The methods share no state and can be called in any order. Unknown
 * values give "" for a label and 0 for a code, so a round trip only works for codes inside each
 * range.
 */
package com.pelvetec.lz.model.specialGovern.manholeCover;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;

/**
 * 检查井的数据工具类
 */

public class ManHoleCoverUtil {

    /*
   1,完好
   2,缺失
   3,破损
   4，变形
   5，松动
   6，错位
   7，路面不平
   */
    public static String getStatusToCode(int code) {
        // Starts empty so that any code with no case, such as 0, 8 or a negative number, returns
        // "" instead of null.
        String status = "";
        // Example: getStatusToCode(3) returns the status_damaged text, and passing that text to
        // getCodeToStatus gives 3 again.
        switch (code) {
            case 1:
                status = CommonUtils.getResString(R.string.status_intact);
                break;
            case 2:
                status = CommonUtils.getResString(R.string.status_lack);
                break;
            case 3:
                status = CommonUtils.getResString(R.string.status_damaged);
                break;
            case 4:
                status = CommonUtils.getResString(R.string.status_deformation);
                break;
            case 5:
                status = CommonUtils.getResString(R.string.status_loose);
                break;
            case 6:
                status = CommonUtils.getResString(R.string.status_dislocation);
                break;
            case 7:
                status = CommonUtils.getResString(R.string.status_road_inequality);
                break;
        }

        return status;
    }

    /**
     * Reverse of getStatusToCode. The label is matched by exact, case-sensitive equality against
     * the current resource texts, so a label saved under other resource texts will not match. Each
     * comparison calls equals on the resource text, not on the argument, so a null label simply
     * matches nothing.
     */
    public static int getCodeToStatus(String status) {
        // 0 is not among the codes 1–7 and stands for "no match". Callers can test for it to tell
        // an unknown label from a real status.
        int code = 0;
        if (CommonUtils.getResString(R.string.status_intact).equals(status)) {
            code = 1;
        } else if (CommonUtils.getResString(R.string.status_lack).equals(status)) {
            code = 2;
        } else if (CommonUtils.getResString(R.string.status_damaged).equals(status)) {
            code = 3;
        } else if (CommonUtils.getResString(R.string.status_deformation).equals(status)) {
            code = 4;
        } else if (CommonUtils.getResString(R.string.status_loose).equals(status)) {
            code = 5;
        } else if (CommonUtils.getResString(R.string.status_dislocation).equals(status)) {
            code = 6;
        } else if (CommonUtils.getResString(R.string.status_road_inequality).equals(status)) {
            code = 7;
        }

        return code;
    }

    /*国道 省道 县道 乡道 村道 专用公路*/
    public static String getRdLevelToCode(int code) {
        // Same empty default as the status lookup. Road level codes outside 1–6 return "".
        String level = "";
        switch (code) {
            case 1:
                level = CommonUtils.getResString(R.string.national_road);
                break;
            case 2:
                level = CommonUtils.getResString(R.string.provincial_road);
                break;
            case 3:
                level = CommonUtils.getResString(R.string.county_road);
                break;
            case 4:
                level = CommonUtils.getResString(R.string.town_road);
                break;
            case 5:
                level = CommonUtils.getResString(R.string.vill_road);
                break;
            case 6:
                level = CommonUtils.getResString(R.string.dedicated_highway);
                break;
        }
        return level;
    }

    /**
     * Reverse of getRdLevelToCode. The first equal resource text decides the code, and anything
     * else, including an empty string, returns 0.
     */
    public static int getCodeToRdLevel(String level) {
        int code = 0;
        if (CommonUtils.getResString(R.string.national_road).equals(level)) {
            code = 1;
        } else if (CommonUtils.getResString(R.string.provincial_road).equals(level)) {
            code = 2;
        } else if (CommonUtils.getResString(R.string.county_road).equals(level)) {
            code = 3;
        } else if (CommonUtils.getResString(R.string.town_road).equals(level)) {
            code = 4;
        } else if (CommonUtils.getResString(R.string.vill_road).equals(level)) {
            code = 5;
        } else if (CommonUtils.getResString(R.string.dedicated_highway).equals(level)) {
            code = 6;
        }
        return code;
    }

    /*
    1	给水井
    2	排水井
    3	燃气井
    4	热力井
    5	供电井（电力井）
    6	通讯井（弱电井）
    7	监控井
*/

    public static String getNatureOfUseToCode(int code) {
        // Codes 1–7 are mapped in the same order as getCodeToNatureOfUse below, and any other code
        // returns "".
        String status = "";
        switch (code) {
            case 1:
                status = CommonUtils.getResString(R.string.nature_of_use_water_supply);
                break;
            case 2:
                status = CommonUtils.getResString(R.string.nature_of_use_drain);
                break;
            case 3:
                status = CommonUtils.getResString(R.string.nature_of_use_gas_supply);
                break;
            case 4:
                status = CommonUtils.getResString(R.string.nature_of_use_heating);
                break;
            case 5:
                status = CommonUtils.getResString(R.string.nature_of_use_powered_by);
                break;
            case 6:
                status = CommonUtils.getResString(R.string.nature_of_use_communication);
                break;
            case 7:
                status = CommonUtils.getResString(R.string.nature_of_use_monitor);
                break;
        }
        return status;
    }

    /**
     * Reverse of getNatureOfUseToCode. Keep the code numbers here in step with the switch above,
     * or labels will stop round-tripping.
     */
    public static int getCodeToNatureOfUse(String status) {
        int code = 0;
        if (CommonUtils.getResString(R.string.nature_of_use_water_supply).equals(status)) {
            code = 1;
        } else if (CommonUtils.getResString(R.string.nature_of_use_drain).equals(status)) {
            code = 2;
        } else if (CommonUtils.getResString(R.string.nature_of_use_gas_supply).equals(status)) {
            code = 3;
        } else if (CommonUtils.getResString(R.string.nature_of_use_heating).equals(status)) {
            code = 4;
        } else if (CommonUtils.getResString(R.string.nature_of_use_powered_by).equals(status)) {
            code = 5;
        } else if (CommonUtils.getResString(R.string.nature_of_use_communication).equals(status)) {
            code = 6;
        } else if (CommonUtils.getResString(R.string.nature_of_use_monitor).equals(status)) {
            code = 7;
        }

        return code;
    }

    /*1	给水公司
    2	排水公司
    3	燃气公司
    4	热力公司
    5	房地产
    6	电力公司
    7	电信公司
    8	广电系统
    9	市政单位
    10   公交单位
    11   公路局*/
    public static String getUnitToCode(int code) {
        // Covers codes 1–11. Anything else leaves the empty default.
        String status = "";
        switch (code) {
            case 1:
                status = CommonUtils.getResString(R.string.property_unit_water_supply);
                break;
            case 2:
                status = CommonUtils.getResString(R.string.property_unit_drain);
                break;
            case 3:
                status = CommonUtils.getResString(R.string.property_unit_gas);
                break;

            case 4:
                status = CommonUtils.getResString(R.string.property_unit_heat);
                break;
            case 5:
                status = CommonUtils.getResString(R.string.property_unit_real_estate);
                break;

            case 6:
                status = CommonUtils.getResString(R.string.property_unit_electricity);
                break;

            case 7:
                status = CommonUtils.getResString(R.string.property_unit_telecommunications);
                break;
            case 8:
                status = CommonUtils.getResString(R.string.property_unit_broadcasting);
                break;
            case 9:
                status = CommonUtils.getResString(R.string.property_unit_municipal);
                break;

            case 10:
                status = CommonUtils.getResString(R.string.property_unit_bus);
                break;
            case 11:
                status = CommonUtils.getResString(R.string.property_unit_highway);
                break;
        }
        return status;
    }

    /**
     * Reverse of getUnitToCode, giving 0 when no property-unit text equals the argument.
     */
    public static int getCodeToUnit(String status) {
        int code = 0;
        if (CommonUtils.getResString(R.string.property_unit_water_supply).equals(status)) {
            code = 1;
        } else if (CommonUtils.getResString(R.string.property_unit_drain).equals(status)) {
            code = 2;
        } else if (CommonUtils.getResString(R.string.property_unit_gas).equals(status)) {
            code = 3;
        } else if (CommonUtils.getResString(R.string.property_unit_heat).equals(status)) {
            code = 4;
        } else if (CommonUtils.getResString(R.string.property_unit_real_estate).equals(status)) {
            code = 5;
        } else if (CommonUtils.getResString(R.string.property_unit_electricity).equals(status)) {
            code = 6;
        } else if (CommonUtils.getResString(R.string.property_unit_telecommunications).equals(status)) {
            code = 7;
        }
        // From here on the checks are separate if statements rather than else-if branches. The
        // text is still compared after the chain above has matched, and a later match replaces the
        // earlier code. When all resource texts differ, the result is the same as a single chain.
        if (CommonUtils.getResString(R.string.property_unit_broadcasting).equals(status)) {
            code = 8;
        }
        if (CommonUtils.getResString(R.string.property_unit_municipal).equals(status)) {
            code = 9;
        }
        if (CommonUtils.getResString(R.string.property_unit_bus).equals(status)) {
            code = 10;
        }
        if (CommonUtils.getResString(R.string.property_unit_highway).equals(status)) {
            code = 11;
        }

        // Example: the property_unit_bus text skips the chain and the broadcasting and municipal
        // checks, matches here, and returns 10.
        return code;
    }

}
