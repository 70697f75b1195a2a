/*
 * Maps User objects to and from rows of the `users` SQLite table through Room, and implements
 * UserDao with one upsert and three lookups: by email, by id, and all rows flagged pendingSync.
 * Each public DAO method passes a lambda and the shared RoomDatabase to DBUtil.performSuspending,
 * which supplies a SQLiteConnection and suspends the caller's coroutine through the Continuation
 * argument. The lambdas call static run* entry points. These forward to private read or write
 * methods that prepare a statement, bind parameters, step through rows and close the statement.
 * Writes go through one EntityInsertAdapter built in the constructor, and reads rebuild each User
 * column by column in the same seventeen-field order the adapter writes.
 */
package com.valdera.zero.data;

import com.valdera.zero.domain.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.Unit;
/*
import unnamed.ContentMatcher;
import unnamed.QueryCallable;
import unnamed.TaggedLambda;
*/

public final class UserDao_Impl implements UserDao {
  /**
   * Every operation shares this database and hands it to DBUtil.performSuspending, which obtains
   * the connection that the lambda receives.
   */
  private final RoomDatabase __db;
  /**
   * Built once per DAO instance and reused by every insert; it holds both the insert SQL and the
   * rule for binding a User's fields to it.
   */
  private final EntityInsertAdapter<User> __insertAdapterOfUser;

