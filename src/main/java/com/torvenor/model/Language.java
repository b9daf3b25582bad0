/*
 * Defines a Room entity row that holds one key and its text for a language code; Room maps each
 * field to a column of the same name because none is renamed.
 */
package com.torvenor.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One translated text of a language (lanCode), kept in the local table tbl_language.
 */
@Entity(tableName = "tbl_language")
public class Language implements Serializable {
    @PrimaryKey
    Integer id;
    String lanKey;
    String lanValue;
    String lanCode;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getLanKey() {
        return lanKey;
    }

    public void setLanKey(String lanKey) {
        this.lanKey = lanKey;
    }

    public String getLanValue() {
        return lanValue;
    }

    public void setLanValue(String lanValue) {
        this.lanValue = lanValue;
    }

    public String getLanCode() {
        return lanCode;
    }

    public void setLanCode(String lanCode) {
        this.lanCode = lanCode;
    }
}
