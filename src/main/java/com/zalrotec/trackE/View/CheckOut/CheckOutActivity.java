/*
 * Screen for ending a visit. It shows the visit's client, check-in time and address, and, when a
 * preference is on, the tracked travel distance and times. The user can attach picked images and a
 * remark. The base location activity supplies fixes, which pass through the CheckOutParent object
 * and come back as coordinates and an address in setMyLocation. Check-out is only sent once a
 * non-zero position exists. The request goes out through CheckOutParent.EmployAddEdit, and the
 * outcome comes back through CheckOutSuccess or CheckOutFailed, which set the activity result
 * according to the Action extra.
 */
package com.zalrotec.trackE.View.CheckOut;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elitetechno.imageSelection.ImagePickerActivity;
import com.elitetechno.library.ImageZipper.ImageZipper;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.Utils.locationmanager.base.LocationBaseActivity;
import com.zalrotec.trackE.Utils.locationmanager.configuration.Configurations;
import com.zalrotec.trackE.Utils.locationmanager.configuration.LocationConfiguration;
import com.zalrotec.trackE.View.CheckOut.Modal.ImageModal;
import com.zalrotec.trackE.View.CheckOut.Modal.ImageSelectionAdapter;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.UploadParamModal;
import com.zalrotec.trackE.View.VisitModal.Visit.Modal.VisitModal;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.Modal.VisitDetailAdminModal;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdminMap.VisitDirectionActivity;
import com.zalrotec.trackE.View.VisitModal.VisitView.Modal.AddressDialog;
import com.zalrotec.trackE.View.ZoomImage.ZoomImageActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.tedbottompicker.util.FileUtil;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fills the screen through the CheckOutInterface callbacks and also handles clicks for the back
 * icon, the image picker area and the check-out button.
 */
public class CheckOutActivity extends LocationBaseActivity implements CheckOutInterface,View.OnClickListener{
    @Bind(R.id.txtTravelInto1)
    LinearLayout txtTravelInto1;
    @Bind(R.id.txtTravelInto2)
    LinearLayout txtTravelInto2;
    Context mContext;
    /**
     * Preferences file "VisitManagment". This screen reads UserId, CompanyId, MaxUploadImage and
     * IsVisitDistance from it.
     */
    SharedPreferences PrefLogin;
    @Bind(R.id.txtCompanyName)
    TextView txtCompanyName;
    @Bind(R.id.txtMobile)
    TextView txtMobile;
    @Bind(R.id.txtCheckInTime)
    TextView txtCheckInTime;
    @Bind(R.id.txtCheckInAddress)
    TextView txtCheckInAddress;
    @Bind(R.id.EdtRemark)
    EditText EdtRemark;
    @Bind(R.id.btnCheckOut)
    Button btnCheckOut;
    /**
     * Receives location events from this activity and sends the check-out request. It reports back
     * through the interface methods below.
     */
    CheckOutParent loginPatterns;
    VisitModal visitModal;
    /**
     * Set from the "Action" extra. Only "Visit" and "Home" lead to finish() in CheckOutSuccess and
     * onBackPressed.
     */
    String Action="";
    @Bind(R.id.LinImageSelection)
    LinearLayout LinImageSelection;
    @Bind(R.id.RecyclerChechOut)
    RecyclerView RecyclerChechOut;

