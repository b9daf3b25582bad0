/*
 * Keeps one list per module for a single project, plus budget items, scheduled tasks and one
 * object of open-item counts. Lists start empty and are exchanged whole through getters and
 * setters; the counts object alone starts as null. The two nested classes hold the schedule rows
 * and the open-item counts.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The records of a project in each module, its schedule and its open item counts.
 */
public class ModuleProject implements Serializable {
    /**
     * Java serialization writes each list with its elements, so every element type here must be
     * Serializable; both nested classes declare it.
     */
    ArrayList<BillsDataProject> bills = new ArrayList<>();
    /**
     * change_orders, work_orders, daily_logs, inspections, notes, permits, punchlists,
     * correspondences, budget_items and schedules have no counterpart in ModuleForCustomer.
     */
    ArrayList<ProjectModuleChnageOrder> change_orders = new ArrayList<>();
    /**
     * estimates, invoices, payments, bills, expenses, purchase_orders, sub_contracts and
     * time_cards use the same element classes as the matching lists in ModuleForCustomer, so one
     * record class serves both holders.
     */
    ArrayList<ProjectModuleEstimate> estimates = new ArrayList<>();
    ArrayList<ExpenseData> expenses = new ArrayList<>();
    ArrayList<ProjectModuleInvoice> invoices = new ArrayList<>();
    ArrayList<ProjectModulePayment> payments = new ArrayList<>();
    ArrayList<PurchaseOrderData> purchase_orders = new ArrayList<>();
    ArrayList<SubContarcterData> sub_contracts = new ArrayList<>();
    ArrayList<TimeCardData> time_cards = new ArrayList<>();
    ArrayList<ProjectModuleWorkOrder> work_orders = new ArrayList<>();
    ArrayList<ProjectModuleDailyLog> daily_logs = new ArrayList<>();
    ArrayList<DocumentData> document_writer = new ArrayList<>();
    /**
     * checklists holds FormData, the same element type that ModuleForCustomer keeps under
     * forms_checklist.
     */
    ArrayList<FormData> checklists = new ArrayList<>();
    ArrayList<InspectionData> inspections = new ArrayList<>();
    ArrayList<NotesData> notes = new ArrayList<>();
    ArrayList<PermitData> permits = new ArrayList<>();
    ArrayList<PunchListData> punchlists = new ArrayList<>();
    ArrayList<CorrespondenceData> correspondences = new ArrayList<>();
    ArrayList<SaftyMeetingData> safety_meeting = new ArrayList<>();
    ArrayList<ServiceTicketsData> service_ticket = new ArrayList<>();
    ArrayList<ToDoData> todos = new ArrayList<>();
    /**
     * budget_items holds ProjectEstimateItemsData records, so any change to that class reaches
     * this list too.
     */
    ArrayList<ProjectEstimateItemsData> budget_items = new ArrayList<>();
    ArrayList<Schedules> schedules = new ArrayList<>();
    /**
     * Has no default, so getOpen_incomplete_item returns null until set, and callers must check
     * for null before reading a count.
     */
    Open_incomplete_item open_incomplete_item;

    /**
     * Getters hand out the live list, so changes made through the returned list alter this object.
     */
    public ArrayList<BillsDataProject> getBills() {
        return bills;
    }

    /**
     * Setters store the caller's list, not a copy; passing null makes the matching getter return
     * null instead of an empty list.
     */
    public void setBills(ArrayList<BillsDataProject> bills) {
        this.bills = bills;
    }

    public ArrayList<ProjectModuleChnageOrder> getChange_orders() {
        return change_orders;
    }

    public void setChange_orders(ArrayList<ProjectModuleChnageOrder> change_orders) {
        this.change_orders = change_orders;
    }

    public ArrayList<ProjectModuleEstimate> getEstimates() {
        return estimates;
    }

    public void setEstimates(ArrayList<ProjectModuleEstimate> estimates) {
        this.estimates = estimates;
    }

    public ArrayList<ExpenseData> getExpenses() {
        return expenses;
    }

    public void setExpenses(ArrayList<ExpenseData> expenses) {
        this.expenses = expenses;
    }

    public ArrayList<ProjectModuleInvoice> getInvoices() {
        return invoices;
    }

    public void setInvoices(ArrayList<ProjectModuleInvoice> invoices) {
        this.invoices = invoices;
    }

    public ArrayList<ProjectModulePayment> getPayments() {
        return payments;
    }

    public void setPayments(ArrayList<ProjectModulePayment> payments) {
        this.payments = payments;
    }

    public ArrayList<PurchaseOrderData> getPurchase_orders() {
        return purchase_orders;
    }

    public void setPurchase_orders(ArrayList<PurchaseOrderData> purchase_orders) {
        this.purchase_orders = purchase_orders;
    }

    public ArrayList<SubContarcterData> getSub_contracts() {
        return sub_contracts;
    }

    public void setSub_contracts(ArrayList<SubContarcterData> sub_contracts) {
        this.sub_contracts = sub_contracts;
    }

    public ArrayList<TimeCardData> getTime_cards() {
        return time_cards;
    }

    public void setTime_cards(ArrayList<TimeCardData> time_cards) {
        this.time_cards = time_cards;
    }

    public ArrayList<ProjectModuleWorkOrder> getWork_orders() {
        return work_orders;
    }

    public void setWork_orders(ArrayList<ProjectModuleWorkOrder> work_orders) {
        this.work_orders = work_orders;
    }

    public ArrayList<ProjectModuleDailyLog> getDaily_logs() {
        return daily_logs;
    }

    public void setDaily_logs(ArrayList<ProjectModuleDailyLog> daily_logs) {
        this.daily_logs = daily_logs;
    }

