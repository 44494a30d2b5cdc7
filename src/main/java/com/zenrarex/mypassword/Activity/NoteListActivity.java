/*
 * Shows the notes for the stored session token in a vertical list, with a button to add a note and
 * Back leading to the dashboard. onCreate wires the views and starts callGetNotesAPI only when a
 * connection is reported. The asynchronous callback later fills the RecyclerView with a
 * NoteListAdapter, using the mContext and activity fields already set in onCreate. Failures end in
 * short toasts and are not retried.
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
import com.zenrarex.mypassword.Adapter.NoteListAdapter;
import com.zenrarex.mypassword.Model.Note;
import com.zenrarex.mypassword.Network.RetrofitClient;
import com.zenrarex.mypassword.R;
import com.zenrarex.mypassword.Utils.CustomProgressDialog;
import com.zenrarex.mypassword.Utils.SharedPref;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoteListActivity extends AppCompatActivity  {
    /**
     * Both hold this activity, so the listeners and the Retrofit callback can hand it to toasts
     * and the adapter.
     */
    Context mContext;
    Activity activity;
    private RecyclerView note_recycler_view;
    FloatingActionButton mAddFab;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        note_recycler_view = findViewById(R.id.note_recycler_view);

        // Runs before the SharedPref.read in callGetNotesAPI, which is reached at the end of this
        // method.
        SharedPref.init(this);
        mContext = this;
        activity = this;

        mAddFab = findViewById(R.id.add_fab);
        mAddFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AddNoteActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });

        // The try only guards building and enqueueing the request. Network errors arrive later in
        // onFailure instead.
        if (CustomProgressDialog.isInternetAvailable(mContext)) {
            try {
                callGetNotesAPI();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(mContext, "Network is required!", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * enqueue returns at once, so onCreate completes before any notes appear.
     */
    private void callGetNotesAPI() {
        String session_token = SharedPref.read("Session_token", "");
        Call<Note> call = RetrofitClient.getInstance().getMyApi().getnotes(session_token);
        call.enqueue(new Callback<Note>() {
            @Override
            public void onResponse(Call<Note> call, Response<Note> response) {

                // A missing body, as Retrofit gives for an unsuccessful HTTP status, makes the
                // callback do nothing, with no toast.
                Note responseData = response.body();
                if (null != responseData) {

                    int status = responseData.getStatus();

                    // Status 1 fills the list and status 0 shows the server's message. Any other
                    // status is ignored.
                    if (status == 1) {
                        // getNotes() must not be null here, because size() is called on it.
                        List<Note.Notes> notesList = responseData.getNotes();

                        // With zero notes no adapter or layout manager is attached, so no rows are
                        // drawn.
                        if (notesList.size() > 0) {
                            NoteListAdapter adapter = new NoteListAdapter(notesList, mContext, activity);
                            note_recycler_view.setAdapter(adapter);
                            note_recycler_view.setHasFixedSize(true);
                            note_recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
                            note_recycler_view.setVisibility(View.VISIBLE);
                        }
                        Log.d("", "notesList "+notesList.size());
                    } else if (status == 0) {
                        String message = responseData.getMessage();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<Note> call, Throwable t) {
                Toast.makeText(mContext, "Request failed, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always opens the dashboard and closes this screen, instead of returning through the
        // back stack.
        Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

}
