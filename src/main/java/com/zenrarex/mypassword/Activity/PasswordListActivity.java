/*
 * Lists stored passwords for the current session token, fetched from the server and shown through
 * a PasswordListAdapter in a vertical RecyclerView. onCreate binds the views, the add button and
 * the back navigation, then calls callGetPasswordAPI only if CustomProgressDialog reports a
 * connection. The Retrofit callback runs later and relies on fields set earlier in onCreate.
 * Errors end in a short toast, and a missing response body ends in no visible change.
 */
package com.zenrarex.mypassword.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenrarex.mypassword.Adapter.PasswordListAdapter;
import com.zenrarex.mypassword.Model.Password;
import com.zenrarex.mypassword.Network.RetrofitClient;
import com.zenrarex.mypassword.R;
import com.zenrarex.mypassword.Utils.CustomProgressDialog;
import com.zenrarex.mypassword.Utils.SharedPref;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordListActivity extends AppCompatActivity {
    Context mContext;
    Activity activity;
    private RecyclerView password_recycler_view;
    FloatingActionButton mAddFab;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        password_recycler_view = findViewById(R.id.password_recycler_view);

        // Prepares SharedPref before callGetPasswordAPI reads the session token further down this
        // method.
        SharedPref.init(this);
        mContext = this;
        activity = this;

        mAddFab = findViewById(R.id.add_fab);
        mAddFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SINGLE_TOP reuses AddPasswordActivity if it is already on top of the stack.
                // Finishing here removes this list from the back stack.
                Intent intent = new Intent(getApplicationContext(), AddPasswordActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });

        if (CustomProgressDialog.isInternetAvailable(mContext)) {
            try {
                callGetPasswordAPI();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext, "Network is required!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requests the password list for the saved session token without blocking. The reply is
     * handled in the callback below.
     */
    private void callGetPasswordAPI() {
        String session_token = SharedPref.read("Session_token", "");
        Call<Password> call = RetrofitClient.getInstance().getMyApi().getpasswords(session_token);
        call.enqueue(new Callback<Password>() {
            @Override
            public void onResponse(Call<Password> call, Response<Password> response) {

                Password responseData = response.body();
                if (null != responseData) {

                    int status = responseData.getStatus();

                    // Only status 1 fills the list and only status 0 shows a message. Other
                    // statuses leave the screen unchanged.
                    if (status == 1) {
                        List<Password.Passwords> passwordsList = responseData.getPasswords();

                        // With zero entries the adapter is never attached, so the RecyclerView
                        // draws no rows.
                        if (passwordsList.size() > 0) {
                            PasswordListAdapter adapter = new PasswordListAdapter(passwordsList, mContext,activity);
                            password_recycler_view.setAdapter(adapter);
                            password_recycler_view.setHasFixedSize(true);
                            password_recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
                            password_recycler_view.setVisibility(View.VISIBLE);
                        }
                        Log.d("", "passwordList "+passwordsList.size());
                    } else if (status == 0) {
                        String message = responseData.getMessage();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<Password> call, Throwable t) {
                // Transport and conversion errors end here. The Throwable is dropped after a
                // generic toast.
                Toast.makeText(mContext, "Request failed, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
