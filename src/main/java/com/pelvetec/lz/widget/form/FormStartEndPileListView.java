/*
 * A form row with a title and a RecyclerView that lists start and end pile numbers, each stored as
 * a StartEndPileBean holding km and m strings for both ends. The string setPiles overloads parse
 * either a combined "km.m,km.m;..." string or separate start and end strings into the shared piles
 * list. setEdit sends that list to FormStartEndPileAdapter after sortData has shaped it for edit
 * or read mode. isFill, getPilesStr and getStartAndEndStr read the same list back, skipping rows
 * with a missing side and writing empty parts as "0".
 */
package com.pelvetec.lz.widget.form;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.form.FormStartEndPileAdapter;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Explain 表单-起点-终点桩号列表
 */
public class FormStartEndPileListView extends ConstraintLayout implements OnNoDoubleClickLisetener {

    private View view;
    private TextView tvTitle;
    private RecyclerView rvList;
    private ImageView ivLine;

    private String title;
    //是否编辑
    private boolean isEdit = true;
    private boolean isRequired;
    private boolean isShowUnderscore;
    /**
     * Handed to the adapter at construction. The string setPiles overloads clear and refill it in
     * place, while setPiles(List) replaces it.
     */
    private List<StartEndPileBean> piles = new ArrayList<>();
    private FormStartEndPileAdapter adapter;


    public FormStartEndPileListView(Context context) {
        this(context, null);
    }


