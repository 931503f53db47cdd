/*
 * Draws a two-line nameplate, a name over an optional position, as a FaceView. It is placed at
 * fixed offsets from the cell or screen edges, not from the face rectangle passed in. initView
 * converts the dp size constants to pixels and records the display size. setCellSize and
 * setViewSize come before setLayoutPosition, which derives start and end coordinates from those
 * sizes and the orientation and then applies them as the view's bounds. setContentSize sizes and
 * stacks the two text views for the same orientation, and a face id of -1 hides the whole view.
 */
package com.jalrovik.uisdk.face;

import android.content.Context;
import android.content.res.Configuration;
import android.log.L;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrovik.uisdk.R;
import com.jalrovik.uisdk.utils.SizeConvert;

public class NameplateFaceView extends FaceView {

    private static final String TAG = "NameplateFaceView";
    /**
     * Always true, so every L.i call below runs.
     */
    private final boolean DEBUG = true;

    /**
     * Pixel sizes from setCellSize and setViewSize. setLayoutPosition uses them to decide whether
     * the plate is placed relative to a smaller cell or to the full screen.
     */
    private int mCellW;
    private int mCellH;
    private int mViewW;
    private int mViewH;
    private float mViewX;
    private float mViewY;


    private Context mContext;
    private View view;
    private TextView nameTv;
    private TextView positionTv;
    /**
     * Read once in initView from the display metrics; setLayoutPosition uses these stored values
     * and does not read them again after a rotation.
     */
    private int screenWidth;
    private int screenHeight;
    public static final int FACE_SIZE_BIG = 360;

    private long faceId;
    private long participantId;
    /**
     * Plate bounds in pixels, computed by setLayoutPosition and returned by the getters.
     */
    private int startX;
    private int startY;
    private int endX;
    private int endY;

    private int mLandscapeNameHeightInPx;
    private int mLandscapePositionHeightInPx;
    private int mLandscapeWidthInPx;
    private int mPortraitNameHeightInPx;
    private int mPortraitPositionHeightInPx;
    private int mPortraitWidthInPx;

    //宽度跟随扩展时，nameTv和positionTv相对容器的宽度
    private int nameWidht = 496;

    /**
     * Each constructor ends in initView, so the text views and pixel sizes exist before any setter
     * is used.
     */
    public NameplateFaceView(Context context) {
        super(context);
        initView(context);
    }

    public NameplateFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NameplateFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    @Override
    public void initView(Context context) {
        this.mContext = context;
        // Passing this as the root attaches the layout to this view and returns this view. So view
        // and this are the same object, and hiding view hides the whole plate.
        view = View.inflate(context, R.layout.layout_nameplate_face_view, this);
        nameTv = (TextView) view.findViewById(R.id.face_view_name_tv);
        positionTv = (TextView) view.findViewById(R.id.face_view_position_tv);

        //横屏
        mLandscapeNameHeightInPx = SizeConvert.dp2px(getContext(), LANDSCAPE_NAME_HEIGHT_IN_DP);
        mLandscapePositionHeightInPx = SizeConvert.dp2px(getContext(), LANDSCAPE_POSITION_HEIGHT_IN_DP);
        mLandscapeWidthInPx = SizeConvert.dp2px(getContext(), LANDSCAPE_WIDTH_IN_DP);

        //竖屏
        mPortraitNameHeightInPx = SizeConvert.dp2px(getContext(), PORTRAIT_NAME_HEIGHT_IN_DP);
        mPortraitPositionHeightInPx = SizeConvert.dp2px(getContext(), PORTRAIT_POSITION_HEIGHT_IN_DP);
        mPortraitWidthInPx = SizeConvert.dp2px(getContext(), PORTRAIT_WIDTH_IN_DP);

        screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

        nameHeightInPxBig = SizeConvert.dp2px(getContext(), NAME_HEIGHT_IN_DP_BIG);
        nameHeightInPxSmall = SizeConvert.dp2px(getContext(), NAME_HEIGHT_IN_DP_SAMLL);
    }

    @Override
    public void setFaceId(long faceId) {
        this.faceId = faceId;
        // -1 means no face, and the plate is hidden; any other id shows it.
        if (faceId == -1) {
            view.setVisibility(GONE);
        } else {
            view.setVisibility(VISIBLE);
        }
    }

