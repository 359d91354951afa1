/*
 * Shows a cancelable dialog that lists VariableDataModel rows in a RecyclerView, and lets the user
 * reorder them with a long-press drag. The dialog keeps currentDataList as its one ordered list.
 * setData and setOrderedData replace its contents, updateDataPreserveOrder merges values into it
 * by position, and each drag step swaps entries in it and sends a copy to the
 * OnOrderChangedListener. While a drag is under way, the draging flag stops the replace methods
 * from pushing data into the adapter. The back key and the back button both go through cancel.
 */
package com.welbevia.mechanic.spd.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.ParameterDialogBinding;
import com.welbevia.mechanic.spd.adapters.SpdParameterAdapter;
import com.galtatec.spd.datamodels.VariableDataModel;

import java.util.ArrayList;
import java.util.Collections;

public class SpdParameterView extends Dialog {
    private ParameterDialogBinding binding;
    SpdParameterAdapter adapter;

    private OnOrderChangedListener onOrderChangedListener;
    private ItemTouchHelper itemTouchHelper;
    /**
     * The list is cleared and refilled, never reassigned, so this field always refers to the same
     * list object.
     */
    private ArrayList<VariableDataModel> currentDataList = new ArrayList<>();

    public interface OnOrderChangedListener {
        void onOrderChanged(ArrayList<VariableDataModel> orderedList);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private OnDismissListener onDismissListener;
    /**
     * Set from drag start until the return to idle. While it is true, setData and setOrderedData
     * still update the list but skip adapter.updateData.
     */
    private boolean draging = false;

    public SpdParameterView(@NonNull Context context) {
        super(context, R.style.AnimateDialog);
        binding = ParameterDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCancelable(true);
        getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.color_bg_new_ui));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR |
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        binding.btnBack.setOnClickListener(v -> {
            cancel();
        });

        adapter = new SpdParameterAdapter(new ArrayList<>());
        binding.rv.setAdapter(adapter);

        // Acts only on key release, so one press cancels once, and returning true consumes the
        // event.
        setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                cancel();
                return true;
            }
            return false;
        });
        setupDragAndDrop();
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        this.onOrderChangedListener = listener;
    }

    private void setupDragAndDrop() {
        // The drag flags cover up, down, start and end, and the swipe flags are 0, so onSwiped is
        // never triggered.
        ItemTouchHelper.SimpleCallback callback = new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END,
                0) {

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView,
                                  @NonNull RecyclerView.ViewHolder source,
                                  @NonNull RecyclerView.ViewHolder target) {
                int fromPos = source.getAdapterPosition();
                int toPos = target.getAdapterPosition();

                // Moves the item one slot at a time so the rows in between keep their order.
                // Moving index 1 to 3 in [A,B,C,D] swaps (1,2), then (2,3), giving [A,C,D,B].
                if (fromPos < toPos) {
                    for (int i = fromPos; i < toPos; i++) {
                        Collections.swap(currentDataList, i, i + 1);
                    }
                } else {
                    for (int i = fromPos; i > toPos; i--) {
                        Collections.swap(currentDataList, i, i - 1);
                    }
                }
                // Reports just this one move, matching the swaps above, so the rows on screen
                // follow currentDataList.
                adapter.notifyItemMoved(fromPos, toPos);

                if (onOrderChangedListener != null) {
                    // The listener gets a copy and is called on every step of a drag, not once at
                    // the drop.
                    onOrderChangedListener.onOrderChanged(new ArrayList<>(currentDataList));
                }

                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                // No swipe action implemented
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // Drag start and idle switch both the flag and the adapter's drag mode. Other
                // action states leave them unchanged.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    draging = true;
                    if (adapter != null) adapter.startDragging();
                } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    draging = false;
                    if (adapter != null) adapter.stopDragging();
                }
            }
        };

        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(binding.rv);
    }

    public ArrayList<VariableDataModel> getCurrentOrderedList() {
        // Returns a copy, so callers cannot change the dialog's order.
        return new ArrayList<>(currentDataList);
    }


    public void setOrderedData(ArrayList<VariableDataModel> orderedList) {
        // Null or empty input is ignored, so the current rows stay as they are rather than being
        // cleared.
        if (orderedList == null || orderedList.isEmpty()) return;

        currentDataList.clear();
        currentDataList.addAll(orderedList);
        if (!draging) {
            adapter.updateData(currentDataList);
        }
    }

    /**
     * Unlike setOrderedData, an empty list clears the rows, and a null list throws at addAll.
     */
    public void setData(ArrayList<VariableDataModel> dataList, String title) {
        binding.tvTitle.setText(title);
        currentDataList.clear();
        currentDataList.addAll(dataList);
        if (!draging) {
            adapter.updateData(currentDataList);
        }
    }


    /**
     * Merges by index. At each position present in both lists, the value is copied into the
     * existing model only when the names match. Then extra new entries are appended, or surplus
     * tail entries are removed. Current [a,b,c] with new [b,a] leaves a and b unchanged in value,
     * then removes c.
     */
    public void updateDataPreserveOrder(ArrayList<VariableDataModel> newData) {
        for (int i = 0; i < currentDataList.size() && i < newData.size(); i++) {
            VariableDataModel current = currentDataList.get(i);
            VariableDataModel updated = newData.get(i);

            if (current.getName().equals(updated.getName())) {
                current.setValue(updated.getValue());
            }
        }

        if (newData.size() > currentDataList.size()) {
            for (int i = currentDataList.size(); i < newData.size(); i++) {
                currentDataList.add(newData.get(i));
            }
        }

        if (newData.size() < currentDataList.size()) {
            // Removes from the end so the lower indices stay valid.
            for (int i = currentDataList.size() - 1; i >= newData.size(); i--) {
                currentDataList.remove(i);
            }
        }

        // Refreshes the adapter even during a drag, unlike the replace methods.
        adapter.notifyDataSetChanged();
    }


    @Override
    public void cancel() {
        // The dismiss listener runs before the dialog is cancelled.
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
        super.cancel();
    }
}
