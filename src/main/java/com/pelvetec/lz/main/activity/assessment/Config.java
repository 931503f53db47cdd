/*
 * Holds one mutable, app-wide Boolean flag that starts as false.
 */
package com.pelvetec.lz.main.activity.assessment;

public class Config {

    public static Boolean isEvaluation = false;

}
