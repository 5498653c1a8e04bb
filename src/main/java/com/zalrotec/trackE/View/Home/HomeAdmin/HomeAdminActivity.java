/*
 * Runs the admin home screen together with HomeAdminPatterns: onCreate hands the presenter this
 * activity as its HomeAdminInterface, asks it to load the view and requests the dashboard, and the
 * interface methods below switch the screen between loader, error panel and content and show the
 * results. Each ShowData answer rebuilds the four count tiles and then starts two list requests,
 * whose rows are written into the shared sections list and redraw the lower list. The
 * "VisitManagment" preferences supply the UserId and CompanyId of every request and the drawer's
 * name and role, and a successful logout clears them.
 */
package com.zalrotec.trackE.View.Home.HomeAdmin;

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

import com.elitetechno.library.Badge.MaterialBadgeTextView;
import com.zalrotec.trackE.R;
import com.zalrotec.trackE.Utils.UtilFunction;
import com.zalrotec.trackE.View.AttendanceModal.AttendanceHistoryAdmin.AttendanceHistoryAdminActivity;
import com.zalrotec.trackE.View.Call.CallList.CallListActivity;
import com.zalrotec.trackE.View.ChangePassword.ChangePasswordActivity;
import com.zalrotec.trackE.View.Client.List.ClientsActivity;
import com.zalrotec.trackE.View.ContactUs.ContactUsActivity;
import com.zalrotec.trackE.View.Employee.List.EmployeActivity;
import com.zalrotec.trackE.View.GPSLast.GPSLastActivity;
import com.zalrotec.trackE.View.GPSRoute.GPSRouteActivity;
import com.zalrotec.trackE.View.HolidayModal.Holiday.HolidayActivity;
import com.zalrotec.trackE.View.Home.HomeAdmin.Adpter.HomeAdminMainAdapter;
import com.zalrotec.trackE.View.Home.HomeAdmin.ViewAll.LeaveViewAllActivity;
import com.zalrotec.trackE.View.Home.HomeAdmin.ViewAll.TaskViewAllActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeModal;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.HomeSubModal;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.MenuModal;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.NewHomeModal;
import com.zalrotec.trackE.View.Home.HomeEmployee.ModalAdpter.HomeEmpMainAdapter;
import com.zalrotec.trackE.View.Home.HomeEmployee.ModalAdpter.MenuAdapter;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistory.Modal.LeaveModal;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.LeaveHistoryAdminActivity;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Modal.LeaveFragmentInterface;
import com.zalrotec.trackE.View.LeaveModal.LeaveHistoryAdmin.Modal.LeaveFragmentParent;
import com.zalrotec.trackE.View.LeaveModal.LeaveView.LeaveViewActivity;
import com.zalrotec.trackE.View.Login.LoginActivity;
import com.zalrotec.trackE.View.Notification.NotificationActivity;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Modal.PendingNewModal;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.TaskActivity;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.TaskAddActivity;
import com.zalrotec.trackE.View.TaskModal.TrackReport.List.TrackReportListActivity;
import com.zalrotec.trackE.View.VisitModal.AllVisit.AllVisitActivity;
import com.zalrotec.trackE.View.VisitModal.VisitChartLine.VisitChartLineActivity;
import com.zalrotec.trackE.View.VisitModal.VisitHistoryAdmin.VisitHistoryAdminActivity;
import com.zalrotec.trackE.Vollery.NetworkUtility;
import com.zalrotec.trackE.WebApi.ServerAPI;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The admin's home: dashboard tiles with the company's pending and scheduled visits, pending tasks
 * and pending leaves, the notification bell, and a drawer that opens every admin screen. The
 * counts load on opening, on "Try Again" and whenever another screen sends the local broadcast
 * "AdminHomePage". Below the tiles, HomeAdminMainAdapter shows the pending tasks and pending
 * leaves of the company (the admin task board's and leave board's own requests, reloaded with
 * the counts); a section of more than ten offers "view all", which opens TaskViewAllActivity
 * ("TaskData") or LeaveViewAllActivity ("LeaveData") with the whole list.
 */
