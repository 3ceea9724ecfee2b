/*
 * Stand-in for the smart pen itself (a Bluetooth device that can't be had here). It keeps its own
 * status and settings and the notes written while no phone was connected, answers each request
 * packet of the PenCommAgent with the reply packet that PenCommandNotify decodes, and sends the dots
 * written on it (write(...), called by a test or a driver) as dot packets. One pen is in range from
 * the start; switchOn adds others.
 */
package stub.pen;

import com.midera.tqlpencomm.PenCommAgent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SimulatedPen {

    /** Codes of the dot packets (the other packets use the codes PenCommandNotify reads). */
    public static final byte DOT = 0x10, OFFLINE_DOT = 0x11;
    private static final String DEFAULT_NAME = "TQL-Pen";
    private static final Map<String, SimulatedPen> IN_RANGE = new LinkedHashMap<>();

    static {
        switchOn("A1:B2:C3:D4:E5:F6");
    }

    private final String mac;
    private String name = DEFAULT_NAME;
    private boolean beep = true;
    private int autoOffMinutes = 20;
    private int sensitivity;
    private int ledColor = 1;
    private int battery = 80;
    private int counter;
    private final List<byte[]> offlineDots = new ArrayList<>();
    private PenCommAgent agent;

    private SimulatedPen(String mac) {
        this.mac = mac;
    }

    public static synchronized SimulatedPen switchOn(String mac) {
        SimulatedPen pen = new SimulatedPen(mac);
        IN_RANGE.put(mac, pen);
        return pen;
    }

    public static synchronized List<String> inRange() {
        return new ArrayList<>(IN_RANGE.keySet());
    }

    public static synchronized SimulatedPen find(String mac) {
        return IN_RANGE.get(mac);
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public boolean isBeep() {
        return beep;
    }

    public int getOfflineCount() {
        return offlineDots.size();
    }

    public void attach(PenCommAgent agent) {
        this.agent = agent;
    }

    /**
     * Writes one stroke on a page: xy holds x,y pairs in the page's code units. Connected, each dot
     * goes to the phone at once; otherwise the pen keeps it for an offline download.
     */
    public void write(int section, int owner, int book, int page, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            int type = i == 0 ? 0 : i == xy.length - 2 ? 2 : 1;
            ByteBuffer out = ByteBuffer.allocate(2 + 13 * 4 + 8).order(ByteOrder.LITTLE_ENDIAN);
            out.put(agent != null ? DOT : OFFLINE_DOT).put((byte) 60);
            out.putInt(section).putInt(owner).putInt(book).putInt(page).putInt(counter++)
                    .putInt((int) xy[i]).putInt(fraction(xy[i])).putInt((int) xy[i + 1]).putInt(fraction(xy[i + 1]))
                    .putInt(type == 2 ? 0 : 400).putInt(0).putInt(0).putInt(type).putLong(System.currentTimeMillis());
            if (agent != null) {
                agent.receive(out.array());
            } else {
                offlineDots.add(out.array());
            }
        }
    }

    private static int fraction(float v) {
        return Math.round((v - (int) v) * 100);
    }

    /** A request from the agent: packet[0] names the reply asked for, packet[2..] the new value. */
    public void request(byte[] packet) {
        byte code = packet[0];
        switch (code) {
            case -95: reply(code, name.getBytes(StandardCharsets.UTF_8)); break;
            case -91: reply(code, macBytes()); break;
            case -89: reply(code, "BT_V1.2".getBytes(StandardCharsets.US_ASCII)); break;
            case -37: reply(code, (byte) 1, (byte) 0, (byte) 1, (byte) 2, (byte) 0, (byte) 3, (byte) 0); break;
            case -87: reply(code, (byte) battery, (byte) 0); break;
            case -73: reply(code, (byte) (offlineDots.size() * 100 / 50000)); break;
            case -79: reply(code, (byte) autoOffMinutes, (byte) (autoOffMinutes >> 8)); break;
            case -71: reply(code, (byte) 0); break;
            case -67: reply(code, (byte) (beep ? 1 : 0)); break;
            case -85: reply(code, le((int) (System.currentTimeMillis() / 1000))); break;
            case -47: reply(code, (byte) sensitivity); break;
            case -43: reply(code, (byte) ledColor); break;
            case -35: reply(code, (byte) 0, (byte) 0, (byte) 0, (byte) 0); break;
            case -39: reply(code, (byte) 20, (byte) 0, (byte) 44, (byte) 1); break;
            case -27: reply(code, (byte) 1); break;
            case -25:
            case -21: reply(code, (byte) 0); break;
            case -19: reply(code, (byte) 1); break;
            case -63: reply(code, le(offlineDots.size())); break;
            case -93:
                name = new String(packet, 2, packet[1] & 0xFF, StandardCharsets.UTF_8);
                ok(code);
                break;
            case -65: beep = packet[2] == 1; ok(code); break;
            case -77: autoOffMinutes = (packet[2] & 0xFF) | (packet[3] & 0xFF) << 8; ok(code); break;
            case -45: sensitivity = packet[2]; ok(code); break;
            case -41: ledColor = packet[2]; ok(code); break;
            case -75:
                name = DEFAULT_NAME;
                beep = true;
                autoOffMinutes = 20;
                sensitivity = 0;
                ledColor = 1;
                offlineDots.clear();
                ok(code);
                break;
            case -61:
                ok(code);
                for (byte[] dot : offlineDots) {
                    agent.receive(dot);
                }
                reply((byte) -59, (byte) 0);
                break;
            case -60: ok(code); break;
            case -55: offlineDots.clear(); ok(code); break;
            default: break;
        }
    }

    private void ok(byte code) {
        reply(code, (byte) 0);
    }

    private void reply(byte code, byte... payload) {
        byte[] packet = new byte[payload.length + 2];
        packet[0] = code;
        packet[1] = (byte) payload.length;
        System.arraycopy(payload, 0, packet, 2, payload.length);
        agent.receive(packet);
    }

    private byte[] macBytes() {
        String[] parts = mac.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    private static byte[] le(int v) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array();
    }
}
