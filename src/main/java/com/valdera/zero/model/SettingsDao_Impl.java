/*
 * Saves and loads two kinds of records in a Room database: application configuration rows in
 * app_info and per-user preference rows in user_settings. Each of the four DAO methods is a
 * suspend entry point that hands a lambda to DBUtil.performSuspending, which runs it on a database
 * connection. That lambda calls a public static wrap method, which forwards to the private query
 * or insert method. Inserts use two adapters built once in the constructor and run in a writable
 * transaction. Reads run read-only and return null when no row matches. Nullable text maps to SQL
 * NULL, and booleans are stored as 0/1 integers.
 */
package com.valdera.zero.model;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

import androidx.room.util.SQLiteStatementUtil;
import kotlin.coroutines.Continuation;
import androidx.sqlite.SQLiteConnection;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
/*
import unnamed.AppInfoQuery;
import unnamed.ColumnLookup;
import unnamed.Continuation2;
import unnamed.ContentMatcher;
import unnamed.DatabaseConnection;
import unnamed.DatabaseHandle;
import unnamed.IndexPreconditions;
import unnamed.InsertionAdapter;
import unnamed.TaggedLambda;
*/

@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDao_Impl implements SettingsDao {
  // Database handle shared by every call; each operation obtains its connection through
  // DBUtil.performSuspending with this handle instead of keeping one open.
  private final RoomDatabase __db;

  // Builds and binds the app_info insert; created once in the constructor and reused by every
  // insertAppInfo call.
  private final EntityInsertAdapter<AppInfo> __insertAdapterOfAppInfo;

  // Counterpart for user_settings rows, reused by every insertUserSettings call.
  private final EntityInsertAdapter<UserSettings> __insertAdapterOfUserSettings;

  // Only stores the database and creates the two adapters; no SQL is prepared or run while
  // constructing.
  public SettingsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAppInfo = new EntityInsertAdapter<AppInfo>() {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with a uniqueness constraint replace the
        // existing row instead of failing. The column order here is the binding order: placeholder
        // N receives column N, 33 in all.
        return "INSERT OR REPLACE INTO `app_info` (`id`,`appName`,`appVersion`,`appDescription`,`urlTerms`,`urlPrivacy`,`urlAudioVideo`,`urlRefunds`,`urlProducts`,`adChannel1`,`adChannel2`,`adChannel3`,`sponsoredContent1`,`mediaViewsConversionRate`,`mediaViewsThresholdAmount`,`jobVacancyBasicFee`,`zeptoPublicKey`,`emailGeneral`,`emailComplaints`,`emailCapital`,`emailjsApiUrl`,`emailjsPublicKey`,`emailjsServiceId`,`emailjsTemplateId`,`fcmProjectId`,`fcmSendUrl`,`paystackPk`,`paystackSkZar`,`paystackSkUsd`,`paystackSkNaira`,`paystackSkCedi`,`paystackSkShilling`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 33 in the same order as the column list; moving a column in the
      // query without moving its bind call would store values under the wrong column.
      @Override
      public void bind(@NonNull final SQLiteStatement statement, @NonNull final AppInfo entity) {
        // The primitive int id cannot be null, so it is bound directly as a long; the doubles, the
        // int and the long further down are bound the same way without null checks.
        statement.bindLong(1, (long) entity.getId());
        // Every text field follows this pattern: a null getter result is written as SQL NULL
        // rather than as text, and queryAppInfo maps NULL back to a Java null.
        if (entity.getAppName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAppName());
        }
        if (entity.getAppVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getAppVersion());
        }
        if (entity.getAppDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAppDescription());
        }
        if (entity.getUrlTerms() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getUrlTerms());
        }
        if (entity.getUrlPrivacy() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getUrlPrivacy());
        }
        if (entity.getUrlAudioVideo() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUrlAudioVideo());
        }
        if (entity.getUrlRefunds() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getUrlRefunds());
        }
        if (entity.getUrlProducts() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getUrlProducts());
        }
        if (entity.getAdChannel1() == null) {
          statement.bindNull(10);
        } else {
          statement.bindText(10, entity.getAdChannel1());
        }
        if (entity.getAdChannel2() == null) {
          statement.bindNull(11);
        } else {
          statement.bindText(11, entity.getAdChannel2());
        }
        if (entity.getAdChannel3() == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, entity.getAdChannel3());
        }
        if (entity.getSponsoredContent1() == null) {
          statement.bindNull(13);
        } else {
          statement.bindText(13, entity.getSponsoredContent1());
        }
        // Positions 14 to 16 are the numeric columns: two doubles bound as REAL around the int
        // threshold bound as an integer.
        statement.bindDouble(14, entity.getMediaViewsConversionRate());
        statement.bindLong(15, (long) entity.getMediaViewsThresholdAmount());
        statement.bindDouble(16, entity.getJobVacancyBasicFee());
        if (entity.getZeptoPublicKey() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getZeptoPublicKey());
        }
        if (entity.getEmailGeneral() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getEmailGeneral());
        }
        if (entity.getEmailComplaints() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getEmailComplaints());
        }
        if (entity.getEmailCapital() == null) {
          statement.bindNull(20);
        } else {
          statement.bindText(20, entity.getEmailCapital());
        }
        if (entity.getEmailjsApiUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getEmailjsApiUrl());
        }
        if (entity.getEmailjsPublicKey() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getEmailjsPublicKey());
        }
        if (entity.getEmailjsServiceId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getEmailjsServiceId());
        }
        if (entity.getEmailjsTemplateId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindText(24, entity.getEmailjsTemplateId());
        }
        if (entity.getFcmProjectId() == null) {
          statement.bindNull(25);
        } else {
          statement.bindText(25, entity.getFcmProjectId());
        }
        if (entity.getFcmSendUrl() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getFcmSendUrl());
        }
        if (entity.getPaystackPk() == null) {
          statement.bindNull(27);
        } else {
          statement.bindText(27, entity.getPaystackPk());
        }
        if (entity.getPaystackSkZar() == null) {
          statement.bindNull(28);
        } else {
          statement.bindText(28, entity.getPaystackSkZar());
        }
        if (entity.getPaystackSkUsd() == null) {
          statement.bindNull(29);
        } else {
          statement.bindText(29, entity.getPaystackSkUsd());
        }
        if (entity.getPaystackSkNaira() == null) {
          statement.bindNull(30);
        } else {
          statement.bindText(30, entity.getPaystackSkNaira());
        }
        if (entity.getPaystackSkCedi() == null) {
          statement.bindNull(31);
        } else {
          statement.bindText(31, entity.getPaystackSkCedi());
        }
        if (entity.getPaystackSkShilling() == null) {
          statement.bindNull(32);
        } else {
          statement.bindText(32, entity.getPaystackSkShilling());
        }
        // updatedAt fills the final placeholder, 33, matching the last column in the list.
        statement.bindLong(33, entity.getUpdatedAt());
      }
    };
    // Same structure as the app_info adapter, with 8 placeholders.
    this.__insertAdapterOfUserSettings = new EntityInsertAdapter<UserSettings>() {
      @Override
      @NonNull
      public String createQuery() {
        // Also INSERT OR REPLACE, so a row that conflicts with a stored one replaces it rather
        // than raising a constraint error.
        return "INSERT OR REPLACE INTO `user_settings` (`userId`,`notifications`,`backupSync`,`appUpdates`,`dataUsage`,`supportFeedback`,`theme`,`isServerVerified`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SQLiteStatement statement,
          @NonNull final UserSettings entity) {
        // userId is text and may be null, in which case SQL NULL is stored.
        if (entity.getUserId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUserId());
        }
        // Booleans are stored as integers, true as 1 and false as 0; queryUserSettings turns them
        // back with a non-zero test.
        final int _tmp = entity.getNotifications() ? 1 : 0;
        statement.bindLong(2, (long) _tmp);
        final int _tmp_1 = entity.getBackupSync() ? 1 : 0;
        statement.bindLong(3, (long) _tmp_1);
        final int _tmp_2 = entity.getAppUpdates() ? 1 : 0;
        statement.bindLong(4, (long) _tmp_2);
        final int _tmp_3 = entity.getDataUsage() ? 1 : 0;
        statement.bindLong(5, (long) _tmp_3);
        final int _tmp_4 = entity.getSupportFeedback() ? 1 : 0;
        statement.bindLong(6, (long) _tmp_4);
        if (entity.getTheme() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getTheme());
        }
        // isServerVerified is encoded the same way and fills the last placeholder, 8.
        final int _tmp_5 = entity.isServerVerified() ? 1 : 0;
        statement.bindLong(8, (long) _tmp_5);
      }
    };
  }

  // Empty because every field maps straight to an integer, real or text column, so neither table
  // needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Seen from Java, the suspend function returns Object, which is either Unit or the coroutine
  // suspension marker while the write is pending.
  @Override
  public Object insertAppInfo(final AppInfo appInfo,
      final Continuation<? super Unit> $completion) {
    // Rejects a null record before any database work, so no connection or transaction is opened
    // for it.
    if (appInfo == null) throw new NullPointerException("Required value was null.");
    // The flags mean not read-only and inside a transaction, so the row is committed only if the
    // lambda completes without throwing.
    return DBUtil.performSuspending(__db, false, true, _connection -> wrapInsertAppInfo(this, appInfo, _connection), $completion);
  }

  // Entry point for the insert lambda running on the database connection
  public static Unit wrapInsertAppInfo(SettingsDao_Impl _this, AppInfo appInfo,
      SQLiteConnection connection) {
    // Static hop that receives the instance explicitly from the lambda and forwards to
    // doInsertAppInfo, returning its Unit.
    return _this.doInsertAppInfo(appInfo, connection);
  }

  // Same flow as insertAppInfo, for one UserSettings row.
  @Override
  public Object insertUserSettings(final UserSettings settings,
      final Continuation<? super Unit> $completion) {
    // Null check and transaction flags mirror insertAppInfo: fail fast on null, then a writable
    // transaction.
    if (settings == null) throw new NullPointerException("Required value was null.");
    return DBUtil.performSuspending(__db, false, true, _connection -> wrapInsertUserSettings(this, settings, _connection), $completion);
  }

  // Entry point for the insert lambda running on the database connection
  public static Unit wrapInsertUserSettings(SettingsDao_Impl _this, UserSettings settings,
      SQLiteConnection connection) {
    // Forwards to doInsertUserSettings on the connection the transaction provides.
    return _this.doInsertUserSettings(settings, connection);
  }

  // Read-only and without a transaction (true, false); the continuation receives the AppInfo, or
  // null when the table has no row.
  @Override
  public Object getAppInfo(final Continuation<? super AppInfo> $completion) {
    return DBUtil.performSuspending(__db, true, false, SettingsDao_Impl::wrapGetAppInfo, $completion);
  }

  // Entry point for the query lambda running on the database connection
  public static AppInfo wrapGetAppInfo(SQLiteConnection connection) {
    // Nothing but the connection is needed, which is why getAppInfo can pass a method reference
    // here.
    return queryAppInfo(connection);
  }

  // Reads at most one row. Any Throwable raised while preparing, stepping or mapping, including
  // checked ones, goes out unchanged through rethrow, so callers see the original exception type.
  private static AppInfo queryAppInfo(SQLiteConnection _connection) {
    try {
      // LIMIT 1 without ORDER BY: if the table holds several rows, the query itself does not fix
      // which one comes back.
      final String _sql = "SELECT * FROM app_info LIMIT 1";
      // prepare sits outside the inner try, so if it throws there is no statement to close and
      // only the outer catch runs.
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are resolved by name before stepping, so the mapping below does not
        // depend on the column order SELECT * returns.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
        final int _columnIndexOfAppName = SQLiteStatementUtil.getColumnIndex(_stmt, "appName");
        final int _columnIndexOfAppVersion = SQLiteStatementUtil.getColumnIndex(_stmt, "appVersion");
        final int _columnIndexOfAppDescription = SQLiteStatementUtil.getColumnIndex(_stmt, "appDescription");
        final int _columnIndexOfUrlTerms = SQLiteStatementUtil.getColumnIndex(_stmt, "urlTerms");
        final int _columnIndexOfUrlPrivacy = SQLiteStatementUtil.getColumnIndex(_stmt, "urlPrivacy");
        final int _columnIndexOfUrlAudioVideo = SQLiteStatementUtil.getColumnIndex(_stmt, "urlAudioVideo");
        final int _columnIndexOfUrlRefunds = SQLiteStatementUtil.getColumnIndex(_stmt, "urlRefunds");
        final int _columnIndexOfUrlProducts = SQLiteStatementUtil.getColumnIndex(_stmt, "urlProducts");
        final int _columnIndexOfAdChannel1 = SQLiteStatementUtil.getColumnIndex(_stmt, "adChannel1");
        final int _columnIndexOfAdChannel2 = SQLiteStatementUtil.getColumnIndex(_stmt, "adChannel2");
        final int _columnIndexOfAdChannel3 = SQLiteStatementUtil.getColumnIndex(_stmt, "adChannel3");
        final int _columnIndexOfSponsoredContent1 = SQLiteStatementUtil.getColumnIndex(_stmt, "sponsoredContent1");
        final int _columnIndexOfMediaViewsConversionRate = SQLiteStatementUtil.getColumnIndex(_stmt, "mediaViewsConversionRate");
        final int _columnIndexOfMediaViewsThresholdAmount = SQLiteStatementUtil.getColumnIndex(_stmt, "mediaViewsThresholdAmount");
        final int _columnIndexOfJobVacancyBasicFee = SQLiteStatementUtil.getColumnIndex(_stmt, "jobVacancyBasicFee");
        final int _columnIndexOfZeptoPublicKey = SQLiteStatementUtil.getColumnIndex(_stmt, "zeptoPublicKey");
        final int _columnIndexOfEmailGeneral = SQLiteStatementUtil.getColumnIndex(_stmt, "emailGeneral");
        final int _columnIndexOfEmailComplaints = SQLiteStatementUtil.getColumnIndex(_stmt, "emailComplaints");
        final int _columnIndexOfEmailCapital = SQLiteStatementUtil.getColumnIndex(_stmt, "emailCapital");
        final int _columnIndexOfEmailjsApiUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "emailjsApiUrl");
        final int _columnIndexOfEmailjsPublicKey = SQLiteStatementUtil.getColumnIndex(_stmt, "emailjsPublicKey");
        final int _columnIndexOfEmailjsServiceId = SQLiteStatementUtil.getColumnIndex(_stmt, "emailjsServiceId");
        final int _columnIndexOfEmailjsTemplateId = SQLiteStatementUtil.getColumnIndex(_stmt, "emailjsTemplateId");
        final int _columnIndexOfFcmProjectId = SQLiteStatementUtil.getColumnIndex(_stmt, "fcmProjectId");
        final int _columnIndexOfFcmSendUrl = SQLiteStatementUtil.getColumnIndex(_stmt, "fcmSendUrl");
        final int _columnIndexOfPaystackPk = SQLiteStatementUtil.getColumnIndex(_stmt, "paystackPk");
        final int _columnIndexOfPaystackSkZar = SQLiteStatementUtil.getColumnIndex(_stmt, "paystackSkZar");
        final int _columnIndexOfPaystackSkUsd = SQLiteStatementUtil.getColumnIndex(_stmt, "paystackSkUsd");
        final int _columnIndexOfPaystackSkNaira = SQLiteStatementUtil.getColumnIndex(_stmt, "paystackSkNaira");
        final int _columnIndexOfPaystackSkCedi = SQLiteStatementUtil.getColumnIndex(_stmt, "paystackSkCedi");
        final int _columnIndexOfPaystackSkShilling = SQLiteStatementUtil.getColumnIndex(_stmt, "paystackSkShilling");
        final int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndex(_stmt, "updatedAt");
        final AppInfo _result;
        // step() returning false means the table is empty, which yields a null result rather than
        // an exception.
        if (_stmt.step()) {
          final int _tmpId;
          // Integers are read as long and narrowed to int; a stored value outside int range keeps
          // only its low 32 bits, for example 4294967297 reads as 1.
          _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
          final String _tmpAppName;
          // Each text column is checked with isNull first so SQL NULL becomes a Java null instead
          // of being read as text.
          if (_stmt.isNull(_columnIndexOfAppName)) {
            _tmpAppName = null;
          } else {
            _tmpAppName = _stmt.getText(_columnIndexOfAppName);
          }
          final String _tmpAppVersion;
          if (_stmt.isNull(_columnIndexOfAppVersion)) {
            _tmpAppVersion = null;
          } else {
            _tmpAppVersion = _stmt.getText(_columnIndexOfAppVersion);
          }
          final String _tmpAppDescription;
          if (_stmt.isNull(_columnIndexOfAppDescription)) {
            _tmpAppDescription = null;
          } else {
            _tmpAppDescription = _stmt.getText(_columnIndexOfAppDescription);
          }
          final String _tmpUrlTerms;
          if (_stmt.isNull(_columnIndexOfUrlTerms)) {
            _tmpUrlTerms = null;
          } else {
            _tmpUrlTerms = _stmt.getText(_columnIndexOfUrlTerms);
          }
          final String _tmpUrlPrivacy;
          if (_stmt.isNull(_columnIndexOfUrlPrivacy)) {
            _tmpUrlPrivacy = null;
          } else {
            _tmpUrlPrivacy = _stmt.getText(_columnIndexOfUrlPrivacy);
          }
          final String _tmpUrlAudioVideo;
          if (_stmt.isNull(_columnIndexOfUrlAudioVideo)) {
            _tmpUrlAudioVideo = null;
          } else {
            _tmpUrlAudioVideo = _stmt.getText(_columnIndexOfUrlAudioVideo);
          }
          final String _tmpUrlRefunds;
          if (_stmt.isNull(_columnIndexOfUrlRefunds)) {
            _tmpUrlRefunds = null;
          } else {
            _tmpUrlRefunds = _stmt.getText(_columnIndexOfUrlRefunds);
          }
          final String _tmpUrlProducts;
          if (_stmt.isNull(_columnIndexOfUrlProducts)) {
            _tmpUrlProducts = null;
          } else {
            _tmpUrlProducts = _stmt.getText(_columnIndexOfUrlProducts);
          }
          final String _tmpAdChannel1;
          if (_stmt.isNull(_columnIndexOfAdChannel1)) {
            _tmpAdChannel1 = null;
          } else {
            _tmpAdChannel1 = _stmt.getText(_columnIndexOfAdChannel1);
          }
          final String _tmpAdChannel2;
          if (_stmt.isNull(_columnIndexOfAdChannel2)) {
            _tmpAdChannel2 = null;
          } else {
            _tmpAdChannel2 = _stmt.getText(_columnIndexOfAdChannel2);
          }
          final String _tmpAdChannel3;
          if (_stmt.isNull(_columnIndexOfAdChannel3)) {
            _tmpAdChannel3 = null;
          } else {
            _tmpAdChannel3 = _stmt.getText(_columnIndexOfAdChannel3);
          }
          final String _tmpSponsoredContent1;
          if (_stmt.isNull(_columnIndexOfSponsoredContent1)) {
            _tmpSponsoredContent1 = null;
          } else {
            _tmpSponsoredContent1 = _stmt.getText(_columnIndexOfSponsoredContent1);
          }
          final double _tmpMediaViewsConversionRate;
          // Numeric columns are read without null checks; under SQLite's type conversion a NULL
          // stored here comes back as 0.0 or 0.
          _tmpMediaViewsConversionRate = _stmt.getDouble(_columnIndexOfMediaViewsConversionRate);
          final int _tmpMediaViewsThresholdAmount;
          // Narrowed to int exactly like the id above.
          _tmpMediaViewsThresholdAmount = (int) (_stmt.getLong(_columnIndexOfMediaViewsThresholdAmount));
          final double _tmpJobVacancyBasicFee;
          _tmpJobVacancyBasicFee = _stmt.getDouble(_columnIndexOfJobVacancyBasicFee);
          final String _tmpZeptoPublicKey;
          if (_stmt.isNull(_columnIndexOfZeptoPublicKey)) {
            _tmpZeptoPublicKey = null;
          } else {
            _tmpZeptoPublicKey = _stmt.getText(_columnIndexOfZeptoPublicKey);
          }
          final String _tmpEmailGeneral;
          if (_stmt.isNull(_columnIndexOfEmailGeneral)) {
            _tmpEmailGeneral = null;
          } else {
            _tmpEmailGeneral = _stmt.getText(_columnIndexOfEmailGeneral);
          }
          final String _tmpEmailComplaints;
          if (_stmt.isNull(_columnIndexOfEmailComplaints)) {
            _tmpEmailComplaints = null;
          } else {
            _tmpEmailComplaints = _stmt.getText(_columnIndexOfEmailComplaints);
          }
          final String _tmpEmailCapital;
          if (_stmt.isNull(_columnIndexOfEmailCapital)) {
            _tmpEmailCapital = null;
          } else {
            _tmpEmailCapital = _stmt.getText(_columnIndexOfEmailCapital);
          }
          final String _tmpEmailjsApiUrl;
          if (_stmt.isNull(_columnIndexOfEmailjsApiUrl)) {
            _tmpEmailjsApiUrl = null;
          } else {
            _tmpEmailjsApiUrl = _stmt.getText(_columnIndexOfEmailjsApiUrl);
          }
          final String _tmpEmailjsPublicKey;
          if (_stmt.isNull(_columnIndexOfEmailjsPublicKey)) {
            _tmpEmailjsPublicKey = null;
          } else {
            _tmpEmailjsPublicKey = _stmt.getText(_columnIndexOfEmailjsPublicKey);
          }
          final String _tmpEmailjsServiceId;
          if (_stmt.isNull(_columnIndexOfEmailjsServiceId)) {
            _tmpEmailjsServiceId = null;
          } else {
            _tmpEmailjsServiceId = _stmt.getText(_columnIndexOfEmailjsServiceId);
          }
          final String _tmpEmailjsTemplateId;
          if (_stmt.isNull(_columnIndexOfEmailjsTemplateId)) {
            _tmpEmailjsTemplateId = null;
          } else {
            _tmpEmailjsTemplateId = _stmt.getText(_columnIndexOfEmailjsTemplateId);
          }
          final String _tmpFcmProjectId;
          if (_stmt.isNull(_columnIndexOfFcmProjectId)) {
            _tmpFcmProjectId = null;
          } else {
            _tmpFcmProjectId = _stmt.getText(_columnIndexOfFcmProjectId);
          }
          final String _tmpFcmSendUrl;
          if (_stmt.isNull(_columnIndexOfFcmSendUrl)) {
            _tmpFcmSendUrl = null;
          } else {
            _tmpFcmSendUrl = _stmt.getText(_columnIndexOfFcmSendUrl);
          }
          final String _tmpPaystackPk;
          if (_stmt.isNull(_columnIndexOfPaystackPk)) {
            _tmpPaystackPk = null;
          } else {
            _tmpPaystackPk = _stmt.getText(_columnIndexOfPaystackPk);
          }
          final String _tmpPaystackSkZar;
          if (_stmt.isNull(_columnIndexOfPaystackSkZar)) {
            _tmpPaystackSkZar = null;
          } else {
            _tmpPaystackSkZar = _stmt.getText(_columnIndexOfPaystackSkZar);
          }
          final String _tmpPaystackSkUsd;
          if (_stmt.isNull(_columnIndexOfPaystackSkUsd)) {
            _tmpPaystackSkUsd = null;
          } else {
            _tmpPaystackSkUsd = _stmt.getText(_columnIndexOfPaystackSkUsd);
          }
          final String _tmpPaystackSkNaira;
          if (_stmt.isNull(_columnIndexOfPaystackSkNaira)) {
            _tmpPaystackSkNaira = null;
          } else {
            _tmpPaystackSkNaira = _stmt.getText(_columnIndexOfPaystackSkNaira);
          }
          final String _tmpPaystackSkCedi;
          if (_stmt.isNull(_columnIndexOfPaystackSkCedi)) {
            _tmpPaystackSkCedi = null;
          } else {
            _tmpPaystackSkCedi = _stmt.getText(_columnIndexOfPaystackSkCedi);
          }
          final String _tmpPaystackSkShilling;
          if (_stmt.isNull(_columnIndexOfPaystackSkShilling)) {
            _tmpPaystackSkShilling = null;
          } else {
            _tmpPaystackSkShilling = _stmt.getText(_columnIndexOfPaystackSkShilling);
          }
          final long _tmpUpdatedAt;
          // updatedAt is kept as a long, so it is not narrowed.
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt);
          // Arguments follow the insert's column order; swapping two arguments of the same type
          // would still compile but mix up fields.
          _result = new AppInfo(_tmpId,_tmpAppName,_tmpAppVersion,_tmpAppDescription,_tmpUrlTerms,_tmpUrlPrivacy,_tmpUrlAudioVideo,_tmpUrlRefunds,_tmpUrlProducts,_tmpAdChannel1,_tmpAdChannel2,_tmpAdChannel3,_tmpSponsoredContent1,_tmpMediaViewsConversionRate,_tmpMediaViewsThresholdAmount,_tmpJobVacancyBasicFee,_tmpZeptoPublicKey,_tmpEmailGeneral,_tmpEmailComplaints,_tmpEmailCapital,_tmpEmailjsApiUrl,_tmpEmailjsPublicKey,_tmpEmailjsServiceId,_tmpEmailjsTemplateId,_tmpFcmProjectId,_tmpFcmSendUrl,_tmpPaystackPk,_tmpPaystackSkZar,_tmpPaystackSkUsd,_tmpPaystackSkNaira,_tmpPaystackSkCedi,_tmpPaystackSkShilling,_tmpUpdatedAt);
        } else {
          // An empty table gives null, not an AppInfo with default values.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement whether mapping finishes or throws.
        _stmt.close();
      }
    } catch (Throwable th) {
      // rethrow never returns normally; the throw keyword only lets the compiler see that this
      // path ends.
      throw rethrow(th);
    }
  }

  // Read-only and without a transaction; the continuation receives the matching UserSettings or
  // null.
  @Override
  public Object getUserSettings(final String userId, final Continuation<? super UserSettings> $completion) {
    // The lambda cannot throw checked exceptions, so anything wrapGetUserSettings throws, runtime
    // exceptions included, reaches callers wrapped in a RuntimeException with the original as its
    // cause. getAppInfo instead passes errors on unchanged.
    return DBUtil.performSuspending(__db, true, false, _c -> { try { return wrapGetUserSettings(userId, _c); } catch (Exception e) { throw new RuntimeException(e); } }, $completion);
  }

  // Entry point for the query lambda running on the database connection
  public static UserSettings wrapGetUserSettings(String userId, SQLiteConnection connection)
      throws Exception {
    // Declares throws Exception, which is what forces the wrapping in getUserSettings.
    return queryUserSettings(userId, connection);
  }

  // No catch here: after finally closes the statement, exceptions propagate to the lambda in
  // getUserSettings.
  private static UserSettings queryUserSettings(String userId, SQLiteConnection _connection)
      throws Exception {
    // Filters by userId and takes at most one row.
    final String _sql = "SELECT * FROM user_settings WHERE userId = ? LIMIT 1";
    final SQLiteStatement _stmt = _connection.prepare(_sql);
    try {
      int _argIndex = 1;
      // A null userId is bound as SQL NULL; since userId = NULL is never true in SQL, no row
      // matches and the method returns null.
      if (userId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindText(_argIndex, userId);
      }
      // Names match the insert's column list; resolved once before stepping.
      final int _columnIndexOfUserId = SQLiteStatementUtil.getColumnIndex(_stmt, "userId");
      final int _columnIndexOfNotifications = SQLiteStatementUtil.getColumnIndex(_stmt, "notifications");
      final int _columnIndexOfBackupSync = SQLiteStatementUtil.getColumnIndex(_stmt, "backupSync");
      final int _columnIndexOfAppUpdates = SQLiteStatementUtil.getColumnIndex(_stmt, "appUpdates");
      final int _columnIndexOfDataUsage = SQLiteStatementUtil.getColumnIndex(_stmt, "dataUsage");
      final int _columnIndexOfSupportFeedback = SQLiteStatementUtil.getColumnIndex(_stmt, "supportFeedback");
      final int _columnIndexOfTheme = SQLiteStatementUtil.getColumnIndex(_stmt, "theme");
      final int _columnIndexOfIsServerVerified = SQLiteStatementUtil.getColumnIndex(_stmt, "isServerVerified");
      final UserSettings _result;
      // No row for this userId leads to a null result.
      if (_stmt.step()) {
        final String _tmpUserId;
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _stmt.getText(_columnIndexOfUserId);
        }
        // Any non-zero stored value reads as true, for example 2 gives true. Narrowing to int
        // happens first, so a stored 4294967296 becomes 0 and reads as false.
        final boolean _tmpNotifications;
        final int _tmp;
        _tmp = (int) (_stmt.getLong(_columnIndexOfNotifications));
        _tmpNotifications = _tmp != 0;
        final boolean _tmpBackupSync;
        final int _tmp_1;
        _tmp_1 = (int) (_stmt.getLong(_columnIndexOfBackupSync));
        _tmpBackupSync = _tmp_1 != 0;
        final boolean _tmpAppUpdates;
        final int _tmp_2;
        _tmp_2 = (int) (_stmt.getLong(_columnIndexOfAppUpdates));
        _tmpAppUpdates = _tmp_2 != 0;
        final boolean _tmpDataUsage;
        final int _tmp_3;
        _tmp_3 = (int) (_stmt.getLong(_columnIndexOfDataUsage));
        _tmpDataUsage = _tmp_3 != 0;
        final boolean _tmpSupportFeedback;
        final int _tmp_4;
        _tmp_4 = (int) (_stmt.getLong(_columnIndexOfSupportFeedback));
        _tmpSupportFeedback = _tmp_4 != 0;
        final String _tmpTheme;
        if (_stmt.isNull(_columnIndexOfTheme)) {
          _tmpTheme = null;
        } else {
          _tmpTheme = _stmt.getText(_columnIndexOfTheme);
        }
        final boolean _tmpIsServerVerified;
        final int _tmp_5;
        _tmp_5 = (int) (_stmt.getLong(_columnIndexOfIsServerVerified));
        _tmpIsServerVerified = _tmp_5 != 0;
        // Argument order mirrors the user_settings column order used by the insert adapter.
        _result = new UserSettings(_tmpUserId,_tmpNotifications,_tmpBackupSync,_tmpAppUpdates,_tmpDataUsage,_tmpSupportFeedback,_tmpTheme,_tmpIsServerVerified);
      } else {
        // A missing user yields null rather than default settings.
        _result = null;
      }
      return _result;
    } finally {
      // Released in finally even when mapping throws.
      _stmt.close();
    }
  }

  // Reached from insertAppInfo through wrapInsertAppInfo, so it runs on the connection of the
  // writable transaction opened there.
  private Unit doInsertAppInfo(final AppInfo appInfo, final SQLiteConnection _connection) {
    // The row is written through the shared adapter on the given connection. Unit.INSTANCE is
    // the completion value, since insert results are not returned.
    this.__insertAdapterOfAppInfo.insert(_connection, appInfo);
    return Unit.INSTANCE;
  }

  // Mirrors doInsertAppInfo for the user_settings adapter, on the transaction connection from
  // insertUserSettings.
  private Unit doInsertUserSettings(final UserSettings settings,
      final SQLiteConnection _connection) {
    this.__insertAdapterOfUserSettings.insert(_connection, settings);
    return Unit.INSTANCE;
  }

  // The cast to the type parameter T is erased at run time, so the original Throwable, even a
  // checked one, is thrown as is without callers having to declare it. The RuntimeException return
  // type lets callers write throw rethrow(th).
  private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T{
    throw (T) th;
  }
}
