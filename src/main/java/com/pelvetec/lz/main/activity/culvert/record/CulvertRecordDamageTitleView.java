/*
 * A header bar for the culvert damage table, built by inflating its layout into this
 * ConstraintLayout. showHindByEdit switches between edit and view layouts by hiding two column
 * groups and collapsing their title heights.
 */
package com.pelvetec.lz.main.activity.culvert.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;

import com.pelvetec.lz.R;

public class CulvertRecordDamageTitleView extends ConstraintLayout {
    private View view;

    public CulvertRecordDamageTitleView(Context context) {
        this(context, null);
    }

    public CulvertRecordDamageTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CulvertRecordDamageTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_culvert_record_damage_title, this);
    }

    /**
     * When b is true, both groups are hidden and the tv_jszkpd and tv_curing heights are
     * constrained to 0, so they take no space; false shows them again with wrap-content height.
     * Cloning the current constraints first keeps every other constraint, and applyTo commits the
     * change.
     */
    public void showHindByEdit(boolean b) {
        Group group_jszkpd = view.findViewById(R.id.group_jszkpd);
        Group group_curing = view.findViewById(R.id.group_curing);
        group_jszkpd.setVisibility(b ? GONE : VISIBLE);
        group_curing.setVisibility(b ? GONE : VISIBLE);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);
        constraintSet.constrainHeight(R.id.tv_jszkpd, b ? 0 : ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.constrainHeight(R.id.tv_curing, b ? 0 : ConstraintLayout.LayoutParams.WRAP_CONTENT);
        constraintSet.applyTo(this);
    }

}
