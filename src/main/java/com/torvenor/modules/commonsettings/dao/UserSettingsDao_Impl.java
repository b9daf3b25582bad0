/*
 * Stores and loads four settings records, each in its own SQLite table: admin settings, company
 * settings, app settings and project module records. The constructor builds one insert adapter and
 * one delete-all statement per table. Suspending insert methods bind an entity's fields to
 * numbered placeholders inside a transaction. Blocking clear methods empty one whole table, and
 * suspending get methods read back the first row of a table, or null. Writes and reads agree only
 * through column names and positions, so a column change must be mirrored in the insert SQL, its
 * bind indices, the read's name lookups and the model constructor's argument order.
 */
package com.torvenor.modules.commonsettings.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvenor.modules.commonsettings.model.AdminSettings;
import com.torvenor.modules.commonsettings.model.AppSettings;
import com.torvenor.modules.commonsettings.model.CompanySettings;
import com.torvenor.modules.commonsettings.model.ProjectModule;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements UserSettingsDao on top of one RoomDatabase. Apart from the database handle, it holds
 * only statement holders that Room acquires and releases per call, so no row data is kept in the
 * instance between calls.
 */
@SuppressWarnings("unchecked")
public final class UserSettingsDao_Impl implements UserSettingsDao {
  /**
   * The database that the adapters, statements and queries below run against. It also supplies the
   * transaction calls and the dispatchers that CoroutinesRoom.execute switches to.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT OR REPLACE for tbl_admin_settings. Its insert method acquires the
   * statement, calls the bind override with the entity, runs executeInsert and releases the
   * statement, so that override is the one place where admin fields meet column positions.
   */
  private final EntityInsertionAdapter<AdminSettings> __insertionAdapterOfAdminSettings;

  /**
   * Insert adapter for tbl_company_settings, the widest mapping here, with 54 columns bound one by
   * one.
   */
  private final EntityInsertionAdapter<CompanySettings> __insertionAdapterOfCompanySettings;

  /**
   * Insert adapter for tbl_app_settings, which has 11 columns.
   */
  private final EntityInsertionAdapter<AppSettings> __insertionAdapterOfAppSettings;

  /**
   * Insert adapter for tbl_project_module, which has 29 columns.
   */
  private final EntityInsertionAdapter<ProjectModule> __insertionAdapterOfProjectModule;

