/*
 * Binds each attachment record to a list row showing its name, type, size and a download label,
 * and hands row taps and long presses to a listener set by the owner. Before choosing the label,
 * convert checks whether a file with the attachment's name already sits in the download folder and
 * marks the record to match. The listener receives the row's label, size and progress bar views
 * together with the position and record, so the caller can update that row in place while it
 * works.
 */
package com.pelvetec.lz.adapter.notice;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class AnnexAdapter extends BaseRecycleViewAdapter_T<Annexs> {
    /**
     * Null until setDownLoadListener is called; until then taps and long presses on rows do
     * nothing.
     */
    private DownLoadListenner downLoadListener;

    public AnnexAdapter(Context context, int mLayoutId, List<Annexs> mData) {
        super(context, mLayoutId, mData);
    }

    public void setDownLoadListener(DownLoadListenner downLoadListener) {
        this.downLoadListener = downLoadListener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final int position, final Annexs annexs) {
        holder.setText(R.id.tv_name, annexs.getEnclosureName());
        holder.setText(R.id.tv_type, annexs.getType());
        // setText returns the TextView, which is kept so the listener can rewrite the size field
        // later.
        final TextView tv_size = holder.setText(R.id.tv_size, annexs.getEnclosureSize());

        // An already downloaded file is shown as openable
        if (FileUtil.isFileExist(Constant.DOWNLOAD_DIR + "/" + annexs.getEnclosureName()))
            annexs.setDownStatus(Annexs.HAVEDOWN);
        // A status value not listed here leaves the label as last set, which on a recycled row is
        // the previous item's text.
        switch (annexs.getDownStatus()) {
            case 0:
                holder.setText(R.id.tv_download, "点击下载");
                break;
            case 2:
                holder.setText(R.id.tv_download, "打开");
                break;
            case 3:
                holder.setText(R.id.tv_download, "下载失败, 点击重新下载");
                break;
        }

        final TextView tv_download = (TextView) holder.setViewBind(R.id.tv_download);
        tv_download.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (downLoadListener != null)
                    downLoadListener.onItemClick(v, tv_download, tv_size, (ProgressBar) holder.setViewBind(R.id.progressbar), position, annexs);
            }
        }));
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (downLoadListener != null)
                    downLoadListener.onItemLongClick(v, tv_download, tv_size, (ProgressBar) holder.setViewBind(R.id.progressbar), position, annexs);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });


    }


    public interface DownLoadListenner {
        void onItemClick(View view, TextView tvnname, TextView itemSize, ProgressBar pb, int position, Annexs annexs);


        void onItemLongClick(View view, TextView tvnname, TextView itemSize, ProgressBar pb, int position, Annexs annexs);
    }

}
