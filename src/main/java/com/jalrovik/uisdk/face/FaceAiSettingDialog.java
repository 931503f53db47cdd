/*
 * Shows a settings dialog for face detection during a call, backed by a FaceViewModel that it
 * shares with the hosting XyCallActivity. Switch and radio-group changes are written into the view
 * model, and the two switches also report to an optional OnFaceDetectListener. Layout width,
 * background, bottom spacer and window gravity are recomputed from the current orientation in
 * onStart and again on each configuration change. A reset requested through resetScanDefaultState
 * reaches the UI through a LiveData flag that the view observes and then clears. The observer is
 * registered in onViewCreated and has to be removed in onDestroyView, because it is bound to the
 * activity's lifecycle.
 */
package com.jalrovik.uisdk.face;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.XyCallActivity;
import com.jalrovik.uisdk.databinding.DialogFaceSettingBinding;
import com.jalrovik.uisdk.utils.SizeConvert;

/**
 * 人脸检测设置窗口
 */
public class FaceAiSettingDialog extends DialogFragment {

    private static final String TAG = "FaceAiSettingDialog";
    /**
     * Host activity, set by either onAttach overload through a cast, so attaching to any other
     * Activity type throws ClassCastException. It also serves as the view model store and the
     * LiveData lifecycle owner.
     */
    private XyCallActivity xyCallActivity;
    private DialogFaceSettingBinding faceSettingBinding;
    private FaceViewModel faceViewModel;
    private OnFaceDetectListener listener;
    /**
     * Kept in a field so that onDestroyView can remove exactly this observer from the
     * activity-scoped LiveData.
     */
    private Observer<Boolean> resetUiObserver;

