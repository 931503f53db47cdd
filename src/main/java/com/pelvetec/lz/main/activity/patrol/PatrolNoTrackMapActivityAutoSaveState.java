/*
 * Saves three running totals of the activity into a Bundle by fixed keys, and restoreState assigns
 * them back from the same Bundle, so saveState must run first.
 */
package com.pelvetec.lz.main.activity.patrol;

import android.os.Bundle;

public class PatrolNoTrackMapActivityAutoSaveState {
    static void saveState(PatrolNoTrackMapActivity target, Bundle state) {
    state.putInt("sumDuration", target.sumDuration);
    state.putFloat("sumDistance", target.sumDistance);
    state.putFloat("allDistance", target.allDistance);
  }

  static void restoreState(PatrolNoTrackMapActivity target, Bundle state) {
    // Each key string must stay identical to the one used in saveState; an unmatched key silently
    // restores 0 instead of failing.
    target.sumDuration = state.getInt("sumDuration");
    target.sumDistance = state.getFloat("sumDistance");
    target.allDistance = state.getFloat("allDistance");
  }
}
