package com.welbevia.mechanic.request;

import android.os.Bundle;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.databinding.ActivityRequest2Binding;

import org.neshan.common.model.LatLng;

/**
 * Legacy request list screen, opened with the mechanic's current position
 * (latlang_current_lat / latlang_current_long) when the service status is 1; it centres the map
 * there.
 */
public class RequestActivity2 extends MyActivity {

    ActivityRequest2Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRequest2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A missing extra makes parseDouble throw NullPointerException and bad text throws
        // NumberFormatException; both land in the catch.
        try {
            double lat = Double.parseDouble(getIntent().getStringExtra("latlang_current_lat"));
            double lng = Double.parseDouble(getIntent().getStringExtra("latlang_current_long"));
            binding.map.moveCamera(new LatLng(lat, lng), 0);
            binding.map.setZoom(14, 0);
        } catch (Exception ignored) {
            // no position given: the map stays where it is
        }
    }
}
