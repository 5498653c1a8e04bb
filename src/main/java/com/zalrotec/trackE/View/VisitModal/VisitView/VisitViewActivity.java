/*
 * Shows the detail of one visit, chosen by the VisitId extra, and switches the screen between
 * loading, error, empty and data states. onCreate binds the views, opens the VisitManagment
 * preferences and creates a VisitViewParent with this activity as its VisitViewInterface, then
 * calls LoadView. ShowView wires the click listeners, sends the first VisitDataAPI request built
 * by parameters, and prepares the image grid. ShowData fills the card and decides which rows show,
 * based on the visit status and the IsVisitDistance preference. It also links the address dialogs,
 * the route map and the image zoom.
 */
package com.zalrotec.trackE.View.VisitModal.VisitView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.Modal.VisitDetailAdminModal;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdminMap.VisitDirectionActivity;
import com.zalrotec.trackE.View.VisitModal.VisitView.Modal.AddressDialog;
import com.zalrotec.trackE.View.VisitModal.VisitView.Modal.ImageAdapter;
import com.zalrotec.trackE.View.VisitModal.VisitView.Modal.VisitViewModal;
import com.zalrotec.trackE.View.ZoomImage.ZoomImageActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitViewActivity extends AppCompatActivity implements VisitViewInterface, View.OnClickListener {


    Context mContext;
    /**
     * Created once in onCreate; both ShowView and the try-again button send requests through it,
     * so it must exist before either runs.
     */
    VisitViewParent loginPatterns;
    /**
     * Read from the launching intent's extras and stays null when none were passed; every retry
     * and the route-map intent reuse it unchanged.
     */
    String VisitId;
    @Bind(R.id.txtCompanyName)
    TextView txtCompanyName;
    @Bind(R.id.txtVisitDate)
    TextView txtVisitDate;
    @Bind(R.id.txtCheckInTime)
    TextView txtCheckInTime;
    @Bind(R.id.txtRemark)
    TextView txtRemark;
    @Bind(R.id.txtstatus)
    TextView txtstatus;
    @Bind(R.id.txtVisitType)
    TextView txtVisitType;
    @Bind(R.id.card_error_empty)
    CardView card_error_empty;
    @Bind(R.id.RelLoader)
    RelativeLayout RelLoader;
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
    @Bind(R.id.card_view)
    CardView card_view;
    @Bind(R.id.LinImageSelection)
    LinearLayout LinImageSelection;
    @Bind(R.id.RecyclerImage)
    RecyclerView RecyclerImage;
    @Bind(R.id.view_bottrm)
    TextView view_bottrm;
    @Bind(R.id.view_line)
    TextView view_line;
    @Bind(R.id.LinShowTime)
    LinearLayout LinShowTime;
    @Bind(R.id.txtLinShowTime)
    TextView txtLinShowTime;
    @Bind(R.id.LinRemark)
    LinearLayout LinRemark;
    @Bind(R.id.txtStatusShow)
    TextView txtStatusShow;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.txtTravelInto1)
    LinearLayout txtTravelInto1;
    @Bind(R.id.txtTravelInto2)
    LinearLayout txtTravelInto2;
    @Bind(R.id.txtTravel1)
    TextView txtTravel1;
    @Bind(R.id.txtTravel2)
    TextView txtTravel2;
    @Bind(R.id.txtStartTime)
    TextView txtStartTime;
    @Bind(R.id.txtDistance)
    TextView txtDistance;
    @Bind(R.id.ImgTravelAddress)
    ImageView ImgTravelAddress;
    @Bind(R.id.ImgVisitAddress)
    ImageView ImgVisitAddress;
    @Bind(R.id.map_track_show)
    ImageView map_track_show;

    /**
     * Supplies UserId for request parameters and the IsVisitDistance flag that gates the route-map
     * icon and the travel rows.
     */
    SharedPreferences PrefLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, since binding looks up every @Bind id
        // in the inflated layout and throws on a missing one.
        setContentView(R.layout.activity_visit_view);
        mContext = this;
        ButterKnife.bind(this);

        // Mode 0 is Context.MODE_PRIVATE.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));

        Bundle b = getIntent().getExtras();
        if (b != null) {
            VisitId = b.getString("VisitId");
            Log.e("VisitId::", "" + VisitId);
        }


        // VisitId and PrefLogin are already set at this point, and parameters needs both whenever
        // a request is built through the parent.
        loginPatterns = new VisitViewParent(this, this);
        loginPatterns.LoadView();
    }

    /**
     * Registers this activity as the click handler for the back image and the try-again button,
     * then sends the visit request. The grid is configured here, but its adapter is only attached
     * later in ShowData when images exist.
     */
    @Override
    public void ShowView() {
        ImageBack.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        loginPatterns.VisitDataAPI(parameters(VisitId));

        // Two columns, so for example five images fill three rows, with one image in the last row.
        final GridLayoutManager GridLayout = new GridLayoutManager(mContext, 2);
        RecyclerImage.setLayoutManager(GridLayout);
        RecyclerImage.setItemAnimator(new DefaultItemAnimator());
        RecyclerImage.setNestedScrollingEnabled(false);
        RecyclerImage.setHasFixedSize(false);
    }


    /**
     * Builds the request body with APIKey, UserId and VisitId. UserId falls back to an empty
     * string when the preference is missing. A null VisitId makes put drop that key. A
     * JSONException is only printed, and the partly filled object is still returned.
     */
    public JSONObject parameters(String VisitId) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", PrefLogin.getString("UserId", ""));
            jsonObject.put("VisitId", VisitId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * ShowProgress, ShowError, ShowEmpty and ShowData each set the same five containers, so only
     * one state is visible at a time. card_error_empty hosts the loader, empty and error panels,
     * while card_view holds the visit data.
     */
    @Override
    public void ShowProgress() {
        card_error_empty.setVisibility(View.VISIBLE);
        RelLoader.setVisibility(View.VISIBLE);
        card_view.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
    }

    @Override
    public void ShowError(String message) {
        card_error_empty.setVisibility(View.VISIBLE);
        RelLoader.setVisibility(View.GONE);
        card_view.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        // The caller's message is shown in the error panel, whose btnTryAgain sends the same
        // request again.
        txtnetworkInfo.setText(message);
    }

    @Override
    public void ShowEmpty(String message) {
        card_error_empty.setVisibility(View.VISIBLE);
        RelLoader.setVisibility(View.GONE);
        card_view.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(message);
    }

    /**
     * Fills the card, then applies visibility rules in sequence; later steps override earlier ones
     * on the same views, so their order matters.
     */
    @Override
    public void ShowData(final VisitViewModal visitViewModal) {
        card_error_empty.setVisibility(View.GONE);
        RelLoader.setVisibility(View.GONE);
        card_view.setVisibility(View.VISIBLE);
        LinEmptyView.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);

        txtCompanyName.setText(visitViewModal.getCompanyName());
        txtVisitDate.setText(visitViewModal.getVisitPlanDate());
        // Example: check-in 10:00, check-out 11:30 and duration 1h30m give "10:00 To
        // 11:30(1h30m)". The check-out test further down replaces this text when there is no
        // check-out.
        txtCheckInTime.setText(visitViewModal.getCheckIn() + " To " + visitViewModal.getCheckOut() + "(" + visitViewModal.getDuration() + ")");
        txtRemark.setText(visitViewModal.getRemark());
        txtstatus.setText(visitViewModal.getStatus());

        txtVisitType.setText(visitViewModal.getVisitType());

        // Each ShowData call replaces this listener, so the dialog shows the addresses of the most
        // recently displayed visit.
        ImgVisitAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AddressDialog alert = AddressDialog.getInstance(mContext);
                alert.setTitle("Visit Address");
                alert.setStartAddress("Visit Start Address", visitViewModal.getStartAddress());
                alert.setEndAddress("Visit End Address", visitViewModal.getEndAddress());
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        });

        // The route-map icon shows only when IsVisitDistance is true and the status is neither
        // Pending nor NotVisited; getStatus must not be null, since equals is called on it.
        if (PrefLogin.getBoolean("IsVisitDistance", false)) {

            if (visitViewModal.getStatus().equals("Pending")) {
                map_track_show.setVisibility(View.GONE);
            } else if (visitViewModal.getStatus().equals("NotVisited")) {
                map_track_show.setVisibility(View.GONE);
            } else {
                map_track_show.setVisibility(View.VISIBLE);
            }
        } else {
            map_track_show.setVisibility(View.GONE);
        }


        map_track_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only VisitId and the track start and end times reach VisitDirectionActivity,
                // wrapped in a VisitDetailAdminModal under the extra key VisitId; the plan date is
                // sent empty.
                VisitDetailAdminModal visitDetailAdminModal = new VisitDetailAdminModal();
                visitDetailAdminModal.setVisitId(VisitId);
                visitDetailAdminModal.setVisitPlanDate("");
                visitDetailAdminModal.setTrackStartTime(visitViewModal.getTrackStartTime());
                visitDetailAdminModal.setTrackEndTime(visitViewModal.getTrackEndTime());
                Intent intent = new Intent(mContext, VisitDirectionActivity.class);
                intent.putExtra("VisitId", visitDetailAdminModal);
                startActivity(intent);
            }
        });

        // For NotVisited, and identically for Pending below, the time, remark, separator line,
        // status label and travel rows are hidden.
        if (visitViewModal.getStatus().equals("NotVisited")) {
            LinShowTime.setVisibility(View.GONE);
            txtLinShowTime.setVisibility(View.GONE);
            LinRemark.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            txtStatusShow.setVisibility(View.GONE);

            // Travel
            txtTravelInto1.setVisibility(View.GONE);
            txtTravel1.setVisibility(View.GONE);

            txtTravelInto2.setVisibility(View.GONE);
            txtTravel2.setVisibility(View.GONE);
        }


        if (visitViewModal.getStatus().equals("Pending")) {
            LinShowTime.setVisibility(View.GONE);
            txtLinShowTime.setVisibility(View.GONE);
            LinRemark.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            txtStatusShow.setVisibility(View.GONE);

            // Travel
            txtTravelInto1.setVisibility(View.GONE);
            txtTravel1.setVisibility(View.GONE);

            txtTravelInto2.setVisibility(View.GONE);
            txtTravel2.setVisibility(View.GONE);
        }


        // getRemark and getCheckOut must be non-null, because isEmpty is called on them.
        if (visitViewModal.getRemark().isEmpty()) {
            LinRemark.setVisibility(View.GONE);
        }
        // Without a check-out time, the combined text set above is replaced by the check-in time
        // alone.
        if (visitViewModal.getCheckOut().isEmpty()) {
            txtCheckInTime.setText(visitViewModal.getCheckIn());
        }

        // This block runs after the status checks, so when IsVisitDistance is true it shows the
        // travel rows again, even for Pending and NotVisited. Only an empty track start time hides
        // them after that.
        if (PrefLogin.getBoolean("IsVisitDistance", false)) {

            // Travel
            txtTravelInto1.setVisibility(View.VISIBLE);
            txtTravel1.setVisibility(View.VISIBLE);

            txtTravelInto2.setVisibility(View.VISIBLE);
            txtTravel2.setVisibility(View.VISIBLE);


            // Distance arrives as metres in a string. An empty value counts as zero, and a
            // non-numeric value throws NumberFormatException here.
            double km = visitViewModal.getDistance().isEmpty() ? 0 : Double.parseDouble(visitViewModal.getDistance()) / 1000;

            // Locale-independent symbols so the formatted value parses back as a double
            DecimalFormat decim = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            // Formatting to at most two decimals and parsing back rounds the value. For example,
            // distance "2468" gives 2.468 km, formatted as "2.47" and shown as "2.47 KM". An empty
            // distance shows "0.0 KM".
            double df = Double.valueOf(decim.format(km));
            String TrackDuration = "";
            // An empty track duration is displayed as 1 Min.
            if (visitViewModal.getTrackDutation().isEmpty()) {
                TrackDuration = "1 Min";
            } else {
                TrackDuration = visitViewModal.getTrackDutation();
            }


            txtStartTime.setText(visitViewModal.getTrackStartTime() + " To " + visitViewModal.getTrackEndTime() + " (" + TrackDuration + ")");
            txtDistance.setText(String.valueOf(df) + " KM");

            if (visitViewModal.getTrackStartTime().isEmpty()) {
                txtTravelInto1.setVisibility(View.GONE);
                txtTravel1.setVisibility(View.GONE);
                txtTravelInto2.setVisibility(View.GONE);
                txtTravel2.setVisibility(View.GONE);
            }

            // The travel address listener is only registered when IsVisitDistance is true.
            ImgTravelAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AddressDialog alert = AddressDialog.getInstance(mContext);
                    alert.setTitle("Travel Address");
                    alert.setStartAddress("Travel Start Address", visitViewModal.getTrackStartAddress());
                    alert.setEndAddress("Travel End Address", visitViewModal.getTrackEndAddress());
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            });

        } else {
            txtTravelInto1.setVisibility(View.GONE);
            txtTravel1.setVisibility(View.GONE);
            txtTravelInto2.setVisibility(View.GONE);
            txtTravel2.setVisibility(View.GONE);
        }


        // With no images, the image section and separator are hidden, and view_bottrm becomes
        // INVISIBLE so it keeps its space. Otherwise a new ImageAdapter is attached to the grid
        // set up in ShowView. This step also overrides the separator's earlier status-based
        // hiding. getStringArrayList must not return null.
        if (visitViewModal.getStringArrayList().size() == 0) {
            LinImageSelection.setVisibility(View.GONE);
            view_bottrm.setVisibility(View.INVISIBLE);
            view_line.setVisibility(View.GONE);
        } else {
            LinImageSelection.setVisibility(View.VISIBLE);
            view_bottrm.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);

            ImageAdapter imageAdapter = new ImageAdapter(mContext, visitViewModal.getStringArrayList());
            RecyclerImage.setAdapter(imageAdapter);
            // Tapping an image opens ZoomImageActivity in URL mode, with the image's path as
            // File_URL.
            imageAdapter.SetOnItemClickListener(new ImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, int position, String filePath) {
                    Intent intent = new Intent(mContext, ZoomImageActivity.class);
                    intent.putExtra("Action", "URL");
                    intent.putExtra("File_URL", filePath);
                    startActivity(intent);
                }
            });

        }


    }

    /**
     * Shows both messages through NetworkUtility.AlertDialog without changing any container
     * visibility.
     */
    @Override
    public void AlertFailed(String message1, String message2) {
        NetworkUtility.AlertDialog(mContext, message1, message2);
    }

    /**
     * Finishes directly, without calling the superclass handler.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Only the back image and the try-again button register this listener, in ShowView. Try-again
     * rebuilds parameters with the same VisitId and sends a new VisitDataAPI request.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.btnTryAgain:
                loginPatterns.VisitDataAPI(parameters(VisitId));

                break;
        }
    }
}
