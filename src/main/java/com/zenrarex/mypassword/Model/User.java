/*
 * Gson model holding customer, device, license key, OTP and token fields, plus a status code and
 * message and two nested objects. Count holds the notes, passwords and cards totals from the
 * counts key. Data holds account details under the Data key, including remaining days, expiry date
 * and a first-login flag. Gson fills the fields directly from the JSON keys named by
 * @SerializedName; a key missing from a response leaves a String or object field null and an int
 * field 0.
 */
package com.zenrarex.mypassword.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User {
    /**
     * Read from customer_id as an int; 0 when the key is absent.
     */
    @Expose
    @SerializedName("customer_id")
    int customer_id;
    @Expose
    @SerializedName("customer_name")
    String customer_name;
    @Expose
    @SerializedName("mobile")
    String mobile;
    /**
     * Kept as the raw string from lic_key_expired; no parsing or comparison happens in this class.
     */
    @Expose
    @SerializedName("lic_key_expired")
    String lic_key_expired;
    public String getLic_key_expired() {
        return lic_key_expired;
    }

    public void setLic_key_expired(String lic_key_expired) {
        this.lic_key_expired = lic_key_expired;
    }
    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    @Expose
    @SerializedName("email_id")
    String email_id;

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }
    /**
     * The four mob_ fields are independent plain strings, each filled only from its own key.
     */
    @Expose
    @SerializedName("mob_company")
    String mob_company;

    public String getMob_company() {
        return mob_company;
    }

    public void setMob_company(String mob_company) {
        this.mob_company = mob_company;
    }

    @Expose
    @SerializedName("mob_model")
    String mob_model;

    public String getMob_model() {
        return mob_model;
    }

    public void setMob_model(String mob_model) {
        this.mob_model = mob_model;
    }

    @Expose
    @SerializedName("mob_os_version")
    String mob_os_version;
    @Expose
    @SerializedName("mob_resolution")
    String mob_resolution;

    public String getMob_os_version() {
        return mob_os_version;
    }

    public void setMob_os_version(String mob_os_version) {
        this.mob_os_version = mob_os_version;
    }

    public String getMob_resolution() {
        return mob_resolution;
    }

    public void setMob_resolution(String mob_resolution) {
        this.mob_resolution = mob_resolution;
    }
    @Expose
    @SerializedName("address")
    String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * An int, so an absent project_id key reads as 0.
     */
    @Expose
    @SerializedName("project_id")
    int project_id;

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }
    /**
     * imei_no and the later imei field use different JSON keys, so each is filled only when the
     * response uses that exact key.
     */
    @Expose
    @SerializedName("imei_no")
    String imei_no;

    public String getImei_no() {
        return imei_no;
    }

    public void setImei_no(String imei_no) {
        this.imei_no = imei_no;
    }

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Gson writes this field directly by reflection; a missing status key leaves it 0.
     */
    @Expose
    @SerializedName("status")
    int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
    }

    @Expose
    @SerializedName("message")
    String message;
    /**
     * Top-level token; Data has a separate token field read from its own token key, and the two
     * are independent.
     */
    @Expose
    @SerializedName("token")
    String token;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The key is Data with a capital D; a lowercase data key would leave this null, so check it
     * before reading account details.
     */
    @Expose
    @SerializedName("Data")
    public Data data;
    @Expose
    @SerializedName("lic_key")
    String lic_key;

    public String getLic_key() {
        return lic_key;
    }

    public void setLic_key(String lic_key) {
        this.lic_key = lic_key;
    }

    /**
     * An int; an absent otp key leaves it 0.
     */
    @Expose
    @SerializedName("otp")
    int otp;

    public int getOtp() {
        return otp;
    }

    public void setOtp(int otp) {
        this.otp = otp;
    }

    /**
     * device_token and device_platform are plain strings; nothing here validates them.
     */
    @Expose
    @SerializedName("device_token")
    String device_token;

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    @Expose
    @SerializedName("device_platform")
    String device_platform;

    public String getDevice_platform() {
        return device_platform;
    }

    public void setDevice_platform(String device_platform) {
        this.device_platform = device_platform;
    }

    @Expose
    @SerializedName("imei")
    String imei;
    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Filled from the counts key, so the JSON name is plural while the field and its type are
     * singular.
     */
    @Expose
    @SerializedName("counts")
    public Count count;

    public Count getCount() {
        return count;
    }

    public void setCount(Count count) {
        this.count = count;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Totals are held as strings, so they must be parsed before any arithmetic; a missing key
     * leaves a total null rather than 0.
     */
    public static class Count {
        @Expose
        @SerializedName("notes_count")
        String notes_count;
        @Expose
        @SerializedName("passwords_count")
        String passwords_count;
        @Expose
        @SerializedName("cards_count")
        String cards_count;

        public String getNotes_count() {
            return notes_count;
        }

        public void setNotes_count(String notes_count) {
            this.notes_count = notes_count;
        }

        public String getPasswords_count() {
            return passwords_count;
        }

        public void setPasswords_count(String passwords_count) {
            this.passwords_count = passwords_count;
        }

        public String getCards_count() {
            return cards_count;
        }

        public void setCards_count(String cards_count) {
            this.cards_count = cards_count;
        }
    }

    /**
     * Nested object read from the Data key; it has its own customer_name, email_id, mobile,
     * lic_key, imei_no and token, separate from the top-level fields with the same keys.
     */
    public static class Data {

        @Expose
        @SerializedName("customer_name")
        String customer_name;
        @Expose
        @SerializedName("email_id")
        String email_id;
        @Expose
        @SerializedName("mobile")
        String mobile;
        @Expose
        @SerializedName("added_date")
        String added_date;
        /**
         * An int, so a missing remaining_days key and a real value of zero both read as 0.
         */
        @Expose
        @SerializedName("remaining_days")
        int remaining_days;
        /**
         * expiry_date and added_date stay strings; no date parsing is done here.
         */
        @Expose
        @SerializedName("expiry_date")
        String expiry_date;
        /**
         * This id is separate from the top-level customer_id and is filled only from the id key.
         */
        @Expose
        @SerializedName("id")
        int id;
        @Expose
        @SerializedName("lic_key")
        String lic_key;
        @Expose
        @SerializedName("imei_no")
        String imei_no;
        /**
         * A string, unlike the int status and first_time_login flags, so compare it as text.
         */
        @Expose
        @SerializedName("verified_status")
        String verified_status;

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getEmail_id() {
            return email_id;
        }

        public void setEmail_id(String email_id) {
            this.email_id = email_id;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAdded_date() {
            return added_date;
        }

        public void setAdded_date(String added_date) {
            this.added_date = added_date;
        }

        public int getRemaining_days() {
            return remaining_days;
        }

        public void setRemaining_days(int remaining_days) {
            this.remaining_days = remaining_days;
        }

        public String getExpiry_date() {
            return expiry_date;
        }

        public void setExpiry_date(String expiry_date) {
            this.expiry_date = expiry_date;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLic_key() {
            return lic_key;
        }

        public void setLic_key(String lic_key) {
            this.lic_key = lic_key;
        }

        public String getImei_no() {
            return imei_no;
        }

        public void setImei_no(String imei_no) {
            this.imei_no = imei_no;
        }

        public String getVerified_status() {
            return verified_status;
        }

        public void setVerified_status(String verified_status) {
            this.verified_status = verified_status;
        }

        @Expose
        @SerializedName("token")
        String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * An int flag; an absent key leaves it 0.
         */
        @Expose
        @SerializedName("first_time_login")
        int first_time_login;

        public int getFirst_time_login() {
            return first_time_login;
        }

        public void setFirst_time_login(int first_time_login) {
            this.first_time_login = first_time_login;
        }
    }
}