    @Override
    public long getFaceId() {
        return faceId;
    }

    @Override
    public void setParticipantId(long participantId) {
        this.participantId = participantId;
    }

    @Override
    public long getParticipantId() {
        return participantId;
    }

    @Override
    public int getDefaultHeight() {
        return 0;
    }

    @Override
    public int getDefaultWidth() {
        return 0;
    }

    @Override
    public int getStartX() {
        return startX;
    }

    @Override
    public int getStartY() {
        return startY;
    }

    @Override
    public int getEndX() {
        return endX;
    }

    @Override
    public int getEndY() {
        return endY;
    }

    @Override
    public int getViewWidth() {
        // Starts at 496 px and becomes the landscape or portrait plate width after the first
        // setLayoutPosition.
        return nameWidht;
    }

    @Override
    public void setName(String name) {
        nameTv.setText(name);
    }

    @Override
    public void setPosition(String position) {
        // A null or empty position hides the second line; the text is still set, so the old text
        // is cleared as well.
        if (TextUtils.isEmpty(position)) {
            positionTv.setVisibility(GONE);
        } else {
            positionTv.setVisibility(VISIBLE);
        }
        positionTv.setText(position);
    }

    private int PORTRAIT_END_X_IN_DP;

    private int LANDSCAPE_END_X_IN_DP;

    @Override
    public void setContentSize() {
        Configuration mConfiguration = getResources().getConfiguration();
        int ori = mConfiguration.orientation; // 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            if (DEBUG) {
                L.i(TAG, "setContentSize   横屏");
            }

            RelativeLayout.LayoutParams paramNameTv = new RelativeLayout.LayoutParams(mLandscapeWidthInPx, mLandscapeNameHeightInPx);
            paramNameTv.setMargins(0, 0, 0, 0);
            nameTv.setLayoutParams(paramNameTv);

            RelativeLayout.LayoutParams paramPositionTv = new RelativeLayout.LayoutParams(mLandscapeWidthInPx, mLandscapePositionHeightInPx);
            paramPositionTv.setMargins(0, mLandscapeNameHeightInPx, 0, 0);
            positionTv.setLayoutParams(paramPositionTv);

        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            if (DEBUG) {
                L.i(TAG, "setContentSize   竖屏");
            }
            // This 1 + n check only logs; portrait sizing is the same either way.
            if (isMoreCells() && isInSpeaker()) {
                if (DEBUG) {
                    L.i(TAG, "setContentSize   竖屏 1 + n");
                }
            }


            RelativeLayout.LayoutParams paramNameTv = new RelativeLayout.LayoutParams(mPortraitWidthInPx, mPortraitNameHeightInPx);
            paramNameTv.setMargins(0, 0, 0, 0);
            nameTv.setLayoutParams(paramNameTv);