    @Override
    public void onStart() {
        super.onStart();

        // Done in onStart because the dialog window exists by then; both helpers read the live
        // configuration.
        dealLayoutBaseOnOrientation();
        dealWindowBaseOnOrientation();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        xyCallActivity = ( XyCallActivity ) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        xyCallActivity = (XyCallActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, not the fragment, so the settings held there
        // outlive each dialog instance.
        faceViewModel = new ViewModelProvider(xyCallActivity, new ViewModelProvider.NewInstanceFactory()).get(FaceViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        faceSettingBinding = DialogFaceSettingBinding.inflate(inflater, container, false);
        return faceSettingBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        handleListenerEvent();
        handleLiveDataObserve();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Builds a dialog in FaceSettingDialogStyle with no title that closes when the user
        // touches outside it.
        Dialog dialog = new Dialog(getActivity(), R.style.FaceSettingDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_face_setting);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    private void handleLiveDataObserve() {
        // Reacts only to true. The false written back by dealResetUiState is ignored, and so is
        // null, so the reset runs once per request.
        resetUiObserver = aBoolean -> {
            if (aBoolean != null && aBoolean) {
                dealResetUiState();
            }
        };
        // The activity is the lifecycle owner, so without the removal in onDestroyView this
        // registration would outlive the fragment's view. A value that is already true at
        // registration is delivered right away and resets the new view.
        faceViewModel.resetUiStateLiveData().observe(xyCallActivity, resetUiObserver);
    }

    private void handleListenerEvent() {
        // Set unchecked before the listener is attached, so each new view starts off without
        // firing a callback or touching the view model.
        faceSettingBinding.switchBroadcastLocal.setChecked(false);
        faceSettingBinding.switchBroadcastLocal.setOnCheckedChangeListener((buttonView, isChecked) -> {
            faceViewModel.setBroadcastLocalNameplate(isChecked);
            if (listener != null) {
                listener.onFaceDetectChanged("localNameplate", isChecked);
            }
        });

        faceSettingBinding.switchShowRemote.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The view model is updated before dealRemoteTypeViewVisibility, which reads
            // isRemoteFaceDetect to size the landscape spacer; in the other order it would read
            // the old value.
            faceViewModel.setRemoteFaceDetect(isChecked);
            faceSettingBinding.layoutRemoteFace.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            dealRemoteTypeViewVisibility();

            if (listener != null) {
                listener.onFaceDetectChanged("remoteFace", isChecked);
            }
        });

        faceSettingBinding.faceTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Nameplate maps to remote face type 0 and scan maps to type 1; any other checked id
            // changes nothing.
            if (checkedId == R.id.rb_nameplate) {
                faceSettingBinding.imageFaceType.setBackgroundResource(R.drawable.face_setting_demo_name);
                faceViewModel.setRemoteFaceType(0);
            }
            if (checkedId == R.id.rb_scan) {
                faceSettingBinding.imageFaceType.setBackgroundResource(R.drawable.face_setting_demo_scan);
                faceViewModel.setRemoteFaceType(1);
            }
        });

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        dealLayoutBaseOnOrientation();
        dealWindowBaseOnOrientation();
    }

    private void dealLayoutBaseOnOrientation() {
        // The cast assumes the root sits in a FrameLayout. Before the view is attached the params
        // are null, and nothing is changed, including the spacer.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) faceSettingBinding.getRoot().getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        // Landscape gives a fixed card 375 dp wide with all corners rounded; portrait fills the
        // width with the other background. Any other orientation value keeps the current width.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = SizeConvert.dp2px(xyCallActivity, 375);
            faceSettingBinding.getRoot().setBackgroundResource(R.drawable.dialog_bg_full_corners_style);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            faceSettingBinding.getRoot().setBackgroundResource(R.drawable.dialog_bg_style);
        }
        faceSettingBinding.getRoot().setLayoutParams(layoutParams);

        dealRemoteTypeViewVisibility();
    }

    private void dealRemoteTypeViewVisibility() {
        // Only the height changes, by orientation and, in landscape, by the remote-detection flag.
        LinearLayout.LayoutParams bLayoutParams = (LinearLayout.LayoutParams) faceSettingBinding.viewBottom.getLayoutParams();
        if (bLayoutParams == null) {
            return;
        }
        bLayoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        // In landscape the 17 dp bottom view and the space view appear only while remote detection
        // is on. In portrait both always show, with a 32 dp bottom view.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (faceViewModel.isRemoteFaceDetect()) {
                bLayoutParams.height = SizeConvert.dp2px(xyCallActivity, 17);
                faceSettingBinding.viewBottom.setLayoutParams(bLayoutParams);
                faceSettingBinding.viewBottom.setVisibility(View.VISIBLE);
                faceSettingBinding.viewSpace.setVisibility(View.VISIBLE);
            } else {
                faceSettingBinding.viewBottom.setVisibility(View.GONE);
                faceSettingBinding.viewSpace.setVisibility(View.GONE);
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            bLayoutParams.height = SizeConvert.dp2px(xyCallActivity, 32);
            faceSettingBinding.viewBottom.setLayoutParams(bLayoutParams);
            faceSettingBinding.viewBottom.setVisibility(View.VISIBLE);
            faceSettingBinding.viewSpace.setVisibility(View.VISIBLE);
        }
    }

    private void dealWindowBaseOnOrientation() {
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            int ori = getResources().getConfiguration().orientation;
            // Landscape gives a centered window that wraps its content, and portrait a full-width
            // window on the bottom edge; the height always wraps content.
            if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.gravity = Gravity.CENTER;
            } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.BOTTOM;
            }
            window.setAttributes(params);
        }
    }


    @Override
    public void onDestroyView() {
        // Removed before super so the activity-scoped LiveData stops calling into a binding that
        // is about to be dropped. The null check keeps a second call harmless.
        if (resetUiObserver != null) {
            faceViewModel.resetUiStateLiveData().removeObserver(resetUiObserver);
            resetUiObserver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public void resetScanDefaultState() {
        // The flag is set first, then the defaults, so the observer sees the flag and pushes the
        // defaults into the UI. This needs onCreate to have run, because faceViewModel is null
        // before that.
        faceViewModel.setResetUiState(true);
        faceViewModel.setRemoteFaceDetect(false);
        faceViewModel.setRemoteFaceType(0);
    }

    //每次重新设置扫描默认状态下UI状态
    private void dealResetUiState() {
        faceSettingBinding.getRoot();
        // setChecked(false) fires the switch listener only if the switch was on, which also
        // reports remoteFace false. Checking rbNameplate likewise stores type 0 through the group
        // listener when it changes.
        faceSettingBinding.switchShowRemote.setChecked(false);
        faceSettingBinding.layoutRemoteFace.setVisibility(View.GONE);
        faceSettingBinding.rbNameplate.setChecked(true);
        faceSettingBinding.imageFaceType.setBackgroundResource(R.drawable.face_setting_demo_name);
        // Clearing the flag stops the observer from resetting again when LiveData redelivers the
        // value to a later view.
        faceViewModel.setResetUiState(false);
    }

    public void setFaceDetectListener(OnFaceDetectListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tag localNameplate or remoteFace together with the new switch state.
     */
    public interface OnFaceDetectListener {
        void onFaceDetectChanged(String tag, boolean isChecked);

    }
}
