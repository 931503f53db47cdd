/*
 * Shows a form for one payee, empty for a new entry or filled from a PayeeInfo passed in the
 * "payeeInfo" intent extra, and saves it into the JSON list stored under the "PAYEE" key of
 * InsuranceSPHelper. init runs data() before initView(), because the view setup reads the
 * payeeInfo and title that data() sets. On save, isVerify gates saveVillage, and the updated payee
 * is returned to the caller with PayeeSelectActivity.payeeAddResultCode.
 */
package com.pelvetec.lz.main.activity.insurance.payee;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.insurance.payee.PayeeInfo;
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

/**
 * @desc 领款人添加/修改页面
 */

public class PayeeAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private CustomEditext etPayee;
    private CustomEditext etPayeeTel;
    private CustomEditext etIdNumber;
    private CustomEditext etBankNumber;
    private CustomEditext etOpenBank;
    /**
     * The payee being edited, or a fresh instance with no id when adding. saveVillage writes the
     * form values into this same object, and it is also the one returned as the result.
     */
    private PayeeInfo payeeInfo;
    private Button btnSave;
    private String title;
    private Toolbar toolbar;
    private TextView toolbarTitle;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_payee_add;
    }

    @Override
    public void initFindView() {

        toolbar = findView(R.id.toolbar_activity);
        etPayee = findView(R.id.et_payee_name);
        etPayeeTel = findView(R.id.et_payee_phone);
        etIdNumber = findView(R.id.et_payee_idnumber);
        etBankNumber = findView(R.id.et_payee_bankNumber);
        etOpenBank = findView(R.id.et_payee_openBank);
        btnSave = findView(R.id.btn_save);
        toolbarTitle = findView(R.id.toolbar_title);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        data();
        initView();
    }

    private void data() {

        payeeInfo = (PayeeInfo) getIntent().getSerializableExtra("payeeInfo");

        // A missing extra means add mode. The new PayeeInfo has no id yet, and saveVillage later
        // relies on that to append rather than replace.
        if (payeeInfo == null) {

            payeeInfo = new PayeeInfo();
            title = CommonUtils.getResString(R.string.add_new_payee_information);
        } else {

            title = CommonUtils.getResString(R.string.modify_payee_information);
        }
    }

    private void initView() {

        initToolbar(toolbar, toolbarTitle, title);

        etPayee.setText(payeeInfo.getPayee());
        etPayeeTel.setText(payeeInfo.getPayeeTel());
        etIdNumber.setText(payeeInfo.getIdNumber());
        etBankNumber.setText(payeeInfo.getBankNumber());
        etOpenBank.setText(payeeInfo.getBankOfDeposit());
        btnSave.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:

                // Storage is written before setResult, so the returned payee already carries the
                // form values and, for a new entry, its new id. The caller's onActivityResult
                // reloads the list from that storage.
                if (isVerify()) {

                    saveVillage();
                    setResult(PayeeSelectActivity.payeeAddResultCode, getIntent().putExtra("payeeInfo", payeeInfo));
                    baseFinish();
                }
                break;
        }
    }

    //判断数据是否为空
    private boolean isVerify() {
        // Fields are checked in form order, and only the first empty one is reported.
        // TextUtils.isEmpty treats only null or zero-length text as empty, so text made only of
        // spaces passes.
        if (TextUtils.isEmpty(etPayee.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_in_the_payee_name));
            return false;
        }

        if (TextUtils.isEmpty(etPayeeTel.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_in_the_payees_phone_number));
            return false;
        }

        if (TextUtils.isEmpty(etIdNumber.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_in_the_id_number_of_the_payee));
            return false;
        }

        if (TextUtils.isEmpty(etBankNumber.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_in_the_payee_bank_card_number));
            return false;
        }

        if (TextUtils.isEmpty(etOpenBank.getText().toString())) {
            ToastUtil.showError(instance, CommonUtils.getResString(R.string.please_fill_in_the_beneficiary_account_bank));
            return false;
        }

        return true;
    }

    private void saveVillage() {

        List<PayeeInfo> payeeInfoList = new ArrayList<>();

        // Reads the whole stored list, defaulting to an empty string when nothing is saved,
        // because the complete list is written back at the end.
        payeeInfoList.addAll(GsonUtil.jsonToList((String) InsuranceSPHelper.getInstance().getData("PAYEE", ""), PayeeInfo.class));

        payeeInfo.setPayee(etPayee.getText().toString());
        payeeInfo.setPayeeTel(etPayeeTel.getText().toString());
        payeeInfo.setIdNumber(etIdNumber.getText().toString());
        payeeInfo.setBankNumber(etBankNumber.getText().toString());
        payeeInfo.setBankOfDeposit(etOpenBank.getText().toString());

        // With no id, the payee gets an id from DateTimeUtil.currentDateParserLong() turned into a
        // string and is appended. Otherwise every stored entry with the same id is replaced by the
        // edited object: for example, ids [1,2,3] with an edit of id 2 give [1,edited,3].
        if (payeeInfo.getId() == null || payeeInfo.getId().isEmpty()) {

            payeeInfo.setId(DateTimeUtil.currentDateParserLong() + "");
            payeeInfoList.add(payeeInfo);
        } else {

            for (int i = 0; i < payeeInfoList.size(); i++) {

                if (payeeInfoList.get(i).getId().equals(payeeInfo.getId())) {

                    payeeInfoList.set(i, payeeInfo);
                }
            }
        }

        // Overwrites the "PAYEE" value with the merged list as JSON. PayeeSelectActivity reads the
        // same key.
        InsuranceSPHelper.getInstance().saveData("PAYEE", GsonUtil.getJsonToList(payeeInfoList));
    }
}
