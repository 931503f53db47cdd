/*
 * Dialog showing a numbered grid of every question, built from the given list and current index.
 * initView lays out an ExamineItemAdapter in a vertical staggered grid and forwards each cell tap,
 * as a position, to the listener registered through setOnItemOnclickListener, which must be set
 * before a cell is tapped.
 */
package com.pelvetec.lz.main.activity.study.examine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.activity.study.examine.SubjectItem;

import java.util.ArrayList;
import java.util.List;

public class ExamineDialog extends Dialog {
    private Context context;
    private RecyclerView recyclerView;
    List<SubjectItem> subjectItemList = new ArrayList<>();
    int curIndex = 0;
    private ExamineItemAdapter adapter;

    public ExamineDialog(Context context, List<SubjectItem> subjectItemList, int curIndex) {
        super(context, R.style.ExamineDialog);
        this.context = context;
        this.subjectItemList = subjectItemList;
        this.curIndex = curIndex;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examine_dialog);
        initView();
    }

    //注册点击事件接口
    public void setOnItemOnclickListener(onItemOnclickListener onItemOnclickListener) {
        this.onItemOnclickListener = onItemOnclickListener;
    }


    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.examine_item_list);
        // Lists of more than 99 items use 6 columns instead of 8, the same threshold at which the
        // adapter switches to three-digit labels.
        int spanCount = subjectItemList.size() > 99 ? 6 : 8;
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 5-pixel gap on every side of each cell.
                outRect.left = 5;
                outRect.right = 5;
                outRect.bottom = 5;
                outRect.top = 5;
            }
        });
        adapter = new ExamineItemAdapter(context, subjectItemList, curIndex);
        recyclerView.setAdapter(adapter);

        // Registered right after setAdapter within this method; the adapter wires clicks only in
        // holders created once a listener is set.
        adapter.setOnRecyclerViewItemViewListener(new ExamineItemViewListener() {
            @Override
            public void onClickListener(RecyclerView.ViewHolder holder, int position) {
                // Called without a null check, so the dialog's listener must already be set.
                onItemOnclickListener.onItemClick(position);
            }

            // Long presses are consumed by the adapter but do nothing here.
            @Override
            public void onLongClickListener(RecyclerView.ViewHolder holder, int position) {
            }
        });
    }

    public interface onItemOnclickListener {
        public void onItemClick(int position);
    }

    private onItemOnclickListener onItemOnclickListener;

}