  /**
   * Reusable DELETE for tbl_admin_settings. acquire hands out the cached compiled statement when
   * no other caller holds it, and a freshly compiled one otherwise. That is why each acquire in
   * the clear methods is paired with a release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTableAdminSetting;

  /**
   * Reusable delete-all statement for tbl_company_settings, used by clearTableCompanySetting.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTableCompanySetting;

  /**
   * Reusable delete-all statement for tbl_app_settings, used by clearTableAppSetting.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTableAppSetting;

  /**
   * Reusable delete-all statement for tbl_project_module, used by clearTableProjectModule.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTableProjectModule;

  /**
   * Creates the holders only and compiles no SQL. Each createQuery text is compiled when its
   * statement is first acquired, so a typo or a missing column surfaces on the first insert or
   * clear, not when the DAO is built.
   */
  public UserSettingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Anonymous subclass that supplies the admin table's SQL and fills its placeholders from an
    // AdminSettings.
    this.__insertionAdapterOfAdminSettings = new EntityInsertionAdapter<AdminSettings>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a row that conflicts on the primary key or a unique constraint is
        // deleted and the new row is inserted. Saving an entity with an existing key therefore
        // leaves one row holding the new values instead of failing. The four placeholders are
        // filled by bind in the order of the column list.
        return "INSERT OR REPLACE INTO `tbl_admin_settings` (`aId`,`trainingSessionHeader`,`trainingSessionTop`,`trainingSessionBottom`) VALUES (?,?,?,?)";
      }

      // Placeholders are numbered from 1 in the order of the column list: 1 is aId, 2 the header
      // text, 3 the top text and 4 the bottom text. Each getter is null-checked first because
      // bindLong takes a primitive long and bindString rejects null. A missing field is therefore
      // written as SQL NULL instead.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AdminSettings entity) {
        if (entity.getAId() == null) {
          statement.bindNull(1);
        } else {
          // The Long is unboxed here, and this branch runs only after the null check, so unboxing
          // cannot throw a NullPointerException.
          statement.bindLong(1, entity.getAId());
        }
        if (entity.getTrainingSessionHeader() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTrainingSessionHeader());
        }
        if (entity.getTrainingSessionTop() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTrainingSessionTop());
        }
        if (entity.getTrainingSessionBottom() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTrainingSessionBottom());
        }
      }
    };
    // Anonymous subclass mapping a CompanySettings onto its 54 columns.
    this.__insertionAdapterOfCompanySettings = new EntityInsertionAdapter<CompanySettings>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fifty-four columns and fifty-four placeholders. Position n in the column list is bound
        // at index n; for example, dateAdded is 16 and dateModified is 17. Inserting a column in
        // the middle shifts every later index in bind and needs a matching placeholder here.
        return "INSERT OR REPLACE INTO `tbl_company_settings` (`cId`,`companyId`,`companyName`,`zipCode`,`description`,`slogan`,`image`,`license`,`taxEin`,`street`,`city`,`state`,`phone`,`fax`,`website`,`dateAdded`,`dateModified`,`moduleGroupId`,`companyEmployee`,`companyNote`,`logoWidth`,`logoHeight`,`copyFromCompany`,`copyS3Files`,`organizationType`,`phoneCode`,`phoneType`,`industryCode`,`industryCodeType`,`companyType`,`companyPrimaryIndustry`,`country`,`headerLogo`,`angileadEntityId`,`angileadStatus`,`zapierToken`,`companySize`,`oneBuildLocation`,`oneBuildItemName`,`oneBuildPrice`,`oneBuildUnit`,`oneBuildDescription`,`oneBuildPhoto`,`oneBuildCostCode`,`pdfTemplateColor`,`pdfTemplateTextColor`,`oneBuildStateCounty`,`oneBuildLat`,`oneBuildLng`,`oneBuildImportCostCode`,`hasActive`,`thumbtackBusinessId`,`otherPrimaryIndustry`,`chargebeeCustomerId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Each numeric field goes through bindLong and each text field through bindString, chosen
      // per column. An Integer getter such as companyId unboxes to int and widens to long, so 42
      // is stored as the integer 42 whether the field is an Integer or a Long.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CompanySettings entity) {
        if (entity.getCId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getCId());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCompanyId());
        }
        if (entity.getCompanyName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCompanyName());
        }
        if (entity.getZipCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getZipCode());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDescription());
        }
        if (entity.getSlogan() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSlogan());
        }
        if (entity.getImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImage());
        }
        if (entity.getLicense() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLicense());
        }
        if (entity.getTaxEin() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getTaxEin());
        }
        if (entity.getStreet() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getStreet());
        }
        if (entity.getCity() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCity());
        }
        if (entity.getState() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getState());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getPhone());
        }
        if (entity.getFax() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getFax());
        }
        if (entity.getWebsite() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getWebsite());
        }
        // The date columns are bound as plain text. Whatever string format the model carries is
        // stored unchanged, with no parsing or validation here.
        if (entity.getDateAdded() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getDateAdded());
        }
        if (entity.getDateModified() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getDateModified());
        }
        if (entity.getModuleGroupId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getModuleGroupId());
        }
        if (entity.getCompanyEmployee() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getCompanyEmployee());
        }
        if (entity.getCompanyNote() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getCompanyNote());
        }
        // Logo width and height are strings on both sides: they are bound with bindString here and
        // read back with getString in getCompanySettings, so their Java type round-trips
        // unchanged.
        if (entity.getLogoWidth() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getLogoWidth());
        }
        if (entity.getLogoHeight() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getLogoHeight());
        }
        if (entity.getCopyFromCompany() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getCopyFromCompany());
        }
        if (entity.getCopyS3Files() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getCopyS3Files());
        }
        if (entity.getOrganizationType() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getOrganizationType());
        }
        if (entity.getPhoneCode() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getPhoneCode());
        }
        if (entity.getPhoneType() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getPhoneType());
        }
        if (entity.getIndustryCode() == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, entity.getIndustryCode());
        }
        if (entity.getIndustryCodeType() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getIndustryCodeType());
        }
        if (entity.getCompanyType() == null) {
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.getCompanyType());
        }
        if (entity.getCompanyPrimaryIndustry() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getCompanyPrimaryIndustry());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(32);
        } else {
          statement.bindString(32, entity.getCountry());
        }
        if (entity.getHeaderLogo() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getHeaderLogo());
        }
        if (entity.getAngileadEntityId() == null) {
          statement.bindNull(34);
        } else {
          statement.bindLong(34, entity.getAngileadEntityId());
        }
        if (entity.getAngileadStatus() == null) {
          statement.bindNull(35);
        } else {
          statement.bindLong(35, entity.getAngileadStatus());
        }
        if (entity.getZapierToken() == null) {
          statement.bindNull(36);
        } else {
          statement.bindString(36, entity.getZapierToken());
        }
        if (entity.getCompanySize() == null) {
          statement.bindNull(37);
        } else {
          statement.bindLong(37, entity.getCompanySize());
        }
        if (entity.getOneBuildLocation() == null) {
          statement.bindNull(38);
        } else {
          statement.bindString(38, entity.getOneBuildLocation());
        }
        if (entity.getOneBuildItemName() == null) {
          statement.bindNull(39);
        } else {
          statement.bindString(39, entity.getOneBuildItemName());
        }
        if (entity.getOneBuildPrice() == null) {
          statement.bindNull(40);
        } else {
          statement.bindString(40, entity.getOneBuildPrice());
        }
        if (entity.getOneBuildUnit() == null) {
          statement.bindNull(41);
        } else {
          statement.bindString(41, entity.getOneBuildUnit());
        }
        if (entity.getOneBuildDescription() == null) {
          statement.bindNull(42);
        } else {
          statement.bindString(42, entity.getOneBuildDescription());
        }
        if (entity.getOneBuildPhoto() == null) {
          statement.bindNull(43);
        } else {
          statement.bindString(43, entity.getOneBuildPhoto());
        }
        if (entity.getOneBuildCostCode() == null) {
          statement.bindNull(44);
        } else {
          statement.bindString(44, entity.getOneBuildCostCode());
        }
        if (entity.getPdfTemplateColor() == null) {
          statement.bindNull(45);
        } else {
          statement.bindString(45, entity.getPdfTemplateColor());
        }
        if (entity.getPdfTemplateTextColor() == null) {
          statement.bindNull(46);
        } else {
          statement.bindString(46, entity.getPdfTemplateTextColor());
        }
        if (entity.getOneBuildStateCounty() == null) {
          statement.bindNull(47);
        } else {
          statement.bindString(47, entity.getOneBuildStateCounty());
        }
        if (entity.getOneBuildLat() == null) {
          statement.bindNull(48);
        } else {
          statement.bindString(48, entity.getOneBuildLat());
        }
        if (entity.getOneBuildLng() == null) {
          statement.bindNull(49);
        } else {
          statement.bindString(49, entity.getOneBuildLng());
        }
        if (entity.getOneBuildImportCostCode() == null) {
          statement.bindNull(50);
        } else {
          statement.bindString(50, entity.getOneBuildImportCostCode());
        }
        // hasActive is bound as a number, and the code passes any Integer through unchanged, not
        // just 0 or 1.
        if (entity.getHasActive() == null) {
          statement.bindNull(51);
        } else {
          statement.bindLong(51, entity.getHasActive());
        }
        if (entity.getThumbtackBusinessId() == null) {
          statement.bindNull(52);
        } else {
          statement.bindString(52, entity.getThumbtackBusinessId());
        }
        if (entity.getOtherPrimaryIndustry() == null) {
          statement.bindNull(53);
        } else {
          statement.bindString(53, entity.getOtherPrimaryIndustry());
        }
        // Index 54 closes the list. Every index from 1 to 54 is set on each call, to a value or to
        // NULL, so the reused statement carries only this entity's data.
        if (entity.getChargebeeCustomerId() == null) {
          statement.bindNull(54);
        } else {
          statement.bindString(54, entity.getChargebeeCustomerId());
        }
      }
    };
    // Anonymous subclass mapping an AppSettings onto its 11 columns.
    this.__insertionAdapterOfAppSettings = new EntityInsertionAdapter<AppSettings>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Eleven columns and eleven placeholders, with the same replace-on-conflict rule as the
        // other tables.
        return "INSERT OR REPLACE INTO `tbl_app_settings` (`aId`,`appSettingId`,`companyId`,`googleSync`,`googleEmail`,`googleSyncToken`,`googleToken`,`outlookSync`,`outlookOfficeSync`,`outlookEmail`,`outlookOfficeEmail`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Numeric ids and sync switches use bindLong at indices 1 to 4, 8 and 9. The email and token
      // strings use bindString at indices 5 to 7, 10 and 11. Token strings are written into the
      // table as plain text.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppSettings entity) {
        if (entity.getAId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getAId());
        }
        if (entity.getAppSettingId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getAppSettingId());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getCompanyId());
        }
        if (entity.getGoogleSync() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getGoogleSync());
        }
        if (entity.getGoogleEmail() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGoogleEmail());
        }
        if (entity.getGoogleSyncToken() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getGoogleSyncToken());
        }
        if (entity.getGoogleToken() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getGoogleToken());
        }
        if (entity.getOutlookSync() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getOutlookSync());
        }
        if (entity.getOutlookOfficeSync() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getOutlookOfficeSync());
        }
        if (entity.getOutlookEmail() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getOutlookEmail());
        }
        if (entity.getOutlookOfficeEmail() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getOutlookOfficeEmail());
        }
      }
    };
    // Anonymous subclass mapping a ProjectModule onto its 29 columns.
    this.__insertionAdapterOfProjectModule = new EntityInsertionAdapter<ProjectModule>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twenty-nine columns, in table order from pId to projectPermits. The two date columns sit
        // at 26 and 27 between the module columns, so crewSchedule and projectPermits come after
        // them at 28 and 29.
        return "INSERT OR REPLACE INTO `tbl_project_module` (`pId`,`companyId`,`timeCards`,`notes`,`dailyLogs`,`todos`,`estimates`,`serviceTickets`,`changeOrders`,`workOrders`,`punchlists`,`safetyMeetings`,`correspondences`,`incidents`,`vehicleLogs`,`equipmentLogs`,`inspections`,`expenses`,`bills`,`purchaseOrders`,`formsChecklist`,`subContracts`,`submittals`,`invoiceMerge`,`corporateCalendar`,`dateAdded`,`dateModified`,`crewSchedule`,`projectPermits`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every index except 26 and 27 is numeric and bound with bindLong; those two dates are text.
      // A null module value becomes SQL NULL, which getProjectModule later reads back as null
      // rather than 0.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProjectModule entity) {
        if (entity.getPId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getPId());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getCompanyId());
        }
        if (entity.getTimeCards() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getTimeCards());
        }
        if (entity.getNotes() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getNotes());
        }
        if (entity.getDailyLogs() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getDailyLogs());
        }
        if (entity.getTodos() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTodos());
        }
        if (entity.getEstimates() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getEstimates());
        }
        if (entity.getServiceTickets() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getServiceTickets());
        }
        if (entity.getChangeOrders() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getChangeOrders());
        }
        if (entity.getWorkOrders() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getWorkOrders());
        }
        if (entity.getPunchlists() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getPunchlists());
        }
        if (entity.getSafetyMeetings() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getSafetyMeetings());
        }
        if (entity.getCorrespondences() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getCorrespondences());
        }
        if (entity.getIncidents() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getIncidents());
        }
        if (entity.getVehicleLogs() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, entity.getVehicleLogs());
        }
        if (entity.getEquipmentLogs() == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, entity.getEquipmentLogs());
        }
        if (entity.getInspections() == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, entity.getInspections());
        }
        if (entity.getExpenses() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getExpenses());
        }
        if (entity.getBills() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getBills());
        }
        if (entity.getPurchaseOrders() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, entity.getPurchaseOrders());
        }
        if (entity.getFormsChecklist() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getFormsChecklist());
        }
        if (entity.getSubContracts() == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, entity.getSubContracts());
        }
        if (entity.getSubmittals() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getSubmittals());
        }
        if (entity.getInvoiceMerge() == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, entity.getInvoiceMerge());
        }
        if (entity.getCorporateCalendar() == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.getCorporateCalendar());
        }
        if (entity.getDateAdded() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getDateAdded());
        }
        if (entity.getDateModified() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getDateModified());
        }
        if (entity.getCrewSchedule() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getCrewSchedule());
        }
        if (entity.getProjectPermits() == null) {
          statement.bindNull(29);
        } else {
          statement.bindLong(29, entity.getProjectPermits());
        }
      }
    };
    // DELETE with no WHERE clause removes every row of tbl_admin_settings. On an empty table it
    // simply affects zero rows.
    this.__preparedStmtOfClearTableAdminSetting = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tbl_admin_settings";
        return _query;
      }
    };
    // Delete-all text for the company table, compiled on first acquire like the others.
    this.__preparedStmtOfClearTableCompanySetting = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tbl_company_settings";
        return _query;
      }
    };
    // Delete-all text for the app settings table.
    this.__preparedStmtOfClearTableAppSetting = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tbl_app_settings";
        return _query;
      }
    };
    // Delete-all text for the project module table.
    this.__preparedStmtOfClearTableProjectModule = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM tbl_project_module";
        return _query;
      }
    };
  }

  /**
   * This is a suspending insert as seen from Java: completion is the caller's continuation, and
   * the returned Object is either the suspension marker or Unit. CoroutinesRoom.execute runs the
   * Callable directly when the database is already in a transaction. Otherwise it moves the
   * Callable onto a Room dispatcher, using the transaction dispatcher because inTransaction is
   * true.
   */
  @Override
  public Object insertAdminSettings(final AdminSettings data,
      final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The explicit transaction wraps the single insert. endTransaction in finally commits only
        // when setTransactionSuccessful was reached. If bind or executeInsert throws, the insert
        // is rolled back and the exception resumes the caller's coroutine.
        __db.beginTransaction();
        try {
          // data must not be null, because the adapter hands it to bind, which calls its getters.
          // A null would throw inside this try, so the transaction still ends and rolls back.
          __insertionAdapterOfAdminSettings.insert(data);
          __db.setTransactionSuccessful();
          // Unit is the result of a Kotlin suspend function with no value, and returning it
          // resumes the caller normally.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Same transactional pattern as insertAdminSettings, for the company row. Because REPLACE
   * deletes the conflicting row before inserting, all 54 columns are rewritten. A field left null
   * in data becomes NULL in the table rather than keeping its old stored value.
   */
  @Override
  public Object insertCompanySettings(final CompanySettings data,
      final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCompanySettings.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Same transactional pattern, for the app settings row.
   */
  @Override
  public Object insertAppSettings(final AppSettings data,
      final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If the caller already holds a transaction, this begin nests inside it. The nested
        // success mark alone does not commit; the insert becomes durable only when the outermost
        // transaction ends successfully.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppSettings.insert(data);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Same transactional pattern, for the project module row.
   */
  @Override
  public Object insertProjectModule(final ProjectModule data,
      final Continuation<? super Unit> completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfProjectModule.insert(data);
          // Nothing runs between setTransactionSuccessful and endTransaction, as the Android
          // transaction API expects. The return only leaves the try, letting finally end the
          // transaction.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, completion);
  }

  /**
   * Blocking delete of every admin row. It is not a suspend function, so the caller chooses the
   * thread. beginTransaction rejects the main thread unless the database was built to allow
   * main-thread queries.
   */
  @Override
  public void clearTableAdminSetting() {
    // Throws IllegalStateException when called from a coroutine that inherited a suspending
    // transaction's context but is not on that transaction's thread. In that case the blocking
    // work would not run inside that transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the outer try, so the outer finally releases only a
    // statement that was actually handed out. The release still runs when the delete or the
    // transaction calls throw.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableAdminSetting.acquire();
    try {
      // The inner try ends the transaction before the outer finally releases the statement. The
      // statement therefore goes back to the holder only after the delete is committed or rolled
      // back.
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns how many rows were removed. The count is discarded, so an
        // already empty table is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTableAdminSetting.release(_stmt);
    }
  }

  /**
   * Same shape as clearTableAdminSetting. Emptying this table makes the next getCompanySettings
   * return null until another company row is inserted.
   */
  @Override
  public void clearTableCompanySetting() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableCompanySetting.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTableCompanySetting.release(_stmt);
    }
  }

  /**
   * Same shape, for the app settings table; afterwards getAppSettings returns null until a new
   * insert.
   */
  @Override
  public void clearTableAppSetting() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableAppSetting.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTableAppSetting.release(_stmt);
    }
  }

  /**
   * Same shape, for the project module table. Each clear method touches one table in its own
   * transaction, so clearing all four tables takes four calls. A failure part-way leaves the
   * earlier tables already empty unless the caller wraps the calls in its own transaction.
   */
  @Override
  public void clearTableProjectModule() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableProjectModule.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTableProjectModule.release(_stmt);
    }
  }

  /**
   * Suspending read of one admin row, or null when the table has no rows. The query object comes
   * from RoomSQLiteQuery's shared pool on the calling thread. The Callable then runs it through
   * CoroutinesRoom.execute without wrapping it in a transaction.
   */
  @Override
  public Object getAdminSettings(final Continuation<? super AdminSettings> completion) {
    // The query uses LIMIT 1 without ORDER BY. If the table held several rows, SQLite would decide
    // which one is returned, so the result is well defined only while the table holds at most one
    // row.
    final String _sql = "SELECT * FROM tbl_admin_settings LIMIT 1";
    // The 0 is the number of bind arguments, since the SQL has no placeholders. The pooled object
    // must be released after use, which the finally block inside the Callable does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Handed to CoroutinesRoom.execute, which cancels it when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AdminSettings>() {
      @Override
      @Nullable
      public AdminSettings call() throws Exception {
        // maybeCopy is false, so the live cursor is used rather than a copied one. That is enough
        // because the row is fully read before the cursor is closed in this same call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are looked up by name once, before the cursor moves. A missing column throws
          // IllegalArgumentException even when the table is empty. Looking columns up by name
          // keeps the read correct if SELECT * returns them in a different order.
          final int _cursorIndexOfAId = CursorUtil.getColumnIndexOrThrow(_cursor, "aId");
          final int _cursorIndexOfTrainingSessionHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingSessionHeader");
          final int _cursorIndexOfTrainingSessionTop = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingSessionTop");
          final int _cursorIndexOfTrainingSessionBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "trainingSessionBottom");
          final AdminSettings _result;
          // moveToFirst returns false on an empty result, and the method then returns null.
          // Otherwise the query has returned exactly one row, and that row is the one read.
          if (_cursor.moveToFirst()) {
            final Long _tmpAId;
            // isNull is checked first because getLong returns 0 for a NULL column, which would
            // turn a missing id into 0.
            if (_cursor.isNull(_cursorIndexOfAId)) {
              _tmpAId = null;
            } else {
              _tmpAId = _cursor.getLong(_cursorIndexOfAId);
            }
            final String _tmpTrainingSessionHeader;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionHeader)) {
              _tmpTrainingSessionHeader = null;
            } else {
              _tmpTrainingSessionHeader = _cursor.getString(_cursorIndexOfTrainingSessionHeader);
            }
            final String _tmpTrainingSessionTop;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionTop)) {
              _tmpTrainingSessionTop = null;
            } else {
              _tmpTrainingSessionTop = _cursor.getString(_cursorIndexOfTrainingSessionTop);
            }
            final String _tmpTrainingSessionBottom;
            if (_cursor.isNull(_cursorIndexOfTrainingSessionBottom)) {
              _tmpTrainingSessionBottom = null;
            } else {
              _tmpTrainingSessionBottom = _cursor.getString(_cursorIndexOfTrainingSessionBottom);
            }
            // Arguments are positional and must follow the AdminSettings constructor's parameter
            // order. The three texts share a type, so swapping two of them would still compile but
            // store the fields in the wrong place.
            _result = new AdminSettings(_tmpAId,_tmpTrainingSessionHeader,_tmpTrainingSessionTop,_tmpTrainingSessionBottom);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first, then the pooled query is released for reuse. Both steps
          // run even when a lookup above throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  /**
   * Suspending read of the first company row as a CompanySettings, or null. It follows
   * getAdminSettings step for step across 54 columns; only the Java type read for each column
   * differs.
   */
  @Override
  public Object getCompanySettings(final Continuation<? super CompanySettings> completion) {
    final String _sql = "SELECT * FROM tbl_company_settings LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CompanySettings>() {
      @Override
      @Nullable
      public CompanySettings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCId = CursorUtil.getColumnIndexOrThrow(_cursor, "cId");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSlogan = CursorUtil.getColumnIndexOrThrow(_cursor, "slogan");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfLicense = CursorUtil.getColumnIndexOrThrow(_cursor, "license");
          final int _cursorIndexOfTaxEin = CursorUtil.getColumnIndexOrThrow(_cursor, "taxEin");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "street");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfModuleGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleGroupId");
          final int _cursorIndexOfCompanyEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "companyEmployee");
          final int _cursorIndexOfCompanyNote = CursorUtil.getColumnIndexOrThrow(_cursor, "companyNote");
          final int _cursorIndexOfLogoWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "logoWidth");
          final int _cursorIndexOfLogoHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "logoHeight");
          final int _cursorIndexOfCopyFromCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "copyFromCompany");
          final int _cursorIndexOfCopyS3Files = CursorUtil.getColumnIndexOrThrow(_cursor, "copyS3Files");
          final int _cursorIndexOfOrganizationType = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationType");
          final int _cursorIndexOfPhoneCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneCode");
          final int _cursorIndexOfPhoneType = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneType");
          final int _cursorIndexOfIndustryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "industryCode");
          final int _cursorIndexOfIndustryCodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "industryCodeType");
          final int _cursorIndexOfCompanyType = CursorUtil.getColumnIndexOrThrow(_cursor, "companyType");
          final int _cursorIndexOfCompanyPrimaryIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "companyPrimaryIndustry");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfHeaderLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "headerLogo");
          final int _cursorIndexOfAngileadEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "angileadEntityId");
          final int _cursorIndexOfAngileadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "angileadStatus");
          final int _cursorIndexOfZapierToken = CursorUtil.getColumnIndexOrThrow(_cursor, "zapierToken");
          final int _cursorIndexOfCompanySize = CursorUtil.getColumnIndexOrThrow(_cursor, "companySize");
          final int _cursorIndexOfOneBuildLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "oneBuildLocation");
          final int _cursorIndexOfOneBuildItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "oneBuildItemName");
          final int _cursorIndexOfOneBuildPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oneBuildPrice");
          final int _cursorIndexOfOneBuildUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "oneBuildUnit");
          final int _cursorIndexOfOneBuildDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "oneBuildDescription");
          final int _cursorIndexOfOneBuildPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "oneBuildPhoto");
          final int _cursorIndexOfOneBuildCostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "oneBuildCostCode");
          final int _cursorIndexOfPdfTemplateColor = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfTemplateColor");
          final int _cursorIndexOfPdfTemplateTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfTemplateTextColor");
          final int _cursorIndexOfOneBuildStateCounty = CursorUtil.getColumnIndexOrThrow(_cursor, "oneBuildStateCounty");
          final int _cursorIndexOfOneBuildLat = CursorUtil.getColumnIndexOrThrow(_cursor, "oneBuildLat");
          final int _cursorIndexOfOneBuildLng = CursorUtil.getColumnIndexOrThrow(_cursor, "oneBuildLng");
          final int _cursorIndexOfOneBuildImportCostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "oneBuildImportCostCode");
          final int _cursorIndexOfHasActive = CursorUtil.getColumnIndexOrThrow(_cursor, "hasActive");
          final int _cursorIndexOfThumbtackBusinessId = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbtackBusinessId");
          final int _cursorIndexOfOtherPrimaryIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "otherPrimaryIndustry");
          final int _cursorIndexOfChargebeeCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "chargebeeCustomerId");
          final CompanySettings _result;
          if (_cursor.moveToFirst()) {
            // cId is read with getLong into a Long; the other numeric columns below use getInt.
            final Long _tmpCId;
            if (_cursor.isNull(_cursorIndexOfCId)) {
              _tmpCId = null;
            } else {
              _tmpCId = _cursor.getLong(_cursorIndexOfCId);
            }
            // companyId is read with getInt. Values written by insertCompanySettings come from
            // Integer fields, so they fit in an int and round-trip unchanged. A larger integer
            // stored by some other writer is not guaranteed to come back intact.
            final Integer _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
            }
            final String _tmpCompanyName;
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpCompanyName = null;
            } else {
              _tmpCompanyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            final String _tmpZipCode;
            if (_cursor.isNull(_cursorIndexOfZipCode)) {
              _tmpZipCode = null;
            } else {
              _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpSlogan;
            if (_cursor.isNull(_cursorIndexOfSlogan)) {
              _tmpSlogan = null;
            } else {
              _tmpSlogan = _cursor.getString(_cursorIndexOfSlogan);
            }
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final String _tmpLicense;
            if (_cursor.isNull(_cursorIndexOfLicense)) {
              _tmpLicense = null;
            } else {
              _tmpLicense = _cursor.getString(_cursorIndexOfLicense);
            }
            final String _tmpTaxEin;
            if (_cursor.isNull(_cursorIndexOfTaxEin)) {
              _tmpTaxEin = null;
            } else {
              _tmpTaxEin = _cursor.getString(_cursorIndexOfTaxEin);
            }
            final String _tmpStreet;
            if (_cursor.isNull(_cursorIndexOfStreet)) {
              _tmpStreet = null;
            } else {
              _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpFax;
            if (_cursor.isNull(_cursorIndexOfFax)) {
              _tmpFax = null;
            } else {
              _tmpFax = _cursor.getString(_cursorIndexOfFax);
            }
            final String _tmpWebsite;
            if (_cursor.isNull(_cursorIndexOfWebsite)) {
              _tmpWebsite = null;
            } else {
              _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            }
            // The dates come back as the exact strings that were stored, with no conversion on the
            // way back.
            final String _tmpDateAdded;
            if (_cursor.isNull(_cursorIndexOfDateAdded)) {
              _tmpDateAdded = null;
            } else {
              _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
            }
            final String _tmpDateModified;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmpDateModified = null;
            } else {
              _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified);
            }
            final Integer _tmpModuleGroupId;
            if (_cursor.isNull(_cursorIndexOfModuleGroupId)) {
              _tmpModuleGroupId = null;
            } else {
              _tmpModuleGroupId = _cursor.getInt(_cursorIndexOfModuleGroupId);
            }
            final Integer _tmpCompanyEmployee;
            if (_cursor.isNull(_cursorIndexOfCompanyEmployee)) {
              _tmpCompanyEmployee = null;
            } else {
              _tmpCompanyEmployee = _cursor.getInt(_cursorIndexOfCompanyEmployee);
            }
            final String _tmpCompanyNote;
            if (_cursor.isNull(_cursorIndexOfCompanyNote)) {
              _tmpCompanyNote = null;
            } else {
              _tmpCompanyNote = _cursor.getString(_cursorIndexOfCompanyNote);
            }
            final String _tmpLogoWidth;
            if (_cursor.isNull(_cursorIndexOfLogoWidth)) {
              _tmpLogoWidth = null;
            } else {
              _tmpLogoWidth = _cursor.getString(_cursorIndexOfLogoWidth);
            }
            final String _tmpLogoHeight;
            if (_cursor.isNull(_cursorIndexOfLogoHeight)) {
              _tmpLogoHeight = null;
            } else {
              _tmpLogoHeight = _cursor.getString(_cursorIndexOfLogoHeight);
            }
            final Integer _tmpCopyFromCompany;
            if (_cursor.isNull(_cursorIndexOfCopyFromCompany)) {
              _tmpCopyFromCompany = null;
            } else {
              _tmpCopyFromCompany = _cursor.getInt(_cursorIndexOfCopyFromCompany);
            }
            final Integer _tmpCopyS3Files;
            if (_cursor.isNull(_cursorIndexOfCopyS3Files)) {
              _tmpCopyS3Files = null;
            } else {
              _tmpCopyS3Files = _cursor.getInt(_cursorIndexOfCopyS3Files);
            }
            final Integer _tmpOrganizationType;
            if (_cursor.isNull(_cursorIndexOfOrganizationType)) {
              _tmpOrganizationType = null;
            } else {
              _tmpOrganizationType = _cursor.getInt(_cursorIndexOfOrganizationType);
            }
            final String _tmpPhoneCode;
            if (_cursor.isNull(_cursorIndexOfPhoneCode)) {
              _tmpPhoneCode = null;
            } else {
              _tmpPhoneCode = _cursor.getString(_cursorIndexOfPhoneCode);
            }
            final String _tmpPhoneType;
            if (_cursor.isNull(_cursorIndexOfPhoneType)) {
              _tmpPhoneType = null;
            } else {
              _tmpPhoneType = _cursor.getString(_cursorIndexOfPhoneType);
            }
            final String _tmpIndustryCode;
            if (_cursor.isNull(_cursorIndexOfIndustryCode)) {
              _tmpIndustryCode = null;
            } else {
              _tmpIndustryCode = _cursor.getString(_cursorIndexOfIndustryCode);
            }
            final String _tmpIndustryCodeType;
            if (_cursor.isNull(_cursorIndexOfIndustryCodeType)) {
              _tmpIndustryCodeType = null;
            } else {
              _tmpIndustryCodeType = _cursor.getString(_cursorIndexOfIndustryCodeType);
            }
            final String _tmpCompanyType;
            if (_cursor.isNull(_cursorIndexOfCompanyType)) {
              _tmpCompanyType = null;
            } else {
              _tmpCompanyType = _cursor.getString(_cursorIndexOfCompanyType);
            }
            final String _tmpCompanyPrimaryIndustry;
            if (_cursor.isNull(_cursorIndexOfCompanyPrimaryIndustry)) {
              _tmpCompanyPrimaryIndustry = null;
            } else {
              _tmpCompanyPrimaryIndustry = _cursor.getString(_cursorIndexOfCompanyPrimaryIndustry);
            }
            final String _tmpCountry;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmpCountry = null;
            } else {
              _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            }
            final String _tmpHeaderLogo;
            if (_cursor.isNull(_cursorIndexOfHeaderLogo)) {
              _tmpHeaderLogo = null;
            } else {
              _tmpHeaderLogo = _cursor.getString(_cursorIndexOfHeaderLogo);
            }
            final Integer _tmpAngileadEntityId;
            if (_cursor.isNull(_cursorIndexOfAngileadEntityId)) {
              _tmpAngileadEntityId = null;
            } else {
              _tmpAngileadEntityId = _cursor.getInt(_cursorIndexOfAngileadEntityId);
            }
            final Integer _tmpAngileadStatus;
            if (_cursor.isNull(_cursorIndexOfAngileadStatus)) {
              _tmpAngileadStatus = null;
            } else {
              _tmpAngileadStatus = _cursor.getInt(_cursorIndexOfAngileadStatus);
            }
            final String _tmpZapierToken;
            if (_cursor.isNull(_cursorIndexOfZapierToken)) {
              _tmpZapierToken = null;
            } else {
              _tmpZapierToken = _cursor.getString(_cursorIndexOfZapierToken);
            }
            final Integer _tmpCompanySize;
            if (_cursor.isNull(_cursorIndexOfCompanySize)) {
              _tmpCompanySize = null;
            } else {
              _tmpCompanySize = _cursor.getInt(_cursorIndexOfCompanySize);
            }
            final String _tmpOneBuildLocation;
            if (_cursor.isNull(_cursorIndexOfOneBuildLocation)) {
              _tmpOneBuildLocation = null;
            } else {
              _tmpOneBuildLocation = _cursor.getString(_cursorIndexOfOneBuildLocation);
            }
            final String _tmpOneBuildItemName;
            if (_cursor.isNull(_cursorIndexOfOneBuildItemName)) {
              _tmpOneBuildItemName = null;
            } else {
              _tmpOneBuildItemName = _cursor.getString(_cursorIndexOfOneBuildItemName);
            }
            final String _tmpOneBuildPrice;
            if (_cursor.isNull(_cursorIndexOfOneBuildPrice)) {
              _tmpOneBuildPrice = null;
            } else {
              _tmpOneBuildPrice = _cursor.getString(_cursorIndexOfOneBuildPrice);
            }
            final String _tmpOneBuildUnit;
            if (_cursor.isNull(_cursorIndexOfOneBuildUnit)) {
              _tmpOneBuildUnit = null;
            } else {
              _tmpOneBuildUnit = _cursor.getString(_cursorIndexOfOneBuildUnit);
            }
            final String _tmpOneBuildDescription;
            if (_cursor.isNull(_cursorIndexOfOneBuildDescription)) {
              _tmpOneBuildDescription = null;
            } else {
              _tmpOneBuildDescription = _cursor.getString(_cursorIndexOfOneBuildDescription);
            }
            final String _tmpOneBuildPhoto;
            if (_cursor.isNull(_cursorIndexOfOneBuildPhoto)) {
              _tmpOneBuildPhoto = null;
            } else {
              _tmpOneBuildPhoto = _cursor.getString(_cursorIndexOfOneBuildPhoto);
            }
            final String _tmpOneBuildCostCode;
            if (_cursor.isNull(_cursorIndexOfOneBuildCostCode)) {
              _tmpOneBuildCostCode = null;
            } else {
              _tmpOneBuildCostCode = _cursor.getString(_cursorIndexOfOneBuildCostCode);
            }
            final String _tmpPdfTemplateColor;
            if (_cursor.isNull(_cursorIndexOfPdfTemplateColor)) {
              _tmpPdfTemplateColor = null;
            } else {
              _tmpPdfTemplateColor = _cursor.getString(_cursorIndexOfPdfTemplateColor);
            }
            final String _tmpPdfTemplateTextColor;
            if (_cursor.isNull(_cursorIndexOfPdfTemplateTextColor)) {
              _tmpPdfTemplateTextColor = null;
            } else {
              _tmpPdfTemplateTextColor = _cursor.getString(_cursorIndexOfPdfTemplateTextColor);
            }
            final String _tmpOneBuildStateCounty;
            if (_cursor.isNull(_cursorIndexOfOneBuildStateCounty)) {
              _tmpOneBuildStateCounty = null;
            } else {
              _tmpOneBuildStateCounty = _cursor.getString(_cursorIndexOfOneBuildStateCounty);
            }
            final String _tmpOneBuildLat;
            if (_cursor.isNull(_cursorIndexOfOneBuildLat)) {
              _tmpOneBuildLat = null;
            } else {
              _tmpOneBuildLat = _cursor.getString(_cursorIndexOfOneBuildLat);
            }
            final String _tmpOneBuildLng;
            if (_cursor.isNull(_cursorIndexOfOneBuildLng)) {
              _tmpOneBuildLng = null;
            } else {
              _tmpOneBuildLng = _cursor.getString(_cursorIndexOfOneBuildLng);
            }
            final String _tmpOneBuildImportCostCode;
            if (_cursor.isNull(_cursorIndexOfOneBuildImportCostCode)) {
              _tmpOneBuildImportCostCode = null;
            } else {
              _tmpOneBuildImportCostCode = _cursor.getString(_cursorIndexOfOneBuildImportCostCode);
            }
            // hasActive keeps NULL distinct from 0: an unset value comes back as null, and a
            // stored 0 comes back as 0.
            final Integer _tmpHasActive;
            if (_cursor.isNull(_cursorIndexOfHasActive)) {
              _tmpHasActive = null;
            } else {
              _tmpHasActive = _cursor.getInt(_cursorIndexOfHasActive);
            }
            final String _tmpThumbtackBusinessId;
            if (_cursor.isNull(_cursorIndexOfThumbtackBusinessId)) {
              _tmpThumbtackBusinessId = null;
            } else {
              _tmpThumbtackBusinessId = _cursor.getString(_cursorIndexOfThumbtackBusinessId);
            }
            final String _tmpOtherPrimaryIndustry;
            if (_cursor.isNull(_cursorIndexOfOtherPrimaryIndustry)) {
              _tmpOtherPrimaryIndustry = null;
            } else {
              _tmpOtherPrimaryIndustry = _cursor.getString(_cursorIndexOfOtherPrimaryIndustry);
            }
            final String _tmpChargebeeCustomerId;
            if (_cursor.isNull(_cursorIndexOfChargebeeCustomerId)) {
              _tmpChargebeeCustomerId = null;
            } else {
              _tmpChargebeeCustomerId = _cursor.getString(_cursorIndexOfChargebeeCustomerId);
            }
            // Fifty-four positional arguments, in the CompanySettings constructor's order. Many
            // neighbours are both String or both Integer, so a transposed pair compiles and
            // silently moves data between fields. Compare against the column list when editing.
            _result = new CompanySettings(_tmpCId,_tmpCompanyId,_tmpCompanyName,_tmpZipCode,_tmpDescription,_tmpSlogan,_tmpImage,_tmpLicense,_tmpTaxEin,_tmpStreet,_tmpCity,_tmpState,_tmpPhone,_tmpFax,_tmpWebsite,_tmpDateAdded,_tmpDateModified,_tmpModuleGroupId,_tmpCompanyEmployee,_tmpCompanyNote,_tmpLogoWidth,_tmpLogoHeight,_tmpCopyFromCompany,_tmpCopyS3Files,_tmpOrganizationType,_tmpPhoneCode,_tmpPhoneType,_tmpIndustryCode,_tmpIndustryCodeType,_tmpCompanyType,_tmpCompanyPrimaryIndustry,_tmpCountry,_tmpHeaderLogo,_tmpAngileadEntityId,_tmpAngileadStatus,_tmpZapierToken,_tmpCompanySize,_tmpOneBuildLocation,_tmpOneBuildItemName,_tmpOneBuildPrice,_tmpOneBuildUnit,_tmpOneBuildDescription,_tmpOneBuildPhoto,_tmpOneBuildCostCode,_tmpPdfTemplateColor,_tmpPdfTemplateTextColor,_tmpOneBuildStateCounty,_tmpOneBuildLat,_tmpOneBuildLng,_tmpOneBuildImportCostCode,_tmpHasActive,_tmpThumbtackBusinessId,_tmpOtherPrimaryIndustry,_tmpChargebeeCustomerId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  /**
   * Suspending read of the first app settings row as an AppSettings, or null. It follows the same
   * steps as getAdminSettings over 11 columns.
   */
  @Override
  public Object getAppSettings(final Continuation<? super AppSettings> completion) {
    final String _sql = "SELECT * FROM tbl_app_settings LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AppSettings>() {
      @Override
      @Nullable
      public AppSettings call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // This aId belongs to tbl_app_settings. The admin table has a column with the same name,
          // but each lookup is made only against its own query's cursor.
          final int _cursorIndexOfAId = CursorUtil.getColumnIndexOrThrow(_cursor, "aId");
          final int _cursorIndexOfAppSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "appSettingId");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfGoogleSync = CursorUtil.getColumnIndexOrThrow(_cursor, "googleSync");
          final int _cursorIndexOfGoogleEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "googleEmail");
          final int _cursorIndexOfGoogleSyncToken = CursorUtil.getColumnIndexOrThrow(_cursor, "googleSyncToken");
          final int _cursorIndexOfGoogleToken = CursorUtil.getColumnIndexOrThrow(_cursor, "googleToken");
          final int _cursorIndexOfOutlookSync = CursorUtil.getColumnIndexOrThrow(_cursor, "outlookSync");
          final int _cursorIndexOfOutlookOfficeSync = CursorUtil.getColumnIndexOrThrow(_cursor, "outlookOfficeSync");
          final int _cursorIndexOfOutlookEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "outlookEmail");
          final int _cursorIndexOfOutlookOfficeEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "outlookOfficeEmail");
          final AppSettings _result;
          if (_cursor.moveToFirst()) {
            // aId is the only Long here; the ids and sync switches after it are read as Integer.
            final Long _tmpAId;
            if (_cursor.isNull(_cursorIndexOfAId)) {
              _tmpAId = null;
            } else {
              _tmpAId = _cursor.getLong(_cursorIndexOfAId);
            }
            final Integer _tmpAppSettingId;
            if (_cursor.isNull(_cursorIndexOfAppSettingId)) {
              _tmpAppSettingId = null;
            } else {
              _tmpAppSettingId = _cursor.getInt(_cursorIndexOfAppSettingId);
            }
            final Integer _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
            }
            // A NULL sync column comes back as null, not 0, so callers can tell an unset switch
            // from one stored as 0.
            final Integer _tmpGoogleSync;
            if (_cursor.isNull(_cursorIndexOfGoogleSync)) {
              _tmpGoogleSync = null;
            } else {
              _tmpGoogleSync = _cursor.getInt(_cursorIndexOfGoogleSync);
            }
            final String _tmpGoogleEmail;
            if (_cursor.isNull(_cursorIndexOfGoogleEmail)) {
              _tmpGoogleEmail = null;
            } else {
              _tmpGoogleEmail = _cursor.getString(_cursorIndexOfGoogleEmail);
            }
            final String _tmpGoogleSyncToken;
            if (_cursor.isNull(_cursorIndexOfGoogleSyncToken)) {
              _tmpGoogleSyncToken = null;
            } else {
              _tmpGoogleSyncToken = _cursor.getString(_cursorIndexOfGoogleSyncToken);
            }
            final String _tmpGoogleToken;
            if (_cursor.isNull(_cursorIndexOfGoogleToken)) {
              _tmpGoogleToken = null;
            } else {
              _tmpGoogleToken = _cursor.getString(_cursorIndexOfGoogleToken);
            }
            final Integer _tmpOutlookSync;
            if (_cursor.isNull(_cursorIndexOfOutlookSync)) {
              _tmpOutlookSync = null;
            } else {
              _tmpOutlookSync = _cursor.getInt(_cursorIndexOfOutlookSync);
            }
            final Integer _tmpOutlookOfficeSync;
            if (_cursor.isNull(_cursorIndexOfOutlookOfficeSync)) {
              _tmpOutlookOfficeSync = null;
            } else {
              _tmpOutlookOfficeSync = _cursor.getInt(_cursorIndexOfOutlookOfficeSync);
            }
            final String _tmpOutlookEmail;
            if (_cursor.isNull(_cursorIndexOfOutlookEmail)) {
              _tmpOutlookEmail = null;
            } else {
              _tmpOutlookEmail = _cursor.getString(_cursorIndexOfOutlookEmail);
            }
            final String _tmpOutlookOfficeEmail;
            if (_cursor.isNull(_cursorIndexOfOutlookOfficeEmail)) {
              _tmpOutlookOfficeEmail = null;
            } else {
              _tmpOutlookOfficeEmail = _cursor.getString(_cursorIndexOfOutlookOfficeEmail);
            }
            // Eleven positional arguments, in the AppSettings constructor's order. The text fields
            // at positions 5 to 7, 10 and 11 share a type, so their order can be checked only by
            // reading.
            _result = new AppSettings(_tmpAId,_tmpAppSettingId,_tmpCompanyId,_tmpGoogleSync,_tmpGoogleEmail,_tmpGoogleSyncToken,_tmpGoogleToken,_tmpOutlookSync,_tmpOutlookOfficeSync,_tmpOutlookEmail,_tmpOutlookOfficeEmail);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  /**
   * Suspending read of the first project module row, or null. pId is read as a Long, the two date
   * columns as String and the other 26 columns as Integer.
   */
  @Override
  public Object getProjectModule(final Continuation<? super ProjectModule> completion) {
    final String _sql = "SELECT * FROM tbl_project_module LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProjectModule>() {
      @Override
      @Nullable
      public ProjectModule call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Twenty-nine name lookups, one per column in the insert list; each throws if its column
          // is missing.
          final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfTimeCards = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCards");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfDailyLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "dailyLogs");
          final int _cursorIndexOfTodos = CursorUtil.getColumnIndexOrThrow(_cursor, "todos");
          final int _cursorIndexOfEstimates = CursorUtil.getColumnIndexOrThrow(_cursor, "estimates");
          final int _cursorIndexOfServiceTickets = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTickets");
          final int _cursorIndexOfChangeOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "changeOrders");
          final int _cursorIndexOfWorkOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "workOrders");
          final int _cursorIndexOfPunchlists = CursorUtil.getColumnIndexOrThrow(_cursor, "punchlists");
          final int _cursorIndexOfSafetyMeetings = CursorUtil.getColumnIndexOrThrow(_cursor, "safetyMeetings");
          final int _cursorIndexOfCorrespondences = CursorUtil.getColumnIndexOrThrow(_cursor, "correspondences");
          final int _cursorIndexOfIncidents = CursorUtil.getColumnIndexOrThrow(_cursor, "incidents");
          final int _cursorIndexOfVehicleLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleLogs");
          final int _cursorIndexOfEquipmentLogs = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentLogs");
          final int _cursorIndexOfInspections = CursorUtil.getColumnIndexOrThrow(_cursor, "inspections");
          final int _cursorIndexOfExpenses = CursorUtil.getColumnIndexOrThrow(_cursor, "expenses");
          final int _cursorIndexOfBills = CursorUtil.getColumnIndexOrThrow(_cursor, "bills");
          final int _cursorIndexOfPurchaseOrders = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseOrders");
          final int _cursorIndexOfFormsChecklist = CursorUtil.getColumnIndexOrThrow(_cursor, "formsChecklist");
          final int _cursorIndexOfSubContracts = CursorUtil.getColumnIndexOrThrow(_cursor, "subContracts");
          final int _cursorIndexOfSubmittals = CursorUtil.getColumnIndexOrThrow(_cursor, "submittals");
          final int _cursorIndexOfInvoiceMerge = CursorUtil.getColumnIndexOrThrow(_cursor, "invoiceMerge");
          final int _cursorIndexOfCorporateCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "corporateCalendar");
          final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
          final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
          final int _cursorIndexOfCrewSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "crewSchedule");
          final int _cursorIndexOfProjectPermits = CursorUtil.getColumnIndexOrThrow(_cursor, "projectPermits");
          final ProjectModule _result;
          if (_cursor.moveToFirst()) {
            final Long _tmpPId;
            if (_cursor.isNull(_cursorIndexOfPId)) {
              _tmpPId = null;
            } else {
              _tmpPId = _cursor.getLong(_cursorIndexOfPId);
            }
            final Integer _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
            }
            // Each module column is a nullable Integer: NULL maps to null and any stored number
            // maps to that number, with no check that it is 0 or 1.
            final Integer _tmpTimeCards;
            if (_cursor.isNull(_cursorIndexOfTimeCards)) {
              _tmpTimeCards = null;
            } else {
              _tmpTimeCards = _cursor.getInt(_cursorIndexOfTimeCards);
            }
            final Integer _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getInt(_cursorIndexOfNotes);
            }
            final Integer _tmpDailyLogs;
            if (_cursor.isNull(_cursorIndexOfDailyLogs)) {
              _tmpDailyLogs = null;
            } else {
              _tmpDailyLogs = _cursor.getInt(_cursorIndexOfDailyLogs);
            }
            final Integer _tmpTodos;
            if (_cursor.isNull(_cursorIndexOfTodos)) {
              _tmpTodos = null;
            } else {
              _tmpTodos = _cursor.getInt(_cursorIndexOfTodos);
            }
            final Integer _tmpEstimates;
            if (_cursor.isNull(_cursorIndexOfEstimates)) {
              _tmpEstimates = null;
            } else {
              _tmpEstimates = _cursor.getInt(_cursorIndexOfEstimates);
            }
            final Integer _tmpServiceTickets;
            if (_cursor.isNull(_cursorIndexOfServiceTickets)) {
              _tmpServiceTickets = null;
            } else {
              _tmpServiceTickets = _cursor.getInt(_cursorIndexOfServiceTickets);
            }
            final Integer _tmpChangeOrders;
            if (_cursor.isNull(_cursorIndexOfChangeOrders)) {
              _tmpChangeOrders = null;
            } else {
              _tmpChangeOrders = _cursor.getInt(_cursorIndexOfChangeOrders);
            }
            final Integer _tmpWorkOrders;
            if (_cursor.isNull(_cursorIndexOfWorkOrders)) {
              _tmpWorkOrders = null;
            } else {
              _tmpWorkOrders = _cursor.getInt(_cursorIndexOfWorkOrders);
            }
            final Integer _tmpPunchlists;
            if (_cursor.isNull(_cursorIndexOfPunchlists)) {
              _tmpPunchlists = null;
            } else {
              _tmpPunchlists = _cursor.getInt(_cursorIndexOfPunchlists);
            }
            final Integer _tmpSafetyMeetings;
            if (_cursor.isNull(_cursorIndexOfSafetyMeetings)) {
              _tmpSafetyMeetings = null;
            } else {
              _tmpSafetyMeetings = _cursor.getInt(_cursorIndexOfSafetyMeetings);
            }
            final Integer _tmpCorrespondences;
            if (_cursor.isNull(_cursorIndexOfCorrespondences)) {
              _tmpCorrespondences = null;
            } else {
              _tmpCorrespondences = _cursor.getInt(_cursorIndexOfCorrespondences);
            }
            final Integer _tmpIncidents;
            if (_cursor.isNull(_cursorIndexOfIncidents)) {
              _tmpIncidents = null;
            } else {
              _tmpIncidents = _cursor.getInt(_cursorIndexOfIncidents);
            }
            final Integer _tmpVehicleLogs;
            if (_cursor.isNull(_cursorIndexOfVehicleLogs)) {
              _tmpVehicleLogs = null;
            } else {
              _tmpVehicleLogs = _cursor.getInt(_cursorIndexOfVehicleLogs);
            }
            final Integer _tmpEquipmentLogs;
            if (_cursor.isNull(_cursorIndexOfEquipmentLogs)) {
              _tmpEquipmentLogs = null;
            } else {
              _tmpEquipmentLogs = _cursor.getInt(_cursorIndexOfEquipmentLogs);
            }
            final Integer _tmpInspections;
            if (_cursor.isNull(_cursorIndexOfInspections)) {
              _tmpInspections = null;
            } else {
              _tmpInspections = _cursor.getInt(_cursorIndexOfInspections);
            }
            final Integer _tmpExpenses;
            if (_cursor.isNull(_cursorIndexOfExpenses)) {
              _tmpExpenses = null;
            } else {
              _tmpExpenses = _cursor.getInt(_cursorIndexOfExpenses);
            }
            final Integer _tmpBills;
            if (_cursor.isNull(_cursorIndexOfBills)) {
              _tmpBills = null;
            } else {
              _tmpBills = _cursor.getInt(_cursorIndexOfBills);
            }
            final Integer _tmpPurchaseOrders;
            if (_cursor.isNull(_cursorIndexOfPurchaseOrders)) {
              _tmpPurchaseOrders = null;
            } else {
              _tmpPurchaseOrders = _cursor.getInt(_cursorIndexOfPurchaseOrders);
            }
            final Integer _tmpFormsChecklist;
            if (_cursor.isNull(_cursorIndexOfFormsChecklist)) {
              _tmpFormsChecklist = null;
            } else {
              _tmpFormsChecklist = _cursor.getInt(_cursorIndexOfFormsChecklist);
            }
            final Integer _tmpSubContracts;
            if (_cursor.isNull(_cursorIndexOfSubContracts)) {
              _tmpSubContracts = null;
            } else {
              _tmpSubContracts = _cursor.getInt(_cursorIndexOfSubContracts);
            }
            final Integer _tmpSubmittals;
            if (_cursor.isNull(_cursorIndexOfSubmittals)) {
              _tmpSubmittals = null;
            } else {
              _tmpSubmittals = _cursor.getInt(_cursorIndexOfSubmittals);
            }
            final Integer _tmpInvoiceMerge;
            if (_cursor.isNull(_cursorIndexOfInvoiceMerge)) {
              _tmpInvoiceMerge = null;
            } else {
              _tmpInvoiceMerge = _cursor.getInt(_cursorIndexOfInvoiceMerge);
            }
            final Integer _tmpCorporateCalendar;
            if (_cursor.isNull(_cursorIndexOfCorporateCalendar)) {
              _tmpCorporateCalendar = null;
            } else {
              _tmpCorporateCalendar = _cursor.getInt(_cursorIndexOfCorporateCalendar);
            }
            // The two date columns are read as text here, matching their bind positions 26 and 27.
            final String _tmpDateAdded;
            if (_cursor.isNull(_cursorIndexOfDateAdded)) {
              _tmpDateAdded = null;
            } else {
              _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
            }
            final String _tmpDateModified;
            if (_cursor.isNull(_cursorIndexOfDateModified)) {
              _tmpDateModified = null;
            } else {
              _tmpDateModified = _cursor.getString(_cursorIndexOfDateModified);
            }
            final Integer _tmpCrewSchedule;
            if (_cursor.isNull(_cursorIndexOfCrewSchedule)) {
              _tmpCrewSchedule = null;
            } else {
              _tmpCrewSchedule = _cursor.getInt(_cursorIndexOfCrewSchedule);
            }
            final Integer _tmpProjectPermits;
            if (_cursor.isNull(_cursorIndexOfProjectPermits)) {
              _tmpProjectPermits = null;
            } else {
              _tmpProjectPermits = _cursor.getInt(_cursorIndexOfProjectPermits);
            }
            // Twenty-nine positional arguments. Twenty-six of them are Integer, so the compiler
            // cannot catch two module values swapped in this list.
            _result = new ProjectModule(_tmpPId,_tmpCompanyId,_tmpTimeCards,_tmpNotes,_tmpDailyLogs,_tmpTodos,_tmpEstimates,_tmpServiceTickets,_tmpChangeOrders,_tmpWorkOrders,_tmpPunchlists,_tmpSafetyMeetings,_tmpCorrespondences,_tmpIncidents,_tmpVehicleLogs,_tmpEquipmentLogs,_tmpInspections,_tmpExpenses,_tmpBills,_tmpPurchaseOrders,_tmpFormsChecklist,_tmpSubContracts,_tmpSubmittals,_tmpInvoiceMerge,_tmpCorporateCalendar,_tmpDateAdded,_tmpDateModified,_tmpCrewSchedule,_tmpProjectPermits);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Same close-then-release order as the other reads.
          _cursor.close();
          _statement.release();
        }
      }
    }, completion);
  }

  /**
   * Lists the type converters this DAO needs, which is none, because every column maps to Long,
   * Integer or String. The cursor and statement read and bind these types directly.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
