package com.welbevia.mechanic.request.accepted;

import android.os.Bundle;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.databinding.ActivityAcceptedRequest2Binding;

import org.neshan.common.model.LatLng;

/**
 * Legacy accepted-service screen, opened when the service status is above 1 with the bid row
 * (service_id, offer_amount, bid_status) and the mechanic's current position; it shows the
 * service number and the offer and centres the map on the position.
 */
public class AcceptedRequestActivity2 extends MyActivity {

    ActivityAcceptedRequest2Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAcceptedRequest2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        String service_id = getIntent().getStringExtra("service_id");
        String offer_amount = getIntent().getStringExtra("offer_amount");
        // A missing extra shows "--" rather than an empty field.
        binding.tvContent.setText(service_id == null ? "--" : service_id);
        binding.tvBidValue.setText(offer_amount == null ? "--" : offer_amount);
        try {
            // A missing or non-numeric position throws into the catch below. The service and offer
            // texts are already set by then.
            double lat = Double.parseDouble(getIntent().getStringExtra("latlang_current_lat"));
            double lng = Double.parseDouble(getIntent().getStringExtra("latlang_current_long"));
            binding.map.moveCamera(new LatLng(lat, lng), 0);
            binding.map.setZoom(14, 0);
        } catch (Exception ignored) {
            // no position given: the map stays where it is
        }
    }
}
