// Stand-in backend for tests and the start example: Account (log-in, session check, tokens,
// passwords, device binding, log-out), the Admin dashboard and lists, and Notification.
package stubserver;

import static stubserver.TrackEServer.Auth.NONE;
import static stubserver.TrackEServer.Auth.OPTIONAL;
import static stubserver.TrackEServer.Auth.TOKEN;
import static stubserver.TrackEServer.fail;
import static stubserver.TrackEServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

final class AccountApi {

    private AccountApi() {
    }

    static void register(TrackEServer s) {
        s.route("/api/Account/Login", NONE, AccountApi::login);
        s.route("/api/Account/CheckUserIsActive", NONE, AccountApi::checkUserIsActive);
        s.routeCaps("/api/Account/ForgotPassword", NONE, AccountApi::forgotPassword);
        s.route("/api/Account/GetToken", NONE, AccountApi::getToken);
        s.route("/api/Account/LogOut", NONE, AccountApi::logOut);
        s.route("/api/Account/ClearIMEI", TOKEN, AccountApi::clearImei);
        s.route("/api/Account/ChangePassword", OPTIONAL, AccountApi::changePassword);
        s.route("/api/Admin/GetDashbordPendingData", TOKEN, AccountApi::dashboard);
        s.route("/api/Admin/GetCallTypesList", TOKEN, r -> namedList(r, "callTypeList", "callType",
                r.store().company(r.user).callTypes));
        s.route("/api/Admin/GetPriorityList", TOKEN, r -> namedList(r, "priorityList", "priority",
                r.store().company(r.user).priorities));
        s.route("/api/Notification/NotificationByUser", TOKEN, AccountApi::notifications);
    }

    // ---------------------------------------------------------------- account

    private static JSONObject login(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.User u = st.userByEmail(r.s("UserName"));
        if (u == null || !u.password.equals(r.p.optString("Password", ""))) {
            return fail("Invalid email address or password");
        }
        return startSession(r, u);
    }

    private static JSONObject checkUserIsActive(TrackEServer.Req r) throws Exception {
        Store.User u = r.store().users.get(r.id("UserId"));
        if (u == null || u.deleted) return fail("User not found");
        return startSession(r, u);
    }

    /** Checks that the user may work on this device, binds it and issues a token pair. */
    private static JSONObject startSession(TrackEServer.Req r, Store.User u) throws Exception {
        Store st = r.store();
        if (!u.active) return fail("Your account is inactive. Please contact your admin.");
        String imei = r.s("IMEINo");
        if (!u.admin() && !imei.isEmpty()) {
            if (!u.imei.isEmpty() && !u.imei.equals(imei)) {
                return fail("This account is registered on another device. Ask your admin to reset it.");
            }
            u.imei = imei;
        }
        if (!r.s("FCMToken").isEmpty()) u.fcm = r.s("FCMToken");
        String token = st.newToken();
        String refresh = st.newToken();
        st.tokens.put(token, u.id);
        st.refreshTokens.put(refresh, u.id);

        Store.Company c = st.company(u);
        JSONObject d = new JSONObject();
        d.put("role", u.role);
        d.put("userId", String.valueOf(u.id));
        d.put("name", u.name());
        d.put("companyId", String.valueOf(u.companyId));
        d.put("gpsTrackTimeInterval", c.gpsTrackTimeInterval);
        d.put("maxUploadImage", c.maxUploadImage);
        d.put("isUserActive", u.active);
        d.put("isValidVersion", true);
        d.put("isForgotPwd", u.forgotPwd);
        d.put("isSelfieOption", c.selfieOption);
        d.put("isVisitDistance", c.visitDistance);
        d.put("isAttendanceManage", c.attendanceManage);
        d.put("isLeaveManage", c.leaveManage);
        d.put("supportEmail", c.supportEmail);
        d.put("supportMobile", c.supportMobile);
        d.put("supportWhatsApp", c.supportWhatsApp);
        d.put("supportWebsite", c.supportWebsite);
        d.put("token", token);
        d.put("refreshToken", refresh);
        JSONArray topics = new JSONArray();
        for (String t : c.topics) topics.put(new JSONObject().put("topicName", t));
        d.put("topicDetails", topics);
        return ok(u.forgotPwd ? "Please change your password" : "Login successfully", d);
    }

    private static JSONObject forgotPassword(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.User u = st.userByEmail(r.s("UserName"));
        if (u == null) return fail("This email address is not registered");
        u.password = st.newPassword();
        u.forgotPwd = true;
        st.mails.put(u.email.toLowerCase(), "Your new password is " + u.password);
        return ok("A new password has been sent to " + u.email, "");
    }

