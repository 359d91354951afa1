/*
 * Shows a car's reported defects in a bottom sheet that opens fully expanded: a text description,
 * up to three photos loaded with Glide, an optional voice clip with a play/stop button and
 * progress ring, and a two-state module indicator. newInstance packs the values into fragment
 * arguments, and onCreateView binds the views through init, reads the arguments back with "-1"
 * meaning absent, fills the sheet and wires the taps. A voice tap goes through playRecorderVoice,
 * which prepares the shared MediaPlayer, to its prepared listener, which starts a CountDownTimer
 * and playback. The isPlaying flag decides whether the next tap starts or stops the clip, and
 * onDestroyView cancels the timer and releases the player.
 */
package com.welbevia.mechanic.repairShop.waitingTurn.bottomsheets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.utils.image.PhotoFullPopupWindow;
import com.skyfishjy.library.RippleBackground;

public class BottomSheetRepairshopCarDefects extends BottomSheetDialogFragment {

    private static final String TAG = "com.welbevia.mechanic.repairShop.waitingTurn.bottomsheets.BottomSheetRepairshopCarDefects";

    private SharedPreferences setting;

    private View view;
    private TextView btn_close;
    /**
     * Read from the arguments and also written to the default SharedPreferences under the same key
     * when the sheet is built.
     */
    private String service_id;

    private ShimmerFrameLayout shimmer;

    ScrollView scrollView;

    TextView tv_problem_detail;
    RelativeLayout rl_problem_detail_media;

    LinearLayout ll_images;

    RelativeLayout rl_image_one, rl_image_two, rl_image_three;
    RoundedImageView riv_one, riv_two, riv_three;
    /**
     * Root for the uploaded files; images are fetched from its "images/" subpath and voice clips
     * from its "voices/" subpath.
     */
    String files_base_url = "https://app.example/api/driver/android/v1/uploads/client-files/";
    /**
     * The three image names are kept as fields, not locals, because the photo click listeners read
     * them again when tapped to build the full-size URL.
     */
    private String car_defect_img1;
    private String car_defect_img2;
    private String car_defect_img3;

    RelativeLayout box_reverse_sing;
    RippleBackground content_play;
    CircularProgressBar circularProgressBar_play;
    ImageButton btnPlayReverse;
    /**
     * Stays null until the clip has first been prepared, which is why the stop branch and
     * onDestroyView check it before cancelling.
     */
    private CountDownTimer cTimer_play = null;
    /**
     * Toggle shared by the play button listener and the player's error listener; true from a start
     * tap until a stop tap, an error or the end of the timer.
     */
    boolean isPlaying = false;
    /**
     * Created only when a voice clip is present, so it stays null otherwise and onDestroyView
     * checks for that.
     */
    private MediaPlayer mPlayer;

    private TextView tv_module_state;
    private RelativeLayout rl_module_state;

