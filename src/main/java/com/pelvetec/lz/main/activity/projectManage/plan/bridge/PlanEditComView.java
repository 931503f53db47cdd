/*
 * Custom ConstraintLayout that inflates a funds form with nine income fields, nine expenditure
 * fields and one total label per side. It loads the form from a FundsBasisInfo, keeps the totals
 * up to date while editing, and writes everything back into a request map. setEdit has to be
 * called before editUi and setData, since both read isEdit. In edit mode, three fields feed each
 * side's xj subtotal field, and that subtotal plus five more fields feed the total label.
 * getRequestMap reads each total back out of the label text, so it depends on the exact format
 * setTotalStyle writes.
 */
package com.pelvetec.lz.main.activity.projectManage.plan.bridge;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;
import com.pelvetec.lz.model.peojectManage.funds.FundsBasisInfo;
import com.pelvetec.lz.utils.BigDecimalUtil;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.form.FormEditextView;

import java.util.Map;

public class PlanEditComView extends ConstraintLayout {


    /**
     * Total labels for income and expenditure; in this class their text is written through
     * setTotalStyle and parsed back in getRequestMap.
     */
    protected TextView tv_in_total;
    protected TextView tv_out_total;
    /**
     * Income fields: xj receives the sum of cgszj, ryszj and center_other, and the total label is
     * built from xj together with prove, city, county, town and other.
     */
    protected FormEditextView fev_in_cgszj, fev_in_ryszj, fev_in_center_other, fev_in_xj, fev_in_prove, fev_in_city, fev_in_county, fev_in_town, fev_in_other;
    /**
     * Expenditure fields, grouped and summed exactly like the income fields.
     */
    protected FormEditextView fev_out_cgszj, fev_out_ryszj, fev_out_center_other, fev_out_xj, fev_out_prove, fev_out_city, fev_out_county, fev_out_town, fev_out_other;

    /**
     * Stored by setEdit and defaults to false. editUi reads it to choose between disabling the
     * fields and attaching listeners, and setData passes it as the second argument to yToWStr.
     */
    protected boolean isEdit;
    /**
     * Root returned by inflate; because the layout is attached to this view, this is the view
     * itself and the lookups below search its children.
     */
    private View view;

    public PlanEditComView(Context context) {
        this(context, null);
    }

