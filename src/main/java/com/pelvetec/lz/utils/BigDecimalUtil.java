/*
 * Decimal arithmetic helpers that convert inputs to BigDecimal through their string form, so 0.1 +
 * 0.2 gives 0.3 rather than a binary floating-point sum. Add and subtract variants treat a missing
 * input as 0. Multiply and divide variants return 0 as soon as either operand is null, empty or
 * numerically zero, so a zero divisor never reaches divide. Most operations come as a
 * double-returning and a BigDecimal-returning pair. The variadic adds and bigMul fold their
 * arguments through the two-argument versions.
 */
package com.pelvetec.lz.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class BigDecimalUtil {

    /**
     * 默认除法运算精度
     */
    private static final int DEF_DIV_SCALE = 10;

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */

    public static double add(Number v1, Number v2) {
        if (v1 == null) {
            v1 = 0;
        }
        if (v2 == null) {
            v2 = 0;
        }
        // Building from toString keeps the printed digits, so a Double 0.1 becomes exactly 0.1. A
        // NaN or infinite Double makes the constructor throw NumberFormatException.
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        // doubleValue can reintroduce binary rounding in the result. bigToAdd returns the exact
        // BigDecimal instead.
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @return 两个参数的和
     */

    public static BigDecimal bigToAdd(Number v1, Number v2) {
        if (v1 == null) {
            v1 = 0;
        }
        if (v2 == null) {
            v2 = 0;
        }
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.add(b2);
    }


    public static BigDecimal add(String v1, String v2) {

        String str1 = "0";
        String str2 = "0";

        // Null or empty strings count as zero. Any other text that is not a decimal number throws
        // NumberFormatException.
        if (!TextUtils.isEmpty(v1)) {
            str1 = v1;
        }

        if (!TextUtils.isEmpty(v2)) {
            str2 = v2;
        }
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        return b1.add(b2);
    }

    public static BigDecimal adds(String... doubles) {

        // No arguments give 0. A single argument is parsed as it is, so it does not get the
        // empty-as-zero treatment and an empty one throws.
        if (doubles.length <= 0) {
            return new BigDecimal("0");
        }
        if (doubles.length <= 1) {
            return new BigDecimal(doubles[0]);
        }

        // The first entry is parsed outside the try, so a bad first value throws. Later empty
        // entries are skipped and later unparsable ones are dropped by the catch: ("1.5", "", "x",
        // "2") gives 3.5.
        BigDecimal b1 = new BigDecimal(doubles[0]);

        for (int i = 1; i < doubles.length; i++) {
            try {
                if (TextUtils.isEmpty(doubles[i])) {
                    continue;
                }
                // Each step re-parses the running total from its string form and adds the next
                // entry.
                b1 = add(b1.toString(), doubles[i]);
            } catch (Throwable e) {

            }
        }

        return b1;
    }

    public static double adds(Number... doubles) {

        // The running total is a double passed back through add, so each step is rounded to
        // double. Null entries are skipped, and no arguments give 0.
        double ab = 0;

        for (int i = 0; i < doubles.length; i++) {
            try {
                if (doubles[i] == null) {
                    continue;
                }
                ab = add(ab, doubles[i]);
            } catch (Throwable e) {

            }
        }

        return ab;
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */

    public static double sub(Number v1, Number v2) {
        if (v1 == null) {
            v1 = 0;
        }
        if (v2 == null) {
            v2 = 0;
        }
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.subtract(b2).doubleValue();
    }

    public static BigDecimal bigToSub(Number v1, Number v2) {
        if (v1 == null) {
            v1 = 0;
        }
        if (v2 == null) {
            v2 = 0;
        }
        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());
        return b1.subtract(b2);
    }

    public static BigDecimal bigToSub(String v1, String v2) {
        String str1 = "0";
        String str2 = "0";

        if (!TextUtils.isEmpty(v1)) {
            str1 = v1;
        }

        if (!TextUtils.isEmpty(v2)) {
            str2 = v2;
        }
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);
        return b1.subtract(b2);
    }

    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @return 两个参数的积
     */

    public static double mul(Number v1, Number v2) {
        // Null or zero operands return 0 before any BigDecimal is built: mul(null, 5) and mul(0.0,
        // 5) both give 0.
        if (v1 == null) return 0;
        if (v1.doubleValue() == 0) return 0;
        if (v2 == null) return 0;
        if (v2.doubleValue() == 0) return 0;

        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());

        return b1.multiply(b2).doubleValue();

    }

    public static double mul(String v1, String v2) {

        if (TextUtils.isEmpty(v1)) return 0;
        // Double.valueOf runs first to test for zero, so text such as "abc" throws
        // NumberFormatException here, while "0.00" returns 0.
        if (Double.valueOf(v1) == 0) return 0;

        if (TextUtils.isEmpty(v2)) return 0;
        if (Double.valueOf(v2) == 0) return 0;

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        return b1.multiply(b2).doubleValue();

    }

    public static BigDecimal bigMul(String v1, String v2) {

        // The early-return zero has scale 0, whereas a computed product keeps the summed scales:
        // 1.0 times 2.0 gives 2.00.
        if (TextUtils.isEmpty(v1)) return new BigDecimal("0");
        if (Double.valueOf(v1) == 0) return new BigDecimal("0");

        if (TextUtils.isEmpty(v2)) return new BigDecimal("0");
        if (Double.valueOf(v2) == 0) return new BigDecimal("0");

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        return b1.multiply(b2);

    }

    public static BigDecimal bigMul(String... doubles) {

        if (doubles.length <= 0) {
            return new BigDecimal("0");
        }
        if (doubles.length <= 1) {
            return new BigDecimal(doubles[0]);
        }

        // Folds left like adds(String...), skipping empty later entries and swallowing failures.
        // Because bigMul returns 0 for a zero factor, ("2", "0", "3") gives 0.
        BigDecimal b1 = new BigDecimal(doubles[0]);

        for (int i = 1; i < doubles.length; i++) {
            try {
                if (TextUtils.isEmpty(doubles[i])) {
                    continue;
                }
                b1 = bigMul(b1.toString(), doubles[i]);
            } catch (Throwable e) {

            }
        }

        return b1;

    }


    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到
     * 小数点以后10位，以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */

    public static double div(Number v1, Number v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    public static BigDecimal bigToDiv(Number v1, Number v2) {
        return bigToDiv(v1, v2, DEF_DIV_SCALE);
    }

    public static double div(String v1, String v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定
     * 精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double div(Number v1, Number v2, int scale) {

        // A null or zero operand returns 0 before the scale is checked, so a negative scale only
        // throws when both operands are nonzero.
        if (v1 == null) return 0;
        if (v1.doubleValue() == 0) return 0;
        if (v2 == null) return 0;
        if (v2.doubleValue() == 0) return 0;

        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());

        // Rounds half-up at the given scale: dividing 2 by 3 at scale 2 gives 0.67.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static BigDecimal bigToDiv(Number v1, Number v2, int scale) {
        if (v1 == null) return new BigDecimal("0");
        if (v1.doubleValue() == 0) return new BigDecimal("0");
        if (v2 == null) return new BigDecimal("0");
        if (v2.doubleValue() == 0) return new BigDecimal("0");


        if (v1 == null) return new BigDecimal("0");
        if (v1.doubleValue() == 0) return new BigDecimal("0");
        if (v2 == null) return new BigDecimal("0");
        if (v2.doubleValue() == 0) return new BigDecimal("0");


        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        BigDecimal b1 = new BigDecimal(v1.toString());
        BigDecimal b2 = new BigDecimal(v2.toString());

        // Rounding mode 4 is the value of BigDecimal.ROUND_HALF_UP. The result keeps trailing
        // zeros, so 1 divided by 4 at scale 3 gives 0.250.
        return b1.divide(b2, scale, 4);
    }

    public static double div(String v1, String v2, int scale) {
        if (TextUtils.isEmpty(v1)) return 0;
        if (Double.valueOf(v1) == 0) return 0;
        if (TextUtils.isEmpty(v2)) return 0;
        if (Double.valueOf(v2) == 0) return 0;

        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        double d = b1.divide(b2, scale, 4).doubleValue();

        return d;
    }

    public static BigDecimal bigToDiv(String v1, String v2, int scale) {
        if (TextUtils.isEmpty(v1)) return new BigDecimal("0");
        if (Double.valueOf(v1) == 0) return new BigDecimal("0");
        if (TextUtils.isEmpty(v2)) return new BigDecimal("0");
        if (Double.valueOf(v2) == 0) return new BigDecimal("0");

        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);

        return b1.divide(b2, scale, 4);
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Double.toString gives the shortest decimal for v, so 2.675 is rounded as written and
        // round(2.675, 2) gives 2.68. Building from the binary value would give 2.67.
        BigDecimal b = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one at the requested scale with half-up mode performs the rounding:
        // round(1.005, 2) gives 1.01.
        return b.divide(one, scale, 4).doubleValue();
    }

    /**
     * Null becomes zero. Otherwise the value is built from toString, so a Double 0.1 is exactly
     * 0.1.
     */
    public static BigDecimal getBig(Number n) {
        if (n == null) {
            return new BigDecimal("0");
        }

        return new BigDecimal(n.toString());
    }

    /**
     * Null or empty text becomes zero. Any other text must be a valid decimal or the constructor
     * throws NumberFormatException.
     */
    public static BigDecimal getBig(String n) {
        if (TextUtils.isEmpty(n)) {
            return new BigDecimal("0");
        }

        return new BigDecimal(n);
    }

}
