package com.renbenex.renbenex.data.local.room.daos;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.renbenex.renbenex.data.local.room.entities.StoreLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of StoreLocationDao over the store_location table. Writes run as suspending
 * calls; nukeTable and getStoreLocationByStoreId block the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreLocationDao_Impl implements StoreLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StoreLocation> __insertionAdapterOfStoreLocation;

  private final EntityDeletionOrUpdateAdapter<StoreLocation> __deletionAdapterOfStoreLocation;

  private final EntityDeletionOrUpdateAdapter<StoreLocation> __updateAdapterOfStoreLocation;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public StoreLocationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoreLocation = new EntityInsertionAdapter<StoreLocation>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is sent as NULL so the database assigns the key; any other id is written as
        // given. With OR ABORT, reusing an existing id throws and nothing is written.
        return "INSERT OR ABORT INTO `store_location` (`storeId`,`storeAddress`,`storeCity`,`storeDistance`,`storeNumber`,`storeState`,`storeZipcode`,`id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreLocation value) {
        // Bind indexes must follow the column order in the INSERT text above; reordering either
        // side silently stores values in the wrong columns.
        stmt.bindLong(1, value.getStoreId());
        if (value.getStoreAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoreAddress());
        }
        if (value.getStoreCity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoreCity());
        }
        stmt.bindDouble(4, value.getStoreDistance());
        if (value.getStoreNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStoreNumber());
        }
        if (value.getStoreState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStoreState());
        }
        if (value.getStoreZipcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStoreZipcode());
        }
        stmt.bindLong(8, value.getId());
      }
    };
    this.__deletionAdapterOfStoreLocation = new EntityDeletionOrUpdateAdapter<StoreLocation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `store_location` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreLocation value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfStoreLocation = new EntityDeletionOrUpdateAdapter<StoreLocation>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause matches on id alone, so a row with no matching id is left alone and the
        // update counts 0.
        return "UPDATE OR ABORT `store_location` SET `storeId` = ?,`storeAddress` = ?,`storeCity` = ?,`storeDistance` = ?,`storeNumber` = ?,`storeState` = ?,`storeZipcode` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreLocation value) {
        stmt.bindLong(1, value.getStoreId());
        if (value.getStoreAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoreAddress());
        }
        if (value.getStoreCity() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStoreCity());
        }
        stmt.bindDouble(4, value.getStoreDistance());
        if (value.getStoreNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStoreNumber());
        }
        if (value.getStoreState() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStoreState());
        }
        if (value.getStoreZipcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStoreZipcode());
        }
        // Index 8 rewrites id with the value already used for the WHERE at index 9, so an update
        // never moves a row to a new id.
        stmt.bindLong(8, value.getId());
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM store_location";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final StoreLocation storeLocation, final Continuation<? super Long> continuation) {
    // The true flag runs the callable inside a transaction on Room's executor, off the caller's
    // coroutine thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new row id. A conflict throws before setTransactionSuccessful, so
          // endTransaction rolls the insert back.
          final Long _result = __insertionAdapterOfStoreLocation.insertAndReturnId(storeLocation);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final StoreLocation storeLocation, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Counts the rows removed: 1 when a row has this id, 0 when none does.
          _total +=__deletionAdapterOfStoreLocation.handle(storeLocation);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateStoreLocation(final StoreLocation storeLocation,
      final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // Counts the rows changed, so 0 means no stored row had this id.
          _total +=__updateAdapterOfStoreLocation.handle(storeLocation);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void nukeTable() {
    // Throws if called inside a suspending Room transaction, because this blocking write would
    // otherwise wait on that same transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is handed back only after the transaction ends, and in finally, so a
      // failed delete still frees it for the next call.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  @Override
  public StoreLocation getStoreLocationByStoreId(final int id) {
    // Filters on storeId, not the id key. If several rows share a storeId, only the first row the
    // cursor returns is used, and that order is not fixed.
    final String _sql = "SELECT * FROM store_location WHERE storeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, so a table that differs from this entity fails
      // here and not during reads.
      final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
      final int _cursorIndexOfStoreAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAddress");
      final int _cursorIndexOfStoreCity = CursorUtil.getColumnIndexOrThrow(_cursor, "storeCity");
      final int _cursorIndexOfStoreDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDistance");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfStoreState = CursorUtil.getColumnIndexOrThrow(_cursor, "storeState");
      final int _cursorIndexOfStoreZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "storeZipcode");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final StoreLocation _result;
      if(_cursor.moveToFirst()) {
        final int _tmpStoreId;
        _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
        final String _tmpStoreAddress;
        if (_cursor.isNull(_cursorIndexOfStoreAddress)) {
          _tmpStoreAddress = null;
        } else {
          _tmpStoreAddress = _cursor.getString(_cursorIndexOfStoreAddress);
        }
        final String _tmpStoreCity;
        if (_cursor.isNull(_cursorIndexOfStoreCity)) {
          _tmpStoreCity = null;
        } else {
          _tmpStoreCity = _cursor.getString(_cursorIndexOfStoreCity);
        }
        final double _tmpStoreDistance;
        _tmpStoreDistance = _cursor.getDouble(_cursorIndexOfStoreDistance);
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpStoreState;
        if (_cursor.isNull(_cursorIndexOfStoreState)) {
          _tmpStoreState = null;
        } else {
          _tmpStoreState = _cursor.getString(_cursorIndexOfStoreState);
        }
        final String _tmpStoreZipcode;
        if (_cursor.isNull(_cursorIndexOfStoreZipcode)) {
          _tmpStoreZipcode = null;
        } else {
          _tmpStoreZipcode = _cursor.getString(_cursorIndexOfStoreZipcode);
        }
        // The constructor takes no id, so the key is set separately afterwards. Leaving out setId
        // would return objects with the default id.
        _result = new StoreLocation(_tmpStoreId,_tmpStoreAddress,_tmpStoreCity,_tmpStoreDistance,_tmpStoreNumber,_tmpStoreState,_tmpStoreZipcode);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        // No row with this storeId yields null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<StoreLocation>> getAllStoreLocations() {
    final String _sql = "SELECT * FROM store_location";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again each time store_location is invalidated by a write, and each run emits
    // a new list. The false flag means each run is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"store_location"}, new Callable<List<StoreLocation>>() {
      @Override
      protected void finalize() {
        // The statement is reused by every emission, so it can only be released once the callable
        // itself is no longer referenced. Releasing it in call() would break the next run.
        _statement.release();
      }

      @Override
      public List<StoreLocation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
          final int _cursorIndexOfStoreAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "storeAddress");
          final int _cursorIndexOfStoreCity = CursorUtil.getColumnIndexOrThrow(_cursor, "storeCity");
          final int _cursorIndexOfStoreDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "storeDistance");
          final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
          final int _cursorIndexOfStoreState = CursorUtil.getColumnIndexOrThrow(_cursor, "storeState");
          final int _cursorIndexOfStoreZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "storeZipcode");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Capacity comes from the row count. An empty table emits an empty list, never null.
          final List<StoreLocation> _result = new ArrayList<StoreLocation>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StoreLocation _item;
            final int _tmpStoreId;
            _tmpStoreId = _cursor.getInt(_cursorIndexOfStoreId);
            final String _tmpStoreAddress;
            if (_cursor.isNull(_cursorIndexOfStoreAddress)) {
              _tmpStoreAddress = null;
            } else {
              _tmpStoreAddress = _cursor.getString(_cursorIndexOfStoreAddress);
            }
            final String _tmpStoreCity;
            if (_cursor.isNull(_cursorIndexOfStoreCity)) {
              _tmpStoreCity = null;
            } else {
              _tmpStoreCity = _cursor.getString(_cursorIndexOfStoreCity);
            }
            final double _tmpStoreDistance;
            _tmpStoreDistance = _cursor.getDouble(_cursorIndexOfStoreDistance);
            final String _tmpStoreNumber;
            if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
              _tmpStoreNumber = null;
            } else {
              _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
            }
            final String _tmpStoreState;
            if (_cursor.isNull(_cursorIndexOfStoreState)) {
              _tmpStoreState = null;
            } else {
              _tmpStoreState = _cursor.getString(_cursorIndexOfStoreState);
            }
            final String _tmpStoreZipcode;
            if (_cursor.isNull(_cursorIndexOfStoreZipcode)) {
              _tmpStoreZipcode = null;
            } else {
              _tmpStoreZipcode = _cursor.getString(_cursorIndexOfStoreZipcode);
            }
            _item = new StoreLocation(_tmpStoreId,_tmpStoreAddress,_tmpStoreCity,_tmpStoreDistance,_tmpStoreNumber,_tmpStoreState,_tmpStoreZipcode);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // No type converters are needed because every column maps to an int, double or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
