/*
 * Supplies the two pages of a task form to a view pager, in one of two modes fixed by which
 * constructor runs: the add/edit pages, or the task close pages. Each page is created on demand in
 * getItem and receives identity and the shared PassDataModal through its arguments Bundle;
 * add/edit pages also get Self. The page count and titles come only from addFragment calls, so
 * they must be added, in page order, before the pager asks for pages.
 */
package com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalrotec.trackE.View.TaskModal.TaskClose.Fragment.CloseTaskDetailFragment;
import com.zalrotec.trackE.View.TaskModal.TaskClose.Fragment.CloseUploadImageFragment;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Fragment.AddDetailFragment;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Fragment.UploadImageFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskAddAdapter extends FragmentPagerAdapter {
    /**
     * Titles in page order; its size is also the page count.
     */
    private final List<String> mFragmentTitleList = new ArrayList<>();
    PassDataModal passDataModal;
    /**
     * Both default to "" so that a close-mode adapter, which never sets Self, still has a non-null
     * value in its fields.
     */
    String identity = "";
    String Self = "";
    boolean Close = false;


    /**
     * Leaves Close false, so getItem builds AddDetailFragment and UploadImageFragment.
     */
    public TaskAddAdapter(FragmentManager fm, PassDataModal passDataModal, String identity, String Self) {
        super(fm);
        this.passDataModal = passDataModal;
        this.identity = identity;
        this.Self = Self;
    }

    /**
     * The task close screen's form: its pages are the read-only CloseTaskDetailFragment and
     * CloseUploadImageFragment, which need no Self.
     */
    public TaskAddAdapter(FragmentManager fm, PassDataModal passDataModal, String identity) {
        super(fm);
        this.passDataModal = passDataModal;
        this.identity = identity;
        // This flag is the only thing that sends getItem to getCloseItem.
        this.Close = true;
    }

    @Override
    public Fragment getItem(int position) {
        if (Close) {
            return getCloseItem(position);
        }
        switch (position) {
            case 0:
                // Each page gets its own Bundle with the same three keys; any change to a key name
                // has to be matched where the page reads its arguments.
                Bundle AddDetail = new Bundle();
                AddDetail.putString("identity", identity);
                AddDetail.putString("Self", Self);
                AddDetail.putSerializable("PassDataModal",passDataModal);

                AddDetailFragment addDetailFragment = new AddDetailFragment();
                addDetailFragment.setArguments(AddDetail);
                return addDetailFragment;
            case 1:
                Bundle UploadImage = new Bundle();
                UploadImage.putString("identity", identity);
                UploadImage.putString("Self", Self);
                UploadImage.putSerializable("PassDataModal",passDataModal);
                UploadImageFragment uploadImageFragment = new UploadImageFragment();
                uploadImageFragment.setArguments(UploadImage);
                return uploadImageFragment;
            // Only positions 0 and 1 have a page, so more than two titles gives positions with no
            // fragment.
            default:
                return null;
        }
    }

    private Fragment getCloseItem(int position) {
        // One Bundle is built before the switch and given to whichever single fragment this call
        // creates; it carries no "Self" key.
        Bundle bundle = new Bundle();
        bundle.putString("identity", identity);
        bundle.putSerializable("PassDataModal", passDataModal);
        switch (position) {
            case 0:
                CloseTaskDetailFragment closeTaskDetailFragment = new CloseTaskDetailFragment();
                closeTaskDetailFragment.setArguments(bundle);
                return closeTaskDetailFragment;
            case 1:
                CloseUploadImageFragment closeUploadImageFragment = new CloseUploadImageFragment();
                closeUploadImageFragment.setArguments(bundle);
                return closeUploadImageFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Counts titles, not buildable pages: with three addFragment calls this returns 3, but
        // getItem has a fragment only for 0 and 1.
        return mFragmentTitleList.size();
    }

    /**
     * Call order sets page order; the first title labels position 0.
     */
    public void addFragment(String title) {
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position at or past the number of titles makes ArrayList.get throw
        // IndexOutOfBoundsException.
        return mFragmentTitleList.get(position);
    }
}
