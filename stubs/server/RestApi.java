// Stand-in for the app maker's REST api/ (login steps, verification, password, app info, the
// common-settings GETs, the offline time-card batch) and its api3 token service (auth/authWeb,
// auth/token, upload, file/editing): not rebuilt; answers from the seed file and the in-memory
// records. Envelope: {"statusCode":200,"success":true,"message":..,"data":..}; errors as ErrorResponse.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import server.StandInServer.Reply;
import server.StandInServer.Request;

final class RestApi {

    private final Seed seed;
    private final Tokens tokens;
    private final Records records;
    private final FormApi formApi;

    RestApi(Seed seed, Tokens tokens, Records records, FormApi formApi) {
        this.seed = seed;
        this.tokens = tokens;
        this.records = records;
        this.formApi = formApi;
    }

    Reply handle(String route, Request request) {
        switch (route) {
            case "get-app-info":
                return ok("", appInfo());
            case "auth/authentication":
                return authentication(request);
            case "auth/verify":
                return verify(request);
            case "auth/login-via-email":
                return loginViaEmail(request);
            case "auth/send-reset-password-link":
                return resetLink(request);
            case "auth/linked-accounts":
                return linkedAccounts(request);
            case "auth/change-password":
                return changePassword(request);
            case "auth/authWeb":
                return authWeb(request);
            case "auth/token":
                return refresh(request);
            case "upload":
                return ok("", upload(request));
            case "file/editing":
            case "dashboard/update_company_steps":
                return ok("", request.json != null ? request.json : FormApi.fields(request));
            default:
                return authorized(route, request);
        }
    }

    /** The routes that need the caller's access token. */
    private Reply authorized(String route, Request request) {
        JsonObject user = seed.user(tokens.userOfBearer(request.header("Authorization")));
        if (user == null) {
            return Reply.error(401, "Unauthorized");
        }
        String company = Seed.text(user, "company_id");
        switch (route) {
            case "user":
                return ok("", clean(seed.loginUser(user, records.ownEntry(user))));
            case "modules": {
                JsonObject data = new JsonObject();
                data.add("modules", clean(seed.modules(user)));
                data.add("restModules", new JsonArray());
                return ok("", data);
            }
            case "settings": {
                JsonObject data = new JsonObject();
                data.add("app_settings", clean(seed.settings(user)));
                data.add("company_settings", clean(seed.companySettings()));
                data.add("admin_settings", new JsonObject());
                data.add("projectModule", clean(seed.projectModules(user)));
                return ok("", data);
            }
            case "get_types": {
                JsonObject data = new JsonObject();
                data.add("types", clean(seed.types()));
                data.add("kanbanTypes", new JsonArray());
                return ok("", data);
            }
            case "directory/global-directory":
                return ok("", clean(list(company, "directory")));
            case "projects/with-cost-codes": {
                JsonObject data = new JsonObject();
                data.add("projects", clean(list(company, "project")));
                data.add("custom_generic_projects", new JsonArray());
                return ok("", data);
            }
            case "serviceticket/get-service-tickets":
                return ok("", clean(list(company, "service_ticket")));
            case "get-tag-categories":
            case "custom-field/get-form":
                return ok("", new JsonObject());
            case "cost-code":
            case "get-directories-forms":
            case "get-equipments-forms":
            case "get-project-forms":
                return ok("", new JsonArray());
            default:
                return Reply.error(404, "Not found: api/" + route);
        }
    }

