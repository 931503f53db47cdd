/*
 * Lists inspection records kept as plain strings in a swipeable RecyclerView, each row labelled
 * with its 1-based index.
 */
package com.pelvetec.lz.adapter.assets;

import android.content.Context;
import android.text.TextUtils;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseSwipeRecycleViewAdapter;
import com.pelvetec.lz.adapter.base.BaseSwipeViewHolder;
import com.pelvetec.lz.utils.DateTimeUtil;

import java.util.List;

public class AssetsRecordPeopleAdapter extends BaseSwipeRecycleViewAdapter<String> {

    public AssetsRecordPeopleAdapter(Context context, int layoutId, List<String> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(BaseSwipeViewHolder holder, int position, String bean) {
        holder.setText(R.id.tv_no, "记录" + (position + 1));
        if (TextUtils.isEmpty(bean)) {
            holder.setText(R.id.tv_name, "—");
            holder.setText(R.id.tv_time, "—");
        } else {
            // A record has the form name-timestamp: the part before the first '-' is the name and
            // the second part, if present, is parsed as yyyyMMddHHmmss and reformatted; with no
            // '-' the time shows a dash, and an empty string shows dashes for both.
            String[] strs = bean.split("-");
            holder.setText(R.id.tv_name, strs[0]);
            holder.setText(R.id.tv_time, strs.length > 1 ? DateTimeUtil.longToString(DateTimeUtil.stringParserLong("" + strs[1], "yyyyMMddHHmmss"), "yyyy-MM-dd HH:mm:ss") : "—");
        }
    }
}
