/*
 * Runs remote ECU diagnostics over an online channel. Each request method opens the local ECU
 * databases as needed, builds a packet with Packet.makeOnline and hands it to the data callback
 * for sending, and most of them arm a 60-second main-thread timeout. Replies come back through
 * getOnlineResponse, which cancels the timeout, drops stale or non-version-0 packets, and
 * dispatches on the type byte to analyzers that parse the payload. Parsed results are joined with
 * strings from the connecting ECU database and its "56" companion, then delivered to whichever
 * per-operation callback is registered. All state is static, so every instance and caller share
 * it, and setContext and setOnlineDataCallback must come before the request methods.
 */
package com.galtatec.spd;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.galtatec.spd.analyzers.AutoDetectionAnalyzer;
import com.galtatec.spd.analyzers.CreateMenuGeneralObdAnalyzer;
import com.galtatec.spd.analyzers.EcuFaultsAnalyzer;
import com.galtatec.spd.analyzers.ExeCommandAnalyzer;
import com.galtatec.spd.analyzers.GeneralObdAnalyzer;
import com.galtatec.spd.analyzers.ShowMessageAnalyzer;
import com.galtatec.spd.analyzers.VariableAnalyzer;
import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;
import com.galtatec.spd.consts.REQUESTS;
import com.galtatec.spd.consts.RICMD;
import com.galtatec.spd.consts.StartFinishRemoteDiagSubCommands;
import com.galtatec.spd.datamodels.FaultDataModel;
import com.galtatec.spd.datamodels.VariableDataModel;
import com.galtatec.spd.diag.Command;
import com.galtatec.spd.diag.DatabaseAccess;
import com.galtatec.spd.diag.ECUModel;
import com.galtatec.spd.diag.EcuDatabaseAccess;
import com.galtatec.spd.diag.EcuStrings;
import com.galtatec.spd.diag.FaultCode;
import com.galtatec.spd.diag.Packet;
import com.galtatec.spd.diag.Variable;
import com.galtatec.spd.error.ErrorEnum;
import com.galtatec.spd.operations.remote.DataReponse;
import com.galtatec.spd.operations.remote.autoDetection.RemoteAutoDetectionResponse;
import com.galtatec.spd.operations.remote.connectEcu.RemoteConnectEcuResponse;
import com.galtatec.spd.operations.remote.disconnectEcu.RemoteDisconnectEcuResponse;
import com.galtatec.spd.operations.remote.eraseFaults.RemoteEraseFaultsResponse;
import com.galtatec.spd.operations.remote.finishRemoteDiag.RemoteFinishRemoteDiagResponse;
import com.galtatec.spd.operations.remote.freezeCode.RemoteFreezeCodeResponse;
import com.galtatec.spd.operations.remote.generalObd.RemoteGeneralObdChooseEcuResponse;
import com.galtatec.spd.operations.remote.generalObd.RemoteGeneralObdResponse;
import com.galtatec.spd.operations.remote.getCommands.RemoteGetCommandsResponse;
import com.galtatec.spd.operations.remote.readAllFaults.RemoteReadAllFaultsResponse;
import com.galtatec.spd.operations.remote.readFault.RemoteReadFaultsResponse;
import com.galtatec.spd.operations.remote.readVariable.RemoteReadVariableResponse;
import com.galtatec.spd.operations.remote.requestRemoteDiag.RequestRemoteDiagResponse;
import com.galtatec.spd.operations.remote.resetEcu.RemoteResetEcuResponse;
import com.galtatec.spd.util.CRC16;
import com.galtatec.spd.util.Util;

import java.io.File;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Android service whose instance methods register callbacks while its static methods do the work,
 * so an instance reached through SerialBinder only gives access to shared static state.
 */
public class SerialService extends Service {
    /**
     * Queue of fault-command IDs still to be requested in a read-all; OnlineReadAllFaults fills it
     * and sends the head, and each OnlineReadAllFaults2 call sends and removes the next head.
     */
    private static List<Long> OnlineAllFaults = new ArrayList<>();
    private final IBinder binder;
    private static String spdSerialNumber = "";

    /**
     * One callback slot per remote operation; setOnlineCallback fills one after clearing the
     * others, and the packet handlers deliver to whichever slots are non-null, so a slot left set
     * keeps receiving replies meant for later operations.
     */
    private static GeneralCallback<RemoteConnectEcuResponse> onlineConnectEcuResponseGeneralCallback;
    private static GeneralCallback<RemoteReadFaultsResponse> onlineReadFaultsResponseGeneralCallback;
    private static GeneralCallback<RequestRemoteDiagResponse> requestRemoteDiagResponseGeneralCallback;
    private static GeneralCallback<RemoteEraseFaultsResponse> onlineEraseFaultsResponseGeneralCallback;
    private static GeneralCallback<RemoteDisconnectEcuResponse> onlineDisconnectEcuResponseGeneralCallback;
    private static GeneralCallback<RemoteReadVariableResponse> onlineReadVariableResponseGeneralCallback;
    private static GeneralCallback<RemoteAutoDetectionResponse> onlineAutoDetectionResponseGeneralCallback;
    private static GeneralCallback<RemoteGeneralObdResponse> onlineGeneralObdResponseGeneralCallback;
    private static GeneralCallback<RemoteReadAllFaultsResponse> onlineReadAllFaultsResponseGeneralCallback;
    private static GeneralCallback<RemoteFreezeCodeResponse> onlineFreezeCodeResponseGeneralCallback;
    private static GeneralCallback<RemoteGeneralObdChooseEcuResponse> onlineGeneralObdChooseEcuResponseGeneralCallback;
    private static GeneralCallback<RemoteGetCommandsResponse> onlineGetCommandsResponseGeneralCallback;
    private static GeneralCallback<RemoteFinishRemoteDiagResponse> onlineFinishRemoteDiagResponseGeneralCallback;
    private static GeneralCallback<RemoteResetEcuResponse> onlineResetEcuResponseGeneralCallback;

    // Timeout mechanism
    private static final long FINISH_RESPONSE_TIMEOUT = 60000; // 60 seconds in milliseconds
    /**
     * Both live on the main looper; timeoutRunnable is non-null only while a timeout is queued,
     * and the task clears it after firing.
     */
    private static Handler timeoutHandler;
    private static Runnable timeoutRunnable;

    /**
     * Fault batches gathered during one read-all; cleared when OnlineReadAllFaults starts and
     * grown by SendFaults with every faults packet.
     */
    private static List<RemoteReadFaultsResponse> OnlineAllFaultsResponse = new ArrayList<>();

    /**
     * Outgoing channel: every request packet is wrapped in a DataReponse and passed to this
     * callback's onResponse, so nothing is sent until it is set.
     */
    private static GeneralCallback<DataReponse> dataReponseGeneralCallback;

