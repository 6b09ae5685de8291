/*
 * Checks that MessagingService turns an FCM data message and a new token into EventBus events,
 * which this test class collects by subscribing itself. The test registers, builds the service,
 * feeds it a data bundle and then a token, and checks that both events arrived in that order with
 * fields parsed from the bundle and its JSON payload. The after-method unregisters from the
 * default EventBus and stops the global Koin context so neither keeps this test's state.
 */
package com.garlafen.riderapp.transport.service;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.garlafen.riderapp.transport.models.FCMPayLoadRequest;
import com.garlafen.riderapp.transport.models.FCMTokenRequest;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** FCM: a data message becomes an FCMPayLoadRequest event, a new token an FCMTokenRequest event. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MessagingServiceTest {

    /**
     * Filled by both subscriber methods in delivery order; the assertions depend on the payload
     * event arriving before the token event.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onPayload(FCMPayLoadRequest payload) {
        events.add(payload);
    }

    @Subscribe
    public void onToken(FCMTokenRequest token) {
        events.add(token);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void dataMessageAndNewTokenArePostedAsEvents() {
        EventBus.getDefault().register(this);
        MessagingService service = Robolectric.buildService(MessagingService.class).create().get();

        Bundle data = new Bundle();
        data.putString("MESSAGE_TYPE", "DELIVERY_TASK_DETAILS_UPDATE");
        // Sent as a string in the bundle; the payload event exposes it as the int 205.
        data.putString("MAX_VERSION", "205");
        // The reference number is read from inside this JSON string, not from a top-level bundle
        // key.
        data.putString("payload", "{\"reference_number\":\"CN10001\",\"id\":\"t-1\"}");
        service.onMessageReceived(new RemoteMessage(data));
        service.onNewToken("token-123");

        assertEquals(2, events.size());
        FCMPayLoadRequest payload = (FCMPayLoadRequest) events.get(0);
        assertEquals("CN10001", payload.getReference_number());
        assertEquals("DELIVERY_TASK_DETAILS_UPDATE", payload.getMESSAGE_TYPE());
        assertEquals(205, payload.getMAX_VERSION());
        assertEquals("token-123", ((FCMTokenRequest) events.get(1)).getFcm_token());
    }
}
