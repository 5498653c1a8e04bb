/*
 * Shows a task's attachments as a two-column grid, lets the user stage one picked image or
 * document, and appends it to the grid when the add button is tapped. The "identity" argument sets
 * the mode: "View" and "AdminHome" hide the upload area and only list server images, "Edit" lists
 * server images and also allows uploads, and any other value starts with an empty, uploadable
 * grid. Server entries carry imageType false and local ones true. The host reads the result
 * through AddImageData (new local entries) and DeleteHap (ids of removed server images in Edit
 * mode). Tapping an entry opens it in place, in a zoom screen, or after downloading it through
 * DownloadingTask.
 */
package com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elitetechno.imageSelection.ImagePickerActivity;
import com.elitetechno.library.ImageZipper.ImageZipper;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.CheckForSDCard;
import com.zalrotec.trackE.Utils.FileSeletion.NormalFilePickActivity;
import com.zalrotec.trackE.Utils.FileSeletion.entity.NormalFile;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.Utils.Utility;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.ImageTaskModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.PassDataModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.TaskImageAdapter;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.TaskImagesModal;
import com.zalrotec.trackE.View.ZoomImage.ZoomImageActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.tedbottompicker.util.FileUtil;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Implements TaskImageAdapter.ImageDelete so that the adapter, which is constructed with this
 * fragment, can report delete taps back through ImageDelete.
 */
public class UploadImageFragment extends Fragment implements View.OnClickListener, TaskImageAdapter.ImageDelete {

