/*
 * Builds its whole view in code as one grey, centred TextView filling the page. It therefore uses
 * no layout resource, no view lookup and no setup, and the other BaseFragment hooks are left
 * empty.
 */
package com.pelvetec.lz.main.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvetec.lz.main.base.BaseFragment;

/**
 * Placeholder page for a function that is not available yet; it only says so. A page of the screens' tabs, it is a
 * BaseFragment as they take their pages.
 */
public class BeingDevelopFragment extends BaseFragment {

    @Override
    public View onCreateInit(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        textView.setText("功能开发中，敬请期待");
        textView.setTextColor(Color.GRAY);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        // MATCH_PARENT both ways, so Gravity.CENTER puts the text in the middle of the page.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    @Override
    public int setContentViewId() {
        // No layout resource is used; onCreateInit returns the view itself.
        return 0;
    }

    @Override
    public void initFindView() {
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }
}
