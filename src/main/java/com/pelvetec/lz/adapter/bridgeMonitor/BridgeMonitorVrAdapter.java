/*
 * Binds each BridgeVRInfo row of a swipeable list in one of two modes chosen by the shared isEdit
 * flag, which every bind reads. In edit mode a text field and a photo picker write their changes
 * straight back into the matching item of the adapter's data list, found through the position
 * stored as the view's tag. In view mode a link text opens the row's URL in WebInfoActivity.
 * Delete taps are passed to the OnItemListener, which must do the removal itself. setEdit only
 * takes effect on rows bound after it is called, so the list must be refreshed after changing it.
 */
package com.pelvetec.lz.adapter.bridgeMonitor;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.main.activity.WebInfoActivity;
import com.pelvetec.lz.model.bridgeMonitor.BridgeVRInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewR2View;
import com.pelvetec.lz.widget.form.photoSelect.PhotoUploadNewView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 多vr适配器
 */

public class BridgeMonitorVrAdapter extends BaseSwipeRecycleViewAdapter<BridgeVRInfo> {

    /**
     * Gets delete taps; while it is null, tapping the delete icon does nothing.
     */
    private OnItemListener onItemListener;
    /**
     * Defaults to true, so rows are editable until setEdit(false) is called and the list rebinds.
     */
    private boolean isEdit = true;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public BridgeMonitorVrAdapter(Context context, int layoutId, List<BridgeVRInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, final int position, final BridgeVRInfo bean) {
        CustomEditext et_url = (CustomEditext) holder.setViewBind(R.id.et_url);
        // The change listener reads this tag when the text changes, so edits go to the row this
        // recycled view is bound to at that moment.
        et_url.setTag(position);
        et_url.setText(StringUtil.strEmptyBackLine(bean.getImageVrUrl(), isEdit));
        et_url.setEdit(isEdit);
        // Editable fields get a rounded fill; read-only ones are transparent.
        et_url.setBackgroundResource(isEdit?R.drawable.bg_round4_f1f1f1:R.color.transparent);
        et_url.setEditChangeListener(new CustomEditext.editChangeListener() {
            @Override
            public void onEditChange(View view, String text) {
                Integer po = (Integer) view.getTag();
                if (po != null) {
                    // Typed text is stored in the backing list item, so the entered URLs are read
                    // back from getData(), not from the views.
                    getData().get(po).setImageVrUrl(text);
                }
            }
        });
        // The title label appears only in view mode.
        holder.setViewVisibility(R.id.tv_url_title, isEdit ? View.GONE : View.VISIBLE);

        PhotoUploadNewR2View puvImg = (PhotoUploadNewR2View) holder.setViewBind(R.id.puv_img);
        puvImg.setTag(position);
        puvImg.setData(StringUtil.getImgsByStr(bean.getImageVr()));
        // The photo strip's start margin is qb_px_9 when editing and qb_px_32 when viewing.
        puvImg.setImgMargerStart((int) CommonUtils.getResDimen(isEdit ? R.dimen.qb_px_9 : R.dimen.qb_px_32));
        puvImg.isEdit(isEdit, false);
        puvImg.setOnChangeListener(new PhotoUploadNewView.OnChangeListener() {
            @Override
            public void onChange(View view, List<LocalMedia> selectList, List<String> mImgsFile) {
                Integer po = (Integer) view.getTag();
                if (null != po) {
                    // Both the file list and the joined image string are updated, so either field
                    // gives the same selection afterwards.
                    getData().get(po).setPhotoList(mImgsFile);
                    getData().get(po).setImageVr(StringUtil.getAllImgs(mImgsFile));
                }
            }
        });

        ImageView iv_delete = (ImageView) holder.setViewBind(R.id.iv_delete);
        iv_delete.setTag(position);
        // The icon is hidden when only one row remains or when not editing, so this button cannot
        // remove the last row; INVISIBLE keeps its space in the layout.
        iv_delete.setVisibility(getData().size() == 1 || !isEdit? View.INVISIBLE:View.VISIBLE);
        holder.setViewBind(R.id.iv_delete).setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Passes the position and bean captured at this bind, not the view's tag.
                if (onItemListener != null)
                    onItemListener.onDelete(v, position, bean);
            }
        }));

        // View mode shows a separator line and a white background; edit mode hides the line and
        // uses a rounded background.
        holder.setViewVisibility(R.id.line, isEdit ? View.GONE : View.VISIBLE);
        holder.setViewBind(R.id.content).setBackgroundResource(isEdit ? R.drawable.bg_round4_fafafa : R.color.white);
        TextView tv_url = (TextView) holder.setViewBind(R.id.tv_url);
        tv_url.setText(StringUtil.strEmptyBackLine(bean.getImageVrUrl()));
        tv_url.setTag(position);
        // The clickable URL text appears only in view mode, in place of the edit field.
        tv_url.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        tv_url.setOnClickListener(new NoDoubleClickLisetener(2000, new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                Integer tag = (Integer) v.getTag();
                // The emptiness check reads the bean from this bind, while the URL that is opened
                // comes from the data item at the tagged position.
                if (tag != null && !bean.getImageVrUrl().isEmpty()) {
                    // The context is cast to Activity, so this adapter must be built with an
                    // Activity context or a tap throws ClassCastException.
                    WebInfoActivity.startIntentUrl((Activity) context, true, "桥梁vr", getData().get(tag).getImageVrUrl());
                }
            }
        }));
    }

    /**
     * Implemented by the host screen to remove the row at pos from the data and refresh the list.
     */
    public interface OnItemListener {
        void onDelete(View view, int pos, BridgeVRInfo bean);
    }
}
