package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the task job tests share: the other side's moves over the app's own API (as a second
 * device would make them), and finding rows, tabs and results on the task screens.
 */
public abstract class TaskJobsSupport extends JobTestBase {

    /** Logs in over Account/Login and returns the access token. */
    protected String apiLogin(String email, String password) throws Exception {
        JSONObject r = post(null, "/api/Account/Login",
                new JSONObject().put("UserName", email).put("Password", password));
        return r.getJSONObject("data").getString("token");
    }

    /** A JSON call with a bearer token; returns the envelope. */
    protected JSONObject post(String token, String path, JSONObject body) throws Exception {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        return send(token, path, "application/json", bytes);
    }

    /** Task/AddEditTask as the app's multipart upload; returns the new task's id. */
    protected String addTask(String token, String name, String requestType, String userList, File... files)
            throws Exception {
        String b = "----tasktest";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        String[][] fields = {{"APIKey", "YOUR_API_KEY"}, {"TaskName", name}, {"Description", name + " notes"},
                {"StartDate", "01-Jan-2030"}, {"EndDate", "05-Jan-2030"}, {"Priority", "High"},
                {"IsNoDue", "false"}, {"UserList", userList}, {"RequestType", requestType}};
        for (String[] f : fields) {
            out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n")
                    .getBytes(StandardCharsets.UTF_8));
        }
        for (File file : files) {
            out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"Files\"; filename=\"" + file.getName()
                    + "\"\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(Files.readAllBytes(file.toPath()));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        JSONObject r = send(token, "/api/Task/AddEditTask", "multipart/form-data; boundary=" + b, out.toByteArray());
        assertEquals(r.toString(), true, r.getBoolean("success"));
        return onBoard(token, "Pending", name).getString("taskId");
    }

    /** The row of the caller's board (the admin's: the company's) with this name, or null. */
    protected JSONObject onBoard(String token, String status, String name) throws Exception {
        JSONArray board = post(token, "/api/Task/GetTaskDetail", new JSONObject().put("UserId", "0")
                .put("Status", status).put("IsAdmin", "true")).getJSONArray("data");
        for (int i = 0; i < board.length(); i++) {
            if (board.getJSONObject(i).getString("taskName").equals(name)) {
                return board.getJSONObject(i);
            }
        }
        return null;
    }

    /** The server's detail of the task with this name and status (Task/GetTaskDetailById). */
    protected JSONObject detail(String token, String status, String name) throws Exception {
        JSONObject row = onBoard(token, status, name);
        assertNotNull(name + " is not " + status, row);
        return post(token, "/api/Task/GetTaskDetailById", new JSONObject().put("TaskId", row.getString("taskId")))
                .getJSONObject("data");
    }

    private JSONObject send(String token, String path, String type, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        if (token != null) {
            c.setRequestProperty("Authorization", "bearer " + token);
        }
        try (OutputStream os = c.getOutputStream()) {
            os.write(body);
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** A small file in the app's cache. */
    protected File file(String name, byte[] bytes) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** A small PNG image in the app's cache. */
    protected File png(String name) throws Exception {
        File f = new File(app.getCacheDir(), name);
        try (OutputStream os = Files.newOutputStream(f.toPath())) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f;
    }

    /** The attached fragment of this class (a tab of a pager). */
    protected static <F extends Fragment> F tab(FragmentActivity activity, Class<F> cls) {
        idleUntil(() -> find(activity, cls) != null && find(activity, cls).getView() != null);
        return find(activity, cls);
    }

    private static <F extends Fragment> F find(FragmentActivity activity, Class<F> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The shown text of a view of a tab. */
    protected static String text(Fragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** Waits until a tab's list shows a row holding this text, and returns that row. */
    protected static View row(Fragment tab, int listId, String text) {
        RecyclerView rv = tab.getView().findViewById(listId);
        View[] found = new View[1];
        idleUntil(() -> {
            if (rv.getVisibility() != View.VISIBLE) {
                return false;
            }
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (textView(rv.getChildAt(i), text) != null) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The row at this position of a list, once the list has laid it out. */
    protected static View at(RecyclerView rv, int position) {
        idleUntil(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Answers the latest v7 confirmation dialog with its positive button. */
    protected static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until a tab shows its empty view with this message. */
    protected static void empty(Fragment tab, String message) {
        idleUntil(() -> tab.getView().findViewById(R.id.LinEmptyView).getVisibility() == View.VISIBLE
                && text(tab, R.id.txtEmptyInfo).equals(message));
    }

    /** Taps the row of a list (drawer, home tiles) that shows this text. */
    protected static void tapRow(RecyclerView rv, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View target = textView(rv.getChildAt(i), text);
            while (target != null && target != rv) {
                if (target.hasOnClickListeners()) {
                    target.performClick();
                    return;
                }
                target = (View) target.getParent();
            }
        }
        fail("no row " + text);
    }

    private static View textView(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = textView(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Hands a finished child's result back to the screen that started it for a result. */
    protected static void returnResult(Activity parent, Intent started, Activity child) {
        idleUntil(child::isFinishing);
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The next intent from starts, checked against the expected class (null: an implicit one). */
    protected static Intent started(Activity from, Class<?> expected) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (expected != null) {
            assertNotNull(intent.getComponent());
            assertEquals(expected.getName(), intent.getComponent().getClassName());
        }
        return intent;
    }
}
