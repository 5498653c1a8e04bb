// Stand-in backend for tests and the start example: Client (companies with addresses, contact
// persons, KYC documents and card photos), Employee (list, add/edit with photo, delete,
// activate toggle) and Call (service calls).
package stubserver;

import static stubserver.TrackEServer.Auth.NONE;
import static stubserver.TrackEServer.Auth.TOKEN;
import static stubserver.TrackEServer.fail;
import static stubserver.TrackEServer.ok;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class ClientApi {

    private ClientApi() {
    }

    static void register(TrackEServer s) {
        s.route("/api/Client/GetClients", TOKEN, ClientApi::clients);
        s.route("/api/Client/GetClientDetails", TOKEN, ClientApi::clientDetails);
        s.route("/api/Client/GetClientDetailsById", TOKEN, ClientApi::clientById);
        s.route("/api/Client/AddClientDetail", TOKEN, ClientApi::addClient);
        s.route("/api/Client/DeleteClient", TOKEN, ClientApi::deleteClient);
        s.route("/api/Client/DeleteClientAddress", TOKEN, ClientApi::deleteAddress);
        s.route("/api/Client/DeleteContactPerson", TOKEN, ClientApi::deleteContact);
        s.route("/api/Client/DeleteClientDetailById", TOKEN, ClientApi::deleteDocument);
        s.route("/api/Client/GetCityStateList", TOKEN, ClientApi::cityStateList);
        s.route("/api/Client/AddClientAddress", TOKEN, ClientApi::addAddress);
        s.route("/api/Client/AddContactPerson", NONE, ClientApi::addContact);
        s.route("/api/Employee/GetEmployeeDetails", TOKEN, ClientApi::employees);
        s.route("/api/Employee/AddEditEmployee", TOKEN, ClientApi::addEditEmployee);
        s.route("/api/Employee/DeleteEmployee", TOKEN, ClientApi::deleteEmployee);
        s.route("/api/Employee/ManageUser", TOKEN, ClientApi::toggleActive);
        s.route("/api/Call/AddCallDetail", TOKEN, ClientApi::addCall);
    }

    // ---------------------------------------------------------------- clients

    private static List<Store.Client> companyClients(Store st, long companyId) {
        List<Store.Client> out = new ArrayList<>();
        for (Store.Client c : st.clients.values()) if (!c.deleted && c.companyId == companyId) out.add(c);
        return out;
    }

    private static Store.Client client(TrackEServer.Req r, Store.User u) {
        Store.Client c = r.store().client(r.id("ClientId"));
        return c != null && u != null && c.companyId == u.companyId ? c : null;
    }

    private static JSONObject clients(TrackEServer.Req r) throws Exception {
        JSONArray a = new JSONArray();
        for (Store.Client c : companyClients(r.store(), r.user.companyId)) {
            a.put(new JSONObject().put("clientId", String.valueOf(c.id)).put("companyName", c.companyName));
        }
        return ok(a.length() == 0 ? "Client not found" : "Client list", a);
    }

    private static JSONObject clientDetails(TrackEServer.Req r) throws Exception {
        JSONArray a = new JSONArray();
        for (Store.Client c : companyClients(r.store(), r.user.companyId)) {
            JSONObject o = new JSONObject();
            o.put("clientId", String.valueOf(c.id));
            o.put("companyName", c.companyName);
            o.put("ownerName", c.ownerName);
            o.put("ownerNumber1", c.mobile1);
            o.put("ownerNumber2", c.mobile2);
            o.put("phoneNo1", c.phone1);
            o.put("phoneNo2", c.phone2);
            o.put("address", c.firstAddress());
            o.put("city", c.firstCity());
            o.put("frontPhoto", c.frontPhoto);
            o.put("backPhoto", c.backPhoto);
            o.put("isInActive", "false");
            o.put("inActiveBy", "");
            o.put("inActiveDate", "");
            a.put(o);
        }
        return ok(a.length() == 0 ? "Client history not found" : "Client list", a);
    }

    private static JSONObject clientById(TrackEServer.Req r) throws Exception {
        Store.Client c = client(r, r.user);
        if (c == null) return fail("Client not found");
        JSONObject d = new JSONObject();
        d.put("clientId", String.valueOf(c.id));
        d.put("companyName", c.companyName);
        d.put("ownerName", c.ownerName);
        d.put("ownerMobileNo1", c.mobile1);
        d.put("ownerMobileNo2", c.mobile2);
        d.put("phoneNo1", c.phone1);
        d.put("phoneNo2", c.phone2);
        d.put("frontPhoto", c.frontPhoto);
        d.put("backPhoto", c.backPhoto);
        JSONArray addresses = new JSONArray();
        for (Store.Address a : c.addresses) {
            addresses.put(new JSONObject().put("addressId", a.id).put("header", a.header).put("address", a.address)
                    .put("city", a.city).put("state", a.state).put("pincode", a.pincode).put("fullAddress", a.full()));
        }
        d.put("addressList", addresses);
        JSONArray contacts = new JSONArray();
        for (Store.Contact p : c.contacts) {
            contacts.put(new JSONObject().put("contactPersonId", p.id).put("name", p.name)
                    .put("mobileNo", p.mobileNo).put("designation", p.designation));
        }
        d.put("contactPersonList", contacts);
        JSONArray docs = new JSONArray();
        for (Store.Doc doc : c.docs) {
            docs.put(new JSONObject().put("clientDetailId", String.valueOf(doc.id)).put("filePath", doc.url)
                    .put("type", doc.type));
        }
        d.put("documentList", docs);
        return ok("Client detail", d);
    }

    /** Multipart add/edit; AddressList and ContactPersonList carry the tabs' whole lists as JSON text. */
    private static JSONObject addClient(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        String name = r.s("CompanyName");
        if (name.isEmpty() || r.s("OwnerName").isEmpty() || r.s("OwnerMobileNo1").isEmpty()) {
            return fail("Please enter company name, owner name and owner mobile number");
        }
        Store.Client c = null;
        if (r.id("ClientId") > 0 && (c = client(r, r.user)) == null) return fail("Client not found");
        for (Store.Client o : companyClients(st, r.user.companyId)) {
            if (o != c && o.companyName.equalsIgnoreCase(name)) return fail("Client " + name + " already exists");
        }
        boolean edit = c != null;
        if (!edit) {
            c = new Store.Client();
            c.id = st.newId();
            c.companyId = r.user.companyId;
            st.clients.put(c.id, c);
        }
        c.companyName = name;
        c.ownerName = r.s("OwnerName");
        c.mobile1 = r.s("OwnerMobileNo1");
        c.mobile2 = r.s("OwnerMobileNo2");
        c.phone1 = r.s("PhoneNo1");
        c.phone2 = r.s("PhoneNo2");
        if (r.p.has("AddressList")) {
            JSONArray list = new JSONArray(r.s("AddressList").isEmpty() ? "[]" : r.s("AddressList"));
            List<Store.Address> next = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                Store.Address a = findAddress(c, o.optInt("AddressId", 0));
                if (a == null) {
                    a = new Store.Address();
                    a.id = (int) st.newId();
                }
                fillAddress(a, o.optString("Header", ""), o.optString("Address", ""), o.optString("City", ""),
                        o.optString("State", ""), o.optString("Pincode", ""));
                next.add(a);
            }
            c.addresses.clear();
            c.addresses.addAll(next);
        }
        if (r.p.has("ContactPersonList")) {
            JSONArray list = new JSONArray(r.s("ContactPersonList").isEmpty() ? "[]" : r.s("ContactPersonList"));
            List<Store.Contact> next = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject o = list.getJSONObject(i);
                Store.Contact p = findContact(c, o.optInt("ContactPersonId", 0));
                if (p == null) {
                    p = new Store.Contact();
                    p.id = (int) st.newId();
                }
                p.name = o.optString("Name", "");
                p.mobileNo = o.optString("MobileNo", "");
                p.designation = o.optString("Designation", "");
                next.add(p);
            }
            c.contacts.clear();
            c.contacts.addAll(next);
        }
        List<String> names = r.texts("lstDescription");
        List<String> urls = r.upload("Files");
        for (int i = 0; i < urls.size(); i++) {
            Store.Doc d = new Store.Doc();
            d.id = st.newId();
            d.url = urls.get(i);
            d.type = i < names.size() ? names.get(i) : "";
            c.docs.add(d);
        }
        for (String url : r.upload("FrontPhoto")) c.frontPhoto = url;
        for (String url : r.upload("BackPhoto")) c.backPhoto = url;
        return ok(edit ? "Client updated successfully" : "Client added successfully", "");
    }

    private static void fillAddress(Store.Address a, String header, String address, String city, String state,
                                    String pincode) {
        a.header = header.trim();
        a.address = address.trim();
        a.city = city.trim();
        a.state = state.trim();
        a.pincode = pincode.trim();
    }

    private static Store.Address findAddress(Store.Client c, int id) {
        for (Store.Address a : c.addresses) if (a.id == id) return a;
        return null;
    }

    private static Store.Contact findContact(Store.Client c, int id) {
        for (Store.Contact p : c.contacts) if (p.id == id) return p;
        return null;
    }

    private static JSONObject deleteClient(TrackEServer.Req r) throws Exception {
        Store.Client c = client(r, r.user);
        if (c == null) return fail("Client not found");
        c.deleted = true;
        return ok("Client deleted successfully", "");
    }

    private static JSONObject deleteAddress(TrackEServer.Req r) throws Exception {
        int id = (int) r.id("AddressId");
        for (Store.Client c : companyClients(r.store(), r.user.companyId)) {
            if (c.addresses.removeIf(a -> a.id == id)) return ok("Address deleted successfully", "");
        }
        return fail("Address not found");
    }

    private static JSONObject deleteContact(TrackEServer.Req r) throws Exception {
        int id = (int) r.id("ContactPersonId");
        for (Store.Client c : companyClients(r.store(), r.user.companyId)) {
            if (c.contacts.removeIf(p -> p.id == id)) return ok("Contact person deleted successfully", "");
        }
        return fail("Contact person not found");
    }

    private static JSONObject deleteDocument(TrackEServer.Req r) throws Exception {
        long id = r.id("ClientDetailId");
        for (Store.Client c : companyClients(r.store(), r.user.companyId)) {
            if (c.docs.removeIf(d -> d.id == id)) return ok("Client document deleted successfully", "");
        }
        return fail("Client document not found");
    }

    private static JSONObject cityStateList(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Company co = st.company(r.user);
        Set<String> headers = new LinkedHashSet<>(co.headers);
        Set<String> cities = new LinkedHashSet<>(co.cities);
        Set<String> states = new LinkedHashSet<>(co.states);
        for (Store.Client c : companyClients(st, co.id)) {
            for (Store.Address a : c.addresses) {
                if (!a.header.isEmpty()) headers.add(a.header);
                if (!a.city.isEmpty()) cities.add(a.city);
                if (!a.state.isEmpty()) states.add(a.state);
            }
        }
        JSONObject d = new JSONObject();
        d.put("addressList", keyed("header", headers));
        d.put("cityList", keyed("city", cities));
        d.put("stateList", keyed("state", states));
        return ok("City and state list", d);
    }

    private static JSONArray keyed(String key, Set<String> values) throws Exception {
        JSONArray a = new JSONArray();
        for (String v : values) a.put(new JSONObject().put(key, v));
        return a;
    }

    private static JSONObject addAddress(TrackEServer.Req r) throws Exception {
        Store.Client c = client(r, r.user);
        if (c == null) return fail("First select company then after add new address");
        if (r.s("Header").isEmpty() || r.s("City").isEmpty() || r.s("State").isEmpty()) {
            return fail("Please enter address title, city and state");
        }
        Store.Address a = findAddress(c, (int) r.id("AddressId"));
        boolean edit = a != null;
        if (!edit) {
            a = new Store.Address();
            a.id = (int) r.store().newId();
            c.addresses.add(a);
        }
        fillAddress(a, r.s("Header"), r.s("Address"), r.s("City"), r.s("State"), r.s("Pincode"));
        return ok(edit ? "Address updated successfully" : "Address added successfully", "");
    }

    /** Sent without a token: the caller is the UserId in the body. */
    private static JSONObject addContact(TrackEServer.Req r) throws Exception {
        Store.User u = r.caller();
        Store.Client c = client(r, u == null || u.deleted ? null : u);
        if (c == null) return fail("First select company then after add new Contact Person");
        if (r.s("Name").isEmpty() || r.s("MobileNo").isEmpty()) return fail("Please enter name and mobile number");
        Store.Contact p = findContact(c, (int) r.id("ContactPersonId"));
        boolean edit = p != null;
        if (!edit) {
            p = new Store.Contact();
            p.id = (int) r.store().newId();
            c.contacts.add(p);
        }
        p.name = r.s("Name");
        p.mobileNo = r.s("MobileNo");
        p.designation = r.s("Designation");
        return ok(edit ? "Contact person updated successfully" : "Contact person added successfully", "");
    }

    // ---------------------------------------------------------------- employees

    private static JSONObject employees(TrackEServer.Req r) throws Exception {
        JSONArray a = new JSONArray();
        for (Store.User u : r.store().employees(r.user.companyId)) {
            JSONObject o = new JSONObject();
            o.put("id", String.valueOf(u.id));
            o.put("name", u.name());
            o.put("firstName", u.first);
            o.put("lastName", u.last);
            o.put("midleName", u.middle);
            o.put("phoneNumber", u.phone);
            o.put("phoneNumber2", u.phone2);
            o.put("address", u.address);
            o.put("email", u.email);
            o.put("photo", u.photo);
            o.put("city", u.city);
            o.put("isActive", u.active);
            o.put("isAttedanceSelfie", u.selfie);
            a.put(o);
        }
        return ok(a.length() == 0 ? "Employee history not found" : "Employee list", a);
    }

    private static Store.User employee(TrackEServer.Req r, String key) {
        Store.User u = r.store().users.get(r.id(key));
        return u != null && !u.deleted && !u.admin() && u.companyId == r.user.companyId ? u : null;
    }

    private static JSONObject addEditEmployee(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        String email = r.s("Email");
        if (r.s("FirstName").isEmpty() || r.s("LastName").isEmpty()) return fail("Please enter first and last name");
        if (!email.matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+")) return fail("Please enter a valid email address");
        Store.User u = null;
        if (r.id("Id") > 0 && (u = employee(r, "Id")) == null) return fail("Employee not found");
        Store.User same = st.userByEmail(email);
        if (same != null && same != u) return fail("This email address is already registered");
        boolean edit = u != null;
        if (!edit) {
            u = new Store.User();
            u.id = st.newId();
            u.companyId = r.user.companyId;
            u.role = "Employee";
            u.password = st.newPassword();
            u.forgotPwd = true;
            st.users.put(u.id, u);
        }
        u.first = r.s("FirstName");
        u.middle = r.s("MiddleName");
        u.last = r.s("LastName");
        u.address = r.s("Address");
        u.email = email;
        u.phone = r.s("PhoneNumber");
        u.phone2 = r.s("PhoneNumber2");
        u.city = r.s("City");
        if (r.p.has("IsAttedanceSelfie")) u.selfie = r.bool("IsAttedanceSelfie");
        if (r.bool("IsPhotoRemove")) u.photo = "";
        for (String url : r.upload("UserPhoto")) u.photo = url;
        if (!edit) {
            st.mails.put(email.toLowerCase(), "Your password is " + u.password);
            return ok("Employee added successfully. The password has been sent to " + email, "");
        }
        return ok("Employee updated successfully", "");
    }

    private static void dropTokens(Store st, long userId) {
        st.tokens.values().removeIf(id -> id == userId);
    }

    private static JSONObject deleteEmployee(TrackEServer.Req r) throws Exception {
        Store.User u = employee(r, "EmployeeId");
        if (u == null) return fail("Employee not found");
        u.deleted = true;
        dropTokens(r.store(), u.id);
        return ok("Employee deleted successfully", "");
    }

    private static JSONObject toggleActive(TrackEServer.Req r) throws Exception {
        Store.User u = employee(r, "EmployeeId");
        if (u == null) return fail("Employee not found");
        u.active = !u.active;
        if (!u.active) dropTokens(r.store(), u.id);
        return ok(u.name() + (u.active ? " is active now" : " is inactive now"), "");
    }

    // ---------------------------------------------------------------- calls

    private static JSONObject addCall(TrackEServer.Req r) throws Exception {
        Store st = r.store();
        Store.Client c = client(r, r.user);
        if (c == null) return fail("Please select company");
        if (r.date("CallPlanDate") == null) return fail("Please select Plan Date");
        Store.Address a = findAddress(c, (int) r.id("AddressId"));
        if (a == null) return fail("Please select Address");
        Store.Company co = st.company(r.user);
        if (!co.callTypes.contains(r.s("CallType"))) return fail("Please select call type");
        if (!co.priorities.contains(r.s("Priority"))) return fail("Please select priority");
        Store.Call call = new Store.Call();
        call.id = st.newId();
        call.companyId = co.id;
        call.userId = r.user.id;
        call.clientId = c.id;
        call.addressId = a.id;
        call.contactPersonId = r.s("ContactPersonId");
        call.callType = r.s("CallType");
        call.priority = r.s("Priority");
        call.charge = r.s("CallCharge");
        call.planDate = r.date("CallPlanDate");
        for (String bit : r.s("AssingToUser").split(",")) {
            try {
                long id = Long.parseLong(bit.trim());
                Store.User u = st.users.get(id);
                if (u != null && !u.deleted && u.companyId == co.id && !call.assignees.contains(id)) call.assignees.add(id);
            } catch (NumberFormatException ignored) {
                // empty entry
            }
        }
        st.calls.put(call.id, call);
        for (long id : call.assignees) {
            if (id != r.user.id) {
                st.notify(id, "Call", "New Call", r.user.name() + " assigned you a " + call.callType + " call at "
                        + c.companyName + " on " + Store.date(call.planDate), new JSONObject().put("CallId", String.valueOf(call.id)));
            }
        }
        return ok("Call added successfully", "");
    }
}
