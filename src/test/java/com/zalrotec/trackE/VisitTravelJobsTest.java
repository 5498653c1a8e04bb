/*
 * Walks one visit through travel and the visit itself using the day list's row buttons. Each test
 * seeds a visit through the server, taps a row action, waits for its toast and for the list to
 * reload, then checks the next button, the ongoing notification, the points StartTrackDatabase
 * holds and what the server stores. drive moves the device along ROAD, and metres sums the legs
 * with Location.distanceBetween to give the expected kilometres. One test switches the default
 * locale and restores it in a finally block so that later tests keep the device's own.
 */
package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elitetechno.imageSelection.ImagePickerActivity;
import com.zalrotec.trackE.GPSTtracker.StartTrackDatabase;
import com.zalrotec.trackE.View.CheckOut.CheckOutActivity;
import com.zalrotec.trackE.View.VisitModal.Visit.Modal.StartTrackModal;
import com.zalrotec.trackE.View.VisitModal.Visit.VisitNewActivity;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/**
 * Travel and the visit itself: start and end travel with background
 * tracking, check in, check out with remark and photos; the server's state moves with each step
 * and the day list shows it.
 */
public class VisitTravelJobsTest extends VisitTestBase {

    /**
     * Three road points; the first is the fix openVisits sets, so travel starts where the device
     * already is.
     */
    static final double[][] ROAD = {{23.0225, 72.5714}, {23.0325, 72.5714}, {23.0425, 72.5814}};

    @Test
    public void startTravelTracksPointsWithOngoingNotification() throws Exception {
        VisitNewActivity visits = openVisits();
        String id = visitByServer();
        RecyclerView list = reload(visits);
        // Starting travel turns the row's button into end travel and posts a notification whose
        // text begins with Travel Started.
        inRow(list, R.id.BtnStartTrack).performClick();
        idleUntil(() -> "Travel Started".equals(toast()));
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        inRow(list, R.id.BtnEndTrack);
        assertTrue(notificationTexts().toString(),
                notificationTexts().stream().anyMatch(t -> t.startsWith("Travel Started (")));

        drive(ROAD);
        // One stored point for each road point; the last carries the visit id and its latitude as
        // text.
        List<StartTrackModal> points = new StartTrackDatabase(app).getAllStartTrack();
        assertEquals(3, points.size());
        assertEquals(id, points.get(2).getVisitid());
        assertEquals("23.0425", points.get(2).getLatitude());
    }

    @Test
    public void endTravelSendsTheSummedTrackAndClearsIt() throws Exception {
        VisitNewActivity visits = openVisits();
        String id = visitByServer();
        RecyclerView list = reload(visits);
        inRow(list, R.id.BtnStartTrack).performClick();
        idleUntil(() -> "Travel Started".equals(toast()));
        drive(ROAD);

        inRow(list, R.id.BtnEndTrack).performClick();
        idleUntil(() -> "Travel Ended".equals(toast()));
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        String line = ((TextView) inRow(list, R.id.txtTimeDistance)).getText().toString();
        // Takes the kilometres inside the brackets, for example 2.64 from (2.64 KM).
        Matcher km = Pattern.compile("\\(([0-9.]+) KM\\)").matcher(line);
        assertTrue(line, km.find());
        // The 0.006 margin covers two-decimal rounding (at most 0.005) plus small float
        // differences.
        assertEquals(metres(ROAD) / 1000, Double.parseDouble(km.group(1)), 0.006);
        inRow(list, R.id.BtnCheckIn);

        JSONArray sent = postExpectingSuccess(employeeToken(), "/api/Visit/GetVisitLatLong", new JSONObject().put("VisitId", id)).getJSONArray("data");
        // Five points reach the server: the three tracked ones and two more, the last being the
        // end position checked below.
        assertEquals(ROAD.length + 2, sent.length());
        assertEquals(0, new StartTrackDatabase(app).getAllStartTrack().size());
        assertFalse(notificationTexts().toString(),
                notificationTexts().stream().anyMatch(t -> t.startsWith("Travel Started (")));
        assertTrue(shadowOf(tracker).isForegroundStopped());
        // The travel ends where the device is now, not where the screen opened.
        JSONObject end = sent.getJSONObject(sent.length() - 1);
        assertEquals(ROAD[2][0] + "," + ROAD[2][1], end.getDouble("latitude") + "," + end.getDouble("longitude"));

        // The device moves on before check-in, so the check-in position must be this new point.
        drive(new double[]{23.0525, 72.5914});
        inRow(list, R.id.BtnCheckIn).performClick();
        idleUntil(() -> "Visit Started".equals(toast()));
        JSONArray route = postExpectingSuccess(employeeToken(), "/api/GPSTracking/GetUserRouteDetail",
                new JSONObject().put("UserId", "2").put("Date", day(0))).getJSONArray("data");
        String checkIn = null;
        // If several route rows belong to the client, the last one found is kept.
        for (int i = 0; i < route.length(); i++) {
            JSONObject row = route.getJSONObject(i);
            if (CLIENT.equals(row.getString("companyName"))) {
                checkIn = row.getString("latitude") + "," + row.getString("longitude");
            }
        }
        assertEquals("23.0525,72.5914", checkIn);
    }

