package com.zenrarex.mypassword;

import static org.junit.Assert.assertEquals;

import com.zenrarex.mypassword.Activity.AddCardActivity;
import com.zenrarex.mypassword.Activity.AddNoteActivity;
import com.zenrarex.mypassword.Activity.AddPasswordActivity;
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
        await(() -> "0".equals(text(dashboard, R.id.txt_notes_count)));

        AddPasswordActivity addPassword = open(open(dashboard, R.id.btn_passwords, PasswordListActivity.class), R.id.add_fab, AddPasswordActivity.class);
        type(addPassword, R.id.txt_title, "Mail");
        type(addPassword, R.id.txt_Username, "asha");
        type(addPassword, R.id.txt_url, "https://mail.example");
        type(addPassword, R.id.txt_Password, "s3cret");
        addPassword.findViewById(R.id.btn_add_password).performClick();
        next(PasswordListActivity.class).onBackPressed();

        AddCardActivity addCard = open(open(next(DashboardActivity.class), R.id.btn_cards, CardListActivity.class), R.id.add_fab, AddCardActivity.class);
        type(addCard, R.id.txt_CardHolderName, "Asha");
        type(addCard, R.id.txt_CardNumber, "1234-5678-9012-3456");
        type(addCard, R.id.txt_ExDate, "12/30");
        type(addCard, R.id.txt_Cvv, "123");
        addCard.findViewById(R.id.btn_Add_Card).performClick();
        next(CardListActivity.class).onBackPressed();

        AddNoteActivity addNote = open(open(next(DashboardActivity.class), R.id.btn_notes, NoteListActivity.class), R.id.add_fab, AddNoteActivity.class);
        type(addNote, R.id.txt_title, "Wifi");
        type(addNote, R.id.txt_Notes, "router key");
        addNote.findViewById(R.id.btn_Add_Note).performClick();
        next(NoteListActivity.class).onBackPressed();

        DashboardActivity counted = next(DashboardActivity.class);
        await(() -> "1".equals(text(counted, R.id.txt_notes_count)));
        assertEquals("1", text(counted, R.id.txt_passwords_count));
        assertEquals("1", text(counted, R.id.txt_cards_count));

        int[] buttons = {R.id.btn_passwords, R.id.btn_cards, R.id.btn_notes, R.id.btn_users, R.id.btn_profile};
        Class<?>[] screens = {PasswordListActivity.class, CardListActivity.class, NoteListActivity.class,
                AddUserActivity.class, RegistrationActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            counted.findViewById(buttons[i]).performClick();
            nextIntent(screens[i].asSubclass(android.app.Activity.class));
        }
    }
}
