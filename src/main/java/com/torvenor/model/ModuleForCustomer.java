/*
 * Keeps one list per module, each typed to that module's record class, and nothing ties the lists
 * to one another. Every list starts empty and has a plain getter and setter, so readers need no
 * null check unless a setter was handed null.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The history of a directory contact: its records in each module.
 */
public class ModuleForCustomer implements Serializable {
    /**
     * Java serialization writes each list with its elements, so it throws NotSerializableException
     * if any element type stored here is not Serializable.
     */
    ArrayList<BillsDataProject> bills = new ArrayList<>();
    /**
     * bill_payments reuses InvoicePayment as its element type, the same class
     * InvoicePaymentResponce holds for invoice payments.
     */
    ArrayList<InvoicePayment> bill_payments = new ArrayList<>();
    ArrayList<DocumentData> document_writer = new ArrayList<>();
    ArrayList<EmailModel> emails = new ArrayList<>();
    ArrayList<WritesUpsData> employee_write = new ArrayList<>();
    /**
     * estimates, invoices, payments, bills, expenses, purchase_orders, sub_contracts, time_cards,
     * documents, safety meetings, service tickets and to-dos use the same element classes as
     * ModuleProject's lists, so changing one of those record classes affects both holders.
     */
    ArrayList<ProjectModuleEstimate> estimates = new ArrayList<>();
    ArrayList<ExpenseData> expenses = new ArrayList<>();
    /**
     * forms_checklist holds FormData, the type that ModuleProject keeps under checklists, so the
     * key name differs between the two classes.
     */
    ArrayList<FormData> forms_checklist = new ArrayList<>();
    ArrayList<IncidentsData> incidents = new ArrayList<>();
    ArrayList<ProjectModuleInvoice> invoices = new ArrayList<>();
    /**
     * emails, incidents, opportunities, bill_payments, employee_write and both project lists have
     * no counterpart in ModuleProject.
     */
    ArrayList<CustOppData> opportunities = new ArrayList<>();
    ArrayList<ProjectModulePayment> payments = new ArrayList<>();
    /**
     * projects and projects_directory share the CustProjectData element type but are separate
     * lists, so filling one leaves the other empty.
     */
    ArrayList<CustProjectData> projects = new ArrayList<>();
    ArrayList<CustProjectData> projects_directory = new ArrayList<>();
    ArrayList<PurchaseOrderData> purchase_orders = new ArrayList<>();
    ArrayList<SaftyMeetingData> safety_meeting = new ArrayList<>();
    ArrayList<ServiceTicketsData> service_ticket = new ArrayList<>();
    ArrayList<SubContarcterData> sub_contracts = new ArrayList<>();
    ArrayList<TimeCardData> time_cards = new ArrayList<>();
    ArrayList<ToDoData> todos = new ArrayList<>();

    /**
     * Getters hand out the live list, so adding or removing through it changes this object.
     */
    public ArrayList<BillsDataProject> getBills() {
        return bills;
    }

    /**
     * Setters keep the caller's list itself, not a copy, so later changes to that list show up
     * here and the other way round; passing null replaces the empty default, and the getter then
     * returns null.
     */
    public void setBills(ArrayList<BillsDataProject> bills) {
        this.bills = bills;
    }

    public ArrayList<InvoicePayment> getBill_payments() {
        return bill_payments;
    }

    public void setBill_payments(ArrayList<InvoicePayment> bill_payments) {
        this.bill_payments = bill_payments;
    }

    public ArrayList<DocumentData> getDocument_writer() {
        return document_writer;
    }

    public void setDocument_writer(ArrayList<DocumentData> document_writer) {
        this.document_writer = document_writer;
    }

    public ArrayList<EmailModel> getEmails() {
        return emails;
    }

    public void setEmails(ArrayList<EmailModel> emails) {
        this.emails = emails;
    }

    public ArrayList<WritesUpsData> getEmployee_write() {
        return employee_write;
    }

    public void setEmployee_write(ArrayList<WritesUpsData> employee_write) {
        this.employee_write = employee_write;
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

    public ArrayList<FormData> getForms_checklist() {
        return forms_checklist;
    }

    public void setForms_checklist(ArrayList<FormData> forms_checklist) {
        this.forms_checklist = forms_checklist;
    }

    public ArrayList<IncidentsData> getIncidents() {
        return incidents;
    }

    public void setIncidents(ArrayList<IncidentsData> incidents) {
        this.incidents = incidents;
    }

    public ArrayList<ProjectModuleInvoice> getInvoices() {
        return invoices;
    }

    public void setInvoices(ArrayList<ProjectModuleInvoice> invoices) {
        this.invoices = invoices;
    }

    public ArrayList<CustOppData> getOpportunities() {
        return opportunities;
    }

    public void setOpportunities(ArrayList<CustOppData> opportunities) {
        this.opportunities = opportunities;
    }

    public ArrayList<ProjectModulePayment> getPayments() {
        return payments;
    }

    public void setPayments(ArrayList<ProjectModulePayment> payments) {
        this.payments = payments;
    }

    public ArrayList<CustProjectData> getProjects() {
        return projects;
    }

    public void setProjects(ArrayList<CustProjectData> projects) {
        this.projects = projects;
    }

    public ArrayList<CustProjectData> getProjects_directory() {
        return projects_directory;
    }

    public void setProjects_directory(ArrayList<CustProjectData> projects_directory) {
        this.projects_directory = projects_directory;
    }

    public ArrayList<PurchaseOrderData> getPurchase_orders() {
        return purchase_orders;
    }

    public void setPurchase_orders(ArrayList<PurchaseOrderData> purchase_orders) {
        this.purchase_orders = purchase_orders;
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

    public ArrayList<ToDoData> getTodos() {
        return todos;
    }

    public void setTodos(ArrayList<ToDoData> todos) {
        this.todos = todos;
    }
}
