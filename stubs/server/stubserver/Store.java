// Stand-in backend for tests and the start example: the in-memory state of the replacement
// server (one company's users, clients, visits, tasks, leaves, holidays, calls, attendance, GPS
// points, notifications and uploaded files), loaded fresh from seed.json, plus the date and
// text formats the app reads.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Store {

    static final class Company {
        long id;
        String name, supportEmail, supportMobile, supportWhatsApp, supportWebsite, maxUploadImage, gpsTrackTimeInterval;
        boolean selfieOption, visitDistance, attendanceManage, leaveManage;
        final List<String> topics = new ArrayList<>(), priorities = new ArrayList<>(), callTypes = new ArrayList<>(),
                cities = new ArrayList<>(), states = new ArrayList<>(), headers = new ArrayList<>();
    }

    static final class User {
        long id, companyId;
        String role, email, password, first = "", middle = "", last = "", phone = "", phone2 = "", address = "",
                city = "", photo = "", imei = "", fcm = "";
        boolean forgotPwd, active = true, selfie, deleted;

        String name() {
            return (first + " " + last).trim();
        }

        boolean admin() {
            return "Admin".equals(role);
        }
    }

    static final class Address {
        int id;
        String header = "", address = "", city = "", state = "", pincode = "";

        String full() {
            StringBuilder b = new StringBuilder(address);
            for (String part : new String[]{city, state}) {
                if (!part.isEmpty()) b.append(b.length() > 0 ? ", " : "").append(part);
            }
            if (!pincode.isEmpty()) b.append(b.length() > 0 ? " - " : "").append(pincode);
            return b.toString();
        }
    }

    static final class Contact {
        int id;
        String name = "", mobileNo = "", designation = "";
    }

    static final class Doc {
        long id;
        String url, type;
    }

    static final class Client {
        long id, companyId;
        String companyName = "", ownerName = "", mobile1 = "", mobile2 = "", phone1 = "", phone2 = "",
                frontPhoto = "", backPhoto = "";
        boolean deleted;
        final List<Address> addresses = new ArrayList<>();
        final List<Contact> contacts = new ArrayList<>();
        final List<Doc> docs = new ArrayList<>();

        String firstAddress() {
            return addresses.isEmpty() ? "" : addresses.get(0).full();
        }

        String firstCity() {
            return addresses.isEmpty() ? "" : addresses.get(0).city;
        }
    }

    static final class Visit {
        long id, userId, clientId;
        LocalDate planDate;
        boolean planned = true;
        String type = "ClientVisit", status = "Pending";
        LocalTime reminder;
        LocalDateTime trackStart, trackEnd, start, end;
        String trackStartAddress = "", trackEndAddress = "", startAddress = "", endAddress = "", remark = "",
                distance = "0", startLat = "", startLng = "";
        final List<String> images = new ArrayList<>();
        final List<double[]> points = new ArrayList<>();
    }

    static final class Task {
        long id, companyId, createdBy;
        String name = "", description = "", priority = "", requestType = "Admin", status = "Pending";
        LocalDate startDate, endDate;
        boolean noDue;
        long completeBy, closeBy;
        LocalDateTime completeDate, closeDate;
        final List<Long> assignees = new ArrayList<>();
        final Map<Long, String> images = new LinkedHashMap<>();
    }

    static final class Leave {
        long id, userId, companyId, statusBy;
        LocalDate from, to, applied;
        String reason = "", reliverTo = "", status = "Pending", remark = "";
    }

    static final class Holiday {
        long id, companyId;
        String name;
    }

    static final class HolidayDate {
        long id, holidayId;
        LocalDate date;
    }

    static final class Call {
        long id, companyId, userId, clientId;
        int addressId;
        String contactPersonId, callType, priority, charge;
        LocalDate planDate;
        final List<Long> assignees = new ArrayList<>();
    }

    static final class Attendance {
        long id, userId;
        LocalDate date;
        LocalDateTime in, out;
        String inLat = "", inLng = "", outLat = "", outLng = "", selfie = "";
    }

    record Gps(long userId, LocalDateTime time, double lat, double lng, String address) { }

    static final class Note {
        long id, userId;
        String type, title, text, data;
        LocalDateTime sent;
        boolean pending = true;
    }

    record StoredFile(String name, byte[] bytes) { }

    // ---------------------------------------------------------------- state

    String baseUrl = "";
    private long nextId = 1000;
    private final SecureRandom random = new SecureRandom();

    final Map<Long, Company> companies = new LinkedHashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Client> clients = new LinkedHashMap<>();
    final Map<Long, Visit> visits = new LinkedHashMap<>();
    final Map<Long, Task> tasks = new LinkedHashMap<>();
    final Map<Long, Leave> leaves = new LinkedHashMap<>();
    final Map<Long, Holiday> holidays = new LinkedHashMap<>();
    final Map<Long, HolidayDate> holidayDates = new LinkedHashMap<>();
    final Map<Long, Call> calls = new LinkedHashMap<>();
    final Map<Long, Attendance> attendance = new LinkedHashMap<>();
    final List<Gps> gps = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final Map<String, StoredFile> files = new HashMap<>();
    /** access token -> user id; refresh token -> user id. */
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Long> refreshTokens = new HashMap<>();
    /** e-mail (lower case) -> last message sent to it. */
    final Map<String, String> mails = new HashMap<>();

    long newId() {
        return nextId++;
    }

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    String newPassword() {
        return "Tmp" + (100000 + random.nextInt(900000));
    }

    String saveFile(String filename, byte[] bytes) {
        String name = filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String id = String.valueOf(newId());
        files.put(id, new StoredFile(name, bytes));
        return baseUrl + "/files/" + id + "/" + name;
    }

    // ---------------------------------------------------------------- seed

    static Store load(InputStream in) {
        try (in) {
            JSONObject seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            Store s = new Store();
            JSONObject c = seed.getJSONObject("company");
            Company co = new Company();
            co.id = c.getLong("companyId");
            co.name = c.getString("name");
            co.supportEmail = c.getString("supportEmail");
            co.supportMobile = c.getString("supportMobile");
            co.supportWhatsApp = c.getString("supportWhatsApp");
            co.supportWebsite = c.getString("supportWebsite");
            co.maxUploadImage = c.getString("maxUploadImage");
            co.gpsTrackTimeInterval = c.getString("gpsTrackTimeInterval");
            co.selfieOption = c.getBoolean("isSelfieOption");
            co.visitDistance = c.getBoolean("isVisitDistance");
            co.attendanceManage = c.getBoolean("isAttendanceManage");
            co.leaveManage = c.getBoolean("isLeaveManage");
            strings(c.getJSONArray("topics"), co.topics);
            strings(seed.getJSONArray("priorities"), co.priorities);
            strings(seed.getJSONArray("callTypes"), co.callTypes);
            strings(seed.getJSONArray("cities"), co.cities);
            strings(seed.getJSONArray("states"), co.states);
            strings(seed.getJSONArray("addressHeaders"), co.headers);
            s.companies.put(co.id, co);

            JSONArray us = seed.getJSONArray("users");
            for (int i = 0; i < us.length(); i++) {
                JSONObject o = us.getJSONObject(i);
                User u = new User();
                u.id = o.getLong("userId");
                u.companyId = co.id;
                u.role = o.getString("role");
                u.email = o.getString("email");
                u.password = o.getString("password");
                u.first = o.getString("firstName");
                u.last = o.getString("lastName");
                u.phone = o.getString("phoneNumber");
                u.address = o.optString("address", "");
                u.city = o.optString("city", "");
                u.selfie = o.optBoolean("isAttedanceSelfie", false);
                s.users.put(u.id, u);
            }

            JSONArray cs = seed.getJSONArray("clients");
            for (int i = 0; i < cs.length(); i++) {
                JSONObject o = cs.getJSONObject(i);
                Client cl = new Client();
                cl.id = o.getLong("clientId");
                cl.companyId = co.id;
                cl.companyName = o.getString("companyName");
                cl.ownerName = o.getString("ownerName");
                cl.mobile1 = o.getString("ownerMobileNo1");
                cl.phone1 = o.optString("phoneNo1", "");
                JSONArray as = o.getJSONArray("addresses");
                for (int j = 0; j < as.length(); j++) {
                    JSONObject a = as.getJSONObject(j);
                    Address ad = new Address();
                    ad.id = (int) s.newId();
                    ad.header = a.getString("header");
                    ad.address = a.getString("address");
                    ad.city = a.getString("city");
                    ad.state = a.getString("state");
                    ad.pincode = a.getString("pincode");
                    cl.addresses.add(ad);
                }
                JSONArray ps = o.getJSONArray("contacts");
                for (int j = 0; j < ps.length(); j++) {
                    JSONObject p = ps.getJSONObject(j);
                    Contact ct = new Contact();
                    ct.id = (int) s.newId();
                    ct.name = p.getString("name");
                    ct.mobileNo = p.getString("mobileNo");
                    ct.designation = p.getString("designation");
                    cl.contacts.add(ct);
                }
                s.clients.put(cl.id, cl);
            }

            JSONArray hs = seed.getJSONArray("holidays");
            for (int i = 0; i < hs.length(); i++) {
                Holiday h = new Holiday();
                h.id = s.newId();
                h.companyId = co.id;
                h.name = hs.getString(i);
                s.holidays.put(h.id, h);
            }
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("bad seed.json", e);
        }
    }

    private static void strings(JSONArray a, List<String> into) throws Exception {
        for (int i = 0; i < a.length(); i++) into.add(a.getString(i));
    }

    // ---------------------------------------------------------------- lookups

    Company company(User u) {
        return companies.get(u.companyId);
    }

    User userByEmail(String email) {
        for (User u : users.values()) {
            if (!u.deleted && u.email.equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    List<User> employees(long companyId) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (!u.deleted && u.companyId == companyId && !u.admin()) out.add(u);
        }
        return out;
    }

    List<User> admins(long companyId) {
        List<User> out = new ArrayList<>();
        for (User u : users.values()) {
            if (!u.deleted && u.companyId == companyId && u.admin()) out.add(u);
        }
        return out;
    }

    String userName(long id) {
        User u = users.get(id);
        return u == null ? "" : u.name();
    }

    Client client(long id) {
        Client c = clients.get(id);
        return c == null || c.deleted ? null : c;
    }

    /** Clients by id, deleted ones included, so old visits keep their company name. */
    String clientName(long id) {
        Client c = clients.get(id);
        return c == null ? "" : c.companyName;
    }

    /** The user's visit that is under way: travelling to it or checked in. */
    Visit running(long userId) {
        for (Visit v : visits.values()) {
            if (v.userId == userId && (v.status.equals("Started") || v.status.equals("StartTrack"))) return v;
        }
        return null;
    }

    boolean visible(User caller, long userId) {
        User u = users.get(userId);
        return u != null && u.companyId == caller.companyId && (caller.admin() || userId == caller.id);
    }

    void notify(long userId, String type, String title, String text, JSONObject data) {
        Note n = new Note();
        n.id = newId();
        n.userId = userId;
        n.type = type;
        n.title = title;
        n.text = text;
        n.data = data.toString();
        n.sent = LocalDateTime.now();
        notes.add(n);
    }

    void gpsPoint(long userId, String lat, String lng, String address) {
        gpsPoint(userId, LocalDateTime.now(), lat, lng, address);
    }

    /** Fixes the app posts carry whole seconds; so do these, so that arrival order breaks ties. */
    void gpsPoint(long userId, LocalDateTime at, String lat, String lng, String address) {
        try {
            gps.add(new Gps(userId, at.withNano(0), Double.parseDouble(lat), Double.parseDouble(lng), address));
        } catch (NumberFormatException | NullPointerException ignored) {
            // no usable fix sent with this action
        }
    }

    // ---------------------------------------------------------------- formats

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.US);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    /** visitStartDate as CheckOutActivity parses it: "dd-MMMyyyy h:mm a". */
    static final DateTimeFormatter VISIT_START = DateTimeFormatter.ofPattern("dd-MMMyyyy h:mm a", Locale.US);
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd-MMM-yyyy hh:mm a", Locale.US);
    private static final String MONTHS = "janfebmaraprmayjunjulaugsepoctnovdec";

    static String date(LocalDate d) {
        return d == null ? "" : DATE.format(d);
    }

    static String time(LocalDateTime t) {
        return t == null ? "" : TIME.format(t);
    }

    static String dateTime(LocalDateTime t) {
        return t == null ? "" : DATE_TIME.format(t);
    }

    static String visitStart(LocalDateTime t) {
        return t == null ? "" : VISIT_START.format(t);
    }

    /** "dd-MMM-yyyy" with any locale's month abbreviation (its first three letters); null if not a date. */
    static LocalDate parseDate(String s) {
        String[] bits = s.trim().split("-");
        if (bits.length != 3 || bits[1].length() < 3) return null;
        int at = MONTHS.indexOf(bits[1].substring(0, 3).toLowerCase(Locale.ROOT));
        if (at < 0 || at % 3 != 0) return null;
        try {
            return LocalDate.of(Integer.parseInt(bits[2].trim()), at / 3 + 1, Integer.parseInt(bits[0].trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** "H:mm", "HH:mm:ss" or "h:mm a"; null if not a time. */
    static LocalTime parseTime(String s) {
        String t = s.trim().toUpperCase(Locale.ROOT);
        try {
            if (t.endsWith("AM") || t.endsWith("PM")) {
                return LocalTime.parse(t.replaceAll("\\s+", " "), DateTimeFormatter.ofPattern("h:mm a", Locale.US));
            }
            return LocalTime.parse(t, DateTimeFormatter.ofPattern("H:mm[:ss]"));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A span as the app shows it, e.g. "45 Min" or "1 Hr 5 Min"; "" while not ended. */
    static String span(LocalDateTime from, LocalDateTime to) {
        if (from == null || to == null) return "";
        long min = Math.max(0, Duration.between(from, to).toMinutes());
        return min < 60 ? min + " Min" : (min / 60) + " Hr " + (min % 60) + " Min";
    }

    /** Metres as plain numeric text ("0" when not a number). */
    static String metres(String s) {
        try {
            double d = Double.parseDouble(s.trim());
            return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 100) / 100.0);
        } catch (RuntimeException e) {
            return "0";
        }
    }
}
