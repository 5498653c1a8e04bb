/*
 * Runs the employee's task jobs end to end. Each test seeds tasks over the API, as the admin or
 * the employee's other device would, then logs in as the employee and opens My Task. From there it
 * drives the Pending, Completed and Closed tabs, the add and edit screen with its two tabs, the
 * task detail screen, and the pickers it starts. Picker results are answered in place of the real
 * pickers. Checks cover the fields, the toasts and buttons, and the server's stored task. Some
 * tests also cover the rules for who may close or reopen a task, notification navigation, and a
 * retry after token expiry.
 */
package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.elitetechno.imageSelection.ImagePickerActivity;
import com.zalrotec.trackE.Utils.FileSeletion.NormalFilePickActivity;
import com.zalrotec.trackE.Utils.FileSeletion.entity.NormalFile;

import com.zalrotec.trackE.View.Home.HomeAdmin.HomeAdminActivity;
import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.Notification.NotificationActivity;
import com.zalrotec.trackE.View.TaskModal.TaskClose.Fragment.CloseTaskDetailFragment;
import com.zalrotec.trackE.View.TaskModal.TaskClose.Fragment.CloseUploadImageFragment;
import com.zalrotec.trackE.View.TaskModal.TaskClose.TaskCloseActivity;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment.CloseEmpFragment;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment.CompletedEmpFragment;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment.PendingEmpFragment;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.MyTaskActivity;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Fragment.AddDetailFragment;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Fragment.UploadImageFragment;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.TaskAddActivity;
import com.zalrotec.trackE.View.ZoomImage.ZoomImageActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The employee's task jobs, from login on. */
public class TaskJobsTest extends TaskJobsSupport {

