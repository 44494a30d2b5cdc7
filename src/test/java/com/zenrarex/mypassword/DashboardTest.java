/*
 * Checks that the dashboard counts one password, one card and one note after each is added through
 * its own screen. It also checks that each of its five section buttons starts the matching screen.
 */
package com.zenrarex.mypassword;

import static org.junit.Assert.assertEquals;

import com.zenrarex.mypassword.Activity.CardListActivity;
import com.zenrarex.mypassword.Activity.DashboardActivity;
import com.zenrarex.mypassword.Activity.NoteListActivity;
import com.zenrarex.mypassword.Activity.PasswordListActivity;
import com.zenrarex.mypassword.Activity.RegistrationActivity;
import com.zenrarex.mypassword.UserActivation.AddUserActivity;

import org.junit.Test;

public class DashboardTest extends AppTestBase {

    @Test
    public void countsWhatWasAddedAndOpensEachSection() {
        DashboardActivity dashboard = signInToDashboard();
        // Waiting on the notes count shows that the first load has finished before anything is
        // added.
        await(() -> "0".equals(text(dashboard, R.id.txt_notes_count)));

        PasswordsTest.add(open(dashboard, R.id.btn_passwords, PasswordListActivity.class), "Mail", "https://mail.example", "s3cret").onBackPressed();
        // Each add ends on a list, and pressing back returns to a fresh dashboard that next picks
        // up for the following section.
        CardsTest.add(open(next(DashboardActivity.class), R.id.btn_cards, CardListActivity.class)).onBackPressed();
        NotesTest.add(open(next(DashboardActivity.class), R.id.btn_notes, NoteListActivity.class), "Wifi", "router key").onBackPressed();

        DashboardActivity counted = next(DashboardActivity.class);
        await(() -> "1".equals(text(counted, R.id.txt_notes_count)));
        assertEquals("1", text(counted, R.id.txt_passwords_count));
        assertEquals("1", text(counted, R.id.txt_cards_count));

        // buttons and screens pair by index, so a new section needs an entry in both arrays.
        int[] buttons = {R.id.btn_passwords, R.id.btn_cards, R.id.btn_notes, R.id.btn_users, R.id.btn_profile};
        Class<?>[] screens = {PasswordListActivity.class, CardListActivity.class, NoteListActivity.class,
                AddUserActivity.class, RegistrationActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            counted.findViewById(buttons[i]).performClick();
            // asSubclass narrows Class<?> to an Activity type for the helper, and it throws
            // ClassCastException for a class that is not an Activity.
            nextIntent(screens[i].asSubclass(android.app.Activity.class));
        }
    }
}
