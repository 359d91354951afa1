/*
 * Drives one set of modal prompts from numbered commands: setConfig turns a button type, a caption
 * type and a message into a button alert, a horizontal progress dialog or a wait spinner. Messages
 * may carry system string ids, which getMessage resolves through the database opened at
 * construction. Button presses and back-key presses come back through AlertShowCallback as
 * response bytes. After any button, the wait spinner reappears until the next setConfig or cancel
 * closes it. The three dialogs are created once and reused, so cancel and isShowing act on the
 * same objects.
 */
package com.welbevia.mechanic.rdip.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.welbevia.mechanic.rayanActivation.db.DatabaseAccess;
import com.yanzhenjie.loading.dialog.LoadingDialog;

public class AlertShow2 {
    private Context context;
    private AlertDialog.Builder alertDialog;
    private AlertDialog alertDialogShow;
    private ProgressDialog progressDialog;
    private DatabaseAccess db;
    private LoadingDialog mWaitDialog;
    private AlertShowCallback alertShowCallback;

    /**
     * Opens the database here because getMessage reads system strings from it for every message
     * that carries ids.
     */
    public AlertShow2(Context c) {
        context = c;
        db = DatabaseAccess.getInstance(c);
        db.open();
        Log.d("iCAP", "AlertShow...............");
        mWaitDialog = new LoadingDialog(context);
        mWaitDialog.setMessage("لطفا صبر کنید...");
        // Releasing the back key cancels the wait spinner; returning false still lets the dialog
        // run its normal key handling.
        mWaitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    mWaitDialog.cancel();
                }
                return false;
            }
        });
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(true);
        alertDialogShow = alertDialog.create();
    }

    public void show() {

    }

    public void setAlertShowCallback(AlertShowCallback iCallBack) {
        alertShowCallback = iCallBack;
    }

    /**
     * captionType picks the title: 0 is info, 1 is warning, 2 is error, and other values give no title.
     * buttonType picks the layout. The byte passed to each button is handed back to
     * AlertShowCallback.YES. Only dowland, info and message are read here.
     */
    public void setConfig(int buttonType, int captionType, int dowland, String info, boolean reDraw, int format, int msgLen, String message) {
        Log.d("MechTest", "AlertShow setConfig : ");
        boolean State = true;
        // Any pending wait spinner is closed before the new prompt takes its place.
        mWaitDialog.cancel();
        // A fresh builder on each call keeps the previous prompt's buttons off the new one.
        alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(State);
        switch (captionType) {
            case 0:
                alertDialog.setTitle("اطلاعات");
                break;
            case 1:
                alertDialog.setTitle("اخطار");
                break;
            case 2:
                alertDialog.setTitle("خطا");
                break;
            default:
                break;
        }
        switch (buttonType) {
            // Message only, with no buttons; it also closes a running progress dialog.
            case 0:
                progressDialog.cancel();
                alertDialog.setMessage(getMessage(message));
                alertDialogShow = alertDialog.create();
                if (!alertDialogShow.isShowing())
                    alertDialogShow.show();
                break;
            // Yes sends 1, No sends 0, and the back key reports NO(0).
            case 1:
                alertDialog.setMessage(getMessage(message));
                alertDialog.setPositiveButton("بله", onClickListener((byte) 1));
                alertDialog.setNegativeButton("خیر", onClickListener((byte) 0));
                alertDialogShow = alertDialog.create();
                if (!alertDialogShow.isShowing())
                    alertDialogShow.show();
                alertDialogShow.setOnKeyListener(onKeyListener((byte) 0));
                break;
            // Adds a neutral cancel button that sends 2; the back key reports NO(2).
            case 2:
                alertDialog.setMessage(getMessage(message));
                alertDialog.setPositiveButton("بله", onClickListener((byte) 1));
                alertDialog.setNegativeButton("خیر", onClickListener((byte) 0));
                alertDialog.setNeutralButton("انصراف", onClickListener((byte) 2));
                alertDialogShow = alertDialog.create();
                if (!alertDialogShow.isShowing())
                    alertDialogShow.show();
                alertDialogShow.setOnKeyListener(onKeyListener((byte) 2));
                break;
            // A single cancel button that sends 3, with the back key reporting NO(3).
            case 3:
                alertDialog.setMessage(getMessage(message));
                alertDialog.setNegativeButton("انصراف", onClickListener((byte) 3));
                alertDialogShow = alertDialog.create();
                if (!alertDialogShow.isShowing())
                    alertDialogShow.show();
                alertDialogShow.setOnKeyListener(onKeyListener((byte) 3));
                break;
            // A single yes button that sends 1; it also closes a running progress dialog.
            case 4:
                progressDialog.cancel();
                alertDialog.setMessage(getMessage(message));
                alertDialog.setPositiveButton("بله", onClickListener((byte) 1));
                alertDialogShow = alertDialog.create();
                if (!alertDialogShow.isShowing())
                    alertDialogShow.show();
                alertDialogShow.setOnKeyListener(onKeyListener((byte) 1));
                break;
            // Progress mode: dowland sets the bar position and info is appended as a status line;
            // repeated calls update the same progress dialog in place.
            case 5:
                progressDialog.setMessage(getMessage(message) + "\r\nStatus : " + info);
                progressDialog.setProgress(dowland);
                progressDialog.show();
                break;
            // Wait spinner: a message that already contains the Persian or English please-wait
            // text returns without showing anything. An empty message shows the spinner with its
            // previous text, and other text replaces the spinner's message. If the spinner is
            // already showing, its message is left as it was.
            case 6:
                if (!getMessage(message).contains("لطفا صبر") && !getMessage(message).contains("Please wait"))
                    if (!getMessage(message).equals("")) {
                        if (mWaitDialog == null || !mWaitDialog.isShowing()) {
                            mWaitDialog.setMessage(getMessage(message));
                            mWaitDialog.show();
                        }
                    } else {
                        if (mWaitDialog == null || !mWaitDialog.isShowing()) mWaitDialog.show();
                    }
                else
                    return;
                break;
            // Yes sends 1 and a map button sends 4; the back key reports NO(1).
            case 7:
                alertDialog.setMessage(getMessage(message));
                alertDialog.setPositiveButton("بله", onClickListener((byte) 1));
                alertDialog.setNegativeButton("نقشه", onClickListener((byte) 4));
                alertDialogShow = alertDialog.create();
                if (!alertDialogShow.isShowing())
                    alertDialogShow.show();
                alertDialogShow.setOnKeyListener(onKeyListener((byte) 1));
                break;
            // Yes, No and map buttons send 1, 0 and 4; the back key reports NO(0). Button types
            // outside 0 to 8 show nothing, and the wait spinner has already been cancelled above.
            case 8:
                alertDialog.setMessage(getMessage(message));
                alertDialog.setPositiveButton("بله", onClickListener((byte) 1));
                alertDialog.setNegativeButton("خیر", onClickListener((byte) 0));
                alertDialog.setNeutralButton("نقشه", onClickListener((byte) 4));
                alertDialogShow = alertDialog.create();
                if (!alertDialogShow.isShowing())
                    alertDialogShow.show();
                alertDialogShow.setOnKeyListener(onKeyListener((byte) 0));
                break;
        }
    }

    /**
     * Returns msg unchanged unless it contains the %$S marker.
     */
    public String getMessage(String msg) {
        try {
            StringBuilder s = new StringBuilder();
            Log.d("AlertShow2", "etMessage : " + msg);
            if (msg.contains("%$S")) {
                String title, desc;
                // Each marker starts a part whose first four characters are a hex id, looked up
                // with a second argument of 1. For example, "%$S001AReady" splits into "" and
                // "001AReady": the empty part is skipped, and 001A parses to 26, giving that
                // string's text + "Ready" + "\r\n". Any '@' already in msg also splits parts,
                // because the marker is first replaced by '@'.
                String[] messages = msg.replace("%$S", "@").split("@");
                for (int i = 0; i < messages.length; i++) {
                    if (messages[i].length() > 0) {
                        // Each part starts with a 4-digit hex system string id followed by extra text
                        title = messages[i].substring(0, 4);
                        desc = messages[i].substring(4);
                        title = db.getSystemString(Integer.parseInt(title, 16), 1);
                        Log.d("RGH", "@devnote->AlertShow2 title : " + title);
                        // An unknown id adds "Not Found" without the part's trailing text or a
                        // line break, so consecutive misses run together.
                        if (title.equals("")) s.append("Not Found");
                        else s.append(title).append(desc).append("\r\n");
                    }
                }
                msg = s.toString();
            }
            return msg;
        } catch (Exception e) {
            Log.d("AlertShow2", "getMessage exception : " + e.getMessage());
            e.printStackTrace();
            // Callers pass the result to setMessage, which receives the original text here.
            return msg == null ? "" : msg;
        }
    }

    public void cancel() {
        Log.d("*MT*", "cancel AlertShow");
        // Closes each of the three dialogs that is currently showing.
        if (mWaitDialog.isShowing()) mWaitDialog.cancel();
        if (progressDialog.isShowing()) progressDialog.cancel();
        if (alertDialogShow.isShowing()) alertDialogShow.cancel();
    }

    /**
     * Reports only the alert dialog; the wait spinner and the progress dialog are not considered.
     */
    public boolean isShowing() {
        return alertDialogShow.isShowing();
    }

    private DialogInterface.OnClickListener onClickListener(final byte responseType) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the alert, reports the button's byte through YES, then shows the wait
                // spinner, which stays up until a later setConfig or cancel closes it.
                dialog.cancel();
                if (alertShowCallback != null)
                    alertShowCallback.YES(responseType);
                mWaitDialog.show();
            }
        };
    }

    private DialogInterface.OnKeyListener onKeyListener(final byte responseType) {
        return new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Returning true consumes the back press,
                    // so the dialog stays open.
                    if (alertShowCallback != null)
                        alertShowCallback.NO(responseType);
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * YES carries the byte of the pressed button, and NO carries the byte of a back-key press.
     */
    public interface AlertShowCallback {
        void YES(byte responseType);

        void NO(byte responseType);

        void ABORT(byte responseType);

        void CANCEL(byte responseType);

        void MAP(byte responseType);
    }
}
