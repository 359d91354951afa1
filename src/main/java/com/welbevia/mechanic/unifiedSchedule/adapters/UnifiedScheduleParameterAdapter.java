/*
 * Shows parameter values in a RecyclerView, where each row uses either a display layout with a
 * move handle or a selection layout with a checkbox. The adapter keeps its own deep copies of the
 * items and tracks checked rows as a set of positions. setSelectionMode, setAllChecked and
 * updateData clear or refill that set, and each row's checkbox listener updates it. The
 * all-selected listener is told after setAllChecked and after each checkbox toggle whether every
 * row is checked. Because selection is stored by index, updateData clears it whenever the list is
 * replaced.
 */
package com.welbevia.mechanic.unifiedSchedule.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.unifiedSchedule.dataModels.UnifiedScheduleParameterValueForAdapterDataModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UnifiedScheduleParameterAdapter extends RecyclerView.Adapter<UnifiedScheduleParameterAdapter.ParameterViewHolder> {

    /**
     * The adapter owns this list; the constructor and updateData fill it with deep copies, so
     * reordering here never changes the caller's list.
     */
    private final List<UnifiedScheduleParameterValueForAdapterDataModel> parameterList;
    private boolean isSelectionMode = false;
    /**
     * Holds indexes into parameterList, not items, so an entry names the right row only while the
     * list order stays the same.
     */
    private final Set<Integer> selectedPositions = new HashSet<>();
    private OnAllSelectedListener allSelectedListener;

    /**
     * Copies each item with deepCopy; passing a null list throws NullPointerException.
     */
    public UnifiedScheduleParameterAdapter(List<UnifiedScheduleParameterValueForAdapterDataModel> parameterList) {
        this.parameterList = new ArrayList<>();
        for (int i = 0; i < parameterList.size(); i++) {
            this.parameterList.add(parameterList.get(i).deepCopy());
        }
    }

    public void setOnAllSelectedListener(OnAllSelectedListener listener) {
        this.allSelectedListener = listener;
    }

    /**
     * Turning selection off also forgets every checked row; a full rebind is needed because every
     * visible row switches layout.
     */
    public void setSelectionMode(boolean enabled) {
        this.isSelectionMode = enabled;
        if (!enabled) selectedPositions.clear();
        notifyDataSetChanged();
    }

    /**
     * Order follows HashSet iteration, not row order; positions at or beyond the current size are
     * skipped.
     */
    public List<UnifiedScheduleParameterValueForAdapterDataModel> getSelectedItems() {
        List<UnifiedScheduleParameterValueForAdapterDataModel> selectedItems = new ArrayList<>();
        for (int pos : selectedPositions) {
            if (pos >= 0 && pos < parameterList.size()) {
                selectedItems.add(parameterList.get(pos));
            }
        }
        return selectedItems;
    }

    @Override
    public ParameterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_log_parameter, parent, false);
        return new ParameterViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(ParameterViewHolder holder, int position) {

        UnifiedScheduleParameterValueForAdapterDataModel parameter = parameterList.get(position);
        // Recycled holders take their checkbox state from the set, not from whatever the reused
        // view last showed.
        boolean isChecked = selectedPositions.contains(position);

        holder.bind(parameter, isSelectionMode, isChecked);

    }

    @Override
    public int getItemCount() {
        return parameterList != null ? parameterList.size() : 0;
    }

    /**
     * Replaces the items with deep copies of newData while keeping rows that already existed in
     * their old order.
     */
    public void updateData(List<UnifiedScheduleParameterValueForAdapterDataModel> newData) {

        List<UnifiedScheduleParameterValueForAdapterDataModel> newParameterList = new ArrayList<>();

        for (int i = 0; i < newData.size(); i++) {
            newParameterList.add(newData.get(i).deepCopy());
        }

        // نگاشت اسم به ایندکس قبلی
        Map<String, Integer> nameToPosition = new HashMap<>();
        for (int i = 0; i < parameterList.size(); i++) {
            nameToPosition.put(parameterList.get(i).getNameFa(), i);
        }

        // مرتب‌سازی بر اساس موقعیت قبلی، آیتم‌های جدید را در آخر قرار می‌دهد
        Collections.sort(newParameterList, (a, b) -> {
            Integer pos1 = nameToPosition.get(a.getNameFa());
            Integer pos2 = nameToPosition.get(b.getNameFa());

            if (pos1 == null && pos2 == null) return 0; // هر دو جدید، ترتیب فعلی حفظ شود
            if (pos1 == null) return 1;                 // a جدید است، بعد از b
            if (pos2 == null) return -1;                // b جدید است، بعد از a
            return Integer.compare(pos1, pos2);         // هر دو قدیمی، طبق موقعیت قبلی
        });

        // آپدیت داده‌ها
        parameterList.clear();
        parameterList.addAll(newParameterList);

        // ریست وضعیت انتخاب آیتم‌ها
        selectedPositions.clear();

        notifyDataSetChanged();
    }

    /**
     * Fills or empties the whole set at once and reports isChecked directly instead of comparing
     * sizes.
     */
    public void setAllChecked(boolean isChecked) {
        selectedPositions.clear();
        if (isChecked) {
            for (int i = 0; i < parameterList.size(); i++) {
                selectedPositions.add(i);
            }
        }
        notifyDataSetChanged();
        if (allSelectedListener != null) {
            allSelectedListener.onAllSelected(isChecked);
        }
    }

    /**
     * Out-of-range indexes are ignored. Removing and then inserting shifts the items in between;
     * moving 0 to 2 in [A, B, C] gives [B, C, A].
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= parameterList.size() || toPosition >= parameterList.size()) {
            return;
        }

        UnifiedScheduleParameterValueForAdapterDataModel movedItem = parameterList.remove(fromPosition);
        parameterList.add(toPosition, movedItem);
        notifyItemMoved(fromPosition, toPosition);

    }

    public interface OnAllSelectedListener {
        void onAllSelected(boolean isAllSelected);
    }

    /**
     * Holds the adapter so the checkbox callback can reach its selection set, item list and
     * listener.
     */
    static class ParameterViewHolder extends RecyclerView.ViewHolder {

        TextView tvParameterName, tvParameterValue, tvParameterUnit, tvSelectName;
        ImageView imgMove;
        CheckBox cbSelect;
        UnifiedScheduleParameterAdapter adapter;

        ParameterViewHolder(View itemView, UnifiedScheduleParameterAdapter adapter) {

            super(itemView);

            this.adapter = adapter;

            imgMove = itemView.findViewById(R.id.imgMove);
            tvParameterName = itemView.findViewById(R.id.tvParameterName);
            tvSelectName = itemView.findViewById(R.id.tvSelectName);

            tvParameterValue = itemView.findViewById(R.id.tvParameterValue);
            tvParameterUnit = itemView.findViewById(R.id.tvParameterUnit);

            cbSelect = itemView.findViewById(R.id.cbSelect);

        }

        void bind(UnifiedScheduleParameterValueForAdapterDataModel parameter,
                  boolean isSelectionMode, boolean isChecked) {

            tvParameterName.setText(parameter.getNameFa());
            tvSelectName.setText(parameter.getNameFa());
            tvParameterValue.setText(parameter.getValue());
            tvParameterUnit.setText(parameter.getUnit());

            // نمایش یا مخفی کردن چک‌باکس و نام مورد انتخاب
            if (isSelectionMode) {

                cbSelect.setVisibility(View.VISIBLE);
                tvSelectName.setVisibility(View.VISIBLE);

                tvParameterName.setVisibility(View.GONE);
                tvParameterUnit.setVisibility(View.GONE);
                tvParameterValue.setVisibility(View.GONE);
                imgMove.setVisibility(View.GONE);

            } else {

                cbSelect.setVisibility(View.GONE);
                tvSelectName.setVisibility(View.GONE);

                tvParameterName.setVisibility(View.VISIBLE);
                tvParameterUnit.setVisibility(View.VISIBLE);
                tvParameterValue.setVisibility(View.VISIBLE);
                imgMove.setVisibility(View.VISIBLE);

            }

            // رفع تداخل بایندینگ برای جلوگیری از فراخوانی پشت سر هم لیستنر
            cbSelect.setOnCheckedChangeListener(null);
            cbSelect.setChecked(isChecked);

            cbSelect.setOnCheckedChangeListener((buttonView, checked) -> {
                // Reads the position when the click happens, since the bound position may have
                // shifted; NO_POSITION during layout changes skips the update.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    if (checked) {
                        adapter.selectedPositions.add(position);
                    } else {
                        adapter.selectedPositions.remove(position);
                    }
                    // اطلاع‌رسانی به لیستنر درباره وضعیت "انتخاب همه"
                    if (adapter.allSelectedListener != null) {
                        // All selected is judged by count alone; e.g. 3 checked of 3 rows reports
                        // true.
                        boolean isAllSelected = adapter.selectedPositions.size() == adapter.parameterList.size();
                        adapter.allSelectedListener.onAllSelected(isAllSelected);
                    }
                }
            });

            // کلیک روی کل ردیف برای تغییر وضعیت چک‌باکس در حالت انتخاب
            itemView.setOnClickListener(v -> {
                // isSelectionMode is the value captured at bind time, and setSelectionMode rebinds
                // every row so it stays current; setChecked fires the listener above, which
                // updates the set.
                if (isSelectionMode) {
                    boolean newState = !cbSelect.isChecked();
                    cbSelect.setChecked(newState);
                }
            });

        }

    }
}
