/*
 * Keeps the tbl_tag_categories SQLite table through Room, mapping rows to TagCategoriesData
 * objects built from nine fields. It offers a batch insert that replaces conflicting rows, a
 * delete of every row, and two reads. Writes go through an insertion adapter and a shared DELETE
 * statement, both built once in the constructor on the same RoomDatabase. Reads take a pooled
 * RoomSQLiteQuery, bind any arguments and map each column by name with explicit NULL handling,
 * then close the cursor and release the query in finally. getTagsByIds builds its SQL on each
 * call, because the number of placeholders depends on the size of the list.
 */
package com.torvenor.modules.tagcategories.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torvenor.modules.tagcategories.model.TagCategoriesData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TagCategoriesDao_Impl implements TagCategoriesDao {
  // Single database handle through which every write, read and transaction of this DAO runs.
  private final RoomDatabase __db;

  // Reused by insert for every batch; it compiles the SQL from createQuery and fills one row per
  // entity through bind.
  private final EntityInsertionAdapter<TagCategoriesData> __insertionAdapterOfTagCategoriesData;

  // Shared statement for clearTable, borrowed with acquire and returned with release on each call.
  private final SharedSQLiteStatement __preparedStmtOfClearTable;

  public TagCategoriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagCategoriesData = new EntityInsertionAdapter<TagCategoriesData>(__db) {
      @Override
      protected String createQuery() {
        // A row that conflicts on the table's primary or a unique key replaces the existing row
        // instead of aborting the batch. The nine columns are listed in the order that bind uses
        // for indices 1 to 9.
        return "INSERT OR REPLACE INTO `tbl_tag_categories` (`tagId`,`name`,`deleted`,`dateAdded`,`customItem`,`statusName`,`parentTagId`,`originalTagId`,`showOnTimecard`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TagCategoriesData value) {
        // tagId, deleted and originalTagId are bound as integers and the other six fields as text.
        // Each one is written as SQL NULL when its getter returns null.
        if (value.getTagId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getTagId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDeleted() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDeleted());
        }
        if (value.getDateAdded() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDateAdded());
        }
        if (value.getCustomItem() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCustomItem());
        }
        if (value.getStatusName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatusName());
        }
        if (value.getParentTagId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getParentTagId());
        }
        if (value.getOriginalTagId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOriginalTagId());
        }
        if (value.getShowOnTimecard() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getShowOnTimecard());
        }
      }
    };
    // Clears the whole table, since there is no WHERE clause.
    this.__preparedStmtOfClearTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tbl_tag_categories";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<TagCategoriesData> data) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the list: a failure on any row skips setTransactionSuccessful, so
    // endTransaction rolls back the rows already written in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTagCategoriesData.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired outside the transaction and released in the outer finally, so the shared statement
    // is returned even if the delete fails.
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
  public List<TagCategoriesData> getAllTagCategories() {
    final String _sql = "SELECT * FROM tbl_tag_categories";
    // Zero bind arguments; the query object goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Name lookups happen once per call and throw if any of the nine columns is missing from the
      // result.
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
      final int _cursorIndexOfCustomItem = CursorUtil.getColumnIndexOrThrow(_cursor, "customItem");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusName");
      final int _cursorIndexOfParentTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTagId");
      final int _cursorIndexOfOriginalTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTagId");
      final int _cursorIndexOfShowOnTimecard = CursorUtil.getColumnIndexOrThrow(_cursor, "showOnTimecard");
      // An empty table gives an empty list rather than null.
      final List<TagCategoriesData> _result = new ArrayList<TagCategoriesData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TagCategoriesData _item;
        final Integer _tmpTagId;
        if (_cursor.isNull(_cursorIndexOfTagId)) {
          _tmpTagId = null;
        } else {
          _tmpTagId = _cursor.getInt(_cursorIndexOfTagId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        // deleted is kept as a nullable Integer, so a stored NULL stays null instead of being read
        // as 0 through getInt.
        final Integer _tmpDeleted;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final String _tmpDateAdded;
        if (_cursor.isNull(_cursorIndexOfDateAdded)) {
          _tmpDateAdded = null;
        } else {
          _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
        }
        final String _tmpCustomItem;
        if (_cursor.isNull(_cursorIndexOfCustomItem)) {
          _tmpCustomItem = null;
        } else {
          _tmpCustomItem = _cursor.getString(_cursorIndexOfCustomItem);
        }
        final String _tmpStatusName;
        if (_cursor.isNull(_cursorIndexOfStatusName)) {
          _tmpStatusName = null;
        } else {
          _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        }
        final String _tmpParentTagId;
        if (_cursor.isNull(_cursorIndexOfParentTagId)) {
          _tmpParentTagId = null;
        } else {
          _tmpParentTagId = _cursor.getString(_cursorIndexOfParentTagId);
        }
        final Integer _tmpOriginalTagId;
        if (_cursor.isNull(_cursorIndexOfOriginalTagId)) {
          _tmpOriginalTagId = null;
        } else {
          _tmpOriginalTagId = _cursor.getInt(_cursorIndexOfOriginalTagId);
        }
        final String _tmpShowOnTimecard;
        if (_cursor.isNull(_cursorIndexOfShowOnTimecard)) {
          _tmpShowOnTimecard = null;
        } else {
          _tmpShowOnTimecard = _cursor.getString(_cursorIndexOfShowOnTimecard);
        }
        // The constructor takes the values in column order. Several neighbours are Strings, so a
        // misordered argument here would compile without error.
        _item = new TagCategoriesData(_tmpTagId,_tmpName,_tmpDeleted,_tmpDateAdded,_tmpCustomItem,_tmpStatusName,_tmpParentTagId,_tmpOriginalTagId,_tmpShowOnTimecard);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TagCategoriesData> getTagsByIds(final List<Integer> tagIds) {
    // The SQL text is built per call because the IN list needs one placeholder per id. For tagIds
    // [4, 9, 12] it becomes SELECT * FROM tbl_tag_categories WHERE tagId IN (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM tbl_tag_categories WHERE tagId IN (");
    final int _inputSize = tagIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Capacity equals the id count, so every placeholder has a slot to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Binds in list order, so in the example above argument 1 is 4, argument 2 is 9 and argument 3
    // is 12. Each Integer is unboxed, so a null element throws NullPointerException before the
    // query runs.
    for (Integer _item : tagIds) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // There is no ORDER BY, so rows need not follow the order of tagIds. A repeated id still
    // matches its row only once, and ids with no row are simply absent from the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfDateAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "dateAdded");
      final int _cursorIndexOfCustomItem = CursorUtil.getColumnIndexOrThrow(_cursor, "customItem");
      final int _cursorIndexOfStatusName = CursorUtil.getColumnIndexOrThrow(_cursor, "statusName");
      final int _cursorIndexOfParentTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTagId");
      final int _cursorIndexOfOriginalTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalTagId");
      final int _cursorIndexOfShowOnTimecard = CursorUtil.getColumnIndexOrThrow(_cursor, "showOnTimecard");
      // If no id matches, the loop body never runs and the list stays empty.
      final List<TagCategoriesData> _result = new ArrayList<TagCategoriesData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TagCategoriesData _item_1;
        final Integer _tmpTagId;
        if (_cursor.isNull(_cursorIndexOfTagId)) {
          _tmpTagId = null;
        } else {
          _tmpTagId = _cursor.getInt(_cursorIndexOfTagId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Integer _tmpDeleted;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmpDeleted = null;
        } else {
          _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        }
        final String _tmpDateAdded;
        if (_cursor.isNull(_cursorIndexOfDateAdded)) {
          _tmpDateAdded = null;
        } else {
          _tmpDateAdded = _cursor.getString(_cursorIndexOfDateAdded);
        }
        final String _tmpCustomItem;
        if (_cursor.isNull(_cursorIndexOfCustomItem)) {
          _tmpCustomItem = null;
        } else {
          _tmpCustomItem = _cursor.getString(_cursorIndexOfCustomItem);
        }
        final String _tmpStatusName;
        if (_cursor.isNull(_cursorIndexOfStatusName)) {
          _tmpStatusName = null;
        } else {
          _tmpStatusName = _cursor.getString(_cursorIndexOfStatusName);
        }
        final String _tmpParentTagId;
        if (_cursor.isNull(_cursorIndexOfParentTagId)) {
          _tmpParentTagId = null;
        } else {
          _tmpParentTagId = _cursor.getString(_cursorIndexOfParentTagId);
        }
        final Integer _tmpOriginalTagId;
        if (_cursor.isNull(_cursorIndexOfOriginalTagId)) {
          _tmpOriginalTagId = null;
        } else {
          _tmpOriginalTagId = _cursor.getInt(_cursorIndexOfOriginalTagId);
        }
        final String _tmpShowOnTimecard;
        if (_cursor.isNull(_cursorIndexOfShowOnTimecard)) {
          _tmpShowOnTimecard = null;
        } else {
          _tmpShowOnTimecard = _cursor.getString(_cursorIndexOfShowOnTimecard);
        }
        _item_1 = new TagCategoriesData(_tmpTagId,_tmpName,_tmpDeleted,_tmpDateAdded,_tmpCustomItem,_tmpStatusName,_tmpParentTagId,_tmpOriginalTagId,_tmpShowOnTimecard);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor never stays open and the pooled query is always
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO uses no type converters: each column maps directly to Integer or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
