/*
 * Maps point-of-interest type keys to display text and icon resources. A type arrives as one of
 * the Chinese names in poiTypes, as a four-digit code such as "1103", or as a label already taken
 * from the string resources. Each method tests those forms in a fixed if-else chain, and the first
 * match wins. Two methods turn a name or a code into resource text and return unknown input
 * unchanged. Four methods pick a drawable id in plain, _small, _tiny or select_ form and return
 * R.mipmap.xinxidian when nothing matches. No method reads or writes poiTypes, and only
 * getLocatePoiTypes reads stored data, through PoiTypeSPHelper.
 */
package com.pelvetec.lz.main.activity.infocollect.poi;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.preferencesUtil.PoiTypeSPHelper;

import java.util.List;

/**
 * Static helpers only, with no instance fields. Every lookup is an exact, case-sensitive
 * String.equals test, so a name with extra spaces or different characters falls through to the
 * fallback. The chains share no table, so adding a type means adding a branch to each method that
 * should recognise it.
 */
public class POITypeUtil {

    /**
     * Chinese type names in display order, 21 entries. Each entry has a branch in
     * getLanguageToName and in all four icon methods, so any entry passed through them gets a
     * translated label and a type-specific icon. The field is public and not final, so other code
     * can replace the array or its elements. None of the methods here read it, so editing it does
     * not change what they match.
     */
    public static String[] poiTypes = {"景区", "物流快递网点", "加油站", "公共厕所", "公交车站", "客运车站", "井盖", "限高限宽",
            "涉路施工排查", "桥隧漫水", "线杆占道", "码头", "物流园", "驾培", "维修点",
            "路长公示牌", "警告标志", "指示标志", "禁令标志", "指路标志","候车站"};

    /**
     * 把中文类型名称转换成当前语言的名称，未知类型原样返回
     *
     * @param poiType 中文类型名称
     * @return 当前语言的名称
     */
    public static String getLanguageToName(String poiType) {
        // Each test puts the literal first, so a null poiType makes every equals call false, drops
        // to the final else, and returns null. Only the Chinese name is accepted here. A code or
        // an already translated label also ends in the else branch and comes back as given.
        // Example: "加油站" returns the text of R.string.gas, while "1103" returns "1103".
        if ("景区".equals(poiType)) {
            //景区
            return CommonUtils.getResString(R.string.scenic_spot);
        } else if ("物流快递网点".equals(poiType)) {
            //物流快递网点
            return CommonUtils.getResString(R.string.logistics_express_outlets);
        } else if ("加油站".equals(poiType)) {
            //加油站
            return CommonUtils.getResString(R.string.gas);
        } else if ("公共厕所".equals(poiType)) {
            //公共厕所
            return CommonUtils.getResString(R.string.wc);
        } else if ("公交车站".equals(poiType)) {
            //公交车站
            return CommonUtils.getResString(R.string.bus_stop);
        } else if ("客运车站".equals(poiType)) {
            //客运车站
            return CommonUtils.getResString(R.string.passenger_station);
        } else if ("桥梁".equals(poiType)) {
            //桥梁
            return CommonUtils.getResString(R.string.bridge);
        } else if ("隧道".equals(poiType)) {
            //隧道
            return CommonUtils.getResString(R.string.tunnel);
        } else if ("井盖".equals(poiType)) {
            //井盖
            return CommonUtils.getResString(R.string.manhole_cover);
        } else if ("防疫点".equals(poiType)) {
            //防疫点
            return CommonUtils.getResString(R.string.epidemic_prevention_point);
        } else if ("限高限宽".equals(poiType)) {
            //限高限宽
            return CommonUtils.getResString(R.string.function_sg_limit_wh);
        } else if ("涉路施工排查".equals(poiType)) {
            //涉路施工排查
            return CommonUtils.getResString(R.string.function_sg_on_road_c);
        } else if ("桥隧漫水".equals(poiType)) {
            //桥隧漫水
            return CommonUtils.getResString(R.string.function_sg_bt_flood);
        } else if ("线杆占道".equals(poiType)) {
            //线杆占道
            return CommonUtils.getResString(R.string.function_sg_xgzd);
        } else if ("码头".equals(poiType)) {
            //码头
            return CommonUtils.getResString(R.string.function_sg_mt);
        } else if ("物流园".equals(poiType)) {
            //物流园
            return CommonUtils.getResString(R.string.function_sg_wly);
        } else if ("驾培".equals(poiType)) {
            //驾培
            return CommonUtils.getResString(R.string.function_sg_jp);
        } else if ("维修点".equals(poiType)) {
            //维修点
            return CommonUtils.getResString(R.string.function_sg_wx);
        } else if ("路长公示牌".equals(poiType)) {
            //路长公示牌
            return CommonUtils.getResString(R.string.lzgsp);
        } else if ("交通标志".equals(poiType)) {
            //交通标志
            return CommonUtils.getResString(R.string.jtbz);
        }else if ("指路标志".equals(poiType)) {
            //指路标志
            return CommonUtils.getResString(R.string.jtbz_zl);
        }else if ("禁令标志".equals(poiType)) {
            //禁令标志
            return CommonUtils.getResString(R.string.jtbz_jl);
        } else if ("警告标志".equals(poiType)) {
            //警告标志
            return CommonUtils.getResString(R.string.jtbz_jg);
        } else if ("指示标志".equals(poiType)) {
            //指示标志
            return CommonUtils.getResString(R.string.jtbz_zs);
        } else if ("候车站".equals(poiType)) {
            //候车站
            return CommonUtils.getResString(R.string.hcz);
        } else {
            // Unknown names are returned unchanged rather than replaced by a placeholder, so
            // callers show the raw value. Because the value is unchanged, getTypeIcon still sees
            // the original string and can match it as a code or fall back to its default icon.
            return poiType;
        }
    }

