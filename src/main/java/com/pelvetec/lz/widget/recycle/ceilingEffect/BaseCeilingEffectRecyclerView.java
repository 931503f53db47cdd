/*
 * Scrolls a list while keeping a separate header view in step with its first visible row. The
 * header is hidden while the first row's top is below the top of the list, and it is pushed upward
 * as the next row reaches it. When the first visible position changes, the header is reset and
 * filled again through setNormalHeadData, which subclasses override. setNormalHead must be called
 * before any scrolling, because the scroll callbacks use normalHead and datas directly. The layout
 * manager must be a LinearLayoutManager.
 */
package com.pelvetec.lz.widget.recycle.ceilingEffect;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 吸顶效果的recyclerview
 *
 */
public class BaseCeilingEffectRecyclerView<T> extends RecyclerView {

    /**
     * The header view is supplied by the caller and shared with subclasses, which fill in its
     * child views.
     */
    protected View normalHead;
    /**
     * This is the adapter position the header currently shows.
     */
    private int mCurrentPosition = 0;

    private int nowPosition = 0;
    private List<T> datas;
    /**
     * The header height is cached on each scroll state change and stays 0 until the first one.
     */
    private int headHeight;

    public BaseCeilingEffectRecyclerView(Context context) {
        super(context);
    }

    public BaseCeilingEffectRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseCeilingEffectRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        headHeight = normalHead.getHeight();
        Log.d("Ceiling", "normalHead.getHeight() = " + normalHead.getHeight() + "// normalHead.getTop = " + normalHead.getTop());
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // 当前第一条条目
        View itemViewOne = getLayoutManager().findViewByPosition(mCurrentPosition);
        if (itemViewOne != null) {
            Log.d("Ceiling", "itemViewOne - headHeight = " + headHeight);
            Log.d("Ceiling", "itemViewOne - itemViewOne.getTop() = " + itemViewOne.getTop());
            Log.d("Ceiling", "getScrollY() = " + getScrollY());
            // A positive top means the real first row is fully in view, so the header is hidden to
            // avoid covering it.
            if (itemViewOne.getTop() > 0) {
                normalHead.setVisibility(GONE);
            } else {
                normalHead.setVisibility(View.VISIBLE);
            }
        }
        // 当前第二条条目
        View itemView = getLayoutManager().findViewByPosition(mCurrentPosition + 1);
        if (itemView != null) {
            // As the next row moves up into the header's area, the header is shifted up by the
            // overlap. For example, with headHeight 50 and a next-row top of 30, setY(-20).
            if (itemView.getTop() <= headHeight) {
                Log.d("Ceiling", "itemView.getTop() <= headHeight");
                normalHead.setY(-(headHeight - itemView.getTop()));
                Log.d("Ceiling", "normalHead.getTop = " + normalHead.getTop() + "//normalHead.getY = " + normalHead.getY());
            } else {
                normalHead.setY(0);
                Log.d("Ceiling", "normalHead.getTop = " + normalHead.getTop() + "//normalHead.getY = " + normalHead.getY());
            }
        }
        int currentPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        // 列表为空时没有可见条目
        if (currentPosition != RecyclerView.NO_POSITION && mCurrentPosition != currentPosition) {
            mCurrentPosition = currentPosition;
            normalHead.setY(0);
            setNormalHeadData(mCurrentPosition, datas.get(mCurrentPosition));
        }
    }

    /**
     * Returns this, so calls can be chained.
     */
    public BaseCeilingEffectRecyclerView setNormalHead(View normalHead, List<T> datas) {
        this.normalHead = normalHead;
        this.datas = datas;
        return this;
    }

    /**
     * Subclasses override this to fill the header and call super, so nowPosition stays current.
     */
    public void setNormalHeadData(int pos, T bean) {
        nowPosition = pos;
    }

    public int getNowPosition() {
        return nowPosition;
    }
}
