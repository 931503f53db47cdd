/*
 * Lists announcements for the selected area page by page, with pull-to-refresh and load-more, and
 * opens each one either in a web page or in a detail screen. Nothing is fetched until
 * AreaSelectPopUtil has set up the area from DemoCache; its completion callback and the area
 * picker both call data, which resets to page 1 and requests. requestNotice sends pageNo and the
 * area selected in townPopUtil. Its success handler uses the refresh layout's state to choose
 * between replacing and appending the list, and compares the list size with the server total to
 * decide whether load-more stays on.
 */
package com.pelvetec.lz.main.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.notice.NoticeAdapter;
import com.pelvetec.lz.main.activity.WebInfoActivity;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.homefragment.NoticeInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.badge.BadgeManage;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * 通知公告
 */
public class NoticeActivity extends BaseActivity implements OnNoDoubleClickLisetener {

	private SmartRefreshLayout refreshLayout;
	private RecyclerView rvNotice;
	private NoticeAdapter noticeAdapter;
	private List<NoticeInfo> noticeInfoList = new ArrayList<>();
	private Toolbar toolbar;
	private StatusLayoutManager statusLayoutManager;

	/**
	 * The next page to request: data and pull-to-refresh set it to 1, and each successful response
	 * adds one.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	private TextView toolbarTitle, tvArea;
	private AreaSelectPopUtil townPopUtil;

	@Override
	public int setContentViewId() {
		return R.layout.road_activity_notice;
	}

	@Override
	public void initFindView() {
		toolbar = (Toolbar) findView(R.id.toolbar_activity);
		rvNotice = (RecyclerView) findView(R.id.rv_notive);
		refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
		toolbarTitle = (TextView) findView(R.id.toolbar_title);
		tvArea = (TextView) findView(R.id.tv_area);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		initUi();
		initRecycle();
		// This runs after initRecycle because its completion callback calls data, which needs
		// statusLayoutManager.
		initProvinceArea();
	}

	private void initUi() {
		initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string
				.function_gonggaotongzhi));
		// Opening this screen clears the "AnnouncementNotice" badge.
		BadgeManage.getInstance().cleanPush("AnnouncementNotice");
		tvArea.setOnClickListener(new NoDoubleClickLisetener(this));
	}

	private void initProvinceArea() {
		townPopUtil = new AreaSelectPopUtil(instance);
		townPopUtil.setMaxOrMinLevel(AreaSelectPopUtil.getDefault2TabMax(),
				townPopUtil.getDefaultTabClickEnablePositon());
		townPopUtil.initProvinceArea(DemoCache.getAreaid(), DemoCache.getLevel(), new
				AreaSelectPopUtil.InitListener() {
					@Override
					public void onAreaInitComplete(TownInfo areaInfo) {
						// A null area makes no request, and the status page is left as it is.
						if (areaInfo == null) return;
						tvArea.setText(townPopUtil.getSpliceAreaName());
						data();
					}

					@Override
					public void onLoading() {
						showLoadingDialog();
					}

					@Override
					public void onShowBefore() {
						dismissDialog();
					}
				});
	}

	private void data() {
		statusLayoutManager.showLoadingLayout();
		pageNo = 1;
		requestNotice();
	}

	private void initRecycle() {
		noticeAdapter = new NoticeAdapter(this, R.layout.road_recyclr_item_notice,
				noticeInfoList);
		rvNotice.setLayoutManager(new LinearLayoutManager(this));
		rvNotice.setItemAnimator(new DefaultItemAnimator());
		rvNotice.setAdapter(noticeAdapter);
		noticeAdapter.setOnItemClickListner(new BaseRecycleViewAdapter_T.OnItemClickListner() {
			@Override
			public void onItemClickListner(View v, int position, Object t) {
				NoticeInfo noticeInfo = (NoticeInfo) t;
				// A null or empty url opens NoticeInfoActivity and any other url opens
				// WebInfoActivity; both get the item under "noticeInfo".
				if (noticeInfo.getUrl() == null || noticeInfo.getUrl().isEmpty()) {
					Intent intent = new Intent(instance, NoticeInfoActivity.class);
					intent.putExtra("noticeInfo", noticeInfo);
					startActivity(intent);
				} else {
					Intent intent = new Intent(instance, WebInfoActivity.class);
					intent.putExtra("noticeInfo", noticeInfo);
					startActivity(intent);
				}
			}
		});
		refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// Refresh starts again at page 1 without the loading page, so the old rows stay
				// visible until the reply.
				pageNo = 1;
				requestNotice();
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// Load-more asks for the current pageNo, which the last success has already
				// advanced.
				requestNotice();
			}
		});
		statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id
				.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
			@Override
			public void onEmptyChildClick(View view) {
				// Each retry button reloads from page 1 with the loading page shown.
				data();
			}

			@Override
			public void onErrorChildClick(View view) {
				data();
			}

			@Override
			public void onCustomerChildClick(View view) {
				data();
			}
		}).build();
	}

	//请求网络
	private void requestNotice() {
		// The area comes from townPopUtil's current selection, so this must only run once area
		// setup has completed.
		OtherServiceManage.getAppNotice(getClass().getSimpleName(), pageNo, pageSize,
				townPopUtil.getSelectArea().getAreaid(),
				townPopUtil.getSelectArea().getLevel(), new HttpResultSubscriber<HttpPageResult<NoticeInfo>>() {
					@Override
					public void onSucceed(HttpPageResult<NoticeInfo> noticeInfoHttpPageResult) {
						// pageNo moves forward even when the page comes back empty.
						pageNo++;
						// This branch is taken for any null or empty page.
						if (noticeInfoHttpPageResult.getList() == null || noticeInfoHttpPageResult.getList().isEmpty()) {
							if (RefreshState.Refreshing.equals(refreshLayout.getState()))
								refreshLayout.finishRefresh(true);
							// During load-more an empty page keeps the existing rows; otherwise
							// the list is cleared and the empty page is shown.
							if (!RefreshState.Loading.equals(refreshLayout.getState())) {
								noticeInfoList.clear();
								noticeAdapter.updateAll(noticeInfoList);
								statusLayoutManager.showEmptyLayout();
							}
						} else {
							if (RefreshState.Refreshing.equals(refreshLayout.getState()))
								refreshLayout.finishRefresh(true);
							// A first load or refresh replaces the rows and load-more appends
							// them. For example, two pages of 10 leave 20 rows.
							if (!RefreshState.Loading.equals(refreshLayout.getState()))
								noticeInfoList.clear();
							noticeInfoList.addAll(noticeInfoHttpPageResult.getList());
							noticeAdapter.updateAll(noticeInfoList);
							statusLayoutManager.showSuccessLayout();
						}
						// With a total of 23 and pageSize 10, the list has 20 rows after page 2,
						// so load-more stays on; after page 3 it has 23, so no-more-data is set.
						if (noticeInfoList.size() >= noticeInfoHttpPageResult.getTotal()) {
							Log.d("lbw", "没有数据" + " finishLoadMoreWithNoMoreData");
							refreshLayout.finishLoadMore(0, true, true);
							refreshLayout.setNoMoreData(true);
						} else {
							Log.d("lbw", "有数据" + " finishLoadMoreWithNoMoreData");
							refreshLayout.finishLoadMore(0, true, false);
							refreshLayout.setNoMoreData(false);
						}
					}

					@Override
					public void error(ExceptionHandle.ResponeThrowable handle) {
						super.error(handle);
						// A failed refresh or load-more only ends that gesture and leaves the rows
						// shown; other failures show the error page.
						if (RefreshState.Refreshing.equals(refreshLayout.getState()))
							refreshLayout.finishRefresh(false);
						else if (RefreshState.Loading.equals(refreshLayout.getState()))
							refreshLayout.finishLoadMore(false);
						else statusLayoutManager.showErrorLayout();
					}
				});
	}

	//区域筛选的回调
	AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner =
			new AreaSelectPopupwindow.AreaSelectListner() {
				@Override
				public void onAreaSelect(List<List<TownInfo>> stringListList,
				                         List<TownInfo> areaInfoList) {
					// A new area selection updates the label and reloads from page 1.
					tvArea.setText(townPopUtil.getSpliceAreaName());
					data();
				}
			};

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_area) {
			// The picker opens only when the cached level is 1 or lower.
			if (DemoCache.getLevel() > 1) return;
			townPopUtil.show(recordAreaSelectListner);
		}
	}
}
