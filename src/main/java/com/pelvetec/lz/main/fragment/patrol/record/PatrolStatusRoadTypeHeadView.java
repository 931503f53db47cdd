/*
 * Builds a header row for patrol road types, made up of an icon, a clickable title and an
 * expand/collapse toggle. The views are inflated from a layout, and both clickable views share one
 * handler wrapped in NoDoubleClickLisetener. A toggle tap flips the toggle's selected state and
 * its label, then reports the stored type to the listener. A title tap asks the listener to scroll
 * to that type. switchOpen and showOpen change the toggle's state without calling the listener.
 */
package com.pelvetec.lz.main.fragment.patrol.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelvetec.lz.R;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * 巡查路线类型头布局
 */

public class PatrolStatusRoadTypeHeadView extends ConstraintLayout implements OnNoDoubleClickLisetener {
    private ImageView ivIcon;
    private TextView topTitleX;
    /**
     * Optional; clicks still update the toggle when no listener is set, but nothing is notified.
     */
    private RoadTypeHeadListener headListener;
    /**
     * Passed back to the listener on every click; it stays null until setType is called.
     */
    private String type;
    private View view;
    private TextView topXSwitch;

    public PatrolStatusRoadTypeHeadView(Context context) {
        this(context, null);
    }

    public PatrolStatusRoadTypeHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatrolStatusRoadTypeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public void setHeadListener(RoadTypeHeadListener headListener) {
        this.headListener = headListener;
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this view as the root attaches the layout's children directly to this
        // ConstraintLayout.
        view = LayoutInflater.from(context).inflate(R.layout.road_view_patrol_status_road_type_head, this);
        topTitleX = (TextView) view.findViewById(R.id.title_x);
        topXSwitch = (TextView) view.findViewById(R.id.top_x_switch);
        ivIcon = (ImageView) view.findViewById(R.id.imageView69);
        topXSwitch.setOnClickListener(new NoDoubleClickLisetener(this));
        topTitleX.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * 设置头布局类型
     * @param type  传递类型
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * 设置头布局类型及图标
     * @param type  传递类型
     * @param icon  传递图标
     */
    public void setType(String type, int icon) {
        this.type = type;
        ivIcon.setImageResource(icon);
    }

    public void setTitle(String title) {
        topTitleX.setText(title);
    }

    public void showOpen(boolean b) {
        topXSwitch.setVisibility(b ? VISIBLE : GONE);
    }

    /**
     * Sets visibility and the open state together; as with switchOpen, the listener is not told.
     */
    public void showOpen(boolean b, boolean openStatus) {
        topXSwitch.setVisibility(b ? VISIBLE : GONE);
        switchOpen(openStatus);
    }

    /**
     * Selected means open: a selected toggle shows the put_away text, and an unselected one shows
     * expand_all.
     */
    public void switchOpen(boolean b) {
        topXSwitch.setSelected(b);
        topXSwitch.setText(CommonUtils.getResString(b ? R.string.put_away : R.string.expand_all));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_x_switch:
                // The new selected state is read back to choose the label, so each tap alternates
                // between open and closed before notifying the listener.
                topXSwitch.setSelected(!topXSwitch.isSelected());
                topXSwitch.setText(CommonUtils.getResString(topXSwitch.isSelected() ? R.string.put_away : R.string.expand_all));
                if (headListener != null) {
                    headListener.headSwitchOpen(view, type);
                }
                break;
            case R.id.title_x:
                if (headListener != null) {
                    headListener.smoothScrollTo(view, type);
                }
                break;

        }
    }

    public interface RoadTypeHeadListener {
        public void headSwitchOpen(View view, String type);

        public void smoothScrollTo(View view, String type);

    }
}
