/*
 * A bottom sheet that shows and edits the repair shop's weekly hours as seven rows of three
 * spinners. onCreateView builds the day grid, lets WeekHours prepare it, wires the two buttons and
 * starts the fetch, and the reply fills each row through WeekHours.show. Submitting reads each row
 * back with WeekHours.value into one request, and only a reply with status 1 closes the sheet. The
 * binding is cleared in onDestroyView, and the callbacks that touch views check it first, so a
 * late reply leaves the destroyed views alone.
 */
package com.welbevia.mechanic.repairShop.reviewedTurn.bottomsheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welbevia.mechanic.utils.WeekHours;

import retrofit2.Response;

/**
 * The repair shop's work hours, Saturday to Friday (WeekHours). Read from repairshop/hours, saved
 * through repairshop/hours/edit.
 */
public class BottomSheetRepairshopWeek extends BottomSheetDialogFragment {

    /**
     * Non-null only between onCreateView and onDestroyView; the async callbacks use a null check
     * on it to tell whether the views still exist.
     */
    private BottomSheetRepairshopWeekBinding binding;
    /** Saturday first: the open/closed, from and to spinners of each day. */
    private Spinner[][] days;

    /**
     * The arguments bundle stays empty: the sheet needs no input, since the access token comes
     * from Prefs.
     */
    public static BottomSheetRepairshopWeek newInstance() {
        BottomSheetRepairshopWeek fragment = new BottomSheetRepairshopWeek();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Once shown, the sheet is forced to the expanded state so all seven day rows appear at
        // full height rather than peeked. design_bottom_sheet is the material library's own
        // container id, which is why R here is com.google.android.material.R and not the app's.
        dialog.setOnShowListener(dialog1 -> {
            FrameLayout bottomSheet = ((BottomSheetDialog) dialog1).findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BottomSheetRepairshopWeekBinding.inflate(inflater, container, false);
        // Row order fixes the day mapping used by both the fetch and the submit: index 0 is
        // Saturday through index 6 Friday. Within each row the open/closed spinner comes first,
        // then from, then to.
        days = new Spinner[][]{
                {binding.spOpenSat, binding.spOpenFromSat, binding.spOpenToSat},
                {binding.spOpenSun, binding.spOpenFromSun, binding.spOpenToSun},
                {binding.spOpenMon, binding.spOpenFromMon, binding.spOpenToMon},
                {binding.spOpenTue, binding.spOpenFromTue, binding.spOpenToTue},
                {binding.spOpenWed, binding.spOpenFromWed, binding.spOpenToWed},
                {binding.spOpenThu, binding.spOpenFromThu, binding.spOpenToThu},
                {binding.spOpenFri, binding.spOpenFromFri, binding.spOpenToFri}};
        WeekHours.setUp(requireContext(), days);

        // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss throws when
        // the fragment state is already saved.
        binding.btnDismiss.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.btnSubmit.setOnClickListener(v -> editWeekHours());

        // Until the reply arrives the rows show whatever setUp gave them; a failed fetch leaves
        // them so and only shows a toast.
        getWeekHours();
        return binding.getRoot();
    }

    void getWeekHours() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.getweekhours(Prefs.getAccessToken()).enqueue(new GeneralCallback2<GetWeekHoursResponse>() {
            @Override
            public void onSuccess(Response<GetWeekHoursResponse> response) {
                // hours is null when the reply lacks it, and then no row is changed.
                HoursDataModel hours = response.body().getHours();
                if (binding == null || hours == null) return;
                // Each day's status string goes to its own row: days[0] gets the Saturday key, and
                // so on through days[6] with Friday.
                WeekHours.show(days[0], hours.getRepair_shop_sat_st());
                WeekHours.show(days[1], hours.getRepair_shop_sun_st());
                WeekHours.show(days[2], hours.getRepair_shop_mon_st());
                WeekHours.show(days[3], hours.getRepair_shop_tue_st());
                WeekHours.show(days[4], hours.getRepair_shop_wed_st());
                WeekHours.show(days[5], hours.getRepair_shop_thu_st());
                WeekHours.show(days[6], hours.getRepair_shop_fri_st());
            }

            @Override
            public void onError(EnhancedResponse error) {
                // getContext is null once the fragment is detached, so the toast is skipped then.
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
        // The button animates until a reply arrives. Each failure path reverts it, while success
        // dismisses the sheet instead.
        binding.btnSubmit.startAnimation();
        // Arguments follow the days order, Saturday first; each is the string WeekHours.value
        // builds from that row's spinners.
        EditWeekHoursRequest request = new EditWeekHoursRequest(WeekHours.value(days[0]), WeekHours.value(days[1]), WeekHours.value(days[2]),
                WeekHours.value(days[3]), WeekHours.value(days[4]), WeekHours.value(days[5]), WeekHours.value(days[6]));
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        apiService.editWeekHours(Prefs.getAccessToken(), request).enqueue(new GeneralCallback2<EnhancedResponse>() {
            @Override
            public void onSuccess(Response<EnhancedResponse> response) {
                if (binding == null) return;
                // A successful HTTP call is not enough: only status 1 in the body counts as saved.
                // Any other status keeps the sheet open and shows the server's message.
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
                if (binding == null) return;
                binding.btnSubmit.revertAnimation();
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onConnectivityError() {
                if (binding == null) return;
                binding.btnSubmit.revertAnimation();
                Toast.makeText(getContext(), "ارسال اطلاعات با خطا همراه بود!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling the binding frees the views and tells pending callbacks to stop.
        binding = null;
    }
}