    /**
     * Used to deliver general OBD results and errors on the main thread; the constructor replaces
     * it with a handler bound to the main looper.
     */
    private static Handler mainLooper = new Handler();
    /**
     * Needed to open databases and to find the external files directory; assigned only in
     * setContext.
     */
    private static Context context;
    //local data
    private static ECUModel ConnectingEcuModel;
    /**
     * ConnectingEcuDB is the chosen ECU's database, Ecu56DB its renamed companion used as a
     * fallback for fault strings, AutoDetectionEcuDB the one AutoDetect opens, and
     * MainDatabaseAccess the shared database that supplies ECU names.
     */
    private static DatabaseAccess MainDatabaseAccess;
    private static EcuDatabaseAccess ConnectingEcuDB;
    private static EcuDatabaseAccess Ecu56DB;
    private static EcuDatabaseAccess AutoDetectionEcuDB;
    /**
     * Set by the connect-style requests and AutoDetect; a subtype-16 ExeOK reply answers the
     * connect callback only while this is Connect.
     */
    private static EcuOperation ecuOperation;

    private enum EcuOperation {
        Connect, Disconnect, AutoDetection
    }

    /**
     * Folder names joined under the app's external files directory to form the main database path,
     * <external files>/rayanTemp/sys.
     */
    private static final String rayanTemp = "rayanTemp";
    private static final String sys = "sys";

