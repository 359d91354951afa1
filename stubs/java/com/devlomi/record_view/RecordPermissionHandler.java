// Stand-in for RecordView (com.devlomi.record_view.RecordPermissionHandler): asked before each
// recording starts; false stops it from starting.
package com.devlomi.record_view;

public interface RecordPermissionHandler {
    boolean isPermissionGranted();
}
