/*
 * Holds shared constants for the light patrol screens: the road-type filter key, a hint text, and
 * the road-type filter with tags 101, 102 and 103. It also provides predicates that test road-type
 * and detection-state codes. getLineColor combines those predicates to choose a line's drawing
 * color.
 */
package com.pelvetec.lz.main.activity.lightPatrol;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.FilterBean;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.tag.TagChildBean;
import com.pelvetec.lz.widget.filtrate.cunstomView.model.tag.TagFilterBean;

import java.util.ArrayList;
import java.util.List;

public class LightPatrolConstant {


    public static final String roadType = "roadType";

    /**
     * User-facing hint: GPS points within 80 metres of the route track count toward effective
     * mileage, and a line counts as detected once effective mileage reaches 60% of route mileage.
     */
    public static final String pgHint = "1、有效里程：路线轨迹80米范围内GPS坐标视为有效点用于有效里程的计算；\n2、已检测条件：有效里程/路线里程>=60%；";


    /**
     * Resolved once when the class loads, through CommonUtils.getResColor.
     */
    private static final int xColor = CommonUtils.getResColor(R.color.color_00A651);//县道颜色
    private static final int yColor = CommonUtils.getResColor(R.color.color_68B7E6);//乡道颜色
    private static final int yesColor = CommonUtils.getResColor(R.color.color_A6007D);//已检测颜色
    private static final int noColor = CommonUtils.getResColor(R.color.color_BFBFBF);//未检测颜色

    /**
     * Builds a fresh list on each call with one tag filter under the roadType key. Its three tags
     * use codes 101, 102 and 103, the same codes isX, isY and isC test.
     */
    public static List<FilterBean> getLineSelectFillters() {
        List<FilterBean> filterBeanList = new ArrayList<>();
        FilterBean filterBean = new TagFilterBean(roadType, "道路类型", null, null, null, null, false);
        List<TagChildBean> tagChildBeans = new ArrayList<>();
        tagChildBeans.add(new TagChildBean(101, null, "县道", "县道"));
        tagChildBeans.add(new TagChildBean(102, null, "乡道", "乡道"));
        tagChildBeans.add(new TagChildBean(103, null, "村道", "村道"));
        ((TagFilterBean) filterBean).setChilds(tagChildBeans);
        filterBeanList.add(filterBean);
        return filterBeanList;
    }

    /**
     * Each predicate returns false for null instead of failing on unboxing.
     */
    public static boolean isX(Integer type) {
        return type != null && type == 101;
    }

    public static boolean isY(Integer type) {
        return type != null && type == 102;
    }

    public static boolean isC(Integer type) {
        return type != null && type == 103;
    }

    /**
     * 已检测
     */
    public static boolean isYJC(Integer type) {
        return type != null && type == 1;
    }

    /**
     * 未检测
     */
    public static boolean isWJC(Integer type) {
        return type != null && type == 2;
    }

    /**
     * Detection state takes precedence over road type. For example, fillState 2 with roadType 101
     * gives noColor, not xColor. When fillState is neither 1 nor 2, road type 101 or 102 picks its
     * fixed color. Anything else, including 103 or null, falls back to CommonUtils.getRandomColor.
     */
    public static int getLineColor(Integer roadType, Integer fillState) {
        if (isYJC(fillState)) {
            return yesColor;
        } else if (isWJC(fillState)) {
            return noColor;
        } else if (isX(roadType)) {
            return xColor;
        } else if (isY(roadType)) {
            return yColor;
        } else {
            return CommonUtils.getRandomColor();
        }
    }

}
