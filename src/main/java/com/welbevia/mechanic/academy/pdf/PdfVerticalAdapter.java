/*
 * Shows the pages of one PDF as a vertical RecyclerView list, one ImageView per page, sized and
 * rendered through a PdfViewer. On each bind, the row's height is set from the page's aspect ratio
 * at displayWidth. A bitmap at renderWidth is then rendered on a two-thread pool and handed back
 * to the main thread through a Handler. Each holder records the position it shows and its pending
 * Future, so a late result for a row that has moved to another page is recycled instead of shown,
 * and recycling a row cancels its queued work. Taps on any row go to the single listener.
 */
package com.welbevia.mechanic.academy.pdf;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class PdfVerticalAdapter extends RecyclerView.Adapter<PdfVerticalAdapter.PdfViewHolder> {

    private final PdfViewer pdfViewer;
    private final int totalPages;
    private final PdfVerticalAdapterListener listener;
    /**
     * Two worker threads, so at most two renders run at once; the PdfViewer calls they make also
     * take that viewer's lock, so they serialize there.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * These 1080 px defaults stay until a setter supplies a width above 100; renderWidth sets the
     * bitmap's pixel width, and displayWidth sets the row height.
     */
    private int renderWidth = 1080;
    private int displayWidth = 1080;

    public interface PdfVerticalAdapterListener {
        void onClick();
    }

    public PdfVerticalAdapter(PdfViewer pdfViewer, int totalPages, PdfVerticalAdapterListener listener) {
        this.pdfViewer = pdfViewer;
        this.totalPages = totalPages;
        this.listener = listener;
    }

    /**
     * Values of 100 or less, including 0 from a view not yet measured, are ignored and the
     * previous width kept.
     */
    public void setDisplayWidth(int px) {
        if (px > 100) displayWidth = px;
    }

    public void setRenderWidth(int px) {
        if (px > 100) renderWidth = px;
    }

    public int getRenderWidth() {
        return renderWidth;
    }

    @NonNull
    @Override
    public PdfViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_pdf_page, parent, false);
        return new PdfViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PdfViewHolder holder, int position) {

        // Height is computed on a holder's first bind and whenever it is bound to a different
        // page; rebinding the same page keeps its height.
        if (holder.lastBoundHeight <= 0 || holder.currentPosition != position) {
            // Example: a 612 x 792 page with displayWidth 1080 gives 1080 * 792 / 612 = 1397 px
            // after truncation. A size of {0, 0}, returned for a closed document or bad index,
            // leaves the row's height untouched.
            int[] size = pdfViewer.getPageSize(position);
            int w = size[0];
            int h = size[1];
            if (w > 0 && displayWidth > 0) {
                int computedH = (int) (displayWidth * (float) h / w);
                ViewGroup.LayoutParams lp = holder.photoView.getLayoutParams();
                lp.height = computedH;
                holder.photoView.setLayoutParams(lp);
                holder.lastBoundHeight = computedH;
            }
        }

        // A holder bound again to the position it already shows keeps its bitmap while the new
        // render runs; one moving to another page is cleared so the old page does not show
        // meanwhile. The comparison must happen before currentPosition is overwritten below.
        boolean ghostRecycled = (holder.currentPosition == position) ? true : false;
        holder.currentPosition = position;
        if (!ghostRecycled) holder.photoView.setImageDrawable(null);

        renderInPlace(holder, position);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onClick();
        });
    }

    private void renderInPlace(PdfViewHolder holder, int position) {
        // cancel(false) only stops a task that has not started; one already rendering runs on, and
        // its result is filtered by the position check in the posted callback.
        if (holder.pendingTask != null && !holder.pendingTask.isDone()) {
            holder.pendingTask.cancel(false);
            holder.pendingTask = null;
        }

        // Captured now, so a later setRenderWidth does not change the size of this queued render.
        final int targetWidth = renderWidth;
        holder.pendingTask = executor.submit(() -> {
            // The flag is only set when shutdownNow interrupts the pool; cancel(false) never sets
            // it.
            if (Thread.currentThread().isInterrupted()) return;

            Bitmap bitmap = pdfViewer.renderPageByWidth(position, targetWidth);
            // A null result covers a closed document, a bad index, a zero page width or a failed
            // allocation; the row then keeps whatever it showed before.
            if (bitmap == null) return;

            mainHandler.post(() -> {
                // Runs on the main thread, so currentPosition reflects the latest bind; a holder
                // rebound to another page, or no longer attached, gets no stale image, and the
                // bitmap is recycled since only this callback holds it.
                if (holder.currentPosition == position && holder.photoView != null
                        && holder.itemView.getParent() != null) {
                    holder.photoView.setImageBitmap(bitmap);
                } else {
                    bitmap.recycle();
                }
            });
        });
    }

    @Override
    public void onViewRecycled(@NonNull PdfViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.pendingTask != null) {
            holder.pendingTask.cancel(false);
            holder.pendingTask = null;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // shutdownNow interrupts running renders and drops queued ones; clearing the handler
        // removes result posts that have not run yet.
        executor.shutdownNow();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getItemCount() {
        // Fixed at construction and not re-read from the PdfViewer.
        return totalPages;
    }

    static class PdfViewHolder extends RecyclerView.ViewHolder {
        final ImageView photoView;
        /**
         * -1 means never bound, so the first bind always counts as a new page.
         */
        int currentPosition = -1;
        int lastBoundHeight = -1;
        /**
         * Future of the latest render submitted for this holder, or null once cancelled.
         */
        Future<?> pendingTask;

        PdfViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.pdfPageImage);
        }
    }
}
