/*
 * Edits one village contact record (buttPerson, buttTel, fromVillage, fromNC) and saves it into
 * the JSON list stored under the "VILLAGE" key of InsuranceSPHelper. A "village" extra in the
 * launching intent makes it edit that record; without one, a blank VillageInfo is created and
 * added as new. On save, all four fields are checked. The stored list is then reloaded, the record
 * is appended or replaced by id, and the whole list is written back. The record is returned to the
 * caller with villageAddResultCode before the screen closes.
 */
package com.pelvetec.lz.main.activity.insurance.village;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.insurance.village.VillageInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.InsuranceSPHelper;
import com.pelvetec.lz.widget.CustomEditext;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

public class VillageAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private CustomEditext etPeople, etTel, etFromVillage, etFromNC;

    private Button btnSave;
    /**
     * The record being edited. data() creates it, and saveVillage changes it in place, so the
     * object put into the result intent carries the new field values.
     */
    private VillageInfo villageInfo;
    private String title = "";

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_village_add;
    }

    @Override
    public void initFindView() {
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        etPeople = (CustomEditext) findView(R.id.et_people_name);
        etTel = (CustomEditext) findView(R.id.et_phone);
        etFromVillage = (CustomEditext) findView(R.id.et_burg_name);
        etFromNC = (CustomEditext) findView(R.id.et_fromNC);
        btnSave = (Button) findView(R.id.btn_save);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // data() must run first, because initView reads villageInfo's getters and would hit a null
        // villageInfo otherwise.
        data();
        initView();
    }

    private void data() {
        villageInfo = (VillageInfo) getIntent().getSerializableExtra("village");
        if (villageInfo == null) {
            villageInfo = new VillageInfo();
            title = CommonUtils.getResString(R.string.add_new_payee_information);
        } else {
            title = CommonUtils.getResString(R.string.modify_payee_information);
        }
    }

    private void initView() {
        initToolbar(toolbar, toolbarTitle, "添加新的村相关信息");
        etPeople.setText(villageInfo.getButtPerson());
        etTel.setText(villageInfo.getButtTel());
        etFromVillage.setText(villageInfo.getFromVillage());
        etFromNC.setText(villageInfo.getFromNC());
        btnSave.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Saving and closing happen only when every field is filled. The result reuses the
                // launching intent, so its "village" extra is overwritten with the updated record.
                if (isVerify()) {
                    saveVillage();
                    setResult(VillageSelectActivity.villageAddResultCode, getIntent().putExtra("village", villageInfo));
                    baseFinish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fields are checked in screen order, and the first empty one shows its error toast and stops
     * the check. TextUtils.isEmpty only tests for length zero, so a field holding just spaces
     * passes.
     */
    private boolean isVerify() {
        if (TextUtils.isEmpty(etPeople.getText().toString())) {
            ToastUtil.showError(instance, "请填写对接人姓名");
            return false;
        }
        if (TextUtils.isEmpty(etTel.getText().toString())) {
            ToastUtil.showError(instance, "请填写对接人联系电话");
            return false;
        }
        if (TextUtils.isEmpty(etFromVillage.getText().toString())) {
            ToastUtil.showError(instance, "请填写所属村");
            return false;
        }
        if (TextUtils.isEmpty(etFromNC.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_in_the_neighborhood_committee));
            return false;
        }
        return true;
    }

    private void saveVillage() {

        // The stored list is reloaded on every save rather than kept from startup, and a missing
        // key reads as the empty-string default.
        List<VillageInfo> villageInfos = new ArrayList<>();
        villageInfos.addAll(GsonUtil.jsonToList((String) InsuranceSPHelper.getInstance().getData("VILLAGE", ""), VillageInfo.class));

        villageInfo.setButtPerson(etPeople.getText().toString());
        villageInfo.setButtTel(etTel.getText().toString());
        villageInfo.setFromVillage(etFromVillage.getText().toString());
        villageInfo.setFromNC(etFromNC.getText().toString());
        // A null or empty id marks a new record. It gets the long from
        // DateTimeUtil.currentDateParserLong as a string (a value of 1234 becomes "1234") and is
        // appended to the end.
        if (villageInfo.getId() == null || villageInfo.getId().isEmpty()) {
            villageInfo.setId("" + DateTimeUtil.currentDateParserLong());
            villageInfos.add(villageInfo);
        } else {
            // For an existing id, each stored entry with the same id is replaced. If no entry
            // matches, the list is written back unchanged, so the edit is not stored.
            for (int i = 0; i < villageInfos.size(); i++) {
                if (villageInfos.get(i).getId().equals(villageInfo.getId())) {
                    villageInfos.set(i, villageInfo);
                }
            }
        }
        // The whole list is written back as one JSON string, replacing the previous value under
        // "VILLAGE".
        InsuranceSPHelper.getInstance().saveData("VILLAGE", GsonUtil.getJsonToList(villageInfos));
    }
}
