/*
 * Serves both directions of the card API. Setters fill the single-card fields for an outgoing
 * request, and getters read status, message and the "cards" list from a reply. Cards holds one
 * list entry and has getters only, so Gson alone fills it. RetrofitClient uses
 * GsonConverterFactory.create() with default Gson, which ignores @Expose and maps every field. A
 * request built with setters therefore also sends "status":0, while null strings and the null list
 * are left out.
 */
package com.zenrarex.mypassword.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a card request or response: single-card fields plus a list under "cards".
 */
public class Card {
    @Expose
    @SerializedName("card_holder_name")
    String card_holder_name;
    @Expose
    @SerializedName("card_number")
    String card_number;
    @Expose
    @SerializedName("card_valid_th")
    String card_valid_th;
    @Expose
    @SerializedName("card_cvv")
    String card_cvv;
    @Expose
    @SerializedName("card_bank")
    String card_bank;
    /**
     * The screens read 1 as success and 0 as failure with a message; a missing key reads as 0.
     */
    @Expose
    @SerializedName("status")
    int status;
    /**
     * The screens show this text in a toast when status is 0.
     */
    @Expose
    @SerializedName("message")
    String message;
    /**
     * Stays null when the JSON has no "cards" key.
     */
    @Expose
    @SerializedName("cards")
    List<Cards> cards = null;

    public void setCard_holder_name(String card_holder_name) {
        this.card_holder_name = card_holder_name;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setCard_valid_th(String card_valid_th) {
        this.card_valid_th = card_valid_th;
    }

    public void setCard_cvv(String card_cvv) {
        this.card_cvv = card_cvv;
    }

    public void setCard_bank(String card_bank) {
        this.card_bank = card_bank;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Cards> getCards() {
        return cards;
    }

    // cards list data model
    public static class Cards {
        @Expose
        @SerializedName("card_holder_name")
        String card_holder_name;
        @Expose
        @SerializedName("card_number")
        String card_number;
        @Expose
        @SerializedName("card_valid_th")
        String card_valid_th;
        @Expose
        @SerializedName("card_cvv")
        String card_cvv;
        @Expose
        @SerializedName("card_bank")
        String card_bank;

        public String getCard_holder_name() {
            return card_holder_name;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getCard_valid_th() {
            return card_valid_th;
        }

        public String getCard_cvv() {
            return card_cvv;
        }

        public String getCard_bank() {
            return card_bank;
        }
    }
}
