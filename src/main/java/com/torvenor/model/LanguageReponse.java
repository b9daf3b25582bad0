/*
 * Holds a success flag and a list of language entries, each a key and its display value, with
 * getters and setters for both levels.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Reply of get_pdf_module_and_language_list: the languages a PDF can be made in.
 */
public class LanguageReponse implements Serializable {
    String success = "";
    /**
     * The element type is the nested Language below, which shadows the Room entity of the same
     * name inside this class, so the two types are not interchangeable.
     */
    ArrayList<Language> language_list;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Returns a new empty list when none was set; that list is not kept, so adding to it changes
     * nothing here.
     */
    public ArrayList<Language> getLanguage_list() {
        return language_list == null ? new ArrayList<>() : language_list;
    }

    public void setLanguage_list(ArrayList<Language> language_list) {
        this.language_list = language_list;
    }

    public static class Language implements Serializable {
        String lang_key = "";
        String language_value = "";

        public String getLang_key() {
            return lang_key;
        }

        public void setLang_key(String lang_key) {
            this.lang_key = lang_key;
        }

        public String getLanguage_value() {
            return language_value;
        }

        public void setLanguage_value(String language_value) {
            this.language_value = language_value;
        }
    }
}
