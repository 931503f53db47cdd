/*
 * Draws a table inside a GridView: the first row holds the column titles, and each following row
 * shows one map of values looked up by each column's key. setValues sets the column and row counts
 * and hands the data to StringAdapter, which flattens the table row by row into grid positions.
 * onMeasure fixes the height at rows times one cell height, and onDraw paints divider lines on the
 * cell boundaries over the grid.
 */
package com.jalrovik.uisdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.utils.SizeConvert;

import java.util.List;
import java.util.Map;

public class StringMatrixView extends GridView {

    /**
     * Shared by onMeasure, onDraw and getView so that cells and divider lines stay aligned.
     */
    private static final int mCellHeight = SizeConvert.dp2px(30);

    private RectF mTmpRect;
    private Paint mDividerPaint;
    private int mViewWidth;
    private int mViewHeight;
    private StringAdapter adapter;
    public static final String EMPTY_TEXT = "----";
    /**
     * Number of table rows including the title row, set by setValues and read by onMeasure.
     */
    private int mRows;

    public StringMatrixView(Context context) {
        super(context);
        init(context);
    }

    public StringMatrixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StringMatrixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        adapter = new StringAdapter(context);
        setAdapter(adapter);
        setBackgroundResource(R.drawable.bg_statistics_cell);

        mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDividerPaint.setColor(getResources().getColor(R.color.black_20));
        mDividerPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so GridView lays out its columns; the height is then replaced
        // by rows * mCellHeight, so 3 data rows plus the title row give 4 * 30 dp.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int rows = mRows;
        int measuredHeight = rows * mCellHeight;
        widthMeasureSpec = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Here the local named heightMeasureSpec holds a plain pixel height, not a MeasureSpec.
        heightMeasureSpec = measuredHeight;
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewWidth == 0 || mViewHeight == 0) {
            return;
        }
        if (mTmpRect == null) {
            mTmpRect = new RectF();
        }
        int mTmpLine;
        // 根据行高画横线
        int rows = mViewHeight / mCellHeight;
        mTmpRect.left = 0;
        mTmpRect.right = mViewWidth;
        for (int i = 1; i < rows; i++) {
            mTmpLine = i * mCellHeight;
            // Each line is 2 px thick and centred on the cell boundary.
            mTmpRect.top = mTmpLine - 1;
            mTmpRect.bottom = mTmpLine + 1;
            canvas.drawRect(mTmpRect, mDividerPaint);
        }
        int cols = getNumColumns();
        // Vertical lines are placed at multiples of the column width that GridView computed during
        // layout.
        int colWidth = getColumnWidth();
        // 根据列宽画竖线
        mTmpRect.top = 0;
        mTmpRect.bottom = mViewHeight;
        for (int i = 1; i < cols; i++) {
            mTmpLine = i * colWidth;
            mTmpRect.left = mTmpLine - 1;
            mTmpRect.right = mTmpLine + 1;
            canvas.drawRect(mTmpRect, mDividerPaint);
        }
    }

    public void setValues(List<Pair<String, String>> cols, List<Map<String, Object>> values) {
        setNumColumns(cols != null ? cols.size() : 0);
        // Adds one row for the titles, so 3 columns and 5 maps give 3 columns and 6 rows; no
        // columns means 0 rows.
        mRows = cols != null ? (values == null ? 0 : values.size()) + 1 : 0;
        adapter.updateValues(cols, values);
        // The view is hidden when there are no data rows, even if titles are present.
        setVisibility(values == null || values.isEmpty() ? View.GONE : View.VISIBLE);
    }

    static class StringAdapter extends BaseAdapter {
        private final Context context;
        /**
         * In each pair, first is the map key and second is the title shown in the header row.
         */
        private List<Pair<String, String>> mCols;
        private List<Map<String, Object>> mValues;

        public StringAdapter(Context context) {
            this.context = context;
        }

        public void updateValues(List<Pair<String, String>> cols, List<Map<String, Object>> values) {
            mCols = cols;
            mValues = values;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Counts the title row plus one row per map; 3 columns and 2 maps give 3 * 3 = 9
            // cells.
            return mCols == null || mValues == null ? 0 : mCols.size() * (mValues.size() + 1);
        }

        @Override
        public String getItem(int position) {
            if (mCols == null || mValues == null) {
                return null;
            }
            if (position < mCols.size()) {
                return mCols.get(position).second;
            }
            // Positions past the title row map to a map index and a column: with 3 columns,
            // position 7 is map 7 / 3 - 1 = 1 and column 7 % 3 = 1.
            int index = position / mCols.size() - 1;
            String key = mCols.get(position % mCols.size()).first;
            Object obj = mValues.get(index).get(key);
            if (obj == null) {
                // A missing value leaves the first column blank and shows EMPTY_TEXT in every
                // other column.
                return position % mCols.size() == 0 ? null : EMPTY_TEXT;
            } else {
                return String.valueOf(obj);
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView is built for every cell, and convertView is not reused.
            TextView cellTxtView = new TextView(context);
            // The fixed cell height keeps each cell aligned with the horizontal lines drawn in
            // onDraw.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCellHeight);
            cellTxtView.setLayoutParams(layoutParams);
            cellTxtView.setGravity(Gravity.CENTER);
            cellTxtView.setEllipsize(TextUtils.TruncateAt.END);
            cellTxtView.setPadding(5, 0, 5, 0);
            String value = getItem(position);
            cellTxtView.setText(value);
            cellTxtView.setTextSize(13);
            cellTxtView.setTextColor(Color.WHITE);
            cellTxtView.setSingleLine(true);
            return cellTxtView;
        }

    }
}
