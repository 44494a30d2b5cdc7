/*
 * Loads the session's saved cards from the vault API and shows them in a RecyclerView. onCreate
 * sets up the add button, then sends getcards only when a network is reported; the reply arrives
 * later in the Retrofit callback. A reply with status 1 and at least one card attaches a
 * CardListAdapter. Status 0 shows the server's message, and any other reply leaves the screen
 * unchanged. The add button and Back each open another screen with FLAG_ACTIVITY_SINGLE_TOP and
 * close this one.
 */
package com.zenrarex.mypassword.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenrarex.mypassword.Adapter.CardListAdapter;
import com.zenrarex.mypassword.Model.Card;
import com.zenrarex.mypassword.Network.RetrofitClient;
import com.zenrarex.mypassword.R;
import com.zenrarex.mypassword.Utils.CustomProgressDialog;
import com.zenrarex.mypassword.Utils.SharedPref;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the signed-in user's saved cards from the server. The list is filled and made visible
 * only when the server returns at least one card.
 */
public class CardListActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate; the callbacks use it for toasts and for the adapter.
     */
    Context mContext;
    private RecyclerView card_recycler_view;
    FloatingActionButton mAddFab;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        card_recycler_view = findViewById(R.id.card_recycler_view);

        SharedPref.init(this);
        mContext = this;

        mAddFab = findViewById(R.id.add_fab);
        mAddFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AddCardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // Closing this screen means it is not left on the back stack under the add screen.
                finish();
            }
        });

        // When offline no request is sent, so the list stays as the layout defines it.
        if (CustomProgressDialog.isInternetAvailable(mContext)) {
            try {
                // The call only enqueues the request, so this catch cannot see errors raised later
                // inside the callback.
                callGetCardsAPI();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext, "Network is required!", Toast.LENGTH_SHORT).show();
        }
    }

    private void callGetCardsAPI() {
        // The token is written at sign-in by LoginActivity.startSession; before that the empty
        // default is sent as is.
        String session_token = SharedPref.read("Session_token", "");
        Call<Card> call = RetrofitClient.getInstance().getMyApi().getcards(session_token);
        // On Android, Retrofit runs these callbacks on the main thread, which is why they can
        // touch views directly.
        call.enqueue(new Callback<Card>() {
            @Override
            public void onResponse(Call<Card> call, Response<Card> response) {
                // Retrofit gives a null body for non-2xx replies, so those replies change nothing
                // on screen.
                Card responseData = response.body();
                if (null != responseData) {
                    int status = responseData.getStatus();
                    if (status == 1) {
                        List<Card.Cards> cardsList = responseData.getCards();

                        // With zero cards nothing is attached and the list keeps its layout
                        // visibility.
                        if (cardsList.size() > 0) {
                            CardListAdapter adapter = new CardListAdapter(cardsList, mContext);
                            card_recycler_view.setAdapter(adapter);
                            card_recycler_view.setHasFixedSize(true);
                            card_recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
                            // This is the only place the list is shown, so it appears only after a
                            // non-empty reply.
                            card_recycler_view.setVisibility(View.VISIBLE);
                        }
                    } else if (status == 0) {
                        String message = responseData.getMessage();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Card> call, Throwable t) {
                // Runs for network errors and for replies that Gson cannot map onto Card.
                Toast.makeText(mContext, "Request failed, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always opens the dashboard and closes this screen, whatever screen opened it.
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
