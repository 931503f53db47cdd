/*
 * Builds and uploads one point record from a form. On start it asks AMap for a location fix,
 * reverse-geocodes it, looks up the nearest road section for the fix's area code and fills in the
 * stake number computed from that section. The user can replace the location or road through
 * picker activities, pick an area from a popup and attach photos. Every result flows into shared
 * fields (latLng, locateName, locateAdress, locateAreaId, patrolRoad, the photo lists), which
 * submitEpidemicPoint reads after isComplete passes and the user confirms.
 */
package com.pelvetec.lz.main.activity.eps.collect;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationListener;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.event.SitePhotoAdapter;
import com.pelvetec.lz.amap.AMapLocation;
import com.pelvetec.lz.amap.MapUtils;
import com.pelvetec.lz.amap.imp.OnGeocoderSearchResult;
import com.pelvetec.lz.main.activity.event.SelectLineRoadPageActivity;
import com.pelvetec.lz.main.activity.event.locate.LocateSelectActivity;
import com.pelvetec.lz.main.activity.infocollect.poi.POITypeUtil;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.TownInfo;
import com.pelvetec.lz.model.eps.collect.AddEPSRequest;
import com.pelvetec.lz.model.patrol.PatrolRoad;
import com.pelvetec.lz.model.patrol.PatrolRoadLine;
import com.pelvetec.lz.model.poi.POIType;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.patrol.PatrolServiceManage;
import com.pelvetec.lz.network.requset.poi.POIServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.MapStringUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.pictureSelect.PictureSelectUtil;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.AreaSelectPopupwindow;
import com.pelvetec.lz.widget.popupwindow.utils.AreaSelectPopUtil;
import com.pelvetec.lz.widget.recycle.NoScrolllGridLayoutManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity listens for its own clicks, photo item clicks, photo long clicks and location
 * updates, so all of these callbacks arrive on this instance and share its fields.
 */
