/*
 * Unchecked exception that callers throw with their own message; ExceptionHandle passes that
 * message through unchanged.
 */
package com.pelvetec.lz.network;

/**
 * 用于抛出自定义异常，统一进行处理
 */
public class CustomException extends RuntimeException {
    /*将自定义异常统一由ExceptionHandle中的handleException中进行处理*/
    public CustomException() {
    }

    public CustomException(String msg) {
        super(msg);
    }

    private static final long serialVersionUID = 5162710183389028792L;

}
