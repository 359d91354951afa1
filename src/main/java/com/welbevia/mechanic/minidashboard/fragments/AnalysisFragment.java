/*
 * Shows the user's diagnostic interface devices as a horizontally paged carousel, and turns the
 * analysis tiles around it on or off. Each onResume fetches the device list through the API
 * service. Every result of that request goes through ChangeUiState, which maps an integer code (0
 * loading, 1 API error, 2 empty, 3 loaded, 4 no connection) onto the visibility of the shimmer,
 * scroll view, carousel and buy-device panel. The carousel's snapped position sets the shared
 * currentInterfaceSn and interfaceCount fields, and the log and trace tiles pass that serial on as
 * the "deviceSn" extra. Removing a device goes through a confirm bottom sheet whose callback calls
 * the remove endpoint and, on success, resets the selection and reloads. The fault-analysis tile
 * prepares ECU files through EcuFileHelper, and on API levels below 33 it requests storage
 * permissions first.
 */
package com.welbevia.mechanic.minidashboard.fragments;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.RayanDiag.InterfaceData;
import com.welbevia.mechanic.RayanDiag.List_ofTraceActivity;
import com.welbevia.mechanic.RayanDiag.log.SpdLogActivity;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiClient;
import com.welbevia.mechanic.RayanDiag.retrofit.ApiService;
import com.welbevia.mechanic.WebViewActivity;
import com.welbevia.mechanic.analyzingtools.activities.EcuManagementActivity;
import com.welbevia.mechanic.analyzingtools.activities.ExpertsListActivity;
import com.welbevia.mechanic.analyzingtools.activities.HardwareInfoActivity;
import com.welbevia.mechanic.analyzingtools.activities.InterfaceSoftwaresActivity;
import com.welbevia.mechanic.analyzingtools.fragments.AlertShowConfirmCancelMessageFragment;
import com.welbevia.mechanic.customalertdialog.CustomAlertDialog;
import com.welbevia.mechanic.customdialog.CustomLoadingDialog;
import com.welbevia.mechanic.databinding.FragmentAnalysisBinding;
import com.welbevia.mechanic.minidashboard.adapters.DeviceAdapter;
import com.welbevia.mechanic.minidashboard.ticket.activities.MyTicketsActivity;
import com.welbevia.mechanic.rayanActivation.Dialogs.LoadingDialog;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.rayanActivation.stepOne.DiagActivityUtils.AlertShowMessage;
import com.welbevia.mechanic.rdip.EcuFileHelper;
import com.welbevia.mechanic.retrofit.GeneralCallBack;
import com.welbevia.mechanic.schedule.IdoVehicleLogsActivity;
import com.welbevia.mechanic.utils.NoItem;
import com.welbevia.mechanic.utils.SnackBarType;
import com.welbevia.mechanic.utils.UIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Response;

