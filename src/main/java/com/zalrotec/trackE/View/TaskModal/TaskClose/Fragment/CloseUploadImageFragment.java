/*
 * Shows a task's attachments in a two-column grid and opens the one the user taps. It also lets
 * the user pick, compress and queue a local image for the list. onCreateView binds the views,
 * reads the caller's arguments, and hands off to InitShowView, which turns the task's image
 * records into list items. Taps then branch on the kind of attachment: PDFs open through a web
 * viewer, images open in a zoom screen, and office or text files are downloaded by DownloadingTask
 * and passed to openDocument. The picker flow fills selectedUri and selectedFile, and the
 * add-image click then uses them. taskModals is the one list shared by both flows and the adapter.
 */
package com.zalrotec.trackE.View.TaskModal.TaskClose.Fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.CheckForSDCard;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.ImageTaskModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.PassDataModal;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.TaskImageAdapter;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Adpter.TaskImagesModal;
import com.zalrotec.trackE.View.ZoomImage.ZoomImageActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.tedbottompicker.TedBottomPicker;
import com.zalrotec.trackE.tedbottompicker.util.FileUtil;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CloseUploadImageFragment extends Fragment implements View.OnClickListener {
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
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;
    /**
     * Set from getActivity() in onCreateView. It is used for toasts, the adapter, the picker, the
     * compressor and the download task.
     */
    Context mContext;
    /**
     * Role string from the arguments, for example "PendingUser" or "CloseAdmin". It is also passed
     * to every TaskImageAdapter this class creates.
     */
    String identity;
    PassDataModal passDataModal;
    /**
     * Last URI chosen in the picker. It is passed back to the picker so that the previous choice
     * is preselected, and it is cleared once the image is added.
     */
    Uri selectedUri = null;
    /**
     * Compressed copy of the picked image, set asynchronously by the compression callback. The
     * txtAddImage click reads it.
     */
    File selectedFile = null;
    /**
     * Backing list for the grid: server attachments first, then any locally added images, in the
     * order they were appended.
     */
    ArrayList<ImageTaskModal> taskModals = new ArrayList<>();
    TaskImageAdapter pendingAdapter;

    public CloseUploadImageFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_upload, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // getArguments() must be non-null and must contain "identity", because equals is called on
        // the value right away.
        identity = getArguments().getString("identity");
        // Each recognised identity reads the same serialized PassDataModal. For any other value,
        // passDataModal keeps its null default.
        if (identity.equals("PendingUser")) {
            passDataModal = (PassDataModal) getArguments().getSerializable("PassDataModal");
        } else if (identity.equals("CloseUser")) {
            passDataModal = (PassDataModal) getArguments().getSerializable("PassDataModal");
        } else if (identity.equals("CloseAdmin")) {
            passDataModal = (PassDataModal) getArguments().getSerializable("PassDataModal");
        } else if (identity.equals("Completed")) {
            passDataModal = (PassDataModal) getArguments().getSerializable("PassDataModal");
        } else if (identity.equals("HomeTask")) {
            passDataModal = (PassDataModal) getArguments().getSerializable("PassDataModal");
        }

        InitShowView();
        return view;
    }

    private void InitShowView() {
        // The span count of 2 puts the thumbnails two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        Recycler_ImageList.setLayoutManager(gridLayoutManager);
        Recycler_ImageList.setItemAnimator(new DefaultItemAnimator());
        LinUploadImage.setOnClickListener(this);
        txtAddImage.setOnClickListener(this);

        // The pick-image panel is hidden here, so its click handler in onClick can only run if
        // something makes the panel visible again.
        LinUploadImage.setVisibility(View.GONE);

        // Every attachment the task already has comes from the passed PassDataModal. With none,
        // the empty view replaces the grid.
        ArrayList<TaskImagesModal> modalArrayList = passDataModal.getTaskImages();
        Log.e("imagearray", "::" + modalArrayList.size());

        if (modalArrayList.size() == 0) {
            Recycler_ImageList.setVisibility(View.GONE);
            LinEmptyView.setVisibility(View.VISIBLE);
            txtEmptyInfo.setText("Task Attachment Not Found");
        } else {
            for (int i = 0; i < modalArrayList.size(); i++) {
                ImageTaskModal taskModal = new ImageTaskModal();
                taskModal.setImageId(modalArrayList.get(i).getTaskImageId());
                taskModal.setImagePath(modalArrayList.get(i).getImageUrl());
                // A false image type marks the item as a remote URL. Items added through
                // txtAddImage are marked true instead.
                taskModal.setImageType(false);
                taskModals.add(taskModal);
            }
        }
        // The adapter is created even when the list is empty, so that later local additions only
        // need a notify.
        pendingAdapter = new TaskImageAdapter(mContext, taskModals, identity);
        Recycler_ImageList.setAdapter(pendingAdapter);
        pendingAdapter.SetOnItemClickListener(new TaskImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int id, ImageTaskModal taskModal, String identity, String type) {
                if (type.equals("URL")) {
                    if (identity.equals("pdf")) {
                        // The raw attachment URL is appended without encoding as the query
                        // parameter of the Google Docs viewer, which opens in whatever app handles
                        // ACTION_VIEW.
                        String urlOfGoogleDoc = "https://docs.google.com/viewerng/viewer?url=" + taskModal.getImagePath();
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlOfGoogleDoc));
                        startActivity(intent);
                    } else if (identity.equals("txt")) {
                        // These office and text kinds each start a new DownloadingTask. That task
                        // saves the file locally and then hands it to openDocument.
                        DownloadingTask downloadingTask = new DownloadingTask();
                        downloadingTask.execute(taskModal.getImagePath());
                    } else if (identity.equals("xlsx")) {
                        DownloadingTask downloadingTask = new DownloadingTask();
                        downloadingTask.execute(taskModal.getImagePath());
                    } else if (identity.equals("docx")) {
                        DownloadingTask downloadingTask = new DownloadingTask();
                        downloadingTask.execute(taskModal.getImagePath());
                    } else if (identity.equals("xls")) {
                        DownloadingTask downloadingTask = new DownloadingTask();
                        downloadingTask.execute(taskModal.getImagePath());
                    } else if (identity.equals("doc")) {
                        DownloadingTask downloadingTask = new DownloadingTask();
                        downloadingTask.execute(taskModal.getImagePath());
                    } else if (identity.equals("pptx")) {
                        DownloadingTask downloadingTask = new DownloadingTask();
                        downloadingTask.execute(taskModal.getImagePath());
                    } else if (identity.equals("ppt")) {
                        DownloadingTask downloadingTask = new DownloadingTask();
                        downloadingTask.execute(taskModal.getImagePath());
                    } else if (identity.equals("Image")) {
                        Intent intent = new Intent(mContext, ZoomImageActivity.class);
                        intent.putExtra("Action", "URL");
                        intent.putExtra("File_URL", taskModal.getImagePath());
                        startActivity(intent);
                    }
                }
                if (type.equals("File")) {
                    if (identity.equals("Image")) {
                        Intent intent = new Intent(mContext, ZoomImageActivity.class);
                        intent.putExtra("Action", "File");
                        intent.putExtra("File_URL", taskModal.getImagePath());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Storage permission is requested first. The bottom picker is only built and shown
            // once permission is granted, and on denial the denied list is shown in a toast.
            case R.id.LinUploadImage:
                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // The picker is created with a peek height of 800 and with the last chosen
                        // URI preselected. It is shown on the activity's fragment manager.
                        TedBottomPicker tedBottomPicker = new TedBottomPicker.Builder(mContext)
                                .setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
                                    @Override
                                    public void onImageSelected(final Uri pathuri) {
                                        Log.d("ted", "uri.getPath(): " + pathuri.getPath());
                                        try {
                                            selectedUri = pathuri;
                                            final Compressor compressor = new Compressor(mContext);
                                            // Compression runs on the io scheduler and its result
                                            // is observed on the main thread, so the callbacks
                                            // below may touch the views. FileUtil.from can throw
                                            // before anything is subscribed, and the surrounding
                                            // catch handles that case.
                                            compressor.compressToFileAsFlowable(
                                                    FileUtil.from(mContext, pathuri)
                                            )
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Consumer<File>() {
                                                        @Override
                                                        public void accept(File file) {
                                                            // A successful compression stores the file for
                                                            // txtAddImage, swaps the hint text for the add
                                                            // button, and previews the compressed image in place
                                                            // of the upload icon.
                                                            selectedFile = file;
                                                            txtImageInfo.setVisibility(View.GONE);
                                                            txtAddImage.setVisibility(View.VISIBLE);
                                                            Bitmap b = FileUtil.getPreview(Uri.fromFile(file));
                                                            ImgSelect.setImageBitmap(b);
                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) {
                                                            // Compression errors only log and toast.
                                                            // selectedFile keeps whatever value it had before.
                                                            throwable.printStackTrace();
                                                            Toast.makeText(mContext, "increase image", Toast.LENGTH_LONG).show();
                                                        }
                                                    });
                                        } catch (Exception e) {
                                            Toast.makeText(mContext, "increase image", Toast.LENGTH_LONG).show();
                                        }
                                    }
                                })
                                .setSelectedUri(selectedUri)
                                .setPeekHeight(800)
                                .create();
                        tedBottomPicker.show(getActivity().getSupportFragmentManager());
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
            case R.id.txtAddImage:
                // Builds a local item from the compressed file and a preview bitmap and appends it
                // to the shared list. selectedFile must already be set by the compression
                // callback, or getPath fails.
                ImageTaskModal taskModal = new ImageTaskModal();
                taskModal.setImageType(true);
                taskModal.setImagePath(selectedFile.getPath());
                Bitmap b = FileUtil.getPreview(Uri.fromFile(selectedFile));
                taskModal.setImagebitmap(b);
                taskModals.add(taskModal);

                // The adapter is recreated only if none exists; otherwise the existing one is told
                // to refresh from the list it was given.
                if (pendingAdapter == null) {
                    pendingAdapter = new TaskImageAdapter(mContext, taskModals, identity);
                    Recycler_ImageList.setAdapter(pendingAdapter);
                } else {
                    pendingAdapter.notifyDataSetChanged();
                }
                // Clearing the selection and restoring the icon and hint resets the panel, so the
                // next pick starts fresh and the add button hides again.
                selectedUri = null;
                selectedFile = null;
                ImgSelect.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_upload_photo));
                txtImageInfo.setVisibility(View.VISIBLE);
                txtAddImage.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Opens a downloaded file with whatever app the user picks from a chooser. The MIME type is
     * taken from the file extension.
     */
    public void openDocument(String localPath) {
        //Create Viewing Intent
        Intent intent = new Intent(Intent.ACTION_VIEW);

        //Get Url
        final File file = new File(localPath);
        // The file URL is built so that MimeTypeMap can take the extension from it. For example,
        // ".../VMS_x.docx" gives "docx".
        String url = Uri.fromFile(file).toString();

        //Get File Type based on File URL
        String fileType = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
        if (!fileType.equalsIgnoreCase("") && mimeType != null) {
            intent.setDataAndType(Uri.fromFile(file), mimeType);
        } else {
            intent.setDataAndType(Uri.fromFile(file), "text/*");
        }

        // A chooser is always shown, even when a single app could handle the type.
        Intent intent1 = Intent.createChooser(intent, "Choose an Application:");
        startActivity(intent1);
    }

    /**
     * Background Async Task to download file
     */
    private class DownloadingTask extends AsyncTask<String, Void, Void> {
        /**
         * Progress dialog shown in onPreExecute. Every branch of onPostExecute hides it, some of
         * them only after a delay.
         */
        Dialog loadingDialog;
        File apkStorage = null;
        /**
         * Stays null on any failure, or when there is no SD card. onPostExecute uses that null to
         * choose its error path.
         */
        File outputFile = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = NetworkUtility.showDialog(mContext);
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // A non-null outputFile means the download reached its end, so the file is opened
                // at once.
                if (outputFile != null) {
                    NetworkUtility.hideDialog(loadingDialog);
                    openDocument(outputFile.getAbsolutePath());
                } else {
                    // When no file was produced, the dialog stays up for 1000 ms. A toast then
                    // follows, and a store listing opens through the market: scheme, with a
                    // fallback to the web page if no app handles that scheme.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            NetworkUtility.hideDialog(loadingDialog);
                            Toast.makeText(mContext, "this file format is not supported. " +
                                    "please download this app", Toast.LENGTH_SHORT).show();

                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=cn.wps.moffice_eng")));
                            } catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                        .parse("https://play.google.com/store/apps/details?id=cn.wps.moffice_eng")));
                            }
                        }
                    }, 1000);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If opening the file throws, the dialog is hidden and a failure toast shown after
                // 3000 ms.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NetworkUtility.hideDialog(loadingDialog);
                        Toast.makeText(mContext, "Download Failed", Toast.LENGTH_SHORT).show();
                    }
                }, 3000);
            }
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(String... arg0) {
            try {
                // Only the first argument is used as the download URL.
                URL url = new URL(arg0[0]);
                HttpURLConnection c = (HttpURLConnection) url.openConnection();
                c.setRequestMethod("GET");
                c.connect();
                // A non-200 status is only logged, and the body is still read and saved below.
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    Log.e("dlog", "Server returned HTTP " + c.getResponseCode()
                            + " " + c.getResponseMessage());

                }

                // Files go into a folder named after the app string under external storage. mkdir
                // creates only that last level.
                CheckForSDCard isSDPresent = new CheckForSDCard();
                // sdcard path
                if (isSDPresent.isSDCardPresent()) {
                    apkStorage = new File(
                            Environment.getExternalStorageDirectory() + "/"
                                    + mContext.getResources().getString(R.string.app_name));
                } else {
                    // This runs on the background thread, so the toast is posted to the main
                    // looper. The connection is closed before returning with outputFile still
                    // null.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show();
                        }
                    });
                    c.disconnect();
                    return null;
                }
                // If File is not present create directory
                if (!apkStorage.exists()) {
                    apkStorage.mkdir();
                    Log.e("Dlogk", "Directory Created.");
                }

                String FileExt = UtilFunction.getFileExt(arg0[0]);
                DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                Date date = new Date();
                // The name is "VMS_" plus a 14-digit second-resolution timestamp plus the URL's
                // extension. Two downloads within the same second get the same name, and the
                // second one overwrites the first because FileOutputStream truncates.
                String FileName = "VMS_" + dateFormat.format(date) + "." + FileExt;
                outputFile = new File(apkStorage, FileName);
                Log.e("File apkStorage", "::" + apkStorage.getAbsolutePath());
                //Create New File if not present
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    Log.e("Dlogk", "File Created");
                }

                FileOutputStream fos = new FileOutputStream(outputFile);
                InputStream is = null;
                try {
                    is = c.getInputStream();
                    byte[] buffer = new byte[1024];
                    int len1 = 0;
                    // The body is copied in chunks of up to 1024 bytes until read returns -1,
                    // which marks the end of the stream.
                    while ((len1 = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len1);
                    }
                    fos.close();
                    is.close();
                } finally {
                    // The streams are closed again quietly and the connection dropped even if the
                    // copy throws. An exception then reaches the outer catch, which nulls
                    // outputFile.
                    UtilFunction.closeQuietly(fos);
                    UtilFunction.closeQuietly(is);
                    c.disconnect();
                }
                Log.e("File outputFile", "::" + outputFile.getAbsolutePath());
                /*Download completed*/
            } catch (Exception e) {
                e.printStackTrace();
                // Resetting outputFile here turns any I/O failure, including a partly written
                // file, into the not-supported path in onPostExecute.
                outputFile = null;
                Log.e("Dlogk", "Download Error Exception " + e.getMessage());
            }
            return null;
        }
    }

}
