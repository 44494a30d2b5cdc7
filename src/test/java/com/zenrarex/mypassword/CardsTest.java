/*
 * Drives the card screens end to end. fill opens the add form from a card list and types every
 * field, picking the expiry through the date dialog. add then saves the card and expects the card
 * list again. The tests reuse these helpers to check the listed row, the details screen and its
 * four copy buttons, and the resend path after a refused or lost save. A last test checks the live
 * grouping and masking of the card number field.
 */
package com.zenrarex.mypassword;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenrarex.mypassword.Activity.AddCardActivity;
import com.zenrarex.mypassword.Activity.CardDetailsActivity;
import com.zenrarex.mypassword.Activity.CardListActivity;
import com.zenrarex.mypassword.Activity.DashboardActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class CardsTest extends AppTestBase {

    /**
     * Returns the form unsaved, so the resend test can submit it its own way while add simply taps
     * save.
     */
    static AddCardActivity fill(CardListActivity list) {
        AddCardActivity form = open(list, R.id.add_fab, AddCardActivity.class);
        type(form, R.id.txt_CardHolderName, "Asha Rao");
        type(form, R.id.txt_BankName, "City Bank");
        type(form, R.id.txt_CardNumber, "4111-1111-1111-1234");
        form.findViewById(R.id.txt_ExDate).performClick();
        // The expiry field opens a DatePickerDialog instead of taking typed text, so the test
        // drives the dialog shown last.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 8 is September and the field should show 09
        // before the two-digit year.
        picker.updateDate(2029, 8, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The field may be filled only after the dialog closes, so the test waits for the
        // formatted text instead of reading it at once.
        await(() -> "09/29".equals(text(form, R.id.txt_ExDate)));
        type(form, R.id.txt_Cvv, "321");
        return form;
    }

    static CardListActivity add(CardListActivity list) {
        fill(list).findViewById(R.id.btn_Add_Card).performClick();
        return next(CardListActivity.class);
    }

    @Test
    public void addedCardIsListedAndItsDetailsCopied() {
        CardListActivity list = add(open(signInToDashboard(), R.id.btn_cards, CardListActivity.class));
        View card = row(list, R.id.card_recycler_view, 0);
        assertEquals("Asha Rao", ((TextView) card.findViewById(R.id.bank)).getText().toString());
        card.performClick();

        CardDetailsActivity details = next(CardDetailsActivity.class);
        assertEquals("4111-1111-1111-1234", text(details, R.id.card_numbers));
        assertEquals("City Bank", text(details, R.id.txt_BankName));
        // Both arrays run in the same order, and each copy button must put the value at the same
        // index on the clipboard.
        int[] copies = {R.id.copy_cardNo, R.id.copy_Name, R.id.copy_expdate, R.id.copy_cvv};
        String[] values = {"4111-1111-1111-1234", "Asha Rao", "09/29", "321"};
        for (int i = 0; i < copies.length; i++) {
            details.findViewById(copies[i]).performClick();
            assertEquals(values[i], clip());
        }

        // Going back from the list is expected to land on the dashboard.
        list.onBackPressed();
        next(DashboardActivity.class);
    }

    @Test
    public void refusedOrLostCardSaysWhyAndIsSentAgain() {
        AddCardActivity form = fill(open(signInToDashboard(), R.id.btn_cards, CardListActivity.class));
        sendRefusedLostAndAgain(form, R.id.btn_Add_Card, "Session_token", "/api/v1/cards/addcard");
        next(CardListActivity.class);
    }

    @Test
    public void cardNumberIsGroupedMaskedAndBlocksHoldFourDigits() {
        AddCardActivity form = Robolectric.buildActivity(AddCardActivity.class).setup().get();
        EditText number = form.findViewById(R.id.txt_CardNumber);
        // The digits are typed one by one, so the check sees the formatting react to each
        // keystroke as it would for a user.
        for (char digit : "1234567890123456".toCharArray()) {
            number.append(String.valueOf(digit));
        }
        assertEquals("1234-5678-9012-3456", number.getText().toString());
        // Copying through StringBuilder reads the masked characters one by one, so the check holds
        // whatever toString the returned CharSequence has; only the last block stays readable.
        CharSequence shown = number.getTransformationMethod().getTransformation(number.getText(), number);
        assertEquals("**** **** **** 3456", new StringBuilder(shown).toString());

        // A seventeenth digit must be refused, leaving the four full blocks unchanged.
        number.append("7");
        assertEquals("1234-5678-9012-3456", number.getText().toString());
    }
}