    /**
     * Each value goes under its own key, with problem_detail stored as "car_defects_body". A null
     * argument is later read back as "-1", because Bundle.getString with a default returns that
     * default for a missing key or a null value.
     */
    public static BottomSheetRepairshopCarDefects newInstance(String service_id, String problem_detail, String car_defect_img1,
                                                              String car_defect_img2, String car_defect_img3, String car_defect_voice,
                                                              String module_state) {
        BottomSheetRepairshopCarDefects bottomSheetFragment = new BottomSheetRepairshopCarDefects();
        Bundle bundle = new Bundle();
        Log.d("devuser", "car_defect_img1: " + car_defect_img1);
        bundle.putString("service_id", service_id);
        bundle.putString("car_defects_body", problem_detail);
        bundle.putString("car_defect_img1", car_defect_img1);
        bundle.putString("car_defect_img2", car_defect_img2);
        bundle.putString("car_defect_img3", car_defect_img3);
        bundle.putString("car_defect_voice", car_defect_voice);
        bundle.putString("module_state", module_state);

        bottomSheetFragment.setArguments(bundle);
        return bottomSheetFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The show listener switches the behaviour to STATE_EXPANDED, so the sheet opens at full
        // height instead of BottomSheetBehavior's default collapsed state.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        //Here we are getting the reference of the bottomSheet view
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                //Open the sheet fully expanded
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bottom_sheet_car_defects, container, false);
        // init must run after inflation, since it looks every view up in the inflated layout, and
        // before the argument block, which uses the views and the preferences it sets.
        init();
        Bundle bundle = this.getArguments();
        // Without arguments nothing is filled in and the shimmer keeps running; only the close and
        // photo listeners below get attached.
        if (bundle != null) {
            service_id = bundle.getString("service_id", "-1");
            String car_defects_body = bundle.getString("car_defects_body", "-1");
            car_defect_img1 = bundle.getString("car_defect_img1", "-1");
            car_defect_img2 = bundle.getString("car_defect_img2", "-1");
            car_defect_img3 = bundle.getString("car_defect_img3", "-1");
            String car_defect_voice = bundle.getString("car_defect_voice", "-1");
            String module_state = bundle.getString("module_state", "-1");


            String images_base_url = files_base_url + "images/";
            String voices_base_url = files_base_url + "voices/";

            // The service id is saved to the default preferences, so it stays available after this
            // sheet closes.
            SharedPreferences.Editor editor = setting.edit();
            editor.putString("service_id", service_id);
            editor.apply();

            // fill item detail =====================================================================================================
            tv_problem_detail.setText(car_defects_body);
            // The photos cascade. A missing first image hides the whole image row, the second is
            // checked only when the first exists, and the third only when the second exists. For
            // img1 "a.jpg" and img2 "-1", slot one is shown, slot two is hidden and slot three
            // keeps its layout visibility.
            if (car_defect_img1.equals("-1")) {
                ll_images.setVisibility(View.GONE);
            } else {
                rl_image_one.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(images_base_url + car_defect_img1)
                        .into(riv_one);
                if (car_defect_img2.equals("-1")) {
                    rl_image_two.setVisibility(View.GONE);
                } else {
                    if (car_defect_img3.equals("-1")) {
                        rl_image_three.setVisibility(View.GONE);
                    } else {
                        rl_image_three.setVisibility(View.VISIBLE);
                        Glide.with(getContext())
                                .load(images_base_url + car_defect_img3)
                                .into(riv_three);
                    }
                    rl_image_two.setVisibility(View.VISIBLE);
                    Glide.with(getContext())
                            .load(images_base_url + car_defect_img2)
                            .into(riv_two);

                }
            }


            // voice
            if (car_defect_voice.equals("-1")) {
                // With no clip the whole player box is hidden, and no MediaPlayer or button
                // listener is set up.
                box_reverse_sing.setVisibility(View.GONE);
            } else {
                // One MediaPlayer per sheet is shared by every play/stop tap; stopping resets it
                // so the next start can call setDataSource again. It is released with the view.
                mPlayer = new MediaPlayer();
                ImageButton playReverseButton = view.findViewById(R.id.btnPlayReverse);
                playReverseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap while idle starts the clip and a tap while playing stops it; the
                        // drawables swap between the pause and play look to match.
                        if (!isPlaying) {
                            playReverseButton.setBackground(getResources().getDrawable(R.drawable.circle_primary));
                            playReverseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_pause_white));
                            isPlaying = true;

                            content_play.startRippleAnimation();
                            // The clip is prepared off the UI thread; once prepared, its duration in
                            // milliseconds drives the progress timer and playback starts, so the ring
                            // tracks the clip length rather than actual playback position. A clip
                            // that cannot be read or prepared is stopped as by a second tap.
                            mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    // Duration is in milliseconds and is also the timer's total
                                    // length, so the ring runs for exactly the clip length.
                                    int duration = mp.getDuration();

                                    // Ticks every 10 ms, so the progress ring is updated about a
                                    // hundred times a second.
                                    cTimer_play = new CountDownTimer(duration, 10) {
                                        public void onTick(long millisUntilFinished) {
                                            // Fraction of time left as a percentage; the ring
                                            // shows the elapsed part. For duration 4000 and 1000
                                            // ms left, temp_value is 25 and the ring shows 75.
                                            float temp_value = ((Float.parseFloat(String.valueOf(millisUntilFinished)) / Float.parseFloat(String.valueOf(duration))) * 100);
                                            circularProgressBar_play.setProgress(100 - temp_value);
                                        }

                                        public void onFinish() {
                                            // onFinish restores the idle look and clears
                                            // isPlaying, so the next tap starts the clip again
                                            // rather than stopping it.
                                            cTimer_play.cancel();
                                            playReverseButton.setBackground(getResources().getDrawable(R.drawable.circle_gray_border));
                                            playReverseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_voice));
                                            content_play.stopRippleAnimation();
                                            circularProgressBar_play.setProgress(0);
                                            isPlaying = false;
                                        }
                                    };
                                    cTimer_play.start();
                                    mp.start();
                                }
                            });
                            mPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                @Override
                                public boolean onError(MediaPlayer mp, int what, int extra) {
                                    // An error while playing runs the button's stop branch, which
                                    // also clears isPlaying, and returns true to mark the error as
                                    // handled. An error while idle returns false without touching
                                    // the UI.
                                    return isPlaying && playReverseButton.callOnClick();
                                }
                            });

                            // The listeners are set again on every start tap, replacing the
                            // earlier ones on the same player, before the clip is reset and
                            // prepared.
                            playRecorderVoice(mPlayer, "start", voices_base_url + car_defect_voice);
                        } else {
                            // Stops playback if it has started and resets the player, so the next
                            // start can set a new data source.
                            playRecorderVoice(mPlayer, "stop", voices_base_url + car_defect_voice);
                            content_play.stopRippleAnimation();

                            playReverseButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_voice));
                            playReverseButton.setBackground(getResources().getDrawable(R.drawable.circle_gray_border));
                            // cTimer_play is still null when the clip is stopped before it has
                            // first prepared.
                            if (cTimer_play != null)
                                cTimer_play.cancel();
                            circularProgressBar_play.setProgress(0);
                            isPlaying = false;
                        }
                    }
                });

            }


            // Only "1" selects the active message and primary styling; any other value, including
            // the "-1" default, selects the inactive message with gray styling.
            if (module_state.equals("1")) {
                tv_module_state.setText("ماژول عیب یاب iCAP فعال است!");
                tv_module_state.setTextColor(getContext().getResources().getColor(R.color.white));
                rl_module_state.setBackground(getContext().getResources().getDrawable(R.drawable.box_primary_r13_strock_0));
            } else {
                tv_module_state.setText("ماژول عیب یاب iCAP فعال نیست");
                tv_module_state.setTextColor(getContext().getResources().getColor(R.color.grayC));
                rl_module_state.setBackground(getContext().getResources().getDrawable(R.drawable.box_lightgray_r13));
            }

            // fin item detail ------------------------------------------------------------------------------------------------------

            shimmer.stopShimmer();
            // The loading shimmer is stopped and hidden only here, after all details are filled
            // from the arguments.
            shimmer.hideShimmer();
        }
        // on click
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        // Each photo tap builds a full-size popup from the thumbnail view and the full image URL;
        // slots hidden above keep their listener but take no taps while gone.
        rl_image_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoFullPopupWindow pwindo = new PhotoFullPopupWindow(requireContext(),
                        R.layout.popup_photo_full,
                        riv_one,
                        files_base_url + "images/" + car_defect_img1,
                        null);
            }
        });
        rl_image_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoFullPopupWindow pwindo = new PhotoFullPopupWindow(requireContext(),
                        R.layout.popup_photo_full,
                        riv_two,
                        files_base_url + "images/" + car_defect_img2,
                        null);
            }
        });
        rl_image_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoFullPopupWindow pwindo = new PhotoFullPopupWindow(requireContext(),
                        R.layout.popup_photo_full,
                        riv_three,
                        files_base_url + "images/" + car_defect_img3,
                        null);
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // The voice clip ends with the sheet: its timer is cancelled and its player released.
        if (cTimer_play != null) cTimer_play.cancel();
        if (mPlayer != null) mPlayer.release();
        super.onDestroyView();
    }

    private void init() {
        // Default SharedPreferences for the current context; this is the store that onCreateView
        // writes service_id to.
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());
        btn_close = (TextView) view.findViewById(R.id.btn_close);
        shimmer = view.findViewById(R.id.shimmer);
        scrollView = view.findViewById(R.id.scrollView);
        tv_problem_detail = view.findViewById(R.id.tv_problem_detail);
        rl_problem_detail_media = view.findViewById(R.id.rl_problem_detail_media);
        ll_images = view.findViewById(R.id.ll_images);
        rl_image_one = view.findViewById(R.id.rl_image_one);
        rl_image_two = view.findViewById(R.id.rl_image_two);
        rl_image_three = view.findViewById(R.id.rl_image_three);
        riv_one = view.findViewById(R.id.riv_one);
        riv_two = view.findViewById(R.id.riv_two);
        riv_three = view.findViewById(R.id.riv_three);
        box_reverse_sing = view.findViewById(R.id.box_reverse_sing);
        content_play = view.findViewById(R.id.content_play);
        circularProgressBar_play = view.findViewById(R.id.circularProgressBar_play);
        // btnPlayReverse has the same id as the button the voice listener is set on, so calling
        // callOnClick on it from playRecorderVoice runs that listener.
        btnPlayReverse = view.findViewById(R.id.btnPlayReverse);

        tv_module_state = view.findViewById(R.id.tv_module_state);
        rl_module_state = view.findViewById(R.id.rl_module_state);
    }

    /**
     * state is either "start" or anything else (treated as stop). On start, the player is reset
     * and prepared off the UI thread, for its prepared listener to start; a failed setDataSource
     * is logged and stops the clip as a second tap does.
     */
    private void playRecorderVoice(MediaPlayer mPlayer, String state, String voice_url) {
        // Any state other than "start" is handled as a stop.
        if (state.equals("start")) {
            try {
                mPlayer.reset();
                mPlayer.setDataSource(voice_url);
                mPlayer.prepareAsync();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // isPlaying is already true at this point, so the simulated tap runs the stop
                // branch and the UI returns to idle.
                btnPlayReverse.callOnClick();
            } catch (Exception ex) {
                System.out.println("Exception of type : " + ex.toString());
                ex.printStackTrace();
                btnPlayReverse.callOnClick();
            }
        } else {
            // A player still preparing has nothing to stop.
            if (mPlayer.isPlaying())
                mPlayer.stop();
            // reset puts the player back into its idle state, which setDataSource needs before the
            // next start.
            mPlayer.reset();
        }
    }


}
