package com.pelvetec.lz.main.base;

import android.os.Bundle;

import com.pelvetec.lz.model.TownInfo;

public class BaseSelectAreaActivityAutoSaveState {

    /**
     * Save and restore must use the same key. Restoring from a bundle without it leaves
     * selectedTown null.
     */
    static void saveSelectTown(BaseSelectAreaActivity activity,Bundle outState){
        outState.putSerializable("selectTown",activity.selectedTown);
    }

    static void restoreSelectTown(BaseSelectAreaActivity activity,Bundle savedInstanceState){
        activity.selectedTown = (TownInfo) savedInstanceState.getSerializable("selectTown");
    }

}
