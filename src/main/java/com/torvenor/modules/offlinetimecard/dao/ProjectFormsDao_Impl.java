/*
 * Saves and loads lists of ProjectFormsData in tbl_project_forms through Room. The constructor
 * prepares an insertion adapter and a DELETE statement. insert writes a whole list in one
 * transaction, clearTable removes every row in another, and getAllProjectForms maps every row to a
 * new ProjectFormsData in cursor order. Because clearTable and insert commit separately, calling
 * one after the other gives two transactions, not one. projectId is kept as text, while pId and id
 * are numeric.
 */
package com.torvenor.modules.offlinetimecard.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvenor.modules.offlinetimecard.model.ProjectFormsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProjectFormsDao_Impl implements ProjectFormsDao {
  /**
   * The database that all of this class's reads, writes and transactions use.
   */
  private final RoomDatabase __db;

  /**
   * Reused for each insert. The six columns in createQuery match slots 1 to 6 in bind.
   */
  private final EntityInsertionAdapter<ProjectFormsData> __insertionAdapterOfProjectFormsData;

  /**
   * The compiled DELETE, shared between clearTable calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public ProjectFormsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjectFormsData = new EntityInsertionAdapter<ProjectFormsData>(__db) {
      @Override
      protected String createQuery() {
        // A row that clashes on a primary key or unique column is replaced instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `tbl_project_forms` (`pId`,`id`,`projectId`,`projectName`,`projectStatusKey`,`prjRecordType`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ProjectFormsData entity) {
        // Null wrappers are bound as SQL NULL; other values go through bindLong or bindString.
        // Example: pId null, id 12 and projectId "P-7" bind NULL, 12 and the text P-7 at slots 1
        // to 3.
        if (entity.getPId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getPId());
        }
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getId());
        }
        if (entity.getProjectId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getProjectId());
        }
        if (entity.getProjectName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProjectName());
        }
        if (entity.getProjectStatusKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getProjectStatusKey());
        }
        if (entity.getPrjRecordType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPrjRecordType());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_project_forms";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<ProjectFormsData> projectForms) {
    // Throws if called inside a suspending transaction instead of blocking there.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Every element is written inside one transaction, so an exception partway through rolls
      // back every row of this call. An empty list writes no rows.
      this.__insertionAdapterOfProjectFormsData.insert(projectForms);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    this.__db.assertNotSuspendingTransaction();
    // Uses the shared compiled statement, or a new one if it is already in use.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearTable.acquire();
    try {
      this.__db.beginTransaction();
      try {
        // Deletes every row and ignores the count that is returned.
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      // Freed in the outer finally whatever the outcome of the transaction.
      this.__preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<ProjectFormsData> getAllProjectForms() {
    // The query is unfiltered and unordered, so the list order is whatever order SQLite returns.
    final String _sql = "SELECT * FROM tbl_project_forms";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once. A renamed or missing column makes this throw.
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "projectName");
      final int _cursorIndexOfProjectStatusKey = CursorUtil.getColumnIndexOrThrow(_cursor, "projectStatusKey");
      final int _cursorIndexOfPrjRecordType = CursorUtil.getColumnIndexOrThrow(_cursor, "prjRecordType");
      // The list is sized from getCount. An empty table returns an empty list, not null. Example:
      // four rows produce four items.
      final List<ProjectFormsData> _result = new ArrayList<ProjectFormsData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProjectFormsData _item;
        final Long _tmpPId;
        // Testing isNull before each numeric getter keeps an SQL NULL as null instead of a
        // primitive default.
        if (_cursor.isNull(_cursorIndexOfPId)) {
          _tmpPId = null;
        } else {
          _tmpPId = _cursor.getLong(_cursorIndexOfPId);
        }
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
        final String _tmpProjectName;
        if (_cursor.isNull(_cursorIndexOfProjectName)) {
          _tmpProjectName = null;
        } else {
          _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
        }
        final String _tmpProjectStatusKey;
        if (_cursor.isNull(_cursorIndexOfProjectStatusKey)) {
          _tmpProjectStatusKey = null;
        } else {
          _tmpProjectStatusKey = _cursor.getString(_cursorIndexOfProjectStatusKey);
        }
        final String _tmpPrjRecordType;
        if (_cursor.isNull(_cursorIndexOfPrjRecordType)) {
          _tmpPrjRecordType = null;
        } else {
          _tmpPrjRecordType = _cursor.getString(_cursorIndexOfPrjRecordType);
        }
        _item = new ProjectFormsData(_tmpPId,_tmpId,_tmpProjectId,_tmpProjectName,_tmpProjectStatusKey,_tmpPrjRecordType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, even if building an item throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every field maps directly to a Long, Integer or String.
    return Collections.emptyList();
  }
}
