/*
 * Shows a paged, pull-to-refresh list of daily patrol status records, filtered by a route keyword,
 * a date range and a handled state, with removable tags that show the active filters. Each filter
 * change, tag removal, retry tap, successful delete or matching add-screen result goes through
 * data(), which resets to page 1, shows the loading layout and calls request(). request() builds
 * its query from the shared filter fields and the adapter's keyword, then either replaces or
 * appends to dataList depending on whether the refresh layout is loading more. The WEEK page
 * ignores the date filter and always asks for the last seven days. Tapping, editing or deleting a
 * day acts on that day's first record, except that non-ZGY users get the whole day's list on a
 * tap.
 */
package com.pelvetec.lz.main.activity.patrolStatusForm;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.patrolStatusForm.PatrolStatusFormDayRecordAdapter;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.patrolStatusForm.PatrolStatusDayInfo;
import com.pelvetec.lz.model.patrolStatusForm.PatrolStatusInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpPageResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.patrolStatusForm.PatrolStatusFormServiceManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.filtrate.FiltratePatrolStatusFormView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.swipehelper.WeSwipe;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class PatrolStatusFormFragment extends BaseSingleLodingFragment implements RoadSearchView.EditTextChangeListener,
		FiltratePatrolStatusFormView.OnDateLintener, OnNoDoubleClickLisetener, PatrolStatusFormDayRecordAdapter.OnClickListener {
	private StatusLayoutManager statusLayoutManager;
	private SmartRefreshLayout refreshLayout;
	private RecyclerView rvList;
	private TextView btnAdd;
	private RoadSearchView roadSearchView;
	private FiltratePatrolStatusFormView filtrateView;
	private TagFlowLayout flowlayout;

	private TagAdapter<String> tagAdapter;
	/**
	 * Shared with the adapter: replaced on a page-1 load and appended to on load-more, so its size
	 * is what the total check in onSucceed compares.
	 */
	private List<PatrolStatusDayInfo> dataList = new ArrayList<>();
	private PatrolStatusFormDayRecordAdapter adapter;
	private List<String> tagList = new ArrayList<>();
	/**
	 * Next page to fetch: data() and pull-to-refresh set it to 1, and each successful reply sets
	 * it to one past the page that was asked for.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Millisecond bounds of the date filter; null means no bound on that side.
	 */
	private Long startTime, endTime;
	/**
	 * Sent as "state": 1 gives the "已处理" tag, 2 gives "未处理", and null means no state filter.
	 */
	private Integer status;
	/**
	 * ALL or WEEK; a WEEK page hides the time filter and sends a fixed seven-day range.
	 */
	private int type = ALL;

	public final static int ALL = 1;//全部
	public final static int WEEK = 2;

	public PatrolStatusFormFragment() {
	}

	public PatrolStatusFormFragment(int type) {
		this.type = type;
		// Kept in the arguments too: a fragment the system makes again (rotation) reads it back in init.
		Bundle arguments = new Bundle();
		arguments.putInt("type", type);
		setArguments(arguments);
	}

	@Override
	public int setContentViewId() {
		return R.layout.road_fragment_patrol_status_form;
	}

	@Override
	public void initFindView() {
		refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
		rvList = (RecyclerView) findView(R.id.rv_list);
		btnAdd = (TextView) findView(R.id.btn_add);
		roadSearchView = (RoadSearchView) findView(R.id.searchView);

		filtrateView = (FiltratePatrolStatusFormView) findView(R.id.filtrateView);
		flowlayout = (TagFlowLayout) findView(R.id.flowlayout);
	}

	@Override
	public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getArguments() != null) {
			type = getArguments().getInt("type", type);
		}
		// The ALL and WEEK pages share one screen; a tag per type keeps the page built second from
		// cancelling the first page's list request when its view is created.
		fragmentTag = type + "";
		initView();
		initRecycle();
		initTag();
	}

	private void initView() {
		filtrateView.setSearchShow(true);
		// The time filter is hidden on WEEK because request() ignores startTime and endTime for
		// that type.
		if (type == WEEK) {
			filtrateView.isShowTimeFilter(false);
		}
		// The add button shows only when DemoCache.isZGY() is true.
		btnAdd.setVisibility(DemoCache.isZGY() ? View.VISIBLE : View.GONE);

		roadSearchView.setEditTextChangeListener(this);
		roadSearchView.setHintText("请搜索线路");
		filtrateView.setOnDateLintener(this);
		btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
	}

	/**
	 * Fills tagList from the current filter, pushes the same values into the filter panel, then
	 * binds the tag adapter; tapping a tag clears the filter it stands for and reloads.
	 */
	private void initTag() {
		String startString = "", endString = "";
		if (startTime != null) {
			startString = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
		}
		if (endTime != null) {
			endString = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
		}
		addTags(startString, endString, status);
		filtrateView.setFiltrate(startString, endString, status);

		final LayoutInflater mInflater = LayoutInflater.from(instance);
		tagAdapter = new TagAdapter<String>(tagList) {
			@Override
			public View getView(FlowLayout parent, int position, String CheckBean) {
				TextView tv = (TextView) mInflater.inflate(R.layout.filtrate_text,
						flowlayout, false);
				// The bounds (10dp, 0, 10dp + text_size_12, text_size_12) make a square clear icon
				// one text size wide, drawn 10dp to the right of the tag text.
				Drawable right = instance.getResources().
						getDrawable(R.mipmap.clean_white);
				right.setBounds(CommonUtils.dip2px(instance, 10), 0, (int) getResources().getDimension(R.dimen.text_size_12)
						+ CommonUtils.dip2px(instance, 10), (int) getResources().getDimension(R.dimen.text_size_12));
				tv.setCompoundDrawables(null, null, right, null);
				tv.setText(CheckBean);
				return tv;
			}
		};
		flowlayout.setAdapter(tagAdapter);
		flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				// A state tag clears only status; any other tag can only be the date tag, so it
				// clears both bounds.
				if ("已处理".equals(tagList.get(position)) || "未处理".equals(tagList.get(position))) {
					status = null;
				} else {
					startTime = null;
					endTime = null;
				}

				String start = null, end = null;
				if (startTime != null) {
					start = DateTimeUtil.longToString(startTime, "yyyy-MM-dd");
				}
				if (endTime != null) {
					end = DateTimeUtil.longToString(endTime, "yyyy-MM-dd");
				}
				// The panel is re-synced with whatever filter is left, so reopening it shows the
				// filter that is actually in force.
				filtrateView.setFiltrate(start, end, status);
				tagList.remove(position);
				isFiltrate();
				tagAdapter.notifyDataChanged();
				data();
				return true;
			}
		});
	}

	/**
	 * Rebuilds tagList with at most two tags, the state tag first. For example, start S and end E
	 * give "S—E", start S alone gives S followed by the after_that string, and end E alone gives E
	 * followed by prior_to.
	 */
	private void addTags(String start, String end, Integer status) {
		tagList.clear();
		if (status != null && status == 1) {
			tagList.add("已处理");
		} else if (status != null && status == 2) {
			tagList.add("未处理");
		}
		// With no dates, only the state tag (if any) is kept.
		if (TextUtils.isEmpty(start) && TextUtils.isEmpty(end)) {
			return;
		}
		StringBuffer stringBuffer = new StringBuffer();
		if (!TextUtils.isEmpty(start)) {
			stringBuffer.append(start);
			if (!TextUtils.isEmpty(end)) {
				stringBuffer.append("—" + end);
			} else {
				stringBuffer.append(CommonUtils.getResString(R.string.after_that));
			}
		} else if (!TextUtils.isEmpty(end)) {
			stringBuffer.append(end + CommonUtils.getResString(R.string.prior_to));
		}
		if (!stringBuffer.toString().isEmpty()) {
			tagList.add(stringBuffer.toString());
		}
	}

	/**
	 * Lights the filter button when a date bound or a state is set; the search keyword doesn't
	 * count.
	 */
	private void isFiltrate() {
		if (startTime == null && endTime == null && status == null) {
			roadSearchView.setFilterSelect(false);
		} else {
			roadSearchView.setFilterSelect(true);
		}
	}

	/**
	 * Pull-to-refresh resets to page 1 but keeps the current rows on screen. Load-more fetches the
	 * page that pageNo already points to. The retry areas of the status layout do a full reload
	 * through data().
	 */
	private void initRecycle() {
		adapter = new PatrolStatusFormDayRecordAdapter(instance, R.layout.road_recycle_item_patrol_status_form, dataList);
		rvList.setAdapter(adapter);
		WeSwipe.attach(rvList);

		adapter.setOnClickListener(this);
		refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
		refreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				Log.d("lbw", "刷新");
				pageNo = 1;
				request();
			}
		});
		refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				request();
			}
		});

		statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
			@Override
			public void onEmptyChildClick(View view) {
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

	/**
	 * Full reload: page 1 with the loading layout. During the reply the refresh layout is neither
	 * refreshing nor loading, so the rows are replaced.
	 */
	private void data() {
		pageNo = 1;
		statusLayoutManager.showLoadingLayout();
		request();
	}

	private void request() {
		Map<String, Object> map = new HashMap<>();
		// Captured when the request is built, so onSucceed works out the next page from the page
		// actually sent, not from pageNo's value when the reply arrives.
		final int requestPageNo = pageNo;
		map.put("pageNo", pageNo);
		map.put("pageSize", pageSize);
		if (type == WEEK) {
			// from the start of the day six days ago to the end of today
			map.put("startTime", DateTimeUtil.stringParserLong(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd") + " 00:00:00", "yyyy-MM-dd HH:mm:ss") - 518400000L);
			map.put("endTime", DateTimeUtil.stringParserLong(DateTimeUtil.getCurrentDateToString("yyyy-MM-dd") + " 23:59:59", "yyyy-MM-dd HH:mm:ss"));
		} else {
			map.put("startTime", startTime == null ? null : startTime);
			map.put("endTime", endTime == null ? null : endTime);
		}
		// The keyword stored in the adapter by the search callbacks goes out as rdPathName; null
		// filter values are put into the map as they are.
		map.put("areaid", DemoCache.getAreaid());
		map.put("rdPathName", adapter.getKeyWord());
		map.put("state", status);

		PatrolStatusFormServiceManager.getPatrolStatusRecordPage(getClass().getSimpleName() + fragmentTag,
				map, new HttpResultSubscriber<HttpPageResult<PatrolStatusDayInfo>>() {
					@Override
					public void onSucceed(HttpPageResult<PatrolStatusDayInfo> result) {
						// pageNo moves past the requested page on every success, even an empty
						// page, so it always names the next page to fetch.
						pageNo = requestPageNo + 1;
						// On an empty page during load-more the rows already shown stay; on any
						// other load the list is cleared and the empty layout is shown.
						if (result.getList() == null || result.getList().isEmpty()) {
							if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
								refreshLayout.finishRefresh(true);//传入false表示刷新失败
							}
							if (!RefreshState.Loading.equals(refreshLayout.getState())) {
								dataList.clear();
								adapter.updateAll(dataList);
								statusLayoutManager.showEmptyLayout();
							}
						} else {
							if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
								refreshLayout.finishRefresh(true);//传入false表示刷新失败
							}
							// Loading means load-more, so the page is appended; a refresh or a
							// data() load replaces the list.
							if (!RefreshState.Loading.equals(refreshLayout.getState())) {
								dataList.clear();
							}
							dataList.addAll(result.getList());
							adapter.updateAll(dataList);
							statusLayoutManager.showSuccessLayout();
						}
						// Ends paging once the loaded rows reach the server total. For example,
						// with total 23 and pageSize 10, pages 1 and 2 leave 20 rows (more to
						// load), and page 3 brings 23, which sets no-more-data.
						if (dataList.size() >= result.getTotal()) {
							Log.d("lbw", "没有数据 finishLoadMoreWithNoMoreData");
							refreshLayout.finishLoadMore(0, true, true);
							refreshLayout.setNoMoreData(true);
						} else {
							Log.d("lbw", "有数据 finishLoadMoreWithNoMoreData");
							refreshLayout.finishLoadMore(0, true, false);
							refreshLayout.setNoMoreData(false);
						}
					}

					@Override
					public void error(ExceptionHandle.ResponeThrowable throwable) {
						super.error(throwable);
						if (RefreshState.Refreshing.equals(refreshLayout.getState())) {
							refreshLayout.finishRefresh(false);//传入false表示刷新失败
							if (dataList.isEmpty()) {
								statusLayoutManager.showErrorLayout();
							}
						} else if (RefreshState.Loading.equals(refreshLayout.getState())) {
							refreshLayout.finishLoadMore(false);
						} else {
							statusLayoutManager.showErrorLayout();
						}
					}
				});
	}

	/**
	 * The first load waits until the page first becomes visible to the user, not until its view is
	 * created.
	 */
	@Override
	public void onFirstUserVisible() {
		data();
	}

	@Override
	public void onUserVisible() {

	}

	@Override
	public void onFirstUserInvisible() {

	}

	@Override
	public void onUserInvisible() {

	}


	@Override
	public void onClick(View view) {
		// Only the add button routes here; null opens the add screen for a new record.
		switch (view.getId()) {
			case R.id.btn_add:
				PatrolStatusFormAddActivity.start(instance, null);
				break;
		}
	}

	@Override
	public void onItem(View v, int position, PatrolStatusDayInfo bean) {
		if (DemoCache.isZGY()) {
			// ZGY users open the first record of the day directly; others see the day's whole
			// list. A day with no record gets a toast, as on delete.
			if (bean.getTechInspectOneVOS().isEmpty()) {
				ToastUtil.showError(instance, "无数据");
				return;
			}
			PatrolStatusFormInfoActivity.start(instance, bean.getTechInspectOneVOS().get(0));
		} else {
			PatrolStatusFormDayRecordActivity.start(instance, bean.getTechInspectOneVOS());
		}
	}

	@Override
	public void onEdit(View v, int position, PatrolStatusDayInfo bean) {
		// Edits the first record of the day only. A day with no record gets a toast, as on delete.
		if (bean.getTechInspectOneVOS().isEmpty()) {
			ToastUtil.showError(instance, "无数据");
			return;
		}
		PatrolStatusFormAddActivity.start(instance, bean.getTechInspectOneVOS().get(0));
	}

	/**
	 * Asks for confirmation first; only OK goes on to deleteCollect.
	 */
	@Override
	public void onDelete(View v, int position, PatrolStatusDayInfo bean) {
		new PatrolDialog.Builder(instance)
				.setMessage("确定要删除该条记录吗？")
				.setType(PatrolDialog.DOUBLE)
				.setImageView(R.mipmap.road_dialog_warn)
				.setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
				.setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
					@Override
					public void onOkClick(View v) {
						deleteCollect(bean);
					}

					@Override
					public void onCancleClick(View v) {

					}
				}).show();
	}

	/**
	 * Deletes only the day's first record, by its id, and reloads page 1 on success; the dialog is
	 * dismissed on both outcomes.
	 */
	private void deleteCollect(PatrolStatusDayInfo info) {
		if (info.getTechInspectOneVOS().isEmpty()) {
			ToastUtil.showError(instance, "无数据");
			return;
		}
		PatrolStatusFormServiceManager.deleteRecord(getClass().getSimpleName() + fragmentTag,
				info.getTechInspectOneVOS().get(0).getId(),
				new HttpResultSubscriber<UploadHttpResult>() {
					@Override
					public void onSucceed(UploadHttpResult uploadResult) {
						dismissDialog();
						ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.delete_succeed));
						data();
					}

					@Override
					public void error(ExceptionHandle.ResponeThrowable throwable) {
						dismissDialog();
						super.error(throwable);
						ToastUtil.showError(instance, throwable.message);
					}
				});
	}

	/**
	 * Clearing the search box empties the keyword that request() sends as rdPathName, then
	 * reloads.
	 */
	@Override
	public void editTextEmpty() {
		adapter.setKeyWord("");
		data();
	}

	@Override
	public void ediTextChange(String s) {
		adapter.setKeyWord(s);
		data();
	}

	/**
	 * Opens the filter panel; onFiltrate and onDismiss are what hide it again.
	 */
	@Override
	public void filtrate() {
		filtrateView.setVisibility(View.VISIBLE);
	}

	/**
	 * Parses the panel's date strings as yyyy-MM-dd; a parse result of 0 is stored as null,
	 * meaning no bound. The tags are then built from the raw strings, the panel is hidden and page
	 * 1 is reloaded.
	 */
	@Override
	public void onFiltrate(View v, String startTime, String endTime, Integer status) {
		this.startTime = DateTimeUtil.stringParserLong(startTime, "yyyy-MM-dd");
		this.endTime = DateTimeUtil.stringParserLong(endTime, "yyyy-MM-dd");
		this.status = status;
		if (this.startTime == 0) {
			this.startTime = null;
		}
		if (this.endTime == 0) {
			this.endTime = null;
		}
		isFiltrate();
		addTags(startTime, endTime, status);
		tagAdapter.notifyDataChanged();
		filtrateView.setVisibility(View.GONE);
		data();
	}

	@Override
	public void onDismiss(View v) {
		filtrateView.setVisibility(View.GONE);
	}

	/**
	 * Reloads only when both the request code and the result code match the add screen's.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (PatrolStatusFormAddActivity.requestCode == requestCode && PatrolStatusFormAddActivity.resultCode == resultCode) {
			data();
		}
	}
}
