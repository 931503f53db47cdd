/*
 * Static helpers that turn raw numbers and strings into display text and back, and build
 * attachment path lists. The number helpers convert meters to kilometers, fractions to percent and
 * 10000-based units, each at a fixed number of decimals. The pile helpers convert between text
 * such as "K12+345" and a count of meters. The lenient parsers return null, 0 or "" instead of
 * throwing. The path helpers join and split semicolon-separated lists and prefix relative paths
 * with DemoCache.getSystemDomain(). No state is shared; a few methods build on others, for example
 * getFileAnnix and getImgAnnix both start from getImgsByStr.
 */
package com.pelvetec.lz.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.model.annex.AnnexUpdateInfo;
import com.pelvetec.lz.model.annex.FileBean;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.luck.picture.lib.entity.LocalMedia;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StringUtil {
    /**
     * 计算米为公里保留三位小数
     *
     * @param m
     * @return
     */
    public static String mToKMUnit(Number m) {
        // String.format without a Locale uses the device default, so the decimal separator can be
        // a comma; the quotient from BigDecimalUtil.bigToDiv is rounded to three decimals and
        // followed by the kilometers string resource.
        return String.format("%.3f", BigDecimalUtil.bigToDiv(m, 1000.f).doubleValue()) + CommonUtils.getResString(R.string.kilometers);
    }
    public static String mToKMUnitHundred(float m) {
        return String.format("%.1f", BigDecimalUtil.bigToDiv(m, 1000.f).doubleValue()) + CommonUtils.getResString(R.string.kilometers);
    }
    public static double mToKMHundred(float m) {
        // Locale.US matters here because the formatted text is parsed back by BigDecimal, which
        // rejects a comma separator.
        BigDecimal bigDecimal = new BigDecimal(String.format(Locale.US, "%.1f", BigDecimalUtil.bigToDiv(m, 1000.f).doubleValue()));
        return bigDecimal.doubleValue();
    }

    public static String changePercent(Number m) {
        if (m == null) {
            return "0%";
        }
        // Locale.US symbols keep the text parseable by BigDecimal below.
        DecimalFormat df1 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        df1.setRoundingMode(RoundingMode.DOWN);//设置舍入模式为向下舍入
        // Multiplies by 100 and truncates to two decimals, so 0.123456 gives 12.3456, then
        // "12.34", then 12.34.
        Double percent = new BigDecimal(df1.format(BigDecimalUtil.bigMul(m.toString(), "100"))).doubleValue();
        // The ternary promotes 100 to double, so a capped value prints as "100.0%": 1.5 gives
        // 150.0 and then "100.0%", while 0.5 gives "50.0%".
        return (percent > 100 ? 100 : percent) + "%";

    }

    public static String decimal(String pattern, Number value) {
        // Uses default-locale symbols, unlike the percent helpers, so the separators follow the
        // device.
        DecimalFormat df = new DecimalFormat(pattern);
        df.setRoundingMode(RoundingMode.DOWN);//设置舍入模式为向下舍入
        return df.format(value);
    }

    public static BigDecimal getPercent(Number m) {
        if (m == null) {
            return new BigDecimal(0);
        }
        // Same steps as changePercent but with no cap, and the BigDecimal keeps scale 2 because
        // the "0.00" pattern always writes two decimals; null yields a scale-0 zero.
        DecimalFormat df1 = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        df1.setRoundingMode(RoundingMode.DOWN);//设置舍入模式为向下舍入
        BigDecimal percent = new BigDecimal(df1.format(BigDecimalUtil.bigMul(m.toString(), "100")));
        return percent;
    }

    /**
     * 计算米为公里保留小数位后3位
     *
     * @param m
     * @return
     */
    public static Double mToKM(Number m) {
        // Null and zero both short-circuit to 0.0 without calling BigDecimalUtil.
        if (m == null || m.doubleValue() == 0) {
            return 0d;
        }
        BigDecimal bigDecimal = new BigDecimal(String.format(Locale.US, "%.3f", BigDecimalUtil.bigToDiv(m, 1000.f).doubleValue()));
        return bigDecimal.doubleValue();
    }

    /**
     * 计算米为公里保留小数位后3位
     *
     * @param m
     * @return
     */
    public static BigDecimal bigMToKM(Number m) {
        if (m == null || m.doubleValue() == 0) {
            // The zero result is built from "0.000" so its scale of 3 matches the formatted branch
            // below.
            return new BigDecimal("0.000");
        }

        return new BigDecimal(String.format(Locale.US, "%.3f", BigDecimalUtil.bigToDiv(m, 1000.f).doubleValue()));
    }

    /**
     * 计算米为公里保留小数位后3位
     *
     * @param m
     * @return
     */
    public static String mStrToKM(Number m) {
        // Formats with the default locale, so unlike mToKM the result may use a comma separator.
        return String.format("%.3f", BigDecimalUtil.div(m, 1000.f));
    }

    /**
     * 保留小数位后2位
     * @param d
     * @return
     */
    public static Float retainDecimalTwo(float d) {
        // Rounds by formatting to two decimals and parsing back; Locale.US keeps Float.valueOf
        // from failing on a comma separator.
        String retainDecimal = String.format(Locale.US, "%.2f", d);
        return Float.valueOf(retainDecimal);
    }
    public static Float retainDecimalThree(float d) {
        String retainDecimal = String.format(Locale.US, "%.3f", d);
        return Float.valueOf(retainDecimal);
    }
    public static Float retainDecimalOne(float d) {
        String retainDecimal = String.format(Locale.US, "%.1f", d);
        return Float.valueOf(retainDecimal);
    }


    /**
     * 病害文件没有加入单位才加入
     *
     * @param faultFile
     * @return
     */
    public static String getFaultFileUnit(String faultFile) {
        // Adds a leading "K" only when neither case of k appears: "12+300" gives "K12+300", "k12"
        // is returned unchanged, and null or empty gives "".
        return faultFile == null || faultFile.isEmpty() ? "" : faultFile.contains("k") || faultFile.contains("K") ? faultFile : "K" + faultFile;
    }

    /**
     * 根据路径获取Local
     *
     * @return
     */
    public static List<LocalMedia> LocaMediaToPath(List<String> pathList) {
        // pathList must not be null; one LocalMedia is made per path, in order.
        List<LocalMedia> localMedias = new ArrayList<>();
        for (String s : pathList) {
            localMedias.add(PictureSelectUtil.getLocalMedia(s));
        }
        return localMedias;
    }

    /**
     * 格式化距离
     *
     * @param lenMeter
     * @return
     */
    public static String getFriendlyLength(int lenMeter) {
        // Above 10000 m the integer division truncates, so 12345 gives "12公里"; exactly 10000 falls
        // through and gives "10.0公里".
        if (lenMeter > 10000) { // 10 km
            int dis = lenMeter / 1000;
            return dis + "公里";
        }

        // Between 1001 and 10000 m the value is shown to one decimal: 2345 gives "2.3公里" and 2360
        // gives "2.4公里".
        if (lenMeter > 1000) {
            float dis = (float) lenMeter / 1000;
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            return dstr + "公里";
        }

        // Between 101 and 1000 m the value is rounded down to a multiple of 50: 345 gives "300米"
        // and 1000 gives "1000米".
        if (lenMeter > 100) {
            int dis = lenMeter / 50 * 50;
            return dis + "米";
        }

        // At 100 m or less the value is rounded down to a multiple of 10, and any result of 0
        // (including 0 to 9 and small negatives) is raised to 10.
        int dis = lenMeter / 10 * 10;
        if (dis == 0) {
            dis = 10;
        }

        return dis + "米";
    }

    /**
     * 将桩号转为距离
     *
     * @param pile
     * @return
     */
    public static int getDisToPile(String pile) {
        if (TextUtils.isEmpty(pile)) {
            return 0;
        }
        // Without a K the text is read as kilometers: "1.5" gives 1500, and unparseable text gives
        // 0 after the stack trace.
        if (!pile.contains("k") && !pile.contains("K")) {
            int dis = 0;
            try {
                dis = (int) (Float.valueOf(pile) * 1000);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return dis;
        }
        int k = 0, m = 0;
        try {
            // Removes both cases of k and non-breaking spaces, then splits on "+": "K12+345" gives
            // 12*1000+345 = 12345, and "K12" gives 12000.
            String[] disStr = pile.replace("k", "").replace("K", "").replace("\u00A0", "").split("\\+");
            if (disStr.length >= 1) {
                // If the meter part fails to parse after the kilometer part succeeded, k keeps its
                // value and m stays 0, so "K12+3a" gives 12000.
                k = Integer.valueOf(disStr[0]);
                if (disStr.length >= 2) {
                    m = Integer.valueOf(disStr[1]);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return k * 1000 + m;
    }

    /**
     * 将距离转为桩号
     *
     * @param dis
     * @return
     */
    public static String getPileToDis(float dis, boolean isK) {
        // Drops the fraction before dividing, so 12345.6 gives k = 12 and m = (int)345.6 = 345,
        // which prints "K12+345".
        int i = (int) dis;
        try {
            int k = i / 1000;
            int m = (int) (dis % 1000);
            // A zero meter part is omitted, so 12000 gives "K12" (or "12" when isK is false).
            return (isK ? "K" : "") + k + (m == 0 ? "" : "+" + m);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (isK ? "K" : "") + String.valueOf(mToKM(dis)).replace(".", "+");
    }

    public static String notNullString(String str) {
        // The comparison ignores case, so "null", "NULL" and a real null all become "".
        return (str != null && !"null".equals(str.toLowerCase())) ? str : "";
    }


    /**
     * 将地址文件名称后缀更改
     *
     * @param path
     * @param suffix
     * @return
     */
    public static String updateFilePathSuffix(String path, String suffix) {
        // Keeps everything through the last dot and appends suffix: ("a/b.jpg", "png") gives
        // "a/b.png"; with no dot, lastIndexOf is -1, so only the suffix is returned.
        return path.substring(0, path.lastIndexOf(".") + 1) + suffix;
    }

    /**
     * 将String转int，如遇异常返回def
     *
     * @param def
     * @param str
     */
    public static int IntegerToString(int def, String str) {
        // Integer.valueOf throws NumberFormatException for null as well as for text like "1.5", so
        // both return def.
        try {
            return Integer.valueOf(str);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return def;
    }

    public static List<String> ListToStrings(String[] strs) {
        // strs must not be null; order and duplicates are kept.
        List<String> strings = new ArrayList<>();
        for (String str : strs) {
            strings.add(str);
        }
        return strings;
    }


    /**
     * @param str
     * @return 首位数字字符串
     */
    public static String getPrefixNumberTextIgnoreSpace(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuffer number = new StringBuffer("");
        for (int i = 0; i < str.length(); i++) {
            if (!TextUtils.isEmpty(str)) {
                // Stops at the first character that RegUtils.isNumberText rejects, so only the
                // leading run is returned.
                if (RegUtils.isNumberText(String.valueOf(str.charAt(i)))) {
                    number.append(str.charAt(i));
                } else {
                    break;
                }
            }
        }
        return number.toString();
    }


    /**
     * 获取拼接字符串
     *
     * @param value    初始值
     * @param startStr 前部分
     * @param endStr   后部分
     * @return
     */
    public static String substring(String value, String startStr, String endStr) {
        // Each non-empty delimiter must occur in value, otherwise "" is returned; value itself
        // must not be null.
        if ((!TextUtils.isEmpty(startStr) && !value.contains(startStr))
                || (!TextUtils.isEmpty(endStr) && !value.contains(endStr))) {
            return "";
        }
        // Start is just after the first startStr and end is at the first endStr, so ("a[b]c", "[",
        // "]") gives "b"; if that endStr comes before startStr, substring throws
        // StringIndexOutOfBoundsException.
        int start = TextUtils.isEmpty(startStr) ? 0 : value.indexOf(startStr) + startStr.length();
        int end = TextUtils.isEmpty(endStr) ? value.length() : value.indexOf(endStr);
        return value.substring(start, end);
    }


    /**
     * 金钱千位分隔符
     *
     * @param funds
     * @return
     */
    public static String addFundsInterval(String funds) {
        try {
            // ",###" groups thousands with default-locale symbols and drops the fraction with
            // half-even rounding: "1234567.89" gives "1,234,568"; unparseable text is returned
            // unchanged.
            DecimalFormat decimalFormat = new DecimalFormat(",###");
            return decimalFormat.format(Double.parseDouble(funds));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return funds;
    }

    /***
     * 本地不为空,但是返回数据判断
     * @param str
     * @return
     */
    public static String strEmptyBackLine(String str) {
        return TextUtils.isEmpty(str) ? "-" : str;
    }


    /***
     * 本地不为空,但是返回数据判断
     * @param str
     * @return
     */
    public static String strEmptyBackLine(String str, boolean isEdit) {
        // Empty input gives "" when isEdit is true and "-" when it is false; other text is
        // returned as is.
        return TextUtils.isEmpty(str) ? isEdit ? "" : "-" : str;
    }

    /***
     * 本地不为空,但是返回数据判断
     * @param str
     * @return
     */
    public static String strEmptyBackPercent(String str, boolean isEdit) {
        try {
            // Scales by 100 through BigDecimalUtil.mul; any parse failure is swallowed and yields
            // "".
            return TextUtils.isEmpty(str) ? isEdit ? "" : "-" : "" + BigDecimalUtil.mul(Double.valueOf(str), 100);
        } catch (Throwable throwable) {
            return "";
        }
    }

    /***
     * 传递的参数不为空，就返回信息
     * @param str
     * @return
     */
    public static String percentEmptyBackStr(String str) {
        try {
            // Empty input yields null, while unparseable input yields "", so callers can tell
            // blank from invalid.
            return TextUtils.isEmpty(str) ? null : "" + BigDecimalUtil.div(Double.valueOf(str), 100);
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * TextView换行
     *
     * @param textView
     * @param viewWidth
     * @param text
     */
    public static void textViewLastLineHalf(TextView textView, float viewWidth,
                                            String text) {
        //当标题过长时，缩减标题，并添加省略号
        int texLenght = 30;
        // Text over 30 characters is cut to 27 plus "...", so the result is at most 30 characters.
        if (text.length() > texLenght) {
            text = text.substring(0, 27) + "...";
        }
        float texViewWidth = 0.5f;//最后一行保留的比例
        // The width ratio below treats every character as the same width, so the cut point is an
        // estimate.
        float strWidth = textView.getPaint().measureText(text);
        int i = (int) (text.length() / (strWidth / viewWidth));
        //strWidth：总长度  viewWidth：每行的长度；总长度要换几行=（int）(strWidth/viewWidth)
        int line = (int) (strWidth / viewWidth);
        // The ratio is the line count as a fraction. With 30 characters, a width of 380 and a view
        // width of 100, the ratio is 3.8, which exceeds 3.5. Characters per line are 30/3.8 ≈
        // 7.89, and 7.89 * 3.5 ≈ 27.6 keeps 27 characters plus "...". A ratio of exactly 3.5
        // leaves the text unchanged.
        if (strWidth / viewWidth > line + 0.5f) {//最后一行超过半行时截断并添加省略号
            textView.setText(text.substring(0, (int) ((text.length() / (strWidth / viewWidth)) * (line + texViewWidth))) + "...");
        } else {
            textView.setText(text);
        }

    }

    /***
     * 传递的参数不为空，就返回信息
     * @param str
     * @return
     */
    public static String getStrEmptyBack(String str) {
        // Turns an empty string into null so the field can be left out.
        return TextUtils.isEmpty(str) ? null : str;
    }

    /***
     * get返回 Double
     * @param str
     * @return
     */
    public static Double getDoubleByStr(String str) {
        try {
            // Blank or a lone "." count as no value and give null, unlike invalid text, which
            // gives 0.0 from the catch.
            if (TextUtils.isEmpty(str) || str.equals(".")) {
                return null;
            }
            // A trailing dot from half-typed input is dropped, so "12." parses as 12; the value is
            // then passed through NumberUtil.getStrByNumber and parsed again.
            if (str.endsWith(".")) {
                str = str.length() == 1 ? "" : str.substring(0, str.length() - 1);
            }
            return Double.valueOf(NumberUtil.getStrByNumber(Double.valueOf(str)));
        } catch (Throwable throwable) {
            return 0.0;
        }
    }

    /***
     * 返回去除非法字符串
     * @param i
     * @param isLine
     * @return
     */
    public static String getStrByDouble(Double i, boolean isLine) {
        try {
            if (i == null) {
                // isLine picks "-" for a null value, otherwise "".
                return isLine ? "-" : "";
            }
            return NumberUtil.getStrByNumber(i);
        } catch (Throwable throwable) {
            return "";
        }
    }

    /***
     * 返回去除非法字符串
     * @param i
     * @param isLine
     * @return
     */
    public static String getStrByDouble(String i, boolean isLine) {
        try {
            // All spaces are removed before parsing, so "1 234" is read as 1234.
            return TextUtils.isEmpty(i) ? isLine ? "-" : "" : NumberUtil.getStrByNumber(Double.valueOf(i.replace(" ", "")));
        } catch (Throwable throwable) {
            return "";
        }
    }

    /***
     * 返回去除非法字符串
     * @param i
     * @param isLine
     * @return
     */
    public static String getStrByFloat(Float i, boolean isLine) {
        try {
            if (i == null) {
                return isLine ? "-" : "";
            }
            return NumberUtil.getStrByNumber(i);
        } catch (Throwable throwable) {
            return "";
        }
    }

    /***
     * get返回 Integer
     * @param str
     * @return
     */
    public static Integer getIntegerByStr(String str) {
        try {
            if (TextUtils.isEmpty(str) || str.equals(".")) {
                return null;
            }
            // A trailing dot is dropped, so "12." gives 12, but "12.5" fails Integer.valueOf and
            // gives 0.
            if (str.endsWith(".")) {
                str = str.length() == 1 ? "" : str.substring(0, str.length() - 1);
            }
            return Integer.valueOf(str);
        } catch (Throwable throwable) {
            return 0;
        }
    }


    /***
     * get返回 Integer
     * @param str
     * @return
     */
    public static int getIntByStr(String str) {
        try {
            Integer t = getIntegerByStr(str);
            // Collapses null to 0, so blank and invalid input both give 0.
            return t != null ? t : 0;
        } catch (Throwable throwable) {
            return 0;
        }
    }

    /***
     * get返回 Float
     * @param str
     * @return
     */
    public static Float getFloatByStr(String str) {
        // There is no catch here: invalid text throws NumberFormatException to the caller, which
        // getfloatByStr catches and turns into 0.
        if (TextUtils.isEmpty(str) || str.equals(".")) {
            return null;
        }
        if (str.endsWith(".")) {
            str = str.length() == 1 ? "" : str.substring(0, str.length() - 1);
        }
        return Float.valueOf(str);
    }

    /***
     * get返回 float
     * @param str
     * @return
     */
    public static float getfloatByStr(String str) {
        try {
            Float t = getFloatByStr(str);
            return t != null ? t : 0;
        } catch (Throwable throwable) {
            return 0;
        }
    }

    /***
     * 传递的参数不为空，就返回信息
     * @param str
     * @return
     */
    public static String getStrRemoveEndsWith(String str, String endsWith) {
        try {
            if (TextUtils.isEmpty(str)) {
                return null;
            }
            // Removes one trailing copy of endsWith, then normalises through Double: ("12%", "%")
            // gives "12.0"; empty gives null and any failure gives "".
            if (str.endsWith(endsWith)) {
                str = str.length() <= endsWith.length() ? "" : str.substring(0, str.length() - endsWith.length());
            }

            return Double.valueOf(str).toString();
        } catch (Throwable throwable) {
            return "";
        }
    }


    /***
     * 返回去除非法字符串
     * @param i
     * @param isLine
     * @return
     */
    public static String getStrByInt(Integer i, boolean isLine) {
        if (i == null) {
            return isLine ? "-" : "";
        }
        return i.toString();
    }

    /***
     * 桩号转换显示
     * @param pile
     * @param isLine
     * @return
     */
    public static String getStrByIntPile(Integer pile, boolean isLine) {
        if (pile == null) {
            return isLine ? "-" : "";
        }
        // A null pile gives the placeholder; any other value is formatted by
        // MapUtils.pileFloatToFStringJia.
        return MapUtils.pileFloatToFStringJia(pile);
    }

    /***
     * y转w str
     * @param y
     * @return
     */
    public static String yToWStr(String y) {
        try {
            // Divides by 10000 and prints four decimals with the default locale: "123456" gives
            // "12.3456".
            return TextUtils.isEmpty(y) ? "" : "" + String.format("%.4f", BigDecimalUtil.div(Double.valueOf(y), 10000d));
        } catch (Throwable throwable) {
            return "";
        }
    }

    /***
     * y转w str
     * @param y
     * @return
     */
    public static String yToWStr(String y, boolean isEdit) {
        try {
            return TextUtils.isEmpty(y) ? isEdit ? "" : "-" : "" + String.format("%.4f", BigDecimalUtil.div(Double.valueOf(y), 10000d));
        } catch (Throwable throwable) {
            return "";
        }
    }

    /***
     * w转y str
     * @param y
     * @return
     */
    public static String wToyStr(String y) {
        try {
            // The reverse of yToWStr: multiplies by 10000; empty gives null and unparseable gives
            // "".
            return TextUtils.isEmpty(y) ? null : "" + BigDecimalUtil.mul(Double.valueOf(y), 10000d);
        } catch (Throwable throwable) {
            return "";
        }
    }

    /***
     * w转y  double
     * @param y
     * @return
     */
    public static Double wToy(String y) {
        try {
            // Empty gives null, but unparseable gives 0.0.
            return TextUtils.isEmpty(y) ? null : Double.valueOf(BigDecimalUtil.mul(Double.valueOf(y), 10000d));
        } catch (Throwable throwable) {
            return 0d;
        }
    }

    /***
     * m转km str
     * @param m
     * @return
     */
    public static String mToKmStr(String m) {
        try {
            // Passes the raw string to BigDecimalUtil.div, then prints three decimals in the
            // default locale.
            return TextUtils.isEmpty(m) ? "" : "" + String.format("%.3f", BigDecimalUtil.div(m, "1000"));
        } catch (Throwable throwable) {
            return "";
        }
    }

    /***
     * m转km str
     * @param m
     * @return
     */
    public static String mToKmStr(String m, boolean isEdit) {
        try {
            return TextUtils.isEmpty(m) ? isEdit ? "" : "-" : "" + String.format("%.3f", BigDecimalUtil.div(m, "1000"));
        } catch (Throwable throwable) {
            return "";
        }
    }

    /***
     * km转m str
     * @param km
     * @return
     */
    public static String kmTomStr(String km) {
        try {
            return TextUtils.isEmpty(km) ? null : "" + BigDecimalUtil.mul(km, "1000");
        } catch (Throwable throwable) {
            return "";
        }
    }

    /***
     * km转m Integer
     * @param km
     * @return
     */
    public static Integer kmTomInteger(String km) {
        try {
            // The int cast truncates any fractional meters toward zero; any failure gives null.
            return TextUtils.isEmpty(km) ? null : (int) BigDecimalUtil.mul(Double.valueOf(km), 1000d);
        } catch (Throwable throwable) {
            return null;
        }
    }


    /*
    是否为网络地址
     */
    public static boolean isNetAdress(String url) {
        // Uses contains rather than startsWith, so a scheme anywhere in the text counts; url must
        // not be null.
        return url.contains("http://") || url.contains("https://");
    }

    /***
     * 将图片路径文件 转文本文件
     * @param paths
     * @return
     */
    public static List<AnnexUpdateInfo> getRequestImgs(List<String> paths) {
        List<AnnexUpdateInfo> imgs = new ArrayList<>();
        // Only local paths are kept; each is paired with the name that FileUtil.getFileNameToUrl
        // derives from it.
        for (String s : paths) {
            if (!isNetAdress(s)) {
                AnnexUpdateInfo annex = new AnnexUpdateInfo(s, FileUtil.getFileNameToUrl(s));
                imgs.add(annex);
            }

        }
        return imgs;
    }

    /***
     * 将图片路径文件 转文本文件
     * @param paths
     * @return
     */
    public static List<AnnexUpdateInfo> getAnnexImgs(List<String> paths) {
        List<AnnexUpdateInfo> imgs = new ArrayList<>();
        for (String s : paths) {
            AnnexUpdateInfo annex = new AnnexUpdateInfo(s, FileUtil.getFileNameToUrl(s));
            imgs.add(annex);
        }

        return imgs;
    }


    /***
     * 图片
     * @param paths
     * @return
     */
    public static List<AnnexUpdateInfo> getRequestImgsByAnnex(List<AnnexUpdateInfo> paths) {
        List<AnnexUpdateInfo> imgs = new ArrayList<>();
        for (AnnexUpdateInfo s : paths) {
            // Filters by the attachment's file path, keeping the local ones.
            if (!isNetAdress(s.getFilePath())) {
                imgs.add(s);
            }

        }
        return imgs;
    }

    /***
     * 将图片路径文件 转文本文件
     * @param paths
     * @return
     */
    public static String getDefaultCleanHttpPaths(List<String> paths) {
        StringBuffer imgs = new StringBuffer();
        for (String s : paths) {
            if (isNetAdress(s)) {
                // The ";" separator goes before every item except the first one appended, so no
                // leading or trailing separator appears.
                imgs.append(imgs.toString().isEmpty() ? "" : ";");
                // Only network paths are joined, each with the system domain text removed so a
                // server-relative path remains.
                imgs.append(s.replace(DemoCache.getSystemDomain(), ""));
            }

        }
        return imgs.toString();
    }

    /***
     * 将图片路径文件 转文本文件
     * @param paths
     * @return
     */
    public static String getDefaultImgs(List<String> paths) {
        StringBuffer imgs = new StringBuffer();
        for (String s : paths) {
            if (isNetAdress(s)) {
                imgs.append(imgs.toString().isEmpty() ? "" : ";");
                String url = s.replace("http://", "").replace("https://", "");
                //去除域名
                imgs.append(url.substring(url.indexOf("/"), url.length()));
            }

        }
        return imgs.toString();
    }

    /***
     * 不去除域名
     * @param paths
     * @return
     */
    public static String getDefaultImgsNoClean(List<String> paths) {
        StringBuffer imgs = new StringBuffer();
        for (String s : paths) {
            if (isNetAdress(s)) {
                imgs.append(imgs.toString().isEmpty() ? "" : ";");
                // Network paths are joined whole, host included; local paths are skipped.
                imgs.append(s);
            }

        }
        return imgs.toString();
    }

    /**
     * 将图片地址剪切添加为String
     *
     * @param paths
     * @return
     */
    public static String getAllImgs(List<String> paths) {
        StringBuffer imgs = new StringBuffer();
        for (String s : paths) {
            // Every path is included: local ones unchanged and network ones (checked with
            // startsWith here) reduced to their path after the host.
            imgs.append(imgs.toString().isEmpty() ? "" : ";");
            if (s.startsWith("http://") || s.startsWith("https://")) {
                String url = s.replace("http://", "").replace("https://", "");
                //去除域名
                imgs.append(url.substring(url.indexOf("/"), url.length()));
            } else {
                imgs.append(s);
            }
        }
        return imgs.toString();
    }


    /**
     * 返回网络附件的文件名
     *
     * @param updateInfos
     * @return
     */
    public static String getDefaultImgsByAnnex(List<AnnexUpdateInfo> updateInfos) {
        StringBuffer imgs = new StringBuffer();
        for (AnnexUpdateInfo s : updateInfos) {
            if (isNetAdress(s.getFilePath())) {
                imgs.append(imgs.toString().isEmpty() ? "" : ";");
                // Joins the file names, not the paths, of network attachments only.
                imgs.append(s.getFileName());
            }

        }
        return imgs.toString();
    }

    /**
     * String转List
     *
     * @param path
     * @return
     */
    public static List<String> getImgsDefaultByStr(String path) {
        List<String> paths = new ArrayList<>();
        if (TextUtils.isEmpty(path)) {
            return paths;
        }
        // split drops trailing empty strings, so "a;;b;" gives ["a", "", "b"].
        String[] str = path.split(";");
        for (String s : str) {
            paths.add(s);
        }
        return paths;
    }


    /**
     * String转List
     *
     * @param path
     * @return
     */
    public static List<String> getImgsByStr(String path) {
        List<String> paths = new ArrayList<>();
        if (TextUtils.isEmpty(path)) {
            return paths;
        }
        String[] str = path.split(";");
        for (String s : str) {
            // Paths containing the app package or "storage/emulated" are checked first, so a local
            // file is never given the domain prefix.
            if (s.contains(APKVersionCodeUtils.getAppPackage()) || s.contains("storage/emulated")) {
                paths.add(s);
                continue;
            }
            if (s.contains("http://") || s.contains("https://")) {
                paths.add(s);
            } else {
                // A relative path gets the domain with exactly one slash: both "img/a.jpg" and
                // "/img/a.jpg" become the domain followed by "/img/a.jpg".
                paths.add(DemoCache.getSystemDomain() + (s.startsWith("/") ? "" : "/") + s);
            }
        }
        return paths;
    }

    /***
     * 是否为本应用目录下的文件
     * @param path
     * @return
     */
    public static boolean isLocateDirFile(String path) {

        return path.contains(APKVersionCodeUtils.getAppPackage());


    }

    /***
     * 获取图片绝对路径
     * @param path
     * @return
     */
    public static String getImsByStr(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Single-path version of the rules in getImgsByStr, with the same order of checks; empty
        // input gives "".
        if (path.contains(APKVersionCodeUtils.getAppPackage()) || path.contains("storage/emulated")) {
            return path;
        }
        if (path.contains("http://") || path.contains("https://")) {
            return path;
        } else {
            return DemoCache.getSystemDomain() + (path.startsWith("/") ? "" : "/") + path;
        }
    }

    /***
     * 地址拼起
     * @param name
     * @param adress
     * @return
     */
    public static String getAdressName(String name, String adress) {
        // When both values are present and the address does not already contain the name, the
        // result is the address followed by the name in full-width parentheses. Otherwise the name
        // is used if present, else the address, which may be null.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(adress) && !adress.contains(name)) {
            return adress + "（" + name + "）";
        } else {
            return !TextUtils.isEmpty(name) ? name : adress;
        }
    }

    /**
     * 文件转annex
     *
     * @param paths
     * @return
     */
    public static List<Annexs> getFileAnnix(String paths) {
        // getImgsByStr makes every URL absolute first, and the display name comes from
        // FileUtil.getFileNameToUrl.
        List<String> urls = getImgsByStr(paths);
        List<Annexs> annexs = new ArrayList<>();
        for (String url : urls) {
            annexs.add(new Annexs(FileUtil.getFileNameToUrl(url), url));
        }
        return annexs;
    }

    /***
     * 获取annex s
     * @param annexs
     * @return
     */
    public static List<Annexs> getAnnexsByAnnexs(List<Annexs> annexs) {
        List<Annexs> annexsCopy = new ArrayList<>();
        // Null input gives an empty list; each element goes through GsonUtil.GsonString and then
        // GsonToBean into the new list.
        if (annexs == null) {
            return annexsCopy;
        }
        for (Annexs annex : annexs) {
            annexsCopy.add(GsonUtil.GsonToBean(GsonUtil.GsonString(annex), Annexs.class));
        }
        return annexsCopy;
    }

    /***
     * string 转 list
     * @param paths
     * @return
     */
    public static List<String> getImgAnnix(String paths) {
        List<String> urls = getImgsByStr(paths);
        List<String> annexs = new ArrayList<>();
        for (String url : urls) {
            // Only URLs that FileUtil.isImage accepts are kept, after getImgsByStr has made them
            // absolute.
            if (FileUtil.isImage(url)) {
                annexs.add(url);
            }
        }
        return annexs;
    }

    /***
     * 获取fileBeans
     * @param beans
     * @return
     */
    public static List<Annexs> getFileAnnixByFileBean(List<FileBean> beans) {
        List<Annexs> annexs = new ArrayList<>();
        for (FileBean bean : beans) {
            // Keeps only non-empty, non-image URLs; relative ones get the domain, and the creation
            // time is parsed with the "yyyy-MM-dd HH:mm" pattern.
            if (!TextUtils.isEmpty(bean.getFileUrl()) && !FileUtil.isImage(bean.getFileUrl())) {
                String url = bean.getFileUrl();
                if (!(url.contains("http://") || url.contains("https://"))) {
                    url = DemoCache.getSystemDomain() + (url.startsWith("/") ? "" : "/") + url;
                }
                annexs.add(new Annexs(bean.getFileName(), bean.getFileSizeStr(), url,
                        DateTimeUtil.stringParserLong(bean.getFileCrateTime(), "yyyy-MM-dd HH:mm")));
            }
        }
        return annexs;
    }


    /***
     * 图片类型的urls
     * @param beans
     * @return
     */
    public static List<Annexs> getImgAnnixByStrs(List<String> beans) {
        List<Annexs> annexs = new ArrayList<>();
        for (String url : beans) {

            if (!TextUtils.isEmpty(url)) {
                // The domain is added unless the URL is already a network one or lies under the
                // app package; size is left "" and time 0.
                if (!(url.contains("http://") || url.contains("https://") || url.contains(APKVersionCodeUtils.getAppPackage()))) {
                    url = DemoCache.getSystemDomain() + (url.startsWith("/") ? "" : "/") + url;
                }
                annexs.add(new Annexs(FileUtil.getFileNameToUrl(url), "", url, 0L));
            }
        }
        return annexs;
    }

    /**
     * 传true 获取图片类型的，false 获取文件类型的
     *
     * @param isImg
     * @param beans
     * @return
     */
    public static List<Annexs> getImgOrFileAnnix(List<Annexs> beans, boolean isImg) {
        List<Annexs> annexs = new ArrayList<>();
        for (Annexs bean : beans) {
            if (isImg) {
                // Classifies by the enclosure name rather than the URL, so the name's extension
                // decides.
                if (FileUtil.isImage(bean.getEnclosureName())) {
                    annexs.add(bean);
                }
            } else {
                if (!FileUtil.isImage(bean.getEnclosureName())) {
                    annexs.add(bean);
                }
            }
        }
        return annexs;
    }

    public static String urlAddDomain(String url) {
        // Same domain rule as getImgAnnixByStrs; null or empty input is returned as is.
        if (!TextUtils.isEmpty(url) && !(url.contains("http://") || url.contains("https://") || url.contains(APKVersionCodeUtils.getAppPackage()))) {
            url = DemoCache.getSystemDomain() + (url.startsWith("/") ? "" : "/") + url;
        }
        return url;
    }

    public static List<String> getPathsByAnnix(List<Annexs> beans) {
        List<String> paths = new ArrayList<>();
        for (Annexs bean : beans) {
            // Attachments with an empty URL are skipped.
            if (!TextUtils.isEmpty(bean.getEnclosureUrl())) {
                paths.add(bean.getEnclosureUrl());
            }
        }
        return paths;
    }

    /**
     * 电话号码分隔
     *
     * @param phone
     * @return
     */
    public static String phoneSeparate(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        StringBuilder str = new StringBuilder(phone);
        if (phone.length() > 7) {
            // The later position is inserted first so that index 3 is not shifted: "13812345678"
            // becomes "1381234-5678" and then "138-1234-5678".
            str.insert(7, "-");
            str.insert(3, "-");
        } else if (phone.length() > 3) {
            // Four to seven characters get one dash: "12345" gives "123-45"; three or fewer are
            // returned unchanged.
            str.insert(3, "-");
        }
        return str.toString();
    }

    /**
     * 是否为数字
     *
     * @param str
     * @return
     */
    public static boolean isNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // Empty or null gives false before the regex from PatternUnit.isNumberPattern is applied.
        return str.matches(PatternUnit.isNumberPattern);
    }

}
