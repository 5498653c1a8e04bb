/*
 * Supplies the pages of a client form pager: each of five positions builds a new fragment (client
 * details, address, contact person, KYC, card) and gives it the same identification string and
 * client object through an arguments bundle. The page count and tab titles come only from titles
 * registered with addFragment. The caller must therefore add titles in page order before the pager
 * first asks for the count. With more than five titles, getItem returns null for position 5 and
 * beyond.
 */
package com.zalrotec.trackE.View.Client.AddClients.Adpter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalrotec.trackE.View.Client.AddClients.Fragment.AddressFragment;
import com.zalrotec.trackE.View.Client.AddClients.Fragment.CardFragment;
import com.zalrotec.trackE.View.Client.AddClients.Fragment.ClientDetailFragment;
import com.zalrotec.trackE.View.Client.AddClients.Fragment.ContactPersonFragment;
import com.zalrotec.trackE.View.Client.AddClients.Fragment.KYCFragment;
import com.zalrotec.trackE.View.Client.List.Modal.ClientModal;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.ArrayList;
import java.util.List;

public class NewClientsAdapter extends FragmentPagerAdapter {
    /**
     * Titles in page order. Its size is the page count, so entry n must describe the fragment that
     * getItem builds for position n.
     */
    private final List<String> mFragmentTitleList = new ArrayList<>();
    String identification;
    ClientModal clientModal;

    /**
     * identification and clientModal are kept as given and copied into every page's arguments, so
     * all pages see the same mode and the same client object.
     */
    public NewClientsAdapter(FragmentManager manager, String identification, ClientModal clientModal) {
        super(manager);
        this.identification = identification;
        this.clientModal = clientModal;
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is created on each call. FragmentPagerAdapter calls this only when the
        // fragment manager holds no fragment for that position yet.
        switch (position) {
            case 0:
                Bundle bundle1 = new Bundle();
                bundle1.putString(TokenType.Identification, identification);
                bundle1.putSerializable(TokenType.ClientModal, clientModal);
                ClientDetailFragment homeFragment = new ClientDetailFragment();
                homeFragment.setArguments(bundle1);
                return homeFragment;
            case 1:
                Bundle bundle2 = new Bundle();
                bundle2.putString(TokenType.Identification, identification);
                bundle2.putSerializable(TokenType.ClientModal, clientModal);
                AddressFragment addressFragment = new AddressFragment();
                addressFragment.setArguments(bundle2);
                return addressFragment;
            case 2:
                Bundle bundle3 = new Bundle();
                bundle3.putString(TokenType.Identification, identification);
                bundle3.putSerializable(TokenType.ClientModal, clientModal);
                ContactPersonFragment notificationsFragment = new ContactPersonFragment();
                notificationsFragment.setArguments(bundle3);
                return notificationsFragment;
            case 3:
                Bundle bundle4 = new Bundle();
                bundle4.putString(TokenType.Identification, identification);
                bundle4.putSerializable(TokenType.ClientModal, clientModal);
                KYCFragment kycFragment = new KYCFragment();
                kycFragment.setArguments(bundle4);
                return kycFragment;
            case 4:
                Bundle bundle5 = new Bundle();
                bundle5.putString(TokenType.Identification, identification);
                bundle5.putSerializable(TokenType.ClientModal, clientModal);
                CardFragment cardFragment = new CardFragment();
                cardFragment.setArguments(bundle5);
                return cardFragment;
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Stays 0 until addFragment is called, so a freshly built adapter shows no pages.
        return mFragmentTitleList.size();
    }

    public void addFragment(String title) {
        mFragmentTitleList.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws IndexOutOfBoundsException for a position that has no registered title.
        return mFragmentTitleList.get(position);
    }
}
