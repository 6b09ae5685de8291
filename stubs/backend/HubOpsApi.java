/*
 * The backend stand-in's loading endpoints (see BackendServer): the rider's own trip loading (FLM:
 * start, details, draft, freeze) and quality check (RiderService), and the hub operator's loading and
 * unloading of trips by handling unit and hand delivery lookup (LoadUnloadService). A task's handling
 * units are its pieces, labelled REF.1 .. REF.n.
 */
package backend;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.BackendServer.Route;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.BackendState.arr;
import static backend.BackendState.bool;
import static backend.BackendState.obj;
import static backend.BackendState.str;
import static backend.BackendState.strings;
import static backend.RiderApi.need;
import static backend.RiderApi.ok;
import static backend.RiderApi.okMessage;

final class HubOpsApi {

    private final BackendState s;

    HubOpsApi(BackendState state) {
        this.s = state;
    }

    void register(Map<String, Route> routes) {
        routes.put("riderapp/trips/startloading", this::startLoading);
        routes.put("riderapp/trips/gettripdetailforloading", this::loadingDetails);
        routes.put("riderapp/trips/loading/savedraft", this::saveDraft);
        routes.put("riderapp/trips/trip/freeze", this::freeze);
        routes.put("riderapp/v1/consignment/consignmentverification/update", this::qualityCheck);
        routes.put("riderapp/v1/consignment/resetqcdataandstatus", this::resetQualityCheck);
        routes.put("riderapp/gettripsforloading", r -> hubTrips(r, true));
        routes.put("riderapp/gettripsforunloading", r -> hubTrips(r, false));
        routes.put("riderapp/gettripdetailforloadingunloading", this::hubTripDetail);
        routes.put("riderapp/loadtrip", r -> loadUnload(r, true));
        routes.put("riderapp/unloadtrip", r -> loadUnload(r, false));
        routes.put("riderapp/fetchhanddeliveryconsignment", this::handDeliveryConsignment);
    }

    // ---- the rider's own trip loading ----

    private JsonObject ownTrip(String riderId, String tripId) throws ApiException {
        JsonObject trip = tripId == null || tripId.isEmpty() ? s.currentTrip(riderId) : s.trip(tripId);
        if (trip == null || !riderId.equals(str(trip, "worker_id"))) throw new ApiException(404, "Trip not found");
        return trip;
    }

    private JsonElement startLoading(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject trip = ownTrip(riderId, str(r.body, "trip_id"));
        if (!"assigned".equals(str(trip, "status"))) throw new ApiException(400, "Loading is only possible before the trip starts");
        if ("frozen".equals(str(trip, "loading_status"))) throw new ApiException(400, "Loading of this trip is already complete");
        String hubId = str(r.body, "hub_id");
        if (hubId != null && !hubId.equals(str(trip, "hub_id"))) throw new ApiException(400, "Trip is not loaded at hub " + hubId);
        trip.addProperty("loading_status", "started");
        trip.addProperty("loading_started_at", BackendState.now());
        return okMessage("Loading started");
    }

