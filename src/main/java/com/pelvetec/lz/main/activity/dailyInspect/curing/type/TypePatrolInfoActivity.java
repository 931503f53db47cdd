/*
 * Shows a patrol record read-only on top of BaseEventInfoActivity's event info screen. start()
 * passes a TypePatrolBean as a Parcelable extra. init() reads it, disables the bottom area, then
 * calls the base setup steps in order. Within those steps, editUi() copies the bean into the
 * base's fields and views before handing over to super.editUi().
 */
package com.pelvetec.lz.main.activity.dailyInspect.curing.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.main.activity.dailyInspect.curing.event.BaseEventInfoActivity;
import com.pelvetec.lz.model.dailyInspect.curing.TypePatrolBean;
import com.pelvetec.lz.model.poi.InfoItemBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.StringUtil;

import java.util.ArrayList;

public class TypePatrolInfoActivity extends BaseEventInfoActivity {

    private TypePatrolBean eventInfo;

    public static void start(Context context, TypePatrolBean eventInfo) {
        Intent starter = new Intent(context, TypePatrolInfoActivity.class);
        starter.putExtra("eventInfo", eventInfo);
        context.startActivity(starter);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        eventInfo = getIntent().getParcelableExtra("eventInfo");
        // Set before any base setup step is called.
        showBottom = false;

        initView();
        initMap(savedInstanceState);
        initRecycler();
        editUi();
        data();
    }

    @Override
    protected void editUi() {
        toolbarTitle.setText(CommonUtils.getResString(R.string.info));
        // With no bean the title is still set, but nothing else is filled and super.editUi() is
        // never reached.
        if (eventInfo == null)
            return;

        // Both ids come from the bean's single id.
        eventId = eventInfo.getId();
        flowId = eventInfo.getId();

        tvProject.setText(eventInfo.getProjectName());
        tvLocate.setText(eventInfo.getLocation());

        // Six rows in display order. A null time shows "-", and a present one is formatted from
        // its long value with the yy-MM-dd HH:mm pattern.
        infoList = new ArrayList<>();
        infoList.add(new InfoItemBean(CommonUtils.getResString(R.string.line_code), StringUtil.strEmptyBackLine(eventInfo.getRdPathCode()), false));
        infoList.add(new InfoItemBean(CommonUtils.getResString(R.string.start_pile), StringUtil.strEmptyBackLine(MapUtils.pileFloatToFStringJia(eventInfo.getStartPile())), false));
        infoList.add(new InfoItemBean(CommonUtils.getResString(R.string.end_pile), StringUtil.strEmptyBackLine(MapUtils.pileFloatToFStringJia(eventInfo.getEndPile())), false));
        infoList.add(new InfoItemBean(CommonUtils.getResString(R.string.discovery_time), eventInfo.getDiscoveryTime() != null ? DateTimeUtil.longToString(eventInfo.getDiscoveryTime(), "yy-MM-dd HH:mm") : "-", false));
        infoList.add(new InfoItemBean(CommonUtils.getResString(R.string.processing_finish_time), eventInfo.getProcessedTime() != null ? DateTimeUtil.longToString(eventInfo.getProcessedTime(), "yy-MM-dd HH:mm") : "-", false));
        infoList.add(new InfoItemBean(CommonUtils.getResString(R.string.handle_result), StringUtil.strEmptyBackLine(eventInfo.getProcessedResult()), false));
        pivImgBefore.setData(eventInfo.getBeforeUrlList());
        pivImgAfter.setData(eventInfo.getAfterUrlList());

        // The map coordinates are parsed from the bean's mapAxis string.
        latLng = MapStringUtil.getLatLngs(eventInfo.getMapAxis());

        clbottomBtn.setVisibility(View.GONE);

        // Runs last, after every field above has been filled from the bean.
        super.editUi();
    }
}
