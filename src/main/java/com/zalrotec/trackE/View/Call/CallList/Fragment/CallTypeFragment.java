/*
 * Shows one status tab of the call list. onCreate reads the tab's status from the arguments.
 * onCreateView inflates and binds the layout, then CallTypeParent.LoadView calls back into
 * ShowView. ShowView sets up the RecyclerView with a CallTypeAdapter over a fixed list and builds
 * the request parameters. The four Show methods choose which one of loader, error panel, empty
 * panel or list is visible, and beginSearch lets the host activity push search text into the
 * adapter's filter.
 */
package com.zalrotec.trackE.View.Call.CallList.Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Call.CallList.Fragment.Modal.CallTypeAdapter;
import com.zalrotec.trackE.View.Call.CallList.Fragment.Modal.CallTypeModal;
import com.zalrotec.trackE.WebApi.TokenType;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CallTypeFragment extends Fragment implements CallTypeInterface, View.OnClickListener {

    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;
    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;
    @Bind(R.id.RecyclerCall)
    RecyclerView RecyclerCall;
    Context mContext;
    SharedPreferences PrefLogin;
    CallTypeParent parent;
    CallTypeAdapter adapter;
    /**
     * The status for this tab; it starts empty and is replaced in onCreate.
     */
    String StrType = "";

    public CallTypeFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the status stays "". With arguments but no TokenType.CallType key,
        // Bundle.getString returns null.
        StrType = getArguments() != null ? getArguments().getString(TokenType.CallType) : "";
    }

    /**
     * Builds the request body from the stored UserId and CompanyId plus this tab's status. Missing
     * preferences become empty strings. PrefLogin must already be set by onCreateView.
     */
    public JSONObject CallList() {
        JSONObject params = new JSONObject();
        try {
            params.put("APIKey", "YOUR_API_KEY" );
            params.put("UserId", PrefLogin.getString("UserId", ""));
            params.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            params.put("Status", StrType);
            Log.e("param", "" + params);

        } catch (JSONException e) {
            // A failure is logged three ways, and the partly filled object is still returned.
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());

        }
        return params;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View fragmentLayout = inflater.inflate(R.layout.fragment_call_type, container, false);
        ButterKnife.bind(this, fragmentLayout);
        mContext = getActivity();
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        // Views must be bound and PrefLogin set before this line, because LoadView runs ShowView
        // synchronously and ShowView calls CallList.
        parent = new CallTypeParent(mContext, CallTypeFragment.this);
        parent.LoadView();
        return fragmentLayout;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void ShowView() {

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerCall.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip re-measuring.
        RecyclerCall.setHasFixedSize(true);
        RecyclerCall.setItemAnimator(new DefaultItemAnimator());
        // beginSearch depends on this adapter, so it must exist before any search text arrives.
        adapter = new CallTypeAdapter(mContext, setListArray());

        RecyclerCall.setAdapter(adapter);
        CallList();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void ShowProgress() {
        // Each of the four state methods makes exactly one of loader, error panel, empty panel and
        // list visible and hides the other three.
        Loader.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        RecyclerCall.setVisibility(View.GONE);
    }

    @Override
    public void ShowError(String data) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(data);
        LinEmptyView.setVisibility(View.GONE);
        RecyclerCall.setVisibility(View.GONE);
    }

    @Override
    public void ShowEmpty(String data) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.VISIBLE);
        txtEmptyInfo.setText(data);
        RecyclerCall.setVisibility(View.GONE);
    }

    @Override
    public void ShowData(String data) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        RecyclerCall.setVisibility(View.VISIBLE);
    }

    public void beginSearch(String s) {

        Log.e("QueryFragment", s);
        // Does nothing while filteredList is empty. Otherwise Filter.filter runs the adapter's
        // filtering on a worker thread and publishes the results on the main thread later.
        if (adapter.filteredList.size() != 0) {

            adapter.getFilter().filter(s);
        }
    }

    /**
     * Returns nine fixed entries. The list does not depend on StrType, so every status tab shows
     * the same rows.
     */
    public ArrayList<CallTypeModal> setListArray() {

        ArrayList<CallTypeModal> demo = new ArrayList<>();
        demo.add(new CallTypeModal("Alex Morgan", "101 Sample Tower, Example Street, Example City", "5550100001", "Warranty"));
        demo.add(new CallTypeModal("Sam Carter", "202 Demo Complex, Test Road, Example City", "5550100002", "Chargeable"));
        demo.add(new CallTypeModal("Jordan Reed", "303 Placeholder Lane, Example City", "5550100003", "Free"));

        demo.add(new CallTypeModal("Taylor Brooks", "404 Mock Avenue, Example City", "5550100004", "Warranty"));

        demo.add(new CallTypeModal("Casey Lane", "505 Fictional Road, Example City", "5550100005", "Warranty"));
        demo.add(new CallTypeModal("Riley Quinn", "606 Imaginary Street, Example City", "5550100006", "Chargeable"));
        demo.add(new CallTypeModal("Morgan Blake", "707 Specimen Park, Example City", "5550100007", "Free"));
        demo.add(new CallTypeModal("Jamie Fox", "808 Template Society, Example City", "5550100008", "Chargeable"));
        demo.add(new CallTypeModal("Drew Ellis", "909 Dummy Village Road, Example City", "5550100009", "Warranty"));
        return demo;
    }
}