    public ArrayList<DocumentData> getDocument_writer() {
        return document_writer;
    }

    public void setDocument_writer(ArrayList<DocumentData> document_writer) {
        this.document_writer = document_writer;
    }

    public ArrayList<FormData> getChecklists() {
        return checklists;
    }

    public void setChecklists(ArrayList<FormData> checklists) {
        this.checklists = checklists;
    }

    public ArrayList<InspectionData> getInspections() {
        return inspections;
    }

    public void setInspections(ArrayList<InspectionData> inspections) {
        this.inspections = inspections;
    }

    public ArrayList<NotesData> getNotes() {
        return notes;
    }

    public void setNotes(ArrayList<NotesData> notes) {
        this.notes = notes;
    }

    public ArrayList<PermitData> getPermits() {
        return permits;
    }

    public void setPermits(ArrayList<PermitData> permits) {
        this.permits = permits;
    }

    public ArrayList<PunchListData> getPunchlists() {
        return punchlists;
    }

    public void setPunchlists(ArrayList<PunchListData> punchlists) {
        this.punchlists = punchlists;
    }

    public ArrayList<CorrespondenceData> getCorrespondences() {
        return correspondences;
    }

    public void setCorrespondences(ArrayList<CorrespondenceData> correspondences) {
        this.correspondences = correspondences;
    }

    public ArrayList<SaftyMeetingData> getSafety_meeting() {
        return safety_meeting;
    }

    public void setSafety_meeting(ArrayList<SaftyMeetingData> safety_meeting) {
        this.safety_meeting = safety_meeting;
    }

    public ArrayList<ServiceTicketsData> getService_ticket() {
        return service_ticket;
    }

    public void setService_ticket(ArrayList<ServiceTicketsData> service_ticket) {
        this.service_ticket = service_ticket;
    }

    public ArrayList<ToDoData> getTodos() {
        return todos;
    }

    public void setTodos(ArrayList<ToDoData> todos) {
        this.todos = todos;
    }

    public ArrayList<ProjectEstimateItemsData> getBudget_items() {
        return budget_items;
    }

    public void setBudget_items(ArrayList<ProjectEstimateItemsData> budget_items) {
        this.budget_items = budget_items;
    }

    public ArrayList<Schedules> getSchedules() {
        return schedules;
    }

    public void setSchedules(ArrayList<Schedules> schedules) {
        this.schedules = schedules;
    }

    public Open_incomplete_item getOpen_incomplete_item() {
        return open_incomplete_item;
    }

    /**
     * Stores the given object itself, so later edits to its counts show through this model.
     */
    public void setOpen_incomplete_item(Open_incomplete_item open_incomplete_item) {
        this.open_incomplete_item = open_incomplete_item;
    }

    /**
     * Pairs a task name with its start date, both text with empty defaults; the date is a plain
     * string, so ordering by it needs parsing unless its format sorts as text. The class is
     * static, so an instance can exist and be serialized without an enclosing ModuleProject.
     */
    public static class Schedules implements Serializable {
        String task_name = "";
        String start_date = "";

        public String getTask_name() {
            return task_name;
        }

        public void setTask_name(String task_name) {
            this.task_name = task_name;
        }

        public String getStart_date() {
            return start_date;
        }

        /**
         * Stores the date text as given, with no format check.
         */
        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }
    }

    /**
     * Holds one open-item count per area (to-dos, punch lists, purchase orders, invoices, bills,
     * RFI and compliance), each kept as a string with an empty default, so parse the values before
     * adding or comparing them.
     */
    public static class Open_incomplete_item implements Serializable {
        /**
         * An empty string here means the value was never set, which differs from the text 0.
         */
        String opnIncoToDo = "";
        String opnIncoPunchlist = "";
        String opnIncoPurchaseOrder = "";
        String opnIncoInvoice = "";
        String opnIncoBills = "";
        String opnIncoRFI = "";
        String opnIncoCompliance = "";

        public String getOpnIncoToDo() {
            return opnIncoToDo;
        }

        /**
         * Each count setter stores the text as given; nothing checks that it is numeric.
         */
        public void setOpnIncoToDo(String opnIncoToDo) {
            this.opnIncoToDo = opnIncoToDo;
        }

        public String getOpnIncoPunchlist() {
            return opnIncoPunchlist;
        }

        public void setOpnIncoPunchlist(String opnIncoPunchlist) {
            this.opnIncoPunchlist = opnIncoPunchlist;
        }

        public String getOpnIncoPurchaseOrder() {
            return opnIncoPurchaseOrder;
        }

        public void setOpnIncoPurchaseOrder(String opnIncoPurchaseOrder) {
            this.opnIncoPurchaseOrder = opnIncoPurchaseOrder;
        }

        public String getOpnIncoInvoice() {
            return opnIncoInvoice;
        }

        public void setOpnIncoInvoice(String opnIncoInvoice) {
            this.opnIncoInvoice = opnIncoInvoice;
        }

        public String getOpnIncoBills() {
            return opnIncoBills;
        }

        public void setOpnIncoBills(String opnIncoBills) {
            this.opnIncoBills = opnIncoBills;
        }

        public String getOpnIncoRFI() {
            return opnIncoRFI;
        }

        public void setOpnIncoRFI(String opnIncoRFI) {
            this.opnIncoRFI = opnIncoRFI;
        }

        public String getOpnIncoCompliance() {
            return opnIncoCompliance;
        }

        public void setOpnIncoCompliance(String opnIncoCompliance) {
            this.opnIncoCompliance = opnIncoCompliance;
        }
    }
}
