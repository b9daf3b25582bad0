/*
 * Writes and reads rows of tbl_custom_field through Room for the CustomFieldDao interface. The
 * constructor builds one insertion adapter. insert passes a CustomFieldsData to that adapter
 * inside a transaction, and the adapter's bind method copies the six properties into the statement
 * in column order. getCustomField runs a full-table select and rebuilds at most one
 * CustomFieldsData from the first row. Both methods use the RoomDatabase given to the constructor,
 * and both begin with Room's check against being called inside a suspending transaction.
 */
package com.torvenor.modules.customfield.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvenor.modules.customfield.model.CustomFieldsData;

import java.util.Collections;
import java.util.List;

public final class CustomFieldDao_Impl implements CustomFieldDao {
  /**
   * Every statement and transaction in this class goes through this database. The caller supplies
   * it and it is never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Built once per DAO instance and reused for each insert. The column list in createQuery and the
   * slot numbers in bind must name the same six columns in the same order.
   */
  private final EntityInsertionAdapter<CustomFieldsData> __insertionAdapterOfCustomFieldsData;

  public CustomFieldDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomFieldsData = new EntityInsertionAdapter<CustomFieldsData>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, SQLite deletes a row that clashes on a primary key or unique column and
        // writes the new one, so an insert with an existing key overwrites that row instead of
        // failing.
        return "INSERT OR REPLACE INTO `tbl_custom_field` (`pId`,`id`,`moduleId`,`customFields`,`allowTimeCardTags`,`allowServiceTicketInTimeCard`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final CustomFieldsData entity) {
        // Each wrapper is tested for null first, because passing a null Long or Integer to
        // bindLong would unbox it and throw; a null is bound as SQL NULL instead. Example: getId()
        // of 42 and getCustomFields() of null bind 42 at slot 2 and NULL at slot 4, with slots
        // counted from 1.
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
        if (entity.getModuleId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getModuleId());
        }
        if (entity.getCustomFields() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCustomFields());
        }
        if (entity.getAllowTimeCardTags() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAllowTimeCardTags());
        }
        if (entity.getAllowServiceTicketInTimeCard() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAllowServiceTicketInTimeCard());
        }
      }
    };
  }

  @Override
  public void insert(final CustomFieldsData customField) {
    // Throws rather than run this blocking call inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfCustomFieldsData.insert(customField);
      // This only marks the transaction for commit. If the adapter throws, the line is skipped and
      // endTransaction rolls the insert back.
      this.__db.setTransactionSuccessful();
    } finally {
      // Runs on both paths: it commits when the transaction was marked successful and rolls back
      // otherwise, so no transaction is left open.
      this.__db.endTransaction();
    }
  }

  @Override
  public CustomFieldsData getCustomField() {
    // The query has no WHERE, ORDER BY or LIMIT. Every row is selected, but only the first row the
    // cursor yields is used, and SQLite decides which row that is when there are several.
    final String _sql = "SELECT * FROM tbl_custom_field";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name once before any reading. A missing column makes this
      // throw rather than read the wrong index.
      final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(_cursor, "pId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
      final int _cursorIndexOfCustomFields = CursorUtil.getColumnIndexOrThrow(_cursor, "customFields");
      final int _cursorIndexOfAllowTimeCardTags = CursorUtil.getColumnIndexOrThrow(_cursor, "allowTimeCardTags");
      final int _cursorIndexOfAllowServiceTicketInTimeCard = CursorUtil.getColumnIndexOrThrow(_cursor, "allowServiceTicketInTimeCard");
      final CustomFieldsData _result;
      // On an empty table moveToFirst is false and the method returns null, so callers must handle
      // a null result.
      if (_cursor.moveToFirst()) {
        final Long _tmpPId;
        // isNull is checked before each getter so that a stored NULL comes back as null, not as
        // whatever the primitive getter returns for it.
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
        final Integer _tmpModuleId;
        if (_cursor.isNull(_cursorIndexOfModuleId)) {
          _tmpModuleId = null;
        } else {
          _tmpModuleId = _cursor.getInt(_cursorIndexOfModuleId);
        }
        final String _tmpCustomFields;
        if (_cursor.isNull(_cursorIndexOfCustomFields)) {
          _tmpCustomFields = null;
        } else {
          _tmpCustomFields = _cursor.getString(_cursorIndexOfCustomFields);
        }
        final String _tmpAllowTimeCardTags;
        if (_cursor.isNull(_cursorIndexOfAllowTimeCardTags)) {
          _tmpAllowTimeCardTags = null;
        } else {
          _tmpAllowTimeCardTags = _cursor.getString(_cursorIndexOfAllowTimeCardTags);
        }
        final String _tmpAllowServiceTicketInTimeCard;
        if (_cursor.isNull(_cursorIndexOfAllowServiceTicketInTimeCard)) {
          _tmpAllowServiceTicketInTimeCard = null;
        } else {
          _tmpAllowServiceTicketInTimeCard = _cursor.getString(_cursorIndexOfAllowServiceTicketInTimeCard);
        }
        _result = new CustomFieldsData(_tmpPId,_tmpId,_tmpModuleId,_tmpCustomFields,_tmpAllowTimeCardTags,_tmpAllowServiceTicketInTimeCard);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to Room's pool. After release, _statement
      // must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps straight to Long, Integer or String, so no type converters
    // are needed.
    return Collections.emptyList();
  }
}
