/*
 * Binds Function items into square cells a third of the screen wide, each with an icon, a name and
 * a small edit button. The button's symbol and background depend on the edit flag, and its
 * visibility follows isShowEdit. Taps on the cell go to onItem and taps on the edit button go to
 * onEdit of one OnClickListener, both guarded by NoDoubleClickLisetener. setShowEdit refreshes the
 * whole list itself, while setEdit only stores its flag.
 */
package com.pelvetec.lz.adapter.function;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.base.BaseViewHolder;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.List;

public class FunctionEditAdapter extends BaseRecycleViewAdapter_T<Function> {

    /**
     * One listener serves both the cell tap and the edit button tap; null disables both.
     */
    private OnClickListener onItemClickListener;
    /**
     * true selects the "＋" add style and false the "—" remove style.
     */
    private boolean edit;
    /**
     * Starts false, so edit buttons stay hidden on all cells until setShowEdit(true) is called.
     */
    private boolean isShowEdit = false;


    public FunctionEditAdapter(Context context, int layoutResourceId, List<Function> dataList) {
        super(context, layoutResourceId, dataList);
    }

    public void setOnItemClickListener(OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public boolean isEdit() {
        return edit;
    }

    /**
     * Does not notify the adapter, so cells already on screen keep their old symbol until they are
     * rebound.
     */
    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    /**
     * Stores the flag and rebinds every cell so the edit buttons appear or disappear at once.
     */
    public void setShowEdit(boolean showEdit) {
        isShowEdit = showEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, final int position, final Function bean) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView
                .getLayoutParams();
        // Square cell a third of the screen wide: a 1080 px wide screen gives 360 by 360 px cells.
        // The cast above throws if the params are not RecyclerView.LayoutParams.
        params.width = CommonUtils.getScreenMetrics().x / 3;
        params.height = params.width;

        holder.itemView.setLayoutParams(params);

        holder.setImageLoade(R.id.iv_icon, bean.getIcon());
        holder.setText(R.id.tv_name, bean.getMenuName());
        holder.itemView.setTag(bean.getMenuName());


        TextView tvEdit = (TextView) holder.setViewBind(R.id.iv_edit);

        // The edit flag picks symbol and background together: "＋" on the blue circle when true,
        // "—" on the red circle when false.
        if (edit) {
            tvEdit.setText("＋");
            tvEdit.setBackgroundResource(R.drawable.cirle_bg_1796e5);
        } else {
            tvEdit.setText("—");
            tvEdit.setBackgroundResource(R.drawable.cirle_bg_red);
        }

        tvEdit.setVisibility(isShowEdit ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItem(view, position, bean);
                }
            }
        }));
        // The edit button has its own handler, which reports to onEdit with the same bind-time
        // position and item.
        tvEdit.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onEdit(view, position, bean);
                }
            }
        }));

    }

    /**
     * Callbacks for the two tap targets; obj is the bound Function item.
     */
    public interface OnClickListener {
        void onItem(View view, int pos, Object obj);

        void onEdit(View view, int pos, Object obj);
    }


}
