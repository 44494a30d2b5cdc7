/*
 * Gson model for a password response: a status code and message, the fields of a single entry at
 * the top level, and a passwords array whose elements are Password.Passwords. PasswordListAdapter
 * receives the passwords list and reads each element's title, username, password, URL and comment.
 * Each field is bound to its JSON key through @SerializedName, so renaming a Java field leaves
 * parsing unchanged, while a changed key in the response needs the annotation updated.
 */
package com.zenrarex.mypassword.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Password {
    @Expose
    @SerializedName("passowrd_title")
    String passowrd_title;
    @Expose
    @SerializedName("password_username")
    String password_username;
    @Expose
    @SerializedName("password")
    String password;
    @Expose
    @SerializedName("password_url")
    String password_url;
    @Expose
    @SerializedName("password_comment")
    String password_comment;
    /**
     * Left at 0 when the key is missing from the response.
     */
    @Expose
    @SerializedName("status")
    int status;
    @Expose
    @SerializedName("message")
    String message;
    /**
     * Stays null when the response has no passwords key, so check it before handing it to
     * PasswordListAdapter, whose getItemCount calls size().
     */
    @Expose
    @SerializedName("passwords")
    List<Passwords> passwords = null;

    public String getPassowrd_title() {
        return passowrd_title;
    }

    public void setPassowrd_title(String passowrd_title) {
        this.passowrd_title = passowrd_title;
    }

    public String getPassword_username() {
        return password_username;
    }

    public void setPassword_username(String password_username) {
        this.password_username = password_username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword_url() {
        return password_url;
    }

    public void setPassword_url(String password_url) {
        this.password_url = password_url;
    }

    public String getPassword_comment() {
        return password_comment;
    }

    public void setPassword_comment(String password_comment) {
        this.password_comment = password_comment;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<Passwords> getPasswords() {
        return passwords;
    }

    public void setPasswords(List<Passwords> passwords) {
        this.passwords = passwords;
    }

    // passwords list data model
    public static class Passwords {

        /**
         * One element of the passwords array; PasswordListAdapter calls these getters for each row
         * and again for the detail dialog.
         */
        @Expose
        @SerializedName("password_title")
        String password_title;
        @Expose
        @SerializedName("password_username")
        String password_username;
        @Expose
        @SerializedName("password_url")
        String password_url;
        @Expose
        @SerializedName("password")
        String password;
        @Expose
        @SerializedName("password_comment")
        String password_comment;

        public String getPassword_title() {
            return password_title;
        }

        public void setPassword_title(String password_title) {
            this.password_title = password_title;
        }

        public String getPassword_username() {
            return password_username;
        }

        public void setPassword_username(String password_username) {
            this.password_username = password_username;
        }

        public String getPassword_url() {
            return password_url;
        }

        public void setPassword_url(String password_url) {
            this.password_url = password_url;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPassword_comment() {
            return password_comment;
        }

        public void setPassword_comment(String password_comment) {
            this.password_comment = password_comment;
        }
    }
}
