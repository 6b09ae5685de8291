package com.galvevik.mpossdk.commands;

import com.galvevik.mpossdk.api.TransactionRequest;
import com.galvevik.mpossdk.util.HEXUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * One command for the terminal, handed to the connection as hex text. The frame is
 * STX (0x02), the fixed byte 0x30, the command code, the body, ETX (0x03) and LRC, where LRC is
 * the XOR of 0x30, the command code and the body.
 *
 * Transaction bodies are built by fields(): each field is its length as three ASCII digits
 * followed by its ASCII text, and 0x00 ends the list. A cancellation without data is thus
 * "023032303030000332".
 *
 * The terminal answers simple commands with the ACK byte 0x06, the others with an XML document,
 * and a refused command with the text "AAAAAA".
 */
public class CommandRequest {

    protected final byte STX = 0x02;
    protected final byte ETX = 0x03;
    protected final byte command;
    protected final byte LRC;
    /**
     * The transaction a request was built from, for requests that append more of it at frame
     * time.
     */
    protected TransactionRequest request;
    private final byte[] body;

    public CommandRequest(byte command, byte[] body) {
        this.command = command;
        this.body = body;
        byte lrc = (byte) (0x30 ^ command);
        if (body != null) {
            for (byte b : body) {
                lrc ^= b;
            }
        }
        this.LRC = lrc;
    }

    protected byte[] getRequestBody() {
        return body;
    }

    public String getRequest() {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(STX);
        frame.write(0x30);
        frame.write(command);
        if (body != null) {
            frame.write(body, 0, body.length);
        }
        frame.write(ETX);
        frame.write(LRC);
        return HEXUtils.byteArrayToHexString(frame.toByteArray());
    }

    /**
     * A null value is sent as an empty field, e.g. fields((String) null) gives "000" and 0x00.
     */
    protected static byte[] fields(String... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String value : values) {
            byte[] text = (value == null ? "" : value).getBytes(StandardCharsets.US_ASCII);
            byte[] length = String.format(Locale.US, "%03d", text.length).getBytes(StandardCharsets.US_ASCII);
            out.write(length, 0, length.length);
            out.write(text, 0, text.length);
        }
        out.write(0x00);
        return out.toByteArray();
    }
}
