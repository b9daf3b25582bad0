/*
 * Holds one chat message as fifteen string fields, each with a plain getter and setter. No method
 * reads or changes any field other than its own, so the object only carries values from the code
 * that fills it to the code that reads it. Every field starts as an empty string, so the getter
 * for a field that was never set returns "" rather than null.
 */
package com.torvenor.model;

import java.io.Serializable;

/**
 * A project chat message.
 */
public class ChatMsgDetail implements Serializable {
    /**
     * m_id, u_id and user_id are separate fields with separate accessors, so setting one leaves
     * the other two unchanged.
     */
    String m_id = "";
    String u_id = "";
    String user_id = "";
    String company_id = "";
    String project_id = "";
    String name = "";
    String message = "";
    String image = "";
    /**
     * date is kept as text, and nothing here parses or checks its format.
     */
    String date = "";
    String chat_type = "";
    /**
     * tipe, selektor and ke are plain strings like the rest, and nothing here checks their
     * content.
     */
    String tipe = "";
    String platform = "";
    String selektor = "";
    String ke = "";
    /**
     * data is a String here, not a nested object, so any structure inside it is left to whoever
     * reads it.
     */
    String data = "";

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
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

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getChat_type() {
        return chat_type;
    }

    public void setChat_type(String chat_type) {
        this.chat_type = chat_type;
    }

    public String getTipe() {
        return tipe;
    }

    public void setTipe(String tipe) {
        this.tipe = tipe;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSelektor() {
        return selektor;
    }

    public void setSelektor(String selektor) {
        this.selektor = selektor;
    }

    public String getKe() {
        return ke;
    }

    public void setKe(String ke) {
        this.ke = ke;
    }

    public String getData() {
        return data;
    }

    /**
     * Stores the value as given. A null argument is kept and is later returned by getData.
     */
    public void setData(String data) {
        this.data = data;
    }
}
