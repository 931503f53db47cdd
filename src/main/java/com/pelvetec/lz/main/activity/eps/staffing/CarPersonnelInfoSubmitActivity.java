/*
 * Collects a vehicle registration at a gateway: one driver record plus a list of other occupants,
 * which are sent to the server together as a single driver object that carries the passenger list.
 * Each person is entered on PersonnelInfoAddActivity, which is started with flags for driver or
 * passenger and for add or edit. Its result comes back through onActivityResult, which either
 * copies the fields into driverInfo and shows the driver summary, or adds or replaces an entry in
 * otherInfoList, which the adapter renders. Submitting requires a gateway name and a driver and
 * asks for confirmation before posting. On success it saves the gateway name for prefilling next
 * time, sets resultCode and closes.
 */
package com.pelvetec.lz.main.activity.eps.staffing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.carRegister.CarPersonnelOtherItemAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.carRegister.CarRegisterInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.PoiTypeSPHelper;
import com.pelvetec.lz.widget.dialog.PatrolDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title:Vehicle information
 */

public class CarPersonnelInfoSubmitActivity extends BaseActivity implements View.OnClickListener, CarPersonnelOtherItemAdapter.onItemClickListener {


    /**
     * resultCode is set as this screen's result after a successful submit; requestCode is not read
     * inside this class.
     */
    public static final int requestCode=0xC9;
    public static final int resultCode=0xCA;


    private Toolbar toolbar;
    private TextView toolbatTitle;
    private EditText etGateway;

    private Group groupDriverInfo;

    private TextView tvDriverName,tvDriverIdNumber,tvDriverCarNumber,tvRemove,tvUpdate;
    private ImageView ivDriverAdd,ivOtherAdd;
    private RecyclerView rvOtherList;

    private Button btnSubmit;

    /**
     * Stays null until a driver result arrives and is reset to null by remove. Being non-null is
     * what allows both submitting and accepting passenger results.
     */
    private CarRegisterInfo driverInfo;

    /**
     * The adapter is built on this same list instance, so every change here followed by
     * notifyDataSetChanged shows in the list. The same list is also attached to driverInfo at
     * submit.
     */
    private List<CarRegisterInfo> otherInfoList=new ArrayList<>();

    private CarPersonnelOtherItemAdapter otherItemAdapter;


    @Override
    public int setContentViewId() {
        return R.layout.road_activity_car_personner_submit;
    }



