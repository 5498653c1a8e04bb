/*
 * Supplies the employee task tabs to a ViewPager: pending at position 0, completed at 1 and closed
 * at 2. The page count and titles both come from mFragmentTitleList, so addFragment has to be
 * called once per tab in that same order.
 */
package com.zalrotec.trackE.View.TaskModal.TaskEmp.Modal;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment.CloseEmpFragment;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment.CompletedEmpFragment;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment.PendingEmpFragment;

import java.util.ArrayList;
import java.util.List;

public class MyTaskAdapter extends FragmentPagerAdapter {

    private final List<String> mFragmentTitleList = new ArrayList<>();

    public MyTaskAdapter(FragmentManager manager) {
        super(manager);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PendingEmpFragment();
            case 1:
                return new CompletedEmpFragment();
            case 2:
                return new CloseEmpFragment();
        }
        return null;
    }


    @Override
    public int getCount() {
        // For example, three addFragment calls give three pages, at positions 0 to 2.
        return mFragmentTitleList.size();
    }

    public void addFragment(String title) {
        mFragmentTitleList.add(title);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Title i labels the fragment that getItem(i) creates, which is why the titles must be
        // added in tab order.
        return mFragmentTitleList.get(position);
    }
}
