/*
 * Factory methods that preconfigure StatusLayoutManager builders with the app's loading, empty and
 * error layouts, plus helpers that swap a built manager to a network-error or search-empty layout.
 * Callers take a returned builder, add any further settings and build it themselves.
 */
package com.pelvetec.lz.utils;

import android.graphics.Color;
import android.view.View;

import com.pelvetec.lz.R;
import com.pelvetec.lz.widget.StatusLayoutManager;

public class StatusLayoutManageUtils {


    /**
     * Every view-only variant sets a white default background; the empty and error layouts take
     * clicks on tv_empty and tv_error.
     */
    public static StatusLayoutManager.Builder customStatusLayout(View view) {
        return new StatusLayoutManager.Builder(view)
                .setLoadingLayout(R.layout.road_status_layout_loading)
                .setDefaultLayoutsBackgroundColor(Color.WHITE)
                .setEmptyLayout(R.layout.road_status_layout_empty)
                .setErrorLayout(R.layout.road_status_layout_error)
                .setEmptyClickViewID(R.id.tv_empty)
                .setErrorClickViewID(R.id.tv_error);
    }

    /**
     * Same set of layouts as the single-argument version, with the given color passed to
     * setBackgroup after the white default is set.
     */
    public static StatusLayoutManager.Builder customStatusLayout(View view, int color) {
        return new StatusLayoutManager.Builder(view)
                .setLoadingLayout(R.layout.road_status_layout_loading)
                .setDefaultLayoutsBackgroundColor(Color.WHITE)
                .setBackgroup(color)
                .setEmptyLayout(R.layout.road_status_layout_empty)
                .setErrorLayout(R.layout.road_status_layout_error)
                .setEmptyClickViewID(R.id.tv_empty)
                .setErrorClickViewID(R.id.tv_error);
    }

    /**
     * Differs from customStatusLayout only in using the history empty layout.
     */
    public static StatusLayoutManager.Builder customHistoryStatusLayout(View view) {
        return new StatusLayoutManager.Builder(view)
                .setLoadingLayout(R.layout.road_status_layout_loading)
                .setDefaultLayoutsBackgroundColor(Color.WHITE)
                .setEmptyLayout(R.layout.road_status_layout_history_empty)
                .setErrorLayout(R.layout.road_status_layout_error)
                .setEmptyClickViewID(R.id.tv_empty)
                .setErrorClickViewID(R.id.tv_error);
    }

    /**
     * History empty layout plus the given color through setBackgroup.
     */
    public static StatusLayoutManager.Builder customHistoryStatusLayout(View view,int color) {
        return new StatusLayoutManager.Builder(view)
                .setLoadingLayout(R.layout.road_status_layout_loading)
                .setDefaultLayoutsBackgroundColor(Color.WHITE)
                .setBackgroup(color)
                .setEmptyLayout(R.layout.road_status_layout_history_empty)
                .setErrorLayout(R.layout.road_status_layout_error)
                .setEmptyClickViewID(R.id.tv_empty)
                .setErrorClickViewID(R.id.tv_error);
    }


    /**
     * Shows the network-error layout as a custom layout, so no click view is registered for it
     * here.
     */
    public static void showNetworkErrorLayout(StatusLayoutManager statusLayoutManager) {
        statusLayoutManager.showCustomLayout(R.layout.road_status_layout_network_error);
    }

    /**
     * Differs from customStatusLayout only in using the event empty layout.
     */
    public static StatusLayoutManager.Builder customStatusLayoutEvent(View view) {
        return new StatusLayoutManager.Builder(view)
                .setLoadingLayout(R.layout.road_status_layout_loading)
                .setDefaultLayoutsBackgroundColor(Color.WHITE)
                .setEmptyLayout(R.layout.road_status_layout_event_empty)
                .setErrorLayout(R.layout.road_status_layout_error)
                .setEmptyClickViewID(R.id.tv_empty)
                .setErrorClickViewID(R.id.tv_error);
    }

    /**
     * Uses the annex loading and error layouts, with tv_again as the error click target; no empty
     * layout is set on this builder.
     */
    public static StatusLayoutManager.Builder customStatusLayoutAnnex(View view) {
        return new StatusLayoutManager.Builder(view)
                .setLoadingLayout(R.layout.road_status_annex_layout_loading)
                .setDefaultLayoutsBackgroundColor(Color.WHITE)
                .setErrorLayout(R.layout.road_status_annex_layout_error)
                .setErrorClickViewID(R.id.tv_again);
    }

    /**
     * Shows the search-empty layout as a custom layout on an already built manager.
     */
    public static void showSearchEmptyLayout(StatusLayoutManager statusLayoutManager) {
        statusLayoutManager.showCustomLayout(R.layout.road_status_layout_search_empty);
    }

    /**
     * Sets only the patrol-completion loading layout, with no empty layout, error layout, click
     * ids or background color.
     */
    public static StatusLayoutManager.Builder customPatrolCompletionStatusLayout(View view) {
        return new StatusLayoutManager.Builder(view)
                .setLoadingLayout(R.layout.road_status_layout_patrol_completion_loading);
    }
}
