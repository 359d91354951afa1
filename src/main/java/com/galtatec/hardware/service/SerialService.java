/*
 * Connects the app to a diagnostic device and turns its replies into callback results. Request
 * methods build frames and write them through a shared static Transport. Transport events are
 * posted to the main thread, where FrameReader rebuilds whole frames and analyzePacket routes each
 * one by its type byte. Each reply goes through success or fail to the GeneralCallback that
 * setCallback stored. Which reply means what often depends on the running operation. Work that
 * takes several steps keeps its state in fields between replies: the queue of pending commands for
 * all faults and all parameters, a buffer for chunked file reads, and an update file served to the
 * device's own open, read and close requests. A static method decodes remote frames that arrive
 * over MQTT, keeping its own static fault lists.
 */
package com.galtatec.hardware.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.galtatec.hardware.EcuDb;
import com.galtatec.hardware.RDIPCommands;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;
import com.galtatec.hardware.callbacks.RemoteDataCallback;
import com.galtatec.hardware.db.DatabaseModel.EcuStrings;
import com.galtatec.hardware.db.DatabaseModel.FaultCode;
import com.galtatec.hardware.db.DatabaseModel.Variable;
import com.galtatec.hardware.db.EcuDatabaseAccess;
import com.galtatec.hardware.error.ErrorEnum;
import com.galtatec.hardware.error.ErrorMessages;
import com.galtatec.hardware.error.RdipError;
import com.galtatec.hardware.model.FaultModel;
import com.galtatec.hardware.model.GeneralObdButtonModel;
import com.galtatec.hardware.model.LogParameterModel;
import com.galtatec.hardware.model.ParamCommandStatus;
import com.galtatec.hardware.model.ParameterItemPro;
import com.galtatec.hardware.model.VariableItem;
import com.galtatec.hardware.operations.analyzeLog.AnalyzeLogResponse;
import com.galtatec.hardware.operations.autodetection.AutoDetectionResponse;
import com.galtatec.hardware.operations.ble.ConnectResponse;
import com.galtatec.hardware.operations.checklog.CheckLogResponse;
import com.galtatec.hardware.operations.connectecu.ConnectEcuResponse;
import com.galtatec.hardware.operations.deletefile.DeleteFileResponse;
import com.galtatec.hardware.operations.deletelogfile.DeleteLogFileResponse;
import com.galtatec.hardware.operations.fault.AllFaultsResponse;
import com.galtatec.hardware.operations.fault.EraseFaultResponse;
import com.galtatec.hardware.operations.fault.FaultResponse;
import com.galtatec.hardware.operations.generalobd.GeneralObdResponse;
import com.galtatec.hardware.operations.getecucommands.GetEcuCommandsResposne;
import com.galtatec.hardware.operations.mqtt.MqttResponse;
import com.galtatec.hardware.operations.offlineecu.SetEcuNotOfflineResponse;
import com.galtatec.hardware.operations.offlineecu.SetEcuOfflineResponse;
import com.galtatec.hardware.operations.readInfo.ReadInfoResponse;
import com.galtatec.hardware.operations.readchipserial.ReadChipSerialResponse;
import com.galtatec.hardware.operations.register.RegisterResponse;
import com.galtatec.hardware.operations.requestfile.ReadFileSub;
import com.galtatec.hardware.operations.requestfile.RequestFileResponse;
import com.galtatec.hardware.operations.requestlogfile.RequestLogFileResponse;
import com.galtatec.hardware.operations.reset.ResetEcuResponse;
import com.galtatec.hardware.operations.setlog.ItemDataModel;
import com.galtatec.hardware.operations.setlog.SetLogResponse;
import com.galtatec.hardware.operations.stoplog.StopLogResponse;
import com.galtatec.hardware.operations.support.CleanRdipResponse;
import com.galtatec.hardware.operations.support.TestHWResponse;
import com.galtatec.hardware.operations.test.StartTest;
import com.galtatec.hardware.operations.test.TestBatteryResponse;
import com.galtatec.hardware.operations.test.TestBatteryStartModeResponse;
import com.galtatec.hardware.operations.update.UpdateResponse;
import com.galtatec.hardware.operations.variable.AllParametersResponse;
import com.galtatec.hardware.operations.variable.HdGobdResponse;
import com.galtatec.hardware.operations.variable.VariableResponse;
import com.galtatec.hardware.rayan.Constant;
import com.galtatec.hardware.rayan.CreateMenuGeneralObdResponse;
import com.galtatec.hardware.rayan.EcuConnection;
import com.galtatec.hardware.rayan.FAULTS;
import com.galtatec.hardware.rayan.FileOpen;
import com.galtatec.hardware.rayan.FileRead;
import com.galtatec.hardware.rayan.GetKey;
import com.galtatec.hardware.rayan.MESSAGES;
import com.galtatec.hardware.rayan.Packet;
import com.galtatec.hardware.rayan.REQUESTS;
import com.galtatec.hardware.rayan.RICMD;
import com.galtatec.hardware.rayan.ReadInfo;
import com.galtatec.hardware.rayan.SERVER_READ_ALL_LOGS;
import com.galtatec.hardware.rayan.SetLogSubs;
import com.galtatec.hardware.rayan.Sizes;
import com.galtatec.hardware.rayan.Util.Util;
import com.galtatec.hardware.rayan.VARIABLE;
import com.galtatec.spd.analyzers.AutoDetectionAnalyzer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The RDIP engine, bound by Rdip: writes request frames (RDIPCommands, Packet) to the device over
 * a Transport, reassembles its replies (FrameReader), and hands each reply to its parser and to the
 * callback of the running operation (setCallback; the last type set is the running operation).
 * <p>
 * A reply body is type, sub type, data. The type is the reply code (RICMD/REQUESTS: 1F read info,
 * 23 executed, 2A message, 2C variables, 2D faults, ...); parsers that read a "ricmd" first get
 * the body from the sub type on. Status replies carry the status in the sub type; file replies
 * (B7) carry the file sub command there and the status after it. Callbacks run on the main thread.
 */
public class SerialService extends Service implements Transport.Listener {
    /**
     * Log tag used for every sent and received frame.
     */
    private static final String TAG = "RdipModule";
    /**
     * Largest byte count asked for in one file read request. A 1300-byte file is read in requests
     * of 512, 512 and 276.
     */
    private static final int FILE_CHUNK = 512;
    /**
     * Language index passed to database lookups when English names are wanted beside the selected
     * language.
     */
    private static final int ENGLISH = 0;

