/*
 * Builds outgoing request packets and parses incoming ones. buildPayload merges a cached
 * client-info JSON with the call's parameters, encodes the result as UTF-8 and passes it through
 * applyTransform for the chosen compress type. buildPacket then prefixes that body with a header
 * carrying the type, a status, the body length and the session id. parsePacket reads a header of a
 * different layout and decompresses the rest only when the header type is 1.
 */
package com.norvania.dianjinweb.appcache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

public class PacketCodec {

	/**
	 * Client info is serialized on the first buildPayload call and reused by every later one, so
	 * later changes to client info are not picked up.
	 */
	private static String cachedBaseJson;

	/**
	 * Simply parse packet structure.
	 * 
	 * @param packetData
	 * @return null if content is null or empty.
	 */
	public static Packet parsePacket(byte[] packetData) {
		Packet packet = null;
		// Null or empty input returns null. If reading throws, the packet is still returned with
		// whatever header fields were read and a null body.
		if (packetData != null && packetData.length > 0) {
			packet = new Packet();
			packet.header = new PacketHeader();
			DataInputStream in = null;
			try {
				in = new DataInputStream(new ByteArrayInputStream(packetData));
				readHeader(in, packet.header);

				// read the rest as the content
				byte[] buffer = new byte[in.available()];
				// With no bytes after the header the buffer is empty, nothing is read, and body
				// stays null.
				if (in.read(buffer) > 0) {
					// check the compress type
					packet.body = decompressIfNeeded(buffer, packet.header.type);
				}
				in.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return packet;
	}

	private static void readHeader(DataInputStream in, PacketHeader header)
			throws IOException {
		// The response header is 32 bytes: type 1, flags 2, status 4, length 4, then 21 reserved
		// bytes. The body is sized from the remaining bytes, not from length.
		header.type = in.readByte();
		header.flags = in.readShort();
		header.status = in.readInt();
		header.length = in.readInt();
		in.read(header.reserved);
	}

	/**
	 * Build request payload, either getting field values from basic context;
	 * including key/pairs from parameter as well.
	 * 
	 * @param context
	 * @param params
	 * @param compressType
	 * @return byte[] of serialized request.
	 * @throws JSONException
	 * @throws UnsupportedEncodingException
	 */
	public static byte[] buildPayload(Context context,
			HashMap<String, Object> params, byte compressType)
			throws JSONException, UnsupportedEncodingException {
		if (cachedBaseJson == null) {
			ClientInfo base = AppIdProvider.getAppConfig().getClientInfo(
					context);
			try {
				cachedBaseJson = JsonMapper.toJson(base);
			} catch (Exception e) {
				e.printStackTrace();
				throw new JSONException(e.getMessage());
			}
		}
		// Each call parses a fresh copy, so parameters never reach the cache; a parameter whose
		// key matches a client-info field overwrites that field.
		JSONObject body = new JSONObject(cachedBaseJson);
		if (params != null) {
			for (Map.Entry<String, Object> p : params.entrySet()) {
				try {
					body.put(p.getKey(), p.getValue());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		AppConfig appConfig = AppIdProvider.getAppConfig();
		byte[] bodyBytes = body.toString().getBytes("utf-8");
		byte[] secretKeyBytes = appConfig.getSecretKey(context)
				.getBytes("utf-8");
		String publicKey = appConfig.getPublicKey(context);
		return applyTransform(context, bodyBytes,
				secretKeyBytes, publicKey, compressType);
	}

	private static byte[] applyTransform(Context context,
			byte[] bodyBytes, byte[] secretKeyBytes, String publicKey,
			int compressType) {
		// A transform that throws is printed, and the untransformed bytes are returned. Case 3
		// compresses before encrypting. Case 2 text-encodes the encrypted bytes and converts them
		// back with the platform default charset. Type 0 and unknown types pass through.
		switch (compressType) {
		case 3:
			try {
				bodyBytes = CryptoUtil.encrypt(CompressionUtil.compress(bodyBytes), secretKeyBytes);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1:
			try {
				bodyBytes = CompressionUtil.compress(bodyBytes);
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				bodyBytes = ByteStringCodec.encode(CryptoUtil.encrypt(bodyBytes,
						secretKeyBytes)).getBytes();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4:
			try {
				bodyBytes = PublicKeyCipher.encrypt(context, bodyBytes, publicKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return bodyBytes;
	}

	/**
	 * Build request packet from request body.
	 * 
	 * @param requestBody
	 * @param compressType as 0,1,2,3,4.
	 * @param status
	 * @param sessionId
	 * @return byte[] of packet.
	 */
	public static byte[] buildPacket(byte[] requestBody,
			byte compressType, int status, String sessionId) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(baos);
		try {
			// Request header fields in order: a fixed short, the compress type byte, the status
			// narrowed to a short (2001 fits unchanged), the body length as an int, the session id
			// bytes and 23 zero bytes.
			dos.writeShort((short) 13);
			dos.writeByte(compressType);
			dos.writeShort((short) status);
			dos.writeInt(requestBody.length);
			// put sessionId
			if (sessionId == null) {
				// Session requests from SessionManager pass null here, before any id exists.
				sessionId = "00000000000000000000000000000000";
			}
			byte[] sessionBytes = sessionId.getBytes("utf-8");
			dos.write(sessionBytes);
			// pad 23 null bytes
			dos.write(new byte[23]);
			dos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				dos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		byte[] header = baos.toByteArray();
		// If either array is null, concatBytes returns null.
		return concatBytes(header, requestBody);
	}

	private static byte[] decompressIfNeeded(byte[] buffer,
			int compressType) throws IOException {
		// check the compress type
		if (buffer != null && buffer.length > 0) {
			switch (compressType) {
			case 1:
				buffer = CompressionUtil.decompress(buffer);
				break;
			default:
				break;
			}
		}
		return buffer;
	}


	private static byte[] concatBytes(byte[] buffer, byte[] bytes) {
		byte[] result = null;
		if (buffer != null && bytes != null) {
			int dataLength = buffer.length + bytes.length;
			ByteArrayBuffer dataBuffer = new ByteArrayBuffer(dataLength);
			dataBuffer.append(buffer, 0, buffer.length);
			dataBuffer.append(bytes, 0, bytes.length);
			result = dataBuffer.toByteArray();
		}
		return result;
	}

}
