/*
 * Binds file-attachment rows (name, then size and upload time) and sends the row tap, long press
 * and delete tap to a single listener set from outside. A bean is marked as downloaded whenever
 * the file at its stored path exists. Each bind hides the row's progress bar and records it by
 * adapter position. The row view is tagged with that position, so the tap handler can fetch the
 * matching bar and pass it to the listener. setEdit shows or hides the delete icon on every row by
 * rebinding the whole list.
 */
package com.pelvetec.lz.adapter.annex;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FormFileAdapter extends BaseRecycleViewAdapter_T<Annexs> {
    private boolean isEdit = true;
    /**
     * Progress bars keyed by adapter position. Binding the same position again replaces its entry,
     * and nothing here ever removes entries.
     */
    private Map<Integer, ProgressBar> progrosss = new HashMap<>();

    public void setDownLoadListenner(DownLoadListenner downLoadListenner) {
        this.downLoadListenner = downLoadListenner;
    }

    public interface DownLoadListenner {
        void downClick(View view, ProgressBar progressBar, int position, Annexs annexs);

        void longClick(View view, int position, Annexs annexs);

        void deleteClick(View view, int position, Annexs annexs);
    }

    private DownLoadListenner downLoadListenner;

    public void setEdit(boolean edit) {
        isEdit = edit;
        notifyDataSetChanged();
    }

    public FormFileAdapter(Context context, int layoutId, List<Annexs> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final Annexs bean) {
        holder.setText(R.id.tv_file_name, bean.getEnclosureName());

        // Size and time are each passed through strEmptyBackLine, joined by eight spaces. The
        // upload suffix is concatenated before that call, so the second call gets the formatted
        // time and the suffix together.
        holder.setText(R.id.tv_info, StringUtil.strEmptyBackLine(bean.getEnclosureSize()) + "        " + StringUtil.strEmptyBackLine(DateTimeUtil.longToString(bean.getCreateTime(), "yyyy-MM-dd HH:mm") + " 上传"));

        // This only ever raises the status to HAVEDOWN. A missing file leaves whatever status the
        // bean already held.
        if (FileUtil.fileIsExists(bean.getFilePath())) {
            bean.setDownStatus(Annexs.HAVEDOWN);//此文件已存在
        }

        final ProgressBar progressBar = holder.setViewBind(R.id.progressbar);
        progressBar.setVisibility(View.GONE);
        progrosss.put(position, progressBar);
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                if (downLoadListenner != null) {
                    // The position is read back from the row's tag to find the progress bar
                    // recorded for it at bind time.
                    downLoadListenner.downClick(v, progrosss.get(((int) v.getTag())), position, bean);
                }
            }
        }));

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (downLoadListenner != null) {
                    downLoadListenner.longClick(v, position, bean);
                }
                // Returning false leaves the long press unconsumed, so Android can also deliver
                // the normal click when the finger lifts.
                return false;
            }
        });

        // The null check lets layouts without an iv_delete view use this adapter. The view's
        // visibility follows isEdit, and the click listener is chained onto the view that
        // setViewVisibility returns.
        if (holder.setViewBind(R.id.iv_delete) != null)
            holder.setViewVisibility(R.id.iv_delete, isEdit ? View.VISIBLE : View.GONE)
                    .setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
                        @Override
                        public void onClick(View v) {
                            if (downLoadListenner != null) {
                                downLoadListenner.deleteClick(v, position, bean);
                            }

                        }
                    }));

    }

}
