/*
 * Binds a list of log entries to rows showing ECU name, time, an optional comment, a type icon and
 * a nested, non-scrolling list of names driven by LogsAdapter. At most one row is open at a time:
 * expandedPosition and previousExpandedPosition record which, a tap on a row header updates them
 * and calls notifyItemChanged, and the rebind then animates the detail section's height open or
 * closed. Taps on nested names and on the delete and comment buttons go to the
 * OnParameterClickListener, tagged with the row's bound position.
 */
package com.welbevia.mechanic.schedule.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.schedule.datamodels.LogAdapterDataModel;

import java.util.List;

public class LogAdapter extends RecyclerView.Adapter<LogAdapter.ViewHolder> {
    private List<LogAdapterDataModel> items;

    private OnParameterClickListener listener;
    /**
     * Adapter position of the single open row, or -1 when every row is closed. onBindViewHolder
     * compares it with the bound position to decide whether to expand or collapse.
     */
    private int expandedPosition = -1;
    /**
     * Position that was open before the latest header tap, kept so that row can be rebound and
     * collapse. It is -1 when no row was open.
     */
    private int previousExpandedPosition = -1;

    public LogAdapter(List<LogAdapterDataModel> items, OnParameterClickListener clickListener) {
        this.items = items;
        this.listener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_log, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"NewApi", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LogAdapterDataModel logAdapterDataModel = items.get(position);

        holder.tvEcu.setText(logAdapterDataModel.getEcuName());
        holder.tvTime.setText(logAdapterDataModel.getTime());

        // An empty comment hides the TextView completely instead of leaving a blank line.
        // getComment() must not return null, because isEmpty() is called on it.
        if(logAdapterDataModel.getComment().isEmpty()){
            holder.tvComment.setVisibility(View.GONE);
        } else {
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.tvComment.setText(logAdapterDataModel.getComment());
        }

        // Types 1 and 2 share the engine icon. Any type not listed sets no image, so the ImageView
        // keeps whatever it last showed.
        switch (logAdapterDataModel.getEcuType()) {
            case 1:
            case 2:
                holder.img.setImageResource(R.drawable.ic_engine);
                break;
            case 6:
                holder.img.setImageResource(R.drawable.ic_abs);
                break;
            case 7:
                holder.img.setImageResource(R.drawable.ic_airbag);
                break;
            case 10:
                holder.img.setImageResource(R.drawable.ic_at);
                break;
            case 12:
                holder.img.setImageResource(R.drawable.ic_ac);
                break;
        }

        // A new child adapter is built on every bind. Its callback joins the nested index with
        // this row's position, which the lambda captures at bind time.
        LogsAdapter adapter = new LogsAdapter(logAdapterDataModel.getParametersName(),
                parameters -> {
                    if (listener != null) {
                        listener.onParameterClick(position, parameters);
                    }
                });

        // With vertical scrolling turned off, the nested list lays out all its rows inside the
        // outer list and does not scroll on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        holder.rcParameters.setLayoutManager(layoutManager);

        holder.rcParameters.setAdapter(adapter);

        // The visibility checks keep a rebind from restarting an animation. Expansion runs only
        // when the section is not already visible, and collapse only when it is not already gone.
        boolean isExpanded = position == expandedPosition;
        if (isExpanded) {
            if (holder.llData.getVisibility() != View.VISIBLE) {
                holder.imgArrow.setImageResource(R.drawable.ic_up_arrow);
                expand(holder.llData, null);
            }
        } else {
            if (holder.llData.getVisibility() != View.GONE) {
                holder.imgArrow.setImageResource(R.drawable.ic_down_arrow);
                collapse(holder.llData);
            }
        }

        // Tapping the open row sets expandedPosition to -1 and rebinds that row so it collapses.
        // Tapping another row opens that row and rebinds both rows. For example, with row 2 open,
        // tapping row 5 sets previous to 2 and expanded to 5, then notifies 2 and then 5.
        holder.layoutLogRoot.setOnClickListener(v -> {
            if (expandedPosition == position) {
                previousExpandedPosition = expandedPosition;
                expandedPosition = -1;
                notifyItemChanged(previousExpandedPosition);
            } else {
                previousExpandedPosition = expandedPosition;
                expandedPosition = position;

                if (previousExpandedPosition != -1) {
                    notifyItemChanged(previousExpandedPosition);
                }
                notifyItemChanged(expandedPosition);
            }
        });

        // The delete and comment taps call listener directly, so a non-null listener is required
        // once either button is pressed.
        holder.btnDelete.setOnClickListener(v -> listener.onDelete(
                position,
                logAdapterDataModel.getFileName(),
                logAdapterDataModel.getEcuName(),
                logAdapterDataModel.getTime()));

        holder.btnComment.setOnClickListener(v -> listener.onComment(
                position,
                logAdapterDataModel.getFileName(),
                logAdapterDataModel.getEcuName(),
                logAdapterDataModel.getComment()));
    }

