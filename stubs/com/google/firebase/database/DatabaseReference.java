// Stand-in for Firebase Realtime Database (com.google.firebase.database): a location in the tree.
// setValue stores an object as the JSON the real client would write (its fields by name) and
// removeValue deletes it; the child listeners of the parent location hear of each change.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    private static final Gson GSON = new Gson();

    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public String getKey() {
        if (path.isEmpty()) return null;
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DatabaseReference getParent() {
        if (path.isEmpty()) return null;
        int i = path.lastIndexOf('/');
        return new DatabaseReference(db, i < 0 ? "" : path.substring(0, i));
    }

    public DatabaseReference child(String childPath) {
        StringBuilder p = new StringBuilder(path);
        for (String part : childPath.split("/")) {
            if (part.isEmpty()) continue;
            if (p.length() > 0) p.append('/');
            p.append(part);
        }
        return new DatabaseReference(db, p.toString());
    }

    public void setValue(Object value) {
        Object json = value == null ? null : toJsonValue(GSON.toJsonTree(value));
        write(json);
    }

    public void removeValue() {
        write(null);
    }

    public void addChildEventListener(ChildEventListener listener) {
        synchronized (db) {
            db.childListeners.computeIfAbsent(path, k -> new ArrayList<>()).add(listener);
            Object node = read(path);
            if (node instanceof Map) {
                String previous = null;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                    DataSnapshot snapshot = new DataSnapshot(String.valueOf(e.getKey()), copy(e.getValue()));
                    String prev = previous;
                    db.mainHandler.post(() -> {
                        if (isListening(listener)) listener.onChildAdded(snapshot, prev);
                    });
                    previous = snapshot.getKey();
                }
            }
        }
    }

    public void removeEventListener(ChildEventListener listener) {
        synchronized (db) {
            List<ChildEventListener> list = db.childListeners.get(path);
            if (list != null) list.remove(listener);
        }
    }

    private boolean isListening(ChildEventListener listener) {
        synchronized (db) {
            List<ChildEventListener> list = db.childListeners.get(path);
            return list != null && list.contains(listener);
        }
    }

    private Object read(String p) {
        Object node = db.root;
        if (p.isEmpty()) return node;
        for (String part : p.split("/")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private void write(Object json) {
        // A write to the root location does nothing here, while Firebase replaces the whole
        // database.
        if (path.isEmpty()) return;
        synchronized (db) {
            String[] parts = path.split("/");
            Map<String, Object> node = db.root;
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = node.get(parts[i]);
                if (!(next instanceof Map)) {
                    if (json == null) return;
                    next = new LinkedHashMap<String, Object>();
                    node.put(parts[i], next);
                }
                node = (Map<String, Object>) next;
            }
            String key = parts[parts.length - 1];
            boolean existed = node.containsKey(key);
            // Removing a key leaves its parent maps in place even when they become empty, and an
            // empty object is stored as an empty map. Firebase keeps no empty nodes, so such a
            // location reads as absent there.
            if (json == null) node.remove(key);
            else node.put(key, json);
            notifyParent(existed, json);
        }
    }

    private void notifyParent(boolean existed, Object json) {
        String parentPath = path.contains("/") ? path.substring(0, path.lastIndexOf('/')) : "";
        // Only listeners on the direct parent hear of the write here, always with a null previous
        // child name. Firebase also reports the change to listeners on each higher location and
        // passes the previous sibling's key.
        List<ChildEventListener> list = db.childListeners.get(parentPath);
        if (list == null) return;
        DataSnapshot snapshot = new DataSnapshot(getKey(), copy(json));
        for (ChildEventListener l : new ArrayList<>(list)) {
            db.mainHandler.post(() -> {
                if (json == null) {
                    if (existed) l.onChildRemoved(snapshot);
                } else if (existed) {
                    l.onChildChanged(snapshot, null);
                } else {
                    l.onChildAdded(snapshot, null);
                }
            });
        }
    }

    /** A deep copy, so that a snapshot does not change with later writes. */
    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) m.put(String.valueOf(e.getKey()), copy(e.getValue()));
            return m;
        }
        if (value instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<?>) value) l.add(copy(o));
            return l;
        }
        return value;
    }

    private static Object toJsonValue(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e instanceof JsonObject) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                Object v = toJsonValue(en.getValue());
                if (v != null) m.put(en.getKey(), v);
            }
            return m;
        }
        if (e instanceof JsonArray) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : (JsonArray) e) l.add(toJsonValue(x));
            return l;
        }
        JsonPrimitive p = (JsonPrimitive) e;
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            Number n = p.getAsNumber();
            double d = n.doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0E15) return (long) d;
            return d;
        }
        return p.getAsString();
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}