    /**
     * 把类型编码转换成当前语言的名称，未知编码原样返回
     *
     * @param poiType 类型编码
     * @return 当前语言的名称
     */
    public static String getLanguageToCode(String poiType) {
        // Codes are compared as strings, not parsed, so "1103" matches but " 1103" or "01103" does
        // not, and null matches nothing and is returned as null. The branches are not in numeric
        // order ("1108" is tested before "1107"). This does not change any result, because each
        // code appears in only one branch. The labels reuse the string resources of
        // getLanguageToName, so code "1118" and name "警告标志" give identical text.
        if ("1101".equals(poiType)) {
            //景区
            return CommonUtils.getResString(R.string.scenic_spot);
        } else if ("1102".equals(poiType)) {
            //物流快递网点
            return CommonUtils.getResString(R.string.logistics_express_outlets);
        } else if ("1103".equals(poiType)) {
            //加油站
            return CommonUtils.getResString(R.string.gas);
        } else if ("1104".equals(poiType)) {
            //公共厕所
            return CommonUtils.getResString(R.string.wc);
        } else if ("1105".equals(poiType)) {
            //公交车站
            return CommonUtils.getResString(R.string.bus_stop);
        } else if ("1106".equals(poiType)) {
            //客运车站
            return CommonUtils.getResString(R.string.passenger_station);
        } else if ("1108".equals(poiType)) {
            //井盖
            return CommonUtils.getResString(R.string.manhole_cover);
        } else if ("1107".equals(poiType)) {
            //防疫点
            return CommonUtils.getResString(R.string.epidemic_prevention_point);
        } else if ("1109".equals(poiType)) {
            //限高限宽
            return CommonUtils.getResString(R.string.function_sg_limit_wh);
        } else if ("1110".equals(poiType)) {
            //涉路施工排查
            return CommonUtils.getResString(R.string.function_sg_on_road_c);
        } else if ("1111".equals(poiType)) {
            //桥隧漫水
            return CommonUtils.getResString(R.string.function_sg_bt_flood);
        } else if ("1112".equals(poiType)) {
            //线杆占道
            return CommonUtils.getResString(R.string.function_sg_xgzd);
        } else if ("1113".equals(poiType)) {
            //码头
            return CommonUtils.getResString(R.string.function_sg_mt);
        } else if ("1114".equals(poiType)) {
            //物流园
            return CommonUtils.getResString(R.string.function_sg_wly);
        } else if ("1115".equals(poiType)) {
            //驾培
            return CommonUtils.getResString(R.string.function_sg_jp);
        } else if ("1116".equals(poiType)) {
            //维修点
            return CommonUtils.getResString(R.string.function_sg_wx);
        } else if ("1117".equals(poiType)) {
            //路长公示牌
            return CommonUtils.getResString(R.string.lzgsp);
        } else if ("1118".equals(poiType)) {
            //警告标志
            return CommonUtils.getResString(R.string.jtbz_jg);
        } else if ("1119".equals(poiType)) {
            //指示标志
            return CommonUtils.getResString(R.string.jtbz_zs);
        } else if ("1120".equals(poiType)) {
            //禁令标志
            return CommonUtils.getResString(R.string.jtbz_jl);
        } else if ("1121".equals(poiType)) {
            //指路标志
            return CommonUtils.getResString(R.string.jtbz_zl);
        } else if ("1122".equals(poiType)) {
            //候车站
            return CommonUtils.getResString(R.string.hcz);
        } else {
            // A code with no branch comes back as the same string, so a caller that displays the
            // result shows the raw code. For example, "9999" returns "9999".
            return poiType;
        }
    }


