/*
 * Screen for entering or editing one companion's details, opened for a result by the vehicle
 * registration screen. One startIntent variant opens it blank, and the other preloads a record
 * together with its list position and an update flag. init reads these extras back. The
 * StaffingInfoView form holds the data in non-driver mode and also receives every activity result
 * for its OCR handling. After a confirmed save, the flag, the position and the form's data go back
 * under the same extra keys with resultCode, and the screen closes.
 */
package com.pelvetec.lz.main.activity.eps.staffing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.carRegister.CarRegisterInfo;
import com.pelvetec.lz.ocr.OcrManager;
import com.pelvetec.lz.ocr.OcrResultDataManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.eps.StaffingInfoView;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

/**
 * desc   : 添加同行人员信息
 */
public class StaffingOtherAddActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * Set by save() together with the extras. A cancel or back press sets no result, so the
     * caller's check against this value fails and it adds nothing.
     */
    public static final int resultCode = 203;
    /**
     * Both startIntent variants use this code. The registration screen compares against it,
     * together with resultCode, before it reads the returned extras.
     */
    public static final int requestCode = 204;

    private TextView toolbatTitle;
    private Toolbar toolbar;


    /**
     * These two values are carried unchanged from the launching intent to the result, so the
     * caller knows which list entry to replace. False with -1 marks a new companion.
     */
    private boolean isUpdate;
    private int position;

    private Button btnSave;
    private Button btnCancle;


    private StaffingInfoView infoView;

    private CarRegisterInfo carRegisterInfo;

    private OcrManager ocrManager;
    private OcrResultDataManager ocrResultDataManager;//ocr代理类

    public static void startIntent(Activity activity, boolean isUpdate, int position, CarRegisterInfo carRegisterInfo) {
        Intent intent = new Intent(activity, StaffingOtherAddActivity.class);
        intent.putExtra("isUpdate", isUpdate);
        intent.putExtra("position", position);
        intent.putExtra("carRegisterInfo", carRegisterInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startIntent(Activity activity) {
        Intent intent = new Intent(activity, StaffingOtherAddActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_staffing_other_add;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        infoView = findView(R.id.infoView);
        btnSave = findView(R.id.btn_save);
        btnCancle = findView(R.id.btn_cancle);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // When the screen is opened through the no-argument startIntent, the defaults apply:
        // false, -1, and a null carRegisterInfo.
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        position = getIntent().getIntExtra("position", -1);
        carRegisterInfo = getIntent().getParcelableExtra("carRegisterInfo");
        initView();
    }


    private void initView() {
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(R.string.entourage_information_added));
        infoView.setIsDriver(false);
        // Gets the possibly null record from the intent. For an edit this preloads the form with
        // the existing companion.
        infoView.setInfoData(carRegisterInfo);
        btnSave.setOnClickListener(new NoDoubleClickLisetener(this));
        btnCancle.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancle:
                new PatrolDialog.Builder(instance)
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView("")
                        .setMessage(CommonUtils.getResString(R.string.the_filled_information_will_be_deleted_Are_you_sure_to_cancel))
                        .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                baseFinish();
                            }

                            @Override
                            public void onCancleClick(View view) {
                            }
                        })
                        .show();
                break;
            case R.id.btn_save:
                // The form decides whether the entry is complete. If it is not, no confirmation
                // dialog is shown and nothing is returned.
                if (infoView.isCarryOut()) {
                    new PatrolDialog.Builder(instance)
                            .setType(PatrolDialog.DOUBLE)
                            .setImageView("")
                            .setMessage(CommonUtils.getResString(R.string.are_you_sure_to_save_it))
                            .setTwoBtnName(CommonUtils.getResString(R.string.ok), CommonUtils.getResString(R.string.cancle))
                            .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                                @Override
                                public void onOkClick(View view) {
                                    save();
                                }

                                @Override
                                public void onCancleClick(View view) {
                                }
                            })
                            .show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the form unfiltered, so OCR captures started from the form
        // can fill its fields.
        infoView.ocrResult(requestCode, resultCode, data);
    }

    private void save() {
        Intent intent = new Intent();
        intent.putExtra("isUpdate", isUpdate);
        intent.putExtra("position", position);
        // The form's current data stands in for the record passed in. The caller uses position and
        // isUpdate to choose between replacing an entry and appending a new one.
        intent.putExtra("carRegisterInfo", infoView.getData());
        setResult(resultCode, intent);
        baseFinish();
    }

}
