/*
 * Supplies the three task tabs to a ViewPager: pending, completed and closed, in that order. Tab
 * titles come from addFragment calls and the page count is the number of titles, so titles must be
 * added in the same order as the cases in getItem.
 */
package com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Fragment.CloseFragment;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Fragment.CompletedFragment;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Fragment.PendingTaskFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends FragmentPagerAdapter {


    private final List<String> mFragmentTitleList = new ArrayList<>();

    public TaskAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PendingTaskFragment();

            case 1:
                return new CompletedFragment();


            case 2:
                return new CloseFragment();


            default:
                // Only positions 0 to 2 have a fragment; adding more than three titles would reach
                // this null.
                return null;
        }
    }

    @Override
    public int getCount() {
        return mFragmentTitleList.size()
                ;
    }

    public void addFragment(String title) {
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
