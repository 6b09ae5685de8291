/*
 * The backend stand-in's RiderService endpoints for the older (non-TMS) rider flows and the upload
 * service's drains (see BackendServer): preparing a delivery or pickup run sheet from the hub's open
 * pool, outstation hand-over, pickup tasks (including ADM pickups) and their statuses, rescheduling,
 * ad hoc pickups, direct bookings, kilometre readings, and the checks behind task push messages.
 * Each answer is computed from the request and BackendState.
 */
package backend;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.BackendServer.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import static backend.BackendState.arr;
import static backend.BackendState.bool;
import static backend.BackendState.num;
import static backend.BackendState.obj;
import static backend.BackendState.str;
import static backend.RiderApi.need;
import static backend.RiderApi.ok;
import static backend.RiderApi.okMessage;

final class LegacyApi {

    private final BackendState s;

    LegacyApi(BackendState state) {
        this.s = state;
    }

    void register(Map<String, Route> routes) {
        routes.put("riderapp/consignmentsfordrs", this::drsPool);
        routes.put("riderapp/preparedrs", this::prepareDrs);
        routes.put("riderapp/consignmentsforprs", this::prsPool);
        routes.put("riderapp/prepareprs", this::preparePrs);
        routes.put("riderapp/consignmentsforoutstation", this::outstation);
        routes.put("riderapp/markasreachedhub", this::reachedHub);
        routes.put("riderapp/currenttaskspickup", r -> pickupTasks(r, false));
        routes.put("riderapp/currenttasksadmpickup", r -> pickupTasks(r, true));
        routes.put("riderapp/updatepickuptaskstatus", this::updatePickupTasks);
        routes.put("riderapp/updateadmtaskstatus", this::updatePickupTasks);
        routes.put("riderapp/arrivedforadmpickup", r -> admMark(r, true));
        routes.put("riderapp/resetadmpickup", r -> admMark(r, false));
        routes.put("riderapp/createadhocpickuptask", this::adhocPickupTask);
        routes.put("riderapp/searchadhoccustomers", this::adhocCustomers);
        routes.put("riderapp/getreschedulingpickupslots", this::slots);
        routes.put("riderapp/reschedulepickuptask", this::reschedule);
        routes.put("riderapp/createcpdpdirectbooking", this::directBooking);
        routes.put("riderapp/addkmreading", this::kmReading);
        routes.put("riderapp/getkmreading", this::kmReadings);
        routes.put("riderapp/validatetaskadmpickup", r -> pickupPush(r, null));
        routes.put("riderapp/checkaddopenpickuptaskfcm", r -> pickupPush(r, true));
        routes.put("riderapp/checkaddpreassignedpickuptaskfcm", r -> pickupPush(r, true));
        routes.put("riderapp/checkaddpickuptaskfcm", r -> pickupPush(r, true));
        routes.put("riderapp/checkremoveopenpickuptaskfcm", r -> pickupPush(r, false));
        routes.put("riderapp/checkremovepreassignedpickuptaskfcm", r -> pickupPush(r, false));
        routes.put("riderapp/checkremovepickuptaskfcm", r -> pickupPush(r, false));
        routes.put("riderapp/checkadddeliverytaskfcm", r -> deliveryPush(r, true));
        routes.put("riderapp/checkremovedeliverytaskfcm", r -> deliveryPush(r, false));
    }

    // ---- delivery run sheet (DRS) from the hub's pool ----

    /** Pool consignments are tasks of the hub's unassigned trip (worker_id absent), or preassigned to a rider. */
    private JsonArray pool(String hubId) {
        JsonArray list = new JsonArray();
        for (JsonElement t : s.trips) {
            JsonObject trip = t.getAsJsonObject();
            if (str(trip, "worker_id") != null || !hubId.equals(str(trip, "hub_id"))) continue;
            for (JsonElement c : arr(trip, "tasks")) list.add(c);
        }
        return list;
    }

