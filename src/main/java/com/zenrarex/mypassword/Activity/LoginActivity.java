/*
 * Runs sign-in as a chain of three requests. Send posts the mobile number and project id 5 to
 * send_login_otp through RetrofitClientNew. On status 1 it starts the SMS Retriever, and the code
 * then comes back as an EventBus event while the screen is started, or is typed. verifyOtp posts
 * the number and code to verify_login_otp and saves the account fields in SharedPref. startSession
 * then asks RetrofitClient's startsession for the vault token before moving on.
 */
package com.zenrarex.mypassword.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.zenrarex.mypassword.Model.User;
import com.zenrarex.mypassword.Network.RetrofitClient;
import com.zenrarex.mypassword.Network.RetrofitClientNew;
import com.zenrarex.mypassword.R;
import com.zenrarex.mypassword.Receiver.SmsRetrievedEvent;
import com.zenrarex.mypassword.Utils.Constants;
import com.zenrarex.mypassword.Utils.CustomProgressDialog;
import com.zenrarex.mypassword.Utils.SharedPref;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in by mobile number and one-time code. The code is read from the SMS that the SMS Retriever
 * hands to SmsBroadcastReceiver, or typed. A verified code saves the account, then a vault session,
 * and opens the profile on a first sign-in, else the dashboard.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Both requests read et_mobile, so the number must still be in the field when the code is
     * verified.
     */
    EditText et_mobile, et_otp;
    Button btn_send, btn_verify;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        et_mobile = findViewById(R.id.et_mobile);
        et_otp = findViewById(R.id.et_otp);
        btn_send = findViewById(R.id.btn_send);
        btn_verify = findViewById(R.id.btn_verify);

        SharedPref.init(this);
        mContext = this;

        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.hideKeyboard(LoginActivity.this);
                // The only check is that the field is not empty; the number is sent exactly as
                // typed.
                if (et_mobile.getText().length() == 0) {
                    Toast.makeText(mContext, "Please enter your mobile number", Toast.LENGTH_SHORT).show();
                } else if (CustomProgressDialog.isInternetAvailable(mContext)) {
                    User user = new User();
                    user.setMobile(et_mobile.getText().toString());
                    // Both OTP requests send project id 5, and verifyOtp sets the same value.
                    user.setProject_id(5);
                    sendOtp(user);
                } else {
                    Toast.makeText(mContext, "Network is required!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.hideKeyboard(LoginActivity.this);
                verifyOtp();
            }
        });
    }

    // SmsBroadcastReceiver's post is not kept, so the screen listens only while it is started.
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * ThreadMode.MAIN runs the handler on the main thread, so it can set text and show toasts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmsRetrieved(SmsRetrievedEvent event) {
        // A timeout event never fills the field, even if it also carries message text.
        if (event.isTimeout()) {
            Toast.makeText(mContext, "The code did not arrive in time, please type it", Toast.LENGTH_SHORT).show();
        } else if (event.getSmsMessage() != null) {
            // The code is the first run of digits in the message.
            Matcher code = Pattern.compile("\\d+").matcher(event.getSmsMessage());
            // For example, "Code 4821 expires in 5 min" fills in 4821. A message with no digits
            // leaves the field for the user to type.
            if (code.find()) {
                et_otp.setText(code.group());
                // Verification starts at once, with no tap needed on btn_verify.
                verifyOtp();
            }
        }
    }

    private void sendOtp(User user) {
        RetrofitClientNew.getInstance().getMyApi().send_login_otp(user).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User resp = response.body();
                if (resp != null) {
                    // The server's message is shown whatever the status, and the retriever starts
                    // only on status 1.
                    Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
                    if (resp.getStatus() == 1) {
                        // Waits for the SMS; SmsBroadcastReceiver gets it.
                        SmsRetriever.getClient(LoginActivity.this).startSmsRetriever();
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Toast.makeText(mContext, "Request failed, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void verifyOtp() {
        if (et_otp.getText().length() == 0) {
            Toast.makeText(mContext, "Please enter the code", Toast.LENGTH_SHORT).show();
        } else if (CustomProgressDialog.isInternetAvailable(mContext)) {
            User user = new User();
            user.setMobile(et_mobile.getText().toString());
            // The code is sent as an int, so a typed "0421" goes out as 421.
            user.setOtp(Integer.parseInt(et_otp.getText().toString()));
            user.setProject_id(5);
            RetrofitClientNew.getInstance().getMyApi().verify_login_otp(user).enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {
                    User resp = response.body();
                    if (resp != null) {
                        if (resp.getStatus() == 1) {
                            User.Data data = resp.getData();
                            // "token" is the account token from the OTP service; the vault screens
                            // read the separate "Session_token" stored later.
                            SharedPref.write("token", data.getToken());
                            SharedPref.write("Cust_id", data.getId());
                            SharedPref.write("mobile", data.getMobile());
                            SharedPref.write("Lic_key", data.getLic_key());
                            SharedPref.write("customer_name", data.getCustomer_name());
                            SharedPref.write("email_id", data.getEmail_id());
                            // The session request starts only after the account fields are saved,
                            // and only its reply opens the next screen.
                            startSession(data);
                        } else if (resp.getStatus() == 0) {
                            Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<User> call, Throwable t) {
                    Toast.makeText(mContext, "Request failed, please try again!", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(mContext, "Network is required!", Toast.LENGTH_SHORT).show();
        }
    }

    private void startSession(final User.Data data) {
        User user = new User();
        // The session request carries only the customer id and mobile number taken from the verify
        // reply.
        user.setCustomer_id(data.getId());
        user.setMobile(data.getMobile());
        RetrofitClient.getInstance().getMyApi().startsession(user).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User resp = response.body();
                if (resp != null) {
                    if (resp.getStatus() == 1) {
                        SharedPref.write("Session_token", resp.getToken());
                        // A first_time_login of exactly 1 opens the profile; every other value
                        // opens the dashboard.
                        Class<?> next = data.getFirst_time_login() == 1 ? RegistrationActivity.class : DashboardActivity.class;
                        startActivity(new Intent(mContext, next));
                        // Closing sign-in keeps it off the back stack, so Back from the next
                        // screen does not return here.
                        finish();
                    } else if (resp.getStatus() == 0) {
                        Toast.makeText(mContext, resp.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                // Failures at this step leave the account fields saved but no session token.
                Toast.makeText(mContext, "Request failed, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
