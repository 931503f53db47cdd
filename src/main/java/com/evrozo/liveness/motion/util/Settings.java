/*
 * A single enum instance turns settings into the numbers the liveness flow uses: an action
 * sequence and a difficulty level from 1 to 4. getDifficulty reads the default shared preferences
 * under the FaceConstants.COMPLEXITY key and compares the stored text with localized labels.
 */
package com.evrozo.liveness.motion.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evrozo.sample.common.R;

public enum Settings {
    INSTANCE;

    public int[] getSequencesInt(Context context) {
        int[] result;
        String temp = "";
        if (temp.isEmpty()) {
            // The default sequence is 0 then 1, the codes that the branch below gives to blink and
            // mouth.
            result = new int[]{0, 1};
        } else {
            String[] array = temp.split("\\s+");
            result = new int[array.length];
            for (int i = 0; i < array.length; i++) {
                if (context.getString(R.string.blink).equals(array[i])) {
                    result[i] = 0;
                } else if (context.getString(R.string.mouth).equals(array[i])) {
                    result[i] = 1;
                } else if (context.getString(R.string.yaw).equals(array[i])) {
                    result[i] = 2;
                } else if (context.getString(R.string.nod).equals(array[i])) {
                    result[i] = 3;
                }
            }
        }
        return result;
    }

    public int getDifficulty(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // When nothing is stored, the normal label is used, which gives 2.
        String difficultyName = sp.getString(FaceConstants.COMPLEXITY, context.getString(R.string.normal));
        // Labels are compared in the current locale. A value saved as another locale's text
        // matches none of them and ends at the final return 2.
        if (context.getString(R.string.easy).equals(difficultyName)) {
            return 1;
        } else if (context.getString(R.string.normal).equals(difficultyName)) {
            return 2;
        } else if (context.getString(R.string.hard).equals(difficultyName)) {
            return 3;
        } else if (context.getString(R.string.hell).equals(difficultyName)) {
            return 4;
        }
        // Any unmatched string maps to 2, the same as normal.
        return 2;
    }


}