    public PlanEditComView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlanEditComView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and view lookup run in the constructor, so the fields are bound before any
        // setter can be called.
        initView();

    }


    private void initView() {
        // The two-argument inflate attaches the layout to this view and returns this view as the
        // root.
        view = LayoutInflater.from(getContext()).inflate(R.layout.v_pm_plan_com, this);
        inifindView();
    }

    private void inifindView() {
        tv_in_total = view.findViewById(R.id.tv_in_total);
        tv_out_total = view.findViewById(R.id.tv_out_total);

        fev_in_cgszj = view.findViewById(R.id.fev_in_cgszj);
        fev_in_ryszj = view.findViewById(R.id.fev_in_ryszj);
        fev_in_center_other = view.findViewById(R.id.fev_in_center_other);
        fev_in_xj = view.findViewById(R.id.fev_in_xj);
        fev_in_prove = view.findViewById(R.id.fev_in_prove);
        fev_in_city = view.findViewById(R.id.fev_in_city);
        fev_in_county = view.findViewById(R.id.fev_in_county);
        fev_in_town = view.findViewById(R.id.fev_in_town);
        fev_in_other = view.findViewById(R.id.fev_in_other);


        fev_out_cgszj = view.findViewById(R.id.fev_out_cgszj);
        fev_out_ryszj = view.findViewById(R.id.fev_out_ryszj);
        fev_out_center_other = view.findViewById(R.id.fev_out_center_other);
        fev_out_xj = view.findViewById(R.id.fev_out_xj);
        fev_out_prove = view.findViewById(R.id.fev_out_prove);
        fev_out_city = view.findViewById(R.id.fev_out_city);
        fev_out_county = view.findViewById(R.id.fev_out_county);
        fev_out_town = view.findViewById(R.id.fev_out_town);
        fev_out_other = view.findViewById(R.id.fev_out_other);
    }


    /**
     * Only stores the flag; the fields do not change until editUi or setData is called afterwards.
     */
    public void setEdit(boolean edit) {


        isEdit = edit;

    }

    /**
     * Applies isEdit once. In view mode it calls setEnter(false, false) on all eighteen amount
     * fields; in edit mode it attaches a text-change listener to each one so the totals follow
     * typing. Calling setEdit later does not undo either branch.
     */
    public void editUi() {
        if (!isEdit) {
            fev_in_cgszj.setEnter(false, false);
            fev_in_ryszj.setEnter(false, false);
            fev_in_center_other.setEnter(false, false);
            fev_in_xj.setEnter(false, false);
            fev_in_prove.setEnter(false, false);
            fev_in_city.setEnter(false, false);
            fev_in_county.setEnter(false, false);
            fev_in_town.setEnter(false, false);
            fev_in_other.setEnter(false, false);

            fev_out_cgszj.setEnter(false, false);
            fev_out_ryszj.setEnter(false, false);
            fev_out_center_other.setEnter(false, false);
            fev_out_xj.setEnter(false, false);
            fev_out_prove.setEnter(false, false);
            fev_out_city.setEnter(false, false);
            fev_out_county.setEnter(false, false);
            fev_out_town.setEnter(false, false);
            fev_out_other.setEnter(false, false);
        } else {

            //******************************************* 收入***************************************
            fev_in_cgszj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    // A change to any one of the three subtotal inputs rewrites fev_in_xj from all
                    // three, not only from the changed one.
                    setInSmallTotal();
                }
            });
            fev_in_ryszj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    setInSmallTotal();
                }
            });
            fev_in_center_other.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    setInSmallTotal();
                }
            });
            fev_in_xj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    // A change to the subtotal or to any of the five other income fields
                    // recomputes the income total label.
                    setInTotal();
                }
            });
            fev_in_prove.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    setInTotal();
                }
            });
            fev_in_city.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    setInTotal();
                }
            });
            fev_in_county.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    setInTotal();
                }
            });
            fev_in_town.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    setInTotal();
                }
            });
            fev_in_other.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    setInTotal();
                }
            });

            //******************************************* 支出***************************************
            fev_out_cgszj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    // Expenditure counterpart: the three subtotal inputs rewrite fev_out_xj.
                    setOutSmallTotal();
                }
            });
            fev_out_ryszj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    setOutSmallTotal();
                }
            });
            fev_out_center_other.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    setOutSmallTotal();
                }
            });
            fev_out_xj.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    // The expenditure subtotal and the five other expenditure fields recompute
                    // tv_out_total.
                    setOutTotal();
                }
            });
            fev_out_prove.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    setOutTotal();
                }
            });
            fev_out_city.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    setOutTotal();
                }
            });
            fev_out_county.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    setOutTotal();
                }
            });
            fev_out_town.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    setOutTotal();
                }
            });
            fev_out_other.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
                @Override
                public void onTextChange(View v, String result) {
                    setOutTotal();
                }
            });

        }
    }

    /**
     * Sums cgszj, ryszj and center_other, treating empty or unparseable text as zero, and writes
     * the double into fev_in_xj. For example, 1.5, empty and 2 give "3.5". Whole sums keep a
     * trailing ".0", so 1 and 2 give "3.0".
     */
    protected void setInSmallTotal() {
        double total = 0;

        if (!TextUtils.isEmpty(fev_in_cgszj.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_in_cgszj.getValue()));
        }
        if (!TextUtils.isEmpty(fev_in_ryszj.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_in_ryszj.getValue()));
        }
        if (!TextUtils.isEmpty(fev_in_center_other.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_in_center_other.getValue()));
        }
        fev_in_xj.setValue(total + "");
    }

    /**
     * Expenditure twin of setInSmallTotal; it writes the sum into fev_out_xj.
     */
    protected void setOutSmallTotal() {

        double total = 0;

        if (!TextUtils.isEmpty(fev_out_cgszj.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_out_cgszj.getValue()));
        }
        if (!TextUtils.isEmpty(fev_out_ryszj.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_out_ryszj.getValue()));
        }
        if (!TextUtils.isEmpty(fev_out_center_other.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_out_center_other.getValue()));
        }
        fev_out_xj.setValue(total + "");

    }


    /**
     * Adds fev_in_xj and the five other income fields and shows the sum in tv_in_total. The three
     * subtotal inputs reach the total only through fev_in_xj's current text, not directly.
     * Example: a subtotal of 3.5 and a city value of 10, with the rest empty, give the label
     * "合计：13.5万元".
     */
    protected void setInTotal() {
        double total = 0;
        if (!TextUtils.isEmpty(fev_in_xj.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_in_xj.getValue()));
        }
        if (!TextUtils.isEmpty(fev_in_prove.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_in_prove.getValue()));
        }
        if (!TextUtils.isEmpty(fev_in_city.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_in_city.getValue()));
        }
        if (!TextUtils.isEmpty(fev_in_county.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_in_county.getValue()));
        }
        if (!TextUtils.isEmpty(fev_in_town.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_in_town.getValue()));
        }
        if (!TextUtils.isEmpty(fev_in_other.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_in_other.getValue()));
        }

        setTotalStyle(tv_in_total, total + "");
    }

    /**
     * Expenditure twin of setInTotal; it shows the sum in tv_out_total.
     */
    protected void setOutTotal() {

        double total = 0;
        if (!TextUtils.isEmpty(fev_out_xj.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_out_xj.getValue()));
        }
        if (!TextUtils.isEmpty(fev_out_prove.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_out_prove.getValue()));
        }
        if (!TextUtils.isEmpty(fev_out_city.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_out_city.getValue()));
        }
        if (!TextUtils.isEmpty(fev_out_county.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_out_county.getValue()));
        }
        if (!TextUtils.isEmpty(fev_out_town.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_out_town.getValue()));
        }
        if (!TextUtils.isEmpty(fev_out_other.getValue())) {
            total = BigDecimalUtil.add(total, parseAmount(fev_out_other.getValue()));
        }
        setTotalStyle(tv_out_total, total + "");

    }


    // Partial input such as "." or "-" counts as zero until it forms a number.
    private static double parseAmount(String value) {
        // Callers pass only non-empty strings, because TextUtils.isEmpty filters out null first.
        // On null, Double.valueOf would throw NullPointerException, which this catch does not
        // handle. Text such as "abc" yields 0.
        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //合计：3000万元
    protected void setTotalStyle(TextView tv, String total) {
        // Null or empty input becomes "0", so the number part is never blank and the span ranges
        // below stay inside the text.
        if (TextUtils.isEmpty(total)) {
            total = "0";
        }


        SpannableStringBuilder textStyle = new SpannableStringBuilder(new StringBuilder().append("合计：").append(total).append("万元").toString());
        // Colors only the number. The prefix "合计：" is three characters long, so for total "12.5"
        // the text is "合计：12.5万元" and the span covers indices 3 to 7, leaving the unit suffix
        // uncolored.
        textStyle.setSpan(new ForegroundColorSpan(CommonUtils.getResColor(R.color.colorPrimary)), 3, 3 + total.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Shrinks the first two characters of the label to the view's text size minus 4.
        // getTextSize returns pixels, and the one-argument AbsoluteSizeSpan also takes pixels.
        textStyle.setSpan(new AbsoluteSizeSpan((int) (tv.getTextSize() - 4)), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(textStyle);
    }


    /**
     * Puts twenty amounts into the caller's map under fixed keys, each passed through
     * StringUtil.wToyStr, and returns that same map, which must be non-null and mutable. The two
     * totals are recovered by stripping the prefix and suffix written by setTotalStyle, so those
     * strings must change together in both places.
     */
    public Map getRequestMap(Map map) {

        map.put("sourceTotal", StringUtil.wToyStr(tv_in_total.getText().toString().replace("合计：",  "").replace("万元",  "")));
        map.put("sourceSubtotal", StringUtil.wToyStr(fev_in_xj.getValue()));
        map.put("sourceCar", StringUtil.wToyStr(fev_in_cgszj.getValue()));
        map.put("sourceOil", StringUtil.wToyStr(fev_in_ryszj.getValue()));
        map.put("sourceCentral", StringUtil.wToyStr(fev_in_center_other.getValue()));
        map.put("sourceProvince", StringUtil.wToyStr(fev_in_prove.getValue()));
        map.put("sourceCity", StringUtil.wToyStr(fev_in_city.getValue()));
        map.put("sourceCounty", StringUtil.wToyStr(fev_in_county.getValue()));
        map.put("sourceTown", StringUtil.wToyStr(fev_in_town.getValue()));
        map.put("sourceOther", StringUtil.wToyStr(fev_in_other.getValue()));

        map.put("expendTotal", StringUtil.wToyStr(tv_out_total.getText().toString().replace("合计：",  "").replace("万元",  "")));
        map.put("expendSubtotal", StringUtil.wToyStr(fev_out_xj.getValue()));
        map.put("expendCar", StringUtil.wToyStr(fev_out_cgszj.getValue()));
        map.put("expendOil", StringUtil.wToyStr(fev_out_ryszj.getValue()));
        map.put("expendCentral", StringUtil.wToyStr(fev_out_center_other.getValue()));
        map.put("expendProvice", StringUtil.wToyStr(fev_out_prove.getValue()));
        map.put("expendCity", StringUtil.wToyStr(fev_out_city.getValue()));
        map.put("expendCounty", StringUtil.wToyStr(fev_out_county.getValue()));
        map.put("expendTown", StringUtil.wToyStr(fev_out_town.getValue()));
        map.put("expendOther", StringUtil.wToyStr(fev_out_other.getValue()));
        return map;
    }

    /**
     * Fills both sides from fundsInfo, which must be non-null because its getters are called
     * directly. Each value is converted with StringUtil.yToWStr and the current isEdit flag, so
     * setEdit has to run first. The totals go through setTotalStyle, so an empty conversion result
     * shows as 0, while the eighteen fields receive the converted text unchanged.
     */
    public void setData(FundsBasisInfo fundsInfo) {


        setTotalStyle(tv_in_total, StringUtil.yToWStr(fundsInfo.getSourceTotal(), isEdit));
        fev_in_xj.setValue(StringUtil.yToWStr(fundsInfo.getSourceSubtotal(), isEdit));
        fev_in_cgszj.setValue(StringUtil.yToWStr(fundsInfo.getSourceCar(), isEdit));
        fev_in_ryszj.setValue(StringUtil.yToWStr(fundsInfo.getSourceOil(), isEdit));
        fev_in_center_other.setValue(StringUtil.yToWStr(fundsInfo.getSourceCentral(), isEdit));
        fev_in_prove.setValue(StringUtil.yToWStr(fundsInfo.getSourceProvince(), isEdit));
        fev_in_city.setValue(StringUtil.yToWStr(fundsInfo.getSourceCity(), isEdit));
        fev_in_county.setValue(StringUtil.yToWStr(fundsInfo.getSourceCounty(), isEdit));
        fev_in_town.setValue(StringUtil.yToWStr(fundsInfo.getSourceTown(), isEdit));
        fev_in_other.setValue(StringUtil.yToWStr(fundsInfo.getSourceOther(), isEdit));



        setTotalStyle(tv_out_total,StringUtil.yToWStr(fundsInfo.getExpendTotal(),isEdit));
        fev_out_xj.setValue(StringUtil.yToWStr(fundsInfo.getExpendSubtotal(),isEdit));
        fev_out_cgszj.setValue(StringUtil.yToWStr(fundsInfo.getExpendCar(),isEdit));
        fev_out_ryszj.setValue(StringUtil.yToWStr(fundsInfo.getExpendOil(),isEdit));
        fev_out_center_other.setValue(StringUtil.yToWStr(fundsInfo.getExpendCentral(),isEdit));
        fev_out_prove.setValue(StringUtil.yToWStr(fundsInfo.getExpendProvice(),isEdit));
        fev_out_city.setValue(StringUtil.yToWStr(fundsInfo.getExpendCity(),isEdit));
        fev_out_county.setValue(StringUtil.yToWStr(fundsInfo.getExpendCounty(),isEdit));
        fev_out_town.setValue(StringUtil.yToWStr(fundsInfo.getExpendTown(),isEdit));
        fev_out_other.setValue(StringUtil.yToWStr(fundsInfo.getExpendOther(),isEdit));



    }
}
