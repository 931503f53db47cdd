/*
 * Callback that receives an address string as the result of a geocoder search.
 */
package com.pelvetec.lz.amap.imp;

public interface OnGeocoderSearchResult {

    void onResult(String mAddress);

}
