package com.zalrotec.trackE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.elitetechno.imageSelection.ImagePickerActivity;
import com.zalrotec.trackE.Utils.FileSeletion.NormalFilePickActivity;
import com.zalrotec.trackE.Utils.FileSeletion.entity.NormalFile;

import com.zalrotec.trackE.View.Home.HomeEmployee.HomeEmpActivity;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment.CloseEmpFragment;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment.CompletedEmpFragment;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.Fragment.PendingEmpFragment;
import com.zalrotec.trackE.View.TaskModal.TaskEmp.MyTaskActivity;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Fragment.AddDetailFragment;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.Fragment.UploadImageFragment;
import com.zalrotec.trackE.View.TaskModal.TaskNewAdd.TaskAddActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The employee's task jobs (F1-F5, F10, F11 of jobs.md), from login on. */
public class TaskJobsTest extends TaskJobsSupport {

    private MyTaskActivity board(boolean byTile) {
        HomeEmpActivity home = login(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD, HomeEmpActivity.class);
        if (byTile) {
            RecyclerView tiles = home.findViewById(R.id.RecyclerHomeEmp);
            idleUntil(() -> tiles.getAdapter() != null);
            tapRow(tiles, "Pending Task");
        } else {
            tapRow(home.findViewById(R.id.RecMenuList), "My Task");
        }
        return next(home, MyTaskActivity.class);
    }

    @Test
    public void f1EmployeeBoardShowsTabsAndSearches() throws Exception {
        String admin = apiLogin(ADMIN_EMAIL, ADMIN_PASSWORD);
        addTask(admin, "Count stock", "Admin", "2");
        MyTaskActivity board = board(true);
        PendingEmpFragment pending = tab(board, PendingEmpFragment.class);
        View row = row(pending, R.id.Recycler_Pending, "Count stock");
        assertEquals(View.GONE, row.findViewById(R.id.ImgEdit).getVisibility());
        empty(tab(board, CompletedEmpFragment.class), "Task not available");
        empty(tab(board, CloseEmpFragment.class), "Task not available");

        type(board, R.id.EdtSearch, "zzz");
        empty(pending, "Search Task not available");
        type(board, R.id.EdtSearch, "count");
        row(pending, R.id.Recycler_Pending, "Count stock");
    }

    /** The pending tab's new-task button, as the employee taps it. */
    private TaskAddActivity newTask(MyTaskActivity board, Intent[] started) {
        tab(board, PendingEmpFragment.class).getView().findViewById(R.id.fab_new_task).performClick();
        started[0] = started(board, TaskAddActivity.class);
        return launch(TaskAddActivity.class, started[0]);
    }