    /**
     * Static, so it is shared by every instance. It is written only inside the main-thread tasks
     * of onConnected and onDisconnected.
     */
    public static boolean connected;
    /**
     * Static, so setTransport replaces it for every instance. connect uses whichever transport is
     * set at the time of the call.
     */
    private static Transport transport = new BleTransport();
    /**
     * Static because analyzeRemoteResponse is static. These lists gather results across calls,
     * from the first to the last command of allFaultIds.
     */
    private static final List<FaultModel> remoteFaultModels = new ArrayList<>();
    private static final List<FaultCode> remoteFaultCodes = new ArrayList<>();

    /**
     * Returned by onBind so a bound client can reach this instance through getService.
     */
    private final IBinder binder = new SerialBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final RDIPCommands commands = new RDIPCommands();
    /**
     * FrameReader calls analyzePacket once for each complete frame it assembles from the received
     * chunks.
     */
    private final FrameReader frameReader = new FrameReader(this::analyzePacket);
    /**
     * Holds one callback per type; setting the same type again replaces the earlier callback.
     */
    private final Map<CallbackType, GeneralCallback> callbacks = new EnumMap<>(CallbackType.class);
    /**
     * Null until the first setCallback. While it is null, fail reports nothing, and success calls
     * made with operation as their type do nothing.
     */
    private CallbackType operation;
    private ServiceConnection serviceConnection;
    private Context context;
    private String deviceAddress;
    private String localDbVersion;
    private String rootPath;
    /**
     * PENDING from a connect in communicateEcu until an ExeOK for a type 0 command sets it TRUE.
     * An ECU error reply or a link loss sets it FALSE.
     */
    private EcuConnection ecuConnection = EcuConnection.FALSE;
    /**
     * Sized SERIAL_SIZE until the first read-info reply replaces it. getHwPassword sends whatever
     * it holds.
     */
    private byte[] rawSerial = new byte[Sizes.SERIAL_SIZE];
    private boolean isQuiteMode;
    private boolean isDashboardMode;
    /**
     * Passed to every name and string lookup in the ECU database.
     */
    private int language = 1;
    /**
     * Written into every exe frame, and reported back by AnalyzeLog.
     */
    private int ecuId;
    /**
     * Read only by showFaultDetails, which sends just its low 8 bits.
     */
    private int index;
    // commands still to run for ALL_FAULTS / ALL_PARAMETERS, and what they gave so far
    private final LinkedList<Integer> pendingCommands = new LinkedList<>();
    /**
     * Filled by onFaults while ALL_FAULTS runs; readAllFaults clears it.
     */
    private final List<FaultModel> faultModels = new ArrayList<>();
    private final List<FaultCode> faultCodes = new ArrayList<>();
    private final List<ParameterItemPro> parameters = new ArrayList<>();
    /**
     * Keyed by command id, it records whether each command of readAllParameters has already had
     * its first variable reply.
     */
    private final Map<Integer, ParamCommandStatus> parameterStatus = new HashMap<>();
    /**
     * Handed to VARIABLE parsing for live variable replies. It stays null until readAllParameters
     * sets it.
     */
    private Map<Integer, List<Integer>> commandMap;
    // a file read from the device
    private int fileId;
    /**
     * The size the F_OPEN reply announced; reading stops once fileData reaches it.
     */
    private int fileSize;
    /**
     * Reset on each successful F_OPEN, then filled chunk by chunk.
     */
    private final ByteArrayOutputStream fileData = new ByteArrayOutputStream();
    // a file the device reads from rootPath/RDIP during an update
    private String updateFileName;
    /**
     * The whole update file, loaded in memory on f_open and sliced for each f_read.
     */
    private byte[] updateFile;

    /**
     * The seam a test or a start under Robolectric uses to put a device stand-in in place of
     * Bluetooth; it applies to the next connect.
     */
    public static void setTransport(Transport transport) {
        SerialService.transport = transport;
    }

