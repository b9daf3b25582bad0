/*
 * Holds the state of one contact-style form field: its CustomField, a tag, a multiple flag, the
 * chosen spinner text, a JsonObject, and four string-keyed maps of vehicles, employees, projects
 * and equipment logs. It does no work of its own. The setters store the objects they are given by
 * reference, so changes made elsewhere to a map or the JsonObject show up here.
 */
package com.torvenor.ui.activity.form_checklist;

import com.torvenor.model.CustomField;
import com.torvenor.model.Employee;
import com.torvenor.model.EquipmentLogData;
import com.torvenor.model.ProjectData;
import com.torvenor.model.VehiclesData;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;

public class ContactDataHandler {

    /**
     * multiple is stored as a string, so callers compare text rather than a boolean.
     */
    String multiple, selectedSpiner, tag;
    CustomField customField;
    JsonObject jsonObject;
    /**
     * Each map starts empty and keeps insertion order, so iterating it returns entries in the
     * order they were added.
     */
    LinkedHashMap<String, VehiclesData> vehicleHashMap = new LinkedHashMap<>();
    LinkedHashMap<String, Employee> customersHashMap = new LinkedHashMap<>();
    LinkedHashMap<String, ProjectData> projectAndTypeLinkedHashMap = new LinkedHashMap<>();
    LinkedHashMap<String, EquipmentLogData> equipmentLogDataLinkedHashMap = new LinkedHashMap<>();


    public String getSelectedSpiner() {
        return selectedSpiner;
    }

    public void setSelectedSpiner(String selectedSpiner) {
        this.selectedSpiner = selectedSpiner;
    }

    public CustomField getCustomField() {
        return customField;
    }

    public void setCustomField(CustomField customField) {
        this.customField = customField;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public JsonObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * When the map was set to null, this returns a fresh empty map that is not stored, so entries
     * put into it are lost. The other map getters return null in that case.
     */
    public LinkedHashMap<String, Employee> getCustomersHashMap() {
        if (customersHashMap == null) {
            return new LinkedHashMap<>();
        }
        return customersHashMap;
    }

    /**
     * A null here makes getCustomersHashMap hand out throwaway empty maps until a real map is set.
     */
    public void setCustomersHashMap(LinkedHashMap<String, Employee> customersHashMap) {
        this.customersHashMap = customersHashMap;
    }

    public LinkedHashMap<String, ProjectData> getProjectAndTypeLinkedHashMap() {
        return projectAndTypeLinkedHashMap;
    }

    public void setProjectAndTypeLinkedHashMap(LinkedHashMap<String, ProjectData> projectAndTypeLinkedHashMap) {
        this.projectAndTypeLinkedHashMap = projectAndTypeLinkedHashMap;
    }

    public LinkedHashMap<String, EquipmentLogData> getEquipmentLogDataLinkedHashMap() {
        return equipmentLogDataLinkedHashMap;
    }

    public void setEquipmentLogDataLinkedHashMap(LinkedHashMap<String, EquipmentLogData> equipmentLogDataLinkedHashMap) {
        this.equipmentLogDataLinkedHashMap = equipmentLogDataLinkedHashMap;
    }

    public LinkedHashMap<String, VehiclesData> getVehicleHashMap() {
        return vehicleHashMap;
    }

    public void setVehicleHashMap(LinkedHashMap<String, VehiclesData> vehicleHashMap) {
        this.vehicleHashMap = vehicleHashMap;
    }
}
