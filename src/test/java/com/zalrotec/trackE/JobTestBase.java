package com.zalrotec.trackE;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.zalrotec.trackE.GPSTtracker.LocationUpdatesService;
import com.zalrotec.trackE.View.Home.HomeAdmin.HomeAdminActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.Modal.MenuModal;
import com.zalrotec.trackE.View.Login.LoginActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.TrackEServer;

/**
 * Shared harness of the job tests: starts the in-process backend replacement, points the app at
 * it through the trackE.server setting, grants the permissions a user would, and drives screens:
 * the drawer, lists, dialogs and pickers, the device's position, and the other side's moves over
 * the server's own API (as a second device or the admin would make them).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    public static final String ADMIN_EMAIL = "admin@tracke.example";
    public static final String ADMIN_PASSWORD = "Admin@123";
    public static final String EMPLOYEE_EMAIL = "employee@tracke.example";
    public static final String EMPLOYEE_PASSWORD = "Employee@123";

    protected TrackEServer server;
    protected Application app;

    @Before
    public void startServer() {
        server = TrackEServer.start();
        System.setProperty("trackE.server", server.url());
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    @After
    public void stopServer() {
        // Requests still in flight must not answer into the next test's application.
        com.android.volley.RequestQueue queue = MyApplication.getInstance().getRequestQueue();
        queue.cancelAll(request -> true);
        queue.stop();
        System.clearProperty("trackE.server");
        server.stop();
    }

    // ---------------------------------------------------------------- the main looper

    /** Runs the paused main looper until cond holds, while Volley's threads post to it. */
    public static void idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15_000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---------------------------------------------------------------- screens

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits until from starts another activity and returns the intent it sent. */
    public static Intent started(Activity from) {
        return started(from, null);
    }

    /** The next intent from starts, checked against the expected class (null: any, such as an implicit one). */
    public static Intent started(Activity from, Class<?> expected) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (expected != null) {
            assertNotNull(intent.getComponent());
            assertEquals(expected.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }

    /** Waits until from starts another activity, checks its class, and brings it up. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return launch(expected, started(from, expected));
    }

    /** Waits for a screen to finish and hands its result back to the screen that started it, as the system does. */
    public static void returnResult(Activity parent, Activity child) {
        idleUntil(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        TextView view = root.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The error a field shows, or null. */
    public static String error(Activity activity, int id) {
        CharSequence error = ((TextView) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The app's session store, which Login fills and Logout empties. */
    protected SharedPreferences session() {
        return app.getSharedPreferences("VisitManagment", Context.MODE_PRIVATE);
    }

    /** The access token the app keeps after its login. */
    protected String sessionToken() {
        return session().getString("AuthorizationToken", "");
    }

    /** Types the credentials on a fresh LoginActivity and taps Login; returns that screen. */
    public static LoginActivity submitLogin(String email, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.EdtEmailId, email);
        type(login, R.id.EdtPassword, password);
        click(login, R.id.btnLogin);
        return login;
    }

    /** Logs in on LoginActivity, as a user does, and returns the home screen that opens. */
    protected <T extends Activity> T login(String email, String password, Class<T> home) {
        return next(submitLogin(email, password), home);
    }

    // ---------------------------------------------------------------- the drawer

    /** The names of a home screen's drawer entries, in order. */
    public static List<String> drawerEntries(Activity home) {
        return rowTexts(home.findViewById(R.id.RecMenuList), R.id.txtMenuName);
    }

    /** Taps the home screen's drawer entry with this name. */
    public static void clickDrawerEntry(Activity home, String name) {
        int position = drawerEntries(home).indexOf(name);
        assertTrue("no drawer entry " + name, position >= 0);
        ((RecyclerView) home.findViewById(R.id.RecMenuList)).getChildAt(position)
                .findViewById(R.id.txtMenuName).performClick();
    }

    /** Taps the home screen's drawer entry with this menu id (the id MenuClickEvent dispatches on). */
    public static void clickDrawerEntry(Activity home, int menuId) {
        List<MenuModal> menu = home instanceof HomeEmpActivity
                ? ((HomeEmpActivity) home).MenuList() : ((HomeAdminActivity) home).MenuList();
        for (int position = 0; position < menu.size(); position++) {
            if (menu.get(position).getMenuId() == menuId) {
                rowAt(home.findViewById(R.id.RecMenuList), position).findViewById(R.id.txtMenuName).performClick();
                return;
            }
        }
        fail("no drawer entry " + menuId);
    }

    // ---------------------------------------------------------------- lists and texts

    /** Measures and lays a view out on a screen 1080 wide and tall enough for every row of its lists. */
    public static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    /** The rows a list shows once laid out; none while the list is hidden. */
    public static List<View> rows(RecyclerView list) {
        layOut(list);
        List<View> out = new ArrayList<>();
        if (list.getVisibility() != View.VISIBLE) {
            return out;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** The row at this adapter position, once the list has laid it out. */
    public static View rowAt(RecyclerView list, int position) {
        idleUntil(() -> {
            layOut(list);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until a list shows a row holding a text view with this text, and returns that row. */
    public static View rowWithText(RecyclerView list, String text) {
        View[] found = new View[1];
        idleUntil(() -> {
            if (list.getVisibility() != View.VISIBLE) {
                return false;
            }
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (findText(list.getChildAt(i), text) != null) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Lays out a list and returns the first view with this id in its rows. */
    public static View inRow(RecyclerView list, int id) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no row with " + list.getResources().getResourceEntryName(id));
    }

    /** Lays out a list and returns the text of the view with this id in each of its rows. */
    public static List<String> rowTexts(RecyclerView list, int textId) {
        layOut(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), textId));
        }
        return out;
    }

    /** Taps the home screen's dashboard tile with this title, once the tiles show it. */
    public static void tapHomeTile(Activity home, String title) {
        RecyclerView tiles = home.findViewById(
                home instanceof HomeEmpActivity ? R.id.RecyclerHomeEmp : R.id.RecyclerHomeAdmin);
        idleUntil(() -> tiles.getAdapter() != null);
        rowWithText(tiles, title);
        tapRow(tiles, title);
    }

    /** Taps the row of a list (drawer, home tiles) that shows this text, where it listens for the tap. */
    public static void tapRow(RecyclerView list, String text) {
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View target = findText(list.getChildAt(i), text);
            while (target != null && target != list) {
                if (target.hasOnClickListeners()) {
                    target.performClick();
                    return;
                }
                target = (View) target.getParent();
            }
        }
        fail("no row " + text);
    }

    /** The first text view under root showing exactly this text, or null. */
    public static View findText(View root, String text) {
        return findText(root, text::equals);
    }

    /** The first text view under root whose text matches, or null. */
    public static View findText(View root, Predicate<String> matches) {
        if (root instanceof TextView && matches.test(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), matches);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Lays the tree out and lists the texts of its visible TextViews. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView view : viewsWithText(root, null)) {
            out.add(view.getText().toString());
        }
        return out;
    }

    /** The first visible view of the laid-out tree that shows this text; fails when none does. */
    public static TextView viewShowing(View root, String text) {
        List<TextView> found = viewsWithText(root, text);
        assertFalse("no view shows " + text, found.isEmpty());
        return found.get(0);
    }

    /** Lays the tree out and lists its visible TextViews that show this text (any text when null). */
    public static List<TextView> viewsWithText(View root, String text) {
        layOut(root);
        List<TextView> out = new ArrayList<>();
        collectTextViews(root, text, out);
        return out;
    }

    private static void collectTextViews(View view, String text, List<TextView> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0
                && (text == null || text.equals(((TextView) view).getText().toString()))) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTextViews(((ViewGroup) view).getChildAt(i), text, out);
            }
        }
    }

    /** The attached fragment of this class that has its view (a tab of a pager), once there. */
    public static <F extends Fragment> F tab(FragmentActivity activity, Class<F> cls) {
        idleUntil(() -> attachedFragment(activity, cls) != null);
        return attachedFragment(activity, cls);
    }

    private static <F extends Fragment> F attachedFragment(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.getView() != null) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The map that the screen's map fragment hands out. */
    public static GoogleMap googleMap(FragmentActivity activity) {
        SupportMapFragment fragment =
                (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] out = new GoogleMap[1];
        fragment.getMapAsync(map -> out[0] = map);
        idleUntil(() -> out[0] != null);
        return out[0];
    }

    // ---------------------------------------------------------------- dialogs and pickers

    /** Waits for the v7 alert with this message among the dialogs on show. */
    public static AlertDialog alert(String message) {
        AlertDialog[] found = new AlertDialog[1];
        idleUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView text = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
                if (dialog instanceof AlertDialog && text != null && message.equals(text.getText().toString())) {
                    found[0] = (AlertDialog) dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits until the latest dialog is on show and holds a view with this id; returns it. */
    public static Dialog dialogHolding(int viewId) {
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the positive button of the v7 alert with this message. */
    public static void confirm(String message) {
        alert(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Answers the latest v7 alert with its positive button. */
    public static void confirmLatestAlert() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    public static void pickDate(Calendar day) {
        pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    }

    /** Sets this date in the date picker on show and presses OK. */
    public static void pickDate(int year, int month, int dayOfMonth) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DatePickerDialog && dialog.isShowing());
        DatePickerDialog picker = (DatePickerDialog) dialog;
        picker.updateDate(year, month, dayOfMonth);
        // The OK button's own handler (the calendar view can't be laid out under Robolectric).
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        picker.dismiss();
    }

    /** Sets this time in the time picker on show and presses OK. */
    public static void pickTime(int hour, int minute) {
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Selects the spinner item at this position and lets the screen react. */
    public static void selectItem(Activity screen, int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
        idle();
    }

    /**
     * Selects a spinner item as a user does: the spinner reports the choice on its next layout,
     * with the row view (Robolectric's default reports it at once, without a view).
     */
    public static void selectAsUserDoes(Activity screen, int spinnerId, int position) {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
            layOut(screen.getWindow().getDecorView());
            idle();
        } finally {
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /** A small real PNG in the app's cache dir. */
    protected File imageFile(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** What ImagePickerActivity hands back: "image_uris" holding these files. */
    public static Intent pickerResult(File... files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            uris.add(Uri.fromFile(file));
        }
        return new Intent().putParcelableArrayListExtra("image_uris", uris);
    }

    // ---------------------------------------------------------------- the device's position

    /** Makes lat/lng the device's last known GPS fix, with GPS on. */
    protected Location setFix(double lat, double lng) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        return fix;
    }

    /** Lets screens bind the real LocationUpdatesService (Robolectric gives a null binder otherwise). */
    protected LocationUpdatesService bindTracker() {
        Intent intent = new Intent(app, LocationUpdatesService.class);
        LocationUpdatesService service = Robolectric.buildService(LocationUpdatesService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, LocationUpdatesService.class), service.onBind(intent));
        return service;
    }

    /** Fixes sent so far by drive. */
    private int driven;

    /** Moves the device along these points, one GPS fix a minute after the one before. */
    protected void drive(double[]... points) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (double[] point : points) {
            driven++;
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(point[0]);
            fix.setLongitude(point[1]);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis() + driven * 61_000L);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + driven * 61_000_000_000L);
            shadowOf(manager).simulateLocation(fix);
            idle();
        }
    }

    // ---------------------------------------------------------------- the server's own API

    /** Sends a body to the in-process server as the app does; its answer, or null when the token is refused (401). */
    protected JSONObject send(String token, String path, String contentType, byte[] body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        if (token != null) {
            connection.setRequestProperty("Authorization", "bearer " + token);
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        if (connection.getResponseCode() == 401) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), UTF_8));
        }
    }

    /** Posts JSON with this bearer token (none when null); the answer, or null when the token is refused. */
    protected JSONObject post(String token, String path, JSONObject body) throws Exception {
        return send(token, path, "application/json", body.toString().getBytes(UTF_8));
    }

    /** Posts JSON with this bearer token and checks that the server reports success. */
    protected JSONObject postExpectingSuccess(String token, String path, JSONObject body) throws Exception {
        return succeeded(path, post(token, path, body));
    }

    /** Posts a multipart form as the app's uploads do: the text fields, then each file under its part name. */
    protected JSONObject postMultipart(String token, String path, String[][] fields,
            List<Map.Entry<String, File>> files) throws Exception {
        String boundary = "----trackE" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (String[] field : fields) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field[0] + "\"\r\n\r\n"
                    + field[1] + "\r\n").getBytes(UTF_8));
        }
        for (Map.Entry<String, File> file : files) {
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getKey()
                    + "\"; filename=\"" + file.getValue().getName() + "\"\r\n\r\n").getBytes(UTF_8));
            body.write(Files.readAllBytes(file.getValue().toPath()));
            body.write("\r\n".getBytes(UTF_8));
        }
        body.write(("--" + boundary + "--\r\n").getBytes(UTF_8));
        return succeeded(path, send(token, path, "multipart/form-data; boundary=" + boundary, body.toByteArray()));
    }

    private static JSONObject succeeded(String path, JSONObject answer) throws Exception {
        assertNotNull(path + ": token refused", answer);
        assertTrue(path + " " + answer, answer.getBoolean("success"));
        return answer;
    }

    /** Logs in over Account/Login and returns the access token. */
    protected String apiLogin(String email, String password) throws Exception {
        return post(null, "/api/Account/Login", new JSONObject().put("UserName", email).put("Password", password))
                .getJSONObject("data").getString("token");
    }

    /** Today plus days, as the app writes dates (dd-MMM-yyyy). */
    public static String day(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat("dd-MMM-yyyy").format(c.getTime());
    }

    /** Plans a visit to the seeded client (Acme Traders) for today plus days, as AddVisitActivity does; its id. */
    protected String planVisitByServer(String token, int daysFromToday) throws Exception {
        return postExpectingSuccess(token, "/api/Visit/AddVisitDetail", new JSONObject().put("ClientId", "1")
                .put("VisitPlanDate", day(daysFromToday)).put("VisitType", "ClientVisit"))
                .getJSONObject("data").getString("visitId");
    }

    /** Starts the travel to a visit at this point, as VisitNewActivity sends it. */
    protected void startTravelByServer(String token, String visitId, double[] from, String address) throws Exception {
        postExpectingSuccess(token, "/api/Visit/StartTravel", new JSONObject().put("VisitId", visitId)
                .put("TrackStartLatitude", String.valueOf(from[0])).put("TrackStartLongitude", String.valueOf(from[1]))
                .put("TrackStartAddress", address));
    }

    /** Ends the travel at this point, with its distance in metres and the points passed on the way. */
    protected void endTravelByServer(String token, String visitId, String metres, double[] to, String address,
            double[]... passed) throws Exception {
        JSONArray points = new JSONArray();
        for (double[] point : passed) {
            points.put(new JSONObject().put("Latitude", point[0]).put("Longitude", point[1]));
        }
        postExpectingSuccess(token, "/api/Visit/EndTravel", new JSONObject().put("VisitId", visitId)
                .put("Distance", metres).put("TrackEndLatitude", String.valueOf(to[0]))
                .put("TrackEndLongitude", String.valueOf(to[1])).put("TrackEndAddress", address)
                .put("lstLatLong", points));
    }

    /** The employee (token) applies for a one-day leave on today plus days. */
    protected void applyLeaveByServer(String token, int daysFromToday, String reason) throws Exception {
        String day = day(daysFromToday);
        postExpectingSuccess(token, "/api/Leave/ApplyForLeave", new JSONObject().put("UserId", "2")
                .put("CompanyId", "1").put("FromDate", day).put("ToDate", day).put("Reason", reason)
                .put("ReliverTo", ""));
    }

    /** The admin (token) gives the employee a high-priority task from today to five days on. */
    protected void addTaskByServer(String token, String name) throws Exception {
        postExpectingSuccess(token, "/api/Task/AddEditTask", new JSONObject().put("UserId", "1")
                .put("CompanyId", "1").put("TaskName", name).put("Description", "").put("StartDate", day(0))
                .put("EndDate", day(5)).put("Priority", "High").put("IsNoDue", "false").put("UserList", "2")
                .put("RequestType", "Admin"));
    }

    /** The admin (token) adds a company employee. */
    protected void addEmployeeByServer(String token, String firstName, String email) throws Exception {
        postExpectingSuccess(token, "/api/Employee/AddEditEmployee", new JSONObject().put("UserId", "1")
                .put("CompanyId", "1").put("FirstName", firstName).put("LastName", "Test").put("Email", email));
    }
}
