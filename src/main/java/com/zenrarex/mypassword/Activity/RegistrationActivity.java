/*
 * Lets the user update their profile. Name and email are prefilled from SharedPref, and the button
 * sends them with device details to the profile-update endpoint. The click listener builds a User
 * request, and updateCustomerProfile posts it with a bearer token. On a status 1 reply, the
 * returned name and email are written back to SharedPref so the next visit prefills them, and the
 * user moves on to the dashboard.
 */
package com.zenrarex.mypassword.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenrarex.mypassword.Model.User;
import com.zenrarex.mypassword.Network.RetrofitClientNew;
import com.zenrarex.mypassword.R;
import com.zenrarex.mypassword.Utils.CustomProgressDialog;
import com.zenrarex.mypassword.Utils.SharedPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationActivity extends AppCompatActivity {
    Context mContext;
    Button btn_register;
    EditText et_name, et_email, et_lic, et_mobile;
    /**
     * These values are read from SharedPref at startup. Mobile and LicKey are only shown in their
     * fields; the request never reads those fields.
     */
    String Mobile, LicKey, customer_name, email_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        et_email = findViewById(R.id.et_email);
        et_lic = findViewById(R.id.et_lic);

        btn_register = findViewById(R.id.btn_register);

        SharedPref.init(this);
        mContext = this;

        customer_name = SharedPref.read("customer_name", "");
        email_id = SharedPref.read("email_id", "");

        et_name.setText(customer_name);
        et_email.setText(email_id);

        // Device details are captured once and reused on every click. VERSION holds the SDK level
        // as a string.
        String MODEL = Build.MODEL;
        String BRAND = Build.BRAND;
        String VERSION = Build.VERSION.SDK;

        Mobile = SharedPref.read("mobile", "");
        LicKey = SharedPref.read("Lic_key", "");

        et_mobile.setText(Mobile);
        et_lic.setText(LicKey);


        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CustomProgressDialog.isInternetAvailable(mContext)) {
                    try {

                        // The request combines the stored customer id (0 when none was saved), a
                        // fixed project id, the current name and email text, and device details.
                        // Resolution and address are sent blank.
                        User requestObject = new User();
                        requestObject.setCustomer_id((SharedPref.read("Cust_id",0)));
                        requestObject.setProject_id(5);
                        requestObject.setCustomer_name(et_name.getText().toString());
                        requestObject.setEmail_id(et_email.getText().toString());
                        requestObject.setMob_company(BRAND);
                        requestObject.setMob_model(MODEL);
                        requestObject.setMob_os_version(VERSION);
                        requestObject.setMob_resolution("");
                        requestObject.setAddress("");
                        updateCustomerProfile(requestObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(mContext, "Network is required!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void updateCustomerProfile(User requestObject) {

        // The stored token goes out with a "Bearer " prefix, the usual HTTP bearer form. This call
        // uses RetrofitClientNew, not the RetrofitClient used by the list screens.
        String token = SharedPref.read("token", "");
        Call<User> call = RetrofitClientNew.getInstance().getMyApi().update_customer_profile("Bearer " + token, requestObject);
        call.enqueue(new Callback<User>() {

            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User responseData = response.body();
                if (null != responseData) {

                    int status = responseData.getStatus();

                    // Status 1 saves the server's copy of name and email, so the next prefill
                    // shows what the server returned rather than what was typed.
                    if (status == 1) {
                        String message = responseData.getMessage();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        User.Data data = responseData.getData();

                        String customer_name = data.getCustomer_name();
                        String email_id = data.getEmail_id();

                        SharedPref.write("customer_name", customer_name);
                        SharedPref.write("email_id", email_id);

                        // finish only marks this activity to close, so startActivity on mContext
                        // still runs afterwards. Registration is then off the back stack.
                        finish();

                        Intent intent = new Intent(mContext, DashboardActivity.class);
                        startActivity(intent);

                    } else if (status == 0) {
                        // Status 0 keeps the user here with the server's message. Other statuses
                        // and a null body give no feedback.
                        String message = responseData.getMessage();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Toast.makeText(mContext, "Request failed, please try again!", Toast.LENGTH_SHORT).show();
            }

        });
    }
}