    @Test
    public void checkInStartsTheVisit() throws Exception {
        VisitNewActivity visits = openVisits();
        visitByServer("StartTravel", "EndTravel");
        RecyclerView list = reload(visits);
        inRow(list, R.id.BtnCheckIn).performClick();
        idleUntil(() -> "Visit Started".equals(toast()));
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        inRow(list, R.id.BtnCheckOut);
        assertTrue(notificationTexts().toString(),
                notificationTexts().stream().anyMatch(t -> t.startsWith(CLIENT + " - Visit Started (")));
    }

    @Test
    public void travelledDistanceShowsOnADeviceWithDecimalCommas() throws Exception {
        VisitNewActivity visits = openVisits();
        String id = visitByServer("StartTravel");
        // A distance of 1113 metres gives 1.11 km.
        postExpectingSuccess(employeeToken(), "/api/Visit/EndTravel", new JSONObject().put("VisitId", id).put("Distance", "1113"));
        Locale device = Locale.getDefault();
        // The German default locale writes decimals with a comma, yet the row must still read
        // 1.11.
        Locale.setDefault(Locale.GERMANY);
        try {
            RecyclerView list = reload(visits);
            String line = ((TextView) inRow(list, R.id.txtTimeDistance)).getText().toString();
            assertTrue(line, line.contains("(1.11 KM)"));
        } finally {
            Locale.setDefault(device);
        }
    }

    @Test
    public void checkOutWithRemarkAndPhotos() throws Exception {
        VisitNewActivity visits = openVisits();
        String id = visitByServer("StartVisit");
        RecyclerView list = reload(visits);
        inRow(list, R.id.BtnCheckOut).performClick();
        CheckOutActivity out = next(visits, CheckOutActivity.class);
        assertEquals(CLIENT, text(out, R.id.txtCompanyName));
        // The remark carries a non-ASCII rupee sign to check that it reaches the server unchanged.
        type(out, R.id.EdtRemark, "Order booked \u20b9500");
        click(out, R.id.LinImageSelection);
        Intent picker = shadowOf(out).getNextStartedActivityForResult().intent;
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        File big = jpeg("big.jpg", 900);
        // Random pixels keep the 900-pixel JPEG above 200 KB.
        assertTrue(big.length() > 200 * 1024);
        // Hands back two files at once as the picker's result.
        shadowOf(out).receiveResult(picker, Activity.RESULT_OK, pickerResult(big, jpeg("small.jpg", 40)));
        assertEquals(2, ((RecyclerView) out.findViewById(R.id.RecyclerChechOut)).getAdapter().getItemCount());

        click(out, R.id.btnCheckOut);
        returnResult(visits, out);
        assertEquals("Visit checked out successfully", toast());
        idleUntil(() -> list.getVisibility() == View.VISIBLE);
        inRow(list, R.id.BtnShow);
        JSONObject visit = postExpectingSuccess(employeeToken(), "/api/Visit/GetVisitDetailById", new JSONObject().put("VisitId", id)).getJSONObject("data");
        assertEquals("Order booked \u20b9500", visit.getString("remark"));
        JSONArray photos = visit.getJSONArray("visitImages");
        assertEquals(2, photos.length());
        // Over 200 KB: the ImageZipper copy went up; the small one as it was.
        assertTrue(photos.getJSONObject(0).getString("imageUrl").matches(".*/big_\\d+\\.jpg"));
        // The small photo keeps its own file name.
        assertTrue(photos.getJSONObject(1).getString("imageUrl").endsWith("/small.jpg"));
    }

    /**
     * Sums the distance in metres between each pair of neighbouring points; a single point gives
     * 0, and ROAD's two legs of about 1.1 km and 1.5 km give roughly 2.6 km.
     */
    private static double metres(double[][] road) {
        double sum = 0;
        for (int i = 1; i < road.length; i++) {
            float[] d = new float[1];
            Location.distanceBetween(road[i - 1][0], road[i - 1][1], road[i][0], road[i][1], d);
            sum += d[0];
        }
        return sum;
    }
}
