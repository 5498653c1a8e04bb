package com.zalrotec.trackE;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.zalrotec.trackE.GPSTtracker.LocationUpdatesService;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.VisitModal.Visit.VisitNewActivity;
import com.zalrotec.trackE.View.VisitModal.VisitAdd.AddVisitActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.json.JSONObject;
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
        clickDrawerEntry(home, "Visit");
        VisitNewActivity visits = next(home, VisitNewActivity.class);
        idleUntil(() -> visits.findViewById(R.id.Loader).getVisibility() == View.GONE);
        return visits;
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

    /** Picks today plus days in the visit date picker. */
    protected static void pickVisitDate(Activity activity, int days) {
        click(activity, R.id.txtDatePicker);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        pickDate(c);
    }

    protected static void pickReminder(Activity activity, int hour, int minute) {
        click(activity, R.id.txtReminderTime);
        pickTime(hour, minute);
    }

    /** Taps the week calendar's day today plus days, turning the week when needed. */
    protected static void tapDay(VisitNewActivity visits, int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        String label = String.format(Locale.US, "%02d", c.get(Calendar.DAY_OF_MONTH));
        View calendar = visits.findViewById(R.id.container);
        for (int week = 0; week < 2; week++) {
            View dayView = findText(calendar, text -> text.endsWith("\n" + label));
            if (dayView != null) {
                dayView.performClick();
                return;
            }
            findText(calendar, ">").performClick();
        }
        throw new AssertionError("day " + label + " not on the calendar");
    }

    /** A visit planned for today, moved through the server's own API by the given steps. */
    protected String visitByServer(String... steps) throws Exception {
        String id = planVisitByServer(employeeToken(), 0);
        for (String step : steps) {
            postExpectingSuccess(employeeToken(), "/api/Visit/" + step, new JSONObject().put("VisitId", id)
                    .put("Distance", "0").put("StartLatitude", "23.0225").put("StartLongitude", "72.5714")
                    .put("StartAddress", START));
        }
        return id;
    }

    /** Checks the employee's visit out at END with a remark and one photo, as a multipart post. */
    protected void checkOutByServer(String visitId, String remark, File photo) throws Exception {
        postMultipart(employeeToken(), "/api/Visit/EndVisit",
                new String[][] {{"VisitId", visitId}, {"Remark", remark}, {"EndAddress", END}},
                List.of(Map.entry("Files", photo)));
    }

    private String employeeToken;

    /** The employee's access token, from a login of its own over the server's API. */
    protected String employeeToken() throws Exception {
        if (employeeToken == null) {
            employeeToken = apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD);
        }
        return employeeToken;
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
}
