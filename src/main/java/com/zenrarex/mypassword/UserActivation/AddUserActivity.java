/*
 * Screen for adding a sub-user. The add button reads a name and mobile number and, with network
 * available, sends add_sub_customer with the stored customer id and project id 5. Only a status 1
 * reply chains a createchild call that carries just the mobile number and a different stored
 * token. The Mob_no field carries the number into that later callback. Another button opens
 * ViewUserActivity, and onAddField and onDelete append or remove rows inside the l2 layout.
 */
package com.zenrarex.mypassword.UserActivation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenrarex.mypassword.Model.User;
import com.zenrarex.mypassword.Network.RetrofitClient;
import com.zenrarex.mypassword.Network.RetrofitClientNew;
import com.zenrarex.mypassword.R;
import com.zenrarex.mypassword.Utils.CustomProgressDialog;
import com.zenrarex.mypassword.Utils.SharedPref;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUserActivity extends AppCompatActivity {

    Button btn_viewUser, btn_AddUser;
    EditText et_name, et_mobile;
    AlertDialog dialog;
    Context mContext;
    Activity activity;
    private LinearLayout parentLinearLayout;
    /**
     * Set on each add click and read only when the add_sub_customer reply arrives, so a second
     * click before that reply changes the number createchild sends.
     */
    String Mob_no = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);

        parentLinearLayout = findViewById(R.id.l2);
        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);

        btn_viewUser = findViewById(R.id.btn_viewUser);
        btn_AddUser = findViewById(R.id.btn_AddUser);
        // Initialised here, before the click handlers read the customer id and tokens from it.
        SharedPref.init(this);

        mContext = this;
        activity = this;

        btn_AddUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name_str = et_name.getText().toString();
                Mob_no = et_mobile.getText().toString();

                if (CustomProgressDialog.isInternetAvailable(mContext)) {
                    try {
                        User user = new User();
                        user.setCustomer_id(SharedPref.read("Cust_id", 0));
                        // ViewUserActivity sends the same project id 5 when fetching the list, so
                        // both screens query the same project.
                        user.setProject_id(5);
                        user.setCustomer_name(name_str);
                        user.setMobile(Mob_no);

                        addUsers(user);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(mContext, "Network is required!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btn_viewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ViewUserActivity.class);
                // If ViewUserActivity is already in the back stack, the activities above it are
                // closed instead of a second copy being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }

    /**
     * Appends one field row after the current last child, since getChildCount() + 0 is the index
     * just past it. Inflating with a null parent leaves the row's layout_ attributes unapplied, so
     * addView gives it default parameters.
     */
    public void onAddField(View v) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.field, null);
        parentLinearLayout.addView(rowView, parentLinearLayout.getChildCount() + 0);
    }

    /**
     * Removes the clicked view's parent, so the delete control must sit directly inside the row
     * root that onAddField added.
     */
    public void onDelete(View v) {
        parentLinearLayout.removeView((View) v.getParent());
    }

    private void addUsers(User user) {
        String token = SharedPref.read("token", "");
        // Authenticates with "Bearer " plus the stored "token". enqueue returns at once, and the
        // callbacks below run on the main thread when the reply arrives.
        RetrofitClientNew.getInstance().getMyApi().add_sub_customer("Bearer " + token, user).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User resp = response.body();
                // Retrofit gives a null body for non-2xx replies. Those replies, like statuses
                // other than 0 and 1, show nothing.
                if (resp != null) {
                    int status = resp.getStatus();
                    if (status == 1) {
                        String message = resp.getMessage();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

                        // The network is checked again before the chained call, which only goes
                        // out after the add returned status 1.
                        if (CustomProgressDialog.isInternetAvailable(mContext)) {
                            try {
                                User user = new User();
                                user.setMobile(Mob_no);
                                createUser(user);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(mContext, "Network is required!", Toast.LENGTH_SHORT).show();
                        }
                    } else if (status == 0) {
                        String message = resp.getMessage();
                        Toast.makeText(mContext, "" + message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Toast.makeText(mContext, "Request failed, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void createUser(User user) {
        // This call puts the "Session_token" value in the header as it is, with no "Bearer "
        // prefix, and goes through RetrofitClient, not RetrofitClientNew.
        String token = SharedPref.read("Session_token", "");

        RetrofitClient.getInstance().getMyApi().createchild(token, user).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                User resp = response.body();
                if (resp != null) {
                    int status = resp.getStatus();
                    if (status == 1) {
                        String message = resp.getMessage();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    } else if (status == 0) {
                        String message = resp.getMessage();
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
