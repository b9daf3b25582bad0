/*
 * Stores and loads offline directory data with Room. An Employee is flattened into one bound
 * parameter per column on the way in, and rebuilt on the way out by setting each field from a
 * column looked up by name. A DirectoryFormsData row travels as three values and is rebuilt
 * through its constructor. Every write uses a statement compiled once and kept in a field, so all
 * calls on one instance share __db, the two insertion adapters, the three delete statements and
 * the list converter. Each blocking write opens its own transaction and commits only if no
 * exception escapes, so a failed batch leaves the tables unchanged.
 */
package com.torvenor.modules.offlinetimecard.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvenor.model.Employee;
import com.torvenor.modules.offlinetimecard.model.DirectoryFormsData;
import com.torvenor.modules.projects.model.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements DirectoryFormsDao over two tables: the offline directory (Employee rows) in
 * tbl_directory_forms, and the service-technician and group lists (DirectoryFormsData rows, told
 * apart by list_type) in tbl_directory_st_group_forms. All methods but the suspend one block the
 * calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DirectoryFormsDao_Impl implements DirectoryFormsDao {
  // Database handle used for every transaction, query and statement compilation in this class. The
  // adapters and shared statements below are all built against this same instance, so their writes
  // land in this database and join its transactions.
  private final RoomDatabase __db;

  // Writes Employee objects into tbl_directory_forms, and insertDirectory is its only caller here.
  // It keeps one compiled INSERT and rebinds it for each object. Inserting 500 employees therefore
  // compiles the SQL once and executes it 500 times.
  private final EntityInsertionAdapter<Employee> __insertionAdapterOfEmployee;

  // Writes one DirectoryFormsData as a three-column row into tbl_directory_st_group_forms;
  // insertSTAndGroup is its only caller.
  private final EntityInsertionAdapter<DirectoryFormsData> __insertionAdapterOfDirectoryFormsData;

  // group_ids and group_names are lists; the database's Converters keeps each as one JSON text.
  private final Converters __converters = new Converters();

  // Holds the compiled statement that deletes every directory row. Repeated clearTable calls reuse
  // it instead of compiling the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Compiled delete with one parameter. deleteByListType binds a new list type into it on each
  // call before executing it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByListType;

  // Compiled delete against SQLite's own sqlite_sequence bookkeeping table, with the table name as
  // its parameter. resetAutoIncrement is its only user.
  private final SharedSQLiteStatement __preparedStmtOfResetAutoIncrement;

  // Builds every statement holder up front but compiles none of them. Each SQL string is compiled
  // when its statement is first acquired, so constructing this DAO reads or writes no table.
  public DirectoryFormsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Anonymous adapter that supplies both the INSERT text and the per-object binding. The two
    // overrides must agree column for column: a bind index off by one would store each value under
    // its neighbour's column.
    this.__insertionAdapterOfEmployee = new EntityInsertionAdapter<Employee>(__db) {
      // INSERT OR REPLACE changes what happens when a new row clashes with a stored row on a
      // primary key or unique constraint. SQLite deletes the old row and inserts the new one
      // instead of failing. An object whose key is already stored therefore overwrites that row
      // rather than throwing.
      @Override
      protected String createQuery() {
        // The 272 placeholders follow the column order; bind index i fills column i.
        return "INSERT OR REPLACE INTO `tbl_directory_forms` (`pId`,`bounce_message`,`billed_to_type`,`email_bounce_status`,`subscription_id`,`lead_value`,`subscription_status`,`qb_date`,`widget_updated`,`import_id`,`subscription_referrer`,`referral_source`,`sales_state`,`quality`,`subscription_response`,`attendee_contact_id`,`latitude`,`qbc_id`,`is_updated`,`is_admin`,`added_by`,`quickbook_user_id`,`subscription_site`,`update_release`,`lead_project_type`,`stage_name`,`opportunity_name`,`lead_project_name`,`longitude`,`signup_ip`,`sales_zip`,`sales_status`,`chargebee_customer_id`,`stage`,`global_project`,`sales_city`,`street2`,`street1`,`parent_user_id`,`role_parent_id`,`internal_notes`,`estimate_sales_date`,`last_contacted`,`added_name`,`referral_source_name`,`tags`,`last_login_offset`,`project_selection`,`directory_company_name`,`directory_name`,`emp_on_site`,`time_on_site`,`total_hours_on_site`,`time_added`,`user_id`,`contact_id`,`type`,`first_name`,`orig_type`,`last_name`,`company_id`,`assigned_projects`,`assigned_to_type`,`company`,`email`,`login_2fa`,`username`,`project_sortorder`,`term_key`,`app_access`,`role_id`,`ssn_id`,`title`,`phone`,`fax`,`cell`,`address1`,`address2`,`access_code`,`refered_by`,`lead_best_time_to_contact`,`access_users`,`display_name`,`unique_name`,`added_by_username`,`emergency_name`,`emergency_relationship`,`emergency_relationship_key`,`emergency_relationship_id`,`emergency_phone`,`phone_ext`,`notes`,`notes_copy`,`image`,`paid_amount`,`signup_date`,`renewal_date`,`is_deleted`,`date_added`,`last_logged_in`,`last_logged_in_time`,`date_modified`,`access_role`,`type_name`,`emp_name`,`is_supervisor`,`status_name`,`company_name`,`default_vehicle`,`default_expense_account`,`default_expense_account_name`,`qb_account_type`,`default_terms`,`city`,`tax_id`,`state`,`zip`,`misc_service`,`weather_zip`,`show_in_crew_schedule`,`tpar`,`isEmailCotact`,`email_signature`,`notify_push`,`notify_sms`,`notify_email`,`added_by_user`,`sort_order`,`phone_list_option`,`company_admin`,`vehicle_name`,`dir_color`,`hire_date`,`release_date`,`user_dob`,`employee_id`,`name`,`customer_id`,`customer_contact_id`,`sales_rep_name`,`appointment_fulldate`,`appointment_time`,`attendees`,`scheduled_by_name`,`appointment_date_only`,`cust_type`,`service_format_date`,`job_status_name`,`appointment_job_status`,`service_tech_name`,`service_date`,`service_time`,`job_status`,`dir_type`,`service_fee`,`priority`,`demo_data`,`company_ticket_id`,`check_out_date`,`parent_ticket_id`,`service_date_only`,`service_duration`,`check_in_date`,`priority_name`,`service_tech`,`assigned_to`,`service_fulldate`,`show_on_calendar`,`item_id`,`name_on_check`,`website`,`url`,`term_id`,`assigned_to_name`,`assignee_name`,`assigned_project_names`,`opening_balance`,`account`,`business_id`,`emp_wage`,`parent_type`,`value`,`billing_rate`,`burden_rate`,`label`,`isAdditional`,`isNew`,`job_status_key`,`cust_address1`,`cust_address2`,`db_counter_seconds`,`project_name`,`project_id`,`cust_phone`,`customer_city`,`customer_first_name`,`check_out_time`,`custom_service_ticket_id`,`cust_fax`,`cust_zip`,`address_from`,`cust_title`,`cust_email`,`customer_email`,`email_subject`,`cust_street2`,`signature`,`check_in_time`,`description`,`billed_to`,`service_tech_names`,`total`,`cust_notes`,`customer_last_name`,`stcc_check_in_date`,`stcc_check_out_date`,`customer_company`,`service_ticket_id`,`service_techs`,`billed_to_dir_type`,`cust_street`,`customer_state`,`cust_cell`,`cust_state`,`check_status`,`customer_zip`,`cust_access_code`,`counter_seconds`,`billed_to_name`,`location`,`customer_name`,`cust_company`,`cust_city`,`is_favorite`,`rating`,`term_name`,`tags_name`,`directory_id`,`assigned_to_name_only`,`assigned_to_company_name`,`has_updated_dashboard_widgets`,`redirect_to_timecard`,`driving_license`,`assignee_company`,`billed_to_contact`,`billed_to_display_name`,`is_taxable_exempt`,`language_name`,`language`,`enable_default_cost_code`,`enable_associated_projects`,`cost_code_id`,`cost_code_name`,`cost_code_csi_code`,`cust_invoice_owed`,`cust_invoice_payment_balance`,`cust_invoice_payment_paid`,`vendor_bill_owed`,`vendor_bill_payment`,`timezone_id`,`timezone_full_text`,`is_vendor_1099`,`group_ids`,`group_names`,`services`,`custom_field_id`,`customer_tax_rate`,`customer_tax_name`,`customer_tax_id`,`customer_reversible_tax`,`is_billable`,`lead_preferred_contact`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Called once per Employee during an insert. Bind indexes are 1-based, so index 1 fills pId,
      // the first listed column. Every nullable field passes the same test: null becomes SQL NULL,
      // and any other value is bound as given. This is what lets getAllDirectory restore nulls
      // through its isNull checks.
      @Override
      protected void bind(SupportSQLiteStatement stmt, Employee value) {
        // The three boolean flags are NOT NULL columns and are stored as 1 or 0.
        if (value.pId == null) {
          // A null pId binds SQL NULL. This null test has to come before bindLong, because
          // bindLong needs a primitive long and unboxing a null Long would throw.
          stmt.bindNull(1);
        } else {
          // pId is read straight from the public field rather than through a getter like the other
          // columns. The Long is unboxed to the long that bindLong takes, and getAllDirectory
          // writes it back the same way through _item.pId.
          stmt.bindLong(1, value.pId);
        }
        // From here to the end, each text field follows one rule. A null getter result binds NULL,
        // and any non-null value, whatever its content, is bound as text with bindString. Only pId
        // and the three boolean flags use bindLong; every other column in this row is handed to
        // SQLite as a Java String.
        if (value.getBounce_message() == null) {
          stmt.bindNull(2);
        } else {
          // Index 2 matches bounce_message, the second name in the column list. getAllDirectory
          // reads it back by column name, not by position, so the reader does not depend on this
          // index. The INSERT text and this bind step do.
          stmt.bindString(2, value.getBounce_message());
        }
        if (value.getBilled_to_type() == null) {
          stmt.bindNull(3);
        } else {
          // billed_to_type sits at index 3. billed_to, billed_to_dir_type, billed_to_name,
          // billed_to_contact and billed_to_display_name are separate columns much further down.
          // Each is bound from its own getter, so setting one of them on an Employee leaves the
          // others unchanged in the stored row.
          stmt.bindString(3, value.getBilled_to_type());
        }
        if (value.getEmail_bounce_status() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmail_bounce_status());
        }
        if (value.getSubscription_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSubscription_id());
        }
        if (value.getLead_value() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLead_value());
        }
        if (value.getSubscription_status() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSubscription_status());
        }
        if (value.getQb_date() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQb_date());
        }
        if (value.getWidget_updated() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getWidget_updated());
        }
        if (value.getImport_id() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImport_id());
        }
        if (value.getSubscription_referrer() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSubscription_referrer());
        }
        if (value.getReferral_source() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getReferral_source());
        }
        if (value.getSales_state() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSales_state());
        }
        if (value.getQuality() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getQuality());
        }
        if (value.getSubscription_response() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSubscription_response());
        }
        if (value.getAttendee_contact_id() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAttendee_contact_id());
        }
        // latitude is bound as text rather than as a number, and getAllDirectory reads it with
        // getString. Callers receive it as a String and must parse it themselves before doing any
        // arithmetic with it.
        if (value.getLatitude() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLatitude());
        }
        if (value.getQbc_id() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getQbc_id());
        }
        // is_updated travels as a String in both directions: bindString here and getString on
        // reading. A stored "1" comes back as the String "1", never as a boolean, unlike the three
        // flags bound with bindLong.
        if (value.getIs_updated() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getIs_updated());
        }
        if (value.getIs_admin() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getIs_admin());
        }
        if (value.getAdded_by() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAdded_by());
        }
        if (value.getQuickbook_user_id() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getQuickbook_user_id());
        }
        if (value.getSubscription_site() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getSubscription_site());
        }
        if (value.getUpdate_release() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getUpdate_release());
        }
        if (value.getLead_project_type() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLead_project_type());
        }
        if (value.getStage_name() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getStage_name());
        }
        if (value.getOpportunity_name() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOpportunity_name());
        }
        if (value.getLead_project_name() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLead_project_name());
        }
        // longitude is bound as text like latitude, but at index 29 rather than 17. The two halves
        // of a coordinate are twelve columns apart and are written and read independently of each
        // other.
        if (value.getLongitude() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getLongitude());
        }
        if (value.getSignup_ip() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSignup_ip());
        }
        if (value.getSales_zip() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSales_zip());
        }
        if (value.getSales_status() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSales_status());
        }
        if (value.getChargebee_customer_id() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getChargebee_customer_id());
        }
        if (value.getStage() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getStage());
        }
        if (value.getGlobal_project() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getGlobal_project());
        }
        if (value.getSales_city() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getSales_city());
        }
        if (value.getStreet2() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getStreet2());
        }
        if (value.getStreet1() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getStreet1());
        }
        if (value.getParent_user_id() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getParent_user_id());
        }
        if (value.getRole_parent_id() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getRole_parent_id());
        }
        if (value.getInternal_notes() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getInternal_notes());
        }
        if (value.getEstimate_sales_date() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getEstimate_sales_date());
        }
        if (value.getLast_contacted() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getLast_contacted());
        }
        if (value.getAdded_name() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getAdded_name());
        }
        if (value.getReferral_source_name() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getReferral_source_name());
        }
        if (value.getTags() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getTags());
        }
        if (value.getLast_login_offset() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getLast_login_offset());
        }
        if (value.getProject_selection() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getProject_selection());
        }
        if (value.getDirectory_company_name() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getDirectory_company_name());
        }
        if (value.getDirectory_name() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getDirectory_name());
        }
        if (value.getEmp_on_site() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getEmp_on_site());
        }
        if (value.getTime_on_site() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getTime_on_site());
        }
        if (value.getTotal_hours_on_site() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getTotal_hours_on_site());
        }
        if (value.getTime_added() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getTime_added());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(55);
        } else {
          // user_id goes in as text at index 55. Like every id column other than pId, it is never
          // bound with bindLong, so this class treats it as an opaque String.
          stmt.bindString(55, value.getUser_id());
        }
        if (value.getContact_id() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getContact_id());
        }
        if (value.getType() == null) {
          stmt.bindNull(57);
        } else {
          // type at index 57 and orig_type at index 59 are two separate columns, each with its own
          // getter. Writing one has no effect on the other, and getAllDirectory restores both
          // separately.
          stmt.bindString(57, value.getType());
        }
        if (value.getFirst_name() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getFirst_name());
        }
        if (value.getOrig_type() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getOrig_type());
        }
        if (value.getLast_name() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getLast_name());
        }
        if (value.getCompany_id() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getCompany_id());
        }
        if (value.getAssigned_projects() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getAssigned_projects());
        }
        if (value.getAssigned_to_type() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getAssigned_to_type());
        }
        if (value.getCompany() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getCompany());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(65);
        } else {
          // email at index 65 is one of three e-mail columns, alongside cust_email at 203 and
          // customer_email at 204. Each is bound from its own getter, so the row can hold three
          // different addresses or a mix of values and NULLs.
          stmt.bindString(65, value.getEmail());
        }
        if (value.getLogin_2fa() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getLogin_2fa());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getUsername());
        }
        if (value.getProject_sortorder() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getProject_sortorder());
        }
        if (value.getTerm_key() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getTerm_key());
        }
        if (value.getApp_access() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getApp_access());
        }
        if (value.getRole_id() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getRole_id());
        }
        if (value.getSsn_id() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getSsn_id());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.getTitle());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(74);
        } else {
          // phone at index 74 is followed by fax at 75 and cell at 76. cust_phone, cust_fax and
          // cust_cell are separate columns much later in the row, so a directory entry and its
          // customer fields are stored side by side without overlap.
          stmt.bindString(74, value.getPhone());
        }
        if (value.getFax() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.getFax());
        }
        if (value.getCell() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getCell());
        }
        if (value.getAddress1() == null) {
          stmt.bindNull(77);
        } else {
          // address1 at 77 and address2 at 78 are distinct from cust_address1 and cust_address2 at
          // 189 and 190, and from street1 and street2 at 38 and 37. These are six independently
          // bound text columns.
          stmt.bindString(77, value.getAddress1());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(78);
        } else {
          stmt.bindString(78, value.getAddress2());
        }
        if (value.getAccess_code() == null) {
          stmt.bindNull(79);
        } else {
          stmt.bindString(79, value.getAccess_code());
        }
        if (value.getRefered_by() == null) {
          stmt.bindNull(80);
        } else {
          stmt.bindString(80, value.getRefered_by());
        }
        if (value.getLead_best_time_to_contact() == null) {
          stmt.bindNull(81);
        } else {
          stmt.bindString(81, value.getLead_best_time_to_contact());
        }
        if (value.getAccess_users() == null) {
          stmt.bindNull(82);
        } else {
          stmt.bindString(82, value.getAccess_users());
        }
        if (value.getDisplay_name() == null) {
          stmt.bindNull(83);
        } else {
          stmt.bindString(83, value.getDisplay_name());
        }
        if (value.getUnique_name() == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindString(84, value.getUnique_name());
        }
        if (value.getAdded_by_username() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.getAdded_by_username());
        }
        if (value.getEmergency_name() == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, value.getEmergency_name());
        }
        if (value.getEmergency_relationship() == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindString(87, value.getEmergency_relationship());
        }
        if (value.getEmergency_relationship_key() == null) {
          stmt.bindNull(88);
        } else {
          stmt.bindString(88, value.getEmergency_relationship_key());
        }
        if (value.getEmergency_relationship_id() == null) {
          stmt.bindNull(89);
        } else {
          stmt.bindString(89, value.getEmergency_relationship_id());
        }
        if (value.getEmergency_phone() == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindString(90, value.getEmergency_phone());
        }
        if (value.getPhone_ext() == null) {
          stmt.bindNull(91);
        } else {
          stmt.bindString(91, value.getPhone_ext());
        }
        if (value.getNotes() == null) {
          stmt.bindNull(92);
        } else {
          // notes at index 92 and notes_copy at 93 are bound from separate getters. Nothing here
          // copies one into the other, so the stored values can differ.
          stmt.bindString(92, value.getNotes());
        }
        if (value.getNotes_copy() == null) {
          stmt.bindNull(93);
        } else {
          stmt.bindString(93, value.getNotes_copy());
        }
        if (value.getImage() == null) {
          stmt.bindNull(94);
        } else {
          // image is stored as whatever String the getter returns. This class writes and reads it
          // unchanged and does not interpret it.
          stmt.bindString(94, value.getImage());
        }
        // paid_amount is passed to SQLite as text, not as a number. getAllDirectory returns it
        // through getString, so any sum or comparison of amounts has to parse the String first.
        if (value.getPaid_amount() == null) {
          stmt.bindNull(95);
        } else {
          stmt.bindString(95, value.getPaid_amount());
        }
        if (value.getSignup_date() == null) {
          stmt.bindNull(96);
        } else {
          stmt.bindString(96, value.getSignup_date());
        }
        if (value.getRenewal_date() == null) {
          stmt.bindNull(97);
        } else {
          stmt.bindString(97, value.getRenewal_date());
        }
        // is_deleted is written whatever it holds. Nothing in this DAO filters on it, and
        // getAllDirectory returns every row whatever this column contains.
        if (value.getIs_deleted() == null) {
          stmt.bindNull(98);
        } else {
          stmt.bindString(98, value.getIs_deleted());
        }
        if (value.getDate_added() == null) {
          stmt.bindNull(99);
        } else {
          stmt.bindString(99, value.getDate_added());
        }
        if (value.getLast_logged_in() == null) {
          stmt.bindNull(100);
        } else {
          stmt.bindString(100, value.getLast_logged_in());
        }
        if (value.getLast_logged_in_time() == null) {
          stmt.bindNull(101);
        } else {
          stmt.bindString(101, value.getLast_logged_in_time());
        }
        if (value.getDate_modified() == null) {
          stmt.bindNull(102);
        } else {
          stmt.bindString(102, value.getDate_modified());
        }
        if (value.getAccess_role() == null) {
          stmt.bindNull(103);
        } else {
          stmt.bindString(103, value.getAccess_role());
        }
        if (value.getType_name() == null) {
          stmt.bindNull(104);
        } else {
          stmt.bindString(104, value.getType_name());
        }
        if (value.getEmp_name() == null) {
          stmt.bindNull(105);
        } else {
          stmt.bindString(105, value.getEmp_name());
        }
        if (value.getIs_supervisor() == null) {
          stmt.bindNull(106);
        } else {
          stmt.bindString(106, value.getIs_supervisor());
        }
        if (value.getStatus_name() == null) {
          stmt.bindNull(107);
        } else {
          stmt.bindString(107, value.getStatus_name());
        }
        if (value.getCompany_name() == null) {
          stmt.bindNull(108);
        } else {
          stmt.bindString(108, value.getCompany_name());
        }
        if (value.getDefault_vehicle() == null) {
          stmt.bindNull(109);
        } else {
          stmt.bindString(109, value.getDefault_vehicle());
        }
        if (value.getDefault_expense_account() == null) {
          stmt.bindNull(110);
        } else {
          stmt.bindString(110, value.getDefault_expense_account());
        }
        if (value.getDefault_expense_account_name() == null) {
          stmt.bindNull(111);
        } else {
          stmt.bindString(111, value.getDefault_expense_account_name());
        }
        if (value.getQb_account_type() == null) {
          stmt.bindNull(112);
        } else {
          stmt.bindString(112, value.getQb_account_type());
        }
        if (value.getDefault_terms() == null) {
          stmt.bindNull(113);
        } else {
          stmt.bindString(113, value.getDefault_terms());
        }
        if (value.getCity() == null) {
          stmt.bindNull(114);
        } else {
          // city at index 114 is one of four city columns, with sales_city at 36, customer_city at
          // 195 and cust_city at 233. Each column round-trips its own value.
          stmt.bindString(114, value.getCity());
        }
        if (value.getTax_id() == null) {
          stmt.bindNull(115);
        } else {
          stmt.bindString(115, value.getTax_id());
        }
        if (value.getState() == null) {
          stmt.bindNull(116);
        } else {
          stmt.bindString(116, value.getState());
        }
        if (value.getZip() == null) {
          stmt.bindNull(117);
        } else {
          stmt.bindString(117, value.getZip());
        }
        if (value.getMisc_service() == null) {
          stmt.bindNull(118);
        } else {
          stmt.bindString(118, value.getMisc_service());
        }
        if (value.getWeather_zip() == null) {
          stmt.bindNull(119);
        } else {
          stmt.bindString(119, value.getWeather_zip());
        }
        if (value.getShow_in_crew_schedule() == null) {
          stmt.bindNull(120);
        } else {
          stmt.bindString(120, value.getShow_in_crew_schedule());
        }
        if (value.getTpar() == null) {
          stmt.bindNull(121);
        } else {
          stmt.bindString(121, value.getTpar());
        }
        // isEmailCotact() returns a primitive boolean, so unlike the string fields there is no
        // null branch. The column is given a value on every insert.
        final int _tmp_isEmailCotact = value.isEmailCotact() ? 1 : 0;
        // Index 122 sits between tpar at 121 and email_signature at 123, matching the column list.
        // getAllDirectory turns the stored integer back into a boolean by comparing it with zero.
        stmt.bindLong(122, _tmp_isEmailCotact);
        if (value.getEmail_signature() == null) {
          stmt.bindNull(123);
        } else {
          stmt.bindString(123, value.getEmail_signature());
        }
        if (value.getNotify_push() == null) {
          stmt.bindNull(124);
        } else {
          stmt.bindString(124, value.getNotify_push());
        }
        if (value.getNotify_sms() == null) {
          stmt.bindNull(125);
        } else {
          stmt.bindString(125, value.getNotify_sms());
        }
        if (value.getNotify_email() == null) {
          stmt.bindNull(126);
        } else {
          stmt.bindString(126, value.getNotify_email());
        }
        if (value.getAdded_by_user() == null) {
          stmt.bindNull(127);
        } else {
          stmt.bindString(127, value.getAdded_by_user());
        }
        if (value.getSort_order() == null) {
          stmt.bindNull(128);
        } else {
          stmt.bindString(128, value.getSort_order());
        }
        if (value.getPhone_list_option() == null) {
          stmt.bindNull(129);
        } else {
          stmt.bindString(129, value.getPhone_list_option());
        }
        if (value.getCompany_admin() == null) {
          stmt.bindNull(130);
        } else {
          stmt.bindString(130, value.getCompany_admin());
        }
        if (value.getVehicle_name() == null) {
          stmt.bindNull(131);
        } else {
          stmt.bindString(131, value.getVehicle_name());
        }
        if (value.getDir_color() == null) {
          stmt.bindNull(132);
        } else {
          stmt.bindString(132, value.getDir_color());
        }
        if (value.getHire_date() == null) {
          stmt.bindNull(133);
        } else {
          stmt.bindString(133, value.getHire_date());
        }
        if (value.getRelease_date() == null) {
          stmt.bindNull(134);
        } else {
          stmt.bindString(134, value.getRelease_date());
        }
        if (value.getUser_dob() == null) {
          stmt.bindNull(135);
        } else {
          stmt.bindString(135, value.getUser_dob());
        }
        if (value.getEmployee_id() == null) {
          stmt.bindNull(136);
        } else {
          // employee_id is a text column at index 136, separate from pId at index 1. The two are
          // bound by different calls, bindString and bindLong, and getAllDirectory keeps them as a
          // String and a Long.
          stmt.bindString(136, value.getEmployee_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(137);
        } else {
          // name at index 137 is independent of first_name at 58, last_name at 60, display_name at
          // 83 and emp_name at 105. This class never derives one name column from another.
          stmt.bindString(137, value.getName());
        }
        if (value.getCustomer_id() == null) {
          stmt.bindNull(138);
        } else {
          stmt.bindString(138, value.getCustomer_id());
        }
        if (value.getCustomer_contact_id() == null) {
          stmt.bindNull(139);
        } else {
          stmt.bindString(139, value.getCustomer_contact_id());
        }
        if (value.getSales_rep_name() == null) {
          stmt.bindNull(140);
        } else {
          stmt.bindString(140, value.getSales_rep_name());
        }
        if (value.getAppointment_fulldate() == null) {
          stmt.bindNull(141);
        } else {
          stmt.bindString(141, value.getAppointment_fulldate());
        }
        if (value.getAppointment_time() == null) {
          stmt.bindNull(142);
        } else {
          stmt.bindString(142, value.getAppointment_time());
        }
        if (value.getAttendees() == null) {
          stmt.bindNull(143);
        } else {
          stmt.bindString(143, value.getAttendees());
        }
        if (value.getScheduled_by_name() == null) {
          stmt.bindNull(144);
        } else {
          stmt.bindString(144, value.getScheduled_by_name());
        }
        if (value.getAppointment_date_only() == null) {
          stmt.bindNull(145);
        } else {
          stmt.bindString(145, value.getAppointment_date_only());
        }
        if (value.getCust_type() == null) {
          stmt.bindNull(146);
        } else {
          stmt.bindString(146, value.getCust_type());
        }
        if (value.getService_format_date() == null) {
          stmt.bindNull(147);
        } else {
          stmt.bindString(147, value.getService_format_date());
        }
        if (value.getJob_status_name() == null) {
          stmt.bindNull(148);
        } else {
          stmt.bindString(148, value.getJob_status_name());
        }
        if (value.getAppointment_job_status() == null) {
          stmt.bindNull(149);
        } else {
          stmt.bindString(149, value.getAppointment_job_status());
        }
        if (value.getService_tech_name() == null) {
          stmt.bindNull(150);
        } else {
          stmt.bindString(150, value.getService_tech_name());
        }
        if (value.getService_date() == null) {
          stmt.bindNull(151);
        } else {
          stmt.bindString(151, value.getService_date());
        }
        if (value.getService_time() == null) {
          stmt.bindNull(152);
        } else {
          stmt.bindString(152, value.getService_time());
        }
        if (value.getJob_status() == null) {
          stmt.bindNull(153);
        } else {
          stmt.bindString(153, value.getJob_status());
        }
        if (value.getDir_type() == null) {
          stmt.bindNull(154);
        } else {
          // dir_type is bound as text at index 154. getAllDirectory returns it unchanged and
          // applies no filter on it, so rows of every dir_type come back together.
          stmt.bindString(154, value.getDir_type());
        }
        if (value.getService_fee() == null) {
          stmt.bindNull(155);
        } else {
          stmt.bindString(155, value.getService_fee());
        }
        if (value.getPriority() == null) {
          stmt.bindNull(156);
        } else {
          stmt.bindString(156, value.getPriority());
        }
        if (value.getDemo_data() == null) {
          stmt.bindNull(157);
        } else {
          stmt.bindString(157, value.getDemo_data());
        }
        if (value.getCompany_ticket_id() == null) {
          stmt.bindNull(158);
        } else {
          stmt.bindString(158, value.getCompany_ticket_id());
        }
        if (value.getCheck_out_date() == null) {
          stmt.bindNull(159);
        } else {
          stmt.bindString(159, value.getCheck_out_date());
        }
        if (value.getParent_ticket_id() == null) {
          stmt.bindNull(160);
        } else {
          stmt.bindString(160, value.getParent_ticket_id());
        }
        if (value.getService_date_only() == null) {
          stmt.bindNull(161);
        } else {
          stmt.bindString(161, value.getService_date_only());
        }
        if (value.getService_duration() == null) {
          stmt.bindNull(162);
        } else {
          stmt.bindString(162, value.getService_duration());
        }
        if (value.getCheck_in_date() == null) {
          stmt.bindNull(163);
        } else {
          stmt.bindString(163, value.getCheck_in_date());
        }
        if (value.getPriority_name() == null) {
          stmt.bindNull(164);
        } else {
          stmt.bindString(164, value.getPriority_name());
        }
        if (value.getService_tech() == null) {
          stmt.bindNull(165);
        } else {
          stmt.bindString(165, value.getService_tech());
        }
        if (value.getAssigned_to() == null) {
          stmt.bindNull(166);
        } else {
          stmt.bindString(166, value.getAssigned_to());
        }
        if (value.getService_fulldate() == null) {
          stmt.bindNull(167);
        } else {
          stmt.bindString(167, value.getService_fulldate());
        }
        if (value.getShow_on_calendar() == null) {
          stmt.bindNull(168);
        } else {
          stmt.bindString(168, value.getShow_on_calendar());
        }
        if (value.getItem_id() == null) {
          stmt.bindNull(169);
        } else {
          stmt.bindString(169, value.getItem_id());
        }
        if (value.getName_on_check() == null) {
          stmt.bindNull(170);
        } else {
          stmt.bindString(170, value.getName_on_check());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(171);
        } else {
          stmt.bindString(171, value.getWebsite());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(172);
        } else {
          stmt.bindString(172, value.getUrl());
        }
        if (value.getTerm_id() == null) {
          stmt.bindNull(173);
        } else {
          stmt.bindString(173, value.getTerm_id());
        }
        if (value.getAssigned_to_name() == null) {
          stmt.bindNull(174);
        } else {
          stmt.bindString(174, value.getAssigned_to_name());
        }
        if (value.getAssignee_name() == null) {
          stmt.bindNull(175);
        } else {
          stmt.bindString(175, value.getAssignee_name());
        }
        if (value.getAssigned_project_names() == null) {
          stmt.bindNull(176);
        } else {
          stmt.bindString(176, value.getAssigned_project_names());
        }
        if (value.getOpening_balance() == null) {
          stmt.bindNull(177);
        } else {
          stmt.bindString(177, value.getOpening_balance());
        }
        if (value.getAccount() == null) {
          stmt.bindNull(178);
        } else {
          stmt.bindString(178, value.getAccount());
        }
        if (value.getBusiness_id() == null) {
          stmt.bindNull(179);
        } else {
          stmt.bindString(179, value.getBusiness_id());
        }
        if (value.getEmp_wage() == null) {
          stmt.bindNull(180);
        } else {
          // emp_wage is handed over as text. Like the other money and rate fields (billing_rate at
          // 183, burden_rate at 184, total at 212), the table stores what the getter returns and
          // this class does no arithmetic on it.
          stmt.bindString(180, value.getEmp_wage());
        }
        if (value.getParent_type() == null) {
          stmt.bindNull(181);
        } else {
          stmt.bindString(181, value.getParent_type());
        }
        if (value.getValue() == null) {
          stmt.bindNull(182);
        } else {
          stmt.bindString(182, value.getValue());
        }
        if (value.getBilling_rate() == null) {
          stmt.bindNull(183);
        } else {
          stmt.bindString(183, value.getBilling_rate());
        }
        if (value.getBurden_rate() == null) {
          stmt.bindNull(184);
        } else {
          stmt.bindString(184, value.getBurden_rate());
        }
        if (value.getLabel() == null) {
          stmt.bindNull(185);
        } else {
          stmt.bindString(185, value.getLabel());
        }
        // isAdditional at 186 and isNew at 187 follow label at 185. They are converted from
        // primitive booleans like isEmailCotact, so neither column is ever left NULL by this
        // adapter.
        final int _tmp_isAdditional = value.isAdditional() ? 1 : 0;
        stmt.bindLong(186, _tmp_isAdditional);
        // With isNew false the bound value is 0. That reads back as false, since the reader treats
        // only non-zero as true.
        final int _tmp_isNew = value.isNew() ? 1 : 0;
        stmt.bindLong(187, _tmp_isNew);
        if (value.getJob_status_key() == null) {
          stmt.bindNull(188);
        } else {
          stmt.bindString(188, value.getJob_status_key());
        }
        if (value.getCust_address1() == null) {
          stmt.bindNull(189);
        } else {
          stmt.bindString(189, value.getCust_address1());
        }
        if (value.getCust_address2() == null) {
          stmt.bindNull(190);
        } else {
          stmt.bindString(190, value.getCust_address2());
        }
        // db_counter_seconds at index 191 is a text column kept apart from counter_seconds at 228.
        // The two are bound from separate getters, so writing one never updates the other.
        if (value.getDb_counter_seconds() == null) {
          stmt.bindNull(191);
        } else {
          stmt.bindString(191, value.getDb_counter_seconds());
        }
        if (value.getProject_name() == null) {
          stmt.bindNull(192);
        } else {
          stmt.bindString(192, value.getProject_name());
        }
        if (value.getProject_id() == null) {
          stmt.bindNull(193);
        } else {
          // project_id at 193 and project_name at 192 are bound independently. A row can hold an
          // id with a NULL name or the reverse, and getAllDirectory hands back exactly that
          // combination.
          stmt.bindString(193, value.getProject_id());
        }
        if (value.getCust_phone() == null) {
          stmt.bindNull(194);
        } else {
          stmt.bindString(194, value.getCust_phone());
        }
        if (value.getCustomer_city() == null) {
          stmt.bindNull(195);
        } else {
          stmt.bindString(195, value.getCustomer_city());
        }
        if (value.getCustomer_first_name() == null) {
          stmt.bindNull(196);
        } else {
          stmt.bindString(196, value.getCustomer_first_name());
        }
        if (value.getCheck_out_time() == null) {
          stmt.bindNull(197);
        } else {
          stmt.bindString(197, value.getCheck_out_time());
        }
        if (value.getCustom_service_ticket_id() == null) {
          stmt.bindNull(198);
        } else {
          stmt.bindString(198, value.getCustom_service_ticket_id());
        }
        if (value.getCust_fax() == null) {
          stmt.bindNull(199);
        } else {
          stmt.bindString(199, value.getCust_fax());
        }
        if (value.getCust_zip() == null) {
          stmt.bindNull(200);
        } else {
          stmt.bindString(200, value.getCust_zip());
        }
        if (value.getAddress_from() == null) {
          stmt.bindNull(201);
        } else {
          stmt.bindString(201, value.getAddress_from());
        }
        if (value.getCust_title() == null) {
          stmt.bindNull(202);
        } else {
          stmt.bindString(202, value.getCust_title());
        }
        if (value.getCust_email() == null) {
          stmt.bindNull(203);
        } else {
          stmt.bindString(203, value.getCust_email());
        }
        if (value.getCustomer_email() == null) {
          stmt.bindNull(204);
        } else {
          stmt.bindString(204, value.getCustomer_email());
        }
        if (value.getEmail_subject() == null) {
          stmt.bindNull(205);
        } else {
          stmt.bindString(205, value.getEmail_subject());
        }
        if (value.getCust_street2() == null) {
          stmt.bindNull(206);
        } else {
          stmt.bindString(206, value.getCust_street2());
        }
        if (value.getSignature() == null) {
          stmt.bindNull(207);
        } else {
          // signature is stored as an opaque String at index 207. This class passes it through
          // unchanged in both directions.
          stmt.bindString(207, value.getSignature());
        }
        if (value.getCheck_in_time() == null) {
          stmt.bindNull(208);
        } else {
          stmt.bindString(208, value.getCheck_in_time());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(209);
        } else {
          stmt.bindString(209, value.getDescription());
        }
        if (value.getBilled_to() == null) {
          stmt.bindNull(210);
        } else {
          stmt.bindString(210, value.getBilled_to());
        }
        if (value.getService_tech_names() == null) {
          stmt.bindNull(211);
        } else {
          stmt.bindString(211, value.getService_tech_names());
        }
        if (value.getTotal() == null) {
          stmt.bindNull(212);
        } else {
          stmt.bindString(212, value.getTotal());
        }
        if (value.getCust_notes() == null) {
          stmt.bindNull(213);
        } else {
          stmt.bindString(213, value.getCust_notes());
        }
        if (value.getCustomer_last_name() == null) {
          stmt.bindNull(214);
        } else {
          stmt.bindString(214, value.getCustomer_last_name());
        }
        if (value.getStcc_check_in_date() == null) {
          stmt.bindNull(215);
        } else {
          stmt.bindString(215, value.getStcc_check_in_date());
        }
        if (value.getStcc_check_out_date() == null) {
          stmt.bindNull(216);
        } else {
          stmt.bindString(216, value.getStcc_check_out_date());
        }
        if (value.getCustomer_company() == null) {
          stmt.bindNull(217);
        } else {
          stmt.bindString(217, value.getCustomer_company());
        }
        if (value.getService_ticket_id() == null) {
          stmt.bindNull(218);
        } else {
          stmt.bindString(218, value.getService_ticket_id());
        }
        if (value.getService_techs() == null) {
          stmt.bindNull(219);
        } else {
          stmt.bindString(219, value.getService_techs());
        }
        if (value.getBilled_to_dir_type() == null) {
          stmt.bindNull(220);
        } else {
          stmt.bindString(220, value.getBilled_to_dir_type());
        }
        if (value.getCust_street() == null) {
          stmt.bindNull(221);
        } else {
          stmt.bindString(221, value.getCust_street());
        }
        if (value.getCustomer_state() == null) {
          stmt.bindNull(222);
        } else {
          stmt.bindString(222, value.getCustomer_state());
        }
        if (value.getCust_cell() == null) {
          stmt.bindNull(223);
        } else {
          stmt.bindString(223, value.getCust_cell());
        }
        if (value.getCust_state() == null) {
          stmt.bindNull(224);
        } else {
          stmt.bindString(224, value.getCust_state());
        }
        if (value.getCheck_status() == null) {
          stmt.bindNull(225);
        } else {
          stmt.bindString(225, value.getCheck_status());
        }
        if (value.getCustomer_zip() == null) {
          stmt.bindNull(226);
        } else {
          stmt.bindString(226, value.getCustomer_zip());
        }
        if (value.getCust_access_code() == null) {
          stmt.bindNull(227);
        } else {
          stmt.bindString(227, value.getCust_access_code());
        }
        if (value.getCounter_seconds() == null) {
          stmt.bindNull(228);
        } else {
          stmt.bindString(228, value.getCounter_seconds());
        }
        if (value.getBilled_to_name() == null) {
          stmt.bindNull(229);
        } else {
          // billed_to_name at 229 is a separate column from billed_to at 210. Each has its own
          // getter and setter, so the pair is not kept in sync here.
          stmt.bindString(229, value.getBilled_to_name());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(230);
        } else {
          stmt.bindString(230, value.getLocation());
        }
        if (value.getCustomer_name() == null) {
          stmt.bindNull(231);
        } else {
          stmt.bindString(231, value.getCustomer_name());
        }
        if (value.getCust_company() == null) {
          stmt.bindNull(232);
        } else {
          stmt.bindString(232, value.getCust_company());
        }
        if (value.getCust_city() == null) {
          stmt.bindNull(233);
        } else {
          stmt.bindString(233, value.getCust_city());
        }
        if (value.getIs_favorite() == null) {
          stmt.bindNull(234);
        } else {
          stmt.bindString(234, value.getIs_favorite());
        }
        if (value.getRating() == null) {
          stmt.bindNull(235);
        } else {
          stmt.bindString(235, value.getRating());
        }
        if (value.getTerm_name() == null) {
          stmt.bindNull(236);
        } else {
          stmt.bindString(236, value.getTerm_name());
        }
        if (value.getTags_name() == null) {
          stmt.bindNull(237);
        } else {
          stmt.bindString(237, value.getTags_name());
        }
        if (value.getDirectory_id() == null) {
          stmt.bindNull(238);
        } else {
          // directory_id at index 238 is text and unrelated to pId. The table's key for INSERT OR
          // REPLACE comes from its declared constraints, not from this column's name.
          stmt.bindString(238, value.getDirectory_id());
        }
        if (value.getAssigned_to_name_only() == null) {
          stmt.bindNull(239);
        } else {
          stmt.bindString(239, value.getAssigned_to_name_only());
        }
        if (value.getAssigned_to_company_name() == null) {
          stmt.bindNull(240);
        } else {
          stmt.bindString(240, value.getAssigned_to_company_name());
        }
        if (value.getHas_updated_dashboard_widgets() == null) {
          stmt.bindNull(241);
        } else {
          stmt.bindString(241, value.getHas_updated_dashboard_widgets());
        }
        if (value.getRedirect_to_timecard() == null) {
          stmt.bindNull(242);
        } else {
          stmt.bindString(242, value.getRedirect_to_timecard());
        }
        if (value.getDriving_license() == null) {
          stmt.bindNull(243);
        } else {
          stmt.bindString(243, value.getDriving_license());
        }
        if (value.getAssignee_company() == null) {
          stmt.bindNull(244);
        } else {
          stmt.bindString(244, value.getAssignee_company());
        }
        if (value.getBilled_to_contact() == null) {
          stmt.bindNull(245);
        } else {
          stmt.bindString(245, value.getBilled_to_contact());
        }
        if (value.getBilled_to_display_name() == null) {
          stmt.bindNull(246);
        } else {
          stmt.bindString(246, value.getBilled_to_display_name());
        }
        if (value.getIs_taxable_exempt() == null) {
          stmt.bindNull(247);
        } else {
          // is_taxable_exempt is a String column, bound with bindString rather than converted to 1
          // or 0. Whatever text the getter returns is what the table keeps.
          stmt.bindString(247, value.getIs_taxable_exempt());
        }
        if (value.getLanguage_name() == null) {
          stmt.bindNull(248);
        } else {
          stmt.bindString(248, value.getLanguage_name());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(249);
        } else {
          stmt.bindString(249, value.getLanguage());
        }
        if (value.getEnable_default_cost_code() == null) {
          stmt.bindNull(250);
        } else {
          stmt.bindString(250, value.getEnable_default_cost_code());
        }
        if (value.getEnable_associated_projects() == null) {
          stmt.bindNull(251);
        } else {
          stmt.bindString(251, value.getEnable_associated_projects());
        }
        if (value.getCost_code_id() == null) {
          stmt.bindNull(252);
        } else {
          stmt.bindString(252, value.getCost_code_id());
        }
        if (value.getCost_code_name() == null) {
          stmt.bindNull(253);
        } else {
          stmt.bindString(253, value.getCost_code_name());
        }
        if (value.getCost_code_csi_code() == null) {
          stmt.bindNull(254);
        } else {
          stmt.bindString(254, value.getCost_code_csi_code());
        }
        if (value.getCust_invoice_owed() == null) {
          stmt.bindNull(255);
        } else {
          stmt.bindString(255, value.getCust_invoice_owed());
        }
        if (value.getCust_invoice_payment_balance() == null) {
          stmt.bindNull(256);
        } else {
          stmt.bindString(256, value.getCust_invoice_payment_balance());
        }
        if (value.getCust_invoice_payment_paid() == null) {
          stmt.bindNull(257);
        } else {
          stmt.bindString(257, value.getCust_invoice_payment_paid());
        }
        if (value.getVendor_bill_owed() == null) {
          stmt.bindNull(258);
        } else {
          stmt.bindString(258, value.getVendor_bill_owed());
        }
        if (value.getVendor_bill_payment() == null) {
          stmt.bindNull(259);
        } else {
          stmt.bindString(259, value.getVendor_bill_payment());
        }
        if (value.getTimezone_id() == null) {
          stmt.bindNull(260);
        } else {
          // timezone_id at 260 and timezone_full_text at 261 are written from separate getters.
          // Nothing here checks that they describe the same zone.
          stmt.bindString(260, value.getTimezone_id());
        }
        if (value.getTimezone_full_text() == null) {
          stmt.bindNull(261);
        } else {
          stmt.bindString(261, value.getTimezone_full_text());
        }
        if (value.getIs_vendor_1099() == null) {
          stmt.bindNull(262);
        } else {
          stmt.bindString(262, value.getIs_vendor_1099());
        }
        // fromStringList turns the group_ids list into a single String for the one group_ids
        // column. The null test below applies to that converted String, not to the list itself.
        final String _tmp_group_ids = __converters.fromStringList(value.getGroup_ids());
        // When the converter returns null, the column gets SQL NULL. On reading, that null is
        // handed back to toStringList to rebuild the list.
        if (_tmp_group_ids == null) {
          stmt.bindNull(263);
        } else {
          // Index 263 is group_ids, directly after is_vendor_1099 at 262. It is the first of the
          // two columns that pass through __converters.
          stmt.bindString(263, _tmp_group_ids);
        }
        // group_names is converted separately from group_ids, so the two columns are written
        // independently. Nothing here checks that both lists have the same length or line up
        // element by element.
        final String _tmp_group_names = __converters.fromStringList(value.getGroup_names());
        if (_tmp_group_names == null) {
          stmt.bindNull(264);
        } else {
          stmt.bindString(264, _tmp_group_names);
        }
        // services at 265 is bound as plain text even though it follows the two converted list
        // columns. Only group_ids and group_names pass through __converters.
        if (value.getServices() == null) {
          stmt.bindNull(265);
        } else {
          stmt.bindString(265, value.getServices());
        }
        if (value.getCustom_field_id() == null) {
          stmt.bindNull(266);
        } else {
          stmt.bindString(266, value.getCustom_field_id());
        }
        if (value.getCustomer_tax_rate() == null) {
          stmt.bindNull(267);
        } else {
          stmt.bindString(267, value.getCustomer_tax_rate());
        }
        if (value.getCustomer_tax_name() == null) {
          stmt.bindNull(268);
        } else {
          stmt.bindString(268, value.getCustomer_tax_name());
        }
        if (value.getCustomer_tax_id() == null) {
          stmt.bindNull(269);
        } else {
          stmt.bindString(269, value.getCustomer_tax_id());
        }
        if (value.getCustomer_reversible_tax() == null) {
          stmt.bindNull(270);
        } else {
          stmt.bindString(270, value.getCustomer_reversible_tax());
        }
        if (value.getIs_billable() == null) {
          stmt.bindNull(271);
        } else {
          // is_billable at 271 is a String column like is_taxable_exempt, not one of the integer
          // flags.
          stmt.bindString(271, value.getIs_billable());
        }
        // Index 272 is the last placeholder. Adding a column means adding its name to the INSERT,
        // a placeholder, and a bind step here, plus a column lookup and a setter call in
        // getAllDirectory. Missing any one of these loses the field on the round trip or misaligns
        // every later value.
        if (value.getLead_preferred_contact() == null) {
          stmt.bindNull(272);
        } else {
          stmt.bindString(272, value.getLead_preferred_contact());
        }
      }
    };
    // Adapter for the three-column group and service-technician list table, built the same way as
    // the Employee adapter but far smaller.
    this.__insertionAdapterOfDirectoryFormsData = new EntityInsertionAdapter<DirectoryFormsData>(__db) {
      @Override
      protected String createQuery() {
        // Three columns and three placeholders. INSERT OR REPLACE again lets a row whose key is
        // already stored overwrite the old row instead of failing.
        return "INSERT OR REPLACE INTO `tbl_directory_st_group_forms` (`pId`,`list_type`,`directory`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DirectoryFormsData value) {
        // DirectoryFormsData exposes pId through getPId(), whereas Employee exposes it as a public
        // field. A null id binds NULL here as well.
        if (value.getPId() == null) {
          stmt.bindNull(1);
        } else {
          // bindLong unboxes the Long, which cannot fail here because the null case was handled by
          // the branch above.
          stmt.bindLong(1, value.getPId());
        }
        // list_type decides which reader sees the row. getAllStAndGroupForms returns only 'ST' and
        // 'Group', so a row stored with another list type, or with NULL here, is written but never
        // returned by that query.
        if (value.getList_type() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getList_type());
        }
        // directory is one text value per row. Whatever content the caller packs into it is stored
        // and returned unchanged by this class.
        if (value.getDirectory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDirectory());
        }
      }
    };
    // Shared statement that empties tbl_directory_forms. It has no parameters, so each clearTable
    // call only acquires, executes and releases it.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // DELETE without WHERE removes every directory row but does not touch
        // tbl_directory_st_group_forms, which is cleared only by list type. It also leaves the
        // table's sqlite_sequence entry in place; resetAutoIncrement removes that separately.
        final String _query = "DELETE FROM tbl_directory_forms";
        return _query;
      }
    };
    // list_type lives in tbl_directory_st_group_forms, so that is the table this clears from.
    this.__preparedStmtOfDeleteByListType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The ? is filled in on each deleteByListType call. Binding 'ST' removes only the ST rows
        // and leaves rows with any other list_type, such as 'Group', in place.
        final String _query = "DELETE FROM tbl_directory_st_group_forms WHERE list_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetAutoIncrement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // sqlite_sequence holds one row per AUTOINCREMENT table, keyed by table name. This
        // statement needs that table to exist, which SQLite ensures once any table declared with
        // AUTOINCREMENT has been created.
        final String _query = "DELETE FROM sqlite_sequence WHERE name = ?";
        return _query;
      }
    };
  }

  // Blocking bulk write of directory entries. The wildcard parameter accepts a list of any
  // Employee subtype, and each element is inserted by the same adapter.
  @Override
  public void insertDirectory(final List<? extends Employee> employee) {
    // Room check that this blocking call is not made while a suspending withTransaction block is
    // active. It throws rather than letting the write run outside that transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so either every employee in it is written or, if an
    // exception occurs, none are.
    __db.beginTransaction();
    try {
      // The adapter binds and executes its INSERT once per element, in list order; a list of 3
      // means 3 executions of the same compiled statement. If two elements share a key, INSERT OR
      // REPLACE leaves the later one stored. An empty list executes nothing and commits an empty
      // transaction.
      __insertionAdapterOfEmployee.insert(employee);
      // Marks the work to be committed. This line is skipped if insert throws, for example on the
      // fourth of ten employees, and endTransaction then rolls back the three already inserted.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case, committing or rolling back. Without the finally block,
      // an exception would leave the transaction open on this connection.
      __db.endTransaction();
    }
  }

  // Writes one DirectoryFormsData row. Earlier rows with the same list_type stay unless they share
  // this row's key; removing a whole list is done separately through deleteByListType.
  @Override
  public void insertSTAndGroup(final DirectoryFormsData projectForms) {
    // Same guard as insertDirectory: this blocking write must not run while a suspending Room
    // transaction is in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-object insert through the shared statement. Wrapping one statement in a transaction
      // still gives the same commit-or-roll-back behaviour as insertDirectory.
      __insertionAdapterOfDirectoryFormsData.insert(projectForms);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not insert threw. An uncommitted single row is rolled
      // back.
      __db.endTransaction();
    }
  }

  // Runs the interface's own body inside one transaction: if any chunk fails, the old rows stay.
  @Override
  public Object replaceAllDirectoriesWithData(final List<? extends Employee> data,
      final Continuation<? super Unit> continuation) {
    // Returns Object and takes a Continuation because this is a Kotlin suspend function seen from
    // Java: the result is either the finished value or the coroutine suspension marker.
    // DefaultImpls holds the body that DirectoryFormsDao declares for this method. That body
    // receives this DAO as receiver, so the DAO calls it makes go back into this class and join
    // the transaction opened here.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> DirectoryFormsDao.DefaultImpls.replaceAllDirectoriesWithData(DirectoryFormsDao_Impl.this, data, __cont), continuation);
  }

  // Empties tbl_directory_forms in a transaction of its own, using the shared statement compiled
  // once by this instance.
  @Override
  public void clearTable() {
    // Blocking-call guard against running inside a suspending Room transaction, as in the insert
    // methods.
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. acquire hands out a new statement if another call is
    // still holding the shared one, so concurrent calls do not share a statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    try {
      // The delete runs in its own transaction. If the caller already holds one, this one nests
      // inside it and the outer transaction decides the final commit.
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed. The count is dropped because
        // clearTable returns nothing, so an empty table and a full one look the same to the
        // caller.
        _stmt.executeUpdateDelete();
        // Reached only if the delete did not throw. Otherwise endTransaction rolls back and the
        // rows remain.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release sits in the outer finally so the statement is handed back even when the delete or
      // the transaction throws. Without it, the shared statement would stay marked as in use and
      // later calls would keep compiling fresh ones.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  // Removes every row of tbl_directory_st_group_forms whose list_type equals the argument exactly.
  // Rows of other list types are left alone.
  @Override
  public void deleteByListType(final String listType) {
    __db.assertNotSuspendingTransaction();
    // Acquires the shared one-parameter delete before binding, so the value bound below goes into
    // the statement that is then executed.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByListType.acquire();
    // Parameters are 1-based, and the query has a single ?, so index 1 is the only one used.
    int _argIndex = 1;
    if (listType == null) {
      // A null list type binds NULL, and list_type = NULL is never true in SQL. The call then
      // deletes nothing, rather than removing rows whose list_type is NULL.
      _stmt.bindNull(_argIndex);
    } else {
      // A non-null argument is bound as text. Passing 'Group' therefore targets only rows stored
      // with exactly that list_type.
      _stmt.bindString(_argIndex, listType);
    }
    try {
      __db.beginTransaction();
      try {
        // Runs the bound delete inside the transaction. The number of rows removed is not returned
        // to the caller.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the statement back in every case so the next deleteByListType can reuse it after
      // binding its own value.
      __preparedStmtOfDeleteByListType.release(_stmt);
    }
  }

  // Removing the table's sqlite_sequence row makes the next AUTOINCREMENT id start from 1 again.
  @Override
  public void resetAutoIncrement(final String tableName) {
    // Blocking-call guard, as in the other writes. This method touches SQLite's own bookkeeping
    // table rather than an app table.
    __db.assertNotSuspendingTransaction();
    // Acquires the shared delete on sqlite_sequence. Its SQL is compiled on first use, so the
    // sqlite_sequence precondition is first checked here.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAutoIncrement.acquire();
    int _argIndex = 1;
    // A null name binds NULL, which matches no sqlite_sequence row, so nothing is reset. An
    // unknown table name also matches nothing and raises no error.
    if (tableName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // The argument must be the exact table name as SQLite records it, for example
      // tbl_directory_forms, because sqlite_sequence is keyed by that name.
      _stmt.bindString(_argIndex, tableName);
    }
    try {
      __db.beginTransaction();
      try {
        // Deleting the row is enough: SQLite recreates it on the next AUTOINCREMENT insert into
        // that table, starting above the highest id still present. With rows up to id 40 still
        // stored the next id is 41. Only an emptied table, for example after clearTable, restarts
        // at 1.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releases the statement whether or not the delete succeeded, as in the other write methods.
      __preparedStmtOfResetAutoIncrement.release(_stmt);
    }
  }

  // Every stored directory entry, in no guaranteed order.
  @Override
  public List<Employee> getAllDirectory() {
    // Plain SELECT * with no arguments. Columns are located by name below, so the physical column
    // order of the table does not matter to this reader.
    final String _sql = "SELECT * FROM tbl_directory_forms";
    // Takes a pooled query object sized for 0 bound arguments. It goes back to the pool in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same Room guard as the writes: this read blocks the calling thread and is rejected inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false tells Room not to copy the cursor into memory first, and null passes no cancellation
    // signal, so the query cannot be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up once before the loop and reused for every row.
      // getColumnIndexOrThrow throws if a column is missing, so a table lacking any expected
      // column fails here before any Employee is built.
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfBounceMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "bounce_message");
      final int _cursorIndexOfBilledToType = CursorUtil.getColumnIndexOrThrow(_cursor, "billed_to_type");
      final int _cursorIndexOfEmailBounceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "email_bounce_status");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_id");
      final int _cursorIndexOfLeadValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_value");
      final int _cursorIndexOfSubscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_status");
      final int _cursorIndexOfQbDate = CursorUtil.getColumnIndexOrThrow(_cursor, "qb_date");
      final int _cursorIndexOfWidgetUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "widget_updated");
      final int _cursorIndexOfImportId = CursorUtil.getColumnIndexOrThrow(_cursor, "import_id");
      final int _cursorIndexOfSubscriptionReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_referrer");
      final int _cursorIndexOfReferralSource = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_source");
      final int _cursorIndexOfSalesState = CursorUtil.getColumnIndexOrThrow(_cursor, "sales_state");
      final int _cursorIndexOfQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
      final int _cursorIndexOfSubscriptionResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_response");
      final int _cursorIndexOfAttendeeContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendee_contact_id");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfQbcId = CursorUtil.getColumnIndexOrThrow(_cursor, "qbc_id");
      final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "is_updated");
      final int _cursorIndexOfIsAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "is_admin");
      final int _cursorIndexOfAddedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "added_by");
      final int _cursorIndexOfQuickbookUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "quickbook_user_id");
      final int _cursorIndexOfSubscriptionSite = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription_site");
      final int _cursorIndexOfUpdateRelease = CursorUtil.getColumnIndexOrThrow(_cursor, "update_release");
      final int _cursorIndexOfLeadProjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_project_type");
      final int _cursorIndexOfStageName = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_name");
      final int _cursorIndexOfOpportunityName = CursorUtil.getColumnIndexOrThrow(_cursor, "opportunity_name");
      final int _cursorIndexOfLeadProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_project_name");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfSignupIp = CursorUtil.getColumnIndexOrThrow(_cursor, "signup_ip");
      final int _cursorIndexOfSalesZip = CursorUtil.getColumnIndexOrThrow(_cursor, "sales_zip");
      final int _cursorIndexOfSalesStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sales_status");
      final int _cursorIndexOfChargebeeCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "chargebee_customer_id");
      final int _cursorIndexOfStage = CursorUtil.getColumnIndexOrThrow(_cursor, "stage");
      final int _cursorIndexOfGlobalProject = CursorUtil.getColumnIndexOrThrow(_cursor, "global_project");
      final int _cursorIndexOfSalesCity = CursorUtil.getColumnIndexOrThrow(_cursor, "sales_city");
      final int _cursorIndexOfStreet2 = CursorUtil.getColumnIndexOrThrow(_cursor, "street2");
      final int _cursorIndexOfStreet1 = CursorUtil.getColumnIndexOrThrow(_cursor, "street1");
      final int _cursorIndexOfParentUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_user_id");
      final int _cursorIndexOfRoleParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_parent_id");
      final int _cursorIndexOfInternalNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_notes");
      final int _cursorIndexOfEstimateSalesDate = CursorUtil.getColumnIndexOrThrow(_cursor, "estimate_sales_date");
      final int _cursorIndexOfLastContacted = CursorUtil.getColumnIndexOrThrow(_cursor, "last_contacted");
      final int _cursorIndexOfAddedName = CursorUtil.getColumnIndexOrThrow(_cursor, "added_name");
      final int _cursorIndexOfReferralSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "referral_source_name");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfLastLoginOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "last_login_offset");
      final int _cursorIndexOfProjectSelection = CursorUtil.getColumnIndexOrThrow(_cursor, "project_selection");
      final int _cursorIndexOfDirectoryCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "directory_company_name");
      final int _cursorIndexOfDirectoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "directory_name");
      final int _cursorIndexOfEmpOnSite = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_on_site");
      final int _cursorIndexOfTimeOnSite = CursorUtil.getColumnIndexOrThrow(_cursor, "time_on_site");
      final int _cursorIndexOfTotalHoursOnSite = CursorUtil.getColumnIndexOrThrow(_cursor, "total_hours_on_site");
      final int _cursorIndexOfTimeAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "time_added");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfOrigType = CursorUtil.getColumnIndexOrThrow(_cursor, "orig_type");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_id");
      final int _cursorIndexOfAssignedProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_projects");
      final int _cursorIndexOfAssignedToType = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_to_type");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfLogin2fa = CursorUtil.getColumnIndexOrThrow(_cursor, "login_2fa");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfProjectSortorder = CursorUtil.getColumnIndexOrThrow(_cursor, "project_sortorder");
      final int _cursorIndexOfTermKey = CursorUtil.getColumnIndexOrThrow(_cursor, "term_key");
      final int _cursorIndexOfAppAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "app_access");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
      final int _cursorIndexOfSsnId = CursorUtil.getColumnIndexOrThrow(_cursor, "ssn_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
      final int _cursorIndexOfCell = CursorUtil.getColumnIndexOrThrow(_cursor, "cell");
      final int _cursorIndexOfAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address1");
      final int _cursorIndexOfAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address2");
      final int _cursorIndexOfAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "access_code");
      final int _cursorIndexOfReferedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "refered_by");
      final int _cursorIndexOfLeadBestTimeToContact = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_best_time_to_contact");
      final int _cursorIndexOfAccessUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "access_users");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "display_name");
      final int _cursorIndexOfUniqueName = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_name");
      final int _cursorIndexOfAddedByUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "added_by_username");
      final int _cursorIndexOfEmergencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_name");
      final int _cursorIndexOfEmergencyRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_relationship");
      final int _cursorIndexOfEmergencyRelationshipKey = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_relationship_key");
      final int _cursorIndexOfEmergencyRelationshipId = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_relationship_id");
      final int _cursorIndexOfEmergencyPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "emergency_phone");
      final int _cursorIndexOfPhoneExt = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_ext");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfNotesCopy = CursorUtil.getColumnIndexOrThrow(_cursor, "notes_copy");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfPaidAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "paid_amount");
      final int _cursorIndexOfSignupDate = CursorUtil.getColumnIndexOrThrow(_cursor, "signup_date");
      final int _cursorIndexOfRenewalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "renewal_date");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_deleted");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "date_added");
      final int _cursorIndexOfLastLoggedIn = CursorUtil.getColumnIndexOrThrow(_cursor, "last_logged_in");
      final int _cursorIndexOfLastLoggedInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_logged_in_time");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "date_modified");
      final int _cursorIndexOfAccessRole = CursorUtil.getColumnIndexOrThrow(_cursor, "access_role");
      final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
      final int _cursorIndexOfEmpName = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_name");
      final int _cursorIndexOfIsSupervisor = CursorUtil.getColumnIndexOrThrow(_cursor, "is_supervisor");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "status_name");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "company_name");
      final int _cursorIndexOfDefaultVehicle = CursorUtil.getColumnIndexOrThrow(_cursor, "default_vehicle");
      final int _cursorIndexOfDefaultExpenseAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "default_expense_account");
      final int _cursorIndexOfDefaultExpenseAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "default_expense_account_name");
      final int _cursorIndexOfQbAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "qb_account_type");
      final int _cursorIndexOfDefaultTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "default_terms");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_id");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "zip");
      final int _cursorIndexOfMiscService = CursorUtil.getColumnIndexOrThrow(_cursor, "misc_service");
      final int _cursorIndexOfWeatherZip = CursorUtil.getColumnIndexOrThrow(_cursor, "weather_zip");
      final int _cursorIndexOfShowInCrewSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "show_in_crew_schedule");
      final int _cursorIndexOfTpar = CursorUtil.getColumnIndexOrThrow(_cursor, "tpar");
      // isEmailCotact is one of three columns later read with getInt instead of getString; its
      // index is looked up like all the others.
      final int _cursorIndexOfIsEmailCotact = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmailCotact");
      final int _cursorIndexOfEmailSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "email_signature");
      final int _cursorIndexOfNotifyPush = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_push");
      final int _cursorIndexOfNotifySms = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_sms");
      final int _cursorIndexOfNotifyEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "notify_email");
      final int _cursorIndexOfAddedByUser = CursorUtil.getColumnIndexOrThrow(_cursor, "added_by_user");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
      final int _cursorIndexOfPhoneListOption = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_list_option");
      final int _cursorIndexOfCompanyAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "company_admin");
      final int _cursorIndexOfVehicleName = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicle_name");
      final int _cursorIndexOfDirColor = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_color");
      final int _cursorIndexOfHireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "hire_date");
      final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "release_date");
      final int _cursorIndexOfUserDob = CursorUtil.getColumnIndexOrThrow(_cursor, "user_dob");
      final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employee_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_id");
      final int _cursorIndexOfCustomerContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_contact_id");
      final int _cursorIndexOfSalesRepName = CursorUtil.getColumnIndexOrThrow(_cursor, "sales_rep_name");
      final int _cursorIndexOfAppointmentFulldate = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_fulldate");
      final int _cursorIndexOfAppointmentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_time");
      final int _cursorIndexOfAttendees = CursorUtil.getColumnIndexOrThrow(_cursor, "attendees");
      final int _cursorIndexOfScheduledByName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduled_by_name");
      final int _cursorIndexOfAppointmentDateOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_date_only");
      final int _cursorIndexOfCustType = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_type");
      final int _cursorIndexOfServiceFormatDate = CursorUtil.getColumnIndexOrThrow(_cursor, "service_format_date");
      final int _cursorIndexOfJobStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "job_status_name");
      final int _cursorIndexOfAppointmentJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "appointment_job_status");
      final int _cursorIndexOfServiceTechName = CursorUtil.getColumnIndexOrThrow(_cursor, "service_tech_name");
      final int _cursorIndexOfServiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "service_date");
      final int _cursorIndexOfServiceTime = CursorUtil.getColumnIndexOrThrow(_cursor, "service_time");
      final int _cursorIndexOfJobStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "job_status");
      final int _cursorIndexOfDirType = CursorUtil.getColumnIndexOrThrow(_cursor, "dir_type");
      final int _cursorIndexOfServiceFee = CursorUtil.getColumnIndexOrThrow(_cursor, "service_fee");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfDemoData = CursorUtil.getColumnIndexOrThrow(_cursor, "demo_data");
      final int _cursorIndexOfCompanyTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "company_ticket_id");
      final int _cursorIndexOfCheckOutDate = CursorUtil.getColumnIndexOrThrow(_cursor, "check_out_date");
      final int _cursorIndexOfParentTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_ticket_id");
      final int _cursorIndexOfServiceDateOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "service_date_only");
      final int _cursorIndexOfServiceDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "service_duration");
      final int _cursorIndexOfCheckInDate = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_date");
      final int _cursorIndexOfPriorityName = CursorUtil.getColumnIndexOrThrow(_cursor, "priority_name");
      final int _cursorIndexOfServiceTech = CursorUtil.getColumnIndexOrThrow(_cursor, "service_tech");
      final int _cursorIndexOfAssignedTo = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_to");
      final int _cursorIndexOfServiceFulldate = CursorUtil.getColumnIndexOrThrow(_cursor, "service_fulldate");
      final int _cursorIndexOfShowOnCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "show_on_calendar");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfNameOnCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "name_on_check");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "term_id");
      final int _cursorIndexOfAssignedToName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_to_name");
      final int _cursorIndexOfAssigneeName = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_name");
      final int _cursorIndexOfAssignedProjectNames = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_project_names");
      final int _cursorIndexOfOpeningBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "opening_balance");
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "business_id");
      final int _cursorIndexOfEmpWage = CursorUtil.getColumnIndexOrThrow(_cursor, "emp_wage");
      final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfBillingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "billing_rate");
      final int _cursorIndexOfBurdenRate = CursorUtil.getColumnIndexOrThrow(_cursor, "burden_rate");
      final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
      // isAdditional and isNew, here and on the next line, are the other two integer-read columns,
      // matching the two bindLong flags on the write side.
      final int _cursorIndexOfIsAdditional = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdditional");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfJobStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "job_status_key");
      final int _cursorIndexOfCustAddress1 = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_address1");
      final int _cursorIndexOfCustAddress2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_address2");
      final int _cursorIndexOfDbCounterSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "db_counter_seconds");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfCustPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_phone");
      final int _cursorIndexOfCustomerCity = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_city");
      final int _cursorIndexOfCustomerFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_first_name");
      final int _cursorIndexOfCheckOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_out_time");
      final int _cursorIndexOfCustomServiceTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_service_ticket_id");
      final int _cursorIndexOfCustFax = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_fax");
      final int _cursorIndexOfCustZip = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_zip");
      final int _cursorIndexOfAddressFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "address_from");
      final int _cursorIndexOfCustTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_title");
      final int _cursorIndexOfCustEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_email");
      final int _cursorIndexOfCustomerEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_email");
      final int _cursorIndexOfEmailSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "email_subject");
      final int _cursorIndexOfCustStreet2 = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_street2");
      final int _cursorIndexOfSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signature");
      final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "check_in_time");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfBilledTo = CursorUtil.getColumnIndexOrThrow(_cursor, "billed_to");
      final int _cursorIndexOfServiceTechNames = CursorUtil.getColumnIndexOrThrow(_cursor, "service_tech_names");
      final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
      final int _cursorIndexOfCustNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_notes");
      final int _cursorIndexOfCustomerLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_last_name");
      final int _cursorIndexOfStccCheckInDate = CursorUtil.getColumnIndexOrThrow(_cursor, "stcc_check_in_date");
      final int _cursorIndexOfStccCheckOutDate = CursorUtil.getColumnIndexOrThrow(_cursor, "stcc_check_out_date");
      final int _cursorIndexOfCustomerCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_company");
      final int _cursorIndexOfServiceTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "service_ticket_id");
      final int _cursorIndexOfServiceTechs = CursorUtil.getColumnIndexOrThrow(_cursor, "service_techs");
      final int _cursorIndexOfBilledToDirType = CursorUtil.getColumnIndexOrThrow(_cursor, "billed_to_dir_type");
      final int _cursorIndexOfCustStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_street");
      final int _cursorIndexOfCustomerState = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_state");
      final int _cursorIndexOfCustCell = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_cell");
      final int _cursorIndexOfCustState = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_state");
      final int _cursorIndexOfCheckStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "check_status");
      final int _cursorIndexOfCustomerZip = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_zip");
      final int _cursorIndexOfCustAccessCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_access_code");
      final int _cursorIndexOfCounterSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "counter_seconds");
      final int _cursorIndexOfBilledToName = CursorUtil.getColumnIndexOrThrow(_cursor, "billed_to_name");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_name");
      final int _cursorIndexOfCustCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_company");
      final int _cursorIndexOfCustCity = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_city");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfTermName = CursorUtil.getColumnIndexOrThrow(_cursor, "term_name");
      final int _cursorIndexOfTagsName = CursorUtil.getColumnIndexOrThrow(_cursor, "tags_name");
      final int _cursorIndexOfDirectoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "directory_id");
      final int _cursorIndexOfAssignedToNameOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_to_name_only");
      final int _cursorIndexOfAssignedToCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "assigned_to_company_name");
      final int _cursorIndexOfHasUpdatedDashboardWidgets = CursorUtil.getColumnIndexOrThrow(_cursor, "has_updated_dashboard_widgets");
      final int _cursorIndexOfRedirectToTimecard = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_to_timecard");
      final int _cursorIndexOfDrivingLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "driving_license");
      final int _cursorIndexOfAssigneeCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee_company");
      final int _cursorIndexOfBilledToContact = CursorUtil.getColumnIndexOrThrow(_cursor, "billed_to_contact");
      final int _cursorIndexOfBilledToDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "billed_to_display_name");
      final int _cursorIndexOfIsTaxableExempt = CursorUtil.getColumnIndexOrThrow(_cursor, "is_taxable_exempt");
      final int _cursorIndexOfLanguageName = CursorUtil.getColumnIndexOrThrow(_cursor, "language_name");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
      final int _cursorIndexOfEnableDefaultCostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_default_cost_code");
      final int _cursorIndexOfEnableAssociatedProjects = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_associated_projects");
      final int _cursorIndexOfCostCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_code_id");
      final int _cursorIndexOfCostCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_code_name");
      final int _cursorIndexOfCostCodeCsiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_code_csi_code");
      final int _cursorIndexOfCustInvoiceOwed = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_invoice_owed");
      final int _cursorIndexOfCustInvoicePaymentBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_invoice_payment_balance");
      final int _cursorIndexOfCustInvoicePaymentPaid = CursorUtil.getColumnIndexOrThrow(_cursor, "cust_invoice_payment_paid");
      final int _cursorIndexOfVendorBillOwed = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_bill_owed");
      final int _cursorIndexOfVendorBillPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "vendor_bill_payment");
      final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_id");
      final int _cursorIndexOfTimezoneFullText = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone_full_text");
      final int _cursorIndexOfIsVendor1099 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_vendor_1099");
      // group_ids and group_names are looked up like plain text columns. Their values become lists
      // only after toStringList runs in the loop.
      final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "group_ids");
      final int _cursorIndexOfGroupNames = CursorUtil.getColumnIndexOrThrow(_cursor, "group_names");
      final int _cursorIndexOfServices = CursorUtil.getColumnIndexOrThrow(_cursor, "services");
      final int _cursorIndexOfCustomFieldId = CursorUtil.getColumnIndexOrThrow(_cursor, "custom_field_id");
      final int _cursorIndexOfCustomerTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_tax_rate");
      final int _cursorIndexOfCustomerTaxName = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_tax_name");
      final int _cursorIndexOfCustomerTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_tax_id");
      final int _cursorIndexOfCustomerReversibleTax = CursorUtil.getColumnIndexOrThrow(_cursor, "customer_reversible_tax");
      final int _cursorIndexOfIsBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "is_billable");
      // Last of the lookups. Every column the bind method writes has a matching lookup here, which
      // is what lets each field round-trip.
      final int _cursorIndexOfLeadPreferredContact = CursorUtil.getColumnIndexOrThrow(_cursor, "lead_preferred_contact");
      // The list capacity comes from the row count. With zero rows the loop never runs and an
      // empty list is returned, never null.
      final List<Employee> _result = new ArrayList<Employee>(_cursor.getCount());
      // moveToNext starts before the first row, so each pass handles exactly one row and the loop
      // ends after the last one.
      while(_cursor.moveToNext()) {
        final Employee _item;
        // Employee is created empty and filled in through setters, so any field that is not set
        // below keeps whatever the no-argument constructor gives it.
        _item = new Employee();
        final Long _tmpPId;
        // isNull is checked first so that a NULL column yields a null Long, not a value fetched
        // with getLong.
        if (_cursor.isNull(_cursorIndexOfPId)) {
          _tmpPId = null;
        } else {
          _tmpPId = _cursor.getLong(_cursorIndexOfPId);
        }
        // Assigned to the public pId field directly, mirroring the bind side, which reads
        // value.pId.
        _item.pId = _tmpPId;
        final String _tmpBounce_message;
        // The isNull test before getString repeats for every text column below. It keeps SQL NULL
        // as Java null, matching the bindNull branch on the write side.
        if (_cursor.isNull(_cursorIndexOfBounceMessage)) {
          _tmpBounce_message = null;
        } else {
          _tmpBounce_message = _cursor.getString(_cursorIndexOfBounceMessage);
        }
        _item.setBounce_message(_tmpBounce_message);
        final String _tmpBilled_to_type;
        if (_cursor.isNull(_cursorIndexOfBilledToType)) {
          _tmpBilled_to_type = null;
        } else {
          _tmpBilled_to_type = _cursor.getString(_cursorIndexOfBilledToType);
        }
        _item.setBilled_to_type(_tmpBilled_to_type);
        final String _tmpEmail_bounce_status;
        if (_cursor.isNull(_cursorIndexOfEmailBounceStatus)) {
          _tmpEmail_bounce_status = null;
        } else {
          _tmpEmail_bounce_status = _cursor.getString(_cursorIndexOfEmailBounceStatus);
        }
        _item.setEmail_bounce_status(_tmpEmail_bounce_status);
        final String _tmpSubscription_id;
        if (_cursor.isNull(_cursorIndexOfSubscriptionId)) {
          _tmpSubscription_id = null;
        } else {
          _tmpSubscription_id = _cursor.getString(_cursorIndexOfSubscriptionId);
        }
        _item.setSubscription_id(_tmpSubscription_id);
        final String _tmpLead_value;
        if (_cursor.isNull(_cursorIndexOfLeadValue)) {
          _tmpLead_value = null;
        } else {
          _tmpLead_value = _cursor.getString(_cursorIndexOfLeadValue);
        }
        _item.setLead_value(_tmpLead_value);
        final String _tmpSubscription_status;
        if (_cursor.isNull(_cursorIndexOfSubscriptionStatus)) {
          _tmpSubscription_status = null;
        } else {
          _tmpSubscription_status = _cursor.getString(_cursorIndexOfSubscriptionStatus);
        }
        _item.setSubscription_status(_tmpSubscription_status);
        final String _tmpQb_date;
        if (_cursor.isNull(_cursorIndexOfQbDate)) {
          _tmpQb_date = null;
        } else {
          _tmpQb_date = _cursor.getString(_cursorIndexOfQbDate);
        }
        _item.setQb_date(_tmpQb_date);
        final String _tmpWidget_updated;
        if (_cursor.isNull(_cursorIndexOfWidgetUpdated)) {
          _tmpWidget_updated = null;
        } else {
          _tmpWidget_updated = _cursor.getString(_cursorIndexOfWidgetUpdated);
        }
        _item.setWidget_updated(_tmpWidget_updated);
        final String _tmpImport_id;
        if (_cursor.isNull(_cursorIndexOfImportId)) {
          _tmpImport_id = null;
        } else {
          _tmpImport_id = _cursor.getString(_cursorIndexOfImportId);
        }
        _item.setImport_id(_tmpImport_id);
        final String _tmpSubscription_referrer;
        if (_cursor.isNull(_cursorIndexOfSubscriptionReferrer)) {
          _tmpSubscription_referrer = null;
        } else {
          _tmpSubscription_referrer = _cursor.getString(_cursorIndexOfSubscriptionReferrer);
        }
        _item.setSubscription_referrer(_tmpSubscription_referrer);
        final String _tmpReferral_source;
        if (_cursor.isNull(_cursorIndexOfReferralSource)) {
          _tmpReferral_source = null;
        } else {
          _tmpReferral_source = _cursor.getString(_cursorIndexOfReferralSource);
        }
        _item.setReferral_source(_tmpReferral_source);
        final String _tmpSales_state;
        if (_cursor.isNull(_cursorIndexOfSalesState)) {
          _tmpSales_state = null;
        } else {
          _tmpSales_state = _cursor.getString(_cursorIndexOfSalesState);
        }
        _item.setSales_state(_tmpSales_state);
        final String _tmpQuality;
        if (_cursor.isNull(_cursorIndexOfQuality)) {
          _tmpQuality = null;
        } else {
          _tmpQuality = _cursor.getString(_cursorIndexOfQuality);
        }
        _item.setQuality(_tmpQuality);
        final String _tmpSubscription_response;
        if (_cursor.isNull(_cursorIndexOfSubscriptionResponse)) {
          _tmpSubscription_response = null;
        } else {
          _tmpSubscription_response = _cursor.getString(_cursorIndexOfSubscriptionResponse);
        }
        _item.setSubscription_response(_tmpSubscription_response);
        final String _tmpAttendee_contact_id;
        if (_cursor.isNull(_cursorIndexOfAttendeeContactId)) {
          _tmpAttendee_contact_id = null;
        } else {
          _tmpAttendee_contact_id = _cursor.getString(_cursorIndexOfAttendeeContactId);
        }
        _item.setAttendee_contact_id(_tmpAttendee_contact_id);
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        _item.setLatitude(_tmpLatitude);
        final String _tmpQbc_id;
        if (_cursor.isNull(_cursorIndexOfQbcId)) {
          _tmpQbc_id = null;
        } else {
          _tmpQbc_id = _cursor.getString(_cursorIndexOfQbcId);
        }
        _item.setQbc_id(_tmpQbc_id);
        // is_updated comes back with getString, matching the bindString used to store it, so the
        // caller gets the same text that was written.
        final String _tmpIs_updated;
        if (_cursor.isNull(_cursorIndexOfIsUpdated)) {
          _tmpIs_updated = null;
        } else {
          _tmpIs_updated = _cursor.getString(_cursorIndexOfIsUpdated);
        }
        _item.setIs_updated(_tmpIs_updated);
        final String _tmpIs_admin;
        if (_cursor.isNull(_cursorIndexOfIsAdmin)) {
          _tmpIs_admin = null;
        } else {
          _tmpIs_admin = _cursor.getString(_cursorIndexOfIsAdmin);
        }
        _item.setIs_admin(_tmpIs_admin);
        final String _tmpAdded_by;
        if (_cursor.isNull(_cursorIndexOfAddedBy)) {
          _tmpAdded_by = null;
        } else {
          _tmpAdded_by = _cursor.getString(_cursorIndexOfAddedBy);
        }
        _item.setAdded_by(_tmpAdded_by);
        final String _tmpQuickbook_user_id;
        if (_cursor.isNull(_cursorIndexOfQuickbookUserId)) {
          _tmpQuickbook_user_id = null;
        } else {
          _tmpQuickbook_user_id = _cursor.getString(_cursorIndexOfQuickbookUserId);
        }
        _item.setQuickbook_user_id(_tmpQuickbook_user_id);
        final String _tmpSubscription_site;
        if (_cursor.isNull(_cursorIndexOfSubscriptionSite)) {
          _tmpSubscription_site = null;
        } else {
          _tmpSubscription_site = _cursor.getString(_cursorIndexOfSubscriptionSite);
        }
        _item.setSubscription_site(_tmpSubscription_site);
        final String _tmpUpdate_release;
        if (_cursor.isNull(_cursorIndexOfUpdateRelease)) {
          _tmpUpdate_release = null;
        } else {
          _tmpUpdate_release = _cursor.getString(_cursorIndexOfUpdateRelease);
        }
        _item.setUpdate_release(_tmpUpdate_release);
        final String _tmpLead_project_type;
        if (_cursor.isNull(_cursorIndexOfLeadProjectType)) {
          _tmpLead_project_type = null;
        } else {
          _tmpLead_project_type = _cursor.getString(_cursorIndexOfLeadProjectType);
        }
        _item.setLead_project_type(_tmpLead_project_type);
        final String _tmpStage_name;
        if (_cursor.isNull(_cursorIndexOfStageName)) {
          _tmpStage_name = null;
        } else {
          _tmpStage_name = _cursor.getString(_cursorIndexOfStageName);
        }
        _item.setStage_name(_tmpStage_name);
        final String _tmpOpportunity_name;
        if (_cursor.isNull(_cursorIndexOfOpportunityName)) {
          _tmpOpportunity_name = null;
        } else {
          _tmpOpportunity_name = _cursor.getString(_cursorIndexOfOpportunityName);
        }
        _item.setOpportunity_name(_tmpOpportunity_name);
        final String _tmpLead_project_name;
        if (_cursor.isNull(_cursorIndexOfLeadProjectName)) {
          _tmpLead_project_name = null;
        } else {
          _tmpLead_project_name = _cursor.getString(_cursorIndexOfLeadProjectName);
        }
        _item.setLead_project_name(_tmpLead_project_name);
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        _item.setLongitude(_tmpLongitude);
        final String _tmpSignup_ip;
        if (_cursor.isNull(_cursorIndexOfSignupIp)) {
          _tmpSignup_ip = null;
        } else {
          _tmpSignup_ip = _cursor.getString(_cursorIndexOfSignupIp);
        }
        _item.setSignup_ip(_tmpSignup_ip);
        final String _tmpSales_zip;
        if (_cursor.isNull(_cursorIndexOfSalesZip)) {
          _tmpSales_zip = null;
        } else {
          _tmpSales_zip = _cursor.getString(_cursorIndexOfSalesZip);
        }
        _item.setSales_zip(_tmpSales_zip);
        final String _tmpSales_status;
        if (_cursor.isNull(_cursorIndexOfSalesStatus)) {
          _tmpSales_status = null;
        } else {
          _tmpSales_status = _cursor.getString(_cursorIndexOfSalesStatus);
        }
        _item.setSales_status(_tmpSales_status);
        final String _tmpChargebee_customer_id;
        if (_cursor.isNull(_cursorIndexOfChargebeeCustomerId)) {
          _tmpChargebee_customer_id = null;
        } else {
          _tmpChargebee_customer_id = _cursor.getString(_cursorIndexOfChargebeeCustomerId);
        }
        _item.setChargebee_customer_id(_tmpChargebee_customer_id);
        final String _tmpStage;
        if (_cursor.isNull(_cursorIndexOfStage)) {
          _tmpStage = null;
        } else {
          _tmpStage = _cursor.getString(_cursorIndexOfStage);
        }
        _item.setStage(_tmpStage);
        final String _tmpGlobal_project;
        if (_cursor.isNull(_cursorIndexOfGlobalProject)) {
          _tmpGlobal_project = null;
        } else {
          _tmpGlobal_project = _cursor.getString(_cursorIndexOfGlobalProject);
        }
        _item.setGlobal_project(_tmpGlobal_project);
        final String _tmpSales_city;
        if (_cursor.isNull(_cursorIndexOfSalesCity)) {
          _tmpSales_city = null;
        } else {
          _tmpSales_city = _cursor.getString(_cursorIndexOfSalesCity);
        }
        _item.setSales_city(_tmpSales_city);
        final String _tmpStreet2;
        if (_cursor.isNull(_cursorIndexOfStreet2)) {
          _tmpStreet2 = null;
        } else {
          _tmpStreet2 = _cursor.getString(_cursorIndexOfStreet2);
        }
        _item.setStreet2(_tmpStreet2);
        final String _tmpStreet1;
        if (_cursor.isNull(_cursorIndexOfStreet1)) {
          _tmpStreet1 = null;
        } else {
          _tmpStreet1 = _cursor.getString(_cursorIndexOfStreet1);
        }
        _item.setStreet1(_tmpStreet1);
        final String _tmpParent_user_id;
        if (_cursor.isNull(_cursorIndexOfParentUserId)) {
          _tmpParent_user_id = null;
        } else {
          _tmpParent_user_id = _cursor.getString(_cursorIndexOfParentUserId);
        }
        _item.setParent_user_id(_tmpParent_user_id);
        final String _tmpRole_parent_id;
        if (_cursor.isNull(_cursorIndexOfRoleParentId)) {
          _tmpRole_parent_id = null;
        } else {
          _tmpRole_parent_id = _cursor.getString(_cursorIndexOfRoleParentId);
        }
        _item.setRole_parent_id(_tmpRole_parent_id);
        final String _tmpInternal_notes;
        if (_cursor.isNull(_cursorIndexOfInternalNotes)) {
          _tmpInternal_notes = null;
        } else {
          _tmpInternal_notes = _cursor.getString(_cursorIndexOfInternalNotes);
        }
        _item.setInternal_notes(_tmpInternal_notes);
        final String _tmpEstimate_sales_date;
        if (_cursor.isNull(_cursorIndexOfEstimateSalesDate)) {
          _tmpEstimate_sales_date = null;
        } else {
          _tmpEstimate_sales_date = _cursor.getString(_cursorIndexOfEstimateSalesDate);
        }
        _item.setEstimate_sales_date(_tmpEstimate_sales_date);
        final String _tmpLast_contacted;
        if (_cursor.isNull(_cursorIndexOfLastContacted)) {
          _tmpLast_contacted = null;
        } else {
          _tmpLast_contacted = _cursor.getString(_cursorIndexOfLastContacted);
        }
        _item.setLast_contacted(_tmpLast_contacted);
        final String _tmpAdded_name;
        if (_cursor.isNull(_cursorIndexOfAddedName)) {
          _tmpAdded_name = null;
        } else {
          _tmpAdded_name = _cursor.getString(_cursorIndexOfAddedName);
        }
        _item.setAdded_name(_tmpAdded_name);
        final String _tmpReferral_source_name;
        if (_cursor.isNull(_cursorIndexOfReferralSourceName)) {
          _tmpReferral_source_name = null;
        } else {
          _tmpReferral_source_name = _cursor.getString(_cursorIndexOfReferralSourceName);
        }
        _item.setReferral_source_name(_tmpReferral_source_name);
        final String _tmpTags;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmpTags = null;
        } else {
          _tmpTags = _cursor.getString(_cursorIndexOfTags);
        }
        _item.setTags(_tmpTags);
        final String _tmpLast_login_offset;
        if (_cursor.isNull(_cursorIndexOfLastLoginOffset)) {
          _tmpLast_login_offset = null;
        } else {
          _tmpLast_login_offset = _cursor.getString(_cursorIndexOfLastLoginOffset);
        }
        _item.setLast_login_offset(_tmpLast_login_offset);
        final String _tmpProject_selection;
        if (_cursor.isNull(_cursorIndexOfProjectSelection)) {
          _tmpProject_selection = null;
        } else {
          _tmpProject_selection = _cursor.getString(_cursorIndexOfProjectSelection);
        }
        _item.setProject_selection(_tmpProject_selection);
        final String _tmpDirectory_company_name;
        if (_cursor.isNull(_cursorIndexOfDirectoryCompanyName)) {
          _tmpDirectory_company_name = null;
        } else {
          _tmpDirectory_company_name = _cursor.getString(_cursorIndexOfDirectoryCompanyName);
        }
        _item.setDirectory_company_name(_tmpDirectory_company_name);
        final String _tmpDirectory_name;
        if (_cursor.isNull(_cursorIndexOfDirectoryName)) {
          _tmpDirectory_name = null;
        } else {
          _tmpDirectory_name = _cursor.getString(_cursorIndexOfDirectoryName);
        }
        _item.setDirectory_name(_tmpDirectory_name);
        final String _tmpEmp_on_site;
        if (_cursor.isNull(_cursorIndexOfEmpOnSite)) {
          _tmpEmp_on_site = null;
        } else {
          _tmpEmp_on_site = _cursor.getString(_cursorIndexOfEmpOnSite);
        }
        _item.setEmp_on_site(_tmpEmp_on_site);
        final String _tmpTime_on_site;
        if (_cursor.isNull(_cursorIndexOfTimeOnSite)) {
          _tmpTime_on_site = null;
        } else {
          _tmpTime_on_site = _cursor.getString(_cursorIndexOfTimeOnSite);
        }
        _item.setTime_on_site(_tmpTime_on_site);
        final String _tmpTotal_hours_on_site;
        if (_cursor.isNull(_cursorIndexOfTotalHoursOnSite)) {
          _tmpTotal_hours_on_site = null;
        } else {
          _tmpTotal_hours_on_site = _cursor.getString(_cursorIndexOfTotalHoursOnSite);
        }
        _item.setTotal_hours_on_site(_tmpTotal_hours_on_site);
        final String _tmpTime_added;
        if (_cursor.isNull(_cursorIndexOfTimeAdded)) {
          _tmpTime_added = null;
        } else {
          _tmpTime_added = _cursor.getString(_cursorIndexOfTimeAdded);
        }
        _item.setTime_added(_tmpTime_added);
        final String _tmpUser_id;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUser_id = null;
        } else {
          // user_id is restored as a String, so an id stored by insertDirectory comes back in the
          // same form it was given.
          _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUser_id(_tmpUser_id);
        final String _tmpContact_id;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContact_id = null;
        } else {
          _tmpContact_id = _cursor.getString(_cursorIndexOfContactId);
        }
        _item.setContact_id(_tmpContact_id);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpFirst_name;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirst_name = null;
        } else {
          _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
        }
        _item.setFirst_name(_tmpFirst_name);
        final String _tmpOrig_type;
        if (_cursor.isNull(_cursorIndexOfOrigType)) {
          _tmpOrig_type = null;
        } else {
          _tmpOrig_type = _cursor.getString(_cursorIndexOfOrigType);
        }
        _item.setOrig_type(_tmpOrig_type);
        final String _tmpLast_name;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLast_name = null;
        } else {
          _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
        }
        _item.setLast_name(_tmpLast_name);
        final String _tmpCompany_id;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompany_id = null;
        } else {
          _tmpCompany_id = _cursor.getString(_cursorIndexOfCompanyId);
        }
        _item.setCompany_id(_tmpCompany_id);
        final String _tmpAssigned_projects;
        if (_cursor.isNull(_cursorIndexOfAssignedProjects)) {
          _tmpAssigned_projects = null;
        } else {
          _tmpAssigned_projects = _cursor.getString(_cursorIndexOfAssignedProjects);
        }
        _item.setAssigned_projects(_tmpAssigned_projects);
        final String _tmpAssigned_to_type;
        if (_cursor.isNull(_cursorIndexOfAssignedToType)) {
          _tmpAssigned_to_type = null;
        } else {
          _tmpAssigned_to_type = _cursor.getString(_cursorIndexOfAssignedToType);
        }
        _item.setAssigned_to_type(_tmpAssigned_to_type);
        final String _tmpCompany;
        if (_cursor.isNull(_cursorIndexOfCompany)) {
          _tmpCompany = null;
        } else {
          _tmpCompany = _cursor.getString(_cursorIndexOfCompany);
        }
        _item.setCompany(_tmpCompany);
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        _item.setEmail(_tmpEmail);
        final String _tmpLogin_2fa;
        if (_cursor.isNull(_cursorIndexOfLogin2fa)) {
          _tmpLogin_2fa = null;
        } else {
          _tmpLogin_2fa = _cursor.getString(_cursorIndexOfLogin2fa);
        }
        _item.setLogin_2fa(_tmpLogin_2fa);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        _item.setUsername(_tmpUsername);
        final String _tmpProject_sortorder;
        if (_cursor.isNull(_cursorIndexOfProjectSortorder)) {
          _tmpProject_sortorder = null;
        } else {
          _tmpProject_sortorder = _cursor.getString(_cursorIndexOfProjectSortorder);
        }
        _item.setProject_sortorder(_tmpProject_sortorder);
        final String _tmpTerm_key;
        if (_cursor.isNull(_cursorIndexOfTermKey)) {
          _tmpTerm_key = null;
        } else {
          _tmpTerm_key = _cursor.getString(_cursorIndexOfTermKey);
        }
        _item.setTerm_key(_tmpTerm_key);
        final String _tmpApp_access;
        if (_cursor.isNull(_cursorIndexOfAppAccess)) {
          _tmpApp_access = null;
        } else {
          _tmpApp_access = _cursor.getString(_cursorIndexOfAppAccess);
        }
        _item.setApp_access(_tmpApp_access);
        final String _tmpRole_id;
        if (_cursor.isNull(_cursorIndexOfRoleId)) {
          _tmpRole_id = null;
        } else {
          _tmpRole_id = _cursor.getString(_cursorIndexOfRoleId);
        }
        _item.setRole_id(_tmpRole_id);
        final String _tmpSsn_id;
        if (_cursor.isNull(_cursorIndexOfSsnId)) {
          _tmpSsn_id = null;
        } else {
          _tmpSsn_id = _cursor.getString(_cursorIndexOfSsnId);
        }
        _item.setSsn_id(_tmpSsn_id);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        final String _tmpFax;
        if (_cursor.isNull(_cursorIndexOfFax)) {
          _tmpFax = null;
        } else {
          _tmpFax = _cursor.getString(_cursorIndexOfFax);
        }
        _item.setFax(_tmpFax);
        final String _tmpCell;
        if (_cursor.isNull(_cursorIndexOfCell)) {
          _tmpCell = null;
        } else {
          _tmpCell = _cursor.getString(_cursorIndexOfCell);
        }
        _item.setCell(_tmpCell);
        final String _tmpAddress1;
        if (_cursor.isNull(_cursorIndexOfAddress1)) {
          _tmpAddress1 = null;
        } else {
          _tmpAddress1 = _cursor.getString(_cursorIndexOfAddress1);
        }
        _item.setAddress1(_tmpAddress1);
        final String _tmpAddress2;
        if (_cursor.isNull(_cursorIndexOfAddress2)) {
          _tmpAddress2 = null;
        } else {
          _tmpAddress2 = _cursor.getString(_cursorIndexOfAddress2);
        }
        _item.setAddress2(_tmpAddress2);
        final String _tmpAccess_code;
        if (_cursor.isNull(_cursorIndexOfAccessCode)) {
          _tmpAccess_code = null;
        } else {
          _tmpAccess_code = _cursor.getString(_cursorIndexOfAccessCode);
        }
        _item.setAccess_code(_tmpAccess_code);
        final String _tmpRefered_by;
        if (_cursor.isNull(_cursorIndexOfReferedBy)) {
          _tmpRefered_by = null;
        } else {
          _tmpRefered_by = _cursor.getString(_cursorIndexOfReferedBy);
        }
        _item.setRefered_by(_tmpRefered_by);
        final String _tmpLead_best_time_to_contact;
        if (_cursor.isNull(_cursorIndexOfLeadBestTimeToContact)) {
          _tmpLead_best_time_to_contact = null;
        } else {
          _tmpLead_best_time_to_contact = _cursor.getString(_cursorIndexOfLeadBestTimeToContact);
        }
        _item.setLead_best_time_to_contact(_tmpLead_best_time_to_contact);
        final String _tmpAccess_users;
        if (_cursor.isNull(_cursorIndexOfAccessUsers)) {
          _tmpAccess_users = null;
        } else {
          _tmpAccess_users = _cursor.getString(_cursorIndexOfAccessUsers);
        }
        _item.setAccess_users(_tmpAccess_users);
        final String _tmpDisplay_name;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplay_name = null;
        } else {
          _tmpDisplay_name = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _item.setDisplay_name(_tmpDisplay_name);
        final String _tmpUnique_name;
        if (_cursor.isNull(_cursorIndexOfUniqueName)) {
          _tmpUnique_name = null;
        } else {
          _tmpUnique_name = _cursor.getString(_cursorIndexOfUniqueName);
        }
        _item.setUnique_name(_tmpUnique_name);
        final String _tmpAdded_by_username;
        if (_cursor.isNull(_cursorIndexOfAddedByUsername)) {
          _tmpAdded_by_username = null;
        } else {
          _tmpAdded_by_username = _cursor.getString(_cursorIndexOfAddedByUsername);
        }
        _item.setAdded_by_username(_tmpAdded_by_username);
        final String _tmpEmergency_name;
        if (_cursor.isNull(_cursorIndexOfEmergencyName)) {
          _tmpEmergency_name = null;
        } else {
          _tmpEmergency_name = _cursor.getString(_cursorIndexOfEmergencyName);
        }
        _item.setEmergency_name(_tmpEmergency_name);
        final String _tmpEmergency_relationship;
        if (_cursor.isNull(_cursorIndexOfEmergencyRelationship)) {
          _tmpEmergency_relationship = null;
        } else {
          _tmpEmergency_relationship = _cursor.getString(_cursorIndexOfEmergencyRelationship);
        }
        _item.setEmergency_relationship(_tmpEmergency_relationship);
        final String _tmpEmergency_relationship_key;
        if (_cursor.isNull(_cursorIndexOfEmergencyRelationshipKey)) {
          _tmpEmergency_relationship_key = null;
        } else {
          _tmpEmergency_relationship_key = _cursor.getString(_cursorIndexOfEmergencyRelationshipKey);
        }
        _item.setEmergency_relationship_key(_tmpEmergency_relationship_key);
        final String _tmpEmergency_relationship_id;
        if (_cursor.isNull(_cursorIndexOfEmergencyRelationshipId)) {
          _tmpEmergency_relationship_id = null;
        } else {
          _tmpEmergency_relationship_id = _cursor.getString(_cursorIndexOfEmergencyRelationshipId);
        }
        _item.setEmergency_relationship_id(_tmpEmergency_relationship_id);
        final String _tmpEmergency_phone;
        if (_cursor.isNull(_cursorIndexOfEmergencyPhone)) {
          _tmpEmergency_phone = null;
        } else {
          _tmpEmergency_phone = _cursor.getString(_cursorIndexOfEmergencyPhone);
        }
        _item.setEmergency_phone(_tmpEmergency_phone);
        final String _tmpPhone_ext;
        if (_cursor.isNull(_cursorIndexOfPhoneExt)) {
          _tmpPhone_ext = null;
        } else {
          _tmpPhone_ext = _cursor.getString(_cursorIndexOfPhoneExt);
        }
        _item.setPhone_ext(_tmpPhone_ext);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item.setNotes(_tmpNotes);
        final String _tmpNotes_copy;
        if (_cursor.isNull(_cursorIndexOfNotesCopy)) {
          _tmpNotes_copy = null;
        } else {
          _tmpNotes_copy = _cursor.getString(_cursorIndexOfNotesCopy);
        }
        _item.setNotes_copy(_tmpNotes_copy);
        final String _tmpImage;
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _tmpImage = null;
        } else {
          _tmpImage = _cursor.getString(_cursorIndexOfImage);
        }
        _item.setImage(_tmpImage);
        final String _tmpPaid_amount;
        if (_cursor.isNull(_cursorIndexOfPaidAmount)) {
          _tmpPaid_amount = null;
        } else {
          _tmpPaid_amount = _cursor.getString(_cursorIndexOfPaidAmount);
        }
        _item.setPaid_amount(_tmpPaid_amount);
        final String _tmpSignup_date;
        if (_cursor.isNull(_cursorIndexOfSignupDate)) {
          _tmpSignup_date = null;
        } else {
          _tmpSignup_date = _cursor.getString(_cursorIndexOfSignupDate);
        }
        _item.setSignup_date(_tmpSignup_date);
        final String _tmpRenewal_date;
        if (_cursor.isNull(_cursorIndexOfRenewalDate)) {
          _tmpRenewal_date = null;
        } else {
          _tmpRenewal_date = _cursor.getString(_cursorIndexOfRenewalDate);
        }
        _item.setRenewal_date(_tmpRenewal_date);
        // No row is skipped because of is_deleted. Every row the SELECT returns becomes an
        // Employee whatever this column holds.
        final String _tmpIs_deleted;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmpIs_deleted = null;
        } else {
          _tmpIs_deleted = _cursor.getString(_cursorIndexOfIsDeleted);
        }
        _item.setIs_deleted(_tmpIs_deleted);
        final String _tmpDate_added;
        if (_cursor.isNull(_cursorIndexOfDateAdded)) {
          _tmpDate_added = null;
        } else {
          _tmpDate_added = _cursor.getString(_cursorIndexOfDateAdded);
        }
        _item.setDate_added(_tmpDate_added);
        final String _tmpLast_logged_in;
        if (_cursor.isNull(_cursorIndexOfLastLoggedIn)) {
          _tmpLast_logged_in = null;
        } else {
          _tmpLast_logged_in = _cursor.getString(_cursorIndexOfLastLoggedIn);
        }
        _item.setLast_logged_in(_tmpLast_logged_in);
        final String _tmpLast_logged_in_time;
        if (_cursor.isNull(_cursorIndexOfLastLoggedInTime)) {
          _tmpLast_logged_in_time = null;
        } else {
          _tmpLast_logged_in_time = _cursor.getString(_cursorIndexOfLastLoggedInTime);
        }
        _item.setLast_logged_in_time(_tmpLast_logged_in_time);
        final String _tmpDate_modified;
        if (_cursor.isNull(_cursorIndexOfDateModified)) {
          _tmpDate_modified = null;
        } else {
          _tmpDate_modified = _cursor.getString(_cursorIndexOfDateModified);
        }
        _item.setDate_modified(_tmpDate_modified);
        final String _tmpAccess_role;
        if (_cursor.isNull(_cursorIndexOfAccessRole)) {
          _tmpAccess_role = null;
        } else {
          _tmpAccess_role = _cursor.getString(_cursorIndexOfAccessRole);
        }
        _item.setAccess_role(_tmpAccess_role);
        final String _tmpType_name;
        if (_cursor.isNull(_cursorIndexOfTypeName)) {
          _tmpType_name = null;
        } else {
          _tmpType_name = _cursor.getString(_cursorIndexOfTypeName);
        }
        _item.setType_name(_tmpType_name);
        final String _tmpEmp_name;
        if (_cursor.isNull(_cursorIndexOfEmpName)) {
          _tmpEmp_name = null;
        } else {
          _tmpEmp_name = _cursor.getString(_cursorIndexOfEmpName);
        }
        _item.setEmp_name(_tmpEmp_name);
        final String _tmpIs_supervisor;
        if (_cursor.isNull(_cursorIndexOfIsSupervisor)) {
          _tmpIs_supervisor = null;
        } else {
          _tmpIs_supervisor = _cursor.getString(_cursorIndexOfIsSupervisor);
        }
        _item.setIs_supervisor(_tmpIs_supervisor);
        final String _tmpStatus_name;
        if (_cursor.isNull(_cursorIndexOfStatusName)) {
          _tmpStatus_name = null;
        } else {
          _tmpStatus_name = _cursor.getString(_cursorIndexOfStatusName);
        }
        _item.setStatus_name(_tmpStatus_name);
        final String _tmpCompany_name;
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _tmpCompany_name = null;
        } else {
          _tmpCompany_name = _cursor.getString(_cursorIndexOfCompanyName);
        }
        _item.setCompany_name(_tmpCompany_name);
        final String _tmpDefault_vehicle;
        if (_cursor.isNull(_cursorIndexOfDefaultVehicle)) {
          _tmpDefault_vehicle = null;
        } else {
          _tmpDefault_vehicle = _cursor.getString(_cursorIndexOfDefaultVehicle);
        }
        _item.setDefault_vehicle(_tmpDefault_vehicle);
        final String _tmpDefault_expense_account;
        if (_cursor.isNull(_cursorIndexOfDefaultExpenseAccount)) {
          _tmpDefault_expense_account = null;
        } else {
          _tmpDefault_expense_account = _cursor.getString(_cursorIndexOfDefaultExpenseAccount);
        }
        _item.setDefault_expense_account(_tmpDefault_expense_account);
        final String _tmpDefault_expense_account_name;
        if (_cursor.isNull(_cursorIndexOfDefaultExpenseAccountName)) {
          _tmpDefault_expense_account_name = null;
        } else {
          _tmpDefault_expense_account_name = _cursor.getString(_cursorIndexOfDefaultExpenseAccountName);
        }
        _item.setDefault_expense_account_name(_tmpDefault_expense_account_name);
        final String _tmpQb_account_type;
        if (_cursor.isNull(_cursorIndexOfQbAccountType)) {
          _tmpQb_account_type = null;
        } else {
          _tmpQb_account_type = _cursor.getString(_cursorIndexOfQbAccountType);
        }
        _item.setQb_account_type(_tmpQb_account_type);
        final String _tmpDefault_terms;
        if (_cursor.isNull(_cursorIndexOfDefaultTerms)) {
          _tmpDefault_terms = null;
        } else {
          _tmpDefault_terms = _cursor.getString(_cursorIndexOfDefaultTerms);
        }
        _item.setDefault_terms(_tmpDefault_terms);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        _item.setCity(_tmpCity);
        final String _tmpTax_id;
        if (_cursor.isNull(_cursorIndexOfTaxId)) {
          _tmpTax_id = null;
        } else {
          _tmpTax_id = _cursor.getString(_cursorIndexOfTaxId);
        }
        _item.setTax_id(_tmpTax_id);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpZip;
        if (_cursor.isNull(_cursorIndexOfZip)) {
          _tmpZip = null;
        } else {
          _tmpZip = _cursor.getString(_cursorIndexOfZip);
        }
        _item.setZip(_tmpZip);
        final String _tmpMisc_service;
        if (_cursor.isNull(_cursorIndexOfMiscService)) {
          _tmpMisc_service = null;
        } else {
          _tmpMisc_service = _cursor.getString(_cursorIndexOfMiscService);
        }
        _item.setMisc_service(_tmpMisc_service);
        final String _tmpWeather_zip;
        if (_cursor.isNull(_cursorIndexOfWeatherZip)) {
          _tmpWeather_zip = null;
        } else {
          _tmpWeather_zip = _cursor.getString(_cursorIndexOfWeatherZip);
        }
        _item.setWeather_zip(_tmpWeather_zip);
        final String _tmpShow_in_crew_schedule;
        if (_cursor.isNull(_cursorIndexOfShowInCrewSchedule)) {
          _tmpShow_in_crew_schedule = null;
        } else {
          _tmpShow_in_crew_schedule = _cursor.getString(_cursorIndexOfShowInCrewSchedule);
        }
        _item.setShow_in_crew_schedule(_tmpShow_in_crew_schedule);
        final String _tmpTpar;
        if (_cursor.isNull(_cursorIndexOfTpar)) {
          _tmpTpar = null;
        } else {
          _tmpTpar = _cursor.getString(_cursorIndexOfTpar);
        }
        _item.setTpar(_tmpTpar);
        // Boolean columns skip the isNull check and go through getInt, unlike every text column in
        // this loop.
        final boolean _tmpIsEmailCotact;
        final int _tmp_isEmailCotact;
        // Reads back the integer that the bind method wrote for this flag.
        _tmp_isEmailCotact = _cursor.getInt(_cursorIndexOfIsEmailCotact);
        // Any non-zero integer maps to true: a stored 1 gives true and a stored 0 gives false.
        _tmpIsEmailCotact = _tmp_isEmailCotact != 0;
        // The setter is named setEmailCotact while the column is isEmailCotact. The two names
        // differ and both are used exactly as declared.
        _item.setEmailCotact(_tmpIsEmailCotact);
        final String _tmpEmail_signature;
        if (_cursor.isNull(_cursorIndexOfEmailSignature)) {
          _tmpEmail_signature = null;
        } else {
          _tmpEmail_signature = _cursor.getString(_cursorIndexOfEmailSignature);
        }
        _item.setEmail_signature(_tmpEmail_signature);
        final String _tmpNotify_push;
        if (_cursor.isNull(_cursorIndexOfNotifyPush)) {
          _tmpNotify_push = null;
        } else {
          _tmpNotify_push = _cursor.getString(_cursorIndexOfNotifyPush);
        }
        _item.setNotify_push(_tmpNotify_push);
        final String _tmpNotify_sms;
        if (_cursor.isNull(_cursorIndexOfNotifySms)) {
          _tmpNotify_sms = null;
        } else {
          _tmpNotify_sms = _cursor.getString(_cursorIndexOfNotifySms);
        }
        _item.setNotify_sms(_tmpNotify_sms);
        final String _tmpNotify_email;
        if (_cursor.isNull(_cursorIndexOfNotifyEmail)) {
          _tmpNotify_email = null;
        } else {
          _tmpNotify_email = _cursor.getString(_cursorIndexOfNotifyEmail);
        }
        _item.setNotify_email(_tmpNotify_email);
        final String _tmpAdded_by_user;
        if (_cursor.isNull(_cursorIndexOfAddedByUser)) {
          _tmpAdded_by_user = null;
        } else {
          _tmpAdded_by_user = _cursor.getString(_cursorIndexOfAddedByUser);
        }
        _item.setAdded_by_user(_tmpAdded_by_user);
        final String _tmpSort_order;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSort_order = null;
        } else {
          _tmpSort_order = _cursor.getString(_cursorIndexOfSortOrder);
        }
        _item.setSort_order(_tmpSort_order);
        final String _tmpPhone_list_option;
        if (_cursor.isNull(_cursorIndexOfPhoneListOption)) {
          _tmpPhone_list_option = null;
        } else {
          _tmpPhone_list_option = _cursor.getString(_cursorIndexOfPhoneListOption);
        }
        _item.setPhone_list_option(_tmpPhone_list_option);
        final String _tmpCompany_admin;
        if (_cursor.isNull(_cursorIndexOfCompanyAdmin)) {
          _tmpCompany_admin = null;
        } else {
          _tmpCompany_admin = _cursor.getString(_cursorIndexOfCompanyAdmin);
        }
        _item.setCompany_admin(_tmpCompany_admin);
        final String _tmpVehicle_name;
        if (_cursor.isNull(_cursorIndexOfVehicleName)) {
          _tmpVehicle_name = null;
        } else {
          _tmpVehicle_name = _cursor.getString(_cursorIndexOfVehicleName);
        }
        _item.setVehicle_name(_tmpVehicle_name);
        final String _tmpDir_color;
        if (_cursor.isNull(_cursorIndexOfDirColor)) {
          _tmpDir_color = null;
        } else {
          _tmpDir_color = _cursor.getString(_cursorIndexOfDirColor);
        }
        _item.setDir_color(_tmpDir_color);
        final String _tmpHire_date;
        if (_cursor.isNull(_cursorIndexOfHireDate)) {
          _tmpHire_date = null;
        } else {
          _tmpHire_date = _cursor.getString(_cursorIndexOfHireDate);
        }
        _item.setHire_date(_tmpHire_date);
        final String _tmpRelease_date;
        if (_cursor.isNull(_cursorIndexOfReleaseDate)) {
          _tmpRelease_date = null;
        } else {
          _tmpRelease_date = _cursor.getString(_cursorIndexOfReleaseDate);
        }
        _item.setRelease_date(_tmpRelease_date);
        final String _tmpUser_dob;
        if (_cursor.isNull(_cursorIndexOfUserDob)) {
          _tmpUser_dob = null;
        } else {
          _tmpUser_dob = _cursor.getString(_cursorIndexOfUserDob);
        }
        _item.setUser_dob(_tmpUser_dob);
        final String _tmpEmployee_id;
        if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
          _tmpEmployee_id = null;
        } else {
          // employee_id is restored as text, independent of the numeric pId that was assigned to
          // the field earlier in this pass.
          _tmpEmployee_id = _cursor.getString(_cursorIndexOfEmployeeId);
        }
        _item.setEmployee_id(_tmpEmployee_id);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // name is set from its own column. Nothing here combines it with first_name or last_name.
        _item.setName(_tmpName);
        final String _tmpCustomer_id;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomer_id = null;
        } else {
          _tmpCustomer_id = _cursor.getString(_cursorIndexOfCustomerId);
        }
        _item.setCustomer_id(_tmpCustomer_id);
        final String _tmpCustomer_contact_id;
        if (_cursor.isNull(_cursorIndexOfCustomerContactId)) {
          _tmpCustomer_contact_id = null;
        } else {
          _tmpCustomer_contact_id = _cursor.getString(_cursorIndexOfCustomerContactId);
        }
        _item.setCustomer_contact_id(_tmpCustomer_contact_id);
        final String _tmpSales_rep_name;
        if (_cursor.isNull(_cursorIndexOfSalesRepName)) {
          _tmpSales_rep_name = null;
        } else {
          _tmpSales_rep_name = _cursor.getString(_cursorIndexOfSalesRepName);
        }
        _item.setSales_rep_name(_tmpSales_rep_name);
        final String _tmpAppointment_fulldate;
        if (_cursor.isNull(_cursorIndexOfAppointmentFulldate)) {
          _tmpAppointment_fulldate = null;
        } else {
          _tmpAppointment_fulldate = _cursor.getString(_cursorIndexOfAppointmentFulldate);
        }
        _item.setAppointment_fulldate(_tmpAppointment_fulldate);
        final String _tmpAppointment_time;
        if (_cursor.isNull(_cursorIndexOfAppointmentTime)) {
          _tmpAppointment_time = null;
        } else {
          _tmpAppointment_time = _cursor.getString(_cursorIndexOfAppointmentTime);
        }
        _item.setAppointment_time(_tmpAppointment_time);
        final String _tmpAttendees;
        if (_cursor.isNull(_cursorIndexOfAttendees)) {
          _tmpAttendees = null;
        } else {
          _tmpAttendees = _cursor.getString(_cursorIndexOfAttendees);
        }
        _item.setAttendees(_tmpAttendees);
        final String _tmpScheduled_by_name;
        if (_cursor.isNull(_cursorIndexOfScheduledByName)) {
          _tmpScheduled_by_name = null;
        } else {
          _tmpScheduled_by_name = _cursor.getString(_cursorIndexOfScheduledByName);
        }
        _item.setScheduled_by_name(_tmpScheduled_by_name);
        final String _tmpAppointment_date_only;
        if (_cursor.isNull(_cursorIndexOfAppointmentDateOnly)) {
          _tmpAppointment_date_only = null;
        } else {
          _tmpAppointment_date_only = _cursor.getString(_cursorIndexOfAppointmentDateOnly);
        }
        _item.setAppointment_date_only(_tmpAppointment_date_only);
        final String _tmpCust_type;
        if (_cursor.isNull(_cursorIndexOfCustType)) {
          _tmpCust_type = null;
        } else {
          _tmpCust_type = _cursor.getString(_cursorIndexOfCustType);
        }
        _item.setCust_type(_tmpCust_type);
        final String _tmpService_format_date;
        if (_cursor.isNull(_cursorIndexOfServiceFormatDate)) {
          _tmpService_format_date = null;
        } else {
          _tmpService_format_date = _cursor.getString(_cursorIndexOfServiceFormatDate);
        }
        _item.setService_format_date(_tmpService_format_date);
        final String _tmpJob_status_name;
        if (_cursor.isNull(_cursorIndexOfJobStatusName)) {
          _tmpJob_status_name = null;
        } else {
          _tmpJob_status_name = _cursor.getString(_cursorIndexOfJobStatusName);
        }
        _item.setJob_status_name(_tmpJob_status_name);
        final String _tmpAppointment_job_status;
        if (_cursor.isNull(_cursorIndexOfAppointmentJobStatus)) {
          _tmpAppointment_job_status = null;
        } else {
          _tmpAppointment_job_status = _cursor.getString(_cursorIndexOfAppointmentJobStatus);
        }
        _item.setAppointment_job_status(_tmpAppointment_job_status);
        final String _tmpService_tech_name;
        if (_cursor.isNull(_cursorIndexOfServiceTechName)) {
          _tmpService_tech_name = null;
        } else {
          _tmpService_tech_name = _cursor.getString(_cursorIndexOfServiceTechName);
        }
        _item.setService_tech_name(_tmpService_tech_name);
        final String _tmpService_date;
        if (_cursor.isNull(_cursorIndexOfServiceDate)) {
          _tmpService_date = null;
        } else {
          _tmpService_date = _cursor.getString(_cursorIndexOfServiceDate);
        }
        _item.setService_date(_tmpService_date);
        final String _tmpService_time;
        if (_cursor.isNull(_cursorIndexOfServiceTime)) {
          _tmpService_time = null;
        } else {
          _tmpService_time = _cursor.getString(_cursorIndexOfServiceTime);
        }
        _item.setService_time(_tmpService_time);
        final String _tmpJob_status;
        if (_cursor.isNull(_cursorIndexOfJobStatus)) {
          _tmpJob_status = null;
        } else {
          _tmpJob_status = _cursor.getString(_cursorIndexOfJobStatus);
        }
        _item.setJob_status(_tmpJob_status);
        final String _tmpDir_type;
        if (_cursor.isNull(_cursorIndexOfDirType)) {
          _tmpDir_type = null;
        } else {
          _tmpDir_type = _cursor.getString(_cursorIndexOfDirType);
        }
        _item.setDir_type(_tmpDir_type);
        final String _tmpService_fee;
        if (_cursor.isNull(_cursorIndexOfServiceFee)) {
          _tmpService_fee = null;
        } else {
          _tmpService_fee = _cursor.getString(_cursorIndexOfServiceFee);
        }
        _item.setService_fee(_tmpService_fee);
        final String _tmpPriority;
        if (_cursor.isNull(_cursorIndexOfPriority)) {
          _tmpPriority = null;
        } else {
          _tmpPriority = _cursor.getString(_cursorIndexOfPriority);
        }
        _item.setPriority(_tmpPriority);
        final String _tmpDemo_data;
        if (_cursor.isNull(_cursorIndexOfDemoData)) {
          _tmpDemo_data = null;
        } else {
          _tmpDemo_data = _cursor.getString(_cursorIndexOfDemoData);
        }
        _item.setDemo_data(_tmpDemo_data);
        final String _tmpCompany_ticket_id;
        if (_cursor.isNull(_cursorIndexOfCompanyTicketId)) {
          _tmpCompany_ticket_id = null;
        } else {
          _tmpCompany_ticket_id = _cursor.getString(_cursorIndexOfCompanyTicketId);
        }
        _item.setCompany_ticket_id(_tmpCompany_ticket_id);
        final String _tmpCheck_out_date;
        if (_cursor.isNull(_cursorIndexOfCheckOutDate)) {
          _tmpCheck_out_date = null;
        } else {
          _tmpCheck_out_date = _cursor.getString(_cursorIndexOfCheckOutDate);
        }
        _item.setCheck_out_date(_tmpCheck_out_date);
        final String _tmpParent_ticket_id;
        if (_cursor.isNull(_cursorIndexOfParentTicketId)) {
          _tmpParent_ticket_id = null;
        } else {
          _tmpParent_ticket_id = _cursor.getString(_cursorIndexOfParentTicketId);
        }
        _item.setParent_ticket_id(_tmpParent_ticket_id);
        final String _tmpService_date_only;
        if (_cursor.isNull(_cursorIndexOfServiceDateOnly)) {
          _tmpService_date_only = null;
        } else {
          _tmpService_date_only = _cursor.getString(_cursorIndexOfServiceDateOnly);
        }
        _item.setService_date_only(_tmpService_date_only);
        final String _tmpService_duration;
        if (_cursor.isNull(_cursorIndexOfServiceDuration)) {
          _tmpService_duration = null;
        } else {
          _tmpService_duration = _cursor.getString(_cursorIndexOfServiceDuration);
        }
        _item.setService_duration(_tmpService_duration);
        final String _tmpCheck_in_date;
        if (_cursor.isNull(_cursorIndexOfCheckInDate)) {
          _tmpCheck_in_date = null;
        } else {
          _tmpCheck_in_date = _cursor.getString(_cursorIndexOfCheckInDate);
        }
        _item.setCheck_in_date(_tmpCheck_in_date);
        final String _tmpPriority_name;
        if (_cursor.isNull(_cursorIndexOfPriorityName)) {
          _tmpPriority_name = null;
        } else {
          _tmpPriority_name = _cursor.getString(_cursorIndexOfPriorityName);
        }
        _item.setPriority_name(_tmpPriority_name);
        final String _tmpService_tech;
        if (_cursor.isNull(_cursorIndexOfServiceTech)) {
          _tmpService_tech = null;
        } else {
          _tmpService_tech = _cursor.getString(_cursorIndexOfServiceTech);
        }
        _item.setService_tech(_tmpService_tech);
        final String _tmpAssigned_to;
        if (_cursor.isNull(_cursorIndexOfAssignedTo)) {
          _tmpAssigned_to = null;
        } else {
          _tmpAssigned_to = _cursor.getString(_cursorIndexOfAssignedTo);
        }
        _item.setAssigned_to(_tmpAssigned_to);
        final String _tmpService_fulldate;
        if (_cursor.isNull(_cursorIndexOfServiceFulldate)) {
          _tmpService_fulldate = null;
        } else {
          _tmpService_fulldate = _cursor.getString(_cursorIndexOfServiceFulldate);
        }
        _item.setService_fulldate(_tmpService_fulldate);
        final String _tmpShow_on_calendar;
        if (_cursor.isNull(_cursorIndexOfShowOnCalendar)) {
          _tmpShow_on_calendar = null;
        } else {
          _tmpShow_on_calendar = _cursor.getString(_cursorIndexOfShowOnCalendar);
        }
        _item.setShow_on_calendar(_tmpShow_on_calendar);
        final String _tmpItem_id;
        if (_cursor.isNull(_cursorIndexOfItemId)) {
          _tmpItem_id = null;
        } else {
          _tmpItem_id = _cursor.getString(_cursorIndexOfItemId);
        }
        _item.setItem_id(_tmpItem_id);
        final String _tmpName_on_check;
        if (_cursor.isNull(_cursorIndexOfNameOnCheck)) {
          _tmpName_on_check = null;
        } else {
          _tmpName_on_check = _cursor.getString(_cursorIndexOfNameOnCheck);
        }
        _item.setName_on_check(_tmpName_on_check);
        final String _tmpWebsite;
        if (_cursor.isNull(_cursorIndexOfWebsite)) {
          _tmpWebsite = null;
        } else {
          _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        }
        _item.setWebsite(_tmpWebsite);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpTerm_id;
        if (_cursor.isNull(_cursorIndexOfTermId)) {
          _tmpTerm_id = null;
        } else {
          _tmpTerm_id = _cursor.getString(_cursorIndexOfTermId);
        }
        _item.setTerm_id(_tmpTerm_id);
        final String _tmpAssigned_to_name;
        if (_cursor.isNull(_cursorIndexOfAssignedToName)) {
          _tmpAssigned_to_name = null;
        } else {
          _tmpAssigned_to_name = _cursor.getString(_cursorIndexOfAssignedToName);
        }
        _item.setAssigned_to_name(_tmpAssigned_to_name);
        final String _tmpAssignee_name;
        if (_cursor.isNull(_cursorIndexOfAssigneeName)) {
          _tmpAssignee_name = null;
        } else {
          _tmpAssignee_name = _cursor.getString(_cursorIndexOfAssigneeName);
        }
        _item.setAssignee_name(_tmpAssignee_name);
        final String _tmpAssigned_project_names;
        if (_cursor.isNull(_cursorIndexOfAssignedProjectNames)) {
          _tmpAssigned_project_names = null;
        } else {
          _tmpAssigned_project_names = _cursor.getString(_cursorIndexOfAssignedProjectNames);
        }
        _item.setAssigned_project_names(_tmpAssigned_project_names);
        final String _tmpOpening_balance;
        if (_cursor.isNull(_cursorIndexOfOpeningBalance)) {
          _tmpOpening_balance = null;
        } else {
          _tmpOpening_balance = _cursor.getString(_cursorIndexOfOpeningBalance);
        }
        _item.setOpening_balance(_tmpOpening_balance);
        final String _tmpAccount;
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        _item.setAccount(_tmpAccount);
        final String _tmpBusiness_id;
        if (_cursor.isNull(_cursorIndexOfBusinessId)) {
          _tmpBusiness_id = null;
        } else {
          _tmpBusiness_id = _cursor.getString(_cursorIndexOfBusinessId);
        }
        _item.setBusiness_id(_tmpBusiness_id);
        final String _tmpEmp_wage;
        if (_cursor.isNull(_cursorIndexOfEmpWage)) {
          _tmpEmp_wage = null;
        } else {
          _tmpEmp_wage = _cursor.getString(_cursorIndexOfEmpWage);
        }
        _item.setEmp_wage(_tmpEmp_wage);
        final String _tmpParent_type;
        if (_cursor.isNull(_cursorIndexOfParentType)) {
          _tmpParent_type = null;
        } else {
          _tmpParent_type = _cursor.getString(_cursorIndexOfParentType);
        }
        _item.setParent_type(_tmpParent_type);
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        // value is restored as a String with setValue, like the other plain text columns.
        _item.setValue(_tmpValue);
        final String _tmpBilling_rate;
        if (_cursor.isNull(_cursorIndexOfBillingRate)) {
          _tmpBilling_rate = null;
        } else {
          _tmpBilling_rate = _cursor.getString(_cursorIndexOfBillingRate);
        }
        _item.setBilling_rate(_tmpBilling_rate);
        final String _tmpBurden_rate;
        if (_cursor.isNull(_cursorIndexOfBurdenRate)) {
          _tmpBurden_rate = null;
        } else {
          _tmpBurden_rate = _cursor.getString(_cursorIndexOfBurdenRate);
        }
        _item.setBurden_rate(_tmpBurden_rate);
        final String _tmpLabel;
        if (_cursor.isNull(_cursorIndexOfLabel)) {
          _tmpLabel = null;
        } else {
          _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
        }
        _item.setLabel(_tmpLabel);
        final boolean _tmpIsAdditional;
        final int _tmp_isAdditional;
        // Same integer read as isEmailCotact, this time for isAdditional.
        _tmp_isAdditional = _cursor.getInt(_cursorIndexOfIsAdditional);
        // A stored 1 becomes true; 0 becomes false.
        _tmpIsAdditional = _tmp_isAdditional != 0;
        // setAdditional receives the flag read from the isAdditional column.
        _item.setAdditional(_tmpIsAdditional);
        final boolean _tmpIsNew;
        final int _tmp_isNew;
        // isNew is read with getInt, like the other two flags.
        _tmp_isNew = _cursor.getInt(_cursorIndexOfIsNew);
        _tmpIsNew = _tmp_isNew != 0;
        // A stored 0 for isNew reads back as false, and any non-zero value as true.
        _item.setNew(_tmpIsNew);
        final String _tmpJob_status_key;
        if (_cursor.isNull(_cursorIndexOfJobStatusKey)) {
          _tmpJob_status_key = null;
        } else {
          _tmpJob_status_key = _cursor.getString(_cursorIndexOfJobStatusKey);
        }
        _item.setJob_status_key(_tmpJob_status_key);
        final String _tmpCust_address1;
        if (_cursor.isNull(_cursorIndexOfCustAddress1)) {
          _tmpCust_address1 = null;
        } else {
          _tmpCust_address1 = _cursor.getString(_cursorIndexOfCustAddress1);
        }
        _item.setCust_address1(_tmpCust_address1);
        final String _tmpCust_address2;
        if (_cursor.isNull(_cursorIndexOfCustAddress2)) {
          _tmpCust_address2 = null;
        } else {
          _tmpCust_address2 = _cursor.getString(_cursorIndexOfCustAddress2);
        }
        _item.setCust_address2(_tmpCust_address2);
        final String _tmpDb_counter_seconds;
        if (_cursor.isNull(_cursorIndexOfDbCounterSeconds)) {
          _tmpDb_counter_seconds = null;
        } else {
          _tmpDb_counter_seconds = _cursor.getString(_cursorIndexOfDbCounterSeconds);
        }
        _item.setDb_counter_seconds(_tmpDb_counter_seconds);
        final String _tmpProject_name;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProject_name = null;
        } else {
          _tmpProject_name = _cursor.getString(_cursorIndexOfProjectName);
        }
        _item.setProject_name(_tmpProject_name);
        final String _tmpProject_id;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProject_id = null;
        } else {
          _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
        }
        _item.setProject_id(_tmpProject_id);
        final String _tmpCust_phone;
        if (_cursor.isNull(_cursorIndexOfCustPhone)) {
          _tmpCust_phone = null;
        } else {
          _tmpCust_phone = _cursor.getString(_cursorIndexOfCustPhone);
        }
        _item.setCust_phone(_tmpCust_phone);
        final String _tmpCustomer_city;
        if (_cursor.isNull(_cursorIndexOfCustomerCity)) {
          _tmpCustomer_city = null;
        } else {
          _tmpCustomer_city = _cursor.getString(_cursorIndexOfCustomerCity);
        }
        _item.setCustomer_city(_tmpCustomer_city);
        final String _tmpCustomer_first_name;
        if (_cursor.isNull(_cursorIndexOfCustomerFirstName)) {
          _tmpCustomer_first_name = null;
        } else {
          _tmpCustomer_first_name = _cursor.getString(_cursorIndexOfCustomerFirstName);
        }
        _item.setCustomer_first_name(_tmpCustomer_first_name);
        final String _tmpCheck_out_time;
        if (_cursor.isNull(_cursorIndexOfCheckOutTime)) {
          _tmpCheck_out_time = null;
        } else {
          _tmpCheck_out_time = _cursor.getString(_cursorIndexOfCheckOutTime);
        }
        _item.setCheck_out_time(_tmpCheck_out_time);
        final String _tmpCustom_service_ticket_id;
        if (_cursor.isNull(_cursorIndexOfCustomServiceTicketId)) {
          _tmpCustom_service_ticket_id = null;
        } else {
          _tmpCustom_service_ticket_id = _cursor.getString(_cursorIndexOfCustomServiceTicketId);
        }
        _item.setCustom_service_ticket_id(_tmpCustom_service_ticket_id);
        final String _tmpCust_fax;
        if (_cursor.isNull(_cursorIndexOfCustFax)) {
          _tmpCust_fax = null;
        } else {
          _tmpCust_fax = _cursor.getString(_cursorIndexOfCustFax);
        }
        _item.setCust_fax(_tmpCust_fax);
        final String _tmpCust_zip;
        if (_cursor.isNull(_cursorIndexOfCustZip)) {
          _tmpCust_zip = null;
        } else {
          _tmpCust_zip = _cursor.getString(_cursorIndexOfCustZip);
        }
        _item.setCust_zip(_tmpCust_zip);
        final String _tmpAddress_from;
        if (_cursor.isNull(_cursorIndexOfAddressFrom)) {
          _tmpAddress_from = null;
        } else {
          _tmpAddress_from = _cursor.getString(_cursorIndexOfAddressFrom);
        }
        _item.setAddress_from(_tmpAddress_from);
        final String _tmpCust_title;
        if (_cursor.isNull(_cursorIndexOfCustTitle)) {
          _tmpCust_title = null;
        } else {
          _tmpCust_title = _cursor.getString(_cursorIndexOfCustTitle);
        }
        _item.setCust_title(_tmpCust_title);
        final String _tmpCust_email;
        if (_cursor.isNull(_cursorIndexOfCustEmail)) {
          _tmpCust_email = null;
        } else {
          _tmpCust_email = _cursor.getString(_cursorIndexOfCustEmail);
        }
        _item.setCust_email(_tmpCust_email);
        final String _tmpCustomer_email;
        if (_cursor.isNull(_cursorIndexOfCustomerEmail)) {
          _tmpCustomer_email = null;
        } else {
          _tmpCustomer_email = _cursor.getString(_cursorIndexOfCustomerEmail);
        }
        _item.setCustomer_email(_tmpCustomer_email);
        final String _tmpEmail_subject;
        if (_cursor.isNull(_cursorIndexOfEmailSubject)) {
          _tmpEmail_subject = null;
        } else {
          _tmpEmail_subject = _cursor.getString(_cursorIndexOfEmailSubject);
        }
        _item.setEmail_subject(_tmpEmail_subject);
        final String _tmpCust_street2;
        if (_cursor.isNull(_cursorIndexOfCustStreet2)) {
          _tmpCust_street2 = null;
        } else {
          _tmpCust_street2 = _cursor.getString(_cursorIndexOfCustStreet2);
        }
        _item.setCust_street2(_tmpCust_street2);
        final String _tmpSignature;
        if (_cursor.isNull(_cursorIndexOfSignature)) {
          _tmpSignature = null;
        } else {
          _tmpSignature = _cursor.getString(_cursorIndexOfSignature);
        }
        _item.setSignature(_tmpSignature);
        final String _tmpCheck_in_time;
        if (_cursor.isNull(_cursorIndexOfCheckInTime)) {
          _tmpCheck_in_time = null;
        } else {
          _tmpCheck_in_time = _cursor.getString(_cursorIndexOfCheckInTime);
        }
        _item.setCheck_in_time(_tmpCheck_in_time);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpBilled_to;
        if (_cursor.isNull(_cursorIndexOfBilledTo)) {
          _tmpBilled_to = null;
        } else {
          _tmpBilled_to = _cursor.getString(_cursorIndexOfBilledTo);
        }
        _item.setBilled_to(_tmpBilled_to);
        final String _tmpService_tech_names;
        if (_cursor.isNull(_cursorIndexOfServiceTechNames)) {
          _tmpService_tech_names = null;
        } else {
          _tmpService_tech_names = _cursor.getString(_cursorIndexOfServiceTechNames);
        }
        _item.setService_tech_names(_tmpService_tech_names);
        final String _tmpTotal;
        if (_cursor.isNull(_cursorIndexOfTotal)) {
          _tmpTotal = null;
        } else {
          _tmpTotal = _cursor.getString(_cursorIndexOfTotal);
        }
        // total is restored as text. Callers that need a number must parse it themselves.
        _item.setTotal(_tmpTotal);
        final String _tmpCust_notes;
        if (_cursor.isNull(_cursorIndexOfCustNotes)) {
          _tmpCust_notes = null;
        } else {
          _tmpCust_notes = _cursor.getString(_cursorIndexOfCustNotes);
        }
        _item.setCust_notes(_tmpCust_notes);
        final String _tmpCustomer_last_name;
        if (_cursor.isNull(_cursorIndexOfCustomerLastName)) {
          _tmpCustomer_last_name = null;
        } else {
          _tmpCustomer_last_name = _cursor.getString(_cursorIndexOfCustomerLastName);
        }
        _item.setCustomer_last_name(_tmpCustomer_last_name);
        final String _tmpStcc_check_in_date;
        if (_cursor.isNull(_cursorIndexOfStccCheckInDate)) {
          _tmpStcc_check_in_date = null;
        } else {
          _tmpStcc_check_in_date = _cursor.getString(_cursorIndexOfStccCheckInDate);
        }
        _item.setStcc_check_in_date(_tmpStcc_check_in_date);
        final String _tmpStcc_check_out_date;
        if (_cursor.isNull(_cursorIndexOfStccCheckOutDate)) {
          _tmpStcc_check_out_date = null;
        } else {
          _tmpStcc_check_out_date = _cursor.getString(_cursorIndexOfStccCheckOutDate);
        }
        _item.setStcc_check_out_date(_tmpStcc_check_out_date);
        final String _tmpCustomer_company;
        if (_cursor.isNull(_cursorIndexOfCustomerCompany)) {
          _tmpCustomer_company = null;
        } else {
          _tmpCustomer_company = _cursor.getString(_cursorIndexOfCustomerCompany);
        }
        _item.setCustomer_company(_tmpCustomer_company);
        final String _tmpService_ticket_id;
        if (_cursor.isNull(_cursorIndexOfServiceTicketId)) {
          _tmpService_ticket_id = null;
        } else {
          _tmpService_ticket_id = _cursor.getString(_cursorIndexOfServiceTicketId);
        }
        _item.setService_ticket_id(_tmpService_ticket_id);
        final String _tmpService_techs;
        if (_cursor.isNull(_cursorIndexOfServiceTechs)) {
          _tmpService_techs = null;
        } else {
          _tmpService_techs = _cursor.getString(_cursorIndexOfServiceTechs);
        }
        _item.setService_techs(_tmpService_techs);
        final String _tmpBilled_to_dir_type;
        if (_cursor.isNull(_cursorIndexOfBilledToDirType)) {
          _tmpBilled_to_dir_type = null;
        } else {
          _tmpBilled_to_dir_type = _cursor.getString(_cursorIndexOfBilledToDirType);
        }
        _item.setBilled_to_dir_type(_tmpBilled_to_dir_type);
        final String _tmpCust_street;
        if (_cursor.isNull(_cursorIndexOfCustStreet)) {
          _tmpCust_street = null;
        } else {
          _tmpCust_street = _cursor.getString(_cursorIndexOfCustStreet);
        }
        _item.setCust_street(_tmpCust_street);
        final String _tmpCustomer_state;
        if (_cursor.isNull(_cursorIndexOfCustomerState)) {
          _tmpCustomer_state = null;
        } else {
          _tmpCustomer_state = _cursor.getString(_cursorIndexOfCustomerState);
        }
        _item.setCustomer_state(_tmpCustomer_state);
        final String _tmpCust_cell;
        if (_cursor.isNull(_cursorIndexOfCustCell)) {
          _tmpCust_cell = null;
        } else {
          _tmpCust_cell = _cursor.getString(_cursorIndexOfCustCell);
        }
        _item.setCust_cell(_tmpCust_cell);
        final String _tmpCust_state;
        if (_cursor.isNull(_cursorIndexOfCustState)) {
          _tmpCust_state = null;
        } else {
          _tmpCust_state = _cursor.getString(_cursorIndexOfCustState);
        }
        _item.setCust_state(_tmpCust_state);
        final String _tmpCheck_status;
        if (_cursor.isNull(_cursorIndexOfCheckStatus)) {
          _tmpCheck_status = null;
        } else {
          _tmpCheck_status = _cursor.getString(_cursorIndexOfCheckStatus);
        }
        _item.setCheck_status(_tmpCheck_status);
        final String _tmpCustomer_zip;
        if (_cursor.isNull(_cursorIndexOfCustomerZip)) {
          _tmpCustomer_zip = null;
        } else {
          _tmpCustomer_zip = _cursor.getString(_cursorIndexOfCustomerZip);
        }
        _item.setCustomer_zip(_tmpCustomer_zip);
        final String _tmpCust_access_code;
        if (_cursor.isNull(_cursorIndexOfCustAccessCode)) {
          _tmpCust_access_code = null;
        } else {
          _tmpCust_access_code = _cursor.getString(_cursorIndexOfCustAccessCode);
        }
        _item.setCust_access_code(_tmpCust_access_code);
        final String _tmpCounter_seconds;
        if (_cursor.isNull(_cursorIndexOfCounterSeconds)) {
          _tmpCounter_seconds = null;
        } else {
          _tmpCounter_seconds = _cursor.getString(_cursorIndexOfCounterSeconds);
        }
        _item.setCounter_seconds(_tmpCounter_seconds);
        final String _tmpBilled_to_name;
        if (_cursor.isNull(_cursorIndexOfBilledToName)) {
          _tmpBilled_to_name = null;
        } else {
          _tmpBilled_to_name = _cursor.getString(_cursorIndexOfBilledToName);
        }
        _item.setBilled_to_name(_tmpBilled_to_name);
        final String _tmpLocation;
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _tmpLocation = null;
        } else {
          _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        }
        _item.setLocation(_tmpLocation);
        final String _tmpCustomer_name;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomer_name = null;
        } else {
          _tmpCustomer_name = _cursor.getString(_cursorIndexOfCustomerName);
        }
        _item.setCustomer_name(_tmpCustomer_name);
        final String _tmpCust_company;
        if (_cursor.isNull(_cursorIndexOfCustCompany)) {
          _tmpCust_company = null;
        } else {
          _tmpCust_company = _cursor.getString(_cursorIndexOfCustCompany);
        }
        _item.setCust_company(_tmpCust_company);
        final String _tmpCust_city;
        if (_cursor.isNull(_cursorIndexOfCustCity)) {
          _tmpCust_city = null;
        } else {
          _tmpCust_city = _cursor.getString(_cursorIndexOfCustCity);
        }
        _item.setCust_city(_tmpCust_city);
        final String _tmpIs_favorite;
        if (_cursor.isNull(_cursorIndexOfIsFavorite)) {
          _tmpIs_favorite = null;
        } else {
          _tmpIs_favorite = _cursor.getString(_cursorIndexOfIsFavorite);
        }
        _item.setIs_favorite(_tmpIs_favorite);
        final String _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getString(_cursorIndexOfRating);
        }
        _item.setRating(_tmpRating);
        final String _tmpTerm_name;
        if (_cursor.isNull(_cursorIndexOfTermName)) {
          _tmpTerm_name = null;
        } else {
          _tmpTerm_name = _cursor.getString(_cursorIndexOfTermName);
        }
        _item.setTerm_name(_tmpTerm_name);
        final String _tmpTags_name;
        if (_cursor.isNull(_cursorIndexOfTagsName)) {
          _tmpTags_name = null;
        } else {
          _tmpTags_name = _cursor.getString(_cursorIndexOfTagsName);
        }
        _item.setTags_name(_tmpTags_name);
        final String _tmpDirectory_id;
        if (_cursor.isNull(_cursorIndexOfDirectoryId)) {
          _tmpDirectory_id = null;
        } else {
          _tmpDirectory_id = _cursor.getString(_cursorIndexOfDirectoryId);
        }
        // directory_id is restored as text and plays no part in choosing which rows are returned.
        _item.setDirectory_id(_tmpDirectory_id);
        final String _tmpAssigned_to_name_only;
        if (_cursor.isNull(_cursorIndexOfAssignedToNameOnly)) {
          _tmpAssigned_to_name_only = null;
        } else {
          _tmpAssigned_to_name_only = _cursor.getString(_cursorIndexOfAssignedToNameOnly);
        }
        _item.setAssigned_to_name_only(_tmpAssigned_to_name_only);
        final String _tmpAssigned_to_company_name;
        if (_cursor.isNull(_cursorIndexOfAssignedToCompanyName)) {
          _tmpAssigned_to_company_name = null;
        } else {
          _tmpAssigned_to_company_name = _cursor.getString(_cursorIndexOfAssignedToCompanyName);
        }
        _item.setAssigned_to_company_name(_tmpAssigned_to_company_name);
        final String _tmpHas_updated_dashboard_widgets;
        if (_cursor.isNull(_cursorIndexOfHasUpdatedDashboardWidgets)) {
          _tmpHas_updated_dashboard_widgets = null;
        } else {
          _tmpHas_updated_dashboard_widgets = _cursor.getString(_cursorIndexOfHasUpdatedDashboardWidgets);
        }
        _item.setHas_updated_dashboard_widgets(_tmpHas_updated_dashboard_widgets);
        final String _tmpRedirect_to_timecard;
        if (_cursor.isNull(_cursorIndexOfRedirectToTimecard)) {
          _tmpRedirect_to_timecard = null;
        } else {
          _tmpRedirect_to_timecard = _cursor.getString(_cursorIndexOfRedirectToTimecard);
        }
        _item.setRedirect_to_timecard(_tmpRedirect_to_timecard);
        final String _tmpDriving_license;
        if (_cursor.isNull(_cursorIndexOfDrivingLicense)) {
          _tmpDriving_license = null;
        } else {
          _tmpDriving_license = _cursor.getString(_cursorIndexOfDrivingLicense);
        }
        _item.setDriving_license(_tmpDriving_license);
        final String _tmpAssignee_company;
        if (_cursor.isNull(_cursorIndexOfAssigneeCompany)) {
          _tmpAssignee_company = null;
        } else {
          _tmpAssignee_company = _cursor.getString(_cursorIndexOfAssigneeCompany);
        }
        _item.setAssignee_company(_tmpAssignee_company);
        final String _tmpBilled_to_contact;
        if (_cursor.isNull(_cursorIndexOfBilledToContact)) {
          _tmpBilled_to_contact = null;
        } else {
          _tmpBilled_to_contact = _cursor.getString(_cursorIndexOfBilledToContact);
        }
        _item.setBilled_to_contact(_tmpBilled_to_contact);
        final String _tmpBilled_to_display_name;
        if (_cursor.isNull(_cursorIndexOfBilledToDisplayName)) {
          _tmpBilled_to_display_name = null;
        } else {
          _tmpBilled_to_display_name = _cursor.getString(_cursorIndexOfBilledToDisplayName);
        }
        _item.setBilled_to_display_name(_tmpBilled_to_display_name);
        final String _tmpIs_taxable_exempt;
        if (_cursor.isNull(_cursorIndexOfIsTaxableExempt)) {
          _tmpIs_taxable_exempt = null;
        } else {
          _tmpIs_taxable_exempt = _cursor.getString(_cursorIndexOfIsTaxableExempt);
        }
        _item.setIs_taxable_exempt(_tmpIs_taxable_exempt);
        final String _tmpLanguage_name;
        if (_cursor.isNull(_cursorIndexOfLanguageName)) {
          _tmpLanguage_name = null;
        } else {
          _tmpLanguage_name = _cursor.getString(_cursorIndexOfLanguageName);
        }
        _item.setLanguage_name(_tmpLanguage_name);
        final String _tmpLanguage;
        if (_cursor.isNull(_cursorIndexOfLanguage)) {
          _tmpLanguage = null;
        } else {
          _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
        }
        _item.setLanguage(_tmpLanguage);
        final String _tmpEnable_default_cost_code;
        if (_cursor.isNull(_cursorIndexOfEnableDefaultCostCode)) {
          _tmpEnable_default_cost_code = null;
        } else {
          _tmpEnable_default_cost_code = _cursor.getString(_cursorIndexOfEnableDefaultCostCode);
        }
        _item.setEnable_default_cost_code(_tmpEnable_default_cost_code);
        final String _tmpEnable_associated_projects;
        if (_cursor.isNull(_cursorIndexOfEnableAssociatedProjects)) {
          _tmpEnable_associated_projects = null;
        } else {
          _tmpEnable_associated_projects = _cursor.getString(_cursorIndexOfEnableAssociatedProjects);
        }
        _item.setEnable_associated_projects(_tmpEnable_associated_projects);
        final String _tmpCost_code_id;
        if (_cursor.isNull(_cursorIndexOfCostCodeId)) {
          _tmpCost_code_id = null;
        } else {
          _tmpCost_code_id = _cursor.getString(_cursorIndexOfCostCodeId);
        }
        _item.setCost_code_id(_tmpCost_code_id);
        final String _tmpCost_code_name;
        if (_cursor.isNull(_cursorIndexOfCostCodeName)) {
          _tmpCost_code_name = null;
        } else {
          _tmpCost_code_name = _cursor.getString(_cursorIndexOfCostCodeName);
        }
        _item.setCost_code_name(_tmpCost_code_name);
        final String _tmpCost_code_csi_code;
        if (_cursor.isNull(_cursorIndexOfCostCodeCsiCode)) {
          _tmpCost_code_csi_code = null;
        } else {
          _tmpCost_code_csi_code = _cursor.getString(_cursorIndexOfCostCodeCsiCode);
        }
        _item.setCost_code_csi_code(_tmpCost_code_csi_code);
        final String _tmpCust_invoice_owed;
        if (_cursor.isNull(_cursorIndexOfCustInvoiceOwed)) {
          _tmpCust_invoice_owed = null;
        } else {
          _tmpCust_invoice_owed = _cursor.getString(_cursorIndexOfCustInvoiceOwed);
        }
        _item.setCust_invoice_owed(_tmpCust_invoice_owed);
        final String _tmpCust_invoice_payment_balance;
        if (_cursor.isNull(_cursorIndexOfCustInvoicePaymentBalance)) {
          _tmpCust_invoice_payment_balance = null;
        } else {
          _tmpCust_invoice_payment_balance = _cursor.getString(_cursorIndexOfCustInvoicePaymentBalance);
        }
        _item.setCust_invoice_payment_balance(_tmpCust_invoice_payment_balance);
        final String _tmpCust_invoice_payment_paid;
        if (_cursor.isNull(_cursorIndexOfCustInvoicePaymentPaid)) {
          _tmpCust_invoice_payment_paid = null;
        } else {
          _tmpCust_invoice_payment_paid = _cursor.getString(_cursorIndexOfCustInvoicePaymentPaid);
        }
        _item.setCust_invoice_payment_paid(_tmpCust_invoice_payment_paid);
        final String _tmpVendor_bill_owed;
        if (_cursor.isNull(_cursorIndexOfVendorBillOwed)) {
          _tmpVendor_bill_owed = null;
        } else {
          _tmpVendor_bill_owed = _cursor.getString(_cursorIndexOfVendorBillOwed);
        }
        _item.setVendor_bill_owed(_tmpVendor_bill_owed);
        final String _tmpVendor_bill_payment;
        if (_cursor.isNull(_cursorIndexOfVendorBillPayment)) {
          _tmpVendor_bill_payment = null;
        } else {
          _tmpVendor_bill_payment = _cursor.getString(_cursorIndexOfVendorBillPayment);
        }
        _item.setVendor_bill_payment(_tmpVendor_bill_payment);
        final String _tmpTimezone_id;
        if (_cursor.isNull(_cursorIndexOfTimezoneId)) {
          _tmpTimezone_id = null;
        } else {
          _tmpTimezone_id = _cursor.getString(_cursorIndexOfTimezoneId);
        }
        _item.setTimezone_id(_tmpTimezone_id);
        final String _tmpTimezone_full_text;
        if (_cursor.isNull(_cursorIndexOfTimezoneFullText)) {
          _tmpTimezone_full_text = null;
        } else {
          _tmpTimezone_full_text = _cursor.getString(_cursorIndexOfTimezoneFullText);
        }
        _item.setTimezone_full_text(_tmpTimezone_full_text);
        final String _tmpIs_vendor_1099;
        if (_cursor.isNull(_cursorIndexOfIsVendor1099)) {
          _tmpIs_vendor_1099 = null;
        } else {
          _tmpIs_vendor_1099 = _cursor.getString(_cursorIndexOfIsVendor1099);
        }
        _item.setIs_vendor_1099(_tmpIs_vendor_1099);
        // group_ids is declared as an ArrayList, the list type its setter takes, rather than as a
        // String like the columns around it.
        final java.util.ArrayList<java.lang.String> _tmpGroup_ids;
        final String _tmp_group_ids;
        // The raw column is first read as a nullable String, the same way as any text column.
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmp_group_ids = null;
        } else {
          // This stored text is what fromStringList produced when the row was inserted.
          _tmp_group_ids = _cursor.getString(_cursorIndexOfGroupIds);
        }
        // toStringList turns the stored text back into a list, reversing fromStringList in the
        // bind method. A NULL column is passed to it as null, and its result is set on the
        // Employee as returned.
        _tmpGroup_ids = __converters.toStringList(_tmp_group_ids);
        // The rebuilt list goes to setGroup_ids. The other converted column is handled the same
        // way right after this.
        _item.setGroup_ids(_tmpGroup_ids);
        final java.util.ArrayList<java.lang.String> _tmpGroup_names;
        final String _tmp_group_names;
        if (_cursor.isNull(_cursorIndexOfGroupNames)) {
          _tmp_group_names = null;
        } else {
          _tmp_group_names = _cursor.getString(_cursorIndexOfGroupNames);
        }
        // group_names gets its own conversion, so a row can carry a list in one of the two columns
        // and NULL in the other.
        _tmpGroup_names = __converters.toStringList(_tmp_group_names);
        // setGroup_names receives the converted list, independently of group_ids.
        _item.setGroup_names(_tmpGroup_names);
        final String _tmpServices;
        if (_cursor.isNull(_cursorIndexOfServices)) {
          _tmpServices = null;
        } else {
          _tmpServices = _cursor.getString(_cursorIndexOfServices);
        }
        _item.setServices(_tmpServices);
        final String _tmpCustom_field_id;
        if (_cursor.isNull(_cursorIndexOfCustomFieldId)) {
          _tmpCustom_field_id = null;
        } else {
          _tmpCustom_field_id = _cursor.getString(_cursorIndexOfCustomFieldId);
        }
        _item.setCustom_field_id(_tmpCustom_field_id);
        final String _tmpCustomer_tax_rate;
        if (_cursor.isNull(_cursorIndexOfCustomerTaxRate)) {
          _tmpCustomer_tax_rate = null;
        } else {
          _tmpCustomer_tax_rate = _cursor.getString(_cursorIndexOfCustomerTaxRate);
        }
        _item.setCustomer_tax_rate(_tmpCustomer_tax_rate);
        final String _tmpCustomer_tax_name;
        if (_cursor.isNull(_cursorIndexOfCustomerTaxName)) {
          _tmpCustomer_tax_name = null;
        } else {
          _tmpCustomer_tax_name = _cursor.getString(_cursorIndexOfCustomerTaxName);
        }
        _item.setCustomer_tax_name(_tmpCustomer_tax_name);
        final String _tmpCustomer_tax_id;
        if (_cursor.isNull(_cursorIndexOfCustomerTaxId)) {
          _tmpCustomer_tax_id = null;
        } else {
          _tmpCustomer_tax_id = _cursor.getString(_cursorIndexOfCustomerTaxId);
        }
        _item.setCustomer_tax_id(_tmpCustomer_tax_id);
        final String _tmpCustomer_reversible_tax;
        if (_cursor.isNull(_cursorIndexOfCustomerReversibleTax)) {
          _tmpCustomer_reversible_tax = null;
        } else {
          _tmpCustomer_reversible_tax = _cursor.getString(_cursorIndexOfCustomerReversibleTax);
        }
        _item.setCustomer_reversible_tax(_tmpCustomer_reversible_tax);
        final String _tmpIs_billable;
        if (_cursor.isNull(_cursorIndexOfIsBillable)) {
          _tmpIs_billable = null;
        } else {
          _tmpIs_billable = _cursor.getString(_cursorIndexOfIsBillable);
        }
        _item.setIs_billable(_tmpIs_billable);
        final String _tmpLead_preferred_contact;
        if (_cursor.isNull(_cursorIndexOfLeadPreferredContact)) {
          _tmpLead_preferred_contact = null;
        } else {
          _tmpLead_preferred_contact = _cursor.getString(_cursorIndexOfLeadPreferredContact);
        }
        // lead_preferred_contact is the last of the columns set on the Employee, matching the last
        // bind index on the write side.
        _item.setLead_preferred_contact(_tmpLead_preferred_contact);
        // The Employee is added only after all of its columns are set. If a read throws mid-row,
        // the whole call throws and no list is returned.
        _result.add(_item);
      }
      // Returned from inside try. The finally block still runs before the caller receives the
      // list, closing the cursor.
      return _result;
    } finally {
      // Closes the cursor whether reading finished or threw, releasing the cursor's resources.
      _cursor.close();
      // Returns the query object to Room's pool. After this, _statement must not be used again.
      _statement.release();
    }
  }

  // Only the literal list types 'ST' and 'Group' are returned.
  @Override
  public List<DirectoryFormsData> getAllStAndGroupForms() {
    // The two list types are written into the SQL rather than bound, so no argument is needed and
    // the query's argument count is 0.
    final String _sql = "SELECT * FROM tbl_directory_st_group_forms WHERE list_type = 'ST' OR list_type = 'Group'";
    // Pooled query with no bound arguments, released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking-read guard, as in getAllDirectory.
    __db.assertNotSuspendingTransaction();
    // Cursor is not copied and cannot be cancelled, the same settings as in getAllDirectory.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only three columns are needed. A missing one throws here before any row is read.
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "list_type");
      final int _cursorIndexOfDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "directory");
      // Sized from the row count. When no ST or Group rows exist, the result is an empty list, not
      // null.
      final List<DirectoryFormsData> _result = new ArrayList<DirectoryFormsData>(_cursor.getCount());
      // One pass per matching row. All three values are read before the object is built.
      while(_cursor.moveToNext()) {
        final DirectoryFormsData _item;
        final Long _tmpPId;
        // A NULL pId becomes a null Long rather than a fetched number.
        if (_cursor.isNull(_cursorIndexOfPId)) {
          _tmpPId = null;
        } else {
          _tmpPId = _cursor.getLong(_cursorIndexOfPId);
        }
        final String _tmpList_type;
        // list_type can only be 'ST' or 'Group' here because of the WHERE clause, but it is still
        // read with the same null check as the other columns.
        if (_cursor.isNull(_cursorIndexOfListType)) {
          _tmpList_type = null;
        } else {
          _tmpList_type = _cursor.getString(_cursorIndexOfListType);
        }
        final String _tmpDirectory;
        // directory is read as a single String, exactly as insertSTAndGroup stored it.
        if (_cursor.isNull(_cursorIndexOfDirectory)) {
          _tmpDirectory = null;
        } else {
          _tmpDirectory = _cursor.getString(_cursorIndexOfDirectory);
        }
        // Unlike Employee, DirectoryFormsData is built through its constructor once all three
        // values are read. The arguments are passed in pId, list_type, directory order.
        _item = new DirectoryFormsData(_tmpPId,_tmpList_type,_tmpDirectory);
        // Rows are appended in the order the cursor returns them. No sorting is applied.
        _result.add(_item);
      }
      // Returned inside try, so the cursor is closed before the caller gets the list.
      return _result;
    } finally {
      // The cursor is closed on both the success path and the exception path.
      _cursor.close();
      // The pooled query object goes back to Room here and must not be reused afterwards.
      _statement.release();
    }
  }

  // Converters is created directly as a field, so the database provides no type converters here.
  public static List<Class<?>> getRequiredConverters() {
    // Returns an immutable empty list, so Room has no converter instances to provide when it
    // creates this DAO.
    return Collections.emptyList();
  }
}
