/*
 * Displays one managed notice and runs the workflow actions on it. The notice passed at launch is
 * held in info; the detail fetched from the server replaces baseInfo. When the notice is not a
 * release, a report/approve record is also requested. If that record applies, it replaces info and
 * adds a report tab. The bottom buttons are chosen from info's mobile button list. Each action
 * confirms with a dialog or opens another screen, then calls the server. On success the activity
 * finishes with resultCode, so the launching screen can refresh.
 */
package com.pelvetec.lz.main.activity.notice.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.TabLayoutAdapter;
import com.pelvetec.lz.main.activity.notice.manage.dialog.AssignedDialog;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.noticeManage.NoticeManageBtn;
import com.pelvetec.lz.model.noticeManage.NoticeManageInfo;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.model.UploadHttpResult;
import com.pelvetec.lz.network.requset.notice.NoticeServiceManage;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.DateTimeUtil;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.NoScrollViewPager;
import com.pelvetec.lz.widget.dialog.PatrolDialog;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the no-double-click callback, so every button routes through the single onClick
 * dispatcher below.
 */
public class NoticeManageInfoActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    private Toolbar toolbar;
    private TextView toolbatTitle;
    private TextView toolbarEdit;
    private TabLayout tabLayout;
    private NoScrollViewPager viewPager;

    /**
     * Tab titles and pages rebuilt by initTablayout. fragmentList is also the set that
     * onActivityResult forwards results to.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    private LinearLayout cl_bottombtn;
    private Button btn_tg;
    private Button btn_th;
    private Button btn_jb;
    private Button btn_zf;
    private Button btn_cb;
    private Button btn_jsrw;
    private Button btn_ch;
    private Button btn_fb;
    private Button btn_sc;
    private Button btn_zxqk;
    /**
     * Server detail from requestInfo. It is null until that call succeeds, and most actions read
     * its id.
     */
    private NoticeManageInfo baseInfo;
    /**
     * Starts as the launch extra. getReportInfo may replace it with the report record, and
     * updateBtn, the approve actions and the status screen read it.
     */
    private NoticeManageInfo info;
    private NoticeManageInfo easeNoticeInfo;
    /**
     * Picks the id sent by requestInfo and whether the report tab is added. It can flip to true
     * after the report reply.
     */
    private boolean isImStatus;
    /**
     * Passed through to the detail service and the forward/report screens. False triggers the
     * extra report request.
     */
    private boolean isRelease;
    /**
     * Request code this screen is started with by start(). Callers match it together with
     * resultCode to detect a completed action.
     */
    public static final int requestCode = 104;
    /**
     * Sent back through result() after any successful action or successful child screen.
     */
    public static final int resultCode = 105;

    /**
     * Extra keys must match those read in init. Launching for result with requestCode lets the
     * caller receive resultCode when this screen finishes after an action.
     */
    public static void start(Activity instance, boolean isRelease, boolean isImStatus, NoticeManageInfo info) {
        Intent starter = new Intent(instance, NoticeManageInfoActivity.class);
        starter.putExtra("info", info);
        starter.putExtra("isRelease", isRelease);
        starter.putExtra("isImStatus", isImStatus);
        instance.startActivityForResult(starter, requestCode);
    }

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_notice_manage_info;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbatTitle = findView(R.id.toolbar_title);
        toolbarEdit = findView(R.id.toolbar_more);
        tabLayout = findView(R.id.tablayout);
        viewPager = findView(R.id.viewpager);
        cl_bottombtn = findView(R.id.cl_bottombtn);
        btn_tg = findView(R.id.btn_tg);
        btn_th = findView(R.id.btn_th);
        btn_jb = findView(R.id.btn_jb);
        btn_zf = findView(R.id.btn_zf);
        btn_cb = findView(R.id.btn_cb);
        btn_jsrw = findView(R.id.btn_jsrw);
        btn_ch = findView(R.id.btn_ch);
        btn_fb = findView(R.id.btn_fb);
        btn_sc = findView(R.id.btn_sc);
        btn_zxqk = findView(R.id.btn_zxqk);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        info = getIntent().getParcelableExtra("info");
        // A missing extra counts as a release notice, which skips the report request.
        isRelease = getIntent().getBooleanExtra("isRelease", true);
        isImStatus = getIntent().getBooleanExtra("isImStatus", false);
        initView();
        // initView must run first: it reads info, and requestInfo later reuses the views it wired.
        requestInfo();
    }

    private void initView() {
        initToolbar(toolbar, toolbatTitle, "通知管理详情");
        toolbarEdit.setText("编辑");
        // The edit entry shows only when the mobile button list yields an entry at BTN_UPDATE. This
        // reads info directly, so start() must always supply a non-null info.
        toolbarEdit.setVisibility(NoticeManageConstant.getBtnByIndex(info.getMobileBtn(),
                NoticeManageConstant.BTN_UPDATE) != null ? View.VISIBLE : View.GONE);
        toolbarEdit.setOnClickListener(new NoDoubleClickLisetener(this));
        btn_tg.setOnClickListener(new NoDoubleClickLisetener(this));
        btn_th.setOnClickListener(new NoDoubleClickLisetener(this));
        btn_jb.setOnClickListener(new NoDoubleClickLisetener(this));
        btn_zf.setOnClickListener(new NoDoubleClickLisetener(this));
        btn_cb.setOnClickListener(new NoDoubleClickLisetener(this));
        btn_jsrw.setOnClickListener(new NoDoubleClickLisetener(this));
        btn_ch.setOnClickListener(new NoDoubleClickLisetener(this));
        btn_fb.setOnClickListener(new NoDoubleClickLisetener(this));
        btn_sc.setOnClickListener(new NoDoubleClickLisetener(this));
        btn_zxqk.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    /**
     * Rebuilds both lists from scratch, so a repeated call replaces the pages instead of
     * appending. With isImStatus there are two pages and the strip is shown. Otherwise only the
     * detail page exists and the strip is hidden. The two fragments take the same two objects in
     * opposite argument order.
     */
    private void initTablayout() {
        tabs = new ArrayList<>();
        fragmentList = new ArrayList<>();
        if (isImStatus) {
            tabLayout.setVisibility(View.VISIBLE);
            tabs.add("报送内容");
            fragmentList.add(new NoticeManagerReportInfoFragment(baseInfo, info));
        } else {
            tabLayout.setVisibility(View.GONE);
        }
        tabs.add("通知详情");
        fragmentList.add(new NoticeManagerInfoFragment(info, baseInfo));
        viewPager.setAdapter(new TabLayoutAdapter(getSupportFragmentManager(), fragmentList, tabs));
        // The limit equals the page count (1 or 2), so every page stays alive and can receive
        // forwarded activity results.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.setupWithViewPager(viewPager);
    }

    private void requestInfo() {
        showLoadingDialog();
        Map map = new HashMap<>();
        // Id choice, traced: if isImStatus is true with sourceId null and noticeId 7, 7 is sent.
        // If sourceId is 3, 3 is sent. If isImStatus is false, info's own id is sent whatever the
        // other two hold.
        map.put("id", isImStatus ? info.getSourceId() != null ? info.getSourceId() : info.getNoticeId() : info.getId());
        map.put("noticeType", info.getNoticeType());
        // The tag appends the current time, so it differs on each call. The action requests below
        // pass the bare class name.
        NoticeServiceManage.getNoticeInfo(this.getClass().getSimpleName()
                        + DateTimeUtil.currentDateParserLong(), isRelease,
                map, new HttpResultSubscriber<HttpResult<NoticeManageInfo>>() {
                    @Override
                    public void onSucceed(HttpResult<NoticeManageInfo> result) {
                        dismissDialog();
                        baseInfo = result.getData();
                        // For a non-release notice, tabs are built only once the report reply or
                        // its error arrives, because that reply may change info and isImStatus.
                        // Release notices build them immediately.
                        if (!isRelease) {
                            getReportInfo();
                        } else {
                            initTablayout();
                        }
                        // Runs right after the branch above is started and reads info as it stands
                        // at that moment.
                        updateBtn();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // On failure no tabs are built and updateBtn is not called, so the page
                        // stays empty apart from the toolbar.
                        super.error(responeThrowable);
                        dismissDialog();
                        ToastUtil.showError(instance, responeThrowable.message);
                    }
                });
    }

    private void getReportInfo() {
        showLoadingDialog();
        // Depends on baseInfo from requestInfo, so it may only be called from that call's success
        // path.
        NoticeServiceManage.getNoticeReportAndApproveInfo(this.getClass().getSimpleName(), baseInfo.getId(),
                new HttpResultSubscriber<UploadHttpResult<NoticeManageInfo>>() {
                    @Override
                    public void onSucceed(UploadHttpResult<NoticeManageInfo> result) {
                        dismissDialog();
                        // info is replaced only when data is present and NoticeManageConstant
                        // accepts it. A report record without an area falls back to the cached
                        // area name. Setting isImStatus then adds the report tab and makes
                        // pass/return act on this record.
                        if (result.getData() != null && NoticeManageConstant.showReportInfoByReport(result.getData())) {
                            info = NoticeManageConstant.getReprotByFlag(result.getData());
                            if (TextUtils.isEmpty(info.getArea())) {
                                info.setArea(DemoCache.getAreaName());
                            }
                            isImStatus = true;
                        }
                        initTablayout();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                        super.error(responeThrowable);
                        dismissDialog();
                        // A failed report request still shows the detail tab, built from the
                        // launch-time info and the original isImStatus.
                        initTablayout();
                    }
                });
    }

    /**
     * Shows the bottom bar, then makes each button visible only when info's mobile button list
     * yields an entry for that button's constant. Where present, the label comes from the entry
     * text. Otherwise the label is cleared to an empty string. Pass, return and report keep labels
     * from the layout except where set here.
     */
    private void updateBtn() {
        cl_bottombtn.setVisibility(View.VISIBLE);
        NoticeManageBtn btnSh = NoticeManageConstant.getBtnByIndex(info.getMobileBtn(), NoticeManageConstant.BTN_APPROVE);
        NoticeManageBtn btnXgsh = NoticeManageConstant.getBtnByIndex(info.getMobileBtn(), NoticeManageConstant.BTN_UPDATE_APPROVE);
        NoticeManageBtn btnQwsh = NoticeManageConstant.getBtnByIndex(info.getMobileBtn(), NoticeManageConstant.BTN_IN_APPROVE);

        // Pass appears only when BTN_IN_APPROVE is present.
        btn_tg.setVisibility(btnQwsh != null ? View.VISIBLE : View.GONE);
        // Return is offered whenever any of BTN_IN_APPROVE, BTN_UPDATE_APPROVE or BTN_APPROVE is
        // present. Approve needs BTN_IN_APPROVE alone.
        btn_th.setVisibility(btnQwsh != null || btnXgsh != null || btnSh != null ? View.VISIBLE : View.GONE);
        NoticeManageBtn btnCb = NoticeManageConstant.getBtnByIndex(info.getMobileBtn(), NoticeManageConstant.BTN_REPORT);
        // Shown for BTN_APPROVE or BTN_REPORT. The label from the BTN_REPORT entry wins, and the
        // fixed label is used only when BTN_APPROVE alone is present.
        btn_cb.setVisibility((btnSh != null || btnCb != null) ? View.VISIBLE : View.GONE);
        if (btnCb != null) {
            btn_cb.setText(btnCb.getText());
        } else if (btnSh != null) {
            btn_cb.setText("呈报");
        }
        NoticeManageBtn btnZxqk = NoticeManageConstant.getBtnByIndex(info.getMobileBtn(), NoticeManageConstant.BTN_IM_STATUS);
        btn_zxqk.setVisibility(btnZxqk != null ? View.VISIBLE : View.GONE);

        // Clearing the text as well as hiding keeps no stale label if this method is called again.
        btn_zxqk.setText(btnZxqk != null ? btnZxqk.getText() : "");

        NoticeManageBtn btnJb = NoticeManageConstant.getBtnByIndex(info.getMobileBtn(), NoticeManageConstant.BTN_ASSIGNED);
        btn_jb.setVisibility(btnJb != null ? View.VISIBLE : View.GONE);

        btn_jb.setText(btnJb != null ? btnJb.getText() : "");

        NoticeManageBtn btnZf = NoticeManageConstant.getBtnByIndex(info.getMobileBtn(), NoticeManageConstant.BTN_FORWARD);
        btn_zf.setVisibility(btnZf != null ? View.VISIBLE : View.GONE);

        btn_zf.setText(btnZf != null ? btnZf.getText() : "");

        NoticeManageBtn btnJsrw = NoticeManageConstant.getBtnByIndex(info.getMobileBtn(), NoticeManageConstant.BTN_END);
        btn_jsrw.setVisibility(btnJsrw != null ? View.VISIBLE : View.GONE);
        btn_jsrw.setText(btnJsrw != null ? btnJsrw.getText() : "");

        NoticeManageBtn btnCh = NoticeManageConstant.getBtnByIndex(info.getMobileBtn(), NoticeManageConstant.BTN_WITHDRAW);
        btn_ch.setVisibility(btnCh != null ? View.VISIBLE : View.GONE);
        btn_ch.setText(btnCh != null ? btnCh.getText() : "");

        NoticeManageBtn btnFb = NoticeManageConstant.getBtnByIndex(info.getMobileBtn(), NoticeManageConstant.BTN_RELEASE);
        btn_fb.setVisibility(btnFb != null ? View.VISIBLE : View.GONE);
        btn_fb.setText(btnFb != null ? btnFb.getText() : "");

        NoticeManageBtn btnSc = NoticeManageConstant.getBtnByIndex(info.getMobileBtn(), NoticeManageConstant.BTN_DELETE);
        btn_sc.setVisibility(btnSc != null ? View.VISIBLE : View.GONE);
        btn_sc.setText(btnSc != null ? btnSc.getText() : "");

    }


    /**
     * Dispatches by view id. Pass, end, withdraw, release and delete ask for confirmation first.
     * Return and assign collect free text in AssignedDialog. Edit, forward and report open other
     * screens, whose results come back through onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_more:
                // Opens the editor on the server detail with its flag set to true. A successful
                // edit closes this screen too.
                NoticeManageAddActivity.start(instance, baseInfo, true);
                break;
            case R.id.btn_tg:
                new PatrolDialog.Builder(instance)
                        .setMessage("是否通过？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(null)
                        .setTwoBtnName("通过", CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                // isPass is 1 with no remark. The target is the report record when
                                // isImStatus is true, otherwise the server detail.
                                approve(0, isImStatus ? info : baseInfo, 1, null);
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        })
                        .show();

                break;
            case R.id.btn_th:
                new AssignedDialog.Builder(instance)
                        .setValue("")
                        .setValueHint("请输入退回原因")
                        .setRBtnName("退回")
                        .setOnClickLestener(new AssignedDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOk(String value, View view) {
                                // Same target rule as pass, but isPass is 0 and the typed reason
                                // is sent as the remark.
                                approve(0, isImStatus ? info : baseInfo, 0, value);
                            }
                        })
                        .show();

                break;
            case R.id.btn_jb:
                new AssignedDialog.Builder(instance)
                        .setValue("")
                        .setValueHint("请输入其他说明")
                        .setOnClickLestener(new AssignedDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOk(String value, View view) {
                                // The typed note is sent as the remark.
                                assigned(0, baseInfo, value);
                            }
                        })
                        .show();
                break;
            case R.id.btn_zf:
                NoticeManageForwardActivity.start(instance, baseInfo, isRelease);
                break;
            case R.id.btn_cb:
                // The server detail is passed for both notice arguments, together with the release
                // flag.
                NoticeManageReportActivity.start(instance, baseInfo, baseInfo, isRelease);
                break;
            case R.id.btn_jsrw:
                new PatrolDialog.Builder(instance)
                        .setMessage("是否结束？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(null)
                        .setTwoBtnName("结束", CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                end(0, baseInfo);
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        })
                        .show();
                break;
            case R.id.btn_ch:
                new PatrolDialog.Builder(instance)
                        .setMessage("是否撤回？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(null)
                        .setTwoBtnName("撤回", CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                withdraw(0, baseInfo);
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        })
                        .show();
                break;
            case R.id.btn_fb:
                new PatrolDialog.Builder(instance)
                        .setMessage("是否发布？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(null)
                        .setTwoBtnName("发布", CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                release(0, baseInfo);
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        })
                        .show();
                break;
            case R.id.btn_sc:
                new PatrolDialog.Builder(instance)
                        .setMessage("删除不可恢复，是否确认删除？")
                        .setType(PatrolDialog.DOUBLE)
                        .setImageView(null)
                        .setTwoBtnName(CommonUtils.getResString(R.string.delete),
                                CommonUtils.getResString(R.string.cancle))
                        .setOnClickLestener(new PatrolDialog.Builder.SetOnclickListener() {
                            @Override
                            public void onOkClick(View view) {
                                delete(0, baseInfo);
                            }

                            @Override
                            public void onCancleClick(View view) {

                            }
                        })
                        .show();

                break;
            case R.id.btn_zxqk:
                // Opens the status screen with info, which may be the report record rather than
                // the launch-time notice.
                NoticeManageImStatusActivity.start(instance, info);
                break;
        }
    }

    /**
     * Same pattern as the action methods below: show loading, call the service with the given
     * notice's id, then on success toast and finish with resultCode. On error, dismiss the dialog
     * and toast the server message, leaving the screen open for a retry.
     */
    private void delete(int index, NoticeManageInfo baseInfo) {
        showLoadingDialog();
        NoticeServiceManage.deleteNotice(this.getClass().getSimpleName(), baseInfo.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "删除成功");
                result();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });

    }

    private void release(int index, NoticeManageInfo baseInfo) {
        showLoadingDialog();
        NoticeServiceManage.releaseNotice(this.getClass().getSimpleName(), baseInfo.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "发布成功");
                result();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });

    }

    private void withdraw(int index, NoticeManageInfo baseInfo) {
        showLoadingDialog();
        // Withdraw is the only action that also sends the notice type.
        NoticeServiceManage.withdrawNotice(this.getClass().getSimpleName(), baseInfo.getId(), baseInfo.getNoticeType(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "撤回成功");
                result();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }

    private void end(int index, NoticeManageInfo baseInfo) {
        showLoadingDialog();
        NoticeServiceManage.endNotice(this.getClass().getSimpleName(), baseInfo.getId(), new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "结束成功");
                result();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }

    public void assigned(int index, NoticeManageInfo baseInfo, String remarkStr) {
        showLoadingDialog();
        NoticeServiceManage.assignedNotice(this.getClass().getSimpleName(), baseInfo.getId(), remarkStr, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "交办成功");
                result();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }

    /**
     * The notice parameter shadows the field, so the id comes from whatever the caller passes. The
     * dialogs pass info or baseInfo depending on isImStatus. isPass is 1 to pass and 0 to return.
     * The remark is null on pass.
     */
    public void approve(int index, NoticeManageInfo baseInfo, Integer isPass, String remarkStr) {
        showLoadingDialog();
        NoticeServiceManage.review(this.getClass().getSimpleName(), baseInfo.getId(), isPass, remarkStr, new HttpResultSubscriber<UploadHttpResult<Object>>() {
            @Override
            public void onSucceed(UploadHttpResult<Object> stringUploadHttpResult) {
                dismissDialog();
                ToastUtil.showInfo(instance, "审核成功");
                result();
            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable responeThrowable) {
                super.error(responeThrowable);
                dismissDialog();
                ToastUtil.showError(instance, responeThrowable.message);
            }
        });
    }

    /**
     * Every successful path ends here, so the caller always sees the same resultCode whichever
     * action was taken.
     */
    private void result() {
        setResult(NoticeManageInfoActivity.resultCode);
        baseFinish();
    }

    /**
     * A success code from the editor, forward or report screen closes this one with resultCode.
     * Each result is also forwarded to every page, whether or not it matched, so pages that
     * launched their own screens still receive their replies.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (NoticeManageAddActivity.requestCode == requestCode && NoticeManageAddActivity.resultCode == resultCode) {
            result();
        } else if (NoticeManageForwardActivity.requestCode == requestCode && NoticeManageForwardActivity.resultCode == resultCode) {
            result();
        } else if (NoticeManageReportActivity.requestCode == requestCode && NoticeManageReportActivity.resultCode == resultCode) {
            result();
        }
        // Iterates the current lists from initTablayout. It is empty if tabs were never built.
        for (Fragment fragment : fragmentList) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
