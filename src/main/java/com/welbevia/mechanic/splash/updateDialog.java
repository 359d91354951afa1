/*
 * Shows an update prompt. Its title, body and fix notes come from one '@'-separated string, and
 * the later button is hidden when force_st is 1. The dialog is built either with a status response
 * or with an OnItemSelect listener, and that choice sets what both buttons do. With a listener,
 * each button dismisses the dialog and calls the listener. Without one, later dismisses and posts
 * an update_data_back event carrying the response, and update opens the store page while the
 * dialog stays open. A copy built with no text dismisses itself in onCreate and inflates nothing.
 */
package com.welbevia.mechanic.splash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.models.responses.GetServiceStatusResponse;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class updateDialog extends DialogFragment {
    private SharedPreferences setting;
    private String is_first_open = "-1";
    private int force_st;
    private String more_info;
    private String user_id = "-1";
    /**
     * Only read by manageActivities, which passes it on in the event; it stays null when the
     * listener constructor is used.
     */
    GetServiceStatusResponse response;

    /**
     * For the system, which re-creates a dialog shown before a rotation or a restore with this. Such
     * a dialog has lost its text, status and listener, and closes; its opener, run again, shows
     * it anew.
     */
    public updateDialog() {
    }

    /**
     * Leaves onItemSelect null, so both buttons take their no-listener paths.
     */
    public updateDialog(int force_st, String more_info, GetServiceStatusResponse response) {
        this.force_st = force_st;
        this.more_info = more_info;
        this.response = response;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the no-argument constructor leaves more_info null; turning off the dialog keeps an
        // empty window from appearing before the fragment is removed.
        if (more_info == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Also keeps the split below from running on null.
        if (more_info == null) return null;
        View v = inflater.inflate(R.layout.splash_update_dialog, container, false);
        setting = PreferenceManager.getDefaultSharedPreferences(getContext());
        user_id = Prefs.getUserID();
        is_first_open = setting.getString("is_first_open", "-1");
        Button btn_update = v.findViewById(R.id.btn_update);
        Button btn_later = v.findViewById(R.id.btn_later);
        ImageView img_icon = v.findViewById(R.id.img_icon);
        TextView tv_title = v.findViewById(R.id.tv_title);
        TextView tv_body = v.findViewById(R.id.tv_body);
        TextView tv_fixes = v.findViewById(R.id.tv_fixes);
        // Only the value 1 hides later; any other value, 0 included, shows it.
        if (force_st == 1)
            btn_later.setVisibility(View.GONE);
        else
            btn_later.setVisibility(View.VISIBLE);

        // Needs three parts, e.g. "New version@<b>Faster</b>@-" gives that title, an HTML body and
        // hidden fixes; fewer parts make the indexing below throw, and since split drops trailing
        // empty strings the last part must not be empty.
        String[] more_info_split = more_info.split("@");
        String title = more_info_split[0];
        String body = more_info_split[1];
        String fixes = more_info_split[2];

        tv_title.setText(title);
        // A body of "-", ignoring surrounding spaces, hides the view instead of showing text.
        if (!body.trim().equals("-"))
            tv_body.setText(Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT));
        else
            tv_body.setVisibility(View.GONE);
        if (!fixes.trim().equals("-"))
            tv_fixes.setText(Html.fromHtml(fixes, Html.FROM_HTML_MODE_COMPACT));
        else
            tv_fixes.setVisibility(View.GONE);

        YoYo.with(Techniques.FlipInX)
                .duration(1000)
                .repeat(0)
                .playOn(img_icon);

        // Neither touching outside nor Back may close the dialog, or an update could be skipped
        // without pressing either button, and nothing would go on.
        Objects.requireNonNull(getDialog()).setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Dismisses first, then either tells the listener or falls back to the event.
        btn_later.setOnClickListener(view -> {
            dismissAllowingStateLoss();
            if (onItemSelect != null) {
                onItemSelect.onCancel();
            } else
                manageActivities();
        });

        // Without a listener the dialog is not dismissed; it tries the market URI and, if no app
        // handles it, opens the web page instead.
        btn_update.setOnClickListener(view -> {
            if (onItemSelect != null) {
                dismissAllowingStateLoss();
                onItemSelect.onUpdate();
            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welbevia.mechanic")));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://cafebazaar.ir/app/com.welbevia.mechanic")));
                }
            }
        });

        return v;
    }

    /**
     * Set only by the listener constructor; when null, both buttons choose their fallback
     * behaviour.
     */
    private OnItemSelect onItemSelect;


    public updateDialog(int force_st, String more_info, OnItemSelect onItemSelect) {
        this.force_st = force_st;
        this.more_info = more_info;
        this.onItemSelect = onItemSelect;

    }

    /**
     * Both methods are empty defaults, so a caller overrides only the button it cares about.
     */
    public interface OnItemSelect {
        default void onCancel() {
        }

        default void onUpdate() {

        }
    }

    private void manageActivities() {
        // Goes to every subscriber of the default EventBus for update_data_back.
        EventBus.getDefault().post(new update_data_back(response));
    }

}
