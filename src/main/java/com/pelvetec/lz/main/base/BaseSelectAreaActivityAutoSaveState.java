/*
 * Copies a BaseSelectAreaActivity's selectTown field into a saved-state Bundle under the key
 * selectTown and back; both package-private helpers must agree on that key.
 */
package com.pelvetec.lz.main.base;

import android.os.Bundle;

import com.pelvetec.lz.model.TownInfo;

public class BaseSelectAreaActivityAutoSaveState {

    static void saveSelectTown(BaseSelectAreaActivity activity,Bundle outState){
        outState.putSerializable("selectTown",activity.selectTown);
    }

    static void restoreSelectTown(BaseSelectAreaActivity activity,Bundle savedInstanceState){
        activity.selectTown = (TownInfo) savedInstanceState.getSerializable("selectTown");
    }

}
