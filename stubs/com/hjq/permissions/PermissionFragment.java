// Stand-in for XXPermissions (com.hjq, not served): a headless fragment that asks the system for
// permissions through its activity, removes itself when the answer comes and then runs onAnswer
// (which reads the outcome back from the permission checks).
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

public final class PermissionFragment extends Fragment {

    private static final int REQUEST_CODE = 1024;

    private Runnable onAnswer;

    static void request(Activity activity, String[] permissions, Runnable onAnswer) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.onAnswer = onAnswer;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (onAnswer == null) {
            // Re-created by the system after the request was lost: nobody waits for it.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || onAnswer == null) {
            return;
        }
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        Runnable answer = onAnswer;
        onAnswer = null;
        answer.run();
    }
}
