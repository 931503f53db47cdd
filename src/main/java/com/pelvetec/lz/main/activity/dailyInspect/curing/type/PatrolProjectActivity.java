/*
 * Screen that lets the user pick one patrol item from a fixed two-level list of checkboxes and
 * returns it as a single string. The caller starts it through startIntent and may pass a
 * previously chosen string, which init reads and initView turns back into a checked box before any
 * listeners are attached. After that, onCheckedChanged keeps the boxes mutually exclusive through
 * setChecks, and btnEnable recomputes the submit button state. On submit, result rebuilds the
 * string from the checked box, prefixed with its category number, and for item nine appends the
 * text of et9 in parentheses.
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

import java.util.ArrayList;
import java.util.List;

/**
 * description :巡查项目 一级选择
 */
public class PatrolProjectActivity extends BaseActivity implements OnNoDoubleClickLisetener, CompoundButton.OnCheckedChangeListener {

    /**
     * Pair of codes for the caller's onActivityResult: startIntent launches with requestCode, and
     * result() replies with resultCode when the user confirms.
     */
    public static final int requestCode = 204;
    public static final int resultCode = 205;
    /**
     * Intent extra key for the item string, used both for the incoming value to restore and for
     * the outgoing selection.
     */
    public static final String PROJECT = "project";

    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv8;
    private TextView tv9;
    private CheckBox check1_1;
    private CheckBox check1_2;
    private CheckBox check2_1;
    private CheckBox check2_2;
    private CheckBox check2_3;
    private CheckBox check3_1;
    private CheckBox check3_2;
    private CheckBox check3_3;
    private CheckBox check4;
    private CheckBox check5;
    private CheckBox check6;
    private CheckBox check7_1;
    private CheckBox check7_2;
    private CheckBox check7_3;
    private CheckBox check8;
    private CheckBox check9;
    private CustomEditext et9;

    private Button btnSubmit;
    private Button btnCancel;

    private String project;
    private String title;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    /**
     * All sixteen checkboxes in display order, filled in initView; setChecks walks this list to
     * clear every box except the one just checked.
     */
    private List<CheckBox> checks = new ArrayList<>();


    /**
     * Category and sub-item labels. result() joins them as number + category + "-" + sub-item, or
     * number + category for items without sub-items. initView matches incoming strings against the
     * same text, so editing a label changes both what is sent back and what can be restored.
     */
    private String one = "侵占公路";
    private String one_one = "占路堆物";
    private String one_two = "占路作业";
    private String two = "路面污染";
    private String two_one = "撒";
    private String two_two = "滴";
    private String two_three = "漏";
    private String three = "设路施工";
    private String three_one = "增设或改造平交道口";
    private String three_two = "埋设管";
    private String three_three = "缆设施等";
    private String four = "路树倾倒";
    private String five = "设施倾倒";
    private String six = "路产损坏";
    private String seven = "路基";
    private String seven_one = "溜方";
    private String seven_two = "塌方";
    private String seven_three = "缺口";
    private String eight = "水沟堵塞";
    private String nine = "其他";


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_daily_inspect_patrol_select;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        tv4 = findView(R.id.tv4);
        tv5 = findView(R.id.tv5);
        tv6 = findView(R.id.tv6);
        tv8 = findView(R.id.tv8);
        tv9 = findView(R.id.tv9);

        check1_1 = findView(R.id.check1_1);
        check1_2 = findView(R.id.check1_2);
        check2_1 = findView(R.id.check2_1);
        check2_2 = findView(R.id.check2_2);
        check2_3 = findView(R.id.check2_3);
        check3_1 = findView(R.id.check3_1);
        check3_2 = findView(R.id.check3_2);
        check3_3 = findView(R.id.check3_3);
        check4 = findView(R.id.check4);
        check5 = findView(R.id.check5);
        check6 = findView(R.id.check6);
        check7_1 = findView(R.id.check7_1);
        check7_2 = findView(R.id.check7_2);
        check7_3 = findView(R.id.check7_3);
        check8 = findView(R.id.check8);
        check9 = findView(R.id.check9);

        et9 = findView(R.id.et9);

