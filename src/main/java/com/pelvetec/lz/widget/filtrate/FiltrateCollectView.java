/*
 * Shows a list of CollectType items through FilterTypeAdapter, which keeps the selected position,
 * so a single choice can be made. Reset puts back the stored default position, confirm reports the
 * selected position and its item through OnFiltrateLintener and hides the panel, and tapping v_out
 * hides it without a callback. setTypes swaps the list in both this view and the adapter so the
 * index used on confirm matches what is shown.
 */
package com.pelvetec.lz.widget.filtrate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.filter.FilterTypeAdapter;
import com.pelvetec.lz.model.collect.CollectType;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class FiltrateCollectView extends ConstraintLayout implements OnNoDoubleClickLisetener {
    private Context context;
    private View view;

    private RecyclerView rvType;
    private TextView tvReset;
    private TextView tvOk;

    private OnFiltrateLintener onFiltrateLintener;
    private FilterTypeAdapter filtrateTypeAdapter;

    /**
     * Starts empty and is the list the adapter is built with; tv_ok indexes it with the adapter's
     * position.
     */
    private List<CollectType> types = new ArrayList<>();
    /**
     * Position restored by tv_reset; stays null until setDefaultPositon is called.
     */
    private Integer defaultPositon = null;

    public FiltrateCollectView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public FiltrateCollectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Replaces the list here and in the adapter together, keeping confirm's types.get in line with
     * the rows shown.
     */
    public void setTypes(List<CollectType> types) {
        this.types = types;
        filtrateTypeAdapter.updateAll(types);
    }

    public Integer getSelectPosition() {
        return filtrateTypeAdapter.getSelectP();
    }

    public void setPosition(Integer selectP) {
        filtrateTypeAdapter.setSelectP(selectP);
    }

    public void setDefaultPositon(Integer defaultPositon) {
        this.defaultPositon = defaultPositon;
    }

    private void init() {
        view = LayoutInflater.from(context).inflate(R.layout.view_filtrate_cellect_map, this);
        rvType = view.findViewById(R.id.rv_type);

        tvReset = view.findViewById(R.id.tv_reset);
        tvOk = view.findViewById(R.id.tv_ok);


        tvReset.setOnClickListener(new NoDoubleClickLisetener(this));
        tvOk.setOnClickListener(new NoDoubleClickLisetener(this));

        view.findViewById(R.id.v_out).setOnClickListener(new NoDoubleClickLisetener(this));

        initRecycle();

    }


    /**
     * The adapter is built with the initial empty list; rows appear after setTypes.
     */
    private void initRecycle() {
        filtrateTypeAdapter = new FilterTypeAdapter(context, R.layout.road_recycle_item_filter_type_more, types);
        rvType.setAdapter(filtrateTypeAdapter);
    }


    public void setOnFiltrateLintener(OnFiltrateLintener onFiltrateLintener) {
        this.onFiltrateLintener = onFiltrateLintener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                setPosition(defaultPositon);
                break;
            // The adapter's position is unboxed for types.get, so confirm needs a non-null
            // position within the current list.
            case R.id.tv_ok:
                if (onFiltrateLintener != null) {
                    onFiltrateLintener.onSelect(view, filtrateTypeAdapter.getSelectP(),
                            types.get(filtrateTypeAdapter.getSelectP()));
                }
                setVisibility(GONE);
                break;
            // Hides without notifying the listener.
            case R.id.v_out:
                setVisibility(GONE);
                break;
            default:
        }
    }

    public interface OnFiltrateLintener {
        void onSelect(View view, Integer postion, CollectType collectType);
    }


}
