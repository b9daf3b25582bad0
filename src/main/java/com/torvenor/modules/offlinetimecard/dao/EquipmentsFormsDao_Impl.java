/*
 * Stores lists of EquipmentsFormsData in tbl_equipments_forms and reads them back through Room.
 * insert writes a whole list in one transaction, using the insertion adapter built in the
 * constructor. clearTable deletes every row through a shared prepared statement.
 * getEquipmentsFormsListForms reads every row into a new list. clearTable and insert each commit
 * on their own, and nothing in this class runs them together in one transaction. All three methods
 * use the database given to the constructor and begin with Room's check against suspending
 * transactions.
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

import com.torvenor.modules.offlinetimecard.model.EquipmentsFormsData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EquipmentsFormsDao_Impl implements EquipmentsFormsDao {
  /**
   * The single database that every statement and transaction of this DAO uses.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EquipmentsFormsData> __insertionAdapterOfEquipmentsFormsData;

  /**
   * Holds the DELETE statement so it is compiled once and reused across clearTable calls, not
   * prepared again each time.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public EquipmentsFormsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEquipmentsFormsData = new EntityInsertionAdapter<EquipmentsFormsData>(__db) {
      @Override
      protected String createQuery() {
        // A row that clashes on a primary key or unique column is replaced, so inserting a list
        // again with known keys overwrites those rows instead of raising a constraint error.
        return "INSERT OR REPLACE INTO `tbl_equipments_forms` (`pId`,`equipmentId`,`name`,`companyId`,`deleted`,`sku`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final EquipmentsFormsData entity) {
        // Nulls are bound as SQL NULL, because bindLong would unbox the wrapper and throw.
        // Example: pId null, equipmentId 7 and deleted 0 bind NULL, 7 and 0 at slots 1, 2 and 5.
        if (entity.getPId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getPId());
        }
        if (entity.getEquipmentId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getEquipmentId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getCompanyId());
        }
        if (entity.getDeleted() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getDeleted());
        }
        if (entity.getSku() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSku());
        }
      }
    };
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_equipments_forms";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<EquipmentsFormsData> projectForms) {
    // Refuses to run this blocking write inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // The adapter loops over the list with one compiled statement. The whole loop sits in one
      // transaction, so a failure on any element rolls back the rows already written in this call.
      // An empty list writes nothing and still commits.
      this.__insertionAdapterOfEquipmentsFormsData.insert(projectForms);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    this.__db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled statement if no other call holds it, and a new statement
    // otherwise.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearTable.acquire();
    try {
      this.__db.beginTransaction();
      try {
        // Deletes every row in the table; the affected-row count it returns is ignored.
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      // Released in the outer finally, so the shared statement is freed for the next call even
      // when the delete or the transaction fails.
      this.__preparedStmtOfClearTable.release(_stmt);
    }
  }

  @Override
  public List<EquipmentsFormsData> getEquipmentsFormsListForms() {
    // Reads the whole table with no filter or order. The query does not test the deleted column,
    // so rows of every deleted value are returned.
    final String _sql = "SELECT * FROM tbl_equipments_forms";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfEquipmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      // The capacity is preset from getCount. An empty table yields an empty list, never null.
      // Example: three rows give a list of three items in cursor order.
      final List<EquipmentsFormsData> _result = new ArrayList<EquipmentsFormsData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EquipmentsFormsData _item;
        final Long _tmpPId;
        // Each numeric column is guarded with isNull, so SQL NULL becomes a null wrapper instead
        // of a primitive default.
        if (_cursor.isNull(_cursorIndexOfPId)) {
          _tmpPId = null;
        } else {
          _tmpPId = _cursor.getLong(_cursorIndexOfPId);
        }
        final Integer _tmpEquipmentId;
        if (_cursor.isNull(_cursorIndexOfEquipmentId)) {
          _tmpEquipmentId = null;
        } else {
          _tmpEquipmentId = _cursor.getInt(_cursorIndexOfEquipmentId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpCompanyId;
        if (_cursor.isNull(_cursorIndexOfCompanyId)) {
          _tmpCompanyId = null;
        } else {
          _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        }
        final Integer _tmpDeleted;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final String _tmpSku;
        if (_cursor.isNull(_cursorIndexOfSku)) {
          _tmpSku = null;
        } else {
          _tmpSku = _cursor.getString(_cursorIndexOfSku);
        }
        _item = new EquipmentsFormsData(_tmpPId,_tmpEquipmentId,_tmpName,_tmpCompanyId,_tmpDeleted,_tmpSku);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query is released even if a getter throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, because every field is a Long, Integer or String stored directly.
    return Collections.emptyList();
  }
}
