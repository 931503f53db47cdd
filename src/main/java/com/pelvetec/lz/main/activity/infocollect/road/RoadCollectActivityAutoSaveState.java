/*
 * Copies one int duration and two float distance totals from the activity into a Bundle under
 * fixed string keys, and restoreState copies them back from that Bundle.
 */
package com.pelvetec.lz.main.activity.infocollect.road;

import android.os.Bundle;

public class RoadCollectActivityAutoSaveState {
    static void saveState(RoadCollectActivity target, Bundle state) {
    state.putInt("sumDuration", target.sumDuration);
    state.putFloat("sumDistance", target.sumDistance);
    state.putFloat("allDistance", target.allDistance);
  }

  static void restoreState(RoadCollectActivity target, Bundle state) {
    // Keys must match saveState's; a Bundle lacking a key yields 0 or 0f here, so the totals reset
    // to zero.
    target.sumDuration = state.getInt("sumDuration");
    target.sumDistance = state.getFloat("sumDistance");
    target.allDistance = state.getFloat("allDistance");
  }
}
