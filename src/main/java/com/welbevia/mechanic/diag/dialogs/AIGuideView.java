/*
 * Shows a dialog that cannot be dismissed by back press or outside tap, with an HTML-formatted
 * body and tappable links. setBody opens the dialog and replaces its text, so a caller only needs
 * to construct it and call setBody. The header back button and the close button are the only
 * exits, and both go through cancel().
 */
package com.welbevia.mechanic.diag.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.AiGuideDialogBinding;

import java.util.Random;

public class AIGuideView extends Dialog {
    private AiGuideDialogBinding binding;
    private Context context;

    private final long minDelay = 4;
    private final long maxDelay = 8;

    private final Random random = new Random();
    private int index = 0;


    public AIGuideView(Context context) {

        super(context, R.style.AnimateDialog);
        this.context = context;
        binding = AiGuideDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());


        // With this off, back presses and taps outside the dialog are ignored, so the two buttons
        // are the only way to close it.
        setCancelable(false);
        getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.color_bg_new_ui));
        // The light-bar flags ask the system to draw dark icons in the status and navigation bars.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );


        binding.rlHeader.tvTitle.setText("راهنمای هوش مصنوعی");
        binding.rlHeader.btnBack.setOnClickListener(v -> cancel());
        binding.btnClose.setOnClickListener(v -> cancel());


    }

    public void setBody(String text) {
        // The dialog is shown first, so one call both opens and fills it. Calling it again on an
        // open dialog only swaps the text.
        show();

        // HTML parsing folds plain line breaks into spaces, so each newline becomes a br tag. For
        // example, "a\nb" renders on two lines instead of as "a b".
        text = text.replace("\n", "<br>");
        Spanned answerText = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
        binding.tvBody.setText("");
        binding.tvBody.setText(answerText);
        // Without this movement method, links in the parsed HTML would render but would not
        // respond to taps.
        binding.tvBody.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void typeWriterEffect(String text, TextView textView) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Spanned span = Html.fromHtml(textView.getText().toString() + text.charAt(index));
                textView.setText(span);
                index++;
                if (index < text.length()) {
                    int randomValue = random.nextInt(4) + 4;
                    handler.postDelayed(this, randomValue);
                }
            }
        }, 4);
    }

    @Override
    public void show() {
        Log.d("MechTest", "-- showing --   -");
        super.show();
    }

    @Override
    public void cancel() {
        super.cancel();
    }
}