    /**
     * The image URIs that are uploaded on check-out. selectedList holds the display models and is
     * rebuilt from this list by showUriList.
     */
    ArrayList<Uri> selectedUriList=new ArrayList<>();
    ArrayList<ImageModal> selectedList=new ArrayList<>();
    ImageSelectionAdapter imageSelectionAdapter;
    /**
     * Largest number of images kept across all picker launches, taken from the MaxUploadImage
     * preference (default "5").
     */
    int ImageLimit=0;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    Dialog dialog;
    /**
     * 0.0 for both means no fix has arrived yet. Only setMyLocation changes these values, and the
     * check-out branch refuses to send while both are zero.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    String StrAddress="";


    ProgressDialog progressDialog;
    @Bind(R.id.txtTravel1)
    TextView txtTravel1;
    @Bind(R.id.txtTravel2)
    TextView txtTravel2;
    @Bind(R.id.txtStartTime)
    TextView txtStartTime;
    @Bind(R.id.ImgTravelAddress)
    ImageView ImgTravelAddress;
    @Bind(R.id.txtDistance)
    TextView txtDistance;
    @Bind(R.id.map_track_show)
    ImageView map_track_show;

    /**
     * Request code that lets onActivityResult tell picker results apart from other results.
     */
    int INTENT_REQUEST_GET_IMAGES = 1313;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, or the required view lookups would
        // fail. Integer.parseInt throws if MaxUploadImage holds something that is not an integer.
        setContentView(R.layout.activity_check_out);
        mContext=this;
        ButterKnife.bind(this);
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        Log.e("MaxUploadImage",""+PrefLogin.getString("MaxUploadImage","5"));
        ImageLimit=Integer.parseInt(PrefLogin.getString("MaxUploadImage","5"));

        ImageBack.setOnClickListener(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Action = bundle.getString("Action");
            visitModal = (VisitModal) bundle.getSerializable("VisitModal");
            Log.e("VisitId::",""+visitModal.getVisitId());
        }

