/*
 * A dialog fragment that cannot be cancelled. It spins a tire image while a direct diagnosis runs
 * and offers two actions: dialing the driver and opening the car-defects bottom sheet. getInstance
 * stores the service id and phone number in the arguments bundle, and onViewCreated reads them
 * back, so the fragment has to be created through getInstance. The call button opens the dialer
 * only when the SIM reports ready; otherwise it shows a toast. The defects button hands serviceId
 * to BottomSheetCarDefects.
 */
package com.welbevia.mechanic.rayanActivation.Dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.request.accepted.drawer.BottomSheetCarDefects;

public class AlertDialogDirectDiagLoadingFragment extends DialogFragment {
    private ImageView imgTire;
    private Button btnCall;
    private Button btnShowDefects;
    private String serviceId ;
    private String driverPhoneNumber;


    /**
     * The values go into the arguments bundle rather than constructor fields, so they survive when
     * the framework recreates the fragment through its no-argument constructor.
     */
    public static AlertDialogDirectDiagLoadingFragment getInstance(String serviceId,String driverPhoneNumber) {
        AlertDialogDirectDiagLoadingFragment alertDialogDirectDiagLoadingFragment = new AlertDialogDirectDiagLoadingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("serviceId",serviceId);
        bundle.putString("driverPhoneNumber",driverPhoneNumber);
        alertDialogDirectDiagLoadingFragment.setArguments(bundle);
        return alertDialogDirectDiagLoadingFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alert_dialog_direct_diag_loading, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imgTire = view.findViewById(R.id.imgTire);
        btnCall = view.findViewById(R.id.btn_call_dest);
        btnShowDefects = view.findViewById(R.id.btn_show_defects);
        // These keys must match the ones written in getInstance, or both fields come back null.
        serviceId = getArguments().getString("serviceId");
        driverPhoneNumber = getArguments().getString("driverPhoneNumber");
        // Back press and taps outside cannot close the dialog, so it stays up until it is
        // dismissed from code.
        setCancelable(false);

        // The pivot is at half the image's own width and height, so it spins about its centre,
        // turning 0 to 360 degrees every 1200 ms with no end to the repeats.
        RotateAnimation rotate = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        rotate.setDuration(1200);
        rotate.setRepeatCount(Animation.INFINITE);

        imgTire.startAnimation(rotate);
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                  if (isTelephonyEnabled()){
                      Log.e("sdljnvsvsdvs",driverPhoneNumber);
                      // A failed dial, such as a device with no app for ACTION_DIAL, is logged
                      // instead of crashing the fragment.
                      try {
                          // ACTION_DIAL only opens the dialer with the number filled in, so the
                          // user still places the call and no call permission is needed.
                          Intent callIntent = new Intent(Intent.ACTION_DIAL);
                          callIntent.setData(Uri.parse("tel:" + driverPhoneNumber));
                          startActivity(callIntent);
                      }catch (Exception e ){
                          Log.e("sdljnvsvsdvs",String.valueOf(e));
                      }
                  }else {
                      Toast.makeText(getContext(), "تلفن پشتیبانی نمی شود", Toast.LENGTH_SHORT).show();
                  }
            }
        });
        btnShowDefects.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                BottomSheetCarDefects bottomSheetCarDefects = BottomSheetCarDefects.newInstance(serviceId);
                // The sheet is shown through the manager that holds this dialog, under the tag
                // "filter".
                bottomSheetCarDefects.show(getParentFragmentManager(), "filter");
            }
        });
    }
    /**
     * Returns true only when a TelephonyManager exists and the SIM state is SIM_STATE_READY, so an
     * absent, locked or not-ready SIM counts as disabled. getActivity must be non-null, so call
     * this only while the fragment is attached.
     */
    private boolean isTelephonyEnabled() {
        TelephonyManager telephonyManager =
                (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);

        return telephonyManager != null &&
                telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }
}