        btnSubmit = findView(R.id.btn_submit);
        btnCancel = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Null or empty when starting a new selection; otherwise a string in the format result()
        // produces, which initView uses to pre-check a box.
        project = getIntent().getStringExtra(PROJECT);
        // Optional toolbar title; when absent, initView joins two resource strings instead.
        title = getIntent().getStringExtra("title");
        initView();
    }

    /**
     * Launches for a result with requestCode; project may be null to start with nothing checked.
     */
    public static void startIntent(Activity context, String project, String title) {
        Intent intent = new Intent(context, PatrolProjectActivity.class);
        intent.putExtra(PROJECT, project);
        intent.putExtra("title", title);
        context.startActivityForResult(intent, requestCode);
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, title == null ? CommonUtils.getResString(R.string.road_inspection) + CommonUtils.getResString(R.string.xiangmu) : title);
        btnSubmit.setText(CommonUtils.getResString(R.string.ok));
        //编辑状态
        if (!TextUtils.isEmpty(project)) {
            // Categories are tested in a fixed if/else order, and the first one whose label the
            // string contains wins. Every branch except the last also requires nine's label to be
            // absent, so any string containing it goes to check9. Items with sub-items are
            // restored only when the string has a "-": for example 1 + one + "-" + one_two checks
            // check1_2, while a bare 1 + one checks nothing.
            if (project.contains(one) && !project.contains(nine)) {
                if (project.contains("-")) {
                    //占路堆物
                    if (project.contains(one_one)) {
                        check1_1.setChecked(true);
                    } else if (project.contains(one_two)) {
                        //占路作业
                        check1_2.setChecked(true);
                    }
                }
            } else if (project.contains(two) && !project.contains(nine)) {
                if (project.contains("-")) {
                    if (project.contains(two_one)) {
                        check2_1.setChecked(true);
                    } else if (project.contains(two_two)) {
                        check2_2.setChecked(true);
                    } else if (project.contains(two_three)) {
                        check2_3.setChecked(true);
                    }
                }

            } else if (project.contains(three) && !project.contains(nine)) {
                if (project.contains("-")) {
                    if (project.contains(three_one)) {
                        check3_1.setChecked(true);
                    } else if (project.contains(three_two)) {
                        check3_2.setChecked(true);
                    } else if (project.contains(three_three)) {
                        check3_3.setChecked(true);
                    }
                }

            } else if (project.contains(four) && !project.contains(nine)) {
                // Single-level items need no "-"; containing the category label is enough.
                check4.setChecked(true);
            } else if (project.contains(five) && !project.contains(nine)) {
                check5.setChecked(true);
            } else if (project.contains(six) && !project.contains(nine)) {
                check6.setChecked(true);
            } else if (project.contains(seven) && !project.contains(nine)) {
                if (project.contains("-")) {
                    if (project.contains(seven_one)) {
                        check7_1.setChecked(true);
                    } else if (project.contains(seven_two)) {
                        check7_2.setChecked(true);
                    } else if (project.contains(seven_three)) {
                        check7_3.setChecked(true);
                    }
                }
            } else if (project.contains(eight) && !project.contains(nine)) {
                check8.setChecked(true);
            } else if (project.contains(nine)) {
                check9.setChecked(true);
                // Free text was appended as "(text)", so it is copied into et9 and into the tv9
                // label. Without parentheses only the box is checked and et9 stays empty.
                if (project.contains("(")) {
                    String et = splitProject(project);
                    tv9.setText(et);
                    tv9.setText("9." + nine + "(" + et + ")");
                    et9.setText(et);
                }
            }
        }
        // Boxes are collected and listeners attached only after the restore above, so those
        // setChecked calls did not run setChecks or btnEnable. For that reason the et9 visibility
        // and the button state are set by hand at the end of this method.
        checks.add(check1_1);
        checks.add(check1_2);
        checks.add(check2_1);
        checks.add(check2_2);
        checks.add(check2_3);
        checks.add(check3_1);
        checks.add(check3_2);
        checks.add(check3_3);
        checks.add(check4);
        checks.add(check5);
        checks.add(check6);
        checks.add(check7_1);
        checks.add(check7_2);
        checks.add(check7_3);
        checks.add(check8);
        checks.add(check9);

        check1_1.setOnCheckedChangeListener(this);
        check1_2.setOnCheckedChangeListener(this);
        check2_1.setOnCheckedChangeListener(this);
        check2_2.setOnCheckedChangeListener(this);
        check2_3.setOnCheckedChangeListener(this);
        check3_1.setOnCheckedChangeListener(this);
        check3_2.setOnCheckedChangeListener(this);
        check3_3.setOnCheckedChangeListener(this);
        check4.setOnCheckedChangeListener(this);
        check5.setOnCheckedChangeListener(this);
        check6.setOnCheckedChangeListener(this);
        check7_1.setOnCheckedChangeListener(this);
        check7_2.setOnCheckedChangeListener(this);
        check7_3.setOnCheckedChangeListener(this);
        check8.setOnCheckedChangeListener(this);
        check9.setOnCheckedChangeListener(this);

        // Reflects the restored state of check9, because the listener that normally shows or hides
        // et9 was not attached during the restore.
        et9.setVisibility(check9.isChecked() ? View.VISIBLE : View.GONE);
        et9.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the text field selects item nine, which through onCheckedChanged clears
                // every other box.
                if (hasFocus) {
                    check9.setChecked(true);
                }
            }
        });
        et9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the tv9 label in step with the typed text: typing abc shows "9." + nine +
                // "(abc)".
                tv9.setText("9." + nine + "(" + s.toString() + ")");
            }
        });


        // These labels belong to items without sub-items; onClick turns a tap on one into a toggle
        // of its box.
        tv4.setOnClickListener(new NoDoubleClickLisetener(this));
        tv5.setOnClickListener(new NoDoubleClickLisetener(this));
        tv6.setOnClickListener(new NoDoubleClickLisetener(this));
        tv8.setOnClickListener(new NoDoubleClickLisetener(this));
        tv9.setOnClickListener(new NoDoubleClickLisetener(this));
        btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancel.setOnClickListener(new NoDoubleClickLisetener(this));
        // Sets the submit button for the restored state, since no check-change event fired during
        // the restore.
        btnEnable();
    }

    /**
     * Returns the text between the first "(" and the last character, which is taken to be ")": for
     * 9 + nine + "(abc)" it yields abc. If the range is invalid, for example when "(" is the final
     * character so the start index passes the end, substring throws and an empty string is
     * returned.
     */
    private String splitProject(String project) {
        try {
            return project.substring(project.indexOf("(") + 1, project.length() - 1);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void onClick(View view) {
        // Cancel closes without a result, and submit goes through result(). Each tv case toggles
        // its matching box, which in turn fires onCheckedChanged.
        switch (view.getId()) {
            case R.id.btn_cancle:
                baseFinish();
                break;
            case R.id.btn_submit:
                result();
                break;
            case R.id.tv4:
                check4.setChecked(!check4.isChecked());
                break;
            case R.id.tv5:
                check5.setChecked(!check5.isChecked());
                break;
            case R.id.tv6:
                check6.setChecked(!check6.isChecked());
                break;
            case R.id.tv8:
                check8.setChecked(!check8.isChecked());
                break;
            case R.id.tv9:
                check9.setChecked(!check9.isChecked());
                break;
        }
    }

    /**
     * Unchecks every box other than view, comparing by id. Each box that actually changes
     * re-enters onCheckedChanged with b false; that does nothing for the box except, for check9,
     * hide et9. btnEnable also runs once for each such change.
     */
    private void setChecks(View view) {
        for (CheckBox checkBox : checks) {
            if (checkBox.getId() != view.getId()) {
                checkBox.setChecked(false);
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checking any box makes it the only checked one. Unchecking leaves the others alone, so
        // all sixteen can end up unchecked, which disables submit below.
        switch (compoundButton.getId()) {
            case R.id.check1_1:
                if (b) {
                    setChecks(check1_1);
                }
                break;
            case R.id.check1_2:
                if (b) {
                    setChecks(check1_2);
                }
                break;
            case R.id.check2_1:
                if (b) {
                    setChecks(check2_1);
                }
                break;
            case R.id.check2_2:
                if (b) {
                    setChecks(check2_2);
                }
                break;
            case R.id.check2_3:
                if (b) {
                    setChecks(check2_3);
                }
                break;
            case R.id.check3_1:
                if (b) {
                    setChecks(check3_1);
                }
                break;
            case R.id.check3_2:
                if (b) {
                    setChecks(check3_2);
                }
                break;
            case R.id.check3_3:
                if (b) {
                    setChecks(check3_3);
                }
                break;
            case R.id.check4:
                if (b) {
                    setChecks(check4);
                }
                break;
            case R.id.check5:
                if (b) {
                    setChecks(check5);
                }
                break;
            case R.id.check6:
                if (b) {
                    setChecks(check6);
                }
                break;
            case R.id.check7_1:
                if (b) {
                    setChecks(check7_1);
                }
                break;
            case R.id.check7_2:
                if (b) {
                    setChecks(check7_2);
                }
                break;
            case R.id.check7_3:
                if (b) {
                    setChecks(check7_3);
                }
                break;
            case R.id.check8:
                if (b) {
                    setChecks(check8);
                }
                break;
            case R.id.check9:
                if (b) {
                    setChecks(check9);
                }
                // et9 is shown only while item nine is checked. Hiding it keeps its text, which
                // result() ignores unless check9 is checked.
                et9.setVisibility(b ? View.VISIBLE : View.GONE);
                break;
        }
        btnEnable();
    }

    /**
     * Submit is enabled with the active background when at least one box is checked, and disabled
     * with the grey one otherwise.
     */
    private void btnEnable() {
        if (check1_1.isChecked() || check1_2.isChecked() || check2_1.isChecked() || check2_2.isChecked() || check2_3.isChecked()
                || check3_1.isChecked() || check3_2.isChecked() || check3_3.isChecked() || check4.isChecked() || check5.isChecked()
                || check6.isChecked() || check7_1.isChecked() || check7_2.isChecked() || check7_3.isChecked() || check8.isChecked() || check9.isChecked()) {
            btnSubmit.setBackgroundResource(R.drawable.road_newpatrol_btn_bg);
            btnSubmit.setEnabled(true);
        }else {
            btnSubmit.setBackgroundResource(R.drawable.road_newpatrol_btn_bg_hui_n);
            btnSubmit.setEnabled(false);
        }
    }


    /**
     * Builds the string from the first checked box in display order; setChecks keeps at most one
     * box checked. The int prefix becomes text through string concatenation, so check2_3 gives "2"
     * + two + "-" + two_three. If nothing is checked, the empty string is returned.
     */
    private void result() {
        String project="";
        if (check1_1.isChecked()) {
            project = 1+one + "-" + one_one;
        } else if (check1_2.isChecked()) {
            project = 1+one + "-" + one_two;
        } else if (check2_1.isChecked()) {
            project = 2+two + "-" + two_one;
        } else if (check2_2.isChecked()) {
            project = 2+two + "-" +  two_two;
        } else if (check2_3.isChecked()) {
            project = 2+two + "-" + two_three;
        } else if (check3_1.isChecked()) {
            project = 3+three + "-" + three_one;
        } else if (check3_2.isChecked()) {
            project = 3+three + "-" + three_two;
        } else if (check3_3.isChecked()) {
            project = 3+three + "-" + three_three;
        } else if (check4.isChecked()) {
            project = 4+four;
        } else if (check5.isChecked()) {
            project = 5+five;
        } else if (check6.isChecked()) {
            project = 6+six;
        } else if (check7_1.isChecked()) {
            project = 7 + seven + "-" + seven_one;
        } else if (check7_2.isChecked()) {
            project = 7 + seven + "-" + seven_two;
        } else if (check7_3.isChecked()) {
            project = 7 + seven + "-" + seven_three;
        } else if (check8.isChecked()) {
            project = 8+eight;
        } else if (check9.isChecked()) {
            // Parentheses are added only when et9 has text, giving 9 + nine alone or 9 + nine +
            // "(text)"; splitProject later reverses this.
            String s = 9+nine + (TextUtils.isEmpty(et9.getText().toString()) ? "" : "(" + et9.getText().toString() + ")");
            project = s;
        }

        Intent intent = new Intent();
        intent.putExtra(PROJECT, project);
        setResult(resultCode, intent);
        baseFinish();
    }

}
