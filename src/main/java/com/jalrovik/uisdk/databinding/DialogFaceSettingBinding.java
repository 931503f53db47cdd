/*
 * Inflates the face-setting dialog layout and keeps a direct reference to each of its views that
 * has an id, so a dialog reaches them without repeated lookups. inflate is the only way to build
 * one: it inflates the layout, optionally adds the root to the parent, and hands the root to the
 * private constructor, which looks every view up once. getRoot returns that same root for the
 * dialog to set as its content.
 */
package com.jalrovik.uisdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrovik.uisdk.R;

/**
 * View binding of layout dialog_face_setting (written by hand in the form the data-binding
 * compiler generates: the views with an id, named in camel case).
 */
public class DialogFaceSettingBinding implements ViewBinding {

    @NonNull
    private final View rootView;
    @NonNull
    public final CompoundButton switchBroadcastLocal;
    @NonNull
    public final CompoundButton switchShowRemote;
    @NonNull
    public final View layoutRemoteFace;
    @NonNull
    public final RadioGroup faceTypeGroup;
    @NonNull
    public final RadioButton rbNameplate;
    @NonNull
    public final ImageView imageFaceType;
    @NonNull
    public final View viewBottom;
    @NonNull
    public final View viewSpace;

    private DialogFaceSettingBinding(@NonNull View rootView) {
        this.rootView = rootView;
        switchBroadcastLocal = rootView.findViewById(R.id.switch_broadcast_local);
        switchShowRemote = rootView.findViewById(R.id.switch_show_remote);
        layoutRemoteFace = rootView.findViewById(R.id.layout_remote_face);
        faceTypeGroup = rootView.findViewById(R.id.face_type_group);
        rbNameplate = rootView.findViewById(R.id.rb_nameplate);
        imageFaceType = rootView.findViewById(R.id.image_face_type);
        viewBottom = rootView.findViewById(R.id.view_bottom);
        viewSpace = rootView.findViewById(R.id.view_space);
    }

    @NonNull
    public static DialogFaceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the view by hand means the returned root is always the
        // inflated layout itself, whatever the flag; the parent still supplies the layout params.
        View root = inflater.inflate(R.layout.dialog_face_setting, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new DialogFaceSettingBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
