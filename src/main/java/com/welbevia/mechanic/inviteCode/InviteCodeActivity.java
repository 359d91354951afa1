/*
 * Shows the user's invite code and referral progress, which it reads from the launching intent's
 * extras, and lets the user copy or share the code. onCreate installs the font configuration,
 * inflates the layout and binds the views, then reads the extras. It then wires the click handlers
 * and fills the code label, the count text, the progress bar and a description in which the module
 * phrase is a tappable coloured link. invitedCount and allInvitedCount set the count label, the
 * progress bar and the wording of the description, and viralCode feeds both the label and the
 * share message.
 */
package com.welbevia.mechanic.inviteCode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.welbevia.mechanic.MyActivity;
import com.welbevia.mechanic.R;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public class InviteCodeActivity extends MyActivity {

    private ImageButton imgbtn_close;
    private ImageView imgCopy;
    private TextView tvDesc;
    private Button btnShareInviteCode;
    private ProgressBar progressBar;
    private TextView tvInviteCodeCount;
    private LinearLayout layoutAboutModule;
    private TextView tvViralCode;

    /**
     * Invited so far and the target total, read from the extras invitedCount and allInviteCounts;
     * both default to 0 when the extra is absent.
     */
    private int invitedCount, allInvitedCount;
    private String viralCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewPump is initialised before setContentView so the font configuration is already set
        // when the layout is inflated.
        setFont();
        setContentView(R.layout.activity_invite_code);

        initView();

        if (getIntent() != null) {
            invitedCount = getIntent().getIntExtra("invitedCount", 0);
            allInvitedCount = getIntent().getIntExtra("allInviteCounts", 0);
            viralCode = getIntent().getStringExtra("viralCode");
        }


        imgbtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imgCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //کپی کد فراخوان به کلیپ بورد
                String text = tvViralCode.getText().toString();
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the on-screen label, which already holds the upper-cased code, and uses
                // that same text as the clip's label.
                ClipData clipData = ClipData.newPlainText(text, text);
                clipboardManager.setPrimaryClip(clipData);

                Toast.makeText(InviteCodeActivity.this, "متن کپی شد!", Toast.LENGTH_LONG).show();
            }
        });

        btnShareInviteCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "آیکپ");

                    // The share text is an invitation with the upper-cased code in guillemets,
                    // followed by the two app download lines appended below it.
                    String message = "دوست گرامی، شما به آیکپ دعوت شده اید!" + "\n"
                            + "نسخه های راننده و مکانیک آیکپ را از طریق لینک های زیر نصب کنید وکد " + "«"+
                            viralCode.toUpperCase()+"»"+" را در قسمت کد معرف وارد و فرآیند باز کردن حساب را تکمیل کنید.";

                    String message2 = "\n" + "اپلیکیشن راننده : \n" + " https://invite.example/cl";
                    String message3 = "\n" + "اپلیکیشن مکانیک : " + "\n" + "https://invite.example/mk";
                    message = message + message2 + message3;

                    sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                    sendIntent.putExtra(Intent.EXTRA_TITLE, "دعوت به آیکپ");

                    Intent shareIntent = Intent.createChooser(sendIntent, "دعوت به آیکپ");
                    // The chooser is launched only if some installed app can handle a plain-text
                    // send; otherwise the tap does nothing.
                    if (sendIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(shareIntent);
                    }
                } catch (Exception e) {
                }
            }
        });

        layoutAboutModule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the module's product page in whichever app handles the view intent; this
                // is the same target as the link inside the description.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/product/equipment/passenger-car/Scan-Tool/Vehicle-diagnostic-and-tracking-and-security-system/R-DIP"));
                startActivity(intent);

            }
        });

        tvViralCode.setText(viralCode.toUpperCase());

        // With no invites the label shows just 0; otherwise it shows progress as a fraction, e.g.
        // 2 invited of 5 gives 2/5.
        if (invitedCount == 0)
            tvInviteCodeCount.setText(String.valueOf(0));
        else
            tvInviteCodeCount.setText(invitedCount + "/" + allInvitedCount);

        progressBar.setProgress(invitedCount);
        progressBar.setMax(allInvitedCount);


        String str;
        // The condition holds exactly when invitedCount is 0, so the text asks for the full total;
        // otherwise it states how many remain, e.g. 5 - 2 = 3 more friends.
        if (allInvitedCount - invitedCount == allInvitedCount)
            str = allInvitedCount + " نفر از دوستان خود را به آیکپ دعوت کنید و پس از ثبت نام موفق همه،" +
                    " یک ماژول عیب یاب آیکپ هدیه بگیرید.";
        else
            str = allInvitedCount - invitedCount + " نفر دیگر " + "از دوستان خود را به آیکپ دعوت کنید و پس از ثبت نام موفق همه، "
                    + " یک ماژول عیب یاب آیکپ هدیه بگیرید.";
        SpannableString spannableString = new SpannableString(str);

        // Both sentence variants contain the module phrase, so indexOf finds it and the span
        // covers exactly that phrase's characters.
        int startIndex = str.indexOf("ماژول عیب یاب آیکپ");
        int endIndex = startIndex + "ماژول عیب یاب آیکپ".length();

        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/product/equipment/passenger-car/Scan-Tool/Vehicle-diagnostic-and-tracking-and-security-system/R-DIP"));
                startActivity(intent);
            }
        };
        // Exclusive-exclusive flags keep the link and the colour from spreading to text inserted
        // at either edge of the phrase.
        spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#48BB82")), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDesc.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the phrase
        // would only be coloured.
        tvDesc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Installs a global ViewPump with a Calligraphy interceptor that applies the default font to
     * inflated text views, and R.attr.fontPath can override that font per view.
     */
    private void setFont() {
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Estedad_Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
                .build());
    }

    /**
     * Caches the layout's views in fields; it must run after setContentView, because findViewById
     * searches the inflated layout.
     */
    private void initView() {
        imgbtn_close = findViewById(R.id.imgbtn_close);
        imgCopy = findViewById(R.id.imgCopy);
        tvDesc = findViewById(R.id.tvDesc);
        btnShareInviteCode = findViewById(R.id.btnShareInviteCode);
        progressBar = findViewById(R.id.progressBar);
        tvInviteCodeCount = findViewById(R.id.tvInviteCount);
        layoutAboutModule = findViewById(R.id.layoutAboutModule);
        tvViralCode = findViewById(R.id.tvViralCode);
    }
}
