package com.pelvetec.lz.utils.badge;

public class NoticeId {
    public static final int ANNOUNCEMENT_NOTICE = 104;
}
