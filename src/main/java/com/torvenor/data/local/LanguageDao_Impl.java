/*
 * Runs LanguageDao's four operations on tbl_language through Room. The insert adapter and the
 * DELETE statement are built once in the constructor and reused, while each read acquires a pooled
 * RoomSQLiteQuery and releases it, with its cursor, in a finally block. Both writes run inside
 * their own transaction, and every method first asserts that it is not called from a suspending
 * transaction.
 */
package com.torvenor.data.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvenor.model.Language;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements LanguageDao over tbl_language (id, lanKey, lanValue, lanCode). All methods block the
 * calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageDao_Impl implements LanguageDao {
  // Every statement, query and transaction in this class runs on this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Language> __insertionAdapterOfLanguage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByCode;

  public LanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds each Language's four fields by position, in the column order of createQuery;
    // reordering one without the other stores values in the wrong columns.
    this.__insertionAdapterOfLanguage = new EntityInsertionAdapter<Language>(__db) {
      @Override
      protected String createQuery() {
        // A row with an existing id replaces the stored one. A null id gets the next rowid.
        return "INSERT OR REPLACE INTO `tbl_language` (`id`,`lanKey`,`lanValue`,`lanCode`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Language value) {
        // Each nullable field binds SQL NULL rather than a value, so a null key, value or code is
        // stored as NULL.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getLanKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLanKey());
        }
        if (value.getLanValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLanValue());
        }
        if (value.getLanCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLanCode());
        }
      }
    };
    // One compiled DELETE, shared across calls; each use must acquire it and release it
    // afterwards.
    this.__preparedStmtOfDeleteByCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_language WHERE lanCode = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Language> language) {
    // Room's check that this blocking write is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The whole list commits together or not at all.
    __db.beginTransaction();
    try {
      // An empty list inserts no rows and still commits.
      __insertionAdapterOfLanguage.insert(language);
      __db.setTransactionSuccessful();
    } finally {
      // Reached even when a row fails; without setTransactionSuccessful the transaction rolls
      // back, so no row of the list stays.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByCode(final String code) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCode.acquire();
    int _argIndex = 1;
    // A null code binds NULL, and lanCode = NULL is never true in SQL, so nothing is deleted;
    // getLanguages and getCount likewise give an empty list and 0 for a null code.
    if (code == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, code);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // In the outer finally so the shared statement goes back even when the delete throws.
      __preparedStmtOfDeleteByCode.release(_stmt);
    }
  }

  // The rows of one language code, in no guaranteed order.
  @Override
  public List<Language> getLanguages(final String code) {
    final String _sql = "SELECT * FROM tbl_language WHERE lanCode = ?";
    // Pooled query with one argument slot, filled below; release() returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the column order of SELECT * does not matter; a column that
      // is not there throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLanKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lanKey");
      final int _cursorIndexOfLanValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lanValue");
      final int _cursorIndexOfLanCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lanCode");
      final List<Language> _result = new ArrayList<Language>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Language _item;
        _item = new Language();
        final Integer _tmpId;
        // isNull is checked first so a NULL id stays null instead of being read as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpLanKey;
        if (_cursor.isNull(_cursorIndexOfLanKey)) {
          _tmpLanKey = null;
        } else {
          _tmpLanKey = _cursor.getString(_cursorIndexOfLanKey);
        }
        _item.setLanKey(_tmpLanKey);
        final String _tmpLanValue;
        if (_cursor.isNull(_cursorIndexOfLanValue)) {
          _tmpLanValue = null;
        } else {
          _tmpLanValue = _cursor.getString(_cursorIndexOfLanValue);
        }
        _item.setLanValue(_tmpLanValue);
        final String _tmpLanCode;
        if (_cursor.isNull(_cursorIndexOfLanCode)) {
          _tmpLanCode = null;
        } else {
          _tmpLanCode = _cursor.getString(_cursorIndexOfLanCode);
        }
        _item.setLanCode(_tmpLanCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The number of rows of one language code; 0 when there are none.
  @Override
  public int getCount(final String code) {
    final String _sql = "SELECT COUNT(*) FROM tbl_language WHERE lanCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (code == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, code);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY returns exactly one row, so the else branch only covers an empty
      // cursor.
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

  // Every column maps straight to Integer or String, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
