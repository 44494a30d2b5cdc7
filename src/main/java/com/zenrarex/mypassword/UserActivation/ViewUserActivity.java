/*
 * Lists the sub-users of the stored customer. When network is available, onCreate requests
 * fetch_sub_customer_list for project id 5 with "Bearer " plus the stored token. A status 1 reply
 * toasts its message and, if the data list is non-empty, fills the RecyclerView through a
 * SubUserAdapter; status 0 only toasts the message. The request is made once per onCreate, and
 * nothing here reloads it afterwards.
 */
package com.zenrarex.mypassword.UserActivation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrarex.mypassword.Adapter.SubUserAdapter;
import com.zenrarex.mypassword.Model.SubUser;
import com.zenrarex.mypassword.Network.RetrofitClientNew;
import com.zenrarex.mypassword.R;
import com.zenrarex.mypassword.Utils.CustomProgressDialog;
import com.zenrarex.mypassword.Utils.SharedPref;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewUserActivity extends AppCompatActivity {

    Context mContext;
    Activity activity;
    private RecyclerView users_recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_user);

        users_recycler_view = findViewById(R.id.users_recycler_view);
        // Initialised before the customer id and token are read below.
        SharedPref.init(this);

        mContext = this;
        activity = this;

        if (CustomProgressDialog.isInternetAvailable(this)) {
            try {
                SubUser user = new SubUser();
                user.setCustomer_id(SharedPref.read("Cust_id", 0));
                user.setProject_id(5);

                viewUsers(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext, "Network is required!", Toast.LENGTH_SHORT).show();
        }
    }

    private void viewUsers(SubUser user) {
        String token = SharedPref.read("token", "");
        RetrofitClientNew.getInstance().getMyApi().fetch_sub_customer_list("Bearer " + token, user).enqueue(new Callback<SubUser>() {
            @Override
            public void onResponse(Call<SubUser> call, Response<SubUser> response) {
                SubUser resp = response.body();
                // A null body, as Retrofit gives for non-2xx replies, and any status other than 0
                // or 1 leave the screen unchanged.
                if (resp != null) {
                    int status = resp.getStatus();
                    if (status == 1) {
                        String message = resp.getMessage();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        List<SubUser.Data> usersList = resp.getData();

                        // With an empty list no adapter is attached, and the recycler keeps the
                        // visibility its layout gave it.
                        if (usersList.size() > 0) {

                            SubUserAdapter usersAdapter = new SubUserAdapter(usersList, mContext, activity);
                            users_recycler_view.setAdapter(usersAdapter);
                            // Tells RecyclerView that item changes never resize the view itself,
                            // so it can skip relayout of its own bounds.
                            users_recycler_view.setHasFixedSize(true);
                            users_recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
                            users_recycler_view.setVisibility(View.VISIBLE);

                        }

                        // Logs the list size under an empty tag, on both the empty and non-empty
                        // paths.
                        Log.d("", "usersList " + usersList.size());

                    } else if (status == 0) {
                        String message = resp.getMessage();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SubUser> call, Throwable t) {
                Toast.makeText(mContext, "Request failed, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
