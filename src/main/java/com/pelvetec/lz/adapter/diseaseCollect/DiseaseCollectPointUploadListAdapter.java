/*
 * Binds one editable row per DiseaseCollectPointInfo in the add-disease form. Typing in the range
 * and count fields writes straight back into the adapter's data list. Picking a type, picking an
 * image and deleting a point are passed to OnPointsListener by position, and the owner does that
 * work. A long press on a chosen image clears it within the adapter. Edit-text listeners are
 * detached before values are filled in and matched against a position tag, so recycled rows do not
 * write into the wrong item.
 */
package com.pelvetec.lz.adapter.diseaseCollect;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.diserseCollect.DiseaseCollectPointInfo;
import com.pelvetec.lz.network.ImageLoader;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.NumberUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加病害页面
 */
public class DiseaseCollectPointUploadListAdapter extends BaseRecycleViewAdapter_T<DiseaseCollectPointInfo> {

    /**
     * Optional; each callback checks it for null, so without it the type, delete and add-image
     * taps do nothing.
     */
    private OnPointsListener onPointsListener;

    public DiseaseCollectPointUploadListAdapter setOnPointsListener(OnPointsListener onPointsListener) {
        this.onPointsListener = onPointsListener;
        return this;
    }

    public interface OnPointsListener {
        void selectImg(int positon);

        void selectType(int positon);

        void delete(int position);
    }

    public DiseaseCollectPointUploadListAdapter(Context context, int resourceId, List<DiseaseCollectPointInfo> list) {
        super(context, resourceId, list);

    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final DiseaseCollectPointInfo bean) {
        holder.setText(R.id.tv_title, CommonUtils.getResString(R.string.disease_point)+(position + 1));

        final FormEditextView fevMeasure = (FormEditextView) holder.setViewBind(R.id.fev_measure);
        // The old listener is removed before the field is filled, so loading this bean's value
        // does not go through a listener left from an earlier bind.
        fevMeasure.setOnTextChangeLintener(null);
        if (bean.getDiseaseRange() == null) {
            fevMeasure.setValue("");
        } else {
            fevMeasure.setValue(NumberUtil.getStrByNumber(bean.getDiseaseRange()));
        }

        // The tag records which position the text field now belongs to; the listener compares it
        // before writing.
        fevMeasure.getEtValue().setTag(position);
        fevMeasure.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String value) {
                // A write happens only when the field still belongs to the captured position and
                // that position is still inside the list. If the list has shrunk to 3 items, a
                // listener bound at position 3 writes nothing.
                int tag = (int) view.getTag();
                if (tag == position && position < getData().size()) {
                    // Clearing the field stores no range; any other text is converted by
                    // StringUtil.getDoubleByStr.
                    if (value.isEmpty()) {
                        getData().get(position).setDiseaseRange(null);
                    } else {
                        getData().get(position).setDiseaseRange(StringUtil.getDoubleByStr(value));
                    }
                }
            }
        });

        FormEditextView fevTotal = (FormEditextView) holder.setViewBind(R.id.fev_total);
        // Same detach, fill and tag order as the range field, for the same reason.
        fevTotal.setOnTextChangeLintener(null);
        if (bean.getDiseaseTotal() != null) {
            fevTotal.setValue("" + bean.getDiseaseTotal());
        } else {
            fevTotal.setValue("");
        }

        fevTotal.getEtValue().setTag(position);
        fevTotal.setOnTextChangeLintener(new FormEditextView.OnTextChangeLintener() {
            @Override
            public void onTextChange(View view, String value) {
                int tag = (int) view.getTag();
                if (tag == position && position < getData().size()) {
                    if (value.isEmpty()) {
                        getData().get(position).setDiseaseTotal(null);
                    } else {
                        // Text that is not a whole number in int range, such as "1.5" or a
                        // partial "1.", is kept as no total, the same as an empty field.
                        try {
                            getData().get(position).setDiseaseTotal(Integer.valueOf(value));
                        } catch (NumberFormatException e) {
                            getData().get(position).setDiseaseTotal(null);
                        }
                    }
                }
            }
        });

        FormSelectView fsvType = (FormSelectView) holder.setViewBind(R.id.fsv_type);
        // Shows the bean's type name; the owner changes it after selectType and rebinds the row.
        fsvType.setValue(bean.getName());

        // Type and delete taps pass only the position bound here; the owner looks up or removes
        // the item.
        fsvType.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onPointsListener != null) {
                    onPointsListener.selectType(position);
                }
            }
        }));

        holder.setViewBind(R.id.iv_delete).setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (onPointsListener != null) {
                    onPointsListener.delete(position);
                }
            }
        }));

        final ImageView ivImg = (ImageView) holder.setViewBind(R.id.iv_img);
        // With no picture the add-photo placeholder is shown and a tap asks the owner to pick an
        // image; with a picture the tap opens a one-image preview.
        if (TextUtils.isEmpty(bean.getPicture())) {
            ivImg.setImageResource(R.mipmap.road_addphoto);
        } else {
            ImageLoader.imgLoader(context, ivImg, bean.getPicture());
        }
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(bean.getPicture())) {
                    if (onPointsListener != null) {
                        onPointsListener.selectImg(position);
                    }
                } else {
                    List<String> imgs = new ArrayList<>();
                    imgs.add(bean.getPicture());
                    PictureSelectUtil.previewImages((Activity) context, 0, StringUtil.LocaMediaToPath(imgs));
                }
            }
        });

        // The long-press handler reads its position from this tag rather than the captured value.
        ivImg.setTag(position);
        ivImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The picture is cleared only if one is set. notifyItemChanged then rebinds the
                // row, which shows the add-photo placeholder again.
                if (!TextUtils.isEmpty(getData().get((int) ivImg.getTag()).getPicture())) {
                    getData().get((int) ivImg.getTag()).setPicture("");
                    notifyItemChanged((int) ivImg.getTag());
                }
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

}