    /**
     * Set from getActivity in onCreateView. It is used for dialogs, toasts, drawables and intents,
     * including from DownloadingTask.
     */
    Context mContext;
    @Bind(R.id.LinUploadImage)
    RelativeLayout LinUploadImage;
    @Bind(R.id.Recycler_ImageList)
    RecyclerView Recycler_ImageList;
    @Bind(R.id.ImgSelect)
    ImageView ImgSelect;
    @Bind(R.id.txtImageInfo)
    TextView txtImageInfo;
    @Bind(R.id.txtAddImage)
    TextView txtAddImage;
    /**
     * Holds the same taskModals list that this fragment edits, so every add or remove here is
     * followed by notifyDataSetChanged to redraw the grid.
     */
    TaskImageAdapter pendingAdapter;
    /**
     * Mode string read from the arguments; it decides upload-area visibility, which server images
     * load, and what DeleteHap returns.
     */
    String identity;
    /**
     * Set to the picked image's Uri and cleared after the image is added; nothing in this class
     * reads it back.
     */
    Uri selectedUri = null;
    /**
     * The staged image file, either the compressed copy or the original, which the add button
     * turns into a grid entry.
     */
    File selectedFile = null;
    /**
     * Grid contents in display order; imageType false marks an image loaded from passDataModal,
     * and true marks a file added on this screen.
     */
    ArrayList<ImageTaskModal> taskModals = new ArrayList<>();
    /**
     * "" when nothing has been staged, "Image" after an image pick, "Documents" after an accepted
     * document pick; onClick uses it to decide what the add button appends.
     */
    String UploadType = "";
    /**
     * Ids of server images removed from the grid. ImageDelete keeps each id at most once, and
     * DeleteHap joins them.
     */
    ArrayList<String> deleteImage = new ArrayList<>();
    /**
     * Task data that carries the server images; it is only read in "View", "Edit" and "AdminHome"
     * modes.
     */
    PassDataModal passDataModal;
    /**
     * Files returned by the document picker. Only the first one is used, because the picker is
     * asked for at most one.
     */
    ArrayList<NormalFile> DocumentList = new ArrayList<>();
    /**
     * onCreateView can run again on the same instance, and fields survive that. This flag makes
     * sure the server images are copied into taskModals only once.
     */
    boolean serverImagesLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_upload, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // The arguments must carry "identity": getString returns null when the key is absent, and
        // the equals calls that follow would then throw.
        identity = getArguments().getString("identity");
        if (identity.equals("View")) {
            // Each mode that lists server images needs PassDataModal, because InitShowView reads
            // its task images.
            passDataModal = (PassDataModal) getArguments().getSerializable("PassDataModal");
        } else if (identity.equals("Edit")) {
            // Only Edit mode sends removed ids to the server (see DeleteHap), so the list starts
            // empty when the server images are first loaded.
            if (!serverImagesLoaded) {
                deleteImage.clear();
            }
            passDataModal = (PassDataModal) getArguments().getSerializable("PassDataModal");
        } else if (identity.equals("AdminHome")) {
            passDataModal = (PassDataModal) getArguments().getSerializable("PassDataModal");
        }
        // Must come after ButterKnife.bind, because InitShowView uses the bound views.
        InitShowView();
        return view;
    }

    private void InitShowView() {

        // Two columns, so entries fill the grid in rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        Recycler_ImageList.setLayoutManager(gridLayoutManager);
        Recycler_ImageList.setItemAnimator(new DefaultItemAnimator());
        // Both listeners route to onClick, which tells the two views apart by id.
        LinUploadImage.setOnClickListener(this);
        txtAddImage.setOnClickListener(this);

        if (identity.equals("View")) {
            // Without the upload area, these modes can only list and open attachments.
            LinUploadImage.setVisibility(View.GONE);
            ArrayList<TaskImagesModal> taskImagesModals = passDataModal.getTaskImages();
            Log.e("imagearray", "::" + taskImagesModals.size());
            // On the first pass with three server images, three entries are added. A later pass
            // with serverImagesLoaded true adds none, so locally added entries are kept and
            // nothing is duplicated.
            if (!serverImagesLoaded && taskImagesModals.size() != 0) {
                for (int i = 0; i < taskImagesModals.size(); i++) {
                    ImageTaskModal imageTaskModal = new ImageTaskModal();
                    imageTaskModal.setImageId(taskImagesModals.get(i).getTaskImageId());
                    imageTaskModal.setImagePath(taskImagesModals.get(i).getImageUrl());
                    // False marks a server entry: AddImageData skips it, and ImageDelete records
                    // its id instead of simply dropping it.
                    imageTaskModal.setImageType(false);
                    taskModals.add(imageTaskModal);
                }
            }
        } else if (identity.equals("AdminHome")) {
            LinUploadImage.setVisibility(View.GONE);
            ArrayList<TaskImagesModal> taskImagesModals = passDataModal.getTaskImages();
            Log.e("imagearray", "::" + taskImagesModals.size());
            if (!serverImagesLoaded && taskImagesModals.size() != 0) {
                for (int i = 0; i < taskImagesModals.size(); i++) {
                    ImageTaskModal imageTaskModal = new ImageTaskModal();
                    imageTaskModal.setImageId(taskImagesModals.get(i).getTaskImageId());
                    imageTaskModal.setImagePath(taskImagesModals.get(i).getImageUrl());
                    imageTaskModal.setImageType(false);
                    taskModals.add(imageTaskModal);
                }
            }
        } else if (identity.equals("Edit")) {
            // Edit mode shows the same server images as View, but keeps the upload area so the
            // user can add more.
            LinUploadImage.setVisibility(View.VISIBLE);
            ArrayList<TaskImagesModal> taskImagesModals = passDataModal.getTaskImages();
            Log.e("imagearray", "::" + taskImagesModals.size());
            if (!serverImagesLoaded && taskImagesModals.size() != 0) {
                for (int i = 0; i < taskImagesModals.size(); i++) {
                    ImageTaskModal imageTaskModal = new ImageTaskModal();
                    imageTaskModal.setImageId(taskImagesModals.get(i).getTaskImageId());
                    imageTaskModal.setImagePath(taskImagesModals.get(i).getImageUrl());
                    imageTaskModal.setImageType(false);
                    taskModals.add(imageTaskModal);
                }
            }
        } else {
            // Any other identity has no PassDataModal to read, so the grid starts empty and only
            // local additions appear.
            LinUploadImage.setVisibility(View.VISIBLE);
        }
        // Set after every mode, including modes that loaded nothing, so no later view creation
        // repeats the copy.
        serverImagesLoaded = true;
        pendingAdapter = new TaskImageAdapter(mContext, taskModals, identity, this);
        Recycler_ImageList.setAdapter(pendingAdapter);
        // Every tap is resolved by the adapter into tagData and a type tag. "URL" entries have
        // remote paths, so they are viewed online or downloaded first; "File" entries have local
        // paths and go straight to openDocument.
        pendingAdapter.SetOnItemClickListener(new TaskImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ImageTaskModal obj, String tag, String tagData) {
                if (tagData.equals("URL")) {
                    if (tag.equals("pdf")) {
                        // A remote PDF is handed to an online viewer through ACTION_VIEW instead
                        // of being downloaded.
                        String url = "https://docs.google.com/viewerng/viewer?url=" + obj.getImagePath();
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                    } else if (tag.equals("txt")) {
                        // Remote txt and office files are downloaded first; DownloadingTask opens
                        // the saved copy once it finishes.
                        new DownloadingTask().execute(obj.getImagePath());
                    } else if (tag.equals("xlsx")) {
                        new DownloadingTask().execute(obj.getImagePath());
                    } else if (tag.equals("docx")) {
                        new DownloadingTask().execute(obj.getImagePath());
                    } else if (tag.equals("xls")) {
                        new DownloadingTask().execute(obj.getImagePath());
                    } else if (tag.equals("doc")) {
                        new DownloadingTask().execute(obj.getImagePath());
                    } else if (tag.equals("pptx")) {
                        new DownloadingTask().execute(obj.getImagePath());
                    } else if (tag.equals("ppt")) {
                        new DownloadingTask().execute(obj.getImagePath());
                    } else if (tag.equals("Image")) {
                        // Action "URL" tells ZoomImageActivity that File_URL is a remote address.
                        Intent intentImage = new Intent(mContext, ZoomImageActivity.class);
                        intentImage.putExtra("Action", "URL");
                        intentImage.putExtra("File_URL", obj.getImagePath());
                        startActivity(intentImage);
                    }
                } else if (tagData.equals("File")) {
                    if (tag.equals("xlsx")) {
                        // Every local document type goes through the same openDocument call, which
                        // works out the MIME type itself.
                        openDocument(obj.getImagePath());
                    } else if (tag.equals("xls")) {
                        openDocument(obj.getImagePath());
                    } else if (tag.equals("doc")) {
                        openDocument(obj.getImagePath());
                    } else if (tag.equals("docx")) {
                        openDocument(obj.getImagePath());
                    } else if (tag.equals("ppt")) {
                        openDocument(obj.getImagePath());
                    } else if (tag.equals("pptx")) {
                        openDocument(obj.getImagePath());
                    } else if (tag.equals("pdf")) {
                        openDocument(obj.getImagePath());
                    } else if (tag.equals("txt")) {
                        openDocument(obj.getImagePath());
                    } else if (tag.equals("Image")) {
                        Intent intentImage = new Intent(mContext, ZoomImageActivity.class);
                        // Action "File" tells ZoomImageActivity that File_URL is a local path.
                        intentImage.putExtra("Action", "File");
                        intentImage.putExtra("File_URL", obj.getImagePath());
                        startActivity(intentImage);
                    }
                }
            }
        });
    }

    public void openDocument(String pathNew) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(pathNew);
        // The extension is taken from the file: URI string instead of the raw path; MimeTypeMap
        // returns an empty string when it finds none.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimetype = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        if (extension.equalsIgnoreCase("") || mimetype == null) {
            // if there is no extension or there is no definite mimetype, still try to open the file
            intent.setDataAndType(Uri.fromFile(file), "text/*");
        } else {
            intent.setDataAndType(Uri.fromFile(file), mimetype);
        }
        // custom message for the intent
        startActivity(Intent.createChooser(intent, "Choose an Application:"));
    }


    @Override
    public void onClick(View v) {
        // The upload area opens the source dialog, and the add button commits whatever is staged.
        switch (v.getId()) {
            case R.id.LinUploadImage:
                selectImage();
                break;
            case R.id.txtAddImage:
                // The image branch reads selectedFile, so it depends on an earlier image pick
                // having staged a file in onActivityResult.
                if (UploadType.equals("Image")) {
                    ImageTaskModal imageTaskModal = new ImageTaskModal();
                    imageTaskModal.setImageType(true);
                    imageTaskModal.setFileType("Image");
                    imageTaskModal.setImagePath(selectedFile.getPath());
                    Bitmap bitmap = FileUtil.getPreview(Uri.fromFile(selectedFile));
                    imageTaskModal.setImagebitmap(bitmap);
                    taskModals.add(imageTaskModal);
                    // The adapter is null only if InitShowView never ran; normally the shared list
                    // only needs a notify.
                    if (pendingAdapter == null) {
                        pendingAdapter = new TaskImageAdapter(mContext, taskModals, identity, this);
                        Recycler_ImageList.setAdapter(pendingAdapter);
                    } else {
                        pendingAdapter.notifyDataSetChanged();
                    }
                    // Clearing the staged pick, putting the upload icon back, showing the hint and
                    // hiding the add button returns the area to its empty state, ready for the
                    // next pick.
                    selectedUri = null;
                    selectedFile = null;
                    ImgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_upload_photo));
                    txtImageInfo.setVisibility(View.VISIBLE);
                    txtAddImage.setVisibility(View.INVISIBLE);
                } else if (UploadType.equals("Documents")) {
                    // DocumentList holds the single file accepted in onActivityResult; no preview
                    // bitmap is built for documents.
                    NormalFile file = DocumentList.get(0);
                    ImageTaskModal imageTaskModal = new ImageTaskModal();
                    imageTaskModal.setImageType(true);
                    imageTaskModal.setFileType("Documents");
                    imageTaskModal.setImagePath(file.getPath());
                    taskModals.add(imageTaskModal);
                    if (pendingAdapter == null) {
                        pendingAdapter = new TaskImageAdapter(mContext, taskModals, identity, this);
                        Recycler_ImageList.setAdapter(pendingAdapter);
                    } else {
                        pendingAdapter.notifyDataSetChanged();
                    }
                    // Clearing the list keeps a later pick from seeing this file.
                    DocumentList.clear();
                    ImgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_upload_photo));
                    txtImageInfo.setVisibility(View.VISIBLE);
                    txtAddImage.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    private void selectImage() {
        // The list positions match the items array, so the tapped label is compared by text
        // instead of by index.
        final CharSequence[] items = {"Image", "Documents",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Add Photo And Documents.!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Image and Documents go ahead only when Utility.checkPermission returns true.
                // Cancel, or a false result, launches nothing.
                boolean result = Utility.checkPermission(mContext);
                if (items[item].equals("Image")) {
                    if (result) {
                        ImageSelection();
                    }
                } else if (items[item].equals("Documents")) {
                    if (result) {
                        DocumentsFile();
                    }
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through TedPermission. Once it is granted,
     * ImagePickerActivity opens for exactly one image (minimum and limit both 1) under request
     * code 1109, which onActivityResult matches. A denial shows a toast that lists the denied
     * permissions.
     */
    public void ImageSelection() {

        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                Intent _intent = new Intent(mContext, ImagePickerActivity.class);
                _intent.putExtra("SelectionMin", 1);
                _intent.putExtra("SelectionLimit", 1);
                _intent.putExtra("FileName", mContext.getResources().getString(R.string.app_name));
                _intent.putExtra("Gallery", true);
                // The same "image_uris" key is read from the result in onActivityResult.
                _intent.putParcelableArrayListExtra("image_uris", new ArrayList<Parcelable>());
                startActivityForResult(_intent, 1109);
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
    }

    /**
     * Opens the file picker for a single file, filtered by the listed suffixes, under request code
     * 1024, which onActivityResult matches.
     */
    public void DocumentsFile() {
        Intent intent1 = new Intent(mContext, NormalFilePickActivity.class);
        intent1.putExtra("MaxNumber", 1);
        intent1.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "dOcX", "ppt", ".pptx", "pdf", "txt"});
        intent1.putExtra("isNeedFolderList", true);
        startActivityForResult(intent1, 1024);
    }

    /**
     * A document pick that stages nothing leaves no earlier document staged: the upload area
     * shows its empty state again.
     */
    private void dropDocumentPick() {
        // Only a staged document is undone; a staged image, with UploadType "Image", is left as it
        // is.
        if (UploadType.equals("Documents")) {
            UploadType = "";
            ImgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_upload_photo));
            txtImageInfo.setVisibility(View.VISIBLE);
            txtAddImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1024 comes from DocumentsFile and 1109 from ImageSelection.
        if (requestCode == 1024) {
            // A cancelled document pick changes nothing, so any earlier staged item stays.
            if (resultCode == Activity.RESULT_OK) {
                DocumentList.clear();
                // Replaces the list object with the picker's result list; the clear above affects
                // only the previous object.
                DocumentList = data.getParcelableArrayListExtra("ResultPickFILE");
                if (DocumentList.size() == 0) {
                    Toast.makeText(mContext, "File Not Select", Toast.LENGTH_SHORT).show();
                    dropDocumentPick();
                    return;
                } else {
                    // Only the first file counts. 5242880 is 5 × 1024 × 1024 bytes, so a
                    // 6,000,000-byte file is rejected and a 5,000,000-byte file is staged.
                    NormalFile normalFile = DocumentList.get(0);
                    // larger than 5 MB
                    if (normalFile.getSize() > 5242880L) {
                        Toast.makeText(mContext, "Bigger than " + 5 + " MB Do Not Support", Toast.LENGTH_SHORT).show();
                        DocumentList.clear();
                        dropDocumentPick();
                        return;
                    } else {
                        // The extension only chooses the preview icon: xlsx and xls share one, doc
                        // and docx share one, ppt and pptx share one, pdf and txt each have their
                        // own, and anything else gets the generic file icon.
                        String ext = UtilFunction.getFileExt(normalFile.getPath());
                        if (ext.equals("xlsx")) {
                            ImgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_excel));
                        } else if (ext.equals("xls")) {
                            ImgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_excel));
                        } else if (ext.equals("doc")) {
                            ImgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_word));
                        } else if (ext.equals("docx")) {
                            ImgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_word));
                        } else if (ext.equals("ppt")) {
                            ImgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_ppt));
                        } else if (ext.equals("pptx")) {
                            ImgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_ppt));
                        } else if (ext.equals("pdf")) {
                            ImgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_pdf));
                        } else if (ext.equals("txt")) {
                            ImgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_txt));
                        } else {
                            ImgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.vw_ic_other_file));
                        }
                        // Staging sets UploadType and shows the add button, so the next tap on it
                        // appends this document.
                        UploadType = "Documents";
                        txtImageInfo.setVisibility(View.GONE);
                        txtAddImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (requestCode == 1109 && data != null) {
            // This branch depends on a non-null data intent and a non-empty list, not on
            // resultCode.
            ArrayList<Parcelable> list = data.getParcelableArrayListExtra("image_uris");
            if (list.size() != 0) {
                selectedUri = (Uri) list.get(0);
                // The Uri's path is used as a file path, so a pick is staged only when that path
                // names an existing file; otherwise the screen is left unchanged.
                File file = new File(((Uri) list.get(0)).getPath());
                if (file.exists()) {
                    UploadType = "Image";
                    Log.e("SIZE", ":" + UtilFunction.calculateFileSize(((Uri) list.get(0)).getPath()));
                    // A file whose calculateFileSize value is above 200 is compressed with
                    // ImageZipper, and one at or below 200 is staged as it is.
                    if (UtilFunction.calculateFileSize(((Uri) list.get(0)).getPath()) > 200) {
                        try {
                            ImageZipper imageZipper = new ImageZipper(mContext);
                            File compressedFile = imageZipper.compressToFile(file);
                            Log.e("PAth", "::" + compressedFile.getAbsolutePath());
                            selectedFile = compressedFile;
                            txtImageInfo.setVisibility(View.GONE);
                            txtAddImage.setVisibility(View.VISIBLE);
                            Bitmap bitmap = FileUtil.getPreview(Uri.fromFile(selectedFile));
                            ImgSelect.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                            selectedFile = file;
                            txtImageInfo.setVisibility(View.GONE);
                            txtAddImage.setVisibility(View.VISIBLE);
                            Bitmap bitmap = FileUtil.getPreview(Uri.fromFile(selectedFile));
                            ImgSelect.setImageBitmap(bitmap);
                        }
                    } else {
                        selectedFile = file;
                        txtImageInfo.setVisibility(View.GONE);
                        txtAddImage.setVisibility(View.VISIBLE);
                        Bitmap bitmap = FileUtil.getPreview(Uri.fromFile(selectedFile));
                        ImgSelect.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }

    /**
     * Returns only the entries added on this screen, in grid order. For example, a grid of [server
     * A, local B, server C, local D] yields [B, D]. The entries are the same objects as in
     * taskModals.
     */
    public ArrayList<ImageTaskModal> AddImageData() {
        ArrayList<ImageTaskModal> _modals = new ArrayList<>();
        for (int i = 0; i < taskModals.size(); i++) {
            ImageTaskModal imageTaskModal = taskModals.get(i);
            boolean tag = imageTaskModal.getImageType();
            if (tag) {
                _modals.add(imageTaskModal);
            }
        }
        return _modals;
    }

    /**
     * Always holds "identity". In Edit mode it also holds "DeleteId": "" when nothing was removed,
     * or the recorded ids joined by commas, so ids "12" and "40" become "12,40".
     */
    public HashMap<String, String> DeleteHap() {
        HashMap<String, String> mHashmap = new HashMap<>();
        mHashmap.put("identity", identity);
        if (identity.equals("Edit")) {
            if (deleteImage.size() == 0) {
                mHashmap.put("DeleteId", "");
            } else {
                String ids = TextUtils.join(",", deleteImage);
                mHashmap.put("DeleteId", ids);
            }
        }
        return mHashmap;
    }


    @Override
    public void ImageDelete(int poss, ImageTaskModal taskModal) {
        Toast.makeText(mContext, "Delete", Toast.LENGTH_LONG).show();
        if (taskModal.getImageType()) {
            taskModals.remove(poss);
            pendingAdapter.notifyDataSetChanged();
        } else {
            // With nothing recorded yet, the id cannot be a duplicate, so it is added without a
            // contains check.
            if (deleteImage.size() == 0) {
                deleteImage.add(taskModal.getImageId());
                taskModals.remove(poss);
                pendingAdapter.notifyDataSetChanged();
                Log.e("Add", "Delete::" + taskModal.getImageId());
            } else {
                // The contains check keeps each id at most once, so the joined DeleteId string has
                // no repeats.
                if (deleteImage.contains(taskModal.getImageId())) {
                    Log.e("Added", "::" + taskModal.getImageId());
                } else {
                    Log.e("Add", "Delete::" + taskModal.getImageId());
                    taskModals.remove(poss);
                    pendingAdapter.notifyDataSetChanged();
                    deleteImage.add(taskModal.getImageId());
                }
            }
        }
    }

    /**
     * Downloads one URL on a worker thread into a folder named after the app in external storage,
     * then opens the saved copy with openDocument. outputFile stays null when there is no SD card
     * or when any step throws, and onPostExecute then shows the not-supported message instead.
     */
    private class DownloadingTask extends AsyncTask<String, Void, Void> {
        File apkStorage = null;
        File outputFile = null;
        /**
         * Shown in onPreExecute; every path through onPostExecute hides it, immediately or after a
         * delay.
         */
        Dialog loadingDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = NetworkUtility.showDialog(mContext);
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // A non-null outputFile means doInBackground reached the end of the copy without
                // an exception.
                if (outputFile != null) {
                    NetworkUtility.hideDialog(loadingDialog);
                    openDocument(outputFile.getAbsolutePath());
                } else {
                    // After 1000 ms the dialog is hidden, a toast is shown, and a store page is
                    // opened through the market scheme, falling back to the web address when no
                    // activity handles that scheme.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NetworkUtility.hideDialog(loadingDialog);
                            Toast.makeText(mContext, "this file format is not supported. please download this app", Toast.LENGTH_SHORT).show();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=cn.wps.moffice_eng")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=cn.wps.moffice_eng")));
                            }
                        }
                    }, 1000);
                }
            } catch (Exception e) {
                // Exceptions thrown while opening the file are caught here; after 3000 ms the
                // dialog is hidden and "Download Failed" is shown.
                e.printStackTrace();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NetworkUtility.hideDialog(loadingDialog);
                        Toast.makeText(mContext, "Download Failed" , Toast.LENGTH_SHORT).show();
                    }
                }, 3000);
            }
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                // arg0[0] is the single URL that the click handler passes to execute.
                URL url = new URL(arg0[0]);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.connect();
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e("Loader", "Server returned HTTP " + c.getResponseCode()
                            + " " + c.getResponseMessage());
                }
                // Without an SD card there is nowhere to save, so the connection is closed and
                // nothing is written.
                CheckForSDCard cd = new CheckForSDCard();
                if (cd.isSDCardPresent()) {
                    apkStorage = new File(Environment.getExternalStorageDirectory()
                            + "/"
                            + mContext.getResources().getString(R.string.app_name)); //store in directory of app
                } else {
                    // doInBackground runs off the main thread, so the toast is posted to the main
                    // looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                        }
                    });
                    c.disconnect();
                    // Returning with outputFile still null sends onPostExecute to the
                    // not-supported branch.
                    return null;
                }
                if (!apkStorage.exists()) {
                    // mkdir creates only the last folder, directly under the external storage
                    // root.
                    apkStorage.mkdir();
                    Log.e("LoaderTask", "Directory Created.");
                }
                // file extension taken from the url
                String categoryType = UtilFunction.getFileExt(arg0[0]);
                // The name is "VMS_" plus a 14-digit yyyyMMddHHmmss timestamp plus the URL's
                // extension, so downloads in different seconds get different files, and two in the
                // same second share one.
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
                String formattedDate = df.format(new Date());
                String s = "VMS_" + formattedDate + "." + categoryType;
                outputFile = new File(apkStorage, s); // create file path
                Log.e("File apkStorage", "::" + apkStorage.getAbsolutePath());
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    Log.e("LoaderTask", "File Created");
                }

                // Copies the response body in chunks of up to 1024 bytes, writing exactly the
                // count returned by each read.
                FileOutputStream fos = new FileOutputStream(outputFile);
                InputStream is = null;
                try {
                    is = c.getInputStream();

                    byte[] buffer = new byte[1024];
                    int len1 = 0;

                    while ((len1 = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len1);
                    }
                    fos.close();
                    is.close();
                } finally {
                    // The finally block closes both streams again quietly and disconnects, even if
                    // the copy threw, so the connection is released on every path.
                    UtilFunction.closeQuietly(fos);
                    UtilFunction.closeQuietly(is);
                    c.disconnect();
                }
                Log.e("File outputFile", "::" + outputFile.getAbsolutePath());
            } catch (Exception e) {
                // Any failure, whether opening the URL, creating the file or copying, resets
                // outputFile to null, so a partly written file is never opened.
                e.printStackTrace();
                outputFile = null;
                Log.e("LoaderTask", "Download Error Exception " + e.getMessage());
            }
            return null;
        }
    }
}
