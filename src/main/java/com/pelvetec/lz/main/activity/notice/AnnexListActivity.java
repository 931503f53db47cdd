/*
 * Shows the attachments for the request id given to startIntent, fetches them once through
 * OtherServiceManage, and lets each row be downloaded, opened, deleted or downloaded again. Row
 * taps arrive from NoticeAnnexAdapter through downClick and longClick. downFile stores the row's
 * views in three maps keyed by position and then hands the file to DownLoadManager, whose listener
 * looks the views up by that same position to draw progress and the final state. Each Annexs
 * status moves between NODOWN, DOWNLOAD, HAVEDOWN and DOWNERROE, and that status decides what a
 * tap does. Every open, download and delete first checks the name with annexPath.
 */
package com.pelvetec.lz.main.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.annex.NoticeAnnexAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.homefragment.Annexs;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.EasySubscriber;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.network.rxjava.TransformUtils;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.FileUtil;
import com.pelvetec.lz.utils.OpenFileUtil;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.download.DownLoadManager;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.popupwindow.AnnexMorePopupwindow;
import com.liulishuo.okdownload.core.Util;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

import rx.Observable;
import rx.functions.Action1;

/**
 * 下载附件列表
 */
public class AnnexListActivity extends BaseActivity implements NoticeAnnexAdapter
		.DownLoadListenner {
	private SmartRefreshLayout refreshLayout;
	private RecyclerView rvAnnex;
	private List<Annexs> annexsList = new ArrayList<>();
	private StatusLayoutManager statusLayoutManager;
	private NoticeAnnexAdapter annexAdapter;
	private Toolbar toolbar;
	private TextView toolbarTitle;
	/**
	 * -1 means no id was passed, and requestAnnex then shows the empty page without making a
	 * request.
	 */
	private int requestId = -1;
	private DownLoadManager downLoadManager;
	/**
	 * These three maps are filled by downFile and read by the listener callbacks; a new download
	 * at the same position replaces that position's entries.
	 */
	private Map<Integer, TextView> tvDowns = new HashMap<>();
	private Map<Integer, TextView> tvSizes = new HashMap<>();
	private Map<Integer, ProgressBar> progrosss = new HashMap<>();


	public static void startIntent(Activity context, int requestId) {
		Intent intent = new Intent(context, AnnexListActivity.class);
		intent.putExtra("requestId", requestId);
		context.startActivity(intent);
	}

	@Override
	public int setContentViewId() {
		return R.layout.road_activity_annexlist;
	}

	@Override
	public void initFindView() {
		toolbar = (Toolbar) findView(R.id.toolbar_activity);
		toolbarTitle = (TextView) findView(R.id.toolbar_title);
		rvAnnex = (RecyclerView) findView(R.id.rv_annex);
		refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
	}

	@Override
	public void init(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// Defaults to -1 when the extra is missing.
		requestId = intent.getIntExtra("requestId", -1);
		downLoadManager = new DownLoadManager();
		// downLoadListener is a field initializer, so it already exists when it is registered
		// here, before any task can be created.
		downLoadManager.init(downLoadListener);
		initView();
		initRecycle();
		data();
	}

	private void initView() {
		initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.annex));
	}

	private void initRecycle() {
		//条目适配器
		annexAdapter = new NoticeAnnexAdapter(instance, R.layout.road_recycle_item_annex,
				annexsList);
		//recycleview
		rvAnnex.setLayoutManager(new LinearLayoutManager(instance));
		rvAnnex.setItemAnimator(new DefaultItemAnimator());
		rvAnnex.setAdapter(annexAdapter);
		annexAdapter.setDownLoadListenner(this);
		refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
		// There is no paging, so load-more is marked as finished from the start.
		refreshLayout.setNoMoreData(true);
		//状态页
		statusLayoutManager = StatusLayoutManageUtils.customStatusLayoutAnnex(refreshLayout)
				.setOnStatusChildClickListener(new OnStatusChildClickListener() {
					// All three status-page buttons retry the same way: show the loading page,
					// then request again.
					@Override
					public void onEmptyChildClick(View view) {
						statusLayoutManager.showLoadingLayout();
						requestAnnex();
					}

					@Override
					public void onErrorChildClick(View view) {
						statusLayoutManager.showLoadingLayout();
						requestAnnex();
					}

					@Override
					public void onCustomerChildClick(View view) {
						statusLayoutManager.showLoadingLayout();
						requestAnnex();
					}
				}).build();
	}

	private void data() {
		requestAnnex();
	}

	private void requestAnnex() {
		if (requestId == -1) {
			statusLayoutManager.showEmptyLayout();
			return;
		}
		statusLayoutManager.showLoadingLayout();
		OtherServiceManage.getEnclosure(getClass().getSimpleName(), requestId,
				new HttpResultSubscriber<HttpResult<List<Annexs>>>() {
					@Override
					public void onSucceed(HttpResult<List<Annexs>> annexsHttpListResult) {
						// A null or empty list shows the error page, not the empty page, so the
						// retry comes from the error button.
						if (annexsHttpListResult.getData() == null || annexsHttpListResult
								.getData().isEmpty()) {
							statusLayoutManager.showErrorLayout();
							return;
						}
						statusLayoutManager.showSuccessLayout();
						// longClick and the listener callbacks index into this field, so it is
						// reassigned before the adapter is updated.
						annexsList = annexsHttpListResult.getData();
						annexAdapter.updateAll(annexsList);
					}

					@Override
					public void error(ExceptionHandle.ResponeThrowable handle) {
						super.error(handle);
						statusLayoutManager.showErrorLayout();
					}
				});
	}
	//下载点击事件
	@Override
	public void downClick(View view, TextView tvDown, TextView tvSize, ProgressBar
			progross, int position, Annexs bean) {
		// Only NODOWN and DOWNERROE start a download and only HAVEDOWN opens the file; a tap in any
		// other state does nothing.
		if (bean.getDownStatus() == Annexs.NODOWN || bean.getDownStatus() == Annexs.DOWNERROE)//如果是未下载，则进行下载
			downFile(position, tvDown, tvSize, progross, bean);
		else if (Annexs.HAVEDOWN == bean.getDownStatus()) {//下载完成则打开
			String path = annexPath(bean.getEnclosureName());
			// A name that annexPath rejects makes the tap do nothing.
			if (path != null) OpenFileUtil.openFile(instance, path);
		}
	}

	/**
	 * Appends the name to Constant.annexsPath and returns the result only if its canonical form
	 * lies under the canonical base directory, and null otherwise or on IOException. For example,
	 * a name of "../x.pdf" resolves above the base directory, fails the prefix test, and yields
	 * null.
	 */
	private static String annexPath(String name) {
		String path = Constant.annexsPath + name;
		try {
			String basePath = new File(Constant.annexsPath).getCanonicalPath();
			// The trailing separator stops a sibling directory from passing the prefix test. With
			// base "/d/annex", the file "/d/annex2/a" would match "/d/annex" but does not match
			// "/d/annex/".
			if (!basePath.endsWith(File.separator)) basePath += File.separator;
			if (!new File(path).getCanonicalPath().startsWith(basePath)) return null;
		} catch (IOException e) {
			return null;
		}
		return path;
	}

	@Override
	public void longClick(View view, TextView tvDown, TextView tvSize, ProgressBar
			progross, int position, Annexs bean) {
		Annexs annexs = annexsList.get(position);
		// Only downloaded rows get the delete / download-again popup.
		if (Annexs.HAVEDOWN != annexs.getDownStatus()) return;
		new AnnexMorePopupwindow.Builder(instance)
				.setOnClickListener(new AnnexMorePopupwindow.Builder.OnClickListener() {
					@Override
					public void onDeleteClick(View view) {
						// Passing false means delete only; onAgainClick below downloads straight
						// away without deleting first.
						deleteAnnex(view, tvDown, tvSize, progross, position, bean, false);
					}

					@Override
					public void onAgainClick(View view) {
						downFile(position, tvDown, tvSize, progross, bean);
					}
				}).show();
	}

	private void deleteAnnex(View view, TextView tvDown, TextView tvSize, ProgressBar
			progross, int position, Annexs annexs, boolean isAgain) {
		// The dialog is dismissed in onCompleted, after the delete has run.
		showLoadingDialog();
		// The file is deleted on an I/O thread, and the row is reset on the main thread once the
		// stream completes. A name that resolves outside the directory skips the delete, but the
		// row is still reset to NODOWN.
		Observable.just(annexs).doOnNext(new Action1<Annexs>() {
			@Override
			public void call(Annexs annexs) {
				if (annexPath(annexs.getEnclosureName()) == null) return;
				FileUtil.deleteFile(new File(Constant.annexsPath + "/" + annexs.getEnclosureName
						()));
			}
		}).compose(TransformUtils.io_main()).subscribe(new EasySubscriber<Annexs>() {
			@Override
			public void onCompleted() {
				super.onCompleted();
				dismissDialog();
				tvDown.setText(CommonUtils.getResString(R.string.click_to_download));
				annexsList.get(position).setDownStatus(Annexs.NODOWN);
				annexAdapter.update(position);
				// When isAgain is true, the new download starts only after the delete and the
				// reset have finished.
				if (isAgain) downFile(position, tvDown, tvSize, progross, annexs);
			}
		});
	}

	private void downFile(int position, TextView tvDown, TextView tvSize, ProgressBar
			progross, Annexs bean) {
		// The views are stored before the name check; if annexPath then rejects the name, no task
		// is created and the row stays as it was.
		tvDowns.put(position, tvDown);
		tvSizes.put(position, tvSize);
		progrosss.put(position, progross);
		String path = annexPath(bean.getEnclosureName());
		if (path == null) return;
		// The callbacks use their position argument as the key into the three maps filled above.
		downLoadManager.taskCreate(instance, bean.getEnclosureUrl(), path, position);
	}

	private DownLoadManager.DownLoadListener downLoadListener = new DownLoadManager
			.DownLoadListener() {
		@Override
		public void start(long rowID, Integer position, String downloadUrl, long fileSize,
		                  String path) {
			if (position == null) return;
			// Hides the tap label and shows a 0-of-100 bar; marking the row DOWNLOAD makes
			// downClick ignore further taps until the download ends.
			tvDowns.get(position).setVisibility(View.INVISIBLE);
			progrosss.get(position).setVisibility(View.VISIBLE);
			progrosss.get(position).setMax(100);
			progrosss.get(position).setProgress(0);
			annexsList.get(position).setDownStatus(Annexs.DOWNLOAD);//正在下载中
		}

		@Override
		public void running(long rowID, Integer position, String downloadUrl, long fileSize,
		                    String path, String speed, int percent) {
			if (position == null) return;
			// For example, percent 42 and speed "1.2MB/s" show as "42%(1.2MB/s)".
			tvSizes.get(position).setText(percent + "%(" + speed + ")");
			progrosss.get(position).setProgress(percent);
		}

		// stop and resume change nothing, so the row keeps its last progress.
		@Override
		public void stop(long rowID, Integer position, String downloadUrl, long fileSize,
		                 String path) {

		}

		@Override
		public void resume(long rowID, Integer position, String downloadUrl, long fileSize,
		                   String path) {

		}

		@Override
		public void complete(long rowID, Integer position, String downloadUrl, long fileSize,
		                     String path) {
			if (position == null) return;
			// The finished file is passed to saveToPrivateFile before the row switches to "open".
			FileUtil.saveToPrivateFile(new File(path));
			tvDowns.get(position).setText(CommonUtils.getResString(R.string.open));
			annexsList.get(position).setDownStatus(Annexs.HAVEDOWN);
			// Replaces the percent text with the size; with si set to true, 1500000 bytes shows as
			// "1.5 MB".
			tvSizes.get(position).setText(Util.humanReadableBytes(fileSize, true));
			annexAdapter.update(position);
		}

		@Override
		public void fail(long rowID, Integer position, String downloadUrl, long fileSize,
		                 String path) {
			if (position == null) return;
			tvDowns.get(position).setText(CommonUtils.getResString(R.string
					.download_failed_click_to_download_again));
			// DOWNERROE lets the next tap retry through downClick.
			annexsList.get(position).setDownStatus(Annexs.DOWNERROE);
			annexAdapter.update(position);
		}

		@Override
		public void cancle(long rowID, Integer position, String downloadUrl, long fileSize,
		                   String path) {
			if (position == null) return;
			// A cancel returns the row to NODOWN, so the next tap downloads it again.
			tvDowns.get(position).setText(CommonUtils.getResString(R.string.click_to_download));
			annexsList.get(position).setDownStatus(Annexs.NODOWN);
			annexAdapter.update(position);
		}
	};

}
