/*
 * Binds a list of service requests to RecyclerView cards, one card per datamodelRequests item, and
 * handles each card's actions. Each bind fills the card from the model and picks icons and labels
 * by service type. It also checks whether the current user's id appears in the item's
 * '@'-separated mechanic id list. A toggle swaps the defect text for images and a voice clip,
 * which plays through a MediaPlayer kept on the view holder and a countdown kept on the adapter,
 * while the model's playing flag decides whether a tap starts or stops. The cancel button either
 * rejects the request, calling the block listener and removing the item, or sends a bid-cancel
 * request and reports the result on the EventBus.
 */
package com.welbevia.mechanic.request.requests;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.bus.refreshRequestActivityBus;
import com.welbevia.mechanic.databinding.ItemRequestBinding;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.ApiClient;
import com.welbevia.mechanic.retrofit.ApiService;
import com.welbevia.mechanic.retrofit.GeneralCallback2;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.utils.Util;
import com.welbevia.mechanic.utils.image.PhotoFullPopupWindow;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class adapterRequest extends RecyclerView.Adapter<adapterRequest.viewholder> {
    private final Context context;
    /**
     * Stored by reference, so the reject action's removals change the caller's list as well.
     */
    private List<datamodelRequests> datamodels;
    private SharedPreferences setting;
    public ListItemListener listItemListener;
    public BlockItemListener blockItemListener;
    /**
     * Base for uploaded client files; image URLs add "images/" and voice URLs add "voices/" before
     * the file name.
     */
    String files_base_url = "https://app.example/api/driver/android/v1/uploads/client-files/";
    /**
     * Countdown of the most recently prepared clip, shared by all cards; it stays null until a
     * clip first prepares.
     */
    private CountDownTimer cTimer_play = null;


    public adapterRequest(Context context, List<datamodelRequests> datamodel) {
        this.context = context;
        this.datamodels = datamodel;
        setting = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public viewholder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated without attaching to the parent, since RecyclerView attaches the row itself.
        ItemRequestBinding binding = ItemRequestBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new viewholder(binding);
    }

    /**
     * Holders are reused for other items, so each visibility, label and style choice below sets
     * its views on both branches.
     */
    @Override
    public void onBindViewHolder(final viewholder holder, final int position) {
        holder.binding.tvProblemDetail.setText(datamodels.get(position).getCar_defects_body());
        holder.binding.tvCarName.setText(datamodels.get(position).getVehicle_type());
        // vehicle_tag holds the plate parts separated by '@'
        String[] ss = datamodels.get(position).getVehicle_tag().split("@");
        // The tag must split into at least four parts or the indexing throws; for "12@B@345@67"
        // the first line shows "12 B 345" and the second "67".
        holder.binding.tvVehicleTagP1.setText(ss[0] + " " + ss[1] + " " + ss[2]);
        holder.binding.tvVehicleTagP2.setText(ss[3]);
        // Service types 4 and 5 share one label and icon, and any other type gets the mechanic
        // label; both branches use the same tint.
        if (datamodels.get(position).getServiceType().equals("4") ||
                datamodels.get(position).getServiceType().equals("5")) {
            holder.binding.tvRequestType.setText("درخواست عیب یابی");
            holder.binding.imgRequestType.setImageResource(R.drawable.baseline_build_24);
            holder.binding.imgRequestType.setImageTintList(ColorStateList.valueOf(Color.parseColor("#35AC94")));
        } else {
            holder.binding.imgRequestType.setImageResource(R.drawable.baseline_engineering_24);
            holder.binding.tvRequestType.setText("درخواست مکانیک");
            holder.binding.imgRequestType.setImageTintList(ColorStateList.valueOf(Color.parseColor("#35AC94")));
        }

        // Only type 4 shows the fixed diagnosis price, formatted from the stored toman amount.
        if (datamodels.get(position).getServiceType().equals("4")) {
            holder.binding.rlDiagPrice.setVisibility(View.VISIBLE);
            holder.binding.tvDiagFixPrice.setText(Util.formatCurrency(String.valueOf(datamodels.get(position).getDiagFixPriceInToman())));
        } else {
            holder.binding.rlDiagPrice.setVisibility(View.GONE);
        }

        // Every bind starts collapsed, with the defect text and the expand label shown, whatever
        // state the reused holder was left in.
        holder.binding.rlProblemDetailsMedia.setVisibility(View.GONE);
        holder.binding.scr.setVisibility(View.VISIBLE);
        holder.binding.imgMoreDetails.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_msgbox_more));
        holder.binding.tvMoreDetails.setText("جزئیات بیشتر");
        holder.binding.rlMoreDetails.setOnClickListener(view -> {
            // The label text doubles as the toggle state: the collapsed label means expand, and
            // any other text collapses.
            if (holder.binding.tvMoreDetails.getText().equals("جزئیات بیشتر")) {
                holder.binding.imgMoreDetails.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_txtbox_more));
                holder.binding.tvMoreDetails.setText("متن ایرادات");
                //setupmedia & voice
                String car_defect_img1 = datamodels.get(position).getCar_defect_img1();
                String car_defect_img2 = datamodels.get(position).getCar_defect_img2();
                String car_defect_img3 = datamodels.get(position).getCar_defect_img3();
                String car_defect_voice = datamodels.get(position).getCar_defect_voice();
                // Each tap opens a full-size popup, passing the card's image view and the image
                // URL.
                holder.binding.rlImage1.setOnClickListener(view1 -> {
                    new PhotoFullPopupWindow(Objects.requireNonNull(context), R.layout.popup_photo_full, holder.binding.riv1, files_base_url + "images/" + car_defect_img1, null);
                });
                holder.binding.rlImage2.setOnClickListener(view1 -> {
                    new PhotoFullPopupWindow(Objects.requireNonNull(context), R.layout.popup_photo_full, holder.binding.riv2, files_base_url + "images/" + car_defect_img2, null);
                });
                holder.binding.rlImage3.setOnClickListener(view1 -> {
                    new PhotoFullPopupWindow(Objects.requireNonNull(context), R.layout.popup_photo_full, holder.binding.riv3, files_base_url + "images/" + car_defect_img3, null);
                });
                // A card with no voice name hides the player box.
                if (car_defect_voice == null) {
                    holder.binding.boxPlayVoice.setVisibility(View.GONE);
                } else {
                    holder.binding.boxPlayVoice.setVisibility(View.VISIBLE);
                    // The card keeps one player across expansions. The play and stop taps that
                    // follow share this one instance.
                    if (holder.player == null)
                        holder.player = new MediaPlayer();
                    final MediaPlayer player = holder.player;
                    // The model's playing flag, not the player's own state, chooses between the
                    // start and stop branches.
                    holder.binding.btnPlayReverse.setOnClickListener(view1 -> {
                        if (!datamodels.get(position).isIs_playing()) {
                            holder.binding.btnPlayReverse.setBackground(context.getResources().getDrawable(R.drawable.circle_primary));
                            holder.binding.btnPlayReverse.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pause_white));
                            datamodels.get(position).setIs_playing(true);
                            holder.binding.contentPlay.startRippleAnimation();
                            // The clip is prepared off the UI thread; once prepared, its duration in
                            // milliseconds drives the countdown and playback starts, so the ring
                            // tracks the clip length, not the actual playback position. A clip that
                            // cannot be prepared is stopped as by a second tap.
                            player.setOnPreparedListener(mp -> {
                                int duration = mp.getDuration();
                                // start timer
                                cTimer_play = new CountDownTimer(duration, 10) {
                                    public void onTick(long millisUntilFinished) {
                                        float val = ((Float.parseFloat(String.valueOf(millisUntilFinished)) / Float.parseFloat(String.valueOf(duration)) * 100));
                                        holder.binding.circularProgressBarPlay.setProgress(100.0f - val);
                                    }

                                    public void onFinish() {
                                        // Restores the idle look and clears the playing flag, so
                                        // the next tap starts the clip again.
                                        cTimer_play.cancel();
                                        holder.binding.btnPlayReverse.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_border));
                                        holder.binding.btnPlayReverse.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_voice));
                                        holder.binding.contentPlay.stopRippleAnimation();
                                        holder.binding.circularProgressBarPlay.setProgress(0f);
                                        datamodels.get(position).setIs_playing(false);
                                    }
                                }.start();
                                mp.start();
                            });
                            // Returns true only when the item is still marked playing and the
                            // simulated tap ran, which takes the stop branch.
                            player.setOnErrorListener((mp, what, extra) -> datamodels.get(position).isIs_playing() && holder.binding.btnPlayReverse.callOnClick());
                            // Only resets, sets the source and prepares asynchronously; playback
                            // starts in the prepared listener above.
                            playRecorderVoice(player, "start", files_base_url + "voices/" + car_defect_voice);
                        } else {
                            // Stopping also resets the player, so the next start sets its source
                            // again.
                            playRecorderVoice(player, "stop", files_base_url + "voices/" + car_defect_voice);
                            holder.binding.contentPlay.stopRippleAnimation();
                            holder.binding.btnPlayReverse.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_play_voice));
                            holder.binding.btnPlayReverse.setBackground(context.getResources().getDrawable(R.drawable.circle_gray_border));
                            // There is no countdown yet when the clip is stopped before it first prepared.
                            if (cTimer_play != null)
                                cTimer_play.cancel();
                            holder.binding.circularProgressBarPlay.setProgress(0f);
                            datamodels.get(position).setIs_playing(false);
                        }
                    });
                }
                // Images are shown in order: the second only when the first exists, and the third
                // only when the second exists. A null first image hides the whole row.
                if (car_defect_img1 == null) {
                    holder.binding.llImages.setVisibility(View.GONE);
                } else {
                    holder.binding.llImages.setVisibility(View.VISIBLE);
                    holder.binding.rlImage1.setVisibility(View.VISIBLE);
                    Glide.with(context).load(files_base_url + "images/" + car_defect_img1).into(holder.binding.riv1);
                    if (car_defect_img2 == null) {
                        holder.binding.rlImage2.setVisibility(View.GONE);
                    } else {
                        Log.e("carimg2", car_defect_img2);
                        if (car_defect_img3 == null)
                            holder.binding.rlImage3.setVisibility(View.GONE);
                        else {
                            holder.binding.rlImage3.setVisibility(View.VISIBLE);
                            Glide.with(context).load(files_base_url + "images/" + car_defect_img3).into(holder.binding.riv3);
                        }
                        holder.binding.rlImage2.setVisibility(View.VISIBLE);
                        Glide.with(context).load(files_base_url + "images/" + car_defect_img2).into(holder.binding.riv2);
                    }
                }
                // Swaps the text block for the media block and slides the media in over 250 ms.
                holder.binding.scr.setVisibility(View.GONE);
                holder.binding.rlProblemDetailsMedia.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.SlideInLeft).duration(250).repeat(0).playOn(holder.binding.rlProblemDetailsMedia);
            } else {
                // Collapsing restores the text block and the expand label that each bind starts
                // with.
                holder.binding.rlProblemDetailsMedia.setVisibility(View.GONE);
                holder.binding.scr.setVisibility(View.VISIBLE);
                holder.binding.imgMoreDetails.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_msgbox_more));
                holder.binding.tvMoreDetails.setText("جزئیات بیشتر");
                YoYo.with(Techniques.SlideInLeft).duration(250).repeat(0).playOn(holder.binding.scr);
            }
        });

        // A module state of "1" gets the active style and any other value gets the inactive style;
        // a null state throws here.
        if (datamodels.get(position).getModule_state().equals("1")) {
            holder.binding.tvModuleState.setText("ماژول عیب یاب iCAP فعال است!");
            holder.binding.tvModuleState.setTextColor(context.getResources().getColor(R.color.white));
            holder.binding.tvModuleState.setBackground(context.getResources().getDrawable(R.drawable.box_primary_r13_strock_0));
        } else {
            holder.binding.tvModuleState.setText("ماژول عیب یاب iCAP فعال نیست");
            holder.binding.tvModuleState.setTextColor(context.getResources().getColor(R.color.white_like));
            holder.binding.tvModuleState.setBackground(context.getResources().getDrawable(R.drawable.btn_graybg_r12));
        }
        // The toggle is hidden only when there is no first image, no voice and no active module.
        if (datamodels.get(position).getCar_defect_img1() == null &&
                datamodels.get(position).getCar_defect_voice() == null &&
                !datamodels.get(position).getModule_state().equals("1")) {
            holder.binding.rlMoreDetails.setVisibility(View.GONE);
        } else {
            holder.binding.rlMoreDetails.setVisibility(View.VISIBLE);
            if (!datamodels.get(position).getServiceType().equals("4") &&
                    !datamodels.get(position).getServiceType().equals("5"))
                holder.binding.tvRequestType.setText("درخواست مکانیک");
        }

        //bid_submitted
        String[] ss1 = datamodels.get(position).getMechanic_php_id().split("@");
        // The user has bid on the item when their id is one of the '@'-separated ids; a null id
        // list reads as empty, so the split cannot throw.
        String userID = Prefs.getUserID();
        // Type 4 and the other types differ in style and in the submit label, and only the other
        // types record the result in the bid_submitted flag.
        if (datamodels.get(position).getServiceType().equals("4")) {
            if (Arrays.asList(ss1).contains(userID)) {
                holder.binding.btnBidSubmit.setBackground(context.getResources().getDrawable(R.drawable.box_gray_r13));
                holder.binding.btnBidSubmit.setText("جزئیات پیشنهاد");
                holder.binding.btnBidSubmit.setTextColor(context.getResources().getColor(R.color.grayMedium));
                holder.binding.btnBidSubmit.setCompoundDrawables(null, null, context.getDrawable(R.drawable.ic_bid_graymedium), null);
                holder.binding.btnCancelRequest.setText("لغو");
            } else {
                holder.binding.btnBidSubmit.setBackground(context.getResources().getDrawable(R.drawable.ripple_effect_secondary_r13));
                holder.binding.btnBidSubmit.setText("ثبت پیشنهاد");
                holder.binding.btnBidSubmit.setTextColor(context.getResources().getColor(R.color.white));
                holder.binding.btnCancelRequest.setText("رد درخواست");

            }
        } else {
            if (Arrays.asList(ss1).contains(userID)) {
                holder.binding.btnBidSubmit.setBackground(context.getResources().getDrawable(R.drawable.shape_btn_border));
                holder.binding.btnBidSubmit.setText("جزئیات پیشنهاد");
                holder.binding.btnBidSubmit.setTextColor(context.getResources().getColor(R.color.colorSecondary));
                holder.binding.btnBidSubmit.setCompoundDrawables(null, null, context.getDrawable(R.drawable.ic_bid_graymedium), null);
                datamodels.get(position).setBid_submitted(true);
                holder.binding.btnCancelRequest.setText("لغو");
            } else {
                holder.binding.btnBidSubmit.setBackground(context.getResources().getDrawable(R.drawable.ripple_effect_secondary_r13));
                holder.binding.btnBidSubmit.setText("پیشنهاد قیمت");
                holder.binding.btnBidSubmit.setTextColor(context.getResources().getColor(R.color.white));
                holder.binding.btnCancelRequest.setText("رد درخواست");
                datamodels.get(position).setBid_submitted(false);
            }
        }

        // The listener receives the model at the bound position.
        holder.binding.btnBidSubmit.setOnClickListener(view -> {
            listItemListener.onItemClickListener(datamodels.get(position));
        });
        holder.binding.btnCancelRequest.setOnClickListener(view -> {
            // The cancel button's label, set during bind, chooses the action: the reject label
            // rejects the request, and any other label cancels this user's bid.
            if (holder.binding.btnCancelRequest.getText().equals("رد درخواست")) {
                // The listener is called before the item is removed, so it still receives the
                // model.
                blockItemListener.onItemClickListener(datamodels.get(position));
                if (datamodels.size() > 0) {
                    String service_id = datamodels.get(position).getService_id();
                    for (int i = 0; i < datamodels.size(); i++) {
                        // remove the first item with this service id, then leave the loop
                        if (datamodels.get(i).getService_id().equals(service_id)) {
                            datamodels.remove(i);
                            // Setting i to the size ends the loop after the first match, so any
                            // later item with the same service id stays.
                            i = datamodels.size();
                        }
                    }
                }
                // Refreshes the rows from the removed position on and animates the removal.
                notifyItemRangeChanged(position, datamodels.size());
                notifyItemRemoved(position);
            } else {
                // The button shows its progress animation until a callback arrives; each of the
                // three callbacks reverts it.
                holder.binding.btnCancelRequest.startAnimation();
                // Cancels through the "bids/<service id>/cancel" path with the stored access
                // token.
                ApiClient.getClient().create(ApiService.class).cancelbid(Prefs.getAccessToken(), "bids/" + datamodels.get(position).getService_id() + "/cancel").enqueue(new GeneralCallback2<EnhancedResponse>() {
                    @Override
                    public void onSuccess(Response<EnhancedResponse> response) {
                        holder.binding.btnCancelRequest.revertAnimation();
                        // Statuses 0 and 1 each post a refresh event with their own message; any
                        // other status posts nothing.
                        int code = response.body().getStatus();
                        if (code == 0)
                            EventBus.getDefault().post(new refreshRequestActivityBus("اطلاعات شما صحیح نیست!", "failure"));
                        else if (code == 1)
                            EventBus.getDefault().post(new refreshRequestActivityBus("پیشنهاد شما لغو شد!", "failure"));
                    }

                    @Override
                    public void onError(EnhancedResponse error) {
                        holder.binding.btnCancelRequest.revertAnimation();
                    }

                    @Override
                    public void onConnectivityError() {
                        holder.binding.btnCancelRequest.revertAnimation();
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        return datamodels.size();
    }

    /**
     * Holds the card's binding and its voice player, which is created on the first voice setup and
     * kept while the holder is reused.
     */
    public static class viewholder extends RecyclerView.ViewHolder {
        ItemRequestBinding binding;
        MediaPlayer player;

        viewholder(ItemRequestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setListItemListener(ListItemListener listItemListener) {
        this.listItemListener = listItemListener;
    }

    public void setblockItemListener(BlockItemListener blockItemListener) {
        this.blockItemListener = blockItemListener;
    }

    /**
     * Receives submit-button taps with the tapped item's model.
     */
    public interface ListItemListener {
        void onItemClickListener(datamodelRequests datamodel);
    }

    /**
     * Same signature as ListItemListener; this one receives reject taps.
     */
    public interface BlockItemListener {
        void onItemClickListener(datamodelRequests datamodel);
    }


    // Play voice defect
    private void playRecorderVoice(MediaPlayer player, String action, String file_path) {
        // With "start", the player is reset, then the source is set and prepared off the UI
        // thread, for the prepared listener to start. Any exception is only logged, and playback
        // is not started. Any other action stops and resets the player.
        if (action.equals("start")) {
            // IllegalArgumentException is caught first and only its trace is printed; any other
            // exception, such as an IOException or IllegalStateException from setDataSource, is
            // printed with its type.
            try {
                player.reset();
                player.setDataSource(file_path);
                player.prepareAsync();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                System.out.println("Exception of type : " + e.toString());
                e.printStackTrace();
            }
        } else {
            // A player still preparing has nothing to stop.
            if (player.isPlaying())
                player.stop();
            // Reset returns the player to its idle state, ready for setDataSource on the next
            // start.
            player.reset();
        }
    }
}
