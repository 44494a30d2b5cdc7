/*
 * Collects a password entry (title, username, URL, password and optional notes) and sends it to
 * the server with the stored session token. A generate button can fill the password field with a
 * random 12-character value. Submission follows the same steps as the other add screens: validate
 * the fields, check the network, then disable the button until a callback arrives. A reply with
 * status 1 opens PasswordListActivity and closes this form; status 0 shows the server's message.
 */
package com.zenrarex.mypassword.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenrarex.mypassword.Model.Password;
import com.zenrarex.mypassword.Network.RetrofitClient;
import com.zenrarex.mypassword.R;
import com.zenrarex.mypassword.Utils.Constants;
import com.zenrarex.mypassword.Utils.CustomProgressDialog;
import com.zenrarex.mypassword.Utils.SharedPref;

import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import retrofit2.Call;
import retrofit2.Response;

public class AddPasswordActivity extends AppCompatActivity
{
    EditText txt_title,txt_Username,txt_url,txt_Notes,txt_encrpt_pass,txt_Password;
    Button btn_add_password,btn_gen_password;
    Context mContext;
    String pass = "";
    SecretKey secretKey;
    byte[] IV = new byte[16];
    byte[] cipherText;
    KeyGenerator keyGenerator;
    byte[] secretKeyen;
    SecureRandom random;
    String strSecretKey;


    @Override

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_password);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txt_title = findViewById(R.id.txt_title);
        txt_Username = findViewById(R.id.txt_Username);
        txt_url = findViewById(R.id.txt_url);
        txt_Notes = findViewById(R.id.txt_Notes);
        txt_Password = findViewById(R.id.txt_Password);
        btn_add_password = findViewById(R.id.btn_add_password);
        btn_gen_password = findViewById(R.id.btn_gen_password);

        SharedPref.init(this);

        mContext = AddPasswordActivity.this;

        btn_gen_password.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Each tap replaces whatever is in the password field with a fresh 12-character
                // value.
                txt_Password.setText(GetPassword(12));
            }
        });

        btn_add_password.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Constants.hideKeyboard(AddPasswordActivity.this);
                // Title, username, URL and password are required; notes may be empty.
                if (txt_title.getText().length() == 0 || txt_Username.getText().length() == 0 || txt_url.getText().length() == 0
                       || txt_Password.getText().length() == 0)
                {
                    Toast.makeText(mContext, "Please fill all fields", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    String title = txt_title.getText().toString();
                    String username = txt_Username.getText().toString();
                    String url = txt_url.getText().toString();
                    String password = txt_Password.getText().toString();
                    String notes = txt_Notes.getText().toString();

                    Password passwords = new Password();
                    passwords.setPassowrd_title(title);
                    passwords.setPassword_username(username);
                    passwords.setPassword(password);
                    passwords.setPassword_url(url);
                    // The free-text notes are sent as the entry's comment.
                    passwords.setPassword_comment(notes);

                    // Without a network no request is made, and the button stays enabled for a
                    // later attempt.
                    if (CustomProgressDialog.isInternetAvailable(mContext))
                    {
                        // Disabled so a repeated tap cannot submit the same entry twice. Both
                        // callbacks turn it back on.
                        btn_add_password.setEnabled(false);
                        callAddPasswordAPI(passwords);
                    } else {
                        Toast.makeText(mContext, "Network is required!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void callAddPasswordAPI(Password passwords)
    {
        // The session token saved under Session_token goes with the entry.
        String token = SharedPref.read("Session_token", "");
        Call<Password> call = RetrofitClient.getInstance().getMyApi().addpassword(token,passwords);

        call.enqueue(new retrofit2.Callback<Password>()
        {
            @Override
            public void onResponse(Call<Password> call, Response<Password> response)
            {
                // Turned on again so that a refused or failed entry can be sent again.
                btn_add_password.setEnabled(true);
                Password passwords = response.body();
                // A null body, which Retrofit returns for non-success responses, shows no message.
                if(passwords != null)
                {
                    int status = passwords.getStatus();
                    // Status 1 shows the server's message, opens the password list and finishes
                    // this form. Status 0 only shows the message, and any other status shows
                    // nothing.
                    if (status == 1)
                    {
                        String message = passwords.getMessage();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, PasswordListActivity.class);
                        startActivity(intent);
                        finish();

                    }
                    else if (status == 0)
                    {
                        String message = passwords.getMessage();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<Password> call, Throwable t)
            {
                // Transport failures also re-enable the button, so the same form data can be sent
                // again.
                btn_add_password.setEnabled(true);
                Toast.makeText(mContext, "Request failed, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Builds passwordLength characters, each drawn independently from the array below by
     * SecureRandom. A length of 0 or less returns an empty string.
     */
    public String GetPassword(int passwordLength)
    {
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789^%&*%$#@!".toCharArray();
        StringBuilder sb = new StringBuilder();
        Random random = new SecureRandom();
        for (int i = 0; i < passwordLength; i++)
        {
            // nextInt(chars.length) yields an index from 0 to length - 1, so it always falls
            // inside the array.
            char c = chars[random.nextInt(chars.length)];
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Encodes the bytes as Base64 with the DEFAULT flags, which wrap long output into lines and
     * end it with a newline.
     */
    public static String encoderfun(byte[] data)
    {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
