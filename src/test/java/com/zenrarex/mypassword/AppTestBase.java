package com.zenrarex.mypassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.zenrarex.mypassword.Activity.DashboardActivity;
import com.zenrarex.mypassword.Activity.LoginActivity;
import com.zenrarex.mypassword.Activity.RegistrationActivity;
import com.zenrarex.mypassword.Utils.SharedPref;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistandin.ApiStandIn;

/** Runs the app's screens under Robolectric against one stand-in for both APIs. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ApiStandIn standIn;
    private static int accounts;
    private static final List<ActivityController<LoginActivity>> logins = new ArrayList<>();
    protected static final String FAILED = "Request failed, please try again!";

    protected AppTestBase() {
        if (standIn == null) {
            try {
                standIn = new ApiStandIn();
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
            System.setProperty("api.base_url", standIn.url());
            System.setProperty("api.base_url1", standIn.url());
        }
    }

    /** A mobile number no earlier test has used, so each test signs in as a new user. */
    protected static String newMobile() {
        return "9000000" + (100 + ++accounts);
    }

    /** Idles the main looper, where Retrofit hands its callbacks, until done holds. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the app to start a screen and checks that it is the expected one. */
    protected static Intent nextIntent(Class<? extends Activity> screen) {
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for the app to start a screen, checks that it is the expected one and runs it. */
    protected static <T extends Activity> T next(Class<T> screen) {
        return Robolectric.buildActivity(screen, nextIntent(screen)).setup().get();
    }

    /** Clicks a view and runs the screen that the click starts. */
    protected static <T extends Activity> T open(Activity activity, int id, Class<T> screen) {
        activity.findViewById(id).performClick();
        return next(screen);
    }

    /** The row at position once the list has its adapter. */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        await(() -> list.getAdapter() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String clip() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Sends a filled form while the token under tokenKey is expired, then while the stand-in drops
     * path, then as it is. The first two say why, keep the form open and let it send again.
     */
    protected static void sendRefusedLostAndAgain(Activity form, int send, String tokenKey, String path) {
        String token = SharedPref.read(tokenKey, "");
        SharedPref.write(tokenKey, "expired");
        form.findViewById(send).performClick();
        awaitToast("Invalid token");
        assertFalse(form.isFinishing());
        assertTrue(form.findViewById(send).isEnabled());
        SharedPref.write(tokenKey, token);
        standIn.drop(path);
        form.findViewById(send).performClick();
        awaitToast(FAILED);
        assertTrue(form.findViewById(send).isEnabled());
        standIn.drop(null);
        form.findViewById(send).performClick();
    }

    /** Opens the sign-in screen; it is stopped after the test, so it leaves the EventBus. */
    protected static ActivityController<LoginActivity> openLogin() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        logins.add(login);
        return login;
    }

    @After
    public void stopLogins() {
        for (ActivityController<LoginActivity> login : logins) {
            if (!login.get().isDestroyed()) {
                login.pause().stop().destroy();
            }
        }
        logins.clear();
        standIn.drop(null);
    }

    /** Sends a code to mobile from the sign-in screen; the screen is left started. */
    protected static ActivityController<LoginActivity> sendCode(String mobile) {
        ActivityController<LoginActivity> login = openLogin();
        type(login.get(), R.id.et_mobile, mobile);
        login.get().findViewById(R.id.btn_send).performClick();
        awaitToast("OTP sent to " + mobile);
        return login;
    }

    /** Plays Play services' part: hands the SMS that the stand-in sent to the app. */
    protected static void deliverSms(Activity activity, String mobile) {
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, standIn.lastSms(mobile));
        activity.sendBroadcast(sms);
    }

    /** Signs in as mobile through the sign-in screen and the SMS; returns the screen it opens. */
    protected static <T extends Activity> T signIn(String mobile, Class<T> firstScreen) {
        ActivityController<LoginActivity> login = sendCode(mobile);
        deliverSms(login.get(), mobile);
        T screen = next(firstScreen);
        login.pause().stop().destroy();
        return screen;
    }

    /** A new user signs in and fills in the profile, which opens the dashboard. */
    protected static DashboardActivity signInToDashboard() {
        RegistrationActivity profile = signIn(newMobile(), RegistrationActivity.class);
        type(profile, R.id.et_name, "Asha");
        type(profile, R.id.et_email, "asha@example.com");
        profile.findViewById(R.id.btn_register).performClick();
        return next(DashboardActivity.class);
    }
}
