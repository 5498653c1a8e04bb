/*
 * Hosts the five-page form for adding, viewing or editing a client, and submits it. onCreate reads
 * the mode and client id from the intent extras and hands control to NewClientsPatterns. That
 * object receives this activity as its callback, and the activity implements NewClientsInterface
 * to show progress, errors, loaded data and save outcomes. ShowView either builds an empty form
 * for Add or requests the client's details. The save button then walks the pages in order,
 * stopping at the first page whose check fails, and gathers their values into upload parameters
 * for ClientAddEdit. Picker results come back through onActivityResult and are routed by request
 * code to the fragment of the visible page.
 */
package com.zalrotec.trackE.View.Client.AddClients;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.PagerSlidingTabStrip;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Client.AddClients.Adpter.NewClientsAdapter;
import com.zalrotec.trackE.View.Client.AddClients.Fragment.AddressFragment;
import com.zalrotec.trackE.View.Client.AddClients.Fragment.CardFragment;
import com.zalrotec.trackE.View.Client.AddClients.Fragment.ClientDetailFragment;
import com.zalrotec.trackE.View.Client.AddClients.Fragment.ContactPersonFragment;
import com.zalrotec.trackE.View.Client.AddClients.Fragment.KYCFragment;
import com.zalrotec.trackE.View.Client.AddClients.Modal.CardModal;
import com.zalrotec.trackE.View.Client.AddClients.Modal.KYCModal;
import com.zalrotec.trackE.View.Client.List.Modal.ClientModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.UploadParamModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.WebApi.TokenType;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewClientsActivity extends AppCompatActivity implements NewClientsInterface, View.OnClickListener {

    @Bind(R.id.PagerClient)
    ViewPager PagerClient;
    @Bind(R.id.textSave)
    TextView textSave;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.pager_header)
    PagerSlidingTabStrip pager_header;
    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;
    @Bind(R.id.LinViewData)
    LinearLayout LinViewData;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    /**
     * Set to this activity in onCreate. Used for resources, toasts and dialogs.
     */
    Context mContext;
    NewClientsPatterns clientsPatterns;

    /**
     * Stays null until ShowData runs. onClick ignores save while it is null.
     */
    NewClientsAdapter adapter;
    SharedPreferences PrefLogin;
    /**
     * Mode (View, Edit or Add) and client id taken from the intent extras. Both stay empty when
     * the activity starts without extras.
     */
    String identification = "", ClientId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_client);
        mContext = this;
        // Views must be bound before LoadView below, since ShowView and the Show* methods use
        // these fields directly.
        ButterKnife.bind(this);

        // These login preferences supply the UserId and CompanyId for every request this screen
        // builds.
        PrefLogin = mContext.getApplicationContext()
                .getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);

        Log.e("USer", "" + PrefLogin.getString("UserId", ""));


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            identification = extras.getString(TokenType.Identification);
            ClientId = extras.getString(TokenType.ClientId);
            Log.e("Id", "::::" + ClientId);

        }

        // Mode and client id must already be read at this point, because ShowView branches on
        // them.
        clientsPatterns = new NewClientsPatterns(mContext, this);
        clientsPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);

        textSave.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        // View hides the save button, while Edit and Add relabel it. Any other mode leaves the
        // button as laid out.
        if (identification.equals(TokenType.View)) {
            textSave.setVisibility(View.GONE);
        } else if (identification.equals(TokenType.Edit)) {
            textSave.setText(mContext.getResources().getString(R.string.save));
        } else if (identification.equals(TokenType.Add)) {
            textSave.setText(mContext.getResources().getString(R.string.save));
        }
        // Only Add skips the server, calling ShowData(null) to build an empty form. Every other
        // value, including the empty default, requests details through ClientParam, so a start
        // without extras asks for a client whose id is empty.
        if (identification.equals(TokenType.Add)) {
            ShowData(null);
        } else {
            clientsPatterns.ClientDetail(ClientParam());
        }


    }


    /**
     * Request body for loading one client, also reused by the retry button. If a put fails, the
     * error is logged and the partly filled object is still returned.
     */
    public JSONObject ClientParam() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("APIKey", "API_KEY_PLACEHOLDER");
            jobj.put("UserId", PrefLogin.getString("UserId", ""));
            jobj.put("ClientId", ClientId);
            Log.e("param", "" + jobj);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return jobj;
    }


    /**
     * The loader, the error panel and the data panel are mutually exclusive. Each of ShowProgress,
     * ShowError and ShowData shows exactly one of them and hides the other two.
     */
    @Override
    public void ShowProgress() {
        Loader.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinViewData.setVisibility(View.GONE);
    }

    @Override
    public void ShowError(String message) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(message);
        LinViewData.setVisibility(View.GONE);

    }

    @Override
    public void ShowData(ClientModal modal) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinViewData.setVisibility(View.VISIBLE);
        setupViewPager(PagerClient, modal);
    }

    @Override
    public void ClientFailed(String title, String response) {
        NetworkUtility.AlertDialog(mContext, title, response);
    }

    /**
     * Leaves through onBackPressed, so the caller receives RESULT_OK after an Add or an Edit.
     */
    @Override
    public void ClientSuccess(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        this.onBackPressed();
    }


    private void setupViewPager(ViewPager viewPager, ClientModal modal) {
        // Five pages with a limit of five keeps every page created. onClick needs this to find
        // each fragment by its pager tag, even for pages the user never opened.
        viewPager.setOffscreenPageLimit(5);

        // The adapter receives the mode and the loaded client, which is null in Add mode. The
        // order of addFragment calls fixes the positions 0 to 4 that onClick and onActivityResult
        // rely on.
        adapter = new NewClientsAdapter(getSupportFragmentManager(), identification, modal);
        adapter.addFragment(TokenType.Details);
        adapter.addFragment(TokenType.Address);
        adapter.addFragment(TokenType.ContactPerson);
        adapter.addFragment(TokenType.KYC);
        adapter.addFragment(TokenType.Card);
        viewPager.setAdapter(adapter);

        pager_header.setViewPager(viewPager);
        // The third argument is the highlighted tab index: 0 at first, then the selected page on
        // each change below.
        pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect), 0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int i) {
                pager_header.setTextColor(mContext.getResources().getColor(R.color.title), mContext.getResources().getColor(R.color.Unselect), i);


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    @Override
    public void onBackPressed() {
        // View returns RESULT_CANCELED, and Edit or Add return RESULT_OK, each with an empty
        // intent. Any other mode sets no result explicitly.
        Intent intent = new Intent();
        if (identification.equals(TokenType.View)) {
            setResult(RESULT_CANCELED, intent);
        } else if (identification.equals(TokenType.Edit)) {
            setResult(RESULT_OK, intent);
        } else if (identification.equals(TokenType.Add)) {
            setResult(RESULT_OK, intent);
        }
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.textSave:
                // A save tapped before ShowData has built the adapter does nothing.
                if (adapter == null) break;
                // Parameters are sent in list order. The first argument of each UploadParamModal
                // tags the entry as String or Image.
                ArrayList<UploadParamModal> paramModals = new ArrayList<>();
                UploadParamModal apikey = new UploadParamModal("String", "APIKey", "API_KEY_PLACEHOLDER");
                paramModals.add(apikey);
                UploadParamModal userId = new UploadParamModal("String", "UserId", PrefLogin.getString("UserId", ""));
                paramModals.add(userId);
                UploadParamModal companyId = new UploadParamModal("String", "CompanyId", PrefLogin.getString("CompanyId", ""));
                paramModals.add(companyId);
                // FragmentPagerAdapter tags its pages as "android:switcher:<pagerId>:<position>"
                ClientDetailFragment detailFragment = (ClientDetailFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.PagerClient + ":" + 0);
                // A true getMyData stops the save and moves the pager to that page. The same check
                // guards the address, KYC and card pages in turn, so one tap reports only the
                // first page that fails.
                if (detailFragment.getMyData()) {
                    PagerClient.setCurrentItem(0);
                } else {
                    HashMap<String, String> detailMap = detailFragment.getMyDataValue();
                    // ClientId is sent only in Edit mode; Add sends none.
                    if (identification.equals("Edit")) {
                        paramModals.add(new UploadParamModal("String", "ClientId", ClientId));
                    }
                    paramModals.add(new UploadParamModal("String", "CompanyName", detailMap.get("CompnyName")));
                    paramModals.add(new UploadParamModal("String", "OwnerName", detailMap.get("OwnerName")));
                    paramModals.add(new UploadParamModal("String", "OwnerMobileNo1", detailMap.get("Mobile1")));
                    paramModals.add(new UploadParamModal("String", "OwnerMobileNo2", detailMap.get("Mobile2")));
                    paramModals.add(new UploadParamModal("String", "PhoneNo1", detailMap.get("PhoneNo1")));
                    paramModals.add(new UploadParamModal("String", "PhoneNo2", detailMap.get("PhoneNo2")));
                    // These single address fields are sent empty; the addresses travel as the
                    // AddressList value from the address page instead.
                    paramModals.add(new UploadParamModal("String", "Address", ""));
                    paramModals.add(new UploadParamModal("String", "City", ""));
                    paramModals.add(new UploadParamModal("String", "PinCode", ""));

                    AddressFragment fAddress = (AddressFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.PagerClient + ":" + 1);
                    if (fAddress.getMyData()) {
                        PagerClient.setCurrentItem(1);
                    } else {
                        HashMap<String, String> addressMap = fAddress.getMyDataValue();
                        paramModals.add(new UploadParamModal("String", "AddressList", addressMap.get("AddressList")));

                        // The contact page has no getMyData check, so its list is sent whenever
                        // the address page passes.
                        ContactPersonFragment fContactPerson = (ContactPersonFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.PagerClient + ":" + 2);
                        HashMap<String, String> contactMap = fContactPerson.getMyDataValue();
                        paramModals.add(new UploadParamModal("String", "ContactPersonList", contactMap.get("ContactPersonList")));

                        KYCFragment kycFragment = (KYCFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.PagerClient + ":" + 3);
                        if (kycFragment.getMyData()) {
                            PagerClient.setCurrentItem(3);
                        } else {
                            ArrayList<KYCModal> kycModals = kycFragment.getMyDataValue();
                            // Only KYC entries whose getChange is true are uploaded. For example,
                            // three entries with one changed give one description and one file.
                            ArrayList<KYCModal> kycFiles = new ArrayList<>();

                            for (int i = 0; i < kycModals.size(); i++) {
                                KYCModal modal = kycModals.get(i);
                                if (modal.getChange()) {
                                    kycFiles.add(modal);
                                }
                            }
                            Log.e("OnlyFileKYC", "" + kycFiles.size());

                            if (kycFiles.size() != 0)
                                for (int i = 0; i < kycFiles.size(); i++) {
                                    KYCModal modal = kycFiles.get(i);
                                    if (modal.getChange()) {
                                        // Description and file are added as a pair, so the nth
                                        // lstDescription lines up with the nth Files entry.
                                        paramModals.add(new UploadParamModal("String", "lstDescription", modal.getType()));
                                        paramModals.add(new UploadParamModal("Image", "Files", modal.getFilePath()));
                                        Log.e("OnlyFileKYC", "" + kycFiles.size());

                                    }

                                }

                            CardFragment cardFragment = (CardFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.PagerClient + ":" + 4);

                            if (cardFragment.getMyData()) {
                                PagerClient.setCurrentItem(4);
                            } else {
                                ArrayList<CardModal> cardModals = cardFragment.getMyDataValue();
                                // Only cards with getaBoolean true are sent. A card named Front
                                // maps to FrontPhoto, Back maps to BackPhoto, and any other name
                                // is skipped. With Front selected and Back not, only FrontPhoto is
                                // added.
                                for (int i = 0; i < cardModals.size(); i++) {
                                    CardModal modal = cardModals.get(i);

                                    if (modal.getaBoolean()) {
                                        if (modal.getName().equals("Front")) {
                                            paramModals.add(new UploadParamModal("Image", "FrontPhoto", modal.getImage()));
                                        } else if (modal.getName().equals("Back")) {
                                            paramModals.add(new UploadParamModal("Image", "BackPhoto", modal.getImage()));
                                        }
                                    }
                                }

                                // Reached only when the details, address, KYC and card pages have
                                // all passed their checks.
                                clientsPatterns.ClientAddEdit(paramModals);

                            }

                        }

                    }
                }

                break;
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.btnTryAgain:
                // Retry repeats the detail request with the same client id and user.
                clientsPatterns.ClientDetail(ClientParam());
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code picks which fragment method gets the data. Each branch casts the
        // fragment at the pager's current index, so the matching page must be the one on screen
        // and the fragment list order must match the pager positions.
        if (requestCode == 5656 && resultCode == Activity.RESULT_OK) {
            AddressFragment fAddress = (AddressFragment) getSupportFragmentManager().getFragments().get(PagerClient.getCurrentItem());
            fAddress.yourMethod(data);
        } else if (requestCode == 5454 && resultCode == Activity.RESULT_OK) {
            ContactPersonFragment fContactPerson = (ContactPersonFragment) getSupportFragmentManager().getFragments().get(PagerClient.getCurrentItem());
            fContactPerson.yourMethod(data);
        } else if (requestCode == 5252 && resultCode == Activity.RESULT_OK) {
            KYCFragment fKYC = (KYCFragment) getSupportFragmentManager().getFragments().get(PagerClient.getCurrentItem());
            fKYC.yourMethod(data);
        } else if (requestCode == TokenType.INTENT_REQUEST_GET_IMAGES_F && resultCode == Activity.RESULT_OK) {
            CardFragment cardFragment = (CardFragment) getSupportFragmentManager().getFragments().get(PagerClient.getCurrentItem());
            cardFragment.yourMethod(data);

        } else if (requestCode == TokenType.INTENT_REQUEST_GET_IMAGES_B && resultCode == Activity.RESULT_OK) {
            CardFragment cardFragment = (CardFragment) getSupportFragmentManager().getFragments().get(PagerClient.getCurrentItem());
            cardFragment.yourBackMethod(data);

        }
    }

}