  /**
   * The RoomDatabase must contain the `users` table with the seventeen listed columns, because the
   * adapter and every query name that table and those columns directly.
   */
  public UserDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfUser = new EntityInsertAdapter<User>() {
      // There are seventeen placeholders, one per listed column. OR REPLACE makes this an upsert:
      // when the new row conflicts with an existing one on a unique constraint such as the key,
      // SQLite deletes the old row and inserts this one instead of failing.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `users` (`id`,`profileImage`,`firstname`,`surname`,`subDomain`,`age`,`sex`,`email`,`country`,`phoneNumber`,`preferredLanguage`,`passwordHash`,`accountType`,`isAccountEnabled`,`isServerVerified`,`pendingSync`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Parameter indices are 1-based and must follow the column order in createQuery exactly.
      // Adding, removing or reordering a column means renumbering every later bind here and
      // changing the User constructor calls in all three read methods to match.
      @Override
      public void bind(final SQLiteStatement statement, final User entity) {
        // Each nullable text property is bound as SQL NULL when it is null, because bindText takes
        // a non-null string; every String field below repeats this pattern.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        if (entity.getProfileImage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getProfileImage());
        }
        if (entity.getFirstname() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getFirstname());
        }
        if (entity.getSurname() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getSurname());
        }
        if (entity.getSubDomain() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSubDomain());
        }
        // Age is a primitive int, so it is bound directly with no null branch and widened to long
        // for bindLong.
        statement.bindLong(6, entity.getAge());
        if (entity.getSex() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getSex());
        }
        if (entity.getEmail() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getEmail());
        }
        if (entity.getCountry() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getCountry());
        }
        if (entity.getPhoneNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getPhoneNumber());
        }
        if (entity.getPreferredLanguage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getPreferredLanguage());
        }
        if (entity.getPasswordHash() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getPasswordHash());
        }
        if (entity.getAccountType() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getAccountType());
        }
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false, and
        // the read methods turn any nonzero value back into true.
        final int _tmp = entity.isAccountEnabled() ? 1 : 0;
        statement.bindLong(14, _tmp);
        final int _tmp_1 = entity.isServerVerified() ? 1 : 0;
        statement.bindLong(15, _tmp_1);
        // readPendingSyncUsers selects rows where pendingSync = 1. A user saved with
        // getPendingSync() true is bound as 1 here, so that query will return it.
        final int _tmp_2 = entity.getPendingSync() ? 1 : 0;
        statement.bindLong(16, _tmp_2);
        // Timestamp is bound as a full 64-bit long and read back with getLong, so no range is lost
        // in either direction.
        statement.bindLong(17, entity.getTimestamp());
      }
    };
  }

  // Entry points used by the shared query lambda classes.
  public static User runGetUserById(final String id, final SQLiteConnection _connection) throws Exception {
    // This entry point is static, so the lambda in getUserById can call it without capturing the
    // DAO; that lambda wraps the checked Exception it declares.
    return readUserById(id, _connection);
  }

  /**
   * This method declares no checked exception, so getPendingSyncUsers can pass it as a plain
   * method reference instead of a wrapping lambda.
   */
  public static List<User> runGetPendingSyncUsers(final SQLiteConnection _connection) {
    return readPendingSyncUsers(_connection);
  }

  /**
   * It forwards whatever email the caller gave, including null; readUserByEmail describes what a
   * null argument matches.
   */
  public static User runGetUserByEmail(final String email, final SQLiteConnection _connection) throws Exception {
    return readUserByEmail(email, _connection);
  }

  /**
   * The DAO is passed explicitly because this method is static, while the insert adapter it needs
   * belongs to an instance.
   */
  public static Unit runInsertUser(final UserDao_Impl dao, final User user, final SQLiteConnection _connection) {
    return dao.writeUser(user, _connection);
  }

  // The byte argument selects which body the shared lambda class runs.
  @Override
  public Object insertUser(final User user, final Continuation<? super Unit> unnamed) {
    // The arguments false, true ask Room for a writable connection and run the block inside a
    // transaction, so the upsert applies atomically. As with any Kotlin suspend call seen from
    // Java, the returned Object is either the result or the suspension marker.
    return DBUtil.performSuspending(__db, false, true, _connection -> runInsertUser(this, user, _connection), unnamed);
  }

  @Override
  public Object getUserByEmail(final String email, final Continuation<? super User> unnamed) {
    // Reads pass true, false: a read-only connection with no transaction. The lambda catches the
    // checked Exception and rethrows it unchecked, because the block type cannot declare checked
    // exceptions; callers then see a RuntimeException whose cause is the original.
    return DBUtil.performSuspending(__db, true, false, _c -> { try { return runGetUserByEmail(email, _c); } catch (Exception e) { throw new RuntimeException(e); } }, unnamed);
  }

  @Override
  public Object getUserById(final String id, final Continuation<? super User> unnamed) {
    // Uses the same read-only, non-transactional pattern as getUserByEmail and completes with null
    // when no row has the given id.
    return DBUtil.performSuspending(__db, true, false, _c -> { try { return runGetUserById(id, _c); } catch (Exception e) { throw new RuntimeException(e); } }, unnamed);
  }

  @Override
  public Object getPendingSyncUsers(final Continuation<? super List<User>> unnamed) {
    // Completes with a list that may be empty but is never null, because readPendingSyncUsers
    // always returns the list it creates.
    return DBUtil.performSuspending(__db, true, false, UserDao_Impl::runGetPendingSyncUsers, unnamed);
  }

  /**
   * The list is empty because every column maps directly to a String, int, long or boolean
   * property, so no converter class is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Must run on the connection Room supplies inside the write transaction that insertUser opens.
   * It returns Unit.INSTANCE so the block's result matches the Continuation<? super Unit> the
   * caller passed.
   */
  private Unit writeUser(final User user, final SQLiteConnection _connection) {
    SQLiteConnection sqlConnection = _connection;
    // The adapter runs the statement from createQuery with the values that bind writes for this
    // user.
    this.__insertAdapterOfUser.insert(sqlConnection, user);
    return Unit.INSTANCE;
  }

  private static User readUserByEmail(final String email, final SQLiteConnection _connection) throws Exception {
    // LIMIT 1 returns at most one User even when several rows share an email. There is no ORDER
    // BY, so this query does not fix which of those rows comes back.
    final String _sql = "SELECT * FROM users WHERE email = ? LIMIT 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // A null email binds NULL. In SQL, `email = NULL` is never true, so a null argument always
      // gives a null result; it does not match rows whose email is empty.
      if (email == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindText(1, email);
      }
      // Columns are found by name rather than position, so the mapping stays correct whatever
      // order SELECT * returns the table's columns in. The lookup runs once, before stepping.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      final int _columnIndexOfProfileImage = SQLiteStatementUtil.getColumnIndex(_stmt, "profileImage");
      final int _columnIndexOfFirstname = SQLiteStatementUtil.getColumnIndex(_stmt, "firstname");
      final int _columnIndexOfSurname = SQLiteStatementUtil.getColumnIndex(_stmt, "surname");
      final int _columnIndexOfSubDomain = SQLiteStatementUtil.getColumnIndex(_stmt, "subDomain");
      final int _columnIndexOfAge = SQLiteStatementUtil.getColumnIndex(_stmt, "age");
      final int _columnIndexOfSex = SQLiteStatementUtil.getColumnIndex(_stmt, "sex");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
      final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "country");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneNumber");
      final int _columnIndexOfPreferredLanguage = SQLiteStatementUtil.getColumnIndex(_stmt, "preferredLanguage");
      final int _columnIndexOfPasswordHash = SQLiteStatementUtil.getColumnIndex(_stmt, "passwordHash");
      final int _columnIndexOfAccountType = SQLiteStatementUtil.getColumnIndex(_stmt, "accountType");
      final int _columnIndexOfIsAccountEnabled = SQLiteStatementUtil.getColumnIndex(_stmt, "isAccountEnabled");
      final int _columnIndexOfIsServerVerified = SQLiteStatementUtil.getColumnIndex(_stmt, "isServerVerified");
      final int _columnIndexOfPendingSync = SQLiteStatementUtil.getColumnIndex(_stmt, "pendingSync");
      final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndex(_stmt, "timestamp");
      final User _result;
      // step() returns false when no row matched, which is the only way this method returns null;
      // otherwise it reads the single row field by field.
      if (_stmt.step()) {
        final String _tmpId;
        // Each text column is checked with isNull first, so SQL NULL becomes a Java null rather
        // than being read as text.
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpProfileImage;
        if (_stmt.isNull(_columnIndexOfProfileImage)) {
          _tmpProfileImage = null;
        } else {
          _tmpProfileImage = _stmt.getText(_columnIndexOfProfileImage);
        }
        final String _tmpFirstname;
        if (_stmt.isNull(_columnIndexOfFirstname)) {
          _tmpFirstname = null;
        } else {
          _tmpFirstname = _stmt.getText(_columnIndexOfFirstname);
        }
        final String _tmpSurname;
        if (_stmt.isNull(_columnIndexOfSurname)) {
          _tmpSurname = null;
        } else {
          _tmpSurname = _stmt.getText(_columnIndexOfSurname);
        }
        final String _tmpSubDomain;
        if (_stmt.isNull(_columnIndexOfSubDomain)) {
          _tmpSubDomain = null;
        } else {
          _tmpSubDomain = _stmt.getText(_columnIndexOfSubDomain);
        }
        final int _tmpAge;
        // The value is read as a 64-bit integer and narrowed to int; a stored value outside the
        // int range would wrap, although bind only ever writes an int.
        _tmpAge = (int) (_stmt.getLong(_columnIndexOfAge));
        final String _tmpSex;
        if (_stmt.isNull(_columnIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _stmt.getText(_columnIndexOfSex);
        }
        final String _tmpEmail;
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail);
        }
        final String _tmpCountry;
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _stmt.getText(_columnIndexOfCountry);
        }
        final String _tmpPhoneNumber;
        if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
        }
        final String _tmpPreferredLanguage;
        if (_stmt.isNull(_columnIndexOfPreferredLanguage)) {
          _tmpPreferredLanguage = null;
        } else {
          _tmpPreferredLanguage = _stmt.getText(_columnIndexOfPreferredLanguage);
        }
        final String _tmpPasswordHash;
        if (_stmt.isNull(_columnIndexOfPasswordHash)) {
          _tmpPasswordHash = null;
        } else {
          _tmpPasswordHash = _stmt.getText(_columnIndexOfPasswordHash);
        }
        final String _tmpAccountType;
        if (_stmt.isNull(_columnIndexOfAccountType)) {
          _tmpAccountType = null;
        } else {
          _tmpAccountType = _stmt.getText(_columnIndexOfAccountType);
        }
        final boolean _tmpIsAccountEnabled;
        final int _tmp;
        // Any nonzero value counts as true: a stored 1 gives true and 0 gives false, matching how
        // bind writes the flags.
        _tmp = (int) (_stmt.getLong(_columnIndexOfIsAccountEnabled));
        _tmpIsAccountEnabled = _tmp != 0;
        final boolean _tmpIsServerVerified;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsServerVerified));
        _tmpIsServerVerified = _tmp_1 != 0;
        final boolean _tmpPendingSync;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfPendingSync));
        _tmpPendingSync = _tmp_2 != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
        // Arguments follow the table's column order and must stay in step with User's constructor
        // parameters. The compiler checks only types, and many adjacent parameters are all String,
        // so swapped arguments would still compile.
        _result = new User(_tmpId,_tmpProfileImage,_tmpFirstname,_tmpSurname,_tmpSubDomain,_tmpAge,_tmpSex,_tmpEmail,_tmpCountry,_tmpPhoneNumber,_tmpPreferredLanguage,_tmpPasswordHash,_tmpAccountType,_tmpIsAccountEnabled,_tmpIsServerVerified,_tmpPendingSync,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally releases the prepared statement whether the method returns a user or
      // null, or throws while binding or reading.
      _stmt.close();
    }
  }

  private static User readUserById(final String id, final SQLiteConnection _connection) throws Exception {
    // This has the same shape as readUserByEmail but filters on id. A null id binds NULL and so
    // finds nothing, and an id with no matching row also gives null.
    final String _sql = "SELECT * FROM users WHERE id = ? LIMIT 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindText(1, id);
      }
      // Uses the same name-based column lookup as the email query. Any change to the table's
      // columns must be mirrored in all three read methods, because each one repeats this list.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      final int _columnIndexOfProfileImage = SQLiteStatementUtil.getColumnIndex(_stmt, "profileImage");
      final int _columnIndexOfFirstname = SQLiteStatementUtil.getColumnIndex(_stmt, "firstname");
      final int _columnIndexOfSurname = SQLiteStatementUtil.getColumnIndex(_stmt, "surname");
      final int _columnIndexOfSubDomain = SQLiteStatementUtil.getColumnIndex(_stmt, "subDomain");
      final int _columnIndexOfAge = SQLiteStatementUtil.getColumnIndex(_stmt, "age");
      final int _columnIndexOfSex = SQLiteStatementUtil.getColumnIndex(_stmt, "sex");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
      final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "country");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneNumber");
      final int _columnIndexOfPreferredLanguage = SQLiteStatementUtil.getColumnIndex(_stmt, "preferredLanguage");
      final int _columnIndexOfPasswordHash = SQLiteStatementUtil.getColumnIndex(_stmt, "passwordHash");
      final int _columnIndexOfAccountType = SQLiteStatementUtil.getColumnIndex(_stmt, "accountType");
      final int _columnIndexOfIsAccountEnabled = SQLiteStatementUtil.getColumnIndex(_stmt, "isAccountEnabled");
      final int _columnIndexOfIsServerVerified = SQLiteStatementUtil.getColumnIndex(_stmt, "isServerVerified");
      final int _columnIndexOfPendingSync = SQLiteStatementUtil.getColumnIndex(_stmt, "pendingSync");
      final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndex(_stmt, "timestamp");
      final User _result;
      // LIMIT 1 allows at most one row; when no row matches, the result is null.
      if (_stmt.step()) {
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpProfileImage;
        if (_stmt.isNull(_columnIndexOfProfileImage)) {
          _tmpProfileImage = null;
        } else {
          _tmpProfileImage = _stmt.getText(_columnIndexOfProfileImage);
        }
        final String _tmpFirstname;
        if (_stmt.isNull(_columnIndexOfFirstname)) {
          _tmpFirstname = null;
        } else {
          _tmpFirstname = _stmt.getText(_columnIndexOfFirstname);
        }
        final String _tmpSurname;
        if (_stmt.isNull(_columnIndexOfSurname)) {
          _tmpSurname = null;
        } else {
          _tmpSurname = _stmt.getText(_columnIndexOfSurname);
        }
        final String _tmpSubDomain;
        if (_stmt.isNull(_columnIndexOfSubDomain)) {
          _tmpSubDomain = null;
        } else {
          _tmpSubDomain = _stmt.getText(_columnIndexOfSubDomain);
        }
        final int _tmpAge;
        _tmpAge = (int) (_stmt.getLong(_columnIndexOfAge));
        final String _tmpSex;
        if (_stmt.isNull(_columnIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _stmt.getText(_columnIndexOfSex);
        }
        final String _tmpEmail;
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail);
        }
        final String _tmpCountry;
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _stmt.getText(_columnIndexOfCountry);
        }
        final String _tmpPhoneNumber;
        if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
        }
        final String _tmpPreferredLanguage;
        if (_stmt.isNull(_columnIndexOfPreferredLanguage)) {
          _tmpPreferredLanguage = null;
        } else {
          _tmpPreferredLanguage = _stmt.getText(_columnIndexOfPreferredLanguage);
        }
        final String _tmpPasswordHash;
        if (_stmt.isNull(_columnIndexOfPasswordHash)) {
          _tmpPasswordHash = null;
        } else {
          _tmpPasswordHash = _stmt.getText(_columnIndexOfPasswordHash);
        }
        final String _tmpAccountType;
        if (_stmt.isNull(_columnIndexOfAccountType)) {
          _tmpAccountType = null;
        } else {
          _tmpAccountType = _stmt.getText(_columnIndexOfAccountType);
        }
        final boolean _tmpIsAccountEnabled;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfIsAccountEnabled));
        _tmpIsAccountEnabled = _tmp != 0;
        final boolean _tmpIsServerVerified;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsServerVerified));
        _tmpIsServerVerified = _tmp_1 != 0;
        final boolean _tmpPendingSync;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfPendingSync));
        _tmpPendingSync = _tmp_2 != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
        // The argument order here is the same as in the other two read methods and in the
        // adapter's bind.
        _result = new User(_tmpId,_tmpProfileImage,_tmpFirstname,_tmpSurname,_tmpSubDomain,_tmpAge,_tmpSex,_tmpEmail,_tmpCountry,_tmpPhoneNumber,_tmpPreferredLanguage,_tmpPasswordHash,_tmpAccountType,_tmpIsAccountEnabled,_tmpIsServerVerified,_tmpPendingSync,_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _stmt.close();
    }
  }

  private static List<User> readPendingSyncUsers(final SQLiteConnection _connection) {
    // Matches only rows whose flag is exactly 1, the value bind writes for true. There is no ORDER
    // BY, so the list comes back in whatever order SQLite produces.
    final String _sql = "SELECT * FROM users WHERE pendingSync = 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      // Indices are resolved once before the loop and reused for every row.
      final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
      final int _columnIndexOfProfileImage = SQLiteStatementUtil.getColumnIndex(_stmt, "profileImage");
      final int _columnIndexOfFirstname = SQLiteStatementUtil.getColumnIndex(_stmt, "firstname");
      final int _columnIndexOfSurname = SQLiteStatementUtil.getColumnIndex(_stmt, "surname");
      final int _columnIndexOfSubDomain = SQLiteStatementUtil.getColumnIndex(_stmt, "subDomain");
      final int _columnIndexOfAge = SQLiteStatementUtil.getColumnIndex(_stmt, "age");
      final int _columnIndexOfSex = SQLiteStatementUtil.getColumnIndex(_stmt, "sex");
      final int _columnIndexOfEmail = SQLiteStatementUtil.getColumnIndex(_stmt, "email");
      final int _columnIndexOfCountry = SQLiteStatementUtil.getColumnIndex(_stmt, "country");
      final int _columnIndexOfPhoneNumber = SQLiteStatementUtil.getColumnIndex(_stmt, "phoneNumber");
      final int _columnIndexOfPreferredLanguage = SQLiteStatementUtil.getColumnIndex(_stmt, "preferredLanguage");
      final int _columnIndexOfPasswordHash = SQLiteStatementUtil.getColumnIndex(_stmt, "passwordHash");
      final int _columnIndexOfAccountType = SQLiteStatementUtil.getColumnIndex(_stmt, "accountType");
      final int _columnIndexOfIsAccountEnabled = SQLiteStatementUtil.getColumnIndex(_stmt, "isAccountEnabled");
      final int _columnIndexOfIsServerVerified = SQLiteStatementUtil.getColumnIndex(_stmt, "isServerVerified");
      final int _columnIndexOfPendingSync = SQLiteStatementUtil.getColumnIndex(_stmt, "pendingSync");
      final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndex(_stmt, "timestamp");
      // The list starts empty and is returned as it is when no row matches, so callers get an
      // empty list rather than null.
      final List<User> _result = new ArrayList<User>();
      // Each step() moves to the next matching row, and the loop ends when it returns false. Each
      // row becomes one User, appended in the order the rows were stepped.
      while (_stmt.step()) {
        final User _item;
        final String _tmpId;
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId);
        }
        final String _tmpProfileImage;
        if (_stmt.isNull(_columnIndexOfProfileImage)) {
          _tmpProfileImage = null;
        } else {
          _tmpProfileImage = _stmt.getText(_columnIndexOfProfileImage);
        }
        final String _tmpFirstname;
        if (_stmt.isNull(_columnIndexOfFirstname)) {
          _tmpFirstname = null;
        } else {
          _tmpFirstname = _stmt.getText(_columnIndexOfFirstname);
        }
        final String _tmpSurname;
        if (_stmt.isNull(_columnIndexOfSurname)) {
          _tmpSurname = null;
        } else {
          _tmpSurname = _stmt.getText(_columnIndexOfSurname);
        }
        final String _tmpSubDomain;
        if (_stmt.isNull(_columnIndexOfSubDomain)) {
          _tmpSubDomain = null;
        } else {
          _tmpSubDomain = _stmt.getText(_columnIndexOfSubDomain);
        }
        final int _tmpAge;
        _tmpAge = (int) (_stmt.getLong(_columnIndexOfAge));
        final String _tmpSex;
        if (_stmt.isNull(_columnIndexOfSex)) {
          _tmpSex = null;
        } else {
          _tmpSex = _stmt.getText(_columnIndexOfSex);
        }
        final String _tmpEmail;
        if (_stmt.isNull(_columnIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _stmt.getText(_columnIndexOfEmail);
        }
        final String _tmpCountry;
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _stmt.getText(_columnIndexOfCountry);
        }
        final String _tmpPhoneNumber;
        if (_stmt.isNull(_columnIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber);
        }
        final String _tmpPreferredLanguage;
        if (_stmt.isNull(_columnIndexOfPreferredLanguage)) {
          _tmpPreferredLanguage = null;
        } else {
          _tmpPreferredLanguage = _stmt.getText(_columnIndexOfPreferredLanguage);
        }
        final String _tmpPasswordHash;
        if (_stmt.isNull(_columnIndexOfPasswordHash)) {
          _tmpPasswordHash = null;
        } else {
          _tmpPasswordHash = _stmt.getText(_columnIndexOfPasswordHash);
        }
        final String _tmpAccountType;
        if (_stmt.isNull(_columnIndexOfAccountType)) {
          _tmpAccountType = null;
        } else {
          _tmpAccountType = _stmt.getText(_columnIndexOfAccountType);
        }
        final boolean _tmpIsAccountEnabled;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfIsAccountEnabled));
        _tmpIsAccountEnabled = _tmp != 0;
        final boolean _tmpIsServerVerified;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIsServerVerified));
        _tmpIsServerVerified = _tmp_1 != 0;
        final boolean _tmpPendingSync;
        final int _tmp_2;
        // Every row reaching this point was selected by pendingSync = 1, so this flag reads as
        // true.
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfPendingSync));
        _tmpPendingSync = _tmp_2 != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
        _item = new User(_tmpId,_tmpProfileImage,_tmpFirstname,_tmpSurname,_tmpSubDomain,_tmpAge,_tmpSex,_tmpEmail,_tmpCountry,_tmpPhoneNumber,_tmpPreferredLanguage,_tmpPasswordHash,_tmpAccountType,_tmpIsAccountEnabled,_tmpIsServerVerified,_tmpPendingSync,_tmpTimestamp);
        _result.add(_item);
      }
      // The list is returned only after all rows have been read; the finally block then closes the
      // statement.
      return _result;
    } finally {
      _stmt.close();
    }
  }
}
