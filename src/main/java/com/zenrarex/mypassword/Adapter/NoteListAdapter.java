/*
 * Shows notes as rows with a title and creation date. Each row can copy its note text to the
 * clipboard or open a dialog with the full title and description. onBindViewHolder fills the row
 * and attaches both listeners, and the dialog is built only when a row is tapped. The activity
 * passed in supplies the inflater for the dialog layout. The single dialog field is shared by all
 * rows.
 */
package com.zenrarex.mypassword.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrarex.mypassword.Model.Note;
import com.zenrarex.mypassword.R;

import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.ViewHolder> {
    List<Note.Notes> array_notesList;
    Context mContext;
     Activity activity;
    /**
     * This field is reassigned on every row tap. A close button dismisses whichever dialog the
     * field holds when it is pressed.
     */
    AlertDialog dialog;

    public NoteListAdapter(List<Note.Notes> array_notesList, Context mContext,Activity activity) {
        this.array_notesList = array_notesList;
        this.mContext = mContext;
        this.activity=activity;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_notes_list_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        try {
            holder.noteTitle.setText(array_notesList.get(position).getNote_title());
            holder.created_date.setText(array_notesList.get(position).getNote_created_on());

            // The toast text comes from the title view just set, and title and note are captured
            // now. The dialog therefore shows bind-time values, while the clipboard reads the
            // description again at click time.
            String noteTitle = holder.noteTitle.getText().toString();
            String title = array_notesList.get(position).getNote_title();
            final String note = array_notesList.get(position).getNote_description();

            holder.btn_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip label comes from the string resource message. The copied text is
                    // the description, not the title.
                    ClipData clip = ClipData.newPlainText(mContext.getResources().getString(R.string.message), array_notesList.get(position).getNote_description());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mContext, noteTitle + " Note Copied.", Toast.LENGTH_LONG).show();
                }
            });

            holder.parent_layout.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View view) {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                    LayoutInflater dialogInflater = activity.getLayoutInflater();
                    // Because it is inflated with a null parent, the layout params on the root of
                    // dialog_notes are not applied; AlertDialog provides its own container.
                    View dialogView = dialogInflater.inflate(R.layout.dialog_notes, null);
                    alertDialogBuilder.setCancelable(true);

                    alertDialogBuilder.setView(dialogView);
                    dialog = alertDialogBuilder.create();

                    /** Setting the animations to dialog
                     *  Using the style attributes
                     */
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

                    // Showing the dialog first attaches the custom layout, so the findViewById
                    // calls on the dialog below can reach the title, description and close views.
                    dialog.show();

                    TextView txt_title = dialog.findViewById(R.id.title);
                    TextView txt_note = dialog.findViewById(R.id.discription);
                    ImageView btn_close = dialog.findViewById(R.id.cross);

                    txt_title.setText(title);
                    txt_note.setText(note);

                    dialog.show();


                    btn_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                }
            });




        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor, and binding reads
        // positions within it.
        return array_notesList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView noteTitle;
        private TextView created_date;
        ImageView btn_copy;
        private LinearLayout parent_layout;


        public ViewHolder(View itemView) {
            super(itemView);

            parent_layout = itemView.findViewById(R.id.parent_layout);
            noteTitle = itemView.findViewById(R.id.noteTitle);
            created_date = itemView.findViewById(R.id.created_date);
            // Each bound row attaches its copy listener to this view.
            btn_copy = itemView.findViewById(R.id.copy);
        }
    }
}
