package com.zenrarex.mypassword.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the sub-user list request and reply. The list key is "Data" with a capital D, as
 * in User.
 */
public class SubUser {
    @Expose
    @SerializedName("customer_id")
    int customer_id;
    @Expose
    @SerializedName("project_id")
    int project_id;
    @Expose
    @SerializedName("status")
    int status;
    @Expose
    @SerializedName("message")
    String message;
    @Expose
    @SerializedName("Data")
    List<Data> data = null;

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Data> getData() {
        return data;
    }

    // sub-user list data model
    public static class Data {
        @Expose
        @SerializedName("customer_name")
        String customer_name;
        @Expose
        @SerializedName("mobile_no")
        String mobile_no;
        @Expose
        @SerializedName("customer_type")
        String customer_type;
        /**
         * 1 once the sub-user has signed in; a missing key reads as 0.
         */
        @Expose
        @SerializedName("logout_status")
        int logout_status;

        public String getCustomer_name() {
            return customer_name;
        }

        public String getMobile_no() {
            return mobile_no;
        }

        public String getCustomer_type() {
            return customer_type;
        }

        public int getLogout_status() {
            return logout_status;
        }
    }
}
