/*
 * Lists sub-user records in a RecyclerView, showing name, mobile number, customer type and an
 * Active or In-Active label on each row. onCreateViewHolder inflates the dialog_view_user layout
 * for each row and ViewHolder caches its four TextViews. onBindViewHolder fills them from the list
 * element at the given position. Rows have no click handling.
 */
package com.zenrarex.mypassword.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrarex.mypassword.Model.SubUser;
import com.zenrarex.mypassword.R;

import java.util.List;

public class SubUserAdapter extends RecyclerView.Adapter<SubUserAdapter.ViewHolder> {

    Activity activity;
    Context mContext;
    /**
     * Held by reference; getItemCount calls size() on it, so it must not be null.
     */
    List<SubUser.Data> array_userList;
    AlertDialog dialog;

    public SubUserAdapter(List<SubUser.Data> array_userList, Context mContext, Activity activity) {
        this.array_userList = array_userList;
        this.mContext = mContext;
        this.activity = activity;
    }

    @NonNull
    @Override
    public SubUserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_view_user, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubUserAdapter.ViewHolder holder, int position) {
        // Exceptions during binding are printed and swallowed, leaving the row partly filled.
        try {
            holder.U_Name.setText(array_userList.get(position).getCustomer_name());
            holder.U_Mobile.setText(array_userList.get(position).getMobile_no());
            holder.U_Type.setText(array_userList.get(position).getCustomer_type());
            // Only a logout_status of 1 reads as Active; 0, 2 or any other value shows In-Active.
            if(array_userList.get(position).getLogout_status()==1){
                holder.U_Status.setText("Active");
            }else{
                holder.U_Status.setText("In-Active");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return array_userList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView U_Name, U_Mobile,U_Type, U_Status;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            U_Name = itemView.findViewById(R.id.U_Name);
            U_Mobile = itemView.findViewById(R.id.U_Mobile);
            U_Type = itemView.findViewById(R.id.U_Type);
            U_Status = itemView.findViewById(R.id.U_Status);
        }
    }
}
