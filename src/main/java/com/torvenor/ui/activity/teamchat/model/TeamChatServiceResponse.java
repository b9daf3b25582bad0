/*
 * Holds the server's chat list as a Serializable tree: the top level carries the success flag and
 * message, Data wraps the list, and each All entry describes one conversation with its last
 * message, unread count and member lists. Every String field starts as "" and each list as an
 * empty ArrayList, so a field that is never assigned reads as "" or an empty list rather than
 * null.
 */
package com.torvenor.ui.activity.teamchat.model;

import com.torvenor.model.Employee;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The chat list the server returns: data.all holds one conversation per entry, a person, a group
 * ("tipe" "group"), a project or a client chat. A conversation's user_id is the other person's,
 * the group's or the project's id; the member lists hold the people of a group, project or client
 * chat.
 */
public class TeamChatServiceResponse implements Serializable {
    public String success = "";
    public String message = "";
    /**
     * Unlike the other fields this has no default, so it is null until something assigns it; check
     * it before reading data.all.
     */
    public Data data;

    /**
     * Serializable as well, since serializing the outer response also serializes this nested
     * object and its list.
     */
    public static class Data implements Serializable {
        public ArrayList<All> all = new ArrayList<>();
    }

    /**
     * Also Serializable; its three Employee lists are serialized with it, which needs Employee to
     * be serializable too.
     */
    public static class All implements Serializable {
        public String user_id = "";
        public String name = "";
        public String tipe = "";
        public String avatar = "";
        public String admin_id = "";
        public String title = "";
        public String msg = "";
        public String login = "";
        public String last_msg_user_id = "";
        public String last_read_msg_id = "";
        public String is_deleted = "";
        public String status_color = "";
        /**
         * A plain int, so it reads 0 when nothing sets it; setUnread_count changes it only in this
         * object.
         */
        public int unread_count;
        /**
         * Only the list that matches the kind of conversation is expected to hold people; the
         * other two stay empty by default.
         */
        public ArrayList<Employee> group_user = new ArrayList<>();
        public ArrayList<Employee> project_user = new ArrayList<>();
        public ArrayList<Employee> client_user = new ArrayList<>();

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTipe() {
            return tipe;
        }

        public void setTipe(String tipe) {
            this.tipe = tipe;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAdmin_id() {
            return admin_id;
        }

        public void setAdmin_id(String admin_id) {
            this.admin_id = admin_id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Time of the last message, as the server sends it.
         */
        public String getLogin() {
            return login;
        }

        public String getLast_msg_user_id() {
            return last_msg_user_id;
        }

        public String getIs_deleted() {
            return is_deleted;
        }

        public String getStatus_color() {
            return status_color;
        }

        public void setStatus_color(String status_color) {
            this.status_color = status_color;
        }

        public int getUnread_count() {
            return unread_count;
        }

        public void setUnread_count(int unread_count) {
            this.unread_count = unread_count;
        }

        public ArrayList<Employee> getGroup_user() {
            return group_user;
        }

        public void setGroup_user(ArrayList<Employee> group_user) {
            // Replaces the list object itself, so a caller still holding the old list no longer
            // sees this entry's members.
            this.group_user = group_user;
        }

        public ArrayList<Employee> getProject_user() {
            return project_user;
        }

        public ArrayList<Employee> getClient_user() {
            return client_user;
        }
    }
}
