package com.welbevia.mechanic.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/**
 * Wraps the SMS User Consent API. A receiver gets the consent intent, the launcher shows the
 * dialog, and the approved text is reduced to an OTP_LENGTH-digit code for the listener.
 */
public class SmsConsentHelper {
    private static final String TAG = "SmsConsentHelper";
    /**
     * Codes must be exactly this many consecutive digits.
     */
    private static final int OTP_LENGTH = 5;

    private final ComponentActivity activity;
    private OtpListener listener;

    // ActivityResultLauncher برای نمایش dialog رضایت SMS
    private androidx.activity.result.ActivityResultLauncher<Intent> consentLauncher;

    public interface OtpListener {
        /**
         * زمانی که OTP با موفقیت دریافت شد
         */
        void onOtpReceived(String otp);

        /**
         * زمانی که exception رخ میده
         */
        void onError(String error);

        /**
         * زمانی که timeout شد
         */
        void onTimeout();
    }

    // Flag برای جلوگیری از unregister مکرر
    private boolean receiverRegistered = false;

    // BroadcastReceiver برای دریافت پیام SMS
    private final BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops any broadcast that is not the SMS-retrieved action.
            if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
                return;
            }

            Bundle extras = intent.getExtras();
            if (extras == null) return;

            // With no status, the broadcast is ignored silently and the listener is not called.
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            if (status == null) return;

            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // دریافت موفق پیام SMS consent
                    Intent consentIntent = (Intent) extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    if (consentIntent != null) {
                        try {
                            // نمایش dialog رضایت - کاربر باید تایید کند
                            consentLauncher.launch(consentIntent);
                        } catch (Exception e) {
                            Log.e(TAG, "Cannot launch consent dialog", e);
                            notifyError("Cannot show SMS consent dialog");
                        }
                    } else {
                        notifyError("Consent intent is null");
                    }
                    break;

                case CommonStatusCodes.TIMEOUT:
                    // Timeout
                    Log.d(TAG, "SMS consent timed out");
                    if (listener != null) {
                        listener.onTimeout();
                    }
                    break;

                case CommonStatusCodes.ERROR:
                default:
                    // ERROR and any unlisted status code go to onError with the raw code.
                    notifyError("Unknown status: " + status.getStatusCode());
                    break;
            }
        }
    };

    /**
     * Must be built no later than onCreate, because setupLauncher registers an activity-result
     * launcher and that is only permitted before the activity starts.
     */
    public SmsConsentHelper(@NonNull ComponentActivity activity) {
        this.activity = activity;
        setupLauncher();
    }

    public void setOtpListener(@Nullable OtpListener listener) {
        this.listener = listener;
    }

    /**
     * شروع listen کردن برای SMS
     * این متد را در onStart یا قبل از نمایش UI فراخوانی کنید
     */
    public void register() {
        // جلوگیری از register مکرر
        if (receiverRegistered) {
            // The flag guards against registering twice between onStart calls.
            return;
        }

        try {
            IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);

            // broadcast از Play Services می‌آید؛ فقط فرستنده‌ای با SEND_PERMISSION پذیرفته می‌شود
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The permission argument limits senders to holders of
                // SmsRetriever.SEND_PERMISSION.
                activity.registerReceiver(
                        smsReceiver,
                        intentFilter,
                        SmsRetriever.SEND_PERMISSION,
                        null,
                        Context.RECEIVER_EXPORTED  // Android 13+ requires an explicit export flag
                );
            } else {
                activity.registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
            }

            // Set only after registration succeeds. If registration throws, the flag stays false
            // and unregister() does nothing.
            receiverRegistered = true;
            Log.d(TAG, "Receiver registered (API " + Build.VERSION.SDK_INT + ")");
        } catch (Exception e) {
            Log.e(TAG, "Failed to register receiver", e);
        }
    }

    /**
     * توقف listen کردن
     * این متد را در onStop یا onDestroy فراخوانی کنید
     */
    public void unregister() {
        // جلوگیری از unregister اگر register نشده
        if (!receiverRegistered) {
            return;
        }

        try {
            activity.unregisterReceiver(smsReceiver);
            Log.d(TAG, "Receiver unregistered");
        } catch (IllegalArgumentException e) {
            // Receiver قبلاً unregister شده
            Log.w(TAG, "Receiver was already unregistered");
        } finally {
            // The flag is cleared even when unregistering fails, so the next register() tries
            // again.
            receiverRegistered = false;
        }
    }

    /**
     * شروع دریافت SMS consent
     * قبل از فراخوانی، مطمئن شوید:
     * 1. register() فراخوانی شده
     * 2. Google Play Services نصب است
     */
    public void startListening() {
        if (!isGooglePlayServicesAvailable()) {
            notifyError("Google Play Services not available");
            return;
        }

        // Each call starts a new consent request, and the consent broadcast arrives only while
        // register() is active.
        SmsRetrieverClient client = SmsRetriever.getClient(activity);

        // startSmsUserConsent: کاربر باید بتواند پیام را تایید کند
        Task<Void> task = client.startSmsUserConsent(null);

        // Success here means only that listening has started, not that an SMS has arrived.
        task.addOnSuccessListener(aVoid -> {
            Log.d(TAG, "SMS User Consent started successfully");
        });

        task.addOnFailureListener(e -> {
            Log.e(TAG, "Failed to start SMS consent: " + e.getMessage());
            notifyError("Cannot start SMS listener: " + e.getMessage());
        });
    }

    /**
     * Setup ActivityResultLauncher برای نمایش consent dialog
     */
    private void setupLauncher() {
        consentLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // چک کردن اینکه کاربر consent داده یا نه
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        Intent data = result.getData();

                        String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                        Log.d(TAG, "SMS message received");

                        if (message != null) {
                            String otp = extractOtp(message);
                            if (otp != null) {
                                Log.d(TAG, "OTP extracted");
                                if (listener != null) {
                                    listener.onOtpReceived(otp);
                                }
                            } else {
                                notifyError("Could not extract OTP from message");
                            }
                        } else {
                            notifyError("SMS message is null");
                        }
                    } else {
                        // کاربر consent نداد یا cancel کرد
                        Log.d(TAG, "User cancelled consent or result not OK");
                    }
                }
        );
    }

    /**
     * استخراج OTP از متن پیام
     * مثال: "کد تایید شما: 12345" -> "12345"
     */
    private String extractOtp(@NonNull String message) {
        // Returns the first run of exactly OTP_LENGTH consecutive digits. For example, "code 12345
        // ok" gives "12345", and "12-34567" gives "34567" because the 2-digit run resets at the
        // hyphen. A longer run yields its first 5 digits. If no run reaches 5, the result is null.
        StringBuilder otp = new StringBuilder();

        for (char c : message.toCharArray()) {
            // isDigit also accepts non-ASCII digits, such as Arabic-Indic ones, and appends them
            // unchanged.
            if (Character.isDigit(c)) {
                otp.append(c);
                if (otp.length() == OTP_LENGTH) {
                    return otp.toString();
                }
            } else if (otp.length() > 0 && otp.length() < OTP_LENGTH) {
                // اگر قبلاً عدد داشتیم و الان عدد نیست، reset کن
                otp.setLength(0);
            }
        }

        // اگر به تعداد کافی عدد نداشتیم
        return otp.length() >= OTP_LENGTH ? otp.substring(0, OTP_LENGTH) : null;
    }

    /**
     * چک کردن نصب بودن Google Play Services
     */
    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(activity);

        if (status != ConnectionResult.SUCCESS) {
            Log.w(TAG, "Google Play Services not available: " + status);
            return false;
        }
        return true;
    }

    /**
     * اطلاع خطا
     */
    private void notifyError(@NonNull String error) {
        Log.e(TAG, "Error: " + error);
        if (listener != null) {
            listener.onError(error);
        }
    }
}