    /**
     * 获取类型图标，可按中文名称、当前语言名称或编码匹配
     */
    public static int getTypeIcon(String poiType) {
        // Each branch accepts three spellings of one type: the Chinese name, the label from the
        // string resource, and the code. This means the output of getLanguageToName or
        // getLanguageToCode can be passed straight back in. For example, getLanguageToCode("1118")
        // gives the R.string.jtbz_jg text, which matches the 警告标志 branch here and returns
        // R.mipmap.jgbz. The resource string is looked up again in every branch tried, so an
        // unmatched value costs one lookup per branch before it reaches the fallback.
        if ("景区".equals(poiType) || CommonUtils.getResString(R.string.scenic_spot).equals(poiType) || "1101".equals(poiType)) {
            //景区
            return R.mipmap.fengjingqu;
        } else if ("物流快递网点".equals(poiType) || CommonUtils.getResString(R.string.logistics_express_outlets).equals(poiType) || "1102".equals(poiType)) {
            //物流快递网点
            return R.mipmap.wuliu;
        } else if ("加油站".equals(poiType) || CommonUtils.getResString(R.string.gas).equals(poiType) || "1103".equals(poiType)) {
            //加油站
            return R.mipmap.jiayouzhan;
        } else if ("公共厕所".equals(poiType) || CommonUtils.getResString(R.string.wc).equals(poiType) || "1104".equals(poiType)) {
            //公共厕所
            return R.mipmap.wc;
        } else if ("公交车站".equals(poiType) || CommonUtils.getResString(R.string.bus_stop).equals(poiType) || "1105".equals(poiType)) {
            //公交车站
            return R.mipmap.gongjiaozhan;
        } else if ("客运车站".equals(poiType) || CommonUtils.getResString(R.string.passenger_station).equals(poiType) || "1106".equals(poiType)) {
            //客运车站
            return R.mipmap.keyunzhan;
        } else if ("桥梁".equals(poiType) || CommonUtils.getResString(R.string.bridge).equals(poiType)) {
            //桥梁
            return R.mipmap.qiaoliang;
        } else if ("隧道".equals(poiType) || CommonUtils.getResString(R.string.tunnel).equals(poiType)) {
            //隧道
            return R.mipmap.suidao;
        } else if ("井盖".equals(poiType) || CommonUtils.getResString(R.string.manhole_cover).equals(poiType) || "1108".equals(poiType)) {
            //井盖
            return R.mipmap.manhole_cover;
        } else if ("防疫点".equals(poiType) || CommonUtils.getResString(R.string.epidemic_prevention_point).equals(poiType) || "1107".equals(poiType)) {
            //防疫点
            return R.mipmap.fangyidian;
        } else if ("限高限宽".equals(poiType) || CommonUtils.getResString(R.string.function_sg_limit_wh).equals(poiType) || "1109".equals(poiType)) {
            //限高限宽
            return R.mipmap.xgxk;
        } else if ("涉路施工排查".equals(poiType) || CommonUtils.getResString(R.string.function_sg_on_road_c).equals(poiType) || "1110".equals(poiType)) {
            //涉路施工排查
            return R.mipmap.slsgqk;
        } else if ("桥隧漫水".equals(poiType) || CommonUtils.getResString(R.string.function_sg_bt_flood).equals(poiType) || "1111".equals(poiType)) {
            //桥隧漫水
            return R.mipmap.qsms;
        } else if ("线杆占道".equals(poiType) || CommonUtils.getResString(R.string.function_sg_xgzd).equals(poiType) || "1112".equals(poiType)) {
            //线杆占道
            return R.mipmap.xgzd;
        } else if ("码头".equals(poiType) || CommonUtils.getResString(R.string.function_sg_mt).equals(poiType) || "1113".equals(poiType)) {
            //码头
            return R.mipmap.matou;
        } else if ("物流园".equals(poiType) || CommonUtils.getResString(R.string.function_sg_wly).equals(poiType) || "1114".equals(poiType)) {
            //物流园
            return R.mipmap.wuliuyuan;
        } else if ("驾培".equals(poiType) || CommonUtils.getResString(R.string.function_sg_jp).equals(poiType) || "1115".equals(poiType)) {
            //驾培
            return R.mipmap.jiapei;
        } else if ("维修点".equals(poiType) || CommonUtils.getResString(R.string.function_sg_wx).equals(poiType) || "1116".equals(poiType)) {
            //维修点
            return R.mipmap.weixiudian;
        } else if ("路长公示牌".equals(poiType) || CommonUtils.getResString(R.string.lzgsp).equals(poiType) || "1117".equals(poiType)) {
            //路长公示牌
            return R.mipmap.lzgsp;
        }else if ("警告标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_jg).equals(poiType) || "1118".equals(poiType)) {
            //警告标志
            return R.mipmap.jgbz;
        }else if ("指示标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_zs).equals(poiType) || "1119".equals(poiType)) {
            //指示标志
            return R.mipmap.zsbz;
        }else if ("禁令标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_jl).equals(poiType) || "1120".equals(poiType)) {
            //禁令标志
            return R.mipmap.jlbz;
        }else if ("指路标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_zl).equals(poiType) || "1121".equals(poiType)) {
            //指路标志
            return R.mipmap.zlbz;
        }else if ("候车站".equals(poiType) || CommonUtils.getResString(R.string.hcz).equals(poiType) || "1122".equals(poiType)) {
            //候车站
            return R.mipmap.hcz;
        }  else {
            // Any value that no branch accepts gets the generic xinxidian icon. This method
            // therefore never signals an unknown type to its caller; it always returns a resource
            // id.
            return R.mipmap.xinxidian;
        }
    }


