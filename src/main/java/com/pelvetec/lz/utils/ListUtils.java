/*
 * Deep-copies a list by writing it through Java serialization into a byte array and reading it
 * back, so the list and every element must be Serializable.
 */
package com.pelvetec.lz.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 列表深拷贝（元素须可序列化）
 */
public class ListUtils {

    @SuppressWarnings("unchecked")
    public static <T> List<T> listDeepCopy(List<T> src) {
        // Null in gives null out.
        if (src == null) {
            return null;
        }
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
            return (List<T>) in.readObject();
        } catch (Exception e) {
            // Any failure, such as NotSerializableException from an element, surfaces as an
            // unchecked IllegalStateException with the cause attached.
            throw new IllegalStateException("listDeepCopy failed", e);
        }
    }
}
