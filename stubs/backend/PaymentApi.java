/*
 * The backend stand-in's payment endpoints (see BackendServer), for the payment module's
 * PaymentService: a UPI QR payment per consignment that it creates, keeps and moves on.
 * Rule: a payment is PENDING when created; it becomes SUCCESS when the customer's payment arrives
 * (GET /pay/ORDER_ID stands for it) or, if the organisation sets payment_settle_seconds > 0, that
 * many seconds after creation; it becomes FAILED when its QR code expires unpaid
 * (payment_qr_expiry_seconds, default 300) and CANCELLED when the rider cancels it.
 * Every answer is {status, message, data: PaymentStatusResponse}; a refused call has data.status FAILED.
 */
package backend;

import backend.BackendServer.ApiException;
import backend.BackendServer.Request;
import backend.BackendServer.Route;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

import static backend.BackendState.num;
import static backend.BackendState.obj;
import static backend.BackendState.str;

final class PaymentApi {

    private final BackendState s;

    PaymentApi(BackendState state) {
        this.s = state;
    }

    void register(Map<String, Route> routes) {
        routes.put("riderapp/payment/getqrcode", this::generate);
        routes.put("riderapp/payment/getpaymentstatus", this::status);
        routes.put("riderapp/payment/cancelqrpayment", this::cancel);
    }

