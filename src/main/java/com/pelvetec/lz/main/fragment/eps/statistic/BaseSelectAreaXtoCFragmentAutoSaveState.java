/*
 * Empty public class with no fields or methods, carrying no state or behavior.
 */
package com.pelvetec.lz.main.fragment.eps.statistic;

public class BaseSelectAreaXtoCFragmentAutoSaveState {
}
