/*
 * Screen for entering a new rural passenger bus line, supplying its layout to the base activity
 * and declaring form widgets for the line's fields such as load rate, fare, distance, seat count,
 * operator and opening time.
 */
package com.pelvetec.lz.main.activity.passenger;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.widget.form.FormEditextView;
import com.pelvetec.lz.widget.form.FormSelectView;

public class PassengerAddActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private FormEditextView fev_load_rate;
    private FormEditextView fev_bus_line_name;
    private FormEditextView fev_day_people;
    private FormEditextView fev_day_car;
    private FormEditextView fev_car_num;
    private FormEditextView fev_seat_num;
    private FormEditextView fev_dis;
    private FormEditextView fev_start_end;
    private FormEditextView fev_fare;
    private FormEditextView fev_remark;
    private FormEditextView fev_firm_name;
    private FormSelectView fsv_open_time;
    private FormSelectView fsv_type;

    /**
     * Returns the layout the base activity inflates; initFindView and init below bind no views or
     * data to it.
     */
    @Override
    public int setContentViewId() {
        return R.layout.road_activity_rural_passenger_transport_add;
    }

    @Override
    public void initFindView() {

    }

    @Override
    public void init(Bundle savedInstanceState) {

    }
}
