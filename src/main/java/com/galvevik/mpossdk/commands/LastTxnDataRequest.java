package com.galvevik.mpossdk.commands;

import com.galvevik.mpossdk.api.TransactionRequest;
import com.galvevik.mpossdk.util.HEXUtils;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * Builds the hex-encoded request frame for command 0x55, with optional additional data taken from
 * the transaction request.
 */
public class LastTxnDataRequest extends CommandRequest{

    private static final byte COMMAND = 0x55;

    public LastTxnDataRequest(){
        super(COMMAND, null);
    }

    /**
     * The request is kept only as the source of the additional data appended to the frame.
     */
    public LastTxnDataRequest(TransactionRequest request){
        super(COMMAND, null);
        this.request = request;
    }

    @Override
    public String getRequest() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] body = getRequestBody();
        String additionalData = null;

        // A missing request or missing additional data becomes an empty string, so the later
        // checks only look at length.
        if (request != null && request.getAdditionalData() != null) {
            additionalData = request.getAdditionalData();
        }else {
            additionalData = "";
        }

        try {

            baos.write(this.STX); //start of text
            // The fixed byte 0x30 always sits between STX and the command code.
            baos.write(0x30);
            baos.write(this.command); //command code

            //additional data / append data
            String strAdditionalDataLength = "";
            if (additionalData != null && additionalData.length() > 0) {
                int additionalDataLen = additionalData.getBytes().length;
                // The length is written as three zero-padded ASCII digits, e.g. 7 bytes give
                // "007". Locale.US keeps the digits ASCII. Lengths above 999 produce more than
                // three digits.
                strAdditionalDataLength = String.format(Locale.US,"%03d", additionalDataLen);
            }
            //packet length
            int packetLength = 0;
            if (body != null) {
                packetLength = body.length + strAdditionalDataLength.getBytes().length + additionalData.getBytes().length + 1;
            }

            String strLen = String.format(Locale.US,"%03d", packetLength);

            if (body != null) {
                baos.write(body);
            }

            //append data
            if (additionalData != null && additionalData.length() > 0) {
                baos.write(strAdditionalDataLength.getBytes());
                // The prefix counts the bytes produced by the default charset, matching what is
                // written here.
                baos.write(additionalData.getBytes());
            }

            baos.write(this.ETX); //end of text
            baos.write(LRC);

            // Any exception while building the frame yields "" instead of a frame.
            return HEXUtils.byteArrayToHexString(baos.toByteArray());
        }catch (Exception e){
            e.getMessage();
        }

        return "";
    }
}
