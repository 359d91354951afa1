/*
 * Full-screen dialog that shows AI text, revealing queued chunks one at a time on the main thread
 * with a fixed delay between them. Callers either start a stream with prepareForNewStream and then
 * feed it through appendContent, or replace everything at once with updateContent, showLoading or
 * showError. The handler, queue, buffer and processing flag are shared state that each reset path
 * clears together. cancel and dismiss also clear them, so no queued step runs after the dialog
 * closes. Auto-scroll follows new text until the user touches the scroll view, and it resumes once
 * they scroll back to the bottom.
 */
package com.welbevia.mechanic.analyzingtools.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.AiGuideDialogBinding;

import java.util.concurrent.ConcurrentLinkedQueue;

public class AIGuideView extends Dialog {

    /**
     * This is the pause between two chunk reveals. Ten queued chunks are all visible 9 × 40 = 360
     * ms after the first one appears.
     */
    private static final long CHUNK_DELAY_MS = 40L;

    private final AiGuideDialogBinding binding;
    private final StringBuilder streamBuffer = new StringBuilder();
    private final Handler chunkHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds chunks that are not shown yet. isProcessingQueue marks whether a processNextChunk loop
     * is already scheduled, so only one loop drains the queue.
     */
    private final ConcurrentLinkedQueue<String> chunkQueue = new ConcurrentLinkedQueue<>();
    private boolean isProcessingQueue = false;
    private boolean autoScrollEnabled = true; // ✅ فلگ اسکرول خودکار

    public AIGuideView(Context context) {
        super(context, R.style.AnimateDialog);
        binding = AiGuideDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.color_bg_new_ui));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );

        binding.rlHeader.tvTitle.setText("شرح خطا");
        binding.rlHeader.btnBack.setOnClickListener(v -> cancel());
        binding.btnClose.setOnClickListener(v -> cancel());

        // ✅ تشخیص لمس کاربر برای خاموش کردن اسکرول خودکار
        binding.nestScroll.setOnTouchListener((v, event) -> {
            // Any press or drag stops auto-scroll, so new chunks don't pull the view away from
            // what the user is reading.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                autoScrollEnabled = false;
            }
            return false; // به رویداد اجازه پخش می‌دهیم
        });

        // ✅ تشخیص پایان اسکرول دستی → فقط وقتی کاربر به آخر رسید، اسکرول خودکار را دوباره فعال کن
        binding.nestScroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    View child = v.getChildAt(0);
                    // The bottom is reached when the visible height plus the scroll offset covers
                    // the child. For example, a height of 800, a child of 2000 and a scrollY of
                    // 1200 gives 2000 ≥ 2000.
                    if (child != null && (v.getHeight() + scrollY >= child.getHeight())) {
                        autoScrollEnabled = true;
                    }
                });

        binding.rlHeader.btnSupport.setOnClickListener(v -> {});
        binding.tvBody.setText("", TextView.BufferType.EDITABLE);
    }

    public void prepareForNewStream(String title) {
        // Pending delayed processNextChunk calls from an earlier stream are dropped before the
        // queue is cleared, so old text cannot be appended to the new stream.
        chunkHandler.removeCallbacksAndMessages(null);
        chunkQueue.clear();
        isProcessingQueue = false;
        streamBuffer.setLength(0);
        autoScrollEnabled = true; // ✅ فعال شدن اسکرول خودکار در شروع استریم جدید

        if (title != null) {
            binding.rlHeader.tvTitle.setText(title);
        }

        binding.tvBody.setText("", TextView.BufferType.EDITABLE);
        // The close button stays dimmed and disabled until processNextChunk drains the queue or
        // onStreamComplete runs.
        binding.btnClose.setEnabled(false);
        binding.btnClose.setAlpha(0.5f);
        binding.nestScroll.post(() -> binding.nestScroll.scrollTo(0, 0));
    }

    public void appendContent(String newChunk) {
        if (newChunk == null || newChunk.isEmpty()) return;

        chunkQueue.add(newChunk);

        if (!isShowing()) {
            show();
        }

        // The start check runs as a posted task, so isProcessingQueue is only read and written on
        // the main thread. A loop that is already running picks up the new chunk on its next step.
        chunkHandler.post(() -> {
            if (!isProcessingQueue) {
                isProcessingQueue = true;
                processNextChunk();
            }
        });
    }

    private void processNextChunk() {
        String nextChunk = chunkQueue.poll();

        // An empty queue ends the loop and re-enables the close button. A later appendContent call
        // starts a new loop.
        if (nextChunk == null) {
            isProcessingQueue = false;
            binding.btnClose.setEnabled(true);
            binding.btnClose.setAlpha(1f);
            return;
        }

        streamBuffer.append(nextChunk);
        binding.tvBody.setText(streamBuffer.toString());
        scrollToBottom();

        chunkHandler.postDelayed(this::processNextChunk, CHUNK_DELAY_MS);
    }

    public void updateContent(String content) {
        chunkHandler.removeCallbacksAndMessages(null);
        chunkQueue.clear();
        isProcessingQueue = false;
        streamBuffer.setLength(0);
        autoScrollEnabled = true; // ✅ فعال شدن دوباره اسکرول خودکار


        // The content is also stored in the buffer, so a later appendContent call without a reset
        // continues after it.
        streamBuffer.append(content);
        binding.tvBody.setText(content);

        if (!isShowing()) show();

        binding.btnClose.setEnabled(true);
        binding.btnClose.setAlpha(1f);

        scrollToBottom();
    }

    public void showFullTextTyped(String title, String body) {
        if (title != null) binding.rlHeader.tvTitle.setText(title);
        updateContent(body);
    }

    public void showLoading() {
        autoScrollEnabled = true;
        streamBuffer.setLength(0);
        chunkQueue.clear();
        isProcessingQueue = false;
        chunkHandler.removeCallbacksAndMessages(null);

        show();
        // This placeholder is not stored in streamBuffer, so the first chunk shown replaces it
        // instead of following it.
        binding.tvBody.setText("در حال دریافت پاسخ هوش مصنوعی...");
        binding.btnClose.setEnabled(false);
        binding.btnClose.setAlpha(0.5f);
    }

    public void onStreamComplete() {
        binding.btnClose.setEnabled(true);
        binding.btnClose.setAlpha(1f);
        scrollToBottom();
    }

    public void showError(String message) {
        if (!isShowing()) show();
        binding.tvBody.setText(message == null ? "خطایی پیش آمد مجددا تلاش کنید." : message);
        binding.btnClose.setEnabled(true);
        binding.btnClose.setAlpha(1f);
    }

    private void scrollToBottom() {
        if (!autoScrollEnabled) return; // ✅ فقط اگر مجاز باشد، اسکرول خودکار انجام شود
        binding.nestScroll.post(() ->
                binding.nestScroll.fullScroll(NestedScrollView.FOCUS_DOWN)
        );
    }

    private String stripMarkdown(String text) {
        if (text == null) return "";
        return text
                .replaceAll("(?m)^#{1,6}\\s*", "")
                .replaceAll("\\*\\*(.+?)\\*\\*", "$1")
                .replaceAll("(?m)^\\s*[-*]\\s+", "• ")
                .replaceAll("(?m)^\\s*---\\s*$", "")
                .replace("**", "");
    }

    @Override
    public void cancel() {
        chunkHandler.removeCallbacksAndMessages(null);
        chunkQueue.clear();
        isProcessingQueue = false;
        super.cancel();
    }

    @Override
    public void dismiss() {
        chunkHandler.removeCallbacksAndMessages(null);
        chunkQueue.clear();
        isProcessingQueue = false;
        super.dismiss();
    }
}
