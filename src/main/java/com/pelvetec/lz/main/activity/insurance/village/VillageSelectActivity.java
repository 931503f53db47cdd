/*
 * Shows the village records stored under "VILLAGE", lets the user filter them by contact person,
 * and offers picking, adding, editing and deleting. Picking a row stores it as JSON under
 * "VILLAGE_NEAR" and returns it to the caller with villageResultCode. Adding and editing open
 * VillageAddActivity for a result, which writes to storage itself, so on villageAddResultCode the
 * list is reloaded from storage. The adapter holds the current search text, so after a delete the
 * same filter can be re-applied to the shortened list.
 */
package com.pelvetec.lz.main.activity.insurance.village;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.insurance.VillageSelectAdapter;
import com.pelvetec.lz.adapter.listener.OnSelectItemListener;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.insurance.village.VillageInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.preferencesUtil.InsuranceSPHelper;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class VillageSelectActivity extends BaseActivity implements RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener {
    /**
     * This request and result code pair links this screen with VillageAddActivity, whose save path
     * returns villageAddResultCode.
     */
    public static int villageAddRequestCode = 3001;
    public static int villageAddResultCode = 3002;
    /**
     * The full, unfiltered list. The adapter receives this list at construction, and searches pass
     * it a filtered copy instead.
     */
    private List<VillageInfo> villageInfoList = new ArrayList<>();
    private VillageSelectAdapter villageSelectAdapter;
    private RecyclerView rvVillage;
    private Button btnOk;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private VillageInfo nowVillageInfo;
    private RoadSearchView searchView;
    public static int villageResultCode = 30010;
    public static int villageRequestCode = 30011;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_villageselect;
    }

    /**
     * If a "nowVillage" extra matches a stored id, that record is moved to the front and the
     * adapter is told it is in use. For example, [A, B, C] with nowVillage C: at i = 2, C is
     * removed and reinserted at 0, giving [C, A, B]. The extra's id must be non-null, since equals
     * is called on it.
     */
    private void data() {
        nowVillageInfo = (VillageInfo) getIntent().getSerializableExtra("nowVillage");
        villageInfoList.addAll(GsonUtil.jsonToList((String) InsuranceSPHelper.getInstance().getData("VILLAGE", ""), VillageInfo.class));
        villageSelectAdapter.setBeingUsed(false);
        if (nowVillageInfo != null) {
            for (int i = 0; i < villageInfoList.size(); i++) {
                if (nowVillageInfo.getId().equals(villageInfoList.get(i).getId())) {
                    VillageInfo villageInfo = villageInfoList.get(i);
                    villageInfoList.remove(i);
                    villageInfoList.add(0, villageInfo);

                    villageSelectAdapter.setBeingUsed(true);
                }
            }
        }
        villageSelectAdapter.updateAll(villageInfoList);
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        rvVillage = (RecyclerView) findView(R.id.rv_show);
        btnOk = (Button) findView(R.id.btn_add);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        searchView = (RoadSearchView) findView(R.id.roadSearchView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order is required: initRecycle creates the adapter, and data() then calls
        // setBeingUsed and updateAll on it.
        initUi();
        initRecycle();
        data();
    }

    private void initUi() {
        initToolbar(toolbar, toolbarTitle, "选择相关信息");
        btnOk.setOnClickListener(new NoDoubleClickLisetener(this));
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);
    }

    private void initRecycle() {
        villageSelectAdapter = new VillageSelectAdapter(instance, R.layout.road_recycle_item_insurance_village_select, villageInfoList);
        rvVillage.setLayoutManager(new LinearLayoutManager(instance));
        rvVillage.setItemAnimator(new DefaultItemAnimator());
        rvVillage.setAdapter(villageSelectAdapter);
        villageSelectAdapter.setOnSelectItemListener(new OnSelectItemListener() {
            @Override
            public void onItemClickListener(View v, int wordPosition, Object object) {
                // The chosen record is remembered under "VILLAGE_NEAR", and the same object is
                // returned in the "village" extra.
                InsuranceSPHelper.getInstance().saveData("VILLAGE_NEAR", GsonUtil.GsonString(((VillageInfo) object)));
                setResult(villageResultCode, getIntent().putExtra("village", (VillageInfo) object));
                baseFinish();
            }

            @Override
            public void onCompileItem(View v, int wordPosition, Object object) {
                // Editing launches VillageAddActivity with the row's record, so it opens in modify
                // mode with that record's id.
                updateVillage(wordPosition, object);
            }

            @Override
            public void onDeleteItem(View v, int wordPosition, Object object) {
                deleteVillage(wordPosition, object);
            }

            @Override
            public void onAddItem(View v) {

            }
        });
    }

    private void deleteVillage(int wordPosition, Object object) {
        VillageInfo villageInfo = (VillageInfo) object;
        // Deleting asks for confirmation in a two-button dialog. The removal itself runs from the
        // onCancleClick callback, and onOkClick does nothing.
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_warn)
                .setMessage(CommonUtils.getResString(R.string.you_sure_you_want_to_delete_Cannot_be_restored_after))
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.cancle), CommonUtils.getResString(R.string.ok))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {

                    }

                    @Override
                    public void onCancleClick(View view) {
                        // Entries are matched by id, not by position, because the shown rows may
                        // be a filtered subset of villageInfoList.
                        for (int i = 0; i < villageInfoList.size(); i++) {
                            if (villageInfoList.get(i).getId().equals(villageInfo.getId())) {
                                villageInfoList.remove(i);
                            }
                        }
                        // If the remembered "VILLAGE_NEAR" record is the one being deleted, that
                        // key is removed so it no longer names a record that is gone.
                        String dataNearStr = (String) InsuranceSPHelper.getInstance().getData("VILLAGE_NEAR", "");
                        if (dataNearStr != null && !dataNearStr.isEmpty()) {
                            VillageInfo villageNear = GsonUtil.GsonToBean(dataNearStr, VillageInfo.class);
                            if ( villageNear != null && villageNear.getId().equals(villageInfo.getId())) {
                                InsuranceSPHelper.getInstance().removeData("VILLAGE_NEAR");
                            }
                        }
                        // The shortened list replaces the stored "VILLAGE" value.
                        InsuranceSPHelper.getInstance().saveData("VILLAGE", GsonUtil.getJsonToList(villageInfoList));
                        // The view is refreshed to match the current search. With no search text
                        // the full list is shown; otherwise the filter is re-run over the new
                        // list.
                        if (villageSelectAdapter.getSearchValue().isEmpty()) {
                            villageSelectAdapter.updateAll(villageInfoList);
                        } else {
                            ediTextChange(villageSelectAdapter.getSearchValue());
                        }
                    }
                }).show();
    }

    private void updateVillage(int wordPosition, Object object) {
        Intent intent = new Intent(instance, VillageAddActivity.class);
        intent.putExtra("village", (VillageInfo) object);
        startActivityForResult(intent, villageAddRequestCode);
    }

    private void addVillage() {
        Intent intent = new Intent(instance, VillageAddActivity.class);
        startActivityForResult(intent, villageAddRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // VillageAddActivity has already saved to storage, so the list is read back from there
        // instead of using the returned extra.
        if (requestCode == villageAddRequestCode && resultCode == villageAddResultCode) {
            villageInfoList = GsonUtil.jsonToList((String) InsuranceSPHelper.getInstance().getData("VILLAGE", ""), VillageInfo.class);
            villageSelectAdapter.updateAll(villageInfoList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add:
                addVillage();
                break;
            default:
                break;
        }
    }


    @Override
    public void editTextEmpty() {
        villageSelectAdapter.setSearchValue("");
        villageSelectAdapter.updateAll(villageInfoList);
    }

    @Override
    public void ediTextChange(String text) {
        villageSelectAdapter.setSearchValue(text);
        List<VillageInfo> villageInfoList2 = new ArrayList<>();
        for (VillageInfo villageInfo : villageInfoList) {
            if (villageInfo.getButtPerson().contains(text)) {
                villageInfoList2.add(villageInfo);
            }
        }
        villageSelectAdapter.updateAll(villageInfoList2);
    }

    @Override
    public void filtrate() {

    }
}
