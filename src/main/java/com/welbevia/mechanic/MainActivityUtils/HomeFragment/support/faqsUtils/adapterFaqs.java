/*
 * Shows FAQ rows in a RecyclerView, choosing one of three layouts for each row from its type
 * string. getItemViewType maps the type to a constant. onCreateViewHolder inflates the matching
 * layout and tells the shared holder which TextView id to use. onBindViewHolder then fills that
 * TextView with the title or the description. The list is kept by reference, not copied, so
 * changes show only after the caller notifies the adapter.
 */
package com.welbevia.mechanic.MainActivityUtils.HomeFragment.support.faqsUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;

import java.util.List;

/**
 * Shows the FAQ rows in order, each in the layout its type names: item_faqs_title and
 * item_faqs_subtitle show the title, item_faqs_description shows the description.
 */
public class adapterFaqs extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type constants; any type other than "title" or "subtitle" falls to TYPE_DESCRIPTION.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_SUBTITLE = 1;
    private static final int TYPE_DESCRIPTION = 2;

    private List<datamodelFaqs> datamodels;
    private Context context;

    public adapterFaqs(Context context, List<datamodelFaqs> datamodel) {
        this.context = context;
        this.datamodels = datamodel;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The title and subtitle layouts both hold their text in R.id.title, while the description
        // layout uses R.id.tv_details, so the holder is given the id.
        if (viewType == TYPE_TITLE) {
            return new viewholder(inflater.inflate(R.layout.item_faqs_title, parent, false), R.id.title);
        } else if (viewType == TYPE_SUBTITLE) {
            return new viewholder(inflater.inflate(R.layout.item_faqs_subtitle, parent, false), R.id.title);
        }
        return new viewholder(inflater.inflate(R.layout.item_faqs_description, parent, false), R.id.tv_details);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        datamodelFaqs item = datamodels.get(position);
        // Uses the holder's view type, which RecyclerView set from getItemViewType, so the text
        // always matches the layout inflated for it.
        if (holder.getItemViewType() == TYPE_DESCRIPTION) {
            ((viewholder) holder).tv_text.setText(item.getDescription());
        } else {
            ((viewholder) holder).tv_text.setText(item.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return datamodels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The comparison is case-sensitive and null-safe: a null or "Title" type gives
        // TYPE_DESCRIPTION.
        String type = datamodels.get(position).getType();
        if ("title".equals(type)) return TYPE_TITLE;
        if ("subtitle".equals(type)) return TYPE_SUBTITLE;
        return TYPE_DESCRIPTION;
    }

    /**
     * A single holder class serves all three layouts by finding the TextView whose id is passed in
     * at creation.
     */
    static class viewholder extends RecyclerView.ViewHolder {

        TextView tv_text;

        viewholder(View itemView, int textId) {
            super(itemView);
            tv_text = itemView.findViewById(textId);
        }
    }
}
