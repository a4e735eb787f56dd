/*
 * Holds a private copy of a received interrupt payload.
 */
package usbhost;

import java.util.Arrays;

public class InterruptPacket {

    private byte [] data = null;

    public InterruptPacket(byte [] data) {
        this.data = Arrays.copyOf(data, data.length);
    }

    public byte [] getData() {
        // Returns the internal array itself, so a caller's changes show up in this packet.
        return this.data;
    }

}
