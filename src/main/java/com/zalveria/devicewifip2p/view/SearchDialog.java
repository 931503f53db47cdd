/*
 * Shows a dialog that starts in a searching state and switches to a list of device names once
 * results arrive through setDeviceListData. The list is backed by deviceDataList, which feeds
 * DeviceAdapter. Item clicks move one chosen mark and record its position in chooseIndex. The sure
 * button is enabled only after a pick and passes that index to the callback. Sizes are given in dp
 * and converted with the screen density. Only the constructor that takes a callback loads the
 * layout and finds the views that setDeviceListData and the click handlers use.
 */
package com.zalveria.devicewifip2p.view;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.wifi.p2p.WifiP2pDevice;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveria.devicewifip2p.R;
import com.zalveria.devicewifip2p.view.devicedata.DeviceData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

public class SearchDialog extends Dialog {
    private Context context;
    /**
     * The base size in dp. The results state scales it by 1.3 and 2.2, to about 299 by 374 dp.
     */
    private static int SEARCH_WIDTH = 230;
    private static int SEARCH_HEIGHT = 170;

    private TextView tvTitle;
    private MaterialButton btnCancel;
    private MaterialButton btnSure;
    private IBtnClickCallback iBtnClickCallback;
    private List<String> deviceNameList = new ArrayList<>();
    private List<WifiP2pDevice> deviceList = new ArrayList<>();
    private DeviceAdapter deviceAdapter;
    private RecyclerView rvDeviceList;
    /**
     * Position in deviceDataList of the item marked as chosen. It is reset to 0 when a new list
     * arrives, even though no item is marked at that point.
     */
    private int chooseIndex;
    private ImageView ivClose;
    private List<DeviceData> deviceDataList = new ArrayList<>();
    private TextView tvSubTitle;
    private ImageView ivStatus;
    private ProgressBar pbProcess;
    private ConstraintLayout clSearchingBox;
    private ConstraintLayout clSearchDeviceBox;


    /**
     * The layout must be set before initView, because initView finds its views in it. The base
     * size is applied afterwards.
     */
    public SearchDialog(@NonNull Context context, IBtnClickCallback iBtnClickCallback) {
        super(context, R.style.SearchDialog);
        this.context = context;
        this.iBtnClickCallback = iBtnClickCallback;
        setContentView(R.layout.search_dialog);//自定义的布局
        initView();
        changeDialogSize(SEARCH_WIDTH, SEARCH_HEIGHT, 1f, 1f);
    }

    /**
     * This constructor and the two below load no layout and leave the views and context unset.
     */
    public SearchDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public SearchDialog(@NonNull Context context) {
        super(context);
    }


    protected SearchDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 设置dialog大小
     */
    private void changeDialogSize(int widthDp, int heightDp, float scaleX, float scaleY) {
        // The dp values are multiplied by density and scale, then truncated to int. Example: at
        // density 2 with both scales 1, the window is 460 by 340 pixels.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            //这里需要将像素和dp做一个转换，如果没有做统一转换的话，会导致不同分辨率的手机上显示大小不一致
            params.width = (int) (widthDp * getDensity(context) * scaleX);
            params.height = (int) (heightDp * getDensity(context) * scaleY);
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    /**
     * 以动画方式设置dialog大小
     */
    private void changeDialogSizeAnimation(float widthStart, float heightStart, float scaleX, float scaleY) {
        // The window is first set to the start size. Then two 150 ms animators start together,
        // going from scale 1 to scaleX and scaleY. Each one rewrites a single dimension of the
        // same params object and reapplies it on every frame.
        float scaleStart = 1f;
        final Window window = getWindow();
        if (window == null) {
            return;
        }
        //设置宽高
        final WindowManager.LayoutParams params = window.getAttributes();
        final float density = getDensity(context);
        //这里需要将像素和dp做一个转换，如果没有做统一转换的话，会导致不同分辨率的手机上显示大小不一致
        params.width = (int) (widthStart * density * scaleStart);
        params.height = (int) (heightStart * density * scaleStart);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        final int duration = 150;
        ValueAnimator alpha2 = ValueAnimator.ofFloat(1f, scaleX);
        alpha2.setDuration(duration);
        alpha2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Example: widthStart 230, density 2 and a final zoom of 1.3 give a width of 598
                // pixels.
                float zoomX = (float) valueAnimator.getAnimatedValue();
                params.width = (int) (widthStart * density * zoomX);
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        });

