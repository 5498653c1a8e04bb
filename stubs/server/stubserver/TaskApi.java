// Stand-in backend for tests and the start example: Task (assignable users, boards, detail,
// add/edit with attachments, delete, and the Pending -> Completed -> Closed moves).
package stubserver;

import static stubserver.TrackEServer.Auth.TOKEN;
import static stubserver.TrackEServer.fail;
import static stubserver.TrackEServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TaskApi {

    private TaskApi() {
    }

    static void register(TrackEServer s) {
        s.route("/api/Task/GetUser", TOKEN, TaskApi::users);
        s.route("/api/Task/GetTaskDetail", TOKEN, TaskApi::board);
        s.route("/api/Task/GetTaskDetailById", TOKEN, TaskApi::detail);
        s.route("/api/Task/AddEditTask", TOKEN, TaskApi::addEdit);
        s.route("/api/Task/DeleteTask", TOKEN, TaskApi::delete);
        s.route("/api/Task/CloseTask", TOKEN, TaskApi::markCompleted);
        s.route("/api/Task/CompleteTask", TOKEN, TaskApi::markClosed);
        s.route("/api/Task/PendingTask", TOKEN, TaskApi::backToPending);
    }

    private static JSONObject users(TrackEServer.Req r) throws Exception {
        JSONArray a = new JSONArray();
        for (Store.User u : r.store().employees(r.user.companyId)) {
            a.put(new JSONObject().put("userId", String.valueOf(u.id)).put("userName", u.name()));
        }
        return ok(a.length() == 0 ? "No employee found" : "Employee list", a);
    }

    private static JSONObject board(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        String status = r.s("Status");
        long userId = r.id("UserId");
        boolean all = r.bool("IsAdmin") && userId == 0 && r.user.admin();
        JSONArray a = new JSONArray();
        for (Store.Task t : st.tasks.values()) {
            if (t.companyId != r.user.companyId || !t.status.equalsIgnoreCase(status)) continue;
            if (!all && !t.assignees.contains(userId == 0 ? r.user.id : userId)) continue;
            JSONObject o = common(st, t);
            o.put("isNoDue", t.noDue ? "Yes" : "No");
            a.put(o);
        }
        return ok(a.length() == 0 ? "Task not available" : "Task list", a);
    }

    private static JSONObject common(Store st, Store.Task t) throws Exception {
        JSONObject o = new JSONObject();
        o.put("taskId", String.valueOf(t.id));
        o.put("taskName", t.name);
        o.put("description", t.description);
        o.put("dueDate", t.noDue ? "" : Store.date(t.endDate));
        o.put("startDate", Store.date(t.startDate));
        o.put("endDate", t.noDue ? "" : Store.date(t.endDate));
        o.put("priority", t.priority);
        o.put("assingBy", st.userName(t.createdBy));
        o.put("closeBy", t.closeBy == 0 ? "" : st.userName(t.closeBy));
        o.put("closeDate", Store.dateTime(t.closeDate));
        o.put("completeBy", t.completeBy == 0 ? "" : st.userName(t.completeBy));
        o.put("completeDate", Store.dateTime(t.completeDate));
        o.put("requestType", t.requestType);
        return o;
    }

    private static Store.Task task(TrackEServer.Req r, long id) {
        Store.Task t = r.store().tasks.get(id);
        return t != null && t.companyId == r.user.companyId ? t : null;
    }

    private static JSONObject detail(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Task t = task(r, r.id("TaskId"));
        if (t == null) return fail("Task not found");
        JSONObject o = common(st, t);
        o.put("isNoDue", t.noDue);
        JSONArray images = new JSONArray();
        for (Map.Entry<Long, String> e : t.images.entrySet()) {
            images.put(new JSONObject().put("taskImageId", String.valueOf(e.getKey())).put("imageUrl", e.getValue()));
        }
        o.put("taskImages", images);
        JSONArray users = new JSONArray();
        for (long id : t.assignees) {
            users.put(new JSONObject().put("userId", String.valueOf(id)).put("userName", st.userName(id)));
        }
        o.put("assignUser", users);
        return ok("Task detail", o);
    }

    private static JSONObject addEdit(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        if (r.s("TaskName").isEmpty()) return fail("Please enter task name");
        boolean noDue = r.bool("IsNoDue");
        if (r.date("StartDate") == null) return fail("Please select start date");
        if (!noDue && (r.date("EndDate") == null || r.date("EndDate").isBefore(r.date("StartDate")))) {
            return fail("Please select a proper end date");
        }
        List<Long> assignees = new ArrayList<>();
        for (String bit : r.s("UserList").split(",")) {
            try {
                long id = Long.parseLong(bit.trim());
                Store.User u = st.users.get(id);
                if (u != null && !u.deleted && u.companyId == r.user.companyId && !assignees.contains(id)) assignees.add(id);
            } catch (NumberFormatException ignored) {
                // empty entry
            }
        }
        if (assignees.isEmpty()) return fail("Please select Employee To Assign Task.");
        Store.Task t;
        boolean edit = r.id("TaskId") > 0;
        if (edit) {
            t = task(r, r.id("TaskId"));
            if (t == null) return fail("Task not found");
            if (!t.status.equals("Pending")) return fail("Only a pending task can be edited");
        } else {
            t = new Store.Task();
            t.id = st.newId();
            t.companyId = r.user.companyId;
            t.createdBy = r.user.id;
            t.requestType = r.s("RequestType").isEmpty() ? (r.user.admin() ? "Admin" : "Self") : r.s("RequestType");
            st.tasks.put(t.id, t);
        }
        List<Long> added = new ArrayList<>(assignees);
        added.removeAll(t.assignees);
        t.name = r.s("TaskName");
        t.description = r.s("Description");
        t.startDate = r.date("StartDate");
        t.noDue = noDue;
        t.endDate = noDue ? null : r.date("EndDate");
        t.priority = r.s("Priority");
        t.assignees.clear();
        t.assignees.addAll(assignees);
        for (String bit : r.s("DeletedImageId").split(",")) {
            try {
                t.images.remove(Long.parseLong(bit.trim()));
            } catch (NumberFormatException ignored) {
                // empty entry
            }
        }
        for (String url : r.upload("Files")) t.images.put(st.newId(), url);
        for (long id : added) {
            if (id != r.user.id) notifyTask(st, id, t, "New Task", r.user.name() + " assigned you the task " + t.name, "PendingUser");
        }
        return ok(edit ? "Task updated successfully" : "Task added successfully", "");
    }

    private static void notifyTask(Store st, long to, Store.Task t, String title, String text, String identity)
            throws Exception {
        JSONObject data = new JSONObject();
        data.put("TaskId", String.valueOf(t.id));
        data.put("identity", identity);
        data.put("Notification", "Notification");
        st.notify(to, "Task", title, text, data);
    }

    private static JSONObject delete(TrackEServer.Req r) throws Exception {
        Store.Task t = task(r, r.id("TaskId"));
        if (t == null) return fail("Task not found");
        if (!r.user.admin() && t.createdBy != r.user.id) return fail("Only your own tasks can be deleted");
        r.store().tasks.remove(t.id);
        return ok("Task deleted successfully", "");
    }

    /** Task/CloseTask: the assignee reports a pending task done (Pending -> Completed). */
    private static JSONObject markCompleted(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Task t = task(r, r.id("TaskId"));
        if (t == null) return fail("Task not found");
        if (!t.status.equals("Pending")) return fail("Only a pending task can be completed");
        t.status = "Completed";
        t.completeBy = r.user.id;
        t.completeDate = LocalDateTime.now();
        if (t.createdBy != r.user.id) {
            notifyTask(st, t.createdBy, t, "Task Completed", r.user.name() + " completed the task " + t.name, "CloseAdmin");
        }
        return ok("Task completed successfully", "");
    }

    /** Task/CompleteTask: completed tasks in lstTask are closed (Completed -> Closed). */
    private static JSONObject markClosed(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        JSONArray list = r.p.optJSONArray("lstTask");
        if (list == null || list.length() == 0) return fail("Please select a task");
        List<Store.Task> picked = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            Store.Task t = task(r, list.getJSONObject(i).optLong("TaskId", 0));
            if (t == null) return fail("Task not found");
            if (!t.status.equals("Completed")) return fail("Task " + t.name + " is not completed yet");
            picked.add(t);
        }
        for (Store.Task t : picked) {
            t.status = "Closed";
            t.closeBy = r.user.id;
            t.closeDate = LocalDateTime.now();
            for (long id : t.assignees) {
                if (id != r.user.id) notifyTask(st, id, t, "Task Closed", r.user.name() + " closed the task " + t.name, "Completed");
            }
        }
        return ok(picked.size() == 1 ? "Task closed successfully" : picked.size() + " tasks closed successfully", "");
    }

    /** Task/PendingTask: a completed task goes back to its assignees (Completed -> Pending). */
    private static JSONObject backToPending(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Task t = task(r, r.id("TaskId"));
        if (t == null) return fail("Task not found");
        if (!t.status.equals("Completed")) return fail("Only a completed task can be sent back");
        t.status = "Pending";
        t.completeBy = 0;
        t.completeDate = null;
        for (long id : t.assignees) {
            if (id != r.user.id) notifyTask(st, id, t, "Task Reopened", r.user.name() + " sent back the task " + t.name, "PendingUser");
        }
        return ok("Task moved to pending", "");
    }
}