    /**
     * A client that binds gets this object and calls getService to reach the running instance
     * directly.
     */
    public class SerialBinder extends Binder {
        public SerialService getService() {
            return SerialService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setServiceConnection(ServiceConnection serviceConnection) {
        this.serviceConnection = serviceConnection;
    }

    /**
     * When this is null, connect and AnalyzeLog use the service itself as the context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Read only by connect.
     */
    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    /**
     * Must be set before connecting: onReadInfo fails the connect unless the device's DB version
     * equals this value.
     */
    public void setLocalDbVersion(String localDbVersion) {
        this.localDbVersion = localDbVersion;
    }

    /**
     * Base folder; onUpdateRequest serves files from its RDIP subfolder.
     */
    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    /**
     * Becomes the last byte of every exe frame built by exeData.
     */
    public void setIsQuiteMode(boolean isQuiteMode) {
        this.isQuiteMode = isQuiteMode;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setEcuId(int ecuId) {
        this.ecuId = ecuId;
    }

    /**
     * Passed to VARIABLE parsing; it decides whether commandMap filters the parsed items.
     */
    public void setIsDashboardMode(boolean isDashboardMode) {
        this.isDashboardMode = isDashboardMode;
    }

    /**
     * Selects the fault whose details showFaultDetails asks for.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public EcuConnection getEcuConnection() {
        return ecuConnection;
    }

    /**
     * The menu callback of a general OBD command is kept beside the running operation; any other
     * type becomes the running operation.
     */
    public <T> void setCallback(CallbackType type, GeneralCallback<T> callback) {
        // Replaces any callback already stored for this type.
        callbacks.put(type, callback);
        // The menu reply can come in the middle of a general OBD or variable operation, so
        // registering its callback must not change which operation later replies are matched to.
        if (type != CallbackType.CreateMenu_GOBD_Callback) operation = type;
    }

    /*************** link ***************/

    public void connect() {
        // This service is the listener, so link events come back to onConnected, onReceived and
        // onDisconnected.
        transport.connect(context != null ? context : this, deviceAddress, this);
    }

    public void disconnect() {
        // The onDisconnected that follows reports success only when the running operation is
        // DISCONNECT_BLE.
        transport.disconnect();
    }

    @Override
    public void onConnected() {
        // Posted so that shared state and callbacks are touched only on the main thread. A
        // read-info request goes out first, and its reply completes the connect in onReadInfo.
        mainHandler.post(() -> {
            connected = true;
            send(commands.readInfoCmd());
        });
    }

    @Override
    public void onReceived(byte[] data) {
        // A chunk may hold part of a frame or several frames. add runs inside the posted task, so
        // analyzePacket also runs on the main thread.
        mainHandler.post(() -> frameReader.add(data));
    }

    @Override
    public void onDisconnected() {
        mainHandler.post(() -> {
            // With the link gone, the ECU is no longer counted as connected either.
            connected = false;
            ecuConnection = EcuConnection.FALSE;
            // A requested disconnect is a success. Any other link loss is reported as
            // BLE_CONNECT_ERROR to the running operation.
            if (operation == CallbackType.DISCONNECT_BLE) {
                success(CallbackType.DISCONNECT_BLE, new ConnectResponse(null, true));
            } else {
                fail(ErrorEnum.BLE_CONNECT_ERROR, ErrorMessages.bleConnectError);
            }
        });
    }

    private void send(byte[] frame) {
        // Every outgoing frame is logged in hex, which lets it be compared with the received log.
        Log.d(TAG, "send : " + Util.byteArrayToHex(frame));
        transport.write(frame);
    }

    /*************** requests ***************/

    public void readInfo() {
        send(commands.readInfoCmd());
    }

    public void readChipSerial() {
        send(commands.readChipSerialCmd());
    }

    public void setClientData(byte[] clientData) {
        send(commands.setClientDataCmd(clientData));
    }

    /**
     * The key is built from the serial of the last read-info reply.
     */
    public void getHwPassword() {
        // Sends the serial together with its length as a single byte.
        send(commands.getHwPasswordCmd(rawSerial, (byte) rawSerial.length));
    }

    public void readofflineecus() {
        send(commands.readofflineecus());
    }

    public void setEcuOffline(int ecuId, String vehicle) {
        send(commands.setecuoffline(ecuId, vehicle));
    }

    public void setnotEcuOffline(int ecuId) {
        send(commands.setnotecuoffline(ecuId));
    }

    /**
     * Connecting executes the ECU database's connect command (type 0); auto detection sends it
     * with 0x10 in place of FE. Disconnecting sends FE 02.
     */
    public void communicateEcu(boolean connect) {
        // Disconnecting needs no ECU data and leaves ecuConnection alone; onExeOk resets it when
        // the device confirms.
        if (!connect) {
            send(Packet.makeNoneBody(REQUESTS.NONE, RICMD.RICMD_DisconnectFromECU));
            return;
        }
        // Looks up the id of the type 0 command in the ECU database that is currently open.
        int connectCommand = EcuDb.getInstance().getEcuDb().getCommandId(0);
        // Stays PENDING until onExeOk sees this command succeed, or an error reply sets it FALSE.
        ecuConnection = EcuConnection.PENDING;
        // The other request byte is chosen only if setCallback(AUTO_DETECTION) was called before
        // this method.
        byte kind = operation == CallbackType.AUTO_DETECTION ? (byte) 0x10 : REQUESTS.NONE;
        send(Packet.make(kind, RICMD.RICMD_ExeCommand, exeData(connectCommand)));
    }

    public void exeCommand(int ecuId, int commandId, boolean isQuiteMode, boolean isDashboardMode) {
        // These are stored in fields because exeData reads them there. They stay in force for
        // later commands, including connect.
        this.ecuId = ecuId;
        this.isQuiteMode = isQuiteMode;
        this.isDashboardMode = isDashboardMode;
        exe(commandId);
    }

    private void exe(int commandId) {
        send(Packet.make(REQUESTS.NONE, RICMD.RICMD_ExeCommand, exeData(commandId)));
    }

    /**
     * ECU id16, command id16, then the mode byte: 1 quiet, 0 not.
     */
    private byte[] exeData(int commandId) {
        // Example: ecuId 0x0102, command 0x0304 and quiet mode give the bytes 02 01 04 03 01. Ids
        // above 0xFFFF keep only their low 16 bits.
        return ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) ecuId).putShort((short) commandId).put((byte) (isQuiteMode ? 1 : 0)).array();
    }

    /**
     * Runs the fault commands one after another; the callback gets them all at the end.
     */
    public void readAllFaults(int ecuId, List<Integer> commandIds, boolean isQuiteMode) {
        this.ecuId = ecuId;
        this.isQuiteMode = isQuiteMode;
        // Earlier results are cleared so they cannot leak into this run. setCallback(ALL_FAULTS)
        // must come first, because onFaults and nextCommand check operation.
        faultModels.clear();
        faultCodes.clear();
        pendingCommands.clear();
        pendingCommands.addAll(commandIds);
        // With an empty id list, nextCommand answers at once with empty lists.
        nextCommand();
    }

    /**
     * Runs the parameter commands one after another and answers with the values of all of them;
     * in dashboard mode only the local indexes commandMap lists for a command are kept.
     */
    public void readAllParameters(boolean isDashboardMode, Map<Integer, List<Integer>> commandMap, int ecuId,
                                  List<Integer> commandIds, boolean isQuiteMode) {
        this.isDashboardMode = isDashboardMode;
        this.commandMap = commandMap;
        this.ecuId = ecuId;
        this.isQuiteMode = isQuiteMode;
        parameters.clear();
        parameterStatus.clear();
        pendingCommands.clear();
        for (int id : commandIds) {
            // A fresh status for each command lets onParameters accept that command's first
            // variable reply.
            parameterStatus.put(id, new ParamCommandStatus());
            pendingCommands.add(id);
        }
        nextCommand();
    }

    /**
     * Each reply handler of a sequence calls this once per finished command. poll takes the list
     * head, so commands run in the given order. When the queue is empty, the gathered result is
     * sent; for any other operation, nothing happens.
     */
    private void nextCommand() {
        if (!pendingCommands.isEmpty()) {
            exe(pendingCommands.poll());
        } else if (operation == CallbackType.ALL_FAULTS) {
            // The lists are copied, so a later run that clears the fields does not change what the
            // callback already holds.
            success(CallbackType.ALL_FAULTS, new AllFaultsResponse(new ArrayList<>(faultModels),
                    new ArrayList<>(faultCodes), EcuDb.getInstance().getEcuDb().getEcu56FaultCodeStrings(language)));
        } else if (operation == CallbackType.ALL_PARAMETERS) {
            success(CallbackType.ALL_PARAMETERS, new AllParametersResponse(new ArrayList<>(parameters)));
        }
    }

    /**
     * Asks for the freeze frame of the fault at setIndex.
     */
    public void showFaultDetails() {
        // The same code is used as both the type and the sub type, followed by the index byte.
        send(Packet.make(RICMD.RICMD_Resp_ShowFaults, RICMD.RICMD_Resp_ShowFaults, new byte[]{(byte) index}));
    }

    public void responseShowMessage(byte status) {
        send(commands.responseShowMessage(status));
    }

    public void responseGeneralObd(byte status) {
        send(commands.responseGeneralObd(status));
    }

    public void responseCreateMenuGeneralObd(int index) {
        send(commands.responseCreateMenuGeneralObd(index));
    }

