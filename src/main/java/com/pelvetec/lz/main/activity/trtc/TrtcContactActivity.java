/*
 * Lets the user pick up to ten people from a nested contact directory, then starts an audio or
 * video meeting with them through TrtcManager. The directory loads one group level at a time:
 * requestContact fetches a group's users and subgroups, caches them in allList and appends the
 * level to userAuthTypeList, which backs the horizontal breadcrumb. Tapping a subgroup drills
 * down. A breadcrumb tap, the back key or removing a picked person calls updateContactList, which
 * trims the breadcrumb and redraws a cached level. Picks live in selectUsers, and computeSelect
 * walks cached levels recursively to sync each user's check flag and each subgroup's selected
 * count with that list.
 */
package com.pelvetec.lz.main.activity.trtc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.contact.SelectContactAdapter;
import com.pelvetec.lz.adapter.contact.TrtcSelectContactAdapter;
import com.pelvetec.lz.adapter.contact.TypeContaceAdapter;
import com.pelvetec.lz.main.base.BaseActivity;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.contact.ContactGroupInfo;
import com.pelvetec.lz.model.contact.ContactGroupInfoList;
import com.pelvetec.lz.model.contact.ContactType;
import com.pelvetec.lz.model.contact.MailGroupBackParams;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.trtc.manager.TrtcManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.ToastUtil;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

public class TrtcContactActivity extends BaseActivity implements OnNoDoubleClickLisetener {

    /**
     * rvUsetType shows the breadcrumb from userAuthTypeList, rvContact shows the current level's
     * entries from nowContact, and rvSelect shows the picked people from selectUsers.
     */
    private RecyclerView rvSelect, rvContact, rvUsetType;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tvOk;
    private TypeContaceAdapter userTypeContaceAdapter;
    private TrtcSelectContactAdapter contactAdapter;
    private StatusLayoutManager statusLayoutManager;

    /**
     * Marks startIntent's parameter only; with SOURCE retention it is dropped after compilation
     * and checks nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface type {
    }

    /**
     * These are the values startIntent callers are meant to pass; onClick compares only against
     * audio, so any other string starts a video meeting.
     */
    public static final String audio = "audio";
    public static final String video = "video";

    /**
     * 所有的数据,加在全部数据,用于搜索
     */
    protected List<ContactGroupInfoList> allList = new ArrayList<>();
    /**
     * 顶部btn上面展示的数据
     */
    protected List<ContactGroupInfoList> userAuthTypeList = new ArrayList<>();
    /**
     * 当前rv展示的数据
     */
    protected List<ContactType> nowContact = new ArrayList<>();
    /**
     * 当前选中的人员
     */
    protected List<AdminUserVOS> selectUsers = new ArrayList<>();

    private SelectContactAdapter selectContactAdapter;

    // 最多可选择的人数
    private int selectMax = 10;

    // 类型，视屏通话 or 语音聊天
    private String type = video;

    /**
     * 正在选择的菜单
     */
    private MailGroupBackParams nowMailGroupBackParams = null;

    @Override
    public int setContentViewId() {
        return R.layout.road_activity_trtc_constact;
    }

    @Override
    public void initFindView() {
        toolbar = findView(R.id.toolbar_activity);
        toolbarTitle = findView(R.id.toolbar_title);
        rvContact = findView(R.id.rv_usertype);
        rvUsetType = findView(R.id.rv_lv);
        rvSelect = findView(R.id.rv_select);
        tvOk = findView(R.id.tv_ok);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        // Replaces the video default with the caller's extra; onClick later calls equals on this
        // value.
        type = getIntent().getStringExtra("type");

        // initRecycleview must run before data, because data uses statusLayoutManager, which is
        // built there.
        initUI();
        initRecycleview();
        data();
    }

    private void initUI() {
        initToolbar(toolbar, toolbarTitle, CommonUtils.getResString(R.string.select_contact));
        tvOk.setOnClickListener(new NoDoubleClickLisetener(this));
    }

