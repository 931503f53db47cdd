/*
 * Shows a drill-down contact directory: a horizontal breadcrumb row of visited groups
 * (userAuthTypeList) sits above a list of members and subgroups for the current group
 * (nowContact), loaded through OtherServiceManage.getMailList. Tapping a subgroup pushes a
 * breadcrumb entry and loads that group. The back key or tapping an earlier breadcrumb pops
 * entries and restores that group's cached list without a new request. Typing in the search view
 * sends the same request with searchValue, fills searchList instead and hides the breadcrumbs;
 * clearing the text shows nowContact again. The toolbar button opens a menu for scanning or
 * starting video/audio calls, and a contact's phone icon opens a popup whose callbacks dial or
 * create a call.
 */
package com.pelvetec.lz.main.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.R;
import com.pelvetec.lz.adapter.base.BaseRecycleViewAdapter_T;
import com.pelvetec.lz.adapter.contact.ContactAdapter;
import com.pelvetec.lz.adapter.contact.TypeContaceAdapter;
import com.pelvetec.lz.main.activity.trtc.TrtcContactActivity;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.model.PingYing;
import com.pelvetec.lz.model.contact.AdminUserVOS;
import com.pelvetec.lz.model.contact.Contact;
import com.pelvetec.lz.model.contact.ContactGroupInfo;
import com.pelvetec.lz.model.contact.ContactGroupInfoList;
import com.pelvetec.lz.model.contact.ContactType;
import com.pelvetec.lz.model.contact.MailGroupBackParams;
import com.pelvetec.lz.network.ExceptionHandle;
import com.pelvetec.lz.network.callback.HttpResultSubscriber;
import com.pelvetec.lz.network.model.HttpResult;
import com.pelvetec.lz.network.requset.other.OtherServiceManage;
import com.pelvetec.lz.scan.CustomCaptureActivity;
import com.pelvetec.lz.trtc.manager.TrtcManager;
import com.pelvetec.lz.utils.CommonUtils;
import com.pelvetec.lz.utils.OpenPermissionUiUtils;
import com.pelvetec.lz.utils.StatusLayoutManageUtils;
import com.pelvetec.lz.utils.StringUtil;
import com.pelvetec.lz.utils.pingying.JPingYingUtils;
import com.pelvetec.lz.utils.pingying.PingYingUtils;
import com.pelvetec.lz.widget.RoadSearchView;
import com.pelvetec.lz.widget.StatusLayoutManager;
import com.pelvetec.lz.widget.onclick.NoDoubleClickLisetener;
import com.pelvetec.lz.widget.onclick.OnNoDoubleClickLisetener;
import com.pelvetec.lz.widget.popupwindow.ContactPopupwindow;
import com.pelvetec.lz.widget.popupwindow.MenuPopupwindow;
import com.pelvetec.lz.widget.sidebar.LetterComparator;
import com.pelvetec.lz.widget.sidebar.WaveSideBarView;
import com.scwang.smartrefresh.header.DeliveryHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.OnStatusChildClickListener;

/**
 * Acts as its own listener for search-text changes, the no-double-click toolbar button and the
 * contact popup's phone/voice/video actions.
 */
public class ContactFragment extends BaseSingleLodingFragment implements RoadSearchView.EditTextChangeListener, OnNoDoubleClickLisetener, ContactPopupwindow.Builder.OnClickListener {
    /**
     * Breadcrumb stack: index 0 is the root area group, and the last entry is the group being
     * shown; each entry caches that group's items once a browse-mode load succeeds, so popping
     * back needs no request.
     */
    protected List<ContactGroupInfoList> userAuthTypeList = new ArrayList<>();
    /**
     * Items of the current group in browse mode; this list instance is handed to contactAdapter at
     * construction and refilled in place.
     */
    protected List<ContactType> nowContact = new ArrayList<>();
    /**
     * Results of the latest search, kept apart so that nowContact and the breadcrumb caches
     * survive a search.
     */
    protected List<ContactType> searchList = new ArrayList<>();
    /**
     * Empty means browse mode and non-empty means search mode; this decides which list a response
     * fills.
     */
    private String searchValue = "";
    private String TAG = "contact";

