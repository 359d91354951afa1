/*
 * Has the same staged builder as Connect, with the order deviceAddress, localDbVersion, rootPath,
 * execute, and each step writes its value to Rdip.serialService at once. The only difference is
 * that execute registers the callback under OFFLINE_CONNECT_BLE before calling connect(). Its step
 * interfaces are separate types, so a Connect step object cannot be used in this chain.
 */
package com.galtatec.hardware.operations.ble;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;

public class OfflineConnect {

    private String rootPath;
    private String localDbVersion;
    private String deviceAddress;

    private OfflineConnect() {
    }

    /**
     * Each call returns a new Steps, so two chains never share stored values, although both write
     * to the same serialService.
     */
    public static DeviceAddress builder() {
        return new OfflineConnect.Steps();
    }

    private static class Steps implements DeviceAddress, RootPath, LocalDbVersion, Execute {

        private final OfflineConnect connect;

        Steps() {
            connect = new OfflineConnect();
        }

        @Override
        public LocalDbVersion deviceAddress(String deviceAddress) {
            connect.deviceAddress = deviceAddress;
            Rdip.serialService.setDeviceAddress(deviceAddress);
            return this;
        }

        @Override
        public RootPath localDbVersion(String localDbVersion) {
            connect.localDbVersion = localDbVersion;
            Rdip.serialService.setLocalDbVersion(localDbVersion);
            return this;
        }

        @Override
        public Execute rootPath(String rootPath) {
            connect.rootPath = rootPath;
            Rdip.serialService.setRootPath(rootPath);
            return this;
        }

        @Override
        public void execute(GeneralCallback<ConnectResponse> callback) {
            // The OFFLINE_CONNECT_BLE key is what sets this operation apart from Connect;
            // connect() itself is called the same way.
            Rdip.serialService.setCallback(CallbackType.OFFLINE_CONNECT_BLE, callback);
            Rdip.serialService.connect();
        }
    }

    public interface DeviceAddress {
        LocalDbVersion deviceAddress(String deviceAddress);
    }

    public interface LocalDbVersion {
        RootPath localDbVersion(String localDbVersion);
    }

    public interface RootPath {
        Execute rootPath(String rootPath);
    }

    public interface Execute {
        void execute(GeneralCallback<ConnectResponse> callback);
    }
}
