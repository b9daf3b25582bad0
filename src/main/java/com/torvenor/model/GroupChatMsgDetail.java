/*
 * Holds one group chat message as many string fields that default to empty, an Integer deletion
 * marker that defaults to 0 and a member list that starts empty. Chat type, company id, images,
 * ke, platform, selektor and type have setters but no getters, so code outside this package cannot
 * read them back through this class. Each getter returns the stored reference, so the member list
 * is shared with whoever holds it.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupChatMsgDetail implements Serializable {
    String avatar = "";
    String chat_type = "";
    String company_id = "";
    String data = "";
    String date = "";
    String group_id = "";
    String image = "";
    String images = "";
    /**
     * Kept as text, unlike the Integer is_deleted, so checks on it must compare strings.
     */
    String is_allow_delete = "";
    /**
     * A boxed Integer defaulting to 0, but setIs_deleted accepts null, and unboxing that null into
     * an int throws NullPointerException.
     */
    Integer is_deleted = 0;
    String ke = "";
    String m_id = "";
    /**
     * Starts as an empty list; setMembers replaces the reference and can store null, after which
     * getMembers returns null.
     */
    ArrayList<String> members = new ArrayList<>();
    String message = "";
    String name = "";
    String platform = "";
    String project_id = "";
    String recive_name = "";
    String selektor = "";
    String timestamp_string = "";
    String tipe = "";
    /**
     * A separate field from tipe: tipe has a getter and setter while type has only a setter, and
     * writing one leaves the other unchanged.
     */
    String type = "";
    String u_id = "";
    String user_id = "";

    public String getAvatar() {
        return avatar;
    }

    public void setChat_type(String chat_type) {
        this.chat_type = chat_type;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getIs_allow_delete() {
        return is_allow_delete;
    }

    public void setIs_allow_delete(String is_allow_delete) {
        this.is_allow_delete = is_allow_delete;
    }

    public Integer getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(Integer is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setKe(String ke) {
        this.ke = ke;
    }

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public ArrayList<String> getMembers() {
        return members;
    }

    public void setMembers(ArrayList<String> members) {
        this.members = members;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getRecive_name() {
        return recive_name;
    }

    public void setRecive_name(String recive_name) {
        this.recive_name = recive_name;
    }

    public void setSelektor(String selektor) {
        this.selektor = selektor;
    }

    public String getTimestamp_string() {
        return timestamp_string;
    }

    public void setTimestamp_string(String timestamp_string) {
        this.timestamp_string = timestamp_string;
    }

    public String getTipe() {
        return tipe;
    }

    public void setTipe(String tipe) {
        this.tipe = tipe;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
