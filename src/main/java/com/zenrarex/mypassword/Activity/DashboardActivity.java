/*
 * Home screen that shows three counts and opens each section. onCreate binds the count views and
 * wires five buttons through openOnClick. It then sends getcounts with the session token, but only
 * when a network is reported. The reply writes the counts into the views when status is 1 and
 * shows the server's message when status is 0. Unlike the list screens, the buttons here do not
 * finish the dashboard, so pressing Back in a section can return to it.
 */
package com.zenrarex.mypassword.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrarex.mypassword.Model.User;
import com.zenrarex.mypassword.Network.RetrofitClient;
import com.zenrarex.mypassword.R;
import com.zenrarex.mypassword.UserActivation.AddUserActivity;
import com.zenrarex.mypassword.Utils.CustomProgressDialog;
import com.zenrarex.mypassword.Utils.SharedPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Home screen after sign-in: the password, card and note counts, and a button for each section.
 */
public class DashboardActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used by the button listeners and the Retrofit callbacks.
     */
    Context mContext;
    TextView txt_passwords_count, txt_cards_count, txt_notes_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        txt_passwords_count = findViewById(R.id.txt_passwords_count);
        txt_cards_count = findViewById(R.id.txt_cards_count);
        txt_notes_count = findViewById(R.id.txt_notes_count);

        SharedPref.init(this);
        mContext = this;

        // Each button starts its screen with a plain intent and leaves the dashboard running
        // underneath.
        openOnClick(R.id.btn_passwords, PasswordListActivity.class);
        openOnClick(R.id.btn_cards, CardListActivity.class);
        openOnClick(R.id.btn_notes, NoteListActivity.class);
        openOnClick(R.id.btn_users, AddUserActivity.class);
        openOnClick(R.id.btn_profile, RegistrationActivity.class);

        if (CustomProgressDialog.isInternetAvailable(mContext)) {
            callGetCountsAPI();
        } else {
            Toast.makeText(mContext, "Network is required!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * screen is final so that the anonymous listener can capture it.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, screen));
            }
        });
    }

    private void callGetCountsAPI() {
        // The vault API takes the raw "Session_token" value, as the list screens send it.
        String session_token = SharedPref.read("Session_token", "");
        RetrofitClient.getInstance().getMyApi().getcounts(session_token).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // A null body comes from a non-2xx reply; the count views then keep their layout
                // text.
                User responseData = response.body();
                if (null != responseData) {
                    int status = responseData.getStatus();
                    if (status == 1) {
                        // The counts come from a nested object in the reply and fill the views in
                        // the same order they were bound.
                        User.Count count = responseData.getCount();
                        txt_passwords_count.setText(count.getPasswords_count());
                        txt_cards_count.setText(count.getCards_count());
                        txt_notes_count.setText(count.getNotes_count());
                    } else if (status == 0) {
                        Toast.makeText(mContext, responseData.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Network errors and replies that cannot be parsed both end here with the same
                // toast.
                Toast.makeText(mContext, "Request failed, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
