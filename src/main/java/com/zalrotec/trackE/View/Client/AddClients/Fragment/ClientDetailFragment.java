/*
 * Shows a form of client company, owner and contact numbers, filled from a ClientModal in View and
 * Edit modes and left empty in Add; View also makes every field read-only. The host checks the
 * form with getMyData, which returns true when validation fails, and then reads the trimmed values
 * as a map through getMyDataValue. A static field holds the instance whose view was created most
 * recently. It is set in onCreateView and cleared in onDestroy only if it still points at this
 * instance.
 */
package com.zalrotec.trackE.View.Client.AddClients.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Client.List.Modal.ClientModal;
import com.zalrotec.trackE.WebApi.TokenType;

import java.util.HashMap;

public class ClientDetailFragment extends Fragment {
    Context mContext;

    /**
     * Points at the instance whose view was created most recently; set in onCreateView and
     * cleared in onDestroy.
     */
    static ClientDetailFragment detailFragment;

    @Bind(R.id.EditCompnyName)
    EditText EditCompnyName;
    @Bind(R.id.EditOwnerName)
    EditText EditOwnerName;
    @Bind(R.id.EditMobile1)
    EditText EditMobile1;
    @Bind(R.id.EditMobile2)
    EditText EditMobile2;
    @Bind(R.id.EditPhoneNo1)
    EditText EditPhoneNo1;
    @Bind(R.id.EditPhoneNo2)
    EditText EditPhoneNo2;

    String identification;
    ClientModal clientModal;

    public ClientDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Checking identity first keeps an older instance being destroyed from clearing the
        // reference to a newer one.
        if (detailFragment == this) {
            detailFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_client_detail, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        detailFragment = ClientDetailFragment.this;

        // Unlike CardFragment, the mode is read with the TokenType.Identification key, and it must
        // be one of "View", "Edit" or "Add" for initFun to fill anything.
        identification = getArguments().getString(TokenType.Identification);
        clientModal = (ClientModal) getArguments().getSerializable(TokenType.ClientModal);
        Log.e("identification", "" + identification);
        
        initFun();
        return view;
    }

    private void initFun() {
        // View and Edit fill the same six fields from clientModal, and only View then locks them.
        // Add keeps the layout's empty fields.
        if (identification.equals("View")){
            EditCompnyName.setText(clientModal.getCompanyName());
            EditOwnerName.setText(clientModal.getOwnerName());
            EditMobile1.setText(clientModal.getOwnerNumber1());
            EditMobile2.setText(clientModal.getOwnerNumber2());
            EditPhoneNo1.setText(clientModal.getPhoneNo1());
            EditPhoneNo2.setText(clientModal.getPhoneNo2());

            disableEditText(EditCompnyName);
            disableEditText(EditOwnerName);
            disableEditText(EditMobile1);
            disableEditText(EditMobile2);
            disableEditText(EditPhoneNo1);
            disableEditText(EditPhoneNo2);
        } else if (identification.equals("Edit")){
            EditCompnyName.setText(clientModal.getCompanyName());
            EditOwnerName.setText(clientModal.getOwnerName());
            EditMobile1.setText(clientModal.getOwnerNumber1());
            EditMobile2.setText(clientModal.getOwnerNumber2());
            EditPhoneNo1.setText(clientModal.getPhoneNo1());
            EditPhoneNo2.setText(clientModal.getPhoneNo2());
        } else if (identification.equals("Add")){

        }
    }

    /**
     * Disabling the field, clearing its input type and removing focusability together stop taps
     * and keyboard input while the text stays visible.
     */
    private void disableEditText(EditText editText) {
        editText.setEnabled(false);
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFocusable(false);
    }

    /**
     * Returns the inverse of IsValid, so true means at least one field failed.
     */
    public Boolean getMyData() {
        if (IsValid()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Every check runs instead of stopping at the first failure, so all fields are checked in one
     * pass. Company, owner and the first mobile are required. The second mobile and both phone
     * numbers are checked with the mobile rule only when non-blank, so a blank PhoneNo2 never
     * fails.
     */
    public boolean IsValid() {
        boolean aBoolean = true;

        if (!UtilFunction.CheckEmptyValidation(mContext, EditCompnyName)) {
            aBoolean = false;
        }
        if (!UtilFunction.CheckEmptyValidation(mContext, EditOwnerName)) {
            aBoolean = false;
        }

        if (!UtilFunction.CheckMobileValidation(mContext, EditMobile1)) {
            aBoolean = false;
        }
        if (!EditMobile2.getText().toString().trim().isEmpty()) {
            if (!UtilFunction.CheckMobileValidation(mContext, EditMobile2)) {
                aBoolean = false;
            }
        }

        if (!EditPhoneNo1.getText().toString().trim().isEmpty()) {
            if (!UtilFunction.CheckMobileValidation(mContext, EditPhoneNo1)) {
                aBoolean = false;
            }
        }
        if (!EditPhoneNo2.getText().toString().trim().isEmpty()) {
            if (!UtilFunction.CheckMobileValidation(mContext, EditPhoneNo2)) {
                aBoolean = false;
            }
        }

        return aBoolean;
    }

    /**
     * Values are the trimmed field texts. Address, City and PinCode are always empty strings,
     * giving nine entries in every call.
     */
    public HashMap<String, String> getMyDataValue() {
        HashMap<String, String> clientModalMap = new HashMap<>();
        clientModalMap.put("CompnyName", EditCompnyName.getText().toString().trim());
        clientModalMap.put("OwnerName", EditOwnerName.getText().toString().trim());
        clientModalMap.put("Mobile1", EditMobile1.getText().toString().trim());
        clientModalMap.put("Mobile2", EditMobile2.getText().toString().trim());
        clientModalMap.put("PhoneNo1", EditPhoneNo1.getText().toString().trim());
        clientModalMap.put("PhoneNo2", EditPhoneNo2.getText().toString().trim());
        clientModalMap.put("Address", "");
        clientModalMap.put("City", "");
        clientModalMap.put("PinCode", "");
        return clientModalMap;
    }

}
