/*
 * Describes one insurance record: attached files, expiry text, limit, name and type, all kept as
 * text except the isNew flag.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Insurance implements Serializable {
    ArrayList<AWS_FileData> aws_files = new ArrayList<>();
    String does_not_expire = "";
    String expire_date = "";
    String id = "";
    /**
     * A primitive, so it reads false until set, while every other field starts as an empty string
     * or an empty list.
     */
    boolean isNew;
    String limit = "";
    String name = "";
    String type = "";

    public ArrayList<AWS_FileData> getAws_files() {
        return aws_files;
    }

    public String getDoes_not_expire() {
        return does_not_expire;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public String getId() {
        return id;
    }

    public boolean isNew() {
        return isNew;
    }

    public String getLimit() {
        return limit;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
