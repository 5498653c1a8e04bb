/*
 * Lets the user pick one document image and type a name for it, then returns both to the calling
 * screen as a result. Tapping the image asks for storage and camera permissions through
 * TedPermission and, once they are granted, opens ImagePickerActivity for a single image.
 * onActivityResult then stores the chosen file's path in imagePath, compressing larger files
 * first, and shows a preview. The add button returns a result only when imagePath is set and the
 * trimmed name is non-empty.
 */
package com.zalrotec.trackE.View.Client.AddClients.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elitetechno.imageSelection.ImagePickerActivity;
import com.elitetechno.library.ImageZipper.ImageZipper;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.WebApi.TokenType;
import com.zalrotec.trackE.tedbottompicker.util.FileUtil;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class KYCImageActivity extends AppCompatActivity implements View.OnClickListener {
    Context mContext;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.Image_kyc)
    ImageView Image_kyc;
    @Bind(R.id.txt_name_kyc)
    EditText txt_name_kyc;
    @Bind(R.id.btnAddKYC)
    Button btnAddKYC;
    /**
     * Stays empty until onActivityResult accepts a picked file; the add button calls isEmpty on
     * it, so it must never be null.
     */
    String imagePath ="";
    /**
     * Request code that ties the picker launch in onClick to the matching branch in
     * onActivityResult; both places read this same field.
     */
    int INTENT_REQUEST_GET_IMAGES = 1313;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_image);
        mContext = this;
        // Binding must follow setContentView, because the views are found in the inflated layout,
        // and must precede the listener calls below, which use the bound fields.
        ButterKnife.bind(this);
        ImageBack.setOnClickListener(this);
        Image_kyc.setOnClickListener(this);
        btnAddKYC.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.Image_kyc:
                PermissionListener permissionList = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent1 = new Intent(mContext, ImagePickerActivity.class);
                        // A minimum and limit of 1 ask the picker for exactly one image, and the
                        // empty image_uris list preselects nothing.
                        intent1.putExtra("SelectionMin", 1);
                        intent1.putExtra("SelectionLimit", 1);
                        intent1.putExtra("FileName", mContext.getResources().getString(R.string.app_name));
                        intent1.putExtra("Gallery", true);
                        intent1.putParcelableArrayListExtra("image_uris", new ArrayList<Uri>());
                        startActivityForResult(intent1, INTENT_REQUEST_GET_IMAGES);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> arrayList) {
                        Toast.makeText(mContext, "Permission Denied\n" + arrayList.toString(), Toast.LENGTH_SHORT).show();
                    }
                };
                // The picker starts only from onPermissionGranted, so all three permissions must
                // be granted first; a denial instead shows the denied permissions in a toast.
                new TedPermission(mContext).setPermissionListener(permissionList)
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .check();

                break;
            case R.id.btnAddKYC:
                // The image is checked before the name, so with both missing the user sees the
                // toast first and the name error only on a later tap.
                if (imagePath.isEmpty()) {
                    Toast.makeText(mContext, "Please Select Document Image.", Toast.LENGTH_LONG).show();
                } else if (txt_name_kyc.getText().toString().trim().isEmpty()) {
                    txt_name_kyc.setError("Please Enter Document Name.");
                    txt_name_kyc.requestFocus();
                } else {
                    // The caller receives RESULT_OK with the path and the trimmed name under the
                    // TokenType keys, and finish closes this screen.
                    Intent intent = new Intent();
                    intent.putExtra(TokenType.ImageKYC, imagePath);
                    intent.putExtra(TokenType.NameKYC, txt_name_kyc.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave imagePath and the preview unchanged.
        if (resultCode == RESULT_OK && requestCode == INTENT_REQUEST_GET_IMAGES) {
            ArrayList<Uri> parcelableUris = data.getParcelableArrayListExtra("image_uris");
            // Only the first URI is used; an empty list or a file that no longer exists is
            // ignored.
            if (parcelableUris.size() != 0) {
                File file = new File(parcelableUris.get(0).getPath());
                if (file.exists()) {
                    Log.e("SIZE", ":" + UtilFunction.calculateFileSize(parcelableUris.get(0).getPath()));
                    // Files above 200 by UtilFunction.calculateFileSize are compressed with
                    // ImageZipper, and the compressed copy's path is kept; smaller files keep the
                    // picked path.
                    if (UtilFunction.calculateFileSize(parcelableUris.get(0).getPath()) > 200) {
                        File compressedImageFile = null;
                        try {
                            compressedImageFile = new ImageZipper(mContext).compressToFile(file);
                            Log.e("PAth", "::" + compressedImageFile.getAbsolutePath());
                            imagePath = compressedImageFile.getAbsolutePath();
                            Bitmap bitmap = FileUtil.getPreview(Uri.fromFile(compressedImageFile));
                            Image_kyc.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Bitmap bitmap = FileUtil.getPreview(parcelableUris.get(0));
                            Image_kyc.setImageBitmap(bitmap);
                            imagePath = parcelableUris.get(0).getPath();
                        }

                    } else {
                        Bitmap bitmap = FileUtil.getPreview(parcelableUris.get(0));
                        Image_kyc.setImageBitmap(bitmap);
                        imagePath = parcelableUris.get(0).getPath();
                    }
                }
            }
        }
    }
}