    /**
     * The escape key (FE 10 1F) stops a repeating command.
     */
    public void escape() {
        send(Packet.make(REQUESTS.NONE, RICMD.RICMD_UI_SetKeys, new byte[]{0x1F}));
    }

    public void cleanRdipMemory() {
        send(commands.cleanRdipMemory());
    }

    public void testHW() {
        send(commands.testHW());
    }

    public void testMemory() {
        send(commands.testMemory());
    }

    public void testBattery(byte mode) {
        send(commands.testBatteryCmd(mode));
    }

    /**
     * Command, sampling interval in ms (16 bit) and duration in s (16 bit).
     */
    public void testBatteryStartMode(byte command, int intervalMs, int durationS) {
        // Clears the samples of any earlier run, so that onBattery counts only the replies to this
        // command.
        StartTest.resetVoltages();
        // Example: command 1, 100 ms and 60 s give the data bytes 01 64 00 3C 00.
        send(commands.testBatteryStartModeCmd(ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN)
                .put(command).putShort((short) intervalMs).putShort((short) durationS).array()));
    }

    /**
     * After this the device reads the new firmware files from rootPath/RDIP (f_open, f_read,
     * f_close requests answered in onUpdateRequest).
     */
    public void update() {
        send(commands.updateCmd());
    }

    public void resetHw() {
        send(commands.resetCmd());
    }

    /**
     * Relays a mechanic's remote frame to the device; its replies go back to the MQTT callback.
     */
    public void sendRemoteData(byte[] remoteData) {
        send(commands.sendRemoteData(remoteData));
    }

    public void SetLog(int ecuId, int time, ArrayList<ItemDataModel> items) {
        send(commands.setLog(ecuId, time, items));
    }

    public void checkLogState() {
        send(commands.checkLog());
    }

    public void stopLog() {
        send(commands.stopLog());
    }

    public void RequestFile(String path) {
        // The F_OPEN reply to this request starts the chunked reads in onFileReply.
        send(commands.openFile(path));
    }

    public void deleteRdipFile(String name) {
        send(commands.deleteFile(name));
    }

    public void getEcuCommands(Context context, String path) {
        // Nothing is sent to the device. The database at path is opened, and success runs on the
        // caller's thread instead of being posted.
        EcuDatabaseAccess db = EcuDatabaseAccess.getInstance();
        db.open(context, path);
        success(CallbackType.GET_ECU_COMMANDS, new GetEcuCommandsResposne(db.getCommands(language)));
    }

    /*************** replies ***************/

    /**
     * One whole frame from the device (FrameReader, or Rdip.testResponse).
     */
    public void analyzePacket(byte[] frame) {
        Log.d(TAG, "received : " + Util.byteArrayToHex(frame));
        // During an MQTT session, every frame is wrapped whole as a remote packet and handed on
        // without being parsed here.
        if (operation == CallbackType.MQTT) {
            success(CallbackType.MQTT, new MqttResponse(Packet.makeRemotePacket(frame)));
            return;
        }
        // Drops the 4 header bytes and the 2 trailing bytes, keeping type, sub type and data.
        byte[] body = Arrays.copyOfRange(frame, 4, frame.length - 2);
        ByteBuffer bb = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
        bb.position(1);
        // A parser that runs past the end of a short reply throws a runtime exception. That
        // exception becomes PACKET_ANALYZE_ERROR for the running operation instead of escaping the
        // main-thread task.
        try {
            dispatch(body, bb);
        } catch (RuntimeException e) {
            Log.e(TAG, "analyzePacket", e);
            fail(ErrorEnum.PACKET_ANALYZE_ERROR, String.valueOf(e.getMessage()));
        }
    }

    private void dispatch(byte[] body, ByteBuffer bb) {
        // Fetched once and shared by the handlers that need names, commands or variables.
        EcuDatabaseAccess db = EcuDb.getInstance().getEcuDb();
        switch (body[0]) {
            case REQUESTS.ReadInfo:
                onReadInfo(body);
                break;
            case REQUESTS.GetKey:
                GetKey key = new GetKey();
                key.setData(bb);
                success(CallbackType.GET_KEY, key.getPasswordString());
                break;
            case REQUESTS.ReadChipSerial:
                success(CallbackType.READ_CHIP_SERIAL,
                        new ReadChipSerialResponse(Arrays.copyOfRange(body, 2, 2 + Sizes.CHIP_SERIAL_SIZE)));
                break;
            case RICMD.RICMD_SetClientData:
                // The status is in the sub type; only 0 means the client data was registered.
                if (body[1] == 0) success(CallbackType.REGISTER_RDIP, new RegisterResponse());
                else fail(ErrorEnum.EXE_ERROR, ErrorMessages.exeCommandError);
                break;
            case REQUESTS.ExeOK:
                onExeOk(db, bb);
                break;
            case REQUESTS.ExeError:
                // Within a sequence, a failed command is skipped and the next one runs. The final
                // result simply lacks that command.
                if (isSequence()) nextCommand();
                else fail(ErrorEnum.EXE_ERROR, ErrorMessages.exeCommandError);
                break;
            case REQUESTS.ECUConnectError:
                ecuConnection = EcuConnection.FALSE;
                fail(ErrorEnum.ECU_CONNECT_ERROR, ErrorMessages.ecuConnectError);
                break;
            case REQUESTS.ECUNotSolded:
                ecuConnection = EcuConnection.FALSE;
                fail(ErrorEnum.ECU_NOT_SOLDED, ErrorMessages.ecuNotSoldError);
                break;
            case REQUESTS.OnShowMessage:
                MESSAGES message = new MESSAGES();
                message.setData(bb, language);
                // A message is a prompt or progress update for the running operation, so it goes
                // to onShowMessage rather than onSuccess. The fourth argument is passed empty.
                GeneralCallback callback = callbacks.get(operation);
                if (callback != null) {
                    callback.onShowMessage(message.getButtonType(), message.getCaptionType(), message.getProgressValue(), "",
                            message.getReDraw(), message.getMessageFormat(), message.getMessageLen(),
                            message.getMessageString(), message.getGeneralObdIds());
                }
                break;
            case REQUESTS.OnShowVariables:
                VARIABLE variable = new VARIABLE();
                variable.setData(bb, commandMap, isDashboardMode);
                // Within a sequence, variable replies are gathered. Otherwise each reply is its
                // own VARIABLE success, so a repeating command produces a stream of results.
                if (operation == CallbackType.ALL_PARAMETERS) onParameters(db, variable);
                else success(CallbackType.VARIABLE, variableResponse(db, language, variable));
                break;
            case REQUESTS.OnShowFaults:
                onFaults(db, bb);
                break;
            case REQUESTS.AutoDetection:
                AutoDetectionAnalyzer detection = new AutoDetectionAnalyzer();
                detection.setData(bb);
                success(CallbackType.AUTO_DETECTION, new AutoDetectionResponse(detection.getEcuDataModels()));
                break;
            case REQUESTS.SettingGeneralObd:
                onGeneralObd(bb);
                break;
            case REQUESTS.CreateMenu_GOBD:
                onCreateMenu(db, bb);
                break;
            case RICMD.RICMD_TestBattery:
                onBattery(bb);
                break;
            case REQUESTS.SetLog:
                onSetLog(body[1]);
                break;
            case REQUESTS.CheckLog:
                // The sub type indexes LogState. A value outside its range throws and ends up as
                // PACKET_ANALYZE_ERROR.
                success(CallbackType.CHECK_LOG, new CheckLogResponse(CheckLogResponse.LogState.values()[body[1]]));
                break;
            case REQUESTS.StopLog:
                success(CallbackType.STOP_LOG, new StopLogResponse());
                break;
            case REQUESTS.Test_Ok:
                // Both memory cleaning and the hardware test end with this reply; the running
                // operation decides which response class is built.
                success(operation, operation == CallbackType.CLEAN_RDIP_MEMORY ? new CleanRdipResponse() : new TestHWResponse());
                break;
            case REQUESTS.Test_Error:
                fail(ErrorEnum.EXE_ERROR, ErrorMessages.exeCommandError);
                break;
            case REQUESTS.Read_Write_File:
                // File replies carry the file sub command in the sub type, so reading restarts at
                // the status that follows it.
                bb.position(2);
                onFileReply(body[1], bb);
                break;
            case REQUESTS.f_open:
            case REQUESTS.f_read:
            case REQUESTS.f_close:
                // These are requests the device makes during an update, not replies, and each one
                // is answered with a frame.
                onUpdateRequest(body[0], bb);
                break;
            default:
                Log.d(TAG, "unhandled reply type " + body[0]);
        }
    }