    private JsonElement loadingDetails(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject trip = ownTrip(riderId, r.query("trip_id"));
        JsonArray draft = arr(trip, "loading_draft");
        Set<String> tripRefs = new HashSet<>();
        JsonArray consignments = new JsonArray();
        for (JsonElement e : arr(trip, "tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (RiderApi.isPickup(task)) continue;
            String ref = str(task, "reference_number");
            tripRefs.add(ref);
            JsonObject row = draftRow(draft, ref);
            JsonObject c = new JsonObject();
            c.addProperty("reference_number", ref);
            c.addProperty("is_adhoc", false);
            c.addProperty("scanned_status", bool(task, "is_loaded") || bool(row, "scanned_status"));
            String image = str(task, "loading_image") != null ? str(task, "loading_image") : str(row, "image");
            if (image != null) c.addProperty("loading_image", image);
            if (str(row, "scan_time") != null) c.addProperty("scan_time", str(row, "scan_time"));
            if (obj(task, "location") != null) c.add("location", obj(task, "location").deepCopy());
            consignments.add(c);
        }
        JsonArray adhoc = new JsonArray();
        for (JsonElement e : draft) {
            String ref = str(e.getAsJsonObject(), "reference_number");
            if (ref != null && !tripRefs.contains(ref)) adhoc.add(ref);
        }
        JsonObject extra = new JsonObject();
        extra.add("loading_draft", draft.deepCopy());
        JsonObject data = new JsonObject();
        data.addProperty("trip_id", str(trip, "id"));
        data.addProperty("organisation_reference_number", str(trip, "organisation_reference_number"));
        data.add("consignments", consignments);
        data.add("extra_details", extra);
        data.add("adhoc_consignments", adhoc);
        return ok(data);
    }

    private static JsonObject draftRow(JsonArray draft, String ref) {
        return BackendState.find(draft, "reference_number", ref);
    }

    private JsonElement saveDraft(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject trip = ownTrip(riderId, str(r.body, "trip_id"));
        if ("frozen".equals(str(trip, "loading_status"))) throw new ApiException(400, "Loading of this trip is already complete");
        JsonArray rows = arr(r.body, "loading_draft");
        checkRows(trip, rows);
        trip.add("loading_draft", rows.deepCopy());
        JsonObject o = okMessage("Draft saved");
        o.addProperty("success", true);
        return o;
    }

    /** Rows for consignments outside the trip are allowed only where the organisation allows excess loading. */
    private void checkRows(JsonObject trip, JsonArray rows) throws ApiException {
        boolean excess = bool(obj(s.org(orgOfTrip(trip)), "app_settings"), "allow_excess_loading");
        for (JsonElement e : rows) {
            String ref = str(e.getAsJsonObject(), "reference_number");
            if (ref == null) throw new ApiException(400, "reference_number is required in every row");
            if (BackendState.find(arr(trip, "tasks"), "reference_number", ref) == null && !excess) {
                throw new ApiException(400, "Consignment " + ref + " is not on this trip");
            }
        }
    }

    private String orgOfTrip(JsonObject trip) {
        JsonObject rider = s.rider(str(trip, "worker_id"));
        if (rider != null) return str(rider, "organisation_id");
        return str(s.hub(str(trip, "hub_id")), "organisation_id");
    }

    /** Freezing loads the scanned consignments for good; the rest stay pending, if partial loading is allowed. */
    private JsonElement freeze(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject trip = ownTrip(riderId, str(r.body, "trip_id"));
        if ("frozen".equals(str(trip, "loading_status"))) throw new ApiException(400, "Loading of this trip is already complete");
        JsonArray rows = arr(r.body, "loading_draft");
        checkRows(trip, rows);
        boolean partial = bool(obj(s.org(orgOfTrip(trip)), "app_settings"), "allow_partial_loading");
        List<String> unscanned = new ArrayList<>();
        for (JsonElement e : arr(trip, "tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (RiderApi.isPickup(task) || bool(task, "is_loaded")) continue;
            JsonObject row = draftRow(rows, str(task, "reference_number"));
            if (row == null || !bool(row, "scanned_status")) unscanned.add(str(task, "reference_number"));
        }
        if (!unscanned.isEmpty() && !partial) throw new ApiException(400, "Not loaded yet: " + String.join(", ", unscanned));
        JsonArray excess = arr(trip, "excess_loaded");
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            if (!bool(row, "scanned_status")) continue;
            JsonObject task = BackendState.find(arr(trip, "tasks"), "reference_number", str(row, "reference_number"));
            if (task == null) {
                excess.add(str(row, "reference_number"));
                continue;
            }
            task.addProperty("is_loaded", true);
            if (str(row, "image") != null) task.addProperty("loading_image", str(row, "image"));
        }
        trip.add("loading_draft", rows.deepCopy());
        trip.addProperty("loading_status", "frozen");
        trip.addProperty("driver_name", str(r.body, "driver_name"));
        trip.addProperty("driver_mobile_number", str(r.body, "driver_mobile_number"));
        return okMessage(unscanned.isEmpty() ? "Loading complete" : "Loading complete, " + unscanned.size() + " consignment(s) left out");
    }

    // ---- quality check ----

    private JsonElement qualityCheck(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonArray failures = new JsonArray();
        JsonArray sent = arr(r.body, "consignments");
        if (sent.size() == 0) throw new ApiException(400, "No consignments given");
        for (JsonElement e : sent) {
            JsonObject row = e.getAsJsonObject();
            String ref = str(row, "reference_number");
            JsonObject[] found = s.findTask(riderId, ref);
            if (found == null) {
                failures.add("Consignment " + ref + " not found");
                continue;
            }
            List<String> images = strings(row, "quality_check_image_list");
            if (bool(row, "qc_status") && images.isEmpty()) {
                failures.add("Consignment " + ref + " has no quality check image");
                continue;
            }
            boolean missing = false;
            for (String image : images) missing |= image.contains("/uploads/") && !s.uploaded(image);
            if (missing) {
                failures.add("Images of consignment " + ref + " have not been uploaded");
                continue;
            }
            found[1].addProperty("qc_status", bool(row, "qc_status"));
            found[1].addProperty("is_cnv_done", bool(row, "is_cnv_done"));
            found[1].add("quality_check_image_list", BackendState.toArray(images));
        }
        JsonObject data = new JsonObject();
        data.addProperty("success", failures.size() == 0);
        data.add("failures", failures);
        return ok(data);
    }

    private JsonElement resetQualityCheck(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String ref = need(str(r.body, "reference_number"), "reference_number");
        JsonObject[] found = s.findTask(riderId, ref);
        if (found == null) throw new ApiException(404, "Consignment " + ref + " not found");
        found[1].addProperty("qc_status", false);
        found[1].addProperty("is_cnv_done", false);
        found[1].add("quality_check_image_list", new JsonArray());
        return okMessage("Quality check of " + ref + " reset");
    }

    // ---- hub operator: loading and unloading by handling unit ----

    private String hubOf(String riderId) throws ApiException {
        String hubId = str(s.rider(riderId), "hub_id");
        if (hubId == null) throw new ApiException(400, "Rider has no hub");
        return hubId;
    }

    /** Loading: trips leaving the operator's hub, not yet loaded. Unloading: loaded trips bound for it. */
    private JsonElement hubTrips(Request r, boolean loading) throws ApiException {
        String hubId = hubOf(s.authenticate(r));
        JsonArray data = new JsonArray();
        for (JsonElement e : s.trips) {
            JsonObject trip = e.getAsJsonObject();
            String hubState = str(trip, "hub_load_status");
            boolean match = loading
                    ? hubId.equals(str(trip, "hub_id")) && hubState == null && !"completed".equals(str(trip, "status"))
                    : hubId.equals(str(trip, "destination_hub_id") != null ? str(trip, "destination_hub_id") : str(trip, "hub_id")) && "loaded".equals(hubState);
            if (!match || str(trip, "worker_id") == null || arr(trip, "tasks").size() == 0) continue;
            JsonObject t = new JsonObject();
            t.addProperty("id", str(trip, "id"));
            t.addProperty("organisation_reference_number", str(trip, "organisation_reference_number"));
            t.addProperty("vehicle_registration_number", str(trip, "vehicle_registration_number"));
            data.add(t);
        }
        return ok(data);
    }

    private JsonObject hubTrip(Request r) throws ApiException {
        String hubId = hubOf(s.authenticate(r));
        JsonObject trip = s.trip(str(r.body, "trip_id", "tripId"));
        if (trip == null) throw new ApiException(404, "Trip not found");
        String destination = str(trip, "destination_hub_id") != null ? str(trip, "destination_hub_id") : str(trip, "hub_id");
        if (!hubId.equals(str(trip, "hub_id")) && !hubId.equals(destination)) throw new ApiException(400, "Trip does not touch this hub");
        return trip;
    }

    private JsonElement hubTripDetail(Request r) throws ApiException {
        JsonObject trip = hubTrip(r);
        JsonObject units = hubUnits(trip);
        JsonArray hus = new JsonArray();
        for (JsonElement e : arr(trip, "tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (RiderApi.isPickup(task)) continue;
            for (String hu : BackendState.childNumbers(task)) {
                JsonObject state = obj(units, hu);
                JsonObject item = new JsonObject();
                item.addProperty("consignment_reference_number", str(task, "reference_number"));
                item.addProperty("hu_number", hu);
                item.addProperty("is_loaded", bool(state, "is_loaded"));
                item.addProperty("is_unloaded", bool(state, "is_unloaded"));
                item.addProperty("is_damaged", bool(state, "is_damaged"));
                hus.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", str(trip, "id"));
        data.addProperty("organisation_reference_number", str(trip, "organisation_reference_number"));
        data.add("hu_details", hus);
        return ok(data);
    }

    private static JsonObject hubUnits(JsonObject trip) {
        JsonObject units = obj(trip, "hu_state");
        if (units == null) {
            units = new JsonObject();
            trip.add("hu_state", units);
        }
        return units;
    }

    /** The handling units the request names: any array of {hu_number} or of labels. */
    private static List<JsonObject> sentUnits(JsonObject body) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                if (item.isJsonObject() && str(item.getAsJsonObject(), "hu_number") != null) list.add(item.getAsJsonObject());
                else if (item.isJsonPrimitive()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("hu_number", item.getAsString());
                    list.add(o);
                }
            }
        }
        return list;
    }

    private JsonElement loadUnload(Request r, boolean load) throws ApiException {
        JsonObject trip = hubTrip(r);
        String hubState = str(trip, "hub_load_status");
        if (load && hubState != null) throw new ApiException(400, "Trip is already loaded");
        if (!load && !"loaded".equals(hubState)) throw new ApiException(400, "Trip is not loaded");
        Set<String> known = new HashSet<>();
        for (JsonElement e : arr(trip, "tasks")) {
            if (!RiderApi.isPickup(e.getAsJsonObject())) known.addAll(BackendState.childNumbers(e.getAsJsonObject()));
        }
        List<JsonObject> sent = sentUnits(r.body);
        if (sent.isEmpty()) throw new ApiException(400, "No handling units given");
        JsonObject units = hubUnits(trip);
        int count = 0;
        for (JsonObject hu : sent) {
            String number = str(hu, "hu_number");
            if (!known.contains(number)) throw new ApiException(400, "Handling unit " + number + " is not on this trip");
            JsonObject state = obj(units, number);
            if (state == null) {
                state = new JsonObject();
                units.add(number, state);
            }
            if (!load && !bool(state, "is_loaded")) throw new ApiException(400, "Handling unit " + number + " was never loaded");
            state.addProperty(load ? "is_loaded" : "is_unloaded", true);
            if (hu.has("is_damaged")) state.addProperty("is_damaged", bool(hu, "is_damaged"));
            count++;
        }
        trip.addProperty("hub_load_status", load ? "loaded" : "unloaded");
        trip.addProperty(load ? "hub_loaded_at" : "hub_unloaded_at", BackendState.now());
        JsonObject data = new JsonObject();
        data.addProperty("trip_id", str(trip, "id"));
        data.addProperty(load ? "loaded_count" : "unloaded_count", count);
        data.addProperty("total_count", known.size());
        return ok(data);
    }

    /** A consignment waiting at the operator's hub, to be handed to a customer who comes for it. */
    private JsonElement handDeliveryConsignment(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String hubId = hubOf(riderId);
        String ref = need(str(r.body, "reference_number"), "reference_number");
        JsonObject[] found = s.findTaskAnywhere(ref);
        if (found == null) throw new ApiException(404, "Consignment " + ref + " not found");
        JsonObject trip = found[0];
        JsonObject task = found[1];
        String destination = str(trip, "destination_hub_id") != null ? str(trip, "destination_hub_id") : str(trip, "hub_id");
        boolean arrived = "unloaded".equals(str(trip, "hub_load_status")) || "completed".equals(str(trip, "status"));
        if (!hubId.equals(destination) || !arrived) throw new ApiException(400, "Consignment " + ref + " is not at this hub");
        if (RiderApi.isPickup(task)) throw new ApiException(400, "Consignment " + ref + " is a pickup");
        if ("delivered".equals(str(task, "status"))) throw new ApiException(400, "Consignment " + ref + " is already delivered");
        task.addProperty("hand_delivery_by", riderId);
        JsonObject location = obj(task, "location");
        JsonObject data = new JsonObject();
        data.addProperty("reference_number", str(task, "reference_number"));
        data.addProperty("status", str(task, "status"));
        for (String key : new String[]{"name", "phone", "address_line_1", "address_line_2", "state", "city", "pincode", "country"}) {
            data.addProperty(key, str(location, key));
        }
        JsonArray pieces = new JsonArray();
        int n = BackendState.pieces(task);
        JsonArray pieceStatus = task.has("piece_status_list") ? task.getAsJsonArray("piece_status_list") : new JsonArray();
        for (int i = 0; i < n; i++) {
            JsonObject piece = new JsonObject();
            piece.addProperty("quantity", 1);
            piece.addProperty("delivered", i < pieceStatus.size() && bool(pieceStatus.get(i).getAsJsonObject(), "delivered"));
            pieces.add(piece);
        }
        data.add("pieces_detail", pieces);
        data.addProperty("is_hand_delivery", true);
        return ok(data);
    }
}
