/*
 * Formats a byte count as a short size string, with unit steps of 1024.
 */
package com.pelvetec.lz.chat.pickerimage.utils;

import java.math.BigDecimal;

public class PickerUtil {



    /**
     * 将字节数格式化为 B/K/M/GB 字符串
     * @param size
     * @return
     */
    public static String getFileSizeString(long size) {
        String sizeStr = "";
        // Zero and negative counts both print as "0B".
        if (size <= 0) {
            sizeStr = "0B";
        } else if (size < 1024) {
            sizeStr = size + "B";
        } else if (size >= 1024 && size < 1024 * 1024) {
            double dout = ((size * 1.0) / 1024);
            // HALF_UP at scale 0: 1536 bytes is 1.5 K, which rounds to 2 and gives "2K".
            BigDecimal bd = new BigDecimal(dout).setScale(0, BigDecimal.ROUND_HALF_UP);
            sizeStr = (int) bd.doubleValue() + "K";
        } else if (size >= 1024 * 1024 && size < 1024 * 1024 * 1024) {
            double dout = ((size * 1.0) / (1024 * 1024));
            BigDecimal bd = new BigDecimal(dout).setScale(1, BigDecimal.ROUND_HALF_UP);
            // Printed through doubleValue, so whole values keep one zero: 2097152 gives "2.0M",
            // and 1572864 gives "1.5M".
            sizeStr = bd.doubleValue() + "M";
        } else {
            // From 1073741824 bytes up, two decimals are kept: 1610612736 gives "1.5GB", because
            // 1.50 prints as 1.5.
            double dout = ((size * 1.0) / (1024 * 1024 * 1024));
            BigDecimal bd = new BigDecimal(dout).setScale(2, BigDecimal.ROUND_HALF_UP);
            sizeStr = bd.doubleValue() + "GB";
        }

        return sizeStr;
    }


}
