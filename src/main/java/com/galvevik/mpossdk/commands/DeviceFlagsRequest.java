package com.galvevik.mpossdk.commands;

/**
 * Asks for the device specific flags ('F'); the reply is a DeviceSpecificFlages document.
 */
public class DeviceFlagsRequest extends CommandRequest {

    private static final byte COMMAND = 0x46;

    public DeviceFlagsRequest() {
        super(COMMAND, null);
    }
}
