/*
 * Builds the profile screen. A header shows the cached display name, an area-and-job line and a
 * one-letter avatar, and below it a vertical list of function entries chosen from the user's flags
 * and auth type. init fills the header first, then builds itemBeanList and the language picker
 * data, then binds the list; initRecycler depends on data having built the list. Every click goes
 * to onItemClickListner. An entry that carries an Intent simply starts it, and entries with no
 * Intent are told apart by their display name. The language entry opens a picker popup that is
 * built once and reused; on confirm it rewrites that entry's remark and changes the app language.
 */
package com.pelvetec.lz.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.offlinemap.OfflineMapActivity;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.my.MyFragmentFunctionItemAdapter;
import com.pelvetec.lz.main.activity.active.zgyassessment.ZGYAssessmentActivity;
import com.pelvetec.lz.main.activity.checkin.CheckInActivity;
import com.pelvetec.lz.main.activity.checkin.CheckInManageActivity;
import com.pelvetec.lz.main.activity.roadinfo.MyRoadInfoListActivity;
import com.pelvetec.lz.main.activity.setting.NowLocateInfoActivity;
import com.pelvetec.lz.main.activity.setting.PermissionMotionActivity;
import com.pelvetec.lz.main.activity.setting.SettingActivity;
import com.pelvetec.lz.main.activity.teachingvideo.TeachingVideoActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.my.MyItemBean;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.language.LanguageType;
import com.pelvetec.lz.utils.language.LanguageUtil;
import com.pelvetec.lz.utils.preferencesUtil.UserSPHelper;
import com.pelvetec.lz.utils.state.FunctionUtil;
import com.pelvetec.lz.widget.contactheadview.ContactHeadView;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.SelectPickPopupwindow;
import com.pelvetec.lz.widget.scrollpicker.PickerDataBean;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseSingleLodingFragment implements OnNoDoubleClickLisetener, BaseRecycleViewAdapter_T.OnItemClickListner {
    private ContactHeadView headView;
    private TextView tvAccount;
    private TextView tvAccountInfo;

    private RecyclerView rvList;
    private MyFragmentFunctionItemAdapter functionItemAdapter;
    /**
     * Shared between the adapter and the popup callback, which edits an entry in place and then
     * pushes the whole list back through updateAll.
     */
    private List<MyItemBean> itemBeanList;
    private List<PickerDataBean> languageList;
    /**
     * Built lazily on the first language click and kept, so later clicks only reset the selected
     * position.
     */
    private SelectPickPopupwindow.Builder languagePop;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_myfragment;
    }

    @Override
    public void initFindView() {
        tvAccount = (TextView) findView(R.id.tv_account);
        tvAccountInfo = (TextView) findView(R.id.tv_other_info);
        headView = (ContactHeadView) findView(R.id.my_image_view);
        rvList = (RecyclerView) findView(R.id.rv_list);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initView();
        data();
        initRecycler();
    }

    private void initView() {
        tvAccount.setText(DemoCache.getDisplayName());
        // A non-empty area gets a trailing space as separator: area "X" with job "Clerk" gives "X
        // Clerk", and an empty area gives just "Clerk".
        String areaName = DemoCache.getAreaName().isEmpty() ? "" : DemoCache.getAreaName() + " ";
        // When the job is null or empty, the text for the user's auth type is shown in its place.
        tvAccountInfo.setText(areaName + (TextUtils.isEmpty(DemoCache.getJob()) ? DemoCache.getStringByUserAuthType(DemoCache.getUserAuthType()) : DemoCache.getJob()));

        // Default text used when the account is empty or null; otherwise the first character is
        // taken, so "abc" becomes "A" after toUpperCase.
        String name = "未知";
        if (!"".equals(DemoCache.getAccount()) && DemoCache.getAccount() != null) {
            name = DemoCache.getAccount().substring(0, 1);
        }
        headView.setTextAndColor(name.toUpperCase(), 0xFF55CCDD);
    }

    private void data() {
        // The auth type text is checked below for the zgy resource string, which picks the route
        // and assessment entries instead of the check-in management entry.
        String temp = DemoCache.getStringByUserAuthType(DemoCache.getUserAuthType());
        itemBeanList = new ArrayList<>();
        if (!DemoCache.isYHT()) {
            // A null Intent means the click is resolved by matching this entry's name in
            // onItemClickListner.
            itemBeanList.add(new MyItemBean(R.mipmap.mall, CommonUtils.getResString(R.string.function_mall), "", null,true));
        }
        if (temp.contains(CommonUtils.getResString(R.string.zgy))) {
            itemBeanList.add(new MyItemBean(R.mipmap.road_profile_my_road, CommonUtils.getResString(R.string.function_wodeluxian), "", new Intent(getActivity(), MyRoadInfoListActivity.class), false));
            itemBeanList.add(new MyItemBean(R.mipmap.road_profile_myassessment, CommonUtils.getResString(R.string.fragment_profile_assessment), "", new Intent(getActivity(), ZGYAssessmentActivity.class), false));
        } else {
            itemBeanList.add(new MyItemBean(R.mipmap.checkin_manage, CommonUtils.getResString(R.string.checkin_checkinnmanage), "", new Intent(getActivity(), CheckInManageActivity.class), false));
        }

        itemBeanList.add(new MyItemBean(R.mipmap.setting_checkin, CommonUtils.getResString(R.string.setting_sign), "", new Intent(getActivity(), CheckInActivity.class), false, false));
        itemBeanList.add(new MyItemBean(R.mipmap.icon_my_wzxx, CommonUtils.getResString(R.string.location_information), "", NowLocateInfoActivity.getIntent(getActivity(),true), false,true));
        // Null Intent as well, so a click is sent to SettingActivity.start by name.
        itemBeanList.add(new MyItemBean(R.mipmap.road_profile_setting, CommonUtils.getResString(R.string.fragment_profile_setting), "", null, true));
        itemBeanList.add(new MyItemBean(R.mipmap.road_profile_permission, CommonUtils.getResString(R.string.fragment_profile_perimission), "", new Intent(getActivity(), PermissionMotionActivity.class), false));
        itemBeanList.add(new MyItemBean(R.mipmap.lixianditu, CommonUtils.getResString(R.string.fragment_profile_offlinemap), "", new Intent(getActivity().getApplicationContext(), OfflineMapActivity.class), false));
        itemBeanList.add(new MyItemBean(R.mipmap.tutorial, CommonUtils.getResString(R.string.fragment_profile_tutorial), "", new Intent(getActivity(), TeachingVideoActivity.class), false));

        if (!DemoCache.isYHT()){
            // The remark starts as the tag for the stored language and is overwritten when the
            // user picks another one in the popup.
            itemBeanList.add(new MyItemBean(R.mipmap.yyqh, CommonUtils.getResString(R.string.language_switch), LanguageType.getLanguageToLanguageTag(UserSPHelper.getInstance().getNowLanguage()), null, false,true));
        }

        languageList = new ArrayList<>();
        // Every picker entry uses the same string for both of its text fields and the id 0.
        String[] languages = CommonUtils.getResStringArray(R.array.language_switch);
        for (String language : languages) {
            languageList.add(new PickerDataBean(0, language, language));
        }
    }

    private void initRecycler() {
        functionItemAdapter = new MyFragmentFunctionItemAdapter(instance, R.layout.road_recycle_item_myfragmet_function, itemBeanList);
        rvList.setLayoutManager(new LinearLayoutManager(instance));
        rvList.setItemAnimator(new DefaultItemAnimator());
        rvList.setAdapter(functionItemAdapter);
        functionItemAdapter.setOnItemClickListner(this);
    }

    @Override
    public void onCurrentTabClicked() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClickListner(View v, int position, Object t) {
        // The cast relies on the adapter passing the MyItemBean at the clicked position.
        MyItemBean myItemBean = (MyItemBean) t;
        // An attached Intent takes priority, so the name checks below apply only to entries built
        // with a null Intent.
        if (myItemBean.getIntent() != null) {
            startActivity(myItemBean.getIntent());
        } else if (CommonUtils.getResString(R.string.function_mall).equals(myItemBean.getName())) {
            FunctionUtil.startWeiChat(getActivity());
        } else if (CommonUtils.getResString(R.string.fragment_profile_setting).equals(myItemBean.getName())) {
            SettingActivity.start(getContext());
        } else if (CommonUtils.getResString(R.string.language_switch).equals(myItemBean.getName())) {
            String nowLanguage = UserSPHelper.getInstance().getNowLanguage();
            // Stays 0 when no picker entry's text contains the stored language, so the first entry
            // is preselected.
            int selectLanguagePosition = 0;
            for (int i = 0; i < languageList.size(); i++) {
                if (languageList.get(i).getCategoryName().contains(nowLanguage)) {
                    selectLanguagePosition = i;
                    break;
                }
            }

            if (languagePop == null) {
                // The callback reads itemBeanList and functionItemAdapter from the fragment each
                // time it runs, so building it only once is enough.
                languagePop = new SelectPickPopupwindow.Builder(instance).init(languageList).setOnClickListener(new SelectPickPopupwindow.Builder.OnClickListener() {
                    @Override
                    public void onOkClick(View view, PickerDataBean bean, int position) {
                        //更改item标签文字
                        for (int i = itemBeanList.size() - 1; i >= 0; i--) {
                            if (CommonUtils.getResString(R.string.language_switch).equals(itemBeanList.get(i).getName())) {
                                itemBeanList.get(i).setRemark(bean.getCategoryName());
                                functionItemAdapter.updateAll(itemBeanList);
                                break;
                            }
                        }
                        //更改语言
                        String language = LanguageType.getLanguageTagToLanguage(bean.getCategoryName());
                        LanguageUtil.changeLanguage(instance, language);
                    }
                });
            }
            // The position is set again on every show, so the popup matches the stored language
            // even after an earlier pick.
            languagePop.setSeletePosition(selectLanguagePosition).show();
        }
    }


    /**
     * These four visibility callbacks do nothing but write a debug line under the tag "fragment".
     */
    @Override
    public void onFirstUserVisible() {
        Log.d("fragment", "onFirstUserVisible: ");
    }

    @Override
    public void onUserVisible() {
        Log.d("fragment", "onUserVisible: ");
    }

    @Override
    public void onFirstUserInvisible() {
        Log.d("fragment", "onFirstUserInvisible: ");
    }

    @Override
    public void onUserInvisible() {
        Log.d("fragment", "onUserInvisible: ");
    }
}
