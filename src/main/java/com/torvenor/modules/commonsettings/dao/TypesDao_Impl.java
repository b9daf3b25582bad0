/*
 * Stores and reads back Types objects in the tbl_types table through a RoomDatabase passed to the
 * constructor. The constructor prepares an INSERT OR REPLACE adapter that binds the nine Types
 * getters in column order, plus a shared DELETE statement for clearing the table. insert and
 * clearTable wrap their writes in transactions, so each call commits fully or not at all.
 * getAllTypes maps every row back through the nine-argument Types constructor before closing its
 * cursor. Each method blocks its caller and refuses to run inside a suspending transaction.
 */
package com.torvenor.modules.commonsettings.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvenor.modules.commonsettings.model.Types;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TypesDao_Impl implements TypesDao {
  // Shared by all three operations for transactions, queries and statement compilation.
  private final RoomDatabase __db;

  // Binds nine placeholders; the column list, the bind calls and the constructor arguments in
  // getAllTypes all share one order.
  private final EntityInsertionAdapter<Types> __insertionAdapterOfTypes;

  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public TypesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTypes = new EntityInsertionAdapter<Types>(__db) {
      @Override
      protected String createQuery() {
        // A Types row that hits a primary-key or unique constraint replaces the stored row instead
        // of failing, so re-inserting refreshed types overwrites them.
        return "INSERT OR REPLACE INTO `tbl_types` (`tId`,`typeId`,`key`,`type`,`doesSyncQb`,`sortOrder`,`name`,`displayName`,`defaultColor`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Types value) {
        if (value.getTId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTId());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTypeId());
        }
        if (value.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getDoesSyncQb() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDoesSyncQb());
        }
        if (value.getSortOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSortOrder());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDisplayName());
        }
        if (value.getDefaultColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getDefaultColor());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_types";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Types> types) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTypes.insert(types);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTable.acquire();
    try {
      __db.beginTransaction();
      try {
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
  public List<Types> getAllTypes() {
    final String _sql = "SELECT * FROM tbl_types";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up by name before the loop, so a missing column throws IllegalArgumentException
      // before any row is mapped.
      final int _cursorIndexOfTId = CursorUtil.getColumnIndexOrThrow(_cursor, "tId");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDoesSyncQb = CursorUtil.getColumnIndexOrThrow(_cursor, "doesSyncQb");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfDefaultColor = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultColor");
      final List<Types> _result = new ArrayList<Types>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Types _item;
        final Long _tmpTId;
        // A primitive getter cannot yield null, so this check is what lets a NULL tId come back as
        // a null Long.
        if (_cursor.isNull(_cursorIndexOfTId)) {
          _tmpTId = null;
        } else {
          _tmpTId = _cursor.getLong(_cursorIndexOfTId);
        }
        final String _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getString(_cursorIndexOfTypeId);
        }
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
        final String _tmpDefaultColor;
        if (_cursor.isNull(_cursorIndexOfDefaultColor)) {
          _tmpDefaultColor = null;
        } else {
          _tmpDefaultColor = _cursor.getString(_cursorIndexOfDefaultColor);
        }
        // Nine arguments in the order of the Types constructor's parameters; swapping two String
        // arguments would compile yet put values in the wrong fields.
        _item = new Types(_tmpTId,_tmpTypeId,_tmpKey,_tmpType,_tmpDoesSyncQb,_tmpSortOrder,_tmpName,_tmpDisplayName,_tmpDefaultColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether mapping finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every Types field is a Long or String that SQLite stores directly.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
