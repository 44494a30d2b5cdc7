/*
 * Covers the sign-in flow: a code from the SMS signs a new number in and saves its session values,
 * and a user with a profile goes to the dashboard. A wrong code is rejected without leaving the
 * screen, and empty fields and an SMS timeout each show a toast.
 */
package com.zenrarex.mypassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.zenrarex.mypassword.Activity.DashboardActivity;
import com.zenrarex.mypassword.Activity.LoginActivity;
import com.zenrarex.mypassword.Activity.RegistrationActivity;
import com.zenrarex.mypassword.Utils.SharedPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestBase {

    @Test
    public void codeFromSmsSignsInAndSavesSession() {
        String mobile = newMobile();
        signIn(mobile, RegistrationActivity.class);
        // Signing in must store the mobile, both tokens and a nonzero customer id, and other tests
        // read the mobile back from here.
        assertEquals(mobile, SharedPref.read("mobile", ""));
        assertFalse(SharedPref.read("token", "").isEmpty());
        assertFalse(SharedPref.read("Session_token", "").isEmpty());
        assertFalse(SharedPref.read("Cust_id", 0) == 0);
    }

    @Test
    public void knownUserWithProfileGoesToDashboard() {
        signInToDashboard();
        // Signing in again with the saved number, now that it has a profile, must skip the profile
        // form.
        signIn(SharedPref.read("mobile", ""), DashboardActivity.class);
    }

    @Test
    public void wrongTypedCodeShowsMessageAndStays() {
        LoginActivity login = sendCode(newMobile()).get();
        // A single digit can't be the code that was sent, so verifying must fail.
        type(login, R.id.et_otp, "1");
        login.findViewById(R.id.btn_verify).performClick();
        awaitToast("Invalid OTP");
        assertFalse(login.isFinishing());
        // The login screen must stay open and no other activity may start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAndTimeoutShowToasts() {
        LoginActivity login = openLogin().get();
        // Both buttons are pressed with their fields empty, and each must name the missing field
        // in a toast.
        login.findViewById(R.id.btn_send).performClick();
        assertEquals("Please enter your mobile number", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.btn_verify).performClick();
        assertEquals("Please enter the code", ShadowToast.getTextOfLatestToast());

        // This broadcast carries a TIMEOUT status, as Play services sends when no SMS arrives in
        // time, and the app must ask for the code to be typed.
        Intent timeout = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        timeout.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT));
        login.sendBroadcast(timeout);
        awaitToast("The code did not arrive in time, please type it");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
