/*
 * Collects sign-up step 2 and sends it either as a new registration, keyed by the mobile argument,
 * or as an edit, keyed by the access token, depending on the "type" argument. onCreateView builds
 * a seven-by-three grid of hour spinners with default hours. The service-type spinner shows or
 * hides the shop fields, and the form is filled from the matching read endpoint. Submitting
 * validates in screen order, locks the button, and on the server's status 1 sets
 * RegisterActivity.step2to4 and posts the next step number. Notices go out as
 * RegisterNotifsManageBus events rather than being shown here, except the connectivity toast.
 */
package com.welbevia.mechanic.register.utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welbevia.mechanic.bus.RegisterEditStepManagerBus;
import com.welbevia.mechanic.bus.RegisterNotifsManageBus;
import com.welbevia.mechanic.bus.RegisterStepManagerBus;
import com.welbevia.mechanic.databinding.FragmentStep2InfoBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.register.RegisterActivity;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.requests.EditStep2Request;
import com.welbevia.mechanic.retrofit.models.requests.RegisterStep2Request;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetRegisterStep2Response;
import com.welbevia.mechanic.utils.WeekHours;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Sign-up step 2: the service type and, for a repair shop, its name, manager, capacity, mobile
 * units, phone and weekly work hours. Posts register/step2 (or register/edit/step2 in edit mode)
 * and reads the saved values back. A mobile mechanic has no shop address, so step 3 (the map) is
 * skipped and step 4 follows (RegisterActivity.step2to4).
 */
public class RegisterStep2Fragment extends Fragment {

    /** Position = service_type on the wire, as the profile reads it (1 mobile, 2 repair shop, 3 both). */
    private static final String[] SERVICE_TYPES = {"نوع خدمت را انتخاب کنید", "مکانیک سیار", "تعمیرگاه ثابت", "تعمیرگاه ثابت و مکانیک سیار"};
    /**
     * These constants name positions in SERVICE_TYPES. The repair shop alone (2) has no constant
     * and is recognised as neither 0 nor MOBILE_ONLY.
     */
    private static final int MOBILE_ONLY = 1;
    private static final int BOTH = 3;

    /**
     * "-1" remains when no argument is given. mobile is sent only by the register request and the
     * register read, but it is always passed on to the next step.
     */
    private String mobile = "-1";
    /**
     * Only "edit" selects the edit endpoints; any other value, including "-1", means registration.
     */
    private String type = "-1";
    FragmentStep2InfoBinding binding;
    /** Saturday first: the open/closed, from and to spinners of each day. */
    private Spinner[][] days;

