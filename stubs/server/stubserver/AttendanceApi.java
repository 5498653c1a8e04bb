// Stand-in backend for tests and the start example: Attendance (daily check-in/out with
// selfie, monthly report), Leave (apply, lists, approve/reject, cancel, delete) and Holiday
// (names and dated entries by year).
package stubserver;

import static stubserver.TrackEServer.Auth.NONE;
import static stubserver.TrackEServer.Auth.TOKEN;
import static stubserver.TrackEServer.fail;
import static stubserver.TrackEServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AttendanceApi {

    private AttendanceApi() {
    }

    static void register(TrackEServer s) {
        s.route("/api/Attendance/CheckAlreadyCheckIn", TOKEN, AttendanceApi::today);
        s.route("/api/Attendance/CheckInOut", TOKEN, AttendanceApi::checkInOut);
        s.route("/api/Attendance/GetAttendanceReport", TOKEN, AttendanceApi::report);
        s.routeCaps("/Attendance/GetAttendanceReport", NONE, AttendanceApi::legacyReport);
        s.route("/api/Leave/ApplyForLeave", TOKEN, AttendanceApi::apply);
        s.route("/api/Leave/GetLeaveDetail", TOKEN, AttendanceApi::leaves);
        s.route("/api/Leave/GetLeaveDetailById", TOKEN, AttendanceApi::leaveById);
        s.route("/api/Leave/ApproveLeave", TOKEN, AttendanceApi::approve);
        s.route("/api/Leave/CancelLeave", TOKEN, AttendanceApi::cancel);
        s.route("/api/Leave/DeleteLeave", TOKEN, AttendanceApi::deleteLeave);
        s.route("/api/Holiday/GetHoliday", TOKEN, AttendanceApi::holidayNames);
        s.route("/api/Holiday/AddEditHoliday", TOKEN, AttendanceApi::addEditHoliday);
        s.route("/api/Holiday/DeleteHoliday", TOKEN, AttendanceApi::deleteHoliday);
        s.route("/api/Holiday/GetHolidayDetail", TOKEN, AttendanceApi::holidayDates);
        s.route("/api/Holiday/AddEditHolidayDetail", TOKEN, AttendanceApi::addEditHolidayDate);
        s.route("/api/Holiday/DeleteHolidayDetail", TOKEN, AttendanceApi::deleteHolidayDate);
    }

    // ---------------------------------------------------------------- attendance

    private static Store.Attendance record(Store st, long userId, LocalDate day) {
        for (Store.Attendance a : st.attendance.values()) if (a.userId == userId && a.date.equals(day)) return a;
        return null;
    }

    private static JSONObject today(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Attendance a = record(st, r.user.id, LocalDate.now());
        JSONObject d = new JSONObject();
        d.put("attendanceId", a == null ? "0" : String.valueOf(a.id));
        d.put("status", a == null ? "" : a.out == null ? "CheckIn" : "CheckOut");
        d.put("attendanceDate", Store.date(LocalDate.now()));
        d.put("checkInTime", a == null ? "" : Store.time(a.in));
        d.put("checkOutTime", a == null ? "" : Store.time(a.out));
        d.put("isAttedanceSelfie", st.company(r.user).selfieOption && r.user.selfie);
        return ok(a == null ? "Not checked in today" : "Attendance found", d);
    }

    private static JSONObject checkInOut(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        LocalDate day = LocalDate.now();
        Store.Attendance a = record(st, r.user.id, day);
        if (!r.s("InLatitude").isEmpty()) {
            if (a != null) return fail("You have already checked in today");
            a = new Store.Attendance();
            a.id = st.newId();
            a.userId = r.user.id;
            a.date = day;
            a.in = LocalDateTime.now();
            a.inLat = r.s("InLatitude");
            a.inLng = r.s("InLongitude");
            List<String> selfie = r.upload("ImageFile");
            a.selfie = selfie.isEmpty() ? "" : selfie.get(0);
            st.attendance.put(a.id, a);
            st.gpsPoint(r.user.id, a.in, a.inLat, a.inLng, "");
            return ok("Checked in successfully", "");
        }
        if (r.s("OutLatitude").isEmpty()) return fail("Location not available");
        if (a == null) return fail("You have not checked in today");
        if (a.out != null) return fail("You have already checked out today");
        a.out = LocalDateTime.now();
        a.outLat = r.s("OutLatitude");
        a.outLng = r.s("OutLongitude");
        st.gpsPoint(r.user.id, a.out, a.outLat, a.outLng, "");
        return ok("Checked out successfully", "");
    }

    /** One row per day of the month (up to today): PR present, HL holiday, WO Sunday, L leave, AB absent. */
    private static List<String[]> month(Store st, long userId, LocalDate anyDay) {
        List<String[]> rows = new ArrayList<>();
        Store.User u = st.users.get(userId);
        if (u == null || anyDay == null) return rows;
        LocalDate first = anyDay.withDayOfMonth(1);
        for (LocalDate d = first; d.getMonth() == first.getMonth() && !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
            Store.Attendance a = record(st, userId, d);
            String status;
            if (a != null) status = "PR";
            else if (holidayOn(st, u.companyId, d)) status = "HL";
            else if (d.getDayOfWeek() == DayOfWeek.SUNDAY) status = "WO";
            else if (onLeave(st, userId, d)) status = "L";
            else status = "AB";
            rows.add(new String[]{Store.date(d), status, a == null ? "" : Store.time(a.in), a == null ? "" : Store.time(a.out)});
        }
        return rows;
    }

    private static boolean holidayOn(Store st, long companyId, LocalDate d) {
        for (Store.HolidayDate h : st.holidayDates.values()) {
            Store.Holiday name = st.holidays.get(h.holidayId);
            if (h.date.equals(d) && name != null && name.companyId == companyId) return true;
        }
        return false;
    }

    private static boolean onLeave(Store st, long userId, LocalDate d) {
        for (Store.Leave l : st.leaves.values()) {
            if (l.userId == userId && l.status.equals("Approved") && !d.isBefore(l.from) && !d.isAfter(l.to)) return true;
        }
        return false;
    }

    private static JSONObject report(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        long userId = r.id("UserId");
        if (!st.visible(r.user, userId)) return fail("Please select employee");
        JSONArray a = new JSONArray();
        int wo = 0, hl = 0, pr = 0, l = 0, ab = 0;
        for (String[] row : month(st, userId, r.date("AttendanceDate"))) {
            a.put(new JSONObject().put("attendanceDate", row[0]).put("workStatus", row[1])
                    .put("checkIn", row[2]).put("checkOut", row[3]));
            switch (row[1]) {
                case "WO" -> wo++;
                case "HL" -> hl++;
                case "PR" -> pr++;
                case "L" -> l++;
                default -> ab++;
            }
        }
        JSONObject count = new JSONObject().put("totalWO", String.valueOf(wo)).put("totalHL", String.valueOf(hl))
                .put("totalPR", String.valueOf(pr)).put("totalL", String.valueOf(l)).put("totalAB", String.valueOf(ab));
        return ok(a.length() == 0 ? "Attendance history not found" : "Attendance report",
                new JSONObject().put("attendanceDetail", a).put("count", count));
    }

    private static JSONObject legacyReport(TrackEServer.Req r) throws Exception {
        JSONArray a = new JSONArray();
        for (String[] row : month(r.store(), r.id("UserId"), r.date("AttendanceDate"))) {
            a.put(new JSONObject().put("AttendanceDate", row[0]).put("WorkStatus", row[1])
                    .put("CheckIn", row[2]).put("CheckOut", row[3]));
        }
        JSONObject out = ok(a.length() == 0 ? "Attendance history not found" : "Attendance report", a);
        out.put("Data", a);
        return out;
    }

    // ---------------------------------------------------------------- leave

    private static JSONObject leaveJson(Store st, Store.Leave l) throws Exception {
        JSONObject o = new JSONObject();
        o.put("leaveId", String.valueOf(l.id));
        o.put("fromDate", Store.date(l.from));
        o.put("toDate", Store.date(l.to));
        o.put("isHalfDay", false);
        o.put("reliverTo", l.reliverTo);
        o.put("userId", String.valueOf(l.userId));
        o.put("userName", st.userName(l.userId));
        o.put("status", l.status);
        o.put("statusBy", l.statusBy == 0 ? "" : String.valueOf(l.statusBy));
        o.put("statusByName", l.statusBy == 0 ? "" : st.userName(l.statusBy));
        o.put("reason", l.reason);
        o.put("remark", l.remark);
        o.put("applyDate", Store.date(l.applied));
        return o;
    }

    private static void notifyLeave(Store st, long to, Store.Leave l, String title, String text, String roal)
            throws Exception {
        st.notify(to, "Leave", title, text,
                new JSONObject().put("LeaveId", String.valueOf(l.id)).put("Roal", roal));
    }

    private static JSONObject apply(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        LocalDate from = r.date("FromDate");
        LocalDate to = r.date("ToDate");
        if (from == null) return fail("Please select From Date.");
        if (to == null || to.isBefore(from)) return fail("Please select To Date");
        if (r.s("Reason").isEmpty()) return fail("Please enter reason");
        Store.Leave l;
        boolean edit = r.id("LeaveId") > 0;
        if (edit) {
            l = st.leaves.get(r.id("LeaveId"));
            if (l == null || l.userId != r.user.id) return fail("Leave not found");
            if (!l.status.equals("Pending")) return fail("Only a pending leave can be edited");
        } else {
            l = new Store.Leave();
        }
        for (Store.Leave o : st.leaves.values()) {
            if (o != l && o.userId == r.user.id && (o.status.equals("Pending") || o.status.equals("Approved"))
                    && !from.isAfter(o.to) && !to.isBefore(o.from)) {
                return fail("You have already applied for leave on these dates");
            }
        }
        if (!edit) {
            l.id = st.newId();
            l.userId = r.user.id;
            l.companyId = r.user.companyId;
            l.applied = LocalDate.now();
            st.leaves.put(l.id, l);
        }
        l.from = from;
        l.to = to;
        l.reason = r.s("Reason");
        l.reliverTo = r.s("ReliverTo");
        for (Store.User admin : st.admins(r.user.companyId)) {
            notifyLeave(st, admin.id, l, edit ? "Leave Updated" : "Leave Applied",
                    r.user.name() + " applied for leave from " + Store.date(from) + " to " + Store.date(to), "Admin");
        }
        return ok(edit ? "Leave updated successfully" : "Leave applied successfully", "");
    }

    private static JSONObject leaves(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        long userId = r.id("UserId");
        String status = r.s("Status");
        LocalDate from = r.date("SearchFromDate");
        LocalDate to = r.date("SearchToDate");
        List<Store.Leave> found = new ArrayList<>();
        for (Store.Leave l : st.leaves.values()) {
            if (userId > 0 ? l.userId != userId || !st.visible(r.user, userId) : !st.visible(r.user, l.userId)) continue;
            if (!status.isEmpty() && !l.status.equalsIgnoreCase(status)) continue;
            if (from != null && l.to.isBefore(from)) continue;
            if (to != null && l.from.isAfter(to)) continue;
            found.add(l);
        }
        found.sort(Comparator.comparing((Store.Leave l) -> l.from).reversed());
        JSONArray a = new JSONArray();
        for (Store.Leave l : found) a.put(leaveJson(st, l));
        return ok(a.length() == 0 ? status + " history not found" : "Leave list", a);
    }

    private static Store.Leave leave(TrackEServer.Req r) {
        Store.Leave l = r.store().leaves.get(r.id("LeaveId"));
        return l != null && r.store().visible(r.user, l.userId) ? l : null;
    }

    private static JSONObject leaveById(TrackEServer.Req r) throws Exception {
        Store.Leave l = leave(r);
        return l == null ? fail("Leave not found") : ok("Leave detail", leaveJson(r.store(), l));
    }

    private static JSONObject approve(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Leave l = leave(r);
        if (l == null) return fail("Leave not found");
        if (!r.user.admin()) return fail("Only an admin can approve or reject a leave");
        String status = r.s("Status");
        boolean approve = status.equalsIgnoreCase("Approved");
        if (!approve && !status.equalsIgnoreCase("Rejected")) return fail("Unknown leave status");
        if (l.status.equals("Cancelled")) return fail("This leave has been cancelled");
        if (l.status.equalsIgnoreCase(status)) return fail("This leave is already " + l.status);
        if (!approve && r.s("Remark").isEmpty()) return fail("Enter Remark..");
        l.status = approve ? "Approved" : "Rejected";
        l.statusBy = r.user.id;
        l.remark = r.s("Remark");
        notifyLeave(st, l.userId, l, "Leave " + l.status,
                "Your leave from " + Store.date(l.from) + " to " + Store.date(l.to) + " has been " + l.status.toLowerCase(), "Emp");
        return ok("Leave " + l.status.toLowerCase() + " successfully", "");
    }

    private static JSONObject cancel(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Leave l = leave(r);
        if (l == null || l.userId != r.user.id) return fail("Leave not found");
        if (!l.status.equals("Approved")) return fail("Only an approved leave can be cancelled");
        l.status = "Cancelled";
        for (Store.User admin : st.admins(r.user.companyId)) {
            notifyLeave(st, admin.id, l, "Leave Cancelled",
                    r.user.name() + " cancelled the leave from " + Store.date(l.from) + " to " + Store.date(l.to), "Admin");
        }
        return ok("Leave cancelled successfully", "");
    }

    private static JSONObject deleteLeave(TrackEServer.Req r) throws Exception {
        Store.Leave l = leave(r);
        if (l == null || l.userId != r.user.id) return fail("Leave not found");
        if (!l.status.equals("Pending")) return fail("Only a pending leave can be deleted");
        r.store().leaves.remove(l.id);
        return ok("Leave deleted successfully", "");
    }

    // ---------------------------------------------------------------- holidays

    private static JSONObject holidayNames(TrackEServer.Req r) throws Exception {
        JSONArray a = new JSONArray();
        for (Store.Holiday h : r.store().holidays.values()) {
            if (h.companyId == r.user.companyId) {
                a.put(new JSONObject().put("holidayId", String.valueOf(h.id)).put("holidayName", h.name));
            }
        }
        return ok(a.length() == 0 ? "Holiday not found" : "Holiday list", a);
    }

    private static Store.Holiday holiday(TrackEServer.Req r) {
        Store.Holiday h = r.store().holidays.get(r.id("HolidayID"));
        return h != null && h.companyId == r.user.companyId ? h : null;
    }

    private static JSONObject addEditHoliday(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        String name = r.s("HolidayName");
        if (name.isEmpty()) return fail("Enter Holiday Name.");
        Store.Holiday h = null;
        if (r.id("HolidayID") > 0 && (h = holiday(r)) == null) return fail("Holiday not found");
        for (Store.Holiday o : st.holidays.values()) {
            if (o != h && o.companyId == r.user.companyId && o.name.equalsIgnoreCase(name)) {
                return fail("Holiday name already exists");
            }
        }
        boolean edit = h != null;
        if (!edit) {
            h = new Store.Holiday();
            h.id = st.newId();
            h.companyId = r.user.companyId;
            st.holidays.put(h.id, h);
        }
        h.name = name;
        return ok(edit ? "Holiday updated successfully" : "Holiday added successfully", "");
    }

    private static JSONObject deleteHoliday(TrackEServer.Req r) throws Exception {
        Store.Holiday h = holiday(r);
        if (h == null) return fail("Holiday not found");
        r.store().holidays.remove(h.id);
        r.store().holidayDates.values().removeIf(d -> d.holidayId == h.id);
        return ok("Holiday deleted successfully", "");
    }

    private static JSONObject holidayDates(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        int year;
        try {
            year = Integer.parseInt(r.s("YearID"));
        } catch (NumberFormatException e) {
            return fail("Please select year");
        }
        List<Store.HolidayDate> found = new ArrayList<>();
        for (Store.HolidayDate d : st.holidayDates.values()) {
            Store.Holiday h = st.holidays.get(d.holidayId);
            if (h != null && h.companyId == r.user.companyId && d.date.getYear() == year) found.add(d);
        }
        found.sort(Comparator.comparing(d -> d.date));
        JSONArray a = new JSONArray();
        for (Store.HolidayDate d : found) {
            a.put(new JSONObject().put("holidayDate", Store.date(d.date)).put("holidayDetailId", String.valueOf(d.id))
                    .put("holidayId", String.valueOf(d.holidayId)).put("holidayName", st.holidays.get(d.holidayId).name));
        }
        return ok(a.length() == 0 ? "Holiday history not found" : "Holiday list", a);
    }

    /**
     * Adds a dated holiday. The edit screen sends no detail id, so a holiday that already has a
     * date in the same year is moved to the new date (one date per holiday and year).
     */
    private static JSONObject addEditHolidayDate(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Holiday h = holiday(r);
        if (h == null) return fail("Select holiday Name.");
        LocalDate day = r.date("HolidayDate");
        if (day == null) return fail("Select Date in holiday.");
        Store.HolidayDate same = st.holidayDates.get(r.id("HolidayDetailID"));
        for (Store.HolidayDate d : st.holidayDates.values()) {
            if (same == null && d.holidayId == h.id && d.date.getYear() == day.getYear()) same = d;
        }
        for (Store.HolidayDate d : st.holidayDates.values()) {
            Store.Holiday other = st.holidays.get(d.holidayId);
            if (d != same && d.date.equals(day) && other != null && other.companyId == h.companyId) {
                return fail(other.name + " is already on " + Store.date(day));
            }
        }
        boolean edit = same != null;
        if (!edit) {
            same = new Store.HolidayDate();
            same.id = st.newId();
            st.holidayDates.put(same.id, same);
        }
        same.holidayId = h.id;
        same.date = day;
        return ok(edit ? "Holiday updated successfully" : "Holiday added successfully", "");
    }

    private static JSONObject deleteHolidayDate(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.HolidayDate d = st.holidayDates.get(r.id("HolidayDetailID"));
        Store.Holiday h = d == null ? null : st.holidays.get(d.holidayId);
        if (h == null || h.companyId != r.user.companyId) return fail("Holiday not found");
        st.holidayDates.remove(d.id);
        return ok("Holiday deleted successfully", "");
    }
}