    /**
     * 获取地图上的小号类型图标
     */
    public static int getMapTypeIcon(String poiType) {
        // Map markers use the _small variants of the same icons. Every branch compares the Chinese
        // name and the resource label. Branches from 码头 onward also accept the codes 1113 to 1122;
        // the earlier branches accept no code. As in getTypeIcon, the first matching branch wins,
        // and the resource label is resolved again for each branch tested.
        if ("景区".equals(poiType) || CommonUtils.getResString(R.string.scenic_spot).equals(poiType)) {
            //景区
            return R.mipmap.fengjingqu_small;
        } else if ("物流快递网点".equals(poiType) || CommonUtils.getResString(R.string.logistics_express_outlets).equals(poiType)) {
            //物流快递网点
            return R.mipmap.wuliu_small;
        } else if ("加油站".equals(poiType) || CommonUtils.getResString(R.string.gas).equals(poiType)) {
            //加油站
            return R.mipmap.jiayouzhan_small;
        } else if ("公共厕所".equals(poiType) || CommonUtils.getResString(R.string.wc).equals(poiType)) {
            //公共厕所
            return R.mipmap.wc_small;
        } else if ("公交车站".equals(poiType) || CommonUtils.getResString(R.string.bus_stop).equals(poiType)) {
            //公交车站
            return R.mipmap.gongjiaozhan_small;
        } else if ("客运车站".equals(poiType) || CommonUtils.getResString(R.string.passenger_station).equals(poiType)) {
            //客运车站
            return R.mipmap.keyunzhan_small;
        } else if ("桥梁".equals(poiType) || CommonUtils.getResString(R.string.bridge).equals(poiType)) {
            //桥梁
            return R.mipmap.qiaoliang_small;
        } else if ("隧道".equals(poiType) || CommonUtils.getResString(R.string.tunnel).equals(poiType)) {
            //隧道
            return R.mipmap.suidao_small;
        } else if ("井盖".equals(poiType) || CommonUtils.getResString(R.string.manhole_cover).equals(poiType)) {
            //井盖
            return R.mipmap.manhole_cover_small;
        } else if ("防疫点".equals(poiType) || CommonUtils.getResString(R.string.epidemic_prevention_point).equals(poiType)) {
            //防疫点
            return R.mipmap.fangyidian_small;
        } else if ("限高限宽".equals(poiType) || CommonUtils.getResString(R.string.function_sg_limit_wh).equals(poiType)) {
            //限高限宽
            return R.mipmap.xgxk_small;
        } else if ("涉路施工排查".equals(poiType) || CommonUtils.getResString(R.string.function_sg_on_road_c).equals(poiType)) {
            //涉路施工排查
            return R.mipmap.slsgqk_small;
        } else if ("桥隧漫水".equals(poiType) || CommonUtils.getResString(R.string.function_sg_bt_flood).equals(poiType)) {
            //桥隧漫水
            return R.mipmap.qsms_small;
        } else if ("线杆占道".equals(poiType) || CommonUtils.getResString(R.string.function_sg_xgzd).equals(poiType)) {
            //线杆占道
            return R.mipmap.xgzd_small;
        } else if ("码头".equals(poiType) || CommonUtils.getResString(R.string.function_sg_mt).equals(poiType) || "1113".equals(poiType)) {
            //码头
            return R.mipmap.matou_small;
        } else if ("物流园".equals(poiType) || CommonUtils.getResString(R.string.function_sg_wly).equals(poiType) || "1114".equals(poiType)) {
            //物流园
            return R.mipmap.wuliuyuan_small;
        } else if ("驾培".equals(poiType) || CommonUtils.getResString(R.string.function_sg_jp).equals(poiType) || "1115".equals(poiType)) {
            //驾培
            return R.mipmap.jiapei_small;
        } else if ("维修点".equals(poiType) || CommonUtils.getResString(R.string.function_sg_wx).equals(poiType) || "1116".equals(poiType)) {
            //维修点
            return R.mipmap.weixiudian_small;
        } else if ("路长公示牌".equals(poiType) || CommonUtils.getResString(R.string.lzgsp).equals(poiType) || "1117".equals(poiType)) {
            //路长公示牌
            return R.mipmap.lzgsp_small;
        }else if ("警告标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_jg).equals(poiType) || "1118".equals(poiType)) {
            //警告标志
            return R.mipmap.jgbz_small;
        }else if ("指示标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_zs).equals(poiType) || "1119".equals(poiType)) {
            //指示标志
            return R.mipmap.zsbz_small;
        }else if ("禁令标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_jl).equals(poiType) || "1120".equals(poiType)) {
            //禁令标志
            return R.mipmap.jlbz_small;
        }else if ("指路标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_zl).equals(poiType) || "1121".equals(poiType)) {
            //指路标志
            return R.mipmap.zlbz_small;
        }else if ("候车站".equals(poiType) || CommonUtils.getResString(R.string.hcz).equals(poiType) || "1122".equals(poiType)) {
            //候车站
            return R.mipmap.hcz_small;
        } else {
            // Unmatched input gets R.mipmap.xinxidian, the same id that getTypeIcon returns for an
            // unknown type. A marker for an unrecognised type therefore shares that icon with the
            // list view.
            return R.mipmap.xinxidian;
        }
    }