        // Starts a location request. Fixes later reach onLocationChanged and are forwarded to
        // loginPatterns.
        getLocation();
        loginPatterns=new CheckOutParent(mContext,this);
        loginPatterns.LoadView();

    }

    @Override
    public void ShowView() {
        txtCompanyName.setText(visitModal.getClient());
        txtMobile.setText(visitModal.getMobileNo());
        txtCheckInAddress.setText(visitModal.getStartAddress());

        try {
            // Parses the stored start date with pattern "dd-MMMyyyy h:mm a" and shows only the
            // time as "hh:mm aa". For example, a time of 9:05 PM is shown as "09:05 PM". If
            // parsing fails, the raw string is shown instead.
            SimpleDateFormat spf= new SimpleDateFormat("dd-MMMyyyy h:mm a",Locale.US);
            Date newDate= spf.parse(visitModal.getVisitStartDate());
            spf= new SimpleDateFormat("hh:mm aa",Locale.US);
            String date = spf.format(newDate);
            txtCheckInTime.setText(date);
        } catch (ParseException e) {
            txtCheckInTime.setText(visitModal.getVisitStartDate());
            e.printStackTrace();
        }

        // Shows the selected images in a two-column grid. Nested scrolling is off so the grid
        // scrolls with the surrounding layout.
        GridLayoutManager manager=new GridLayoutManager(mContext,2);
        RecyclerChechOut.setLayoutManager(manager);
        RecyclerChechOut.setItemAnimator(new DefaultItemAnimator());
        RecyclerChechOut.setNestedScrollingEnabled(false);
        RecyclerChechOut.setHasFixedSize(false);

        btnCheckOut.setOnClickListener(this);
        LinImageSelection.setOnClickListener(this);

        // IsVisitDistance controls both the map icon here and the travel rows below.
        if(PrefLogin.getBoolean("IsVisitDistance",false)){
            map_track_show.setVisibility(View.VISIBLE);
        }else{
            map_track_show.setVisibility(View.GONE);
        }

        map_track_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends only the visit id, an empty plan date and the track start and end times to
                // VisitDirectionActivity under the "VisitId" extra.
                VisitDetailAdminModal visitModal1=new VisitDetailAdminModal();
                visitModal1.setVisitId(visitModal.getVisitId());
                visitModal1.setVisitPlanDate("");
                visitModal1.setTrackStartTime(visitModal.getTrackStartTime());
                visitModal1.setTrackEndTime(visitModal.getTrackEndTime());
                Intent intent = new Intent(mContext, VisitDirectionActivity.class);
                intent.putExtra("VisitId", visitModal1);
                startActivity(intent);
            }
        });

        if(PrefLogin.getBoolean("IsVisitDistance",false)) {
            txtTravelInto1.setVisibility(View.VISIBLE);
            txtTravel1.setVisibility(View.VISIBLE);

            txtTravelInto2.setVisibility(View.VISIBLE);
            txtTravel2.setVisibility(View.VISIBLE);


            // getDistance is parsed as a double and divided by 1000, then rounded to at most two
            // decimals using US symbols, so the decimal point is always '.'. For example, "2347"
            // gives 2.347, formatted as "2.35", then 2.35 KM. "2000" gives "2", which
            // Double.valueOf turns into 2.0, shown as "2.0 KM". parseDouble throws if the distance
            // is not numeric.
            double distance = Double.parseDouble(visitModal.getDistance());
            distance = distance / 1000;
            DecimalFormat decimalFormat = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));
            double distanceKm = Double.valueOf(decimalFormat.format(distance));

            // An empty track duration is shown as "1 Min".
            String Duration = "1 Min";
            if (visitModal.getTrackDutation().isEmpty()) {
                Duration = "1 Min";
            } else {
                Duration = visitModal.getTrackDutation();
            }

            txtStartTime.setText(visitModal.getTrackStartTime() + " To " + visitModal.getTrackEndTime() + " ("+Duration+")");
            txtDistance.setText(String.valueOf(distanceKm) + " KM");

            ImgTravelAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows the tracked start and end addresses in a dialog that does not close on
                    // an outside touch.
                    AddressDialog dialog = AddressDialog.getInstance(mContext);
                    dialog.setTitle("Travel Address");
                    dialog.setStartAddress("Travel Start Address", visitModal.getTrackStartAddress());
                    dialog.setEndAddress("Travel End Address", visitModal.getTrackEndAddress());
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
            });
        } else {
            txtTravelInto1.setVisibility(View.GONE);
            txtTravel1.setVisibility(View.GONE);

            txtTravelInto2.setVisibility(View.GONE);
            txtTravel2.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.LinImageSelection:

                // The picker opens only after write storage, read storage and camera permissions
                // are all granted. Otherwise a toast lists the denied permissions.
                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(mContext, ImagePickerActivity.class);
                        intent.putExtra("SelectionMin", 1);
                        // The picker allows 1 to 4 images per launch. onActivityResult then also
                        // applies ImageLimit to the running total.
                        intent.putExtra("SelectionLimit", 4);
                        intent.putExtra("FileName", mContext.getResources().getString(R.string.app_name));
                        intent.putExtra("Gallery", true);
                        // An empty list is passed, so each picker launch starts with nothing
                        // preselected.
                        intent.putParcelableArrayListExtra("image_uris", new ArrayList<Uri>());
                        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        Toast.makeText(mContext, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                    }

                };
                new TedPermission(mContext).setPermissionListener(permissionlistener).setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]").setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA).check();
                break;
            case R.id.btnCheckOut:

                // Check-out has three outcomes. If the GPS provider is off, onResume is called,
                // which shows the progress dialog while a location request is pending. If there is
                // no fix yet, another request is started and an error is shown. Only with a
                // non-zero position is the request built and sent.
                LocationManager manager = (LocationManager) mContext.getSystemService( Context.LOCATION_SERVICE );
                if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
                    onResume();
                }
                else if(latitude == 0.0 &&  longitude== 0.0) {
                    getLocation();
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.locationerror), Toast.LENGTH_LONG).show();
                }else{
                    // Each UploadParamModal holds a kind ("String" or "Image"), a field name and a
                    // value. Every image goes under the same name "Files".
                    ArrayList<UploadParamModal> params = new ArrayList<>();
                    params.add(new UploadParamModal("String", "APIKey", "YOUR_API_KEY"));
                    params.add(new UploadParamModal("String", "UserId", PrefLogin.getString("UserId","")));
                    params.add(new UploadParamModal("String", "CompanyId", PrefLogin.getString("CompanyId","")));
                    params.add(new UploadParamModal("String", "Provider", "GPS"));
                    params.add(new UploadParamModal("String", "VisitId", visitModal.getVisitId()));
                    params.add(new UploadParamModal("String", "Remark", EdtRemark.getText().toString().trim()));
                    params.add(new UploadParamModal("String", "EndLatitude", String.valueOf(latitude)));
                    params.add(new UploadParamModal("String", "EndLongitude", String.valueOf(longitude)));
                    params.add(new UploadParamModal("String", "EndAddress", StrAddress));
                    if(selectedUriList.size()!=0) {

                        // URIs whose file no longer exists on disk are skipped without any
                        // message.
                        for(int i=0;i<selectedUriList.size();i++){
                            Uri uri=selectedUriList.get(i);
                            File imagefile=new File(uri.getPath());
                            if(imagefile.exists()) {
                                Log.e("SIZE",":"+UtilFunction.calculateFileSize(uri.getPath()));
                                // large images are compressed before upload
                                if(UtilFunction.calculateFileSize(uri.getPath())>200){
                                    // Files above 200, as measured by calculateFileSize, are
                                    // replaced by an ImageZipper-compressed copy. If compression
                                    // throws IOException, the original file path is uploaded
                                    // instead.
                                    try {
                                        File compress_file = new ImageZipper(mContext).compressToFile(imagefile);
                                        Log.e("PAth","::"+compress_file.getAbsolutePath());
                                        params.add(new UploadParamModal("Image", "Files", compress_file.getPath()));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        params.add(new UploadParamModal("Image", "Files", imagefile.getPath()));
                                    }
                                }else{
                                    params.add(new UploadParamModal("Image", "Files",imagefile.getPath()));
                                }
                            }
                        }
                    }
                    // When offline, nothing is sent and a dialog is shown. The user must press
                    // check-out again after reconnecting.
                    if (NetworkUtility.isNetworkAvailable(mContext)) {
                        loginPatterns.EmployAddEdit(params);
                    } else {
                        dialog = NetworkUtility.showNetworkDialog(mContext, mContext.getResources().getString(R.string.networkNotAvailableMessage), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NetworkUtility.hideNetworkDialog(dialog);
                            }
                        });
                    }

                }
                break;
        }
    }

    /**
     * Rebuilds the display models from mediaPath, with a preview bitmap, a path and a URI for
     * each. The same selectedList object is cleared and refilled, so the first adapter is kept and
     * only notified on later calls.
     */
    private void showUriList(List<Uri> mediaPath)
    {
        selectedList.clear();
        for(int i=0;i<mediaPath.size();i++){
            Bitmap bitImage=FileUtil.getPreview(Uri.fromFile(new File(mediaPath.get(i).getPath())));
            ImageModal modal=new ImageModal();
            modal.setBitImage(bitImage);
            modal.setImagePath(mediaPath.get(i).getPath());
            modal.setUriImage(mediaPath.get(i));
            selectedList.add(modal);
        }

        if(imageSelectionAdapter==null) {
            imageSelectionAdapter = new ImageSelectionAdapter(mContext, selectedList);
            RecyclerChechOut.setAdapter(imageSelectionAdapter);
        }else{
            imageSelectionAdapter.notifyDataSetChanged();
        }
        // The item listener is set again on every call. "Delete" asks for confirmation, and "View"
        // opens the file in ZoomImageActivity.
        imageSelectionAdapter.SetOnItemClickListener(new ImageSelectionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, final ImageModal model, String action) {
                if(action.equals("Delete")){
                    AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                    builder.setTitle("Delete");
                    builder.setMessage("Are you sure you want to delete this Image?");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Log.e("Dev", ":" + model.getUriImage());
                            // Removes the matching URI from the upload list before removing the
                            // row from the adapter, so a deleted image is not uploaded.
                            for (int i = 0; i < selectedUriList.size(); i++) {
                                if (selectedUriList.get(i).equals(model.getUriImage())) {
                                    selectedUriList.remove(i);
                                }
                            }
                            imageSelectionAdapter.DeleteImage(position);
                        }
                    });

                    builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }else if(action.equals("View")){
                    Intent intent2 = new Intent(mContext, ZoomImageActivity.class);
                    intent2.putExtra("Action","File");
                    intent2.putExtra("File_URL", model.getImagePath());
                    startActivity(intent2);
                }
            }
        });
    }

    @Override
    public void CheckOutSuccess(String message) {
        UtilFunction.CloseNotification(mContext);
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        if(Action.equals("Visit")) {
            setResult(RESULT_OK, new Intent());
            finish();
        }else if(Action.equals("Home")){
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if(Action.equals("Visit")) {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }else if(Action.equals("Home")){
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    @Override
    public void CheckOutFailed(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picked URIs are appended to earlier picks up to ImageLimit, so selections accumulate across picker
        // launches. The whole list is then redrawn.
        if (resultCode==RESULT_OK && requestCode == INTENT_REQUEST_GET_IMAGES) {
            // Example: with ImageLimit 5 and 3 images already held, a pick of 4 adds the first 2
            // and drops the rest. The code reads data without a null check.
            ArrayList<Uri> image_uris = data.getParcelableArrayListExtra("image_uris");
            for (Uri uri : image_uris) {
                if (selectedUriList.size() < ImageLimit) {
                    selectedUriList.add(uri);
                }
            }
            showUriList(selectedUriList);
        }
    }

    /**
     * Uses the application context, and a failed toast is only logged.
     */
    private void toast(String message) {
        try {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("::", "Window has been closed");
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Shows the "Getting Location..." dialog only while a request is pending and the location
        // manager has no dialog of its own on screen.
        if(getLocationManager().isWaitingForLocation()
                && !getLocationManager().isAnyDialogShowing()){
            displayProgress();
        }
    }

    /**
     * Default location settings, with the texts used when asking for the permission and for
     * turning GPS on.
     */
    @Override public LocationConfiguration getLocationConfiguration() {
        return Configurations.defaultConfiguration("Gimme the permission!", "Would you mind to turn GPS on?");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static ImageSelectionAdapter reference is cleared only when it points to this
        // screen's adapter, so an adapter owned by another instance is left in place.
        loginPatterns.destroy();
        if (ImageSelectionAdapter.imageSelectionAdapter == imageSelectionAdapter) {
            ImageSelectionAdapter.imageSelectionAdapter = null;
        }
    }

    @Override protected void onPause() {
        // The dialog is dismissed on pause. onResume shows it again if the location request is
        // still pending.
        super.onPause();
        dismissProgress();
    }

    @Override
    public void onLocationChanged(final Location location) {
        // Location results are handled by loginPatterns, which is expected to report back through
        // setMyLocation or setLocationError.
        loginPatterns.onLocationChanged(location);
    }

    @Override
    public void onLocationFailed(int type) {
        loginPatterns.onLocationFailed(type);
    }

    /**
     * The dialog is created once and reused. The lock-while-screen-on flag lets it stay shown over
     * a lock screen while the screen is on.
     */
    private void displayProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
            progressDialog.setMessage("Getting Location...");
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setLocationError(String message) {
        new AlertDialog.Builder(mContext)
                .setTitle("Location")
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void updateProgress(String text) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(text);
        }
    }

    @Override
    public void setMyLocation(String MyCoordinates, Location MyLocation, String Address) {
        Log.e("My Location", "" + MyCoordinates);
        Log.e("My Location", "" + Address);
        latitude = MyLocation.getLatitude();
        longitude = MyLocation.getLongitude();
        StrAddress = Address;
    }

    @Override
    public void AlertFailed(String Title, String Message) {
        NetworkUtility.AlertDialog(mContext, Title, Message);
    }

}
