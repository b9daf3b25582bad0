// Stand-in for the app maker's chat scripts (global_chats.php, chat_service.php): not rebuilt;
// keeps the company's chat messages as "chat" records (m_id, listed by get_chats) and answers the
// "data" field the app posts: send / send_common / send_single_multiple store a message, message
// lists a conversation's messages (newest first), user lists the conversations of a kind (chats,
// persons, group, project, client) or the one named by sources_id, update_read_message marks one
// read. A person's conversation is the messages between two users (tipe "users", name = the
// other's id); a project's is the messages of its project_id (tipe "rooms" or "project").
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import server.Records.Module;
import server.StandInServer.Request;

final class ChatApi {

    private final Seed seed;
    private final Records records;

    ChatApi(Seed seed, Records records) {
        this.seed = seed;
        this.records = records;
    }

    static boolean handles(Request request) {
        return request.path.endsWith("/global_chats.php") || request.path.endsWith("/chat_service.php");
    }

    JsonObject answer(Request request) {
        String company = FormApi.company(request);
        String data = request.get("data") == null ? "" : request.get("data");
        switch (data) {
            case "send":
            case "send_common":
            case "send_single_multiple":
                return send(company, request);
            case "message":
                return messages(company, request);
            case "user":
                return conversations(company, request);
            case "update_read_message": {
                JsonObject read = find(company, request.get("read_message_id"), request.get("timestamp_string"));
                if (read == null) {
                    return FormApi.envelope("0", "No such message.", null);
                }
                JsonObject fields = new JsonObject();
                fields.addProperty("read", "1");
                records.update(read, chats(), fields);
                return FormApi.envelope("1", "", null);
            }
            default:
                return FormApi.envelope("0", "Unknown chat request: " + data, null);
        }
    }

    private static Module chats() {
        return Records.modules().get("chat");
    }

    /** Stores the message with the time it reached the server (UTC) and its sender's name. */
    private JsonObject send(String company, Request request) {
        JsonObject fields = FormApi.fields(request);
        String sender = Seed.text(fields, "user_id");
        fields.addProperty("u_id", sender);
        fields.addProperty("sender_name", displayName(sender));
        fields.addProperty("date", utcNow());
        fields.addProperty("read", "0");
        if (!fields.has("image")) {
            fields.addProperty("image", Seed.text(fields, "images"));
        }
        JsonObject stored = records.add(company, chats(), fields);
        JsonObject sent = new JsonObject();
        sent.addProperty("m_id", Seed.text(stored, "m_id"));
        sent.addProperty("last_msg_id", Seed.text(stored, "m_id"));
        sent.addProperty("image", Seed.text(stored, "image"));
        return FormApi.envelope("1", "", sent);
    }