    /**
     * The hardware version must reach MINIMUM_LEGAL_HARDWARE_VERSION and the device's DB version
     * must equal the local one (rootPath/RDIP/Version.txt) before a connect succeeds.
     */
    private void onReadInfo(byte[] body) {
        // The serial is kept for getHwPassword even when the checks below reject the device.
        rawSerial = new ReadInfo(body).getRawSerial();
        ConnectResponse.DeviceInfo info = new ConnectResponse.DeviceInfo(body);
        // The hardware version is checked before the DB version. An old device therefore reports
        // HARDWARE_VERSION_ERROR even if its DB version also differs.
        if (info.getHardwareVersion() < Constant.MINIMUM_LEGAL_HARDWARE_VERSION) {
            fail(ErrorEnum.HARDWARE_VERSION_ERROR, ErrorMessages.hardwareVersionError);
        } else if (!info.getDbVersion().equals(localDbVersion)) {
            fail(ErrorEnum.FIRMWARE_MISMATCH, ErrorMessages.firmwareMismatch);
        } else if (operation == CallbackType.READ_INFO) {
            success(CallbackType.READ_INFO, new ReadInfoResponse(info));
        } else {
            // Any other running operation, such as the BLE connect, gets the device info. The flag
            // is false here; onDisconnected passes true for the disconnect answer.
            success(operation, new ConnectResponse(info, false));
        }
    }

    /**
     * 23 03 ecu16 cmd16 mode: the command ran; 23 02: the ECU is disconnected. When the command is
     * the ECU's connect command (type 0) the ECU counts as connected.
     */
    private void onExeOk(EcuDatabaseAccess db, ByteBuffer bb) {
        // The sub type tells a command result apart from a disconnect confirmation.
        byte sub = bb.get();
        if (sub == RICMD.RICMD_DisconnectFromECU) {
            ecuConnection = EcuConnection.FALSE;
            success(CallbackType.ECU_CONNECT, new ConnectEcuResponse(null, false));
            return;
        }
        // Any other sub type is ignored.
        if (sub != RICMD.RICMD_ExeCommand) return;
        // Skips the ECU id; it is not compared with ecuId.
        bb.getShort();
        int commandId = bb.getShort() & 0xFFFF;
        // Only the type 0 (connect) command marks the ECU as connected. Operations not listed
        // below, such as auto detection, get only this state change.
        if (db.getCommandType(commandId) == 0) {
            ecuConnection = EcuConnection.TRUE;
            if (operation == CallbackType.ECU_CONNECT) {
                success(operation, new ConnectEcuResponse(db.getCommands(language)));
            } else if (operation == CallbackType.GENERAL_OBD) {
                success(operation, new GeneralObdResponse(db.getCommands(language), true));
            } else if (operation == CallbackType.HD_GENERAL_OBD) {
                success(operation, new HdGobdResponse(db.getCommands(language), true));
            }
        } else if (operation == CallbackType.ERRASE_FAULT) {
            success(operation, new EraseFaultResponse());
        } else if (operation == CallbackType.RESET_ECU) {
            success(operation, new ResetEcuResponse());
        }
    }

    private boolean isSequence() {
        return operation == CallbackType.ALL_FAULTS || operation == CallbackType.ALL_PARAMETERS;
    }

    private void onFaults(EcuDatabaseAccess db, ByteBuffer bb) {
        FAULTS faults = new FAULTS();
        faults.setData(bb);
        int commandId = faults.getCommandID();
        if (operation == CallbackType.ALL_FAULTS) {
            // A command with no fault items adds no model, but its code strings are still added.
            if (!faults.getItems().isEmpty()) faultModels.add(faultModel(db, language, faults));
            faultCodes.addAll(db.getFaultCodeStrings(commandId, language));
            nextCommand();
        } else if (operation == CallbackType.VARIABLE) {
            // Faults that arrive during a VARIABLE operation are delivered wrapped in a
            // VariableResponse, with the flag set to true.
            success(operation, new VariableResponse(faultResponse(db, language, faults), true));
        } else {
            success(CallbackType.FAULT, faultResponse(db, language, faults));
        }
    }

    private static FaultModel faultModel(EcuDatabaseAccess db, int language, FAULTS faults) {
        return new FaultModel(db.getCommandName(faults.getCommandID(), language), faults.getItems());
    }

    private static FaultResponse faultResponse(EcuDatabaseAccess db, int language, FAULTS faults) {
        return new FaultResponse(db.getFaultCodeStrings(faults.getCommandID(), language),
                db.getEcu56FaultCodeStrings(language),
                Collections.singletonList(faultModel(db, language, faults)), faults.isHasFreeze());
    }

