/*
 * Steps through a list of standard items one at a time, showing the selected item's title, code,
 * level, remark and score. It offers previous and next buttons, plus a right-hand drawer listing
 * all items for direct selection. The list and start index arrive as intent extras, and data()
 * reads them before the views and adapter are set up, since both use them. selectPosition is the
 * shared cursor: next, previous and drawer taps move it. isHaveScore then reloads selectInfo from
 * the cursor, and updateUi redraws the texts and hides the buttons at the list ends.
 */
package com.pelvetec.lz.main.activity.credit.rank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.credit.StandardScoreAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.credit.StandardInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class CreditRankScoreInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {


    private Toolbar toolbar;
    private TextView toolbatTitle;
    private ImageView toolbarMore;
    private TextView tvTitle;
    private TextView tvRemerk;
    private TextView tvScore;
    private TextView tvCode;
    private TextView tvLv;
    private TextView tvUp;
    private TextView tvNext;
    private RecyclerView rvScore;
    private DrawerLayout drawerLayout;
    private StandardScoreAdapter scoreAdapter;
    private StandardInfo selectInfo;
    private List<StandardInfo> scoreList = new ArrayList<>();
    /**
     * Index into scoreList of the item on screen. updateUi's button visibility keeps next and
     * previous taps within 0 to size minus 1.
     */
    private int selectPosition = 0;
    public static String SCORE_LIST = "scoreList";
    public static int resultCode = 251;
    public static int requestCode = 252;

    /**
     * Starts for a result with requestCode. The cast means the caller's list must be an ArrayList
     * of Parcelable items.
     */
    public static void startIntent(Activity context, List<StandardInfo> scoreList, int position) {
        Intent intent = new Intent(context, CreditRankScoreInfoActivity.class);
        intent.putParcelableArrayListExtra("scoreList", (ArrayList<? extends Parcelable>) scoreList);
        intent.putExtra("position", position);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_credit_ranking_standard_score;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        toolbarMore = findView(R.id.toolbar_iv_more);
        tvTitle = findView(R.id.tv_title);
        tvRemerk = findView(R.id.tv_remark);
        tvScore = findView(R.id.tv_score);
        tvCode = findView(R.id.tv_code);
        tvLv = findView(R.id.tv_lv);
        tvUp = findView(R.id.tv_up);
        tvNext = findView(R.id.tv_next);
        rvScore = findView(R.id.rv_list);
        drawerLayout = findView(R.id.drawerLayout);

    }

    @Override
    public void init(Bundle savedInstanceState) {
        // data() runs first because initUI and initRecycle both read scoreList and selectInfo.
        data();
        initUI();
        initRecycle();
    }

    private void data() {
        scoreList = getIntent().getParcelableArrayListExtra("scoreList");
        selectPosition = getIntent().getIntExtra("position", 0);
        if (scoreList != null) {
            selectInfo = scoreList.get(selectPosition);
        }
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, getString(R.string.function_assess));
        toolbarMore.setImageResource(R.mipmap.hanbao);
        toolbarMore.setVisibility(View.VISIBLE);
        // With no items it shows a toast and returns before updateUi and before the click
        // listeners are attached, so the buttons and drawer toggle do nothing.
        if (scoreList.isEmpty()) {
            ToastUtil.showError(instance, "无指标");
            return;
        }
        updateUi();
        tvNext.setOnClickListener(new NoDoubleClickLisetener(this));
        tvUp.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarMore.setOnClickListener(new NoDoubleClickLisetener(this));
    }


    private void initRecycle() {
        // The drawer list is built on the same scoreList the pager steps through, so both show the
        // same items.
        scoreAdapter = new StandardScoreAdapter(instance, R.layout.road_recycle_item_credit_standard_score_item, scoreList, true);
        rvScore.setLayoutManager(new LinearLayoutManager(instance));
        rvScore.setItemAnimator(new DefaultItemAnimator());
        rvScore.setAdapter(scoreAdapter);
        scoreAdapter.setOnItemClickListner(this);


    }


    private void updateUi() {
        if (selectInfo == null) {
            return;
        }
        tvTitle.setText(selectInfo.getItem());
        tvCode.setText(selectInfo.getActionCode());
        tvLv.setText(selectInfo.getStandard());
        tvRemerk.setText(selectInfo.getRemark());
        // A missing score or full score shows as --. For example, a score of 3 out of 5 reads 3/5
        // followed by the unit string, and an item with no score reads --/5.
        tvScore.setText((selectInfo.getScore() == null ? "--" : selectInfo.getScore()) + "/" + (selectInfo.getStandardScore() == null ? "--" : selectInfo.getStandardScore()) + CommonUtils.getResString(R.string.fen));

        // At index 0 the previous button is hidden; INVISIBLE rather than GONE keeps the layout
        // from shifting. At the last index, for example 2 in a 3-item list, the next button is
        // hidden.
        if (selectPosition <= 0) {
            tvUp.setVisibility(View.INVISIBLE);
        } else {
            tvUp.setVisibility(View.VISIBLE);
        }

        if (selectPosition >= scoreList.size() - 1) {
            tvNext.setVisibility(View.INVISIBLE);
        } else {
            tvNext.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                selectPosition++;
                isHaveScore();
                break;
            case R.id.tv_up:
                selectPosition--;
                isHaveScore();
                break;
            case R.id.toolbar_iv_more:
                // The drawer rows are refreshed before the drawer is toggled; it then opens or
                // closes depending on its current state.
                scoreAdapter.notifyDataSetChanged();
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
        }
    }


    /**
     * Common step after any cursor move: re-read the item at selectPosition and redraw.
     */
    private void isHaveScore() {
        selectInfo = scoreList.get(selectPosition);
        updateUi();
    }


    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // Jumps straight to the tapped item and closes the drawer before redrawing.
        selectPosition = position;
        drawerLayout.closeDrawer(Gravity.RIGHT);
        isHaveScore();
    }
}
