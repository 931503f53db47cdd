/*
 * Displays one ConstuctProgressInfo record as a card: a horizontal photo strip, the formatted
 * creation time, the content text and a progress bar. The header shows either a zero-padded number
 * or a title with a "more" link. It follows the same call order as HiddenManageView: the
 * constructor inflates and binds the views, then the owner calls setData, setIsNew and setNumber.
 * Photo taps open a preview of pictureList, and taps on the more link go to the
 * ManageMoreListenerImp set through setMoreListener.
 */
package com.pelvetec.lz.main.activity.construct.under.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.approve.FlowPhotoAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.model.constuct.under.ConstuctProgressInfo;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.progress.SubscriptTextHProgressBar;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ProgressManageView extends ConstraintLayout implements OnNoDoubleClickLisetener {

    private View view;
    private RecyclerView rvPicture;
    private FlowPhotoAdapter siteFlowPhotoAdapter;
    /**
     * Preview items for the photo strip. The adapter's click position is used as an index here, so
     * setData replaces this list together with picturePathList.
     */
    private List<LocalMedia> pictureList = new ArrayList<>();
    /**
     * Starts empty, so the adapter shows no photos until setData runs.
     */
    private List<String> picturePathList = new ArrayList<>();

    private TextView tvNumber;
    private TextView tvTime;
    private TextView tvTimeValue;
    private TextView tvDesc;
    private TextView tvTitle;
    private TextView tvMore;
    private SubscriptTextHProgressBar progressBar;

    private ConstuctProgressInfo progressInfo;
    /**
     * Null is allowed; onClick then does nothing for the more link.
     */
    private ManageMoreListenerImp moreListener;

    public void setMoreListener(ManageMoreListenerImp moreListener) {
        this.moreListener = moreListener;
    }


    /**
     * The shorter constructors chain here, so init runs once per instance.
     */
    public ProgressManageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public ProgressManageView(Context context) {
        this(context, null);
    }

    public ProgressManageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init() {

        // With this view passed as the root, inflate adds the layout as children and returns this
        // view, so view and this refer to the same object.
        view = LayoutInflater.from(getContext()).inflate(R.layout.road_view_constuct_progress_manager_info, this);

        initFindView();

        // Depends on initFindView having filled tvMore and rvPicture first.
        initView();

    }

    private void initFindView() {
        rvPicture = view.findViewById(R.id.rv_sitephotos);
        tvNumber = view.findViewById(R.id.tv_number);
        tvTime = view.findViewById(R.id.tv_time);
        tvTimeValue = view.findViewById(R.id.tv_time_value);
        tvDesc = view.findViewById(R.id.tv_desc);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMore = view.findViewById(R.id.tv_more);
        progressBar = view.findViewById(R.id.progressBar);
    }

    private void initView() {
        // The wrapper forwards clicks to onClick in this class.
        tvMore.setOnClickListener(new NoDoubleClickLisetener(this));

        siteFlowPhotoAdapter = new FlowPhotoAdapter(getContext(), R.layout.road_recycle_item_sitephoto, picturePathList);
        siteFlowPhotoAdapter.setAdd(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal orientation keeps all photos in one scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicture.setLayoutManager(linearLayoutManager);
        rvPicture.setItemAnimator(new DefaultItemAnimator());
        rvPicture.setAdapter(siteFlowPhotoAdapter);
        siteFlowPhotoAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position, Object item) {
                // The Activity cast holds only when the view lives in an Activity context;
                // otherwise the tap throws ClassCastException.
                PictureSelectUtil.previewImages((Activity) getContext(), position, pictureList);
            }
        });

    }

    /**
     * True shows the time, title and more link and hides the number; false shows only the number.
     * The number and time use INVISIBLE and keep their space, while the title and more link use
     * GONE and free theirs.
     */
    public void setIsNew(boolean b) {
        if (b) {
            tvNumber.setVisibility(INVISIBLE);
            tvTime.setVisibility(VISIBLE);
            tvMore.setVisibility(VISIBLE);
            tvTitle.setVisibility(VISIBLE);
        } else {
            tvNumber.setVisibility(VISIBLE);
            tvTime.setVisibility(INVISIBLE);
            tvMore.setVisibility(GONE);
            tvTitle.setVisibility(GONE);
        }

    }

    /**
     * progressInfo must not be null, because every getter is called without a check.
     */
    public void setData(ConstuctProgressInfo progressInfo) {
        this.progressInfo = progressInfo;
        // The previous lists are cleared before the fields take the new record's lists.
        pictureList.clear();
        picturePathList.clear();
        picturePathList = progressInfo.getPicUrlList();
        // Derived from the fetched paths, so the preview list and the shown photos come from the
        // same source.
        pictureList = StringUtil.LocaMediaToPath(picturePathList);
        siteFlowPhotoAdapter.updateAll(picturePathList);

        tvTimeValue.setText(DateTimeUtil.getTime(progressInfo.getCreateTime()));
        tvDesc.setText(progressInfo.getContent());
        // Each call passes a fixed 100.0F together with the record's progress value to the bar.
        progressBar.update(100.0F, progressInfo.getProgress());


    }

    @Override
    public void onClick(View view) {
        // tv_more is the only view given this listener; any other id reaches the empty default.
        switch (view.getId()) {

            case R.id.tv_more:
                if (moreListener != null)
                moreListener.onMoreClick(view);
                break;
            default:

                break;
        }
    }

    /**
     * Adds a leading zero below 10: 3 is shown as "03", while 15 is shown as "15".
     */
    public void setNumber(int number) {
        String pre = "";
        if (number < 10) {
            pre = "0";
        }
        tvNumber.setText(pre + number + "");

    }
}
