/*
 * Follows the same two-way pattern as Card. Setters fill a title and description for an outgoing
 * request. Getters read status, message and the "notes" list from a reply, and Notes entries are
 * filled only by Gson. With default Gson, an outgoing request also sends "status":0 and leaves out
 * null fields.
 */
package com.zenrarex.mypassword.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a note request or response: single-note fields plus a list under "notes".
 */
public class Note {
    @Expose
    @SerializedName("note_title")
    String note_title;
    @Expose
    @SerializedName("note_description")
    String note_description;
    /**
     * 1 means success and 0 means failure with a message; a missing key reads as 0.
     */
    @Expose
    @SerializedName("status")
    int status;
    @Expose
    @SerializedName("message")
    String message;
    /**
     * Stays null when the JSON has no "notes" key.
     */
    @Expose
    @SerializedName("notes")
    List<Notes> notes = null;

    public void setNote_title(String note_title) {
        this.note_title = note_title;
    }

    public void setNote_description(String note_description) {
        this.note_description = note_description;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Notes> getNotes() {
        return notes;
    }

    // notes list data model
    public static class Notes {
        @Expose
        @SerializedName("note_title")
        String note_title;
        @Expose
        @SerializedName("note_description")
        String note_description;
        @Expose
        @SerializedName("note_created_on")
        String note_created_on;

        public String getNote_title() {
            return note_title;
        }

        public String getNote_description() {
            return note_description;
        }

        public String getNote_created_on() {
            return note_created_on;
        }
    }
}
