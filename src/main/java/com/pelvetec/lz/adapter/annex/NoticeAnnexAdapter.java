/*
 * Binds notice-attachment rows with name, type, size and a download label chosen from the bean's
 * status. The label tap and the row long press go to one listener, together with the label, the
 * size text and the progress bar, so the listener can update those views itself.
 */
package com.pelvetec.lz.adapter.annex;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class NoticeAnnexAdapter extends BaseRecycleViewAdapter_T<Annexs> {

    public void setDownLoadListenner(DownLoadListenner downLoadListenner) {
        this.downLoadListenner = downLoadListenner;
    }

    public interface DownLoadListenner {
        void downClick(View view, TextView tvDown, TextView tvSize, ProgressBar progressBar, int position, Annexs annexs);

        void longClick(View view, TextView tvDown, TextView tvSize, ProgressBar progressBar, int position, Annexs annexs);
    }

    private DownLoadListenner downLoadListenner;

    public NoticeAnnexAdapter(Context context, int layoutId, List<Annexs> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final Annexs bean) {
        holder.setText(R.id.tv_name, bean.getEnclosureName());
        holder.setText(R.id.tv_type, bean.getType());
        // The size view is kept so it can be handed to the listener, which may rewrite it during a
        // download.
        final TextView tvSize = holder.setText(R.id.tv_size, bean.getEnclosureSize());
        // The local copy is looked up by attachment name under annexsPath. If it exists, the bean
        // is forced to Annexs.HAVEDOWN.
        if (FileUtil.fileIsExists(Constant.annexsPath + "/" + bean.getEnclosureName())) {
            bean.setDownStatus(Annexs.HAVEDOWN);//此文件已存在
        }
        // Status 0 means idle, 2 downloaded and 3 failed, and each sets its own label. Status 1,
        // and any value outside 0–3, leaves the label text as it already was, including text set
        // on a reused view.
        switch (bean.getDownStatus()) {
            case 0:
                holder.setText(R.id.tv_download, CommonUtils.getResString(R.string.click_to_download));
                break;
            case 1://下载中

                break;
            case 2://下载完成
                holder.setText(R.id.tv_download, CommonUtils.getResString(R.string.open));
                break;
            case 3://下载失败
                holder.setText(R.id.tv_download, CommonUtils.getResString(R.string.download_failed_click_to_download_again));
                break;
        }

        final TextView tvDown = holder.setViewBind(R.id.tv_download);
        tvDown.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (downLoadListenner != null) {
                    // The progress bar is looked up from the holder when the tap happens, not
                    // captured at bind time.
                    downLoadListenner.downClick(v, tvDown, tvSize, ((ProgressBar) holder.setViewBind(R.id.progressbar)), position, bean);
                }
            }
        }));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (downLoadListenner != null) {
                    downLoadListenner.longClick(v, tvDown, tvSize, ((ProgressBar) holder.setViewBind(R.id.progressbar)), position, bean);
                }
                // Returning false leaves the long press unconsumed, so a normal click can still
                // follow it.
                return false;
            }
        });

    }

}
