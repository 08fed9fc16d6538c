package com.norvania.dianjinweb.appcache;

/**
 * Class representing a packet header.
 *
 */
public class PacketHeader {

    public byte type;
    public short flags;
    public int status;
    public int length;
    /**
     * 21 bytes, so the parsed header totals 1+2+4+4+21 = 32 bytes.
     */
    public byte[] reserved = new byte[21];

}
