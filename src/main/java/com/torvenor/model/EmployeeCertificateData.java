/*
 * Describes one employee certificate: its ids, subject, number, receive and expiry dates, a
 * does-not-expire flag, notes, bookkeeping flags and attached storage files. Accessors pass values
 * through unchanged, except getAws_files, which returns an empty list when none is set.
 */
package com.torvenor.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EmployeeCertificateData implements Serializable {
    String certificate_id= "";
    String directory_id= "";
    String subject= "";
    String receive_date= "";
    String expire_date= "";
    /**
     * does_not_expire and expire_date are stored independently; nothing here clears expire_date
     * when the flag is set or checks that one of them is filled, so a reader must decide which
     * takes precedence.
     */
    String does_not_expire= "";
    String certificate_number= "";
    String notes= "";
    String date_added= "";
    String date_modified= "";
    String company_id= "";

    public String getDoes_not_expire() {
        return does_not_expire;
    }

    public void setDoes_not_expire(String does_not_expire) {
        this.does_not_expire = does_not_expire;
    }

    String demo_data= "";
    String is_deleted= "";

    public String getCertificate_id() {
        return certificate_id;
    }

    public void setCertificate_id(String certificate_id) {
        this.certificate_id = certificate_id;
    }

    public String getDirectory_id() {
        return directory_id;
    }

    public void setDirectory_id(String directory_id) {
        this.directory_id = directory_id;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getReceive_date() {
        return receive_date;
    }

    public void setReceive_date(String receive_date) {
        this.receive_date = receive_date;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }

    public String getCertificate_number() {
        return certificate_number;
    }

    public void setCertificate_number(String certificate_number) {
        this.certificate_number = certificate_number;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getDemo_data() {
        return demo_data;
    }

    public void setDemo_data(String demo_data) {
        this.demo_data = demo_data;
    }

    public String getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(String is_deleted) {
        this.is_deleted = is_deleted;
    }

    /**
     * Null until setAws_files runs; when this object is serialized, every AWS_FileData in the list
     * must itself be Serializable, or the write throws NotSerializableException.
     */
    ArrayList<AWS_FileData> aws_files;

    public ArrayList<AWS_FileData> getAws_files() {
        // The substitute list is new on each call and is not stored: with aws_files null,
        // getAws_files().add(f) leaves aws_files null, and the next call returns another empty
        // list, so attach files with setAws_files.
        return aws_files==null?new ArrayList<>():aws_files;
    }

    public void setAws_files(ArrayList<AWS_FileData> aws_files) {
        this.aws_files = aws_files;
    }

}
