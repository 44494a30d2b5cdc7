/*
 * Collects a payment card's details in a form and sends them to the server with the stored session
 * token. While the user types, a watcher groups the card number into dash-separated blocks of
 * four, and a display transform shows only the last block. A month-and-year picker fills the
 * expiry field. On submit the required fields are checked, then the network, and the button is
 * disabled while the request runs. A reply with status 1 opens CardListActivity and closes this
 * form; status 0 shows the server's message and keeps the form open.
 */
package com.zenrarex.mypassword.Activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrarex.mypassword.Model.Card;
import com.zenrarex.mypassword.Network.RetrofitClient;
import com.zenrarex.mypassword.R;
import com.zenrarex.mypassword.Utils.Constants;
import com.zenrarex.mypassword.Utils.CustomProgressDialog;
import com.zenrarex.mypassword.Utils.SharedPref;

import retrofit2.Call;
import retrofit2.Response;

public class AddCardActivity extends AppCompatActivity
{
    /**
     * Form inputs. The bank name is read on submit but, unlike the other four fields, may be left
     * empty.
     */
    EditText txt_CardHolderName,txt_BankName,txt_Cvv,txt_ExDate,txt_CardNumber;
    Button btn_Add_Card;
    /**
     * Activity context for toasts, intents and the network check. It is set in onCreate before any
     * listener can fire.
     */
    Context mContext;

