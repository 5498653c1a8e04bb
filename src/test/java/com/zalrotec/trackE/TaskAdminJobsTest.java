/*
 * Runs the admin's task jobs end to end. Each test first seeds tasks over the app's API, as a
 * second device would, then logs in as the admin through the screens and opens the task board. It
 * then asserts on the Pending, Completed and Closed tabs, the screens they open, the toasts, and
 * what the server stored. Tasks reach Completed through the employee's CloseTask call. From the
 * admin screens they are then closed in bulk or sent back to Pending. The shared helpers wait for
 * rows and tabs to show, so each step follows the one before in user order.
 */
package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalrotec.trackE.Utils.MultiSelectSpinner;
import com.zalrotec.trackE.View.Home.HomeAdmin.HomeAdminActivity;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Fragment.CloseFragment;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Fragment.CompletedFragment;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.Fragment.PendingTaskFragment;
import com.zalrotec.trackE.View.TaskModal.TaskAdmin.TaskActivity;
import com.zalrotec.trackE.View.TaskModal.TaskClose.Fragment.CloseTaskDetailFragment;
import com.zalrotec.trackE.View.TaskModal.TaskClose.TaskCloseActivity;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Fragment.AddDetailFragment;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Fragment.UploadImageFragment;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.TaskAddActivity;
import com.zalrotec.trackE.View.ZoomImage.ZoomImageActivity;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The admin's task jobs, from login on. */
public class TaskAdminJobsTest extends TaskJobsSupport {

