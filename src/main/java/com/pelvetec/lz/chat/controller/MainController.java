/*
 * Builds the conversation screen's only page, a ListView of conversation titles with an
 * empty-state text, and hands it to MainView's pager through a one-page PagerAdapter. sortConvList
 * reloads the conversations from JMessageClient, sorts them newest-first and refills the adapter.
 * The constructor calls it once, and callers call it again to refresh. mainView.initModule must
 * already have run, because setViewPagerAdapter uses its pager. The page and click callbacks do
 * nothing.
 */
package com.pelvetec.lz.chat.controller;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Conversation;

import com.pelvetec.lz.chat.activity.ConversationActivity;
import com.pelvetec.lz.chat.view.MainView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话界面控制：fills MainView's single page with the conversation list, newest message first.
 */
public class MainController implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Holds titles only, in sorted order; position i matches the i-th conversation from the last
     * sortConvList.
     */
    private final ArrayAdapter<String> mConvAdapter;

    public MainController(MainView mainView, ConversationActivity context) {
        mConvAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView convListView = new ListView(context);
        convListView.setAdapter(mConvAdapter);
        TextView emptyView = new TextView(context);
        emptyView.setText("暂无会话");
        emptyView.setGravity(Gravity.CENTER);
        // The list shows the empty text while there is no conversation.
        final FrameLayout convPage = new FrameLayout(context);
        convPage.addView(convListView);
        convPage.addView(emptyView);
        convListView.setEmptyView(emptyView);
        // The same convPage is added on every instantiate and removed on destroy, because a View
        // can have only one parent at a time.
        mainView.setViewPagerAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so identity is enough to match
                // them.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(convPage);
                return convPage;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        sortConvList();
    }

    /**
     * Reloads the conversations and orders them by latest message time, newest first.
     */
    public void sortConvList() {
        List<Conversation> conversations = JMessageClient.getConversationList();
        // A null result is treated as empty, which clears the list and shows the empty text.
        if (conversations == null) {
            conversations = new ArrayList<>();
        }
        Collections.sort(conversations, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation o1, Conversation o2) {
                // The arguments are swapped to sort descending, e.g. times 200 and 100 put 200
                // first; Long.compare avoids the overflow of subtracting longs.
                return Long.compare(o2.getLastMsgDate(), o1.getLastMsgDate());
            }
        });
        mConvAdapter.clear();
        for (Conversation conversation : conversations) {
            mConvAdapter.add(conversation.getTitle());
        }
    }

    /**
     * The single conversation page has no tab buttons, so there is nothing to switch.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
