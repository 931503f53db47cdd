/*
 * Empty class with no fields or methods.
 */
package com.pelvetec.lz.network;

public class HttpService {

}