    @Override
    public void initFindView() {

        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        etGateway=findView(R.id.et_gateway);
        groupDriverInfo=findView(R.id.group_driver_info);
        tvDriverName=findView(R.id.tv_name);
        tvDriverIdNumber=findView(R.id.tv_id_number);
        tvDriverCarNumber=findView(R.id.tv_car_number);
        tvRemove=findView(R.id.tv_remove);
        tvUpdate=findView(R.id.tv_update);
        ivDriverAdd=findView(R.id.iv_add);
        ivOtherAdd=findView(R.id.iv_other_add);
        rvOtherList=findView(R.id.rv_other_list);
        btnSubmit=findView(R.id.btn_submit);
    }

  

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRecycle();
    }


    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.information_report));
        // The driver summary stays hidden until a driver exists, so only the add icon is visible
        // at first.
        groupDriverInfo.setVisibility(View.GONE);
       // Prefills the gateway name saved after the last successful submit.
       etGateway.setText( PoiTypeSPHelper.getInstance().getCarRegisteGatewayName());


        btnSubmit.setOnClickListener(this);
        tvRemove.setOnClickListener(this);
        tvUpdate.setOnClickListener(this);
        ivDriverAdd.setOnClickListener(this);
        ivOtherAdd.setOnClickListener(this);
    }


    private void initRecycle(){

        otherItemAdapter=new CarPersonnelOtherItemAdapter(instance, R.layout.road_recycle_item_personner_add,otherInfoList);
        rvOtherList.setLayoutManager(new LinearLayoutManager(this));
        rvOtherList.setItemAnimator(new DefaultItemAnimator());
        rvOtherList.setAdapter(otherItemAdapter);
        // Registering the activity routes each row's remove and edit taps to onRemoveClick and
        // onUpdateClick.
        otherItemAdapter.setOnItemClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_submit:
                isFill();

                break;
            case R.id.iv_add:
                // The boolean marks the entry as the driver (true) or a passenger (false). It
                // returns as the isDriver extra in onActivityResult.
                PersonnelInfoAddActivity.startIntent(instance,true);
                break;
            case R.id.iv_other_add:
                PersonnelInfoAddActivity.startIntent(instance,false);
                break;
            case R.id.tv_remove:
                // Clears the driver and its summary and shows the add icon again. otherInfoList is
                // kept, but new passenger results are ignored until a driver is added again.
                driverInfo=null;
                groupDriverInfo.setVisibility(View.GONE);
                tvDriverName.setText("");
                tvDriverCarNumber.setText("");
                tvDriverIdNumber.setText("");
                ivDriverAdd.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_update:
                // Opens the entry screen in update mode with the current driverInfo to prefill.
                // Position is -1 because the driver is not a row in the list.
                PersonnelInfoAddActivity.startIntent(instance,true,true,-1,driverInfo);
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops: the gateway name must be
     * non-empty and a driver must exist. An empty passenger list is accepted. Only the dialog's OK
     * button reaches submit.
     */
    private void isFill() {
        if (TextUtils.isEmpty(etGateway.getText().toString())){
            ToastUtil.showError(instance,CommonUtils.getResString(R.string.please_fill_level_name));
            return;
        }
        if(driverInfo==null){
            ToastUtil.showError(instance,CommonUtils.getResString(R.string.please_add_driver_information));
            return;
        }
        new PatrolDialog.Builder(instance)
                .setType(PatrolDialog.DOUBLE)
                .setImageView("")
                .setMessage(CommonUtils.getResString(R.string.are_you_sure_to_submit_this_record))
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        submit();
                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();
    }

    private void submit() {

        // Both network callbacks dismiss this loading dialog before showing their own result
        // dialog.
        showLoadingDialog(CommonUtils.getResString(R.string.submitting));

        // The gateway text and passenger list are written into driverInfo just before sending, so
        // later edits to the gateway field are included. After a failure, a retry simply
        // overwrites them.
        driverInfo.setGatewayName(etGateway.getText().toString());
        driverInfo.setPreventionPassengerParams(otherInfoList);

        OtherServiceManage.addPassPersons(this.getClass().getSimpleName(), driverInfo, new HttpResultSubscriber<UploadHttpResult>() {
            @Override
            public void onSucceed(UploadHttpResult httpResult) {
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.SINGLE)
                        .setImageView(R.mipmap.road_dialog_succes)
                        .setMessage(CommonUtils.getResString(R.string.submit_complete))
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .setOnSingleClickLestener(new PatrolDialog.Builder.SetSingleOnclickListener() {
                            @Override
                            public void onCenterClick(View view) {
                                // The gateway name is stored only when the success dialog's button
                                // is tapped, right before the result is set and the screen closes.
                                PoiTypeSPHelper.getInstance().setCarRegisteGatewayName(etGateway.getText()
                                        .toString());
                                setResult(resultCode);
                                baseFinish();
                            }
                        })
                        .show();





            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                dismissDialog();
                // The failure dialog has no listener, so the screen stays open with its data
                // intact for a retry. The message is the localized prefix followed by
                // throwable.message.
                super.error(throwable);
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.SINGLE)
                        .setImageView(R.mipmap.road_dialog_warn)
                        .setMessage(CommonUtils.getResString(R.string.submission_failed) + throwable.message)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();

            }
        });

    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results from the person-entry screen carrying its requestCode/resultCode pair
        // are handled. They are separate from this class's own constants, which describe what this
        // screen returns to its caller.
        if (requestCode==PersonnelInfoAddActivity.requestCode&&resultCode==PersonnelInfoAddActivity.resultCode){

            // If the extras are missing, position defaults to -1 and both flags default to false,
            // which makes the record an appended passenger.
            boolean isDriver=data.getBooleanExtra("isDriver",false);
            CarRegisterInfo carRegisterInfo=data.getParcelableExtra("carRegisterInfo");
            int position=data.getIntExtra("position",-1);
            boolean isUpdate=data.getBooleanExtra("isUpdate",false);

           // A result without a record changes nothing.
           if (carRegisterInfo==null)return;

           if (isDriver){
               // The first driver result creates the object. Later ones copy fields into the same
               // instance, so values set only at submit, such as the gateway name and passenger
               // list, stay on it.
               if (driverInfo==null)
                driverInfo=new CarRegisterInfo();

               driverInfo.setName(carRegisterInfo.getName());
               driverInfo.setIdNumber(carRegisterInfo.getIdNumber());
               driverInfo.setAddress(carRegisterInfo.getAddress());
               driverInfo.setPhoneNumber(carRegisterInfo.getPhoneNumber());
               driverInfo.setAtEpidemicArea(carRegisterInfo.getAtEpidemicArea());
               driverInfo.setReturnTime(carRegisterInfo.getReturnTime());
               driverInfo.setContactFeverPatient(carRegisterInfo.getContactFeverPatient());
               driverInfo.setContactEpidemicSomeone(carRegisterInfo.getContactEpidemicSomeone());
               driverInfo.setRelation(carRegisterInfo.getRelation());
               driverInfo.setVehicleType(carRegisterInfo.getVehicleType());
               driverInfo.setPlateNumbers(carRegisterInfo.getPlateNumbers());

               // INVISIBLE keeps the icon's layout space, unlike GONE, so the surrounding layout
               // does not shift.
               ivDriverAdd.setVisibility(View.INVISIBLE);
               groupDriverInfo.setVisibility(View.VISIBLE);
               // Each summary line is a localized label followed by the value.
               tvDriverName.setText(CommonUtils.getResString(R.string.name_maohao)+driverInfo.getName());
               tvDriverIdNumber.setText(CommonUtils.getResString(R.string.id_number_maohao)+driverInfo.getIdNumber());
               tvDriverCarNumber.setText(CommonUtils.getResString(R.string.license_plate_maohao)+driverInfo.getPlateNumbers());

           }else {
               // Passenger results are dropped while no driver has been added.
               if (driverInfo==null)return;
               // An update with a valid position replaces that row. For example, editing row 2
               // returns isUpdate true and position 2, so index 2 is overwritten. Any other
               // result, including an update with position -1, is appended.
               if (isUpdate&&position>=0){
                   otherInfoList.set(position,carRegisterInfo);
                   otherItemAdapter.notifyDataSetChanged();
               }else {
                   otherInfoList.add(carRegisterInfo);
                   otherItemAdapter.notifyDataSetChanged();
               }


           }


        }

    }



    @Override
    public void onRemoveClick(View view, final int position) {
        // The row is removed only after confirmation. The position is captured when the row is
        // clicked.
        new PatrolDialog.Builder(instance)
                .setType(PatrolDialog.DOUBLE)
                .setImageView("")
                .setMessage(CommonUtils.getResString(R.string.are_you_sure_to_delete_this_record))
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // Removes by index; notifyDataSetChanged then redraws the whole list.
                        otherInfoList.remove(position);
                        otherItemAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();


    }

    @Override
    public void onUpdateClick(View view, int position, CarRegisterInfo carRegisterInfo) {
        new PatrolDialog.Builder(instance)
                .setType(PatrolDialog.DOUBLE)
                .setImageView("")
                .setMessage(CommonUtils.getResString(R.string.are_you_sure_to_edit_this_record))
                .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {

                        // Opens the entry screen as a passenger in update mode with this row's
                        // position and record, so the returned result replaces the same index in
                        // onActivityResult.
                        PersonnelInfoAddActivity.startIntent(instance,false,true,position,carRegisterInfo);

                    }

                    @Override
                    public void onCancleClick(View view) {

                    }
                })
                .show();



    }




}
