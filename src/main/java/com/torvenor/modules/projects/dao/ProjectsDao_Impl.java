/*
 * Stores and reads two kinds of project records in a Room-managed SQLite database: full project
 * rows in tbl_projects and small keyed type records in tbl_custom_generic_projects. Both tables
 * get the same operations: a batch upsert through an insertion adapter, a delete-all through a
 * shared prepared statement, a full read, a COUNT(*) and a single-row lookup. Writes run inside an
 * explicit transaction on __db, so a batch or a delete is kept whole or rolled back whole. Reads
 * open a cursor, map columns by name into new entity objects, and close the cursor and release the
 * pooled query in a finally block. The cost_codes list is the only field that passes through the
 * shared Converters instance, turned into a string on write and back into a list on read.
 */
package com.torvenor.modules.projects.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvenor.modules.projects.model.Converters;
import com.torvenor.modules.projects.model.CustomGenericProjects;
import com.torvenor.modules.projects.model.Projects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unchecked and deprecation warnings are silenced for the whole class, so new code added here gets
 * no compiler warnings of those kinds. The class keeps no per-call state: every method works only
 * through the final fields built in the constructor, and each call acquires and releases its own
 * statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectsDao_Impl implements ProjectsDao {
  // Every transaction, query and prepared statement in the class is tied to this database. The two
  // insertion adapters and the two shared delete statements are built against it in the
  // constructor and compile their SQL against it on first use.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE text for tbl_projects and the 50-position bind mapping below. Its
  // insert(List) call compiles the statement, then binds and executes it once for each element, so
  // a whole batch reuses one compiled statement.
  private final EntityInsertionAdapter<Projects> __insertionAdapterOfProjects;

  // Same role as the projects adapter, but for the seven-column tbl_custom_generic_projects table,
  // used only by insertGenericProjects.
  private final EntityInsertionAdapter<CustomGenericProjects> __insertionAdapterOfCustomGenericProjects;

  // Used in both directions for the cost_codes column: fromIntList while binding a Projects row,
  // toIntList while reading one back. The string that fromIntList writes is exactly what toIntList
  // later receives, so the two must stay inverses of each other, or cost codes will not survive a
  // save and reload.
  private final Converters __converters = new Converters();

  // Wraps "DELETE FROM tbl_projects". A SharedSQLiteStatement compiles its query lazily and hands
  // the cached statement to one caller at a time; a second caller that acquires it while it is in
  // use is given a separately compiled statement instead.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  // Same wrapper for deleting every row of tbl_custom_generic_projects, used only by
  // clearTableGenProjects.
  private final SharedSQLiteStatement __preparedStmtOfClearTableGenericProjects;

  // Only builds the adapter and statement objects; no SQL runs and nothing is compiled here,
  // because createQuery is not called until a write first acquires a statement.
  public ProjectsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Maps one Projects object onto the 50 placeholders of the insert. createQuery supplies the
    // SQL, and bind is called once for each element of the list passed to insertProjects.
    this.__insertionAdapterOfProjects = new EntityInsertionAdapter<Projects>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder positions follow this column list exactly: `id` is 1, `cost_codes` is 3,
        // `origType` is 50, and bind() below must use the same numbers. INSERT OR REPLACE means a
        // row that collides with an existing one on a primary key or unique constraint deletes the
        // old row and inserts the new one. Adding a column means changing this list, the count of
        // question marks, bind(), and the column lookups and constructor calls in both Projects
        // readers.
        return "INSERT OR REPLACE INTO `tbl_projects` (`id`,`projectId`,`cost_codes`,`projectName`,`customerId`,`billedTo`,`billedToContact`,`prjRecordType`,`billedToName`,`viewInCalendar`,`viewInSchedule`,`retention`,`projectManagerId`,`viewInTimecard`,`projectStatusKey`,`projectTypeKey`,`billingOption`,`allowOverbilling`,`showClientAccess`,`defaultTaxRateId`,`allowOnlinePayment`,`prjTypeName`,`projectStatusName`,`projectTypeName`,`startDate`,`endDate`,`dateAdded`,`dateModified`,`progress`,`customerName`,`customerNameOnly`,`custImage`,`projectColor`,`projectManagerName`,`latitude`,`longitude`,`view_in_geofence`,`geo_radius`,`customerTaxId`,`projectDefaultMaterialMarkupPercent`,`projectDefaultEquipmentMarkupPercent`,`projectDefaultLaborMarkupPercent`,`projectDefaultSubContractorMarkupPercent`,`projectDefaultOtherItemMarkupPercent`,`projectDefaultUndefinedMarkupPercent`,`projectEnableLaborMarkupWageRate`,`projectEnableLaborMarkupBillingRate`,`projectEnableLaborMarkupBurdenRate`,`customerContract`,`origType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Projects value) {
        // The same pattern runs for all 50 columns. A null getter result binds SQL NULL; otherwise
        // Integer fields go through bindLong (widened to long) and String fields through
        // bindString. The eight integer positions are 1, 5, 6, 7, 13, 14, 21 and 50, and the
        // readers fetch exactly those columns back with getInt. Example: id 7 with a null
        // projectName binds long 7 at position 1 and NULL at position 4.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectId());
        }
        // cost_codes is the one non-scalar field. It is first turned into a string by the shared
        // converter, and only that string's nullness decides between NULL and bindString at
        // position 3. The raw list itself is never checked here.
        final String _tmp = __converters.fromIntList(value.getCost_codes());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectName());
        }
        // customerId, billedTo and billedToContact (positions 5 to 7) are Integer fields. Each is
        // unboxed only after its null check, so a null value never reaches bindLong.
        if (value.getCustomerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCustomerId());
        }
        if (value.getBilledTo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getBilledTo());
        }
        if (value.getBilledToContact() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getBilledToContact());
        }
        if (value.getPrjRecordType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrjRecordType());
        }
        if (value.getBilledToName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBilledToName());
        }
        // viewInCalendar, viewInSchedule and retention are stored as text, while viewInTimecard at
        // position 14 is bound as a long. The read path keeps the same split, so changing one
        // field's Java type means changing both its bind call and its cursor getter.
        if (value.getViewInCalendar() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getViewInCalendar());
        }
        if (value.getViewInSchedule() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getViewInSchedule());
        }
        if (value.getRetention() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRetention());
        }
        if (value.getProjectManagerId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getProjectManagerId());
        }
        if (value.getViewInTimecard() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getViewInTimecard());
        }
        if (value.getProjectStatusKey() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProjectStatusKey());
        }
        if (value.getProjectTypeKey() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProjectTypeKey());
        }
        if (value.getBillingOption() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getBillingOption());
        }
        if (value.getAllowOverbilling() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAllowOverbilling());
        }
        if (value.getShowClientAccess() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getShowClientAccess());
        }
        if (value.getDefaultTaxRateId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDefaultTaxRateId());
        }
        // allowOnlinePayment is bound as a number at position 21, unlike the neighbouring
        // allowOverbilling and showClientAccess at 18 and 19, which are bound as strings.
        if (value.getAllowOnlinePayment() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getAllowOnlinePayment());
        }
        if (value.getPrjTypeName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPrjTypeName());
        }
        if (value.getProjectStatusName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getProjectStatusName());
        }
        if (value.getProjectTypeName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getProjectTypeName());
        }
        // startDate, endDate, dateAdded and dateModified are bound as plain strings, with no
        // parsing or formatting. getProjects sorts on the stored dateAdded value, so its ordering
        // depends on the text format that callers put into this field.
        if (value.getStartDate() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getEndDate());
        }
        if (value.getDateAdded() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDateAdded());
        }
        if (value.getDateModified() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getDateModified());
        }
        if (value.getProgress() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getProgress());
        }
        if (value.getCustomerName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCustomerName());
        }
        if (value.getCustomerNameOnly() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCustomerNameOnly());
        }
        if (value.getCustImage() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getCustImage());
        }
        if (value.getProjectColor() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getProjectColor());
        }
        if (value.getProjectManagerName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getProjectManagerName());
        }
        // Latitude, longitude, view_in_geofence and geo_radius (positions 35 to 38) are kept as
        // strings, so any numeric meaning is left to the code that reads them.
        if (value.getLatitude() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getLongitude());
        }
        if (value.getView_in_geofence() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getView_in_geofence());
        }
        if (value.getGeo_radius() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getGeo_radius());
        }
        if (value.getCustomerTaxId() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getCustomerTaxId());
        }
        // The six markup percentages and three labour-markup flags occupy positions 40 to 48, all
        // bound as strings in the same order as the column list.
        if (value.getProjectDefaultMaterialMarkupPercent() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getProjectDefaultMaterialMarkupPercent());
        }
        if (value.getProjectDefaultEquipmentMarkupPercent() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getProjectDefaultEquipmentMarkupPercent());
        }
        if (value.getProjectDefaultLaborMarkupPercent() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getProjectDefaultLaborMarkupPercent());
        }
        if (value.getProjectDefaultSubContractorMarkupPercent() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getProjectDefaultSubContractorMarkupPercent());
        }
        if (value.getProjectDefaultOtherItemMarkupPercent() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getProjectDefaultOtherItemMarkupPercent());
        }
        if (value.getProjectDefaultUndefinedMarkupPercent() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getProjectDefaultUndefinedMarkupPercent());
        }
        if (value.getProjectEnableLaborMarkupWageRate() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getProjectEnableLaborMarkupWageRate());
        }
        if (value.getProjectEnableLaborMarkupBillingRate() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getProjectEnableLaborMarkupBillingRate());
        }
        if (value.getProjectEnableLaborMarkupBurdenRate() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getProjectEnableLaborMarkupBurdenRate());
        }
        if (value.getCustomerContract() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getCustomerContract());
        }
        // origType is the 50th and last placeholder and one of the eight integer columns. Its
        // position must stay equal to the number of question marks in the insert text.
        if (value.getOrigType() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindLong(50, value.getOrigType());
        }
      }
    };
    // Maps one CustomGenericProjects object onto a seven-placeholder insert. Unlike the projects
    // adapter, it uses no converter, and every column except typeId goes through a null check.
    this.__insertionAdapterOfCustomGenericProjects = new EntityInsertionAdapter<CustomGenericProjects>(__db) {
      @Override
      protected String createQuery() {
        // `key` is quoted as an identifier along with the other column names. The same
        // replace-on-conflict rule as tbl_projects applies, so reinserting a record that collides
        // on a key replaces the stored row instead of failing.
        return "INSERT OR REPLACE INTO `tbl_custom_generic_projects` (`typeId`,`key`,`type`,`doesSyncQb`,`sortOrder`,`name`,`displayName`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CustomGenericProjects value) {
        // typeId is bound with no null branch, so every CustomGenericProjects passed in must carry
        // a non-null typeId. Both readers match this by fetching it without an isNull check.
        stmt.bindString(1, value.getTypeId());
        // The remaining six fields (key, type, doesSyncQb, sortOrder, name, displayName) are all
        // nullable strings bound at positions 2 to 7, in column-list order.
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getDoesSyncQb() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDoesSyncQb());
        }
        if (value.getSortOrder() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSortOrder());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayName());
        }
      }
    };
    // Deletes every row of tbl_projects unconditionally, with no bound arguments, so the same
    // compiled statement can be reused across calls without rebinding.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_projects";
        return _query;
      }
    };
    // Unconditional delete of all tbl_custom_generic_projects rows, kept separate so that clearing
    // one table never touches the other.
    this.__preparedStmtOfClearTableGenericProjects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_custom_generic_projects";
        return _query;
      }
    };
  }

  // Upserts the whole list in a single transaction. If any row fails, none of the list is kept; an
  // empty list opens and commits a transaction that writes nothing.
  @Override
  public void insertProjects(List<Projects> serviceTickets) {
    // Throws if called from inside a coroutine-suspending transaction, where blocking database
    // work on this thread is not allowed. It comes before beginTransaction so that no transaction
    // is left open when it throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are executed in list order. Two items that collide on the same primary or unique key
      // leave only the later one stored, because the second insert replaces the first inside the
      // same transaction.
      __insertionAdapterOfProjects.insert(serviceTickets);
      // Reached only if every insert succeeded. If insert throws, this mark is skipped, and
      // endTransaction in the finally block rolls the whole batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Must run on every path, or the database would stay inside an open transaction and block
      // other work. It commits only when the success mark above was set.
      __db.endTransaction();
    }
  }

  // Same all-or-nothing batch upsert as insertProjects, applied to tbl_custom_generic_projects
  // through its own adapter.
  @Override
  public void insertGenericProjects(List<CustomGenericProjects> serviceTickets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomGenericProjects.insert(serviceTickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties tbl_projects inside a transaction. It does not touch tbl_custom_generic_projects,
  // which has its own clear method.
  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts, and the outer finally releases it
    // even if beginTransaction or the delete throws. Without the release, later callers could not
    // reuse the cached statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row. The returned count of affected rows is discarded, so callers learn
        // nothing about how many projects were removed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Hands the statement back to the shared wrapper so the next clearTable call can reuse it
      // instead of compiling a new one.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  // Same acquire, transaction, delete and release sequence as clearTable, for
  // tbl_custom_generic_projects.
  @Override
  public void clearTableGenProjects() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTableGenericProjects.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTableGenericProjects.release(_stmt);
    }
  }

  // Loads every stored project into a new list, newest dateAdded first. Every column is mapped,
  // including cost_codes, which is turned back into a list.
  @Override
  public List<Projects> getProjects() {
    // SQLite orders NULL below every other value, so with DESC, rows whose dateAdded is NULL come
    // last. Non-null values are ordered by SQLite's comparison of the stored values, not by parsed
    // dates.
    final String _sql = "SELECT * FROM tbl_projects ORDER BY dateAdded DESC";
    // Takes a query object with zero bind arguments from Room's pool. It must be released after
    // the cursor is closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for no copy of the cursor and the null means no cancellation signal, so
    // rows are read straight from the live cursor while the loop runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once, by name, before the loop. If the table lacks any
      // expected column, getColumnIndexOrThrow throws IllegalArgumentException before any row is
      // read, and the finally block still closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfCostCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_codes");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfBilledTo = CursorUtil.getColumnIndexOrThrow(_cursor, "billedTo");
      final int _cursorIndexOfBilledToContact = CursorUtil.getColumnIndexOrThrow(_cursor, "billedToContact");
      final int _cursorIndexOfPrjRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "prjRecordType");
      final int _cursorIndexOfBilledToName = CursorUtil.getColumnIndexOrThrow(_cursor, "billedToName");
      final int _cursorIndexOfViewInCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "viewInCalendar");
      final int _cursorIndexOfViewInSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "viewInSchedule");
      final int _cursorIndexOfRetention = CursorUtil.getColumnIndexOrThrow(_cursor, "retention");
      final int _cursorIndexOfProjectManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectManagerId");
      final int _cursorIndexOfViewInTimecard = CursorUtil.getColumnIndexOrThrow(_cursor, "viewInTimecard");
      final int _cursorIndexOfProjectStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStatusKey");
      final int _cursorIndexOfProjectTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "projectTypeKey");
      final int _cursorIndexOfBillingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "billingOption");
      final int _cursorIndexOfAllowOverbilling = CursorUtil.getColumnIndexOrThrow(_cursor, "allowOverbilling");
      final int _cursorIndexOfShowClientAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "showClientAccess");
      final int _cursorIndexOfDefaultTaxRateId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTaxRateId");
      final int _cursorIndexOfAllowOnlinePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "allowOnlinePayment");
      final int _cursorIndexOfPrjTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "prjTypeName");
      final int _cursorIndexOfProjectStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStatusName");
      final int _cursorIndexOfProjectTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectTypeName");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfCustomerNameOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNameOnly");
      final int _cursorIndexOfCustImage = CursorUtil.getColumnIndexOrThrow(_cursor, "custImage");
      final int _cursorIndexOfProjectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "projectColor");
      final int _cursorIndexOfProjectManagerName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectManagerName");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfViewInGeofence = CursorUtil.getColumnIndexOrThrow(_cursor, "view_in_geofence");
      final int _cursorIndexOfGeoRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_radius");
      final int _cursorIndexOfCustomerTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerTaxId");
      final int _cursorIndexOfProjectDefaultMaterialMarkupPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDefaultMaterialMarkupPercent");
      final int _cursorIndexOfProjectDefaultEquipmentMarkupPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDefaultEquipmentMarkupPercent");
      final int _cursorIndexOfProjectDefaultLaborMarkupPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDefaultLaborMarkupPercent");
      final int _cursorIndexOfProjectDefaultSubContractorMarkupPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDefaultSubContractorMarkupPercent");
      final int _cursorIndexOfProjectDefaultOtherItemMarkupPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDefaultOtherItemMarkupPercent");
      final int _cursorIndexOfProjectDefaultUndefinedMarkupPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDefaultUndefinedMarkupPercent");
      final int _cursorIndexOfProjectEnableLaborMarkupWageRate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectEnableLaborMarkupWageRate");
      final int _cursorIndexOfProjectEnableLaborMarkupBillingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectEnableLaborMarkupBillingRate");
      final int _cursorIndexOfProjectEnableLaborMarkupBurdenRate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectEnableLaborMarkupBurdenRate");
      final int _cursorIndexOfCustomerContract = CursorUtil.getColumnIndexOrThrow(_cursor, "customerContract");
      final int _cursorIndexOfOrigType = CursorUtil.getColumnIndexOrThrow(_cursor, "origType");
      // getCount sizes the list up front, so the loop adds rows without growing the backing array.
      // An empty table gives an empty list, never null.
      final List<Projects> _result = new ArrayList<Projects>(_cursor.getCount());
      // Builds one new Projects object per row. Each field is read into a local first, because the
      // Projects constructor needs all 50 values at once.
      while(_cursor.moveToNext()) {
        final Projects _item;
        final Integer _tmpId;
        // isNull is checked before getInt because the cursor would otherwise turn a stored NULL
        // into a number, giving 0 for the usual SQLite cursor. With the check, a row whose id was
        // bound as NULL comes back as a null Integer, not as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        // The raw cost_codes text is read first, with NULL giving a null string. The shared
        // converter is then called even for null, so what a missing value becomes is decided by
        // toIntList alone.
        final java.util.List<java.lang.Integer> _tmpCost_codes;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCostCodes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCostCodes);
        }
        _tmpCost_codes = __converters.toIntList(_tmp);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        final Integer _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        }
        final Integer _tmpBilledTo;
        if (_cursor.isNull(_cursorIndexOfBilledTo)) {
          _tmpBilledTo = null;
        } else {
          _tmpBilledTo = _cursor.getInt(_cursorIndexOfBilledTo);
        }
        final Integer _tmpBilledToContact;
        if (_cursor.isNull(_cursorIndexOfBilledToContact)) {
          _tmpBilledToContact = null;
        } else {
          _tmpBilledToContact = _cursor.getInt(_cursorIndexOfBilledToContact);
        }
        final String _tmpPrjRecordType;
        if (_cursor.isNull(_cursorIndexOfPrjRecordType)) {
          _tmpPrjRecordType = null;
        } else {
          _tmpPrjRecordType = _cursor.getString(_cursorIndexOfPrjRecordType);
        }
        final String _tmpBilledToName;
        if (_cursor.isNull(_cursorIndexOfBilledToName)) {
          _tmpBilledToName = null;
        } else {
          _tmpBilledToName = _cursor.getString(_cursorIndexOfBilledToName);
        }
        final String _tmpViewInCalendar;
        if (_cursor.isNull(_cursorIndexOfViewInCalendar)) {
          _tmpViewInCalendar = null;
        } else {
          _tmpViewInCalendar = _cursor.getString(_cursorIndexOfViewInCalendar);
        }
        final String _tmpViewInSchedule;
        if (_cursor.isNull(_cursorIndexOfViewInSchedule)) {
          _tmpViewInSchedule = null;
        } else {
          _tmpViewInSchedule = _cursor.getString(_cursorIndexOfViewInSchedule);
        }
        final String _tmpRetention;
        if (_cursor.isNull(_cursorIndexOfRetention)) {
          _tmpRetention = null;
        } else {
          _tmpRetention = _cursor.getString(_cursorIndexOfRetention);
        }
        final Integer _tmpProjectManagerId;
        if (_cursor.isNull(_cursorIndexOfProjectManagerId)) {
          _tmpProjectManagerId = null;
        } else {
          _tmpProjectManagerId = _cursor.getInt(_cursorIndexOfProjectManagerId);
        }
        // Read with getInt because it was bound with bindLong, mirroring the write side.
        // viewInCalendar and viewInSchedule above it are read as strings for the same reason.
        final Integer _tmpViewInTimecard;
        if (_cursor.isNull(_cursorIndexOfViewInTimecard)) {
          _tmpViewInTimecard = null;
        } else {
          _tmpViewInTimecard = _cursor.getInt(_cursorIndexOfViewInTimecard);
        }
        final String _tmpProjectStatusKey;
        if (_cursor.isNull(_cursorIndexOfProjectStatusKey)) {
          _tmpProjectStatusKey = null;
        } else {
          _tmpProjectStatusKey = _cursor.getString(_cursorIndexOfProjectStatusKey);
        }
        final String _tmpProjectTypeKey;
        if (_cursor.isNull(_cursorIndexOfProjectTypeKey)) {
          _tmpProjectTypeKey = null;
        } else {
          _tmpProjectTypeKey = _cursor.getString(_cursorIndexOfProjectTypeKey);
        }
        final String _tmpBillingOption;
        if (_cursor.isNull(_cursorIndexOfBillingOption)) {
          _tmpBillingOption = null;
        } else {
          _tmpBillingOption = _cursor.getString(_cursorIndexOfBillingOption);
        }
        final String _tmpAllowOverbilling;
        if (_cursor.isNull(_cursorIndexOfAllowOverbilling)) {
          _tmpAllowOverbilling = null;
        } else {
          _tmpAllowOverbilling = _cursor.getString(_cursorIndexOfAllowOverbilling);
        }
        final String _tmpShowClientAccess;
        if (_cursor.isNull(_cursorIndexOfShowClientAccess)) {
          _tmpShowClientAccess = null;
        } else {
          _tmpShowClientAccess = _cursor.getString(_cursorIndexOfShowClientAccess);
        }
        final String _tmpDefaultTaxRateId;
        if (_cursor.isNull(_cursorIndexOfDefaultTaxRateId)) {
          _tmpDefaultTaxRateId = null;
        } else {
          _tmpDefaultTaxRateId = _cursor.getString(_cursorIndexOfDefaultTaxRateId);
        }
        final Integer _tmpAllowOnlinePayment;
        if (_cursor.isNull(_cursorIndexOfAllowOnlinePayment)) {
          _tmpAllowOnlinePayment = null;
        } else {
          // allowOnlinePayment comes back as an Integer, matching its bindLong at position 21,
          // while the neighbouring allowOverbilling and showClientAccess stay strings.
          _tmpAllowOnlinePayment = _cursor.getInt(_cursorIndexOfAllowOnlinePayment);
        }
        final String _tmpPrjTypeName;
        if (_cursor.isNull(_cursorIndexOfPrjTypeName)) {
          _tmpPrjTypeName = null;
        } else {
          _tmpPrjTypeName = _cursor.getString(_cursorIndexOfPrjTypeName);
        }
        final String _tmpProjectStatusName;
        if (_cursor.isNull(_cursorIndexOfProjectStatusName)) {
          _tmpProjectStatusName = null;
        } else {
          _tmpProjectStatusName = _cursor.getString(_cursorIndexOfProjectStatusName);
        }
        final String _tmpProjectTypeName;
        if (_cursor.isNull(_cursorIndexOfProjectTypeName)) {
          _tmpProjectTypeName = null;
        } else {
          _tmpProjectTypeName = _cursor.getString(_cursorIndexOfProjectTypeName);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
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
        final String _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getString(_cursorIndexOfProgress);
        }
        final String _tmpCustomerName;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomerName = null;
        } else {
          _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        }
        final String _tmpCustomerNameOnly;
        if (_cursor.isNull(_cursorIndexOfCustomerNameOnly)) {
          _tmpCustomerNameOnly = null;
        } else {
          _tmpCustomerNameOnly = _cursor.getString(_cursorIndexOfCustomerNameOnly);
        }
        final String _tmpCustImage;
        if (_cursor.isNull(_cursorIndexOfCustImage)) {
          _tmpCustImage = null;
        } else {
          _tmpCustImage = _cursor.getString(_cursorIndexOfCustImage);
        }
        final String _tmpProjectColor;
        if (_cursor.isNull(_cursorIndexOfProjectColor)) {
          _tmpProjectColor = null;
        } else {
          _tmpProjectColor = _cursor.getString(_cursorIndexOfProjectColor);
        }
        final String _tmpProjectManagerName;
        if (_cursor.isNull(_cursorIndexOfProjectManagerName)) {
          _tmpProjectManagerName = null;
        } else {
          _tmpProjectManagerName = _cursor.getString(_cursorIndexOfProjectManagerName);
        }
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        final String _tmpView_in_geofence;
        if (_cursor.isNull(_cursorIndexOfViewInGeofence)) {
          _tmpView_in_geofence = null;
        } else {
          _tmpView_in_geofence = _cursor.getString(_cursorIndexOfViewInGeofence);
        }
        final String _tmpGeo_radius;
        if (_cursor.isNull(_cursorIndexOfGeoRadius)) {
          _tmpGeo_radius = null;
        } else {
          _tmpGeo_radius = _cursor.getString(_cursorIndexOfGeoRadius);
        }
        final String _tmpCustomerTaxId;
        if (_cursor.isNull(_cursorIndexOfCustomerTaxId)) {
          _tmpCustomerTaxId = null;
        } else {
          _tmpCustomerTaxId = _cursor.getString(_cursorIndexOfCustomerTaxId);
        }
        final String _tmpProjectDefaultMaterialMarkupPercent;
        if (_cursor.isNull(_cursorIndexOfProjectDefaultMaterialMarkupPercent)) {
          _tmpProjectDefaultMaterialMarkupPercent = null;
        } else {
          _tmpProjectDefaultMaterialMarkupPercent = _cursor.getString(_cursorIndexOfProjectDefaultMaterialMarkupPercent);
        }
        final String _tmpProjectDefaultEquipmentMarkupPercent;
        if (_cursor.isNull(_cursorIndexOfProjectDefaultEquipmentMarkupPercent)) {
          _tmpProjectDefaultEquipmentMarkupPercent = null;
        } else {
          _tmpProjectDefaultEquipmentMarkupPercent = _cursor.getString(_cursorIndexOfProjectDefaultEquipmentMarkupPercent);
        }
        final String _tmpProjectDefaultLaborMarkupPercent;
        if (_cursor.isNull(_cursorIndexOfProjectDefaultLaborMarkupPercent)) {
          _tmpProjectDefaultLaborMarkupPercent = null;
        } else {
          _tmpProjectDefaultLaborMarkupPercent = _cursor.getString(_cursorIndexOfProjectDefaultLaborMarkupPercent);
        }
        final String _tmpProjectDefaultSubContractorMarkupPercent;
        if (_cursor.isNull(_cursorIndexOfProjectDefaultSubContractorMarkupPercent)) {
          _tmpProjectDefaultSubContractorMarkupPercent = null;
        } else {
          _tmpProjectDefaultSubContractorMarkupPercent = _cursor.getString(_cursorIndexOfProjectDefaultSubContractorMarkupPercent);
        }
        final String _tmpProjectDefaultOtherItemMarkupPercent;
        if (_cursor.isNull(_cursorIndexOfProjectDefaultOtherItemMarkupPercent)) {
          _tmpProjectDefaultOtherItemMarkupPercent = null;
        } else {
          _tmpProjectDefaultOtherItemMarkupPercent = _cursor.getString(_cursorIndexOfProjectDefaultOtherItemMarkupPercent);
        }
        final String _tmpProjectDefaultUndefinedMarkupPercent;
        if (_cursor.isNull(_cursorIndexOfProjectDefaultUndefinedMarkupPercent)) {
          _tmpProjectDefaultUndefinedMarkupPercent = null;
        } else {
          _tmpProjectDefaultUndefinedMarkupPercent = _cursor.getString(_cursorIndexOfProjectDefaultUndefinedMarkupPercent);
        }
        final String _tmpProjectEnableLaborMarkupWageRate;
        if (_cursor.isNull(_cursorIndexOfProjectEnableLaborMarkupWageRate)) {
          _tmpProjectEnableLaborMarkupWageRate = null;
        } else {
          _tmpProjectEnableLaborMarkupWageRate = _cursor.getString(_cursorIndexOfProjectEnableLaborMarkupWageRate);
        }
        final String _tmpProjectEnableLaborMarkupBillingRate;
        if (_cursor.isNull(_cursorIndexOfProjectEnableLaborMarkupBillingRate)) {
          _tmpProjectEnableLaborMarkupBillingRate = null;
        } else {
          _tmpProjectEnableLaborMarkupBillingRate = _cursor.getString(_cursorIndexOfProjectEnableLaborMarkupBillingRate);
        }
        final String _tmpProjectEnableLaborMarkupBurdenRate;
        if (_cursor.isNull(_cursorIndexOfProjectEnableLaborMarkupBurdenRate)) {
          _tmpProjectEnableLaborMarkupBurdenRate = null;
        } else {
          _tmpProjectEnableLaborMarkupBurdenRate = _cursor.getString(_cursorIndexOfProjectEnableLaborMarkupBurdenRate);
        }
        final String _tmpCustomerContract;
        if (_cursor.isNull(_cursorIndexOfCustomerContract)) {
          _tmpCustomerContract = null;
        } else {
          _tmpCustomerContract = _cursor.getString(_cursorIndexOfCustomerContract);
        }
        final Integer _tmpOrigType;
        if (_cursor.isNull(_cursorIndexOfOrigType)) {
          _tmpOrigType = null;
        } else {
          _tmpOrigType = _cursor.getInt(_cursorIndexOfOrigType);
        }
        // Arguments follow the order of the Projects constructor, which matches the insert column
        // list: id first, cost_codes third, origType fiftieth. Two swapped arguments of the same
        // type, such as two strings, would compile but silently store values in the wrong fields.
        _item = new Projects(_tmpId,_tmpProjectId,_tmpCost_codes,_tmpProjectName,_tmpCustomerId,_tmpBilledTo,_tmpBilledToContact,_tmpPrjRecordType,_tmpBilledToName,_tmpViewInCalendar,_tmpViewInSchedule,_tmpRetention,_tmpProjectManagerId,_tmpViewInTimecard,_tmpProjectStatusKey,_tmpProjectTypeKey,_tmpBillingOption,_tmpAllowOverbilling,_tmpShowClientAccess,_tmpDefaultTaxRateId,_tmpAllowOnlinePayment,_tmpPrjTypeName,_tmpProjectStatusName,_tmpProjectTypeName,_tmpStartDate,_tmpEndDate,_tmpDateAdded,_tmpDateModified,_tmpProgress,_tmpCustomerName,_tmpCustomerNameOnly,_tmpCustImage,_tmpProjectColor,_tmpProjectManagerName,_tmpLatitude,_tmpLongitude,_tmpView_in_geofence,_tmpGeo_radius,_tmpCustomerTaxId,_tmpProjectDefaultMaterialMarkupPercent,_tmpProjectDefaultEquipmentMarkupPercent,_tmpProjectDefaultLaborMarkupPercent,_tmpProjectDefaultSubContractorMarkupPercent,_tmpProjectDefaultOtherItemMarkupPercent,_tmpProjectDefaultUndefinedMarkupPercent,_tmpProjectEnableLaborMarkupWageRate,_tmpProjectEnableLaborMarkupBillingRate,_tmpProjectEnableLaborMarkupBurdenRate,_tmpCustomerContract,_tmpOrigType);
        _result.add(_item);
      }
      // The list holds rows in the order the ORDER BY produced; rows whose dateAdded values
      // compare equal have no guaranteed relative order.
      return _result;
    } finally {
      // Runs whether mapping succeeded or threw. The cursor is closed first, then the query object
      // goes back to Room's pool so it can be reused for another query.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows of tbl_custom_generic_projects. With no ORDER BY, the SQL does not fix the
  // order, so callers that need a sequence must sort the list themselves, for example by
  // sortOrder.
  @Override
  public List<CustomGenericProjects> getGenericProjects() {
    final String _sql = "SELECT * FROM tbl_custom_generic_projects";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDoesSyncQb = CursorUtil.getColumnIndexOrThrow(_cursor, "doesSyncQb");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final List<CustomGenericProjects> _result = new ArrayList<CustomGenericProjects>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomGenericProjects _item;
        final String _tmpTypeId;
        // Read without an isNull check, matching the unconditional bind of typeId. A stored NULL
        // here would reach the CustomGenericProjects constructor as whatever getString returns for
        // NULL.
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpDoesSyncQb;
        if (_cursor.isNull(_cursorIndexOfDoesSyncQb)) {
          _tmpDoesSyncQb = null;
        } else {
          _tmpDoesSyncQb = _cursor.getString(_cursorIndexOfDoesSyncQb);
        }
        final String _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        // Constructor arguments follow the seven-column order of the insert: typeId, key, type,
        // doesSyncQb, sortOrder, name, displayName.
        _item = new CustomGenericProjects(_tmpTypeId,_tmpKey,_tmpType,_tmpDoesSyncQb,_tmpSortOrder,_tmpName,_tmpDisplayName);
        _result.add(_item);
      }
      // Holds one object per stored row. An empty table yields an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts every row of tbl_projects without loading the rows themselves.
  @Override
  public int getProjectsCount() {
    final String _sql = "SELECT COUNT(*) FROM tbl_projects";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns exactly one row even for an empty table, giving 0. The else branch also
      // returns 0 if the cursor comes back with no row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same counting pattern as getProjectsCount, for tbl_custom_generic_projects.
  @Override
  public int getGenericProjectsCount() {
    final String _sql = "SELECT COUNT(*) FROM tbl_custom_generic_projects";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Despite the parameter name, the value is compared with the integer `id` column, not with the
  // `projectId` text column. It returns the first matching row, or null when none matches.
  @Override
  public Projects getProjectById(String projectId) {
    // LIMIT 1 stops SQLite after the first match. If several rows matched, which one is returned
    // is not fixed, because the query has no ORDER BY.
    final String _sql = "SELECT * FROM tbl_projects WHERE id = ? LIMIT 1";
    // Acquires a pooled query object sized for one bind argument, to match the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound as text at position 1, the only placeholder in the query.
    _statement.bindString(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfCostCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_codes");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
      final int _cursorIndexOfBilledTo = CursorUtil.getColumnIndexOrThrow(_cursor, "billedTo");
      final int _cursorIndexOfBilledToContact = CursorUtil.getColumnIndexOrThrow(_cursor, "billedToContact");
      final int _cursorIndexOfPrjRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "prjRecordType");
      final int _cursorIndexOfBilledToName = CursorUtil.getColumnIndexOrThrow(_cursor, "billedToName");
      final int _cursorIndexOfViewInCalendar = CursorUtil.getColumnIndexOrThrow(_cursor, "viewInCalendar");
      final int _cursorIndexOfViewInSchedule = CursorUtil.getColumnIndexOrThrow(_cursor, "viewInSchedule");
      final int _cursorIndexOfRetention = CursorUtil.getColumnIndexOrThrow(_cursor, "retention");
      final int _cursorIndexOfProjectManagerId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectManagerId");
      final int _cursorIndexOfViewInTimecard = CursorUtil.getColumnIndexOrThrow(_cursor, "viewInTimecard");
      final int _cursorIndexOfProjectStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStatusKey");
      final int _cursorIndexOfProjectTypeKey = CursorUtil.getColumnIndexOrThrow(_cursor, "projectTypeKey");
      final int _cursorIndexOfBillingOption = CursorUtil.getColumnIndexOrThrow(_cursor, "billingOption");
      final int _cursorIndexOfAllowOverbilling = CursorUtil.getColumnIndexOrThrow(_cursor, "allowOverbilling");
      final int _cursorIndexOfShowClientAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "showClientAccess");
      final int _cursorIndexOfDefaultTaxRateId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTaxRateId");
      final int _cursorIndexOfAllowOnlinePayment = CursorUtil.getColumnIndexOrThrow(_cursor, "allowOnlinePayment");
      final int _cursorIndexOfPrjTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "prjTypeName");
      final int _cursorIndexOfProjectStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStatusName");
      final int _cursorIndexOfProjectTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectTypeName");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
      final int _cursorIndexOfDateModified = CursorUtil.getColumnIndexOrThrow(_cursor, "dateModified");
      final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
      final int _cursorIndexOfCustomerName = CursorUtil.getColumnIndexOrThrow(_cursor, "customerName");
      final int _cursorIndexOfCustomerNameOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "customerNameOnly");
      final int _cursorIndexOfCustImage = CursorUtil.getColumnIndexOrThrow(_cursor, "custImage");
      final int _cursorIndexOfProjectColor = CursorUtil.getColumnIndexOrThrow(_cursor, "projectColor");
      final int _cursorIndexOfProjectManagerName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectManagerName");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfViewInGeofence = CursorUtil.getColumnIndexOrThrow(_cursor, "view_in_geofence");
      final int _cursorIndexOfGeoRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_radius");
      final int _cursorIndexOfCustomerTaxId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerTaxId");
      final int _cursorIndexOfProjectDefaultMaterialMarkupPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDefaultMaterialMarkupPercent");
      final int _cursorIndexOfProjectDefaultEquipmentMarkupPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDefaultEquipmentMarkupPercent");
      final int _cursorIndexOfProjectDefaultLaborMarkupPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDefaultLaborMarkupPercent");
      final int _cursorIndexOfProjectDefaultSubContractorMarkupPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDefaultSubContractorMarkupPercent");
      final int _cursorIndexOfProjectDefaultOtherItemMarkupPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDefaultOtherItemMarkupPercent");
      final int _cursorIndexOfProjectDefaultUndefinedMarkupPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "projectDefaultUndefinedMarkupPercent");
      final int _cursorIndexOfProjectEnableLaborMarkupWageRate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectEnableLaborMarkupWageRate");
      final int _cursorIndexOfProjectEnableLaborMarkupBillingRate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectEnableLaborMarkupBillingRate");
      final int _cursorIndexOfProjectEnableLaborMarkupBurdenRate = CursorUtil.getColumnIndexOrThrow(_cursor, "projectEnableLaborMarkupBurdenRate");
      final int _cursorIndexOfCustomerContract = CursorUtil.getColumnIndexOrThrow(_cursor, "customerContract");
      final int _cursorIndexOfOrigType = CursorUtil.getColumnIndexOrThrow(_cursor, "origType");
      final Projects _result;
      // moveToFirst returns false when no row matched, which leads to the null result below. No
      // loop is needed because of LIMIT 1.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        final java.util.List<java.lang.Integer> _tmpCost_codes;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCostCodes)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCostCodes);
        }
        // Same conversion as in getProjects: the stored cost_codes text, or null, is handed to
        // toIntList.
        _tmpCost_codes = __converters.toIntList(_tmp);
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        final Integer _tmpCustomerId;
        if (_cursor.isNull(_cursorIndexOfCustomerId)) {
          _tmpCustomerId = null;
        } else {
          _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
        }
        final Integer _tmpBilledTo;
        if (_cursor.isNull(_cursorIndexOfBilledTo)) {
          _tmpBilledTo = null;
        } else {
          _tmpBilledTo = _cursor.getInt(_cursorIndexOfBilledTo);
        }
        final Integer _tmpBilledToContact;
        if (_cursor.isNull(_cursorIndexOfBilledToContact)) {
          _tmpBilledToContact = null;
        } else {
          _tmpBilledToContact = _cursor.getInt(_cursorIndexOfBilledToContact);
        }
        final String _tmpPrjRecordType;
        if (_cursor.isNull(_cursorIndexOfPrjRecordType)) {
          _tmpPrjRecordType = null;
        } else {
          _tmpPrjRecordType = _cursor.getString(_cursorIndexOfPrjRecordType);
        }
        final String _tmpBilledToName;
        if (_cursor.isNull(_cursorIndexOfBilledToName)) {
          _tmpBilledToName = null;
        } else {
          _tmpBilledToName = _cursor.getString(_cursorIndexOfBilledToName);
        }
        final String _tmpViewInCalendar;
        if (_cursor.isNull(_cursorIndexOfViewInCalendar)) {
          _tmpViewInCalendar = null;
        } else {
          _tmpViewInCalendar = _cursor.getString(_cursorIndexOfViewInCalendar);
        }
        final String _tmpViewInSchedule;
        if (_cursor.isNull(_cursorIndexOfViewInSchedule)) {
          _tmpViewInSchedule = null;
        } else {
          _tmpViewInSchedule = _cursor.getString(_cursorIndexOfViewInSchedule);
        }
        final String _tmpRetention;
        if (_cursor.isNull(_cursorIndexOfRetention)) {
          _tmpRetention = null;
        } else {
          _tmpRetention = _cursor.getString(_cursorIndexOfRetention);
        }
        final Integer _tmpProjectManagerId;
        if (_cursor.isNull(_cursorIndexOfProjectManagerId)) {
          _tmpProjectManagerId = null;
        } else {
          _tmpProjectManagerId = _cursor.getInt(_cursorIndexOfProjectManagerId);
        }
        final Integer _tmpViewInTimecard;
        if (_cursor.isNull(_cursorIndexOfViewInTimecard)) {
          _tmpViewInTimecard = null;
        } else {
          _tmpViewInTimecard = _cursor.getInt(_cursorIndexOfViewInTimecard);
        }
        final String _tmpProjectStatusKey;
        if (_cursor.isNull(_cursorIndexOfProjectStatusKey)) {
          _tmpProjectStatusKey = null;
        } else {
          _tmpProjectStatusKey = _cursor.getString(_cursorIndexOfProjectStatusKey);
        }
        final String _tmpProjectTypeKey;
        if (_cursor.isNull(_cursorIndexOfProjectTypeKey)) {
          _tmpProjectTypeKey = null;
        } else {
          _tmpProjectTypeKey = _cursor.getString(_cursorIndexOfProjectTypeKey);
        }
        final String _tmpBillingOption;
        if (_cursor.isNull(_cursorIndexOfBillingOption)) {
          _tmpBillingOption = null;
        } else {
          _tmpBillingOption = _cursor.getString(_cursorIndexOfBillingOption);
        }
        final String _tmpAllowOverbilling;
        if (_cursor.isNull(_cursorIndexOfAllowOverbilling)) {
          _tmpAllowOverbilling = null;
        } else {
          _tmpAllowOverbilling = _cursor.getString(_cursorIndexOfAllowOverbilling);
        }
        final String _tmpShowClientAccess;
        if (_cursor.isNull(_cursorIndexOfShowClientAccess)) {
          _tmpShowClientAccess = null;
        } else {
          _tmpShowClientAccess = _cursor.getString(_cursorIndexOfShowClientAccess);
        }
        final String _tmpDefaultTaxRateId;
        if (_cursor.isNull(_cursorIndexOfDefaultTaxRateId)) {
          _tmpDefaultTaxRateId = null;
        } else {
          _tmpDefaultTaxRateId = _cursor.getString(_cursorIndexOfDefaultTaxRateId);
        }
        final Integer _tmpAllowOnlinePayment;
        if (_cursor.isNull(_cursorIndexOfAllowOnlinePayment)) {
          _tmpAllowOnlinePayment = null;
        } else {
          _tmpAllowOnlinePayment = _cursor.getInt(_cursorIndexOfAllowOnlinePayment);
        }
        final String _tmpPrjTypeName;
        if (_cursor.isNull(_cursorIndexOfPrjTypeName)) {
          _tmpPrjTypeName = null;
        } else {
          _tmpPrjTypeName = _cursor.getString(_cursorIndexOfPrjTypeName);
        }
        final String _tmpProjectStatusName;
        if (_cursor.isNull(_cursorIndexOfProjectStatusName)) {
          _tmpProjectStatusName = null;
        } else {
          _tmpProjectStatusName = _cursor.getString(_cursorIndexOfProjectStatusName);
        }
        final String _tmpProjectTypeName;
        if (_cursor.isNull(_cursorIndexOfProjectTypeName)) {
          _tmpProjectTypeName = null;
        } else {
          _tmpProjectTypeName = _cursor.getString(_cursorIndexOfProjectTypeName);
        }
        final String _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
        }
        final String _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        }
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
        final String _tmpProgress;
        if (_cursor.isNull(_cursorIndexOfProgress)) {
          _tmpProgress = null;
        } else {
          _tmpProgress = _cursor.getString(_cursorIndexOfProgress);
        }
        final String _tmpCustomerName;
        if (_cursor.isNull(_cursorIndexOfCustomerName)) {
          _tmpCustomerName = null;
        } else {
          _tmpCustomerName = _cursor.getString(_cursorIndexOfCustomerName);
        }
        final String _tmpCustomerNameOnly;
        if (_cursor.isNull(_cursorIndexOfCustomerNameOnly)) {
          _tmpCustomerNameOnly = null;
        } else {
          _tmpCustomerNameOnly = _cursor.getString(_cursorIndexOfCustomerNameOnly);
        }
        final String _tmpCustImage;
        if (_cursor.isNull(_cursorIndexOfCustImage)) {
          _tmpCustImage = null;
        } else {
          _tmpCustImage = _cursor.getString(_cursorIndexOfCustImage);
        }
        final String _tmpProjectColor;
        if (_cursor.isNull(_cursorIndexOfProjectColor)) {
          _tmpProjectColor = null;
        } else {
          _tmpProjectColor = _cursor.getString(_cursorIndexOfProjectColor);
        }
        final String _tmpProjectManagerName;
        if (_cursor.isNull(_cursorIndexOfProjectManagerName)) {
          _tmpProjectManagerName = null;
        } else {
          _tmpProjectManagerName = _cursor.getString(_cursorIndexOfProjectManagerName);
        }
        final String _tmpLatitude;
        if (_cursor.isNull(_cursorIndexOfLatitude)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        }
        final String _tmpLongitude;
        if (_cursor.isNull(_cursorIndexOfLongitude)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        }
        final String _tmpView_in_geofence;
        if (_cursor.isNull(_cursorIndexOfViewInGeofence)) {
          _tmpView_in_geofence = null;
        } else {
          _tmpView_in_geofence = _cursor.getString(_cursorIndexOfViewInGeofence);
        }
        final String _tmpGeo_radius;
        if (_cursor.isNull(_cursorIndexOfGeoRadius)) {
          _tmpGeo_radius = null;
        } else {
          _tmpGeo_radius = _cursor.getString(_cursorIndexOfGeoRadius);
        }
        final String _tmpCustomerTaxId;
        if (_cursor.isNull(_cursorIndexOfCustomerTaxId)) {
          _tmpCustomerTaxId = null;
        } else {
          _tmpCustomerTaxId = _cursor.getString(_cursorIndexOfCustomerTaxId);
        }
        final String _tmpProjectDefaultMaterialMarkupPercent;
        if (_cursor.isNull(_cursorIndexOfProjectDefaultMaterialMarkupPercent)) {
          _tmpProjectDefaultMaterialMarkupPercent = null;
        } else {
          _tmpProjectDefaultMaterialMarkupPercent = _cursor.getString(_cursorIndexOfProjectDefaultMaterialMarkupPercent);
        }
        final String _tmpProjectDefaultEquipmentMarkupPercent;
        if (_cursor.isNull(_cursorIndexOfProjectDefaultEquipmentMarkupPercent)) {
          _tmpProjectDefaultEquipmentMarkupPercent = null;
        } else {
          _tmpProjectDefaultEquipmentMarkupPercent = _cursor.getString(_cursorIndexOfProjectDefaultEquipmentMarkupPercent);
        }
        final String _tmpProjectDefaultLaborMarkupPercent;
        if (_cursor.isNull(_cursorIndexOfProjectDefaultLaborMarkupPercent)) {
          _tmpProjectDefaultLaborMarkupPercent = null;
        } else {
          _tmpProjectDefaultLaborMarkupPercent = _cursor.getString(_cursorIndexOfProjectDefaultLaborMarkupPercent);
        }
        final String _tmpProjectDefaultSubContractorMarkupPercent;
        if (_cursor.isNull(_cursorIndexOfProjectDefaultSubContractorMarkupPercent)) {
          _tmpProjectDefaultSubContractorMarkupPercent = null;
        } else {
          _tmpProjectDefaultSubContractorMarkupPercent = _cursor.getString(_cursorIndexOfProjectDefaultSubContractorMarkupPercent);
        }
        final String _tmpProjectDefaultOtherItemMarkupPercent;
        if (_cursor.isNull(_cursorIndexOfProjectDefaultOtherItemMarkupPercent)) {
          _tmpProjectDefaultOtherItemMarkupPercent = null;
        } else {
          _tmpProjectDefaultOtherItemMarkupPercent = _cursor.getString(_cursorIndexOfProjectDefaultOtherItemMarkupPercent);
        }
        final String _tmpProjectDefaultUndefinedMarkupPercent;
        if (_cursor.isNull(_cursorIndexOfProjectDefaultUndefinedMarkupPercent)) {
          _tmpProjectDefaultUndefinedMarkupPercent = null;
        } else {
          _tmpProjectDefaultUndefinedMarkupPercent = _cursor.getString(_cursorIndexOfProjectDefaultUndefinedMarkupPercent);
        }
        final String _tmpProjectEnableLaborMarkupWageRate;
        if (_cursor.isNull(_cursorIndexOfProjectEnableLaborMarkupWageRate)) {
          _tmpProjectEnableLaborMarkupWageRate = null;
        } else {
          _tmpProjectEnableLaborMarkupWageRate = _cursor.getString(_cursorIndexOfProjectEnableLaborMarkupWageRate);
        }
        final String _tmpProjectEnableLaborMarkupBillingRate;
        if (_cursor.isNull(_cursorIndexOfProjectEnableLaborMarkupBillingRate)) {
          _tmpProjectEnableLaborMarkupBillingRate = null;
        } else {
          _tmpProjectEnableLaborMarkupBillingRate = _cursor.getString(_cursorIndexOfProjectEnableLaborMarkupBillingRate);
        }
        final String _tmpProjectEnableLaborMarkupBurdenRate;
        if (_cursor.isNull(_cursorIndexOfProjectEnableLaborMarkupBurdenRate)) {
          _tmpProjectEnableLaborMarkupBurdenRate = null;
        } else {
          _tmpProjectEnableLaborMarkupBurdenRate = _cursor.getString(_cursorIndexOfProjectEnableLaborMarkupBurdenRate);
        }
        final String _tmpCustomerContract;
        if (_cursor.isNull(_cursorIndexOfCustomerContract)) {
          _tmpCustomerContract = null;
        } else {
          _tmpCustomerContract = _cursor.getString(_cursorIndexOfCustomerContract);
        }
        final Integer _tmpOrigType;
        if (_cursor.isNull(_cursorIndexOfOrigType)) {
          _tmpOrigType = null;
        } else {
          _tmpOrigType = _cursor.getInt(_cursorIndexOfOrigType);
        }
        // Same 50-argument constructor call as the list reader, in insert-column order. Any change
        // to the Projects constructor must be made in both places.
        _result = new Projects(_tmpId,_tmpProjectId,_tmpCost_codes,_tmpProjectName,_tmpCustomerId,_tmpBilledTo,_tmpBilledToContact,_tmpPrjRecordType,_tmpBilledToName,_tmpViewInCalendar,_tmpViewInSchedule,_tmpRetention,_tmpProjectManagerId,_tmpViewInTimecard,_tmpProjectStatusKey,_tmpProjectTypeKey,_tmpBillingOption,_tmpAllowOverbilling,_tmpShowClientAccess,_tmpDefaultTaxRateId,_tmpAllowOnlinePayment,_tmpPrjTypeName,_tmpProjectStatusName,_tmpProjectTypeName,_tmpStartDate,_tmpEndDate,_tmpDateAdded,_tmpDateModified,_tmpProgress,_tmpCustomerName,_tmpCustomerNameOnly,_tmpCustImage,_tmpProjectColor,_tmpProjectManagerName,_tmpLatitude,_tmpLongitude,_tmpView_in_geofence,_tmpGeo_radius,_tmpCustomerTaxId,_tmpProjectDefaultMaterialMarkupPercent,_tmpProjectDefaultEquipmentMarkupPercent,_tmpProjectDefaultLaborMarkupPercent,_tmpProjectDefaultSubContractorMarkupPercent,_tmpProjectDefaultOtherItemMarkupPercent,_tmpProjectDefaultUndefinedMarkupPercent,_tmpProjectEnableLaborMarkupWageRate,_tmpProjectEnableLaborMarkupBillingRate,_tmpProjectEnableLaborMarkupBurdenRate,_tmpCustomerContract,_tmpOrigType);
      } else {
        // A missing project yields null rather than an exception, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one CustomGenericProjects by its `key` column, using the value passed as projectId.
  // It returns null when no row has that key.
  @Override
  public CustomGenericProjects getGenericById(String projectId) {
    // `key` is quoted so SQLite reads it as a column name. LIMIT 1 returns at most one row, even
    // if several rows share the same key.
    final String _sql = "SELECT * FROM tbl_custom_generic_projects WHERE `key` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key is bound as text at position 1, the only placeholder.
    _statement.bindString(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDoesSyncQb = CursorUtil.getColumnIndexOrThrow(_cursor, "doesSyncQb");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final CustomGenericProjects _result;
      // With no matching row, moveToFirst returns false and the method returns null; otherwise the
      // single row is mapped the same way as in getGenericProjects.
      if(_cursor.moveToFirst()) {
        final String _tmpTypeId;
        _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpDoesSyncQb;
        if (_cursor.isNull(_cursorIndexOfDoesSyncQb)) {
          _tmpDoesSyncQb = null;
        } else {
          _tmpDoesSyncQb = _cursor.getString(_cursorIndexOfDoesSyncQb);
        }
        final String _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result = new CustomGenericProjects(_tmpTypeId,_tmpKey,_tmpType,_tmpDoesSyncQb,_tmpSortOrder,_tmpName,_tmpDisplayName);
      } else {
        // A missing key yields null, not an empty object, so callers must handle the null case.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no converter instances supplied from outside. The only converter
  // it uses is constructed directly in the __converters field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
