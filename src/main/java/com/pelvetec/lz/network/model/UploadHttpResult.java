/*
 * Marks upload responses. isUpload always returns true, whatever the inherited field holds, so
 * both subscribers accept a success with null data.
 */
package com.pelvetec.lz.network.model;

public class UploadHttpResult<T> extends HttpResult<T>{
    public UploadHttpResult() {
    }
    @Override
    public boolean isUpload() {
        return true;
    }
}