public class AddEPSUploadActivity extends BaseActivity implements OnNoDoubleClickLisetener,
		BaseRecycleViewAdapter_T.OnItemClickListner, BaseRecycleViewAdapter_T.OnItemLongClickListner, AMapLocationListener
{
	private Toolbar                toolbar;
	private RelativeLayout         rlNowLocate, prlRoad, prlType;
	private TextView               tvTypeValue, tvRoadValue;
	private RecyclerView           rvSizePhones;
	private TextView               tvNowLocate;
	private Button                 btnSubmit;
	private TextView               toolbatTitle;
	private TextView               tvLatlng;
	private CustomEditext          etPoiName;
	private RelativeLayout         prlArea;
	private View                   lineXiangZhen;
	private TextView               tvArea;
	private CustomEditext          etZhuanghaoKm;
	private CustomEditext          etZhuanghaoM;
	/**
	 * Filled either by the nearest-section lookup or by the road picker result; while it is null,
	 * isComplete blocks submission.
	 */
	private PatrolRoad             patrolRoad;
	private POIType                poiType;
	private SitePhotoAdapter       sitePhotoAdapter;
	/**
	 * sitePhotoList and pohotoPathList are kept index-aligned, so entry i of the path list is the
	 * file sent for photo i; every removal passes the same position to both.
	 */
	private List<LocalMedia>       sitePhotoList   = new ArrayList<>();
	private List<String>           pohotoPathList  = new ArrayList<>();
	private int                    uploadRequestCode    = 0x01, uploadResultCode = 0x02;
	private boolean                locateSuccess        = false;
	private String latLng;
	private String                 locateAdress;
	private String                 locateName;
	/**
	 * A value of -1 means no usable area code, and requesRoad then refuses to query the nearest
	 * section.
	 */
	private int                    locateAreaId;
	private boolean                roadRequestSuccess   = false;
	private int                    reportEventId;
	private PatrolRoadLine roadLine;
	private AMapLocation           aMapLocationClient;

	@Override
	public int setContentViewId()
	{
		return R.layout.road_activity_add_eps;
	}

	@Override
	public void initFindView()
	{
		toolbar = findView(R.id.toolbar_activity);
		rlNowLocate = findView(R.id.prl_paifa);
		prlRoad = findView(R.id.prl_road);
		prlType = findView(R.id.prl_type);
		tvTypeValue = findView(R.id.tv_type_value);
		tvRoadValue = findView(R.id.tv_road_value);
		rvSizePhones = findView(R.id.rv_sitephotos);
		tvNowLocate = findView(R.id.tv_paifa_value);
		btnSubmit = findView(R.id.btn_submit);
		toolbatTitle = findView(R.id.toolbar_title);
		tvLatlng = findView(R.id.tv_latlng);
		etPoiName = findView(R.id.et_poiname);
		prlArea = findView(R.id.prl_xiangzhen);
		lineXiangZhen = findView(R.id.line_xiangzhen);
		tvArea = findView(R.id.tv_road_xiangzhen);
		etZhuanghaoKm = findView(R.id.et_zhuanghao_km);
		etZhuanghaoM = findView(R.id.et_zhuanghao_m);
	}

	@Override
	public void init(Bundle savedInstanceState)
	{
		data();
		initUI();
		initRecycle();
		initProvinceArea();
	}

	private void initUI()
	{
		initToolbar(toolbar, toolbatTitle,CommonUtils.getResString(R.string.add_epidemic_prevention_point));
		rlNowLocate.setOnClickListener(new NoDoubleClickLisetener(AddEPSUploadActivity.this));
		tvTypeValue.setText(CommonUtils.getResString(R.string.epidemic_prevention_point));
		// Picks the first locate POI type whose code is "1107"; with no match the loop leaves
		// poiType unchanged, which is null on a fresh screen.
		List<POIType> poiTypes = POITypeUtil.getLocatePoiTypes();
		for (POIType poi : poiTypes) {
			if(poi.getCode().equals("1107")){
				poiType = poi;
				break;
			}
		}
		btnSubmit.setOnClickListener(new NoDoubleClickLisetener(this));
		prlRoad.setOnClickListener(new NoDoubleClickLisetener(this));
		prlArea.setOnClickListener(new NoDoubleClickLisetener(this));
		tvNowLocate.setText(R.string.road_islocated);
		tvRoadValue.setText(R.string.click_select);
	}

	private void initRecycle()
	{
		sitePhotoAdapter = new SitePhotoAdapter(instance, R.layout.road_recycle_item_sitephoto, sitePhotoList);
		// Photos are laid out four per row, and the photo list is the adapter's data source until
		// a picker result replaces it.
		NoScrolllGridLayoutManager sitePhotoGridLayoutManager = new NoScrolllGridLayoutManager(instance, 4);
		sitePhotoGridLayoutManager.setScrollEnabled(false);
		rvSizePhones.setLayoutManager(sitePhotoGridLayoutManager);
		rvSizePhones.setItemAnimator(new DefaultItemAnimator());
		rvSizePhones.setAdapter(sitePhotoAdapter);
		sitePhotoAdapter.setOnItemClickListner(this);
		sitePhotoAdapter.setOnItemLongClickListner(this);
		rvSizePhones.setEnabled(false);
	}

	private void initProvinceArea()
	{
		areaSelectPopUtil = new AreaSelectPopUtil(instance);
		areaSelectPopUtil.setMaxOrMinLevel(4, 3);
		// The popup is initialised from the cached area id and level; the loading dialog is shown
		// while area data loads and is closed just before the popup appears.
		areaSelectPopUtil.initProvinceArea(DemoCache.getAreaid(),DemoCache.getLevel(),new AreaSelectPopUtil.InitListener()
		{
			@Override
			public void onAreaInitComplete(TownInfo townInfo)
			{
			}

			@Override
			public void onLoading()
			{
				showLoadingDialog();
			}

			@Override
			public void onShowBefore()
			{
				dismissDialog();
			}
		});

	}

	private void data()
	{
		startLocation();

	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.prl_paifa:
				// The picker opens with the current latLng, name and address, and its answer comes
				// back in onActivityResult under LocateSelectActivity.locateRequestCode.
				LocateSelectActivity.startIntent(instance, false, "", latLng, locateName,locateAdress);
				break;
			case R.id.btn_submit:
				// Validation runs before the confirmation dialog, so an incomplete form never
				// reaches the upload.
				if (isComplete())
				{
					submitDialog();
				}
				break;
			case R.id.prl_road:
				SelectLineRoadPageActivity.start(instance, true, true, true);
				break;
			case R.id.prl_xiangzhen:
				showAreaSelect();
				break;
		}
	}

	private void submitDialog()
	{
		new PatrolDialog.Builder(instance).setMessage(CommonUtils.getResString(R.string.whether_submit)).setType(PatrolDialog.DOUBLE)
				.setImageView(R.mipmap.road_dialog_warn).setTwoBtnName(CommonUtils.getResString(R.string.submit), CommonUtils.getResString(R.string.cancle))
				.setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener()
				{
					@Override
					public void onOkClick(View view)
					{
						// Only the confirm button starts the upload; cancel just closes the
						// dialog.
						submitEpidemicPoint();
					}

					@Override
					public void onCancleClick(View view)
					{

					}
				}).show();
	}

	private void submitEpidemicPoint()
	{
		showLoadingDialog();

		// The request takes the name field, the type code, the road's path code and code, the
		// joined stake string, the area id from the popup's selection, the area label text, latLng
		// and the name-or-address. poiType must be non-null here; isComplete guarantees
		// patrolRoad.
		AddEPSRequest addEPSRequest = new AddEPSRequest(etPoiName.getText().toString(), poiType.getCode(),
				patrolRoad.getRdPathCode(), patrolRoad.getCode(), getZhuanghao(),
				areaSelectPopUtil.getSelectArea().getAreaidStr(), tvArea.getText().toString(), latLng, getAdress());

		// The photo paths travel with the request, in the same order as the displayed photos.
		POIServiceManage.addEpidemicPoint(getClass().getSimpleName(),
				addEPSRequest, pohotoPathList, new HttpResultSubscriber<UploadHttpResult<String>>()
				{
					@Override
					public void onSucceed(UploadHttpResult<String> httpResult)
					{
						dismissDialog();
						// A null payload gives id 0. Otherwise the string is parsed as an integer,
						// so "57" becomes 57, and a non-numeric payload would throw here.
						if (null == httpResult.getData())
						{
							reportEventId = 0;
						} else
						{
							reportEventId = Integer.valueOf(httpResult.getData());
						}
						Log.d("lbw",CommonUtils.getResString(R.string.submitted_successfully) + reportEventId);
						succeed();
					}

					@Override
					public void error(ExceptionHandle.ResponeThrowable throwable)
					{
						super.error(throwable);
						// On failure the loading dialog is closed and the server message is
						// toasted; the form stays filled so the user can submit again.
						dismissDialog();
						ToastUtil.showError(instance, throwable.message);
					}
				});
	}

	/**
	 * 生成成功
	 */
	private void succeed()
	{
		new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_succes)
				.setMessage(CommonUtils.getResString(R.string.submitted_successfully)).setType(PatrolDialog.SINGLE)
				.setSingleBtnName(CommonUtils.getResString(R.string.string_back))
				.setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener()
				{
					@Override
					public void onCenterClick(View view)
					{

					}
				}).setOnDismissListener(new DialogInterface.OnDismissListener()
				{
					@Override
					public void onDismiss(DialogInterface dialogInterface)
					{
						// The dismiss listener sets result code 211 with the launching intent and
						// finishes, so the screen closes however the dialog goes away; the
						// button's own handler does nothing.
						setResult(211, getIntent());
						baseFinish();
					}
				}).show();
	}

	private void uploadError()
	{
		new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_loser)
				.setMessage(CommonUtils.getResString(R.string.submission_failed)).setType(PatrolDialog.DOUBLE)
				.setTwoBtnName(CommonUtils.getResString(R.string.resubmit), CommonUtils.getResString(R.string.string_back))
				.setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener()
				{
					@Override
					public void onOkClick(View view)
					{
						submitEpidemicPoint();
					}

					@Override
					public void onCancleClick(View view)
					{
					}
				}).show();
	}

	private String getZhuanghao()
	{

		// The stake string is "K" plus the km field, and "+" plus the metre field only when that
		// field is not empty: km "12" with m "350" gives "K12+350", and km "12" with an empty m
		// gives "K12".
		return "K" + etZhuanghaoKm.getText().toString() +
				(etZhuanghaoM.getText().toString().isEmpty() ? "" : "+" + etZhuanghaoM.getText().toString());
	}

	/**
	 * The checks run in order (location, then road, then name), and only the first failing one
	 * shows its toast.
	 */
	private boolean isComplete()
	{
		// The location counts as set once a location name is stored and the label is neither empty
		// nor exactly the failure string.
		if (locateName == null || TextUtils.isEmpty(tvNowLocate.getText().toString()) || getResources().getString(R.string.road_location_loser)
				.equals(tvNowLocate.getText().toString()))
		{
			ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_set_location));
			return false;
		} else if (patrolRoad == null)
		{
			ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.road_selectroadline_info));
			return false;
		} else if (etPoiName.getText().toString().isEmpty())
		{
			ToastUtil.showInfo(instance,"请填写信息点名称");
			return false;
		}
		return true;
	}

	@Override
	public void onItemClickListner(View v, int position, Object t)
	{
		// Only clicks tagged with SitePhotoAdapter's simple class name are handled, so other
		// tagged views are ignored.
		if (SitePhotoAdapter.class.getSimpleName().equals(v.getTag()))
		{
			// A position at or past the photo count is the add slot. It opens the picker with
			// request code 188, which onActivityResult matches to read the selection.
			if (position >= sitePhotoList.size())
			{
				//图片选择组件
				PictureSelectUtil.imageMoreSelectSingle(instance, 188, sitePhotoList);
			} else
			{
				PictureSelectUtil.previewImages(instance, position, sitePhotoList,
						true, new PictureSelectUtil.OnPreviewDeleteListener()
						{
							@Override
							public void onDelete(int position)
							{
								// Deleting in the preview removes the same index from the path
								// list and from the adapter, so the two stay aligned.
								pohotoPathList.remove(position);
								sitePhotoAdapter.remove(position);
							}
						});
			}
		}
	}

	@Override
	public void onItemLongClickListner(View v, int position)
	{
		// A long press does nothing on an empty list or on the add slot, which sits at index size.
		if (!sitePhotoList.isEmpty() && position != sitePhotoList.size())
		{
			new PatrolDialog.Builder(instance).setImageView(R.mipmap.road_dialog_warn).setType(PatrolDialog.DOUBLE)
					.setTwoBtnName(CommonUtils.getResString(R.string.delete), CommonUtils.getResString(R.string.string_back))
					.setMessage(CommonUtils.getResString(R.string.approve_baosong)).setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener()
					{
						@Override
						public void onOkClick(View view)
						{
							pohotoPathList.remove(position);
							sitePhotoAdapter.remove(position);
						}

						@Override
						public void onCancleClick(View view)
						{

						}
					}).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{

		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 188)
		{

			if (requestCode == 188)
			{
				ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
				// An empty selection returns early and keeps the photos already shown.
				if (selectList.size() == 0)
				{
					return;
				}
				// The new selection replaces the whole photo list, and the path list is rebuilt
				// from it instead of being appended to.
				sitePhotoList = selectList;
				sitePhotoAdapter.updateAll(selectList);
				pohotoPathList.clear();
				for (LocalMedia localMedia : sitePhotoList)
				{
					// The compressed file is used when the picker produced one, otherwise the
					// original path.
					String url = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
					pohotoPathList.add(url);
				}
			}

		} else if (LocateSelectActivity.locateRequestCode == requestCode && LocateSelectActivity.locateResultCode == resultCode)
		{
			// locateRequestCode/locateResultCode carry latlng, name, adress and areaCode extras.
			String latlng = data.getStringExtra("latlng");
			String name = data.getStringExtra("name");
			String adress = data.getStringExtra("adress");
			this.latLng = latlng;
			String areaCode = data.getStringExtra("areaCode");
			// An empty area code becomes -1, which later stops the road lookup; a code such as
			// "1234" is parsed to 1234.
			locateAreaId = TextUtils.isEmpty(areaCode) ? -1 : Integer.valueOf(areaCode);
			this.locateAdress = TextUtils.isEmpty(adress) ? "" : adress;
			this.locateName = TextUtils.isEmpty(name) ? "" : name;

			// The name wins over the address: name "" with address "Main St" shows "Main St". If
			// both are empty, or the chosen text equals the no-address string, the generic located
			// label is shown instead.
			String text = locateName.isEmpty() ? locateAdress : locateName;
			if (text.equals(getStringRes(R.string.road_locate_no_adress)) || text.isEmpty())
			{
				tvNowLocate.setText(getStringRes(R.string.road_locate_yes));
			} else
			{
				tvNowLocate.setText(text);
			}
			tvLatlng.setText(MapUtils.getLatlngUnitToString(latLng));
			// A new location always triggers a fresh nearest-section lookup, which may overwrite a
			// road chosen earlier.
			requesRoad(latlng);
		} else if (requestCode == SelectLineRoadPageActivity.roadRequestCode && resultCode == SelectLineRoadPageActivity.roadResultCode)
		{
			// roadRequestCode/roadResultCode carry the chosen line and road. A null road still clears
			// patrolRoad, so submitting is blocked until a road is chosen.
			PatrolRoadLine roadLine = (PatrolRoadLine) data.getSerializableExtra("LINE");
			PatrolRoad road = (PatrolRoad) data.getSerializableExtra("ROAD");
			this.roadLine = roadLine;
			this.patrolRoad = road;
			// The label changes only for a non-null road, but patrolRoad is assigned either way.
			if(road != null){
				tvRoadValue.setText(road.getRdPathName()+":"+road.getRoadName());
			}

		}
	}

	private void requesRoad(String latLng)
	{
		// The loading label is set before the area check, so a missing area code leaves the label
		// showing loading while the error is toasted.
		tvRoadValue.setText(CommonUtils.getResString(R.string.loading));
		if (locateAreaId < 0)
		{
			ToastUtil.showError(instance, CommonUtils.getResString(R.string.failed_to_obtain_region_code));
			return;
		}
		PatrolServiceManage.getNearestSection(getClass().getSimpleName(), latLng, locateAreaId, null, new HttpResultSubscriber<UploadHttpResult<PatrolRoad>>()
		{
			@Override
			public void onSucceed(UploadHttpResult<PatrolRoad> patrolRoadHttpResult)
			{
				// The label is cleared first. If the payload is null, updateUi returns early, the
				// label stays empty and patrolRoad is left null.
				tvRoadValue.setText("");
				patrolRoad = patrolRoadHttpResult.getData();
				updateUi();
			}

			@Override
			public void error(ExceptionHandle.ResponeThrowable throwable)
			{
				super.error(throwable);
				// On failure the road label shows the error text and patrolRoad keeps its previous
				// value.
				tvRoadValue.setText("获取附近路段失败");
				ToastUtil.showError(instance, throwable.message + CommonUtils.getResString(R.string.failed_to_get_directions_please_try_again));
			}
		});
	}

	private void updateUi()
	{
		if (patrolRoad == null)
		{
			return;
		}
		// The path name is shown before the stake calculation runs, so it stays visible even if
		// the stake turns out to be invalid.
		tvRoadValue.setText(patrolRoad.getRdPathName());
		calculateStationNumber();
	}

	//自动计算路段和桩号
	private void calculateStationNumber()
	{
		if(patrolRoad != null && latLng != null && !latLng.isEmpty()){
			// The stake is computed from the parsed latLng against the section. A result of "-1"
			// or an empty one means no stake could be placed, and the toast shows the section's
			// start-to-end range.
			String message = MapUtils.calculateStationNumberToSingleRoad(MapStringUtil.getLatLngs(latLng), patrolRoad, 200);
			if ("-1".equals(message) || message.isEmpty())
			{
				ToastUtil.showError(instance, getString(R.string.zhuanghao_wuxiao) + "，"
						+ CommonUtils.getResString(R.string.the_stake_range_is) + MapUtils.pileFormat(patrolRoad.getStartPile())
						+ CommonUtils.getResString(R.string.to) + MapUtils.pileFormat(patrolRoad.getEndPile()) + CommonUtils.getResString(R.string.between));
				return;
			}
			//判断计算出来的桩号在不在范围内
			boolean isOutRange = MapUtils.isOutRange(patrolRoad.getStartPile(), patrolRoad.getEndPile(), message);

			if (isOutRange)
			{
				ToastUtil.showError(instance, getString(R.string.zhuanghao_wuxiao2) + CommonUtils.getResString(R.string.the_stake_range_is)
						+ MapUtils.pileFormat(patrolRoad.getStartPile()) + CommonUtils.getResString(R.string.to) + MapUtils.pileFormat(patrolRoad.getEndPile())
						+ CommonUtils.getResString(R.string.between));
				return;
			}
			// The computed stake is split into its km and metre parts and written into the two
			// fields, which getZhuanghao joins back on submit.
			String[] strings = MapUtils.pileJiaHaoSplit(message);
			etZhuanghaoKm.setText(strings[0]);
			etZhuanghaoM.setText(strings[1]);

		}

	}

	private void startLocation()
	{
		// The flag is reset before each start and set to true only after a successful reverse
		// geocode.
		locateSuccess = false;
		aMapLocationClient = AMapLocation.Builder().init(instance, this)
				.start(0).build();
	}

	@Override
	public void onLocationChanged(com.amap.api.location.AMapLocation aMapLocation)
	{
		if (aMapLocation != null)
		{
			// Only error code 0 counts as a fix. Codes 14, 4 and 12 each select their own label
			// and a five-second toast, and any other code shows the generic failure label.
			if (aMapLocation.getErrorCode() == 0)
			{
				latLng = MapStringUtil.getStringToLatLng(aMapLocation);
				// The fix's POI name becomes locateName, and latLng and the coordinate label are
				// updated before the address is known.
				locateName = aMapLocation.getPoiName();
				tvLatlng.setText(MapUtils.getLatlngUnitToString(latLng));
				aMapLocationClient.getAdress(instance, aMapLocation, new OnGeocoderSearchResult()
				{
					@Override
					public void onResult(String result)
					{
						locateAdress = result;
						tvNowLocate.setText(getAdress());
						locateSuccess = true;
						try
						{
							// Any parse failure of the fix's area code, including a null one, is
							// caught and stored as -1, which makes requesRoad stop with an error.
							locateAreaId = Integer.valueOf(aMapLocation.getAdCode());
						} catch (Throwable e)
						{
							locateAreaId = -1;
						}
						// The road lookup runs only after the address arrives, so the label and
						// address are set before the road request starts.
						requesRoad(MapStringUtil.getStringToLatLng(aMapLocation));
					}
				});
			} else if (aMapLocation.getErrorCode() == 14)
			{
				tvNowLocate.setText(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
				ToastUtil.showInfo(instance, getString(R.string.location_error_14), 5000);
			}else if (aMapLocation.getErrorCode() == 4)
			{
				tvNowLocate.setText(CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again));
				ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.the_network_status_is_not_good_click_to_try_again),5000);
			}else if (aMapLocation.getErrorCode() == 12)
			{
				tvNowLocate.setText(CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry));
				ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_turn_on_the_targeting_and_click_retry),5000);
			}
			else
			{
				tvNowLocate.setText(CommonUtils.getResString(R.string.road_location_loser) + "，" + CommonUtils.getResString(R.string.click_retry));
			}
			// The client is destroyed after every non-null callback, whatever its outcome, so each
			// startLocation yields at most one handled fix.
			aMapLocationClient.onDestroy();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the client again on exit; the null check covers a screen where location was
		// never started.
		if(aMapLocationClient != null){aMapLocationClient.onDestroy();}
	}

	private String getAdress()
	{
		// Returns the name when it is non-empty, otherwise the address; locateName must already be
		// set when this runs.
		if (!locateName.isEmpty())
		{
			return locateName;
		}
		return locateAdress;
	}

	//选择地区
	protected AreaSelectPopUtil            areaSelectPopUtil;
	/**
	 * One listener instance is reused for every time the popup is shown.
	 */
	AreaSelectPopupwindow.AreaSelectListner recordAreaSelectListner = new AreaSelectupListner();

	//地区选择回调类
	private class AreaSelectupListner implements AreaSelectPopupwindow.AreaSelectListner
	{

		@Override
		public void onAreaSelect(List<List<TownInfo>> currentInfoList, List<TownInfo> selecList)
		{
			// The label is taken from the popup util's current selection rather than from the
			// lists passed in, matching the area id that the request later reads from the same
			// util.
			tvArea.setText(areaSelectPopUtil.getSelectArea().getName());
		}
	}

	//显示地区选择弹出框
	protected void showAreaSelect()
	{
		areaSelectPopUtil.show(recordAreaSelectListner);
	}
}
