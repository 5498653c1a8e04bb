/*
 * Lets the user pick a client company and start an unplanned visit at the current GPS position.
 * onCreate binds the views and hands control to UnplannedVisitParent, whose LoadView calls back
 * ShowView (listeners and the company-list request) and ShowGPS (builds the location client and
 * checks location settings). A location fix arrives either from the last known location in
 * onConnected or from periodic updates in onLocationChanged, and is kept in mCurrentLocation. The
 * add button reads that fix and sends the visit request through the parent, which reports back
 * through VisitSuccess, VisitFailed or AlertFailed. The location client is built from onCreate,
 * before onStart connects it.
 */
package com.zalrotec.trackE.View.VisitModal.UnplannedVisit;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elitetechno.library.MultiSpinner.KeyPairBoolData;
import com.elitetechno.library.MultiSpinner.SingleSpinnerSearch;
import com.elitetechno.library.MultiSpinner.SpinnerListener;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Client.AddClients.NewClientsActivity;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.Adpter.GetClientsModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.WebApi.TokenType;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UnplannedVisitActivity extends AppCompatActivity implements UnplannedVisitInterface, View.OnClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, ResultCallback<LocationSettingsResult>, LocationListener {

    Context mContext;
    UnplannedVisitParent loginPatterns;
    /**
     * An empty SelectCompanyId means no company is chosen, and the add button refuses to send the
     * visit in that case.
     */
    String SelestCompany = "", SelectCompanyId = "";
    SharedPreferences PrefLogin;
    @Bind(R.id.spinnerCompany)
    SingleSpinnerSearch spinnerCompany;
    @Bind(R.id.Img_Add_Compny)
    ImageView Img_Add_Compny;
    @Bind(R.id.btnadd)
    Button btnadd;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unplanned_visit);
        this.mContext = this;
        ButterKnife.bind(this);
        // Mode 0 is MODE_PRIVATE. UnplannedVisitParent opens the same "VisitManagment" file, so
        // both read the same UserId and CompanyId values.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        // ButterKnife.bind must come before LoadView, because ShowView sets listeners on the bound
        // views.
        loginPatterns = new UnplannedVisitParent(mContext, this);
        loginPatterns.LoadView();

    }

    @Override
    public void ShowView() {
        Img_Add_Compny.setOnClickListener(this);
        ImageBack.setOnClickListener(this);
        btnadd.setOnClickListener(this);
        // The list comes back asynchronously through ShowCompanyData.
        loginPatterns.CompanyNameListAPI(CompanyParam());

    }

    /**
     * Builds the company-list request body. Missing preference values are sent as empty strings.
     * The same body is rebuilt when a new client has been added (request 1010).
     */
    public JSONObject CompanyParam() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("APIKey", "API_KEY_PLACEHOLDER");
            obj.put("UserId", PrefLogin.getString("UserId", ""));
            obj.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            Log.e("param", "" + obj);

        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return obj;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.Img_Add_Compny:
                Intent intent = new Intent(mContext, NewClientsActivity.class);
                intent.putExtra(TokenType.Identification, TokenType.Add);
                intent.putExtra(TokenType.ClientId, "0");
                // Request code 1010 is matched in onActivityResult, which reloads the company list
                // when the new-client screen returns RESULT_OK.
                startActivityForResult(intent, 1010);
                break;

            case R.id.btnadd:
                // A null result means no fix has arrived yet. ShowGPS then re-runs the settings
                // check, and the user has to tap again once a location has come in.
                LatLng latLang = updateLocationUI();
                if (latLang == null) {
                    ShowGPS();
                } else {
                    // The company check runs only after a location exists, so with no fix the user
                    // sees the GPS flow, not this toast.
                    if (SelectCompanyId.isEmpty()) {
                        Toast.makeText(mContext, "Please Select Company", Toast.LENGTH_LONG).show();
                    } else {
                        // param builds a new object on each call, so the logged body and the sent
                        // body hold the same values.
                        Log.e("param::", "::" + param(latLang).toString());
                        loginPatterns.UnplannedVisitAPI(param(latLang));
                    }
                }
                break;
        }
    }


    /**
     * Builds the visit-start body from the stored user and company, the chosen client id and the
     * fix. For example, latitude 12.5 is sent as the string "12.5".
     */
    public JSONObject param(LatLng mCurrentLatLng) {
        JSONObject Param1 = new JSONObject();
        try {
            Param1.put("APIKey", "API_KEY_PLACEHOLDER");
            Param1.put("UserId", PrefLogin.getString("UserId", ""));
            Param1.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            Param1.put("Provider", "GPS");
            Param1.put("ClientId", SelectCompanyId);
            Param1.put("StartLatitude", String.valueOf(mCurrentLatLng.latitude));
            Param1.put("StartLongitude", String.valueOf(mCurrentLatLng.longitude));
            Param1.put("VisitType", "ClientVisit");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return Param1;
    }

    @Override
    public void VisitSuccess(String Message) {
        Toast.makeText(mContext, Message, Toast.LENGTH_LONG).show();
        Intent i = new Intent();
        // RESULT_OK tells the calling screen that a visit was started. Back navigation returns
        // RESULT_CANCELED instead.
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void VisitFailed(String Message) {
        // The screen stays open so the user can retry.
        Toast.makeText(mContext, Message, Toast.LENGTH_LONG).show();
    }


    @Override
    public void ShowCompanyData(ArrayList<GetClientsModal> Clientlist, ArrayList<String> strClientList) {

        final List<KeyPairBoolData> listCompany = new ArrayList<>();
        for (int i = 0; i < Clientlist.size(); i++) {
            KeyPairBoolData h = new KeyPairBoolData();
            h.setId(Long.parseLong(Clientlist.get(i).getClientId()));
            h.setName(Clientlist.get(i).getCompanyName());
            h.setSelected(false);
            listCompany.add(h);
        }

        spinnerCompany.setItems(listCompany, -1, new SpinnerListener() {
            @Override
            public void onItemsSelected(List<KeyPairBoolData> items) {
                // Every selected item overwrites the stored choice, so with several selected items
                // the last one wins. A selected name equal to "Select Company" clears the id,
                // which blocks the add button. Otherwise an id of 42 is stored as "42".
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        if (items.get(i).getName().equals("Select Company")) {
                            SelestCompany = "Select Company";
                            SelectCompanyId = "";

                        } else {
                            SelestCompany = items.get(i).getName();
                            SelectCompanyId = String.valueOf(items.get(i).getId());
                        }

                        Log.e("select", " : " + SelestCompany + " : " + SelectCompanyId);
                    }
                }
            }
        });

    }

    @Override
    public void AlertFailed(String Funtion, String Message) {
        NetworkUtility.AlertDialog(mContext, Funtion, Message);
    }




    private final static String TAG = " Location Settings POPUP ";
    /**
     * Request code for the location-settings dialog. It is kept apart from 1010 so
     * onActivityResult can tell the two results apart.
     */
    private static final int REQUEST_CHECK_SETTINGS = 1;

    private Location mCurrentLocation;

    private String mLastUpdateTime;


    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private LocationSettingsRequest mLocationSettingsRequest;

    @Override
    public void ShowGPS() {
        // Initializing
        if (mGoogleApiClient == null) {
            buildGoogleApiClient();
        }
        createLocationRequest();
        buildLocationSettingsRequest();
        checkLocationSettings();
    }


    public static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    /**
     * 10000 / 2 gives a fastest interval of 5000 ms.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = UPDATE_INTERVAL_IN_MILLISECONDS / 2;

    private void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    private void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        mLocationSettingsRequest = builder.build();
    }

    /**
     * The check is asynchronous, and its outcome is delivered to onResult.
     */
    private void checkLocationSettings() {
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        mGoogleApiClient,
                        mLocationSettingsRequest
                );
        result.setResultCallback(this);
    }

    /**
     * Returns null until a fix has been stored.
     */
    private LatLng updateLocationUI() {
        if (mCurrentLocation != null) {
            return new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        }
        return null;
    }


    @Override
    public void onConnected(Bundle bundle) {
        // Seeds the location only when no fix is stored yet. The method returns early only when
        // both fine and coarse permission are missing. getLastLocation can still yield null, which
        // keeps the add button on the GPS path.
        if (mCurrentLocation == null) {
            // Checking some permissions
            if (ActivityCompat.checkSelfPermission(this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
            // Records the local time of the fix as a formatted string.
            mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
            updateLocationUI();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d("Location", "Connection suspended");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("Location", "Failed to connect");
    }

    @Override
    protected void onStart() {
        // mGoogleApiClient is built in onCreate through LoadView and ShowGPS, so it exists by the
        // time onStart runs.
        mGoogleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Disconnecting on stop ends location delivery. onStart or onResume connect again.
        mGoogleApiClient.disconnect();
        super.onStop();
    }

    @Override
    protected void onResume() {
        // The isConnected check avoids a second connect when onStart has already connected the
        // client.
        if (!mGoogleApiClient.isConnected()) {
            mGoogleApiClient.connect();
        }
        super.onResume();
    }


    @Override
    public void onResult(final LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // All location settings are satisfied
                startLocationUpdates();
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied. Show the user a dialog to upgrade location settings
                try {
                    status.startResolutionForResult(this, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Toast.makeText(getApplicationContext(), "Sorry", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case REQUEST_CHECK_SETTINGS:
                // If the user declines the settings dialog, no updates start, and the add button
                // keeps sending the user back through ShowGPS.
                if (resultCode == RESULT_OK) {
                    startLocationUpdates();
                }
                break;
        }
        // Any RESULT_CANCELED is only logged, whether it comes from the new-client screen or the
        // settings dialog.
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            loginPatterns.CompanyNameListAPI(CompanyParam());
        } else if (resultCode == RESULT_CANCELED) {
            Log.e("cancle", "cancle");
        }

    }


    /**
     * Updates are requested every 10 s at high accuracy and delivered to onLocationChanged. The
     * method returns without a request only when both permissions are missing.
     */
    private void startLocationUpdates() {
        // Again checking some permission
        if (ActivityCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        PendingResult<Status> pendingResult = LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient,
                mLocationRequest,
                this
        );
        pendingResult.setResultCallback(new ResultCallback<Status>() {
            @Override
            public void onResult(Status status) {
                Log.d("HI", status.toString());
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {
        // Each update replaces the stored fix, so the add button always sends the latest position.
        mCurrentLocation = location;
        updateLocationUI();
    }
}
