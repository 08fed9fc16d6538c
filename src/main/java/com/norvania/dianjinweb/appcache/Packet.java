package com.norvania.dianjinweb.appcache;

/**
 * Class representing a packet of data.
 * 
 */
public class Packet {
	
	/**
	 * Filled by PacketCodec.readHeader. body stays null when no bytes follow the header.
	 */
	public PacketHeader header;
	
	public byte[] body;

}
