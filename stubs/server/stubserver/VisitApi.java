// Stand-in backend for tests and the start example: Visit (plan, travel, check in/out, lists,
// history, report, track) and GPSTracking (employees' last location and route), with the
// legacy no-/api/ paths for GPS upload and the monthly visit report.
package stubserver;

import static stubserver.TrackEServer.Auth.NONE;
import static stubserver.TrackEServer.Auth.OPTIONAL;
import static stubserver.TrackEServer.Auth.TOKEN;
import static stubserver.TrackEServer.fail;
import static stubserver.TrackEServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class VisitApi {

    private VisitApi() {
    }

    static void register(TrackEServer s) {
        s.route("/api/Visit/GetVisitDetail", TOKEN, VisitApi::dayVisits);
        s.route("/api/Visit/GetVisitList", TOKEN, VisitApi::visitListApi);
        s.route("/api/Visit/GetCurrentVisitDetail", TOKEN, VisitApi::current);
        s.route("/api/Visit/StartTravel", TOKEN, VisitApi::startTravel);
        s.route("/api/Visit/EndTravel", TOKEN, VisitApi::endTravel);
        s.route("/api/Visit/StartVisit", TOKEN, VisitApi::startVisit);
        s.route("/api/Visit/EndVisit", TOKEN, VisitApi::endVisit);
        s.route("/api/Visit/StartUnplanVisit", TOKEN, VisitApi::startUnplanned);
        s.route("/api/Visit/AddVisitDetail", TOKEN, VisitApi::addVisit);
        s.route("/api/Visit/DeleteVisit", TOKEN, VisitApi::deleteVisit);
        s.routeCaps("/api/Visit/GetVisitDetailById", OPTIONAL, VisitApi::visitById);
        s.route("/api/Visit/VisitHistory", TOKEN, VisitApi::history);
        s.route("/api/Visit/VisitReport", TOKEN, VisitApi::report);
        s.route("/api/Visit/GetVisitLatLong", TOKEN, VisitApi::latLong);
        s.route("/api/GPSTracking/GetUser", TOKEN, VisitApi::gpsUsers);
        s.route("/api/GPSTracking/GetUserLastLocation", TOKEN, VisitApi::lastLocation);
        s.route("/api/GPSTracking/GetUserRouteDetail", TOKEN, VisitApi::route);
        s.routeCaps("/GPSTracking/AddGPSTrackingDetail", NONE, VisitApi::addGps);
        s.routeCaps("/Employee/GetMontlyVisitReport", NONE, VisitApi::monthlyReport);
    }

    // ---------------------------------------------------------------- lists

    /** Pending = still to do, planned for today or earlier; Schedule = planned for a later day. */
    static List<Store.Visit> visitList(Store st, Store.User u, String kind) {
        LocalDate today = LocalDate.now();
        List<Store.Visit> out = new ArrayList<>();
        for (Store.Visit v : st.visits.values()) {
            if (!v.status.equals("Pending") || !st.visible(u, v.userId)) continue;
            boolean later = v.planDate.isAfter(today);
            if (kind.equalsIgnoreCase("Schedule") ? later : !later) out.add(v);
        }
        out.sort(Comparator.comparing((Store.Visit v) -> v.planDate).thenComparing(v -> v.id));
        return out;
    }

    private static JSONObject visitListApi(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        JSONArray a = new JSONArray();
        for (Store.Visit v : visitList(st, r.user, r.s("Status"))) {
            Store.Client c = st.clients.get(v.clientId);
            JSONObject o = new JSONObject();
            o.put("visitId", String.valueOf(v.id));
            o.put("userId", String.valueOf(v.userId));
            o.put("name", st.userName(v.userId));
            o.put("satus", v.status);
            o.put("address", c == null ? "" : c.firstAddress());
            o.put("clientId", String.valueOf(v.clientId));
            o.put("companyName", st.clientName(v.clientId));
            o.put("visitPlanDate", Store.date(v.planDate));
            o.put("visitType", v.type);
            a.put(o);
        }
        return ok(a.length() == 0 ? "No visit found" : "Visit list", new JSONObject().put("visitList", a));
    }

    private static JSONObject dayVisits(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        long userId = r.id("UserId") > 0 && st.visible(r.user, r.id("UserId")) ? r.id("UserId") : r.user.id;
        LocalDate day = r.date("VisitPlanDate");
        if (day == null) return fail("Please select a visit date");
        JSONArray a = new JSONArray();
        for (Store.Visit v : st.visits.values()) {
            if (v.userId != userId || !v.planDate.equals(day)) continue;
            Store.Client c = st.clients.get(v.clientId);
            JSONObject o = new JSONObject();
            o.put("visitId", String.valueOf(v.id));
            o.put("userId", String.valueOf(v.userId));
            o.put("visitDate", Store.date(v.planDate));
            o.put("isPlanned", v.planned);
            o.put("client", st.clientName(v.clientId));
            o.put("address", c == null ? "" : c.firstAddress());
            o.put("mobileNo", c == null ? "" : c.mobile1);
            o.put("status", v.status);
            o.put("visitStartDate", Store.visitStart(v.start));
            o.put("visitEndDate", Store.visitStart(v.end));
            o.put("distance", v.distance);
            o.put("startAddress", v.startAddress);
            o.put("endAddress", v.endAddress);
            o.put("duration", Store.span(v.start, v.end));
            o.put("reminder", v.reminder == null ? "" : Store.TIME.format(v.reminder));
            o.put("trackStartTime", Store.time(v.trackStart));
            o.put("trackEndTime", Store.time(v.trackEnd));
            o.put("trackDutation", Store.span(v.trackStart, v.trackEnd));
            o.put("trackStartAddress", v.trackStartAddress);
            o.put("trackEndAddress", v.trackEndAddress);
            a.put(o);
        }
        return ok(a.length() == 0 ? "No visit found" : "Visit list", a);
    }

    private static JSONObject current(TrackEServer.Req r) throws Exception {
        Store.Visit v = r.store().running(r.user.id);
        JSONObject d = new JSONObject();
        d.put("visitId", v == null ? "0" : String.valueOf(v.id));
        d.put("status", v == null ? "" : v.status);
        return ok(v == null ? "No visit in progress" : "Visit in progress", d);
    }

    // ---------------------------------------------------------------- the visit's steps

    private static Store.Visit own(TrackEServer.Req r) {
        Store.Visit v = r.store().visits.get(r.id("VisitId"));
        return v != null && v.userId == r.user.id ? v : null;
    }

    private static String busy(Store st, Store.User u, Store.Visit v) {
        Store.Visit other = st.running(u.id);
        return other != null && other != v
                ? st.clientName(other.clientId) + " visit is already in progress. Please finish it first."
                : null;
    }

    private static JSONObject startTravel(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Visit v = own(r);
        if (v == null) return fail("Visit not found");
        if (!v.status.equals("Pending")) return fail("Travel can be started only for a pending visit");
        String busy = busy(st, r.user, v);
        if (busy != null) return fail(busy);
        v.status = "StartTrack";
        v.trackStart = LocalDateTime.now();
        v.trackStartAddress = r.s("TrackStartAddress");
        addPoint(v, r.s("TrackStartLatitude"), r.s("TrackStartLongitude"));
        st.gpsPoint(r.user.id, v.trackStart, r.s("TrackStartLatitude"), r.s("TrackStartLongitude"), v.trackStartAddress);
        return ok("Travel Started", "");
    }

    private static JSONObject endTravel(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Visit v = own(r);
        if (v == null) return fail("Visit not found");
        if (!v.status.equals("StartTrack")) return fail("Travel has not been started for this visit");
        v.status = "EndTrack";
        v.trackEnd = LocalDateTime.now();
        v.trackEndAddress = r.s("TrackEndAddress");
        v.distance = Store.metres(r.s("Distance"));
        JSONArray pts = r.p.optJSONArray("lstLatLong");
        int n = pts == null ? 0 : pts.length();
        long span = Duration.between(v.trackStart, v.trackEnd).toMillis();
        // Points the tracking service already posted live are not added to the route twice. Of
        // the points since the travel started, the travel start's own fix (if sent) is in v.points.
        int since = 0;
        for (Store.Gps g : st.gps) since += g.userId() == r.user.id && !g.time().isBefore(v.trackStart.withNano(0)) ? 1 : 0;
        boolean live = since > v.points.size();
        for (int i = 0; i < n; i++) {
            JSONObject p = pts.getJSONObject(i);
            double lat = p.optDouble("Latitude", Double.NaN);
            double lng = p.optDouble("Longitude", Double.NaN);
            if (Double.isNaN(lat) || Double.isNaN(lng)) continue;
            v.points.add(new double[]{lat, lng});
            LocalDateTime at = v.trackStart.plusNanos(span * 1_000_000L * (i + 1) / (n + 1));
            if (!live) st.gps.add(new Store.Gps(r.user.id, at.withNano(0), lat, lng, ""));
        }
        addPoint(v, r.s("TrackEndLatitude"), r.s("TrackEndLongitude"));
        st.gpsPoint(r.user.id, v.trackEnd, r.s("TrackEndLatitude"), r.s("TrackEndLongitude"), v.trackEndAddress);
        return ok("Travel Ended", "");
    }

    private static void addPoint(Store.Visit v, String lat, String lng) {
        try {
            v.points.add(new double[]{Double.parseDouble(lat), Double.parseDouble(lng)});
        } catch (NumberFormatException ignored) {
            // no fix sent
        }
    }

    private static JSONObject startVisit(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Visit v = own(r);
        if (v == null) return fail("Visit not found");
        if (!v.status.equals("Pending") && !v.status.equals("EndTrack")) {
            return fail("This visit cannot be checked in (" + v.status + ")");
        }
        String busy = busy(st, r.user, v);
        if (busy != null) return fail(busy);
        checkIn(st, r, v, r.s("StartAddress"));
        return ok("Visit Started", "");
    }

    private static void checkIn(Store st, TrackEServer.Req r, Store.Visit v, String address) {
        v.status = "Started";
        v.start = LocalDateTime.now();
        v.startAddress = address;
        v.startLat = r.s("StartLatitude");
        v.startLng = r.s("StartLongitude");
        st.gpsPoint(r.user.id, v.start, v.startLat, v.startLng, address);
    }

    private static JSONObject endVisit(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Visit v = own(r);
        if (v == null) return fail("Visit not found");
        if (!v.status.equals("Started")) return fail("This visit has not been checked in");
        v.status = "Visited";
        v.end = LocalDateTime.now();
        v.endAddress = r.s("EndAddress");
        v.remark = r.s("Remark");
        v.images.addAll(r.upload("Files"));
        st.gpsPoint(r.user.id, v.end, r.s("EndLatitude"), r.s("EndLongitude"), v.endAddress);
        return ok("Visit checked out successfully", "");
    }

    private static JSONObject startUnplanned(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Client c = st.client(r.id("ClientId"));
        if (c == null || c.companyId != r.user.companyId) return fail("Please select company");
        String busy = busy(st, r.user, null);
        if (busy != null) return fail(busy);
        Store.Visit v = new Store.Visit();
        v.id = st.newId();
        v.userId = r.user.id;
        v.clientId = c.id;
        v.planDate = LocalDate.now();
        v.planned = false;
        if (!r.s("VisitType").isEmpty()) v.type = r.s("VisitType");
        st.visits.put(v.id, v);
        checkIn(st, r, v, "");
        return ok("Visit Started", "");
    }

    private static JSONObject addVisit(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Client c = st.client(r.id("ClientId"));
        if (c == null || c.companyId != r.user.companyId) return fail("Please select company");
        LocalDate day = r.date("VisitPlanDate");
        if (day == null) return fail("Please select visit date");
        if (day.isBefore(LocalDate.now())) return fail("A visit cannot be planned for a past date");
        LocalTime reminder = r.s("Reminder").isEmpty() ? null : Store.parseTime(r.s("Reminder"));
        Store.Visit v;
        boolean edit = r.id("VisitId") > 0;
        if (edit) {
            v = own(r);
            if (v == null) return fail("Visit not found");
            if (!v.status.equals("Pending")) return fail("Only a pending visit can be edited");
        } else {
            v = new Store.Visit();
            v.id = st.newId();
            v.userId = r.user.id;
            if (!r.s("VisitType").isEmpty()) v.type = r.s("VisitType");
            st.visits.put(v.id, v);
        }
        v.clientId = c.id;
        v.planDate = day;
        v.reminder = reminder;
        JSONObject d = new JSONObject();
        d.put("reminder", reminder == null ? "" : Store.TIME.format(reminder));
        d.put("visitPlanDate", Store.date(day));
        d.put("clientId", String.valueOf(c.id));
        d.put("visitId", String.valueOf(v.id));
        return ok(edit ? "Visit updated successfully" : "Visit planned successfully", d);
    }

    private static JSONObject deleteVisit(TrackEServer.Req r) throws Exception {
        Store.Visit v = own(r);
        if (v == null) return fail("Visit not found");
        if (!v.status.equals("Pending")) return fail("Only a pending visit can be deleted");
        r.store().visits.remove(v.id);
        return ok("Visit deleted successfully", "");
    }

    // ---------------------------------------------------------------- one visit

    private static JSONObject visitById(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Visit v = st.visits.get(r.id("VisitId"));
        if (v == null || (r.user != null && !st.visible(r.user, v.userId))) {
            JSONObject out = ok("No data available", new JSONArray());
            out.put("Data", new JSONArray());
            return out;
        }
        String company = st.clientName(v.clientId);
        JSONObject d = new JSONObject();
        d.put("clientId", String.valueOf(v.clientId));
        d.put("companyName", company);
        d.put("startAddress", v.startAddress);
        d.put("endAddress", v.endAddress);
        d.put("remark", v.remark);
        d.put("visitPlanDate", Store.date(v.planDate));
        d.put("checkIn", Store.time(v.start));
        d.put("checkOut", Store.time(v.end));
        d.put("status", histStatus(v));
        d.put("visitType", v.type);
        d.put("trackStartTime", Store.time(v.trackStart));
        d.put("trackEndTime", Store.time(v.trackEnd));
        d.put("trackDutation", Store.span(v.trackStart, v.trackEnd));
        d.put("distance", v.distance);
        d.put("trackStartAddress", v.trackStartAddress);
        d.put("trackEndAddress", v.trackEndAddress);
        d.put("duration", Store.span(v.start, v.end));
        JSONArray images = new JSONArray();
        for (String url : v.images) images.put(new JSONObject().put("imageUrl", url));
        d.put("visitImages", images);

        JSONObject caps = new JSONObject();
        caps.put("ClientId", String.valueOf(v.clientId));
        caps.put("CompanyName", company);
        caps.put("StartAddress", v.startAddress);
        caps.put("EndAddress", v.endAddress);
        caps.put("Remark", v.remark);
        caps.put("VisitPlanDate", Store.date(v.planDate));
        caps.put("CheckIn", Store.time(v.start));
        caps.put("CheckOut", Store.time(v.end));
        caps.put("Status", histStatus(v));
        caps.put("VisitType", v.type);
        JSONObject out = ok("Visit detail", d);
        out.put("Data", caps);
        return out;
    }

    /** A visit's status as history shows it: a pending one from a past day was not visited. */
    static String histStatus(Store.Visit v) {
        boolean past = v.planDate.isBefore(LocalDate.now());
        return switch (v.status) {
            case "Pending" -> past ? "NotVisited" : "Pending";
            case "Visited" -> "Visited";
            default -> "NotEnded";
        };
    }

    // ---------------------------------------------------------------- history and report

    /** The visits of one employee (or, with "0", the caller's company) in the requested days. */
    private static List<Store.Visit> visitsIn(TrackEServer.Req r, LocalDate from, LocalDate to) {
        Store st = r.store();
        long userId = r.id("UserId");
        List<Store.Visit> out = new ArrayList<>();
        for (Store.Visit v : st.visits.values()) {
            if (userId > 0 ? v.userId != userId || !st.visible(r.user, userId) : !st.visible(r.user, v.userId)) continue;
            if (from != null && v.planDate.isBefore(from)) continue;
            if (to != null && v.planDate.isAfter(to)) continue;
            out.add(v);
        }
        return out;
    }

    private static JSONObject history(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        LocalDate from = r.date("Fromdate");
        LocalDate to = r.date("Todate");
        if (from == null && to == null) {
            to = LocalDate.now();
            from = to.minusDays(7);
        }
        long clientId = r.id("ClientId");
        String status = r.s("Status");
        TreeMap<LocalDate, JSONArray> days = new TreeMap<>(Comparator.reverseOrder());
        for (Store.Visit v : visitsIn(r, from, to)) {
            if (clientId > 0 && v.clientId != clientId) continue;
            // A visit whose day is still running and that has not started is not history yet.
            if (histStatus(v).equals("Pending")) continue;
            if (!status.isEmpty() && !status.equalsIgnoreCase(histStatus(v))) continue;
            JSONObject o = new JSONObject();
            o.put("visitId", String.valueOf(v.id));
            o.put("visitPlanDate", Store.date(v.planDate));
            o.put("visitStartDate", Store.visitStart(v.start));
            o.put("companyName", st.clientName(v.clientId));
            o.put("startTime", Store.time(v.start));
            o.put("endTime", Store.time(v.end));
            o.put("remark", v.remark);
            o.put("isPlanned", v.planned);
            o.put("status", histStatus(v));
            o.put("ownerName", st.userName(v.userId));
            o.put("duration", Store.span(v.start, v.end));
            o.put("trackStartTime", Store.time(v.trackStart));
            o.put("trackEndTime", Store.time(v.trackEnd));
            o.put("trackDutation", Store.span(v.trackStart, v.trackEnd));
            days.computeIfAbsent(v.planDate, k -> new JSONArray()).put(o);
        }
        JSONArray a = new JSONArray();
        for (Map.Entry<LocalDate, JSONArray> e : days.entrySet()) {
            a.put(new JSONObject().put("visitDate", Store.date(e.getKey())).put("visitDetail", e.getValue()));
        }
        return ok(a.length() == 0 ? "No visit history found" : "Visit history", a);
    }

    private static JSONObject report(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        String type = r.s("VisitType").replace(" ", "");
        Map<String, JSONArray> groups = new TreeMap<>();
        for (Store.Visit v : visitsIn(r, r.date("Fromdate"), r.date("Todate"))) {
            if (v.start == null && v.trackStart == null) continue;
            if (!type.isEmpty() && !type.equalsIgnoreCase(v.type)) continue;
            Store.Client c = st.clients.get(v.clientId);
            JSONObject o = new JSONObject();
            o.put("visitId", (int) v.id);
            o.put("visitBy", st.userName(v.userId));
            o.put("visitPlanDate", Store.date(v.planDate));
            o.put("visitStartDate", Store.dateTime(v.start));
            o.put("companyName", st.clientName(v.clientId));
            o.put("ownerName", c == null ? "" : c.ownerName);
            o.put("otherPartyName", "");
            o.put("mobile1", c == null ? "" : c.mobile1);
            o.put("otherClientAddress", "");
            o.put("startTime", Store.time(v.start));
            o.put("endTime", Store.time(v.end));
            o.put("duration", Store.span(v.start, v.end));
            o.put("remark", v.remark);
            o.put("reminder", v.reminder == null ? "" : Store.TIME.format(v.reminder));
            o.put("isPlanned", v.planned);
            o.put("status", histStatus(v));
            // The report screen labels this value "KM".
            o.put("distance", String.valueOf(Math.round(Double.parseDouble(v.distance) / 10) / 100.0));
            o.put("trackStartTime", Store.time(v.trackStart));
            o.put("trackEndTime", Store.time(v.trackEnd));
            o.put("trackDutation", Store.span(v.trackStart, v.trackEnd));
            groups.computeIfAbsent(v.type, k -> new JSONArray()).put(o);
        }
        JSONArray a = new JSONArray();
        for (Map.Entry<String, JSONArray> e : groups.entrySet()) {
            a.put(new JSONObject().put("visitType", e.getKey()).put("visitDetail", e.getValue()));
        }
        return ok(a.length() == 0 ? "No visit found" : "Visit report", new JSONObject().put("visitDetail", a));
    }

    private static JSONObject latLong(TrackEServer.Req r) throws Exception {
        Store.Visit v = r.store().visits.get(r.id("VisitId"));
        if (v == null || !r.store().visible(r.user, v.userId)) return fail("Visit not found");
        JSONArray a = new JSONArray();
        for (double[] p : v.points) a.put(new JSONObject().put("latitude", p[0]).put("longitude", p[1]));
        return ok(a.length() < 2 ? "Track Point Not Available" : "Track points", a);
    }

    // ---------------------------------------------------------------- GPS tracking

    private static JSONObject gpsUsers(TrackEServer.Req r) throws Exception {
        JSONArray a = new JSONArray();
        for (Store.User u : r.store().employees(r.user.companyId)) {
            a.put(new JSONObject().put("userId", String.valueOf(u.id)).put("userName", u.name()));
        }
        return ok(a.length() == 0 ? "No employee found" : "Employee list", a);
    }

    private static JSONObject lastLocation(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        JSONArray a = new JSONArray();
        for (String bit : r.s("UserCSV").split(",")) {
            long id;
            try {
                id = Long.parseLong(bit.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (!st.visible(r.user, id)) continue;
            Store.Gps last = null;
            for (Store.Gps g : st.gps) if (g.userId() == id && (last == null || !g.time().isBefore(last.time()))) last = g;
            if (last == null) continue;
            JSONObject o = new JSONObject();
            o.put("latitude", String.valueOf(last.lat()));
            o.put("longitude", String.valueOf(last.lng()));
            o.put("userId", String.valueOf(id));
            o.put("name", st.userName(id));
            o.put("time", Store.time(last.time()));
            o.put("trackDate", Store.date(last.time().toLocalDate()));
            o.put("photo", st.users.get(id).photo);
            a.put(o);
        }
        return ok(a.length() == 0 ? "Location Data Not Available" : "Last locations", a);
    }

    private static JSONObject route(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        long userId = r.id("UserId");
        LocalDate day = r.date("Date");
        if (day == null || !st.visible(r.user, userId)) return fail("Please select employee and date");
        LocalTime from = Store.parseTime(r.s("StartTime"));
        LocalTime to = Store.parseTime(r.s("EndTime"));
        LocalDateTime start = day.atTime(from == null ? LocalTime.MIN : from);
        LocalDateTime end = day.atTime(to == null ? LocalTime.MAX : to.withSecond(59));
        String name = st.userName(userId);
        List<Object[]> rows = new ArrayList<>();
        for (Store.Gps g : st.gps) {
            if (g.userId() == userId && !g.time().isBefore(start) && !g.time().isAfter(end)) {
                rows.add(new Object[]{g.time(), String.valueOf(g.lat()), String.valueOf(g.lng()), "", "", g.address()});
            }
        }
        for (Store.Visit v : st.visits.values()) {
            if (v.userId != userId || v.start == null || v.start.isBefore(start) || v.start.isAfter(end)) continue;
            if (v.startLat.isEmpty() || v.startLng.isEmpty()) continue;
            rows.add(new Object[]{v.start, v.startLat, v.startLng, histStatus(v), st.clientName(v.clientId),
                    v.startAddress});
        }
        rows.sort(Comparator.comparing(row -> (LocalDateTime) row[0]));
        JSONArray a = new JSONArray();
        for (Object[] row : rows) {
            JSONObject o = new JSONObject();
            o.put("latitude", row[1]);
            o.put("longitude", row[2]);
            o.put("name", name);
            o.put("userId", String.valueOf(userId));
            o.put("time", Store.time((LocalDateTime) row[0]));
            o.put("status", row[3]);
            o.put("companyName", row[4]);
            o.put("address", row[5]);
            a.put(o);
        }
        return ok(a.length() == 0 ? "No details available for selected date" : "Route detail", a);
    }

    /** Legacy upload of a background fix: UserId, Latitude, Longitude, Date (dd-MMM-yyyy), Time (HH:mm:ss). */
    private static JSONObject addGps(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.User u = st.users.get(r.id("UserId"));
        if (u == null || u.deleted) return fail("User not found");
        LocalDate day = r.date("Date");
        LocalTime time = Store.parseTime(r.s("Time"));
        LocalDateTime at = day == null || time == null ? LocalDateTime.now() : day.atTime(time);
        int before = st.gps.size();
        st.gpsPoint(u.id, at, r.s("Latitude"), r.s("Longitude"), r.s("Address"));
        int added = st.gps.size() - before;
        return added == 0 ? fail("No location sent") : ok(added + " location(s) saved", "");
    }

    /** Legacy monthly chart data: visits checked in per employee and day of one month. */
    private static JSONObject monthlyReport(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        LocalDate month = null;
        for (String key : new String[]{"Date", "VisitDate", "FromDate", "AttendanceDate"}) {
            if (month == null) month = r.date(key);
        }
        month = (month == null ? LocalDate.now() : month).withDayOfMonth(1);
        Store.User caller = st.users.get(r.id("UserId"));
        List<Store.User> people = new ArrayList<>();
        for (String bit : r.s("UserId").split(",")) {
            Store.User u = st.users.get(bit.trim().matches("\\d+") ? Long.parseLong(bit.trim()) : -1);
            if (u != null && !u.deleted && !u.admin()) people.add(u);
        }
        if (people.isEmpty()) {
            long company = caller != null ? caller.companyId : r.id("CompanyId");
            people.addAll(st.employees(company == 0 ? 1 : company));
        }
        JSONArray data = new JSONArray();
        for (Store.User u : people) {
            JSONArray days = new JSONArray();
            for (LocalDate d = month; d.getMonth() == month.getMonth(); d = d.plusDays(1)) {
                int count = 0;
                for (Store.Visit v : st.visits.values()) {
                    if (v.userId == u.id && v.start != null && v.start.toLocalDate().equals(d)) count++;
                }
                days.put(new JSONObject().put("VisitCount", String.valueOf(count)).put("VisitDate", Store.date(d)));
            }
            data.put(new JSONObject().put("UserName", u.name()).put("VisitDetail", days));
        }
        JSONObject out = ok("Monthly visit report", "");
        out.put("Data", data);
        return out;
    }
}