    private static JsonObject answer(boolean ok, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", ok);
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private static JsonObject refused(String message) {
        JsonObject data = new JsonObject();
        data.addProperty("status", "FAILED");
        data.addProperty("message", message);
        data.addProperty("toastMessage", message);
        return answer(false, message, data);
    }

    private JsonObject settings(String riderId) {
        return obj(s.org(str(s.rider(riderId), "organisation_id")), "app_settings");
    }

    private JsonElement generate(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        String ref = str(r.body, "reference_number");
        JsonObject[] found = s.findTask(riderId, ref);
        if (found == null) return refused("Consignment " + ref + " not found");
        JsonObject task = found[1];
        double amount = num(r.body, "amount", -1);
        double due = num(task, "cod_amount", 0);
        if (amount <= 0) return refused("Amount must be more than zero");
        if (Math.abs(amount - due) > 0.005) return refused("Amount " + amount + " does not match the amount due (" + due + ")");
        if (!"incomplete".equals(str(task, "status"))) return refused("Consignment " + ref + " is already " + str(task, "status"));
        JsonObject current = s.payments.get(ref);
        if (current != null) {
            moveOn(current);
            String state = str(current, "payment_status");
            if ("SUCCESS".equals(state)) return answer(true, "Payment already received", view(current));
            if ("PENDING".equals(state)) return answer(true, "Payment already pending", view(current));
        }
        JsonObject settings = settings(riderId);
        long now = System.currentTimeMillis();
        long ttl = (long) num(settings, "payment_qr_expiry_seconds", 300);
        String orderId = s.nextId("ORD");
        String upiId = str(settings, "upi_id") == null ? "merchant@upi" : str(settings, "upi_id");
        JsonObject p = new JsonObject();
        p.addProperty("orderId", orderId);
        p.addProperty("reference_number", ref);
        p.addProperty("reference_id", str(r.body, "reference_id"));
        p.addProperty("amount", amount);
        p.addProperty("upiId", upiId);
        p.addProperty("payment_status", "PENDING");
        p.addProperty("time", now);
        p.addProperty("qr_expiry_timestamp", now + ttl * 1000);
        p.addProperty("qrExpiryTimeSeconds", ttl);
        p.addProperty("settle_at", num(settings, "payment_settle_seconds", 0) > 0 ? now + (long) (num(settings, "payment_settle_seconds", 0) * 1000) : 0);
        p.addProperty("qrData", String.format(Locale.ROOT, "upi://pay?pa=%s&pn=%s&am=%.2f&cu=INR&tr=%s&tn=%s",
                upiId, "COD", amount, orderId, ref));
        p.addProperty("_worker_id", riderId);
        s.payments.put(ref, p);
        s.payments.put("order:" + orderId, p);
        BackendServer.log("payment " + orderId + " for " + ref + " created; the customer pays at " + r.origin() + "/pay/" + orderId);
        return answer(true, "QR code generated", view(p));
    }

    private JsonElement status(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject p = s.payments.get(str(r.body, "reference_number"));
        if (p == null || !riderId.equals(str(p, "_worker_id"))) return refused("No payment for this consignment");
        moveOn(p);
        return answer(true, "Payment is " + str(p, "payment_status"), view(p));
    }

    private JsonElement cancel(Request r) throws ApiException {
        String riderId = s.authenticate(r);
        JsonObject p = s.payments.get(str(r.body, "reference_number"));
        if (p == null || !riderId.equals(str(p, "_worker_id"))) return refused("No payment for this consignment");
        moveOn(p);
        String state = str(p, "payment_status");
        if (!"PENDING".equals(state)) return answer(false, "Payment is already " + state, view(p));
        p.addProperty("payment_status", "CANCELLED");
        return answer(true, "Payment cancelled", view(p));
    }

    /** The customer's payment for this order arrives (GET /pay/ORDER_ID); answers the HTTP status. */
    int pay(String orderId) {
        JsonObject p = s.payments.get("order:" + orderId);
        if (p == null) return 404;
        moveOn(p);
        if (!"PENDING".equals(str(p, "payment_status"))) return 409;
        settle(p);
        return 200;
    }

    /** Applies what time has done to a pending payment: settlement, then expiry. */
    private void moveOn(JsonObject p) {
        if (!"PENDING".equals(str(p, "payment_status"))) return;
        long now = System.currentTimeMillis();
        long settleAt = (long) num(p, "settle_at", 0);
        if (settleAt > 0 && now >= settleAt && settleAt <= num(p, "qr_expiry_timestamp", 0)) settle(p);
        else if (now > num(p, "qr_expiry_timestamp", 0)) p.addProperty("payment_status", "FAILED");
    }

    private void settle(JsonObject p) {
        p.addProperty("payment_status", "SUCCESS");
        p.addProperty("paid_at", System.currentTimeMillis());
        JsonObject[] found = s.findTaskAnywhere(str(p, "reference_number"));
        if (found != null) {
            JsonObject online = new JsonObject();
            online.addProperty("orderId", str(p, "orderId"));
            online.addProperty("amount", num(p, "amount", 0));
            online.addProperty("mode", "upi");
            found[1].add("online_payment", online);
        }
        BackendServer.log("payment " + str(p, "orderId") + " received");
    }

    private static JsonObject view(JsonObject p) {
        JsonObject v = new JsonObject();
        String state = str(p, "payment_status");
        v.addProperty("orderId", str(p, "orderId"));
        v.addProperty("status", "FAILED".equals(state) ? "FAILED" : "OK");
        v.addProperty("payment_status", state);
        v.addProperty("paymentProcessed", "SUCCESS".equals(state));
        v.addProperty("qrData", str(p, "qrData"));
        v.addProperty("qr_expiry_timestamp", (long) num(p, "qr_expiry_timestamp", 0));
        v.addProperty("qrExpiryTimeSeconds", (long) num(p, "qrExpiryTimeSeconds", 0));
        v.addProperty("timeSeconds", Math.max(0, ((long) num(p, "qr_expiry_timestamp", 0) - System.currentTimeMillis()) / 1000));
        v.addProperty("upiId", str(p, "upiId"));
        v.addProperty("time", (long) num(p, "time", 0));
        v.addProperty("is_mobile", false);
        v.addProperty("server_validation", true);
        String message = "SUCCESS".equals(state) ? "Payment received" : "PENDING".equals(state) ? "Waiting for the customer's payment"
                : "CANCELLED".equals(state) ? "Payment cancelled" : "Payment failed: the QR code expired";
        v.addProperty("message", message);
        v.addProperty("toastMessage", message);
        return v;
    }
}
