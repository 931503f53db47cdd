/*
 * Lists the payees stored as JSON under the "PAYEE" key of InsuranceSPHelper and lets the user
 * search them by name, pick one, delete one, or open PayeeAddActivity to add or edit.
 * payeeInfoList is the full list and is shared with the adapter, while searches hand the adapter a
 * filtered copy. init must create the adapter in initRecycle before data() calls it. Picking a
 * payee stores it under "PAYEE_NEAR" and returns it with payeeResultCode; a save in
 * PayeeAddActivity comes back through onActivityResult, which reloads the list.
 */
package com.pelvetec.lz.main.activity.insurance.payee;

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
import com.pelvetec.lz.adapter.insurance.PayeeSelectAdapter;
import com.pelvetec.lz.adapter.listener.OnSelectItemListener;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.insurance.payee.PayeeInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.GsonUtil;
import com.pelvetec.lz.utils.preferencesUtil.InsuranceSPHelper;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 选择领款人界面
 */

public class PayeeSelectActivity extends BaseActivity implements OnNoDoubleClickLisetener, RoadSearchView.EditTextChangeListener {

    private RecyclerView rvPayee;
    private Button btnAdd;
    private PayeeSelectAdapter payeeSelectAdapter;
    /**
     * The full, unfiltered list read from storage. Deletes and reloads change it, but search
     * results never replace it.
     */
    private List<PayeeInfo> payeeInfoList = new ArrayList<>();

