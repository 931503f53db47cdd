/*
 * Shows a screen that drives IdReaderManager: one view pairs the reader using the bonded Bluetooth
 * devices, the other starts a card read, and a listener reports results as toasts. init creates
 * and initialises the manager and wires both views, so it needs the views that initFindView found.
 * onStop and onActivityResult pass their events on to the same manager.
 */
package com.pelvetec.lz.srreader;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelvetec.lz.R;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.srreader.model.IdCarInfo;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

public class IdReadActivity extends BaseActivity {
    private TextView bindView, scanView;
    private IdReaderManager readerManager;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_id_read;
    }

    @Override
    public void initFindView() {
        bindView = (TextView) findView(R.id.tv_bind);
        scanView = (TextView) findView(R.id.tv_scan);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        readerManager = new IdReaderManager(this);
        readerManager.init();
        readerManager.setReadCarListener(new IdReaderManager.ReadCarListener() {
            @Override
            public void readCarError(String message) {
                ToastUtil.showError(instance, message);
            }

            @Override
            public void readCarSucceed(IdCarInfo idCarInfo) {
                // A foreign card shows getChineseName and any other card shows getName, followed
                // by a space and the card number.
                ToastUtil.showInfo(instance, (idCarInfo.isForeigner() ? idCarInfo.getChineseName() : idCarInfo.getName()) + " " + idCarInfo.getCardNo());
            }
        });
        bindView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                // The bonded-device set from the default adapter is copied into a new ArrayList
                // before it is passed to the manager.
                readerManager.setBlueToothToPairDevices(new java.util.ArrayList<>(android.bluetooth.BluetoothAdapter.getDefaultAdapter().getBondedDevices()));
            }
        }));
        scanView.setOnClickListener(new NoDoubleClickLisetener(new OnNoDoubleClickLisetener() {
            @Override
            public void onClick(View v) {
                readerManager.readBlue();
            }
        }));
    }

    @Override
    protected void onStop() {
        super.onStop();
        readerManager.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is called after the base class, so readerManager receives every result delivered to
        // this activity.
        readerManager.onActivityResult(requestCode, resultCode, data);
    }

}
