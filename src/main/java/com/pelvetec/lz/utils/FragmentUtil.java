/*
 * Switches a set of fragments inside one container view of an AppCompatActivity, keeping a
 * parallel list of bottom-bar buttons in step. The constructor takes the activity's support
 * FragmentManager and clears every button. Each showDetail call then hides the previously shown
 * fragment, adds or shows the chosen one in a single transaction, and marks its button selected.
 * The fragment and button lists are matched by index and are cleared by onDestroy, after which the
 * object must not be used.
 */
package com.pelvetec.lz.utils;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvetec.lz.main.base.BaseFragment;
import com.pelvetec.lz.main.base.BaseSingleLodingFragment;
import com.pelvetec.lz.widget.BottomToolBarView;

import java.util.List;

/**
 * 功能 Fragment显示
 */

public class FragmentUtil {
    private List<BaseSingleLodingFragment> fragmentList = null;
    private List<BottomToolBarView> buttonViewlist = null;
    private Context context = null;
    private FragmentManager mfragmentManager;
    private int contextId;
    /**
     * Index of the fragment currently shown; -1 means showDetail has not run yet, so there is
     * nothing to hide.
     */
    private int positionSelect = -1;


    public FragmentUtil(Context context, int id, List<BaseSingleLodingFragment> fragmentList, List<BottomToolBarView>
            buttonViewlist) {
        this.fragmentList = fragmentList;
        this.buttonViewlist = buttonViewlist;
        this.context = context;
        this.contextId = id;
        init();
    }

    public int getPositionSelect() {
        return positionSelect;
    }

    /**
     * Only valid after showDetail has run: while positionSelect is still -1, get(-1) throws
     * IndexOutOfBoundsException.
     */
    public BottomToolBarView getPositionSelectView() {
        return buttonViewlist.get(positionSelect);
    }

    /**
     * fragment切换
     *
     * @param position
     */
    public void showDetail(int position) {
        // 重置按钮
        resetBtn();
        FragmentTransaction transaction = mfragmentManager.beginTransaction();
        if (positionSelect != -1) {
            hideFragment(transaction, positionSelect);
        }
        // 现显示当前的，记着显示隐藏页面，是记住当前页面
        positionSelect = position;
        BaseSingleLodingFragment fragment = fragmentList.get(position);
        // A fragment is added to the container only the first time it is chosen; later selections
        // only show it, so it keeps its view state between switches.
        if (!fragment.isAdded()) {
            transaction.add(contextId, fragment);
            fragment.firstVisible();
            try {
                fragment.onCurrentTabClicked();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            transaction.show(fragment);
        }

        buttonViewlist.get(position).isSelect(true);
        try {
            fragment.onCurrentTabClicked();
            Log.d("fragment", "position == " + position);
        } catch (Exception e) {
            Log.d("fragment", "onCurrentTabClicked position == " + position, e);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, at the cost that the change may not survive a restore.
        transaction.commitAllowingStateLoss();
    }


    private void init() {
        // The context passed to the constructor must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        mfragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        resetBtn();
    }

    private void resetBtn() {
        // Loops over the fragment count but indexes the button list, so buttonViewlist needs at
        // least as many entries as fragmentList.
        for (int i = 0; i < fragmentList.size(); i++) {
            buttonViewlist.get(i).isSelect(false);
        }
    }

    /**
     * 隐藏所有的fragment为了防止重叠
     *
     * @param transaction
     */
    private void hideFragments(FragmentTransaction transaction) {
        for (int i = 0; i < fragmentList.size(); i++) {
            transaction.hide(fragmentList.get(i));
        }
    }

    /**
     * 隐藏指定位置的fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction, int position) {
        transaction.hide(fragmentList.get(position));
    }


    public void onDestroy() {
        context = null;
        for (BaseFragment baseFragment : fragmentList) {
            mfragmentManager.beginTransaction().remove(baseFragment);
        }
        buttonViewlist.clear();
        fragmentList.clear();
        mfragmentManager = null;
    }
}