    /**
     * 获取区域筛选用的微型类型图标
     */
    public static int getAreaFilterTypeIcon(String poiType) {
        // The tiny variants use the same matching as getMapTypeIcon, branch for branch. A value
        // that gets a _small map icon there gets the matching _tiny icon here. For example, the
        // 候车站 label or code "1122" gives R.mipmap.hcz_tiny. A value with no _small match there
        // also gets the xinxidian fallback here.
        if ("景区".equals(poiType) || CommonUtils.getResString(R.string.scenic_spot).equals(poiType)) {
            //景区
            return R.mipmap.fengjingqu_tiny;
        } else if ("物流快递网点".equals(poiType) || CommonUtils.getResString(R.string.logistics_express_outlets).equals(poiType)) {
            //物流快递网点
            return R.mipmap.wuliu_tiny;
        } else if ("加油站".equals(poiType) || CommonUtils.getResString(R.string.gas).equals(poiType)) {
            //加油站
            return R.mipmap.jiayouzhan_tiny;
        } else if ("公共厕所".equals(poiType) || CommonUtils.getResString(R.string.wc).equals(poiType)) {
            //公共厕所
            return R.mipmap.wc_tiny;
        } else if ("公交车站".equals(poiType) || CommonUtils.getResString(R.string.bus_stop).equals(poiType)) {
            //公交车站
            return R.mipmap.gongjiaozhan_tiny;
        } else if ("客运车站".equals(poiType) || CommonUtils.getResString(R.string.passenger_station).equals(poiType)) {
            //客运车站
            return R.mipmap.keyunzhan_tiny;
        } else if ("桥梁".equals(poiType) || CommonUtils.getResString(R.string.bridge).equals(poiType)) {
            //桥梁
            return R.mipmap.qiaoliang_tiny;
        } else if ("隧道".equals(poiType) || CommonUtils.getResString(R.string.tunnel).equals(poiType)) {
            //隧道
            return R.mipmap.suidao_tiny;
        } else if ("井盖".equals(poiType) || CommonUtils.getResString(R.string.manhole_cover).equals(poiType)) {
            //井盖
            return R.mipmap.manhole_cover_tiny;
        } else if ("防疫点".equals(poiType) || CommonUtils.getResString(R.string.epidemic_prevention_point).equals(poiType)) {
            //防疫点
            return R.mipmap.fangyidian_tiny;
        } else if ("限高限宽".equals(poiType) || CommonUtils.getResString(R.string.function_sg_limit_wh).equals(poiType)) {
            //限高限宽
            return R.mipmap.xgxk_tiny;
        } else if ("涉路施工排查".equals(poiType) || CommonUtils.getResString(R.string.function_sg_on_road_c).equals(poiType)) {
            //涉路施工排查
            return R.mipmap.slsgqk_tiny;
        } else if ("桥隧漫水".equals(poiType) || CommonUtils.getResString(R.string.function_sg_bt_flood).equals(poiType)) {
            //桥隧漫水
            return R.mipmap.qsms_tiny;
        } else if ("线杆占道".equals(poiType) || CommonUtils.getResString(R.string.function_sg_xgzd).equals(poiType)) {
            //线杆占道
            return R.mipmap.xgzd_tiny;
        } else if ("码头".equals(poiType) || CommonUtils.getResString(R.string.function_sg_mt).equals(poiType) || "1113".equals(poiType)) {
            //码头
            return R.mipmap.matou_tiny;
        } else if ("物流园".equals(poiType) || CommonUtils.getResString(R.string.function_sg_wly).equals(poiType) || "1114".equals(poiType)) {
            //物流园
            return R.mipmap.wuliuyuan_tiny;
        } else if ("驾培".equals(poiType) || CommonUtils.getResString(R.string.function_sg_jp).equals(poiType) || "1115".equals(poiType)) {
            //驾培
            return R.mipmap.jiapei_tiny;
        } else if ("维修点".equals(poiType) || CommonUtils.getResString(R.string.function_sg_wx).equals(poiType) || "1116".equals(poiType)) {
            //维修点
            return R.mipmap.weixiudian_tiny;
        } else if ("路长公示牌".equals(poiType) || CommonUtils.getResString(R.string.lzgsp).equals(poiType) || "1117".equals(poiType)) {
            //路长公示牌
            return R.mipmap.lzgsp_tiny;
        }else if ("警告标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_jg).equals(poiType) || "1118".equals(poiType)) {
            //警告标志
            return R.mipmap.jgbz_tiny;
        }else if ("指示标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_zs).equals(poiType) || "1119".equals(poiType)) {
            //指示标志
            return R.mipmap.zsbz_tiny;
        }else if ("禁令标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_jl).equals(poiType) || "1120".equals(poiType)) {
            //禁令标志
            return R.mipmap.jlbz_tiny;
        }else if ("指路标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_zl).equals(poiType) || "1121".equals(poiType)) {
            //指路标志
            return R.mipmap.zlbz_tiny;
        }else if ("候车站".equals(poiType) || CommonUtils.getResString(R.string.hcz).equals(poiType) || "1122".equals(poiType)) {
            //候车站
            return R.mipmap.hcz_tiny;
        } else {
            // As in the other icon lookups, no exception or sentinel marks an unknown type. The
            // caller always receives the xinxidian id, so code that needs to tell unknown types
            // apart must check the input itself.
            return R.mipmap.xinxidian;
        }
    }


