/*
 * Stand-in for the pen SDK's byte helpers (com.midera.tqlpencomm): hex text of packets and MACs.
 */
package com.midera.tqlpencomm.util;

public class BLEByteUtil {

    public static String bytesToHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    public static String Bytes2HexString(byte[] data) {
        return bytesToHexString(data).toUpperCase();
    }

    /** "A1:B2:C3:D4:E5:F6" from the first len bytes. */
    public static String MacBytesToHexString(byte[] data, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(i == 0 ? "" : ":").append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.toString();
    }
}
