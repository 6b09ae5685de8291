/*
 * The backend stand-in's RiderService endpoints for the TMS jobs (see BackendServer): organisation,
 * log-in and session, duty and phone OTPs, the trip and its tasks, status updates, check-ins, trip
 * start and end, secondary drops, scans, upload URLs, cash and bank deposits, call logs and feedback.
 * Each answer is computed from the request and BackendState.
 */
package backend;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.BackendServer.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendState.arr;
import static backend.BackendState.bool;
import static backend.BackendState.num;
import static backend.BackendState.obj;
import static backend.BackendState.str;
import static backend.BackendState.strings;

final class RiderApi {

    static final String NO_TRIP = "Worker has no trip assigned";

    private final BackendState s;

    RiderApi(BackendState state) {
        this.s = state;
    }

    void register(Map<String, Route> routes) {
        routes.put("riderapp/orgdetails", this::orgDetails);
        routes.put("riderapp/login", this::login);
        routes.put("riderapp/logout", this::logout);
        routes.put("riderapp/changepassword", this::changePassword);
        routes.put("riderapp/forgotpassword", this::forgotPassword);
        routes.put("riderapp/fcm/updatetoken", r -> recorded(r, "fcm_tokens"));
        routes.put("riderapp/checkforceupdate", this::checkForceUpdate);
        routes.put("riderapp/appsettings", r -> ok(appSettings(s.rider(s.authenticate(r)), r)));
        routes.put("riderapp/previousappversions", this::previousAppVersions);
        routes.put("riderapp/onduty", r -> duty(r, true));
        routes.put("riderapp/offduty", r -> duty(r, false));
        routes.put("riderapp/getondutyotp", r -> sendOtp(r, "duty"));
        routes.put("riderapp/ondutywithotp", this::onDutyWithOtp);
        routes.put("riderapp/getphoneotp", r -> sendOtp(r, "phone"));
        routes.put("riderapp/updatephoneusingotp", this::updatePhoneWithOtp);
        routes.put("riderapp/generateotpondelivery", this::generateDeliveryOtp);
        routes.put("riderapp/gettrip", this::getTrip);
        routes.put("riderapp/gettripstubbed", this::getTripStatus);
        routes.put("riderapp/starttrip", r -> startOrEndTrip(r, true));
        routes.put("riderapp/endtrip", r -> startOrEndTrip(r, false));
        routes.put("riderapp/secondarydrops", this::secondaryDrops);
        routes.put("riderapp/dropconsignmentsforsecondarytrip", this::dropSecondary);
        routes.put("riderapp/v1/task/checkin", this::checkIn);
        routes.put("riderapp/gettripsummary", this::summary);
        routes.put("riderapp/trip/v1/getscheduledtrips", this::scheduledTrips);
        routes.put("riderapp/updateworkerhealthcheck", this::healthCheck);
        routes.put("riderapp/geteligiblevehiclesfortrip", this::eligibleVehicles);
        routes.put("riderapp/changeworkervehicle", this::changeVehicle);
        routes.put("riderapp/updateconsignmentstatusmultiple", this::updateStatus);
        routes.put("riderapp/updatepickupconsignmentstatusmultiple", this::updateStatus);
        routes.put("riderapp/partialupdateconsignmentmultiple", this::updateStatus);
        routes.put("riderapp/updatejobtaskstatusmultiple", this::updateJobStatus);
        routes.put("riderapp/reattemptfailedtask", this::reattempt);
        routes.put("riderapp/consignment/v1/fetchandvalidate", this::validateConsignment);
        routes.put("riderapp/validateflmscannedconsignments", this::validateChildCns);
        routes.put("riderapp/tripdetails/add", this::addAdhocPickups);
        routes.put("riderapp/consignment/generatetaskimageurl", this::taskImageUrl);
        routes.put("riderapp/logs3errordelete", this::logS3Error);
        routes.put("riderapp/generateeventsuploadurl", this::eventsUploadUrl);
        routes.put("riderapp/generatestateuploadurl", this::stateUploadUrl);
        routes.put("riderapp/updaterideruploadrequest", r -> recorded(r, "rider_state_uploads"));
        routes.put("riderapp/aws/v1/fileuploadurl", this::bankImageUrl);
        routes.put("riderapp/riderdetails", this::riderDetails);
        routes.put("riderapp/transactions/v1/fetch", this::lastTransactions);
        routes.put("riderapp/bank-deposit/transaction/v1/create", this::bankDeposit);
        routes.put("riderapp/updatetaskcallcount", this::callCount);
        routes.put("riderapp/consignments/calllogs/add", this::callLogs);
        routes.put("riderapp/feedback/getdeliveredfeedbackreasons", this::feedbackReasons);
        routes.put("riderapp/feedback/submitdeliveredfeedback", this::submitFeedback);
        routes.put("riderapp/vitalstats", r -> recorded(r, "vital_stats"));
    }