    private JsonElement drsPool(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonArray open = new JsonArray();
        JsonArray preassigned = new JsonArray();
        for (JsonElement e : pool(str(s.rider(riderId), "hub_id"))) {
            JsonObject task = e.getAsJsonObject();
            if (RiderApi.isPickup(task)) continue;
            String owner = str(task, "preassigned_to");
            if (owner == null) open.add(task.deepCopy());
            else if (owner.equals(riderId)) preassigned.add(task.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("open", open);
        data.add("preassigned", preassigned);
        return ok(data);
    }

    /** The rider's trip to add run sheet work to: the current one, else a new one at their hub. */
    private JsonObject runSheetTrip(String riderId) {
        JsonObject trip = s.currentTrip(riderId);
        if (trip != null) return trip;
        trip = new JsonObject();
        trip.addProperty("id", s.nextId("trip"));
        trip.addProperty("organisation_reference_number", s.nextId("DRS"));
        trip.addProperty("worker_id", riderId);
        trip.addProperty("hub_id", str(s.rider(riderId), "hub_id"));
        trip.addProperty("status", "assigned");
        trip.addProperty("trip_type", "drs");
        trip.add("tasks", new JsonArray());
        s.trips.add(trip);
        return trip;
    }

    /** Moves a pool task onto the rider's trip; returns why not, or null. */
    private String take(String riderId, String ref, JsonObject target) {
        for (JsonElement t : s.trips) {
            JsonObject trip = t.getAsJsonObject();
            if (str(trip, "worker_id") != null) continue;
            JsonArray tasks = arr(trip, "tasks");
            for (int i = 0; i < tasks.size(); i++) {
                JsonObject task = tasks.get(i).getAsJsonObject();
                if (!ref.equalsIgnoreCase(str(task, "reference_number"))) continue;
                if (!java.util.Objects.equals(str(trip, "hub_id"), str(s.rider(riderId), "hub_id"))) return "Consignment is at another hub";
                String owner = str(task, "preassigned_to");
                if (owner != null && !owner.equals(riderId)) return "Consignment is preassigned to another rider";
                tasks.remove(i);
                task.remove("preassigned_to");
                s.prepareTask(target, task);
                arr(target, "tasks").add(task);
                return null;
            }
        }
        JsonObject[] found = s.findTaskAnywhere(ref);
        if (found != null && riderId.equals(str(found[0], "worker_id"))) return null;
        return found == null ? "Consignment not found" : "Consignment is assigned to another rider";
    }

    private JsonElement prepareDrs(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject trip = runSheetTrip(riderId);
        JsonArray data = new JsonArray();
        for (JsonElement e : arr(r.body, "consignments")) {
            JsonObject sent = e.getAsJsonObject();
            String ref = str(sent, "reference_number");
            String failure = ref == null ? "reference_number is required" : take(riderId, ref, trip);
            JsonObject result = new JsonObject();
            result.addProperty("reference_number", ref);
            result.addProperty("transaction_id", str(sent, "transaction_id"));
            result.addProperty("success", failure == null);
            result.addProperty("should_retry", false);
            if (failure != null) result.addProperty("reason", failure);
            JsonObject[] found = failure == null ? s.findTask(riderId, ref) : null;
            if (found != null && str(sent, "delivery_time_slot") != null) found[1].addProperty("delivery_time_slot", str(sent, "delivery_time_slot"));
            result.addProperty("consignment_data_present", found != null);
            if (found != null) result.add("consignment_data", found[1].deepCopy());
            data.add(result);
        }
        return ok(data);
    }

    // ---- pickup run sheet (PRS) ----

    private JsonElement prsPool(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String hubId = str(s.rider(riderId), "hub_id");
        JsonArray open = new JsonArray();
        JsonArray preassigned = new JsonArray();
        for (JsonElement e : s.pickupTasks) {
            JsonObject task = e.getAsJsonObject();
            if (str(task, "worker_id") != null || !hubId.equals(str(task, "hub_id"))) continue;
            String owner = str(task, "preassigned_to");
            if (owner == null) open.add(pickupView(task));
            else if (owner.equals(riderId)) preassigned.add(pickupView(task));
        }
        JsonObject data = new JsonObject();
        data.add("open", open);
        data.add("preassigned", preassigned);
        return ok(data);
    }

    private static JsonObject pickupView(JsonObject task) {
        JsonObject v = task.deepCopy();
        v.addProperty("task_status", str(task, "status"));
        v.remove("worker_id");
        v.remove("hub_id");
        v.remove("preassigned_to");
        return v;
    }

    private JsonElement preparePrs(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonArray data = new JsonArray();
        for (JsonElement e : arr(r.body, "tasks")) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject task = BackendState.find(s.pickupTasks, "id", str(sent, "id"));
            String failure = null;
            if (task == null) failure = "Pickup task not found";
            else if (str(task, "worker_id") != null && !riderId.equals(str(task, "worker_id"))) failure = "Pickup task is assigned to another rider";
            else if (str(task, "preassigned_to") != null && !riderId.equals(str(task, "preassigned_to"))) failure = "Pickup task is preassigned to another rider";
            if (failure == null) {
                task.addProperty("worker_id", riderId);
                task.addProperty("acceptance_time", String.valueOf(System.currentTimeMillis()));
            }
            JsonObject result = new JsonObject();
            result.addProperty("task_id", str(sent, "id"));
            result.addProperty("reference_number", str(sent, "task_reference_number"));
            result.addProperty("transaction_id", str(sent, "transaction_id"));
            result.addProperty("success", failure == null);
            result.addProperty("should_retry", false);
            result.addProperty("task_data_present", failure == null);
            if (failure == null) result.add("tasks", pickupView(task));
            else result.addProperty("reason", failure);
            data.add(result);
        }
        return ok(data);
    }

    // ---- outstation hand-over ----

    private JsonElement outstation(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonArray data = new JsonArray();
        JsonObject trip = s.currentTrip(riderId);
        if (trip != null) {
            for (JsonElement e : arr(trip, "tasks")) {
                JsonObject task = e.getAsJsonObject();
                if (bool(task, "is_outstation") && !bool(task, "reached_hub")) data.add(task.deepCopy());
            }
        }
        return ok(data);
    }

    private JsonElement reachedHub(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonArray data = new JsonArray();
        for (JsonElement e : arr(r.body, "consignments")) {
            JsonObject sent = e.getAsJsonObject();
            String ref = str(sent, "reference_number");
            JsonObject[] found = s.findTask(riderId, ref);
            String failure = found == null ? "Consignment not found" : !bool(found[1], "is_outstation") ? "Consignment is not outstation" : null;
            if (failure == null) {
                found[1].addProperty("reached_hub", true);
                found[1].addProperty("reached_hub_at", BackendState.now());
            }
            JsonObject result = new JsonObject();
            result.addProperty("reference_number", ref);
            result.addProperty("transaction_id", str(sent, "transaction_id"));
            result.addProperty("success", failure == null);
            result.addProperty("should_retry", false);
            if (failure != null) result.addProperty("reason", failure);
            data.add(result);
        }
        return ok(data);
    }

    // ---- pickup tasks ----

    private JsonElement pickupTasks(Request r, boolean adm) throws ApiException {
        String riderId = s.authenticate(r);
        JsonArray data = new JsonArray();
        for (JsonElement e : s.pickupTasks) {
            JsonObject task = e.getAsJsonObject();
            if (!riderId.equals(str(task, "worker_id"))) continue;
            if (adm != "adm_pickup".equals(str(task, "task_type"))) continue;
            data.add(pickupView(task));
        }
        return ok(data);
    }

    private JsonObject ownPickup(String riderId, String id) {
        JsonObject task = BackendState.find(s.pickupTasks, "id", id);
        return task != null && riderId.equals(str(task, "worker_id")) ? task : null;
    }

    /** tasks[]: each pickup task of the rider takes its status (success or failed), its consignments and reason. */
    private JsonElement updatePickupTasks(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonArray data = new JsonArray();
        for (JsonElement e : arr(r.body, "tasks")) {
            JsonObject sent = e.getAsJsonObject();
            JsonObject task = ownPickup(riderId, str(sent, "id"));
            String status = str(sent, "status");
            String failure = null;
            if (task == null) failure = "Pickup task not found for this rider";
            else if (status == null) failure = "status is required";
            else if ("success".equalsIgnoreCase(str(task, "status")) && !"success".equalsIgnoreCase(status)) failure = "Pickup task is already completed";
            if (failure == null) {
                task.addProperty("status", status);
                task.addProperty("completion_time", System.currentTimeMillis());
                if (sent.has("consignments")) task.add("consignments", sent.get("consignments").deepCopy());
                if (str(sent, "failure_reason") != null) task.addProperty("failure_reason", str(sent, "failure_reason"));
                if (str(sent, "failure_reason_id") != null) task.addProperty("failure_reason_id", str(sent, "failure_reason_id"));
            }
            data.add(pickupResult(sent, failure));
        }
        return ok(data);
    }

    private static JsonObject pickupResult(JsonObject sent, String failure) {
        JsonObject result = new JsonObject();
        result.addProperty("task_id", str(sent, "id", "task_id"));
        result.addProperty("transaction_id", str(sent, "transaction_id"));
        result.addProperty("success", failure == null);
        result.addProperty("should_retry", false);
        result.addProperty("message", failure == null ? "Updated" : failure);
        if (failure != null) result.addProperty("reason", failure);
        return result;
    }

    /** Arrival at, or reset of, an ADM pickup; echoes the request's ids, as the app deletes its row by them. */
    private JsonElement admMark(Request r, boolean arrived) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject task = ownPickup(riderId, need(str(r.body, "task_id"), "task_id"));
        if (task == null) throw new ApiException(404, "Pickup task not found for this rider");
        if (arrived) {
            task.addProperty("arrival_time", (long) num(r.body, "arrival_time", System.currentTimeMillis()));
            if (r.body.has("pickup_start_time")) task.addProperty("pickupStartTime", (long) num(r.body, "pickup_start_time", 0));
        } else {
            task.addProperty("arrival_time", 0L);
            task.addProperty("resetTime", (long) num(r.body, "reset_time", System.currentTimeMillis()));
        }
        JsonObject echo = new JsonObject();
        echo.addProperty("task_id", str(task, "id"));
        echo.addProperty("transaction_id", str(r.body, "transaction_id"));
        echo.addProperty("arrival_time", str(task, "arrival_time"));
        if (!arrived) echo.addProperty("reset_time", str(task, "resetTime"));
        return echo;
    }

