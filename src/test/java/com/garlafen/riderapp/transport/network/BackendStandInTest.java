/*
 * Exercises RiderService as Retrofit builds it, with Gson and a plain OkHttp client, against a
 * BackendServer loaded from a seed file. One test walks a session in order. A bad password is
 * refused, and a good login supplies the worker id and access token for the headers. Then comes a
 * trip read, a bulk status update marking one consignment delivered, and a second trip read
 * showing that only that consignment changed. The headers map is shared and grows as the session
 * goes on, so each later call depends on the earlier ones.
 */
package com.garlafen.riderapp.transport.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.garlafen.riderapp.transport.models.BulkArray;
import com.garlafen.riderapp.transport.models.Consignment;
import com.garlafen.riderapp.transport.models.Error;
import com.garlafen.riderapp.transport.models.LoginResponse;
import com.garlafen.riderapp.transport.models.PostConsignmentResponseUpdateStatus;
import com.garlafen.riderapp.transport.models.TripTaskListResponse;
import com.garlafen.riderapp.transport.models.UpdateStatusPostModel;
import com.garlafen.riderapp.transport.models.UpdateStatusPostResponseModel;
import com.garlafen.riderapp.transport.models.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's own RiderService, built as RiderApplication builds it on the base URL setting, against
 * the backend stand-in: a wrong password is refused, the rider logs in, reads the trip, marks a
 * consignment delivered and reads the new status back.
 */
@RunWith(RobolectricTestRunner.class)
// The plain Application keeps the app's own start-up out of this network test.
@Config(sdk = 35, application = Application.class)
public class BackendStandInTest {

    /**
     * Fresh for each test. Port 0 lets the system pick a free port, and the resulting address is
     * read back through getBaseUrl.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(0, "stubs/backend/seed.json");
    }

    @After
    public void stopBackend() {
        // Stops the server after each test, whether the test passed or not.
        backend.stop();
    }

    @Test
    public void logInReadTripUpdateStatusAndReadItBack() throws Exception {
        // Test application context; the base URL setting below is stored against it.
        Context context = RuntimeEnvironment.getApplication();
        // The developer setting that RetrofitNetworkCalls.getBaseUrl reads points at the stand-in.
        RetrofitNetworkCalls.setBaseUrl(context, backend.getBaseUrl());
        // As RiderApplication.buildRetrofitInstance builds it.
        RiderService service = new Retrofit.Builder().baseUrl(RetrofitNetworkCalls.getBaseUrl(context))
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().build()).build()
                .create(RiderService.class);

        // Before login, only the content type and organisation id are sent; the user id and access
        // token are added after login.
        Map<String, String> headers = new HashMap<>();
        headers.put(HeaderConstants.CONTENT_TYPE, HeaderConstants.CONTENT_TYPE_VALUE);
        headers.put(HeaderConstants.ORGANISATION_ID, "org-demo");

        User wrong = new User();
        wrong.setUsername("rider1");
        wrong.setPassword("not-the-password");
        // execute runs synchronously. A non-2xx reply still returns a Response rather than
        // throwing, so the refusal is read from errorBody.
        Response<LoginResponse> refused = service.login(headers, wrong).execute();
        assertFalse(refused.isSuccessful());
        // string() consumes the error body. The parsed Error carries a status code inside the JSON
        // as well as the message.
        Error error = RetrofitErrorUtils.parseErrorResponse(refused.errorBody().string());
        assertEquals(400, error.getStatusCode());
        assertEquals("Invalid username or password", error.getMessage());

        User user = new User();
        user.setUsername("rider1");
        user.setPassword("rider@123");
        // mobileTime is sent as epoch milliseconds in string form.
        user.setMobileTime(String.valueOf(System.currentTimeMillis()));
        LoginResponse login = service.login(headers, user).execute().body();
        assertNotNull(login);
        assertEquals("OK", login.getStatus());
        String riderId = login.getData().getWorker().getId();
        assertEquals("1001", riderId);
        // From here on, every call carries the rider id and the token id taken from the login
        // response.
        headers.put(HeaderConstants.USER_ID, riderId);
        headers.put(HeaderConstants.ACCESS_TOKEN, login.getData().getAccess_token().getId());

        TripTaskListResponse trip = service.getTripData(headers, riderId).execute().body();
        assertNotNull(trip);
        assertEquals("OK", trip.getStatus());
        String tripId = trip.getData().getTripData().getId();
        assertEquals("trip-5001", tripId);
        // CN10001 starts incomplete, so a later "delivered" can only come from the update below.
        assertEquals("incomplete", task(trip, "CN10001").getStatus());

        // One bulk holding one consignment. Its transaction_id is echoed in the result, which the
        // asserts use to match the outcome to the request.
        Consignment sent = new Consignment();
        sent.setReference_number("CN10001");
        sent.setTransaction_id("txn-cn10001");
        ArrayList<Consignment> consignments = new ArrayList<>();
        consignments.add(sent);
        BulkArray bulk = new BulkArray();
        bulk.setBulk_id("bulk-1");
        bulk.setStatus("delivered");
        bulk.setReceiver_name("Anita Sharma");
        bulk.setConsignments(consignments);
        ArrayList<BulkArray> bulks = new ArrayList<>();
        bulks.add(bulk);
        UpdateStatusPostModel update = new UpdateStatusPostModel();
        update.setTrip_id(tripId);
        update.setWorker_id(riderId);
        update.setBulk_array(bulks);
        UpdateStatusPostResponseModel result = service.updateStatus(headers, update).execute().body();
        assertNotNull(result);
        assertEquals("OK", result.getStatus());
        // Success flags arrive as the string "true". data holds one entry per bulk, each with a
        // consignment_result list; index 0 matches the single bulk and consignment sent.
        assertEquals("true", result.getData().get(0).getSuccess());
        PostConsignmentResponseUpdateStatus outcome = result.getData().get(0).getConsignment_result().get(0);
        assertEquals("true", outcome.getSuccess());
        assertEquals("txn-cn10001", outcome.getTransaction_id());

        // On the second read, CN10001 is delivered and gone from incomplete_tasks while CN10002 is
        // untouched, so the update changed one consignment only.
        TripTaskListResponse again = service.getTripData(headers, riderId).execute().body();
        assertNotNull(again);
        assertEquals("delivered", task(again, "CN10001").getStatus());
        assertEquals("incomplete", task(again, "CN10002").getStatus());
        assertFalse(Arrays.asList(again.getData().getTripData().getIncomplete_tasks()).contains("CN10001"));
        assertTrue(Arrays.asList(again.getData().getTripData().getIncomplete_tasks()).contains("CN10002"));
    }

    /**
     * Finds a task by reference number in the trip's task list; a missing number fails with an
     * AssertionError naming it, rather than a null later.
     */
    private static Consignment task(TripTaskListResponse trip, String referenceNumber) {
        for (Consignment consignment : trip.getData().getTaskData()) {
            if (referenceNumber.equals(consignment.getReference_number())) return consignment;
        }
        throw new AssertionError(referenceNumber + " is not on the trip");
    }
}
