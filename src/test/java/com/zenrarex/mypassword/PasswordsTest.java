/*
 * Adds passwords through the list and form screens and checks what each row offers. A row has a
 * copy button with its toast, opens the saved URL in a web page, and shows a details dialog with
 * its own copy and close buttons. Other tests cover a list that fails to load, a save that is
 * refused or lost and then sent again, and the generate button together with two static helpers of
 * the add form. fill types all five fields, building the notes text from the title, and add saves
 * and expects the list again.
 */
package com.zenrarex.mypassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenrarex.mypassword.Activity.AddPasswordActivity;
import com.zenrarex.mypassword.Activity.DashboardActivity;
import com.zenrarex.mypassword.Activity.PasswordListActivity;
import com.zenrarex.mypassword.Utils.NPSocialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PasswordsTest extends AppTestBase {

    static AddPasswordActivity fill(PasswordListActivity list, String title, String url, String password) {
        AddPasswordActivity form = open(list, R.id.add_fab, AddPasswordActivity.class);
        type(form, R.id.txt_title, title);
        type(form, R.id.txt_Username, "asha");
        type(form, R.id.txt_url, url);
        type(form, R.id.txt_Password, password);
        // The notes text comes from the title, so a title of Mail gives notes reading Mail login,
        // which the details dialog check expects.
        type(form, R.id.txt_Notes, title + " login");
        return form;
    }

    static PasswordListActivity add(PasswordListActivity list, String title, String url, String password) {
        fill(list, title, url, password).findViewById(R.id.btn_add_password).performClick();
        return next(PasswordListActivity.class);
    }

    @Test
    public void addedPasswordsAreListedCopiedOpenedAndShown() {
        PasswordListActivity list = open(signInToDashboard(), R.id.btn_passwords, PasswordListActivity.class);
        list = add(list, "Mail", "https://mail.example", "first-pass");
        list = add(list, "Bank", "https://bank.example", "second-pass");
        View second = row(list, R.id.password_recycler_view, 1);
        assertEquals("Bank", ((TextView) second.findViewById(R.id.title)).getText().toString());

        second.findViewById(R.id.copy).performClick();
        assertEquals("second-pass", clip());
        // The toast text is the row's title followed by a fixed suffix.
        assertEquals("Bank Password Copied.", ShadowToast.getTextOfLatestToast());

        second.findViewById(R.id.goUrl).performClick();
        NPSocialActivity page = next(NPSocialActivity.class);
        // The web page is expected as the first child of the activity's content view, and its
        // shadow reports the last URL loaded into it.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://bank.example", shadowOf(web).getLastLoadedUrl());

        row(list, R.id.password_recycler_view, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Mail", ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
        assertEquals("Mail login", ((TextView) dialog.findViewById(R.id.description)).getText().toString());
        // The dialog has its own copy button, which copies that entry's password.
        dialog.findViewById(R.id.copy).performClick();
        assertEquals("first-pass", clip());
        dialog.findViewById(R.id.cross).performClick();
        assertFalse(dialog.isShowing());

        list.onBackPressed();
        next(DashboardActivity.class);
    }

    @Test
    public void lostListAndRefusedOrLostPasswordSayWhyAndIsSentAgain() {
        DashboardActivity dashboard = signInToDashboard();
        // Cutting off the password list request makes the list screen fail when it opens, so the
        // failure toast must appear before the form is used.
        standIn.drop("/api/v1/passwords/getpasswords");
        PasswordListActivity list = open(dashboard, R.id.btn_passwords, PasswordListActivity.class);
        awaitToast(FAILED);
        AddPasswordActivity form = fill(list, "Mail", "https://mail.example", "first-pass");
        sendRefusedLostAndAgain(form, R.id.btn_add_password, "Session_token", "/api/v1/passwords/addpassword");
        next(PasswordListActivity.class);
    }

    @Test
    public void generateButtonFillsThePasswordFromTheAlphabet() {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789^%&*$#@!";
        AddPasswordActivity form = Robolectric.buildActivity(AddPasswordActivity.class).setup().get();
        form.findViewById(R.id.btn_gen_password).performClick();
        String password = text(form, R.id.txt_Password);
        // A generated password has twelve characters, each taken from the alphabet above.
        assertEquals(12, password.length());
        for (char c : password.toCharArray()) {
            assertTrue(alphabet.indexOf(c) >= 0);
        }
        // A length of zero gives an empty string.
        assertEquals("", new AddPasswordActivity().GetPassword(0));
        // Two bytes encode to four Base64 characters with one padding sign, and the expected text
        // ends with a newline, so the encoder's output keeps a trailing line break.
        assertEquals("aGk=\n", AddPasswordActivity.encoderfun("hi".getBytes()));
    }
}
