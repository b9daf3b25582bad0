// Stand-in for the app maker's account data (users, companies, the modules each user is granted,
// company settings and types): not rebuilt; read from a small seed file (seed.json beside this file)
// and turned into the login payload and the settings replies the app reads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Seed {

    /** System property naming the seed file; default stubs/server/seed.json under the working dir. */
    public static final String SEED_PROPERTY = "torvenor.seed";

    /** Keys of a seed user that never leave the server. */
    private static final String[] PRIVATE_USER_KEYS = {"password", "otp", "module_overrides"};
    /**
     * The fields My Settings saves (update_directory on the user's own directory_id) that a login gives back from
     * the user's own directory entry; the user's identity, password, company, role, licence and login steps stay
     * the seed's, and project_selection is kept on the user (update_project_selection_setting).
     */
    private static final String[] OWN_SETTINGS_KEYS = {"first_name", "last_name", "title", "cell", "phone", "image",
            "email_signature", "language", "timezone_id", "timezone_utc_tz_id", "phone_list_option", "default_vehicle",
            "default_expense_account", "default_expense_account_name"};

    private final JsonObject root;
    /** company_id -> the plan (group_id) it has paid for; a company not here has not paid. */
    private final Map<String, String> plans = new java.util.concurrent.ConcurrentHashMap<>();
    /** Company id -> the settings its admin changed (update_timecard_settings), over the seed's. */
    private final Map<String, JsonObject> changedSettings = new java.util.concurrent.ConcurrentHashMap<>();

    private Seed(JsonObject root) {
        this.root = root;
    }

    public static String defaultPath() {
        return System.getProperty(SEED_PROPERTY, "stubs/server/seed.json");
    }

    /** Reads the seed file; when no file is at that path, the seed.json on the class path. */
    public static Seed load(String path) throws IOException {
        Path file = Paths.get(path);
        if (Files.isRegularFile(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return new Seed(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        InputStream in = Seed.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IOException("No seed file at " + file.toAbsolutePath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Seed(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    List<JsonObject> users() {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray("users")) {
            users.add(e.getAsJsonObject());
        }
        return users;
    }

    /** The seed user whose e-mail or username is this (any case); null when none. */
    JsonObject user(String name) {
        if (name == null) {
            return null;
        }
        for (JsonObject user : users()) {
            if (name.trim().equalsIgnoreCase(text(user, "email")) || name.trim().equalsIgnoreCase(text(user, "username"))) {
                return user;
            }
        }
        return null;
    }

    /** The seed user with this user_id; null when none. */
    JsonObject userById(String userId) {
        for (JsonObject user : users()) {
            if (text(user, "user_id").equals(userId)) {
                return user;
            }
        }
        return null;
    }

    static String email(JsonObject user) {
        return text(user, "email").toLowerCase();
    }

    boolean passwordMatches(JsonObject user, String password) {
        return user != null && password != null && password.equals(text(user, "password"));
    }

    void setPassword(JsonObject user, String password) {
        synchronized (root) {
            user.addProperty("password", password);
        }
    }

    /** The user as the app sees it: every seed field but the password and the other private keys, and the company's billing state. */
    JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        for (String key : PRIVATE_USER_KEYS) {
            copy.remove(key);
        }
        String company = text(user, "company_id");
        boolean paid = isPaid(company);
        // The maker's billing: every company has a subscription record; only a paid one is active, on its plan.
        copy.addProperty("paddle_subscription_id", "sub_" + company);
        copy.addProperty("paddle_customer_id", "ctm_" + company);
        copy.addProperty("subscription_status", paid ? "Active" : "Cancelled");
        copy.addProperty("is_expired", paid ? "0" : "1");
        copy.addProperty("group_id", paid ? plans.get(company) : "");
        // The seats paid for: the company's users on a paid plan, none otherwise.
        copy.addProperty("user_subscription", paid ? String.valueOf(companyUsers(company)) : "");
        JsonObject changed = changedSettings.get(company);
        if (changed != null && changed.has("track_gps_location")) {
            // the company's admin tracks the GPS location of its employees' time cards
            copy.add("track_gps_location", changed.get("track_gps_location").deepCopy());
        }
        return copy;
    }

    /** The user a login gives: the public user, with what the user's own directory entry (own; null when none) holds for the fields My Settings saves. */
    JsonObject loginUser(JsonObject user, JsonObject own) {
        JsonObject copy = publicUser(user);
        for (String key : OWN_SETTINGS_KEYS) {
            if (own != null && own.has(key) && !own.get(key).isJsonNull()) {
                copy.add(key, own.get(key).deepCopy());
            }
        }
        return copy;
    }

    /** Sets a setting of the seed's settings, or takes it out when the value is null. */
    synchronized void setting(String name, String value) {
        if (value == null) {
            obj(root, "settings").remove(name);
        } else {
            obj(root, "settings").addProperty(name, value);
        }
    }

    /** Marks the company paid on the plan (group_id), or not paid when the plan is null. */
    void paid(String companyId, String groupId) {
        if (groupId == null) {
            plans.remove(companyId);
        } else {
            plans.put(companyId, groupId);
        }
    }

    boolean isPaid(String companyId) {
        return companyId != null && plans.containsKey(companyId);
    }

    private int companyUsers(String companyId) {
        int n = 0;
        for (JsonObject user : users()) {
            n += text(user, "company_id").equals(companyId) ? 1 : 0;
        }
        return n;
    }

    /** The modules granted to the user: each seed module over module_defaults, then the user's overrides. */
    JsonArray modules(JsonObject user) {
        JsonObject defaults = obj(root, "module_defaults");
        JsonObject overrides = obj(user, "module_overrides");
        JsonArray modules = new JsonArray();
        for (JsonElement e : root.getAsJsonArray("modules")) {
            JsonObject module = defaults.deepCopy();
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                module.add(field.getKey(), field.getValue().deepCopy());
            }
            String key = text(module, "module_key");
            if (overrides.has(key)) {
                for (Map.Entry<String, JsonElement> field : overrides.getAsJsonObject(key).entrySet()) {
                    module.add(field.getKey(), field.getValue().deepCopy());
                }
            }
            if (!module.has("plural_name")) {
                module.addProperty("plural_name", text(module, "module_name"));
            }
            if (!module.has("original_module_name")) {
                module.addProperty("original_module_name", text(module, "module_name"));
            }
            module.remove("module_setting");
            modules.add(module);
        }
        if (user.has("module_order")) {
            // The order the user saved first, the other modules after them as seeded.
            JsonArray ordered = new JsonArray();
            for (JsonElement id : user.getAsJsonArray("module_order")) {
                for (JsonElement m : modules) {
                    if (text(m.getAsJsonObject(), "module_id").equals(id.getAsString())) {
                        ordered.add(m);
                    }
                }
            }
            for (JsonElement m : modules) {
                if (!ordered.contains(m)) {
                    ordered.add(m);
                }
            }
            return ordered;
        }
        return modules;
    }

    /** The module with this key as granted to the user, with its module_setting; null when none. */
    JsonObject module(JsonObject user, String key) {
        for (JsonElement e : root.getAsJsonArray("modules")) {
            JsonObject seedModule = e.getAsJsonObject();
            if (text(seedModule, "module_key").equals(key) || text(seedModule, "module_id").equals(key)) {
                for (JsonElement m : modules(user)) {
                    if (text(m.getAsJsonObject(), "module_key").equals(text(seedModule, "module_key"))) {
                        JsonObject module = m.getAsJsonObject();
                        module.add("module_setting", obj(seedModule, "module_setting").deepCopy());
                        return module;
                    }
                }
            }
        }
        return null;
    }

    /** The keys of the modules the company's plan enables (every seed module). */
    JsonArray enabledModuleKeys() {
        JsonArray keys = new JsonArray();
        for (JsonElement e : root.getAsJsonArray("modules")) {
            keys.add(text(e.getAsJsonObject(), "module_key"));
        }
        return keys;
    }

    JsonArray types() {
        return root.getAsJsonArray("types").deepCopy();
    }

    /** The company's own list entries (get_custom_data: item_type, item_id, key, name), each a copy. */
    List<JsonObject> customData() {
        List<JsonObject> items = new ArrayList<>();
        if (root.has("custom_data")) {
            for (JsonElement e : root.getAsJsonArray("custom_data")) {
                items.add(e.getAsJsonObject().deepCopy());
            }
        }
        return items;
    }

    /** The records each company starts with (cost codes, vehicles, taxes), by module name; a copy. */
    JsonObject records() {
        return obj(root, "records").deepCopy();
    }

    /** Company settings as model.Settings reads them (date_format, currency, ...). */
    JsonObject settings(JsonObject user) {
        JsonObject settings = obj(root, "settings").deepCopy();
        for (Map.Entry<String, JsonElement> changed : changedSettings.getOrDefault(text(user, "company_id"), new JsonObject()).entrySet()) {
            settings.add(changed.getKey(), changed.getValue().deepCopy());
        }
        settings.addProperty("company_id", text(user, "company_id"));
        return settings;
    }

    /** The company's admin changes these settings (name -> value). */
    void changeSettings(String companyId, JsonObject changes) {
        JsonObject changed = changedSettings.computeIfAbsent(companyId, c -> new JsonObject());
        synchronized (changed) {
            for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
                changed.add(change.getKey(), change.getValue().deepCopy());
            }
        }
    }

    JsonObject companySettings() {
        return obj(root, "company_settings").deepCopy();
    }

    JsonObject projectModules(JsonObject user) {
        JsonObject modules = obj(root, "project_modules").deepCopy();
        modules.addProperty("company_id", text(user, "company_id"));
        return modules;
    }

    /** The plain day of weather the stand-in gives a project with a zip code: temp, weather_details. */
    JsonObject weather() {
        return obj(root, "weather").deepCopy();
    }

    JsonObject appInfo() {
        return obj(root, "app_info").deepCopy();
    }

    /** The languages a user can choose (lang_key, language_value). */
    JsonArray languages() {
        return root.has("languages") ? root.getAsJsonArray("languages").deepCopy() : new JsonArray();
    }

    JsonArray dashboardWidgets() {
        return root.has("dashboard_widgets") ? root.getAsJsonArray("dashboard_widgets").deepCopy() : new JsonArray();
    }

    String dateFormat() {
        return text(obj(root, "settings"), "date_format");
    }

    /**
     * The service.php login payload (model.LoginUserData): success "1" and data with the user, the
     * modules granted, types, settings, company settings, project modules, the enabled module keys
     * and the auth token the app keeps for later logins; own is the user's own directory entry (loginUser).
     */
    JsonObject loginPayload(JsonObject user, JsonObject own, String authToken) {
        JsonObject data = new JsonObject();
        data.add("user", loginUser(user, own));
        data.add("types", types());
        data.add("modules", modules(user));
        data.add("settings", settings(user));
        data.add("company_settings", companySettings());
        data.add("project_modules", projectModules(user));
        data.add("enable_module_keys", enabledModuleKeys());
        if (root.has("aws_bucket_info")) {
            data.add("aws_bucket_info", root.get("aws_bucket_info").deepCopy());
        }
        data.addProperty("auth_token", authToken);

        JsonObject payload = obj(root, "login_messages").deepCopy();
        if (!isPaid(text(user, "company_id"))) {
            payload.addProperty("subscription_expire_message", "Your company's subscription has ended. Renew it on the web to go on using the app.");
        }
        payload.addProperty("success", "1");
        payload.addProperty("message", "Login successful.");
        payload.add("data", data);
        return payload;
    }

    static String text(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) {
            return "";
        }
        JsonElement e = object.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject obj(JsonObject object, String key) {
        return object != null && object.has(key) && object.get(key).isJsonObject() ? object.getAsJsonObject(key) : new JsonObject();
    }
}