            RelativeLayout.LayoutParams paramPositionTv = new RelativeLayout.LayoutParams(mPortraitWidthInPx, mPortraitPositionHeightInPx);
            paramPositionTv.setMargins(0, mPortraitNameHeightInPx + 0, 0, 0);
            positionTv.setLayoutParams(paramPositionTv);
        }
    }

    private static final int PORTRAIT_START_X_IN_DP = 30;
    private static final int LANDSCAPE_START_X_IN_DP = 115;

    private static final int PORTRAIT_END_Y_IN_DP = 30;
    private static final int LANDSCAPE_END_Y_IN_DP = 48;

    private static final int LANDSCAPE_START_Y_IN_DP = 247;
    private static final int LANDSCAPE_START_Y_WINDOW_IN_DP = 225;

    private static final int LANDSCAPE_NAME_HEIGHT_IN_DP = 48;
    private static final int LANDSCAPE_POSITION_HEIGHT_IN_DP = 32;
    private static final int LANDSCAPE_WIDTH_IN_DP = 292;

    private static final int PORTRAIT_NAME_HEIGHT_IN_DP = 34;
    private static final int PORTRAIT_POSITION_HEIGHT_IN_DP = 22;
    private static final int PORTRAIT_WIDTH_IN_DP = 244;

    private static final int DEFAULT_SMALL_WIDTH_IN_DP = 244;
    private static final int DEFAULT_HEIGHT_IN_DP = 80;
    private static final int DEFAULT_WIDTH_IN_DP = 292;


    private int nameHeightInPxBig;
    private int nameHeightInPxSmall;

    private static final int POSITION_HEIGHT_IN_DP_BIG = 32;
    private static final int NAME_HEIGHT_IN_DP_BIG = 48;

    private static final int NAME_HEIGHT_IN_DP_SAMLL = 34;
    private static final int POSITION_HEIGHT_IN_DP_SAMLL = 22;

    private static final int NAME_FACE_DIVIDE_IN_DP = 10;

    private int nameFaceDivide;

    @Override
    public void setLayoutPosition(boolean isLocalFace, int left, int top, int right, int bottom) {
        Configuration mConfiguration = getResources().getConfiguration();
        int ori = mConfiguration.orientation; // 获取屏幕方向
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏，计算开始的X坐标和Y坐标
            if (mCellW < this.screenWidth && mViewW < this.screenWidth) {
                if (DEBUG) {
                    L.i(TAG, "setLayoutPosition   横屏 mCellW < screenWidth");
                }
                //1+N情况下，全半屏
                this.startX = SizeConvert.dp2px(getContext(), LANDSCAPE_START_X_IN_DP) - (this.screenWidth - mCellW) / 2;
            } else {
                //横屏，计算开始的X坐标和Y坐标
                if (DEBUG) {
                    L.i(TAG, "setLayoutPosition   横屏");
                }
                this.startX = SizeConvert.dp2px(getContext(), LANDSCAPE_START_X_IN_DP);
            }
            this.endX = this.startX + mLandscapeWidthInPx;

            //底部对齐
            this.endY = screenHeight - SizeConvert.dp2px(getContext(), LANDSCAPE_END_Y_IN_DP);
            this.startY = endY - mLandscapeNameHeightInPx - mLandscapePositionHeightInPx;

            // Landscape uses the big name text size; the position text is small in both
            // orientations.
            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.face_view_name_big));
            positionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.face_view_position_small));
            nameWidht = mLandscapeWidthInPx;
        } else if (ori == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏，计算开始的X坐标和Y坐标
            //1+N空白处避让 全屏+半屏

            if (mCellH < this.screenHeight && mViewH < this.screenHeight) {
                if (DEBUG) {
                    L.i(TAG, "setLayoutPosition   竖屏 - mCellH < screenHeight");
                }
                this.startX = 30;
                this.endY = mCellH - 30;
                this.startY = this.endY - mPortraitNameHeightInPx - mPortraitPositionHeightInPx;
                this.endX = this.startX + mPortraitWidthInPx;
            } else {
                if (DEBUG) {
                    L.i(TAG, "setLayoutPosition   竖屏- mCellH = screenHeight");
                }
                // Full-height case: the plate sits 30 dp from the left and 30 dp above the screen
                // bottom.
                this.startX = SizeConvert.dp2px(getContext(), PORTRAIT_START_X_IN_DP);
                this.endX = startX + mPortraitWidthInPx;

                this.endY = screenHeight - SizeConvert.dp2px(getContext(), PORTRAIT_END_Y_IN_DP);
                this.startY = endY - mPortraitNameHeightInPx - mPortraitPositionHeightInPx;
            }

            nameTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.face_view_name_small));
            positionTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.face_view_position_small));
            nameWidht = mPortraitWidthInPx;
        }


        //start，end坐标确定后，根据这两个坐标设置位置
        view.setLeft(getStartX());
        view.setRight(getEndX());
        view.setTop(getStartY());
        view.setBottom(getEndY());
    }

    /**
     * Cell Size
     *
     * @param width  cell width
     * @param height cell height
     */
    @Override
    public void setCellSize(int width, int height) {
        // Only stored here; the values take effect on the next setLayoutPosition.
        mCellW = width;
        mCellH = height;
    }


    /**
     * View Size
     *
     * @param width  view width
     * @param height view height
     */
    @Override
    public void setViewSize(int width, int height) {
        // Only stored here; setLayoutPosition compares these with the screen size together with
        // the cell size.
        mViewW = width;
        mViewH = height;
    }

    /**
     * View point
     *
     * @param x position x
     * @param y positon y
     */
    @Override
    public void setViewPosition(float x, float y) {
        // Only stored here; setLayoutPosition does not read these values.
        mViewX = x;
        mViewY = y;
    }

}