    /** One page (start, limit) of a conversation's messages, newest first, each named by its sender. */
    private JsonObject messages(String company, Request request) {
        String me = FormApi.userId(request);
        String tipe = request.get("tipe") == null ? "" : request.get("tipe");
        String key = isProject(tipe) ? first(request, "project_id", "group_id", "ke") : first(request, "group_id", "ke");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : records.snapshot(company, chats())) {
            if (inConversation(message, tipe, key, me)) {
                found.add(0, message);
            }
        }
        int start = number(request.get("start"), 0);
        int limit = number(request.get("limit"), found.size());
        JsonArray page = new JsonArray();
        for (int i = start; i < found.size() && i < start + limit; i++) {
            JsonObject message = found.get(i);
            message.addProperty("name", Seed.text(message, "sender_name"));
            page.add(message);
        }
        return FormApi.envelope("1", "", page);
    }

    private static boolean isProject(String tipe) {
        return "rooms".equalsIgnoreCase(tipe) || "project".equalsIgnoreCase(tipe) || "client".equalsIgnoreCase(tipe);
    }

    private static boolean inConversation(JsonObject message, String tipe, String key, String me) {
        String sentTipe = Seed.text(message, "tipe");
        if (isProject(tipe)) {
            return isProject(sentTipe) && "client".equalsIgnoreCase(sentTipe) == "client".equalsIgnoreCase(tipe)
                    && key.equals(Seed.text(message, "project_id"));
        }
        if ("group".equalsIgnoreCase(tipe)) {
            return "group".equalsIgnoreCase(sentTipe) && key.equals(Seed.text(message, "name"));
        }
        String from = Seed.text(message, "user_id");
        String to = Seed.text(message, "name");
        return "users".equalsIgnoreCase(sentTipe) && (from.equals(me) && to.equals(key) || from.equals(key) && to.equals(me));
    }

    /** The conversations of the kind asked (chat_type), or the one named by sources_id. */
    private JsonObject conversations(String company, Request request) {
        String me = FormApi.userId(request);
        String kind = request.get("chat_type") == null ? "" : request.get("chat_type");
        String only = request.get("sources_id");
        String search = request.get("search") == null ? "" : request.get("search").toLowerCase();
        List<JsonObject> all = new ArrayList<>();
        if ("persons".equals(kind) || "chats".equals(kind)) {
            for (JsonObject user : seed.users()) {
                String id = Seed.text(user, "user_id");
                if (Seed.text(user, "company_id").equals(company) && !id.equals(me)) {
                    all.add(conversation(company, me, id, Seed.text(user, "display_name"), "users"));
                }
            }
        } else if ("project".equals(kind)) {
            for (JsonObject project : records.snapshot(company, Records.modules().get("project"))) {
                JsonObject entry = conversation(company, me, Seed.text(project, "id"), Seed.text(project, "project_name"), "project");
                JsonArray users = new JsonArray();
                users.add(member(me));
                entry.add("project_user", users);
                all.add(entry);
            }
        }
        if ("chats".equals(kind)) {
            // the latest conversation first
            all.sort((a, b) -> Seed.text(b, "login").compareTo(Seed.text(a, "login")));
        }
        JsonArray list = new JsonArray();
        for (JsonObject entry : all) {
            boolean talked = !Seed.text(entry, "login").isEmpty();
            if ((only == null || only.equals(Seed.text(entry, "user_id"))) && (!"chats".equals(kind) || talked)
                    && Seed.text(entry, "name").toLowerCase().contains(search)) {
                list.add(entry);
            }
        }
        JsonObject data = new JsonObject();
        data.add("all", list);
        return FormApi.envelope("1", "", data);
    }

    /** A conversation's entry: its id and name, its last message and when it came, the messages to me not read. */
    private JsonObject conversation(String company, String me, String id, String name, String tipe) {
        JsonObject entry = new JsonObject();
        entry.addProperty("user_id", id);
        entry.addProperty("name", name);
        entry.addProperty("tipe", tipe);
        JsonObject last = null;
        int unread = 0;
        for (JsonObject message : records.snapshot(company, chats())) {
            if (inConversation(message, tipe, id, me)) {
                last = message;
                unread += !Seed.text(message, "user_id").equals(me) && !"1".equals(Seed.text(message, "read")) ? 1 : 0;
            }
        }
        entry.addProperty("msg", last == null ? "" : Seed.text(last, "message"));
        entry.addProperty("login", last == null ? "" : Seed.text(last, "date"));
        entry.addProperty("last_msg_user_id", last == null ? "" : Seed.text(last, "user_id"));
        entry.addProperty("unread_count", unread);
        return entry;
    }

    private JsonObject member(String userId) {
        JsonObject member = new JsonObject();
        member.addProperty("user_id", userId);
        member.addProperty("display_name", displayName(userId));
        return member;
    }

    private JsonObject find(String company, String messageId, String timestamp) {
        for (JsonObject message : records.list(company, chats())) {
            String id = Seed.text(message, "m_id");
            if (messageId != null && !messageId.isEmpty() ? messageId.equals(id)
                    : timestamp != null && !timestamp.isEmpty() && timestamp.equals(Seed.text(message, "timestamp_string"))) {
                return message;
            }
        }
        return null;
    }

    private String displayName(String userId) {
        JsonObject user = seed.userById(userId);
        return user == null ? "" : Seed.text(user, "display_name");
    }

    private static String first(Request request, String... names) {
        String value = request.first(names);
        return value == null ? "" : value;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String utcNow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