    /**
     * Set to 1 by the delete-key listener and read by the card-number watcher. The watcher then
     * skips dash insertion for that one change and resets the flag to 0.
     */
    int keyDel;
    // Last accepted card number text, restored when a block grows past four digits
    String lastValidCardNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);

        txt_CardHolderName = findViewById(R.id.txt_CardHolderName);
        txt_BankName = findViewById(R.id.txt_BankName);
        txt_Cvv = findViewById(R.id.txt_Cvv);
        txt_ExDate = findViewById(R.id.txt_ExDate);
        txt_CardNumber = findViewById(R.id.txt_CardNumber);
        btn_Add_Card = findViewById(R.id.btn_Add_Card);

        // Initialised before any click so that callAddCardAPI can later read the session token
        // through SharedPref.
        SharedPref.init(this);

        mContext = AddCardActivity.this;

        // Only the display is masked; getText still returns the real digits and dashes, and those
        // are what get submitted.
        txt_CardNumber.setTransformationMethod(new MyPasswordTransformationMethod());

        // Keeps the number as at most four blocks of four digits separated by dashes. For example,
        // typing 1234 turns the text into 1234-.
        txt_CardNumber.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                boolean blocksFit = true;
                // Splits the current text on dashes. Any block longer than four characters means
                // the last edit overflowed a block.
                String eachBlock[] = txt_CardNumber.getText().toString().split("-");
                for (int j = 0; j < eachBlock.length; j++)
                {
                    if (eachBlock[j].length() > 4)
                    {
                        blocksFit = false;
                    }
                }
                if (blocksFit)
                {
                    // Registered again on each accepted change, replacing the previous listener.
                    // It only records a delete press and returns false, so the key is still
                    // handled normally.
                    txt_CardNumber.setOnKeyListener(new View.OnKeyListener()
                    {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event)
                        {
                            if (keyCode == KeyEvent.KEYCODE_DEL)
                            {
                                keyDel = 1;
                            }
                            return false;
                        }
                    });

                    // A typed character, with no delete pending, may need a dash appended after
                    // it.
                    if (keyDel == 0)
                    {
                        // Length plus one is divisible by five at lengths 4, 9, 14 and 19, which
                        // is exactly when a block of four has just been completed. For example,
                        // 1234 (length 4) qualifies.
                        if(((txt_CardNumber.getText().length() +1 ) % 5) == 0)
                        {
                            // Stops dashes after the fourth block. At length 14, 1234-5678-9012
                            // splits into 3 blocks and gets a dash; at length 19 the text splits
                            // into 4 blocks and is left as it is.
                            if (txt_CardNumber.getText().toString().split("-").length <= 3)
                            {
                                // setText fires this watcher again with the new text. Its length
                                // then gives no dash, so the nested call only records that text as
                                // valid.
                                txt_CardNumber.setText(txt_CardNumber.getText() + "-");
                                // setText leaves the cursor at the start, so it is moved back to
                                // the end for further typing.
                                txt_CardNumber.setSelection(txt_CardNumber.getText().length());
                            }
                        }
                        lastValidCardNumber = txt_CardNumber.getText().toString();
                    }
                    else
                    {
                        // After a delete no dash is added, so backspacing 1234- to 1234 does not
                        // put the dash straight back. The flag is then cleared for the next
                        // change.
                        lastValidCardNumber = txt_CardNumber.getText().toString();
                        keyDel = 0;
                    }
                }
                else
                {
                    // Reverts an edit that made a block longer than four characters. For example,
                    // typing a fifth digit after 1234-5678-9012-3456 restores the previous text,
                    // and the nested watcher call then accepts it.
                    txt_CardNumber.setText(lastValidCardNumber);
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });

        // Opens the month-and-year picker, whose chosen date fills txt_ExDate.
        txt_ExDate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                createDialogWithoutDateField().show();
            }
        });

        btn_Add_Card.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                Constants.hideKeyboard(AddCardActivity.this);
                // Holder name, number, expiry and CVV must be non-empty; the bank name may be
                // blank.
                if (txt_CardHolderName.getText().length()  == 0  || txt_CardNumber.getText().length() == 0 ||
                        txt_ExDate.getText().length() == 0 || txt_Cvv.getText().length() == 0 )
                {
                    Toast.makeText(mContext, "Please fill all fields", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    String Holder_name = txt_CardHolderName.getText().toString();
                    String card_number = txt_CardNumber.getText().toString();
                    String valid_th    = txt_ExDate.getText().toString();
                    String cvv         = txt_Cvv.getText().toString();
                    String card_bank   = txt_BankName.getText().toString();

                    // The number is stored with its dashes, exactly as it was formatted while
                    // typing.
                    Card card = new Card();
                    card.setCard_holder_name(Holder_name);
                    card.setCard_number(card_number);
                    card.setCard_valid_th(valid_th);
                    card.setCard_cvv(cvv);
                    card.setCard_bank(card_bank);


                    // The button is disabled before the asynchronous call so a second tap cannot
                    // send a duplicate card. Both callbacks turn the button back on.
                    if (CustomProgressDialog.isInternetAvailable(mContext))
                    {
                        btn_Add_Card.setEnabled(false);
                        callAddCardAPI(card);
                    }
                    else
                    {
                        Toast.makeText(mContext, "Network is required!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    private void callAddCardAPI(Card card)
    {
        // The session token saved under Session_token is sent along with the card.
        String token = SharedPref.read("Session_token", "");
        Call<Card> call = RetrofitClient.getInstance().getMyApi().addcard(token,card);
        // Retrofit runs the request off the main thread and delivers onResponse or onFailure back
        // on it, which is why both callbacks can touch the views.
        call.enqueue(new retrofit2.Callback<Card>()
        {
            @Override
            public void onResponse(Call<Card> call, Response<Card> response)
            {
                // Turned on again so that a refused or failed card can be sent again.
                btn_Add_Card.setEnabled(true);
                Card card = response.body();
                // Retrofit gives a null body for non-success responses, and those show no message.
                if(card != null)
                {
                    int status = card.getStatus();
                    // Status 1 means the card was accepted. The server's message is shown,
                    // CardListActivity is opened, and finish() removes this form from the back
                    // stack.
                    if (status == 1)
                    {
                        String message = card.getMessage();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, CardListActivity.class);
                        startActivity(intent);
                        finish();

                    }
                    else if (status == 0)
                    {
                        String message = card.getMessage();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<Card> call, Throwable t)
            {
                btn_Add_Card.setEnabled(true);
                Toast.makeText(mContext, "Request failed, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a date dialog that hides the day spinner by reaching private fields named mDatePicker
     * and mDaySpinner. Months count from zero, so the initial date is 24 February 2014. Any
     * reflection failure is swallowed, and the dialog is returned with the day still shown.
     * The picked month and year are written into txt_ExDate as MM/YY.
     */
    private DatePickerDialog createDialogWithoutDateField()
    {
        // The listener writes month + 1 and the last two digits of the year. For example, month 0
        // of 2027 gives 01/27.
        DatePickerDialog dp = new DatePickerDialog(this, (view, year, month, day) -> txt_ExDate.setText(String.format("%02d/%02d", month + 1, year % 100)), 2014, 1, 24);
        try {
            java.lang.reflect.Field[] datePickerDialogFields = dp.getClass().getDeclaredFields();
            for (java.lang.reflect.Field datePickerDialogField : datePickerDialogFields) {
                if (datePickerDialogField.getName().equals("mDatePicker")) {
                    datePickerDialogField.setAccessible(true);
                    DatePicker datePicker = (DatePicker) datePickerDialogField.get(dp);
                    // Field lookup uses the declared type of mDatePicker. Every field name is
                    // logged under the tag test, and only the one named mDaySpinner is hidden.
                    java.lang.reflect.Field[] datePickerFields = datePickerDialogField.getType().getDeclaredFields();
                    for (java.lang.reflect.Field datePickerField : datePickerFields)
                    {
                        Log.i("test", datePickerField.getName());
                        if ("mDaySpinner".equals(datePickerField.getName())) {
                            datePickerField.setAccessible(true);
                            Object dayPicker = datePickerField.get(datePicker);
                            ((View) dayPicker).setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return dp;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Masks only what is displayed. For 1234-5678-9012-3456 it shows **** **** **** 3456: indices
     * 4, 9 and 14 become spaces and the rest of 0 to 14 become stars.
     */
    public static class MyPasswordTransformationMethod extends PasswordTransformationMethod
    {
        @Override
        public CharSequence getTransformation(CharSequence source, View view)
        {
            // Wraps the source rather than copying it, so each character is masked at the moment
            // it is read.
            return new PasswordCharSequence(source);
        }

        private class PasswordCharSequence implements CharSequence
        {
            private CharSequence mSource;

            public PasswordCharSequence(CharSequence source)
            {
                mSource = source; // Store char sequence

            }
            public char charAt(int index)
            {
                // These indices hold the dashes of the formatted number, so the dashes appear as
                // spaces.
                if(index == 4 || index == 9 || index == 14)
                {
                    return ' ';
                }
                // Everything before index 15 is hidden, so only the fourth block stays readable.
                if (index < 15)
                {
                    return '*'; // Mask all but the last block
                }
                return mSource.charAt(index); // Return default
            }

            /**
             * The length matches the source's, so cursor and selection offsets line up with the
             * real text.
             */
            public int length()
            {
                return mSource.length(); // Return default
            }

            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }
        }
    }
}
