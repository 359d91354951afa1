/*
 * Shows the dashboard, choosing one of two layouts from the stored mechanic category and wiring
 * its entries to other activities. On view creation it loads remote configs from the database off
 * the main thread. From them it takes the header image, its link and an '@'-separated footer image
 * list for that category, and starts a banner pager that auto-advances through a CountDownTimer
 * rebuilt whenever scrolling settles. Status is requested by showing a shimmer and posting
 * CallCurrentStatusBus. A GetCurrentStatusBus reply switches the screen to content or error and
 * updates the reserved count badge.
 */
package com.welbevia.mechanic.minidashboard.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.academy.AcademyActivity;
import com.welbevia.mechanic.academy.AcademyBrowserActivity;
import com.welbevia.mechanic.academy.AlertActivity;
import com.welbevia.mechanic.bus.CallCurrentStatusBus;
import com.welbevia.mechanic.bus.GetCurrentStatusBus;
import com.welbevia.mechanic.customalertdialog.CustomAlertDialog;
import com.welbevia.mechanic.databinding.FragmentHomeBinding;
import com.welbevia.mechanic.db.AppDatabase;
import com.welbevia.mechanic.db.RemoteConfigEntity;
import com.welbevia.mechanic.diag.DiagActivity;
import com.welbevia.mechanic.minidashboard.adapters.Banner;
import com.welbevia.mechanic.minidashboard.adapters.BannerPagerAdapter;
import com.welbevia.mechanic.minidashboard.ticket.activities.MyTicketsActivity;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.register.RegisterActivity;
import com.welbevia.mechanic.repairShop.RepairShopMenuActivity;
import com.welbevia.mechanic.utils.MechanicState;
import com.welbevia.mechanic.utils.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment {
    public static String UserName = "";
    public static String Pass = "";
    public static String Url = "";

    private static boolean saipaMode = true;
    /**
     * Read from Prefs on every onViewCreated and compared with one fixed category literal
     * throughout. It picks the visible layout, the config keys and the loading shimmer.
     */
    private static String mechanicCategory;
    /**
     * Stays null when the stored state string is empty. Null counts as neither RepairShop nor
     * Both, so the repair-shop entry shows the registration prompt, and vRepairShop is hidden.
     */
    private MechanicState mechanicState;

    /**
     * Drives banner auto-advance. It is replaced on every setupAutoPager call and cancelled in
     * onDestroyView so no page change runs after the view is gone.
     */
    private CountDownTimer countDownTimer;

    private String headerImageUrl;
    private String footerImagesUrl;
    private ArrayList<RemoteConfigEntity> remoteConfigs = new ArrayList<>();
    /**
     * Rebuilt from the footer config on each load; its order matches the pager pages, and
     * setupBannerPager is only called when it is non-empty.
     */
    private ArrayList<Banner> banners = new ArrayList<>();

    AppDatabase appDatabase;
    ExecutorService executor = Executors.newSingleThreadExecutor();

    static FragmentHomeBinding binding;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {

        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        appDatabase = AppDatabase.getInstance(requireContext());
        mechanicCategory = Prefs.getMechanicCategory();
        // An empty stored state is skipped because valueOf throws for any string that is not a
        // MechanicState name.
        if(!Prefs.getMechanicState().equals("")){
            mechanicState = MechanicState.valueOf(Prefs.getMechanicState());
        }
        // Set here so the right layout is chosen before any status reply; ChangeHomeUiStatus(1)
        // repeats the same choice.
        if (mechanicCategory.equals("saipa")) {
            binding.viewSaipa.getRoot().setVisibility(View.VISIBLE);
            binding.viewicap.getRoot().setVisibility(View.GONE);
        } else {
            binding.viewSaipa.getRoot().setVisibility(View.GONE);
            binding.viewicap.getRoot().setVisibility(View.VISIBLE);
        }


        // The arrows page the banner pager by hand and wrap at both ends; they do nothing until a
        // pager adapter is set.
        binding.btnRightArrow.setOnClickListener(v -> goNext());
        binding.btnLeftArrow.setOnClickListener(v -> goPreview());
        binding.viewSaipa.llAcademy.setOnClickListener(v -> {
            Intent intent=new Intent(requireActivity(), AcademyBrowserActivity.class);
            // Opens the academy browser at a fixed starting path passed in the startpath extra.
            intent.putExtra("startpath","گروه خودرو سازی سایپا");
            startActivity(intent);
        });
        binding.viewSaipa.llDiag.setOnClickListener(v->{
            startActivity(new Intent(requireActivity(), DiagActivity.class));
        });

        binding.viewSaipa.llNotifications.setOnClickListener(v->{
            Intent intent = new Intent(getActivity(), AlertActivity.class);
            intent.putExtra("Type", "a2");
            startActivity(intent);
        });

        binding.viewSaipa.llTicket.setOnClickListener(v->{
            startActivity(new Intent(getActivity(), MyTicketsActivity.class));
        });

        // The query runs on the IO scheduler, and the result is handled on the main thread because
        // it touches views.
        Observable.fromCallable(() -> {
            return appDatabase.dao().getRemoteConfigs();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(configs -> {
                    // The query can finish after the view is destroyed or while it is stopped. In
                    // both cases the result is dropped instead of touching a stale binding, and it
                    // is not requested again for this view.
                    if(getView() == null) {
                        return;
                    }

                    if(!getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                        return;
                    }

                    String headerInfo ="";
                    // Only the two key names for the active category are matched; if a key appears
                    // twice, the last match wins. The header entry's info field becomes the link
                    // opened on tap.
                    for (int i = 0; i < configs.size(); i++) {
                        if(mechanicCategory.equals("saipa")){
                            if(configs.get(i).name.equals("mechanic_saipa_dashboard_header_image")) {
                                headerImageUrl = configs.get(i).value;
                                headerInfo = configs.get(i).info;
                            } else if(configs.get(i).name.equals("mechanic_saipa_dashboard_footer_image")) {
                                footerImagesUrl = configs.get(i).value;
                            }
                        }else{
                            if (configs.get(i).name.equals("mechanic_dashboard_header_image")) {
                                headerImageUrl = configs.get(i).value;
                                headerInfo = configs.get(i).info;
                            } else if (configs.get(i).name.equals("mechanic_dashboard_footer_image")) {
                                footerImagesUrl = configs.get(i).value;
                            }
                        }
                    }


                    Log.e("","onViewCreated header image url : "+headerImageUrl);
                    banners.clear();
                    // Example: a footer value "x@y" yields two banners, one per piece. If there is
                    // no footer config, the list stays empty and the banner area is hidden.
                    if(footerImagesUrl!=null){
                        String[] arrImages=footerImagesUrl.split("@");
                        for (String arrImage : arrImages) {
                            banners.add(new Banner(5,"",arrImage));
                        }
                    }
                    int borderRadius=10;
                    // Rounds only the two bottom corners (GranularRoundedCorners takes top-left,
                    // top-right, bottom-right, bottom-left) by 10 dp converted to pixels.
                    RequestOptions requestOptions2 = new RequestOptions()
                            .transform(new GranularRoundedCorners(0, 0, Util.getPxFromDp(requireContext(),borderRadius), Util.getPxFromDp(requireContext(),borderRadius)));
                    Log.e("","onViewCreated@headerImageUrl"+headerImageUrl);
                    Glide.with(requireContext()).load(headerImageUrl).apply(requestOptions2).into(binding.imgHeaderBanner);
                    // Copied into an effectively final local so the anonymous listener can capture
                    // it. A null or empty link makes a header tap do nothing.
                    String finalHeaderInfo = headerInfo;
                    binding.imgHeaderBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(finalHeaderInfo !=null && !finalHeaderInfo.isEmpty()){
                                Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(finalHeaderInfo));
                                startActivity(intent);
                            }
                        }
                    });
                    if (!banners.isEmpty()) {
                        binding.flBanners.setVisibility(View.VISIBLE);
                        setupBannerPager();
                    }else{
                        binding.flBanners.setVisibility(View.GONE);
                    }
                }, error -> {

                });


        binding.viewicap.llDiag.setOnClickListener(v->{
            startActivity(new Intent(requireActivity(), DiagActivity.class));
        });

        binding.viewicap.rlTicket.setOnClickListener(v->{
            startActivity(new Intent(requireActivity(), MyTicketsActivity.class));
        });

        binding.viewicap.llRepairShop.setOnClickListener(v->{
            // Any state other than RepairShop or Both, including null, gets a prompt to complete
            // registration instead of the repair-shop menu.
            if (mechanicState !=MechanicState.RepairShop && mechanicState !=MechanicState.Both) {
                CustomAlertDialog customAlertDialog = new CustomAlertDialog(getContext());
                // The positive button opens registration with the saved register step, the mobile
                // number and the complete_signup type in a bundle; the negative button only closes
                // the dialog.
                customAlertDialog.setTitle("راهنما").setMessage("برای استفاده از مدیریت تعمیرگاه، ابتدا باید اطلاعات مورد نیاز را ثبت کنید.").setIcon(R.drawable.ic_info_circle).setTwoButtons("ثبت", () -> {
                    Intent intent = new Intent(requireActivity(), RegisterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("step", Prefs.getRegisterStep());
                    bundle.putString("mobile", Prefs.getMobile());
                    bundle.putString("type", "complete_signup");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }, "لغو", () -> {
                }).show();
            } else {
                startActivity(new Intent(getActivity(), RepairShopMenuActivity.class));
            }
        });

        binding.viewicap.rlAcademy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AcademyActivity.class));
            }
        });

        binding.btnReconnect.setOnClickListener(v->{
            getCurrentStatus();
        });

        // The fragment outlives its view, and onViewCreated can run again, so registration is
        // guarded. Unregistering waits until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // vRepairShop is shown only for MobileMech and NoService; every other state, null
        // included, hides it.
        if(mechanicState == MechanicState.MobileMech || mechanicState == MechanicState.NoService){
            binding.viewicap.vRepairShop.setVisibility(View.VISIBLE);
        }else{
            binding.viewicap.vRepairShop.setVisibility(View.GONE);

        }
        // Sends a fresh status request each time the view is created.
        getCurrentStatus();
    }

    @Override
    public void onDestroyView() {
        // Stops any pending auto-advance so goNext cannot run against a destroyed view. The timer
        // is null if no banners were ever shown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shows the loading state first, then posts the request. If a GetCurrentStatusBus reply
     * arrives, onMessageEvent replaces the loading state.
     */
    private void getCurrentStatus() {
        ChangeHomeUiStatus(0);
        EventBus.getDefault().post(new CallCurrentStatusBus());
    }

    private void setupBannerPager() {
        binding.viewPager.setAdapter(new BannerPagerAdapter(requireContext(), banners));
        binding.pageIndicator.setViewPager(binding.viewPager);
        // The first timer uses banner 0's duration; every later one is started from the scroll
        // listener below.
        setupAutoPager(banners.get(0).getDuration());

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Whenever scrolling settles, whether after a swipe or after goNext, the running
                // timer is cancelled and a fresh one starts for the page now shown. Example:
                // landing on a banner with duration 5 schedules the next goNext 5 seconds later.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    countDownTimer.cancel();
                    setupAutoPager(banners.get(binding.viewPager.getCurrentItem()).getDuration());
                }
            }
        });
    }

    private void setupAutoPager(int duration) {
        // Duration is in seconds and is scaled to milliseconds here. The one-second ticks do
        // nothing; only onFinish acts. A duration of 0 finishes almost at once.
        countDownTimer = new CountDownTimer(1_000L * duration, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                goNext();
            }
        };

        countDownTimer.start();
    }

    /**
     * Wraps from the last page to the first. Example: with 3 pages, page 2 goes to 0 and page 1
     * goes to 2. Without an adapter nothing moves.
     */
    private void goNext() {
        if (binding.viewPager.getAdapter() != null) {
            if (binding.viewPager.getCurrentItem() == binding.viewPager.getAdapter().getCount() - 1) {
                binding.viewPager.setCurrentItem(0, true);
            } else {
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1, true);
            }
        }
    }
    /**
     * Wraps from the first page to the last. Example: with 3 pages, page 0 goes to 2 and page 2
     * goes to 1.
     */
    private void goPreview() {
        if (binding.viewPager.getAdapter() != null) {
            if (binding.viewPager.getCurrentItem() == 0) {
                binding.viewPager.setCurrentItem(binding.viewPager.getAdapter().getCount() - 1, true);
            } else {
                binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1, true);
            }
        }
    }
    /**
     * Switches between loading (0), content (1) and error (2); any other value changes nothing.
     * While loading, only the shimmer for the active category is shown; content and error stop
     * both shimmers.
     */
    private void ChangeHomeUiStatus(int status) {
        switch (status) {
            case 0:
                //loading
                if(mechanicCategory.equals("saipa")){
                    binding.shimmerSaipa.showShimmer(true);
                    binding.shimmerSaipa.setVisibility(View.VISIBLE);
                    binding.shimmer.setVisibility(View.GONE);
                }else{
                    binding.shimmer.showShimmer(true);
                    binding.shimmer.setVisibility(View.VISIBLE);
                    binding.shimmerSaipa.setVisibility(View.GONE);
                }
                binding.sv.setVisibility(View.GONE);
                binding.rlError.setVisibility(View.GONE);
                break;

            case 1:
                //success
                binding.shimmer.stopShimmer();
                binding.shimmer.hideShimmer();
                binding.shimmer.setVisibility(View.GONE);
                binding.shimmerSaipa.stopShimmer();
                binding.shimmerSaipa.hideShimmer();
                binding.shimmerSaipa.setVisibility(View.GONE);
                binding.sv.setVisibility(View.VISIBLE);
                binding.rlError.setVisibility(View.GONE);

                if (mechanicCategory.equals("saipa")) {
                    binding.viewSaipa.getRoot().setVisibility(View.VISIBLE);
                    binding.viewicap.getRoot().setVisibility(View.GONE);
                } else {
                    binding.viewSaipa.getRoot().setVisibility(View.GONE);
                    binding.viewicap.getRoot().setVisibility(View.VISIBLE);
                }

                break;
            case 2:
                //error
                binding.shimmer.stopShimmer();
                binding.shimmer.hideShimmer();
                binding.shimmer.setVisibility(View.GONE);
                binding.shimmerSaipa.stopShimmer();
                binding.shimmerSaipa.hideShimmer();
                binding.shimmerSaipa.setVisibility(View.GONE);
                binding.sv.setVisibility(View.GONE);
                binding.rlError.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Example: "3" shows a badge reading 3. "0" or a negative number hides it, and an empty or
     * non-numeric string hides it through the parse exception.
     */
    private void setRepairShopWaiting(String num) {
        try {
            int count = Integer.parseInt(num);
            if (count > 0) {
                binding.viewicap.tvBadge.setText(String.valueOf(count));
                binding.viewicap.tvBadge.setVisibility(View.VISIBLE);
            } else {
                binding.viewicap.tvBadge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            binding.viewicap.tvBadge.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus delivers this on the main thread, so views are updated directly. A non-null error
     * shows the error panel, where btnReconnect starts a new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GetCurrentStatusBus event) {
        if (event != null) {
            if (event.getError() != null) {
                ChangeHomeUiStatus(2);
            } else {
                ChangeHomeUiStatus(1);
                // The badge is updated only for states with repair-shop access. A null reserved
                // count becomes an empty string, which hides the badge.
                if (mechanicState == MechanicState.RepairShop || mechanicState == MechanicState.Both) {
                    String num;
                    if (event.getReservedNum() == null) {
                        num = "";
                    } else {
                        num = event.getReservedNum();
                    }
                    setRepairShopWaiting(num);
                }
            }
        }
    }
}