    private static VariableResponse variableResponse(EcuDatabaseAccess db, int language, VARIABLE variable) {
        // The command id and local indexes are static state left by the last VARIABLE.setData.
        // This method must therefore be called right after that parse.
        int commandId = VARIABLE.getCommandID();
        VariableResponse response = new VariableResponse(
                db.getVariables(commandId, VARIABLE.Parameters.getVarLocalIndexes()),
                db.getEcuStrings(language), db.getEcuStrings(ENGLISH), commandId, variable.getItems(), false);
        // Tells the caller whether the command keeps repeating until it is escaped.
        response.setFrequentCommand(db.isCommandFrequent(commandId));
        return response;
    }

    /**
     * The first variable reply of each command of readAllParameters counts; a repeating command is
     * stopped with escape before the next one runs.
     */
    private void onParameters(EcuDatabaseAccess db, VARIABLE variable) {
        // Read from the static state of the reply just parsed in dispatch.
        int commandId = VARIABLE.getCommandID();
        ParamCommandStatus status = parameterStatus.get(commandId);
        // The reply is ignored if the command is not part of this sequence or has already
        // answered. Later repeats of a frequent command stop here without advancing the queue.
        if (status == null || status.isVariableReceived()) return;
        status.setVariable(variable);
        status.setVariableReceived(true);
        List<Variable> variables = db.getVariables(commandId, VARIABLE.Parameters.getVarLocalIndexes());
        List<EcuStrings> names = db.getEcuStrings(language);
        List<EcuStrings> namesEng = db.getEcuStrings(ENGLISH);
        int type = db.getCommandType(commandId);
        // Each item is matched to the variable whose local index equals its paramID. Items with no
        // match are dropped.
        for (VARIABLE.Items item : variable.getItems()) {
            for (Variable v : variables) {
                if (v.getLocalIndex() != item.getParamID()) continue;
                parameters.add(new ParameterItemPro(v.getID(), text(names, v.getStringID()), v.getUnit(),
                        item.getParamData(), text(namesEng, v.getStringID()), v.getLocalIndex())
                        .setCommandType(type).setCommandId(commandId));
            }
        }
        // escape is sent before the next exe, so the repeating command stops before another one
        // starts.
        if (db.isCommandFrequent(commandId)) escape();
        nextCommand();
    }

    /**
     * Linear search that returns an empty string when no entry has the id.
     */
    private static String text(List<EcuStrings> strings, long stringId) {
        for (EcuStrings s : strings) {
            if (s.getStringID() == stringId) return s.getString();
        }
        return "";
    }

