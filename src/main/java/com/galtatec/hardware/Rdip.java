/*
 * Static entry point for the hardware module, built around one bound SerialService. init binds the
 * service through the shared ServiceConnection. onServiceConnected then stores the service, hands
 * it the stored context and reports through the callback. Most other methods just return a new
 * operation object or builder for the caller to run. isEcuConnected, testResponse and Reset use
 * serialService directly, so they require a completed connection first. All state is static and
 * shared by every caller: context, isBound, serialService and the latest InitCallback.
 */
package com.galtatec.hardware;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.galtatec.hardware.callbacks.InitCallback;
import com.galtatec.hardware.operations.Escape;
import com.galtatec.hardware.operations.ResponseShowMessage;
import com.galtatec.hardware.operations.analyzeLog.AnalyzeLog;
import com.galtatec.hardware.operations.autodetection.EcuAutoDetection;
import com.galtatec.hardware.operations.ble.Connect;
import com.galtatec.hardware.operations.ble.Disconnect;
import com.galtatec.hardware.operations.ble.OfflineConnect;
import com.galtatec.hardware.operations.cancelcommand.Cancel;
import com.galtatec.hardware.operations.checklog.CheckLog;
import com.galtatec.hardware.operations.connectecu.ConnectEcu;
import com.galtatec.hardware.operations.connectecu.DisconnectEcu;
import com.galtatec.hardware.operations.db.DbOperation;
import com.galtatec.hardware.operations.db.EcuPinsConnection;
import com.galtatec.hardware.operations.db.VariableInfo;
import com.galtatec.hardware.operations.deletefile.DeleteFile;
import com.galtatec.hardware.operations.deletelogfile.DeleteLogFile;
import com.galtatec.hardware.operations.fault.EraseFault;
import com.galtatec.hardware.operations.fault.Fault;
import com.galtatec.hardware.operations.fault.FaultDetails;
import com.galtatec.hardware.operations.generalobd.GeneralObd;
import com.galtatec.hardware.operations.generalobd.HdGobd;
import com.galtatec.hardware.operations.generalobd.ResponseCreateMenuGeneralObd;
import com.galtatec.hardware.operations.generalobd.ResponseGeneralObd;
import com.galtatec.hardware.operations.getecucommands.GetEcuCommands;
import com.galtatec.hardware.operations.key.GetKey;
import com.galtatec.hardware.operations.mqtt.Mqtt;
import com.galtatec.hardware.operations.mqtt.RemoteHwCommand;
import com.galtatec.hardware.operations.mqtt.ShowRemoteData;
import com.galtatec.hardware.operations.offlineecu.SetEcuNotOffline;
import com.galtatec.hardware.operations.offlineecu.SetEcuOffline;
import com.galtatec.hardware.operations.readInfo.ReadInfo;
import com.galtatec.hardware.operations.readInfo.ReadOfflineEcus;
import com.galtatec.hardware.operations.readchipserial.ReadChipSerial;
import com.galtatec.hardware.operations.register.Register;
import com.galtatec.hardware.operations.requestfile.RequestFile;
import com.galtatec.hardware.operations.requestlogfile.RequestLogFile;
import com.galtatec.hardware.operations.reset.ResetEcu;
import com.galtatec.hardware.operations.setlog.SetLog;
import com.galtatec.hardware.operations.stoplog.StopLog;
import com.galtatec.hardware.operations.support.CleanRidpMemory;
import com.galtatec.hardware.operations.support.TestHW;
import com.galtatec.hardware.operations.support.TestMemory;
import com.galtatec.hardware.operations.test.TestBattery;
import com.galtatec.hardware.operations.test.TestBatteryStartMode;
import com.galtatec.hardware.operations.update.Update;
import com.galtatec.hardware.operations.variable.Variable;
import com.galtatec.hardware.rayan.EcuConnection;
import com.galtatec.hardware.service.SerialService;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class Rdip {
    /**
     * Null until onServiceConnected runs, and reset to null by onServiceDisconnected.
     */
    public static SerialService serialService;
    private static Context context;
    /**
     * Set only from the connection callbacks and safeUnbind; init reads it to skip a second bind.
     */
    private static boolean isBound;
    /**
     * Only the most recent init call's callback is kept, and it receives every later connect or
     * disconnect event.
     */
    private static InitCallback initCallback;
    static String TAG = "RdipModule";
    private static Queue<Runnable> servicePendingTasks = new LinkedList<>();


    /**
     * When already bound, the callback fires at once on the caller's thread. Otherwise it fires
     * later from onServiceConnected. If bindService returns false, Android will not deliver
     * onServiceConnected, so no callback follows.
     */
    public static void init(Context context, InitCallback initCallback) {
        // Stored first because onServiceConnected and analyzeLog read this static context.
        Rdip.context = context;
        Rdip.initCallback = initCallback;
        if (!isBound) {
            Log.d(TAG, "init : 0");
            Intent intent = new Intent(Rdip.context, SerialService.class);
            final boolean isBind = Rdip.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            Log.d(TAG, "init" + ": isBind -> " + isBind);
        } else {
            initCallback.onServiceConnect();
        }
        Log.d(TAG, "init : 1");
    }

    private static void bindService() {
        if (!isBound) {
            Log.d(TAG, "init : 0");
            Intent intent = new Intent(context, SerialService.class);
            final boolean isBind = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            Log.d(TAG, "init" + ": isBind -> " + isBind);
        }
    }

    /**
     * Returns quietly when nothing is bound or init never ran. The unbind uses the context passed
     * in, not the stored one.
     */
    public static void safeUnbind(Context context) {
        if (!isBound || Rdip.context == null) {
            return;
        }

        try {
            // Android does not call onServiceDisconnected for a deliberate unbind, so
            // serialService keeps its old reference after this.
            context.unbindService(connection);
            isBound = false;
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "Service was not bound", e);
            isBound = false;
        }
    }

    /**
     * One shared connection object is used for every bind and unbind, and unbindService needs that
     * same instance.
     */
    private static ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.d(TAG, "onServiceConnected service instance : " + ((SerialService.SerialBinder) binder).getService());
            // The binder is assumed to be a SerialService.SerialBinder; any other binder type
            // throws ClassCastException here.
            serialService = ((SerialService.SerialBinder) binder).getService();
            // Gives the service this connection and the stored context before any caller is told
            // the service is ready.
            serialService.setServiceConnection(this);
            serialService.setContext(context);
            // isBound is set true even if getService returned null; in that case the disconnect
            // callback runs below.
            isBound = true;

            Log.d(TAG, "onServiceConnected");

            if (serialService != null) {
                initCallback.onServiceConnect();
            } else {
                initCallback.onServiceDisconnect();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected.....");
            // Cleared so the direct-use methods fail instead of using a dead service; callers are
            // then told through onServiceDisconnect.
            serialService = null;
            isBound = false;
            initCallback.onServiceDisconnect();
        }
    };

    /**
     * Matches running services by class name only, through ActivityManager.getRunningServices.
     */
    private static boolean isForegroundServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /*************** Ble Operation ***************/
    public static OfflineConnect.DeviceAddress bleOfflineConnect() {
        return OfflineConnect.builder();
    }

    public static Connect.DeviceAddress bleConnect() {
        return Connect.builder();
    }

    public static Disconnect bleDisconnect() {
        return new Disconnect();
    }

    /*************** Bluetooth Operation ***************/

    /**
     * read chip serial operation
     *
     * @return ReadChipSerial object
     */
    public static ReadChipSerial getChipSerial() {
        return new ReadChipSerial();
    }

    /**
     * send client data for registration
     *
     * @return Register object
     */
    public static Register setClientData() {
        return new Register();
    }

    /**
     * read and list all ecus that are offline.
     *
     * @return ReadOfflineEcus object
     */
    public static ReadOfflineEcus readofflineecus() {
        return new ReadOfflineEcus();
    }


    public static boolean isBleConnect() {
        // Reads a static flag on SerialService, so it works before init and without binding.
        return SerialService.connected;
    }

    /**
     * builder method for connectEcu operation
     *
     * @return ConnectEcu object
     */
    public static ConnectEcu.ContextStep connectEcu() {
        return ConnectEcu.builder();
    }

    public static DbOperation deleteEcuDb() {
        return new DbOperation();
    }

    public static TestBattery testBattery() {
        return new TestBattery();
    }

    public static TestBatteryStartMode testBatteryStartMode() {
        return new TestBatteryStartMode();
    }

    public static EcuAutoDetection.ContextStep startAutoDetect() {
        return EcuAutoDetection.builder();
    }

    public static GeneralObd.ContextStep startGeneralObd() {
        return GeneralObd.builder();
    }

    public static HdGobd.ContextStep startHdGeneralObd() {
        return HdGobd.builder();
    }

    public static boolean isEcuConnected() {
        // Throws NullPointerException when the service is not connected; only EcuConnection.TRUE
        // counts as connected.
        return serialService.getEcuConnection() == EcuConnection.TRUE;
    }

    public static SetEcuOffline.EcuId setEcuOffline(){
        return SetEcuOffline.builder();
    }

    public static SetEcuNotOffline.EcuId setEcuNotOffline(){
        return SetEcuNotOffline.builder();
    }

    public static EcuPinsConnection getEcuPinsConnection() {
        return new EcuPinsConnection();
    }

    public static VariableInfo getVariableInfo() {
        return new VariableInfo();
    }

    public static ResponseShowMessage replyRdipMessage() {
        return new ResponseShowMessage();
    }

    public static ResponseGeneralObd responseGeneralObd() {
        return new ResponseGeneralObd();
    }

    public static ResponseCreateMenuGeneralObd responseCreateMenuGeneralObd(){
        return new ResponseCreateMenuGeneralObd();
    }

    public static Cancel cancelCommand() {
        return new Cancel();
    }

    public static Escape escape() {
        return new Escape();
    }

    public static CleanRidpMemory cleanRidpmemory() {
        return new CleanRidpMemory();
    }

    public static TestHW testHW() {
        return new TestHW();
    }

    public static TestMemory testMemory() {
        return new TestMemory();
    }

    public static DisconnectEcu disconnectEcu() {
        return new DisconnectEcu();
    }

    public static Variable.EcuIdStep getCarParameters() {
        return Variable.builder();
    }

    public static Fault.EcuIdStep getCarFaults() {
        return Fault.builder();
    }

    public static GetKey getRdipPassword() {
        return new GetKey();
    }

    public static Update.RootPath update() {
        return Update.builder();
    }

    public static EraseFault.EcuId eraseCarFaults() {
        return EraseFault.builder();
    }

    public static ResetEcu.EcuId resetEcu() {
        return ResetEcu.builder();
    }

    public static ReadInfo.RootPathStep getRdipInformation() {
        return ReadInfo.builder();
    }

    public static FaultDetails.Index showFaultDetails(){
        return FaultDetails.builder();
    }

    public static Mqtt sendRemoteDataToRdip() {
        return new Mqtt();
    }

    public static ShowRemoteData showRemoteDataForMechanic(){
        return new ShowRemoteData();
    }

    public static byte[] makeMechanicExeCommand(int ecuId, int action, int mode) {
        // Only builds the command bytes; nothing is sent.
        return DiagCommand.mechanicExeCommand(ecuId, action, mode);
    }

    /**
     * Linear scan of the database's command ids. The Integer is unboxed before ==, so values are
     * compared, not references. An empty list gives false, and duplicates change nothing.
     */
    public static boolean isCommandExists(int commandId){
        List<Integer> commandIdsList =  EcuDb.getInstance().getEcuDb().getCommandIds();
        boolean commandExists = false;
        for (int i=0; i<commandIdsList.size(); i++){
            if(commandIdsList.get(i) == commandId){
                commandExists = true;
                break;
            }
        }
        return commandExists;
    }

    public static RemoteHwCommand remoteHwCommand(){
        return new RemoteHwCommand();
    }

    public static void testResponse(byte[] bytes){
        // Passes the bytes straight to the service's packet analysis; needs a connected service.
        serialService.analyzePacket(bytes);
    }

    /**
     * set ecu log
     * */
    public static SetLog.EcuId SetLog() {
        return SetLog.builder();
    }

    public static RequestLogFile requestLogFile(){
        return new RequestLogFile();
    }
    public static RequestFile requestFile(){
        return new RequestFile();
    }

    public static CheckLog checkLog() {
        return new CheckLog();
    }

    public static StopLog stopLog() {
        return new StopLog();
    }

    public static AnalyzeLog.LogFile analyzeLog(){
        // Hands over the stored context, which is null until init has been called.
        return AnalyzeLog.builder(context);
    }

    public static DeleteFile deleteFile(){
        return new DeleteFile();
    }

    public static DeleteLogFile deleteLogFile(){
        return new DeleteLogFile();
    }

    public static GetEcuCommands getEcuCommands(){
        return new GetEcuCommands();
    }

    /***************** MISC Operations ******************/
    public static void Reset() {
        // Calls the bound service directly, so init must have completed first or this throws
        // NullPointerException.
        serialService.resetHw();
    }
}
