/*
 * Shows one employee record in View, Edit or Add mode, chosen by the Identification extra, and
 * sends save, delete, activate and reset requests for it. onCreate reads the extras and
 * preferences, binds the views and creates an AddEmployeParent, handing it this activity as its
 * AddEmployeInterface. ShowView lays out the form for the mode, and server outcomes arrive through
 * the Success and Failed callbacks. onClick routes every tap, and the save button's label decides
 * whether a tap unlocks the form or submits it. A picked photo flows from onActivityResult into
 * Strselected and StrdUri, which the save branch reads when building its parameter list.
 */
package com.zalrotec.trackE.View.Employee.Add;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.elitetechno.imageSelection.ImagePickerActivity;
import com.elitetechno.library.ImageZipper.ImageZipper;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.GlideImageLoaderR;
import com.zalrotec.trackE.Utils.Switch.LabeledSwitch;
import com.zalrotec.trackE.Utils.Switch.OnToggledListener;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Employee.List.Modal.EmployeModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.UploadParamModal;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.WebApi.ServerAPI;
import com.zalrotec.trackE.tedbottompicker.util.FileUtil;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements AddEmployeInterface so the AddEmployeParent can report back to it. Also implements
 * View.OnClickListener, so one onClick handles every control registered in ShowView.
 */
