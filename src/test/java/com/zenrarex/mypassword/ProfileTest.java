/*
 * Checks that a new number first lands on the profile form with the mobile filled in and the name
 * empty. Saving the form must open the dashboard, and reopening the profile must show the saved
 * values. A second test covers the resend path after a refused or lost save.
 */
package com.zenrarex.mypassword;

import static org.junit.Assert.assertEquals;

import com.zenrarex.mypassword.Activity.DashboardActivity;
import com.zenrarex.mypassword.Activity.RegistrationActivity;

import org.junit.Test;

public class ProfileTest extends AppTestBase {

    @Test
    public void savedProfileOpensDashboardAndShowsOnReopening() {
        String mobile = newMobile();
        RegistrationActivity profile = signIn(mobile, RegistrationActivity.class);
        assertEquals(mobile, text(profile, R.id.et_mobile));
        assertEquals("", text(profile, R.id.et_name));
        type(profile, R.id.et_name, "Ravi Kumar");
        type(profile, R.id.et_email, "ravi@example.com");
        profile.findViewById(R.id.btn_register).performClick();

        RegistrationActivity reopened = open(next(DashboardActivity.class), R.id.btn_profile, RegistrationActivity.class);
        assertEquals("Ravi Kumar", text(reopened, R.id.et_name));
        assertEquals("ravi@example.com", text(reopened, R.id.et_email));
        assertEquals(mobile, text(reopened, R.id.et_mobile));
    }

    @Test
    public void refusedOrLostProfileSaysWhyAndIsSavedAgain() {
        RegistrationActivity profile = signIn(newMobile(), RegistrationActivity.class);
        type(profile, R.id.et_name, "Ravi Kumar");
        // The profile save goes to a path outside /api/v1/, which takes the token saved under the
        // token key instead of Session_token.
        sendRefusedLostAndAgain(profile, R.id.btn_register, "token", "/api/update_customer_profile");
        next(DashboardActivity.class);
    }
}
