/*
 * Writes the activity's int sumDuration and float sumDistance and allDistance into a Bundle, and
 * restoreState reads those same three keys back into the fields.
 */
package com.pelvetec.lz.main.activity.patrol;

import android.os.Bundle;

public class PatrolMapActivityAutoSaveState {
    static void saveState(PatrolMapActivity target, Bundle state) {
    state.putInt("sumDuration", target.sumDuration);
    state.putFloat("sumDistance", target.sumDistance);
    state.putFloat("allDistance", target.allDistance);
  }

  static void restoreState(PatrolMapActivity target, Bundle state) {
    // Bundle getters return 0 for an absent key, so restoring from a Bundle that saveState never
    // filled zeroes these totals.
    target.sumDuration = state.getInt("sumDuration");
    target.sumDistance = state.getFloat("sumDistance");
    target.allDistance = state.getFloat("allDistance");
  }
}
