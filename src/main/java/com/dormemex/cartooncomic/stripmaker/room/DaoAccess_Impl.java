/*
 * Implements DaoAccess on top of a RoomDatabase. The constructor prepares reusable statements:
 * entity adapters for insert, delete and update, and shared statements for the two name-based
 * writes. Each write checks it is not inside a suspending transaction, runs in its own transaction
 * and ends it in finally, so an exception rolls the change back. Reads bind the name, run the
 * query through DBUtil, map rows to STORY from the storyName and storyImages columns, then close
 * the cursor and release the statement in finally.
 */
package com.dormemex.cartooncomic.stripmaker.room;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoAccess_Impl implements DaoAccess {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<STORY> __insertionAdapterOfSTORY;

  private final EntityDeletionOrUpdateAdapter<STORY> __deletionAdapterOfSTORY;

  private final EntityDeletionOrUpdateAdapter<STORY> __updateAdapterOfSTORY;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSTORYImagesByStoryName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStoryByStoryName;

  public DaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR ABORT means inserting a storyName that already exists breaks the primary key, so SQLite
    // aborts and the exception escapes before the transaction is marked successful.
    this.__insertionAdapterOfSTORY = new EntityInsertionAdapter<STORY>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `STORY` (`storyName`,`storyImages`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, STORY value) {
        // Positions 1 and 2 follow the column order written in the INSERT text.
        if (value.getStoryName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStoryName());
        }
        if (value.getStoryImages() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoryImages());
        }
      }
    };
    // Deletes by primary key alone, so the storyImages value of the passed entity plays no part.
    this.__deletionAdapterOfSTORY = new EntityDeletionOrUpdateAdapter<STORY>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `STORY` WHERE `storyName` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, STORY value) {
        if (value.getStoryName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStoryName());
        }
      }
    };
    // storyName is bound both as the new value and in WHERE, so the key never changes. Only
    // storyImages is replaced for the matching row, and an unknown name updates nothing.
    this.__updateAdapterOfSTORY = new EntityDeletionOrUpdateAdapter<STORY>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `STORY` SET `storyName` = ?,`storyImages` = ? WHERE `storyName` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, STORY value) {
        if (value.getStoryName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStoryName());
        }
        if (value.getStoryImages() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoryImages());
        }
        if (value.getStoryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoryName());
        }
      }
    };
    // Shared statements are compiled once and reused: acquire hands one out and release returns it
    // for later calls.
    this.__preparedStmtOfUpdateSTORYImagesByStoryName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE STORY SET storyImages = ? WHERE storyName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteStoryByStoryName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM STORY WHERE storyName = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOnlySingleSTORY(final STORY story) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSTORY.insert(story);
      // Marking success before endTransaction is what commits; if the insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSTORY(final STORY story) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSTORY.handle(story);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSTORY(final STORY story) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSTORY.handle(story);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSTORYImagesByStoryName(final String storyName, final String storyImages) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound in SQL order, storyImages first and then storyName, which reverses the
    // method's parameter order.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSTORYImagesByStoryName.acquire();
    int _argIndex = 1;
    if (storyImages == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, storyImages);
    }
    _argIndex = 2;
    // A null name binds NULL, and storyName = NULL is never true in SQL, so no row is updated.
    if (storyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, storyName);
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
      // Released in the outer finally so the statement goes back for reuse even when the update
      // throws.
      __preparedStmtOfUpdateSTORYImagesByStoryName.release(_stmt);
    }
  }

  @Override
  public void deleteStoryByStoryName(final String storyName) {
    __db.assertNotSuspendingTransaction();
    // Follows the same pattern as the image update: bind the name, execute inside a transaction,
    // release in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStoryByStoryName.acquire();
    int _argIndex = 1;
    if (storyName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, storyName);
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
      __preparedStmtOfDeleteStoryByStoryName.release(_stmt);
    }
  }

  @Override
  public STORY fetchOneStorybyStoryName(final String storyName) {
    final String _sql = "SELECT * FROM STORY WHERE storyName = ?";
    // A pooled query with one argument slot; it is released in finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storyName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the result lacks either column, before any row is read.
      final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "storyName");
      final int _cursorIndexOfStoryImages = CursorUtil.getColumnIndexOrThrow(_cursor, "storyImages");
      final STORY _result;
      // Only the first row is read; storyName is the primary key, so at most one row can match,
      // and no match returns null.
      if(_cursor.moveToFirst()) {
        _result = new STORY();
        final String _tmpStoryName;
        if (_cursor.isNull(_cursorIndexOfStoryName)) {
          _tmpStoryName = null;
        } else {
          _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        }
        _result.setStoryName(_tmpStoryName);
        final String _tmpStoryImages;
        if (_cursor.isNull(_cursorIndexOfStoryImages)) {
          _tmpStoryImages = null;
        } else {
          _tmpStoryImages = _cursor.getString(_cursorIndexOfStoryImages);
        }
        _result.setStoryImages(_tmpStoryImages);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<STORY> getAll() {
    final String _sql = "SELECT * FROM STORY";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "storyName");
      final int _cursorIndexOfStoryImages = CursorUtil.getColumnIndexOrThrow(_cursor, "storyImages");
      // Pre-sized to the row count; with no rows the method returns an empty list, not null.
      final List<STORY> _result = new ArrayList<STORY>(_cursor.getCount());
      // Starting before the first row, moveToNext visits each row once in query order.
      while(_cursor.moveToNext()) {
        final STORY _item;
        _item = new STORY();
        final String _tmpStoryName;
        if (_cursor.isNull(_cursorIndexOfStoryName)) {
          _tmpStoryName = null;
        } else {
          _tmpStoryName = _cursor.getString(_cursorIndexOfStoryName);
        }
        _item.setStoryName(_tmpStoryName);
        final String _tmpStoryImages;
        if (_cursor.isNull(_cursorIndexOfStoryImages)) {
          _tmpStoryImages = null;
        } else {
          _tmpStoryImages = _cursor.getString(_cursorIndexOfStoryImages);
        }
        _item.setStoryImages(_tmpStoryImages);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because both columns map straight to String and need no converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
