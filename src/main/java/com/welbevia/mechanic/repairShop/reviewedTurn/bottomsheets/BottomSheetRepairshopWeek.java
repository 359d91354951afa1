package com.welbevia.mechanic.repairShop.reviewedTurn.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welbevia.mechanic.databinding.BottomSheetRepairshopWeekBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.datamodels.HoursDataModel;
import com.welbevia.mechanic.retrofit.models.requests.EditWeekHoursRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetWeekHoursResponse;

import retrofit2.Response;

/**
 * The repair shop's work hours, Saturday to Friday: for each day open or closed, and from which
 * hour to which. Read from repairshop/hours, saved through repairshop/hours/edit. A day goes out as
 * "0" when closed, or "1@from@to" (whole hours) when open.
 */
public class BottomSheetRepairshopWeek extends BottomSheetDialogFragment {

    private static final String[] OPEN_CLOSE = {"باز", "تعطیل"};
    private static final String[] HOURS = new String[24];

    static {
        for (int i = 0; i < 24; i++) HOURS[i] = String.valueOf(i);
    }

    private BottomSheetRepairshopWeekBinding binding;
    /** Saturday first: the open/closed, from and to spinners of each day. */
    private Spinner[][] days;

    public static BottomSheetRepairshopWeek newInstance() {
        BottomSheetRepairshopWeek fragment = new BottomSheetRepairshopWeek();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) dialog1).findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomSheetRepairshopWeekBinding.inflate(inflater, container, false);
        days = new Spinner[][]{
                {binding.spOpenSat, binding.spOpenFromSat, binding.spOpenToSat},
                {binding.spOpenSun, binding.spOpenFromSun, binding.spOpenToSun},
                {binding.spOpenMon, binding.spOpenFromMon, binding.spOpenToMon},
                {binding.spOpenTue, binding.spOpenFromTue, binding.spOpenToTue},
                {binding.spOpenWed, binding.spOpenFromWed, binding.spOpenToWed},
                {binding.spOpenThu, binding.spOpenFromThu, binding.spOpenToThu},
                {binding.spOpenFri, binding.spOpenFromFri, binding.spOpenToFri}};
        for (Spinner[] day : days) {
            day[0].setAdapter(adapter(OPEN_CLOSE));
            day[1].setAdapter(adapter(HOURS));
            day[2].setAdapter(adapter(HOURS));
            day[0].setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    day[1].setEnabled(position == 0);
                    day[2].setEnabled(position == 0);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        binding.btnDismiss.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.btnSubmit.setOnClickListener(v -> editWeekHours());

        getWeekHours();
        return binding.getRoot();
    }

    private ArrayAdapter<String> adapter(String[] items) {
        ArrayAdapter<String> a = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, items);
        a.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return a;
    }

    private void show(Spinner[] day, String value) {
        String[] parts = value == null ? new String[]{"0"} : value.split("@");
        boolean open = parts.length == 3 && parts[0].equals("1");
        day[0].setSelection(open ? 0 : 1);
        if (open) {
            try {
                day[1].setSelection(Integer.parseInt(parts[1]));
                day[2].setSelection(Integer.parseInt(parts[2]));
            } catch (Exception ignored) {
            }
        }
    }

    private String value(Spinner[] day) {
        if (day[0].getSelectedItemPosition() != 0) return "0";
        return "1@" + day[1].getSelectedItemPosition() + "@" + day[2].getSelectedItemPosition();
    }

    void getWeekHours() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getweekhours(Prefs.getAccessToken()).enqueue(new GeneralCallback2<GetWeekHoursResponse>() {
            @Override
            public void onSuccess(Response<GetWeekHoursResponse> response) {
                HoursDataModel hours = response.body().getHours();
                if (binding == null || hours == null) return;
                show(days[0], hours.getRepair_shop_sat_st());
                show(days[1], hours.getRepair_shop_sun_st());
                show(days[2], hours.getRepair_shop_mon_st());
                show(days[3], hours.getRepair_shop_tue_st());
                show(days[4], hours.getRepair_shop_wed_st());
                show(days[5], hours.getRepair_shop_thu_st());
                show(days[6], hours.getRepair_shop_fri_st());
            }

            @Override
            public void onError(EnhancedResponse error) {
                if (getContext() != null)
                    Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectivityError() {
                if (getContext() != null)
                    Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    void editWeekHours() {
        binding.btnSubmit.startAnimation();
        EditWeekHoursRequest request = new EditWeekHoursRequest(value(days[0]), value(days[1]), value(days[2]),
                value(days[3]), value(days[4]), value(days[5]), value(days[6]));
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.editWeekHours(Prefs.getAccessToken(), request).enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                if (response.body().getStatus() == 1) {
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    dismissAllowingStateLoss();
                } else {
                    binding.btnSubmit.revertAnimation();
                    Toast.makeText(getContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(EnhancedResponse error) {
                binding.btnSubmit.revertAnimation();
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectivityError() {
                binding.btnSubmit.revertAnimation();
                Toast.makeText(getContext(), "ارسال اطلاعات با خطا همراه بود!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
