/*
 * Stores and reads cost-code rows in the SQLite table tbl_cost_codes through a Room RoomDatabase,
 * converting each row to and from CostCodesModelData. Writes go through an insertion adapter that
 * binds ten nullable fields to an INSERT OR REPLACE statement, or through a shared DELETE
 * statement, and each write runs inside its own transaction. Reads build their SQL, bind any
 * arguments to a pooled RoomSQLiteQuery, run it with DBUtil.query, and rebuild one
 * CostCodesModelData per row from ten columns looked up by name. All work goes through the single
 * __db handle, and every read and write first asserts it is not inside a suspending transaction.
 * Every acquired statement and cursor is released in a finally block, so the pooled objects come
 * back even when a query throws.
 */
package com.torvenor.modules.costcodes.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvenor.modules.costcodes.model.CostCodesModelData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements CostCodesDao with blocking calls that run on the caller's thread, so callers must
 * keep them off any thread that must not wait on disk I/O.
 */
public final class CostCodesDao_Impl implements CostCodesDao {
  /**
   * The one database handle that every transaction, statement and query in this class runs
   * against; set once by the constructor and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Holds the insert SQL and the field-to-parameter binding for CostCodesModelData, so insert()
   * can write a whole list with one statement text.
   */
  private final EntityInsertionAdapter<CostCodesModelData> __insertionAdapterOfCostCodesModelData;