    private Toolbar toolbar;
    private ImageView toolbarMore;
    private TextView toolbarTitle;
    private RoadSearchView searchView;
    private RecyclerView rvContact;
    private WaveSideBarView mSideBarView;
    private RecyclerView rvUsetType;
    private SmartRefreshLayout refreshLayout;

    private MenuPopupwindow.Builder menuPopWindow;

    private TypeContaceAdapter userTypeContaceAdapter;
    private ContactAdapter contactAdapter;
    private StatusLayoutManager statusLayoutManager;

    @Override
    public int setContentViewId() {
        return R.layout.road_fragment_contactfragment;
    }

    @Override
    public void initFindView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        toolbarMore = (ImageView) findView(R.id.toolbar_scan);
        toolbarTitle = (TextView) findView(R.id.toolbar_title);
        searchView = (RoadSearchView) findView(R.id.search_view);
        rvContact = (RecyclerView) findView(R.id.rv_usertype);
        mSideBarView = (WaveSideBarView) findView(R.id.side_view);
        rvUsetType = (RecyclerView) findView(R.id.rv_lv);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    }

    @Override
    public void init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initUI();
        initRecycleview();
    }

    @Override
    public void onCurrentTabClicked() {

    }

    private void initUI() {
        toolbar.setTitle("");
        toolbarTitle.setText(CommonUtils.getResString(R.string.actionbar_contact));
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        toolbarMore.setImageResource(R.mipmap.add);
        toolbarMore.setOnClickListener(new NoDoubleClickLisetener(this));

        searchView.setEditTextChangeListener(this);

        searchView.setFilter(false);
    }


    /**
     * Group whose contents are requested; null until the first request, which builds the root
     * group (level 0, code 0, current area name).
     */
    private MailGroupBackParams nowMailGroupBackParams = null;

    /**
     * Must run after initFindView, since it wires the adapters to the views and to the field
     * lists.
     */
    private void initRecycleview() {
        userTypeContaceAdapter = new TypeContaceAdapter(instance,
                R.layout.road_recycle_item_contact_type, userAuthTypeList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(instance);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvUsetType.setLayoutManager(linearLayoutManager);
        rvUsetType.setItemAnimator(new DefaultItemAnimator());
        rvUsetType.setAdapter(userTypeContaceAdapter);
        userTypeContaceAdapter.setOnItemClickListner(topOnItemClickListner);

        contactAdapter = new ContactAdapter(instance, nowContact);
        rvContact.setLayoutManager(new LinearLayoutManager(instance));
        rvContact.setItemAnimator(new DefaultItemAnimator());
        rvContact.setAdapter(contactAdapter);
        contactAdapter.setOnItemClickListener(onItemClickListener);

        // Each status-child click retries with isAdd false, so the current breadcrumb entry is
        // reused instead of being pushed a second time.
        statusLayoutManager = StatusLayoutManageUtils.customStatusLayout(findView(R.id.stateLayout)).setOnStatusChildClickListener(new OnStatusChildClickListener() {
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
        refreshLayout.setRefreshHeader(new DeliveryHeader(instance));
        // Pull-to-refresh reloads the current group or search without adding a breadcrumb.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.d("lbw", "刷新");
                requestContact(false);
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Runs only from onFirstUserVisible; isAdd true pushes the root breadcrumb entry.
     */
    private void data() {
        statusLayoutManager.showLoadingLayout();
        requestContact(true);
    }

    /**
     * isAdd true pushes a breadcrumb entry for nowMailGroupBackParams with an empty list before
     * the request, and the response fills it; isAdd false reuses the last entry. The same group
     * params go with searchValue, so a search is scoped to the group being shown.
     */
    private void requestContact(boolean isAdd) {
        if (nowMailGroupBackParams == null) {
            nowMailGroupBackParams = new MailGroupBackParams();
            nowMailGroupBackParams.setMailGroupLevel(0);
            nowMailGroupBackParams.setMailGroupCode(0);
            nowMailGroupBackParams.setMailGroupName(DemoCache.getAreaName());
        }
        // Pushing before the request makes the breadcrumb appear at once; if the request fails,
        // the entry stays with an empty list.
        if (isAdd) {
            userAuthTypeList.add(new ContactGroupInfoList(nowMailGroupBackParams, new ArrayList<ContactType>()));
            userTypeContaceAdapter.updateAll(userAuthTypeList);
        }

        OtherServiceManage.getMailList(getClass().getSimpleName(), nowMailGroupBackParams, searchValue, new HttpResultSubscriber<HttpResult<ContactGroupInfo>>() {
            @Override
            public void onSucceed(HttpResult<ContactGroupInfo> contactHttpPageResult) {
                refreshLayout.finishRefresh();
                // Only the list for the current mode is cleared, so a search response never
                // touches nowContact.
                if (searchValue.isEmpty())
                    nowContact.clear();
                else
                    searchList.clear();
                // The empty layout is shown when there is no data or when both the member list and
                // the subgroup list are empty.
                if (contactHttpPageResult.getData() == null ||
                        (contactHttpPageResult.getData().getAdminUserVOS().isEmpty() && contactHttpPageResult.getData().getMailGroupBackParams().isEmpty())) {
                    statusLayoutManager.showEmptyLayout();
                } else {
                    // Members (type 2) are placed first and subgroups (type 1) after them, e.g. 3
                    // users and 2 groups give 5 items with the users at positions 0–2.
                    List<ContactType> tList = new ArrayList<>();
                    List<AdminUserVOS> adminUserVOS = contactHttpPageResult.getData().getAdminUserVOS();
                    for (AdminUserVOS adminUserVO : adminUserVOS) {
                        tList.add(new ContactType(2, adminUserVO, null));
                    }
                    List<MailGroupBackParams> mailGroupBackParamList = contactHttpPageResult.getData().getMailGroupBackParams();
                    for (MailGroupBackParams mailGroupBackParam : mailGroupBackParamList) {
                        tList.add(new ContactType(1, null, mailGroupBackParam));
                    }

                    if (searchValue.isEmpty()) {
                        nowContact.addAll(tList);
                        contactAdapter.updateAll(nowContact);
                        // A copy is cached in the last breadcrumb entry, so clearing nowContact on
                        // later navigation does not empty the cached entry.
                        userAuthTypeList.get(userAuthTypeList.size() - 1).setList(new ArrayList<ContactType>(nowContact));
                    } else {
                        searchList.addAll(tList);
                        contactAdapter.updateAll(searchList);
                    }
                    statusLayoutManager.showSuccessLayout();
                }

            }

            @Override
            public void error(ExceptionHandle.ResponeThrowable throwable) {
                super.error(throwable);
                statusLayoutManager.showErrorLayout();
            }
        });
    }

    /**
     * Leaves search mode without a request, showing the cached nowContact list and the breadcrumbs
     * again.
     */
    @Override
    public void editTextEmpty() {
        searchValue = "";
        statusLayoutManager.showSuccessLayout();
        contactAdapter.setSearchValue("");
        rvUsetType.setVisibility(View.VISIBLE);
        contactAdapter.updateAll(nowContact);
    }

    /**
     * Every text change sends a new request; breadcrumbs are hidden while searching.
     */
    @Override
    public void ediTextChange(String value) {
        searchValue = value;
        contactAdapter.setSearchValue(value);
        statusLayoutManager.showLoadingLayout();
        rvUsetType.setVisibility(View.GONE);
        requestContact(false);
    }

    @Override
    public void filtrate() {

    }

    /**
     * Copies the list (the Contact objects themselves are mutated with pinyin fields), sorts it
     * with LetterComparator, then inserts a header Contact before each run of entries with the
     * same upper-cased first pinyin letter.
     */
    public static List<Contact> sortList(List<Contact> list) {
        List<Contact> contactList = new ArrayList<>();
        contactList.addAll(list);
        for (int i = 0; i < contactList.size(); i++) {
            if (contactList.get(i).getDisplayName() == null) {
                Log.d("contact", contactList.get(i) + "为空");
            }
            PingYing pingYing = JPingYingUtils.getPingYingBean(contactList.get(i).getDisplayName());
            contactList.get(i).setPys(pingYing.getPys());
            contactList.get(i).setNamePys(pingYing.getNamePys());
        }
        Collections.sort(contactList, new LetterComparator());
        String py = "";
        // Inserting at i shifts the current item to i+1, and on the next pass it matches the py
        // just set, so it gets no second header. Sorted [Ann, Bob, Bill] becomes [A, Ann, B, Bob,
        // Bill].
        for (int i = 0; i < contactList.size(); i++) {
            if (!PingYingUtils.toUpperCase(PingYingUtils.getFirstStr(contactList.get(i).getPys())).equals(PingYingUtils.toUpperCase(PingYingUtils.getFirstStr(py)))) {
                py = PingYingUtils.toUpperCase(PingYingUtils.getFirstStr(contactList.get(i).getPys()));
                Contact contact = new Contact(py, 1);
                contactList.add(i, contact);
            }
        }


        return contactList;
    }

    @Override
    public void onClick(View view) {
        // The menu is built on the first tap and reused afterwards. x is a fixed margin, and y is
        // the button's window top minus the status bar height plus the button height, so the menu
        // opens just below the button.
        switch (view.getId()) {
            case R.id.toolbar_scan:
                if (menuPopWindow == null) {
                    int[] moreLocate = CommonUtils.getViewLocationInWindow(toolbarMore);
                    int x = (int) CommonUtils.getResDimen(R.dimen.qb_px_12);
                    int y = moreLocate[1] - CommonUtils.getStatusBarHeight(instance) + toolbarMore.getHeight();
                    Log.d("menu", x + "; " + y);

                    // Icon order must match the entries of R.array.contact_menu and the positions
                    // handled in menuItemListener.
                    List<Integer> integers = new ArrayList<>();
                    integers.add(R.mipmap.saoma);
                    integers.add(R.mipmap.icon_video_mult);
                    integers.add(R.mipmap.icon_audio_mult);

                    menuPopWindow = new MenuPopupwindow.Builder(instance,
                            StringUtil.ListToStrings(getResources().getStringArray(R.array.contact_menu)), integers, null)
                            .setLocate(x, y)
                            .setOnItemClickListner(menuItemListener);

                }
                menuPopWindow.show();
                break;
        }
    }


    /**
     * Position 0 opens the scanner; positions 1 and 2 open contact picking for a video or an audio
     * call.
     */
    BaseRecycleViewAdapter_T.OnItemClickListner menuItemListener = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            switch (position) {
                case 0:
                    baseStartActivity(instance, CustomCaptureActivity.class);
                    break;
                case 1:
                    TrtcContactActivity.startIntent(instance, "video");
                    break;
                case 2:
                    TrtcContactActivity.startIntent(instance, "audio");
                    break;
            }
        }
    };


    ContactAdapter.OnItemClickListener onItemClickListener = new ContactAdapter.OnItemClickListener() {
        @Override
        public void onPhoneClick(View view, int position, AdminUserVOS adminUserVOS) {
            // A new popup builder is made on each tap; its actions come back to onPhone, onVoice
            // and onVedio with the clicked user as the bean.
            contactPopupwindow = new ContactPopupwindow.Builder(instance)
                    .init(adminUserVOS)
                    .setOnClickListener(ContactFragment.this).show();
        }

        @Override
        public void onUserItemClick(View view, int position, AdminUserVOS adminUserVOS) {

        }

        // Drill-down: the tapped group becomes the request target and is pushed as a new
        // breadcrumb entry.
        @Override
        public void onGroupItemClick(View view, int position, MailGroupBackParams mailGroupBackParams) {
            statusLayoutManager.showLoadingLayout();
            nowMailGroupBackParams = mailGroupBackParams;
            requestContact(true);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events. Back pops one level
        // while more than one breadcrumb exists; at the root it returns false, so the default back
        // handling proceeds.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && userAuthTypeList.size() > 1) {
                    backGroup();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    @Override
    public void onFirstUserVisible() {
        data();
        Log.d("fragment", "onFirstUserVisible: ");
    }

    @Override
    public void onUserVisible() {
        Log.d("fragment", "onUserVisible: ");
    }

    @Override
    public void onFirstUserInvisible() {
        Log.d("fragment", "onFirstUserInvisible: ");
    }

    @Override
    public void onUserInvisible() {
        Log.d("fragment", "onUserInvisible: ");
    }

    /**
     * Same rule as the key listener, for callers that route the back press themselves; true means
     * the press was consumed by popping a level.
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
     * Precondition: more than one entry, which both callers check; with only the root, removing it
     * would leave no entry to restore. The previous entry's cached list and group params are
     * restored without a network call.
     */
    public void backGroup() {
        userAuthTypeList.remove(userAuthTypeList.size() - 1);
        nowContact.clear();
        nowContact.addAll(userAuthTypeList.get(userAuthTypeList.size() - 1).getList());
        nowMailGroupBackParams = userAuthTypeList.get(userAuthTypeList.size() - 1).getMailGroupBackParams();
        contactAdapter.updateAll(nowContact);
        userTypeContaceAdapter.updateAll(userAuthTypeList);
        statusLayoutManager.showSuccessLayout();
    }

    BaseRecycleViewAdapter_T.OnItemClickListner topOnItemClickListner = new BaseRecycleViewAdapter_T.OnItemClickListner() {
        @Override
        public void onItemClickListner(View v, int position, Object t) {
            // Tapping the last (current) breadcrumb does nothing.
            if (position == userAuthTypeList.size() - 1) {
                return;
            }
            // Keeps entries 0..position and drops the rest. With breadcrumbs [root, A, B], tapping
            // position 0 leaves [root] and shows root's cached list without a request.
            List<ContactGroupInfoList> tList = new ArrayList<>();
            for (int i = 0; i <= position; i++) {
                tList.add(userAuthTypeList.get(i));
            }
            userAuthTypeList.clear();
            userAuthTypeList.addAll(tList);
            nowContact.clear();
            nowContact.addAll(userAuthTypeList.get(userAuthTypeList.size() - 1).getList());
            nowMailGroupBackParams = userAuthTypeList.get(userAuthTypeList.size() - 1).getMailGroupBackParams();
            contactAdapter.updateAll(nowContact);
            userTypeContaceAdapter.updateAll(userAuthTypeList);
            statusLayoutManager.showSuccessLayout();
        }
    };

    private ContactPopupwindow.Builder contactPopupwindow;


    @Override
    public void onPhone(View view, Object bean) {
        // The bean is the AdminUserVOS passed to the popup in onPhoneClick; the number comes from
        // its mobile field.
        AdminUserVOS adminUserVOS = (AdminUserVOS) bean;
        OpenPermissionUiUtils.dialPhone(instance, adminUserVOS.getDisplayName(), adminUserVOS.getMobile());
    }

    @Override
    public void onVoice(View view, Object bean) {
        // Starts an audio meeting with the tapped user as its only participant.
        AdminUserVOS adminUserVOS = (AdminUserVOS) bean;
        List<AdminUserVOS> users = new ArrayList<>();
        users.add(adminUserVOS);
        TrtcManager.get().createMeeting(instance, TrtcManager.MEETING_AUDIO, users);
    }

    @Override
    public void onVedio(View view, Object bean) {
        // Starts a video meeting with the tapped user as its only participant.
        AdminUserVOS adminUserVOS = (AdminUserVOS) bean;
        List<AdminUserVOS> users = new ArrayList<>();
        users.add(adminUserVOS);
        TrtcManager.get().createMeeting(instance, TrtcManager.MEETING_VEDIO, users);
    }
}