    public RegisterStep2Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep "-1", so the fragment runs in register mode.
        if (getArguments() != null) {
            mobile = getArguments().getString("mobile", "-1");
            type = getArguments().getString("type", "-1");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStep2InfoBinding.inflate(inflater, container, false);
        // Row d must match week[d] in the requests and getWeek()[d] when reading back, so the row
        // order is fixed with Saturday first.
        days = new Spinner[][]{
                {binding.spOpenSat, binding.spOpenFromSat, binding.spOpenToSat},
                {binding.spOpenSun, binding.spOpenFromSun, binding.spOpenToSun},
                {binding.spOpenMon, binding.spOpenFromMon, binding.spOpenToMon},
                {binding.spOpenTue, binding.spOpenFromTue, binding.spOpenToTue},
                {binding.spOpenWed, binding.spOpenFromWed, binding.spOpenToWed},
                {binding.spOpenThu, binding.spOpenFromThu, binding.spOpenToThu},
                {binding.spOpenFri, binding.spOpenFromFri, binding.spOpenToFri}};
        WeekHours.setUp(requireContext(), days);
        // Every day gets positions 8 (from) and 17 (to). Since 8 < 17, a day left untouched passes
        // the end-after-start check in validated.
        for (Spinner[] day : days) {
            day[1].setSelection(8);
            day[2].setSelection(17);
        }

        // The spinner position is the service_type value itself, so no mapping is needed on send
        // or load.
        binding.spServiceType.setAdapter(WeekHours.adapter(requireContext(), SERVICE_TYPES));
        binding.spServiceType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showShopFields(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Hides every shop field until a type is chosen or loaded, since position 0 is the prompt.
        showShopFields(0);

        binding.btnSubmit.setOnClickListener(v -> validated());
        binding.btnPrevious.setOnClickListener(v -> {
            // The step manager is told that step 1 is current before this fragment is popped.
            EventBus.getDefault().post(new RegisterStepManagerBus(1));
            requireActivity().onBackPressed();
        });

        // Saved values are loaded after the listeners are in place, so a restored type can update
        // the fields.
        if (type.equals("edit")) {
            get_edit_step2();
        } else {
            get_register_step2();
        }
        return binding.getRoot();
    }

    /** The shop's details are asked only of a repair shop; the mobile units only of one that does both. */
    private void showShopFields(int serviceType) {
        // Example: 0 or 1 hides everything, 2 shows the shop block but not the mobile units, and 3
        // shows both.
        boolean shop = serviceType != 0 && serviceType != MOBILE_ONLY;
        binding.llRepairShop.setVisibility(shop ? View.VISIBLE : View.GONE);
        int units = serviceType == BOTH ? View.VISIBLE : View.GONE;
        binding.tvRepairShopMobileUnits.setVisibility(units);
        binding.etRepairShopMobileUnits.setVisibility(units);
    }

    /** Checks run in screen order and stop at the first failure, each with its own notice. */
    private void validated() {
        // The position also becomes the service_type that is sent.
        int serviceType = binding.spServiceType.getSelectedItemPosition();
        if (serviceType == 0) {
            EventBus.getDefault().post(new RegisterNotifsManageBus("error", "نوع خدمت انتخاب نشده است!"));
            return;
        }
        // For a mobile-only mechanic these empty strings and all-"0" days are sent as they are,
        // and no field is checked.
        String name = "", manager = "", capacity = "", units = "", phone = "";
        String[] week = {"0", "0", "0", "0", "0", "0", "0"};
        if (serviceType != MOBILE_ONLY) {
            name = binding.etRepairShopName.getText().toString().trim();
            manager = binding.etRepairShopManager.getText().toString().trim();
            capacity = binding.etRepairShopCapacity.getText().toString().trim();
            // A shop-only type sends "0" without reading the hidden units field, so the digits
            // check below still passes.
            units = serviceType == BOTH ? binding.etRepairShopMobileUnits.getText().toString().trim() : "0";
            phone = binding.etRepairShopPhone.getText().toString().trim();
            if (name.isEmpty()) {
                EventBus.getDefault().post(new RegisterNotifsManageBus("error", "نام تعمیرگاه وارد نشده است!"));
                return;
            }
            if (manager.isEmpty()) {
                EventBus.getDefault().post(new RegisterNotifsManageBus("error", "نام مدیر تعمیرگاه وارد نشده است!"));
                return;
            }
            // A positive whole number with no leading zero is required: "12" passes, while "0",
            // "012" and an empty field fail.
            if (!capacity.matches("[1-9]\\d*")) {
                EventBus.getDefault().post(new RegisterNotifsManageBus("error", "ظرفیت تعمیرگاه صحیح نیست!"));
                return;
            }
            // Zero is allowed here, so "0" passes but an empty field does not.
            if (!units.matches("\\d+")) {
                EventBus.getDefault().post(new RegisterNotifsManageBus("error", "تعداد واحد سیار صحیح نیست!"));
                return;
            }
            // Exactly 11 digits starting with 0 are required; any space, dash or plus sign fails.
            if (!phone.matches("0\\d{10}")) {
                EventBus.getDefault().post(new RegisterNotifsManageBus("error", "شماره تلفن تعمیرگاه صحیح نیست!"));
                return;
            }
            for (int d = 0; d < 7; d++) {
                // Each day's value is read before it is checked. A day whose value is "0" skips
                // the hours check.
                week[d] = WeekHours.value(days[d]);
                // Spinner positions are compared, and the start must be strictly earlier: from 8
                // and to 8 fail, from 8 and to 17 pass.
                if (!week[d].equals("0") && days[d][1].getSelectedItemPosition() >= days[d][2].getSelectedItemPosition()) {
                    EventBus.getDefault().post(new RegisterNotifsManageBus("error", "ساعت پایان کار باید بعد از ساعت شروع باشد!"));
                    return;
                }
            }
        }
        // The button is locked against a second submit, and each callback branch below unlocks it
        // again.
        binding.btnSubmit.startAnimation();
        binding.btnSubmit.setEnabled(false);
        String st = String.valueOf(serviceType);
        GeneralCallback2<EnhancedResponse> callback = new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                // The reply can arrive after the fragment is detached; without a context, the
                // views and bus are left alone.
                if (getContext() == null) return;
                binding.btnSubmit.revertAnimation();
                binding.btnSubmit.setEnabled(true);
                if (response.body().getStatus() == 1) {
                    // Set before the post, so whatever handles the step change already sees
                    // whether step 3 is skipped.
                    RegisterActivity.step2to4 = serviceType == MOBILE_ONLY;
                    // A mobile-only mechanic goes straight to step 4, and the other types go to
                    // the map step 3.
                    EventBus.getDefault().post(new RegisterEditStepManagerBus(serviceType == MOBILE_ONLY ? 4 : 3, mobile, type));
                } else {
                    // A status other than 1 keeps the user on this step with the server's message.
                    EventBus.getDefault().post(new RegisterNotifsManageBus("error", response.body().getMessage()));
                }
            }

            @Override
            public void onError(EnhancedResponse error) {
                if (getContext() == null) return;
                binding.btnSubmit.revertAnimation();
                binding.btnSubmit.setEnabled(true);
                EventBus.getDefault().post(new RegisterNotifsManageBus("error", error.getMessage()));
            }

            @Override
            public void onConnectivityError() {
                if (getContext() == null) return;
                binding.btnSubmit.revertAnimation();
                binding.btnSubmit.setEnabled(true);
                Toast.makeText(getContext(), "لطفا از اتصال به اینترنت اطمینان حاصل کنید!", Toast.LENGTH_SHORT).show();
            }
        };
        ApiService service = ApiClient.getClient().create(ApiService.class);
        // The edit request is authorised by the access token and carries no mobile; the register
        // request carries the mobile and no token.
        if (type.equals("edit")) {
            service.editstep2(Prefs.getAccessToken(), new EditStep2Request(st, name, manager, capacity, units, phone,
                    week[0], week[1], week[2], week[3], week[4], week[5], week[6])).enqueue(callback);
        } else {
            service.registerstep2(new RegisterStep2Request(mobile, st, name, manager, capacity, units, phone,
                    week[0], week[1], week[2], week[3], week[4], week[5], week[6])).enqueue(callback);
        }
    }

    void get_register_step2() {
        // Register and edit reads both fill the form through the same callback.
        ApiClient.getClient().create(ApiService.class).getregisterstep2(mobile).enqueue(new Step2DataCallback());
    }

    void get_edit_step2() {
        ApiClient.getClient().create(ApiService.class).geteditstep2(Prefs.getAccessToken()).enqueue(new Step2DataCallback());
    }

    /** Fills the form with what was saved before (nothing on a first visit). */
    private class Step2DataCallback extends GeneralCallback2<GetRegisterStep2Response> {
        @Override
        public void onSuccess(Response<GetRegisterStep2Response> response) {
            // The same detachment guard applies as for submit replies.
            if (getContext() == null) return;
            GetRegisterStep2Response data = response.body();
            // Only types 1 to 3 are applied; 0 or a value out of range leaves the prompt selected
            // and the shop fields hidden.
            if (data.getService_type() > 0 && data.getService_type() < SERVICE_TYPES.length) {
                binding.spServiceType.setSelection(data.getService_type());
                // Called directly as well, so the fields match the loaded type without waiting for
                // the spinner listener.
                showShopFields(data.getService_type());
                // A shop's saved hours, so a submit sends them back, not the defaults.
                if (data.getService_type() != MOBILE_ONLY)
                    for (int d = 0; d < 7; d++) WeekHours.show(days[d], data.getWeek()[d]);
            }
            // Text fields are filled whatever the type, so hidden fields may hold saved values,
            // which a mobile-only submit ignores.
            setIfAny(binding.etRepairShopName, data.getShop_name());
            setIfAny(binding.etRepairShopManager, data.getManager_name());
            setIfAny(binding.etRepairShopCapacity, data.getCapacity());
            setIfAny(binding.etRepairShopMobileUnits, data.getMobile_units());
            setIfAny(binding.etRepairShopPhone, data.getRepair_shop_phone());
            // The loading shimmer stops only here; after an error it keeps running while the form
            // stays usable.
            binding.shimmer.stopShimmer();
            binding.shimmer.hideShimmer();
        }

        @Override
        public void onError(EnhancedResponse error) {
            if (getContext() != null)
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onConnectivityError() {
            if (getContext() != null)
                Toast.makeText(getContext(), "خطا در دریافت اطلاعات!", Toast.LENGTH_SHORT).show();
        }
    }

    private static void setIfAny(android.widget.EditText field, String value) {
        // Both a Java null and the literal text "null" leave the field as it is.
        if (value != null && !value.equals("null")) field.setText(value);
    }
}
