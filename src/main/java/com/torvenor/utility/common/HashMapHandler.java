/*
 * Static helpers that reduce selection maps of tags, types, users, projects and inspections to
 * single strings of ids or names, plus a lookup of a file by image id in a grouped file map. Each
 * join helper walks the map's keys, skips null values and separates the rest with a comma, or with
 * ", " for type names. Output order follows the map's iteration order, which for a HashMap is not
 * insertion order. An empty map gives "".
 */
package com.torvenor.utility.common;

import com.torvenor.model.Employee;
import com.torvenor.model.FileFolderType;
import com.torvenor.model.FileModel;
import com.torvenor.model.InspectionData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.TagData;
import com.torvenor.model.Types;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class HashMapHandler {

    /**
     * Walks the groups in the LinkedHashMap's insertion order and, within each group, only the
     * items that are FileModel, skipping every other FileFolderType. It returns the first one
     * whose image id equals imageId ignoring case. Returns null when no group holds a match,
     * including for an empty map.
     */
    public static FileFolderType getFileFromMapItemList(LinkedHashMap<String, ArrayList<FileFolderType>> mapItems, String imageId) {
        for (String key : mapItems.keySet()) {
            ArrayList<FileFolderType> items = mapItems.get(key);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof FileModel) {
                    if (((FileModel) items.get(i)).getImage_id().equalsIgnoreCase(imageId))
                        return items.get(i);
                }
            }
        }
        return null;
    }
    /**
     * Joins the tag ids of the non-null selected tags with commas; for example, tags with ids "3"
     * and "7" give "3,7" or "7,3" depending on HashMap order.
     */
    public static String getTagIds(HashMap<String, TagData> mSelectedTags) {
        StringBuilder tagJson = new StringBuilder();
        // This check only skips copying the key set; an empty map returns "" either way.
        if (mSelectedTags.size() != 0) {
            // Keys are copied into a list so the loop can index them, and each value is then
            // fetched again by its key.
            List<String> ids = new ArrayList<>(mSelectedTags.keySet());
            for (int i = 0; i < ids.size(); i++) {
                TagData data = mSelectedTags.get(ids.get(i));
                if (data != null) {
                    // An empty builder marks the first element, which replaces the builder instead
                    // of being appended, so no leading comma appears. If the first value is itself
                    // empty, the builder stays empty and the next value also starts without a
                    // comma. Every join below uses this same rule.
                    if (tagJson.toString().equalsIgnoreCase("")) {
                        tagJson = new StringBuilder(data.getTag_id());
                        continue;
                    }
                    tagJson.append(",").append(data.getTag_id());
                }
            }
        }
        return tagJson.toString();
    }

    /**
     * Same walk as getTagIds, joining tag names instead of ids.
     */
    public static String getTagNames(HashMap<String, TagData> mSelectedTags) {
        StringBuilder tagJson = new StringBuilder();
        if (mSelectedTags.size() != 0) {
            List<String> ids = new ArrayList<>(mSelectedTags.keySet());
            for (int i = 0; i < ids.size(); i++) {
                TagData data = mSelectedTags.get(ids.get(i));
                if (data != null) {
                    if (tagJson.toString().equalsIgnoreCase("")) {
                        tagJson = new StringBuilder(data.getName());
                        continue;
                    }
                    tagJson.append(",").append(data.getName());
                }
            }
        }
        return tagJson.toString();
    }

    /**
     * Joins the type ids of the non-null selected types with commas.
     */
    public static String getTypeIds(HashMap<String, Types> mSelectedTypes) {
        StringBuilder typeJson = new StringBuilder();
        if (mSelectedTypes.size() != 0) {
            List<String> ids = new ArrayList<>(mSelectedTypes.keySet());
            for (int i = 0; i < ids.size(); i++) {
                Types data = mSelectedTypes.get(ids.get(i));
                if (data != null) {
                    if (typeJson.toString().equalsIgnoreCase("")) {
                        typeJson = new StringBuilder(data.getType_id());
                        continue;
                    }
                    typeJson.append(",").append(data.getType_id());
                }
            }
        }
        return typeJson.toString();
    }

    /**
     * Uses each type's key when it is non-empty and its type id otherwise; for example, {key "",
     * id "5"} then {key "open", id "6"} give "5,open" in that map order.
     */
    public static String getTypeKeys(HashMap<String, Types> mSelectedTypes) {
        StringBuilder typeJson = new StringBuilder();
        if (mSelectedTypes.size() != 0) {
            List<String> ids = new ArrayList<>(mSelectedTypes.keySet());
            for (int i = 0; i < ids.size(); i++) {
                Types data = mSelectedTypes.get(ids.get(i));
                if (data != null) {
                    if (typeJson.toString().equalsIgnoreCase("")) {
                        typeJson = new StringBuilder(data.getKey().isEmpty()?data.getType_id():data.getKey());
                        continue;
                    }
                    typeJson.append(",").append(data.getKey().isEmpty()?data.getType_id():data.getKey());
                }
            }
        }
        return typeJson.toString();
    }

    /**
     * Names are separated by a comma and a space, so "Roof" and "Siding" give "Roof, Siding".
     */
    public static String getTypeNames(HashMap<String, Types> mSelectedTypes) {
        StringBuilder typeJson = new StringBuilder();
        if (mSelectedTypes.size() != 0) {
            List<String> ids = new ArrayList<>(mSelectedTypes.keySet());
            for (int i = 0; i < ids.size(); i++) {
                Types data = mSelectedTypes.get(ids.get(i));
                if (data != null) {
                    if (typeJson.toString().equalsIgnoreCase("")) {
                        typeJson = new StringBuilder(data.getName());
                        continue;
                    }
                    typeJson.append(", ").append(data.getName());
                }
            }
        }
        return typeJson.toString();
    }

    /**
     * Joins the user ids of the non-null selected employees with commas.
     */
    public static String getUserIds(HashMap<String, Employee> mSelectedUsers) {
        StringBuilder json = new StringBuilder();
        if (mSelectedUsers.size() != 0) {
            List<String> ids = new ArrayList<>(mSelectedUsers.keySet());
            for (int i = 0; i < ids.size(); i++) {
                Employee data = mSelectedUsers.get(ids.get(i));
                if (data != null) {
                    if (json.toString().equalsIgnoreCase("")) {
                        json = new StringBuilder(data.getUser_id());
                        continue;
                    }
                    json.append(",").append(data.getUser_id());
                }
            }
        }
        return json.toString();
    }

    /**
     * Joins display names with a bare comma and no space, unlike getTypeNames.
     */
    public static String getUserNames(HashMap<String, Employee> mSelectedUsers) {
        StringBuilder json = new StringBuilder();
        if (mSelectedUsers.size() != 0) {
            List<String> ids = new ArrayList<>(mSelectedUsers.keySet());
            for (int i = 0; i < ids.size(); i++) {
                Employee data = mSelectedUsers.get(ids.get(i));
                if (data != null) {
                    if (json.toString().equalsIgnoreCase("")) {
                        json = new StringBuilder(data.getDisplay_name());
                        continue;
                    }
                    json.append(",").append(data.getDisplay_name());
                }
            }
        }
        return json.toString();
    }

    /**
     * Keeps the list's own order and skips null entries. When showInNewLine is true a line break
     * follows each comma, so "Ann" and "Bo" give "Ann,\nBo" instead of "Ann,Bo". There is no size
     * check because an empty list just skips the loop and returns "".
     */
    public static String getUserNames(ArrayList<Employee> selectedUsers, boolean showInNewLine) {
        StringBuilder json = new StringBuilder();

        for (Employee data : selectedUsers) {
            if (data != null) {
                if (json.toString().equalsIgnoreCase("")) {
                    json = new StringBuilder(data.getDisplay_name());
                    continue;
                }
                json.append(",").append(showInNewLine?"\n":"").append(data.getDisplay_name());
            }
        }
        return json.toString();
    }

    /**
     * Joins the getId values of the non-null selected projects with commas.
     */
    public static String getProjectIds(HashMap<String, ProjectData> mSelectedProjects) {
        StringBuilder json = new StringBuilder();
        if (mSelectedProjects.size() != 0) {
            List<String> ids = new ArrayList<>(mSelectedProjects.keySet());
            for (int i = 0; i < ids.size(); i++) {
                ProjectData data = mSelectedProjects.get(ids.get(i));
                if (data != null) {
                    if (json.toString().equalsIgnoreCase("")) {
                        json = new StringBuilder(data.getId());
                        continue;
                    }
                    json.append(",").append(data.getId());
                }
            }
        }
        return json.toString();
    }

    /**
     * Joins the inspection ids of the non-null selected inspections with commas, in map order.
     */
    public static String getInspectionIds(HashMap<String, InspectionData> mSelectedInspection) {
        StringBuilder json = new StringBuilder();
        if (mSelectedInspection.size() != 0) {
            List<String> ids = new ArrayList<>(mSelectedInspection.keySet());
            for (int i = 0; i < ids.size(); i++) {
                InspectionData data = mSelectedInspection.get(ids.get(i));
                if (data != null) {
                    if (json.toString().equalsIgnoreCase("")) {
                        json = new StringBuilder(data.getInspection_id());
                        continue;
                    }
                    json.append(",").append(data.getInspection_id());
                }
            }
        }
        return json.toString();
    }

    /**
     * Joins project names with commas, with the same order and rules as getProjectIds.
     */
    public static String getProjectNames(HashMap<String, ProjectData> mSelectedProjects) {
        StringBuilder json = new StringBuilder();
        if (mSelectedProjects.size() != 0) {
            List<String> ids = new ArrayList<>(mSelectedProjects.keySet());
            for (int i = 0; i < ids.size(); i++) {
                ProjectData data = mSelectedProjects.get(ids.get(i));
                if (data != null) {
                    if (json.toString().equalsIgnoreCase("")) {
                        json = new StringBuilder(data.getProject_name());
                        continue;
                    }
                    json.append(",").append(data.getProject_name());
                }
            }
        }
        return json.toString();
    }
}
