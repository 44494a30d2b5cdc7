/*
 * Shows a list of saved password entries in a RecyclerView, one row per Password.Passwords
 * element, and wires the actions on each row. onCreateViewHolder inflates a row and ViewHolder
 * caches its views. onBindViewHolder fills in the title, password, username and URL, then sets
 * three click listeners: one copies the password to the clipboard, one opens the URL in
 * NPSocialActivity when a network is available, and one opens a detail dialog with its own copy
 * and close buttons. The list is held by reference, and every listener reads it at the position
 * captured at bind time; the detail dialog lives in a field shared by all rows.
 */
package com.zenrarex.mypassword.Adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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

import com.zenrarex.mypassword.Model.Password;
import com.zenrarex.mypassword.R;
import com.zenrarex.mypassword.Utils.CustomProgressDialog;
import com.zenrarex.mypassword.Utils.NPSocialActivity;

import java.util.List;

/**
 * Keeps the caller's list itself rather than a copy, so changes the caller makes to it show up
 * here once the adapter is notified.
 */
public class PasswordListAdapter extends RecyclerView.Adapter<PasswordListAdapter.ViewHolder> {

    Context mContext;
    List<Password.Passwords> array_PasswordList;
    /**
     * Latest detail dialog built by a row tap; the close button dismisses whatever this field
     * holds when it is clicked.
     */
    AlertDialog dialog;
    /**
     * Used only for its LayoutInflater when the detail dialog's view is built.
     */
    Activity activity;

    public PasswordListAdapter(List<Password.Passwords> array_listData, Context mContext, Activity activity) {
        this.array_PasswordList = array_listData;
        this.mContext = mContext;
        this.activity = activity;
    }

    @NonNull
    @Override
    public PasswordListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_password_list_item, parent, false);
        return new PasswordListAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PasswordListAdapter.ViewHolder holder, final int position) {
        // Any exception thrown while binding is printed and swallowed, so a failing row stays
        // partly bound instead of crashing the list.
        try {
            holder.title.setText(array_PasswordList.get(position).getPassword_title());
            holder.password.setText(array_PasswordList.get(position).getPassword());
            holder.txt_Username.setText(array_PasswordList.get(position).getPassword_username());
            holder.Url.setText(array_PasswordList.get(position).getPassword_url());

            // Read back from the TextViews and captured as finals, so the row's copy button copies
            // the text shown at bind time; rebinding a recycled row replaces the listener with new
            // values.
            final String password = holder.password.getText().toString();
            final String title = holder.title.getText().toString();
            holder.btn_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip label is the R.string.message resource and the clip text is the
                    // password.
                    ClipData clip = ClipData.newPlainText(mContext.getResources().getString(R.string.message), password);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(mContext, title + " Password Copied.", Toast.LENGTH_LONG).show();
                }
            });
            holder.goUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network the screen is not opened and only a toast is shown.
                    boolean netStatus = CustomProgressDialog.isInternetAvailable(mContext);
                    if (netStatus) {
                        try {
                            // The URL reaches NPSocialActivity through a static field, not an
                            // Intent extra, so it has to be set before startActivity; each tap
                            // overwrites the previous value.
                            NPSocialActivity.url = array_PasswordList.get(position).getPassword_url();
                            Intent intent = new Intent(mContext, NPSocialActivity.class);
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(mContext, "Internet connection is Unavailable.", Toast.LENGTH_LONG).show();
                    }
                }
            });
            holder.parent_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap builds a fresh dialog from dialog_password rather than reusing the
                    // previous one.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_password, null);
                    builder.setCancelable(true);
                    builder.setView(dialogView);
                    dialog = builder.create();
                    // The animation style is written into the window attributes before show(), so
                    // it applies to the opening transition.
                    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                    dialog.show();
                    // These lookups come after show(), which installs the dialog's content view;
                    // before that, findViewById on the dialog can return null.
                    TextView textTitle = dialog.findViewById(R.id.textTitle);
                    TextView User = dialog.findViewById(R.id.User);
                    TextView password = dialog.findViewById(R.id.password);
                    TextView description = dialog.findViewById(R.id.description);
                    ImageView cross = dialog.findViewById(R.id.cross);
                    ImageView copy = dialog.findViewById(R.id.copy);

                    textTitle.setText(array_PasswordList.get(position).getPassword_title());
                    User.setText(array_PasswordList.get(position).getPassword_username());
                    password.setText(array_PasswordList.get(position).getPassword());
                    description.setText(array_PasswordList.get(position).getPassword_comment());

                    copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Reads the password from the list at click time instead of from the
                            // row's TextView.
                            ClipData clip = ClipData.newPlainText(mContext.getResources().getString(R.string.message), array_PasswordList.get(position).getPassword());
                            clipboard.setPrimaryClip(clip);
                            // This toast names the username, while the row's copy button names the
                            // title.
                            Toast.makeText(mContext, array_PasswordList.get(position).getPassword_username() + " Password Copied.", Toast.LENGTH_LONG).show();
                        }
                    });
                    cross.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Dismisses the dialog in the shared field, which is the one just
                            // shown unless another row tap has built a newer one since.
                            dialog.dismiss();
                        }
                    });
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Calls size() on the held list, so the list passed in must not be null.
        return array_PasswordList.size();
    }

    /**
     * Finds each row's views once at inflation, so binding only sets text and listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout parent_layout;
        private TextView title, txt_Username;
        final TextView Url, password;
        ImageView btn_copy, goUrl;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            parent_layout = itemView.findViewById(R.id.parent_layout);
            title = itemView.findViewById(R.id.title);
            txt_Username = itemView.findViewById(R.id.txt_Username);
            Url = itemView.findViewById(R.id.Url);
            password = itemView.findViewById(R.id.password);
            // Maps to R.id.copy inside the row layout; the detail dialog has its own R.id.copy,
            // which is found through the dialog.
            btn_copy = itemView.findViewById(R.id.copy);
            goUrl = itemView.findViewById(R.id.goUrl);

        }
    }
}