    /** A pickup the rider found on the way: a new pickup task of theirs, already done or failed. */
    private JsonElement adhocPickupTask(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String status = need(str(r.body, "status"), "status");
        JsonObject task = r.body.deepCopy();
        String id = str(task, "id") != null && BackendState.find(s.pickupTasks, "id", str(task, "id")) == null ? str(task, "id") : s.nextId("adhoc");
        task.addProperty("id", id);
        task.addProperty("worker_id", riderId);
        task.addProperty("hub_id", str(s.rider(riderId), "hub_id"));
        task.addProperty("task_type", "adhoc_pickup");
        task.addProperty("status", status);
        task.addProperty("completion_time", System.currentTimeMillis());
        s.pickupTasks.add(task);
        JsonObject o = okMessage("Ad hoc pickup recorded");
        JsonObject data = pickupResult(r.body, null);
        data.addProperty("task_id", id);
        o.add("data", data);
        return o;
    }

    /** The organisation's customers (customer_list) whose code or name holds the typed text. */
    private JsonElement adhocCustomers(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String search = need(r.query("search"), "search").toLowerCase(Locale.ROOT);
        JsonObject settings = obj(s.org(str(s.rider(riderId), "organisation_id")), "app_settings");
        JsonArray data = new JsonArray();
        for (JsonElement e : settings == null ? new JsonArray() : arr(settings, "customer_list")) {
            JsonObject customer = e.getAsJsonObject();
            String code = str(customer, "code");
            String name = str(customer, "name");
            if (code != null && code.toLowerCase(Locale.ROOT).contains(search) || name != null && name.toLowerCase(Locale.ROOT).contains(search)) {
                data.add(customer.deepCopy());
            }
        }
        return ok(data);
    }

