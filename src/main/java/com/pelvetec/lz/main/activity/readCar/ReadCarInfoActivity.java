/*
 * Shows the details of one read-car record that is passed in through the launching Intent.
 * startIntent stores the record under the "readCarInfo" extra, and init reads it back under the
 * same key. initView then fills each TextView from the record's getters, so it relies on
 * initFindView having bound those views first. The creation time goes through DateTimeUtil before
 * it is displayed; every other field is shown as returned.
 */
package com.pelvetec.lz.main.activity.readCar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.readCar.ReadCarInfo;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;

/*
 * 读办车辆详情
 *
 * */
public class ReadCarInfoActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView tvGatewayName;

    private TextView tvRecordName;
    private TextView tvArea;
    private TextView tvIdName;
    private TextView tvIdNumber;
    private TextView tvIdAdress;

    private TextView tvAdmin;
    private TextView tvTime;


    private ReadCarInfo readCarInfo;

    /**
     * The record must be Parcelable because init reads it back with getParcelableExtra, and the
     * key string must match there; changing it in one place leaves the detail screen empty.
     */
    public static void startIntent(Context context, ReadCarInfo readCarInfo) {
        Intent intent = new Intent(context, ReadCarInfoActivity.class);
        intent.putExtra("readCarInfo", readCarInfo);
        context.startActivity(intent);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_read_car_info;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar_activity);
        toolbatTitle = (TextView) findView(R.id.toolbar_title);

        tvGatewayName = (TextView) findView(R.id.tv_gateway_name);
        tvRecordName = (TextView) findView(R.id.tv_record_name);
        tvArea = (TextView) findView(R.id.tv_area);
        tvIdName = (TextView) findView(R.id.tv_id_name);
        tvIdNumber = (TextView) findView(R.id.tv_id_number);
        tvIdAdress = (TextView) findView(R.id.tv_id_adress);
        tvAdmin = (TextView) findView(R.id.tv_admin);
        tvTime = (TextView) findView(R.id.tv_time);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // This is null when the activity was started without the extra, for example not through
        // startIntent.
        readCarInfo = getIntent().getParcelableExtra("readCarInfo");

        initView();
    }

    private void initView() {
        // The title is the read-car function name followed directly by the "details" string,
        // joined with no separator.
        initToolbar(toolbar, toolbatTitle, CommonUtils.getResString(instance, R.string.function_read_car) + CommonUtils.getResString(R.string.details));

        // Without a record, the toolbar title is still set but every field keeps whatever text the
        // layout gives it.
        if (readCarInfo == null) return;
        tvGatewayName.setText(readCarInfo.getGatewayName());

        tvRecordName.setText(readCarInfo.getRegistrant());
        tvArea.setText(readCarInfo.getAreaName());
        tvIdName.setText(readCarInfo.getIdName());
        tvIdNumber.setText(readCarInfo.getIdNumber());
        tvIdAdress.setText(readCarInfo.getIdAddress());
        tvAdmin.setText(readCarInfo.getAdminUserName());
        tvTime.setText(DateTimeUtil.getTime(readCarInfo.getCreateTime()));
    }
}