    /** The signed address the app PUTs a file to: the stand-in's own /uploads/, on the host the app called; the file is read back from the same address. */
    private JsonObject upload(Request request) {
        String name = java.net.URLEncoder.encode(String.valueOf(request.get("fileName")), java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
        String url = "http://" + request.header("Host") + "/uploads/" + System.nanoTime() + "/" + name;
        JsonObject data = new JsonObject();
        data.addProperty("signedUrl", url);
        data.addProperty("cdnUrl", url);
        return data;
    }

    private JsonArray list(String company, String module) {
        JsonArray list = new JsonArray();
        for (JsonObject record : records.snapshot(company, Records.modules().get(module))) {
            list.add(record);
        }
        return list;
    }

    private JsonObject appInfo() {
        JsonObject data = seed.appInfo();
        if (!data.has("updateAvailable")) {
            data.addProperty("updateAvailable", false);
        }
        return data;
    }

    // ---- login ----

    private Reply authentication(Request request) {
        String step = request.first("stepAPI", "step");
        if ("3".equals(step)) {
            JsonObject user = seed.user(tokens.userOfAuthToken(request.first("enToken", "token")));
            if (user == null) {
                return Reply.error(401, "Your session has expired. Please log in again.");
            }
            return ok("", tokenPair(user));
        }
        if ("2".equals(step)) {
            String token = request.first("enToken", "token");
            JsonObject user = seed.user(tokens.userOfOneTimeToken(token));
            if (user == null) {
                return Reply.error(401, "Your session has expired. Please log in again.");
            }
            String origin = request.first("subDomain", "origin");
            JsonObject data = secondStep(user, token);
            data.addProperty("final_origin", origin == null ? "email" : origin);
            return ok("We've sent a verification code to " + FormApi.mask(Seed.email(user)) + ".", data);
        }
        JsonObject user = seed.user(request.first("username", "email"));
        if (!seed.passwordMatches(user, request.get("password"))) {
            return Reply.error(401, "The username or password you entered is incorrect.");
        }
        JsonObject data = new JsonObject();
        int twoFactor = number(Seed.text(user, "login_2fa"), 3);
        data.addProperty("login_2fa", twoFactor);
        data.addProperty("is_password_change_needed", number(Seed.text(user, "is_password_change_needed"), 0));
        data.addProperty("need_to_login", 0);
        data.addProperty("last_login_offset", 0);
        if (twoFactor == 2) {
            data = merge(data, secondStep(user, formApi.startSecondStep(user)));
            data.addProperty("final_origin", "email");
            data.addProperty("need_choice", 0);
            return ok("We've sent a verification code to " + FormApi.mask(Seed.email(user)) + ".", data);
        }
        if (twoFactor == 1) {
            // Verified once per device by a code, then by the password alone.
            data = merge(data, secondStep(user, formApi.startSecondStep(user)));
            data.addProperty("final_origin", "email");
        }
        data.addProperty("auth_token", tokens.newAuthToken(Seed.email(user)));
        if (data.get("is_password_change_needed").getAsInt() == 1) {
            data.addProperty("pass_token", tokens.newOneTimeToken(Seed.email(user), null));
        }
        return ok("", data);
    }

    private JsonObject secondStep(JsonObject user, String token) {
        JsonObject data = new JsonObject();
        data.addProperty("login_2fa", number(Seed.text(user, "login_2fa"), 2));
        data.addProperty("en_token", token);
        data.addProperty("mask_email", FormApi.mask(Seed.email(user)));
        data.addProperty("mask_cell", "");
        return data;
    }

    private JsonObject tokenPair(JsonObject user) {
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", tokens.newAccessToken(Seed.email(user), Seed.text(user, "user_id"), Seed.text(user, "company_id")));
        data.addProperty("refreshToken", tokens.newRefreshToken(Seed.email(user)));
        return data;
    }

    private Reply verify(Request request) {
        String token = request.first("token", "enToken");
        if (token == null && "1".equals(request.get("is_via_code"))) {
            // A login by phone code names no token: the code sent finds it.
            token = tokens.tokenOfCode(request.first("otp", "code"));
        }
        JsonObject user = formApi.userOfCode(token, request.first("otp", "code"));
        if (user == null) {
            return Reply.error(400, "The code you entered is not valid.");
        }
        JsonObject data = new JsonObject();
        data.addProperty("auth_token", tokens.newAuthToken(Seed.email(user)));
        data.addProperty("is_password_change_needed", 0);
        return ok("Verified.", data);
    }

    private Reply loginViaEmail(Request request) {
        String email = request.get("email");
        JsonObject user = email != null ? seed.user(email) : userByCell(request.get("cell"));
        if (user == null) {
            return Reply.error(404, "No account was found for these details.");
        }
        JsonObject data = secondStep(user, formApi.startSecondStep(user));
        data.addProperty("final_origin", email != null ? "email" : "cell");
        return ok("We've sent a verification code to " + FormApi.mask(Seed.email(user)) + ".", data);
    }

    private JsonObject userByCell(String cell) {
        if (cell == null || cell.trim().isEmpty()) {
            return null;
        }
        for (JsonObject user : seed.users()) {
            if (cell.trim().equals(Seed.text(user, "cell"))) {
                return user;
            }
        }
        return null;
    }

    private Reply resetLink(Request request) {
        JsonObject user = seed.user(request.first("username", "email"));
        if (user == null) {
            return Reply.error(404, "No account was found for this username.");
        }
        // Only a one-time token is made here, and nothing is sent: the reply says a reset link
        // went to the masked address, but this stub sends no e-mail or link, and it discards the
        // token rather than returning it.
        tokens.newOneTimeToken(Seed.email(user), null);
        return ok("A password reset link has been sent to " + FormApi.mask(Seed.email(user)) + ".", null);
    }

    private Reply linkedAccounts(Request request) {
        String email = request.first("email", "username");
        JsonArray accounts = new JsonArray();
        for (JsonObject user : seed.users()) {
            if (email != null && (Seed.email(user).equalsIgnoreCase(email.trim()) || Seed.text(user, "username").equalsIgnoreCase(email.trim()))) {
                JsonObject account = new JsonObject();
                account.addProperty("user_id", number(Seed.text(user, "user_id"), 0));
                account.addProperty("username", Seed.text(user, "username"));
                account.addProperty("email", Seed.text(user, "email"));
                account.addProperty("thumb_image_url", Seed.text(user, "image"));
                accounts.add(account);
            }
        }
        if (accounts.size() == 0) {
            return Reply.error(404, "No account was found for this e-mail address.");
        }
        return ok("", accounts);
    }

    private Reply changePassword(Request request) {
        JsonObject user = seed.user(tokens.userOfBearer(request.header("Authorization")));
        if (user == null) {
            user = seed.user(tokens.userOfOneTimeToken(request.first("otp_token", "passToken", "pass_token", "password_token", "token")));
        }
        if (user == null) {
            return Reply.error(401, "Your session has expired. Please log in again.");
        }
        String current = request.first("old_password", "currentPassword", "current_password");
        String next = request.first("new_password", "newPassword");
        String confirm = request.first("confirm_password", "conNewPassword");
        if (current != null && !seed.passwordMatches(user, current)) {
            return Reply.error(400, "The current password is incorrect.");
        }
        if (next == null || next.isEmpty()) {
            return Reply.error(400, "The new password is required.");
        }
        if (confirm != null && !confirm.equals(next)) {
            return Reply.error(400, "The passwords do not match.");
        }
        seed.setPassword(user, next);
        user.addProperty("is_password_change_needed", "0");
        JsonObject data = new JsonObject();
        data.addProperty("auth_token", tokens.newAuthToken(Seed.email(user)));
        data.addProperty("token", tokens.newOneTimeToken(Seed.email(user), null));
        return ok("Your password has been changed.", data);
    }

    private Reply authWeb(Request request) {
        JsonObject user = seed.user(tokens.userOfAuthToken(request.first("authToken", "auth_token")));
        if (user == null) {
            return Reply.error(401, "Your session has expired. Please log in again.");
        }
        return ok("", tokenPair(user));
    }

    private Reply refresh(Request request) {
        JsonObject user = seed.user(tokens.userOfRefreshToken(request.header("refresh-token")));
        if (user == null) {
            return Reply.error(401, "Your session has expired. Please log in again.");
        }
        return ok("", tokenPair(user));
    }

    // ---- helpers ----

    private static Reply ok(String message, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", 200);
        body.addProperty("success", true);
        body.addProperty("message", message);
        if (data != null) {
            body.add("data", data);
        }
        return Reply.ok(body);
    }

    /** Leaves out empty texts, which the REST models' number fields cannot read. */
    private static <T extends JsonElement> T clean(T element) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (String key : object.keySet().toArray(new String[0])) {
                JsonElement v = object.get(key);
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().isEmpty()) {
                    object.remove(key);
                } else {
                    clean(v);
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement e : element.getAsJsonArray()) {
                clean(e);
            }
        }
        return element;
    }

    private static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue());
        }
        return into;
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
