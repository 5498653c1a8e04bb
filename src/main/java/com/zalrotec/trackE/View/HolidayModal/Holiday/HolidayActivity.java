/*
 * Shows the holidays of a chosen year and lets the user add, edit or delete them. onCreate binds
 * the views and creates a HolidayParent, whose LoadView calls back into ShowView. ShowView fills a
 * spinner with the current and the next year, and each selection asks HolidayParent.HolidayAPI for
 * that year's holidays. HolidayParent then reports the result through ShowProgress, ShowError,
 * ShowEmpty or ShowData. The selectYear field is shared state: it is reused to reload the list
 * after a delete, on Try Again, and when the add/edit screen returns RESULT_OK.
 */
package com.zalrotec.trackE.View.HolidayModal.Holiday;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.Modal.AttendanceHistoryAdapter;
import com.zalrotec.trackE.View.HolidayModal.Holiday.Modal.HolidayListAdapter;
import com.zalrotec.trackE.View.HolidayModal.Holiday.Modal.HolidayListModal;
import com.zalrotec.trackE.View.HolidayModal.HolidayAdd.HolidayAddActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.tuyenmonkey.mkloader.MKLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class HolidayActivity extends AppCompatActivity implements HolidayInterface, View.OnClickListener {
    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.RecyclerEmploye)
    RecyclerView RecyclerEmploye;
    @Bind(R.id.fab_holiday)
    FloatingActionButton fab_holiday;
    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;
    @Bind(R.id.ImageBack)
    ImageView ImageBack;
    @Bind(R.id.spinnerHoliday)
    Spinner spinnerHoliday;
    /**
     * Does all network calls and answers through the HolidayInterface methods below; created once
     * in onCreate.
     */
    HolidayParent loginPatterns;
    Context mContext;
    SharedPreferences PrefLogin;
    /**
     * Year strings for the spinner; ShowView appends the current and next year each time it runs.
     */
    ArrayList<String> ListYesr = new ArrayList<>();
    /**
     * Last year picked in the spinner, reused by every reload; stays empty until the spinner first
     * reports a selection.
     */
    String selectYear = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holiday);
        mContext = this;
        ButterKnife.bind(this);
        // Same preferences file HolidayParent opens; the UserId and CompanyId stored there go into
        // the request bodies, defaulting to empty strings when absent.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        // Must come after ButterKnife.bind, because LoadView immediately calls ShowView, which
        // uses the bound views.
        loginPatterns = new HolidayParent(mContext, this);
        loginPatterns.LoadView();
    }

    @Override
    public void ShowView() {
        LinearLayoutManager layoutManagerSubject = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        RecyclerEmploye.setLayoutManager(layoutManagerSubject);
        RecyclerEmploye.setItemAnimator(new DefaultItemAnimator());
        ImageBack.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        // Only the four-digit year is kept, so for a current year Y the list becomes Y followed by
        // Y+1.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Calendar c = Calendar.getInstance();
        // Adding zero leaves the current year; the second Calendar adds one to get the next year.
        c.add(Calendar.YEAR, 0);
        Log.e("C Year", "" + sdf.format(c.getTime()));
        ListYesr.add(sdf.format(c.getTime()));
        Calendar ci = Calendar.getInstance();
        ci.add(Calendar.YEAR, 1);
        ListYesr.add(sdf.format(ci.getTime()));
        Log.e("P Year", "" + sdf.format(ci.getTime()));
        AttendanceHistoryAdapter attendanceHistoryAdapter = new AttendanceHistoryAdapter(mContext, ListYesr);
        spinnerHoliday.setAdapter(attendanceHistoryAdapter);
        // Android spinners report their initial selection once laid out, so this listener also
        // triggers the first load, for the current year, without an explicit call.
        spinnerHoliday.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View arg1, int posi, long arg3) {
                // The item text is the year string itself, which is sent unchanged as YearID and
                // remembered for later reloads.
                String yearID = adapter.getItemAtPosition(posi).toString();
                Log.e("Holiday", "::" + yearID);
                selectYear = yearID;
                loginPatterns.HolidayAPI(Parameters(yearID));
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        fab_holiday.setOnClickListener(this);
    }

    /**
     * Builds the body of the list request from the API key, the stored user and company ids, and
     * the given year.
     */
    public JSONObject Parameters(String YearID) {
        JSONObject LoginPostData = new JSONObject();
        try {
            LoginPostData.put("APIKey", "YOUR_API_KEY");
            LoginPostData.put("UserId", PrefLogin.getString("UserId", ""));
            LoginPostData.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            LoginPostData.put("YearID", YearID);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        Log.e("comp", "::" + LoginPostData.toString());
        return LoginPostData;
    }

    /**
     * Each of the four state methods sets all four areas (list, error, empty, loader), so exactly
     * one is visible and the latest call decides which.
     */
    @Override
    public void ShowProgress() {
        RecyclerEmploye.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void ShowError(String Title) {
        RecyclerEmploye.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        txtnetworkInfo.setText(Title);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
    }

    @Override
    public void ShowEmpty(String Title) {
        RecyclerEmploye.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        txtEmptyInfo.setText(Title);
        LinEmptyView.setVisibility(View.VISIBLE);
        Loader.setVisibility(View.GONE);
    }

    /**
     * Runs on every successful load, so a new adapter and item-click listener replace the previous
     * ones each time.
     */
    @Override
    public void ShowData(final ArrayList<HolidayListModal> holidayListModals) {
        RecyclerEmploye.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        Loader.setVisibility(View.GONE);
        final HolidayListAdapter Adapter = new HolidayListAdapter(mContext, holidayListModals);
        RecyclerEmploye.setAdapter(Adapter);
        Adapter.SetOnItemClickListener(new HolidayListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, final HolidayListModal model, String Action) {
                // Action strings come from HolidayListAdapter; any value other than "delete" or
                // "edit" is ignored.
                if (Action.equals("delete")) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("Delete");
                    builder.setMessage("Are you sure you want to delete Holiday.?");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The delete request is sent only after the user confirms, using the
                            // tapped row's HolidayDetailID; the outcome returns through
                            // HolidayDeleteSuccess or HolidayDeleteFailed.
                            loginPatterns.HolidayDeleteAPI(ParametersDelete(model.getHolidayDetailID()));
                        }
                    });

                    builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.show();
                } else if (Action.equals("edit")) {
                    Intent loginIntent = new Intent(mContext, HolidayAddActivity.class);
                    // Opens the add screen in "edit" mode together with the tapped row; request
                    // code 101 is the code that onActivityResult checks.
                    loginIntent.putExtra("Identification", "edit");
                    loginIntent.putExtra("HolidayListModal", model);
                    startActivityForResult(loginIntent, 101);
                }
            }
        });

        // ShowData runs on every reload, so old scroll listeners are removed first; without this,
        // one listener per load would pile up.
        RecyclerEmploye.clearOnScrollListeners();
        RecyclerEmploye.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling up (dy < 0) shows the add button and scrolling down hides it; the
                // isShown checks skip redundant show and hide calls.
                if (dy < 0 && !fab_holiday.isShown())
                    fab_holiday.show();
                else if (dy > 0 && fab_holiday.isShown())
                    fab_holiday.hide();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Reloads the same year so that the deleted row disappears from the list.
     */
    @Override
    public void HolidayDeleteSuccess(String Message) {
        Toast.makeText(mContext, Message, Toast.LENGTH_SHORT).show();
        loginPatterns.HolidayAPI(Parameters(selectYear));
    }

    @Override
    public void HolidayDeleteFailed(String Title, String Message) {
        NetworkUtility.AlertDialog(mContext, Title, Message);
    }


    /**
     * The delete body carries only the API key, the user id and the row id, with no CompanyId,
     * unlike the body built by Parameters.
     */
    public JSONObject ParametersDelete(String HolidayDetailID) {
        JSONObject LoginPostData = new JSONObject();
        try {
            LoginPostData.put("APIKey", "YOUR_API_KEY");
            LoginPostData.put("UserId", PrefLogin.getString("UserId", ""));
            LoginPostData.put("HolidayDetailID", HolidayDetailID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("comp", "::" + LoginPostData.toString());
        return LoginPostData;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ImageBack:
                onBackPressed();
                break;
            case R.id.fab_holiday:
                Intent loginIntent = new Intent(mContext, HolidayAddActivity.class);
                // The mode string is case-sensitive: "Add" here versus "edit" for the edit path.
                loginIntent.putExtra("Identification", "Add");
                startActivityForResult(loginIntent, 101);
                break;
            case R.id.btnTryAgain:

                // Retries with the remembered year; before any spinner selection, this sends an
                // empty YearID.
                loginPatterns.HolidayAPI(Parameters(selectYear));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the add/edit screen finishes with RESULT_OK under request 101; a
        // cancelled screen leaves the list unchanged.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            loginPatterns.HolidayAPI(Parameters(selectYear));
        }
    }
}
