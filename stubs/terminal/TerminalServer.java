/*
 * Stand-in for the card terminal (the mPOS device) that com.galvevik.mpossdk drives over its WiFi
 * path (ConnectionSettings CONNECTION_TYPE_WIFI, SocketClient to an IP address and port). Plain
 * Java, loopback only, for tests and local runs.
 *
 * Wire format, as the SDK sends and reads it:
 * - request: one frame per command, STX (0x02), 0x30, command code, body, ETX (0x03), LRC (read,
 *   not checked). A sale is command '0' whose body is fields: each a three-digit ASCII length and
 *   ASCII text, ended by 0x00; the first field is the amount in minor units.
 * - reply to a sale: a plain XML madaTransactionResult document (encoding declared windows-1256,
 *   ASCII content), written at once. The SDK reads encrypted POS_Response replies only when a
 *   processor sets isEncryptedResponse, which none does, so no reply is encrypted.
 * - reply to anything else, or to a sale whose amount is not 1 to 12 digits: "AAAAAA", which the
 *   SDK reports as a general failure.
 *
 * Approval rule: a sale is DECLINED (response code 051) when its amount in minor units ends in 51,
 * e.g. 100.51; every other sale is APPROVED (response code 000) with a six-digit approval code.
 * Every sale gets a new STAN (000001, 000002, ...) and an RRN of 12 digits: the last digit of the
 * year, the day of the year (3 digits), the hour (2 digits) and the STAN. The card is always the
 * same test Visa card.
 *
 * A connection serves frames until the client closes it.
 */
package terminal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public class TerminalServer implements AutoCloseable {

    private static final int STX = 0x02;
    private static final int ETX = 0x03;
    private static final byte SALE = '0';
    private static final String NACK = "AAAAAA";

    private final ServerSocket serverSocket;
    private final AtomicInteger stan = new AtomicInteger();
    private Thread acceptThread;

    /**
     * Binds 127.0.0.1 at once; port 0 takes a free port (see getPort).
     */
    public TerminalServer(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    public synchronized void start() {
        if (acceptThread != null) {
            return;
        }
        acceptThread = new Thread(this::acceptLoop, "terminal-accept");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                Thread handler = new Thread(() -> serve(client), "terminal-client");
                handler.setDaemon(true);
                handler.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket client) {
        try (Socket socket = client) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            byte[] frame;
            while ((frame = readFrame(in)) != null) {
                out.write(answer(frame).getBytes(StandardCharsets.US_ASCII));
                out.flush();
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    /**
     * The bytes between STX and ETX, or null at end of stream. Bytes before STX are skipped.
     */
    private static byte[] readFrame(InputStream in) throws IOException {
        int b;
        do {
            b = in.read();
            if (b == -1) {
                return null;
            }
        } while (b != STX);
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        while ((b = in.read()) != ETX) {
            if (b == -1) {
                return null;
            }
            content.write(b);
        }
        if (in.read() == -1) { // LRC
            return null;
        }
        return content.toByteArray();
    }

    private String answer(byte[] frame) {
        if (frame.length < 2 || frame[0] != 0x30 || frame[1] != SALE) {
            return NACK;
        }
        String amount = firstField(frame, 2);
        if (amount == null || !amount.matches("\\d{1,12}") || Long.parseLong(amount) == 0) {
            return NACK;
        }
        return saleResult(Long.parseLong(amount));
    }

    /**
     * The first length-prefixed field of the body starting at offset, or null if malformed.
     */
    private static String firstField(byte[] frame, int offset) {
        if (frame.length < offset + 3) {
            return null;
        }
        String lengthText = new String(frame, offset, 3, StandardCharsets.US_ASCII);
        if (!lengthText.matches("\\d{3}")) {
            return null;
        }
        int length = Integer.parseInt(lengthText);
        if (frame.length < offset + 3 + length) {
            return null;
        }
        return new String(frame, offset + 3, length, StandardCharsets.US_ASCII);
    }

    private String saleResult(long minorUnits) {
        LocalDateTime now = LocalDateTime.now();
        String stanText = String.format(Locale.US, "%06d", stan.incrementAndGet() % 1000000);
        String rrn = String.format(Locale.US, "%d%03d%02d%s",
                now.getYear() % 10, now.getDayOfYear(), now.getHour(), stanText);
        boolean approved = minorUnits % 100 != 51;
        String amount = String.format(Locale.US, "%d.%02d", minorUnits / 100, minorUnits % 100);
        String time = now.format(DateTimeFormatter.ofPattern("ddMMyyyyHHmmss", Locale.US));

        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"windows-1256\" standalone=\"no\" ?>");
        xml.append("<madaTransactionResult>");
        xml.append("<Retailer RetailerNameEng=\"Test Retailer\" address_eng_1=\"Loopback\" />");
        xml.append("<Performance StartDateTime=\"").append(time).append("\" EndDateTime=\"").append(time).append("\" />");
        xml.append("<BankId>TEST</BankId>");
        xml.append("<MerchantID>000000000000001</MerchantID>");
        xml.append("<TerminalID>0000000000000001</TerminalID>");
        xml.append("<MCC>5411</MCC>");
        xml.append("<STAN>").append(stanText).append("</STAN>");
        xml.append("<Version>1.0</Version>");
        xml.append("<RRN>").append(rrn).append("</RRN>");
        xml.append("<CardScheme ID=\"VC\" English=\"Visa\" />");
        xml.append("<ApplicationLabel English=\"VISA CREDIT\" />");
        xml.append("<PAN>400000******0002</PAN>");
        xml.append("<CardExpiryDate>1230</CardExpiryDate>");
        xml.append("<TransactionType English=\"PURCHASE\" />");
        xml.append("<Amounts EnglishCurrency=\"SAR\"><Amount EnglishName=\"PURCHASE AMOUNT\">")
                .append(amount).append("</Amount></Amounts>");
        xml.append("<Result English=\"").append(approved ? "APPROVED" : "DECLINED").append("\" />");
        if (approved) {
            xml.append("<ApprovalCode English=\"APPROVAL CODE\">")
                    .append(String.format(Locale.US, "%06d", (Long.parseLong(rrn) * 7919) % 1000000))
                    .append("</ApprovalCode>");
        }
        xml.append("<EMV_Tags><PosEntryMode>DIPPED</PosEntryMode><ResponseCode>")
                .append(approved ? "000" : "051").append("</ResponseCode></EMV_Tags>");
        xml.append("</madaTransactionResult>");
        return xml.toString();
    }

    /**
     * Usage: TerminalServer PORT. Serves on 127.0.0.1 until the process is stopped.
     */
    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: TerminalServer PORT");
            System.exit(2);
        }
        TerminalServer server = new TerminalServer(Integer.parseInt(args[0]));
        server.start();
        System.out.println("terminal stand-in on 127.0.0.1:" + server.getPort());
        server.acceptThread.join();
    }
}
