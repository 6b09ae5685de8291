/*
 * Robolectric tests of the SDK's transport on loopback. The first stores WiFi settings that point
 * at a TerminalServer, runs a SALE through MPOSService.startTransaction and checks the parsed
 * fields of the reply. The second has a one-shot local HTTP server cut a chunked reply short, and
 * checks that WebServices.callPostWebRequest does not report code 0 for it. Each test gets its own
 * TerminalServer, started in @Before and closed in @After.
 */
package com.galvevik.mpossdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.galvevik.mpossdk.api.ConnectionType;
import com.galvevik.mpossdk.api.MPOSService;
import com.galvevik.mpossdk.api.MPOSServiceCallback;
import com.galvevik.mpossdk.api.TransactionType;
import com.galvevik.mpossdk.connection.ConnectionSettings;
import com.galvevik.mpossdk.util.APIResult;
import com.galvevik.mpossdk.webservices.HttpContentType;
import com.galvevik.mpossdk.webservices.WebServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;

import terminal.TerminalServer;

/**
 * A SALE through the SDK's public API over the WiFi path reaches the terminal stand-in on
 * loopback and its result comes back parsed.
 */
@RunWith(RobolectricTestRunner.class)
// The plain Application keeps the app's own start-up out of this SDK test.
@Config(sdk = 35, application = Application.class)
public class MposSaleTest {

    /**
     * A new instance for each test, so no port or connection is carried from one test to the next.
     */
    private TerminalServer terminal;

    @Before
    public void startTerminal() throws Exception {
        terminal = new TerminalServer(0);
        terminal.start();
    }

    @After
    public void stopTerminal() throws Exception {
        // Runs even when the test fails, so the server's socket is released before the next test.
        terminal.close();
    }

    @Test
    public void saleOverWifiComesBackWithRrnAndCardScheme() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Points the WiFi connection at this test's TerminalServer port before the service is
        // fetched and its connection is checked. The port is passed as text.
        ConnectionSettings.storeConnectionSettings(context, ConnectionType.CONNECTION_TYPE_WIFI,
                "127.0.0.1", String.valueOf(terminal.getPort()));
        MPOSService service = MPOSService.getInstance(context);
        assertTrue(service.isDeviceConnected());

        // PaymentFragment.triggerSaleTransaction's request for 125.50
        String request = "<TransactionRequest><Command></Command><Amount></Amount><MaskedPAN></MaskedPAN><PrintFlag>01</PrintFlag><Phone></Phone><Email></Email><UserId></UserId><DeviceId></DeviceId><RRN></RRN><AuthCode></AuthCode><AdditionalData></AdditionalData></TransactionRequest>"
                .replaceAll("<Amount></Amount>", "<Amount>12550</Amount>")
                .replaceAll("<Command></Command>", "<Command>" + TransactionType.SALE + "</Command>");
        // One-element arrays let the anonymous callback, which can capture only effectively final
        // locals, hand its outcome to the polling loop below.
        final Object[] result = new Object[1];
        final String[] failure = new String[1];
        service.startTransaction(request, new MPOSServiceCallback() {
            @Override
            public void onComplete(int status, String message, Object data) {
                result[0] = data;
            }

            @Override
            public void onFailed(int status, String message) {
                failure[0] = status + " " + message;
            }
        });

        // Polls for up to 30 s. Each pass runs whatever is queued on the main looper, which
        // Robolectric runs only when told, then sleeps 10 ms so other threads can progress. The
        // loop ends on a result, a failure or the deadline.
        long deadline = System.currentTimeMillis() + 30000;
        while (result[0] == null && failure[0] == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // Checked first, so a failed call shows its status and message instead of the bare
        // no-reply message.
        assertNull(failure[0]);
        assertNotNull("no reply from the terminal stand-in", result[0]);
        // The callback's data is cast to the raw reply string, and parseTransactionResponse turns
        // it into named fields.
        HashMap<String, String> details = service.parseTransactionResponse((String) result[0]);
        // The RRN value doubles as the failure message. It must be exactly twelve digits; a
        // missing RRN ends the test with a NullPointerException.
        assertTrue(details.get("RRN"), details.get("RRN").matches("\\d{12}"));
        assertEquals("Visa", details.get("CardSchemeEnglish"));
        // The request carried 12550, and the reply reads 125.50, so the amount travels in
        // hundredths.
        assertEquals("125.50", details.get("Amount"));
        assertEquals("APPROVED", details.get("ResultEnglish"));
    }

    @Test
    public void aReplyCutOffMidBodyIsNoSuccess() throws Exception {
        // Port 0 lets the system pick a free port; a backlog of 1 is enough for the single
        // connection.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread receiptServer = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    // Reads the request, then answers 200 and drops the connection inside the body.
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    int length = 0;
                    // Reads header lines up to the blank line that ends them. It keeps
                    // Content-Length (the prefix "content-length:" is 15 characters long) so the
                    // body can be drained before the answer.
                    for (String line; !(line = in.readLine()).isEmpty(); ) {
                        if (line.toLowerCase(Locale.ROOT).startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
                    }
                    // Consumes the form body, 16 characters for "XmlTransaction=x", so the
                    // client's request is fully read before the reply arrives.
                    in.read(new char[length]);
                    // The chunk-size line announces more bytes than the 13 characters that follow.
                    // The socket then closes, so the client meets the end of the stream inside the
                    // chunk.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n40\r\n<boolean>true".getBytes(StandardCharsets.UTF_8));
                } catch (IOException ignored) {
                }
            });
            receiptServer.start();
            APIResult result = new WebServices().callPostWebRequest("http://127.0.0.1:" + server.getLocalPort() + "/TrpWebservice.asmx/SaveTransaction",
                    HttpContentType.APPLICATION_X_FORM_URL_ENCODED, "XmlTransaction=x");
            // Joined before asserting, so the server thread has answered and closed its socket.
            receiptServer.join();
            // Any non-zero code passes; the test requires only that a reply cut short is not given
            // code 0.
            assertNotEquals(0, result.code);
        }
    }
}
