/*
 * Stores and reads service-ticket rows in the tbl_service_tickets SQLite table through Room,
 * mapping each row to a ServiceTicketData built from seven fields. The constructor builds two
 * reusable statements on the shared RoomDatabase. One is an insertion adapter that insert uses to
 * write a whole list inside one transaction. The other is a delete of every row, used by
 * clearTable. The three read methods each take a pooled query, run it through DBUtil.query and map
 * columns by name into new objects, then close the cursor and return the query to the pool in a
 * finally block.
 */
package com.torvenor.modules.servicetickets.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvenor.modules.servicetickets.model.ServiceTicketData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServiceTicketsDao_Impl implements ServiceTicketsDao {
  // Every statement, query and transaction in this DAO runs through this one database handle
  // passed to the constructor.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by insert: createQuery supplies the SQL and bind
  // fills it for each entity in the list.
  private final EntityInsertionAdapter<ServiceTicketData> __insertionAdapterOfServiceTicketData;

  // Shared DELETE statement that clearTable borrows and returns, so repeated clears can reuse one
  // compiled statement instead of building a new one each time.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ServiceTicketsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServiceTicketData = new EntityInsertionAdapter<ServiceTicketData>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a row that collides with an existing row on the table's primary or a
        // unique key removes the old row and writes this one, so inserting a ticket that is
        // already stored overwrites it instead of failing. The seven column names here must stay
        // in the same order as the bind indices below.
        return "INSERT OR REPLACE INTO `tbl_service_tickets` (`serviceTicketId`,`projectId`,`serviceTechnicians`,`projectName`,`companyTicketId`,`title`,`originalServiceDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ServiceTicketData value) {
        // Placeholders are 1-based and follow the column list above. Each nullable getter is
        // checked first so a Java null is stored as SQL NULL, while a ticket id of 42 is bound as
        // the integer 42 and the six text fields are bound as strings.
        if (value.getServiceTicketId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getServiceTicketId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectId());
        }
        if (value.getServiceTechnicians() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServiceTechnicians());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectName());
        }
        if (value.getCompanyTicketId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCompanyTicketId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getOriginalServiceDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOriginalServiceDate());
        }
      }
    };
    // No WHERE clause, so every row in the table is deleted; the statement is compiled once and
    // handed out again after each release.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_service_tickets";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<ServiceTicketData> serviceTickets) {
    // Room throws here if a suspending transaction is active, so this blocking call cannot run
    // inside one.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction. If any row's insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of the batch. An
    // empty list commits a transaction that changes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfServiceTicketData.insert(serviceTickets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed before the transaction opens, and the outer finally returns
    // it even when the delete or the transaction fails, so the next clearTable call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // The count of deleted rows returned here is ignored, so clearing an already empty table
        // still succeeds.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<ServiceTicketData> getAllServiceTickets() {
    final String _sql = "SELECT * FROM tbl_service_tickets";
    // Pooled query object with zero bind arguments; it must go back to the pool through release in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false and null mean the cursor is not copied and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. If the result lacks any of
      // these seven columns, the call throws before any row is read.
      final int _cursorIndexOfServiceTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTicketId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfServiceTechnicians = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTechnicians");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfCompanyTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyTicketId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfOriginalServiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalServiceDate");
      // Sized to the row count. With no rows the loop never runs and an empty list is returned,
      // never null.
      final List<ServiceTicketData> _result = new ArrayList<ServiceTicketData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ServiceTicketData _item;
        final Integer _tmpServiceTicketId;
        // getInt returns a primitive and cannot express NULL, so the isNull test keeps a missing
        // ticket id as null instead of turning it into 0. The same pattern protects each text
        // column below.
        if (_cursor.isNull(_cursorIndexOfServiceTicketId)) {
          _tmpServiceTicketId = null;
        } else {
          _tmpServiceTicketId = _cursor.getInt(_cursorIndexOfServiceTicketId);
        }
        final String _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        final String _tmpServiceTechnicians;
        if (_cursor.isNull(_cursorIndexOfServiceTechnicians)) {
          _tmpServiceTechnicians = null;
        } else {
          _tmpServiceTechnicians = _cursor.getString(_cursorIndexOfServiceTechnicians);
        }
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        final String _tmpCompanyTicketId;
        if (_cursor.isNull(_cursorIndexOfCompanyTicketId)) {
          _tmpCompanyTicketId = null;
        } else {
          _tmpCompanyTicketId = _cursor.getString(_cursorIndexOfCompanyTicketId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpOriginalServiceDate;
        if (_cursor.isNull(_cursorIndexOfOriginalServiceDate)) {
          _tmpOriginalServiceDate = null;
        } else {
          _tmpOriginalServiceDate = _cursor.getString(_cursorIndexOfOriginalServiceDate);
        }
        // Arguments follow the table's column order. Swapping two of the String columns here would
        // still compile but would silently mix up fields.
        _item = new ServiceTicketData(_tmpServiceTicketId,_tmpProjectId,_tmpServiceTechnicians,_tmpProjectName,_tmpCompanyTicketId,_tmpTitle,_tmpOriginalServiceDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws, so neither is
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ServiceTicketData> getServiceTicketsByProject(final int pId) {
    // Same mapping as getAllServiceTickets, filtered on projectId; a project with no tickets
    // yields an empty list.
    final String _sql = "SELECT * FROM tbl_service_tickets WHERE projectId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Index 1 matches the single placeholder; pId is bound as an integer value.
    _statement.bindLong(_argIndex, pId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServiceTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTicketId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfServiceTechnicians = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTechnicians");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfCompanyTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyTicketId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfOriginalServiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalServiceDate");
      final List<ServiceTicketData> _result = new ArrayList<ServiceTicketData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ServiceTicketData _item;
        final Integer _tmpServiceTicketId;
        if (_cursor.isNull(_cursorIndexOfServiceTicketId)) {
          _tmpServiceTicketId = null;
        } else {
          _tmpServiceTicketId = _cursor.getInt(_cursorIndexOfServiceTicketId);
        }
        final String _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        final String _tmpServiceTechnicians;
        if (_cursor.isNull(_cursorIndexOfServiceTechnicians)) {
          _tmpServiceTechnicians = null;
        } else {
          _tmpServiceTechnicians = _cursor.getString(_cursorIndexOfServiceTechnicians);
        }
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        final String _tmpCompanyTicketId;
        if (_cursor.isNull(_cursorIndexOfCompanyTicketId)) {
          _tmpCompanyTicketId = null;
        } else {
          _tmpCompanyTicketId = _cursor.getString(_cursorIndexOfCompanyTicketId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpOriginalServiceDate;
        if (_cursor.isNull(_cursorIndexOfOriginalServiceDate)) {
          _tmpOriginalServiceDate = null;
        } else {
          _tmpOriginalServiceDate = _cursor.getString(_cursorIndexOfOriginalServiceDate);
        }
        _item = new ServiceTicketData(_tmpServiceTicketId,_tmpProjectId,_tmpServiceTechnicians,_tmpProjectName,_tmpCompanyTicketId,_tmpTitle,_tmpOriginalServiceDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ServiceTicketData getServiceTicketById(final String serviceTicketId) {
    // LIMIT 1 stops the search at the first match, so at most one row is mapped even if several
    // rows share the id.
    final String _sql = "SELECT * FROM tbl_service_tickets WHERE serviceTicketId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as text to the single placeholder.
    _statement.bindString(_argIndex, serviceTicketId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfServiceTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTicketId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfServiceTechnicians = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTechnicians");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfCompanyTicketId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyTicketId");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfOriginalServiceDate = CursorUtil.getColumnIndexOrThrow(_cursor, "originalServiceDate");
      final ServiceTicketData _result;
      // moveToFirst is false when no row matched, and the method then returns null rather than
      // throwing, so callers must check for null.
      if (_cursor.moveToFirst()) {
        final Integer _tmpServiceTicketId;
        if (_cursor.isNull(_cursorIndexOfServiceTicketId)) {
          _tmpServiceTicketId = null;
        } else {
          _tmpServiceTicketId = _cursor.getInt(_cursorIndexOfServiceTicketId);
        }
        final String _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        }
        final String _tmpServiceTechnicians;
        if (_cursor.isNull(_cursorIndexOfServiceTechnicians)) {
          _tmpServiceTechnicians = null;
        } else {
          _tmpServiceTechnicians = _cursor.getString(_cursorIndexOfServiceTechnicians);
        }
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        final String _tmpCompanyTicketId;
        if (_cursor.isNull(_cursorIndexOfCompanyTicketId)) {
          _tmpCompanyTicketId = null;
        } else {
          _tmpCompanyTicketId = _cursor.getString(_cursorIndexOfCompanyTicketId);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpOriginalServiceDate;
        if (_cursor.isNull(_cursorIndexOfOriginalServiceDate)) {
          _tmpOriginalServiceDate = null;
        } else {
          _tmpOriginalServiceDate = _cursor.getString(_cursorIndexOfOriginalServiceDate);
        }
        _result = new ServiceTicketData(_tmpServiceTicketId,_tmpProjectId,_tmpServiceTechnicians,_tmpProjectName,_tmpCompanyTicketId,_tmpTitle,_tmpOriginalServiceDate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO uses no type converters: every column is read and written directly as
  // Integer or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
