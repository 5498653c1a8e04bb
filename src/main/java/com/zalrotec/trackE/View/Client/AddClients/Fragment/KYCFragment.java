/*
 * Shows a client's KYC document images in a single-column RecyclerView and lets the user add or
 * delete them. The working set lives in kycList, which the adapter shares and getMyDataValue hands
 * out. The fragment's arguments pick the mode: "Add" starts empty, any other mode loads the
 * documents of the passed ClientModal, and TokenType.View hides the add button. New images arrive
 * through yourMethod and are marked as changed, so deleting them only edits the local list, while
 * deleting a stored document calls the server. A 401 from that call starts a token refresh, and
 * TokenSuccess replays the request from the saved Type, JSONString and kycModal fields.
 */
package com.zalrotec.trackE.View.Client.AddClients.Fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.Client.AddClients.Activity.KYCImageActivity;
import com.zalrotec.trackE.View.Client.AddClients.Adpter.KYCAdapter;
import com.zalrotec.trackE.View.Client.AddClients.Modal.KYCModal;
import com.zalrotec.trackE.View.Client.List.Modal.ClientModal;
import com.zalrotec.trackE.View.ZoomImage.ZoomImageActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.Vollery.RefreshTokenInterface;
import com.zalrotec.trackE.WebApi.TokenType;
import com.zalrotec.trackE.tedbottompicker.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class KYCFragment extends Fragment implements View.OnClickListener, KYCAdapter.ClientClick, RefreshTokenInterface {

    MyDialogFragment editNameDialog;
    /**
     * Set in onCreateView and cleared in onDestroy, so it points at the instance whose view was
     * created most recently.
     */
    static KYCFragment kycFragment;
    @Bind(R.id.fab_kyc_add)
    FloatingActionButton fab_kyc_add;
    Context mContext;
    @Bind(R.id.list_kyc)
    RecyclerView list_kyc;
    /**
     * Kept across view re-creation on the same instance; onCreateView uses it to tell a first
     * build from a rebuild.
     */
    KYCAdapter mAdapter;
    ArrayList<KYCModal> kycList = new ArrayList<>();
    String identification;
    ClientModal clientModal;
    SharedPreferences PrefLogin;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;
    /**
     * Upper bound on kycList.size() enforced by the add button; read from preferences in
     * onCreateView.
     */
    int MaxUploadImage = 0;
    NetworkUtility networkUtility;
    /**
     * Type, JSONString and kycModal together record the last server request, so TokenSuccess can
     * resend it after a token refresh.
     */
    String Type = "";
    String JSONString = "";
    KYCModal kycModal = null;

    public KYCFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Statics are cleared only if they still point at this instance, so a newer fragment or
        // adapter that has already replaced them is not wiped.
        if (kycFragment == this) {
            kycFragment = null;
        }
        if (KYCAdapter.kycAdapter == mAdapter) {
            KYCAdapter.kycAdapter = null;
        }
        super.onDestroy();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_kyc, container, false);
        ButterKnife.bind(this, rootView);
        mContext = getActivity();
        // Publishes this instance through the static field as soon as its view exists.
        kycFragment = this;
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        Log.e("MaxUploadImage", "" + PrefLogin.getString("MaxUploadImage", "10"));
        // The preference is stored as a string; with none stored the default gives 10, and a
        // non-numeric value would throw NumberFormatException here.
        MaxUploadImage = Integer.valueOf(PrefLogin.getString("MaxUploadImage", "10"));
        networkUtility = new NetworkUtility(this);
        // Both arguments are required: with no identification string the equals calls below throw
        // a NullPointerException.
        identification = getArguments().getString(TokenType.Identification);
        clientModal = (ClientModal) getArguments().getSerializable(TokenType.ClientModal);
        Log.e("identification", "" + identification);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 1);
        list_kyc.setLayoutManager(layoutManager);
        // One span with 2 dp spacing and edges included gives every row that spacing on its left,
        // right and bottom, and only the first row gets it on top.
        list_kyc.addItemDecoration(new GridSpacingItemDecoration(1, dpToPx(2), true));
        list_kyc.setItemAnimator(new DefaultItemAnimator());
        fab_kyc_add.setOnClickListener(this);

        if (identification.equals(TokenType.View)) {
            fab_kyc_add.setVisibility(View.GONE);
        } else if (identification.equals(TokenType.Edit)) {
            fab_kyc_add.setVisibility(View.VISIBLE);
        }


        // "Add" mode never creates an adapter here; yourMethod creates it when the first image
        // arrives.
        if (identification.equals("Add")) {
            EmptyView("Upload Documents\n (Attach only images.)");
            fab_kyc_add.setVisibility(View.VISIBLE);
        } else {
            // The client's documents are copied in only while no adapter exists, so rebuilding the
            // view on the same instance does not append them a second time.
            if (mAdapter == null) {
                kycList.addAll(clientModal.getKycModals());
            }
            mAdapter = new KYCAdapter(mContext, kycList, identification, this);
            list_kyc.setAdapter(mAdapter);
        }
        // Runs in every mode, so an edit or view of a client with no documents also shows the
        // empty message.
        setView(kycList.size());

        return rootView;
    }


    public void setView(int size) {
        if (size == 0) {
            EmptyView("Upload Documents\n (Attach only images.)");
        } else {
            ShowList();
        }

    }

    public void EmptyView(String reason) {
        LinEmptyView.setVisibility(View.VISIBLE);
        list_kyc.setVisibility(View.GONE);
        txtEmptyInfo.setText(reason);
    }

    public void ShowList() {
        LinEmptyView.setVisibility(View.GONE);
        list_kyc.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_kyc_add:
                // For example, with MaxUploadImage 10 the picker opens for 0 to 9 documents, and
                // the tenth tap only shows the limit toast.
                if (kycList.size() < MaxUploadImage) {
                    Intent Imageintent = new Intent(mContext, KYCImageActivity.class);
                    // Started from the activity, so request 5252 returns to the hosting activity's
                    // onActivityResult, not to this fragment's.
                    getActivity().startActivityForResult(Imageintent, 5252);
                } else {
                    Toast.makeText(mContext, "Maximum upload " + MaxUploadImage + " images", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    public Boolean getMyData() {
        return false;
    }

    /**
     * Returns the live list itself, so callers see, and can change, the same entries the adapter
     * displays.
     */
    public ArrayList<KYCModal> getMyDataValue() {

        return kycList;
    }

    @Override
    public void AdpterClickClient(final KYCModal kycModal, String Action) {
        if (Action.equals("delete")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Delete");
            builder.setMessage("Are you sure you want to delete Client Documents?");

            builder.setPositiveButton(android.R.string.yes,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // getChange is true for images added through yourMethod, which exist
                            // only locally, so only the list entry is removed and no request is
                            // sent.
                            if (kycModal.getChange()) {
                                mAdapter.ClientFiledelete(kycModal);
                                setView(kycList.size());
                            } else {
                                // Stored documents are deleted on the server first; the list entry
                                // is removed only in the success branch of the response handler.
                                ClientDocumentsDeleteAPI(ClientDeteleParam(kycModal.getClientDetailId()), kycModal);
                            }

                        }
                    });

            builder.setNegativeButton(android.R.string.no,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            builder.show();
        } else if (Action.equals("File")) {
            Intent intent = new Intent(mContext, ZoomImageActivity.class);
            intent.putExtra("Action", "File");
            intent.putExtra("File_URL", kycModal.getFilePath());
            startActivity(intent);
        } else if (Action.equals("URL")) {
            Intent intent = new Intent(mContext, ZoomImageActivity.class);
            intent.putExtra("Action", "URL");
            intent.putExtra("File_URL", kycModal.getFilePath());
            startActivity(intent);
        }
    }

    public JSONObject ClientDeteleParam(String id) {
        JSONObject param = new JSONObject();
        try {
            param.put("APIKey", "YOUR_API_KEY");
            param.put("UserId", PrefLogin.getString("UserId", ""));
            param.put("ClientDetailId", id);
            Log.e("param", "" + param);
        } catch (JSONException ex) {
            ex.printStackTrace();
            UtilFunction.LogException(ex);
            UtilFunction.LogException("Error", ex.getMessage());
        }
        return param;
    }

    public void ClientDocumentsDeleteAPI(JSONObject param, KYCModal kycModal) {
        // Saved before sending so a 401 can be followed by TokenSuccess resending exactly this
        // request for this document.
        Type = TokenType.ClientDocumentsDelete;
        JSONString = param.toString();
        this.kycModal = kycModal;
        final Dialog progressDialog = NetworkUtility.showDialog(mContext);
        NetworkUtility.getRowTokanRequest(mContext, "https://service.example/api/Client/DeleteClientDetailById", PrefLogin, param,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject json) {
                        try {
                            Log.e("responseLogin", "" + json);
                            Boolean success = json.getBoolean("success");
                            String message = json.getString("message");
                            // Only checks that a "data" key exists; if it is missing a
                            // JSONException goes to the catch below and the delete is reported as
                            // failed.
                            json.getString("data");
                            if (success) {
                                NetworkUtility.hideDialog(progressDialog);
                                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                                // Uses the field rather than the parameter, so whichever document
                                // was stored by the latest call is the one removed.
                                mAdapter.ClientFiledelete(KYCFragment.this.kycModal);
                                setView(kycList.size());
                            } else {
                                Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
                                NetworkUtility.hideDialog(progressDialog);
                            }
                        } catch (Exception e) {
                            NetworkUtility.hideDialog(progressDialog);
                            TokenFail("Documents Delete Fail", mContext.getResources().getString(R.string.somethingwentwrong));
                            e.printStackTrace();
                            UtilFunction.LogException(e);
                            UtilFunction.LogException("Error", e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkUtility.hideDialog(progressDialog);
                        try {
                            // networkResponse is null when no HTTP reply arrived, such as with no
                            // connection; the NullPointerException falls to the catch and shows
                            // the network message.
                            Log.e("statusCode", ":" + error.networkResponse.statusCode);
                            // An expired token does not show an error; the refresh runs instead,
                            // and a successful one ends in TokenSuccess.
                            if (error.networkResponse.statusCode == 401) {
                                networkUtility.RefreshTokenAPI(mContext, NetworkUtility.Parameters(PrefLogin));
                            } else {
                                TokenFail("Documents Delete Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                            }
                        } catch (Exception e) {
                            TokenFail("Documents Delete Fail", mContext.getResources().getString(R.string.networkNotAvailableMessage));
                        }
                        error.printStackTrace();
                        UtilFunction.LogException(error);
                        UtilFunction.LogException("Error", error.getMessage());
                    }
                }, "CloseTaskAPI");
    }

    @Override
    public void TokenSuccess(String access_token) {
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.putString("AuthorizationToken", access_token);
        // commit writes synchronously, so the new token is stored before the retry below is sent.
        editor.commit();
        try {
            // Only the delete request is replayed; with any other Type a new token is stored and
            // nothing is resent.
            if (Type.equals(TokenType.ClientDocumentsDelete)) {
                ClientDocumentsDeleteAPI(new JSONObject(JSONString), kycModal);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void TokenFail(String l, String message) {
        NetworkUtility.AlertDialog(mContext, l, message);
    }

    public void yourMethod(Intent intent) {
        // Expects the image path and document name under the TokenType keys; an intent with no
        // extras throws a NullPointerException here.
        String ImageKyc = intent.getExtras().getString(TokenType.ImageKYC);
        String NameKYC = intent.getExtras().getString(TokenType.NameKYC);
        Log.e(NameKYC, ImageKyc);
        KYCModal kycModal = new KYCModal();
        // Yields an id from 11 to 99 as a string; the entry is also marked changed below, so this
        // id is never sent in a delete request.
        kycModal.setClientDetailId(String.valueOf(new Random().nextInt(89) + 11));
        kycModal.setFilePath(ImageKyc);
        kycModal.setType(NameKYC);
        Uri uri = Uri.fromFile(new File(ImageKyc));
        Bitmap mPreview = FileUtil.getPreview(uri);
        kycModal.setImageBitmap(mPreview);
        kycModal.setChange(true);
        kycList.add(kycModal);
        // In "Add" mode no adapter exists yet, so the first image creates and attaches one; later
        // images only notify it.
        if (mAdapter == null) {
            mAdapter = new KYCAdapter(mContext, kycList, identification, this);
            list_kyc.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        setView(kycList.size());
    }


    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * spanCount is the number of columns, spacing the gap in pixels, and includeEdge whether
         * the outer borders also receive the gap.
         */
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // For example, with 3 columns position 7 gives column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Integer division splits the gap so every column's left and right offsets add up
                // to the same total; with 3 columns and 12 px, column 1 gets left 12 - 4 = 8 and
                // right 24 / 3 = 8.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top offset, and every row gets a bottom one, so gaps
                // between rows are not doubled.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer borders get no gap; with 3 columns and 12 px, column 0
                // gets left 0 and right 12 - 4 = 8.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // Scales by the screen density and rounds, so 2 dp on a density-2.0 screen gives 4 px.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }
}
