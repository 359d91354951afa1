/*
 * Acts as the library's static entry point. init binds to SerialService unless a service of that
 * class is already listed as running, and reports the outcome through the InitCallback it was
 * given. The context, callback and bound service live in static fields, so a later init replaces
 * earlier ones for every caller. setOnlineDataCallback dereferences serialService, so it needs a
 * completed connection first. The remaining methods hand out remote-operation objects: two as
 * builder paths and the rest as fresh instances on each call.
 */
package com.galtatec.spd;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.InitCallback;
import com.galtatec.spd.operations.remote.DataReponse;
import com.galtatec.spd.operations.remote.autoDetection.RemoteAutoDetection;
import com.galtatec.spd.operations.remote.connectEcu.RemoteConnectEcu;
import com.galtatec.spd.operations.remote.disconnectEcu.RemoteDisconnectEcu;
import com.galtatec.spd.operations.remote.eraseFaults.RemoteEraseFaults;
import com.galtatec.spd.operations.remote.finishRemoteDiag.RemoteFinishRemoteDiag;
import com.galtatec.spd.operations.remote.freezeCode.RemoteFreezeCode;
import com.galtatec.spd.operations.remote.generalObd.RemoteGeneralObd;
import com.galtatec.spd.operations.remote.generalObd.RemoteGeneralObdChooseEcu;
import com.galtatec.spd.operations.remote.getCommands.RemoteGetCommands;
import com.galtatec.spd.operations.remote.identification.RemoteReadIdentification;
import com.galtatec.spd.operations.remote.messageResponse.RemoteMessageResponse;
import com.galtatec.spd.operations.remote.readAllFaults.RemoteReadAllFaults;
import com.galtatec.spd.operations.remote.readFault.RemoteReadFaults;
import com.galtatec.spd.operations.remote.readVariable.RemoteReadVariable;
import com.galtatec.spd.operations.remote.requestRemoteDiag.RequestRemoteDiag;
import com.galtatec.spd.operations.remote.resetEcu.RemoteResetEcu;
import com.galtatec.spd.operations.remote.scape.OnlineScape;

public class Spd {

    /**
     * Set in onServiceConnected and cleared to null in onServiceDisconnected; init does not set it
     * when it finds the service already running.
     */
    public static SerialService serialService;
    private static Context context;
    private static InitCallback initCallback;

    /**
     * If the service is already running, no bind happens and onServiceConnect fires at once,
     * leaving serialService as it was. Otherwise the callback comes later from the connection, and
     * BIND_AUTO_CREATE starts the service if needed.
     */
    public static void init(Context context, InitCallback initCallback) {
        Spd.context = context;
        Spd.initCallback = initCallback;
        if (!isForegroundServiceRunning(context, SerialService.class)) {
            Intent serviceIntent = new Intent(Spd.context, SerialService.class);
            Spd.context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);

        } else initCallback.onServiceConnect();
    }

    /**
     * Matches by fully qualified class name against every entry ActivityManager returns, with
     * Integer.MAX_VALUE as the limit so no entry is cut off. It does not check the foreground
     * state, and a null ActivityManager counts as not running.
     */
    private static boolean isForegroundServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null)
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
                if (serviceClass.getName().equals(service.service.getClassName()))
                    return true;
        return false;
    }

    /**
     * Throws NullPointerException if called before the connection has set serialService.
     */
    public static void setOnlineDataCallback(GeneralCallback<DataReponse> onlineDataCallBack) {
        serialService.setOnlineDataCallback(onlineDataCallBack);
    }

    /**
     * Static forward, so it does not depend on the binding having completed.
     */
    public static void getOnlineResponse(byte[] array) {
        SerialService.getOnlineResponse(array);
    }

    /**
     * One connection is shared by every init call, and it reports to whichever InitCallback was
     * stored last.
     */
    private static ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the IBinder is a SerialService.SerialBinder; any other binder type
            // throws ClassCastException.
            serialService = ((SerialService.SerialBinder) service).getService();
            serialService.setContext(context);

            if (serialService != null) initCallback.onServiceConnect();
            else initCallback.onServiceDisconnect();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serialService = null;
            initCallback.onServiceDisconnect();
        }
    };

    //Remote Functions
    public static RemoteConnectEcu.Path onlineConnectEcu() {
        // Returns the first step of a builder rather than a finished operation object.
        return RemoteConnectEcu.builder();
    }

    public static RemoteDisconnectEcu onlineDisconnectEcu() {
        return new RemoteDisconnectEcu();
    }

    public static RequestRemoteDiag requestRemoteDiag() {
        return new RequestRemoteDiag();
    }

    public static RemoteReadFaults onlineReadFaults() {
        return new RemoteReadFaults();
    }

    public static RemoteEraseFaults onlineEraseFaults() {
        return new RemoteEraseFaults();
    }

    public static RemoteReadVariable onlineReadVariable() {
        return new RemoteReadVariable();
    }

    public static RemoteReadIdentification onlineReadIdentification() {
        return new RemoteReadIdentification();
    }

    public static RemoteAutoDetection onlineAutoDetection() {
        return new RemoteAutoDetection();
    }

    public static OnlineScape onlineScape() {
        return new OnlineScape();
    }

    public static RemoteReadAllFaults onlineReadAllFaults() {
        return new RemoteReadAllFaults();
    }

    /**
     * Like onlineConnectEcu, returns a builder path that the caller completes.
     */
    public static RemoteGetCommands.Path onlineGetCommands() {
        return RemoteGetCommands.builder();
    }

    public static RemoteMessageResponse onlineMessageResponse() {
        return new RemoteMessageResponse();
    }

    public static RemoteFreezeCode onlineFreezeCode() {
        return new RemoteFreezeCode();
    }

    public static RemoteGeneralObd onlineGeneralObd() {
        return new RemoteGeneralObd();
    }

    public static RemoteGeneralObdChooseEcu onlineGeneralObdChooseEcu() {
        return new RemoteGeneralObdChooseEcu();
    }

    public static RemoteFinishRemoteDiag onlineFinishRemoteDiag() {
        return new RemoteFinishRemoteDiag();
    }

    public static RemoteResetEcu onlineResetEcu() {
        return new RemoteResetEcu();
    }

}