    /**
     * The payee passed in as "nowPayee"; when its id is found in the stored list, it is moved to
     * the top.
     */
    private PayeeInfo nowPayeeInfo;
    public static int payeeResultCode = 2010;     //选择完领款人返回码
    public static int payeeRequestCode = 2011;    //选择领款人请求码
    public static int payeeAddRequestCode = 2001;  //新增外领款人请求码
    public static int payeeAddResultCode = 2002;  //新增外领款人返回码
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private RoadSearchView searchView;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_villageselect;
    }

    private void data() {

        nowPayeeInfo = (PayeeInfo) getIntent().getSerializableExtra("nowPayee");

        // Appends to payeeInfoList, so a reload must clear the list first or every entry would
        // appear twice.
        payeeInfoList.addAll(GsonUtil.jsonToList((String) InsuranceSPHelper.getInstance().getData("PAYEE", ""), PayeeInfo.class));

        // The adapter's beingUsed flag is reset here and set to true only when the passed payee is
        // found in the stored list.
        payeeSelectAdapter.setBeingUsed(false);

        if (nowPayeeInfo != null) {

            for (int i = 0; i < payeeInfoList.size(); i++) {

                // A match is moved to index 0: for example, ids [A,B,C] with nowPayee B become
                // [B,A,C].
                if (nowPayeeInfo.getId().equals(payeeInfoList.get(i).getId())) {

                    PayeeInfo payeeInfo = payeeInfoList.get(i);
                    payeeInfoList.remove(i);
                    payeeInfoList.add(0, payeeInfo);
                    payeeSelectAdapter.setBeingUsed(true);
                }
            }
        }

        payeeSelectAdapter.updateAll(payeeInfoList);
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        rvPayee = findView(R.id.rv_show);
        btnAdd = findView(R.id.btn_add);
        toolbarTitle = findView(R.id.toolbar_title);
        searchView = findView(R.id.roadSearchView);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initUi();
        initRecycle();
        data();
    }

    private void initUi() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.choose_payee_information));
        btnAdd.setOnClickListener(new NoDoubleClickLisetener(this));
        searchView.setEditTextChangeListener(this);
        searchView.setFilter(false);
    }

    private void initRecycle() {

        // The adapter receives the same payeeInfoList object, which data() fills afterwards.
        payeeSelectAdapter = new PayeeSelectAdapter(instance,
                R.layout.road_recycle_item_insurance_payee_select,
                payeeInfoList);

        rvPayee.setLayoutManager(new LinearLayoutManager(instance));
        rvPayee.setItemAnimator(new DefaultItemAnimator());
        rvPayee.setAdapter(payeeSelectAdapter);

        payeeSelectAdapter.setOnSelectItemListener(new OnSelectItemListener() {
            @Override
            public void onItemClickListener(View view, int position, Object bean) {

                // Remembers the chosen payee as JSON under "PAYEE_NEAR"; deletePayee clears that
                // key if this payee is later deleted.
                InsuranceSPHelper.getInstance().saveData("PAYEE_NEAR", GsonUtil.GsonString((PayeeInfo) bean));

                setResult(payeeResultCode, getIntent().putExtra("payeeInfo", (PayeeInfo) bean));
                baseFinish();
            }

            @Override
            public void onDeleteItem(View view, int position, Object bean) {

                deletePayee(position, bean);
            }

            @Override
            public void onCompileItem(View view, int position, Object bean) {

                updatePayee(position, bean);
            }

            @Override
            public void onAddItem(View view) {

            }
        });
    }

    private void deletePayee(int position, Object bean) {

        PayeeInfo payeeInfo = (PayeeInfo) bean;

        // A two-button confirmation dialog. The removal runs in the onCancleClick callback, while
        // onOkClick does nothing.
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

                        // Removes entries whose id matches the deleted payee from the full list,
                        // not from the displayed search results.
                        for (int i = 0; i < payeeInfoList.size(); i++) {

                            if (payeeInfoList.get(i).getId().equals(payeeInfo.getId())) {

                                payeeInfoList.remove(i);
                            }
                        }

                        // If the remembered "PAYEE_NEAR" payee is the deleted one, that key is
                        // removed so it no longer refers to a payee missing from the list.
                        String near = (String) InsuranceSPHelper.getInstance().getData("PAYEE_NEAR", "");

                        if (near != null && !near.isEmpty()) {

                            PayeeInfo payeeNrar = GsonUtil.GsonToBean(near, PayeeInfo.class);

                            if (payeeNrar != null && payeeNrar.getId().equals(payeeInfo.getId())) {

                                InsuranceSPHelper.getInstance().removeData("PAYEE_NEAR");
                            }
                        }

                        InsuranceSPHelper.getInstance().saveData("PAYEE", GsonUtil.getJsonToList(payeeInfoList));

                        // Refreshes the view with the full list when no search text is set;
                        // otherwise the same search is run again on the updated list, so the
                        // filter stays applied.
                        if (payeeSelectAdapter.getSearchValue().isEmpty()) {

                            payeeSelectAdapter.updateAll(payeeInfoList);
                        } else {

                            ediTextChange(payeeSelectAdapter.getSearchValue());
                        }
                    }
                }).show();
    }

    private void updatePayee(int position, Object bean) {

        Intent intent = new Intent(instance, PayeeAddActivity.class);
        intent.putExtra("payeeInfo", (PayeeInfo) bean);
        // Edit and add both use payeeAddRequestCode. Passing the payee makes PayeeAddActivity open
        // in modify mode.
        startActivityForResult(intent, payeeAddRequestCode);
    }

    private void addePayee() {

        Intent intent = new Intent(instance, PayeeAddActivity.class);
        startActivityForResult(intent, payeeAddRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a save in PayeeAddActivity returns payeeAddResultCode; any other result leaves the
        // list as it is.
        if (requestCode == payeeAddRequestCode) {

            if (resultCode == payeeAddResultCode) {

                // Reads the list again because PayeeAddActivity wrote the add or edit to storage,
                // and puts the current payee first again.
                payeeInfoList.clear();
                data();
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_add:

                addePayee();
                break;
        }
    }

    @Override
    public void editTextEmpty() {
        // Stores an empty search value, which deletePayee checks, and shows the full list again.
        payeeSelectAdapter.setSearchValue("");
        payeeSelectAdapter.updateAll(payeeInfoList);
    }

    @Override
    public void ediTextChange(String text) {
        // Keeps payees whose name contains the text as a case-sensitive substring, through
        // String.contains. The text is stored so deletePayee can run the search again. Example:
        // names [Alan, Bella] with "la" keep both, while "La" keeps none.
        payeeSelectAdapter.setSearchValue(text);
        List<PayeeInfo> searchList = new ArrayList<>();
        for (PayeeInfo company : payeeInfoList) {
            if (company.getPayee().contains(text)) {
                searchList.add(company);
            }
        }
        payeeSelectAdapter.updateAll(searchList);
    }

    @Override
    public void filtrate() {

    }
}