  /**
   * Shared DELETE statement; callers must pair each acquire() with a release() so later calls can
   * reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  /**
   * Builds the insert adapter and the clear statement up front, so each DAO call only borrows them
   * and never rebuilds its SQL text.
   */
  public CostCodesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCostCodesModelData = new EntityInsertionAdapter<CostCodesModelData>(__db) {
      @Override
      protected String createQuery() {
        // Because of OR REPLACE, a new row that clashes with an existing row on a primary-key or
        // unique constraint replaces that row instead of failing the insert; the ten column names
        // here must stay in the same order as the bind indexes 1 to 10 below.
        return "INSERT OR REPLACE INTO `tbl_cost_codes` (`originalCodeId`,`codeId`,`csiCode`,`parentId`,`csiName`,`parentCodeId`,`costCodeName`,`deleted`,`managedLevel`,`hasNoChild`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CostCodesModelData value) {
        if (value.getOriginalCodeId() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer is unboxed and widened to long, because SupportSQLiteStatement offers
          // bindLong and no int variant; the read methods narrow it back with getInt.
          stmt.bindLong(1, value.getOriginalCodeId());
        }
        if (value.getCodeId() == null) {
          stmt.bindNull(2);
        } else {
          // codeId is written as text, unlike the other id fields, which are written as integers.
          stmt.bindString(2, value.getCodeId());
        }
        if (value.getCsiCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCsiCode());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getParentId());
        }
        if (value.getCsiName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCsiName());
        }
        if (value.getParentCodeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getParentCodeId());
        }
        if (value.getCostCodeName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCostCodeName());
        }
        if (value.getDeleted() == null) {
          stmt.bindNull(8);
        } else {
          // deleted is kept as a nullable integer rather than a boolean, so it can hold 0, 1 or
          // NULL as separate values.
          stmt.bindLong(8, value.getDeleted());
        }
        if (value.getManagedLevel() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getManagedLevel());
        }
        if (value.getHasNoChild() == null) {
          stmt.bindNull(10);
        } else {
          // The last parameter index, 10, must match the tenth column name in the INSERT text;
          // adding a column means changing both places.
          stmt.bindLong(10, value.getHasNoChild());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this removes every row in the table.
        final String _query = "DELETE FROM tbl_cost_codes";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<CostCodesModelData> projectForms) {
    // Room throws here if this thread is inside a suspending transaction, where a blocking call
    // like this one is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCostCodesModelData.insert(projectForms);
      // Without this mark, endTransaction below would roll back every row just written instead of
      // committing it.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, even when the insert throws; an
      // unclosed transaction would block later database work.
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // The outer try/finally below guarantees this borrowed statement goes back to its shared
    // holder even if starting or ending the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    try {
      __db.beginTransaction();
      try {
        // Returns the number of deleted rows, but the count is not used; an empty table simply
        // deletes zero rows and still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returning the statement lets the next clearTable() call reuse it rather than prepare a new
      // one.
      __preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<CostCodesModelData> getAllCostCodes() {
    final String _sql = "SELECT * FROM tbl_cost_codes";
    // Borrows a pooled query object with zero bind arguments; the finally block returns it with
    // release().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Passing false asks DBUtil not to copy the cursor into memory, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looking each column up by name means a missing column throws IllegalArgumentException
      // here, before any row is read, instead of producing wrong values silently.
      final int _cursorIndexOfOriginalCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalCodeId");
      final int _cursorIndexOfCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "codeId");
      final int _cursorIndexOfCsiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "csiCode");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfCsiName = CursorUtil.getColumnIndexOrThrow(_cursor, "csiName");
      final int _cursorIndexOfParentCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCodeId");
      final int _cursorIndexOfCostCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "costCodeName");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfManagedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "managedLevel");
      final int _cursorIndexOfHasNoChild = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNoChild");
      // The list is sized from the row count up front, so adding the rows never needs to resize
      // it.
      final List<CostCodesModelData> _result = new ArrayList<CostCodesModelData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CostCodesModelData _item;
        final Integer _tmpOriginalCodeId;
        // The isNull check comes first because getInt returns 0 for a NULL column; without it, a
        // NULL and a stored 0 would read back as the same value.
        if (_cursor.isNull(_cursorIndexOfOriginalCodeId)) {
          _tmpOriginalCodeId = null;
        } else {
          _tmpOriginalCodeId = _cursor.getInt(_cursorIndexOfOriginalCodeId);
        }
        final String _tmpCodeId;
        if (_cursor.isNull(_cursorIndexOfCodeId)) {
          _tmpCodeId = null;
        } else {
          _tmpCodeId = _cursor.getString(_cursorIndexOfCodeId);
        }
        final String _tmpCsiCode;
        if (_cursor.isNull(_cursorIndexOfCsiCode)) {
          _tmpCsiCode = null;
        } else {
          _tmpCsiCode = _cursor.getString(_cursorIndexOfCsiCode);
        }
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpCsiName;
        if (_cursor.isNull(_cursorIndexOfCsiName)) {
          _tmpCsiName = null;
        } else {
          _tmpCsiName = _cursor.getString(_cursorIndexOfCsiName);
        }
        final Integer _tmpParentCodeId;
        if (_cursor.isNull(_cursorIndexOfParentCodeId)) {
          _tmpParentCodeId = null;
        } else {
          _tmpParentCodeId = _cursor.getInt(_cursorIndexOfParentCodeId);
        }
        final String _tmpCostCodeName;
        if (_cursor.isNull(_cursorIndexOfCostCodeName)) {
          _tmpCostCodeName = null;
        } else {
          _tmpCostCodeName = _cursor.getString(_cursorIndexOfCostCodeName);
        }
        final Integer _tmpDeleted;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Integer _tmpManagedLevel;
        if (_cursor.isNull(_cursorIndexOfManagedLevel)) {
          _tmpManagedLevel = null;
        } else {
          _tmpManagedLevel = _cursor.getInt(_cursorIndexOfManagedLevel);
        }
        final Integer _tmpHasNoChild;
        if (_cursor.isNull(_cursorIndexOfHasNoChild)) {
          _tmpHasNoChild = null;
        } else {
          _tmpHasNoChild = _cursor.getInt(_cursorIndexOfHasNoChild);
        }
        // The constructor takes its arguments by position, so this order must match
        // CostCodesModelData's parameter order; swapping two Integer or two String arguments would
        // still compile but fill the wrong fields.
        _item = new CostCodesModelData(_tmpOriginalCodeId,_tmpCodeId,_tmpCsiCode,_tmpParentId,_tmpCsiName,_tmpParentCodeId,_tmpCostCodeName,_tmpDeleted,_tmpManagedLevel,_tmpHasNoChild);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement means the pooled query is only returned
      // once nothing still reads through it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CostCodesModelData> getAllCostCodesByCsiId() {
    final String _sql = "SELECT * FROM tbl_cost_codes ORDER BY csiCode ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOriginalCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalCodeId");
      final int _cursorIndexOfCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "codeId");
      final int _cursorIndexOfCsiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "csiCode");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfCsiName = CursorUtil.getColumnIndexOrThrow(_cursor, "csiName");
      final int _cursorIndexOfParentCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCodeId");
      final int _cursorIndexOfCostCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "costCodeName");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfManagedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "managedLevel");
      final int _cursorIndexOfHasNoChild = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNoChild");
      // An empty table skips the loop below and returns this empty list.
      final List<CostCodesModelData> _result = new ArrayList<CostCodesModelData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CostCodesModelData _item;
        final Integer _tmpOriginalCodeId;
        if (_cursor.isNull(_cursorIndexOfOriginalCodeId)) {
          _tmpOriginalCodeId = null;
        } else {
          _tmpOriginalCodeId = _cursor.getInt(_cursorIndexOfOriginalCodeId);
        }
        final String _tmpCodeId;
        if (_cursor.isNull(_cursorIndexOfCodeId)) {
          _tmpCodeId = null;
        } else {
          _tmpCodeId = _cursor.getString(_cursorIndexOfCodeId);
        }
        final String _tmpCsiCode;
        if (_cursor.isNull(_cursorIndexOfCsiCode)) {
          _tmpCsiCode = null;
        } else {
          _tmpCsiCode = _cursor.getString(_cursorIndexOfCsiCode);
        }
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpCsiName;
        if (_cursor.isNull(_cursorIndexOfCsiName)) {
          _tmpCsiName = null;
        } else {
          _tmpCsiName = _cursor.getString(_cursorIndexOfCsiName);
        }
        final Integer _tmpParentCodeId;
        if (_cursor.isNull(_cursorIndexOfParentCodeId)) {
          _tmpParentCodeId = null;
        } else {
          _tmpParentCodeId = _cursor.getInt(_cursorIndexOfParentCodeId);
        }
        final String _tmpCostCodeName;
        if (_cursor.isNull(_cursorIndexOfCostCodeName)) {
          _tmpCostCodeName = null;
        } else {
          _tmpCostCodeName = _cursor.getString(_cursorIndexOfCostCodeName);
        }
        final Integer _tmpDeleted;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Integer _tmpManagedLevel;
        if (_cursor.isNull(_cursorIndexOfManagedLevel)) {
          _tmpManagedLevel = null;
        } else {
          _tmpManagedLevel = _cursor.getInt(_cursorIndexOfManagedLevel);
        }
        final Integer _tmpHasNoChild;
        if (_cursor.isNull(_cursorIndexOfHasNoChild)) {
          _tmpHasNoChild = null;
        } else {
          _tmpHasNoChild = _cursor.getInt(_cursorIndexOfHasNoChild);
        }
        // Each row becomes a new object, so editing one list item has no effect on the stored row
        // until it is inserted again.
        _item = new CostCodesModelData(_tmpOriginalCodeId,_tmpCodeId,_tmpCsiCode,_tmpParentId,_tmpCsiName,_tmpParentCodeId,_tmpCostCodeName,_tmpDeleted,_tmpManagedLevel,_tmpHasNoChild);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CostCodesModelData> getAllCostCodesByCsiName() {
    // Ordering uses SQLite's default text comparison, which is case-sensitive, so "Zeta" sorts
    // before "alpha".
    final String _sql = "SELECT * FROM tbl_cost_codes ORDER BY costCodeName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOriginalCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalCodeId");
      final int _cursorIndexOfCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "codeId");
      final int _cursorIndexOfCsiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "csiCode");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfCsiName = CursorUtil.getColumnIndexOrThrow(_cursor, "csiName");
      final int _cursorIndexOfParentCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCodeId");
      final int _cursorIndexOfCostCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "costCodeName");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfManagedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "managedLevel");
      final int _cursorIndexOfHasNoChild = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNoChild");
      final List<CostCodesModelData> _result = new ArrayList<CostCodesModelData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CostCodesModelData _item;
        final Integer _tmpOriginalCodeId;
        if (_cursor.isNull(_cursorIndexOfOriginalCodeId)) {
          _tmpOriginalCodeId = null;
        } else {
          _tmpOriginalCodeId = _cursor.getInt(_cursorIndexOfOriginalCodeId);
        }
        final String _tmpCodeId;
        if (_cursor.isNull(_cursorIndexOfCodeId)) {
          _tmpCodeId = null;
        } else {
          _tmpCodeId = _cursor.getString(_cursorIndexOfCodeId);
        }
        final String _tmpCsiCode;
        if (_cursor.isNull(_cursorIndexOfCsiCode)) {
          _tmpCsiCode = null;
        } else {
          _tmpCsiCode = _cursor.getString(_cursorIndexOfCsiCode);
        }
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpCsiName;
        if (_cursor.isNull(_cursorIndexOfCsiName)) {
          _tmpCsiName = null;
        } else {
          _tmpCsiName = _cursor.getString(_cursorIndexOfCsiName);
        }
        final Integer _tmpParentCodeId;
        if (_cursor.isNull(_cursorIndexOfParentCodeId)) {
          _tmpParentCodeId = null;
        } else {
          _tmpParentCodeId = _cursor.getInt(_cursorIndexOfParentCodeId);
        }
        final String _tmpCostCodeName;
        if (_cursor.isNull(_cursorIndexOfCostCodeName)) {
          _tmpCostCodeName = null;
        } else {
          _tmpCostCodeName = _cursor.getString(_cursorIndexOfCostCodeName);
        }
        final Integer _tmpDeleted;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Integer _tmpManagedLevel;
        if (_cursor.isNull(_cursorIndexOfManagedLevel)) {
          _tmpManagedLevel = null;
        } else {
          _tmpManagedLevel = _cursor.getInt(_cursorIndexOfManagedLevel);
        }
        final Integer _tmpHasNoChild;
        if (_cursor.isNull(_cursorIndexOfHasNoChild)) {
          _tmpHasNoChild = null;
        } else {
          _tmpHasNoChild = _cursor.getInt(_cursorIndexOfHasNoChild);
        }
        _item = new CostCodesModelData(_tmpOriginalCodeId,_tmpCodeId,_tmpCsiCode,_tmpParentId,_tmpCsiName,_tmpParentCodeId,_tmpCostCodeName,_tmpDeleted,_tmpManagedLevel,_tmpHasNoChild);
        _result.add(_item);
      }
      // Holds every row of the table; nothing is filtered out, including rows whose deleted field
      // is set.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CostCodesModelData> getCostCodesByIds(final List<Integer> costCodes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tbl_cost_codes WHERE codeId IN (");
    final int _inputSize = costCodes.size();
    // For an empty list no placeholders are added, giving "IN ()"; SQLite accepts that and matches
    // no rows, so the method returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY csiCode ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size because the IN list holds the only parameters in the
    // statement.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : costCodes) {
      // Unboxing the Integer throws NullPointerException if the list holds a null element, before
      // the query is run.
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The assertion runs after binding, so a bad list element fails first, without touching the
    // database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOriginalCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalCodeId");
      final int _cursorIndexOfCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "codeId");
      final int _cursorIndexOfCsiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "csiCode");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfCsiName = CursorUtil.getColumnIndexOrThrow(_cursor, "csiName");
      final int _cursorIndexOfParentCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCodeId");
      final int _cursorIndexOfCostCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "costCodeName");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfManagedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "managedLevel");
      final int _cursorIndexOfHasNoChild = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNoChild");
      // Duplicate ids in the input do not duplicate rows, because IN only tests whether each row
      // matches.
      final List<CostCodesModelData> _result = new ArrayList<CostCodesModelData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CostCodesModelData _item_1;
        final Integer _tmpOriginalCodeId;
        if (_cursor.isNull(_cursorIndexOfOriginalCodeId)) {
          _tmpOriginalCodeId = null;
        } else {
          _tmpOriginalCodeId = _cursor.getInt(_cursorIndexOfOriginalCodeId);
        }
        final String _tmpCodeId;
        if (_cursor.isNull(_cursorIndexOfCodeId)) {
          _tmpCodeId = null;
        } else {
          _tmpCodeId = _cursor.getString(_cursorIndexOfCodeId);
        }
        final String _tmpCsiCode;
        if (_cursor.isNull(_cursorIndexOfCsiCode)) {
          _tmpCsiCode = null;
        } else {
          _tmpCsiCode = _cursor.getString(_cursorIndexOfCsiCode);
        }
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpCsiName;
        if (_cursor.isNull(_cursorIndexOfCsiName)) {
          _tmpCsiName = null;
        } else {
          _tmpCsiName = _cursor.getString(_cursorIndexOfCsiName);
        }
        final Integer _tmpParentCodeId;
        if (_cursor.isNull(_cursorIndexOfParentCodeId)) {
          _tmpParentCodeId = null;
        } else {
          _tmpParentCodeId = _cursor.getInt(_cursorIndexOfParentCodeId);
        }
        final String _tmpCostCodeName;
        if (_cursor.isNull(_cursorIndexOfCostCodeName)) {
          _tmpCostCodeName = null;
        } else {
          _tmpCostCodeName = _cursor.getString(_cursorIndexOfCostCodeName);
        }
        final Integer _tmpDeleted;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Integer _tmpManagedLevel;
        if (_cursor.isNull(_cursorIndexOfManagedLevel)) {
          _tmpManagedLevel = null;
        } else {
          _tmpManagedLevel = _cursor.getInt(_cursorIndexOfManagedLevel);
        }
        final Integer _tmpHasNoChild;
        if (_cursor.isNull(_cursorIndexOfHasNoChild)) {
          _tmpHasNoChild = null;
        } else {
          _tmpHasNoChild = _cursor.getInt(_cursorIndexOfHasNoChild);
        }
        _item_1 = new CostCodesModelData(_tmpOriginalCodeId,_tmpCodeId,_tmpCsiCode,_tmpParentId,_tmpCsiName,_tmpParentCodeId,_tmpCostCodeName,_tmpDeleted,_tmpManagedLevel,_tmpHasNoChild);
        _result.add(_item_1);
      }
      // Rows are ordered by csiCode text, not by their position in the input list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CostCodesModelData getCostCodesByIds(final String id) {
    final String _sql = "SELECT * FROM tbl_cost_codes  WHERE codeId = ? LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound as a parameter, not joined into the SQL, so quotes or other characters in it
    // cannot change the query.
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOriginalCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalCodeId");
      final int _cursorIndexOfCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "codeId");
      final int _cursorIndexOfCsiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "csiCode");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfCsiName = CursorUtil.getColumnIndexOrThrow(_cursor, "csiName");
      final int _cursorIndexOfParentCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCodeId");
      final int _cursorIndexOfCostCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "costCodeName");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfManagedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "managedLevel");
      final int _cursorIndexOfHasNoChild = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNoChild");
      final CostCodesModelData _result;
      // moveToFirst returns false when no row matches, which sends control to the branch that
      // returns null.
      if (_cursor.moveToFirst()) {
        final Integer _tmpOriginalCodeId;
        if (_cursor.isNull(_cursorIndexOfOriginalCodeId)) {
          _tmpOriginalCodeId = null;
        } else {
          _tmpOriginalCodeId = _cursor.getInt(_cursorIndexOfOriginalCodeId);
        }
        final String _tmpCodeId;
        if (_cursor.isNull(_cursorIndexOfCodeId)) {
          _tmpCodeId = null;
        } else {
          _tmpCodeId = _cursor.getString(_cursorIndexOfCodeId);
        }
        final String _tmpCsiCode;
        if (_cursor.isNull(_cursorIndexOfCsiCode)) {
          _tmpCsiCode = null;
        } else {
          _tmpCsiCode = _cursor.getString(_cursorIndexOfCsiCode);
        }
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpCsiName;
        if (_cursor.isNull(_cursorIndexOfCsiName)) {
          _tmpCsiName = null;
        } else {
          _tmpCsiName = _cursor.getString(_cursorIndexOfCsiName);
        }
        final Integer _tmpParentCodeId;
        if (_cursor.isNull(_cursorIndexOfParentCodeId)) {
          _tmpParentCodeId = null;
        } else {
          _tmpParentCodeId = _cursor.getInt(_cursorIndexOfParentCodeId);
        }
        final String _tmpCostCodeName;
        if (_cursor.isNull(_cursorIndexOfCostCodeName)) {
          _tmpCostCodeName = null;
        } else {
          _tmpCostCodeName = _cursor.getString(_cursorIndexOfCostCodeName);
        }
        final Integer _tmpDeleted;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Integer _tmpManagedLevel;
        if (_cursor.isNull(_cursorIndexOfManagedLevel)) {
          _tmpManagedLevel = null;
        } else {
          _tmpManagedLevel = _cursor.getInt(_cursorIndexOfManagedLevel);
        }
        final Integer _tmpHasNoChild;
        if (_cursor.isNull(_cursorIndexOfHasNoChild)) {
          _tmpHasNoChild = null;
        } else {
          _tmpHasNoChild = _cursor.getInt(_cursorIndexOfHasNoChild);
        }
        _result = new CostCodesModelData(_tmpOriginalCodeId,_tmpCodeId,_tmpCsiCode,_tmpParentId,_tmpCsiName,_tmpParentCodeId,_tmpCostCodeName,_tmpDeleted,_tmpManagedLevel,_tmpHasNoChild);
      } else {
        // Callers get null, not an exception, when the id is not found, and must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CostCodesModelData> getCostCodesByName(final List<Integer> costCodes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tbl_cost_codes WHERE codeId IN (");
    final int _inputSize = costCodes.size();
    // As with the other list lookup, an empty list gives "IN ()" and so an empty result, and a
    // list longer than SQLite's host-parameter limit makes the query fail.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY costCodeName ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : costCodes) {
      // Each Integer is unboxed for bindLong, so a null element throws NullPointerException here.
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOriginalCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalCodeId");
      final int _cursorIndexOfCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "codeId");
      final int _cursorIndexOfCsiCode = CursorUtil.getColumnIndexOrThrow(_cursor, "csiCode");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfCsiName = CursorUtil.getColumnIndexOrThrow(_cursor, "csiName");
      final int _cursorIndexOfParentCodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCodeId");
      final int _cursorIndexOfCostCodeName = CursorUtil.getColumnIndexOrThrow(_cursor, "costCodeName");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfManagedLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "managedLevel");
      final int _cursorIndexOfHasNoChild = CursorUtil.getColumnIndexOrThrow(_cursor, "hasNoChild");
      final List<CostCodesModelData> _result = new ArrayList<CostCodesModelData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CostCodesModelData _item_1;
        final Integer _tmpOriginalCodeId;
        if (_cursor.isNull(_cursorIndexOfOriginalCodeId)) {
          _tmpOriginalCodeId = null;
        } else {
          _tmpOriginalCodeId = _cursor.getInt(_cursorIndexOfOriginalCodeId);
        }
        final String _tmpCodeId;
        if (_cursor.isNull(_cursorIndexOfCodeId)) {
          _tmpCodeId = null;
        } else {
          _tmpCodeId = _cursor.getString(_cursorIndexOfCodeId);
        }
        final String _tmpCsiCode;
        if (_cursor.isNull(_cursorIndexOfCsiCode)) {
          _tmpCsiCode = null;
        } else {
          _tmpCsiCode = _cursor.getString(_cursorIndexOfCsiCode);
        }
        final Integer _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        }
        final String _tmpCsiName;
        if (_cursor.isNull(_cursorIndexOfCsiName)) {
          _tmpCsiName = null;
        } else {
          _tmpCsiName = _cursor.getString(_cursorIndexOfCsiName);
        }
        final Integer _tmpParentCodeId;
        if (_cursor.isNull(_cursorIndexOfParentCodeId)) {
          _tmpParentCodeId = null;
        } else {
          _tmpParentCodeId = _cursor.getInt(_cursorIndexOfParentCodeId);
        }
        final String _tmpCostCodeName;
        if (_cursor.isNull(_cursorIndexOfCostCodeName)) {
          _tmpCostCodeName = null;
        } else {
          _tmpCostCodeName = _cursor.getString(_cursorIndexOfCostCodeName);
        }
        final Integer _tmpDeleted;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final Integer _tmpManagedLevel;
        if (_cursor.isNull(_cursorIndexOfManagedLevel)) {
          _tmpManagedLevel = null;
        } else {
          _tmpManagedLevel = _cursor.getInt(_cursorIndexOfManagedLevel);
        }
        final Integer _tmpHasNoChild;
        if (_cursor.isNull(_cursorIndexOfHasNoChild)) {
          _tmpHasNoChild = null;
        } else {
          _tmpHasNoChild = _cursor.getInt(_cursorIndexOfHasNoChild);
        }
        _item_1 = new CostCodesModelData(_tmpOriginalCodeId,_tmpCodeId,_tmpCsiCode,_tmpParentId,_tmpCsiName,_tmpParentCodeId,_tmpCostCodeName,_tmpDeleted,_tmpManagedLevel,_tmpHasNoChild);
        _result.add(_item_1);
      }
      // The list holds only rows whose codeId matched an input id; ids with no matching row are
      // simply absent.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps straight to an Integer or String and needs no
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