    /** Opens "Add Photo And Documents.!" and picks one of its entries. */
    private static void pickSource(UploadImageFragment upload, int item) {
        upload.getView().findViewById(R.id.LinUploadImage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Intent documents(NormalFile... files) {
        return new Intent().putParcelableArrayListExtra("ResultPickFILE", new ArrayList<>(Arrays.asList(files)));
    }

    @Test
    public void f2EmployeeCreatesSelfTaskWithAttachments() throws Exception {
        MyTaskActivity board = board(false);
        empty(tab(board, PendingEmpFragment.class), "Task not available");
        Intent[] started = new Intent[1];
        TaskAddActivity add = newTask(board, started);
        AddDetailFragment detail = tab(add, AddDetailFragment.class);
        UploadImageFragment upload = tab(add, UploadImageFragment.class);
        ((TextView) detail.getView().findViewById(R.id.EdtTaskName)).setText("Visit depot");
        ((TextView) detail.getView().findViewById(R.id.EdtDescription)).setText("Check the racks");
        ((Spinner) detail.getView().findViewById(R.id.SpirPriority)).setSelection(2);

        pickSource(upload, 0);
        Intent images = started(add, ImagePickerActivity.class);
        ArrayList<Uri> uris = new ArrayList<>(Arrays.asList(Uri.fromFile(png("depot.png"))));
        shadowOf(add).receiveResult(images, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("image_uris", uris));
        upload.getView().findViewById(R.id.txtAddImage).performClick();
        pickSource(upload, 1);
        Intent docs = started(add, NormalFilePickActivity.class);
        File plan = file("plan.txt", "route plan".getBytes());
        shadowOf(add).receiveResult(docs, Activity.RESULT_OK, documents(new NormalFile(plan.getPath(), plan.length())));
        upload.getView().findViewById(R.id.txtAddImage).performClick();

        click(add, R.id.textSave);
        idleUntil(add::isFinishing);
        assertEquals("Task added successfully", ShadowToast.getTextOfLatestToast());
        returnResult(board, started[0], add);
        View row = row(tab(board, PendingEmpFragment.class), R.id.Recycler_Pending, "Visit depot");
        assertEquals(View.VISIBLE, row.findViewById(R.id.ImgEdit).getVisibility());

        JSONObject saved = detail(apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD), "Pending", "Visit depot");
        assertEquals("Self", saved.getString("requestType"));
        assertEquals("Medium", saved.getString("priority"));
        JSONArray files = saved.getJSONArray("taskImages");
        assertEquals(2, files.length());
        assertEquals(true, files.getJSONObject(0).getString("imageUrl").endsWith("depot.png"));
        assertEquals(true, files.getJSONObject(1).getString("imageUrl").endsWith("plan.txt"));
    }

    @Test
    public void f2DetailChecksAndUploadRules() throws Exception {
        TaskAddActivity add = newTask(board(false), new Intent[1]);
        AddDetailFragment detail = tab(add, AddDetailFragment.class);
        click(add, R.id.textSave);
        assertEquals("This field is required", ((TextView) detail.getView().findViewById(R.id.EdtTaskName)).getError());
        assertEquals("This field is required", ((TextView) detail.getView().findViewById(R.id.EdtDescription)).getError());
        assertNull(((TextView) detail.getView().findViewById(R.id.txtStartDate)).getError());
        assertEquals("Please select Priority.", ShadowToast.getTextOfLatestToast());

        // a new start date clears the end date, which is then required
        detail.getView().findViewById(R.id.txtStartDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2031, 2, 4);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("04-Mar-2031", ((TextView) detail.getView().findViewById(R.id.txtStartDate)).getText().toString());
        click(add, R.id.textSave);
        assertEquals("This field is required", ((TextView) detail.getView().findViewById(R.id.txtEndDate)).getError());

        UploadImageFragment upload = tab(add, UploadImageFragment.class);
        pickSource(upload, 1);
        Intent docs = started(add, NormalFilePickActivity.class);
        File big = file("big.pdf", new byte[16]);
        shadowOf(add).receiveResult(docs, Activity.RESULT_OK, documents(new NormalFile(big.getPath(), 5242881L)));
        assertEquals("Bigger than 5 MB Do Not Support", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, upload.getView().findViewById(R.id.txtAddImage).getVisibility());

        // the picker hands back only the allowed types: an .exe comes back as no file at all
        pickSource(upload, 1);
        docs = started(add, NormalFilePickActivity.class);
        NormalFilePickActivity picker2 = launch(NormalFilePickActivity.class, docs);
        Intent system = shadowOf(picker2).getNextStartedActivity();
        File exe = file("tool.exe", new byte[]{1, 2, 3});
        shadowOf(picker2).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(exe)));
        returnResult(add, docs, picker2);
        assertEquals("File Not Select", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, upload.getView().findViewById(R.id.txtAddImage).getVisibility());
    }

    @Test
    public void f3EmployeeEditsAndDeletesOwnTask() throws Exception {
        String me = apiLogin(EMPLOYEE_EMAIL, EMPLOYEE_PASSWORD);
        addTask(me, "Order forms", "Self", "2", png("forms.png"), file("list.txt", "A4 x 200".getBytes()));
        MyTaskActivity board = board(false);
        PendingEmpFragment pending = tab(board, PendingEmpFragment.class);
        row(pending, R.id.Recycler_Pending, "Order forms").findViewById(R.id.ImgEdit).performClick();
        Intent edit = started(board, TaskAddActivity.class);
        TaskAddActivity add = launch(TaskAddActivity.class, edit);
        AddDetailFragment detail = tab(add, AddDetailFragment.class);
        TextView name = detail.getView().findViewById(R.id.EdtTaskName);
        assertEquals("Order forms", name.getText().toString());
        name.setText("Order forms and pens");
        UploadImageFragment upload = tab(add, UploadImageFragment.class);
        at(upload.getView().findViewById(R.id.Recycler_ImageList), 1).findViewById(R.id.Imgdelete).performClick();
        confirm();

        click(add, R.id.textSave);
        idleUntil(add::isFinishing);
        assertEquals("Task updated successfully", ShadowToast.getTextOfLatestToast());
        returnResult(board, edit, add);
        row(pending, R.id.Recycler_Pending, "Order forms and pens");
        JSONArray files = detail(me, "Pending", "Order forms and pens").getJSONArray("taskImages");
        assertEquals(1, files.length());
        assertEquals(true, files.getJSONObject(0).getString("imageUrl").endsWith("forms.png"));

        row(pending, R.id.Recycler_Pending, "Order forms and pens").findViewById(R.id.Imgdelete).performClick();
        confirm();
        empty(pending, "Task not available");
        assertEquals("Task deleted successfully", ShadowToast.getTextOfLatestToast());
        assertNull(onBoard(me, "Pending", "Order forms and pens"));
    }
}