    private static JSONObject getToken(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Long owner = st.refreshTokens.get(r.s("RefreshToken"));
        Store.User u = owner == null ? null : st.users.get(owner);
        if (u == null || u.deleted || !u.active || owner != r.id("UserId")) return fail("Invalid refresh token");
        String token = st.newToken();
        st.tokens.put(token, u.id);
        return ok("Token generated", token);
    }

    private static JSONObject logOut(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.User u = st.users.get(r.id("UserId"));
        if (u == null) return fail("User not found");
        for (Iterator<Long> it = st.tokens.values().iterator(); it.hasNext(); ) {
            if (it.next() == u.id) it.remove();
        }
        u.fcm = "";
        return ok("Logout successfully", "");
    }

    private static JSONObject clearImei(TrackEServer.Req r) throws Exception {
        Store.User u = r.store().userByEmail(r.s("UserName"));
        if (u == null || u.companyId != r.user.companyId) return fail("Employee not found");
        u.imei = "";
        return ok("Device of " + u.name() + " has been reset", "");
    }

    private static JSONObject changePassword(TrackEServer.Req r) throws Exception {
        Store.User u = r.caller();
        if (u == null || u.deleted) return fail("User not found");
        if (!u.password.equals(r.p.optString("OldPwd", ""))) return fail("Old password is incorrect");
        String next = r.p.optString("NewPwd", "");
        if (next.length() < 6) return fail("The new password must have at least 6 characters");
        u.password = next;
        u.forgotPwd = false;
        return ok("Password changed successfully", "");
    }

    // ---------------------------------------------------------------- admin

    private static JSONObject dashboard(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.User u = r.user;
        int pendingTask = 0;
        for (Store.Task t : st.tasks.values()) {
            if (t.companyId == u.companyId && t.status.equals("Pending") && (u.admin() || t.assignees.contains(u.id))) {
                pendingTask++;
            }
        }
        int pendingLeave = 0;
        for (Store.Leave l : st.leaves.values()) {
            if (l.companyId == u.companyId && l.status.equals("Pending") && (u.admin() || l.userId == u.id)) {
                pendingLeave++;
            }
        }
        int unread = 0;
        for (Store.Note n : st.notes) if (n.userId == u.id && n.pending) unread++;

        JSONObject d = new JSONObject();
        d.put("pendingTask", String.valueOf(pendingTask));
        d.put("pendingVisit", String.valueOf(VisitApi.visitList(st, u, "Pending").size()));
        d.put("scheduledVisit", String.valueOf(VisitApi.visitList(st, u, "Schedule").size()));
        d.put("pendingLeave", String.valueOf(pendingLeave));
        d.put("notificationCount", String.valueOf(unread));
        JSONObject cur = new JSONObject();
        Store.Visit v = st.running(u.id);
        if (v != null) {
            Store.Client c = st.clients.get(v.clientId);
            cur.put("visitId", String.valueOf(v.id));
            cur.put("companyName", st.clientName(v.clientId));
            cur.put("clientId", String.valueOf(v.clientId));
            cur.put("clientName", c == null ? "" : c.ownerName);
            cur.put("visitStartTime", Store.time(v.start));
            cur.put("visitStartDate", Store.visitStart(v.start));
            cur.put("startAddress", v.startAddress);
            cur.put("mobile1", c == null ? "" : c.mobile1);
            cur.put("trackStartTime", Store.time(v.trackStart));
            cur.put("trackEndTime", Store.time(v.trackEnd));
            cur.put("trackDutation", Store.span(v.trackStart, v.trackEnd));
            cur.put("distance", v.distance);
            cur.put("status", v.status);
            cur.put("trackStartAddress", v.trackStartAddress);
            cur.put("trackEndAddress", v.trackEndAddress);
        }
        d.put("currentVisit", cur);
        return ok("Dashboard data", d);
    }

    private static JSONObject namedList(TrackEServer.Req r, String list, String key, List<String> values)
            throws Exception {
        JSONArray a = new JSONArray();
        for (String v : values) a.put(new JSONObject().put(key, v));
        return ok(values.isEmpty() ? "No data found" : "Data found", new JSONObject().put(list, a));
    }

    // ---------------------------------------------------------------- notifications

    private static JSONObject notifications(TrackEServer.Req r) throws Exception {
        JSONArray a = new JSONArray();
        List<Store.Note> notes = r.store().notes;
        for (int i = notes.size() - 1; i >= 0; i--) {
            Store.Note n = notes.get(i);
            if (n.userId != r.user.id) continue;
            JSONObject o = new JSONObject();
            o.put("notificationType", n.type);
            o.put("notificationTitle", n.title);
            o.put("text", n.text);
            o.put("sentDate", Store.dateTime(n.sent));
            o.put("isPending", n.pending);
            o.put("notificationData", n.data);
            a.put(o);
            n.pending = false;
        }
        return ok(a.length() == 0 ? "No notifications" : "Notifications found",
                new JSONObject().put("notificationDetail", a));
    }
}