        ValueAnimator alpha3 = ValueAnimator.ofFloat(1f, scaleY);
        alpha3.setDuration(duration);
        alpha3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float zoomY = (float) valueAnimator.getAnimatedValue();
                params.height = (int) (heightStart * density * zoomY);
                params.gravity = Gravity.CENTER;
                window.setAttributes(params);
            }
        });
        alpha2.start();
        alpha3.start();

    }


    /**
     * 设置搜索到的设备列表
     */
    public void setDeviceListData(List<WifiP2pDevice> deviceList, List<String> deviceNameList) {
        // A null or empty list shows the searching layout, stops the progress bar and shows
        // "nothing found". The close icon stays visible so the user can still leave.
        this.deviceNameList = deviceNameList;
        this.deviceList = deviceList;
        if (deviceList == null || deviceList.size() <= 0) {
            ivClose.setVisibility(View.VISIBLE);
            clSearchingBox.setVisibility(View.VISIBLE);
            clSearchDeviceBox.setVisibility(View.GONE);
            // The sure button stays disabled and grey until a list item is clicked.
            btnSure.setEnabled(false);
            btnSure.setBackgroundColor(ContextCompat.getColor(context, R.color.button_bg_disable));
            changeDialogSize(SEARCH_WIDTH, SEARCH_HEIGHT, 1f, 1f);
            pbProcess.setVisibility(View.GONE);
            ivStatus.setVisibility(View.VISIBLE);
            tvSubTitle.setText(R.string.search_nearby_nothing);
            return;
        }
        // With results, the close icon is hidden and the list box replaces the searching box.
        ivClose.setVisibility(View.GONE);
        clSearchingBox.setVisibility(View.GONE);
        clSearchDeviceBox.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.search_nearby_device_list);
        btnSure.setEnabled(false);
        btnSure.setBackgroundColor(ContextCompat.getColor(context, R.color.button_bg_disable));
        changeDialogSize(SEARCH_WIDTH, SEARCH_HEIGHT, 1.3f, 2.2f);
        // Removes the previous result items from the adapter, then points deviceDataList at a new
        // list. The click handler indexes this list by adapter position.
        for (DeviceData device : deviceDataList){
            deviceAdapter.remove(device);
        }
        deviceDataList = new ArrayList<>();
        chooseIndex = 0;
        // Builds one row per name, in order. The index the sure button reports is a position in
        // this name list, so a caller mapping it to a device needs deviceNameList and deviceList
        // in the same order.
        for (String name : deviceNameList) {
            DeviceData deviceData = new DeviceData();
            deviceData.setDeviceName(name);
            deviceDataList.add(deviceData);
            deviceAdapter.addData(deviceData);
        }
        deviceAdapter.setDiffNewData(deviceDataList);

    }

    /**
     * Must run after setContentView, since every lookup here reads the loaded layout. It ends by
     * building the list.
     */
    protected void initView() {
        tvTitle = findViewById(R.id.tv_dialog_title);
        clSearchingBox = findViewById(R.id.cl_searching_box);
        clSearchDeviceBox = findViewById(R.id.cl_device_list_box);
        btnCancel = findViewById(R.id.btn_cancel);
        btnSure = findViewById(R.id.btn_sure);
        rvDeviceList = findViewById(R.id.rv_device_list);
        ivClose = findViewById(R.id.iv_close);
        ivStatus = findViewById(R.id.iv_tip);
        tvSubTitle = findViewById(R.id.tv_dialog_sub_tip);
        pbProcess = findViewById(R.id.pb_process);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Disabled and grey until an item is picked.
        btnSure.setEnabled(false);
        btnSure.setBackgroundColor(ContextCompat.getColor(context, R.color.button_bg_disable));
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iBtnClickCallback != null) {
                    iBtnClickCallback.sureClick(chooseIndex);
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initRecycle();
    }


    /**
     * The adapter receives the current deviceDataList, which here is still the empty list from the
     * field initialiser.
     */
    protected void initRecycle() {
        deviceAdapter = new DeviceAdapter(deviceDataList);
        deviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions past the end of deviceDataList are ignored, because the adapter's rows
                // and this list may not line up.
                if (position >= deviceDataList.size()) {
                    return;
                }
                btnSure.setEnabled(true);
                btnSure.setBackgroundColor(ContextCompat.getColor(context, R.color.button_bg));

                // The old choice is cleared first. On the first click after a new list,
                // chooseIndex is 0, so item 0 is cleared even though it was never marked, which
                // leaves it unchanged.
                DeviceData lastDeviceData = deviceDataList.get(chooseIndex);
                lastDeviceData.setChoose(false);
                //更新上一次选中的状态
                deviceDataList.set(chooseIndex,lastDeviceData);
                //使用notifyItemChanged 更新指定item
                deviceAdapter.notifyItemChanged(chooseIndex);

                // The clicked row becomes the choice and is redrawn as checked. Example: clicking
                // row 2 when row 0 was chosen unchecks row 0, sets chooseIndex to 2 and checks row
                // 2.
                chooseIndex = position;
                DeviceData currentDeviceData = deviceDataList.get(chooseIndex);
                currentDeviceData.setChoose(true);
                //更新当前选中的状态
                deviceDataList.set(chooseIndex,currentDeviceData);
                //使用notifyItemChanged 更新指定item
                deviceAdapter.notifyItemChanged(chooseIndex);
            }
        });
        // A single-column grid, which lays the rows out as a vertical list.
        rvDeviceList.setLayoutManager(new GridLayoutManager(context, 1));
        rvDeviceList.setAdapter(deviceAdapter);
    }


    /**
     * 获取屏幕密度
     */
    public float getDensity(Context context) {
        // Density is the dp-to-pixel factor. For example, 2.0 means 1 dp is 2 pixels.
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        return dm.density;
    }


    /**
     * sureClick receives chooseIndex, a position in the name list last passed to
     * setDeviceListData.
     */
    public interface IBtnClickCallback {
        void sureClick(int index);
    }
}
