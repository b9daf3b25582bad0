/*
 * Groups session-wide values: the user, type and module lists, time card, storage bucket info,
 * project modules, company and user settings, enabled module keys and an auth token. Accessors
 * pass fields through unchanged except getTypes, which turns a null list into an empty one, and
 * the nested Company_settings exposes only read access to its strings.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Data implements Serializable {
    User user;
    ArrayList<Types> types;
    ArrayList<Modules> modules;
    TimeCardData timecard;
    AwsBucketInfo aws_bucket_info;
    ProjectsModules project_modules;
    Company_settings company_settings;
    Settings settings;
    ArrayList<String> enable_module_keys;
    /**
     * auth_token has a getter but no setter, so it changes only through code in this package or a
     * mechanism that writes fields directly, such as Java deserialization.
     */
    String auth_token;

    public String getAuth_token() {
        return auth_token;
    }

    public ArrayList<String> getEnable_module_keys() {
        return enable_module_keys;
    }

    public void setEnable_module_keys(ArrayList<String> enable_module_keys) {
        this.enable_module_keys = enable_module_keys;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public Company_settings getCompany_settings() {
        return company_settings;
    }

    public void setCompany_settings(Company_settings company_settings) {
        this.company_settings = company_settings;
    }

    public ProjectsModules getProject_modules() {
        return project_modules;
    }

    public void setProject_modules(ProjectsModules project_modules) {
        this.project_modules = project_modules;
    }

    public AwsBucketInfo getAws_bucket_info() {
        return aws_bucket_info;
    }

    public void setAws_bucket_info(AwsBucketInfo aws_bucket_info) {
        this.aws_bucket_info = aws_bucket_info;
    }

    public TimeCardData getTimecard() {
        return timecard;
    }

    public void setTimecard(TimeCardData timecard) {
        this.timecard = timecard;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public ArrayList<Types> getTypes() {
        // The empty list made for a null field is not stored, so items added to it are lost: with
        // types null, getTypes().add(x) leaves types null, and the next call returns another new
        // empty list.
        return types==null?new ArrayList<>():types;
    }

    public void setTypes(ArrayList<Types> types) {
        this.types = types;
    }

    public ArrayList<Modules> getModules() {
        return modules;
    }

    public void setModules(ArrayList<Modules> modules) {
        this.modules = modules;
    }

    /**
     * Returns the same settings field as getSettings.
     */
    public Settings company_namegetSettings() {
        return settings;
    }

    /**
     * Its fields start as "" and have no setters; they change only through package code or direct
     * field writing such as deserialization.
     */
    public static class Company_settings implements Serializable {
        String date_added = "";
        String copy_from_company = "";
        String copy_s3_files = "";
        String header_logo = "";

        public String getDate_added() {
            return date_added;
        }

        public String getCopy_from_company() {
            return copy_from_company;
        }

        public String getCopy_s3_files() {
            return copy_s3_files;
        }

        public String getHeader_logo() {
            return header_logo;
        }
    }
}
