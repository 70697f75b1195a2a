/*
 * Handles SQLite corruption reports by deleting the damaged database files. onCorruption caches a
 * DatabaseHolder for the reported database in databaseReference. If the database is already closed
 * it deletes only the main file; otherwise it closes the database and deletes every attached
 * database file.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.util.Pair;

import java.io.IOException;
import java.util.List;

public final class DatabaseCorruptionHandler implements DatabaseErrorHandler {
  public final DatabaseDeleter deleter;
  public final AppDataAccessor databaseReference;

  public DatabaseCorruptionHandler(DatabaseDeleter deleter, AppDataAccessor databaseReference) {
    this.deleter = deleter;
    this.databaseReference = databaseReference;
  }

  @Override
  public final void onCorruption(SQLiteDatabase dbObj) {
    int value = DatabaseConstants.VALUE;

    // Reuses the cached holder only when it wraps this same database; otherwise a new holder
    // replaces it, so later calls see the current instance.
    DatabaseHolder dbRef = (DatabaseHolder) databaseReference.delegate;
    if (dbRef == null || !dbRef.database.equals(dbObj)) {
      dbRef = new DatabaseHolder(dbObj);
      databaseReference.delegate = dbRef;
    }
    SQLiteDatabase dbObj2 = dbRef.database;

    Log.e("SupportSQLite", "Corruption reported by sqlite on database: " + dbRef + ".path");
    if (!dbObj2.isOpen()) {
      String path = dbObj2.getPath();
      if (path != null) {
        DatabaseDeleter.deleteFile(path);
      }
      return;
    }

    // Stays null if listing throws, which makes the finally block fall back to the main file path.
    List<Pair<String, String>> attachedDbs = null;
    try {
      try {
        attachedDbs = dbObj2.getAttachedDbs();
      } catch (SQLiteException ignored) {
      }
      try {
        // Lets the IOException handler compile; close() declares no checked exception.
        if (false) {
          throw new IOException();
        }
        dbRef.close();
      } catch (IOException ioe) {
      }
    } finally {
      // Deleting in finally removes the files even when close throws an unchecked exception. Each
      // pair's second value is a file path, and SQLite's list also includes the main database.
      if (attachedDbs != null) {
        for (Pair<String, String> attachedDb : attachedDbs) {
          Object secondObj = attachedDb.second;
          DatabaseDeleter.deleteFile((String) secondObj);
        }
      } else {
        String path = dbObj2.getPath();
        if (path != null) {
          DatabaseDeleter.deleteFile(path);
        }
      }
    }
  }
}
