/*
 * Holds an Application and its Context in public static fields, both null until some code assigns
 * them.
 */
package com.pelvetec.lz.tinker.util;

import android.app.Application;
import android.content.Context;

/**
 * The host Application, kept by SampleApplicationLike as soon as its base context is attached.
 */
public class SampleApplicationContext {
    public static Application application = null;
    public static Context applicationContext = null;
}
