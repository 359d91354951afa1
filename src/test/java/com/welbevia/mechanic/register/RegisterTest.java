package com.welbevia.mechanic.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.register.utils.RegisterStep2Fragment;
import com.welbevia.mechanic.register.utils.RegisterStep3Fragment2;
import com.welbevia.mechanic.register.utils.RegisterStep4Fragment;
import com.welbevia.stubs.AppHost;
import com.welbevia.stubs.BackEnd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** J2: an unfinished sign-up resumed from the launcher; the steps' refusals and the skipped map step. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String MOBILE = "09351234567";
    private BackEnd backEnd;

    @Before
    public void setUp() throws Exception {
        backEnd = BackEnd.start(AppHost.port());
        Prefs.logout();
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    private static Fragment step(FragmentActivity register, Class<? extends Fragment> type) {
        Fragment[] f = new Fragment[1];
        AppHost.waitUntil(() -> type.isInstance(f[0] = register.getSupportFragmentManager().findFragmentById(R.id.rl_body))
                && f[0].getView() != null, 8000);
        AppHost.settle(300);
        return f[0];
    }

    private static View view(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    private static void text(Fragment f, int id, String value) {
        ((EditText) view(f, id)).setText(value);
    }

    private static String notice(Activity register) {
        return ((TextView) register.findViewById(R.id.tv_notifs)).getText().toString();
    }

    /** A mechanic whose sign-up stopped after step 1 comes back to step 2. */
    private FragmentActivity resumeAtStep2() {
        backEnd.addMechanic(MOBILE, "رضا رضایی", 0);
        backEnd.setRegisterStep(MOBILE, 2);
        Prefs.setAccessToken(backEnd.loginToken(MOBILE));
        Prefs.setMobile(MOBILE);
        Activity shown = AppHost.follow(AppHost.launch(), 2000);
        assertTrue(AppHost.screen(shown), shown instanceof RegisterActivity);
        return (FragmentActivity) shown;
    }

    @Test
    public void stepTwoRefusesAMissingTypeAnEmptyShopNameAndABadValue() {
        FragmentActivity register = resumeAtStep2();
        Fragment s2 = step(register, RegisterStep2Fragment.class);

        view(s2, R.id.btn_submit).performClick();
        assertEquals("نوع خدمت انتخاب نشده است!", notice(register));

        ((Spinner) view(s2, R.id.sp_service_type)).setSelection(2);
        text(s2, R.id.et_repair_shop_manager, "رضا رضایی");
        text(s2, R.id.et_repair_shop_capacity, "4");
        text(s2, R.id.et_repair_shop_phone, "02188776655");
        view(s2, R.id.btn_submit).performClick();
        assertEquals("نام تعمیرگاه وارد نشده است!", notice(register));

        text(s2, R.id.et_repair_shop_name, "تعمیرگاه مهر");
        text(s2, R.id.et_repair_shop_capacity, "0");
        view(s2, R.id.btn_submit).performClick();
        assertEquals("ظرفیت تعمیرگاه صحیح نیست!", notice(register));

        text(s2, R.id.et_repair_shop_capacity, "4");
        ((Spinner) view(s2, R.id.sp_open_from_sat)).setSelection(18);
        ((Spinner) view(s2, R.id.sp_open_to_sat)).setSelection(9);
        view(s2, R.id.btn_submit).performClick();
        assertEquals("ساعت پایان کار باید بعد از ساعت شروع باشد!", notice(register));

        AppHost.settle(500);
        assertTrue(register.getSupportFragmentManager().findFragmentById(R.id.rl_body) instanceof RegisterStep2Fragment);
    }

    @Test
    public void aMobileMechanicSkipsTheMapAndTheMapRefusesNoPosition() {
        FragmentActivity register = resumeAtStep2();
        Fragment s2 = step(register, RegisterStep2Fragment.class);
        ((Spinner) view(s2, R.id.sp_service_type)).setSelection(1);
        view(s2, R.id.btn_submit).performClick();
        step(register, RegisterStep4Fragment.class);
        assertTrue(RegisterActivity.step2to4);

        // a repair shop goes to the map, which wants a position before it moves on
        // back from step 4 returns to step 2, since step 3 was skipped
        register.getOnBackPressedDispatcher().onBackPressed();
        Fragment again = step(register, RegisterStep2Fragment.class);
        // the step reads back what was saved
        AppHost.waitUntil(() -> ((Spinner) view(again, R.id.sp_service_type)).getSelectedItemPosition() == 1, 5000);
        s2 = again;
        ((Spinner) view(s2, R.id.sp_service_type)).setSelection(2);
        text(s2, R.id.et_repair_shop_name, "تعمیرگاه مهر");
        text(s2, R.id.et_repair_shop_manager, "رضا رضایی");
        text(s2, R.id.et_repair_shop_capacity, "4");
        text(s2, R.id.et_repair_shop_phone, "02188776655");
        view(s2, R.id.btn_submit).performClick();
        Fragment s3 = step(register, RegisterStep3Fragment2.class);
        view(s3, R.id.btn_submit).performClick();
        assertEquals("موقعیت تعمیرگاه روی نقشه انتخاب نشده است!", notice(register));
        AppHost.settle(300);
        assertTrue(register.getSupportFragmentManager().findFragmentById(R.id.rl_body) instanceof RegisterStep3Fragment2);
    }
}
