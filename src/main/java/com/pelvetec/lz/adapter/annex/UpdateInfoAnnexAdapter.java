/*
 * Binds attachment rows with name, size and a status-driven label, and drives each bean's download
 * status from taps. A label tap starts a download or opens the local file. A row tap cancels a
 * download in progress. The listener does the actual download work and receives the label, size
 * text, grey background view and progress bar to update. Status lives on the bean, so it survives
 * rebinding for as long as the same list objects are kept.
 */
package com.pelvetec.lz.adapter.annex;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.OpenFileUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class UpdateInfoAnnexAdapter extends BaseRecycleViewAdapter_T<Annexs> {

    public void setDownLoadListenner(DownLoadListenner downLoadListenner) {
        this.downLoadListenner = downLoadListenner;
    }

    public interface DownLoadListenner {
        void downClick(View view, TextView tvDown, TextView tvSize, View bgView, ProgressBar progressBar, int position, Annexs annexs);

        void longClick(View view, TextView tvDown, TextView tvSize, View bgView, ProgressBar progressBar, int position, Annexs annexs);

        void cancleDown(View view, int position, Annexs annexs);
    }

    private DownLoadListenner downLoadListenner;

    public UpdateInfoAnnexAdapter(Context context, int layoutId, List<Annexs> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final Annexs bean) {
        holder.setText(R.id.tv_name, bean.getEnclosureName());
        // The size view is captured so the listener can rewrite it while a download runs.
        final TextView tvSize = holder.setText(R.id.tv_size, bean.getEnclosureSize());
        if (FileUtil.fileIsExists(Constant.annexsPath + "/" + bean.getEnclosureName())) {
            bean.setDownStatus(Annexs.HAVEDOWN);//此文件已存在
        }
        // Labels are idle "download", downloaded "open" and failed "failure". Status 1 and unknown
        // values leave the label text as it already was.
        switch (bean.getDownStatus()) {
            case 0:
                holder.setText(R.id.tv_download, CommonUtils.getResString(R.string.download));
                break;
            case 1://下载中

                break;
            case 2://下载完成
                holder.setText(R.id.tv_download, CommonUtils.getResString(R.string.open));
                break;
            case 3://下载失败
                holder.setText(R.id.tv_download, CommonUtils.getResString(R.string.failure));
                break;
        }

        // The bg_hui view is held as an ImageView but handed to the listener as a plain View.
        // Together with the progress bar, it is what the cancel handler hides.
        final ImageView bgView = holder.setViewBind(R.id.bg_hui);
        final TextView tvDown = holder.setViewBind(R.id.tv_download);
        final ProgressBar progressBar = holder.setViewBind(R.id.progressbar);
        tvDown.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // Only idle or failed rows start a download. The status moves to DOWNLOAD only when a
                // listener exists to run it; without one the row stays at NODOWN or DOWNERROE.
                if (bean.getDownStatus() == Annexs.NODOWN || Annexs.DOWNERROE == bean.getDownStatus()) {
                    if (downLoadListenner != null) {
                        // The status is set before the callback, so the listener sees DOWNLOAD. A
                        // repeat tap then matches neither branch.
                        bean.setDownStatus(Annexs.DOWNLOAD);
                        downLoadListenner.downClick(v, tvDown, tvSize, bgView, progressBar, position, bean);
                    }
                } else if (Annexs.HAVEDOWN == bean.getDownStatus()) {
                    // HAVEDOWN opens the local file. DOWNLOAD matches neither branch, so label
                    // taps are ignored mid-download.
                    OpenFileUtil.openFile(context, Constant.annexsPath + bean.getEnclosureName());
                }
            }
        }));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (downLoadListenner != null) {
                    downLoadListenner.longClick(v, tvDown, tvSize, bgView, progressBar, position, bean);
                }
                // Returning false leaves the long press unconsumed, so a normal click can still
                // follow it.
                return false;
            }
        });
        // A row tap cancels only while downloading. The label comes back, the progress views hide,
        // the listener is told, and then the status returns to NODOWN.
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (Annexs.DOWNLOAD == bean.getDownStatus()) {
                    if (downLoadListenner != null) {
                        tvDown.setVisibility(View.VISIBLE);
                        bgView.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        downLoadListenner.cancleDown(v, position, bean);
                        // The reset happens after the callback, so the listener still sees status
                        // DOWNLOAD on the bean.
                        bean.setDownStatus(Annexs.NODOWN);
                    }
                }
            }
        }));
    }
}
