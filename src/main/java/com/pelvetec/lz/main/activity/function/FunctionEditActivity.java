package com.pelvetec.lz.main.activity.function;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.Constant;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.function.FunctionEditAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.homefragment.Function;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.requset.dailyInspect.DailyInspectServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.OpenFileUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.utils.preferencesUtil.FunctionSPHelper;
import com.pelvetec.lz.utils.state.UserStateManage;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.dialog.SelectDateDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.recycle.touchhelper.CustomItemTouchHelper;
import com.pelvetec.lz.widget.recycle.touchhelper.CustomItemTouchHelperCallback;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能编辑
 */

public class FunctionEditActivity extends BaseActivity implements OnNoDoubleClickLisetener{
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView toolbarEdit;
    private PercentRelativeLayout prlShowFunctionTitle;
    private RecyclerView rvFunctionShow;
    private RecyclerView rvFunctionHidden;
    private ImageView sfLine;
    private ImageView sfSpace;
    private List<Function> functionShowList = new ArrayList<>();
    private List<Function> functionHiddenList = new ArrayList<>();

    private FunctionEditAdapter functionShowAdapter;
    private FunctionEditAdapter functionHiddenAdapter;
    public static final int requestCode = 210;
    public static final int resultCode = 211;

    private SelectDateDialog.Builder statisticDataDialog;
    private int type = 1;
    /**
     * The caller receives requestCode on return. resultCode is set only when back is pressed.
     */
    public static void startIntent(Activity context,String status) {
        Intent intent = new Intent(context,FunctionEditActivity.class);
        intent.putExtra("status",status);
        context.startActivityForResult(intent,requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_function_edit;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        toolbarEdit = findView(R.id.toolbar_more);

        rvFunctionShow = findView(R.id.rv_show);
        rvFunctionHidden = findView(R.id.rv_hidden);
        prlShowFunctionTitle = findView(R.id.prl_show);
        sfLine = findView(R.id.line);
        sfSpace = findView(R.id.view);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The order matters. initUI puts the Boolean edit state on the toolbar button's tag, and
        // initRecycle casts that tag. data() then notifies the adapters, so they must already
        // exist.
        initUI();
        initRecycle();
        data();
    }

    private void initUI() {
        initToolbar(toolbar,toolbarTitle, CommonUtils.getResString(R.string.more),R.mipmap.fanhui_dark);
        toolbarEdit.setVisibility(View.VISIBLE);
        // The screen opens in edit mode only when the status extra equals the localized edit
        // label. The tag holds the current mode, and the button text shows the action that
        // switches away from it.
        if (CommonUtils.getResString(R.string.edit).equals(getIntent().getStringExtra("status"))) {
            toolbarEdit.setTag(true);
            toolbarEdit.setText(CommonUtils.getResString(R.string.cancle));
        } else {
            toolbarEdit.setTag(false);
            toolbarEdit.setText(CommonUtils.getResString(R.string.edit));
        }
        editUI((Boolean) toolbarEdit.getTag());
        toolbarEdit.setOnClickListener(new NoDoubleClickLisetener(this));
    }
    /**
     * The shown-section title, divider, spacer and grid are visible only in edit mode. The hidden
     * grid is always visible.
     */
    private void editUI(boolean isEdit) {
        prlShowFunctionTitle.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        sfLine.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        sfSpace.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        rvFunctionShow.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }
    private void initRecycle() {
        functionShowAdapter = new FunctionEditAdapter(instance,R.layout.road_recycle_item_homefragment_edit_function,functionShowList);
        functionShowAdapter.setEdit(false);
        functionShowAdapter.setShowEdit((Boolean) toolbarEdit.getTag());
        rvFunctionShow.setLayoutManager(new GridLayoutManager(instance, 3));
        rvFunctionShow.setAdapter(functionShowAdapter);
        functionShowAdapter.setOnItemClickListener(showOnItem);
        // Both grids share one touch callback, and onMove picks the list and adapter by the
        // RecyclerView id.
        ItemTouchHelper helper = new CustomItemTouchHelper(onItemTouchCallbackListener);
        helper.attachToRecyclerView(rvFunctionShow);

        functionHiddenAdapter = new FunctionEditAdapter(instance,R.layout.road_recycle_item_homefragment_edit_function,functionHiddenList);
        functionHiddenAdapter.setEdit(true);
        functionHiddenAdapter.setShowEdit((Boolean) toolbarEdit.getTag());
        rvFunctionHidden.setLayoutManager(new GridLayoutManager(instance, 3));
        rvFunctionHidden.setAdapter(functionHiddenAdapter);
        functionHiddenAdapter.setOnItemClickListener(hiddenOnItem);
        ItemTouchHelper hiddenHelper = new CustomItemTouchHelper(onItemTouchCallbackListener);
        hiddenHelper.attachToRecyclerView(rvFunctionHidden);
    }
    private void data() {
        functionShowList.clear();
        // OpenNewMenu chooses the source. When false, lists come from the user's function util.
        // When true, they come from the stored menu preferences.
        if (!Constant.OpenNewMenu) {
            functionShowList.addAll(UserStateManage.init().getFunctionUtil().getSelectFunction(true));
        } else {
            functionShowList.addAll(FunctionSPHelper.getInstance().getShowMenu(false));
        }
        if (!functionShowList.isEmpty()) {
            // Only the last entry is checked. It is dropped when its name equals the localized
            // "more" label, and a matching entry anywhere else is kept.
            if (functionShowList.get(functionShowList.size() - 1).getMenuName().equals(CommonUtils.getResString(R.string.more))){
                functionShowList.remove(functionShowList.size() - 1);
            }
        }
        functionShowAdapter.notifyDataSetChanged();
        functionHiddenList.clear();
        if (!Constant.OpenNewMenu) {
            functionHiddenList.addAll(UserStateManage.init().getFunctionUtil().getNotSelectFunction());
        } else {
            functionHiddenList.addAll(FunctionSPHelper.getInstance().getHiddenMenu());
        }
        functionHiddenAdapter.notifyDataSetChanged();
    }

    FunctionEditAdapter.OnClickListener showOnItem = new FunctionEditAdapter.OnClickListener() {
        @Override
        public void onItem(View view, int position, Object object) {

        }

        @Override
        public void onEdit(View view, int position, Object object) {
            Function function = (Function) object;
            // At least one function must stay visible. Hiding the last shown one is refused with a
            // toast, and nothing changes.
            if (functionShowList.size() == 1) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.must_keep_a_display_app));
                return;
            }
            // The isHidden value 2 marks an item as hidden and 1 marks it as shown. It is set
            // before updateMenuState persists the item.
            function.setIsHidden(2);
            functionShowList.remove(position);
            // In the old menu mode the remaining shown list is saved through the function util.
            // updateMenuState still runs in both modes.
            if (!Constant.OpenNewMenu) {
                UserStateManage.init().getFunctionUtil().saveFunctionList(functionShowList);
            }
            functionShowAdapter.notifyDataSetChanged();
            if (functionHiddenList.isEmpty()) {
                functionHiddenList.add(function);
                functionHiddenAdapter.updateAll(functionHiddenList);
            } else {
                functionHiddenList.add(function);
                functionHiddenAdapter.notifyDataSetChanged();
            }
            FunctionSPHelper.getInstance().updateMenuState(function);

        }
    };
    FunctionEditAdapter.OnClickListener hiddenOnItem = new FunctionEditAdapter.OnClickListener() {
        @Override
        public void onItem(View view, int position, Object object) {
            // Taps in the hidden grid act only outside edit mode. The three listed menu ids open
            // the report date picker, and every other id goes to the shared function click
            // handler.
            Object isEdit = toolbarEdit.getTag();
            if (!(Boolean) isEdit) {
                Function bean = (Function) object;
                switch (bean.getMenuUrlId()) {
                    case 2031:
                        showDownLoadForm(1,"评定明细表");
                        break;
                    case 2032:
                        showDownLoadForm(2,"评定汇总表");
                        break;
                    case 2033:
                        showDownLoadForm(3,"示意图");
                        break;
                    default:
                        UserStateManage.init().getFunctionUtil().functionOnClick(instance, view, position, (Function) object);
                        break;
                }
            }
        }

        @Override
        public void onEdit(View view, int position, Object object) {
            Function function = (Function) object;
            function.setIsHidden(1);
            // Restored items are appended to the end of the shown list, with no limit on how many
            // are shown.
            functionShowList.add((Function) object);
            if (!Constant.OpenNewMenu) {
                UserStateManage.init().getFunctionUtil().saveFunctionList(functionShowList);
            }
            functionShowAdapter.notifyDataSetChanged();
            // position is the item's index in the hidden list. It is removed only after being
            // added to the shown list.
            functionHiddenList.remove(position);
            functionHiddenAdapter.notifyDataSetChanged();
            FunctionSPHelper.getInstance().updateMenuState(function);

        }
    };
    CustomItemTouchHelperCallback.OnItemTouchCallbackListener onItemTouchCallbackListener  = new CustomItemTouchHelperCallback.OnItemTouchCallbackListener() {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // moveFunction returns false after a completed move, so the negation reports true to
            // the touch helper. It returns false only when the list is null.
            return !moveFunction(source, target,recyclerView.getId() == R.id.rv_show? functionShowList:functionHiddenList,recyclerView.getId() == R.id.rv_show? functionShowAdapter:functionHiddenAdapter);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
            if (functionShowList == null)
                return;

            functionShowList.remove(viewHolder.getAdapterPosition());//移除数据
            functionShowAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());//刷新数据
        }

        @Override
        public void onSelectChangStateDrag(RecyclerView.ViewHolder viewHolder) {

        }

        @Override
        public void onSelectChangStateIdle(RecyclerView.ViewHolder viewHolder) {

        }
    };


    /**
     * Moves one item by swapping neighbours, which has the same effect as remove-then-insert. For
     * example, moving from 1 to 4 in [A,B,C,D,E] swaps (1,2), (2,3) and (3,4), giving [A,C,D,E,B].
     * The order is saved after every move callback, through the function util or the preference
     * helper depending on OpenNewMenu.
     */
    private boolean moveFunction(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target, List<Function> list,FunctionEditAdapter functionAdapter) {
        if (list == null)
            return true;
        int fromPosition = source.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
        if (fromPosition < toPosition) {
            //分别把中间所有的item的位置重新交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        functionAdapter.notifyItemMoved(fromPosition, toPosition);
        if (!Constant.OpenNewMenu) {
            UserStateManage.init().getFunctionUtil().saveFunctionList(functionShowList);
        } else {
            FunctionSPHelper.getInstance().saveMenuOrder(list);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Sets resultCode on back so the caller can reload its menu.
        setResult(resultCode);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_more:
                // Flips the stored mode and pushes it to both adapters and the section visibility.
                boolean isEdit = !(Boolean) toolbarEdit.getTag();
                toolbarEdit.setText(CommonUtils.getResString(isEdit ? R.string.cancle : R.string.edit));
                toolbarEdit.setTag(isEdit);
                functionHiddenAdapter.setShowEdit(isEdit);
                functionShowAdapter.setShowEdit(isEdit);
                editUI(isEdit);
                break;
        }
    }
    private String title = "";

    /**
     * The dialog is built once and reused. Its listener reads the type and title fields when a
     * date is picked, not the arguments of the first call, so both are stored on every call before
     * showing it.
     */
    private void showDownLoadForm(int type,String title) {
        this.type = type;
        this.title = title;
        if (statisticDataDialog == null) {
            statisticDataDialog = new SelectDateDialog.Builder(instance).setOnClickLestener(new SelectDateDialog.Builder.SetOnclickListener() {
                @Override
                public void onSelectTime(View view, long date) {
                    FunctionEditActivity.this.showLoadingDialog();
                    requeseExport(FunctionEditActivity.this.type,FunctionEditActivity.this.title,DateTimeUtil.longToString(date, "yyyy-MM-dd"));
                }
            });
        }
        statisticDataDialog.setTitle("下载"+title).show();
    }
    private void requeseExport(int type, final String title, String startTime) {

        // The file name is the title, then the date as yyyy-MM-dd, then ".xlsx".
        final String fileName = title + startTime + ".xlsx";
        DailyInspectServiceManage.outputRoadTech(getClass().getSimpleName(), type, startTime, Constant.annexsPath, fileName, new HttpResultSubscriber<File>() {
            @Override
            public void onSucceed(File response) {
                dismissDialog();
                // A null file only closes the loading dialog, and no message is shown.
                if (response != null) {
                    downSucceed(fileName);
                }
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                new PatrolDialog.Builder(instance)
                        .setImageView(R.mipmap.road_dialog_loser)
                        .setMessage(title + "文件下载失败" + responeThrowable.message)
                        .setType(PatrolDialog.SINGLE)
                        .setSingleBtnName(CommonUtils.getResString(R.string.string_back))
                        .show();
            }
        });

    }
    private void downSucceed(final String fileName) {
        new PatrolDialog.Builder(instance)
                .setImageView(R.mipmap.road_dialog_succes)
                .setMessage("下载成功，文件保存位置：" + Constant.annexsPath + fileName)
                .setType(PatrolDialog.DOUBLE)
                .setTwoBtnName(CommonUtils.getResString(R.string.open), CommonUtils.getResString(R.string.string_back))
                .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                    @Override
                    public void onOkClick(View view) {
                        // The path is annexsPath joined directly to the file name, with no
                        // separator inserted.
                        OpenFileUtil.openFile(instance, Constant.annexsPath + fileName);
                    }

                    @Override
                    public void onCancleClick(View view) {
                    }
                }).show();
    }
}