    // ---- answers ----

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject okMessage(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "OK");
        o.addProperty("message", message);
        return o;
    }

    static String need(String value, String what) throws ApiException {
        if (value == null || value.trim().isEmpty()) throw new ApiException(400, what + " is required");
        return value.trim();
    }

    private JsonElement recorded(Request r, String kind) throws ApiException {
        s.record(kind, s.authenticate(r), r.body);
        return okMessage("Saved");
    }

    // ---- organisation and session ----

    private JsonElement orgDetails(Request r) throws ApiException {
        String name = need(r.header("organisation-pretty-name"), "organisation-pretty-name");
        JsonObject org = s.orgByPrettyName(name);
        if (org == null) throw new ApiException(404, "Organisation " + name + " not found");
        JsonObject data = new JsonObject();
        data.addProperty("organisation_id", str(org, "organisation_id"));
        data.addProperty("organisation_name", str(org, "organisation_name"));
        data.addProperty("logo_url", org.has("logo_url") ? org.get("logo_url").getAsString() : "");
        JsonObject tools = obj(org, "app_monitoring_tools_configuration");
        data.add("app_monitoring_tools_configuration", tools == null ? new JsonObject() : tools.deepCopy());
        return ok(data);
    }

    private JsonElement login(Request r) throws ApiException {
        String username = need(str(r.body, "username"), "Username");
        String password = need(str(r.body, "password"), "Password");
        JsonObject rider = s.riderByUsername(r.header("organisation-id"), username);
        if (rider == null || !password.equals(str(rider, "password"))) {
            throw new ApiException(400, "Invalid username or password");
        }
        if (rider.has("active") && !bool(rider, "active")) throw new ApiException(400, "Rider account is inactive");
        String token = s.newSession(str(rider, "id"));
        if (str(r.body, "imei") != null) rider.addProperty("imei", str(r.body, "imei"));
        JsonObject accessToken = new JsonObject();
        accessToken.addProperty("id", token);
        accessToken.addProperty("expiry_at", String.valueOf(System.currentTimeMillis() + BackendState.TOKEN_TTL_MS));
        JsonObject data = new JsonObject();
        data.add("access_token", accessToken);
        data.add("worker", worker(rider));
        JsonObject hub = s.hub(str(rider, "hub_id"));
        if (hub != null) data.add("hub", hub.deepCopy());
        data.add("app_settings", appSettings(rider, r));
        data.addProperty("show_outstation", bool(rider, "show_outstation"));
        data.addProperty("ask_otp", false);
        return ok(data);
    }

    static JsonObject worker(JsonObject rider) {
        JsonObject w = new JsonObject();
        for (String key : new String[]{"id", "name", "worker_code", "worker_phone", "hub_id", "email"}) {
            if (rider.has(key)) w.add(key, rider.get(key).deepCopy());
        }
        return w;
    }

    /** The organisation's app settings, the rider's own on top, and what the server knows of the rider now. */
    JsonObject appSettings(JsonObject rider, Request r) {
        JsonObject settings = orgSettings(s.org(str(rider, "organisation_id")), r);
        JsonObject own = obj(rider, "app_settings");
        if (own != null) for (Map.Entry<String, JsonElement> e : own.entrySet()) settings.add(e.getKey(), e.getValue().deepCopy());
        settings.addProperty("onduty", bool(rider, "onduty"));
        settings.addProperty("worker_current_phone", str(rider, "worker_phone"));
        settings.addProperty("hub_id", str(rider, "hub_id"));
        return settings;
    }

    /** The organisation's app settings and its app_update. */
    static JsonObject orgSettings(JsonObject org, Request r) {
        JsonObject settings = new JsonObject();
        JsonObject orgSettings = obj(org, "app_settings");
        if (orgSettings != null) for (Map.Entry<String, JsonElement> e : orgSettings.entrySet()) settings.add(e.getKey(), e.getValue().deepCopy());
        JsonObject update = obj(org, "app_update");
        if (update != null) settings.add("app_update", appUpdate(update, r));
        return settings;
    }

    static JsonObject appUpdate(JsonObject update, Request r) {
        JsonObject u = new JsonObject();
        u.addProperty("min_supported_version_code", (int) num(update, "min_supported_version_code", 0));
        u.addProperty("latest_version_code", (int) num(update, "latest_version_code", 0));
        u.addProperty("message", str(update, "message"));
        String apk = str(update, "apk_name");
        String link = apk == null ? str(update, "link") : r.origin() + "/downloads/" + apk;
        u.addProperty("link", link);
        u.addProperty("app_link_side_load", link);
        return u;
    }

    private JsonElement logout(Request r) throws ApiException {
        s.authenticate(r);
        s.endSession(r.header("access-token"));
        return okMessage("Logged out");
    }

    private JsonElement changePassword(Request r) throws ApiException {
        JsonObject rider = s.rider(s.authenticate(r));
        String password = need(str(r.body, "new_password", "password"), "New password");
        if (password.length() < 4) throw new ApiException(400, "Password must have at least 4 characters");
        if (password.equals(str(rider, "password"))) throw new ApiException(400, "New password must differ from the current one");
        rider.addProperty("password", password);
        return okMessage("Password changed");
    }

    /** The body is an org.json JSONObject as Gson writes it: its fields sit under nameValuePairs. */
    private JsonElement forgotPassword(Request r) throws ApiException {
        JsonObject body = obj(r.body, "nameValuePairs") != null ? obj(r.body, "nameValuePairs") : r.body;
        String username = need(str(body, "username", "user_name", "worker_code"), "Username");
        JsonObject rider = s.riderByUsername(r.header("organisation-id"), username);
        if (rider == null) throw new ApiException(404, "Rider " + username + " not found");
        String password = s.digits(8);
        rider.addProperty("password", password);
        BackendServer.log("temporary password for " + username + ": " + password);
        return okMessage("A temporary password has been sent to the registered phone");
    }

    private JsonElement checkForceUpdate(Request r) throws ApiException {
        // BackendServer has already held the version against the organisation's update gate (checkVersion).
        // A caller without a session (the update screen a refused login opens) gets its organisation's settings.
        if (r.header("access-token").isEmpty()) {
            JsonObject org = s.org(r.header("organisation-id"));
            if (org == null) throw new ApiException(404, "Organisation not found");
            return ok(orgSettings(org, r));
        }
        JsonObject rider = s.rider(s.authenticate(r));
        return ok(appSettings(rider, r));
    }

    /** An app version (x-app-version) below the organisation's min_supported_version_code is refused: 403 FORCE_UPDATE. */
    static void checkVersion(JsonObject org, Request r) throws ApiException {
        JsonObject update = obj(org, "app_update");
        int version = parseInt(r.header("x-app-version"), Integer.MAX_VALUE);
        if (update != null && version < num(update, "min_supported_version_code", 0)) {
            JsonObject u = appUpdate(update, r);
            u.addProperty("app_link", str(u, "link"));
            throw new ApiException(403, str(update, "message") == null ? "Please update the app" : str(update, "message"), "FORCE_UPDATE", u);
        }
    }

    private JsonElement previousAppVersions(Request r) throws ApiException {
        JsonObject rider = s.rider(s.authenticate(r));
        JsonObject update = obj(s.org(str(rider, "organisation_id")), "app_update");
        JsonArray versions = update == null ? new JsonArray() : arr(update, "previous_versions").deepCopy();
        return ok(versions);
    }

    static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    // ---- duty and OTPs ----

    private JsonElement duty(Request r, boolean on) throws ApiException {
        JsonObject rider = s.rider(s.authenticate(r));
        // Riders flagged so must confirm going on duty with an OTP sent to their phone (ondutywithotp).
        if (on && bool(rider, "duty_otp_required")) {
            JsonObject o = new JsonObject();
            o.addProperty("status", "OTP_REQUIRED");
            o.addProperty("message", "Verify your phone number to go on duty");
            return o;
        }
        rider.addProperty("onduty", on);
        rider.addProperty("duty_changed_at", BackendState.now());
        return okMessage(on ? "On duty" : "Off duty");
    }

    private JsonElement sendOtp(Request r, String purpose) throws ApiException {
        String riderId = s.authenticate(r);
        String phone = need(str(r.body, "phone"), "Phone");
        if (!phone.matches("\\+?[0-9]{6,15}")) throw new ApiException(400, "Invalid phone number");
        s.newOtp(purpose + ":" + riderId + ":" + phone);
        JsonObject o = okMessage("OTP sent to " + phone);
        o.addProperty("otp_regex", "\\b([0-9]{6})\\b");
        return o;
    }

    private JsonElement onDutyWithOtp(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        if (!s.useOtp("duty:" + riderId + ":" + str(r.body, "phone"), str(r.body, "otp"))) throw new ApiException(400, "Invalid OTP");
        s.rider(riderId).addProperty("onduty", true);
        return okMessage("On duty");
    }

    private JsonElement updatePhoneWithOtp(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String phone = str(r.body, "phone");
        if (!s.useOtp("phone:" + riderId + ":" + phone, str(r.body, "otp"))) throw new ApiException(400, "Invalid OTP");
        s.rider(riderId).addProperty("worker_phone", phone);
        return okMessage("Phone number updated");
    }

    /** A new OTP for the task's customer: kept on the task, where the app checks it on the next read. */
    private JsonElement generateDeliveryOtp(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject[] found = s.findTask(riderId, str(r.body, "reference_number"));
        JsonObject task = found != null ? found[1] : s.taskById(riderId, str(r.body, "task_id"));
        if (task == null) throw new ApiException(404, "Consignment not found");
        // The app checks the OTP against the one its trip carries, so the customer gets that one again.
        String otp = str(task, "otp");
        if (otp == null) {
            otp = s.digits(4);
            task.addProperty("otp", otp);
        }
        BackendServer.log("delivery OTP for " + str(task, "reference_number") + ": " + otp);
        return okMessage("OTP sent to the customer");
    }

    // ---- trip ----

    JsonObject currentTripOrFail(String riderId) throws ApiException {
        JsonObject trip = s.currentTrip(riderId);
        if (trip == null) throw new ApiException(404, NO_TRIP);
        return trip;
    }

    private JsonElement getTrip(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject trip = currentTripOrFail(riderId);
        JsonObject data = new JsonObject();
        data.add("tripData", tripData(trip, s.rider(riderId)));
        data.add("taskData", arr(trip, "tasks").deepCopy());
        return ok(data);
    }

    JsonObject tripData(JsonObject trip, JsonObject rider) {
        JsonObject d = new JsonObject();
        for (String key : new String[]{"id", "status", "route", "hub_id", "vehicle_registration_number", "organisation_reference_number",
                "trip_type", "start_km_reading", "end_km_reading", "start_reading_image", "scheduled_at"}) {
            if (trip.has(key)) d.add(key, trip.get(key).deepCopy());
        }
        JsonObject hub = s.hub(str(trip, "hub_id"));
        if (hub != null) {
            d.addProperty("hub_code", str(hub, "code"));
            d.addProperty("hub_name", str(hub, "name"));
        }
        d.addProperty("worker_credits", String.valueOf(num(rider, "worker_credits", 0)));
        JsonArray planned = new JsonArray();
        JsonArray incomplete = new JsonArray();
        boolean pickups = false;
        int pendingLoading = 0;
        for (JsonElement e : arr(trip, "tasks")) {
            JsonObject task = e.getAsJsonObject();
            planned.add(str(task, "reference_number"));
            if ("incomplete".equals(str(task, "status"))) incomplete.add(str(task, "reference_number"));
            if (isPickup(task)) pickups = true;
            if (bool(trip, "requires_loading") && !isPickup(task) && !bool(task, "is_loaded")) pendingLoading++;
        }
        d.add("planned_task_list", planned);
        d.add("incomplete_tasks", incomplete);
        d.addProperty("total_task_count", planned.size());
        d.addProperty("show_pickup_message_on_start_trip", pickups && "assigned".equals(str(trip, "status")));
        d.addProperty("pending_loading_consignments_count", pendingLoading);
        return d;
    }

    static boolean isPickup(JsonObject task) {
        String type = str(task, "task_type");
        return "pickup".equals(type) || "store_consignment_pickup".equals(type) || "single_consignment_pickup".equals(type);
    }

    static boolean isJob(JsonObject task) {
        String type = str(task, "task_type");
        return type != null && type.contains("job");
    }

    private JsonElement getTripStatus(Request r) throws ApiException {
        JsonObject trip = currentTripOrFail(s.authenticate(r));
        JsonObject data = new JsonObject();
        data.addProperty("trip_id", str(trip, "id"));
        data.addProperty("status", str(trip, "status"));
        return ok(data);
    }

    /** Start: assigned -> started; end: started -> completed. Answers the upload URL for the odometer photo. */
    private JsonElement startOrEndTrip(Request r, boolean start) throws ApiException {
        String riderId = s.authenticate(r);
        String tripId = str(r.body, "trip_id");
        JsonObject trip = tripId == null ? s.currentTrip(riderId) : s.trip(tripId);
        if (trip == null || !riderId.equals(str(trip, "worker_id"))) throw new ApiException(404, "Trip not found");
        String status = str(trip, "status");
        if ("completed".equals(status)) throw new ApiException(400, "Trip is already completed");
        if (start && "started".equals(status)) throw new ApiException(400, "Trip is already started");
        if (!start && !"started".equals(status)) throw new ApiException(400, "Trip is not started yet");
        double reading = num(r.body, "reading", 0);
        if (!start && reading > 0 && reading < num(trip, "start_km_reading", 0)) {
            throw new ApiException(400, "End reading cannot be less than the start reading");
        }
        String[] upload = s.newUpload(r, start ? "trip_start_reading" : "trip_end_reading", str(trip, "id"), ".jpg");
        trip.addProperty("status", start ? "started" : "completed");
        trip.addProperty(start ? "start_km_reading" : "end_km_reading", reading);
        trip.addProperty(start ? "start_reading_image" : "end_reading_image", upload[1]);
        trip.addProperty(start ? "started_at" : "completed_at", BackendState.now());
        if (r.body.has("lat")) trip.addProperty(start ? "start_lat" : "end_lat", num(r.body, "lat", 0));
        if (r.body.has("lng")) trip.addProperty(start ? "start_lng" : "end_lng", num(r.body, "lng", 0));
        JsonObject o = ok(new JsonPrimitive(upload[0]));
        o.addProperty("message", start ? "Trip started" : "Trip completed");
        return o;
    }

    private JsonElement secondaryDrops(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject trip = s.trip(r.query("tripId"));
        if (trip == null) trip = currentTripOrFail(riderId);
        JsonArray data = new JsonArray();
        for (JsonElement e : arr(trip, "secondary_drops")) {
            JsonObject drop = e.getAsJsonObject();
            JsonObject hub = s.hub(str(drop, "hub_id"));
            JsonObject d = new JsonObject();
            d.addProperty("hub_id", str(drop, "hub_id"));
            d.addProperty("hub_name", str(hub, "name"));
            d.addProperty("hub_contact_name", str(hub, "contact_name"));
            d.addProperty("hub_contact_phone", str(hub, "contact_phone"));
            d.addProperty("hub_address_string", str(hub, "address"));
            d.addProperty("lat", num(hub, "lat", 0));
            d.addProperty("lng", num(hub, "lng", 0));
            d.addProperty("checked_in", bool(drop, "checked_in"));
            JsonArray consignments = new JsonArray();
            for (String ref : strings(drop, "consignments")) {
                JsonObject[] found = s.findTaskAnywhere(ref);
                if (found != null) consignments.add(found[1].deepCopy());
            }
            d.addProperty("consignments_count", String.valueOf(consignments.size()));
            d.add("consignments", consignments);
            data.add(d);
        }
        return ok(data);
    }

    /** Hands over a secondary drop: its consignments are delivered at that hub; answers the proof upload URLs. */
    private JsonElement dropSecondary(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject trip = s.trip(str(r.body, "trip_id"));
        if (trip == null || !riderId.equals(str(trip, "worker_id"))) throw new ApiException(404, "Trip not found");
        if (!"started".equals(str(trip, "status"))) throw new ApiException(400, "Trip is not started yet");
        String hubId = need(str(r.body, "hub_id"), "hub_id");
        JsonObject drop = BackendState.find(arr(trip, "secondary_drops"), "hub_id", hubId);
        if (drop == null) throw new ApiException(404, "No drop for hub " + hubId + " on this trip");
        if (bool(drop, "checked_in")) throw new ApiException(400, "Consignments are already dropped at this hub");
        drop.addProperty("checked_in", true);
        for (String ref : strings(drop, "consignments")) {
            JsonObject[] found = s.findTaskAnywhere(ref);
            if (found != null) {
                found[1].addProperty("status", "delivered");
                found[1].addProperty("completion_time", System.currentTimeMillis());
            }
        }
        JsonObject images = new JsonObject();
        images.addProperty("signature_image", s.newUpload(r, "secondary_drop_signature", hubId, ".jpg")[0]);
        images.addProperty("poc_image", s.newUpload(r, "secondary_drop_poc", hubId, ".jpg")[0]);
        JsonObject data = new JsonObject();
        data.add("image_url", images);
        return ok(data);
    }

    private JsonElement checkIn(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject trip = currentTripOrFail(riderId);
        String tripId = str(r.body, "trip_id");
        if (tripId != null && !tripId.equals(str(trip, "id"))) throw new ApiException(400, "Task is not on the current trip");
        if (!"started".equals(str(trip, "status"))) throw new ApiException(400, "Start the trip before checking in");
        JsonObject task = BackendState.find(arr(trip, "tasks"), "task_id", need(str(r.body, "task_id"), "task_id"));
        if (task == null) throw new ApiException(404, "Task not found on this trip");
        if (!"incomplete".equals(str(task, "status"))) throw new ApiException(400, "Task is already " + str(task, "status"));
        task.addProperty("arrival_time", String.valueOf(System.currentTimeMillis()));
        task.addProperty("checked_in", true);
        JsonObject data = new JsonObject();
        data.addProperty("task_id", str(task, "task_id"));
        data.addProperty("arrival_time", str(task, "arrival_time"));
        return ok(data);
    }

    /**
     * The rider's tasks over all trips, of one type, completed (or pending) within [fromDate, toDate] (yyyy-MM-dd),
     * each with the status word the summary screen counts: success, failed or incomplete.
     */
    private JsonElement summary(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String type = r.query("task_type");
        String from = r.query("fromDate");
        String to = r.query("toDate");
        JsonArray tasks = new JsonArray();
        List<JsonObject> trips = s.tripsOf(riderId);
        for (JsonObject t : trips) {
            for (JsonElement e : arr(t, "tasks")) {
                JsonObject task = e.getAsJsonObject();
                if (type != null && !type.isEmpty() && !type.equalsIgnoreCase(isPickup(task) ? "pickup" : str(task, "task_type"))) continue;
                String day = dayOf(task);
                if (from != null && !from.isEmpty() && day.compareTo(from.substring(0, Math.min(10, from.length()))) < 0) continue;
                if (to != null && !to.isEmpty() && day.compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
                JsonObject copy = task.deepCopy();
                String status = str(task, "status");
                if ("delivered".equals(status) || "pickup_completed".equals(status)) copy.addProperty("status", "success");
                if ("attempted".equals(status) || "not_picked_up".equals(status)) copy.addProperty("status", "failed");
                tasks.add(copy);
            }
        }
        JsonObject data = new JsonObject();
        JsonObject trip = s.currentTrip(riderId);
        data.add("tripData", tripData(trip != null ? trip : trips.isEmpty() ? new JsonObject() : trips.get(trips.size() - 1), s.rider(riderId)));
        data.add("taskData", tasks);
        return ok(data);
    }

    static String dayOf(JsonObject task) {
        double completed = num(task, "completion_time", 0);
        if (completed <= 0) return BackendState.today();
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date((long) completed));
    }

    private JsonElement scheduledTrips(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String date = need(str(r.body, "scheduled_date"), "scheduled_date");
        JsonArray data = new JsonArray();
        for (JsonObject trip : s.tripsOf(riderId)) {
            String at = str(trip, "scheduled_at");
            if (at == null || !sameDay(at, date)) continue;
            JsonObject t = new JsonObject();
            t.addProperty("trip_id", str(trip, "id"));
            t.addProperty("trip_number", str(trip, "organisation_reference_number"));
            t.addProperty("hub_code", str(s.hub(str(trip, "hub_id")), "code"));
            t.addProperty("scheduled_at", at);
            t.addProperty("status", str(trip, "status"));
            JsonArray stops = new JsonArray();
            for (JsonElement e : arr(trip, "tasks")) {
                JsonObject task = e.getAsJsonObject();
                JsonObject location = obj(task, "location");
                JsonObject stop = new JsonObject();
                stop.addProperty("customer_name", str(location, "name"));
                stop.addProperty("phone", str(location, "phone") == null ? "" : str(location, "phone"));
                stop.addProperty("address_line_1", str(location, "address_line_1"));
                stop.addProperty("address_line_2", str(location, "address_line_2"));
                stop.addProperty("city", str(location, "city"));
                stop.addProperty("state", str(location, "state"));
                stop.addProperty("pincode", str(location, "pincode"));
                stop.addProperty("lat", num(location, "lat", 0));
                stop.addProperty("lng", num(location, "lng", 0));
                stops.add(stop);
            }
            t.add("task_data", stops);
            data.add(t);
        }
        return ok(data);
    }

    /** "2024-3-7" and "2024-03-07T09:00:00Z" are the same day. */
    static boolean sameDay(String a, String b) {
        return normaliseDay(a).equals(normaliseDay(b));
    }

    static String normaliseDay(String s) {
        String[] parts = s.trim().split("[-T ]");
        if (parts.length < 3) return s.trim();
        try {
            return String.format(java.util.Locale.ROOT, "%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2].substring(0, Math.min(2, parts[2].length()))));
        } catch (NumberFormatException e) {
            return s.trim();
        }
    }

    private JsonElement healthCheck(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        double temperature = num(r.body, "worker_temperature", 0);
        if (temperature <= 0) throw new ApiException(400, "worker_temperature is required");
        s.record("health_checks", riderId, r.body);
        JsonObject rider = s.rider(riderId);
        rider.addProperty("health_status", str(r.body, "health_status"));
        rider.addProperty("health_checked_at", BackendState.now());
        return okMessage("Health status updated");
    }

    private JsonElement eligibleVehicles(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject trip = s.trip(str(r.body, "trip_id"));
        String hubId = str(r.body, "hub_id") != null ? str(r.body, "hub_id") : str(trip, "hub_id");
        JsonArray data = new JsonArray();
        for (JsonElement e : s.vehicles) {
            JsonObject v = e.getAsJsonObject();
            if (hubId != null && !hubId.equals(str(v, "hub_id"))) continue;
            if (trip != null && str(v, "vehicle_number").equals(str(trip, "vehicle_registration_number"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", str(v, "id"));
            item.addProperty("vehicle_number", str(v, "vehicle_number"));
            data.add(item);
        }
        return ok(data);
    }

    private JsonElement changeVehicle(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String vehicleId = need(str(r.body, "vehicle_id", "id", "vehicleId"), "vehicle_id");
        JsonObject vehicle = BackendState.find(s.vehicles, "id", vehicleId);
        if (vehicle == null) throw new ApiException(404, "Vehicle not found");
        JsonObject trip = currentTripOrFail(riderId);
        trip.addProperty("vehicle_registration_number", str(vehicle, "vehicle_number"));
        return okMessage("Vehicle changed");
    }

    // ---- status updates ----

    /**
     * bulk_array: each bulk carries a status and its consignments. Each consignment of the rider that
     * may take that status gets it; the answer lists one result per consignment, in request order,
     * and the upload URLs for the proofs.
     */
    private JsonElement updateStatus(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject rider = s.rider(riderId);
        JsonArray bulks = arr(r.body, "bulk_array");
        if (bulks.size() == 0) throw new ApiException(400, "bulk_array is empty");
        JsonArray data = new JsonArray();
        for (JsonElement b : bulks) {
            JsonObject bulk = b.getAsJsonObject();
            String status = str(bulk, "status");
            JsonArray results = new JsonArray();
            JsonObject imageUrl = new JsonObject();
            JsonObject pocImages = new JsonObject();
            JsonObject pocVideos = new JsonObject();
            boolean anySuccess = false;
            for (JsonElement c : arr(bulk, "consignments")) {
                JsonObject sent = c.getAsJsonObject();
                String ref = str(sent, "reference_number");
                JsonObject result = new JsonObject();
                result.addProperty("reference_number", ref);
                result.addProperty("transaction_id", str(sent, "transaction_id"));
                String failure = apply(riderId, rider, status, bulk, sent, result);
                result.addProperty("success", failure == null ? "true" : "false");
                result.addProperty("should_retry", "false");
                result.addProperty("message", failure == null ? "Status updated to " + status : failure);
                anySuccess |= failure == null;
                if (failure == null && ref != null) {
                    pocImages.add(ref, urls(r, (int) num(sent, "required_image_url_count", 0), "poc_image", ref, ".jpg"));
                    pocVideos.add(ref, urls(r, (int) num(sent, "required_video_url_count", 0), "poc_video", ref, ".mp4"));
                }
                results.add(result);
            }
            String owner = str(bulk, "bulk_id");
            imageUrl.addProperty("poc_image", s.newUpload(r, "poc_image", owner, ".jpg")[0]);
            imageUrl.addProperty("signature_image", s.newUpload(r, "signature_image", owner, ".jpg")[0]);
            imageUrl.addProperty("kyc_image", s.newUpload(r, "kyc_image", owner, ".jpg")[0]);
            imageUrl.add("poc_image_list", pocImages);
            imageUrl.add("poc_video_list", pocVideos);
            JsonObject entry = new JsonObject();
            entry.addProperty("success", anySuccess ? "true" : "false");
            entry.addProperty("should_retry", false);
            entry.addProperty("transaction", owner);
            entry.add("image_url", imageUrl);
            entry.add("consignment_result", results);
            data.add(entry);
        }
        return ok(data);
    }

    private JsonArray urls(Request r, int count, String kind, String ref, String extension) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < count; i++) list.add(s.newUpload(r, kind, ref, extension)[0]);
        return list;
    }

    /** Applies one consignment's status; returns why it was refused, or null. */
    private String apply(String riderId, JsonObject rider, String status, JsonObject bulk, JsonObject sent, JsonObject result) {
        JsonObject[] found = s.findTask(riderId, str(sent, "reference_number"));
        boolean handDelivery = false;
        if (found == null) {
            JsonObject[] handed = s.findTaskAnywhere(str(sent, "reference_number"));
            handDelivery = handed != null && riderId.equals(str(handed[1], "hand_delivery_by"));
            if (handDelivery) found = handed;
        }
        if (found == null) return "Consignment not found for this rider";
        JsonObject trip = found[0];
        JsonObject task = found[1];
        result.addProperty("task_id", str(task, "task_id"));
        boolean pickup = isPickup(task);
        boolean pickupStatus = "pickup_completed".equals(status) || "not_picked_up".equals(status);
        boolean deliveryStatus = "delivered".equals(status) || "attempted".equals(status);
        if (!pickupStatus && !deliveryStatus) return "Unknown status " + status;
        boolean mixed = !pickup && !"delivery".equals(str(task, "task_type"));
        if (!mixed && pickup != pickupStatus) return "Status " + status + " does not apply to a " + (pickup ? "pickup" : "delivery") + " task";
        if (!handDelivery && "completed".equals(str(trip, "status"))) return "Trip is already completed";
        String current = str(task, "status");
        if (status.equals(current)) return null;
        if (!"incomplete".equals(current)) return "Consignment is already " + current;
        task.addProperty("status", status);
        long time = (long) num(bulk, "timestamp", System.currentTimeMillis());
        task.addProperty("completion_time", time > 0 ? time : System.currentTimeMillis());
        copy(bulk, task, "receiver_name", "receiverName");
        copy(bulk, task, "receiver_relation", "receiverRelation");
        copy(bulk, task, "reason", "delivery_failure_reason");
        copy(bulk, task, "reason_id", "delivery_failure_reason_id");
        copy(bulk, task, "worker_comment", "notes");
        copy(bulk, task, "rescheduled_date", "scheduled_at");
        if (bulk.has("is_retained")) task.addProperty("is_retained", bool(bulk, "is_retained"));
        if (sent.has("piece_status_list")) task.add("piece_status_list", sent.get("piece_status_list").deepCopy());
        if (bool(sent, "is_partial_delivery") || bool(bulk, "isPartialDelivery") || bool(bulk, "partialDelivery")) {
            task.addProperty("is_partial_delivery", true);
        }
        if ("attempted".equals(status) || "not_picked_up".equals(status)) {
            int attempts = parseInt(str(task, "attempt_count"), 0) + 1;
            task.addProperty("attempt_count", String.valueOf(attempts));
        }
        if ("delivered".equals(status)) collectCod(rider, task, bulk);
        return null;
    }

    /** Cash collected on a COD delivery is booked against the rider; other modes are recorded only. */
    private void collectCod(JsonObject rider, JsonObject task, JsonObject bulk) {
        JsonArray payments = arr(bulk, "payment_details");
        double collected = 0;
        for (JsonElement e : payments) {
            JsonObject payment = e.getAsJsonObject();
            String mode = str(payment, "cod_collection_mode");
            double amount = num(payment, "cod_amount", 0);
            collected += amount;
            if (amount > 0 && (mode == null || mode.equalsIgnoreCase("cash"))) {
                s.book(rider, "credit", amount, "cash", str(task, "reference_number"), "delivery");
            } else if (amount > 0) {
                s.book(rider, "credit", amount, mode, str(task, "reference_number"), "delivery");
                s.book(rider, "debit", amount, mode, str(task, "reference_number"), "settled_online");
            }
        }
        if (payments.size() > 0) {
            task.add("payment_details", payments.deepCopy());
            task.addProperty("cod_collected", collected);
        }
    }

    private static void copy(JsonObject from, JsonObject to, String fromKey, String toKey) {
        String value = str(from, fromKey);
        if (value != null) to.addProperty(toKey, value);
    }

    /** tasks[]: id, status success|failed: the job task takes that status. */
    private JsonElement updateJobStatus(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonArray results = new JsonArray();
        boolean anySuccess = false;
        for (JsonElement e : arr(r.body, "tasks")) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject task = s.taskById(riderId, str(sent, "id"));
            String status = str(sent, "status");
            JsonObject result = new JsonObject();
            result.addProperty("task_id", str(sent, "id"));
            result.addProperty("transaction_id", str(sent, "transaction_id"));
            String failure = null;
            if (task == null) failure = "Task not found";
            else if (!"success".equals(status) && !"failed".equals(status)) failure = "Unknown status " + status;
            else if (!isJob(task)) failure = "Task is not a job";
            else if (!"incomplete".equals(str(task, "status")) && !status.equals(str(task, "status"))) failure = "Task is already " + str(task, "status");
            if (failure == null) {
                task.addProperty("status", status);
                task.addProperty("completion_time", System.currentTimeMillis());
                copy(sent, task, "failure_reason", "delivery_failure_reason");
                if (sent.has("proof_of_job")) task.add("proof_of_job", sent.get("proof_of_job").deepCopy());
                result.addProperty("reference_number", str(task, "reference_number"));
            }
            anySuccess |= failure == null;
            result.addProperty("success", failure == null ? "true" : "false");
            result.addProperty("should_retry", "false");
            result.addProperty("message", failure == null ? "Job updated" : failure);
            results.add(result);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("success", anySuccess ? "true" : "false");
        entry.addProperty("should_retry", false);
        entry.add("image_url", new JsonObject());
        entry.add("consignment_result", results);
        JsonArray data = new JsonArray();
        data.add(entry);
        return ok(data);
    }

    /** Failed tasks of the trip go back to incomplete, to be attempted again. */
    private JsonElement reattempt(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject trip = currentTripOrFail(riderId);
        String tripId = str(r.body, "trip_id", "tripId");
        if (tripId != null && !tripId.equals(str(trip, "id"))) throw new ApiException(400, "Trip is not the rider's current trip");
        List<String> refs = strings(r.body, "consignments", "reference_numbers", "consignment_list", "referenceNumbers");
        if (refs.isEmpty()) throw new ApiException(400, "No consignments given");
        JsonArray done = new JsonArray();
        for (String ref : refs) {
            JsonObject task = BackendState.find(arr(trip, "tasks"), "reference_number", ref);
            if (task == null) continue;
            String status = str(task, "status");
            if ("attempted".equals(status) || "not_picked_up".equals(status) || "failed".equals(status)) {
                task.addProperty("status", "incomplete");
                task.remove("completion_time");
                task.addProperty("isReAttempt", true);
                done.add(ref);
            }
        }
        if (done.size() == 0) throw new ApiException(400, "None of these consignments can be re-attempted");
        JsonObject o = okMessage(done.size() + " consignment(s) set for re-attempt");
        o.add("data", done);
        return o;
    }

    private JsonElement validateConsignment(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String ref = need(r.query("reference_number"), "reference_number");
        JsonObject[] found = s.findTask(riderId, ref.contains(".") ? ref.substring(0, ref.indexOf('.')) : ref);
        if (found == null) found = s.findTaskAnywhere(ref);
        if (found == null) throw new ApiException(404, "Consignment " + ref + " not found");
        JsonObject task = found[1];
        if (bool(task, "on_hold") || task.has("is_active") && !bool(task, "is_active")) throw new ApiException(400, "Consignment " + ref + " is on hold");
        if (!riderId.equals(str(found[0], "worker_id")) && !"riderapp_flm_scan".equals(r.query("action"))) {
            throw new ApiException(400, "Consignment " + ref + " is not assigned to this rider");
        }
        return okMessage("Consignment " + ref + " is valid");
    }

    /** Sorts scanned piece labels (REF.n) into complete, partly scanned, missing and unknown/on hold. */
    private JsonElement validateChildCns(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        List<String> scanned = strings(r.body, "consignments");
        Map<String, List<String>> byParent = new LinkedHashMap<>();
        JsonArray invalid = new JsonArray();
        // Where ad hoc pickup is allowed, a consignment on no trip yet is a new pickup, not unknown.
        boolean adhoc = bool(obj(s.org(str(s.rider(riderId), "organisation_id")), "app_settings"), "allow_adhoc_pickup_in_tms_app");
        for (String label : scanned) {
            String parent = label.contains(".") ? label.substring(0, label.indexOf('.')) : label;
            JsonObject[] found = s.findTask(riderId, parent);
            if (found == null && adhoc && s.findTaskAnywhere(parent) == null) continue;
            if (found == null || bool(found[1], "on_hold")) {
                invalid.add(label);
                continue;
            }
            byParent.computeIfAbsent(str(found[1], "reference_number"), k -> new ArrayList<>()).add(label);
        }
        JsonArray valid = new JsonArray();
        JsonArray partial = new JsonArray();
        JsonArray missing = new JsonArray();
        for (Map.Entry<String, List<String>> e : byParent.entrySet()) {
            JsonObject task = s.findTask(riderId, e.getKey())[1];
            List<String> children = BackendState.childNumbers(task);
            boolean parentScanned = e.getValue().contains(e.getKey());
            boolean complete = parentScanned || e.getValue().containsAll(children);
            for (String child : children) {
                JsonObject pair = new JsonObject();
                pair.addProperty("parent_reference_number", e.getKey());
                pair.addProperty("child_reference_number", child);
                if (complete || e.getValue().contains(child)) (complete ? valid : partial).add(pair);
                else missing.add(pair);
            }
        }
        JsonObject data = new JsonObject();
        data.add("valid_consignments", valid);
        data.add("partial_scanned_consignments", partial);
        data.add("missing_consignments", missing);
        data.add("invalid_consignments", invalid);
        return ok(data);
    }

    /** Scanned consignments picked up on the way join the rider's trip as pickup tasks. */
    private JsonElement addAdhocPickups(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject trip = s.trip(str(r.body, "tripId", "trip_id"));
        if (trip == null || !riderId.equals(str(trip, "worker_id"))) throw new ApiException(404, "Trip not found");
        List<String> refs = strings(r.body, "consignments");
        if (refs.isEmpty()) throw new ApiException(400, "No consignments given");
        for (String ref : refs) {
            if (s.findTaskAnywhere(ref) != null) throw new ApiException(400, "Consignment " + ref + " is already on a trip");
        }
        for (String ref : refs) {
            JsonObject task = new JsonObject();
            task.addProperty("reference_number", ref);
            task.addProperty("task_type", "pickup");
            task.addProperty("consignment_type", "REVERSE");
            task.addProperty("status", "incomplete");
            task.addProperty("isSelfAdded", true);
            s.prepareTask(trip, task);
            arr(trip, "tasks").add(task);
        }
        return okMessage(refs.size() + " consignment(s) added to the trip");
    }

    // ---- upload URLs ----

    private JsonElement taskImageUrl(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String owner = str(r.body, "reference_number", "trip_id", "status", "type");
        String[] image = s.newUpload(r, "task_image", owner == null ? riderId : owner, ".jpg");
        String[] video = s.newUpload(r, "task_video", owner == null ? riderId : owner, ".mp4");
        JsonObject data = new JsonObject();
        data.addProperty("pocSignedUrl", image[0]);
        data.addProperty("pocImageUrl", image[1]);
        data.addProperty("pocSignedVideoUrl", video[0]);
        data.addProperty("pocVideoUrl", video[1]);
        return ok(data);
    }

    /** A refused upload is logged; the app then drops its copy. */
    private JsonElement logS3Error(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        s.record("upload_errors", riderId, r.body);
        JsonObject data = new JsonObject();
        data.addProperty("file_url", str(r.body, "file_url"));
        data.addProperty("uploaded", s.uploaded(str(r.body, "file_url")));
        JsonObject o = ok(data);
        o.addProperty("message", "Upload error logged");
        return o;
    }

    private JsonElement eventsUploadUrl(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String[] upload = s.newUpload(r, "events", riderId + "@" + str(r.body, "timestamp"), ".gz");
        JsonObject data = new JsonObject();
        data.addProperty("eventsUploadSignedURL", upload[0]);
        data.addProperty("eventsUploadUrl", upload[1]);
        return ok(data);
    }

    private JsonElement stateUploadUrl(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String[] upload = s.newUpload(r, "app_state", riderId, ".gz");
        JsonObject data = new JsonObject();
        data.addProperty("stateUploadSignedURL", upload[0]);
        data.addProperty("stateUploadUrl", upload[1]);
        return ok(data);
    }

    private JsonElement bankImageUrl(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String[] upload = s.newUpload(r, "bank_slip", riderId, ".jpg");
        JsonObject data = new JsonObject();
        data.addProperty("imageSignedUrl", upload[0]);
        data.addProperty("imageUrl", upload[1]);
        JsonObject o = new JsonObject();
        o.addProperty("success", "OK");
        o.add("data", data);
        return o;
    }

    // ---- cash ----

    private JsonElement riderDetails(Request r) throws ApiException {
        JsonObject rider = s.rider(s.authenticate(r));
        JsonObject data = new JsonObject();
        data.addProperty("worker_id", str(rider, "id"));
        data.addProperty("worker_credits", num(rider, "worker_credits", 0));
        return ok(data);
    }

    /** The rider's ledger, newest first, one page at a time. */
    private JsonElement lastTransactions(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        int page = Math.max(1, (int) num(r.body, "pageNo", 1));
        int perPage = Math.max(1, (int) num(r.body, "resultsPerPage", 10));
        List<String> riders = strings(r.body, "riderList");
        List<JsonObject> mine = new ArrayList<>();
        for (int i = s.ledger.size() - 1; i >= 0; i--) {
            JsonObject entry = s.ledger.get(i).getAsJsonObject();
            String owner = str(entry, "_worker_id");
            // The app lists riders by worker code (RiderUtils.getRiderEmployeeCode).
            if (riders.isEmpty() ? riderId.equals(owner) : riders.contains(owner) || riders.contains(str(entry, "worker_code"))) mine.add(entry);
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * perPage; i < Math.min(mine.size(), page * perPage); i++) {
            JsonObject row = mine.get(i).deepCopy();
            row.remove("_worker_id");
            row.remove("_hub_id");
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("reconciliationData", rows);
        data.addProperty("totalPages", Math.max(1, (mine.size() + perPage - 1) / perPage));
        return ok(data);
    }

    private JsonElement bankDeposit(Request r) throws ApiException {
        JsonObject rider = s.rider(s.authenticate(r));
        double amount = num(r.body, "amount", 0);
        if (amount <= 0) throw new ApiException(400, "Amount must be more than zero");
        if (amount > num(rider, "worker_credits", 0) + 0.005) throw new ApiException(400, "Amount is more than the cash held (" + num(rider, "worker_credits", 0) + ")");
        String image = str(r.body, "image_url");
        // The app posts the deposit once the slip is uploaded to its URL.
        String receipt = str(r.body, "receipt_id");
        for (JsonElement e : s.ledger) {
            if (receipt != null && receipt.equals(str(e.getAsJsonObject(), "reference_number"))) throw new ApiException(400, "Deposit " + receipt + " is already recorded");
        }
        JsonObject entry = s.book(rider, "debit", amount, str(r.body, "deposit_mode") == null ? "cash" : str(r.body, "deposit_mode"), receipt, "bank_deposit");
        entry.addProperty("bank_name", str(r.body, "bank_name"));
        entry.addProperty("image_url", image);
        return okMessage("Deposit recorded");
    }

    // ---- calls and feedback ----

    private JsonElement callCount(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject task = s.taskById(riderId, need(str(r.body, "task_id"), "task_id"));
        if (task == null) throw new ApiException(404, "Task not found");
        task.addProperty("call_count", (int) num(task, "call_count", 0) + 1);
        s.record("call_timestamps", riderId, r.body);
        return okMessage("Call logged");
    }

    private JsonElement callLogs(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonArray failures = new JsonArray();
        JsonArray logs = arr(r.body, "call_logs");
        for (JsonElement e : logs) {
            JsonObject log = e.getAsJsonObject();
            String ref = str(log, "reference_number");
            JsonObject[] found = s.findTask(riderId, ref);
            if (found == null) {
                failures.add("Consignment " + ref + " not found");
                continue;
            }
            arr(found[1], "call_logs").add(log.deepCopy());
            s.record("call_logs", riderId, log);
        }
        JsonObject data = new JsonObject();
        data.addProperty("success", failures.size() == 0 && logs.size() > 0);
        data.add("failures", failures);
        return ok(data);
    }

    private JsonElement feedbackReasons(Request r) throws ApiException {
        s.authenticate(r);
        int rating = (int) Math.round(Double.parseDouble(need(r.query("rating"), "rating")));
        JsonArray data = new JsonArray();
        for (JsonElement e : s.feedbackReasons) {
            JsonObject reason = e.getAsJsonObject();
            int min = (int) num(reason, "min_rating", 1);
            int max = (int) num(reason, "max_rating", 5);
            if (rating < min || rating > max) continue;
            JsonObject item = new JsonObject();
            item.addProperty("id", str(reason, "id"));
            item.addProperty("name", str(reason, "name"));
            data.add(item);
        }
        return ok(data);
    }

    private JsonElement submitFeedback(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        double rating = num(r.body, "rating", 0);
        if (rating < 1 || rating > 5) throw new ApiException(400, "Rating must be between 1 and 5");
        JsonObject[] found = s.findTask(riderId, str(r.body, "reference_number"));
        if (found == null) throw new ApiException(404, "Consignment not found");
        found[1].add("feedback", r.body.deepCopy());
        s.record("feedback", riderId, r.body);
        return okMessage("Feedback submitted");
    }
}