    /**
     * 获取选中状态的类型图标
     *
     * @param poiType 类型名称或编码
     * @return 图标资源
     */
    public static int getSelelctTypeIcon(String poiType) {
        // The select_ icons use the same matching as getMapTypeIcon: every branch checks names and
        // labels, and only the 码头 through 候车站 branches also accept codes 1113 to 1122. The 隧道
        // branch returns R.mipmap.select_tunnel, while the other icon methods use suidao names for
        // that type. Renaming that drawable therefore needs a separate change here.
        if ("景区".equals(poiType) || CommonUtils.getResString(R.string.scenic_spot).equals(poiType)) {
            //景区
            return R.mipmap.select_fengjingqu;
        } else if ("物流快递网点".equals(poiType) || CommonUtils.getResString(R.string.logistics_express_outlets).equals(poiType)) {
            //物流快递网点
            return R.mipmap.select_wuliu;
        } else if ("加油站".equals(poiType) || CommonUtils.getResString(R.string.gas).equals(poiType)) {
            //加油站
            return R.mipmap.select_jiayouzhan;
        } else if ("公共厕所".equals(poiType) || CommonUtils.getResString(R.string.wc).equals(poiType)) {
            //公共厕所
            return R.mipmap.select_wc;
        } else if ("公交车站".equals(poiType) || CommonUtils.getResString(R.string.bus_stop).equals(poiType)) {
            //公交车站
            return R.mipmap.select_gongjiaozhan;
        } else if ("客运车站".equals(poiType) || CommonUtils.getResString(R.string.passenger_station).equals(poiType)) {
            //客运车站
            return R.mipmap.select_keyunzhan;
        } else if ("桥梁".equals(poiType) || CommonUtils.getResString(R.string.bridge).equals(poiType)) {
            //桥梁
            return R.mipmap.select_qiaoliang;
        } else if ("隧道".equals(poiType) || CommonUtils.getResString(R.string.tunnel).equals(poiType)) {
            //隧道
            return R.mipmap.select_tunnel;
        } else if ("井盖".equals(poiType) || CommonUtils.getResString(R.string.manhole_cover).equals(poiType)) {
            //井盖
            return R.mipmap.select_manhole_cover;
        } else if ("防疫点".equals(poiType) || CommonUtils.getResString(R.string.epidemic_prevention_point).equals(poiType)) {
            //防疫点
            return R.mipmap.select_fangyidian;
        } else if ("限高限宽".equals(poiType) || CommonUtils.getResString(R.string.function_sg_limit_wh).equals(poiType)) {
            //限高限宽
            return R.mipmap.select_xgxk;
        } else if ("涉路施工排查".equals(poiType) || CommonUtils.getResString(R.string.function_sg_on_road_c).equals(poiType)) {
            //涉路施工排查
            return R.mipmap.select_slsgqk;
        } else if ("桥隧漫水".equals(poiType) || CommonUtils.getResString(R.string.function_sg_bt_flood).equals(poiType)) {
            //桥隧漫水
            return R.mipmap.select_qsms;
        } else if ("线杆占道".equals(poiType) || CommonUtils.getResString(R.string.function_sg_xgzd).equals(poiType)) {
            //线杆占道
            return R.mipmap.select_xgzd;
        } else if ("码头".equals(poiType) || CommonUtils.getResString(R.string.function_sg_mt).equals(poiType) || "1113".equals(poiType)) {
            //码头
            return R.mipmap.select_matou;
        } else if ("物流园".equals(poiType) || CommonUtils.getResString(R.string.function_sg_wly).equals(poiType) || "1114".equals(poiType)) {
            //物流园
            return R.mipmap.select_wuliuyuan;
        } else if ("驾培".equals(poiType) || CommonUtils.getResString(R.string.function_sg_jp).equals(poiType) || "1115".equals(poiType)) {
            //驾培
            return R.mipmap.select_jiapei;
        } else if ("维修点".equals(poiType) || CommonUtils.getResString(R.string.function_sg_wx).equals(poiType) || "1116".equals(poiType)) {
            //维修点
            return R.mipmap.select_weixiudian;
        } else if ("路长公示牌".equals(poiType) || CommonUtils.getResString(R.string.lzgsp).equals(poiType) || "1117".equals(poiType)) {
            //路长公示牌
            return R.mipmap.select_lzgsp;
        }else if ("警告标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_jg).equals(poiType) || "1118".equals(poiType)) {
            //警告标志
            return R.mipmap.select_jgbz;
        }else if ("指示标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_zs).equals(poiType) || "1119".equals(poiType)) {
            //指示标志
            return R.mipmap.select_zsbz;
        }else if ("禁令标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_jl).equals(poiType) || "1120".equals(poiType)) {
            //禁令标志
            return R.mipmap.select_jlbz;
        }else if ("指路标志".equals(poiType) || CommonUtils.getResString(R.string.jtbz_zl).equals(poiType) || "1121".equals(poiType)) {
            //指路标志
            return R.mipmap.select_zlbz;
        }else if ("候车站".equals(poiType) || CommonUtils.getResString(R.string.hcz).equals(poiType) || "1122".equals(poiType)) {
            //候车站
            return R.mipmap.select_hcz;
        } else {
            // Returns the same xinxidian id that the unselected icon methods use. A selected and
            // an unselected unknown type therefore get the same icon.
            return R.mipmap.xinxidian;
        }
    }

    /**
     * 获取定位类型
     * @return 可定位的类型列表
     */
    public static List<POIType> getLocatePoiTypes() {
        // Delegates to the PoiTypeSPHelper singleton on every call. This class neither caches nor
        // filters the list, so the result is whatever that helper returns at call time.
        return PoiTypeSPHelper.getInstance().getPoiTypeAllToLocate();
    }

}
