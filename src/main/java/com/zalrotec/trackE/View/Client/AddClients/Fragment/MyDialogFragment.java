/*
 * A dialog that collects one document image and a document name and hands both back to the
 * fragment that opened it. Tapping the image area asks for storage permission, opens a bottom
 * image picker, and compresses the picked file on an IO thread. The compressed path lands in
 * Strselected and sets selected to false. btnAddKYC proceeds only once selected is false and the
 * name is not blank; it then calls the target fragment's onActivityResult with extras "Image" and
 * "Name" and closes the dialog.
 */
package com.zalrotec.trackE.View.Client.AddClients.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.tedbottompicker.TedBottomPicker;
import com.zalrotec.trackE.tedbottompicker.util.FileUtil;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class MyDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Set in onCreateView to the instance shown most recently; cleared in onDestroy.
     */
    static MyDialogFragment dialogFragment;
    Context mContext;
    @Bind(R.id.Lin_Add_image)
    LinearLayout Lin_Add_image;
    @Bind(R.id.Image_kyc)
    ImageView Image_kyc;
    @Bind(R.id.txt_name_kyc)
    EditText txt_name_kyc;
    @Bind(R.id.btnAddKYC)
    Button btnAddKYC;

    /**
     * The last URI picked; passed back to the picker through setSelectedUri so that reopening the
     * picker starts on that image.
     */
    Uri selectedUri = null;
    String Strselected = "";
    /**
     * Stays true until a compressed image has been stored, and btnAddKYC refuses to proceed while
     * it is true.
     */
    Boolean selected = true;
    public MyDialogFragment() {
        // Empty constructor required for DialogFragment
    }

    @Override
    public void onDestroy() {
        if (dialogFragment == this) {
            dialogFragment = null;
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog, container);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        dialogFragment = this;
        getDialog().setTitle("Add New KYC Document");
        // Back and outside touches are both disabled, so in the code here only a successful
        // btnAddKYC closes the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        btnAddKYC.setOnClickListener(this);
        Lin_Add_image.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnAddKYC:
                if(selected){
                    Toast.makeText(mContext, "Please Select Document Image." , Toast.LENGTH_LONG).show();
                }else{
                    // The name is trimmed, so a name of spaces only counts as empty and is
                    // rejected with an inline error.
                    if (txt_name_kyc.getText().toString().trim().isEmpty()) {
                        txt_name_kyc.setError("Please Enter Document Name.");
                        txt_name_kyc.requestFocus();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("Image", Strselected);
                        intent.putExtra("Name",txt_name_kyc.getText().toString().trim());
                        // Whoever shows this dialog must set a target fragment with
                        // setTargetFragment; if none is set this returns null and the call throws.
                        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        getFragmentManager().popBackStack();
                        dismiss();
                    }
                }

                break;
            case R.id.Lin_Add_image:
                // The picker opens only after WRITE_EXTERNAL_STORAGE is granted; a denial just
                // lists the denied permissions in a toast.
                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        new TedBottomPicker.Builder(mContext)
                                .setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {

                                    @Override
                                    public void onImageSelected(final Uri selectedUri) {


                                        Log.d("ted", "uri.getPath(): " + selectedUri.getPath());
                                        try {
                                            // Stored right away so the picker highlights it next
                                            // time, even if the compression below fails.
                                            MyDialogFragment.this.selectedUri = selectedUri;
                                            // FileUtil.from turns the URI into a file before
                                            // compressing; if it throws, the catch below shows the
                                            // toast and nothing is started. The work runs on the
                                            // IO scheduler and the results arrive on the main
                                            // thread, so the view can be updated directly.
                                            new Compressor(mContext).compressToFileAsFlowable(FileUtil.from(mContext, selectedUri)).subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Consumer<File>() {
                                                        @Override
                                                        public void accept(File file) {
                                                            Strselected = file.getPath();
                                                            // Only a successful compression unlocks btnAddKYC; a
                                                            // failed one leaves any earlier image and path
                                                            // unchanged.
                                                            selected = false;
                                                            Bitmap PanImage = FileUtil.getPreview(Uri.fromFile(file));
                                                            Image_kyc.setImageBitmap(PanImage);
                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) {
                                                            throwable.printStackTrace();
                                                            // The error shows two toasts: the exception message
                                                            // and a fixed hint about image size.
                                                            showError(throwable.getMessage());
                                                            Toast.makeText(mContext,"increase image size . Minimum 1mb select Image", Toast.LENGTH_LONG).show();
                                                            UtilFunction.LogException(throwable);
                                                            UtilFunction.LogException("Error", throwable.getMessage());
                                                        }
                                                    });
                                        } catch (Exception e) {
                                            Toast.makeText(mContext,"increase image size . Minimum 1mb select Image", Toast.LENGTH_LONG).show();
                                        }


                                    }
                                })
                                .setSelectedUri(selectedUri)
                                .setPeekHeight(800)
                                .create()
                                .show(getActivity().getSupportFragmentManager());
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        Toast.makeText(mContext, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                    }
                };

                // The check is repeated on every tap, so the permission prompt or denial message
                // can show again.
                new TedPermission(mContext).setPermissionListener(permissionlistener).setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]").setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check();


                break;
        }
    }

    /**
     * Shows the given text in a short toast, using the context saved in onCreateView.
     */
    public void showError(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