public class AnalysisFragment extends Fragment implements AlertShowConfirmCancelMessageFragment.OnShowMessageBottomSheet {
    /**
     * Assigned in onCreateView and read by every click handler and network callback, so those
     * callbacks assume the view hierarchy still exists.
     */
    FragmentAnalysisBinding binding;
    /**
     * Request code sent with the app-details settings intent in openAppSettings.
     */
    private static final int REQUEST_APP_SETTINGS = 2;
    DeviceAdapter adapter;
    /**
     * Backing list shared with DeviceAdapter and refilled in place on each successful fetch. The
     * adapter keeps this same list instance, so notifyDataSetChanged in state 3 is enough to show
     * the new data.
     */
    ArrayList<InterfaceData> interfacesData = new ArrayList<>();
    String TAG = AnalysisFragment.class.getName();
    /**
     * Serial of the snapped device card. It is null before the first load and after a removal;
     * state 3 then fills it with the first device's serial.
     */
    private String currentInterfaceSn;
    /**
     * Captured in onRemoveClient and read later by removeInterface, once the user confirms in the
     * bottom sheet.
     */
    private String deviceSnForRemove;
    /**
     * One-based index of the snapped card. Snapping to list index 2 stores 3, so the counter reads
     * 3 of N.
     */
    private int interfaceCount = 1;
    /**
     * Current overlay view. States 1 and 4 replace it with an error view, and states 0, 2 and 3
     * dismiss it.
     */
    private NoItem noItem;
    private int currentDeviceId = 0;
    private boolean tokenrefreshed = false;
    public static AnalysisFragment newInstance() {
        return new AnalysisFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToParent false; the fragment manager adds the returned root to the
        // container.
        binding = com.welbevia.mechanic.databinding.FragmentAnalysisBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created here so that CheckFiles, which the fault-analysis tile triggers, always finds a
        // helper. It uses the child fragment manager for any UI it shows.
        ecuFileHelper = new EcuFileHelper(getContext(), getChildFragmentManager());
        noItem = NoItem.newInstance(binding.getRoot(), requireActivity());
        // Posted so that it runs after layout, when the activity's bottom navigation has a
        // measured height. Example: a nav 56px high with a 16px bottom margin gives 72px of bottom
        // padding.
        binding.llSv.post(() -> {
            View realBubbleNav = getActivity().findViewById(R.id.bottomNavigation);
            int bubbleNavHeight = realBubbleNav.getHeight()
                    + ((ViewGroup.MarginLayoutParams) realBubbleNav.getLayoutParams()).bottomMargin;

            // Without this, the scroll view would clip its children at the padding edge, and the
            // padding would appear as empty space instead of room for the last item to scroll
            // clear of the nav.
            binding.llSv.setClipToPadding(false);

            // Add bottom padding so last item is not blocked by bottom nav
            binding.llSv.setPadding(
                    binding.llSv.getPaddingLeft(),
                    binding.llSv.getPaddingTop(),
                    binding.llSv.getPaddingRight(),
                    bubbleNavHeight);
        });
        // Used only by removeInterface to block the screen while the remove request runs.
        loadingDialog = new LoadingDialog(requireActivity());
        // Both the log and trace tiles forward the serial of the currently snapped device. In the
        // empty state these tiles are made non-clickable, because no serial is selected there.
        binding.rlRmentor.setOnClickListener(view1 -> {
            Intent intent = new Intent(requireActivity(), SpdLogActivity.class);
            intent.putExtra("deviceSn", currentInterfaceSn);
            startActivity(intent);
        });


        binding.rlTrace.setOnClickListener(view1 -> {
            Intent intent = new Intent(requireActivity(), List_ofTraceActivity.class);
            intent.putExtra("deviceSn", currentInterfaceSn);
            startActivity(intent);
        });

        binding.rlIdo.setOnClickListener(view1 -> {
            startActivity(new Intent(requireActivity(), IdoVehicleLogsActivity.class));
        });

        // Starts the file check and permission flow in CheckFiles, which opens the ECU management
        // screen once the files are ready.
        binding.rlAnalyseFaults.setOnClickListener(view1 -> {
            CheckFiles();
        });
        binding.rlDiagPro.setOnClickListener(view1 -> {
        });

        // Opens the product page inside the app's web view; the page address is passed in the
        // "url" extra.
        binding.btnBuyDevice.setOnClickListener(view1 -> {
            Intent intent = new Intent(requireActivity(), WebViewActivity.class);
            intent.putExtra("url", "https://vendor.example/product/equipment/passenger-car/Scan-Tool/Scan-Tool");
            startActivity(intent);
        });
        // Called after the click listeners are set; the adapter stays empty until the first fetch
        // in onResume fills interfacesData.
        setupAdapter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Builds the adapter with its item callbacks, then a horizontal layout manager and a
     * PagerSnapHelper, so exactly one card rests in view. The scroll listener and both arrow
     * buttons read the position from the snapped view rather than from a stored index.
     */
    private void setupAdapter() {
        adapter = new DeviceAdapter(requireContext(), interfacesData, new DeviceAdapter.OnItemSelect() {
            @Override
            public void onHwInfo(String sn, String interface_model) {
                Intent intent = new Intent(requireActivity(), HardwareInfoActivity.class);
                intent.putExtra("sn", sn);
                intent.putExtra("interface_model", interface_model);
                startActivity(intent);

            }

            @Override
            public void onSoftwareInfo(String sn) {
                Intent intent = new Intent(requireActivity(), InterfaceSoftwaresActivity.class);
                intent.putExtra("sn", sn);
                startActivity(intent);
            }

            @Override
            public void onManageUsers(String sn) {
                Intent intent = new Intent(requireActivity(), ExpertsListActivity.class);
                intent.putExtra("sn", sn);
                startActivity(intent);
            }

            @Override
            public void onSubmitTicket(String sn) {
                Intent intent = new Intent(requireActivity(), MyTicketsActivity.class);
                intent.putExtra("sn", sn);
                startActivity(intent);
            }

            @Override
            public void onDisableItem() {
                // Raised by the adapter for actions the user may not perform; it only shows an
                // owner-only message sheet.
                showMessageSheet("این قابلیت تنها برای مالک دستگاه فعال است!");
            }

            @Override
            public void onRemoveClient(String sn) {
                // The serial is stored before the sheet opens because the confirm result arrives
                // later, without the serial, through onConfirmBottomSheetSelect.
                deviceSnForRemove = sn;
                AlertShowConfirmCancelMessageFragment.getInstance("پیغام", "آیا میخواهید دستگاه از مالکیت شما حذف شود؟", "تایید").show(getChildFragmentManager(), null);
            }
        });

        // Horizontal and not reversed, so adapter position 0 is the leftmost card.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        binding.rvDevices.setLayoutManager(layoutManager);
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.rvDevices);
        // Reacts only when scrolling reaches IDLE, after the snap helper has settled, so the
        // counter and serial never reflect a card halfway through a fling. Example with 3 devices:
        // snapping to position 2 sets interfaceCount to 3, dims the next arrow (gray CE) and keeps
        // the previous arrow normal (gray 85).
        binding.rvDevices.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View snapView = snapHelper.findSnapView(layoutManager);
                    if (snapView != null) {

                        int position = layoutManager.getPosition(snapView);
                        interfaceCount = position + 1;
                        binding.tvDeviceCounter.setText(getString(R.string.device_count, String.valueOf(interfaceCount), String.valueOf(interfacesData.size())));
                        // The selected serial follows the snapped card, so the log and trace tiles
                        // always target the visible device.
                        currentInterfaceSn = interfacesData.get(position).getSn();

                        if (position == interfacesData.size() - 1) {
                            binding.imgArrowNext.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_gray_CE), PorterDuff.Mode.SRC_IN);
                        } else {
                            binding.imgArrowNext.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_gray_85), PorterDuff.Mode.SRC_IN);
                        }

                        if (position == 0) {
                            binding.imgArrowPrev.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_gray_CE), PorterDuff.Mode.SRC_IN);
                        } else {
                            binding.imgArrowPrev.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_gray_85), PorterDuff.Mode.SRC_IN);
                        }
                    }
                }
            }
        });
        // Attached after the layout manager and snap helper, so the adapter's first layout already
        // uses them.
        binding.rvDevices.setAdapter(adapter);

        // Moves one card right from the snapped position, bounded by the item count. The smooth
        // scroll ends in the IDLE state, which updates the counter and arrow tints through the
        // listener above.
        binding.llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View snapView = snapHelper.findSnapView(layoutManager);
                if (snapView != null) {
                    int currentPosition = layoutManager.getPosition(snapView);
                    int nextPosition = currentPosition + 1;
                    if (nextPosition < adapter.getItemCount()) {
                        binding.rvDevices.smoothScrollToPosition(nextPosition);
                    }
                }
            }
        });
        // Mirror of the next button, with a lower bound of position 0.
        binding.llPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View snapView = snapHelper.findSnapView(layoutManager);
                if (snapView != null) {
                    int currentPosition = layoutManager.getPosition(snapView);
                    int previousPosition = currentPosition - 1;
                    if (previousPosition >= 0) {
                        binding.rvDevices.smoothScrollToPosition(previousPosition);
                    }
                }
            }
        });
    }

    /**
     * Switches to the loading state, then queues an asynchronous request with the stored access
     * token, mobile number and a constant argument. Its callbacks route the outcome to
     * ChangeUiState. It runs on every onResume, from both retry buttons, and after a successful
     * removal.
     */
    void getClientInterfaces() {
        ChangeUiState(0, null);
        try {
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            apiService.getClientInterfaces(Prefs.getAccessToken(), Prefs.getMobile(), 2).enqueue(new GeneralCallBack<InterfaceData[]>() {
                @Override
                public void onSucess(Response<InterfaceData[]> response) {
                    // The shimmer is stopped here directly because ChangeUiState returns without
                    // acting when the view lifecycle is below STARTED.
                    binding.shimmer.stopShimmer();
                    binding.shimmer.setVisibility(View.GONE);
                    // A null response changes nothing, so the screen stays in the loading state.
                    if (response != null) {
                        // The list is cleared first so that it mirrors the server exactly; a null
                        // body leaves it empty, which leads to state 2.
                        interfacesData.clear();
                        if (response.body() != null)
                            interfacesData.addAll(new ArrayList<>(Arrays.asList(response.body())));
                        if (interfacesData.isEmpty()) {
                            ChangeUiState(2, null);
                        } else {
                            ChangeUiState(3, null);
                        }
                    }
                }

                @Override
                public void onError(String response) {
                    binding.shimmer.stopShimmer();
                    binding.shimmer.setVisibility(View.GONE);
                    ChangeUiState(1, response);
                }

                @Override
                public void onConnectivityError() {
                    // Unlike the other callbacks, this one leaves stopping the shimmer to state 4
                    // inside ChangeUiState.
                    ChangeUiState(4, null);
                }
            });
        } catch (Exception e) {
            // Failures while building the client or queueing the call are only logged, and the UI
            // stays in the loading state set above.
            Log.d("get_interfaces", e.getMessage());
        }
    }

    /**
     * Returns without doing anything if the view is gone or its lifecycle is below STARTED, so a
     * late network callback never touches a detached layout. The next onResume fetches again
     * anyway.
     */
    private void ChangeUiState(int i, String response) {
        if (getView() == null || !getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        switch (i) {
            // Loading: clears any overlay, re-enables the tiles, and hides the content behind the
            // shimmer.
            case 0: {
                if (noItem != null) noItem.dismiss();
                enableItemsForNonServiceMech();
                binding.shimmer.setVisibility(View.VISIBLE);
                binding.shimmer.startShimmer();
                binding.sv.setVisibility(View.GONE);
                break;
            }


            // API error: shows an error overlay whose retry button runs the fetch again, and keeps
            // the overlay in noItem so a later state can dismiss it.
            case 1: {
                noItem = UIHelper.showApiErrorView(binding.getRoot(), requireActivity(), response, new UIHelper.OnButtonClick() {
                    @Override
                    public void onTryClick() {
                        getClientInterfaces();
                    }
                });
                binding.shimmer.setVisibility(View.GONE);
                binding.shimmer.stopShimmer();
                binding.sv.setVisibility(View.GONE);
                enableItemsForNonServiceMech();
                break;
            }
            // No devices: shows the buy-device panel instead of the carousel, and disables the
            // tiles that need a selected serial.
            case 2: {
                if (noItem != null) noItem.dismiss();
                binding.shimmer.setVisibility(View.GONE);
                binding.shimmer.stopShimmer();
                binding.sv.setVisibility(View.VISIBLE);
                binding.llDeviceToolbar.setVisibility(View.VISIBLE);
                binding.rvDevices.setVisibility(View.GONE);
                binding.llDeviceMovement.setVisibility(View.GONE);
                binding.llBuyDevice.setVisibility(View.VISIBLE);

                disalbeItemsForNonServiceMech();
                break;
            }
            case 3: {
                if (noItem != null) noItem.dismiss();
                enableItemsForNonServiceMech();
                // interfaceCount is one-based and carries over from the last snap, so after a
                // reload the counter and arrow tints reflect the previously viewed position; only a
                // device removal resets them to the first device.
                binding.tvDeviceCounter.setText(getString(R.string.device_count, String.valueOf(interfaceCount), String.valueOf(interfacesData.size())));
                // With one device there is nowhere to move, so both arrows are dimmed whatever
                // interfaceCount holds.
                if (interfacesData.size() == 1) {
                    binding.imgArrowPrev.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_gray_CE), PorterDuff.Mode.SRC_IN);
                    binding.imgArrowNext.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_gray_CE), PorterDuff.Mode.SRC_IN);
                } else {

                    // Example: interfaceCount 2 of 2 dims the next arrow and leaves the previous
                    // arrow normal; 1 of 3 does the reverse.
                    if (interfaceCount == interfacesData.size()) {
                        binding.imgArrowNext.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_gray_CE), PorterDuff.Mode.SRC_IN);
                    } else {
                        binding.imgArrowNext.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_gray_85), PorterDuff.Mode.SRC_IN);
                    }

                    if (interfaceCount == 1) {
                        binding.imgArrowPrev.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_gray_CE), PorterDuff.Mode.SRC_IN);
                    } else {
                        binding.imgArrowPrev.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_gray_85), PorterDuff.Mode.SRC_IN);
                    }
                }

                // On the first load, or after a removal, selects the first device and scrolls to
                // it, so the selection matches the visible card.
                if (currentInterfaceSn == null) {
                    currentInterfaceSn = interfacesData.get(0).getSn();
                    binding.rvDevices.scrollToPosition(0);
                }

                binding.shimmer.setVisibility(View.GONE);
                binding.shimmer.stopShimmer();
                binding.sv.setVisibility(View.VISIBLE);
                binding.llDeviceToolbar.setVisibility(View.VISIBLE);
                binding.rvDevices.setVisibility(View.VISIBLE);
                binding.llDeviceMovement.setVisibility(View.VISIBLE);
                binding.llBuyDevice.setVisibility(View.GONE);
                // The whole list was replaced, so the adapter rebinds every item.
                adapter.notifyDataSetChanged();
                break;
            }
            // No connection: shows an overlay whose retry button runs the fetch again.
            case 4: {
                noItem = UIHelper.showInternetConnectionErrorView(binding.getRoot(), requireActivity(), new UIHelper.OnButtonClick() {
                    @Override
                    public void onTryClick() {
                        getClientInterfaces();
                    }
                });
                binding.shimmer.setVisibility(View.GONE);
                binding.shimmer.stopShimmer();
                binding.sv.setVisibility(View.GONE);
                enableItemsForNonServiceMech();
                break;
            }
        }
    }

    /**
     * Shows the cover views over the diag-pro, trace and log tiles, greys the tv1, tv2 and tv5
     * labels, and makes the three tiles non-clickable.
     */
    private void disalbeItemsForNonServiceMech() {
        binding.vDiagPro.setVisibility(View.VISIBLE);
        binding.vTrace.setVisibility(View.VISIBLE);
        binding.vRmentor.setVisibility(View.VISIBLE);

        binding.tv2.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_black_7d));
        binding.tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_black_7d));
        binding.tv5.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_black_7d));

        binding.rlTrace.setClickable(false);
        binding.rlRmentor.setClickable(false);
        binding.rlDiagPro.setClickable(false);
    }

    /**
     * Uncovers the trace and log tiles and darkens their labels. The diag-pro tile stays covered,
     * greyed and non-clickable, exactly as in the disabled state.
     */
    private void enableItemsForNonServiceMech() {
        binding.vDiagPro.setVisibility(View.VISIBLE);
        binding.vTrace.setVisibility(View.GONE);
        binding.vRmentor.setVisibility(View.GONE);

        binding.tv2.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_black_29));
        binding.tv1.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_black_29));
        binding.tv5.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_black_7d));
        binding.rlTrace.setClickable(true);
        binding.rlRmentor.setClickable(true);
        binding.rlDiagPro.setClickable(false);

    }

    /**
     * Shown through the child fragment manager, so the sheet is tied to this fragment's lifecycle.
     */
    private void showMessageSheet(String message) {
        AlertShowMessage.getInstance(message).show(getChildFragmentManager(), null);
    }

    /**
     * Fetching on every resume means that returning from the hardware, software, user or ticket
     * screens shows the current device list.
     */
    @Override
    public void onResume() {
        super.onResume();
        getClientInterfaces();
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Called when the user confirms the removal sheet; it removes the device whose serial
     * onRemoveClient stored.
     */
    @Override
    public void onConfirmBottomSheetSelect() {
        removeInterface();
    }

    LoadingDialog loadingDialog;

    /**
     * Shows the loading dialog and asks the remove endpoint to drop the stored serial. Every
     * callback dismisses the dialog first, so it never stays on screen.
     */
    private void removeInterface() {
        loadingDialog.showLoading();
        try {
            ApiService apiService = ApiClient.getClient().create(ApiService.class);
            apiService.removeInterface(Prefs.getAccessToken(), deviceSnForRemove, Prefs.getMobile()).enqueue(new GeneralCallBack<Boolean>() {
                @Override
                public void onSucess(Response<Boolean> response) {
                    loadingDialog.dismiss();
                    if (response != null) {
                        // A true body means the device was removed. Clearing the serial and
                        // resetting the count to 1 makes the reload's state 3 select the first
                        // remaining device.
                        if (response.body()) {
                            // Checked because the response can arrive after the fragment has
                            // detached, and requireContext would then throw.
                            if (getContext() != null)
                                Toast.makeText(requireContext(), "دستگاه از مالکیت شما حذف شد!", Toast.LENGTH_SHORT).show();
                            currentInterfaceSn = null;
                            interfaceCount = 1;
                            getClientInterfaces();
                        } else {
                            if (getContext() != null)
                                Toast.makeText(requireContext(), "خطایی پیش آمد مجددا تلاش کنید.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError(String response) {
                    loadingDialog.dismiss();
                    // Same detach check as above, before showing the server's error text in a
                    // snackbar.
                    if (getContext() != null)
                        UIHelper.showSnackBar(binding.getRoot(), response, SnackBarType.ERROR);
                }

                @Override
                public void onConnectivityError() {
                    loadingDialog.dismiss();
                    if (getContext() != null)
                        UIHelper.showNoConnectivityDialog(getChildFragmentManager());
                }
            });
        } catch (Exception e) {
            Log.d("get_interfaces", e.getMessage());
        }
    }





    /**
     * Assigned in onViewCreated and used only by CheckFiles.
     */
    EcuFileHelper ecuFileHelper;


    /**
     * Shows a non-cancellable loading dialog, then prepares the files. On API 33 and above it
     * checks the files directly, without asking for the legacy storage permissions. Below 33 it
     * first asks for external storage read and write through Dexter. Ready files open
     * EcuManagementActivity, and a failure shows an error snackbar.
     */
    private void CheckFiles() {


        CustomLoadingDialog dialog = new CustomLoadingDialog(getActivity())
                .setCancelable(false)
                .setTitle("در حال دریافت اطلاعات...")
                .showCancelButton(false, () -> {
                });
        dialog.show();
        if (Build.VERSION.SDK_INT >= 33) {
            ecuFileHelper.checkRdipFiles(new EcuFileHelper.FileManagerCallback() {
                @Override
                public void onAllFilesReady() {
                    dialog.dismiss();
                    startActivity(new Intent(requireContext(), EcuManagementActivity.class));
                }

                @Override
                public void onDownloadFileProgress(int downloadProgress) {
                }

                @Override
                public void onError(String errorMessage) {
                    dialog.dismiss();
                    UIHelper.showSnackBar(binding.getRoot(), "امکان تحلیل خطا وجود ندارد. (خطا در آماده سازی فایل دانلود شده)", SnackBarType.ERROR);
                }
            });

        } else {
            Dexter.withActivity(requireActivity())
                    .withPermissions(
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // When every permission is granted, it runs the same file check, with
                            // the same callbacks, as the API 33 branch.
                            if (report.areAllPermissionsGranted()) {
                                try {
                                    ecuFileHelper.checkRdipFiles(new EcuFileHelper.FileManagerCallback() {
                                        @Override
                                        public void onAllFilesReady() {
                                            dialog.dismiss();
                                            startActivity(new Intent(requireContext(), EcuManagementActivity.class));
                                        }

                                        @Override
                                        public void onDownloadFileProgress(int downloadProgress) {
                                        }

                                        @Override
                                        public void onError(String errorMessage) {
                                            dialog.dismiss();
                                            UIHelper.showSnackBar(binding.getRoot(), "امکان تحلیل خطا وجود ندارد. (خطا در آماده سازی فایل دانلود شده)", SnackBarType.ERROR);
                                        }
                                    });
                                } catch (Exception e) {

                                }
                            } else {
                                // check for permanent denial of any permission
                                if (report.isAnyPermissionPermanentlyDenied()) {
                                    // After a permanent denial the system prompt no longer
                                    // appears, so the dialog offers to open the app settings page
                                    // or cancel with a toast.
                                    dialog.dismiss();
                                    new CustomAlertDialog(requireContext())
                                            .setTitle("پیغام")
                                            .setMessage("لطفا جهت تحلیل هوشمند کدهای خطا، دسترسی رسانه را به برنامه بدهید.")
                                            .setIcon(R.drawable.ic_info_circle)
                                            .setTwoButtons("فعال سازی", () -> {
                                                openAppSettings();
                                            }, "لغو", () -> {
                                                Toast.makeText(requireContext(), "امکان تحلیل خطا میسر نیست!", Toast.LENGTH_LONG).show();
                                            }).show();
                                } else {
                                    // After an ordinary denial the user can be asked again next
                                    // time; the denied responses are shown in a toast and logged.
                                    dialog.dismiss();
                                    Toast.makeText(requireContext(), "These permissions are denied: "
                                            + report.getDeniedPermissionResponses(), Toast.LENGTH_LONG).show();
                                    Log.d("MechTest", "These permissions are denied: "
                                            + report.getDeniedPermissionResponses());
                                }
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            // Dismisses the loading dialog and continues the request, so the
                            // system permission prompt still appears.
                            dialog.dismiss();
                            token.continuePermissionRequest();
                        }
                    })
                    .check();
        }
    }

    /**
     * Opens the system details page for this app, using a package URI built from its package name,
     * so the user can grant storage access there.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_APP_SETTINGS);
    }
}
