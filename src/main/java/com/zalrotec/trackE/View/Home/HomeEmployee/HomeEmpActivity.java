/*
 * Runs the employee home screen: a dashboard of four count tiles, a card for the visit or travel
 * in progress, a notification badge and a side drawer menu. The activity passes itself as
 * HomeEmpInterface to a HomeEmpPatterns and asks it to LoadView. It requests the dashboard with
 * Parameters on every onResume, on a "HomeEmployee" local broadcast, on Try Again, and on an OK
 * result from a screen started for result. ProgressView, ErrorView, EmptyView and ShowData each
 * set the same four containers, so that exactly one of loader, error panel, empty panel or content
 * is visible. Session data comes from the "VisitManagment" preferences, which logout clears.
 */
package com.zalrotec.trackE.View.Home.HomeEmployee;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.elitetechno.library.Badge.MaterialBadgeTextView;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.AttendanceModal.Attendance.AttendanceActivity;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistory.AttendanceHistoryActivity;
import com.zalrotec.trackE.View.Call.CallList.CallListActivity;
import com.zalrotec.trackE.View.ChangePassword.ChangePasswordActivity;
import com.zalrotec.trackE.View.CheckOut.CheckOutActivity;
import com.zalrotec.trackE.View.ContactUs.ContactUsActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeSubModal;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.MenuModal;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.NewHomeModal;
import com.zalrotec.trackE.View.Home.HomeEmployee.ModalAdpter.HomeEmpMainAdapter;
import com.zalrotec.trackE.View.Home.HomeEmployee.ModalAdpter.MenuAdapter;
import com.zalrotec.trackE.View.LeaveModal.Leave.LeaveActivity;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.LeaveHistoryActivity;
import com.zalrotec.trackE.View.Login.LoginActivity;
import com.zalrotec.trackE.View.Notification.NotificationActivity;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.MyTaskActivity;
import com.zalrotec.trackE.View.TaskModal.TrackReport.List.TrackReportListActivity;
import com.zalrotec.trackE.View.VisitModal.AllVisit.AllVisitActivity;
import com.zalrotec.trackE.View.VisitModal.Visit.Modal.VisitModal;
import com.zalrotec.trackE.View.VisitModal.Visit.VisitNewActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.tuyenmonkey.mkloader.MKLoader;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the click listener for the menu icon, the notification icon and Try Again,
 * and the MenuAdapter's target for drawer item clicks.
 */
public class HomeEmpActivity extends AppCompatActivity implements HomeEmpInterface, View.OnClickListener, MenuAdapter.MenuClick {
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @Bind(R.id.nav_view)
    NavigationView nav_view;
    @Bind(R.id.ImgMenu)
    ImageView ImgMenu;
    @Bind(R.id.RecyclerHomeEmp)
    RecyclerView RecyclerHomeEmp;
    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;
    @Bind(R.id.LinEmptyView)
    LinearLayout LinEmptyView;
    @Bind(R.id.txtEmptyInfo)
    TextView txtEmptyInfo;
    @Bind(R.id.ShowHome)
    NestedScrollView ShowHome;
    @Bind(R.id.txtVisitInfo)
    TextView txtVisitInfo;
    @Bind(R.id.LinAddress)
    LinearLayout LinAddress;
    @Bind(R.id.CardCurrentVisit)
    CardView CardCurrentVisit;
    @Bind(R.id.txtCompanyName)
    TextView txtCompanyName;
    @Bind(R.id.txtCheckIn)
    TextView txtCheckIn;
    @Bind(R.id.txtCheckAdress)
    TextView txtCheckAdress;
    @Bind(R.id.ImgNotification)
    ImageView ImgNotification;
    @Bind(R.id.txtNotifyCount)
    MaterialBadgeTextView txtNotifyCount;
    /**
     * Created in onCreate with this activity as its callback target. Every dashboard and logout
     * request goes through it, so it must exist before the broadcast receiver or onResume can
     * fire.
     */
    HomeEmpPatterns loginPatterns;
    Context mContext;
    SharedPreferences PrefLogin;
    /**
     * These nav header views are not part of the generated binder, so they stay null until
     * ShowView assigns them.
     */
    TextView txtUserName, txtid;
    RecyclerView RecMenuList;
    /**
     * Replaced with a fresh adapter on every ShowData call.
     */
    HomeEmpMainAdapter snapAdapter;

