/*
 * Supplies the call-list tabs: one CallTypeFragment per string in stageDetailModals, with that
 * string stored in the fragment's arguments under the TokenType.CallType key. The same list gives
 * the tab title and the page count, so position i uses element i for both. FragmentPagerAdapter
 * calls getItem only when the FragmentManager holds no fragment for that position yet.
 */
package com.zalrotec.trackE.View.Call.CallList.Modal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalrotec.trackE.View.Call.CallList.Fragment.CallTypeFragment;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;

public class CallPagerAdapter extends FragmentPagerAdapter {

    Context mContext;
    /**
     * List order sets tab order; for example, element 2 becomes the third tab's title and its
     * fragment's argument.
     */
    ArrayList<String> stageDetailModals;

    public CallPagerAdapter(Context mContext, FragmentManager fm, ArrayList<String> stageDetailModals) {
        super(fm);
        this.stageDetailModals = stageDetailModals;
        this.mContext = mContext;
    }
    @Override
    public Fragment getItem(int position) {

        // return a Fragment depending on the position
        switch (position) {
            case 0: {
                Bundle bundle =new Bundle();
                // Arguments are set before the fragment is returned and attached, so
                // CallTypeFragment can read the call type from its Bundle when it is created.
                bundle.putString(TokenType.CallType,stageDetailModals.get(position));

                Fragment fragment = new CallTypeFragment();
                fragment.setArguments(bundle);
                return fragment;
            }

            case 1: {
                Bundle bundle =new Bundle();
                bundle.putString(TokenType.CallType,stageDetailModals.get(position));

                Fragment fragment = new CallTypeFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case 2: {
                Bundle bundle =new Bundle();
                bundle.putString(TokenType.CallType,stageDetailModals.get(position));

                Fragment fragment = new CallTypeFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
            case 3: {
                Bundle bundle =new Bundle();
                bundle.putString(TokenType.CallType,stageDetailModals.get(position));

                Fragment fragment = new CallTypeFragment();
                fragment.setArguments(bundle);
                return fragment;
            }
        }

        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // return a tab title, from our string array
        return stageDetailModals.get(position);
    }

    //How many fragments there are to scroll between
    @Override
    public int getCount() {
        // The page count follows the list size, so an empty list shows no tabs.
        return stageDetailModals.size();
    }

}
