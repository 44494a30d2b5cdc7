/*
 * Turns a list of cards into RecyclerView rows showing holder name and card number. Tapping a row
 * opens CardDetailsActivity with that card's fields. The list is held by reference and read both
 * when a row is bound and inside each click listener.
 */
package com.zenrarex.mypassword.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrarex.mypassword.Activity.CardDetailsActivity;
import com.zenrarex.mypassword.Model.Card;
import com.zenrarex.mypassword.R;

import java.util.List;

public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.ViewHolder> {
    List<Card.Cards> array_CardList;
    Context mContext;


    /**
     * Stores the caller's list reference. Later changes to that list show up once the adapter is
     * notified of them.
     */
    public CardListAdapter(List<Card.Cards> array_CardList, Context mContext) {
        this.array_CardList = array_CardList;
        this.mContext = mContext;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_card_list_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // If binding throws, the exception is printed and the row keeps whatever its recycled
        // views showed before.
        try {


            holder.txt_CardHolderName.setText(array_CardList.get(position).getCard_holder_name());
            holder.card_number.setText(array_CardList.get(position).getCard_number());


            holder.parent_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                // CardDetailsActivity has to look up these five keys exactly, including the
                // mixed-case "Card_number" and "Card_valid". The values are read from the list at
                // tap time, not at bind time.
                Intent intent = new Intent(mContext, CardDetailsActivity.class);
                intent.putExtra("holder_name", array_CardList.get(position).getCard_holder_name());
                intent.putExtra("Card_number", array_CardList.get(position).getCard_number());
                intent.putExtra("cvv", array_CardList.get(position).getCard_cvv());
                intent.putExtra("Card_valid", array_CardList.get(position).getCard_valid_th());
                intent.putExtra("Card_bank", array_CardList.get(position).getCard_bank());

                mContext.startActivity(intent);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return array_CardList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView card_number;
        private TextView txt_CardHolderName;
        ImageView btn_copy;
        private LinearLayout parent_layout;

        public ViewHolder(View itemView) {
            super(itemView);

            parent_layout = itemView.findViewById(R.id.parent_layout);
            // The holder name is shown in the view with id bank.
            txt_CardHolderName = itemView.findViewById(R.id.bank);
            card_number = itemView.findViewById(R.id.card_number);


        }
    }
}
