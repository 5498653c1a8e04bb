/*
 * Supplies the four leave-status pages of a tabbed pager. It creates a fresh fragment for each
 * position, while the tab titles and the page count come from a list filled through addFragment.
 */
package com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Modal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Fragment.ApprovedFragment;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Fragment.CancelledFragment;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Fragment.PendingFragment;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Fragment.RejectedFragment;

import java.util.ArrayList;
import java.util.List;

public class LeaveFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Titles in the order they were added. Index i labels page i, and the list size is the page
     * count, so titles must be added in the order Pending, Approved, Rejected, Cancelled to match
     * getItem.
     */
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public LeaveFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call; the pager asks again only when it holds no stored
        // instance for that position.
        switch (position) {
            case 0:
                PendingFragment tab1 = new PendingFragment();
                return tab1;
            case 1:
                ApprovedFragment tab2 = new ApprovedFragment();
                return tab2;
            case 2:
                RejectedFragment tab3 = new RejectedFragment();
                return tab3;
            case 3:
                CancelledFragment tab4 = new CancelledFragment();
                return tab4;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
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
