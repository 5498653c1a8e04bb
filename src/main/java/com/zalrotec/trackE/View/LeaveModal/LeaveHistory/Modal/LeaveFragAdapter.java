/*
 * Supplies the leave-history tabs to a pager. The tab position picks a fresh fragment for pending,
 * approved, rejected or cancelled leaves, while tab titles come from addFragment. The tab count
 * equals the number of titles added, and the title at index i labels the fragment at position i,
 * so titles must be added in the order pending, approved, rejected, cancelled. Positions 0 to 3
 * map to fragments, and any higher position returns null.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Fragment.EmpApprovedFragment;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Fragment.EmpCancelledFragment;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Fragment.EmpPendingFragment;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Fragment.EmpRejectedFragment;

import java.util.ArrayList;
import java.util.List;

public class LeaveFragAdapter extends FragmentPagerAdapter {

    private final List<String> mFragmentTitleList = new ArrayList<>();

    public LeaveFragAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment. FragmentPagerAdapter asks for one only when it holds no
        // instance for that position.
        switch (position) {
            case 0:
                return new EmpPendingFragment();
            case 1:
                return new EmpApprovedFragment();
            case 2:
                return new EmpRejectedFragment();
            case 3:
                return new EmpCancelledFragment();
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // The count comes from the titles, not from the switch, so the pager shows no pages until
        // titles are added.
        return mFragmentTitleList.size();
    }


    public void addFragment(String title) {
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
