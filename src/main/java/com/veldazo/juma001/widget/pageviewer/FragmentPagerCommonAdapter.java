/*
 * Makes one fragment per class passed to the array constructor, using reflection, and hands them
 * out by position as the pages of a FragmentPagerAdapter. setFragmentsUpdate asks a created
 * fragment to reload its view when its update flag is clear and it reports that it is not on its
 * first load. After that check it marks the fragment as first-loaded. setFragmentsRefresh clears
 * the flag at an index. finishUpdate swallows one specific IllegalStateException.
 */
package com.veldazo.juma001.widget.pageviewer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.veldazo.juma001.ui.base.AbstractFragment;

public class FragmentPagerCommonAdapter extends FragmentPagerAdapter {
    FragmentManager fm;
    AbstractFragment[] fragments;
    Class<?>[] fragmentClass;
    /**
     * Parallel to fragments by index; false means setFragmentsUpdate may act on that slot.
     */
    boolean[] fragmentsUpdateFlag;

    public FragmentPagerCommonAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Acts only on a non-null slot with a clear flag. Within that case, onReloadView runs only
     * when isFirstLoad() is false, and setIsFirstLoad(true) runs either way.
     */
    public void setFragmentsUpdate(int index) {
        if (fragments[index] != null && !fragmentsUpdateFlag[index]) {
            if (fragments[index].isFirstLoad()){

            }else {
                fragments[index].onReloadView();
            }
            fragments[index].setIsFirstLoad(true);
        }
    }

    public void setFragmentsRefresh(int index) {
        fragmentsUpdateFlag[index] = false;
    }

    public FragmentPagerCommonAdapter(FragmentManager fm, Class<?>[] fragmentClasses) {
        super(fm);
        this.fm = fm;
        this.fragmentClass = fragmentClasses;
        this.fragments = new AbstractFragment[fragmentClasses.length];
        // Both arrays are sized to the class count, so slot i always belongs to
        // fragmentClasses[i].
        this.fragmentsUpdateFlag = new boolean[fragmentClasses.length];
        for (int i = 0; i < fragmentClasses.length; i++) {
            fragmentsUpdateFlag[i] = false;
            try {
                // newInstance needs an accessible no-argument constructor, and the cast needs an
                // AbstractFragment subclass; either failure lands in the catch below.
                this.fragments[i] = (AbstractFragment) fragmentClasses[i].newInstance();
            } catch (Exception e) {
                // the slot stays null if the fragment can't be created
            }
        }
    }

    @Override
    public int getCount() {
        // Slots left null by a failed instantiation still count as pages.
        return fragments == null ? 0 : fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The modulo wraps any position back into the array, so position 5 with 3 fragments gives
        // slot 2.
        return fragments[position % fragments.length];
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (IllegalStateException e) {
            // r7 has no child fragment managers: a pager in a fragment shares the activity's, and
            // when it is laid out while that one runs, the running loop also runs this commit.
            if (!"Recursive entry to executePendingTransactions".equals(e.getMessage())) {
                // Any other IllegalStateException is passed on unchanged.
                throw e;
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
