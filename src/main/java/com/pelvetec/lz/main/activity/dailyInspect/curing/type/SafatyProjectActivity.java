/*
 * Lets the user pick any of four fixed safety-check items and returns the choice as one
 * ';'-separated string. The caller passes its earlier string under PROJECT; isSelect parses it to
 * pre-check boxes and fill the detail fields of items 1 and 4. Taps on labels or boxes go through
 * onCheckedChanged, which shows or hides those detail fields and enables submit only while at
 * least one box is checked. On submit, result rebuilds the string from the boxes and fields and
 * hands it back with resultCode.
 */
package com.pelvetec.lz.main.activity.dailyInspect.curing.type;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/***
 * 安全检查选择
 */
public class SafatyProjectActivity extends BaseActivity implements OnNoDoubleClickLisetener, CompoundButton.OnCheckedChangeListener {

    /**
     * The same key carries the incoming preselection and the outgoing result, and both use the
     * same entry format.
     */
    public static final String PROJECT = "project";
    public static final int requestCode = 204;
    /**
     * The result is reported with 205, not RESULT_OK, so the caller must compare its result code
     * against this constant.
     */
    public static final int resultCode = 205;
    /**
     * The four labels are matched with contains() against incoming entries and also written into
     * outgoing entries, so editing a label stops older saved strings from being recognised.
     */
    private String one = "隐患路段是否设置安全标志";
    private String two = "班站内是否防火，防盗";
    private String three = "养护机械是否安全使用";
    private String four = "其他公路上存在的安全隐患";
    private String projects;

    public static void startIntent(Activity activity, String projects) {
        Intent intent = new Intent(activity, SafatyProjectActivity.class);
        intent.putExtra(PROJECT, projects);
        activity.startActivityForResult(intent, requestCode);
    }

