/*
 * Shows the front and back card images for a client and lets the user pick replacements, keeping a
 * list of CardModal entries that the host reads through getMyDataValue. onCreateView reads a mode
 * ("View", "Edit" or "Add") and a ClientModal from the arguments. View and Edit load the stored
 * photos, and Edit and Add make the two labels start a permission check that launches the image
 * picker. The picker is started from the host activity, so its result must be handed to yourMethod
 * (front) or yourBackMethod (back). Those may compress the file, then update the preview, the
 * matching list entry and a zoom-on-tap listener.
 */
package com.zalrotec.trackE.View.Client.AddClients.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elitetechno.imageSelection.ImagePickerActivity;
import com.elitetechno.library.ImageZipper.ImageZipper;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Client.AddClients.Modal.CardModal;
import com.zalrotec.trackE.View.Client.List.Modal.ClientModal;
import com.zalrotec.trackE.View.ZoomImage.ZoomImageActivity;
import com.zalrotec.trackE.WebApi.TokenType;
import com.zalrotec.trackE.tedbottompicker.util.FileUtil;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CardFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.RelFront)
    TextView RelFront;
    @Bind(R.id.RelBack)
    TextView RelBack;
    @Bind(R.id.Imagefront)
    ImageView Imagefront;
    @Bind(R.id.Imageback)
    ImageView Imageback;
    @Bind(R.id.ProgFront)
    ProgressBar ProgFront;
    @Bind(R.id.ProgBack)
    ProgressBar ProgBack;

    Context mContext;
    /**
     * Mode taken from the "Identification" argument. Every branch compares it with "View", "Edit"
     * or "Add", and any other value leaves the labels without click handling.
     */
    String identification;
    ClientModal clientModal;
    /**
     * Built once in onCreateView and used by both photo loads: no memory or disk cache, a 1000 ms
     * delay before loading, and the upload icon shown on failure.
     */
    DisplayImageOptions options;

    /**
     * One CardModal per side. In View and Edit the front entry sits at index 0 and the back at
     * index 1. In Add, entries are appended in the order the sides are picked, so picking the back
     * first gives [Back, Front].
     */
    ArrayList<CardModal> cardModals = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_card, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();

        // Both arguments must be supplied by whoever creates the fragment, since identification is
        // compared in every branch below and clientModal is read by the Show methods.
        identification = getArguments().getString("Identification");
        clientModal = (ClientModal) getArguments().getSerializable(TokenType.ClientModal);
        Log.e("identification", "" + identification);
        //======================Image Loader========================
        options = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.ic_kyc_upload_image)
                .resetViewBeforeLoading(false)
                .delayBeforeLoading(1000)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .build();

        // Front must be shown before back. ShowImageFront inserts at index 0, and ShowImageBack
        // inserts at index 1, which only succeeds once the list already holds one entry.
        if (identification.equals("View")) {
            ShowImageFront();
            ShowImageBack();
            // Hiding the labels in View mode leaves no way to open the picker, so the images can
            // only be zoomed.
            RelFront.setVisibility(View.GONE);
            RelBack.setVisibility(View.GONE);
        } else if (identification.equals("Edit")) {
            ShowImageFront();
            ShowImageBack();
            RelFront.setOnClickListener(this);
            RelBack.setOnClickListener(this);
        } else if (identification.equals("Add")) {
            // Add mode loads nothing, so cardModals stays empty until a picture is chosen.
            RelFront.setOnClickListener(this);
            RelBack.setOnClickListener(this);
        }
        return view;
    }

    /**
     * A back photo counts as present only when it is non-empty and not "nophoto.jpg". Otherwise a
     * placeholder entry with an empty image is stored and the label reads "Add". In both cases the
     * entry's flag starts false, and setBackImage sets it to true for a newly picked file.
     */
    private void ShowImageBack() {
        if (!clientModal.getBackPhoto().isEmpty() && !clientModal.getBackPhoto().equals("nophoto.jpg")) {
            RelBack.setText("Edit");
            CardModal cardModal = new CardModal();
            cardModal.setImage(clientModal.getBackPhoto());
            cardModal.setName("Back");
            cardModal.setaBoolean(false);
            // Index 1 relies on the front entry already sitting at index 0.
            cardModals.add(1, cardModal);

            //===========Image Loader==================
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
            // The progress bar is shown when loading starts and hidden on failure, completion or
            // cancel, so each ending callback has to hide it.
            imageLoader.displayImage(clientModal.getBackPhoto(), Imageback, options,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                            ProgBack.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            ProgBack.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            ProgBack.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                            ProgBack.setVisibility(View.GONE);
                        }
                    });

            // Passes Action "URL" with the stored photo address. setBackImage later replaces this
            // listener with one that passes "File" and a local path.
            Imageback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ZoomImageActivity.class);
                    intent.putExtra("Action", "URL");
                    intent.putExtra("File_URL", clientModal.getBackPhoto());
                    startActivity(intent);
                }
            });
        } else {
            RelBack.setText("Add");
            CardModal cardModal = new CardModal();
            cardModal.setImage("");
            cardModal.setName("Back");
            cardModal.setaBoolean(false);
            cardModals.add(1, cardModal);
        }
    }

    /**
     * Mirrors ShowImageBack for the front photo, with the same "nophoto.jpg" and empty checks, but
     * inserts at index 0 and drives ProgFront.
     */
    private void ShowImageFront() {
        if (!clientModal.getFrontPhoto().isEmpty() && !clientModal.getFrontPhoto().equals("nophoto.jpg")) {
            RelFront.setText("Edit");
            CardModal cardModal = new CardModal();
            cardModal.setImage(clientModal.getFrontPhoto());
            cardModal.setName("Front");
            cardModal.setaBoolean(false);
            cardModals.add(0, cardModal);

            //===========Image Loader==================
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
            imageLoader.displayImage(clientModal.getFrontPhoto(), Imagefront, options,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                            ProgFront.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                            ProgFront.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            ProgFront.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                            ProgFront.setVisibility(View.GONE);
                        }
                    });

            Imagefront.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ZoomImageActivity.class);
                    intent.putExtra("Action", "URL");
                    intent.putExtra("File_URL", clientModal.getFrontPhoto());
                    startActivity(intent);
                }
            });

        } else {
            RelFront.setText("Add");
            CardModal cardModal = new CardModal();
            cardModal.setImage("");
            cardModal.setName("Front");
            cardModal.setaBoolean(false);
            cardModals.add(0, cardModal);
        }
    }

    /**
     * Both labels ask TedPermission for storage read, storage write and camera. Only when these
     * are granted is the single-image picker launched, with a request code that tells the host
     * which side was picked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RelFront:
                PermissionListener permissionlistenerF = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(mContext, ImagePickerActivity.class);
                        // SelectionMin and SelectionLimit of 1 ask the picker for exactly one
                        // image, and an empty image_uris list is passed as the starting selection.
                        intent.putExtra("SelectionMin", 1);
                        intent.putExtra("SelectionLimit", 1);
                        intent.putExtra("FileName", mContext.getResources().getString(R.string.app_name));
                        intent.putExtra("Gallery", true);
                        intent.putParcelableArrayListExtra("image_uris", new ArrayList<Uri>());
                        // Started from the activity rather than the fragment, so the
                        // INTENT_REQUEST_GET_IMAGES_F result arrives in the activity's
                        // onActivityResult and must be forwarded to yourMethod.
                        getActivity().startActivityForResult(intent, TokenType.INTENT_REQUEST_GET_IMAGES_F);
                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        // On denial the only feedback is a short toast listing the refused
                        // permissions, and no picker opens.
                        Toast.makeText(mContext, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                    }
                };

                new TedPermission(mContext)
                        .setPermissionListener(permissionlistenerF)
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .check();
                break;
            case R.id.RelBack:
                PermissionListener permissionlistenerB = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        Intent intent = new Intent(mContext, ImagePickerActivity.class);
                        intent.putExtra("SelectionMin", 1);
                        intent.putExtra("SelectionLimit", 1);
                        intent.putExtra("FileName", mContext.getResources().getString(R.string.app_name));
                        intent.putExtra("Gallery", true);
                        intent.putParcelableArrayListExtra("image_uris", new ArrayList<Uri>());
                        // The back request code is what lets the result be routed to
                        // yourBackMethod instead of yourMethod.
                        getActivity().startActivityForResult(intent, TokenType.INTENT_REQUEST_GET_IMAGES_B);

                    }

                    @Override
                    public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                        Toast.makeText(mContext, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
                    }
                };
                new TedPermission(mContext)
                        .setPermissionListener(permissionlistenerB)
                        .setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .check();
                break;
        }
    }

    /**
     * Always returns false. ClientDetailFragment.getMyData, by contrast, returns true when its
     * fields fail validation.
     */
    public Boolean getMyData() {
        return false;
    }

    /**
     * Returns the field itself rather than a copy, so later picks change the list the caller
     * already holds.
     */
    public ArrayList<CardModal> getMyDataValue() {
        return cardModals;
    }

    /**
     * Handles the picker result for the front side. Only the first returned URI is used, and an
     * empty list or a path that no longer exists leaves everything unchanged.
     */
    public void yourMethod(Intent data) {

        ArrayList<Uri> returnValue = data.getParcelableArrayListExtra("image_uris");

        if (returnValue.size() != 0) {
            File sourceFile = new File(returnValue.get(0).getPath());
            if (sourceFile.exists()) {

                Log.e("SIZE", ":" + UtilFunction.calculateFileSize(returnValue.get(0).getPath()));
                // A file whose size, as reported by UtilFunction.calculateFileSize, exceeds 200 is
                // compressed with ImageZipper first, and if compression throws IOException the
                // original file is used instead. For example, a reported size of 150 skips
                // compression and the source file goes straight to setFontImage.
                if (UtilFunction.calculateFileSize(returnValue.get(0).getPath()) > 200) {
                    try {
                        final File compressedFile = new ImageZipper(mContext).compressToFile(sourceFile);
                        Log.e("PAth", "::" + compressedFile.getAbsolutePath());
                        setFontImage(compressedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        setFontImage(sourceFile);
                    }
                } else {
                    setFontImage(sourceFile);
                }
            }
        }
    }

    /**
     * In Edit mode the front entry at index 0 is updated in place with the new path, flag true and
     * a preview bitmap. If index 0 is not named "Front", the list is left alone. In Add mode a new
     * entry replaces every earlier "Front" entry and is appended at the end. The label then reads
     * "Edit", and tapping the image zooms the local file.
     */
    public void setFontImage(final File imageZipperFile) {
        if (identification.equals("Edit")) {
            if (cardModals.get(0).getName().equals("Front")) {
                CardModal surveyModal = cardModals.get(0);
                surveyModal.setImage(imageZipperFile.getPath());
                surveyModal.setName("Front");
                surveyModal.setaBoolean(true);
                // The same preview bitmap is shown in Imagefront and stored on the entry.
                Bitmap bitmap = FileUtil.getPreview(Uri.fromFile(imageZipperFile));
                Imagefront.setImageBitmap(bitmap);
                surveyModal.setImagebitmap(bitmap);
                cardModals.set(0, surveyModal);
            }
        } else if (identification.equals("Add")) {
            CardModal surveyModal = new CardModal();
            surveyModal.setImage(imageZipperFile.getPath());
            surveyModal.setName("Front");
            surveyModal.setaBoolean(true);
            Bitmap bitmap = FileUtil.getPreview(Uri.fromFile(imageZipperFile));
            Imagefront.setImageBitmap(bitmap);
            surveyModal.setImagebitmap(bitmap);
            // Removing from the end backward keeps each deletion from shifting entries not yet
            // checked. For example, re-picking the front with [Front, Back] leaves [Back], and the
            // append gives [Back, Front].
            for (int i = cardModals.size() - 1; i >= 0; i--) {
                if (cardModals.get(i).getName().equals("Front")) {
                    cardModals.remove(i);
                }
            }
            cardModals.add(surveyModal);
        }
        RelFront.setText("Edit");

        // Replaces any URL-based zoom listener set by ShowImageFront, so the zoom shows the newly
        // picked file.
        Imagefront.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ZoomImageActivity.class);
                intent.putExtra("Action", "File");
                intent.putExtra("File_URL", imageZipperFile.getPath());
                startActivity(intent);
            }
        });
    }

    /**
     * Same flow as yourMethod, with the same first-URI, existence and size-over-200 rules, but it
     * hands the file to setBackImage for the back side.
     */
    public void yourBackMethod(Intent data) {

        ArrayList<Uri> returnValue = data.getParcelableArrayListExtra("image_uris");
        if (returnValue.size() != 0) {
            File sourceFile = new File(returnValue.get(0).getPath());
            if (sourceFile.exists()) {

                Log.e("SIZE", ":" + UtilFunction.calculateFileSize(returnValue.get(0).getPath()));
                if (UtilFunction.calculateFileSize(returnValue.get(0).getPath()) > 200) {
                    try {
                        final File compressedFile = new ImageZipper(mContext).compressToFile(sourceFile);
                        Log.e("PAth", "::" + compressedFile.getAbsolutePath());
                        setBackImage(compressedFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        setBackImage(sourceFile);
                    }
                } else {
                    setBackImage(sourceFile);
                }
            }
        }
    }

    /**
     * Back-side counterpart of setFontImage: Edit updates the "Back" entry at index 1 in place,
     * and Add drops every "Back" entry and appends the new one.
     */
    private void setBackImage(final File file) {
        if (identification.equals("Edit")){
            if (cardModals.get(1).getName().equals("Back")) {
                CardModal surveyModal = cardModals.get(1);
                surveyModal.setImage(file.getPath());
                surveyModal.setName("Back");
                surveyModal.setaBoolean(true);
                Bitmap bitmap = FileUtil.getPreview(Uri.fromFile(file));
                Imageback.setImageBitmap(bitmap);
                surveyModal.setImagebitmap(bitmap);
                cardModals.set(1, surveyModal);
            }
        } else if (identification.equals("Add")) {
            CardModal surveyModal = new CardModal();
            surveyModal.setImage(file.getPath());
            surveyModal.setName("Back");
            surveyModal.setaBoolean(true);
            Bitmap bitmap = FileUtil.getPreview(Uri.fromFile(file));
            Imageback.setImageBitmap(bitmap);
            surveyModal.setImagebitmap(bitmap);
            // Backward removal for the same reason as the front side. Picking the back twice in
            // Add mode still leaves a single "Back" entry.
            for (int i = cardModals.size() - 1; i >= 0; i--) {
                if (cardModals.get(i).getName().equals("Back")) {
                    cardModals.remove(i);
                }
            }
            cardModals.add(surveyModal);
        }

        RelBack.setText("Edit");

        // Swaps the zoom target from the stored URL to the local file path with Action "File".
        Imageback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ZoomImageActivity.class);
                intent.putExtra("Action", "File");
                intent.putExtra("File_URL", file.getPath());
                startActivity(intent);
            }
        });
    }



}
