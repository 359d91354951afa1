// Stand-in for the RDIP diagnosis device (the Bluetooth dongle SerialService talks to): a plain
// stand-in of the device, not a rebuild. It takes the frames SerialService writes and answers them
// in the frame formats the SDK's parsers read, with correct CRCs, from a small in-memory state:
// device info, key, chip serial, client data, ECUs sold on it, connected ECU, faults (erase clears
// them), parameter values, general OBD ECUs, files and offline ECUs. Replies go out in 20-byte
// chunks as Bluetooth would deliver them. Plug it in with SerialService.setTransport(device) before
// connecting to its address.
package com.welbevia.stubs.rdip;

import android.content.Context;

import com.galtatec.hardware.rayan.CRC16;
import com.galtatec.hardware.rayan.Packet;
import com.galtatec.hardware.service.Transport;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class RdipDevice implements Transport {
    private static final int GENERAL_OBD_ECU = 543;
    private static final Charset WIN1256 = Charset.forName("windows-1256");

    public final String address;
    public final byte[] serial;
    public int hardwareVersion = 240105;
    public String dbVersion = "";
    public int activeEcu = -1;
    public String password = "RdipPass001";
    public final byte[] chipSerial = new byte[128];
    public byte[] clientData;
    public final Set<Integer> soldEcus = new HashSet<>();
    public final Set<Integer> faultCommands = new HashSet<>();
    public final Set<Integer> eraseCommands = new HashSet<>();
    /** Command id, then local index to value: a Float is sent as a float, anything else as text. */
    public final Map<Integer, Map<Integer, Object>> parameters = new HashMap<>();
    public final List<Fault> faults = new ArrayList<>();
    /** Titles of the ECUs general OBD finds; choosing one connects it. */
    public final List<String> generalObdEcus = new ArrayList<>();
    public String voltage = "12.6";
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<Integer, String> offlineEcus = new HashMap<>();
    public boolean logging;
    public Integer connectedEcu;

    private Listener listener;
    private int generalObdConnectCommand;
    private final List<String> openFiles = new ArrayList<>();

    public static class Fault {
        final int stringId;
        final int stateStringId;
        final String code;

        public Fault(int stringId, int stateStringId, String code) {
            this.stringId = stringId;
            this.stateStringId = stateStringId;
            this.code = code;
        }
    }

    /**
     * serial: the 12 serial bytes as the device sends them.
     */
    public RdipDevice(String address, byte[] serial) {
        this.address = address;
        this.serial = serial;
        System.arraycopy(serial, 0, chipSerial, 0, serial.length);
    }

    @Override
    public void connect(Context context, String address, Listener listener) {
        this.listener = listener;
        if (this.address.equalsIgnoreCase(address)) listener.onConnected();
        else listener.onDisconnected();
    }

    @Override
    public void disconnect() {
        connectedEcu = null;
        listener.onDisconnected();
    }

    @Override
    public void write(byte[] frame) {
        int len = (frame[2] & 0xFF) | (frame[3] & 0xFF) << 8;
        if (frame.length != len + 6 || len < 2) return;
        int crc = (frame[len + 4] & 0xFF) | (frame[len + 5] & 0xFF) << 8;
        if (crc != CRC16.crc16(Arrays.copyOf(frame, len + 4))) return;
        ByteBuffer in = ByteBuffer.wrap(frame, 6, len - 2).order(ByteOrder.LITTLE_ENDIAN);
        int kind = frame[4] & 0xFF;
        int request = frame[5] & 0xFF;
        if (kind == 0xB7 && request == 0xB7) {
            readFile(in);
        } else if (request == 0x03 && (kind == 0xFE || kind == 0x10)) {
            execute(kind, in.getShort() & 0xFFFF, in.getShort() & 0xFFFF, in.get());
        } else if (kind == 0xFE) {
            request(request, in);
        }
        // 2A 2A (message answers), 2D 2D (freeze frames), 30 30 (menu answers) and frames with
        // no body get no reply
    }

    private void request(int request, ByteBuffer in) {
        switch (request) {
            case 0x1F:
                ByteBuffer info = le(4 + serial.length + 7 + dbVersion.length());
                info.put((byte) 0x1F).put((byte) 0x1F).put((byte) 'R').put((byte) 0x17).put(serial)
                        .putInt(hardwareVersion).putShort((short) activeEcu)
                        .put((byte) dbVersion.length()).put(dbVersion.getBytes(StandardCharsets.US_ASCII));
                reply(info.array());
                break;
            case 0x1D:
                byte[] block = new byte[in.remaining()];
                in.get(block);
                reply(keyRequestValid(block)
                        ? concat(new byte[]{0x1D, 0x1D}, password.getBytes(StandardCharsets.US_ASCII))
                        : new byte[]{0x22, 0x1D});
                break;
            case 0x20:
                reply(concat(new byte[]{0x20, 0x20}, chipSerial));
                break;
            case 0x1E:
                clientData = new byte[in.remaining()];
                in.get(clientData);
                reply(new byte[]{0x1E, 0});
                break;
            case 0x02:
                connectedEcu = null;
                reply(new byte[]{0x23, 0x02});
                break;
            case 0x2F:
                int choice = (in.get() & 0xFF) - 0x80;
                if (choice < 0 || choice >= generalObdEcus.size()) {
                    reply(new byte[]{0x22, 0x2F});
                } else {
                    connectedEcu = GENERAL_OBD_ECU;
                    reply(executed(GENERAL_OBD_ECU, generalObdConnectCommand, (byte) 0));
                }
                break;
            case 0x67:
                byte mode = in.get();
                if (!in.hasRemaining()) {
                    reply(concat(new byte[]{0x67, mode}, voltage.getBytes(WIN1256)));
                    break;
                }
                // start mode: interval ms, duration s; one sample per interval, sent in one part
                int interval = in.getShort() & 0xFFFF;
                int duration = in.getShort() & 0xFFFF;
                int samples = Math.max(1, Math.min(20, interval == 0 ? 1 : duration * 1000 / interval));
                reply(concat(new byte[]{0x67, mode, 1, 1}, String.join(",", Collections.nCopies(samples, voltage)).getBytes(WIN1256)));
                break;
            case 0x65:
                reply(new byte[]{0x65, logging ? (byte) 0xA6 : (byte) 0xA7});
                logging = true;
                break;
            case 0xB7:
                fileRequest(in.get(), in);
                break;
        }
    }

    /**
     * The first command for an ECU connects it, if the ECU is sold on this device; general OBD
     * first lists the ECUs it finds. Once connected, a fault command sends the faults, an erase
     * command clears them and a parameter command sends its values, each after the "executed"
     * reply.
     */
    private void execute(int kind, int ecu, int command, byte mode) {
        if (connectedEcu == null || connectedEcu != ecu) {
            if (!soldEcus.contains(ecu)) {
                reply(new byte[]{0x04, 0x04});
            } else if (ecu == GENERAL_OBD_ECU && kind == 0xFE) {
                generalObdConnectCommand = command;
                reply(generalObdList());
            } else {
                connectedEcu = ecu;
                reply(executed(ecu, command, mode));
            }
            return;
        }
        if (eraseCommands.contains(command)) faults.clear();
        reply(executed(ecu, command, mode));
        if (faultCommands.contains(command)) reply(faultReply(command));
        if (parameters.containsKey(command)) reply(parameterReply(ecu, command, parameters.get(command)));
    }

    private static byte[] executed(int ecu, int command, byte mode) {
        return le(7).put((byte) 0x23).put((byte) 0x03).putShort((short) ecu).putShort((short) command).put(mode).array();
    }

    private byte[] generalObdList() {
        ByteBuffer out = le(1024).put((byte) 0x2F).put((byte) 0x2F).put((byte) generalObdEcus.size());
        for (String title : generalObdEcus) {
            byte[] t = title.getBytes(WIN1256);
            out.put((byte) t.length).put(t);
        }
        out.put((byte) 0);
        return Arrays.copyOf(out.array(), out.position());
    }

    private byte[] faultReply(int command) {
        ByteBuffer out = le(1024).put((byte) 0x2D).put((byte) 0x2D).putShort((short) command).put((byte) 0)
                .put((byte) faults.size()).put((byte) 0);
        for (Fault f : faults) {
            byte[] code = f.code.getBytes(StandardCharsets.US_ASCII);
            out.putShort((short) f.stringId).putShort((short) f.stateStringId).put((byte) code.length).put(code).put((byte) 0);
        }
        return Arrays.copyOf(out.array(), out.position());
    }

    private static byte[] parameterReply(int ecu, int command, Map<Integer, Object> values) {
        ByteBuffer out = le(1024).put((byte) 0x2C).put((byte) 0x2C).putShort((short) ecu).putShort((short) command)
                .putShort((short) values.size()).putShort((short) 0).put((byte) values.size());
        for (Map.Entry<Integer, Object> v : values.entrySet()) {
            out.putShort(v.getKey().shortValue()).put((byte) 0);
            if (v.getValue() instanceof Float) {
                out.put((byte) 3).put((byte) 4).putFloat((Float) v.getValue());
            } else {
                byte[] text = String.valueOf(v.getValue()).getBytes(WIN1256);
                out.put((byte) 4).put((byte) text.length).put(text);
            }
        }
        return Arrays.copyOf(out.array(), out.position());
    }

    /**
     * The request is 8E 17 N, the GMT time masked with N, "gettime", encrypted with 12 zero
     * bytes, the serial and zero bytes as the key.
     */
    private boolean keyRequestValid(byte[] block) {
        try {
            byte[] key = new byte[32];
            System.arraycopy(serial, 0, key, 12, serial.length);
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] plain = cipher.doFinal(block);
            return plain[0] == (byte) 0x8E && plain[1] == 0x17
                    && "gettime".equals(new String(plain, 9, 7, StandardCharsets.US_ASCII));
        } catch (Exception e) {
            return false;
        }
    }

    private void fileRequest(byte sub, ByteBuffer in) {
        switch (sub) {
            case 0x11: {
                String name = name(in);
                byte[] data = files.get(name);
                if (data == null) {
                    reply(new byte[]{(byte) 0xB7, 0x11, 1});
                } else {
                    openFiles.add(name);
                    reply(le(13).put((byte) 0xB7).put((byte) 0x11).put((byte) 0)
                            .putShort((short) openFiles.size()).putInt(data.length).putInt(0).array());
                }
                break;
            }
            case 0x0E:
                reply(new byte[]{(byte) 0xB7, 0x0E, (byte) (files.remove(name(in)) != null ? 0 : 1)});
                break;
            case 0x14: {
                int ecu = in.getShort() & 0xFFFF;
                byte[] vehicle = new byte[in.get() & 0xFF];
                in.get(vehicle);
                offlineEcus.put(ecu, new String(vehicle, StandardCharsets.UTF_8));
                reply(new byte[]{(byte) 0xB7, 0x14, 0});
                break;
            }
            case 0x15:
                offlineEcus.remove(in.getShort() & 0xFFFF);
                reply(new byte[]{(byte) 0xB7, 0x15, 0});
                break;
        }
    }

    /**
     * 12, size16, file id32, mode32, offset32 (as RDIPCommands.readFile writes them).
     */
    private void readFile(ByteBuffer in) {
        in.get();
        int size = in.getShort() & 0xFFFF;
        int id = in.getInt();
        in.getInt();
        int offset = in.getInt();
        byte[] data = id >= 1 && id <= openFiles.size() ? files.get(openFiles.get(id - 1)) : null;
        if (data == null || offset > data.length) {
            reply(new byte[]{(byte) 0xB7, 0x12, 1});
            return;
        }
        byte[] chunk = Arrays.copyOfRange(data, offset, Math.min(data.length, offset + size));
        reply(le(19 + chunk.length).put((byte) 0xB7).put((byte) 0x12).put((byte) 0).putShort((short) id)
                .putInt(offset).putInt(data.length).putInt(chunk.length).put(chunk).array());
    }

    private static String name(ByteBuffer in) {
        byte[] name = new byte[in.get() & 0xFF];
        in.get(name);
        return new String(name, StandardCharsets.UTF_8);
    }

    private void reply(byte[] body) {
        byte[] frame = Packet.make(body);
        for (int i = 0; i < frame.length; i += 20) {
            listener.onReceived(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
        }
    }

    private static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