    /**
     * With byTile true the board opens from the home tile, otherwise from the drawer entry named
     * "Task"; both paths must end on TaskActivity.
     */
    private TaskActivity board(boolean byTile) {
        return openBoard(login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class), byTile, "Task", TaskActivity.class);
    }

    /** A task the admin gave the employee, completed by the employee (the other device). */
    private void completedTask(String name) throws Exception {
        // The task is assigned to user list "2", the same id the creation test later finds under
        // assignUser for the employee's account.
        addTask(apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD), name, "Admin", "2");
        String me = apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD);
        // The employee's CloseTask call moves the task to Completed. Its id is found by name on
        // the Pending board, so the names used within one test must differ.
        post(me, "/api/Task/CloseTask", new JSONObject().put("TaskId", onBoard(me, "Pending", name).getString("taskId")));
    }

    /** The tick box on a completed task's row. */
    private static CheckBox tick(CompletedFragment completed, String task) {
        // The row helper waits for the row to show before the box is looked up inside it.
        return row(completed, R.id.Recycler_Pending, task).findViewById(R.id.check_list);
    }

    @Test
    public void adminBoardShowsCompanyTasks() throws Exception {
        addTask(apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD), "Count stock", "Admin", "2");
        // One task is given by the admin and one is the employee's own, so the admin board must
        // list both kinds.
        addTask(apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD), "Own errand", "Self", "2");
        TaskActivity board = board(false);
        PendingTaskFragment pending = tab(board, PendingTaskFragment.class);
        row(pending, R.id.Recycler_Pending, "Count stock");
        View own = row(pending, R.id.Recycler_Pending, "Own errand");
        // A self-created task still shows its edit icon on the admin's row.
        assertEquals(View.VISIBLE, own.findViewById(R.id.ImgEdit).getVisibility());
        empty(tab(board, CompletedFragment.class), "Task not available");
        empty(tab(board, CloseFragment.class), "Task not available");

        type(board, R.id.EdtSearch, "errand");
        // Waiting until the adapter holds exactly one item confirms the filter has run before the
        // remaining row is checked.
        idleUntil(() -> ((RecyclerView) pending.getView().findViewById(R.id.Recycler_Pending)).getAdapter().getItemCount() == 1);
        row(pending, R.id.Recycler_Pending, "Own errand");
        type(board, R.id.EdtSearch, "zzz");
        // A search that matches nothing shows its own empty message, distinct from the empty-board
        // text.
        empty(pending, "Search Task not available");
    }

    @Test
    public void adminCreatesAndAssignsTask() throws Exception {
        TaskActivity board = board(true);
        PendingTaskFragment pending = tab(board, PendingTaskFragment.class);
        empty(pending, "Task not available");
        pending.getView().findViewById(R.id.fab_new_task).performClick();
        TaskAddActivity add = next(board, TaskAddActivity.class);
        AddDetailFragment detail = tab(add, AddDetailFragment.class);
        ((TextView) detail.getView().findViewById(R.id.EdtTaskName)).setText("Audit Acme");
        ((TextView) detail.getView().findViewById(R.id.EdtDescription)).setText("Yearly audit");
        ((CheckBox) detail.getView().findViewById(R.id.CheckNoDUe)).setChecked(true);
        ((Spinner) detail.getView().findViewById(R.id.SpirPriority)).setSelection(1);
        tab(add, UploadImageFragment.class);
        // Saving with no employee chosen is refused with a toast, and the add screen stays open.
        click(add, R.id.textSave);
        assertEquals("Please select Employee To Assign Task.", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        MultiSelectSpinner users = detail.getView().findViewById(R.id.spinnerSales);
        // The user list loads in the background; the spinner shows the "Select User" placeholder
        // once it is ready to open.
        idleUntil(() -> users.getSelectedStrings().contains("Select User"));
        users.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        confirmLatestAlert();
        assertEquals("[Ravi Patel]", users.getSelectedStrings().toString());
        click(add, R.id.textSave);
        // Saving runs in the background, so the test waits for the screen to finish before reading
        // the toast.
        idleUntil(add::isFinishing);
        assertEquals("Task added successfully", ShadowToast.getTextOfLatestToast());
        // The finished screen's result is handed back to the board, which reloads the pending tab
        // so the new row appears.
        returnResult(board, add);
        row(pending, R.id.Recycler_Pending, "Audit Acme");

        // The task is read back through the employee's login to check what the server stored. That
        // covers the "Admin" request type, the no-due flag and assignee id "2".
        JSONObject saved = detail(apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD), "Pending", "Audit Acme");
        assertEquals("Admin", saved.getString("requestType"));
        assertEquals(true, saved.getBoolean("isNoDue"));
        assertEquals("2", saved.getJSONArray("assignUser").getJSONObject(0).getString("userId"));
    }

    @Test
    public void adminViewsEditsAndDeletesTask() throws Exception {
        String admin = apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD);
        addTask(admin, "Paint gate", "Admin", "2");
        TaskActivity board = board(false);
        PendingTaskFragment pending = tab(board, PendingTaskFragment.class);
        row(pending, R.id.Recycler_Pending, "Paint gate").performClick();
        // Tapping the row opens the add screen read-only: the save button is gone, the name field
        // is disabled and the priority shows as plain text.
        TaskAddActivity view = next(board, TaskAddActivity.class);
        AddDetailFragment shown = tab(view, AddDetailFragment.class);
        assertEquals(View.GONE, view.findViewById(R.id.textSave).getVisibility());
        assertFalse(shown.getView().findViewById(R.id.EdtTaskName).isEnabled());
        assertEquals("High", text(shown, R.id.EdtPriority));
        MultiSelectSpinner users = shown.getView().findViewById(R.id.spinnerSales);
        idleUntil(() -> users.getSelectedStrings().contains("Ravi Patel"));

        // The row's edit icon opens the same screen, this time editable.
        row(pending, R.id.Recycler_Pending, "Paint gate").findViewById(R.id.ImgEdit).performClick();
        TaskAddActivity edit = next(board, TaskAddActivity.class);
        AddDetailFragment detail = tab(edit, AddDetailFragment.class);
        TextView name = detail.getView().findViewById(R.id.EdtTaskName);
        // The test waits for the assignee to load before saving, so the save does not stop at the
        // missing-assignee check seen in the creation test.
        idleUntil(() -> ((MultiSelectSpinner) detail.getView().findViewById(R.id.spinnerSales))
                .getSelectedStrings().contains("Ravi Patel"));
        name.setText("Paint gate green");
        tab(edit, UploadImageFragment.class);
        click(edit, R.id.textSave);
        idleUntil(edit::isFinishing);
        assertEquals("Task updated successfully", ShadowToast.getTextOfLatestToast());
        returnResult(board, edit);
        // The delete icon acts only after its alert is confirmed. The list then empties, and the
        // server no longer lists the task under Pending.
        row(pending, R.id.Recycler_Pending, "Paint gate green").findViewById(R.id.Imgdelete).performClick();
        confirmLatestAlert();
        empty(pending, "Task not available");
        assertEquals("Task deleted successfully", ShadowToast.getTextOfLatestToast());
        assertNull(onBoard(admin, "Pending", "Paint gate green"));
    }

    @Test
    public void adminBulkClosesCompletedTasks() throws Exception {
        // Two completed tasks let the close button act on more than one ticked row at once.
        completedTask("Load truck");
        completedTask("Unload truck");
        TaskActivity board = board(false);
        CompletedFragment completed = tab(board, CompletedFragment.class);
        View fab = completed.getView().findViewById(R.id.fab_close);
        tick(completed, "Load truck").setChecked(true);
        // Ticking a single row is enough to show the close button.
        assertEquals(View.VISIBLE, fab.getVisibility());
        tick(completed, "Unload truck").setChecked(true);
        fab.performClick();
        empty(completed, "Task not available");
        // The toast counts the tasks closed, here the two that were ticked.
        assertEquals("2 tasks closed successfully", ShadowToast.getTextOfLatestToast());
        CloseFragment closed = tab(board, CloseFragment.class);
        row(closed, R.id.Recycler_Pending, "Load truck");

        // A closed task opens read-only with who completed and who closed it
        row(closed, R.id.Recycler_Pending, "Unload truck").performClick();
        TaskCloseActivity task = next(board, TaskCloseActivity.class);
        CloseTaskDetailFragment detail = tab(task, CloseTaskDetailFragment.class);
        // A closed task shows the admin as closer and the employee as completer, with no close
        // button.
        assertEquals("Asha Mehta", text(detail, R.id.EdtCloseBy));
        assertEquals("Ravi Patel", text(detail, R.id.EdtCompleteBy));
        assertEquals(View.GONE, detail.getView().findViewById(R.id.btnClose).getVisibility());
    }

    @Test
    public void ticksFollowTheirTasksAndDropWhenTheCompletedListReloads() throws Exception {
        completedTask("Load truck");
        completedTask("Recount stock");
        TaskActivity board = board(false);
        CompletedFragment completed = tab(board, CompletedFragment.class);
        RecyclerView list = completed.getView().findViewById(R.id.Recycler_Pending);
        tick(completed, "Load truck").setChecked(true);
        type(board, R.id.EdtSearch, "Recount");
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        // With the list filtered to one row, that row is a different task; it must not carry the
        // tick set on "Load truck".
        assertFalse(tick(completed, "Recount stock").isChecked());
        type(board, R.id.EdtSearch, "");
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        row(completed, R.id.Recycler_Pending, "Recount stock").performClick();
        TaskCloseActivity task = next(board, TaskCloseActivity.class);
        // Sending the task back to pending finishes that screen and reloads the completed list.
        tab(task, CloseTaskDetailFragment.class).getView().findViewById(R.id.btnPendding).performClick();
        idleUntil(task::isFinishing);
        returnResult(board, task);
        // The adapter is allowed to be null while the list reloads, so the wait checks for it
        // before counting rows.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The reload drops the earlier tick on "Load truck", so the close button is hidden again.
        assertEquals(View.GONE, completed.getView().findViewById(R.id.fab_close).getVisibility());
    }

    @Test
    public void adminSendsCompletedTaskBackToPending() throws Exception {
        completedTask("Recount stock");
        TaskActivity board = board(false);
        PendingTaskFragment pending = tab(board, PendingTaskFragment.class);
        // The pending tab starts empty, so the task can only appear there after it is sent back.
        empty(pending, "Task not available");
        CompletedFragment completed = tab(board, CompletedFragment.class);
        row(completed, R.id.Recycler_Pending, "Recount stock").performClick();
        TaskCloseActivity task = next(board, TaskCloseActivity.class);
        CloseTaskDetailFragment detail = tab(task, CloseTaskDetailFragment.class);
        assertEquals("Ravi Patel", text(detail, R.id.EdtCompleteBy));
        // The Pending button on a completed task's detail moves it back to the Pending tab.
        detail.getView().findViewById(R.id.btnPendding).performClick();
        idleUntil(task::isFinishing);
        assertEquals("Task moved to pending", ShadowToast.getTextOfLatestToast());
        returnResult(board, task);
        empty(completed, "Task not available");
        row(pending, R.id.Recycler_Pending, "Recount stock");
    }

    @Test
    public void adminOpensAttachmentsOfViewedTask() throws Exception {
        // An image and a text file are uploaded with the task, in that order, so row 0 is the
        // image and row 1 the document.
        addTask(apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD), "Read plan", "Admin", "2", imageFile("plan.png"),
                file("plan.txt", "Aisle 4 first".getBytes()));
        TaskActivity board = board(false);
        row(tab(board, PendingTaskFragment.class), R.id.Recycler_Pending, "Read plan").performClick();
        TaskAddActivity view = next(board, TaskAddActivity.class);
        RecyclerView files = tab(view, UploadImageFragment.class).getView().findViewById(R.id.Recycler_ImageList);
        // The upload entry is hidden while viewing a task, so no files can be added.
        assertEquals(View.GONE, view.findViewById(R.id.LinUploadImage).getVisibility());

        rowAt(files, 0).findViewById(R.id.Img_Task).performClick();
        ZoomImageActivity zoom = next(view, ZoomImageActivity.class);
        // A server-held image opens the zoom screen with Action "URL"; a freshly picked local file
        // uses "File" instead.
        assertEquals("URL", zoom.getIntent().getStringExtra("Action"));

        // With storage mounted, the document is written out and offered through a chooser. The
        // wrapped VIEW intent points at a file holding the uploaded bytes.
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        rowAt(files, 1).findViewById(R.id.Img_Task).performClick();
        Intent open = started(view, null).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("Aisle 4 first", new String(Files.readAllBytes(new File(open.getData().getPath()).toPath())));
    }
}
