/*
 * Stand-in for the app's two servers, which can't be had here: the vault API (APIInterface.BASE_URL,
 * /api/v1/...) and the keygen API (APIInterface.BASE_URL1, /api/...). One small HTTP server on
 * 127.0.0.1 answers both. It keeps accounts by mobile number, issues a one-time code per request and
 * "sends" it as an SMS text that lastSms reads back, issues and checks tokens, and keeps passwords,
 * cards, notes and sub-users per account. Keygen's sign-in side is a plain stand-in: it issues no
 * licence key.
 */
package apistandin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ApiStandIn {
    static class Account {
        int id;
        String mobile, name = "", email = "";
        int pendingCode;
        boolean signedIn, childCreated;
        Account parent;
        List<Account> subUsers = new ArrayList<>();
        JsonArray passwords = new JsonArray(), cards = new JsonArray(), notes = new JsonArray();
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> bearerTokens = new HashMap<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, String> smsByMobile = new HashMap<>();
    private final HttpServer server;
    private String droppedPath;

    public ApiStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL for both APIs. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last SMS text "sent" to this mobile number, as Play services would hand it over. */
    public synchronized String lastSms(String mobile) {
        return smsByMobile.get(mobile);
    }

    /** Closes each request to path with no reply, as a lost connection would, until path is null. */
    public synchronized void drop(String path) {
        droppedPath = path;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().equals(droppedPath)) {
            exchange.close();
            return;
        }
        JsonObject body;
        try (InputStream in = exchange.getRequestBody()) {
            body = gson.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
        if (body == null) {
            body = new JsonObject();
        }
        JsonObject reply = answer(exchange.getRequestURI().getPath(), exchange.getRequestHeaders().getFirst("Authorization"), body);
        byte[] bytes = (reply == null ? "{}" : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, String auth, JsonObject body) {
        switch (path) {
            case "/api/send_login_otp":
                return sendLoginOtp(body);
            case "/api/verify_login_otp":
                return verifyLoginOtp(body);
            case "/api/v1/auth/startsession":
                return startSession(body);
        }
        boolean keygen = !path.startsWith("/api/v1/");
        Account account = keygen
                ? (auth != null && auth.startsWith("Bearer ") ? bearerTokens.get(auth.substring(7)) : null)
                : sessions.get(auth);
        if (account == null) {
            return status(0, "Invalid token");
        }
        switch (path) {
            case "/api/update_customer_profile":
                return updateProfile(account, body);
            case "/api/add_sub_customer":
                return addSubCustomer(account, body);
            case "/api/fetch_sub_customer_list":
                return subCustomerList(account);
            case "/api/v1/auth/createchild":
                return createChild(account, body);
            case "/api/v1/auth/getcounts":
                JsonObject counts = new JsonObject();
                counts.addProperty("passwords_count", account.passwords.size());
                counts.addProperty("cards_count", account.cards.size());
                counts.addProperty("notes_count", account.notes.size());
                JsonObject reply = status(1, "Counts");
                reply.add("counts", counts);
                return reply;
            case "/api/v1/passwords/addpassword":
                return addItem(account.passwords, body, "Password added", "passowrd_title", "password_username",
                        "password", "password_url", "password_comment");
            case "/api/v1/passwords/getpasswords":
                return list("passwords", account.passwords);
            case "/api/v1/cards/addcard":
                return addItem(account.cards, body, "Card added", "card_holder_name", "card_number",
                        "card_valid_th", "card_cvv", "card_bank");
            case "/api/v1/cards/getcards":
                return list("cards", account.cards);
            case "/api/v1/notes/addnote":
                return addItem(account.notes, body, "Note added", "note_title", "note_description");
            case "/api/v1/notes/getnotes":
                return list("notes", account.notes);
            default:
                return null;
        }
    }

    private JsonObject sendLoginOtp(JsonObject body) {
        String mobile = text(body, "mobile");
        if (mobile.isEmpty()) {
            return status(0, "Mobile number is required");
        }
        Account account = accounts.containsKey(mobile) ? accounts.get(mobile) : newAccount(mobile);
        // Six digits with no leading zero, since the app sends the code as a number.
        account.pendingCode = 100000 + random.nextInt(900000);
        smsByMobile.put(mobile, "<#> Your one-time code is " + account.pendingCode);
        return status(1, "OTP sent to " + mobile);
    }

    private JsonObject verifyLoginOtp(JsonObject body) {
        Account account = accounts.get(text(body, "mobile"));
        int otp = number(body, "otp");
        if (account == null || account.pendingCode == 0 || otp != account.pendingCode) {
            return status(0, "Invalid OTP");
        }
        account.pendingCode = 0;
        account.signedIn = true;
        String token = UUID.randomUUID().toString();
        bearerTokens.put(token, account);
        JsonObject data = profile(account);
        data.addProperty("token", token);
        data.addProperty("lic_key", "");
        data.addProperty("first_time_login", account.name.isEmpty() ? 1 : 0);
        JsonObject reply = status(1, "Login successful");
        reply.add("Data", data);
        return reply;
    }

    private JsonObject startSession(JsonObject body) {
        Account account = accounts.get(text(body, "mobile"));
        if (account == null || !account.signedIn || account.id != number(body, "customer_id")) {
            return status(0, "Unknown customer");
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, account);
        JsonObject reply = status(1, "Session started");
        reply.addProperty("token", token);
        return reply;
    }

    private JsonObject updateProfile(Account account, JsonObject body) {
        if (text(body, "customer_name").isEmpty()) {
            return status(0, "Name is required");
        }
        account.name = text(body, "customer_name");
        account.email = text(body, "email_id");
        JsonObject reply = status(1, "Profile updated");
        reply.add("Data", profile(account));
        return reply;
    }

    private JsonObject addSubCustomer(Account account, JsonObject body) {
        String name = text(body, "customer_name"), mobile = text(body, "mobile");
        if (name.isEmpty() || mobile.isEmpty()) {
            return status(0, "Name and mobile number are required");
        }
        if (accounts.containsKey(mobile)) {
            return status(0, "Mobile number is already registered");
        }
        Account sub = newAccount(mobile);
        sub.name = name;
        sub.parent = account;
        account.subUsers.add(sub);
        return status(1, "Sub user added");
    }

    private JsonObject subCustomerList(Account account) {
        JsonArray data = new JsonArray();
        for (Account sub : account.subUsers) {
            JsonObject row = new JsonObject();
            row.addProperty("customer_name", sub.name);
            row.addProperty("mobile_no", sub.mobile);
            row.addProperty("customer_type", "Sub User");
            row.addProperty("logout_status", sub.signedIn ? 1 : 0);
            data.add(row);
        }
        JsonObject reply = status(1, "Sub users");
        reply.add("Data", data);
        return reply;
    }

    private JsonObject createChild(Account account, JsonObject body) {
        Account sub = accounts.get(text(body, "mobile"));
        if (sub == null || sub.parent != account) {
            return status(0, "Not a sub user of this account");
        }
        if (sub.childCreated) {
            return status(0, "Child already created");
        }
        sub.childCreated = true;
        return status(1, "Child created");
    }

    /** Keeps the given keys of the request; the first key is required. */
    private JsonObject addItem(JsonArray items, JsonObject body, String message, String... keys) {
        if (text(body, keys[0]).isEmpty()) {
            return status(0, keys[0] + " is required");
        }
        JsonObject item = new JsonObject();
        for (String key : keys) {
            // The app sends a password's title as "passowrd_title" and reads it back as "password_title".
            item.addProperty(key.equals("passowrd_title") ? "password_title" : key, text(body, key));
        }
        if (keys[0].equals("note_title")) {
            item.addProperty("note_created_on", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        }
        items.add(item);
        return status(1, message);
    }

    private JsonObject list(String key, JsonArray items) {
        JsonObject reply = status(1, "OK");
        reply.add(key, items);
        return reply;
    }

    private Account newAccount(String mobile) {
        Account account = new Account();
        account.id = accounts.size() + 1;
        account.mobile = mobile;
        accounts.put(mobile, account);
        return account;
    }

    private JsonObject profile(Account account) {
        JsonObject data = new JsonObject();
        data.addProperty("id", account.id);
        data.addProperty("mobile", account.mobile);
        data.addProperty("customer_name", account.name);
        data.addProperty("email_id", account.email);
        return data;
    }

    private static JsonObject status(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static int number(JsonObject body, String key) {
        return body.has(key) ? body.get(key).getAsInt() : 0;
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }
}
