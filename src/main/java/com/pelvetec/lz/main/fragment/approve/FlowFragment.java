/*
 * Shows the last record of an approval flow list passed in the fragment arguments: the approving
 * user, the highlighted opinion level, the next user, the creation time, an optional opinion
 * remark and a horizontal photo strip. When the event's state is statusAll, it hides the title,
 * centre block and top spacer instead and fills nothing. init builds the click listener and the
 * photo adapter before data() reads the arguments, so the adapter exists when updateUi pushes
 * photos into it. Tapping iv_all opens ApproveFlowActivity with the whole list.
 */
package com.pelvetec.lz.main.fragment.approve;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.approve.FlowPhotoAdapter;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.main.activity.approve.ApproveFlowActivity;
import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.model.approve.EventApprove;
import com.pelvetec.lz.model.approve.FlowEventDetailVOS;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.utils.spannableString.SpannableStringUtils;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FlowFragment extends BaseFragment implements OnNoDoubleClickLisetener {

    private String TAG = "flowfragment";

    private ConstraintLayout contentLayout;
    private ConstraintLayout centerLayout;
    private TextView tvUserName;
    private TextView tvTime;
    private TextView tvAllFlow;
    private TextView tvRemark;
    private ImageView ivAllFlow;
    private RecyclerView rvPicture;
    private TextView tvTitle;
    private ImageView ivTitle;
    private View topMargin;

    private FlowPhotoAdapter siteFlowPhotoAdapter;


    /**
     * Refilled from the arguments in data(); only its last element is rendered here.
     */
    private List<FlowEventDetailVOS> flowList = new ArrayList<>();
    /**
     * LocalMedia form of the displayed photo paths, used only for full-screen preview.
     */
    private List<LocalMedia> pictureList = new ArrayList<>();
    private List<String> picturePathList = new ArrayList<>();
    private FlowEventDetailVOS lastVos;

    /**
     * Taken from the arguments; true when the event state equalled ApproveDefs.statusAll when the
     * fragment was created.
     */
    private boolean isGuiDang = false;

    /**
     * The list is cast to Serializable, so a list type that does not implement it fails here with
     * ClassCastException. eventApprove must be non-null, and its state is read once and frozen
     * into the isGuiDang flag.
     */
    public static FlowFragment initFragment(List<FlowEventDetailVOS> list, EventApprove eventApprove) {
        FlowFragment fragment = new FlowFragment();

        Bundle data = new Bundle();
        data.putSerializable("flowList", (Serializable) list);
        data.putBoolean("isGuiDang", eventApprove.getEventState() == ApproveDefs.statusAll);
        fragment.setArguments(data);

        return fragment;
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_approve_easeflow;
    }

    @Override
    public void initFindView() {
        tvUserName = findView(R.id.tv_username);
        tvTime = findView(R.id.tv_time);
        tvRemark = findView(R.id.tv_remark);
        ivAllFlow = findView(R.id.iv_all);
        rvPicture = findView(R.id.rv_sitephotos);
        contentLayout = findView(R.id.content);
        centerLayout = findView(R.id.constraintLayout2);
        tvAllFlow = findView(R.id.tv_all);
        tvTitle = findView(R.id.textView14);
        ivTitle = findView(R.id.imageView12);
        topMargin = findView(R.id.view_position_detail);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initUI();
        initRecycle();

        data();
    }

    private void initUI() {
        ivAllFlow.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycle() {
        siteFlowPhotoAdapter = new FlowPhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, picturePathList);
        siteFlowPhotoAdapter.setAdd(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(instance);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicture.setLayoutManager(linearLayoutManager);
        rvPicture.setItemAnimator(new DefaultItemAnimator());
        rvPicture.setAdapter(siteFlowPhotoAdapter);
        // The tapped position indexes pictureList, which updateUi builds from the same path list
        // that the adapter shows.
        siteFlowPhotoAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
            @Override
            public void onItemClickListner(View v, int position, Object t) {
                PictureSelectUtil.previewImages(instance, position, pictureList);
            }
        });
    }

    private void data() {
        Log.d(TAG, "data");
        // Without arguments nothing is loaded and the layout keeps its default contents.
        if (getArguments() != null) {
            // Clearing first keeps a second call from appending a duplicate copy of the list.
            flowList.clear();
            flowList.addAll((List<FlowEventDetailVOS>) getArguments().getSerializable("flowList"));
            isGuiDang = getArguments().getBoolean("isGuiDang");

            updateUi();
        }
    }

    private void updateUi() {
        // Archived branch: it returns without touching the name, time, remark or photo views.
        if (isGuiDang) {
            tvTitle.setVisibility(View.GONE);
            ivTitle.setVisibility(View.GONE);
            centerLayout.setVisibility(View.GONE);
            topMargin.setVisibility(View.GONE);
        } else {
            // An empty list leaves every view as inflated.
            if (flowList.isEmpty())
                return;
            // The "all flow" entry appears only when there is more than one record: size 1 hides
            // it, size 3 shows it.
            if (flowList.size() <= 1) {
                ivAllFlow.setVisibility(View.GONE);
                tvAllFlow.setVisibility(View.GONE);
            } else {
                ivAllFlow.setVisibility(View.VISIBLE);
                tvAllFlow.setVisibility(View.VISIBLE);
            }


            pictureList.clear();
            picturePathList.clear();
            // The last element supplies every value shown below.
            lastVos = flowList.get(flowList.size() - 1);
            // Completed-stage photos take priority, and the not-completed list is used only when
            // the completed one is empty. Both getters must return non-null lists.
            if (!lastVos.getFileComplatePicture().isEmpty()) {
                picturePathList = new ArrayList<>(lastVos.getFileComplatePicture());
            } else {
                picturePathList = new ArrayList<>(lastVos.getFileNoComplatePicture());
            }

            // Rebuilt from the new path list so the preview listener previews the same photos the
            // strip shows.
            pictureList = StringUtil.LocaMediaToPath(picturePathList);
            siteFlowPhotoAdapter.updateAll(picturePathList);


            String localUserName = lastVos.getApprovalUserName();
            String nextUserName = lastVos.getToUserName();
            String result = lastVos.getOpinionLevelStr();
            result = StringUtil.strEmptyBackLine(result);

            // With user "AB", result "OK" and next user "CD", s is "AB OK CD". The span runs from
            // 2 to 5, covering the space before the result and the result itself, in
            // textcolor_404040.
            String s = localUserName + " " + result + " " + nextUserName;
            SpannableStringUtils.setTextSpanColor(s,
                    localUserName.length(),
                    localUserName.length() + result.length() + 1,
                    R.color.textcolor_404040,
                    tvUserName);
            // The creation time is a long and is formatted as yyyy-MM-dd HH:mm:ss.
            tvTime.setText(DateTimeUtil.longToString(lastVos.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));

            // The remark line is shown only when the opinion is non-empty, and the opinion must
            // not be null.
            if (lastVos.getOpinion().isEmpty()) {
                tvRemark.setVisibility(View.GONE);
            } else {
                tvRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(lastVos.getOpinion());
            }
        }
    }


    @Override
    public void onCurrentTabClicked() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sends the full flowList, not just the displayed record. It is an ArrayList, so the
            // Serializable cast holds.
            case R.id.iv_all:
                Intent intent = new Intent(instance, ApproveFlowActivity.class);
                intent.putExtra("flowList", (Serializable) flowList);
                startActivity(intent);
                break;
        }
    }
}