public class AddEmployeActivity extends AppCompatActivity implements AddEmployeInterface, View.OnClickListener {
    @Bind(R.id.btnsave)
    Button btnsave;
    @Bind(R.id.btnDelete)
    Button btnDelete;
    @Bind(R.id.ImgProfile)
    ImageView ImgProfile;
    @Bind(R.id.EdtFirshName)
    EditText EdtFirshName;
    @Bind(R.id.EdtMiddleName)
    EditText EdtMiddleName;
    @Bind(R.id.EdtLastName)
    EditText EdtLastName;
    @Bind(R.id.EdtMobile1)
    EditText EdtMobile1;
    @Bind(R.id.EdtMobile2)
    EditText EdtMobile2;
    @Bind(R.id.EdtEmailId)
    EditText EdtEmailId;
    @Bind(R.id.EdtAddress)
    EditText EdtAddress;
    @Bind(R.id.EdtCity)
    EditText EdtCity;
    @Bind(R.id.LinUplodaView)
    LinearLayout LinUplodaView;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.BtnImageUpload)
    TextView BtnImageUpload;
    @Bind(R.id.BtnRemoveImage)
    TextView BtnRemoveImage;
    @Bind(R.id.toolbarInfo)
    TextView toolbarInfo;
    @Bind(R.id.LinView)
    LinearLayout LinView;
    @Bind(R.id.btnCancel)
    Button btnCancel;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.EmpActive)
    LabeledSwitch EmpActive;
    @Bind(R.id.EmpActiveEnabled)
    LabeledSwitch EmpActiveEnabled;
    @Bind(R.id.LinActivied)
    LinearLayout LinActivied;
    @Bind(R.id.LinReset)
    LinearLayout LinReset;
    @Bind(R.id.EmpReset)
    TextView EmpReset;
    @Bind(R.id.EmpSelfie)
    LabeledSwitch EmpSelfie;
    @Bind(R.id.EmpSelfieEnabled)
    LabeledSwitch EmpSelfieEnabled;
    @Bind(R.id.LinSelfie)
    LinearLayout LinSelfie;
    Context mContext;
    /**
     * Performs the network requests. It is created at the end of onCreate with this activity as
     * its callback, so it is null before then.
     */
    AddEmployeParent loginPatterns;
    /**
     * Holds the Identification extra. ShowView, onClick and onBackPressed compare it against the
     * exact strings View, Edit and Add.
     */
    String identification;
    /**
     * The employee passed in for View and Edit. It stays null in Add mode, so ActiveParam,
     * EmpParam and ResetParam depend on one of the other modes having supplied it.
     */
    EmployeModal employeModal;
    /**
     * Local path of the accepted photo, whether original or compressed. It stays empty until
     * onActivityResult accepts an image.
     */
    String Strselected = "";
    /**
     * Preferences file VisitManagment. It supplies UserId and CompanyId, plus the IsSelfieOption
     * flag that shows the selfie row and adds IsAttedanceSelfie to the save request.
     */
    SharedPreferences PrefLogin;
    /**
     * Glide options for the profile image: centre-cropped, high priority, and showing the upload
     * placeholder drawable when loading fails.
     */
    RequestOptions options;

    /**
     * True once a new photo path is stored in Strselected; only then does save attach an Image
     * parameter. BtnRemoveImage sets it back to false.
     */
    Boolean StrdUri = false;
    /**
     * Tracks whether the profile view holds a photo. It is set from the employee's photo field, on
     * picking an image and on removal.
     */
    Boolean SelectImage = false;
    /**
     * Set to true by BtnRemoveImage and sent as IsPhotoRemove on save; nothing in this class sets
     * it back to false.
     */
    Boolean RemoveImage = false;
    /**
     * Becomes true after a successful active toggle. onBackPressed then answers RESULT_OK in Edit
     * mode instead of RESULT_CANCELED.
     */
    Boolean aBoolean = false;
    /**
     * Request code that onActivityResult matches to recognise the image picker's reply.
     */
    int INTENT_REQUEST_GET_IMAGES = 1313;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employe);
        mContext = this;
        // Binding must follow setContentView, because the binder looks the ids up in the inflated
        // layout and throws on any missing one.
        ButterKnife.bind(this);
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        Log.e("IsSelfieOption", "" + PrefLogin.getBoolean("IsSelfieOption", false));
        // Without extras, identification stays null. For View and Edit, the EmployeData extra must
        // hold an EmployeModal, since getName is called on it right away.
        Bundle i = getIntent().getExtras();
        if (i != null) {
            identification = i.getString("Identification");
            if (identification.equals("View")) {
                employeModal = (EmployeModal) i.getSerializable("EmployeData");
                Log.e("Name::", "" + employeModal.getName());
            } else if (identification.equals("Edit")) {
                employeModal = (EmployeModal) i.getSerializable("EmployeData");
                Log.e("Name::", "" + employeModal.getName());
            } else if (identification.equals("Add")) {
            }
        }
        options = new RequestOptions()
                .centerCrop()
                .error(R.drawable.ic_upload_photo)
                .priority(Priority.HIGH);
        // Created last because ShowView reads identification, employeModal, PrefLogin and options,
        // all of which are set above.
        loginPatterns = new AddEmployeParent(mContext, this);
        loginPatterns.LoadView();
    }


    /**
     * Configures the form for the current mode. View locks the fields, hides LinView and the
     * upload area, shows the read-only switches and labels btnsave Edit, so a tap can unlock the
     * form. Edit keeps the fields editable, labels the upload button Change and shows the editable
     * active switch. Add loads no record and hides delete, active and reset.
     */
    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
        // The selfie row appears only when the stored IsSelfieOption flag is true. The same flag
        // decides whether save sends IsAttedanceSelfie.
        if (PrefLogin.getBoolean("IsSelfieOption", false)) {
            LinSelfie.setVisibility(View.VISIBLE);
        } else {
            LinSelfie.setVisibility(View.GONE);
        }

        if (identification.equals("View")) {
            LinView.setVisibility(View.GONE);
            toolbarInfo.setText(mContext.getResources().getString(R.string.viewDetail));
            disableEditText(EdtFirshName);
            disableEditText(EdtMiddleName);
            disableEditText(EdtLastName);
            disableEditText(EdtMobile1);
            disableEditText(EdtMobile2);
            disableEditText(EdtEmailId);
            // The address field is only disabled and made unfocusable. Unlike the other fields, it
            // keeps its input type rather than getting TYPE_NULL.
            disableAddressEditText(EdtAddress);
            disableEditText(EdtCity);
            LinUplodaView.setVisibility(View.GONE);
            EmpSelfie.setVisibility(View.GONE);
            EmpSelfieEnabled.setVisibility(View.VISIBLE);
            EdtFirshName.setText(employeModal.getFirstName());
            EdtMiddleName.setText(employeModal.getMidleName());
            EdtLastName.setText(employeModal.getLastName());
            EdtMobile1.setText(employeModal.getPhoneNumber());
            EdtMobile2.setText(employeModal.getPhoneNumber2());
            EdtEmailId.setText(employeModal.getEmail());
            EdtAddress.setText(employeModal.getAddress());
            EdtCity.setText(employeModal.getCity());
            EmpSelfieEnabled.setOn(employeModal.getAttedanceSelfie());
            EmpSelfie.setOn(employeModal.getAttedanceSelfie());
            // getPhoto must not be null here; an empty string means there is no stored photo.
            if (employeModal.getPhoto().isEmpty()) {
                SelectImage = false;
            } else {
                SelectImage = true;
            }
            // Loads the stored photo into ImgProfile, passing progress to the loader as well. On
            // failure, options substitute the upload placeholder.
            new GlideImageLoaderR(ImgProfile, progress).load(employeModal.getPhoto(), options);
            btnsave.setText(mContext.getResources().getString(R.string.edit));
            LinActivied.setVisibility(View.VISIBLE);
            LinReset.setVisibility(View.GONE);
            // getActive is a Boolean that may be null, in which case the switch keeps its layout
            // default.
            if (employeModal.getActive() != null) {
                EmpActiveEnabled.setOn(employeModal.getActive());
            }
            Log.e("Active", "::" + employeModal.getActive());
            EmpActive.setVisibility(View.GONE);
            EmpActiveEnabled.setVisibility(View.VISIBLE);
        } else if (identification.equals("Edit")) {
            toolbarInfo.setText(mContext.getResources().getString(R.string.viewDetail));
            LinUplodaView.setVisibility(View.VISIBLE);
            EdtFirshName.setText(employeModal.getFirstName());
            EdtMiddleName.setText(employeModal.getMidleName());
            EdtLastName.setText(employeModal.getLastName());
            EdtMobile1.setText(employeModal.getPhoneNumber());
            EdtMobile2.setText(employeModal.getPhoneNumber2());
            EdtEmailId.setText(employeModal.getEmail());
            EdtAddress.setText(employeModal.getAddress());
            EdtCity.setText(employeModal.getCity());
            if (employeModal.getPhoto().isEmpty()) {
                SelectImage = false;
            } else {
                SelectImage = true;
            }
            new GlideImageLoaderR(ImgProfile, progress).load(employeModal.getPhoto(), options);
            BtnImageUpload.setText("Change");
            LinActivied.setVisibility(View.VISIBLE);
            LinReset.setVisibility(View.VISIBLE);
            if (employeModal.getActive() != null) {
                EmpActive.setOn(employeModal.getActive());
            }
            EmpSelfie.setOn(employeModal.getAttedanceSelfie());
            EmpActive.setVisibility(View.VISIBLE);
            EmpActiveEnabled.setVisibility(View.GONE);
            // Toggling sends the request at once, with no confirmation and no wait for save.
            // ActivSuccess or ActivFailed then sets the switch to its final state.
            EmpActive.setOnToggledListener(new OnToggledListener() {
                @Override
                public void onSwitched(LabeledSwitch labeledSwitch, boolean isOn) {
                    Log.e("Active", "::" + isOn);
                    loginPatterns.EmployeAvtivAPI(ActiveParam(), employeModal);
                }
            });
        } else if (identification.equals("Add")) {
            // employeModal is null in this mode. The controls that need it (delete, active and
            // reset) are hidden, and save leaves out the Id parameter.
            toolbarInfo.setText(mContext.getResources().getString(R.string.NewEmploye));
            LinUplodaView.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
            SelectImage = false;
            LinActivied.setVisibility(View.GONE);
            LinReset.setVisibility(View.GONE);
        }
        // Listeners are attached in every mode, including to buttons hidden above; onClick
        // dispatches on the view id.
        btnsave.setOnClickListener(this);
        BtnRemoveImage.setOnClickListener(this);
        BtnImageUpload.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        EmpReset.setOnClickListener(this);
    }




    /**
     * Builds the active-toggle request body: API key, the logged-in UserId from preferences, and
     * the employee's Id. A JSONException is logged, and the partly filled object is still
     * returned.
     */
    public JSONObject ActiveParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", "" + PrefLogin.getString("UserId", ""));
            jsonObject.put("EmployeeId", employeModal.getId());
            Log.e("param", "" + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return jsonObject;
    }


    @Override
    public void ActivSuccess(String success, EmployeModal modal) {
        Toast.makeText(mContext, success, Toast.LENGTH_LONG).show();
        if (Boolean.TRUE.equals(modal.getActive())) {
            EmpActive.setOn(false);
            employeModal.setActive(false);
        } else {
            employeModal.setActive(true);
            EmpActive.setOn(true);
        }
        aBoolean = true;
    }

    @Override
    public void ActivFailed(String failed, EmployeModal modal) {
        Toast.makeText(mContext, failed, Toast.LENGTH_LONG).show();
        EmpActive.setOn(Boolean.TRUE.equals(modal.getActive()));
    }

    @Override
    public void ResetEmployeeSuccess(String success) {
        Toast.makeText(mContext, success, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void ResetEmployeeFailed(String failed) {
        Toast.makeText(mContext, failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void AlertFailed(String title, String failed) {
        // Shows a titled dialog through NetworkUtility instead of a toast.
        NetworkUtility.AlertDialog(mContext, title, failed);
    }


    @Override
    public void EmployeeFailed(String failed) {
        Toast.makeText(mContext, failed, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sends RESULT_OK with an empty Intent back to the starting activity and closes this screen.
     */
    @Override
    public void EmployeeSuccess(String success) {
        Toast.makeText(mContext, success, Toast.LENGTH_SHORT).show();
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();

    }


    /**
     * Ends the same way as a successful save: RESULT_OK, then finish.
     */
    @Override
    public void DeleteEmployeeSuccess(String success) {
        Toast.makeText(mContext, success, Toast.LENGTH_SHORT).show();
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void DeleteEmployeeFailed(String failed) {
        Toast.makeText(mContext, failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        if (aBoolean) {
            if (identification.equals("Edit")) {
                Intent data = new Intent();
                setResult(RESULT_OK, data);
                finish();
            } else {
                Intent data = new Intent();
                setResult(RESULT_CANCELED, data);
                finish();
            }
        } else {
            Intent data = new Intent();
            setResult(RESULT_CANCELED, data);
            finish();
        }
    }

    /**
     * Locks a field completely. TYPE_NULL stops the soft keyboard, and disabling it plus making it
     * unfocusable stops taps from editing it.
     */
    private void disableEditText(EditText editText) {
        editText.setEnabled(false);
        editText.setInputType(InputType.TYPE_NULL);
        editText.setFocusable(false);
    }

    private void disableAddressEditText(EditText editText) {
        editText.setEnabled(false);
        editText.setFocusable(false);
    }

    /**
     * Reverses the locking for text fields. setFocusableInTouchMode is needed because
     * setFocusable(false) also cleared focus in touch mode.
     */
    private void enabledEditText(EditText editText) {
        editText.setEnabled(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }

    /**
     * Same as enabledEditText but with a numeric input type; it is used for the two mobile fields.
     */
    private void enabledEditTextNumber(EditText editText) {
        editText.setEnabled(true);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }

    /**
     * Decodes the file into a Bitmap and re-encodes it as PNG. PNG is lossless, so the quality
     * value 80 has no effect. The file must decode to an image, because decodeFile returns null
     * otherwise.
     */
    public byte[] imageFileToByte(File aPath) {
        Bitmap bm = BitmapFactory.decodeFile(aPath.getAbsolutePath());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 80, baos); //bm is the bitmap object
        return baos.toByteArray();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.btnsave:
                // The button's label acts as the mode switch. With the Edit label, a tap unlocks
                // every field, shows the upload area and relabels the button Save. With the Save
                // label, a tap validates and submits. Any other label does nothing.
                if (btnsave.getText().toString().trim().equals(mContext.getResources().getString(R.string.edit))) {
                    enabledEditText(EdtFirshName);
                    enabledEditText(EdtMiddleName);
                    enabledEditText(EdtLastName);
                    enabledEditTextNumber(EdtMobile1);
                    enabledEditTextNumber(EdtMobile2);
                    enabledEditText(EdtEmailId);
                    enabledEditText(EdtAddress);
                    enabledEditText(EdtCity);
                    LinUplodaView.setVisibility(View.VISIBLE);
                    btnsave.setText(mContext.getResources().getString(R.string.save));
                } else if (btnsave.getText().toString().trim().equals(mContext.getResources().getString(R.string.save))) {
                    // IsValid evaluates every check before returning, so the request is built only
                    // when all of them pass.
                    if (IsValid()) {
                        // The first argument tags each entry as String or Image. The single Image
                        // entry's value is the local file path held in Strselected.
                        ArrayList<UploadParamModal> paramModal = new ArrayList<>();
                        paramModal.add(new UploadParamModal("String", "APIKey", "YOUR_API_KEY"));
                        paramModal.add(new UploadParamModal("String", "UserId", PrefLogin.getString("UserId", "")));
                        paramModal.add(new UploadParamModal("String", "CompanyId", PrefLogin.getString("CompanyId", "")));
                        // Id is sent whenever the mode is not Add, and left out for Add.
                        if (!identification.equals("Add")) {
                            paramModal.add(new UploadParamModal("String", "Id", employeModal.getId()));
                        }
                        paramModal.add(new UploadParamModal("String", "FirstName", EdtFirshName.getText().toString().trim()));
                        paramModal.add(new UploadParamModal("String", "MiddleName", EdtMiddleName.getText().toString().trim()));
                        paramModal.add(new UploadParamModal("String", "LastName", EdtLastName.getText().toString().trim()));
                        paramModal.add(new UploadParamModal("String", "Address", EdtAddress.getText().toString().trim()));
                        paramModal.add(new UploadParamModal("String", "Email", EdtEmailId.getText().toString().trim()));
                        paramModal.add(new UploadParamModal("String", "PhoneNumber", EdtMobile1.getText().toString().trim()));
                        paramModal.add(new UploadParamModal("String", "PhoneNumber2", EdtMobile2.getText().toString().trim()));
                        paramModal.add(new UploadParamModal("String", "City", EdtCity.getText().toString().trim()));
                        if (PrefLogin.getBoolean("IsSelfieOption", false)) {
                            paramModal.add(new UploadParamModal("String", "IsAttedanceSelfie", String.valueOf(EmpSelfie.isOn())));
                        }
                        // IsPhotoRemove is sent on every save, and is true only after
                        // BtnRemoveImage was tapped.
                        if (RemoveImage) {
                            paramModal.add(new UploadParamModal("String", "IsPhotoRemove", String.valueOf(true)));
                        } else {
                            paramModal.add(new UploadParamModal("String", "IsPhotoRemove", String.valueOf(false)));
                        }
                        // A photo is attached only after a pick was accepted. An unchanged
                        // existing photo is not resent.
                        if (StrdUri) {
                            Log.e("file::", "Yes::" + Strselected);
                            paramModal.add(new UploadParamModal("Image", ServerAPI.UserPhoto, Strselected));
                        }
                        loginPatterns.EmployAddEdit(paramModal);
                    }
                }
                break;
            case R.id.BtnRemoveImage:
                // Clears the pending photo so save attaches none, marks the photo for removal and
                // shows the placeholder.
                StrdUri = false;
                SelectImage = false;
                RemoveImage = true;
                ImgProfile.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_upload_photo));
                break;
            case R.id.EmpReset:
                // Reset and delete both ask for confirmation first; only the positive button calls
                // the presenter.
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("Reset Employee");
                builder2.setMessage("Are you sure you want to Reset employee?");
                builder2.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        loginPatterns.EmployeResetAPI(ResetParam());
                    }
                });
                builder2.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder2.show();
                break;
            case R.id.BtnImageUpload:
                // The picker opens only after WRITE_EXTERNAL_STORAGE is granted, and TedPermission
                // asks the user when needed. SelectionMin and SelectionLimit are both 1, and an
                // empty preselection list is passed.
                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent galleryIntent = new Intent(mContext, ImagePickerActivity.class);
                        galleryIntent.putExtra("SelectionMin", 1);
                        galleryIntent.putExtra("SelectionLimit", 1);
                        galleryIntent.putExtra("FileName", mContext.getResources().getString(R.string.app_name));
                        galleryIntent.putExtra("Gallery", true);
                        ArrayList<Uri> mMediaUriArrayList = new ArrayList<>();
                        galleryIntent.putParcelableArrayListExtra("image_uris", mMediaUriArrayList);
                        startActivityForResult(galleryIntent, INTENT_REQUEST_GET_IMAGES);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        Toast.makeText(mContext, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                    }
                };
                new TedPermission(mContext)
                        .setPermissionListener(permissionlistener)
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();

                break;
            case R.id.btnDelete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Delete");
                builder.setMessage("Are you sure you want to delete employee?");
                builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        loginPatterns.EmployeDeleteAPI(EmpParam());
                    }
                });
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
                break;
            case R.id.btnCancel:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == INTENT_REQUEST_GET_IMAGES) {
                ArrayList<Uri> mediaUriList = data.getParcelableArrayListExtra("image_uris");
                if (mediaUriList.size() != 0) {
                    File file = new File(mediaUriList.get(0).getPath());
                    if (file.exists()) {
                        Log.e("SIZE", ":" + UtilFunction.calculateFileSize(mediaUriList.get(0).getPath()));
                        // Larger images are compressed before upload
                        if (UtilFunction.calculateFileSize(mediaUriList.get(0).getPath()) > 200) {
                            // ImageZipper writes a compressed copy, and both the preview and the
                            // upload path switch to that copy. If compressing throws IOException,
                            // the catch falls back to the original file, so an accepted pick still
                            // ends with StrdUri true.
                            try {
                                String oldPath = null;
                                File actual = file;
                                File compressed = new ImageZipper(mContext).compressToFile(actual);
                                Log.e("PAth", "::" + compressed.getAbsolutePath());

                                Uri uri = Uri.fromFile(compressed);
                                Bitmap resource = FileUtil.getPreview(uri);
                                oldPath = compressed.getAbsolutePath();
                                StrdUri = true;
                                SelectImage = true;
                                Strselected = oldPath;
                                ImgProfile.setImageBitmap(resource);
                            } catch (IOException e) {
                                e.printStackTrace();
                                Bitmap resource = FileUtil.getPreview(mediaUriList.get(0));
                                ImgProfile.setImageBitmap(resource);
                                Strselected = mediaUriList.get(0).getPath();
                                StrdUri = true;
                                SelectImage = true;

                            }
                        } else {
                            // Files whose calculated size is at most 200 are previewed and
                            // uploaded unchanged.
                            Bitmap resource = FileUtil.getPreview(mediaUriList.get(0));
                            ImgProfile.setImageBitmap(resource);
                            Strselected = mediaUriList.get(0).getPath();
                            StrdUri = true;
                            SelectImage = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the reset request body: API key plus the employee's trimmed email as UserName.
     * getEmail must not be null.
     */
    public JSONObject ResetParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserName", "" + employeModal.getEmail().toString().trim());
            Log.e("param", "" + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return jsonObject;
    }

    /**
     * Builds the delete request body with the same fields as ActiveParam: API key, logged-in
     * UserId and EmployeeId.
     */
    public JSONObject EmpParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", "" + PrefLogin.getString("UserId", ""));
            jsonObject.put("EmployeeId", employeModal.getId());
            Log.e("param", "" + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return jsonObject;
    }

    /**
     * Returns true only when every check passes. Each check runs regardless of earlier failures,
     * so one save can flag several fields. First name, last name, mobile 1, email and city are
     * required; middle name and address are not checked. Mobile 2 is validated only when
     * non-empty. Email is checked again as required after its format check, so an empty email
     * fails.
     */
    public boolean IsValid() {
        boolean IsError = true;
        if (!UtilFunction.CheckEmptyValidation(this, EdtFirshName)) {
            IsError = false;
        }
        if (!UtilFunction.CheckEmptyValidation(this, EdtLastName)) {
            IsError = false;
        }
        if (!UtilFunction.CheckEmptyValidation(this, EdtMobile1)) {
            IsError = false;
        } else if (!UtilFunction.CheckMobileValidation(this, EdtMobile1)) {
            IsError = false;
        }

        if (!EdtMobile2.getText().toString().trim().isEmpty()) {
            if (!UtilFunction.CheckMobileValidation(this, EdtMobile2)) {
                IsError = false;
            }
        }

        if (!EdtEmailId.getText().toString().trim().isEmpty()) {
            if (!UtilFunction.CheckEmailValidation(this, EdtEmailId)) {
                IsError = false;

            }
        }

        if (!UtilFunction.CheckEmptyValidation(this, EdtEmailId)) {
            IsError = false;
        } else if (!UtilFunction.CheckEmailValidation(this, EdtEmailId)) {
            IsError = false;
        }


        if (!UtilFunction.CheckEmptyValidation(this, EdtCity)) {
            IsError = false;
        }
        return IsError;
    }


}