    /**
     * Writes a static field, so it applies to all instances and must run before any request that
     * opens a database.
     */
    public void setContext(Context context) {
        SerialService.context = context;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public SerialService() {
        // Each instance rebinds the shared static handlers to the main looper, so tasks posted
        // through them run on the main thread.
        mainLooper = new Handler(Looper.getMainLooper());
        binder = new SerialBinder();

        // Initialize timeout handler
        timeoutHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Local binder for same-process clients; getService hands back the bound instance.
     */
    public class SerialBinder extends Binder {
        public SerialService getService() {
            return SerialService.this;
        }
    }

    // Timeout methods
    private static void startTimeout() {
        // Any queued timeout is removed first, which also clears timeoutRunnable, so each call
        // restarts the full 60-second wait instead of keeping an earlier deadline.
        cancelTimeout(); // Cancel any existing timeout

        if (timeoutRunnable != null) {
            return; // Already running
        }

        // When no reply arrives in FINISH_RESPONSE_TIMEOUT, the finish callback gets a response
        // built with true, the same value used for an offline report, while a real finish packet
        // uses false.
        timeoutRunnable = () -> {
            if (onlineFinishRemoteDiagResponseGeneralCallback != null) {
                // Report the timeout to the finish callback
                RemoteFinishRemoteDiagResponse timeoutResponse = new RemoteFinishRemoteDiagResponse(true);
                onlineFinishRemoteDiagResponseGeneralCallback.onResponse(timeoutResponse);
            }
            timeoutRunnable = null;
        };

        timeoutHandler.postDelayed(timeoutRunnable, FINISH_RESPONSE_TIMEOUT);
    }

    // Cancels the timeout when a response is received
    private static void cancelTimeout() {
        // The null checks let this run before any timeout was armed; removeCallbacks drops only
        // this pending task.
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            timeoutRunnable = null;
        }
    }

    /**
     * Reassembly buffer for raw frames and the arrival time of the last chunk.
     */
    private static ArrayList<Byte> TempBuffer = new ArrayList<>();
    private static long last_packet_time = 0;

    private static void MakeTempBuffer(byte[] arr) {
        // A gap of more than 1000 ms since the previous chunk starts a new stream, so a
        // half-received frame is dropped instead of being joined to unrelated bytes.
        if (System.currentTimeMillis() - last_packet_time > 1000) {
            TempBuffer.clear();
        }
        last_packet_time = System.currentTimeMillis();
        for (byte tmp1 : arr) {
            TempBuffer.add(tmp1);
        }
        // Nothing is parsed until at least seven bytes are buffered, one more than the two header,
        // two length and two CRC bytes of an empty frame.
        if (TempBuffer.size() < 7) {
            return;
        }
        for (int i = 0; i < TempBuffer.size() - 1; i++) {
            // Scans for the 'R','K' header; bytes before the first one are dropped so the frame
            // starts at index 0, and only the first header found is handled per call. With no
            // header the bytes stay buffered.
            if (TempBuffer.get(i) == (byte) 'R' && TempBuffer.get(i + 1) == (byte) 'K') {
                if (i > 0) {
                    TempBuffer.subList(0, i).clear();
                }

                ArrayList<Byte> frameBytes = new ArrayList<>();
                frameBytes.addAll(TempBuffer);
                if (frameBytes.size() < 7) {
                    return;
                }
                // Bytes 2 and 3 hold the payload length, low byte first, and the whole frame is
                // len + 6 bytes: for len 3 that is R, K, 03, 00, three payload bytes and two CRC
                // bytes, nine in all.
                int len = getLen(frameBytes.get(2), frameBytes.get(3));
                // With fewer than len + 6 bytes buffered nothing is consumed, and the method
                // returns to wait for the next chunk.
                if (frameBytes.size() >= len + 6) {
                    List<Byte> tSubList = frameBytes.subList(0, len + 6);
                    ArrayList<Byte> tSubListArr = new ArrayList<>(tSubList);
                    frameBytes.clear();
                    frameBytes.addAll(tSubListArr);
                    byte[] finishPacket = new byte[frameBytes.size()];
                    for (int j = 0; j < frameBytes.size(); j++) {
                        finishPacket[j] = frameBytes.get(j);
                    }
                    // A frame with a bad CRC is still removed from the buffer below, so one
                    // corrupt frame does not block those after it.
                    if (CheckCRC(finishPacket)) {
                        AnalyzePacket(finishPacket);
                    }
                    // Bytes past this frame are fed back through MakeTempBuffer recursively;
                    // last_packet_time was just set, so they are not cleared as stale, and further
                    // complete frames in them are parsed in turn.
                    if (TempBuffer.size() > len + 6) {
                        ArrayList<Byte> rest = new ArrayList<>(TempBuffer.subList(len + 6, TempBuffer.size()));
                        TempBuffer.clear();
                        byte[] bArr = new byte[rest.size()];
                        for (int k = 0; k < rest.size(); k++) {
                            bArr[k] = rest.get(k);
                        }
                        MakeTempBuffer(bArr);
                    } else TempBuffer.clear();
                }
                return;
            }
        }
    }

    private static void AnalyzePacket(byte[] finishPacket) {

    }

    /**
     * Builds an unsigned 16-bit little-endian value; the masks stop sign extension, so low 0x10
     * and high 0x81 give 0x8110 = 33040 rather than a negative number.
     */
    static int getLen(byte low, byte high) {
        return (255 & low) | ((255 & high) << 8);
    }

    private static boolean CheckCRC(byte[] frame) {
        // The last two bytes are read as the stored CRC through Util.getInt and compared with
        // CRC16 over every byte before them, header and length included.
        if (Util.getInt(frame[frame.length - 2], frame[frame.length - 1]) != CRC16.crc16(Arrays.copyOfRange(frame, 0, frame.length - 2))) {
            Log.d("SerialService", "wrong crc!");
            return false;
        }
        return true;
    }

    /**
     * Clears every slot except the finish one before storing the new callback, so only one
     * operation listens at a time. The cast is unchecked: the callback's type argument must match
     * the response class for the chosen type, or the mismatch can surface later as a
     * ClassCastException when a response is delivered.
     */
    public <T> void setOnlineCallback(OnlineCallbackType type, GeneralCallback<T> callback) {
        removeOnlineCallbacks();
        switch (type) {
            case AUTO_DETECTION:
                onlineAutoDetectionResponseGeneralCallback = (GeneralCallback<RemoteAutoDetectionResponse>) callback;
                break;
            case CONNECT_ECU:
                onlineConnectEcuResponseGeneralCallback = (GeneralCallback<RemoteConnectEcuResponse>) callback;
                break;
            case DISCONNECT_ECU:
                onlineDisconnectEcuResponseGeneralCallback = (GeneralCallback<RemoteDisconnectEcuResponse>) callback;
                break;
            case ERASE_FAULT:
                onlineEraseFaultsResponseGeneralCallback = (GeneralCallback<RemoteEraseFaultsResponse>) callback;
                break;
            case GENERAL_OBD:
                onlineGeneralObdResponseGeneralCallback = (GeneralCallback<RemoteGeneralObdResponse>) callback;
                break;
            case READ_FAULTS:
                onlineReadFaultsResponseGeneralCallback = (GeneralCallback<RemoteReadFaultsResponse>) callback;
                break;
            case READ_VARIABLE:
                onlineReadVariableResponseGeneralCallback = (GeneralCallback<RemoteReadVariableResponse>) callback;
                break;
            case REQUEST_REMOTE_DIAG:
                requestRemoteDiagResponseGeneralCallback = (GeneralCallback<RequestRemoteDiagResponse>) callback;
                break;
            case READ_ALL_FAULTS:
                onlineReadAllFaultsResponseGeneralCallback = (GeneralCallback<RemoteReadAllFaultsResponse>) callback;
                break;
            case READ_FREEZE_CODE:
                onlineFreezeCodeResponseGeneralCallback = (GeneralCallback<RemoteFreezeCodeResponse>) callback;
                break;
            case GENERAL_OBD_CHOOSE_ECU:
                onlineGeneralObdChooseEcuResponseGeneralCallback = (GeneralCallback<RemoteGeneralObdChooseEcuResponse>) callback;
                break;
            case GET_COMMANDS:
                onlineGetCommandsResponseGeneralCallback = (GeneralCallback<RemoteGetCommandsResponse>) callback;
                break;
            // Registering the finish callback clears the other slots too, and it is the only slot
            // a later setOnlineCallback call leaves in place.
            case FINISH_REMOTE_DIAG:
                onlineFinishRemoteDiagResponseGeneralCallback = (GeneralCallback<RemoteFinishRemoteDiagResponse>) callback;
                break;
            case RESET_ECU:
                onlineResetEcuResponseGeneralCallback = (GeneralCallback<RemoteResetEcuResponse>) callback;
                break;
        }
    }

    /**
     * The finish callback is not in this list, so it outlives ExeError handling, OnlineScape and
     * registration of other operations, and still receives offline, timeout and finish reports.
     */
    private static void removeOnlineCallbacks() {
        onlineConnectEcuResponseGeneralCallback = null;
        onlineReadFaultsResponseGeneralCallback = null;
        requestRemoteDiagResponseGeneralCallback = null;
        onlineEraseFaultsResponseGeneralCallback = null;
        onlineDisconnectEcuResponseGeneralCallback = null;
        onlineReadVariableResponseGeneralCallback = null;
        onlineAutoDetectionResponseGeneralCallback = null;
        onlineGeneralObdResponseGeneralCallback = null;
        onlineReadAllFaultsResponseGeneralCallback = null;
        onlineFreezeCodeResponseGeneralCallback = null;
        onlineGeneralObdChooseEcuResponseGeneralCallback = null;
        onlineGetCommandsResponseGeneralCallback = null;
        onlineResetEcuResponseGeneralCallback = null;
    }

    /**
     * Several requests, among them RequestRemoteDiag, OnlineConnectEcu, AutoDetect,
     * OnlineGeneralObd and OnlineGeneralObdChooseEcu, call this callback without a null check.
     */
    public void setOnlineDataCallback(GeneralCallback<DataReponse> callback) {
        dataReponseGeneralCallback = callback;
    }

    /**
     * Entry point for reply bytes from the online channel; it only forwards to
     * AnalyzeOnlinePacket.
     */
    public static void getOnlineResponse(byte[] res) {
        AnalyzeOnlinePacket(res);
    }

    /**
     * Expects a little-endian packet: one version byte, a four-byte send time in Unix seconds,
     * then the version-specific body. The timeout is cancelled even for packets later dropped as
     * stale or of an unknown version.
     */
    public static void AnalyzeOnlinePacket(byte[] packet) {
        // Cancel timeout since we received a response
        cancelTimeout();

        ByteBuffer buffer = ByteBuffer.allocate(packet.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(packet);
        ((Buffer) buffer).position(0);

        // A packet shorter than seven bytes makes buffer.get throw BufferUnderflowException. If
        // the marker matches but no finish callback is set, the same bytes are then parsed as an
        // ordinary packet.
        byte[] head = new byte[7];
        buffer.get(head);
        if (Arrays.equals(head, new byte[]{79, 102, 102, 108, 105, 110, 101})) {//Offline
            if (onlineFinishRemoteDiagResponseGeneralCallback != null) {
                onlineFinishRemoteDiagResponseGeneralCallback.onResponse(new RemoteFinishRemoteDiagResponse(true));
                return;
            }
        }
        ((Buffer) buffer).position(0);

        byte ver = buffer.get();

        int packetTime = buffer.getInt();

        // Replies sent 120 seconds or more before the device clock's current time are ignored:
        // with now = 1000 and packetTime = 880 the difference is 120 and the packet is dropped,
        // while 881 would be kept.
        if ((int) (System.currentTimeMillis() / 1000) - packetTime >= 120) {
            return;
        }

        // Only version 0 has a handler; any other version byte is ignored without a callback.
        if (ver == 0) {
            AnalayzePacketVersion0(buffer);
        }
    }

    /**
     * Reads type and subType and leaves the buffer at the payload, which each branch hands to an
     * analyzer or reads directly. Callbacks run on the caller's thread, except general OBD
     * results, which are posted to the main looper.
     */
    public static void AnalayzePacketVersion0(ByteBuffer buffer) {
        byte type = buffer.get();
        byte subType = buffer.get();

        switch (type) {
            case 4:
                // ECU license not purchased on this device
                if (onlineConnectEcuResponseGeneralCallback != null) {
                    onlineConnectEcuResponseGeneralCallback.onError(new com.galtatec.spd.error.Error("\u0644\u0627\u06cc\u0633\u0646\u0633 \u0627\u06cc\u0633\u06cc\u0648 \u0627\u0646\u062a\u062e\u0627\u0628\u06cc \u062f\u0631 \u0627\u06cc\u0646 \u062f\u0633\u062a\u06af\u0627\u0647 \u062e\u0631\u06cc\u062f\u0627\u0631\u06cc \u0646\u0634\u062f\u0647 \u0627\u0633\u062a!",
                            ErrorEnum.ECU_CONNECT_ERROR));
                }
                break;

            // A failed connection is reported to both the connect and disconnect callbacks,
            // whichever are registered.
            case REQUESTS.ECUConnectError:
                // ECU connection failed
                if (onlineConnectEcuResponseGeneralCallback != null) {
                    onlineConnectEcuResponseGeneralCallback.onError(new com.galtatec.spd.error.Error("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0633\u06cc\u0648 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f!",
                            ErrorEnum.ECU_CONNECT_ERROR));
                }
                if (onlineDisconnectEcuResponseGeneralCallback != null) {
                    onlineDisconnectEcuResponseGeneralCallback.onError(new com.galtatec.spd.error.Error("\u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0627\u06cc\u0633\u06cc\u0648 \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u0634\u062f!",
                            ErrorEnum.ECU_CONNECT_ERROR));
                }
                break;

            case REQUESTS.ExeError:
                // Operation failed
                if (onlineEraseFaultsResponseGeneralCallback != null) {
                    // During an erase, an ExeError becomes a normal response asking to read faults
                    // again, and the early return keeps all callbacks registered; any other
                    // operation gets onError and then every slot except finish is cleared.
                    onlineEraseFaultsResponseGeneralCallback.onResponse(new RemoteEraseFaultsResponse("readFaultsAgain"));
                    return;
                }
                if (onlineReadVariableResponseGeneralCallback != null) {
                    onlineReadVariableResponseGeneralCallback.onError(new com.galtatec.spd.error.Error("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a!",
                            ErrorEnum.OPERATION_ERROR));
                }
                if (onlineReadFaultsResponseGeneralCallback != null) {
                    onlineReadFaultsResponseGeneralCallback.onError(new com.galtatec.spd.error.Error("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a!",
                            ErrorEnum.OPERATION_ERROR));
                }
                if (onlineReadAllFaultsResponseGeneralCallback != null) {
                    onlineReadAllFaultsResponseGeneralCallback.onError(new com.galtatec.spd.error.Error("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a!",
                            ErrorEnum.OPERATION_ERROR));
                }
                if (onlineReadAllFaultsResponseGeneralCallback != null) {
                    onlineReadAllFaultsResponseGeneralCallback.onError(new com.galtatec.spd.error.Error("\u062e\u0637\u0627 \u062f\u0631 \u0627\u0646\u062c\u0627\u0645 \u0639\u0645\u0644\u06cc\u0627\u062a!",
                            ErrorEnum.OPERATION_ERROR));
                }
                removeOnlineCallbacks();
                break;

            case REQUESTS.ExeOK:
                // Execute command
                if (onlineEraseFaultsResponseGeneralCallback != null) {
                    // A completed erase returns the same readFaultsAgain response as a failed one
                    // and skips the command analysis.
                    onlineEraseFaultsResponseGeneralCallback.onResponse(new RemoteEraseFaultsResponse("readFaultsAgain"));
                    return;
                }
                // The analyzer must parse the payload before its command ID is read; an ID of 0 is
                // passed on as cmdType -1 without a lookup, otherwise the type comes from
                // ConnectingEcuDB, which must already be open.
                ExeCommandAnalyzer.setremoteData(buffer, subType);
                checkOnlineExeCmdPacket(subType,
                        ExeCommandAnalyzer.getCmdID() != 0
                                ? ConnectingEcuDB.getCommandType(ExeCommandAnalyzer.getCmdID()) : -1L);
                break;

            case REQUESTS.OnShowMessage:
                // Show message
                ShowMessageAnalyzer.setRemoteData(buffer, ConnectingEcuModel, MainDatabaseAccess, 1);
                // Only the first registered callback in this order gets the message: erase,
                // connect, auto-detection, freeze code, general OBD, read variable, reset. Erase
                // receives just the message text as a response, the others the full set of display
                // fields.
                if (onlineEraseFaultsResponseGeneralCallback != null) {
                    onlineEraseFaultsResponseGeneralCallback.onResponse(new RemoteEraseFaultsResponse(ShowMessageAnalyzer.getMessageString()));
                } else if (onlineConnectEcuResponseGeneralCallback != null) {
                    onlineConnectEcuResponseGeneralCallback.onShowMessage(ShowMessageAnalyzer.getButtonType(), ShowMessageAnalyzer.getCaptionType(), ShowMessageAnalyzer.getProgressValue(), ShowMessageAnalyzer.getReDraw(), ShowMessageAnalyzer.getMessageFormat(), ShowMessageAnalyzer.getMessageLen(), ShowMessageAnalyzer.getMessageString());
                } else if (onlineAutoDetectionResponseGeneralCallback != null) {
                    onlineAutoDetectionResponseGeneralCallback.onShowMessage(ShowMessageAnalyzer.getButtonType(), ShowMessageAnalyzer.getCaptionType(), ShowMessageAnalyzer.getProgressValue(), ShowMessageAnalyzer.getReDraw(), ShowMessageAnalyzer.getMessageFormat(), ShowMessageAnalyzer.getMessageLen(), ShowMessageAnalyzer.getMessageString());
                } else if (onlineFreezeCodeResponseGeneralCallback != null) {
                    onlineFreezeCodeResponseGeneralCallback.onShowMessage(ShowMessageAnalyzer.getButtonType(), ShowMessageAnalyzer.getCaptionType(), ShowMessageAnalyzer.getProgressValue(), ShowMessageAnalyzer.getReDraw(), ShowMessageAnalyzer.getMessageFormat(), ShowMessageAnalyzer.getMessageLen(), ShowMessageAnalyzer.getMessageString());
                } else if (onlineGeneralObdResponseGeneralCallback != null) {
                    onlineGeneralObdResponseGeneralCallback.onShowMessage(ShowMessageAnalyzer.getButtonType(), ShowMessageAnalyzer.getCaptionType(), ShowMessageAnalyzer.getProgressValue(), ShowMessageAnalyzer.getReDraw(), ShowMessageAnalyzer.getMessageFormat(), ShowMessageAnalyzer.getMessageLen(), ShowMessageAnalyzer.getMessageString());
                } else if (onlineReadVariableResponseGeneralCallback != null) {
                    onlineReadVariableResponseGeneralCallback.onShowMessage(ShowMessageAnalyzer.getButtonType(), ShowMessageAnalyzer.getCaptionType(), ShowMessageAnalyzer.getProgressValue(), ShowMessageAnalyzer.getReDraw(), ShowMessageAnalyzer.getMessageFormat(), ShowMessageAnalyzer.getMessageLen(), ShowMessageAnalyzer.getMessageString());
                } else if (onlineResetEcuResponseGeneralCallback != null) {
                    onlineResetEcuResponseGeneralCallback.onShowMessage(ShowMessageAnalyzer.getButtonType(), ShowMessageAnalyzer.getCaptionType(), ShowMessageAnalyzer.getProgressValue(), ShowMessageAnalyzer.getReDraw(), ShowMessageAnalyzer.getMessageFormat(), ShowMessageAnalyzer.getMessageLen(), ShowMessageAnalyzer.getMessageString());
                }
                break;

            case REQUESTS.OnShowVariables:
                // ReadVariableMenu
                VariableAnalyzer.setRemoteData(buffer);
                // SendVariable pairs the parsed items with the command's variable list from the
                // database.
                SendVariable(VariableAnalyzer.getItems(), VariableAnalyzer.getCommandID());
                break;

            case REQUESTS.OnShowFaults:
                // EcuFaults
                EcuFaultsAnalyzer.setRemoteData(buffer);
                // hasFreeze decides whether each resulting fault carries a freeze index.
                SendFaults(EcuFaultsAnalyzer.getItems(), EcuFaultsAnalyzer.getCommandID(), EcuFaultsAnalyzer.isHasFreeze());
                break;

            case REQUESTS.AutoDetection: {
                // AutoDetection
                AutoDetectionAnalyzer autoDetectionAnalyzer = new AutoDetectionAnalyzer();
                // A fresh analyzer parses each packet; the detected ECU list is delivered only if
                // an auto-detection callback is registered.
                autoDetectionAnalyzer.setData(buffer);
                if (onlineAutoDetectionResponseGeneralCallback != null) {
                    onlineAutoDetectionResponseGeneralCallback.onResponse(new RemoteAutoDetectionResponse(autoDetectionAnalyzer.getEcuDataModels()));
                }
                break;
            }

            case REQUESTS.SettingGeneralObd:
                // GeneralObd
                try {
                    // Parsing runs on the calling thread and only delivery is posted; the callback
                    // is checked inside the posted task, so one cleared in between gets nothing.
                    // Any exception from parsing becomes an onError with PACKET_ANALYZE_ERROR.
                    GeneralObdAnalyzer generalObdAnalyzer = new GeneralObdAnalyzer();
                    generalObdAnalyzer.setRemoteData(buffer);
                    mainLooper.post(() -> {
                        if (onlineGeneralObdResponseGeneralCallback != null) {
                            onlineGeneralObdResponseGeneralCallback.onResponse(new RemoteGeneralObdResponse(generalObdAnalyzer.getGeneralObds(), generalObdAnalyzer.getHiddenCommands()));
                        }
                    });
                } catch (Exception e) {
                    mainLooper.post(() -> {
                        if (onlineGeneralObdResponseGeneralCallback != null) {
                            onlineGeneralObdResponseGeneralCallback.onError(new com.galtatec.spd.error.Error("SettingGeneralObd Error: " + e.getMessage(), ErrorEnum.PACKET_ANALYZE_ERROR));
                        }
                    });
                }
                break;

            case REQUESTS.CreateMenu_GOBD:
                // CreateMenuGeneralObd
                new CreateMenuGeneralObdAnalyzer().setOnlineData(buffer, ConnectingEcuDB);
                mainLooper.post(() -> {
                });
                break;

            case RICMD.RICMD_Request_Start_Finish_Remote_Diag: {
                // Remote diag
                byte remoteDiagState = buffer.get();
                // The byte after subType is the remote-diag state; a rejection goes to both the
                // request and finish callbacks, whichever are set.
                switch (remoteDiagState) {
                    case StartFinishRemoteDiagSubCommands.error:
                        if (requestRemoteDiagResponseGeneralCallback != null) {
                            requestRemoteDiagResponseGeneralCallback.onError(new com.galtatec.spd.error.Error("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0639\u06cc\u0628 \u06cc\u0627\u0628\u06cc \u0627\u0632 \u0631\u0627\u0647 \u062f\u0648\u0631 \u0631\u062f \u0634\u062f.",
                                    ErrorEnum.REQUEST_REMOTE_DIAG));
                        }
                        if (onlineFinishRemoteDiagResponseGeneralCallback != null) {
                            onlineFinishRemoteDiagResponseGeneralCallback.onError(new com.galtatec.spd.error.Error("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0639\u06cc\u0628 \u06cc\u0627\u0628\u06cc \u0627\u0632 \u0631\u0627\u0647 \u062f\u0648\u0631 \u0631\u062f \u0634\u062f.",
                                    ErrorEnum.REQUEST_REMOTE_DIAG));
                        }
                        break;
                    case StartFinishRemoteDiagSubCommands.start:
                        if (requestRemoteDiagResponseGeneralCallback != null) {
                            // The result byte is read only when a request callback exists: 0
                            // rejects, 1 gives a response built with true, 2 gives one built with
                            // false carrying a two-byte little-endian ECU ID, and any other value
                            // is ignored.
                            byte requestResult = buffer.get();
                            switch (requestResult) {
                                case 0:
                                    requestRemoteDiagResponseGeneralCallback.onError(new com.galtatec.spd.error.Error("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0639\u06cc\u0628 \u06cc\u0627\u0628\u06cc \u0627\u0632 \u0631\u0627\u0647 \u062f\u0648\u0631 \u0631\u062f \u0634\u062f.",
                                            ErrorEnum.REQUEST_REMOTE_DIAG));
                                    break;
                                case 1:
                                    requestRemoteDiagResponseGeneralCallback.onResponse(new RequestRemoteDiagResponse(true));
                                    break;
                                case 2: {
                                    RequestRemoteDiagResponse response = new RequestRemoteDiagResponse(false);
                                    response.setEcuId(buffer.getShort());
                                    requestRemoteDiagResponseGeneralCallback.onResponse(response);
                                    break;
                                }
                            }
                        }
                        break;
                    case StartFinishRemoteDiagSubCommands.finish:
                        // The device's finish confirmation uses false, the opposite of the offline
                        // and timeout reports.
                        if (onlineFinishRemoteDiagResponseGeneralCallback != null) {
                            onlineFinishRemoteDiagResponseGeneralCallback.onResponse(new RemoteFinishRemoteDiagResponse(false));
                        }
                        break;
                }
                break;
            }
        }
    }

    /**
     * Builds one FaultDataModel per parsed item, only when a read-all or single-read callback is
     * registered. Strings for the command are loaded once before the loop, from ConnectingEcuDB
     * and then from Ecu56DB.
     */
    private static void SendFaults(List<EcuFaultsAnalyzer.Items> items, int commandID, boolean hasFreeze) {
        if (onlineReadAllFaultsResponseGeneralCallback != null || onlineReadFaultsResponseGeneralCallback != null) {
            ArrayList<FaultDataModel> faultDataModels = new ArrayList<>();

            List<FaultCode> stringFaultCodeList = ConnectingEcuDB.getFaultCodeStrings(commandID, 1);
            // Ecu56DB is opened here rather than where the connect-style requests obtain it.
            Ecu56DB.open();
            List<FaultCode> stringFaultCodeList56 = Ecu56DB.getFaultCodeStrings(commandID, 1);
            for (int j = 0; j < items.size(); j++) {
                String faultCode = "";
                // The raw code bytes become text only when LEX is positive, otherwise the code
                // stays empty; new String decodes them with the platform default charset.
                if (items.get(j).getLEX() > 0) {
                    faultCode = new String(items.get(j).getFaultCode());
                }
                String faultCodeString = items.get(j).getFaultCodeString();
                int faultStringID = items.get(j).getFaultStringID();
                int stateStringID = items.get(j).getStateStringID();

                String faultStringName = getFaultStringID(faultStringID, stringFaultCodeList, stringFaultCodeList56);
                String faultStateString = getFaultStatusStringID(stateStringID, stringFaultCodeList, stringFaultCodeList56);

                int freezeIndexOrParameterValueStringID = -1;
                // With freeze data the item's position j is stored as its freeze index, which
                // OnlineFreezeCode later sends; without it the field is -1.
                if (hasFreeze) {
                    freezeIndexOrParameterValueStringID = j;
                }
                faultDataModels.add(new FaultDataModel(faultCode, faultCodeString, faultStringName, faultStateString, freezeIndexOrParameterValueStringID));
            }
            ConnectingEcuDB.open();

            if (onlineReadAllFaultsResponseGeneralCallback != null) {
                // Read-all results accumulate across packets. Each response carries every batch
                // received since this read-all started, not just this one.
                OnlineAllFaultsResponse.add(new RemoteReadFaultsResponse(faultDataModels, hasFreeze));
                onlineReadAllFaultsResponseGeneralCallback.onResponse(new RemoteReadAllFaultsResponse(OnlineAllFaultsResponse));
            } else if (onlineReadFaultsResponseGeneralCallback != null) {
                // When both callbacks are set, read-all wins and the single-read callback gets
                // nothing.
                onlineReadFaultsResponseGeneralCallback.onResponse(new RemoteReadFaultsResponse(faultDataModels, hasFreeze));
            }
        }
    }

    /**
     * Returns the text of the first entry whose ID matches, searching the connecting ECU's list
     * before the 56 list, or an empty string when neither has it.
     */
    private static String getFaultStringID(int StringID, List<FaultCode> stringFaultCodeList, List<FaultCode> stringFaultCodeList56) {
        for (int i = 0; i < stringFaultCodeList.size(); i++) {
            if (stringFaultCodeList.get(i).getStringID() == StringID) {
                return stringFaultCodeList.get(i).getString();
            }
        }
        for (int i = 0; i < stringFaultCodeList56.size(); i++) {
            if (stringFaultCodeList56.get(i).getStringID() == StringID) {
                return stringFaultCodeList56.get(i).getString();
            }
        }
        return "";
    }

    /**
     * Same search as getFaultStringID, used for the fault's state text; an unknown ID also yields
     * an empty string.
     */
    private static String getFaultStatusStringID(int StringID, List<FaultCode> stringFaultCodeList, List<FaultCode> stringFaultCodeList56) {
        for (int i = 0; i < stringFaultCodeList.size(); i++) {
            if (stringFaultCodeList.get(i).getStringID() == StringID) {
                return stringFaultCodeList.get(i).getString();
            }
        }
        for (int i = 0; i < stringFaultCodeList56.size(); i++) {
            if (stringFaultCodeList56.get(i).getStringID() == StringID) {
                return stringFaultCodeList56.get(i).getString();
            }
        }
        return "";
    }

    /**
     * Runs only with a read-variable callback. Item j is paired with the j-th variable of the
     * command for its name and unit, so the variable list must hold at least as many entries as
     * there are items, or get(j) throws IndexOutOfBoundsException.
     */
    private static void SendVariable(List<VariableAnalyzer.Items> items, int commandID) {
        if (onlineReadVariableResponseGeneralCallback != null) {
            ArrayList<VariableDataModel> variableDataModels = new ArrayList<>();
            List<Variable> variables = ConnectingEcuDB.getVariables(commandID);
            List<EcuStrings> stringParamData = ConnectingEcuDB.getEcuStrings(1);

            for (int j = 0; j < items.size(); j++) {
                String svsIV = "";
                int stringID = 0;
                // For type 5 the value text is parsed as a decimal string ID and replaced by that
                // string's text; parseInt throws NumberFormatException on non-numeric text. Other
                // types are shown as sent.
                if (items.get(j).getSvsIVType() == 5) {
                    String paramData = items.get(j).getParamData();
                    stringID = Integer.parseInt(paramData);
                    svsIV = getParameterValueString(stringID, stringParamData);
                } else {
                    svsIV = items.get(j).getParamData();
                }
                variableDataModels.add(new VariableDataModel(getParameterValueString(variables.get(j).getStringID(), stringParamData), variables.get(j).getUnit(), svsIV));
            }
            onlineReadVariableResponseGeneralCallback.onResponse(new RemoteReadVariableResponse(variableDataModels));
        }
    }

    /**
     * IDs 65534 and 65535 map to fixed texts. Otherwise the first matching entry's text is
     * returned, or null when none matches, unlike the fault lookups, which return an empty string;
     * a null reaches VariableDataModel as is.
     */
    private static String getParameterValueString(long stringID, List<EcuStrings> stringList) {
        if (stringID == 65534) {
            return "NA/Wrong ECU";
        } else if (stringID == 65535) {
            return "Undefine";
        } else {
            for (int i = 0; i < stringList.size(); i++) {
                if (stringList.get(i).getString_id() == stringID) {
                    return stringList.get(i).getStr();
                }
            }
            return null;
        }
    }

    /**
     * Sends a fixed escape packet when the data callback is set, then clears every slot except
     * finish even if nothing was sent.
     */
    public static void OnlineScape() {
        if (dataReponseGeneralCallback != null) {
            dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 0xFE, (byte) 0x10, (byte) 0x1f)));
        }
        removeOnlineCallbacks();
    }

    /**
     * Code is the ExeOK subType. 2 answers disconnect; 3 answers only when cmdType is 0, sending
     * the command list to the connect callback or else to the general OBD ECU-choice callback; 16
     * answers connect only while ecuOperation is Connect. Other codes are only logged.
     */
    private static void checkOnlineExeCmdPacket(int Code, long cmdType) {
        Log.d("SerialService", "cmdType" + cmdType);
        switch (Code) {
            case 2:
                // Disconnect
                if (onlineDisconnectEcuResponseGeneralCallback != null) {
                    onlineDisconnectEcuResponseGeneralCallback.onResponse(new RemoteDisconnectEcuResponse());
                }
                break;
            case 3:
                // Done
                if ((int) cmdType == 0) {
                    if (onlineConnectEcuResponseGeneralCallback != null) {
                        onlineConnectEcuResponseGeneralCallback.onResponse(new RemoteConnectEcuResponse(ConnectingEcuDB.getCommands()));
                    } else if (onlineGeneralObdChooseEcuResponseGeneralCallback != null) {
                        try {
                            List<Command> CArray = ConnectingEcuDB.getCommands();
                            onlineGeneralObdChooseEcuResponseGeneralCallback.onResponse(new RemoteGeneralObdChooseEcuResponse(CArray));
                        } catch (Exception ex) {
                        }
                    }

                }
                break;
            case 16:
                // Started
                switch (ecuOperation) {
                    case Connect:
                        if (onlineConnectEcuResponseGeneralCallback != null) {
                            onlineConnectEcuResponseGeneralCallback.onResponse(new RemoteConnectEcuResponse(ConnectingEcuDB.getCommands()));
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    //--------------------------------------Online---------------------------------

    public static void RequestRemoteDiag(String secretKey, String getUserData) {
        startTimeout(); // TIMEOUT STARTED HERE
        // The secret key is normalized and encoded as windows-1256, while the user data uses the
        // platform default charset; both go into the start sub-command of the remote-diag request.
        dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 0xFE, RICMD.RICMD_Request_Start_Finish_Remote_Diag, StartFinishRemoteDiagSubCommands.start, normalizeForWin1256(secretKey).getBytes(Charset.forName("windows-1256")), getUserData.getBytes())));
    }

    /**
     * Opens the ECU and main databases, finds the companion 56 database, builds the ECU model from
     * the ECU's name string, then requests the ECU's command 0; a later ExeOK with subType 16 or 3
     * delivers the command list to the connect callback.
     */
    public static void OnlineConnectEcu(String ecuName, int ecuID) {
        startTimeout(); // TIMEOUT STARTED HERE

        ecuOperation = EcuOperation.Connect;
        ConnectingEcuDB = EcuDatabaseAccess.getInstance(context, ecuName);
        ConnectingEcuDB.open();
        // getExternalFilesDir can return null when shared storage is unavailable, and getPath
        // would then throw.
        MainDatabaseAccess = DatabaseAccess.getInstance(context, context.getExternalFilesDir(null).getPath() + File.separator + rayanTemp + File.separator + sys);
        MainDatabaseAccess.open();

        // The last occurrence of the ID's digits (the file's name) is replaced: ".../RDM/12" becomes ".../RDM/56".
        String database56Name = ecuName.replaceFirst(ecuID + "(?!.*" + ecuID + ")", "56");
        // Ecu56DB is only obtained here; SendFaults opens it when faults arrive.
        Ecu56DB = EcuDatabaseAccess.getInstance(context, database56Name);

        ConnectingEcuModel = new ECUModel(MainDatabaseAccess.getECUString(ecuID, 1L).getString(), ecuID);

        Command connectCmd = ConnectingEcuDB.getCommand(0L);//Get the first command that is the connecte command
        // The packet carries the ECU ID, the ID of command 0 and a trailing 0; read, erase,
        // variable, read-all and reset requests reuse this layout with their own command ID and
        // trailing value.
        dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 0xFE, (byte) 0x03, ConnectingEcuModel.getEcuID(), connectCmd.getID(), 0)));
    }

    /**
     * Sets up the same session state as OnlineConnectEcu but sends nothing and arms no timeout:
     * the command list is answered at once from the local database to the connect and get-commands
     * callbacks, whichever are set.
     */
    public static void OnlineGetCommands(String ecuName, int ecuID) {
        ecuOperation = EcuOperation.Connect;
        ConnectingEcuDB = EcuDatabaseAccess.getInstance(context, ecuName);
        ConnectingEcuDB.open();
        MainDatabaseAccess = DatabaseAccess.getInstance(context, context.getExternalFilesDir(null).getPath() + File.separator + rayanTemp + File.separator + sys);
        MainDatabaseAccess.open();

        String database56Name = ecuName.replaceFirst(ecuID + "(?!.*" + ecuID + ")", "56");
        Ecu56DB = EcuDatabaseAccess.getInstance(context, database56Name);

        ConnectingEcuModel = new ECUModel(MainDatabaseAccess.getECUString(ecuID, 1L).getString(), ecuID);

        ConnectingEcuDB.getCommand(0L);//Get the first command that is the connecte command

        if (onlineConnectEcuResponseGeneralCallback != null) {
            onlineConnectEcuResponseGeneralCallback.onResponse(new RemoteConnectEcuResponse(ConnectingEcuDB.getCommands()));
        }
        if (onlineGetCommandsResponseGeneralCallback != null) {
            onlineGetCommandsResponseGeneralCallback.onResponse(new RemoteGetCommandsResponse(ConnectingEcuDB.getCommands()));
        }
    }

    /**
     * The timeout is armed only when a packet is actually sent; the reply arrives as ExeOK subType
     * 2.
     */
    public static void OnlineDisconnectEcu() {
        if (dataReponseGeneralCallback != null) {
            startTimeout(); // TIMEOUT STARTED HERE
            dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 0xFE, (byte) 0x02)));
        }
    }

    /**
     * Maps Farsi yeh, keheh and heh with yeh above to their Arabic counterparts, turns the
     * zero-width non-joiner into a space and en and em dashes into hyphens before windows-1256
     * encoding; null becomes an empty string.
     */
    private static String normalizeForWin1256(String text) {
        if (text == null) return "";
        return text
                .replace('\u06cc', '\u064a')
                .replace('\u06a9', '\u0643')
                .replace('\u06c0', '\u0647')
                .replace('\u200C', ' ') //Zero-width non-joiner to space
                .replace('\u2013', '-')
                .replace('\u2014', '-');
    }

    /**
     * Reading and erasing faults send the same packet, so which result reaches the caller depends
     * only on the registered callback. ConnectingEcuModel must exist from an earlier connect, and
     * the timeout is armed even when nothing is sent.
     */
    public static void OnlineReadFaults(long cmdID) {
        startTimeout(); // TIMEOUT STARTED HERE
        if (dataReponseGeneralCallback != null) {
            dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 0xFE, (byte) 0x03, ConnectingEcuModel.getEcuID(), cmdID, 0)));
        }
    }

    public static void OnlineEraseFaults(long cmdID) {
        startTimeout(); // TIMEOUT STARTED HERE
        if (dataReponseGeneralCallback != null) {
            dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 0xFE, (byte) 0x03, ConnectingEcuModel.getEcuID(), cmdID, 0)));
        }
    }

    /**
     * Frequent commands end with 1 and others with 3, per the command detail stored in
     * ConnectingEcuDB.
     */
    public static void OnlineReadVariables(long cmdID) {
        startTimeout(); // TIMEOUT STARTED HERE
        if (dataReponseGeneralCallback != null) {
            if (isVariableFrequent(cmdID)) {

                dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 0xFE, (byte) 0x03, ConnectingEcuModel.getEcuID(), cmdID, 1)));
            } else {
                dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 0xFE, (byte) 0x03, ConnectingEcuModel.getEcuID(), cmdID, 3)));
            }
        }
    }

    private static boolean isVariableFrequent(long cmdID) {
        return ConnectingEcuDB.getCommandDetail(cmdID).getIsFrequent();
    }

    /**
     * Opens the given database and sends its command 0 with a fixed ECU ID and lead byte unlike
     * the other requests; the reply arrives as an AutoDetection packet. Setting ecuOperation keeps
     * a subtype-16 reply from answering the connect callback.
     */
    public static void AutoDetect(String dbName) {
        startTimeout(); // TIMEOUT STARTED HERE
        ecuOperation = EcuOperation.AutoDetection;
        AutoDetectionEcuDB = EcuDatabaseAccess.getInstance(context, dbName);
        AutoDetectionEcuDB.open();
        MainDatabaseAccess = DatabaseAccess.getInstance(context, context.getExternalFilesDir(null).getPath() + File.separator + rayanTemp + File.separator + sys);
        MainDatabaseAccess.open();

        Command connectCmd = AutoDetectionEcuDB.getCommand(0L);//Get the first command that is the connecte command
        dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 0x10, (byte) 0x03, 543L, connectCmd.getID(), 1)));
    }

    /**
     * Same state and packet as OnlineConnectEcu; only the registered callback differs, so replies
     * reach whichever one was set.
     */
    public static void OnlineGeneralObd(String ecuName, int ecuID) {
        startTimeout(); // TIMEOUT STARTED HERE
        ecuOperation = EcuOperation.Connect;
        ConnectingEcuDB = EcuDatabaseAccess.getInstance(context, ecuName);
        ConnectingEcuDB.open();
        MainDatabaseAccess = DatabaseAccess.getInstance(context, context.getExternalFilesDir(null).getPath() + File.separator + rayanTemp + File.separator + sys);
        MainDatabaseAccess.open();

        String database56Name = ecuName.replaceFirst(ecuID + "(?!.*" + ecuID + ")", "56");
        Ecu56DB = EcuDatabaseAccess.getInstance(context, database56Name);

        ConnectingEcuModel = new ECUModel(MainDatabaseAccess.getECUString(ecuID, 1L).getString(), ecuID);

        Command connectCmd = ConnectingEcuDB.getCommand(0L);//Get the first command that is the connecte command
        dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 0xFE, (byte) 0x03, ConnectingEcuModel.getEcuID(), connectCmd.getID(), 0)));
    }

    /**
     * The ECU ID is cast to a byte, keeping only its low eight bits: 300 is sent as 44.
     */
    public static void OnlineGeneralObdChooseEcu(int selectedEcuID) {
        startTimeout(); // TIMEOUT STARTED HERE

        dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 0xFE, (byte) 47, (byte) selectedEcuID)));
    }

    /**
     * Clears earlier batches and the queue, stores the given IDs, sends the first with trailing 2
     * and dequeues it. An empty list throws IndexOutOfBoundsException at get(0) after the queue
     * was cleared.
     */
    public static void OnlineReadAllFaults(List<Long> faultsCmdsID) {
        startTimeout(); // TIMEOUT STARTED HERE
        if (dataReponseGeneralCallback != null) {
            OnlineAllFaultsResponse.clear();
            OnlineAllFaults.clear();
            OnlineAllFaults.addAll(faultsCmdsID);
            dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 0xFE, (byte) 0x03, ConnectingEcuModel.getEcuID(), OnlineAllFaults.get(0).longValue(), 2)));
            // remove gets the Long itself, so it removes the first equal value, which is the head
            // just sent; equal IDs later in the list stay queued.
            OnlineAllFaults.remove(OnlineAllFaults.get(0));
        }
    }

    /**
     * Sends the next queued fault command with trailing 0 and dequeues it; each call consumes one
     * ID, and a call on an empty queue throws IndexOutOfBoundsException.
     */
    public static void OnlineReadAllFaults2() {
        startTimeout(); // TIMEOUT STARTED HERE
        if (dataReponseGeneralCallback != null) {
            dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 0xFE, (byte) 0x03, ConnectingEcuModel.getEcuID(), OnlineAllFaults.get(0).longValue(), 0)));
            OnlineAllFaults.remove(OnlineAllFaults.get(0));
        }
    }

    /**
     * Answers a shown message with the user's result byte, in a packet whose lead bytes differ
     * from the 0xFE requests.
     */
    public static void OnlineSendMessageResponse(byte result) {
        startTimeout(); // TIMEOUT STARTED HERE
        if (dataReponseGeneralCallback != null) {
            dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 42, (byte) 42, result)));
        }
    }

    /**
     * freezeCodeID is the index SendFaults assigned from the item position; the byte cast wraps
     * values above 255, so 256 is sent as 0.
     */
    public static void OnlineFreezeCode(int freezeCodeID) {
        startTimeout(); // TIMEOUT STARTED HERE
        if (dataReponseGeneralCallback != null) {
            dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 45, (byte) 45, (byte) freezeCodeID)));
        }
    }

    /**
     * Sends the finish sub-command and at once reports a finish built with false, without waiting
     * for the device's confirmation, which arrives through the remote-diag finish branch; the
     * timeout is still armed.
     */
    public static void OnlineFinishRemoteDiag() {
        startTimeout(); // TIMEOUT STARTED HERE
        if (dataReponseGeneralCallback != null) {
            dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 0xFE, RICMD.RICMD_Request_Start_Finish_Remote_Diag, StartFinishRemoteDiagSubCommands.finish)));
            if (onlineFinishRemoteDiagResponseGeneralCallback != null) {
                onlineFinishRemoteDiagResponseGeneralCallback.onResponse(new RemoteFinishRemoteDiagResponse(false));
            }
        }
    }

    /**
     * The reset parameter goes in the command-ID position of the standard command packet, with
     * trailing 0.
     */
    public static void OnlineResetEcu(int ecuResetParameter) {
        startTimeout(); // TIMEOUT STARTED HERE
        if (dataReponseGeneralCallback != null) {
            dataReponseGeneralCallback.onResponse(new DataReponse(Packet.makeOnline((byte) 0xFE, (byte) 0x03, ConnectingEcuModel.getEcuID(), ecuResetParameter, 0)));
        }
    }
}
