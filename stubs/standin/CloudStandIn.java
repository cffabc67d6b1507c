// Stand-in for the cloud service and the thermostat's local setup endpoint, which are servers that
// command real thermostats and can't be had here. A small HTTP server on 127.0.0.1 that keeps in
// memory what the app sends and answers the endpoints of api.Api and DalretixApiService.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class CloudStandIn {
    /** The port that res/values/settings.xml points the app at. */
    public static final int PORT = 8089;

    private final Map<String, JsonObject> usersByEmail = new LinkedHashMap<>();
    private final Map<String, String> emailsByToken = new HashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, JsonElement> documents = new HashMap<>();
    private final List<JsonObject> deviceNetworkSetups = new ArrayList<>();
    private final Map<String, String> madeThermostats = new HashMap<>();
    private final Map<String, JsonObject> calendarDevices = new LinkedHashMap<>();
    private final List<JsonObject> alerts = new ArrayList<>();
    private HttpServer server;
    // Dealer invites waiting for a user (by the user's uuid), the ones confirmed, and push tokens.
    private final Map<String, JsonObject> invites = new HashMap<>();
    private final List<JsonObject> confirmedInvites = new ArrayList<>();
    private final List<JsonObject> pushRegistrations = new ArrayList<>();
    // Geofence triggers (one per phone and thermostat) by uuid.
    private final Map<String, JsonObject> geofenceTriggers = new LinkedHashMap<>();
    // The access each thermostat gives the user's service dealer (customer-device records) by device uuid.
    private final Map<String, JsonObject> customerDevices = new HashMap<>();
    // Holidays the users created, by uuid.
    private final Map<String, JsonObject> holidays = new LinkedHashMap<>();
    // Places an address search finds: each postal code with its city and location.
    private final List<JsonObject> places = new ArrayList<>();

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (RuntimeException e) {
                send(exchange, 500, error(e.toString()));
            }
        });
        server.start();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The network settings the app sent to the thermostat's setup endpoint. */
    public synchronized List<JsonObject> getDeviceNetworkSetups() {
        return new ArrayList<>(deviceNetworkSetups);
    }

    /** A thermostat the factory made: its serial number and activation code are known to the cloud. */
    public synchronized void addMadeThermostat(String serialNumber, String activationCode) {
        madeThermostats.put(serialNumber, activationCode);
    }

    /** The holiday calendar of a thermostat, as the app last saved it. */
    public synchronized JsonObject getCalendarDevice(String deviceUuid) {
        return calendarDevices.get(deviceUuid);
    }

    /** A service dealer invites the user with that uuid to give it access to the thermostats. */
    public synchronized void invite(String userUuid, String dealerName, String dealerEmail) {
        JsonObject invite = new JsonObject();
        invite.addProperty("uuid", UUID.randomUUID().toString());
        invite.addProperty("name", dealerName);
        invite.addProperty("email", dealerEmail);
        invites.put(userUuid, invite);
    }

    /** The invite waiting for the user with that uuid, or null once answered. */
    public synchronized JsonObject getInvite(String userUuid) {
        return invites.get(userUuid);
    }

    /** The invites the users confirmed (the request bodies, with the user's uuid). */
    public synchronized List<JsonObject> getConfirmedInvites() {
        return new ArrayList<>(confirmedInvites);
    }

    /** The push registrations the app sent. */
    public synchronized List<JsonObject> getPushRegistrations() {
        return new ArrayList<>(pushRegistrations);
    }

    /** What the app last sent to a path that the stand-in only keeps (e.g. "reports/quick"). */
    public synchronized JsonElement getStored(String path) {
        return documents.get(path);
    }

    /** The geofence triggers as the app last saved them. */
    public synchronized List<JsonObject> getGeofenceTriggers() {
        return new ArrayList<>(geofenceTriggers.values());
    }

    /** A thermostat as the cloud holds it (its state_data holds the state the app sent). */
    public synchronized JsonObject getDevice(String uuid) {
        return devices.get(uuid);
    }

    /** Takes a thermostat off the account, as when it is removed from another phone. */
    public synchronized void removeDevice(String uuid) {
        devices.remove(uuid);
    }

    /** The dealer access the user gave a thermostat (its customer-device record). */
    public synchronized JsonObject getCustomerDevice(String deviceUuid) {
        return customerDevices.get(deviceUuid);
    }

    /** The alert rules the app set up. */
    public synchronized List<JsonObject> getAlerts() {
        return new ArrayList<>(alerts);
    }

    public synchronized JsonObject getUser(String email) {
        return usersByEmail.get(email);
    }

    /** A place the cloud's address search knows: a postal code, its city and its location. */
    public synchronized void addPlace(String postalCode, String city, double latitude, double longitude) {
        JsonObject place = new JsonObject();
        place.addProperty("zipcode", postalCode);
        place.addProperty("city", city);
        place.addProperty("lat", latitude);
        place.addProperty("lng", longitude);
        places.add(place);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
        String body = read(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            query.putAll(parseForm(body));
        }
        JsonElement json = body.isEmpty() || !body.trim().matches("(?s)^[\\[{].*") ? new JsonObject() : JsonParser.parseString(body);
        JsonObject user = currentUser(exchange);

        // A made thermostat exists for adding while its activation code matches and no account holds
        // it yet; code 2: the owner's account holds it, code 3: another account does.
        if (path.equals("dalretix/exists") && madeThermostats.containsKey(query.get("device_serial"))) {
            String serial = query.get("device_serial");
            JsonObject holder = devices.values().stream().filter(d -> serial.equals(string(d, "serial_number"))).findFirst().orElse(null);
            JsonObject answer = new JsonObject();
            answer.addProperty("exists", holder == null && madeThermostats.get(serial).equals(query.get("device_password")));
            if (holder != null) {
                JsonObject problem = new JsonObject();
                problem.addProperty("code", string(holder, "owner").equals(query.get("owner")) ? 2 : 3);
                problem.addProperty("message", "The thermostat is already registered.");
                answer.add("error", problem);
            }
            send(exchange, 200, answer);
            return;
        }
        switch (path) {
            case "auth/registration": {
                JsonObject request = json.getAsJsonObject();
                String email = string(request, "email");
                if (email == null || usersByEmail.containsKey(email)) {
                    send(exchange, 400, error("A user is already registered with this e-mail address."));
                    return;
                }
                JsonObject created = request.deepCopy();
                created.addProperty("uuid", UUID.randomUUID().toString());
                usersByEmail.put(email, created);
                JsonObject answer = new JsonObject();
                answer.addProperty("key", newToken(email));
                send(exchange, 201, answer);
                return;
            }
            case "auth/login": {
                JsonObject request = json.getAsJsonObject();
                JsonObject found = findUser(string(request, "email") != null ? string(request, "email") : string(request, "username"));
                if (found == null || !String.valueOf(string(request, "password")).equals(password(found))) {
                    send(exchange, 400, error("Unable to log in with provided credentials."));
                    return;
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("key", newToken(string(found, "email")));
                send(exchange, 200, answer);
                return;
            }
            case "dalretix/exists": {
                boolean exists = query.containsKey("email") ? usersByEmail.containsKey(query.get("email"))
                        : devices.values().stream().anyMatch(d -> query.get("device_serial").equals(string(d, "serial_number")));
                JsonObject answer = new JsonObject();
                answer.addProperty("exists", exists);
                send(exchange, 200, answer);
                return;
            }
            case "auth/password/validate": // the dealer app's check of a new password (a JSON body)
            case "dalretix/validate-password": {
                query.putIfAbsent("password", string(json.getAsJsonObject(), "password"));
                // The username is the account's e-mail or user name, or the session token.
                JsonObject found = findUser(query.get("username"));
                if (found == null && emailsByToken.containsKey(query.get("username"))) found = usersByEmail.get(emailsByToken.get(query.get("username")));
                String password = String.valueOf(query.get("password"));
                JsonArray details = new JsonArray();
                if (found != null) {
                    if (!password.equals(password(found))) details.add("The password is not correct.");
                } else {
                    // Registration: no account yet, so the new password is checked against the rules.
                    if (password.length() < 8) details.add("This password is too short. It must contain at least 8 characters.");
                    if (password.matches("[0-9]*")) details.add("This password is entirely numeric.");
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("valid", details.isEmpty());
                answer.add("detail", details);
                send(exchange, 200, answer);
                return;
            }
            case "auth/password/reset/send": // the dealer app's reset
            case "auth/password/reset": {
                // The reset link would go out by e-mail; the stand-in only answers.
                JsonObject answer = new JsonObject();
                answer.addProperty("detail", "Password reset e-mail has been sent.");
                send(exchange, 200, answer);
                return;
            }
            case "dalretix/zipcodes": {
                // An address is found by its city: the answer names the city's postal codes and the
                // location of the first; an unknown city is answered with neither.
                JsonObject answer = new JsonObject();
                JsonArray zipcodes = new JsonArray();
                for (JsonObject place : places) {
                    if (!string(place, "city").equalsIgnoreCase(query.get("city"))) continue;
                    if (zipcodes.isEmpty()) {
                        JsonObject location = new JsonObject();
                        location.add("lat", place.get("lat"));
                        location.add("lng", place.get("lng"));
                        answer.add("location", location);
                    }
                    zipcodes.add(place.get("zipcode"));
                }
                if (!zipcodes.isEmpty()) answer.add("zipcodes", zipcodes);
                send(exchange, 200, answer);
                return;
            }
            case "sys/network":
                deviceNetworkSetups.add(json.getAsJsonObject());
                send(exchange, 200, new JsonObject());
                return;
            default:
                break;
        }
        // Dealer registration: whether an e-mail already has an account (asked before signing in).
        if (path.equals("users/check-email")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("exists", usersByEmail.containsKey(string(json.getAsJsonObject(), "email")));
            send(exchange, 200, answer);
            return;
        }
        // Dealer registration: the employee sent becomes an account that logs in with its e-mail.
        if (path.equals("employees") && method.equals("PUT")) {
            JsonObject employee = json.getAsJsonObject().deepCopy();
            employee.addProperty("uuid", UUID.randomUUID().toString());
            usersByEmail.put(string(employee, "email"), employee);
            send(exchange, 200, withoutPassword(employee));
            return;
        }
        if (path.startsWith("auth/") || path.startsWith("users/") || path.startsWith("devices") || path.startsWith("customers/")) {
            if (user == null) {
                send(exchange, 401, error("Authentication credentials were not provided."));
                return;
            }
        }
        if (path.startsWith("auth/logout")) {
            emailsByToken.values().removeIf(email -> email.equals(string(user, "email")));
            JsonObject answer = new JsonObject();
            answer.addProperty("detail", "Successfully logged out.");
            send(exchange, 200, answer);
            return;
        }
        // Account: a new e-mail moves the user (and its sessions and thermostats) to the new
        // address; a new password replaces the old one.
        if (path.matches("users/[^/]+/email") && path.split("/")[1].equals(string(user, "uuid"))) {
            String email = string(json.getAsJsonObject(), "email");
            usersByEmail.remove(string(user, "email"));
            emailsByToken.replaceAll((token, old) -> old.equals(string(user, "email")) ? email : old);
            devices.values().stream().filter(d -> string(user, "email").equals(string(d, "owner"))).forEach(d -> d.addProperty("owner", email));
            user.addProperty("email", email);
            usersByEmail.put(email, user);
            send(exchange, 200, withoutPassword(user));
            return;
        }
        if (path.equals("auth/password/change")) {
            user.remove("password1");
            user.addProperty("password", string(json.getAsJsonObject(), "new_password1"));
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "New password has been saved.");
            send(exchange, 200, answer);
            return;
        }
        // Posting a user with a session saves the fields sent (one level into objects such as
        // userdata) on the signed-in user.
        if (path.equals("users") && method.equals("POST")) {
            mergeUser(user, json);
            send(exchange, 200, withoutPassword(user));
            return;
        }
        if (path.equals("geofence-triggers") && method.equals("POST")) {
            JsonObject trigger = json.getAsJsonObject().deepCopy();
            trigger.addProperty("uuid", UUID.randomUUID().toString());
            geofenceTriggers.put(string(trigger, "uuid"), trigger);
            send(exchange, 201, trigger);
            return;
        }
        if (path.matches("devices/[^/]+/geofence-triggers") || path.equals("geofence-triggers") && method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonObject trigger : geofenceTriggers.values()) {
                if (path.equals("geofence-triggers") || path.split("/")[1].equals(string(trigger, "device"))) list.add(trigger);
            }
            send(exchange, 200, list);
            return;
        }
        if (path.matches("geofence-triggers/[^/]+") && geofenceTriggers.containsKey(path.substring(18))) {
            if (method.equals("DELETE")) {
                geofenceTriggers.remove(path.substring(18));
                send(exchange, 204, null);
                return;
            }
            JsonObject trigger = geofenceTriggers.get(path.substring(18));
            merge(trigger, json);
            send(exchange, 200, trigger);
            return;
        }
        if (path.matches("invites/[^/]+") && method.equals("GET")) {
            JsonObject invite = invites.get(path.substring(8));
            if (invite == null) send(exchange, 404, error("Not found."));
            else send(exchange, 200, invite);
            return;
        }
        if (path.matches("invites/[^/]+/(accept|confirm)")) {
            JsonObject confirmed = json.getAsJsonObject().deepCopy();
            confirmed.addProperty("user", path.split("/")[1]);
            if (path.endsWith("confirm")) confirmedInvites.add(confirmed);
            invites.remove(path.split("/")[1]);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "ok");
            send(exchange, 200, answer);
            return;
        }
        if (path.equals("devices/fcm") && method.equals("POST")) {
            pushRegistrations.add(json.getAsJsonObject());
            send(exchange, 201, json);
            return;
        }
        if (path.equals("users/me")) {
            send(exchange, 200, withoutPassword(user));
            return;
        }
        // Deleting the user's own record removes the account and ends its sessions.
        if (path.matches("users/[^/]+") && path.substring(6).equals(string(user, "uuid")) && method.equals("DELETE")) {
            usersByEmail.remove(string(user, "email"));
            emailsByToken.values().removeIf(email -> email.equals(string(user, "email")));
            send(exchange, 204, null);
            return;
        }
        // The user's own record, updated with the profile the app sends (as a posted user).
        if (path.matches("users/[^/]+") && path.substring(6).equals(string(user, "uuid")) && !method.equals("GET")) {
            mergeUser(user, json);
            send(exchange, 200, withoutPassword(user));
            return;
        }
        // Service Connect: each of the user's thermostats with the access its service dealer has
        // (none until the user gives some). "Allow access to all" asks for customer-devices to give
        // every thermostat permanent access, and for owned-devices to take it back.
        if (path.matches("customers/[^/]+/(owned-devices|devices|customer-devices)")) {
            String all = path.endsWith("customer-devices") ? "permanent" : path.endsWith("owned-devices") ? "none" : null;
            JsonArray list = new JsonArray();
            for (JsonObject device : devices.values()) {
                if (!string(user, "email").equals(string(device, "owner"))) continue;
                JsonObject access = customerDevices.computeIfAbsent(string(device, "uuid"), uuid -> {
                    JsonObject created = new JsonObject();
                    created.addProperty("uuid", UUID.randomUUID().toString());
                    created.addProperty("dealer_access", "none");
                    created.addProperty("expiration_time", (String) null);
                    return created;
                });
                if (all != null) {
                    access.addProperty("dealer_access", all);
                    access.addProperty("expiration_time", (String) null);
                }
                access.add("device", device);
                list.add(access);
            }
            send(exchange, 200, list);
            return;
        }
        // The access the user gives the dealer to one thermostat (sde_device): no hours is
        // permanent, 0 hours expired, any other number timed until that many hours from now.
        if (path.matches("customer-devices/[^/]+/access-hours") && method.equals("PUT")) {
            JsonObject request = json.getAsJsonObject();
            JsonObject access = customerDevices.values().stream().filter(c -> string(c, "uuid").equals(string(request, "sde_device"))).findFirst().orElse(null);
            if (access == null) {
                send(exchange, 404, error("Not found."));
                return;
            }
            String hours = string(request, "hours");
            access.addProperty("dealer_access", hours == null ? "permanent" : hours.equals("0") ? "expired" : "timed");
            access.addProperty("expiration_time", hours == null || hours.equals("0") ? null
                    : LocalDateTime.now(ZoneOffset.UTC).plusHours(Long.parseLong(hours)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'")));
            send(exchange, 200, access);
            return;
        }
        if (path.equals("devices") && method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonObject device : devices.values()) {
                if (string(user, "email").equals(string(device, "owner"))) list.add(device);
            }
            send(exchange, 200, list);
            return;
        }
        if (path.equals("devices") && method.equals("POST")) {
            JsonObject device = json.getAsJsonObject().deepCopy();
            device.addProperty("uuid", UUID.randomUUID().toString());
            device.addProperty("owner", string(user, "email"));
            // Offline until the thermostat first reports; without alerts (is_on_cx) until an update sets them.
            device.addProperty("is_online", false);
            device.addProperty("is_on_cx", false);
            madeAs(device);
            devices.put(string(device, "uuid"), device);
            send(exchange, 201, device);
            return;
        }
        if (path.equals("devices/find")) {
            JsonObject found = devices.values().stream().filter(d -> string(user, "email").equals(string(d, "owner"))
                    && query.get("serial_number").equals(string(d, "serial_number"))).findFirst().orElse(null);
            // A thermostat checked during registration is found by its serial number and activation
            // code, and passes to the new account.
            if (found == null && query.get("mac_id") != null) {
                found = devices.values().stream().filter(d -> query.get("serial_number").equals(string(d, "serial_number"))
                        && query.get("mac_id").equals(string(d, "password"))).findFirst().orElse(null);
                if (found != null) found.addProperty("owner", string(user, "email"));
            }
            // A made thermostat that no account holds yet, found by its activation code, becomes a
            // device on the account that looks for it.
            if (found == null && query.get("mac_id") != null && query.get("mac_id").equals(madeThermostats.get(query.get("serial_number")))) {
                found = new JsonObject();
                found.addProperty("uuid", UUID.randomUUID().toString());
                found.addProperty("serial_number", query.get("serial_number"));
                found.addProperty("password", query.get("mac_id"));
                found.addProperty("owner", string(user, "email"));
                found.addProperty("is_on_cx", false);
                madeAs(found);
                devices.put(string(found, "uuid"), found);
            }
            if (found == null) send(exchange, 404, error("Not found."));
            else send(exchange, 200, found);
            return;
        }
        // A new state for a thermostat (the whole state, or the time zone fields of the installer04
        // and installer05 commands): the fields sent join its state_data, and the device is
        // answered as it now stands (the thermostat is taken to report the new state at once, so
        // it is online).
        if (path.matches("devices/[^/]+/(state|installer04|installer05)") && method.equals("PUT")) {
            JsonObject device = devices.get(path.split("/")[1]);
            if (device == null) {
                send(exchange, 404, error("Not found."));
                return;
            }
            if (!device.has("state_data") || !device.get("state_data").isJsonObject()) device.add("state_data", new JsonObject());
            merge(device.getAsJsonObject("state_data"), json);
            device.addProperty("is_online", true);
            documents.put(path, json);
            send(exchange, 200, device);
            return;
        }
        // A device's record; replacing it (the app renames through it) updates the fields sent. Its
        // state changes only through the state and installer endpoints, so a state sent with it is left.
        if (path.matches("devices/[^/]+(/replace)?") && devices.containsKey(path.split("/")[1])) {
            String uuid = path.split("/")[1];
            if (method.equals("DELETE")) {
                devices.remove(uuid);
                send(exchange, 204, null);
                return;
            }
            JsonObject device = devices.get(uuid);
            if (!method.equals("GET")) {
                JsonObject fenceBefore = geofenceOf(device);
                String fenceUuid = fenceBefore == null ? null : string(fenceBefore, "uuid");
                json.getAsJsonObject().remove("state_data");
                merge(device, json);
                // The cloud gives a geofence that it stores a uuid, keeping the one the fence had.
                JsonObject fence = geofenceOf(device);
                if (fence != null && string(fence, "uuid") == null) {
                    fence.addProperty("uuid", fenceUuid != null ? fenceUuid : UUID.randomUUID().toString());
                }
            }
            send(exchange, 200, device);
            return;
        }
        // A device's details for its location tab: the device as the cloud holds it.
        if (path.matches("devices/[^/]+/info") && devices.containsKey(path.split("/")[1])) {
            send(exchange, 200, devices.get(path.split("/")[1]));
            return;
        }
        // A thermostat's geofence: the fields sent are set on it, and the whole geofence is answered.
        if (path.matches("geofences/[^/]+") && method.equals("PUT")) {
            JsonObject geofence = geofenceByUuid(path.substring(10));
            if (geofence == null) {
                send(exchange, 404, error("Not found."));
                return;
            }
            merge(geofence, json);
            send(exchange, 200, geofence);
            return;
        }
        // A phone crossed a thermostat's geofence: the fence is active while the phone is inside it.
        if (path.equals("geofences/activate") && method.equals("POST")) {
            JsonObject report = json.getAsJsonObject();
            JsonObject geofence = geofenceByUuid(string(report, "geofence"));
            if (geofence != null) geofence.add("active", report.get("inside"));
            documents.put(path, report);
            send(exchange, 201, report);
            return;
        }
        // Holiday calendar: the schedule lists hold the schedules put under their paths, and each
        // thermostat has one calendar device that names its holiday schedule.
        if ((path.equals("holiday-schedules") || path.equals("vacation-schedules")) && method.equals("GET")) {
            JsonArray results = new JsonArray();
            documents.forEach((key, value) -> {
                if (key.matches(path + "/[^/]+")) results.add(value);
            });
            send(exchange, 200, page(results));
            return;
        }
        if (path.equals("calendar-devices/retrieve")) {
            JsonObject calendar = calendarDevices.computeIfAbsent(string(json.getAsJsonObject(), "device"), device -> {
                JsonObject created = new JsonObject();
                created.addProperty("uuid", UUID.randomUUID().toString());
                created.addProperty("active", false);
                created.add("vacation_schedules", new JsonArray());
                return created;
            });
            send(exchange, 200, calendar);
            return;
        }
        if (path.matches("calendar-devices/[^/]+") && method.equals("PUT")) {
            JsonObject calendar = calendarByUuid(path.split("/")[1]);
            if (calendar == null) {
                send(exchange, 404, error("Not found."));
                return;
            }
            JsonObject request = json.getAsJsonObject();
            if (request.has("active")) calendar.add("active", request.get("active"));
            if (string(request, "holiday_schedule") != null) calendar.add("holiday_schedule", documents.get("holiday-schedules/" + string(request, "holiday_schedule")));
            send(exchange, 200, calendar);
            return;
        }
        // Holidays: each one the app creates is kept as a custom holiday of the signed-in user. A
        // user's holiday calendar lists those of the holiday schedule whose index the app asks by
        // (year); an update sets the fields sent, a DELETE removes the holiday.
        if (path.equals("holidays") && method.equals("POST")) {
            JsonObject holiday = json.getAsJsonObject().deepCopy();
            holiday.addProperty("uuid", UUID.randomUUID().toString());
            holiday.addProperty("holiday_type", "custom");
            holiday.addProperty("user", string(user, "uuid"));
            holidays.put(string(holiday, "uuid"), holiday);
            send(exchange, 201, holiday);
            return;
        }
        if (path.matches("holiday-calendars/[^/]+/holidays") && method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonObject holiday : holidays.values()) {
                JsonElement schedule = documents.get("holiday-schedules/" + string(holiday, "schedule"));
                if (path.split("/")[1].equals(string(holiday, "user")) && schedule != null
                        && query.get("year").equals(string(schedule.getAsJsonObject(), "index"))) list.add(holiday);
            }
            send(exchange, 200, list);
            return;
        }
        if (path.matches("holidays/[^/]+") && holidays.containsKey(path.substring(9))) {
            if (method.equals("DELETE")) {
                holidays.remove(path.substring(9));
                send(exchange, 204, null);
            } else {
                merge(holidays.get(path.substring(9)), json);
                send(exchange, 200, holidays.get(path.substring(9)));
            }
            return;
        }
        // Report schedules: each one posted is kept under reports/schedules/{thermostat}/{kind} (a
        // thermostat has one of each kind: its energy usage report, features 3, and its automatic
        // report) and listed for the user who owns the thermostat.
        if (path.equals("reports/schedule") && method.equals("POST")) {
            JsonObject report = json.getAsJsonObject().deepCopy();
            report.addProperty("uuid", UUID.randomUUID().toString());
            boolean energy = report.has("features") && report.get("features").getAsInt() == 3;
            documents.put("reports/schedules/" + string(report, "device") + (energy ? "/energy" : "/automatic"), report);
            send(exchange, 201, report);
            return;
        }
        if (path.equals("reports/schedules") && method.equals("GET")) {
            JsonArray list = new JsonArray();
            documents.forEach((key, value) -> {
                JsonObject device = key.startsWith("reports/schedules/") ? devices.get(key.split("/")[2]) : null;
                if (device != null && string(user, "email").equals(string(device, "owner"))) list.add(value);
            });
            send(exchange, 200, list);
            return;
        }
        // Vacation schedules: an update sets the fields sent on the kept schedule; a thermostat's
        // calendar turns one on or off by its uuid and lists those turned on.
        if (path.matches("vacation-schedules/[^/]+") && method.equals("PUT") && documents.containsKey(path)) {
            merge(documents.get(path).getAsJsonObject(), json);
            send(exchange, 200, documents.get(path));
            return;
        }
        if (path.matches("calendar-devices/[^/]+/vacation") && method.equals("POST")) {
            JsonObject calendar = calendarByUuid(path.split("/")[1]);
            if (calendar == null) {
                send(exchange, 404, error("Not found."));
                return;
            }
            JsonObject request = json.getAsJsonObject();
            JsonArray on = new JsonArray();
            for (JsonElement schedule : calendar.getAsJsonArray("vacation_schedules")) {
                if (!string(request, "vacation").equals(string(schedule.getAsJsonObject(), "uuid"))) on.add(schedule);
            }
            if (request.get("active").getAsBoolean()) on.add(documents.get("vacation-schedules/" + string(request, "vacation")));
            calendar.add("vacation_schedules", on);
            send(exchange, 200, calendar);
            return;
        }
        // Alert rules: a new one is posted to alerts/dismiss/, a loaded one to customers/{id}/alerts/
        // with its uuid; they are listed per device (the id the app passes is the device's uuid).
        if (path.equals("alerts/dismiss") && method.equals("POST")) {
            JsonObject alert = json.getAsJsonObject().deepCopy();
            alert.addProperty("uuid", UUID.randomUUID().toString());
            alerts.add(alert);
            send(exchange, 201, alert);
            return;
        }
        if (path.matches("customers/[^/]+/alerts")) {
            String id = path.split("/")[1];
            if (method.equals("GET")) {
                JsonArray results = new JsonArray();
                for (JsonObject alert : alerts) if (id.equals(string(alert, "device"))) results.add(alert);
                send(exchange, 200, page(results));
            } else {
                JsonObject alert = alerts.stream().filter(a -> id.equals(string(a, "uuid"))).findFirst().orElse(null);
                if (alert == null) {
                    send(exchange, 404, error("Not found."));
                    return;
                }
                merge(alert, json);
                send(exchange, 200, alert);
            }
            return;
        }
        // Every other resource is kept as the app last sent it, under its path.
        switch (method) {
            case "GET":
                JsonElement stored = documents.get(path);
                if (stored == null && !path.matches(".*/[^/]*-[^/]*-[^/]*")) stored = new JsonArray();
                if (stored == null) send(exchange, 404, error("Not found."));
                else send(exchange, 200, stored);
                return;
            case "DELETE":
                documents.remove(path);
                send(exchange, 204, null);
                return;
            default:
                documents.put(path, json);
                send(exchange, method.equals("POST") ? 201 : 200, json);
        }
    }

    /** A thermostat's calendar device by its own uuid, or null. */
    private JsonObject calendarByUuid(String uuid) {
        return calendarDevices.values().stream().filter(c -> uuid.equals(string(c, "uuid"))).findFirst().orElse(null);
    }

    /** A thermostat's geofence by its uuid, or null. */
    private JsonObject geofenceByUuid(String uuid) {
        return devices.values().stream().map(CloudStandIn::geofenceOf)
                .filter(fence -> fence != null && uuid.equals(string(fence, "uuid"))).findFirst().orElse(null);
    }

    /** The geofence a thermostat holds, or null. */
    private static JsonObject geofenceOf(JsonObject device) {
        return device.has("geofence") && device.get("geofence").isJsonObject() ? device.getAsJsonObject("geofence") : null;
    }

    private JsonObject findUser(String login) {
        if (login == null) return null;
        if (usersByEmail.containsKey(login)) return usersByEmail.get(login);
        return usersByEmail.values().stream().filter(u -> login.equals(string(u, "username"))).findFirst().orElse(null);
    }

    private JsonObject currentUser(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Token ")) return null;
        String email = emailsByToken.get(authorization.substring(6));
        return email == null ? null : usersByEmail.get(email);
    }

    /**
     * A new thermostat holds the product it was made as, named by its serial number's model (BL06
     * for BL0622222), its metadata, empty until a time zone is set, and its state, empty until it
     * reports.
     */
    private static void madeAs(JsonObject device) {
        JsonObject product = new JsonObject();
        product.addProperty("name", string(device, "serial_number").substring(0, 4));
        device.add("product", product);
        if (!device.has("metadata")) device.add("metadata", new JsonObject());
        if (!device.has("state_data")) device.add("state_data", new JsonObject());
    }

    private String newToken(String email) {
        String token = UUID.randomUUID().toString().replace("-", "");
        emailsByToken.put(token, email);
        return token;
    }

    private static String password(JsonObject user) {
        return string(user, "password") != null ? string(user, "password") : string(user, "password1");
    }

    /** Sets each top-level field of fields on target. */
    private static void merge(JsonObject target, JsonElement fields) {
        for (Map.Entry<String, JsonElement> field : fields.getAsJsonObject().entrySet()) target.add(field.getKey(), field.getValue());
    }

    /** Sets the fields sent on a user, one level into objects both hold (such as userdata). */
    private static void mergeUser(JsonObject user, JsonElement fields) {
        for (Map.Entry<String, JsonElement> field : fields.getAsJsonObject().entrySet()) {
            if (field.getValue().isJsonObject() && user.has(field.getKey()) && user.get(field.getKey()).isJsonObject()) {
                merge(user.getAsJsonObject(field.getKey()), field.getValue());
            } else {
                user.add(field.getKey(), field.getValue());
            }
        }
    }

    /** A list answer as the cloud pages them. */
    private static JsonObject page(JsonArray results) {
        JsonObject answer = new JsonObject();
        answer.addProperty("count", results.size());
        answer.add("results", results);
        return answer;
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("password1");
        copy.remove("password2");
        return copy;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        JsonArray messages = new JsonArray();
        messages.add(message);
        answer.add("non_field_errors", messages);
        return answer;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new HashMap<>();
        if (raw == null || raw.isEmpty()) return values;
        for (String pair : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
