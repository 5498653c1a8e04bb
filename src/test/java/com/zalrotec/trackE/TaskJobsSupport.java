package com.zalrotec.trackE;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * What the task job tests share: the other side's moves over the app's own API (as a second
 * device would make them), and finding rows, tabs and results on the task screens.
 */
public abstract class TaskJobsSupport extends JobTestBase {

    /** Opens the task board from home: by its "Pending Task" tile, or else by this drawer entry. */
    protected static <T extends Activity> T openBoard(Activity home, boolean byTile, String drawerEntry,
            Class<T> board) {
        if (byTile) {
            tapHomeTile(home, "Pending Task");
        } else {
            clickDrawerEntry(home, drawerEntry);
        }
        return next(home, board);
    }

    /** Task/AddEditTask as the app's multipart upload; returns the new task's id. */
    protected String addTask(String token, String name, String requestType, String userList, File... files)
            throws Exception {
        List<Map.Entry<String, File>> parts = new ArrayList<>();
        for (File file : files) {
            parts.add(Map.entry("Files", file));
        }
        postMultipart(token, "/api/Task/AddEditTask", new String[][] {{"TaskName", name},
                {"Description", name + " notes"}, {"StartDate", "01-Jan-2030"}, {"EndDate", "05-Jan-2030"},
                {"Priority", "High"}, {"IsNoDue", "false"}, {"UserList", userList}, {"RequestType", requestType}},
                parts);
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

    /** A small file in the app's cache. */
    protected File file(String name, byte[] bytes) throws Exception {
        File f = new File(app.getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** The shown text of a view of a tab. */
    protected static String text(Fragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    /** Waits until a tab's list shows a row holding this text, and returns that row. */
    protected static View row(Fragment tab, int listId, String text) {
        return rowWithText(tab.getView().findViewById(listId), text);
    }

    /** Waits until a tab shows its empty view with this message. */
    protected static void empty(Fragment tab, String message) {
        idleUntil(() -> tab.getView().findViewById(R.id.LinEmptyView).getVisibility() == View.VISIBLE
                && text(tab, R.id.txtEmptyInfo).equals(message));
    }
}