    /**
     * Grows a view from height 0 to its natural height over 300 ms, then restores WRAP_CONTENT so
     * later content changes still resize it. The optional callback runs after that reset; the only
     * caller here passes null.
     */
    private void expand(View view, Runnable onAnimationEnd) {
        // Ensure visibility is VISIBLE before animating
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        // Measure the target height
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The measure call above uses the parent's exact width and an unbounded height, giving the
        // height the content needs at that width. That height is the animation's end value, so the
        // parent must already be laid out with a real width.
        final int targetHeight = view.getMeasuredHeight();
        final int startHeight = 0;

        // Set the initial height of the view to 0
        view.getLayoutParams().height = startHeight;
        view.requestLayout();

        // Create the animation
        ValueAnimator animation = ValueAnimator.ofInt(startHeight, targetHeight);
        animation.setDuration(300); // Animation duration (ms)

        // ofInt produces Integer values, hence the cast. Each frame sets a fixed pixel height
        // between 0 and targetHeight.
        animation.addUpdateListener(animation1 -> {
            view.getLayoutParams().height = (int) animation1.getAnimatedValue();
            view.requestLayout(); // Request layout to reflect height changes dynamically
        });

        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reset height to WRAP_CONTENT to prevent fixed height issues
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
                // Run the optional completion callback
                if (onAnimationEnd != null) {
                    onAnimationEnd.run();
                }
            }
        });

        // Start the animation
        animation.start();
    }

    /**
     * Shrinks the view from its last measured height to 0 over 300 ms. Only at the end does it set
     * the view GONE and restore WRAP_CONTENT, so the next expand starts from a normal layout.
     */
    private void collapse(View view) {
        // The start height comes from the last measure pass. A view that was never measured
        // therefore starts at 0 and simply hides when the animation ends.
        final int startHeight = view.getMeasuredHeight();
        final int endHeight = 0;

        ValueAnimator animation = ValueAnimator.ofInt(startHeight, endHeight);
        animation.setDuration(300);

        animation.addUpdateListener(animation1 -> {
            view.getLayoutParams().height = (int) animation1.getAnimatedValue();
            view.requestLayout();
        });

        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.requestLayout();
            }
        });

        animation.start();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the row's child views once per inflated row, so binding repeats no findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvEcu, tvTime, tvComment;
        ImageView img, imgArrow;
        RecyclerView rcParameters;
        LinearLayout llData, layoutLogRoot;
        ImageView btnDelete;
        Button btnComment;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEcu = itemView.findViewById(R.id.tvEcu);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvComment = itemView.findViewById(R.id.tvComment);
            img = itemView.findViewById(R.id.img);
            imgArrow = itemView.findViewById(R.id.imgArrow);
            rcParameters = itemView.findViewById(R.id.rcParameters);
            llData = itemView.findViewById(R.id.llData);
            layoutLogRoot = itemView.findViewById(R.id.layoutLogRoot);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnComment = itemView.findViewById(R.id.btnComment);
        }
    }

    /**
     * Callbacks to the hosting screen. Each one receives the outer row position, and
     * onParameterClick also receives the index within the nested name list.
     */
    public interface OnParameterClickListener {
        void onParameterClick(int logPosition, int parameterPosition);

        void onDelete(int logPosition, String fileName, String ecuName, String time);

        void onComment(int logPosition, String fileName, String ecuName, String comment);
    }
}
