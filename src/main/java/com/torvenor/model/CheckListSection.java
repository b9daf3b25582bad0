/*
 * Represents one checklist section: identifying and date strings that start as "", a section flag,
 * and the list of CheckList tasks it holds. The overridden getType reports the constant 1 for
 * every instance.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckListSection implements Serializable, CheckListType {


    /**
     * Defaults to false; the accessors are named isSection and setSection rather than built from
     * the field name.
     */
    private boolean isSection = false;



    public boolean isSection() {
        return isSection;
    }

    public void setSection(boolean section) {
        isSection = section;
    }

    private String date_added = "";
    private String section_id = "";
    private String company_id = "";
    private String date_modified = "";
    private String todo_id = "";
    private String user_id = "";
    private String demo_data = "";
    private String title = "";
    /**
     * Stored as text like section_id, and nothing in this class checks that it refers to an
     * existing section.
     */
    private String parent_section_id = "";

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getTodo_id() {
        return todo_id;
    }

    public void setTodo_id(String todo_id) {
        this.todo_id = todo_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDemo_data() {
        return demo_data;
    }

    public void setDemo_data(String demo_data) {
        this.demo_data = demo_data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParent_section_id() {
        return parent_section_id;
    }

    public void setParent_section_id(String parent_section_id) {
        this.parent_section_id = parent_section_id;
    }

/**
 * Unlike the other fields, it has no initializer and is package-private, and getTasks has no null
 * guard, so getTasks returns null until setTasks is called.
 */
ArrayList<CheckList> tasks;

    public ArrayList<CheckList> getTasks() {
        return tasks;
    }

    public void setTasks(ArrayList<CheckList> tasks) {
        this.tasks = tasks;
    }

    /**
     * Returns 1 whatever isSection holds, so the flag and this value are independent.
     */
    @Override
    public int getType()
    {
        return 1;
    }
}
