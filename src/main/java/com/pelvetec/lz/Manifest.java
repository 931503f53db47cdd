/*
 * Declares an empty nested permission class that has no members.
 */
package com.pelvetec.lz;

/**
 * 类Manifest的实现描述：权限类
 */
public final class Manifest {
    public static final class permission {
    }
}