    /**
     * With byTile true the board opens from the home tile, otherwise from the drawer entry "My
     * Task"; both paths must end on MyTaskActivity.
     */
    private MyTaskActivity board(boolean byTile) {
        return openBoard(login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class), byTile, "My Task",
                MyTaskActivity.class);
    }

    @Test
    public void employeeBoardShowsTabsAndSearches() throws Exception {
        String admin = apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD);
        addTask(admin, "Count stock", "Admin", "2");
        MyTaskActivity board = board(true);
        PendingEmpFragment pending = tab(board, PendingEmpFragment.class);
        View row = row(pending, R.id.Recycler_Pending, "Count stock");
        // A task the admin assigned shows no edit icon to the employee.
        assertEquals(View.GONE, row.findViewById(R.id.ImgEdit).getVisibility());
        empty(tab(board, CompletedEmpFragment.class), "Task not available");
        empty(tab(board, CloseEmpFragment.class), "Task not available");

        // A search with no match shows the search-specific empty text; the next search must bring
        // the row back from that empty state.
        type(board, R.id.EdtSearch, "zzz");
        empty(pending, "Search Task not available");
        type(board, R.id.EdtSearch, "count");
        row(pending, R.id.Recycler_Pending, "Count stock");
    }

    @Test
    public void searchFindsATaskAddedAfterAnEarlierSearch() throws Exception {
        addTask(apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD), "Count stock", "Admin", "2");
        MyTaskActivity board = board(true);
        PendingEmpFragment pending = tab(board, PendingEmpFragment.class);
        row(pending, R.id.Recycler_Pending, "Count stock");
        // Searching and then clearing leaves a search state behind; the test checks that a task
        // added after it still shows on the list and in later searches.
        type(board, R.id.EdtSearch, "count");
        type(board, R.id.EdtSearch, "");
        TaskAddActivity add = newTask(board);
        View detail = tab(add, AddDetailFragment.class).getView();
        ((TextView) detail.findViewById(R.id.EdtTaskName)).setText("Visit depot");
        ((TextView) detail.findViewById(R.id.EdtDescription)).setText("Check the racks");
        ((Spinner) detail.findViewById(R.id.SpirPriority)).setSelection(2);
        click(add, R.id.textSave);
        idleUntil(add::isFinishing);
        returnResult(board, add);
        row(pending, R.id.Recycler_Pending, "Visit depot");
        type(board, R.id.EdtSearch, "depot");
        row(pending, R.id.Recycler_Pending, "Visit depot");
    }

    /** The pending tab's new-task button, as the employee taps it. */
    private TaskAddActivity newTask(MyTaskActivity board) {
        tab(board, PendingEmpFragment.class).getView().findViewById(R.id.fab_new_task).performClick();
        return next(board, TaskAddActivity.class);
    }

    /** Opens "Add Photo And Documents.!" and picks one of its entries. */
    private static void pickSource(UploadImageFragment upload, int item) {
        // Tapping the upload entry opens a list dialog: item 0 starts the image picker and item 1
        // the document picker. Idling lets the start be recorded.
        upload.getView().findViewById(R.id.LinUploadImage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        idle();
    }

    private static Intent documents(NormalFile... files) {
        // A document pick's result is built as the app reads it: a list of NormalFile under the
        // "ResultPickFILE" extra.
        return new Intent().putParcelableArrayListExtra("ResultPickFILE", new ArrayList<>(Arrays.asList(files)));
    }

    @Test
    public void employeeCreatesSelfTaskWithAttachments() throws Exception {
        MyTaskActivity board = board(false);
        empty(tab(board, PendingEmpFragment.class), "Task not available");
        TaskAddActivity add = newTask(board);
        AddDetailFragment detail = tab(add, AddDetailFragment.class);
        UploadImageFragment upload = tab(add, UploadImageFragment.class);
        ((TextView) detail.getView().findViewById(R.id.EdtTaskName)).setText("Visit depot");
        ((TextView) detail.getView().findViewById(R.id.EdtDescription)).setText("Check the racks");
        ((Spinner) detail.getView().findViewById(R.id.SpirPriority)).setSelection(2);

        pickSource(upload, 0);
        // The image picker's result is answered with its "image_uris" list holding one local
        // image.
        Intent images = started(add, ImagePickerActivity.class);
        ArrayList<Uri> uris = new ArrayList<>(Arrays.asList(Uri.fromFile(imageFile("depot.png"))));
        shadowOf(add).receiveResult(images, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("image_uris", uris));
        // The add button moves the staged pick into the attachment list. It is hidden while
        // nothing is staged, as the upload-rules test shows.
        upload.getView().findViewById(R.id.txtAddImage).performClick();
        rowAt(upload.getView().findViewById(R.id.Recycler_ImageList), 0).findViewById(R.id.Img_Task).performClick();
        // A locally picked image opens the zoom screen with Action "File".
        assertEquals("File", next(add, ZoomImageActivity.class).getIntent().getStringExtra("Action"));
        pickSource(upload, 1);
        Intent docs = started(add, NormalFilePickActivity.class);
        File plan = file("plan.txt", "route plan".getBytes());
        // The NormalFile carries the file's path and its real length, here 10 bytes.
        shadowOf(add).receiveResult(docs, Activity.RESULT_OK, documents(new NormalFile(plan.getPath(), plan.length())));
        upload.getView().findViewById(R.id.txtAddImage).performClick();

        click(add, R.id.textSave);
        idleUntil(add::isFinishing);
        assertEquals("Task added successfully", ShadowToast.getTextOfLatestToast());
        returnResult(board, add);
        View row = row(tab(board, PendingEmpFragment.class), R.id.Recycler_Pending, "Visit depot");
        // A self-created task keeps its edit icon for the employee.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ImgEdit).getVisibility());

        JSONObject saved = detail(apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD), "Pending", "Visit depot");
        assertEquals("Self", saved.getString("requestType"));
        assertEquals("Medium", saved.getString("priority"));
        JSONArray files = saved.getJSONArray("taskImages");
        // The two attachments are stored in the order they were added: the image first, then the
        // document.
        assertEquals(2, files.length());
        assertEquals(true, files.getJSONObject(0).getString("imageUrl").endsWith("depot.png"));
        assertEquals(true, files.getJSONObject(1).getString("imageUrl").endsWith("plan.txt"));
    }

    @Test
    public void detailChecksAndUploadRules() throws Exception {
        TaskAddActivity add = newTask(board(false));
        AddDetailFragment detail = tab(add, AddDetailFragment.class);
        click(add, R.id.textSave);
        // Saving with empty fields flags the name and description as required. The start date
        // field shows no error, and the missing priority is reported by toast.
        assertEquals("This field is required", ((TextView) detail.getView().findViewById(R.id.EdtTaskName)).getError());
        assertEquals("This field is required", ((TextView) detail.getView().findViewById(R.id.EdtDescription)).getError());
        assertNull(((TextView) detail.getView().findViewById(R.id.txtStartDate)).getError());
        assertEquals("Please select Priority.", ShadowToast.getTextOfLatestToast());

        // a new start date clears the end date, which is then required
        detail.getView().findViewById(R.id.txtStartDate).performClick();
        // The month is zero-based, as in the platform date picker, so (2031, 2, 4) is shown as
        // "04-Mar-2031".
        pickDate(2031, 2, 4);
        idle();
        assertEquals("04-Mar-2031", text(detail, R.id.txtStartDate));
        click(add, R.id.textSave);
        // Choosing a new start date has cleared the end date, and saving now flags it as required.
        assertEquals("This field is required", ((TextView) detail.getView().findViewById(R.id.txtEndDate)).getError());

        UploadImageFragment upload = tab(add, UploadImageFragment.class);
        pickSource(upload, 1);
        Intent docs = started(add, NormalFilePickActivity.class);
        File big = file("big.pdf", new byte[16]);
        // The reported size 5242881 is one byte over 5 × 1024 × 1024 = 5242880. That reported size
        // decides the refusal, not the 16 bytes actually on disk.
        shadowOf(add).receiveResult(docs, Activity.RESULT_OK, documents(new NormalFile(big.getPath(), 5242881L)));
        assertEquals("Bigger than 5 MB Do Not Support", ShadowToast.getTextOfLatestToast());
        // The refused file is not staged, so the add button stays hidden.
        assertEquals(View.INVISIBLE, upload.getView().findViewById(R.id.txtAddImage).getVisibility());

        // the picker hands back only the allowed types: an .exe comes back as no file at all
        pickSource(upload, 1);
        docs = started(add, NormalFilePickActivity.class);
        // Here the document picker is launched for real. The system pick it starts is answered
        // with an .exe, and its result is passed back to the add screen.
        NormalFilePickActivity picker2 = launch(NormalFilePickActivity.class, docs);
        Intent system = shadowOf(picker2).getNextStartedActivity();
        File exe = file("tool.exe", new byte[]{1, 2, 3});
        shadowOf(picker2).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(exe)));
        returnResult(add, picker2);
        // Nothing comes back for the .exe, so the add screen reports "File Not Select" and stages
        // nothing.
        assertEquals("File Not Select", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, upload.getView().findViewById(R.id.txtAddImage).getVisibility());

        // backing out of the image picker stages nothing
        pickSource(upload, 0);
        // A cancelled image pick brings no result data and leaves the add button hidden.
        shadowOf(add).receiveResult(started(add, ImagePickerActivity.class), Activity.RESULT_CANCELED, null);
        assertEquals(View.INVISIBLE, upload.getView().findViewById(R.id.txtAddImage).getVisibility());
    }

    @Test
    public void employeeEditsAndDeletesOwnTask() throws Exception {
        String me = apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD);
        addTask(me, "Order forms", "Self", "2", imageFile("forms.png"), file("list.txt", "A4 x 200".getBytes()));
        MyTaskActivity board = board(false);
        PendingEmpFragment pending = tab(board, PendingEmpFragment.class);
        row(pending, R.id.Recycler_Pending, "Order forms").findViewById(R.id.ImgEdit).performClick();
        TaskAddActivity add = next(board, TaskAddActivity.class);
        AddDetailFragment detail = tab(add, AddDetailFragment.class);
        TextView name = detail.getView().findViewById(R.id.EdtTaskName);
        assertEquals("Order forms", name.getText().toString());
        name.setText("Order forms and pens");
        UploadImageFragment upload = tab(add, UploadImageFragment.class);
        // The second attachment, the uploaded text file, is deleted after its alert is confirmed;
        // after saving, the server keeps only the image.
        rowAt(upload.getView().findViewById(R.id.Recycler_ImageList), 1).findViewById(R.id.Imgdelete).performClick();
        confirmLatestAlert();

        click(add, R.id.textSave);
        idleUntil(add::isFinishing);
        assertEquals("Task updated successfully", ShadowToast.getTextOfLatestToast());
        returnResult(board, add);
        row(pending, R.id.Recycler_Pending, "Order forms and pens");
        JSONArray files = detail(me, "Pending", "Order forms and pens").getJSONArray("taskImages");
        assertEquals(1, files.length());
        assertEquals(true, files.getJSONObject(0).getString("imageUrl").endsWith("forms.png"));

        row(pending, R.id.Recycler_Pending, "Order forms and pens").findViewById(R.id.Imgdelete).performClick();
        confirmLatestAlert();
        empty(pending, "Task not available");
        assertEquals("Task deleted successfully", ShadowToast.getTextOfLatestToast());
        assertNull(onBoard(me, "Pending", "Order forms and pens"));
    }

    /** Pending -> Completed by the employee, over the API (the other device's move). */
    private void complete(String token, String status, String name) throws Exception {
        // CloseTask called with the employee's own token moves the task found by this name and
        // status to Completed.
        post(token, "/api/Task/CloseTask", new JSONObject().put("TaskId", onBoard(token, status, name).getString("taskId")));
    }

    @Test
    public void employeeViewsAndCompletesTask() throws Exception {
        addTask(apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD), "Count stock", "Admin", "2");
        MyTaskActivity board = board(true);
        PendingEmpFragment pending = tab(board, PendingEmpFragment.class);
        row(pending, R.id.Recycler_Pending, "Count stock").performClick();
        TaskCloseActivity task = next(board, TaskCloseActivity.class);
        CloseTaskDetailFragment detail = tab(task, CloseTaskDetailFragment.class);
        assertEquals("Count stock", text(detail, R.id.EdtTaskName));
        // The due date joins addTask's fixed start and end dates with "To".
        assertEquals("01-Jan-2030 To 05-Jan-2030", text(detail, R.id.EdtDueDate));
        assertEquals("Ravi Patel", text(detail, R.id.EdtAssignTo));
        assertEquals("Asha Mehta", text(detail, R.id.EdtAssignBy));
        // For a pending task there is no completed-by line and no Pending button, and the main
        // button reads "Complete Task".
        assertEquals(View.GONE, detail.getView().findViewById(R.id.LinCompleteBy).getVisibility());
        assertEquals(View.GONE, detail.getView().findViewById(R.id.btnPendding).getVisibility());
        assertEquals("Complete Task", text(detail, R.id.btnClose));

        detail.getView().findViewById(R.id.btnClose).performClick();
        idleUntil(task::isFinishing);
        assertEquals("Task completed successfully", ShadowToast.getTextOfLatestToast());
        returnResult(board, task);
        empty(pending, "Task not available");
        View done = row(tab(board, CompletedEmpFragment.class), R.id.Recycler_Pending, "Count stock");
        assertEquals("Ravi Patel", text(done, R.id.txtAssign));
        // The admin's Completed board records the employee under completeBy.
        assertEquals("Ravi Patel", onBoard(apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD), "Completed", "Count stock").getString("completeBy"));
    }

    @Test
    public void employeeClosesOwnCompletedTask() throws Exception {
        String me = apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD);
        addTask(me, "Clean van", "Self", "2");
        complete(me, "Pending", "Clean van");
        MyTaskActivity board = board(false);
        CompletedEmpFragment completed = tab(board, CompletedEmpFragment.class);
        row(completed, R.id.Recycler_Pending, "Clean van").performClick();
        TaskCloseActivity task = next(board, TaskCloseActivity.class);
        CloseTaskDetailFragment detail = tab(task, CloseTaskDetailFragment.class);
        // On the employee's own task the completed-by field shows "Self", and both the Pending and
        // "Close Task" buttons are offered.
        assertEquals("Self", text(detail, R.id.EdtCompleteBy));
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.btnPendding).getVisibility());
        assertEquals("Close Task", text(detail, R.id.btnClose));

        detail.getView().findViewById(R.id.btnClose).performClick();
        idleUntil(task::isFinishing);
        assertEquals("Task closed successfully", ShadowToast.getTextOfLatestToast());
        returnResult(board, task);
        empty(completed, "Task not available");
        row(tab(board, CloseEmpFragment.class), R.id.Recycler_Pending, "Clean van");
        // The server records the employee as closeBy for a task they closed themselves.
        assertEquals("Ravi Patel", onBoard(me, "Closed", "Clean van").getString("closeBy"));
    }

    /** Who may close or reopen a completed task: the employee their own, the admin the assigned. */
    @Test
    public void requestTypeDecidesWhoClosesOrReopens() throws Exception {
        String me = apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD);
        addTask(me, "Own", "Self", "2");
        // The self task and the admin-given task are both completed by the employee, so only the
        // request type differs between them.
        complete(me, "Pending", "Own");
        addTask(apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD), "Given", "Admin", "2");
        complete(me, "Pending", "Given");
        String own = onBoard(me, "Completed", "Own").getString("taskId");
        String given = onBoard(me, "Completed", "Given").getString("taskId");

        // Logging in through the screens switches the session that the directly launched detail
        // screen uses.
        login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        assertButtons(own, View.VISIBLE);
        assertButtons(given, View.GONE);
        login(ADMIN_EMAIL, ADMIN_PASSWORD, HomeAdminActivity.class);
        // Under the admin login the visibility flips: the admin may close or reopen only the task
        // the admin gave.
        assertButtons(own, View.GONE);
        assertButtons(given, View.VISIBLE);
    }

    /** Opens a completed task as both Completed tabs do, and checks Close Task and Pending. */
    private void assertButtons(String taskId, int visibility) {
        // The detail screen is launched directly, with the "CloseAdmin" identity and the task id,
        // instead of being reached by tapping a row.
        TaskCloseActivity task = launch(TaskCloseActivity.class, new Intent(app, TaskCloseActivity.class)
                .putExtra("identity", "CloseAdmin").putExtra("TaskId", taskId));
        CloseTaskDetailFragment detail = tab(task, CloseTaskDetailFragment.class);
        // Close Task and Pending are checked together, since they must always share the same
        // visibility.
        assertEquals(visibility, detail.getView().findViewById(R.id.btnClose).getVisibility());
        assertEquals(visibility, detail.getView().findViewById(R.id.btnPendding).getVisibility());
    }

    @Test
    public void employeeViewsClosedTask() throws Exception {
        String admin = apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD);
        addTask(admin, "Fix shelf", "Admin", "2");
        String me = apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD);
        complete(me, "Pending", "Fix shelf");
        // The admin's CompleteTask call takes a list of task ids and moves the completed task to
        // Closed.
        post(admin, "/api/Task/CompleteTask", new JSONObject().put("lstTask", new JSONArray()
                .put(new JSONObject().put("TaskId", onBoard(admin, "Completed", "Fix shelf").getString("taskId")))));
        MyTaskActivity board = board(false);
        row(tab(board, CloseEmpFragment.class), R.id.Recycler_Pending, "Fix shelf").performClick();
        TaskCloseActivity task = next(board, TaskCloseActivity.class);
        CloseTaskDetailFragment detail = tab(task, CloseTaskDetailFragment.class);
        assertEquals("Asha Mehta", text(detail, R.id.EdtCloseBy));
        assertEquals("Ravi Patel", text(detail, R.id.EdtCompleteBy));
        // A closed task shows its close-by line and offers neither Close Task nor Pending.
        assertEquals(View.VISIBLE, detail.getView().findViewById(R.id.LinCloseBy).getVisibility());
        assertEquals(View.GONE, detail.getView().findViewById(R.id.btnClose).getVisibility());
        assertEquals(View.GONE, detail.getView().findViewById(R.id.btnPendding).getVisibility());
    }

    @Test
    public void opensImageAndDocumentAttachments() throws Exception {
        addTask(apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD), "Read brief", "Admin", "2", imageFile("shelf.png"),
                file("brief.txt", "Stack by date".getBytes()));
        MyTaskActivity board = board(false);
        row(tab(board, PendingEmpFragment.class), R.id.Recycler_Pending, "Read brief").performClick();
        TaskCloseActivity task = next(board, TaskCloseActivity.class);
        RecyclerView files = tab(task, CloseUploadImageFragment.class).getView().findViewById(R.id.Recycler_ImageList);

        rowAt(files, 0).findViewById(R.id.Img_Task).performClick();
        ZoomImageActivity zoom = next(task, ZoomImageActivity.class);
        // A server image opens the zoom screen with its File_URL ending in the uploaded name.
        assertEquals(true, zoom.getIntent().getStringExtra("File_URL").endsWith("shelf.png"));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        rowAt(files, 1).findViewById(R.id.Img_Task).performClick();
        Intent chooser = started(task, null);
        Intent open = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The document is opened as "text/plain", from its .txt extension, and the file behind the
        // URI holds the uploaded bytes.
        assertEquals("text/plain", open.getType());
        assertEquals("Stack by date", new String(Files.readAllBytes(new File(open.getData().getPath()).toPath())));

        // with no storage to keep it in, no app can be handed the document: the store link instead
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        rowAt(files, 1).findViewById(R.id.Img_Task).performClick();
        Intent store = started(task, null);
        // With storage removed, the started intent instead points at an app store page for a
        // document viewer, and a toast says so.
        assertEquals("market://details?id=cn.wps.moffice_eng", store.getDataString());
        assertEquals("this file format is not supported. please download this app", ShadowToast.getTextOfLatestToast());
    }

    /** Back from a task opened by a notification goes to the task board, and from there home. */
    @Test
    public void backFromNotifiedTaskGoesToBoardThenHome() throws Exception {
        addTask(apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD), "Call Acme", "Admin", "2");
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        click(home, R.id.ImgNotification);
        NotificationActivity notes = next(home, NotificationActivity.class);
        RecyclerView list = notes.findViewById(R.id.RecyclerNotification);
        // The notification list loads in the background; the one task assigned above yields
        // exactly one entry.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        rowAt(list, 0).findViewById(R.id.Cardview).performClick();
        TaskCloseActivity task = next(notes, TaskCloseActivity.class);
        tab(task, CloseTaskDetailFragment.class);

        // Back from a task opened by a notification starts the task board and finishes the task
        // screen.
        task.onBackPressed();
        MyTaskActivity board = next(task, MyTaskActivity.class);
        assertEquals(true, task.isFinishing());
        board.onBackPressed();
        // Back from that board then returns to the employee home screen.
        next(board, HomeEmpActivity.class);
    }

    /** A save answered 401 refreshes the token and is sent again. */
    @Test
    public void saveAfterTokenExpiryRefreshesAndRetries() throws Exception {
        MyTaskActivity board = board(false);
        TaskAddActivity add = newTask(board);
        AddDetailFragment detail = tab(add, AddDetailFragment.class);
        ((TextView) detail.getView().findViewById(R.id.EdtTaskName)).setText("Renew permit");
        ((TextView) detail.getView().findViewById(R.id.EdtDescription)).setText("At the city office");
        ((Spinner) detail.getView().findViewById(R.id.SpirPriority)).setSelection(4);
        tab(add, UploadImageFragment.class);
        // Expiring the tokens makes the next call answer 401. The save still succeeds only if the
        // app refreshes its token and sends the request again.
        server.expireTokens();
        click(add, R.id.textSave);
        idleUntil(add::isFinishing);
        assertEquals("Task added successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Urgent", onBoard(apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD), "Pending", "Renew permit").getString("priority"));
    }
}
