/*
 * Shows one stored card's details, passed in the launching intent, and lets the user copy single
 * values to the clipboard. onCreate reads five extras and writes them into a card-style display
 * (number, name, CVV, expiry) and into labelled fields, which also show the bank. It then wires
 * the four copy icons. Each copy places a plain-text clip labelled with the R.string.message text,
 * replacing whatever was on the clipboard before.
 */
package com.zenrarex.mypassword.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrarex.mypassword.R;

public class CardDetailsActivity extends AppCompatActivity
{
    /**
     * Views of the card-style display. The bank name appears only among the labelled fields on the
     * next line.
     */
    TextView card_numbers,card_name,cvv,card_expdate;
    TextView txt_CardHolderName,txt_BankName,txt_Cvv,txt_ExDate,txt_CardNumber;
    /**
     * Copy icons for name, number, CVV and expiry; there is none for the bank.
     */
    ImageView copy_Name,copy_cardNo,copy_cvv,copy_expdate;
    Intent intent;
    Context mContext;
    String card_holder_name,card_number,card_cvv,card_valid_th,card_bank;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_details);

        txt_CardHolderName = findViewById(R.id.txt_CardHolderName);
        txt_BankName = findViewById(R.id.txt_BankName);
        txt_Cvv = findViewById(R.id.txt_Cvv);
        txt_ExDate = findViewById(R.id.txt_ExDate);
        txt_CardNumber = findViewById(R.id.txt_CardNumber);

        card_name = findViewById(R.id.card_name);
        cvv = findViewById(R.id.cvv);
        card_expdate = findViewById(R.id.card_expdate);
        card_numbers = findViewById(R.id.card_numbers);

        copy_Name = findViewById(R.id.copy_Name);
        copy_cardNo = findViewById(R.id.copy_cardNo);
        copy_cvv = findViewById(R.id.copy_cvv);
        copy_expdate = findViewById(R.id.copy_expdate);

        mContext = CardDetailsActivity.this;

        intent = getIntent();
        // getExtras() is used without a null check, so the activity must be started with extras. A
        // missing key only yields null, which shows as empty text.
        card_holder_name = intent.getExtras().getString("holder_name");
        // Keys are case-sensitive and must match the sender exactly, for example Card_number and
        // holder_name.
        card_number = intent.getExtras().getString("Card_number") ;
        card_cvv = intent.getExtras().getString("cvv");
        card_valid_th = intent.getExtras().getString("Card_valid");
        card_bank = intent.getExtras().getString("Card_bank");

        card_numbers.setText(card_number);
        card_name.setText(card_holder_name);
        cvv.setText(card_cvv);
        card_expdate.setText(card_valid_th);

        txt_CardNumber.setText(card_number);
        txt_CardHolderName.setText(card_holder_name);
        txt_BankName.setText(card_bank);
        txt_Cvv.setText(card_cvv);
        txt_ExDate.setText(card_valid_th);


        // Copies from the labelled number field, which was filled with the same card_number as the
        // display.
        copy_cardNo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip label comes from the string resource message; setPrimaryClip replaces
                // the current clipboard content.
                ClipData clip = ClipData.newPlainText(mContext.getResources().getString(R.string.message), txt_CardNumber.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mContext, " Card Number Copied.", Toast.LENGTH_LONG).show();
            }
        });
        copy_Name.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(mContext.getResources().getString(R.string.message), txt_CardHolderName.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mContext, " CardHolder Name Copied.", Toast.LENGTH_LONG).show();

            }
        });
        // The CVV is copied from the card-style view, while the other three copies read the
        // labelled fields. Both views were filled from card_cvv.
        copy_cvv.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(mContext.getResources().getString(R.string.message), cvv.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mContext, " CVV Copied.", Toast.LENGTH_LONG).show();

            }
        });
        // Copies the expiry exactly as it was passed in, for example in the MM/YY form written by
        // the add-card picker.
        copy_expdate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(mContext.getResources().getString(R.string.message), txt_ExDate.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(mContext, " Expiry Date Copied.", Toast.LENGTH_LONG).show();

            }
        });
    }

}
