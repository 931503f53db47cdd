/*
 * Shows a person's patrol completion figures from a PerformanceGroup, split into six road-type
 * sections, each a PatrolStatusView with a matching sticky PatrolStatusRoadTypeHeadView header.
 * startIntent packs the group, user name and user id into the Intent, and init unpacks them,
 * labels the views, then fills the sections. While the user scrolls, onScrollChanged works out
 * where each section starts and shows the header of every section whose start has been passed.
 * Headers report back through headSwitchOpen, which opens the matching section, and
 * smoothScrollTo, which scrolls to that section's start.
 */
package com.pelvetec.lz.main.activity.statistical.patrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.main.fragment.patrol.record.PatrolStatusRoadTypeHeadView;
import com.pelvetec.lz.model.patrol.PerformanceGroup;
import com.pelvetec.lz.model.patrol.PerformanceInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.ScrollChanggedScrollView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.patrol.PatrolStatusView;

import java.util.ArrayList;
import java.util.List;

public class StatisticalPatrolCompletionActivity extends BaseActivity implements ScrollChanggedScrollView.ScrollViewListener, OnNoDoubleClickLisetener, PatrolStatusRoadTypeHeadView.RoadTypeHeadListener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    /**
     * One list section per road type, declared in the same order they are stacked in the scroll
     * view; smoothScrollTo and onScrollChanged add up their heights in this order.
     */
    private PatrolStatusView typeGView;
    private PatrolStatusView typeSView;
    private PatrolStatusView typeXView;
    private PatrolStatusView typeYView;
    private PatrolStatusView typeCView;
    private PatrolStatusView typeDView;
    private ScrollChanggedScrollView mScrollView;
    /**
     * Sticky headers paired one-to-one with the section views above; each starts hidden and is
     * shown only by setData (G) or onScrollChanged.
     */
    private PatrolStatusRoadTypeHeadView headG;
    private PatrolStatusRoadTypeHeadView headS;
    private PatrolStatusRoadTypeHeadView headX;
    private PatrolStatusRoadTypeHeadView headY;
    private PatrolStatusRoadTypeHeadView headC;
    private PatrolStatusRoadTypeHeadView headD;
    /**
     * Read from the Intent in getIntentData and passed straight to setData; it is not refreshed
     * later.
     */
    private PerformanceGroup performanceGroup;
    private String userName;
    private int userId;

    /**
     * The extra keys used here must match those read in getIntentData. The group goes in as a
     * Serializable extra, since the receiver reads it with getSerializableExtra.
     */
    public static void startIntent(Activity context, PerformanceGroup performanceGroup, String userName, int userId) {
        Intent intent = new Intent(context, StatisticalPatrolCompletionActivity.class);
        intent.putExtra("performanceGroup", performanceGroup);
        intent.putExtra("userName", userName);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_statistical_patrol_completion;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);

        typeGView = findView(R.id.statusViewG);
        typeSView = findView(R.id.statusViewS);
        typeXView = findView(R.id.statusViewX);
        typeYView = findView(R.id.statusViewY);
        typeCView = findView(R.id.statusViewC);
        typeDView = findView(R.id.statusViewD);

        mScrollView = findView(R.id.scrollView);

        headG = findView(R.id.headG);
        headS = findView(R.id.headS);
        headX = findView(R.id.headX);
        headY = findView(R.id.headY);
        headC = findView(R.id.headC);
        headD = findView(R.id.headD);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Order matters: initView reads userName and userId, and setData needs performanceGroup,
        // so the Intent must be read first.
        getIntentData();
        initView();
        setData(performanceGroup);
    }

    private void getIntentData() {
        performanceGroup = (PerformanceGroup) getIntent().getSerializableExtra("performanceGroup");
        userName = getIntent().getStringExtra("userName");
        // userId falls back to 0 when the extra is missing.
        userId = getIntent().getIntExtra("userId", 0);

    }

    private void initView() {
        // The user name and two spaces go before the title only when the name is non-empty. For
        // example, a null name gives just the completion string.
        initToolbar(toolbar, toolbatTitle, (TextUtils.isEmpty(userName) ? "" : userName + "  ") + CommonUtils.getResString(R.string.inspection_completion));

        ((ImageView) findView(R.id.iv170)).setImageResource(DemoCache.getCompletionSpeedIcon());
        typeGView.setType(CommonUtils.getResString(R.string.national_road), R.mipmap.icon_line_type_g);
        typeSView.setType(CommonUtils.getResString(R.string.provincial_road), R.mipmap.icon_line_type_s);
        typeXView.setType(CommonUtils.getResString(R.string.county_road), R.mipmap.icon_line_type_x);
        typeYView.setType(CommonUtils.getResString(R.string.town_road), R.mipmap.icon_line_type_y);
        typeCView.setType(CommonUtils.getResString(R.string.vill_road), R.mipmap.icon_line_type_c);
        typeDView.setType(CommonUtils.getResString(R.string.municipal_road), R.mipmap.icon_line_type_d);

        headG.setType(CommonUtils.getResString(R.string.national_road), R.mipmap.icon_line_type_g);
        headS.setType(CommonUtils.getResString(R.string.provincial_road), R.mipmap.icon_line_type_s);
        headX.setType(CommonUtils.getResString(R.string.county_road), R.mipmap.icon_line_type_x);
        headY.setType(CommonUtils.getResString(R.string.town_road), R.mipmap.icon_line_type_y);
        headC.setType(CommonUtils.getResString(R.string.vill_road), R.mipmap.icon_line_type_c);
        headD.setType(CommonUtils.getResString(R.string.municipal_road), R.mipmap.icon_line_type_d);

        // All headers start hidden; setData reveals headG and scrolling reveals the rest.
        headG.setVisibility(View.GONE);
        headS.setVisibility(View.GONE);
        headX.setVisibility(View.GONE);
        headY.setVisibility(View.GONE);
        headC.setVisibility(View.GONE);
        headD.setVisibility(View.GONE);

        headG.setHeadListener(this);
        headS.setHeadListener(this);
        headX.setHeadListener(this);
        headY.setHeadListener(this);
        headC.setHeadListener(this);
        // Every header reports to this activity, which tells them apart by the type string passed
        // back.
        headD.setHeadListener(this);

        typeGView.setUserName(userName, userId);
        typeSView.setUserName(userName, userId);
        typeXView.setUserName(userName, userId);
        typeYView.setUserName(userName, userId);
        typeCView.setUserName(userName, userId);
        typeDView.setUserName(userName, userId);


        mScrollView.setScrollViewListener(this);
    }

    /**
     * data must be non-null, and so must each of its six lists, because addAll throws on a null
     * collection. Each list is copied into a new ArrayList before being handed to its view.
     */
    public void setData(PerformanceGroup data) {
        List<PerformanceInfo> gList = new ArrayList<>();
        List<PerformanceInfo> sList = new ArrayList<>();
        List<PerformanceInfo> xList = new ArrayList<>();
        List<PerformanceInfo> yList = new ArrayList<>();
        List<PerformanceInfo> cList = new ArrayList<>();
        List<PerformanceInfo> dList = new ArrayList<>();

        gList.addAll(data.getG());
        sList.addAll(data.getS());
        xList.addAll(data.getX());
        yList.addAll(data.getY());
        cList.addAll(data.getC());
        dList.addAll(data.getD());


        // Each title is the road label, a space, the item count, then the article string. For
        // example, 5 G items give the label, " 5", then the article text.
        String titleG = CommonUtils.getResString(R.string.national_road) + " " + gList.size() + CommonUtils.getResString(R.string.article);
        String titleS = CommonUtils.getResString(R.string.provincial_road) + " " + sList.size() + CommonUtils.getResString(R.string.article);
        String titleX = CommonUtils.getResString(R.string.county_road) + " " + xList.size() + CommonUtils.getResString(R.string.article);
        String titleY = CommonUtils.getResString(R.string.town_road) + " " + yList.size() + CommonUtils.getResString(R.string.article);
        String titleC = CommonUtils.getResString(R.string.vill_road) + " " + cList.size() + CommonUtils.getResString(R.string.article);
        String titleD = CommonUtils.getResString(R.string.municipal_road) + " " + dList.size() + CommonUtils.getResString(R.string.article);

        // A section and its header get the same title, so the sticky header matches the section it
        // stands in for.
        typeGView.setData(gList, titleG);
        typeSView.setData(sList, titleS);
        typeXView.setData(xList, titleX);
        typeYView.setData(yList, titleY);
        typeCView.setData(cList, titleC);
        typeDView.setData(dList, titleD);

        headG.setTitle(titleG);
        headS.setTitle(titleS);
        headX.setTitle(titleX);
        headY.setTitle(titleY);
        headC.setTitle(titleC);
        headD.setTitle(titleD);

        // A road type with no items hides its whole section, and onScrollChanged then skips that
        // section's header.
        typeGView.setVisibility(gList.isEmpty() ? View.GONE : View.VISIBLE);
        typeSView.setVisibility(sList.isEmpty() ? View.GONE : View.VISIBLE);
        typeXView.setVisibility(xList.isEmpty() ? View.GONE : View.VISIBLE);
        typeYView.setVisibility(yList.isEmpty() ? View.GONE : View.VISIBLE);
        typeCView.setVisibility(cList.isEmpty() ? View.GONE : View.VISIBLE);
        typeDView.setVisibility(dList.isEmpty() ? View.GONE : View.VISIBLE);

        // Only headG's visibility is set from the data here; the other headers stay hidden until
        // onScrollChanged shows them.
        headG.setVisibility(gList.isEmpty() ? View.GONE : View.VISIBLE);

        // Passes true only when G has more than 8 items: 9 items give true, 8 give false.
        headG.showOpen(gList.size() > 8);
    }

    @Override
    public void headSwitchOpen(View view, String type) {
        // The header's type string is compared with each section's getType in order, and the first
        // match is opened; a string matching no section does nothing.
        if (type.equals(typeGView.getType())) {
            typeGView.open();
        } else if (type.equals(typeSView.getType())) {
            typeSView.open();
        } else if (type.equals(typeXView.getType())) {
            typeXView.open();
        } else if (type.equals(typeYView.getType())) {
            typeYView.open();
        } else if (type.equals(typeCView.getType())) {
            typeCView.open();
        } else if (type.equals(typeDView.getType())) {
            typeDView.open();
        }
    }

    @Override
    public void smoothScrollTo(View view, String type) {
        // Scroll targets add the full heights of the sections above to the no-title height of the
        // one before. For example, with G 300 tall and S 160 without its title, X scrolls to 460.
        // From X on, each target equals the threshold onScrollChanged uses to show that section's
        // header. Because that check is strictly greater, landing exactly on the target leaves the
        // header hidden.
        if (type.equals(typeGView.getType())) {
            mScrollView.smoothScrollTo(0, 0);
        } else if (type.equals(typeSView.getType())) {
            mScrollView.smoothScrollTo(0, typeGView.getHightNoTitle());
        } else if (type.equals(typeXView.getType())) {
            mScrollView.smoothScrollTo(0, typeGView.getHeight() + typeSView.getHightNoTitle());
        } else if (type.equals(typeYView.getType())) {
            mScrollView.smoothScrollTo(0, typeGView.getHeight() + typeSView.getHeight() + typeXView.getHightNoTitle());
        } else if (type.equals(typeCView.getType())) {
            mScrollView.smoothScrollTo(0, typeGView.getHeight() + typeSView.getHeight() + typeXView.getHeight() + typeYView.getHightNoTitle());
        } else if (type.equals(typeDView.getType())) {
            mScrollView.smoothScrollTo(0, typeGView.getHeight() + typeSView.getHeight() + typeXView.getHeight() + typeYView.getHeight() + typeCView.getHightNoTitle());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    // Shows the sticky header of each road-type section once the scroll position passes its start.
    @Override
    public void onScrollChanged(ScrollChanggedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Thresholds accumulate: G uses its full height, every later section adds the full heights
        // of the sections before it plus its own no-title height. For example, gH 300 and S
        // no-title 160 give sH 460, so headX shows once scrollY passes 460.
        int gH = typeGView.getHeight();
        int sH = typeSView.getHightNoTitle() + gH;
        int xH = typeXView.getHightNoTitle() + typeSView.getHeight() + gH;
        int yH = typeYView.getHightNoTitle() + typeXView.getHeight() + typeSView.getHeight() + gH;
        int cH = typeCView.getHightNoTitle() + typeYView.getHeight() + typeXView.getHeight() + typeSView.getHeight() + gH;
        int dH = typeDView.getHightNoTitle() + typeCView.getHeight() + typeYView.getHeight() + typeXView.getHeight() + typeSView.getHeight() + gH;

        // G's header needs no threshold: any scroll past 0 shows it, and scrolling back to 0 hides
        // it.
        if (typeGView.getVisibility() != View.GONE) {
            if (scrollY > 0) {
                headG.setVisibility(View.VISIBLE);
                headG.showOpen(typeGView.isShowSwitch(), typeGView.getOpenStatus());
            } else {
                headG.setVisibility(View.GONE);
            }
        }

        // A zero threshold means the sections above have no height yet (as before layout), so the
        // check is skipped rather than showing the header at once.
        if (typeSView.getVisibility() != View.GONE && gH != 0) {
            if (scrollY > gH) {
                headS.setVisibility(View.VISIBLE);
                headS.showOpen(typeSView.isShowSwitch(), typeSView.getOpenStatus());
                // Once the next header is shown, the previous header's switch is turned off. When
                // scrolling back above the threshold, it is set again from its section's current
                // switch and open state.
                headG.showOpen(false);
            } else {

                headS.setVisibility(View.GONE);
                headG.showOpen(typeGView.isShowSwitch(), typeGView.getOpenStatus());
            }
        }
        // Same pattern for X, using threshold sH: at 460 headX stays hidden, and at 461 it appears
        // and headS's switch is turned off.
        if (typeXView.getVisibility() != View.GONE && sH != 0) {
            if (scrollY > sH) {
                headX.setVisibility(View.VISIBLE);
                headX.showOpen(typeXView.isShowSwitch(), typeXView.getOpenStatus());
                headS.showOpen(false);
            } else {

                headX.setVisibility(View.GONE);
                headS.showOpen(typeSView.isShowSwitch(), typeSView.getOpenStatus());
            }
        }
        if (typeYView.getVisibility() != View.GONE && xH != 0) {
            if (scrollY > xH) {
                headY.setVisibility(View.VISIBLE);
                headY.showOpen(typeYView.isShowSwitch(), typeYView.getOpenStatus());
                headX.showOpen(false);
            } else {

                headY.setVisibility(View.GONE);
                headX.showOpen(typeXView.isShowSwitch(), typeXView.getOpenStatus());
            }
        }
        if (typeCView.getVisibility() != View.GONE && yH != 0) {
            if (scrollY > yH) {
                headC.setVisibility(View.VISIBLE);
                headC.showOpen(typeCView.isShowSwitch(), typeCView.getOpenStatus());
                headY.showOpen(false);
            } else {

                headC.setVisibility(View.GONE);
                headY.showOpen(typeYView.isShowSwitch(), typeYView.getOpenStatus());
            }
        }
        // D's header shows past cH, the start of the last section.
        if (typeDView.getVisibility() != View.GONE && cH != 0) {
            if (scrollY > cH) {
                headD.setVisibility(View.VISIBLE);
                headD.showOpen(typeDView.isShowSwitch(), typeDView.getOpenStatus());
                headC.showOpen(false);
            } else {

                headD.setVisibility(View.GONE);
                headC.showOpen(typeCView.isShowSwitch(), typeCView.getOpenStatus());
            }
        }
    }
}
