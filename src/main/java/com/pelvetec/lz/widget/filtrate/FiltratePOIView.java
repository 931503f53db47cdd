/*
 * Shows a three-column grid of POI types that the user toggles, and reports the selected ones when
 * the panel is closed. setType clears every given type's select flag and then sets it again for
 * each type whose code matches an entry of the selection list. It then refills poiTypeList in
 * place and posts an adapter refresh. poiTypeList is the list handed to the adapter at
 * construction and the one scanned on a click. On a click, every type whose flag is set is
 * collected and passed to OnFiltrateLintener.onDismiss.
 */
package com.pelvetec.lz.widget.filtrate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.infocollect.poi.POIFiltrateTypeAdapter;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class FiltratePOIView extends RelativeLayout implements OnNoDoubleClickLisetener {
    private Context context;
    private View view;
    private ImageView ivFiltrate;

    private OnFiltrateLintener onFiltrateLintener;
    private RecyclerView rvType;
    private POIFiltrateTypeAdapter filtrateTypeAdapter;

    /**
     * Shared by the adapter, setType and onClick, so it is cleared and refilled rather than
     * reassigned.
     */
    private List<POIType> poiTypeList = new ArrayList<>();

    public FiltratePOIView(Context context) {
        super(context);
        this.context = context;
        init();
        initRecycle();
    }

    public FiltratePOIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        initRecycle();
    }

    /**
     * Mutates the caller's POIType objects: for codes A, B, C with selectTypes holding only B, A
     * and C end unselected and B selected; duplicates in selectTypes just set the same flag again.
     */
    public void setType(List<POIType> poiTypes,List<POIType> selectTypes){
        rvType.setVisibility(VISIBLE);
        for (POIType poiType: poiTypes){
            poiType.setSelect(false);
        }
        for (POIType typeAll: poiTypes){
            for (POIType typeSelect: selectTypes){
                if (typeSelect.getCode().equals(typeAll.getCode())){
                    typeAll.setSelect(true);
                }
            }
        }
        poiTypeList.clear();
        poiTypeList.addAll(poiTypes);
        // Queued on the view's message queue, so the adapter update runs later on the UI thread
        // with the already refilled list.
        rvType.post(new Runnable() {
            @Override
            public void run() {
                filtrateTypeAdapter.updateAll(poiTypeList);
            }
        });
    }

    private void init() {
        this.view = LayoutInflater.from(context).inflate(R.layout.popupwindow_filtrate_poi, this);
        ivFiltrate = (ImageView) view.findViewById(R.id.iv_filtrate);
        rvType = (RecyclerView) view.findViewById(R.id.rv_type);
        view.findViewById(R.id.ll_outside).setOnClickListener(new NoDoubleClickLisetener(this));
        view.findViewById(R.id.cl_top).setOnClickListener(new NoDoubleClickLisetener(this));
        ivFiltrate.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        filtrateTypeAdapter = new POIFiltrateTypeAdapter(context, R.layout.road_recycle_item_filtrate_poi, poiTypeList);
        rvType.setLayoutManager(new GridLayoutManager(context, 3));
        rvType.setItemAnimator(new DefaultItemAnimator());
        rvType.setAdapter(filtrateTypeAdapter);
    }

    /**
     * 筛选结果回调
     */
    public interface OnFiltrateLintener {

        void  onDismiss(View v, List<POIType> poiTypes);

    }

    public void setOnFiltrateLintener(OnFiltrateLintener onFiltrateLintener) {
        this.onFiltrateLintener = onFiltrateLintener;
    }

    @Override
    public void onClick(View v) {
        // cl_top also routes here but matches no case; having a click listener still makes it
        // clickable, so its taps are swallowed instead of reaching views behind it.
        switch (v.getId()) {
            case R.id.ll_outside:
                if (onFiltrateLintener != null) {
                    List<POIType> list = new ArrayList<>();
                    for (POIType type : poiTypeList) {
                        if (type.isSelect()) {
                            list.add(type);
                        }
                    }
                        // Only the outside-area path hides the grid before notifying; the
                        // filter-icon path below reports the same selection but leaves the grid
                        // visible.
                        rvType.setVisibility(GONE);
                    onFiltrateLintener.onDismiss(v,list);
                }
                break;

            case R.id.iv_filtrate:
                if (onFiltrateLintener != null) {
                    List<POIType> list = new ArrayList<>();
                    for (POIType type : poiTypeList) {
                        if (type.isSelect()) {
                            list.add(type);
                        }
                    }
                    onFiltrateLintener.onDismiss(v,list);
                }
                break;
            default:
                break;
        }
    }

}
