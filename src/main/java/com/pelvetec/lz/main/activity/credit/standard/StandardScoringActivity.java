/*
 * Edits the scores of a list of standard items one item at a time and hands the edited list back
 * to the caller. The list and the starting position arrive through the intent built by
 * startIntent. selectPosition and selectInfo track the current item, and updateUi redraws its
 * fields and the previous and next buttons. Each change in the score field is written straight
 * into the list entry at selectPosition, so moving with previous, next or the drawer list keeps
 * entered values. Pressing back sets the result with the whole list before the activity closes.
 */
package com.pelvetec.lz.main.activity.credit.standard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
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
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class StandardScoringActivity extends BaseActivity implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {

    /**
     * The caller compares both codes in onActivityResult, so changing either one here also changes
     * what the caller accepts.
     */
    public static int resultCode = 251;
    public static int requestCode = 252;
    public static String SCORE_LIST = "scoreList";
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private ImageView toolbarMore;
    private DrawerLayout drawerLayout;
    private TextView tvTitle;
    private TextView tvRemerk;
    private TextView tvScoreTitle;
    private TextView tvScoreTotal;
    private TextView tvCode;
    private TextView tvLv;
    private TextView tvUp;
    private TextView tvNext;
    private CustomEditext etScore;
    private TextView tvSave;
    private RecyclerView rvScore;
    private StandardScoreAdapter scoreAdapter;
    private StandardInfo selectInfo;
    private List<StandardInfo> scoreList = new ArrayList<>();
    private int selectPosition = 0;

    public static void startIntent(Activity activity, List<StandardInfo> scoreList, int position) {
        Intent intent = new Intent(activity, StandardScoringActivity.class);
        // Precondition: the list must be an ArrayList at runtime, or this cast throws
        // ClassCastException.
        intent.putParcelableArrayListExtra(SCORE_LIST, (ArrayList<? extends Parcelable>) scoreList);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_credit_standard_score;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        toolbarMore = findView(R.id.toolbar_iv_more);
        tvTitle = findView(R.id.tv_title);
        tvRemerk = findView(R.id.tv_remark);
        tvScoreTitle = findView(R.id.tv_score_title);
        tvScoreTotal = findView(R.id.tv_score_total);
        tvCode = findView(R.id.tv_code);
        tvLv = findView(R.id.tv_lv);
        tvUp = findView(R.id.tv_up);
        tvNext = findView(R.id.tv_next);
        etScore = findView(R.id.et_score);
        tvSave = findView(R.id.tv_save);
        rvScore = findView(R.id.rv_list);
        drawerLayout = findView(R.id.drawerLayout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // data() must run first, because initUI reads scoreList and selectInfo, and initRecycle
        // hands scoreList to the adapter.
        data();
        initUI();
        initRecycle();
    }

    private void data() {
        scoreList = getIntent().getParcelableArrayListExtra(SCORE_LIST);
        // The position defaults to 0 and is passed straight to get, so it must be a valid index
        // into the list.
        selectPosition = getIntent().getIntExtra("position", 0);
        if (scoreList != null && !scoreList.isEmpty()) {
            selectInfo = scoreList.get(selectPosition);
        }
    }

    private void initUI() {
        initToolbar(toolbar, toolbatTitle, getString(R.string.function_assess));
        toolbarMore.setImageResource(R.mipmap.hanbao);
        toolbarMore.setVisibility(View.VISIBLE);
        // With no items, every listener stays unset, so back is the only way out, and it returns
        // the empty list.
        if (scoreList.isEmpty()) {
            ToastUtil.showError(instance, "无指标");
            return;
        }
        // The save button is hidden because the change listener already stores every edit in the
        // list.
        tvSave.setVisibility(View.INVISIBLE);
        etScore.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View v, String text) {
                // For example, "12." becomes "12" before parsing. Empty text stores null, which
                // clears the item's score.
                if (text.endsWith(".")) {
                    text = text.replace(".", "");
                }
                // Writes into the entry at selectPosition, which is the same object as selectInfo,
                // so updateUi shows the stored value when the user returns to this item.
                scoreList.get(selectPosition).setStandardScore(!TextUtils.isEmpty(text) ? Double.valueOf(text) : null);
            }
        });
        SpannableStringUtils.setTextSearchSpan(CommonUtils.getResString(R.string.score_required), "*", tvScoreTitle, R.color.red);
        updateUi();
        tvSave.setOnClickListener(new NoDoubleClickLisetener(this));
        tvNext.setOnClickListener(new NoDoubleClickLisetener(this));
        tvUp.setOnClickListener(new NoDoubleClickLisetener(this));
        toolbarMore.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        scoreAdapter = new StandardScoreAdapter(instance, R.layout.road_recycle_item_credit_standard_score_item, scoreList, false);
        rvScore.setLayoutManager(new LinearLayoutManager(instance));
        rvScore.setItemAnimator(new DefaultItemAnimator());
        rvScore.setAdapter(scoreAdapter);
        scoreAdapter.setOnItemClickListner(this);
    }

    private void updateUi() {
        if (selectInfo == null) {
            return;
        }
        // Caps the input at the item's maximum score; that maximum can be null, which the total
        // label below shows as "--".
        etScore.setMaximum(selectInfo.getScore());
        tvTitle.setText(selectInfo.getItem());
        tvCode.setText(selectInfo.getActionCode());
        tvLv.setText(selectInfo.getStandard());
        tvRemerk.setText(selectInfo.getRemark());
        tvScoreTotal.setText(CommonUtils.getResString(R.string.total_score_maohao) + (selectInfo.getScore() == null ? "--" : selectInfo.getScore()));
        if (selectInfo.getStandardScore() == null) {
            etScore.setText("");
        } else {
            etScore.setText("" + selectInfo.getStandardScore());
        }
        // These visibility checks are the only bounds on selectPosition. For example, with 3 items
        // at position 2, next is hidden and previous is shown, so next cannot be tapped past the
        // end.
        if (selectPosition <= 0) {
            tvUp.setVisibility(View.GONE);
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // There is no bounds check here; an index out of range is prevented only because
                // updateUi hides the button at either end.
                selectPosition++;
                isHaveScore();
                break;
            case R.id.tv_up:
                selectPosition--;
                isHaveScore();
                break;
            case R.id.toolbar_iv_more:
                // Refreshes the drawer list so it shows scores edited since it was last opened.
                scoreAdapter.notifyDataSetChanged();
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT);
                } else {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the entry at the new selectPosition and redraws every field for it.
     */
    private void isHaveScore() {
        selectInfo = scoreList.get(selectPosition);
        updateUi();
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The drawer list and scoreList share indexes, so the tapped position selects the item
        // directly.
        selectPosition = position;
        drawerLayout.closeDrawer(Gravity.RIGHT);
        isHaveScore();
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not get the edited list.
        result();
        super.onBackPressed();
    }

    private void result() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(SCORE_LIST, (ArrayList<? extends Parcelable>) scoreList);
        setResult(resultCode, intent);
    }
}