    public FormStartEndPileListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FormStartEndPileListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }


    private void init(AttributeSet attrs, int defStyleAttr) {
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_form_start_end_pile_list_view, this);

        // Attributes are read by their positional index in R.styleable.FormPileView.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormPileView, defStyleAttr, 0);
        title = a.getString(5);
        isRequired = a.getBoolean(3, false);
        isShowUnderscore = a.getBoolean(4, true);

        // The views are looked up after the attributes are read, since nothing above touches them;
        // initView then applies the attributes.
        inifindView();
        initView();
    }

    private void inifindView() {
        tvTitle = view.findViewById(R.id.tv_title);
        rvList = view.findViewById(R.id.rv_list);
        ivLine = view.findViewById(R.id.line);
    }

    private void initView() {
        //标题
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        //是否必填
        if (isRequired) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.mipmap.road_from_required);
            drawable.setBounds(0, 0, (int) CommonUtils.getResDimen(R.dimen.qb_px_5), (int) CommonUtils.getResDimen(R.dimen.qb_px_5));
            tvTitle.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvTitle.setCompoundDrawables(null, null, null, null);
        }
        //是否显示下划线
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);

        // The adapter receives the current piles list and the row layout for each pile.
        adapter = new FormStartEndPileAdapter(getContext(), R.layout.road_recycle_item_form_start_end_pile, piles);
        rvList.setAdapter(adapter);
    }

    public void setPiles(String pilesStr) {
        // Clears first, so each call replaces the earlier rows.
        piles.clear();
        if (TextUtils.isEmpty(pilesStr)) {
            // An empty string still runs sortData, which leaves one blank row in edit mode and no
            // rows otherwise.
            sortData();
            return;
        }
        // Entries are split on ";", the two sides on "," and each side on "."; e.g.
        // "12.300,13.050;5,6" gives rows (12,300,13,050) and (5,0,6,0). Segments with fewer than
        // two comma parts are skipped, and anything after the second comma is ignored.
        String[] strings = pilesStr.split(";");
        for (String str : strings) {
            // This local array shadows the field, which is why the add below uses this.piles.
            String[] piles = str.split(",");
            if (piles.length >= 2) {
                String startPileStr = piles[0];
                String endPileStr = piles[1];
                String[] startPiles = startPileStr.split("\\.");
                String[] endPiles = endPileStr.split("\\.");
                String startKm = "0", startm = "0", endKm = "0", endm = "0";
                if (startPiles.length < 2) {
                    startKm = startPiles[0];
                } else {
                    startKm = startPiles[0];
                    startm = startPiles[1];
                }

                if (endPiles.length < 2) {
                    endKm = endPiles[0];
                } else {
                    endKm = endPiles[0];
                    endm = endPiles[1];
                }
                // This path neither calls sortData nor updates the adapter; setEdit does both.
                this.piles.add(new StartEndPileBean(startKm, startm,
                        endKm, endm));
            }
        }
    }

    public void setPiles(String startPileStr, String endPileStr) {
        piles.clear();
        // Stops early only when both strings are null or empty; a single null side is treated as
        // having no entries.
        if (TextUtils.isEmpty(startPileStr) && TextUtils.isEmpty(endPileStr)) {
            sortData();
            return;
        }

        // Start and end entries are paired by index, and the row count follows the longer side.
        // E.g. start "1.2;3.4" with end "5.6" gives (1,2,5,6) and (3,4,"",""), because a missing
        // side stays {"",""}.
        String[] startPilesArray = startPileStr == null ? new String[0] : startPileStr.split(";");
        String[] endPilesArray = endPileStr == null ? new String[0] : endPileStr.split(";");
        int maxSite;
        if (startPilesArray.length > endPilesArray.length) {
            maxSite = startPilesArray.length;
        } else {
            maxSite = endPilesArray.length;
        }

        for (int i = 0; i < maxSite; i++) {
            String[] startPiles = {"", ""}, endPiles = {"", ""};
            if (startPilesArray.length > i) {
                startPiles = startPilesArray[i].split("\\.");
            }
            if (endPilesArray.length > i) {
                endPiles = endPilesArray[i].split("\\.");
            }

            // A side without "." keeps its m part as "0".
            String startKm = "0", startm = "0", endKm = "0", endm = "0";
            if (startPiles.length < 2) {
                startKm = startPiles[0];
            } else {
                startKm = startPiles[0];
                startm = startPiles[1];
            }

            if (endPiles.length < 2) {
                endKm = endPiles[0];
            } else {
                endKm = endPiles[0];
                endm = endPiles[1];
            }
            this.piles.add(new StartEndPileBean(startKm, startm,
                    endKm, endm));
        }

    }


    public void setPiles(List<StartEndPileBean> list) {
        // Keeps the caller's own list, so later string-based setPiles calls clear and refill that
        // same list; unlike them, this refreshes the adapter at once.
        this.piles = list;
        adapter.updateAll(list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    public void setEdit(boolean isEdit, boolean isShowUnderscore) {
        this.isEdit = isEdit;
        adapter.setEdit(isEdit);
        // sortData runs before updateAll, so the adapter gets the list already shaped for the new
        // mode; the underline follows the argument directly.
        sortData();
        adapter.updateAll(this.piles);
        ivLine.setVisibility(isShowUnderscore ? VISIBLE : GONE);
    }

    private void sortData() {
        // In edit mode an empty list gets one blank row to type into, and in read mode a single
        // row whose isEmpty() is true is dropped. Lists of two or more rows are left unchanged.
        if (isEdit) {
            if (piles.isEmpty()) {
                piles.add(new StartEndPileBean());
            }
        } else {
            if (piles.size() == 1 && piles.get(0).isEmpty()) {
                piles.clear();
            }
        }
    }

    /**
     * 所有桩号是否有“值”
     *
     * @return
     */
    public boolean isFill() {
        for (StartEndPileBean bean : piles) {
            // A side counts as missing only when both its km and m parts are empty, so ("","5") is
            // filled. An empty list returns true.
            if ((TextUtils.isEmpty(bean.getStartKm()) && TextUtils.isEmpty(bean.getStartm()))
                    || (TextUtils.isEmpty(bean.getEndKm()) && TextUtils.isEmpty(bean.getEndm()))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 传出有效桩号字符串    //PILE_NUM_START,PILE_NUM_END;PILE_NUM_START,PILE_NUM_END
     *
     * @return
     */
    public String getPilesStr() {
        StringBuilder pilesBuilder = new StringBuilder("");
        for (StartEndPileBean bean : piles) {
            if ((TextUtils.isEmpty(bean.getStartKm()) && TextUtils.isEmpty(bean.getStartm()))
                    || (TextUtils.isEmpty(bean.getEndKm()) && TextUtils.isEmpty(bean.getEndm()))) {
                // Rows with a missing side are skipped, not reported.
                continue;
            }
            if (pilesBuilder.length() != 0) {
                pilesBuilder.append(";");
            }

            // Empty parts are written as "0"; e.g. start ("12","") with end ("13","50") becomes
            // "12.0,13.50".
            String startKm = TextUtils.isEmpty(bean.getStartKm()) ? "0" : bean.getStartKm();
            String startm = TextUtils.isEmpty(bean.getStartm()) ? "0" : bean.getStartm();
            String endKm = TextUtils.isEmpty(bean.getEndKm()) ? "0" : bean.getEndKm();
            String endm = TextUtils.isEmpty(bean.getEndm()) ? "0" : bean.getEndm();
            pilesBuilder.append(startKm + "." + startm + "," + endKm + "." + endm);
        }
        // Returns null rather than "" when no row qualifies.
        return pilesBuilder.length() == 0 ? null : pilesBuilder.toString();
    }

    /**
     * 传出有效起点桩号字符串、终点桩号字符串   //PILE_NUM_START;PILE_NUM_START
     *      String[0] = 起点桩号字符串    //PILE_NUM_START;PILE_NUM_START
     *      String[1] = 终点桩号字符串    //PILE_NUM_END;PILE_NUM_END
     *
     * @return
     */
    public String[] getStartAndEndStr() {
        StringBuilder starStr = new StringBuilder("");
        StringBuilder endStr = new StringBuilder("");
        for (StartEndPileBean bean : piles) {
            if ((TextUtils.isEmpty(bean.getStartKm()) && TextUtils.isEmpty(bean.getStartm()))
                    || (TextUtils.isEmpty(bean.getEndKm()) && TextUtils.isEmpty(bean.getEndm()))) {
                continue;
            }
            // Both builders grow for the same rows, so the two strings hold the same number of
            // entries in the same order.
            if (endStr.length() != 0) {
                endStr.append(";");
            }
            if (starStr.length() != 0) {
                starStr.append(";");
            }

            String startKm = TextUtils.isEmpty(bean.getStartKm()) ? "0" : bean.getStartKm();
            String startm = TextUtils.isEmpty(bean.getStartm()) ? "0" : bean.getStartm();
            starStr.append(startKm + "." + startm);
            String endKm = TextUtils.isEmpty(bean.getEndKm()) ? "0" : bean.getEndKm();
            String endm = TextUtils.isEmpty(bean.getEndm()) ? "0" : bean.getEndm();
            endStr.append(endKm + "." + endm);
        }
        // The two lengths are zero together, so this returns null exactly when no row qualified.
        if (starStr.length() == 0 && endStr.length() == 0) return null;
        return new String[]{starStr.toString(), endStr.toString()};
    }
}