public class HomeAdminActivity extends AppCompatActivity implements HomeAdminInterface, View.OnClickListener, MenuAdapter.MenuClick,
        HomeAdminMainAdapter.OnItemSingleClickListener, HomeAdminMainAdapter.OnItemViewAllClickListener {
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @Bind(R.id.nav_view)
    NavigationView nav_view;
    @Bind(R.id.ImgMenu)
    ImageView ImgMenu;
    @Bind(R.id.RecyclerHomeAdmin)
    RecyclerView RecyclerHomeAdmin;
    @Bind(R.id.RecyclerAdminList)
    RecyclerView RecyclerAdminList;
    @Bind(R.id.Loader)
    MKLoader Loader;
    @Bind(R.id.LinErrorView)
    LinearLayout LinErrorView;
    @Bind(R.id.txtnetworkInfo)
    TextView txtnetworkInfo;
    @Bind(R.id.btnTryAgain)
    Button btnTryAgain;
    @Bind(R.id.ShowHome)
    NestedScrollView ShowHome;
    @Bind(R.id.ImgNotification)
    ImageView ImgNotification;
    @Bind(R.id.txtNotifyCount)
    MaterialBadgeTextView txtNotifyCount;
    /**
     * Created in onCreate with this activity as its HomeAdminInterface; every dashboard and logout
     * request goes through it.
     */
    HomeAdminPatterns homePatterns;
    Context mContext;
    SharedPreferences PrefLogin;
    TextView txtUserName, txtid;
    RecyclerView RecMenuList;
    /**
     * Replaced on each ShowData, so it holds the adapter of the latest tile grid.
     */
    HomeEmpMainAdapter snapAdapter;
    HomeAdminMainAdapter sectionAdapter;
    /**
     * Index 0 is the task section and index 1 the leave section; ShowSection writes rows by these
     * indexes, so both entries must exist (ShowView adds them) before any list answer arrives.
     */
    ArrayList<HomeModal> sections = new ArrayList<>();
    /**
     * Sends the pending-leave request and answers through leaveList.
     */
    LeaveFragmentParent leaveParent;

    // Other screens send "AdminHomePage" after a change that moves the dashboard counts.
    private final BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Parameters() builds a fresh body on each broadcast, so the UserId and CompanyId
            // stored at that moment are used.
            homePatterns.AdminHomeDashbord(Parameters());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_admin);
        mContext = this;
        // Must follow setContentView, since the binder looks the @Bind views up in the content
        // just set; every line after it may use those fields.
        ButterKnife.bind(this);
        // Read before the presenter is built, because ShowView and Parameters both read PrefLogin.
        PrefLogin = mContext.getApplicationContext().getSharedPreferences("VisitManagment", 0);
        Log.e("USer", "" + PrefLogin.getString("UserId", ""));
        homePatterns = new HomeAdminPatterns(mContext, this);
        homePatterns.LoadView();
        // Registered before the first dashboard request and unregistered in onDestroy, so
        // broadcasts reach this screen only while it exists.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(myBroadcastReceiver, new IntentFilter("AdminHomePage"));
        homePatterns.AdminHomeDashbord(Parameters());
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate; without it the manager would keep a receiver that
        // calls into a destroyed activity's presenter.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(myBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void ShowView() {
        ImgMenu.setOnClickListener(this);
        ImgNotification.setOnClickListener(this);
        btnTryAgain.setOnClickListener(this);
        // Two columns, so the four tiles from HomeDataset fill two rows.
        RecyclerHomeAdmin.setLayoutManager(new GridLayoutManager(this, 2));
        RecyclerHomeAdmin.setNestedScrollingEnabled(false);
        RecyclerHomeAdmin.setHasFixedSize(false);

        // Drawer header views are looked up inside nav_view, as on the employee home.
        txtUserName = (TextView) nav_view.findViewById(R.id.txtUserName);
        txtid = (TextView) nav_view.findViewById(R.id.txtid);
        RecMenuList = (RecyclerView) nav_view.findViewById(R.id.RecMenuList);
        txtUserName.setText(PrefLogin.getString("Name", ""));
        // The name shows alone in the header and again with the role: a stored Name N and Role R
        // show as "N (R)", and with neither key stored the text is " ()".
        txtid.setText("" + PrefLogin.getString("Name", "") + " (" + PrefLogin.getString("Role", "") + ")");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        RecMenuList.setLayoutManager(mLayoutManager);
        RecMenuList.setItemAnimator(new DefaultItemAnimator());
        // This activity is the MenuAdapter.MenuClick, so a tapped entry reaches MenuClickEvent
        // with its MenuModal.
        MenuAdapter adapter = new MenuAdapter(mContext, MenuList(), this);
        RecMenuList.setAdapter(adapter);

        // Section order is list order; each starts empty and fills when its request answers.
        sections.add(new HomeModal("Pending Task", new ArrayList<HomeSubModal>()));
        sections.add(new HomeModal("Pending Leave", new ArrayList<HomeSubModal>()));
        RecyclerAdminList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        RecyclerAdminList.setNestedScrollingEnabled(false);
        // leaveList is an instance field set at construction, so it already exists here even
        // though it is declared further down.
        leaveParent = new LeaveFragmentParent(mContext, leaveList);
        leaveParent.LoadView();

        // Ends in the content state, with the loader and the error panel hidden.
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        ShowHome.setVisibility(View.VISIBLE);
    }

    /**
     * Dashboard request body. A missing UserId or CompanyId is sent as an empty string.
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
        // Only the loader shows while a request runs; content and error panel are hidden together
        // so neither old data nor an old error stays visible.
        Loader.setVisibility(View.VISIBLE);
        LinErrorView.setVisibility(View.GONE);
        ShowHome.setVisibility(View.GONE);
    }

    @Override
    public void ErrorView(String Error) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.VISIBLE);
        ShowHome.setVisibility(View.GONE);
        // The message sits with the Try Again button, which resends the dashboard request from
        // onClick.
        txtnetworkInfo.setText(Error);
    }

    @Override
    public void ShowData(String PendingVisit, String ScheduledVisit, String PendingTask, String PendingLeave, String notificationCount) {
        Loader.setVisibility(View.GONE);
        LinErrorView.setVisibility(View.GONE);
        ShowHome.setVisibility(View.VISIBLE);
        // The badge takes the count string exactly as the dashboard answer gave it.
        txtNotifyCount.setBadgeCount(notificationCount);

        // The four counts go into the tiles as strings; a new adapter and click listener are
        // attached on each answer, so every refresh replaces the old grid.
        snapAdapter = new HomeEmpMainAdapter(mContext, HomeDataset(PendingVisit, ScheduledVisit, PendingTask, PendingLeave));
        RecyclerHomeAdmin.setAdapter(snapAdapter);
        snapAdapter.SetOnItemClickListener(new HomeEmpMainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(NewHomeModal item, int position) {
                // Tile ids come from HomeDataset.
                if (item.getId() == 11) {
                    // Both visit tiles open AllVisitActivity and differ only in the "Type" extra:
                    // "Pending" for id 11, "Schedule" for id 22.
                    Intent intent = new Intent(mContext, AllVisitActivity.class);
                    intent.putExtra("Type", "Pending");
                    startActivity(intent);
                } else if (item.getId() == 22) {
                    Intent intent = new Intent(mContext, AllVisitActivity.class);
                    intent.putExtra("Type", "Schedule");
                    startActivity(intent);
                } else if (item.getId() == 33) {
                    Intent intent = new Intent(mContext, TaskActivity.class);
                    startActivity(intent);
                } else if (item.getId() == 44) {
                    Intent intent = new Intent(mContext, LeaveHistoryAdminActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Both section requests start from here, so every dashboard refresh (opening, Try Again,
        // broadcast) also reloads the lists; they run independently, and whichever answers first
        // redraws the list with the other section's previous rows.
        PendingTaskAPI();
        // The "Pending" argument selects the same status that LeaveParam puts in the body.
        leaveParent.ApplyForLeaveAPI(LeaveParam(), "Pending");
    }

    /**
     * The admin task board's pending request (all employees). Its rows become section 0; a failed
     * answer leaves the section as it was.
     */
    public void PendingTaskAPI() {
        JSONObject params = new JSONObject();
        try {
            params.put("APIKey", "YOUR_API_KEY");
            // UserId "0" with IsAdmin "true" asks for the board-wide list, and CompanyId comes
            // from preferences as in Parameters.
            params.put("UserId", "0");
            params.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            params.put("Status", "Pending");
            params.put("IsAdmin", "true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetworkUtility.getRowTokanRequest(mContext, ServerAPI.GetTaskDetailURL, PrefLogin, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // A false success leaves section 0 untouched, as does an error response, which
                    // is only logged.
                    if (response.getBoolean("success")) {
                        JSONArray DataArray = response.getJSONArray("data");
                        ArrayList<HomeSubModal> tasks = new ArrayList<>();
                        for (int x = 0; x < DataArray.length(); x++) {
                            JSONObject obj = DataArray.getJSONObject(x);
                            HomeSubModal modal = new HomeSubModal(HomeModal.TASKNEW, "Task");
                            // getString throws when a key is missing, and the catch then drops the
                            // whole batch: one bad row keeps the section at its previous rows
                            // rather than showing a partial list.
                            modal.setTaskId(obj.getString("taskId"));
                            modal.setTaskName(obj.getString("taskName"));
                            modal.setTaskStartDate(obj.getString("startDate"));
                            modal.setTaskEndDate(obj.getString("endDate"));
                            modal.setTaskPriority(obj.getString("priority"));
                            modal.setTaskIsNoDue(obj.getString("isNoDue"));
                            tasks.add(modal);
                        }
                        // Runs even for an empty data array, which clears section 0.
                        ShowSection(0, tasks);
                    }
                } catch (Exception e) {
                    UtilFunction.LogException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                UtilFunction.LogException(error);
            }
        }, "CloseTaskAPI");
    }

    /**
     * The leave board's pending-tab request: every employee's pending leaves.
     */
    public JSONObject LeaveParam() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", "0");
            jsonObject.put("CompanyId", PrefLogin.getString("CompanyId", ""));
            // Unlike PendingTaskAPI, no IsAdmin flag is sent; UserId "0" and Status "Pending" make
            // up the whole filter.
            jsonObject.put("Status", "Pending");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // Receives LeaveFragmentParent's answers for section 1; only the rows matter here.
    final LeaveFragmentInterface leaveList = new LeaveFragmentInterface() {
        @Override
        public void ShowData(ArrayList<LeaveModal> leaveModals) {
            // Each LeaveModal is copied field by field into a HomeSubModal of type HomeModal.LEAVE
            // with the module "Leave", the string onItemSingleClick and onItemViewAllClick check.
            ArrayList<HomeSubModal> leaves = new ArrayList<>();
            for (LeaveModal leave : leaveModals) {
                HomeSubModal modal = new HomeSubModal(HomeModal.LEAVE, "Leave");
                modal.setLeaveId(leave.getLeaveId());
                modal.setLeaveFromDate(leave.getFromDate());
                modal.setLeaveToDate(leave.getToDate());
                modal.setLeaveReason(leave.getReason());
                modal.setLeaveStatus(leave.getStatus());
                modal.setLeaveReliverTo(leave.getReliverTo());
                modal.setLeaveRemark(leave.getRemark());
                modal.setLeaveUserName(leave.getUserName());
                modal.setLeaveUserId(leave.getUserId());
                leaves.add(modal);
            }
            // For example, three pending leaves give section 1 three rows, while section 0 keeps
            // its last task rows.
            ShowSection(1, leaves);
        }

        @Override
        public void ShowEmpty(String Message) {
            // An empty answer clears section 1, so leaves that are no longer pending disappear on
            // the next refresh.
            ShowSection(1, new ArrayList<HomeSubModal>());
        }

        // These four callbacks change nothing on this screen, so a failed leave request keeps
        // section 1's previous rows.
        @Override
        public void ShowError(String errorMessage) {
        }

        @Override
        public void ShowProgress() {
        }

        @Override
        public void ShowView() {
        }

        @Override
        public void AlertFailed(String error, String Header) {
            // The dashboard request reports a failed token refresh.
        }
    };

    /**
     * A new adapter for each answer, as for the tiles, so no recycled row keeps an older list.
     */
    public void ShowSection(int position, ArrayList<HomeSubModal> rows) {
        // Changes the shared HomeModal in place and then rebinds both sections, so the other index
        // keeps whatever it last received.
        sections.get(position).setHomeSubModals(rows);
        sectionAdapter = new HomeAdminMainAdapter(mContext, sections);
        // The listeners are set on each new adapter, because setAdapter drops the old adapter
        // together with its listeners.
        sectionAdapter.SetOnItemSingleClickListener(this);
        sectionAdapter.SetOnItemViewAllClickListener(this);
        RecyclerAdminList.setAdapter(sectionAdapter);
    }

    /**
     * A row of a section opens what the matching view-all list opens for it.
     */
    @Override
    public void onItemSingleClick(HomeSubModal item, String ModuleName, String ClickType) {
        // ModuleName is compared with the literals the rows were built with in PendingTaskAPI and
        // leaveList; any other value opens nothing.
        if (ModuleName.equals("Task")) {
            PendingNewModal modal = new PendingNewModal();
            // Only the task id is carried over, inside a PendingNewModal, together with "identity"
            // "AdminHome" and "Self" "Admin".
            modal.setTaskId(item.getTaskId());
            Intent intent = new Intent(mContext, TaskAddActivity.class);
            intent.putExtra("identity", "AdminHome");
            intent.putExtra("PendingNewModal", modal);
            intent.putExtra("Self", "Admin");
            startActivity(intent);
        } else if (ModuleName.equals("Leave")) {
            // The leave screen receives the admin role under the key "Roal" and the leave id.
            Intent intent = new Intent(mContext, LeaveViewActivity.class);
            intent.putExtra("Roal", "Admin");
            intent.putExtra("LeaveId", item.getLeaveId());
            startActivity(intent);
        }
    }

    @Override
    public void onItemViewAllClick(ArrayList<HomeSubModal> mHomeSubModals, String ModuleName, String ClickType) {
        if (ModuleName.equals("Task")) {
            Intent intent = new Intent(mContext, TaskViewAllActivity.class);
            // The whole section list goes as a single extra, so the view-all screen shows every
            // row, not only those on the home list.
            intent.putExtra("TaskData", mHomeSubModals);
            startActivity(intent);
        } else if (ModuleName.equals("Leave")) {
            Intent intent = new Intent(mContext, LeaveViewAllActivity.class);
            intent.putExtra("LeaveData", mHomeSubModals);
            startActivity(intent);
        }
    }

    /**
     * List order is tile order in the grid.
     */
    public ArrayList<NewHomeModal> HomeDataset(String PendingVisit, String ScheduledVisit, String PendingTask, String PendingLeave) {
        ArrayList<NewHomeModal> newHomeModals = new ArrayList<>();
        // With two grid columns this order puts Pending Visit and Scheduled Visit on the first row
        // and the task and leave tiles on the second; each id is what ShowData's click handler
        // checks, so 33 opens TaskActivity.
        newHomeModals.add(new NewHomeModal(11, "Pending Visit", PendingVisit, "#E4B370", "#5CFFFFFF"));
        newHomeModals.add(new NewHomeModal(22, "Scheduled Visit", ScheduledVisit, "#3EACCF", "#5CFFFFFF"));
        newHomeModals.add(new NewHomeModal(33, "Pending Task", PendingTask, "#3F4D70", "#5CFFFFFF"));
        newHomeModals.add(new NewHomeModal(44, "Pending Leave", PendingLeave, "#5AA469", "#5CFFFFFF"));
        return newHomeModals;
    }

    @Override
    public void AlertFailed(String Title, String Alert) {
        // Shows the presenter's title and message in NetworkUtility's dialog.
        NetworkUtility.AlertDialog(mContext, Title, Alert);
    }

    /**
     * Ids here are what MenuClickEvent dispatches on; the entries the employee drawer also has
     * keep its ids (8, 9, 10, 11, 16). List order is drawer order.
     */
    public ArrayList<MenuModal> MenuList() {
        ArrayList<MenuModal> menuList = new ArrayList<>();
        // Ids 12 to 15 and 17 to 22 open admin screens; the menu ids 11 and 22 are unrelated to
        // the tile ids 11 and 22 in HomeDataset, which a different handler reads.
        menuList.add(new MenuModal(12, R.drawable.icon_task, "Task"));
        menuList.add(new MenuModal(13, R.drawable.icon_pending_history, "Leave"));
        menuList.add(new MenuModal(14, R.drawable.icon_approved, "Employee"));
        menuList.add(new MenuModal(15, R.drawable.icon_planned_visit, "Clients"));
        menuList.add(new MenuModal(17, R.drawable.icon_started_history, "Holiday"));
        menuList.add(new MenuModal(18, R.drawable.icon_visit, "GPS Route"));
        menuList.add(new MenuModal(19, R.drawable.icon_visit_main, "Last Location"));
        menuList.add(new MenuModal(20, R.drawable.ic_visited_history, "Visit History"));
        menuList.add(new MenuModal(21, R.drawable.icon_pending_history, "Attendance Report"));
        menuList.add(new MenuModal(22, R.drawable.icon_unplanned_visit, "Visit Chart"));
        menuList.add(new MenuModal(16, R.drawable.ic_visited_history, "Track Report"));
        menuList.add(new MenuModal(11, R.drawable.icon_tasks_main, "Call List"));
        menuList.add(new MenuModal(8, R.drawable.icon_pass_change, "Change Password"));
        menuList.add(new MenuModal(10, R.drawable.ic_contact_us, "Contact Us"));
        menuList.add(new MenuModal(9, R.drawable.icon_logout, "Logout"));
        return menuList;
    }

    /**
     * Reached from MenuAdapter with the tapped entry; dispatch is on getMenuId, so an id changed
     * in MenuList must be changed here too.
     */
    @Override
    public void MenuClickEvent(MenuModal menuModal) {
        // The drawer is closed before navigating so it is not left open when the user returns.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        }
        // Stays null for 8 and 9, which start their own flow, and for an id with no case, so no
        // screen is opened for them below.
        Class<?> target = null;
        switch (menuModal.getMenuId()) {
            case 8:
                // Change Password is the one entry that needs an extra, so it builds its own
                // Intent instead of setting target.
                Intent intent = new Intent(mContext, ChangePasswordActivity.class);
                intent.putExtra("Identification", "App");
                startActivity(intent);
                break;
            case 9:
                // Preferences are cleared later, in LogoutSuccess, after the logout call succeeds.
                AppLogOut();
                break;
            case 10:
                target = ContactUsActivity.class;
                break;
            case 11:
                target = CallListActivity.class;
                break;
            case 12:
                target = TaskActivity.class;
                break;
            case 13:
                target = LeaveHistoryAdminActivity.class;
                break;
            case 14:
                target = EmployeActivity.class;
                break;
            case 15:
                target = ClientsActivity.class;
                break;
            case 16:
                target = TrackReportListActivity.class;
                break;
            case 17:
                target = HolidayActivity.class;
                break;
            case 18:
                target = GPSRouteActivity.class;
                break;
            case 19:
                target = GPSLastActivity.class;
                break;
            case 20:
                target = VisitHistoryAdminActivity.class;
                break;
            case 21:
                target = AttendanceHistoryAdminActivity.class;
                break;
            case 22:
                target = VisitChartLineActivity.class;
                break;
        }
        if (target != null) {
            startActivity(new Intent(mContext, target));
        }
    }

    /**
     * Clears every key in the "VisitManagment" file and opens the login screen on a fresh back
     * stack, as the employee home does.
     */
    @Override
    public void LogoutSuccess(String Success) {
        // commit writes the cleared preferences synchronously, so no UserId or CompanyId is stored
        // by the time the login screen starts.
        Toast.makeText(mContext, Success, Toast.LENGTH_LONG).show();
        SharedPreferences.Editor editor = PrefLogin.edit();
        editor.clear();
        editor.commit();
        Intent intent = new Intent(mContext, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK clears this task's activities, and finish ends this
        // one, so Back from the login screen does not return to the admin home.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view that ShowView gave this listener; other ids do nothing.
        switch (v.getId()) {
            case R.id.ImgMenu:
                drawer_layout.openDrawer(GravityCompat.START);
                break;
            case R.id.ImgNotification:
                // The badge is zeroed locally; the next dashboard load sets it from the server.
                txtNotifyCount.setBadgeCount("0");
                Intent intent = new Intent(mContext, NotificationActivity.class);
                startActivity(intent);
                break;
            case R.id.btnTryAgain:
                // Resends the dashboard request with a freshly built body, the same request
                // onCreate sends.
                homePatterns.AdminHomeDashbord(Parameters());
                break;
        }
    }

    /**
     * Confirm dialog: "Logout" sends the logout request, and the negative button just dismisses.
     */
    public void AppLogOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Logout App");
        builder.setMessage("Are you sure you want to Logout App?");
        builder.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // param() is built at the moment of the tap, so it carries the UserId stored then.
                homePatterns.LogoutAPI(param());
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel closes the dialog without sending any request.
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Logout request body: the stored UserId and the fixed OS value "Android".
     */
    public JSONObject param() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("APIKey", "YOUR_API_KEY");
            jsonObject.put("UserId", "" + PrefLogin.getString("UserId", ""));
            jsonObject.put("OS", "Android");
        } catch (JSONException e) {
            e.printStackTrace();
            UtilFunction.LogException(e);
            UtilFunction.LogException("Error", e.getMessage());
        }
        return jsonObject;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the activity only when the drawer is shut.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
