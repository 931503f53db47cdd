package com.pelvetec.lz.utils;

import java.util.regex.Pattern;

public class PatternUnit {

    public static Pattern charIllegalPattern = Pattern.compile("");
    public static Pattern emojiPattern = Pattern.compile("");
    public static Pattern charDoubleLengthOattern = Pattern.compile("");
    public static Pattern charIntLengthOattern = Pattern.compile("");
    public static Pattern charFloatLengthOattern = Pattern.compile("");
    public static Pattern charDoubleMoney_WY_LengthOattern = Pattern.compile("");
    public static Pattern charDoubleMoney_Y_LengthOattern = Pattern.compile("");
    public static Double maxMoney = 9999999d;
    public static Pattern charDouble_KM_LengthOattern = Pattern.compile("");
    public static Pattern charDouble_M_PFM_F_LFM_LengthOattern = Pattern.compile("");
    public static Pattern charDouble_D_kg_LengthOattern = Pattern.compile("");
    public static Pattern charDouble_BFB_LengthOattern = Pattern.compile("");
    //百分比最大值
    public static Double maxBFB = 100D;
    public static Pattern charDouble_m_m_m_LengthOattern = Pattern.compile("");
    public static Pattern charDouble_day_LengthOattern = Pattern.compile("");

    public static String isNumberPattern = "";

}
