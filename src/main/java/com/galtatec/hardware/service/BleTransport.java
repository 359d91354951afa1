/*
 * Implements Transport over a GATT client. connect() starts an LE connection whose callbacks
 * arrive on this object. Service discovery then picks the characteristics, and writing the config
 * descriptor enables notifications, after which the listener hears onConnected. write() splits a
 * frame into queued chunks. writeNext sends the head only when no write is outstanding, and
 * onCharacteristicWrite clears that flag and sends the next one. A disconnect closes the GATT
 * client and drops any queued chunks before the listener is told.
 */
package com.galtatec.hardware.service;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;
import java.util.UUID;

/**
 * The device's Bluetooth LE "UART": after connecting, the first characteristic that notifies
 * carries the device's bytes and the first writable one takes ours, written in chunks of at most
 * 20 bytes, one write at a time.
 */
@SuppressLint("MissingPermission")
public class BleTransport extends BluetoothGattCallback implements Transport {
    /**
     * The standard client characteristic configuration descriptor; writing the enable value to it
     * makes the device start notifying.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Payload size of each write, so a 45-byte frame goes out as 20, 20 and 5 bytes.
     */
    private static final int CHUNK = 20;

    /**
     * Chunks not yet written. It is guarded by this object's lock together with writing and
     * writeCharacteristic.
     */
    private final Queue<byte[]> pending = new ArrayDeque<>();
    private Listener listener;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * True while one characteristic write is outstanding, since GATT accepts a single write at a
     * time.
     */
    private boolean writing;

    @Override
    public void connect(Context context, String address, Listener listener) {
        this.listener = listener;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothDevice device = manager.getAdapter().getRemoteDevice(address);
        // autoConnect false makes one direct attempt; this object receives every GATT callback.
        gatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
    }

    @Override
    public synchronized void write(byte[] frame) {
        for (int i = 0; i < frame.length; i += CHUNK) {
            pending.add(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + CHUNK)));
        }
        // If a write is in flight, this returns at once and the new chunks wait for
        // onCharacteristicWrite.
        writeNext();
    }

    @Override
    public void disconnect() {
        if (gatt != null) gatt.disconnect();
    }

    private synchronized void writeNext() {
        // Does nothing while a write is outstanding, before a write characteristic has been
        // chosen, or when the queue is empty.
        if (writing || writeCharacteristic == null || pending.isEmpty()) return;
        writing = true;
        writeCharacteristic.setValue(pending.poll());
        gatt.writeCharacteristic(writeCharacteristic);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Closes the GATT client, then resets the queue state under the lock so a later
            // connect starts empty.
            gatt.close();
            synchronized (this) {
                writeCharacteristic = null;
                pending.clear();
                writing = false;
            }
            listener.onDisconnected();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BluetoothGattCharacteristic notify = null;
        BluetoothGattCharacteristic write = null;
        for (BluetoothGattService service : gatt.getServices()) {
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                int p = c.getProperties();
                // Only the first match over all services is kept, in the order the stack lists
                // them.
                if (notify == null && (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) notify = c;
                if (write == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) write = c;
            }
        }
        BluetoothGattDescriptor config = notify == null ? null : notify.getDescriptor(CLIENT_CONFIG);
        // Without a writable characteristic, or a notifying one that has the config descriptor,
        // the link is dropped and ends in onDisconnected.
        if (write == null || config == null) {
            gatt.disconnect();
            return;
        }
        synchronized (this) {
            // Set under the lock because writeNext reads it from write() callers too.
            writeCharacteristic = write;
        }
        // Turning notifications on locally is not enough; the descriptor write below tells the
        // device to send.
        gatt.setCharacteristicNotification(notify, true);
        config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        gatt.writeDescriptor(config);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Fires for the descriptor write above whatever its status, so the link counts as ready
        // from here.
        listener.onConnected();
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Each notification's bytes are passed on as they arrive; one frame may span several
        // notifications.
        listener.onReceived(characteristic.getValue());
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        synchronized (this) {
            // Cleared whatever the status, so a failed write does not stall the queue.
            writing = false;
        }
        writeNext();
    }
}