    private void initRecycleview() {

        // The adapters get the list fields here, but nowContact and userAuthTypeList are later
        // replaced by other list objects and pushed with updateAll, so each change refreshes the
        // adapters explicitly.
        userTypeContaceAdapter = new TypeContaceAdapter(instance, R.layout.road_recycle_item_contact_type, userAuthTypeList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(instance);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUsetType.setLayoutManager(linearLayoutManager);
        rvUsetType.setItemAnimator(new DefaultItemAnimator());
        rvUsetType.setAdapter(userTypeContaceAdapter);
        userTypeContaceAdapter.setOnItemClickListner(topOnItemClickListner);


        contactAdapter = new TrtcSelectContactAdapter(instance, nowContact);
        rvContact.setLayoutManager(new LinearLayoutManager(instance));
        rvContact.setItemAnimator(new DefaultItemAnimator());
        rvContact.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener(constactOnItemListener);

        selectContactAdapter = new SelectContactAdapter(instance, R.layout.road_recycle_item_trtv_contact_select, selectUsers);
        LinearLayoutManager manager = new LinearLayoutManager(instance);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSelect.setLayoutManager(manager);
        rvSelect.setItemAnimator(new DefaultItemAnimator());
        rvSelect.setAdapter(selectContactAdapter);
        selectContactAdapter.setOnItemClickListner(selectConstactOnItemListener);

        // All three status-view taps retry the current level with isAdd false, so no second cache
        // placeholder or breadcrumb entry is appended; the result fills the placeholder the
        // earlier isAdd call already added.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.statusLayout))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        requestContact(false);
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        requestContact(false);
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                        statusLayoutManager.showLoadingLayout();
                        requestContact(false);
                    }
                }).build();


    }

    private void data() {
        // The first load is the root level, added to the breadcrumb and cache.
        statusLayoutManager.showLoadingLayout();
        requestContact(true);
    }

    /**
     * Puts the meeting type under the "type" extra that init reads back.
     */
    public static void startIntent(Context context, @type String type) {
        Intent intent = new Intent(context, TrtcContactActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * With isAdd true the level is pushed onto the breadcrumb, served from cache when possible,
     * otherwise fetched into a new placeholder; with isAdd false it is only fetched again into the
     * existing last placeholder.
     */
    private void requestContact(final boolean isAdd) {


        // The first call builds the root level: level 0, code 0, named after the cached area name.
        if (nowMailGroupBackParams == null) {
            nowMailGroupBackParams = new MailGroupBackParams();
            nowMailGroupBackParams.setMailGroupLevel(0);
            nowMailGroupBackParams.setMailGroupCode(0);
            nowMailGroupBackParams.setMailGroupName(DemoCache.getAreaName());
        }

        // 尝试从全部数据中查找数据
        for (ContactGroupInfoList itme : allList) {
            // Groups are matched by name concatenated with mail count, e.g. name "Sales" and count
            // 12 give "Sales12"; on a hit the cached children are shown with no network call.
            if (isAdd && (itme.getMailGroupBackParams().getMailGroupName() + itme.getMailGroupBackParams().getMailCount())
                    .equals(nowMailGroupBackParams.getMailGroupName() + nowMailGroupBackParams.getMailCount())) {
                nowContact = itme.getList();
                contactAdapter.updateAll(nowContact);
                userAuthTypeList.add(itme);
                statusLayoutManager.showSuccessLayout();
                return;
            }
        }

        // 创建一个空的数据，放到列表数据的最下面
        if (isAdd) {
            // Placeholders go at the end of both lists so onSucceed can fill the last element of
            // each; both entries share the same params object.
            allList.add(new ContactGroupInfoList(nowMailGroupBackParams, new ArrayList<ContactType>()));
            userAuthTypeList.add(new ContactGroupInfoList(nowMailGroupBackParams, new ArrayList<ContactType>()));
            userTypeContaceAdapter.updateAll(userAuthTypeList);
        }
        OtherServiceManage.getMailList(getClass().getSimpleName(), nowMailGroupBackParams, "",
                new HttpResultSubscriber<HttpResult<ContactGroupInfo>>() {

                    @Override
                    public void onSucceed(HttpResult<ContactGroupInfo> contactHttpPageResult) {

                        // When data is null, or both the user and subgroup lists are empty, the
                        // empty view shows and the placeholder keeps its empty list.
                        if (contactHttpPageResult.getData() == null ||
                                (contactHttpPageResult.getData().getAdminUserVOS().isEmpty() &&
                                        contactHttpPageResult.getData().getMailGroupBackParams().isEmpty())) {
                            statusLayoutManager.showEmptyLayout();
                            return;
                        }
                        ContactGroupInfo groupInfo = contactHttpPageResult.getData();
                        List<AdminUserVOS> adminUserVOS = groupInfo.getAdminUserVOS();
                        List<MailGroupBackParams> mailGroupBackParamList = groupInfo.getMailGroupBackParams();
                        List<ContactType> tList = new ArrayList<>();

                        // Users become type 2 entries and are listed before subgroups, which
                        // become type 1; computeSelect branches on these codes.
                        for (AdminUserVOS adminUserVO : adminUserVOS) {
                            tList.add(new ContactType(2, adminUserVO, null));
                        }
                        for (MailGroupBackParams mailGroupBackParam : mailGroupBackParamList) {
                            tList.add(new ContactType(1, null, mailGroupBackParam));
                        }

                        // Writes into the last elements, taking the newest placeholder as the one
                        // this request belongs to.
                        allList.get(allList.size() - 1).setList(tList);
                        userAuthTypeList.get(userAuthTypeList.size() - 1).setList(tList);
                        nowContact = allList.get(allList.size() - 1).getList();
                        contactAdapter.updateAll(nowContact);

                        statusLayoutManager.showSuccessLayout();
                    }

                    @Override
                    public void error(ExceptionHandle.ResponeThrowable throwable) {
                        super.error(throwable);
                        statusLayoutManager.showErrorLayout();
                    }
                });

    }


    /**
     * Returns true when the press is used to step up one level, and false at the root so it is not
     * consumed here.
     */
    public boolean onkeyBack() {
        if (userAuthTypeList.size() > 1) {
            backGroup();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 通讯录列表的点击事件：查看子级别、选择人员
     */
    TrtcSelectContactAdapter.OnItemClickListener constactOnItemListener = new TrtcSelectContactAdapter.OnItemClickListener() {
        @Override
        public void onGroupCancleSelection(View view, int position, MailGroupBackParams mailGroupBackParams) {
            // Finds the cached level for the group, then runs computeSelect in cancel mode, which
            // unchecks and removes from selectUsers every cached user under that group and its
            // cached subgroups; the result, 0, becomes the group's selected count.
            ContactGroupInfoList updateItem = null;
            for (ContactGroupInfoList item : allList) {
                if ((mailGroupBackParams.getMailGroupName() + mailGroupBackParams.getMailCount())
                        .equals(item.getMailGroupBackParams().getMailGroupName() + item.getMailGroupBackParams().getMailCount())) {
                    updateItem = item;
                    break;
                }
            }

            int selectCompute = computeSelect(updateItem, true);
            updateItem.getMailGroupBackParams().setSelectCount(selectCompute);
            selectContactAdapter.updateAll(selectUsers);
        }

        @Override
        public void onGroupItemClick(View view, int position, MailGroupBackParams mailGroupBackParams) {

            statusLayoutManager.showLoadingLayout();
            // Drilling down sets the tapped group as current before requestContact pushes it onto
            // the breadcrumb.
            nowMailGroupBackParams = mailGroupBackParams;
            requestContact(true);
        }

        @Override
        public boolean onUserItemClick(View view, int position, AdminUserVOS user, boolean isSelect) {
            if (!isSelect) { // 取消选中
                // The loop only confirms that the id is present; the removal goes by the passed
                // object, and break stops iterating right after the list changes.
                for (AdminUserVOS selectUser : selectUsers) {
                    if (selectUser.getId() == user.getId()) {
                        selectUsers.remove(user);
                        break;
                    }
                }

            } else {

                // At ten picks any further check is refused with a toast, and false reports the
                // click as not taken.
                if (selectUsers.size() >= selectMax) {
                    ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.most_choice) + selectMax + CommonUtils.getResString(R.string.people));
                    return false;
                }

                // The newest pick goes to the front, so it shows first in the selected strip.
                selectUsers.add(0, user);
            }

            selectContactAdapter.updateAll(selectUsers);
            updateBtnOk();
            return true;
        }
    };

    /**
     * 已选中数据列表的点击事件
     */
    BaseRecycleViewAdapter_T.OnItemClickListner selectConstactOnItemListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            // After removing by strip position, the current last breadcrumb level is redrawn so
            // computeSelect clears the removed person's check mark and recounts.
            selectUsers.remove(position);
            selectContactAdapter.notifyDataSetChanged();
            updateBtnOk();
            updateContactList(userAuthTypeList.size() - 1, userAuthTypeList.get(userAuthTypeList.size() - 1));
        }
    };

    /**
     * 通讯录顶部
     * 父级别切换，父层级中，选定哪个，就把哪个上面的剔除，并展示哪个
     */
    BaseRecycleViewAdapter_T.OnItemClickListner topOnItemClickListner = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {

            // 点击了最后一级
            if (position == allList.size() - 1) {
                return;
            }

            // Trims the breadcrumb to the tapped level and shows its cached children without any
            // network request.
            ContactGroupInfoList bean = (ContactGroupInfoList) t;
            updateContactList(position, bean);
            statusLayoutManager.showSuccessLayout();
        }
    };

    /**
     * 回退上一级
     */
    public void backGroup() {
        // Needs at least two breadcrumb entries; onkeyBack checks this before calling.
        ContactGroupInfoList bean = userAuthTypeList.get(userAuthTypeList.size() - 2);
        updateContactList(userAuthTypeList.size() - 2, bean);
        statusLayoutManager.showSuccessLayout();
    }

    /**
     * 更新按钮
     */
    private void updateBtnOk() {
        tvOk.setText(CommonUtils.getResString(R.string.ok) + selectUsers.size() + "/" + selectMax);
    }

    private void updateContactList(int position, ContactGroupInfoList bean) {
        // Copies entries 0 through position into a new list, e.g. position 1 of [root, A, B] gives
        // [root, A]; allList is not trimmed, so B is still found in the cache if visited again.
        List<ContactGroupInfoList> tList = new ArrayList<>();

        for (int i = 0; i <= position; i++) {
            tList.add(userAuthTypeList.get(i));
        }
        userAuthTypeList = tList;
        userTypeContaceAdapter.updateAll(tList);


        ContactGroupInfoList updateItem = null;
        for (ContactGroupInfoList item : allList) {
            if ((bean.getMailGroupBackParams().getMailGroupName() + bean.getMailGroupBackParams().getMailCount())
                    .equals(item.getMailGroupBackParams().getMailGroupName() + item.getMailGroupBackParams().getMailCount())) {
                updateItem = item;
                break;
            }
        }

        // Normal mode syncs each user's flag with selectUsers and refreshes the subgroup counts
        // before the level is shown.
        int selectCompute = computeSelect(updateItem, false);
        updateItem.getMailGroupBackParams().setSelectCount(selectCompute);

        nowContact = updateItem.getList();
        // Makes this level current, so later retries and drill-downs start from it.
        nowMailGroupBackParams = updateItem.getMailGroupBackParams();
        contactAdapter.updateAll(nowContact);
    }

    /**
     * 刷新选中（格）
     *
     * @param isAllCancle 是否全部取消选中
     */
    private int computeSelect(ContactGroupInfoList group, boolean isAllCancle) {
        // Counts the selected users under a group recursively. Example: a group holds users u1
        // (picked) and u2, plus cached subgroup S with two picked users, giving 1 + 0 + 2 = 3; in
        // cancel mode users add nothing, so the result is 0.
        int selectCount = 0;
        List<ContactType> contactTypes = group.getList();
        for (ContactType item : contactTypes) {
            if (item.getContactType() == 1) {

                // A subgroup that was never opened has no allList entry and adds nothing to the
                // count.
                for (ContactGroupInfoList dataItem : allList) {
                    if ((dataItem.getMailGroupBackParams().getMailGroupName() + dataItem.getMailGroupBackParams().getMailCount())
                            .equals(item.getMailGroupBackParams().getMailGroupName() + item.getMailGroupBackParams().getMailCount())) {

                        int count = computeSelect(dataItem, isAllCancle);
                        item.getMailGroupBackParams().setSelectCount(count);
                        selectCount = selectCount + count;
                        break;
                    }
                }

            } else if (item.getContactType() == 2) {

                if (isAllCancle) {
                    item.getAdminUserVOS().setSelect(false);
                    // Scans backward by index so remove(i) does not disturb the loop, and break
                    // removes only the first matching id.
                    for (int i = selectUsers.size() - 1; i >= 0; i--) {
                        AdminUserVOS selectUser = selectUsers.get(i);
                        if (selectUser.getId() == item.getAdminUserVOS().getId()) {
                            selectUsers.remove(i);
                            break;
                        }
                    }
                } else {
                    // The flag is cleared first and set again only if some picked id matches, so
                    // it mirrors selectUsers.
                    item.getAdminUserVOS().setSelect(false);
                    for (AdminUserVOS selectUser : selectUsers) {
                        if (selectUser.getId() == item.getAdminUserVOS().getId()) {
                            item.getAdminUserVOS().setSelect(true);
                        }
                    }
                    if (item.getAdminUserVOS().isSelect()) {
                        selectCount++;
                    }
                }
            }
        }

        return selectCount;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ok) {
            // Starting a meeting needs at least one person, otherwise a toast asks for a
            // selection.
            if (selectUsers == null || selectUsers.isEmpty()) {
                ToastUtil.showInfo(instance, CommonUtils.getResString(R.string.please_select_contact));
                return;
            }
            // Only "audio" maps to an audio meeting; every other type value creates a video
            // meeting.
            if (type.equals(audio)) {
                TrtcManager.get().createMeeting(instance, TrtcManager.MEETING_AUDIO, selectUsers);
            } else {
                TrtcManager.get().createMeeting(instance, TrtcManager.MEETING_VEDIO, selectUsers);
            }
            // The screen closes once the selected list has been handed to createMeeting.
            baseFinish();
        }
    }
}
