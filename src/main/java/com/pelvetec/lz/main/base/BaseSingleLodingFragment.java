/*
 * Turns lifecycle and visibility events into the four abstract callbacks, using four flags that
 * all entry points share. Every path that can make the page count as seen ends in firstLoad, which
 * acts as the single gate. The first load therefore runs only after both the view is ready and the
 * page has been seen, whichever comes second. The show and hide paths keep separate first-time
 * flags, so the first-time callbacks fire at most once each.
 */
package com.pelvetec.lz.main.base;

import android.os.Bundle;

/**
 * Fragment that loads once, when it is first shown to the user. Inside a ViewPager the pager's
 * visibility hints drive the callbacks: onFirstUserVisible runs once, after the view exists and
 * the page is first selected; later selections call onUserVisible; leaving the page calls
 * onFirstUserInvisible the first time and onUserInvisible after that. Fragments switched with
 * show/hide (FragmentUtil calls firstVisible when it first adds one) get the same calls from
 * onHiddenChanged. A fragment that never gets a hint (added straight to a container) counts as
 * shown when its activity is created.
 */
public abstract class BaseSingleLodingFragment extends BaseFragment {

    /**
     * Cleared the first time the page counts as shown; firstLoad requires it to be false.
     */
    private boolean isFirstVisible = true;
    /**
     * Cleared on the first hide, so onFirstUserInvisible fires just once.
     */
    private boolean isFirstInvisible = true;
    /**
     * Set once onActivityCreated has run, so the view and init() are ready.
     */
    private boolean isPrepared;
    /**
     * Set by any visibility signal; onActivityCreated uses it to tell whether a host reports
     * visibility itself.
     */
    private boolean hintReceived;
    /**
     * onFirstUserVisible has run. The view is kept across view recreation, so it runs only once
     * per fragment instance.
     */
    private boolean isLoaded;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        if (!hintReceived && isFirstVisible) {
            // Not in a pager: the fragment is on screen now.
            isFirstVisible = false;
        }
        // A pager may have sent the visible hint before the view existed, and this call performs
        // that postponed load. For example, a true hint arrives first while isPrepared is false,
        // so nothing loads; here isPrepared becomes true and the load runs.
        firstLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pager adapters may call this before the view exists; in that case firstLoad waits for
        // onActivityCreated.
        super.setUserVisibleHint(isVisibleToUser);
        hintReceived = true;
        if (isVisibleToUser) {
            if (isFirstVisible) {
                isFirstVisible = false;
                firstLoad();
            } else {
                onUserVisible();
            }
        } else {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    /**
     * Marks the fragment as shown for the first time, for hosts that add it without a pager; the
     * first load follows once its view is ready.
     */
    public void firstVisible() {
        hintReceived = true;
        if (isFirstVisible) {
            isFirstVisible = false;
            firstLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        } else if (isLoaded) {
            onUserVisible();
        } else {
            firstVisible();
        }
    }

    /**
     * True once onActivityCreated has run, so the view is ready.
     */
    public boolean isPrepared() {
        return isPrepared;
    }

    /**
     * Loads once both the view is ready and the page has been shown, whichever comes last.
     */
    private synchronized void firstLoad() {
        if (isPrepared && !isFirstVisible && !isLoaded) {
            isLoaded = true;
            onFirstUserVisible();
        }
    }

    /**
     * First time the page is shown; the place for the first load.
     */
    public abstract void onFirstUserVisible();

    /**
     * The page is shown again after the first time.
     */
    public abstract void onUserVisible();

    /**
     * The page is left for the first time (or hidden before it was ever shown).
     */
    public abstract void onFirstUserInvisible();

    /**
     * The page is left again.
     */
    public abstract void onUserInvisible();
}