    private Toolbar toolbar;
    private TextView toolbarTitle, tv1, tv2, tv3, tv4;
    private CustomEditext et1, et4;
    private CheckBox check1, check2, check3, check4;
    private Button btnSubmit, btnCancel;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_daily_inspect_safety_select;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tv1 = findView(R.id.tv1);
        tv2 = findView(R.id.tv2);
        tv3 = findView(R.id.tv3);
        tv4 = findView(R.id.tv4);
        et1 = findView(R.id.et1);
        et4 = findView(R.id.et4);
        check1 = findView(R.id.check1);
        check2 = findView(R.id.check2);
        check3 = findView(R.id.check3);
        check4 = findView(R.id.check4);
        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // This may be null, and isSelect treats null the same as an empty string.
        projects = getIntent().getStringExtra(PROJECT);
        initView();
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.security_check) + CommonUtils.getResString(R.string.xiangmu));
        btnSubmit.setText(CommonUtils.getResString(R.string.ok));
        // isSelect runs before the check listeners and text watchers are attached, so it sets the
        // label text itself, and the two visibility lines below are needed because
        // onCheckedChanged did not fire for the preselected boxes.
        isSelect();
        check1.setOnCheckedChangeListener(this);
        check2.setOnCheckedChangeListener(this);
        check3.setOnCheckedChangeListener(this);
        check4.setOnCheckedChangeListener(this);
        et1.setVisibility(check1.isChecked() ? View.VISIBLE : View.GONE);
        et4.setVisibility(check4.isChecked() ? View.VISIBLE : View.GONE);
        // Focusing a detail field checks its box, so typing a detail also selects that item.
        et1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if (hasfocus) {
                    check1.setChecked(true);
                }
            }
        });
        et4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if (hasfocus) {
                    check4.setChecked(true);
                }
            }
        });
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The label mirrors the typed detail as it changes, and an empty field still shows
                // empty parentheses.
                tv1.setText("1.隐患路段是否设置安全标志(" + editable.toString() + ")");
            }
        });
        et4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tv4.setText("4.其他公路上存在的安全隐患(" + editable.toString() + ")");
            }
        });
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        tv1.setOnClickListener(new NoDoubleClickLisetener(this));
        tv2.setOnClickListener(new NoDoubleClickLisetener(this));
        tv3.setOnClickListener(new NoDoubleClickLisetener(this));
        tv4.setOnClickListener(new NoDoubleClickLisetener(this));
        // Submit starts enabled only if the preselection checked something, because the listener
        // that normally updates it was not attached yet.
        boolean anyChecked = check1.isChecked() || check2.isChecked() || check3.isChecked() || check4.isChecked();
        btnSubmit.setBackgroundResource(anyChecked ? R.drawable.road_newpatrol_btn_bg : R.drawable.road_newpatrol_btn_bg_hui_n);
        btnSubmit.setEnabled(anyChecked);


    }

    /**
     * 设置选项 有括号说明有值 无括号勾选上就行了
     */
    private void isSelect() {
        // Entries are split on ';' and compared with the labels in order, with the first match
        // winning and unknown entries ignored; for example, "1隐患路段是否设置安全标志(abc);3养护机械是否安全使用"
        // checks boxes 1 and 3 and puts "abc" in et1.
        if (!TextUtils.isEmpty(projects)) {
            String sp[] = projects.split(";");
            for (String s : sp) {
                if (s.contains(one)) {
                    check1.setChecked(true);
                    if (s.contains("(")) {
                        String et = splitProject(s);
                        et1.setText(et);
                        tv1.setText("1." + one + "(" + et + ")");
                    }
                } else if (s.contains(two)) {
                    check2.setChecked(true);
                } else if (s.contains(three)) {
                    check3.setChecked(true);
                } else if (s.contains(four)) {
                    check4.setChecked(true);
                    if (s.contains("(")) {
                        String et = splitProject(s);
                        et4.setText(et);
                        tv4.setText("4." + four + "(" + splitProject(s) + ")");
                    }
                }
            }
        }
    }


    /**
     * Returns the text from just after the first '(' up to, but not including, the last character,
     * so it assumes the entry ends with ')'; "…(abc)" gives "abc". If '(' is the last character,
     * substring throws and "" is returned.
     */
    private String splitProject(String project) {
        try {
            int star = project.indexOf("(") + 1;
            return project.substring(star, project.length() - 1);
        } catch (Exception e) {

        }
        return "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv1:
                // Toggling the box fires onCheckedChanged, which updates the detail field and the
                // submit button.
                check1.setChecked(!check1.isChecked());
                break;
            case R.id.tv2:
                check2.setChecked(!check2.isChecked());
                break;
            case R.id.tv3:
                check3.setChecked(!check3.isChecked());
                break;
            case R.id.tv4:
                check4.setChecked(!check4.isChecked());
                break;
            case R.id.btn_cancle:
                baseFinish();
                break;
            case R.id.btn_submit:
                result();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.check1:
                // Unchecking only hides the field: its text is kept and returns if the box is
                // checked again, but result leaves it out while the box is unchecked.
                et1.setVisibility(b ? View.VISIBLE : View.GONE);
                break;
            case R.id.check4:
                et4.setVisibility(b ? View.VISIBLE : View.GONE);
                break;
        }
        // The enabled state is recomputed from all four boxes after every change.
        if (check1.isChecked() || check2.isChecked() || check3.isChecked() || check4.isChecked()) {
            btnSubmit.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setBackgroundResource(R.drawable.road_newpatrol_btn_bg_hui_n);
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * 返回所选项目
     */
    private void result() {
        // Entries are appended in the fixed order 1 to 4, each with a leading ';', a digit, the
        // label and any non-empty detail in parentheses; boxes 2 and 4 with detail "x" give
        // ";2班站内是否防火，防盗;4其他公路上存在的安全隐患(x)".
        StringBuilder projects = new StringBuilder();
        if (check1.isChecked()) {
            String et = et1.getText().toString();
            projects.append(";1" + one + (TextUtils.isEmpty(et) ? "" : ("(" + et + ")")));
        }
        if (check2.isChecked()) {
            projects.append(";2" + two);
        }
        if (check3.isChecked()) {
            projects.append(";3" + three);
        }
        if (check4.isChecked()) {
            String et = et4.getText().toString();
            projects.append(";4" + four + (TextUtils.isEmpty(et) ? "" : ("(" + et + ")")));
        }
        // Submit is enabled only while a box is checked, so the builder is non-empty here and
        // starts with ';', which this removes.
        if (String.valueOf(projects.charAt(0)).equals(";")) {
            projects.deleteCharAt(0);
        }
        Intent intent = new Intent();
        intent.putExtra(PROJECT, projects.toString());
        setResult(resultCode, intent);
        baseFinish();
    }


}
