/*
 * Collects a note title and body, checks that both are filled and that a network is available,
 * then sends the note with the stored session token. The submit button stays disabled while the
 * request is pending. A reply with status 1 opens NoteListActivity and closes this form; status 0
 * shows the server's message and leaves the form open for another try.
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

import com.zenrarex.mypassword.Model.Note;
import com.zenrarex.mypassword.Network.RetrofitClient;
import com.zenrarex.mypassword.R;
import com.zenrarex.mypassword.Utils.Constants;
import com.zenrarex.mypassword.Utils.CustomProgressDialog;
import com.zenrarex.mypassword.Utils.SharedPref;

import retrofit2.Call;
import retrofit2.Response;

public class AddNoteActivity extends AppCompatActivity
{
    EditText txt_title,txt_Notes;
    Button btn_Add_Note;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);

        txt_title = findViewById(R.id.txt_title);
        txt_Notes = findViewById(R.id.txt_Notes);
        btn_Add_Note = findViewById(R.id.btn_Add_Note);

        // Initialised before any click so that callAddNoteAPI can read the session token.
        SharedPref.init(this);

        mContext = AddNoteActivity.this;

        btn_Add_Note.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Constants.hideKeyboard(AddNoteActivity.this);
                // Both the title and the body must be non-empty before anything is sent.
                if (txt_title.getText().length() == 0 || txt_Notes.getText().length() == 0  )
                {
                    Toast.makeText(mContext, "Please fill all fields", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    String title = txt_title.getText().toString();
                    String notes = txt_Notes.getText().toString();
                    Note note = new Note();
                    note.setNote_title(title);
                    note.setNote_description(notes);

                    // Without a network no request is made, and the button stays enabled.
                    if (CustomProgressDialog.isInternetAvailable(mContext))
                    {
                        // Disabled so a second tap cannot send a duplicate while the first request
                        // is pending. Each callback enables it again.
                        btn_Add_Note.setEnabled(false);
                        callAddNoteAPI(note);
                    } else
                        {
                        Toast.makeText(mContext, "Network is required!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void callAddNoteAPI(Note note)
    {
        // The session token saved under Session_token is sent along with the note.
        String token = SharedPref.read("Session_token", "");
        Call<Note> call = RetrofitClient.getInstance().getMyApi().addnote(token,note);
        call.enqueue(new retrofit2.Callback<Note>()
        {
            @Override
            public void onResponse(Call<Note> call, Response<Note> response)
            {
                // Turned on again so that a refused or failed note can be sent again.
                btn_Add_Note.setEnabled(true);
                Note note = response.body();
                // A null body, which Retrofit returns for non-success responses, shows no message.
                if(note != null)
                {
                    int status = note.getStatus();
                    // Status 1 opens the note list, and finish() drops this form from the back
                    // stack. Status 0 shows the refusal, and any other value shows nothing.
                    if (status == 1)
                    {
                        String message = note.getMessage();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, NoteListActivity.class);
                        startActivity(intent);
                        finish();

                    }
                    else if (status == 0)
                    {
                        String message = note.getMessage();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<Note> call, Throwable t)
            {
                // Transport failures, such as no connection or a reply that cannot be parsed,
                // re-enable the button and show a generic message instead of the server's.
                btn_Add_Note.setEnabled(true);
                Toast.makeText(mContext, "Request failed, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