    // ---- rescheduling ----

    /** Three-hour slots from the seed's hours, on that date, that haven't started yet. */
    private JsonElement slots(Request r) throws ApiException {
        s.authenticate(r);
        Date day;
        try {
            day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(need(r.query("date"), "date"));
        } catch (ParseException e) {
            throw new ApiException(400, "date must be yyyy-MM-dd");
        }
        JsonArray slots = new JsonArray();
        for (JsonElement e : s.timeSlots) {
            JsonObject hours = e.getAsJsonObject();
            Calendar start = Calendar.getInstance();
            start.setTime(day);
            start.set(Calendar.HOUR_OF_DAY, (int) num(hours, "start_hour", 9));
            Calendar end = (Calendar) start.clone();
            end.set(Calendar.HOUR_OF_DAY, (int) num(hours, "end_hour", 12));
            if (start.getTimeInMillis() <= System.currentTimeMillis()) continue;
            JsonObject slot = new JsonObject();
            slot.addProperty("time_slot_start", start.getTimeInMillis());
            slot.addProperty("time_slot_end", end.getTimeInMillis());
            slots.add(slot);
        }
        JsonObject o = okMessage(slots.size() + " slot(s)");
        o.add("pickup_slots", slots);
        return o;
    }

    private JsonElement reschedule(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject task = ownPickup(riderId, need(str(r.body, "id"), "id"));
        if (task == null) throw new ApiException(404, "Pickup task not found for this rider");
        long start = (long) num(r.body, "time_slot_start", 0);
        long end = (long) num(r.body, "time_slot_end", 0);
        if (start <= System.currentTimeMillis() || end <= start) throw new ApiException(400, "Choose a slot in the future");
        task.addProperty("time_slot_start", String.valueOf(start));
        task.addProperty("time_slot_end", String.valueOf(end));
        JsonObject slot = new JsonObject();
        slot.addProperty("time_slot_start", start);
        slot.addProperty("time_slot_end", end);
        return ok(slot);
    }