    // Other screens send "HomeEmployee" after a change that moves the dashboard counts.
    private final BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // LocalBroadcastManager delivers on the main thread. The receiver stays registered
            // from onCreate to onDestroy, so it also triggers a reload while the screen is in the
            // background.
            loginPatterns.EmpHomeDashbord(Parameters());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        setContentView(R.layout.activity_home);
        mContext = this;
        Fabric.with(this, new Crashlytics());
        ButterKnife.bind(this);
        // PrefLogin must be assigned before anything below runs, because Parameters, MenuList and
        // ShowView all read it.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        Log.e("IsVisitDistance", "" + PrefLogin.getBoolean("IsVisitDistance", false));
        // A missing UserId gives "Visit-0", so crash reports always carry an identifier.
        Crashlytics.setUserIdentifier("Visit-" + PrefLogin.getString("UserId", "0"));
        Crashlytics.setUserName(PrefLogin.getString("Name", ""));
        Crashlytics.setUserEmail("Role-" + PrefLogin.getString("Role", ""));
        // loginPatterns is created before the receiver is registered because onReceive
        // dereferences it. Reversing these steps would let an early broadcast hit a null field.
        loginPatterns = new HomeEmpPatterns(mContext, this);
        loginPatterns.LoadView();
        LocalBroadcastManager.getInstance(mContext).registerReceiver(myBroadcastReceiver, new IntentFilter("HomeEmployee"));

    }

    @Override
    protected void onDestroy() {
        // This pairs with the registration in onCreate. Without it, the manager keeps a reference
        // to this destroyed activity.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(myBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void ShowView() {
        // All three views share this activity's onClick, which switches on the view id.
        ImgMenu.setOnClickListener(this);
        ImgNotification.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        // Two columns arrange the four dashboard tiles as a 2 by 2 grid.
        RecyclerHomeEmp.setLayoutManager(new GridLayoutManager(this, 2));
        RecyclerHomeEmp.setNestedScrollingEnabled(false);
        RecyclerHomeEmp.setHasFixedSize(false);

        // These header views come from the NavigationView, not from the generated binder.
        txtUserName = (TextView) nav_view.findViewById(R.id.txtUserName);
        txtid = (TextView) nav_view.findViewById(R.id.txtid);
        RecMenuList = (RecyclerView) nav_view.findViewById(R.id.RecMenuList);
        txtUserName.setText(PrefLogin.getString("Name", ""));
        // Shows name and role together. Name "Sam" with Role "Employee" gives "Sam (Employee)"; if
        // both keys are missing the text is " ()".
        txtid.setText("" + PrefLogin.getString("Name", "") + " (" + PrefLogin.getString("Role", "") + ")");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        RecMenuList.setLayoutManager(mLayoutManager);
        RecMenuList.setItemAnimator(new DefaultItemAnimator());
        // The menu is built whenever ShowView runs, from the preference flags read at that moment.
        MenuAdapter adapter = new MenuAdapter(mContext, MenuList(), this);
        RecMenuList.setAdapter(adapter);

        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        ShowHome.setVisibility(View.VISIBLE);
        RecyclerHomeEmp.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so the first dashboard load happens here, and every return
        // from another screen reloads the counts.
        loginPatterns.EmpHomeDashbord(Parameters());
    }

    /**
     * Builds the dashboard request body from the stored UserId and CompanyId. A missing key
     * becomes an empty string rather than being left out.
     */
    public JSONObject Parameters() {
        JSONObject parms = new JSONObject();
        try {
            parms.put("APIKey", "YOUR_API_KEY");
            parms.put("UserId", PrefLogin.getString("UserId", ""));
            parms.put("CompanyId", PrefLogin.getString("CompanyId", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("comp", "::" + parms.toString());
        return parms;
    }

    @Override
    public void ProgressView() {
        // Only the four containers change here; RecyclerHomeEmp keeps whatever visibility it had.
        Loader.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        ShowHome.setVisibility(View.GONE);
    }

    @Override
    public void ErrorView(String Error) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        LinEmptyView.setVisibility(View.GONE);
        ShowHome.setVisibility(View.GONE);
        // The message is shown exactly as given. btnTryAgain reruns the same request through
        // onClick.
        txtnetworkInfo.setText(Error);
    }

    @Override
    public void EmptyView(String Empty) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.VISIBLE);
        ShowHome.setVisibility(View.GONE);
        txtEmptyInfo.setText(Empty);
    }

    @Override
    public void ShowData(String RemainingVisit, String CompletedVisit, String TotalTask, String Attendance, final ArrayList<HomeSubModal> homeSubModals, String notification) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        LinEmptyView.setVisibility(View.GONE);
        ShowHome.setVisibility(View.VISIBLE);
        // The badge takes the count as the string passed in, with no parsing here.
        txtNotifyCount.setBadgeCount(notification);

        // Only the first element of homeSubModals is read. A status other than "StartTrack" or
        // "Started" hides the card and removes its click listener.
        // getStatus() must not be null, or equals throws.
        if (homeSubModals.size() == 0) {
            CardCurrentVisit.setVisibility(View.GONE);
        } else if (homeSubModals.get(0).getStatus().equals("StartTrack")) {
            CardCurrentVisit.setVisibility(View.VISIBLE);
            LinAddress.setVisibility(View.GONE);
            txtVisitInfo.setText("Started Travel");
            txtCompanyName.setText(homeSubModals.get(0).getCurrCompanyName());
            txtCheckIn.setText(homeSubModals.get(0).getTrackStartTime());
            // The listener captures homeSubModals and reads element 0 when the card is tapped, not
            // when the listener is set.
            CardCurrentVisit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VisitNewActivity.class);
                    // This differs from the drawer's Visit item, which passes Action "Home" and no
                    // VisitId.
                    intent.putExtra("Action", "HomeData");
                    intent.putExtra("VisitId", homeSubModals.get(0).getCurrVisitId());
                    startActivity(intent);
                }
            });
        } else if (homeSubModals.get(0).getStatus().equals("Started")) {
            CardCurrentVisit.setVisibility(View.VISIBLE);
            LinAddress.setVisibility(View.VISIBLE);
            txtVisitInfo.setText("Started Visit");
            txtCompanyName.setText(homeSubModals.get(0).getCurrCompanyName());
            txtCheckIn.setText(homeSubModals.get(0).getCurrVisitStartTime());
            txtCheckAdress.setText(homeSubModals.get(0).getCurrStartAddress());
            CardCurrentVisit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visit and travel fields of the current entry are copied into a
                    // VisitModal, so CheckOutActivity receives them as a single extra.
                    VisitModal visitModal = new VisitModal();
                    visitModal.setVisitId(homeSubModals.get(0).getCurrVisitId());
                    visitModal.setClient(homeSubModals.get(0).getCurrCompanyName());
                    visitModal.setVisitStartDate(homeSubModals.get(0).getCurrVisitStartTime());
                    visitModal.setStartAddress(homeSubModals.get(0).getCurrStartAddress());
                    visitModal.setMobileNo(homeSubModals.get(0).getCurrVisitMobile());
                    visitModal.setTrackStartTime(homeSubModals.get(0).getTrackStartTime());
                    visitModal.setTrackEndTime(homeSubModals.get(0).getTrackEndTime());
                    visitModal.setTrackDutation(homeSubModals.get(0).getTrackDutation());
                    visitModal.setDistance(homeSubModals.get(0).getDistance());
                    visitModal.setTrackStartAddress(homeSubModals.get(0).getTrackStartAddress());
                    visitModal.setTrackEndAddress(homeSubModals.get(0).getTrackEndAddress());
                    Intent intent = new Intent(mContext, CheckOutActivity.class);
                    intent.putExtra("Action", "Home");
                    intent.putExtra("VisitModal", visitModal);
                    // Request code 1100 means an OK result from checkout reloads the dashboard in
                    // onActivityResult.
                    startActivityForResult(intent, 1100);

                }
            });

        } else {
            CardCurrentVisit.setVisibility(View.GONE);
            // Clearing the listener stops a hidden card from still opening a visit from an earlier
            // response.
            CardCurrentVisit.setOnClickListener(null);
        }

        // Argument order fixes which count lands on which tile. RemainingVisit feeds Pending
        // Visit, CompletedVisit feeds Scheduled Visit, TotalTask feeds Pending Task, and
        // Attendance feeds Pending Leave.
        snapAdapter = new HomeEmpMainAdapter(mContext, HomeDataset(RemainingVisit, CompletedVisit, TotalTask, Attendance));
        RecyclerHomeEmp.setAdapter(snapAdapter);
        // The listener is set on the fresh adapter after setAdapter. Ids 11, 22, 33 and 44 come
        // from HomeDataset; any other id does nothing.
        snapAdapter.SetOnItemClickListener(new HomeEmpMainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NewHomeModal item, int position) {
                if (item.getId() == 11) {
                    Intent intent = new Intent(mContext, AllVisitActivity.class);
                    intent.putExtra("Type", "Pending");
                    startActivity(intent);
                } else if (item.getId() == 22) {
                    Intent intent = new Intent(mContext, AllVisitActivity.class);
                    intent.putExtra("Type", "Schedule");
                    startActivity(intent);
                } else if (item.getId() == 33) {
                    Intent intent = new Intent(mContext, MyTaskActivity.class);
                    startActivity(intent);
                } else if (item.getId() == 44) {
                    Intent intent = new Intent(mContext, LeaveHistoryActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void AlertFailed(String Title, String Alert) {
        NetworkUtility.AlertDialog(mContext, Title, Alert);
    }

    /**
     * Returns the four tiles in display order, each with its id, title, count and two colour
     * strings. The ids must stay in step with the onItemClick branches in ShowData.
     */
    public ArrayList<NewHomeModal> HomeDataset(String ToatalVisit, String CompletedVisit, String TotalTAsk, String totalLeaves) {
        ArrayList<NewHomeModal> newHomeModals = new ArrayList<>();
        newHomeModals.add(new NewHomeModal(11, "Pending Visit", ToatalVisit, "#E4B370", "#5CFFFFFF"));
        newHomeModals.add(new NewHomeModal(22, "Scheduled Visit", CompletedVisit, "#3EACCF", "#5CFFFFFF"));
        newHomeModals.add(new NewHomeModal(33, "Pending Task", TotalTAsk, "#3F4D70", "#5CFFFFFF"));
        newHomeModals.add(new NewHomeModal(44, "Pending Leave", totalLeaves, "#6BB96F", "#5CFFFFFF"));
        return newHomeModals;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes reload the dashboard on RESULT_OK. Cancelled or other results leave
        // the screen as it is.
        if (requestCode == 1010) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    loginPatterns.EmpHomeDashbord(Parameters());
                    break;
            }
        } else if (requestCode == 1100) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    loginPatterns.EmpHomeDashbord(Parameters());
                    break;
            }
        }
    }

    /**
     * Drawer entries in display order. Menu ids are not sequential and are matched one by one in
     * MenuClickEvent. With both flags false the list has 7 items; with both true it has 11.
     */
    public ArrayList<MenuModal> MenuList() {
        ArrayList<MenuModal> menuList = new ArrayList<>();
        menuList.add(new MenuModal(1, R.drawable.icon_visit, "Visit"));
        menuList.add(new MenuModal(3, R.drawable.icon_task, "My Task"));
        // A missing flag counts as false, so these items appear only when the stored value is
        // true.
        if (PrefLogin.getBoolean("IsAttendanceManage", false)) {
            menuList.add(new MenuModal(4, R.drawable.icon_approved, "Attendance"));
            menuList.add(new MenuModal(5, R.drawable.icon_pending_history, "Attendance History"));
        }
        if (PrefLogin.getBoolean("IsLeaveManage", false)) {
            menuList.add(new MenuModal(6, R.drawable.icon_planned_visit, "Apply Leave"));
            menuList.add(new MenuModal(7, R.drawable.icon_started_history, "Leave History"));
        }
        menuList.add(new MenuModal(11, R.drawable.icon_tasks_main, "Call List"));
        menuList.add(new MenuModal(16, R.drawable.ic_visited_history, "Track Report"));
        menuList.add(new MenuModal(8, R.drawable.icon_pass_change, "Change Password"));
        menuList.add(new MenuModal(10, R.drawable.ic_contact_us, "Contact Us"));
        menuList.add(new MenuModal(9, R.drawable.icon_logout, "Logout"));
        return menuList;
    }

    @Override
    public void MenuClickEvent(MenuModal menuModal) {
        // The drawer closes before any action, so it is shut whichever item was chosen. An id with
        // no branch below only closes the drawer.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        }
        if (menuModal.getMenuId() == 1) {
            Intent intent = new Intent(mContext, VisitNewActivity.class);
            intent.putExtra("Action", "Home");
            startActivity(intent);
        } else if (menuModal.getMenuId() == 3) {
            Intent intent = new Intent(mContext, MyTaskActivity.class);
            startActivity(intent);
        } else if (menuModal.getMenuId() == 4) {
            Intent intent = new Intent(mContext, AttendanceActivity.class);
            startActivity(intent);
        } else if (menuModal.getMenuId() == 5) {
            Intent intent = new Intent(mContext, AttendanceHistoryActivity.class);
            startActivity(intent);
        } else if (menuModal.getMenuId() == 6) {
            Intent intent = new Intent(mContext, LeaveActivity.class);
            intent.putExtra("identity", "New");
            startActivity(intent);
        } else if (menuModal.getMenuId() == 7) {
            Intent intent = new Intent(mContext, LeaveHistoryActivity.class);
            startActivity(intent);

        } else if (menuModal.getMenuId() == 8) {
            Intent intent = new Intent(mContext, ChangePasswordActivity.class);
            intent.putExtra("Identification", "App");
            startActivity(intent);
        } else if (menuModal.getMenuId() == 9) {
            // This branch only asks for confirmation; nothing is cleared at this point.
            AppLogOut();
        } else if (menuModal.getMenuId() == 10) {
            Intent intent = new Intent(mContext, ContactUsActivity.class);
            startActivity(intent);
        } else if (menuModal.getMenuId() == 11) {
            Intent intent = new Intent(mContext, CallListActivity.class);
            startActivity(intent);
        } else if (menuModal.getMenuId() == 16) {
            Intent intent = new Intent(mContext, TrackReportListActivity.class);
            startActivity(intent);
        }


    }

    @Override
    public void LogoutSuccess(String Success) {
        Toast.makeText(mContext, Success, Toast.LENGTH_LONG).show();
        // Clears every key in the "VisitManagment" file, not only the login keys. commit writes
        // the change before returning.
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.clear();
        editor.commit();
        Intent intent = new Intent(mContext, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from the login
        // screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ImgMenu:
                drawer_layout.openDrawer(GravityCompat.START);
                break;
            case R.id.ImgNotification:
                // The badge is zeroed locally before the notification screen opens. The next
                // dashboard load in onResume sets it again from new data.
                txtNotifyCount.setBadgeCount("0");
                Intent intent = new Intent(mContext, NotificationActivity.class);
                startActivity(intent);
                break;
            case R.id.btnTryAgain:
                // Try Again repeats the same request as onResume.
                loginPatterns.EmpHomeDashbord(Parameters());
                break;
        }
    }

    public void AppLogOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Logout App");
        builder.setMessage("Are you sure you want to Logout App?");
        builder.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Preferences are cleared only when LogoutSuccess is called back, not when this
                // request is sent.
                loginPatterns.LogoutAPI(param());

            }
        });

        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Builds the logout body. Unlike Parameters, it carries OS "Android" and no CompanyId, and its
     * failure path also reports through UtilFunction.
     */
    public JSONObject param() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", "" + PrefLogin.getString("UserId", ""));
            jsonObject.put("OS", "Android");

            Log.e(" param", "" + jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }

        return jsonObject;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only a second Back leaves the screen.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


}
