/*
 * Checks two rules shared by several screens. An add form with one required field empty shows a
 * toast, stays enabled and starts nothing. Every screen that calls the network shows a toast
 * instead when no network is active. filled opens a form and sets every text field in its window
 * to a short value, so each test only has to empty or submit the one field it cares about.
 */
package com.zenrarex.mypassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zenrarex.mypassword.Activity.AddCardActivity;
import com.zenrarex.mypassword.Activity.AddNoteActivity;
import com.zenrarex.mypassword.Activity.AddPasswordActivity;
import com.zenrarex.mypassword.Activity.CardListActivity;
import com.zenrarex.mypassword.Activity.DashboardActivity;
import com.zenrarex.mypassword.Activity.LoginActivity;
import com.zenrarex.mypassword.Activity.NoteListActivity;
import com.zenrarex.mypassword.Activity.PasswordListActivity;
import com.zenrarex.mypassword.Activity.RegistrationActivity;
import com.zenrarex.mypassword.UserActivation.AddUserActivity;
import com.zenrarex.mypassword.UserActivation.ViewUserActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class FormRulesTest extends AppTestBase {

    /** Opens a form with every field filled in. */
    private static Activity filled(Class<?> screen) {
        // The login screen is opened through openLogin, while other forms are built and set up
        // directly; asSubclass lets one method take any screen class.
        Activity form = screen == LoginActivity.class ? openLogin().get()
                : Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
        // Starting from the decor view reaches every EditText the window holds, including ones
        // nested in layouts.
        fill(form.getWindow().getDecorView());
        return form;
    }

    /**
     * Walks the view tree depth first and leaves alone any view that is neither an EditText nor a
     * ViewGroup.
     */
    private static void fill(View view) {
        if (view instanceof EditText) {
            ((EditText) view).setText("12");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                fill(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void addFormWithAnEmptyRequiredFieldSendsNothing() {
        // The three arrays pair by index: each form, the required field emptied in it, and its
        // save button.
        Class<?>[] forms = {AddPasswordActivity.class, AddCardActivity.class, AddNoteActivity.class};
        int[] emptied = {R.id.txt_url, R.id.txt_Cvv, R.id.txt_Notes};
        int[] buttons = {R.id.btn_add_password, R.id.btn_Add_Card, R.id.btn_Add_Note};
        for (int i = 0; i < forms.length; i++) {
            Activity form = filled(forms[i]);
            type(form, emptied[i], "");
            form.findViewById(buttons[i]).performClick();
            assertEquals("Please fill all fields", ShadowToast.getTextOfLatestToast());
            // The save button must still be enabled so the user can correct the field and try
            // again.
            assertTrue(form.findViewById(buttons[i]).isEnabled());
        }
        // An activity started by any of the three forms would still be queued, so this one check
        // after the loop covers them all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void everyScreenThatSendsAsksForTheNetworkFirst() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(network).setActiveNetworkInfo(null);

        Class<?>[] loading = {DashboardActivity.class, PasswordListActivity.class, CardListActivity.class,
                NoteListActivity.class, ViewUserActivity.class};
        for (Class<?> screen : loading) {
            // Resetting before each screen makes sure the toast that is read belongs to that
            // screen and not to an earlier one.
            ShadowToast.reset();
            // These screens load data on start, so the warning is expected from setup alone.
            Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            // The simple class name is the failure message, so a failure names the screen that did
            // not warn.
            assertEquals(screen.getSimpleName(), "Network is required!", ShadowToast.getTextOfLatestToast());
        }

        Class<?>[] forms = {LoginActivity.class, RegistrationActivity.class, AddPasswordActivity.class,
                AddCardActivity.class, AddNoteActivity.class, AddUserActivity.class};
        int[] buttons = {R.id.btn_send, R.id.btn_register, R.id.btn_add_password, R.id.btn_Add_Card,
                R.id.btn_Add_Note, R.id.btn_AddUser};
        for (int i = 0; i < forms.length; i++) {
            ShadowToast.reset();
            // These forms only send when their button is pressed, so each is filled and its button
            // pressed.
            filled(forms[i]).findViewById(buttons[i]).performClick();
            assertEquals(forms[i].getSimpleName(), "Network is required!", ShadowToast.getTextOfLatestToast());
        }
    }
}