    // ---- direct booking and kilometre readings ----

    /** Books the consignments picked up from a customer; each gets an address label the server writes. */
    private JsonElement directBooking(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonArray consignments = arr(r.body, "consignments");
        if (consignments.size() == 0) throw new ApiException(400, "No consignments to book");
        JsonArray results = new JsonArray();
        String failure = null;
        for (JsonElement e : consignments) {
            String ref = str(e.getAsJsonObject(), "reference_number");
            if (ref == null || s.findTaskAnywhere(ref) != null || BackendState.find(s.records("bookings"), "reference_number", ref) != null) {
                failure = "Consignment " + ref + " is already booked";
            }
        }
        if (failure == null) {
            for (JsonElement e : consignments) {
                JsonObject c = e.getAsJsonObject();
                JsonObject booking = c.deepCopy();
                booking.addProperty("customer_id", str(r.body, "customer_id"));
                booking.addProperty("booking_task_id", str(r.body, "id"));
                s.record("bookings", riderId, booking);
                JsonObject location = obj(c, "delivery_location");
                String label = "Consignment " + str(c, "reference_number") + "\nFrom: " + str(r.body, "customer_name")
                        + "\nTo: " + str(location, "name") + ", " + str(location, "address_line_1") + ", " + str(location, "pincode")
                        + "\nPieces: " + (int) num(c, "num_pieces", 1) + "\n";
                JsonObject result = new JsonObject();
                result.addProperty("reference_number", str(c, "reference_number"));
                result.addProperty("address_label_url", s.storeFile(r, "address_label", str(c, "reference_number"), ".txt",
                        label.getBytes(StandardCharsets.UTF_8), "text/plain"));
                results.add(result);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("success", failure == null);
        data.addProperty("should_retry", false);
        data.addProperty("task_id", str(r.body, "id"));
        data.add("consignments", results);
        JsonObject o = ok(data);
        o.addProperty("message", failure == null ? "Booked" : failure);
        return o;
    }

    private JsonElement kmReading(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String type = need(str(r.body, "type"), "type");
        double reading = num(r.body, "reading", -1);
        if (reading < 0) throw new ApiException(400, "reading must be a number");
        JsonArray readings = s.records("km_readings");
        for (int i = readings.size() - 1; i >= 0; i--) {
            JsonObject last = readings.get(i).getAsJsonObject();
            if (riderId.equals(str(last, "_worker_id")) && reading < num(last, "reading", 0)) {
                throw new ApiException(400, "Reading is less than the last one (" + str(last, "reading") + ")");
            }
            if (riderId.equals(str(last, "_worker_id"))) break;
        }
        s.record("km_readings", riderId, r.body);
        JsonObject data = new JsonObject();
        data.addProperty("transaction_id", str(r.body, "transaction_id"));
        data.addProperty("image_signed_url", bool(r.body, "image_not_taken") ? null : s.newUpload(r, "km_" + type, riderId, ".jpg")[0]);
        JsonObject o = ok(data);
        o.addProperty("should_retry", false);
        return o;
    }

    /** The rider's readings that addKMReading recorded, one row per day with its start and end reading. */
    private JsonElement kmReadings(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonElement e : s.records("km_readings")) {
            JsonObject km = e.getAsJsonObject();
            if (!riderId.equals(str(km, "_worker_id"))) continue;
            long timestamp = (long) num(km, "timestamp", 0);
            JsonObject reading = new JsonObject();
            reading.addProperty("value", num(km, "reading", 0));
            reading.addProperty("timestamp", timestamp);
            JsonObject day = days.computeIfAbsent(dayFormat.format(new Date(timestamp)), k -> new JsonObject());
            day.add("end".equals(str(km, "type")) ? "end_reading" : "start_reading", reading);
        }
        JsonArray data = new JsonArray();
        for (JsonObject day : days.values()) data.add(day);
        return ok(data);
    }

    // ---- push message checks ----

    /**
     * added: the task must now be the rider's; removed: it must no longer be; null (the ADM check, for
     * both): either, as it stands, and a task no longer the rider's is answered REMOVE_TASK.
     */
    private JsonElement pickupPush(Request r, Boolean added) throws ApiException {
        String riderId = s.authenticate(r);
        String id = need(r.query("task_id"), "task_id");
        JsonObject task = BackendState.find(s.pickupTasks, "id", id);
        if (task == null) throw new ApiException(404, "Pickup task " + id + " not found");
        boolean mine = riderId.equals(str(task, "worker_id")) || riderId.equals(str(task, "preassigned_to"));
        if (added != null && added != mine) throw new ApiException(400, "Pickup task " + id + (mine ? " is still" : " is not") + " assigned to this rider");
        JsonObject o = ok(pickupView(task));
        if (added == null && !mine) o.addProperty("status", "REMOVE_TASK");
        o.addProperty("message", mine ? "assigned" : "removed");
        return o;
    }

    private JsonElement deliveryPush(Request r, boolean added) throws ApiException {
        String riderId = s.authenticate(r);
        String ref = need(r.query("reference_number"), "reference_number");
        JsonObject[] found = s.findTask(riderId, ref);
        if (added) {
            if (found == null) throw new ApiException(400, "Consignment " + ref + " is not assigned to this rider");
            return ok(found[1].deepCopy());
        }
        if (found != null && "incomplete".equals(str(found[1], "status"))) throw new ApiException(400, "Consignment " + ref + " is still assigned to this rider");
        JsonObject data = new JsonObject();
        data.addProperty("reference_number", ref);
        return ok(data);
    }
}
