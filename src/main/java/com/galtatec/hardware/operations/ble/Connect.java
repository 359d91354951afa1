/*
 * Builds and starts a BLE connection to the diagnostic device through a staged builder. builder()
 * hands out one Steps object typed as DeviceAddress, and each step's return type allows only the
 * next call, so the order is deviceAddress, localDbVersion, rootPath, execute. Each step stores
 * its value and also writes it to the shared Rdip.serialService right away. execute then registers
 * the callback and starts the connect.
 */
package com.galtatec.hardware.operations.ble;

import com.galtatec.hardware.Rdip;
import com.galtatec.hardware.callbacks.CallbackType;
import com.galtatec.hardware.callbacks.GeneralCallback;

public class Connect {

    private String rootPath;
    private String localDbVersion;
    private String deviceAddress;

    private Connect() {
    }

    /**
     * Rdip.serialService must already be set, because every step calls it with no null check.
     */
    public static DeviceAddress builder() {
        return new Connect.Steps();
    }

    private static class Steps implements DeviceAddress, RootPath, LocalDbVersion, Execute {

        private final Connect connect;

        Steps() {
            connect = new Connect();
        }

        @Override
        public LocalDbVersion deviceAddress(String deviceAddress) {
            connect.deviceAddress = deviceAddress;
            // The value reaches the service at this step, before execute is called.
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
            // The callback is registered before connect() is called, under CONNECT_BLE, so the
            // result is routed to this callback.
            Rdip.serialService.setCallback(CallbackType.CONNECT_BLE, callback);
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
