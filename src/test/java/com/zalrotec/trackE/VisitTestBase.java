package com.zalrotec.trackE;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrotec.trackE.GPSTtracker.LocationUpdatesService;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.VisitModal.Visit.VisitNewActivity;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.AddVisitActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the visit job tests share: the way into the visit screens, pickers, the week calendar,
 * the device's position and tracker binding, and server calls to set up a visit's state.
 */
public abstract class VisitTestBase extends JobTestBase {

    static final String CLIENT = "Acme Traders";
    /** Where visits set up through the server start and end. */
    static final String START = "12 Ring Road";
    static final String END = "4 Market Street";

    /** The tracking service the visit screens bind (see bindTracker). */
    protected LocationUpdatesService tracker;

    /** Logs the employee in, gives the device a fix and opens "Visit" from the drawer. */
    protected VisitNewActivity openVisits() {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        setFix(23.0225, 72.5714);
        tracker = bindTracker();
        View menuRow = row(home.findViewById(R.id.RecMenuList), "Visit");
        findText(menuRow, "Visit").performClick();
        VisitNewActivity visits = next(home, VisitNewActivity.class);
        idleUntil(() -> visits.findViewById(R.id.Loader).getVisibility() == View.GONE);
        return visits;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    protected static void returnTo(Activity parent, Activity child) {
        idleUntil(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /** Taps today on the week calendar and waits for the list. */
    protected static RecyclerView reload(VisitNewActivity visits) {
        tapDay(visits, 0);
        RecyclerView list = visits.findViewById(R.id.recyclerView);
        idleUntil(() -> visits.findViewById(R.id.Loader).getVisibility() == View.GONE);
        return list;
    }

    protected AddVisitActivity openAddVisit(VisitNewActivity visits) {
        findText(visits.findViewById(R.id.fabAddVisit), visits.getString(R.string.PlannedVisit)).performClick();
        AddVisitActivity add = next(visits, AddVisitActivity.class);
        idleUntil(() -> ((Spinner) add.findViewById(R.id.spinnerCompany)).getCount() > 1);
        return add;
    }

    protected static void pickCompany(Activity activity) {
        ((Spinner) activity.findViewById(R.id.spinnerCompany)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks today plus days in the visit date picker. */
    protected static void pickDate(Activity activity, int days) {
        click(activity, R.id.txtDatePicker);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The OK button's own handler (the calendar view can't be laid out under Robolectric).
        picker.onClick(picker, DialogInterface.BUTTON_POSITIVE);
        picker.dismiss();
    }

    protected static void pickReminder(Activity activity, int hour, int minute) {
        click(activity, R.id.txtReminderTime);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Taps the week calendar's day today plus days, turning the week when needed. */
    protected static void tapDay(VisitNewActivity visits, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        String label = String.format(Locale.US, "%02d", c.get(Calendar.DAY_OF_MONTH));
        View calendar = visits.findViewById(R.id.container);
        for (int week = 0; week < 2; week++) {
            View dayView = findTextEnding(calendar, "\n" + label);
            if (dayView != null) {
                dayView.performClick();
                return;
            }
            findText(calendar, ">").performClick();
        }
        throw new AssertionError("day " + label + " not on the calendar");
    }

    /** A planned visit to the client today plus days, made through the server's own API. */
    protected JSONObject planByServer(int days) throws Exception {
        return api("/api/Visit/AddVisitDetail", new JSONObject().put("ClientId", "1")
                .put("VisitPlanDate", day(days)).put("VisitType", "ClientVisit"));
    }

    /** A visit planned for today, moved through the server's own API by the given steps. */
    protected String visitByServer(String... steps) throws Exception {
        String id = planByServer(0).getJSONObject("data").getString("visitId");
        for (String step : steps) {
            api("/api/Visit/" + step, new JSONObject().put("VisitId", id).put("Distance", "0")
                    .put("StartLatitude", "23.0225").put("StartLongitude", "72.5714").put("StartAddress", START));
        }
        return id;
    }

    /** Posts JSON to the in-process server as the employee; checks that it succeeded. */
    protected JSONObject api(String path, JSONObject body) throws Exception {
        HttpURLConnection c = open(path, "application/json");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        return answer(c);
    }

    /** Checks the employee's visit out at END with a remark and one photo, as a multipart post. */
    protected void checkOutByServer(String visitId, String remark, File photo) throws Exception {
        String boundary = "visit" + System.nanoTime();
        HttpURLConnection c = open("/api/Visit/EndVisit", "multipart/form-data; boundary=" + boundary);
        OutputStream out = c.getOutputStream();
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"";
        out.write((head + "VisitId\"\r\n\r\n" + visitId + "\r\n" + head + "Remark\"\r\n\r\n" + remark + "\r\n"
                + head + "EndAddress\"\r\n\r\n" + END + "\r\n" + head + "Files\"; filename=\"" + photo.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8));
        out.write(Files.readAllBytes(photo.toPath()));
        out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        answer(c);
    }

    private String employeeToken;

    private HttpURLConnection open(String path, String type) throws Exception {
        if (employeeToken == null) {
            employeeToken = "";
            employeeToken = api("/api/Account/Login", new JSONObject().put("UserName", EMPLOYEE_EMAIL)
                    .put("Password", EMPLOYEE_PASSWORD)).getJSONObject("data").getString("token");
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        c.setRequestProperty("Authorization", "bearer " + employeeToken);
        return c;
    }

    private static JSONObject answer(HttpURLConnection c) throws Exception {
        JSONObject out = new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(out.toString(), out.getBoolean("success"));
        return out;
    }

    protected static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("dd-MMM-yyyy").format(c.getTime());
    }

    /** A JPEG of random pixels (side x side), so that it does not compress well. */
    protected File jpeg(String name, int side) throws Exception {
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(side);
        for (int x = 0; x < side; x++) {
            for (int y = 0; y < side; y++) {
                image.setRGB(x, y, random.nextInt(0xFFFFFF));
            }
        }
        File file = new File(app.getFilesDir(), name);
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /** Makes lat/lng the device's last known GPS fix. */
    protected Location setFix(double lat, double lng) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setAccuracy(5);
        loc.setTime(System.currentTimeMillis());
        loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
        return loc;
    }

    /** Lets screens bind the real LocationUpdatesService (Robolectric gives a null binder otherwise). */
    protected LocationUpdatesService bindTracker() {
        Intent intent = new Intent(app, LocationUpdatesService.class);
        LocationUpdatesService service = Robolectric.buildService(LocationUpdatesService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, LocationUpdatesService.class), service.onBind(intent));
        return service;
    }

    /** Moves the device along these points, one GPS fix a minute apart. */
    protected void drive(double[]... points) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < points.length; i++) {
            Location loc = new Location(LocationManager.GPS_PROVIDER);
            loc.setLatitude(points[i][0]);
            loc.setLongitude(points[i][1]);
            loc.setAccuracy(5);
            loc.setTime(System.currentTimeMillis() + (i + 1) * 61_000L);
            loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + (i + 1) * 61_000_000_000L);
            shadowOf(manager).simulateLocation(loc);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the notifications on show. */
    protected List<String> notificationTexts() {
        List<String> out = new ArrayList<>();
        for (Notification n : shadowOf((NotificationManager)
                app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            out.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        return out;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Avoids a minute change (or midnight) between a test's clock reading and the app's. */
    protected static void waitOffMinuteEdge() throws InterruptedException {
        Calendar now = Calendar.getInstance();
        while (now.get(Calendar.SECOND) >= 55
                || (now.get(Calendar.HOUR_OF_DAY) == 0 && now.get(Calendar.MINUTE) == 0)) {
            Thread.sleep(1000);
            now = Calendar.getInstance();
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the alert with this message among the dialogs on show. */
    protected static AlertDialog alert(String message) {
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

    /** Lays out a list and returns its row holding a text view with this text. */
    protected static View row(View listView, String text) {
        RecyclerView list = (RecyclerView) listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** Lays out a list and returns the first view with this id in its rows. */
    protected static View inRow(View listView, int id) {
        RecyclerView list = (RecyclerView) listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no row with " + list.getResources().getResourceEntryName(id));
    }

    protected static View findText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findTextEnding(View root, String end) {
        if (root instanceof TextView && ((TextView) root).getText().toString().endsWith(end)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findTextEnding(((ViewGroup) root).getChildAt(i), end);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