    /**
     * ricmd, count, per ECU a length-prefixed windows-1256 title, then a count of command ids
     * (16 bit) to hide. Button i answers 0x80 + i (Rdip.responseGeneralObd).
     */
    private void onGeneralObd(ByteBuffer bb) {
        // Skips the sub type.
        bb.get();
        int count = bb.get() & 0xFF;
        ArrayList<GeneralObdButtonModel> buttons = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // A length byte comes before each title. For example, 03 is followed by three title
            // bytes.
            byte[] title = new byte[bb.get() & 0xFF];
            bb.get(title);
            // The button code is 0x80 + i, and the last number is the 1-based position. The third
            // button (i = 2) gets 0x82 and 3.
            buttons.add(new GeneralObdButtonModel(new String(title, Charset.forName("windows-1256")), 0x80 + i, i + 1));
        }
        ArrayList<Integer> hidden = new ArrayList<>();
        // A count byte, then that many unsigned 16-bit command ids.
        for (int i = bb.get() & 0xFF; i > 0; i--) {
            hidden.add(bb.getShort() & 0xFFFF);
        }
        if (operation == CallbackType.HD_GENERAL_OBD) {
            success(operation, new HdGobdResponse(buttons, hidden, false));
        } else {
            success(CallbackType.GENERAL_OBD, new GeneralObdResponse(buttons, hidden, false));
        }
    }

    /**
     * ricmd, count, string id16 per entry; the titles come from the ECU database.
     */
    private void onCreateMenu(EcuDatabaseAccess db, ByteBuffer bb) {
        bb.get();
        ArrayList<Integer> ids = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = bb.get() & 0xFF; i > 0; i--) {
            int id = bb.getShort() & 0xFFFF;
            ids.add(id);
            // Each title is looked up in the current language by its string id.
            titles.add(db.getEcuString(language, id));
        }
        // The menu callback always gets the menu. The running operation gets it as well when that
        // operation is VARIABLE or HD_GENERAL_OBD.
        success(CallbackType.CreateMenu_GOBD_Callback, new CreateMenuGeneralObdResponse(ids, titles));
        if (operation == CallbackType.VARIABLE) {
            success(operation, new VariableResponse(ids, titles));
        } else if (operation == CallbackType.HD_GENERAL_OBD) {
            success(operation, new HdGobdResponse(ids, titles));
        }
    }

    private void onBattery(ByteBuffer bb) {
        if (operation == CallbackType.TEST_BATTERY_START_MODE) {
            // StartTest gathers samples in static state across replies. Replies before the last
            // one produce no callback.
            StartTest.setData(bb);
            if (StartTest.getCurrentCount() == StartTest.getTotalCount()) {
                success(operation, new TestBatteryStartModeResponse(new ArrayList<>(StartTest.getFinalVoltages())));
            }
        } else {
            // Outside start mode, a single reply is a complete battery result.
            TestBatteryResponse response = new TestBatteryResponse();
            response.setData(bb);
            success(CallbackType.TEST_BATTERY, response);
        }
    }

    private void onSetLog(byte status) {
        if (status == SetLogSubs.OK) {
            success(CallbackType.SET_LOG, new SetLogResponse());
        } else if (status == SetLogSubs.EcuError) {
            fail(ErrorEnum.SET_LOG_ECU_ERROR, ErrorMessages.ecuConnectError);
        } else if (status == SetLogSubs.Logging) {
            fail(ErrorEnum.SET_LOG_RUNNING_ERROR, ErrorMessages.SetLogError);
        } else {
            // Any status other than the three named ones is reported as lack of memory for the
            // log.
            fail(ErrorEnum.SET_LOG_ERROR, ErrorMessages.OutOfMemoryForLog);
        }
    }

    /**
     * B7 sub status...: open (then the file is read in chunks), a chunk, delete, offline ECU set
     * and unset.
     */
    private void onFileReply(byte sub, ByteBuffer bb) {
        switch (sub) {
            case ReadFileSub.F_OPEN:
                FileOpen open = new FileOpen();
                open.setData(bb);
                // A failed open ends the read before any chunk is requested.
                if (!open.getResult()) {
                    fail(ErrorEnum.FILE_NOT_EXIST_ERROR, ErrorMessages.fileNotExistError);
                    return;
                }
                // The file id is kept as an unsigned 16-bit value for the read requests.
                fileId = open.getFileID() & 0xFFFF;
                fileSize = open.getFileSize();
                // Reset so that bytes from an earlier file do not come before this one.
                fileData.reset();
                readNextChunk();
                break;
            case ReadFileSub.F_STREAM:
                FileRead read = new FileRead();
                read.setData(bb);
                // A missing chunk ends the read. fileData keeps the partial bytes until the next
                // open resets it.
                if (read.getData() == null) {
                    fail(ErrorEnum.FILE_STREAM_ERROR, ErrorMessages.filestreamError);
                    return;
                }
                // Appends the chunk and then requests the next one. The next offset follows the
                // bytes actually received, so a short chunk is simply continued.
                fileData.write(read.getData(), 0, read.getData().length);
                readNextChunk();
                break;
            case ReadFileSub.F_DELETE:
                // The status byte follows the sub command, and any non-zero value is a failure.
                // The running operation decides whether a log file or a plain file was deleted.
                if (bb.get() != 0) fail(ErrorEnum.FILE_DELETE_ERROR, ErrorMessages.exeCommandError);
                else if (operation == CallbackType.DELETE_LOG_FILE) success(operation, new DeleteLogFileResponse());
                else success(CallbackType.DELETE_FILE, new DeleteFileResponse());
                break;
            case 0x14:
                // Uses the same status layout as delete: one byte, where 0 means success.
                if (bb.get() != 0) fail(ErrorEnum.EXE_ERROR, ErrorMessages.exeCommandError);
                else success(CallbackType.SET_ECU_OFFLINE, new SetEcuOfflineResponse());
                break;
            case 0x15:
                if (bb.get() != 0) fail(ErrorEnum.EXE_ERROR, ErrorMessages.exeCommandError);
                else success(CallbackType.SET_ECU_NOT_OFFLINE, new SetEcuNotOfflineResponse());
                break;
        }
    }

    /**
     * The offset is the number of bytes received so far. For fileSize 1300, the requests are (0,
     * 512), (512, 512) and (1024, 276), and then the result is sent. A zero-size file finishes at
     * once with an empty array.
     */
    private void readNextChunk() {
        int received = fileData.size();
        if (received < fileSize) {
            send(commands.readFile(fileId, Math.min(FILE_CHUNK, fileSize - received), received, 0));
        } else if (operation == CallbackType.REQUEST_LOG_FILE) {
            // The running operation picks which response type wraps the bytes.
            success(operation, new RequestLogFileResponse(fileData.toByteArray()));
        } else {
            success(CallbackType.REQUEST_FILE, new RequestFileResponse(fileData.toByteArray()));
        }
    }

    /**
     * The device reads its update from rootPath/RDIP: 32 len name opens a file, 34 id16 ptr32
     * size32 reads from it, 36 id16 closes it and ends the update.
     */
    private void onUpdateRequest(byte request, ByteBuffer bb) {
        if (request == REQUESTS.f_open) {
            // A length byte, then the file name read as ASCII.
            byte[] name = new byte[bb.get() & 0xFF];
            bb.get(name);
            updateFileName = new String(name, Charset.forName("US-ASCII"));
            File dir = new File(rootPath + File.separator + "RDIP");
            File file = new File(dir, updateFileName);
            // Names that resolve outside the RDIP folder, such as ones that climb out through
            // "..", are refused like missing files. The device is answered with an f_open frame
            // carrying 1, and FILE_NOT_EXIST_ERROR is reported.
            if (!isInside(dir, file) || !file.isFile()) {
                send(Packet.make(REQUESTS.f_open, REQUESTS.f_open, new byte[]{1}));
                fail(ErrorEnum.FILE_NOT_EXIST_ERROR, ErrorMessages.fileNotExistError);
                return;
            }
            // The whole file is loaded once; each f_read is then served from memory.
            updateFile = Util.readContentIntoByteArray(file);
            send(commands.responseFileOpenCmd(1, updateFile.length));
        } else if (request == REQUESTS.f_read) {
            // The file id is echoed back in the reply; it is not checked against the opened file.
            int id = bb.getShort() & 0xFFFF;
            int ptr = bb.getInt();
            // The size is clipped to what remains after ptr. For a 1000-byte file, ptr 900 and 512
            // requested give 100.
            int size = Math.min(bb.getInt(), updateFile.length - ptr);
            send(commands.responseFileReadCmd((byte) 0, id, ptr, size, updateFile.length,
                    Arrays.copyOfRange(updateFile, ptr, ptr + size)));
            // Computed in long so the multiplication cannot overflow on large files. For example,
            // (900 + 100) * 100 / 1000 gives 100. An empty file counts as 100 percent.
            int percent = updateFile.length == 0 ? 100 : (int) ((ptr + size) * 100L / updateFile.length);
            // Progress goes to the UPDATE callback as a progress bar message, with the file name
            // as both title and text.
            GeneralCallback callback = callbacks.get(CallbackType.UPDATE);
            if (callback != null) {
                callback.onShowMessage(MESSAGES.Button.Progressbar, MESSAGES.Type.INFO, percent, updateFileName,
                        true, 0, percent, updateFileName, new ArrayList<GeneralObdButtonModel>());
            }
        } else {
            // Any request that is neither open nor read is handled as a close.
            send(commands.closeFileCmd());
            success(CallbackType.UPDATE, new UpdateResponse());
        }
    }

    private static boolean isInside(File dir, File file) {
        try {
            // Canonical paths resolve ".." and links. The separator is appended so that a sibling
            // folder such as RDIP2 does not pass the prefix test. A path that cannot be resolved
            // counts as outside.
            return file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads a log file fetched with RequestLogFile: its parameter records (2C, time6, command
     * id16, total16, index16, count8, items) become one VariableItem per command, named from the
     * open ECU database; the answer names the ECU by id.
     */
    public void AnalyzeLog(File file, String ecuDb56Path) {
        EcuDatabaseAccess db = EcuDb.getInstance().getEcuDb();
        // The ECU database is reopened from the given path, so names come from the ECU the log
        // belongs to.
        db.open(context != null ? context : this, ecuDb56Path);
        byte[] raw = Util.readContentIntoByteArray(file);
        int count = 0;
        // Counts the records: each starts with the R and K marker bytes, then a 16-bit
        // little-endian length, and takes up length + 6 bytes. A length of 0A 00 puts the next
        // record 16 bytes later. Counting stops at the first pair that is not a marker, or when
        // fewer than 4 bytes remain.
        for (int p = 0; p + 4 <= raw.length && raw[p] == Constant.R && raw[p + 1] == Constant.K; count++) {
            p += ((raw[p + 2] & 0xFF) | (raw[p + 3] & 0xFF) << 8) + 6;
        }
        SERVER_READ_ALL_LOGS.setData(raw, count);
        Map<Integer, Map<Integer, List<String>>> values = new LinkedHashMap<>();
        for (byte[] record : SERVER_READ_ALL_LOGS.getCommandResults()) {
            // Byte 4 of a record holds its type; records of any other type are skipped.
            if (record[4] != REQUESTS.OnShowVariables) continue;
            // as a live reply: ricmd, ECU id16 (not logged), then the record from its command id
            ByteBuffer bb = ByteBuffer.allocate(record.length - 10).order(ByteOrder.LITTLE_ENDIAN);
            // flip rewinds to the first byte, so VARIABLE reads the buffer from the sub type
            // onward, as it does for live replies.
            bb.put(REQUESTS.OnShowVariables).putShort((short) 0).put(record, 11, record.length - 13).flip();
            VARIABLE variable = new VARIABLE();
            variable.setData(bb, null, false);
            // LinkedHashMap keeps commands and parameters in the order they first appear. Each
            // parameter's list holds its values in record order.
            Map<Integer, List<String>> series = values.computeIfAbsent(VARIABLE.getCommandID(), k -> new LinkedHashMap<>());
            for (VARIABLE.Items item : variable.getItems()) {
                series.computeIfAbsent(item.getParamID(), k -> new ArrayList<>()).add(item.getParamData());
            }
        }
        List<EcuStrings> names = db.getEcuStrings(language);
        List<VariableItem> items = new ArrayList<>();
        for (Map.Entry<Integer, Map<Integer, List<String>>> command : values.entrySet()) {
            List<LogParameterModel> models = new ArrayList<>();
            // Variables are looked up only for the local indexes that actually occur in the log.
            List<Variable> variables = db.getVariables(command.getKey(), new ArrayList<>(command.getValue().keySet()));
            for (Variable v : variables) {
                models.add(new LogParameterModel(text(names, v.getStringID()), v.getUnit(),
                        command.getValue().get(v.getLocalIndex())));
            }
            // A command whose parameters match no database variable is left out.
            if (!models.isEmpty()) items.add(new VariableItem(db.getCommandName(command.getKey(), language), models));
        }
        // Reports the ecuId field as last set, not an id read from the file.
        success(CallbackType.ANALYZE_LOG, new AnalyzeLogResponse(ecuId, items));
    }

    /**
     * Decodes a remote frame (00, time32, type, ricmd, data) that the device in the customer's car
     * sent over MQTT. With allFaultIds, faults of those commands are gathered and shown together
     * after the last one; onPublishCommand asks for the next.
     */
    public static void analyzeRemoteResponse(EcuDatabaseAccess ecuDb, int language, byte[] data,
                                             List<Integer> allFaultIds, int publishedCommandId,
                                             RemoteDataCallback callback) {
        try {
            ByteBuffer bb = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
            // Byte 5 is the type, so reading starts at index 6, the sub type, as in the live
            // parser.
            bb.position(6);
            switch (data[5]) {
                case REQUESTS.OnShowVariables:
                    VARIABLE variable = new VARIABLE();
                    variable.setData(bb, null, false);
                    callback.onShowVariables(variableResponse(ecuDb, language, variable));
                    break;
                case REQUESTS.OnShowFaults:
                    FAULTS faults = new FAULTS();
                    faults.setData(bb);
                    // The command's position in allFaultIds decides the path. A command that is
                    // not listed, or a null list, is shown on its own.
                    int position = allFaultIds == null ? -1 : allFaultIds.indexOf(faults.getCommandID());
                    if (position < 0) {
                        callback.onShowVariables(new VariableResponse(faultResponse(ecuDb, language, faults), true));
                        break;
                    }
                    // The first listed command resets the gathered lists. A reply for a later
                    // command adds to whatever is already there.
                    if (position == 0) {
                        remoteFaultModels.clear();
                        remoteFaultCodes.clear();
                    }
                    if (!faults.getItems().isEmpty()) remoteFaultModels.add(faultModel(ecuDb, language, faults));
                    remoteFaultCodes.addAll(ecuDb.getFaultCodeStrings(faults.getCommandID(), language));
                    // With allFaultIds [5, 9, 12], the reply for 5 publishes 9, the reply for 9
                    // publishes 12, and the reply for 12 shows all gathered faults.
                    if (position < allFaultIds.size() - 1) {
                        callback.onPublishCommand(allFaultIds.get(position + 1));
                    } else {
                        callback.onShowFaults(new AllFaultsResponse(new ArrayList<>(remoteFaultModels),
                                new ArrayList<>(remoteFaultCodes), ecuDb.getEcu56FaultCodeStrings(language)));
                    }
                    break;
                case REQUESTS.OnShowMessage:
                    MESSAGES message = new MESSAGES();
                    message.setData(bb, language);
                    // Unlike the live path, no general OBD ids are passed.
                    callback.onShowMessage(message.getButtonType(), message.getCaptionType(), message.getProgressValue(), "",
                            message.getReDraw(), message.getMessageFormat(), message.getMessageLen(), message.getMessageString());
                    break;
                case REQUESTS.ExeError:
                    callback.onError(new RdipError(ErrorMessages.exeCommandError, ErrorEnum.EXE_ERROR));
                    break;
                case REQUESTS.ECUConnectError:
                    callback.onError(new RdipError(ErrorMessages.ecuConnectError, ErrorEnum.ECU_CONNECT_ERROR));
                    break;
                case REQUESTS.ECUNotSolded:
                    callback.onError(new RdipError(ErrorMessages.ecuNotSoldError, ErrorEnum.ECU_NOT_SOLDED));
                    break;
            }
        } catch (RuntimeException e) {
            // Any parse failure is reported through the same callback instead of being thrown to
            // the caller.
            callback.onError(new RdipError(String.valueOf(e.getMessage()), ErrorEnum.PACKET_ANALYZE_ERROR));
        }
    }

    @SuppressWarnings("unchecked")
    private void success(CallbackType type, Object result) {
        // Looks up the callback by the given type rather than by operation. A null type, or a type
        // with no callback, drops the result.
        GeneralCallback callback = type == null ? null : callbacks.get(type);
        if (callback != null) callback.onSuccess(result);
    }

    private void fail(ErrorEnum type, String message) {
        // Errors always go to the running operation's callback, whatever kind of reply caused
        // them.
        GeneralCallback callback = operation == null ? null : callbacks.get(operation);
        if (callback != null) callback.onError(new RdipError(message, type));
    }
}
