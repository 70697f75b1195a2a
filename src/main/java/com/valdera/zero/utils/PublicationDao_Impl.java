/*
 * Stores and reads social-feed publications in a local SQLite table named `publications` through
 * Room, mapping each PublicationEntity to one 26-column row. Writes go through a single insert
 * adapter whose bind positions must line up with the column list in its INSERT text. Reads run a
 * paged, newest-first SELECT and rebuild each entity by column name. A single Converters instance
 * turns the reactions map and the comments list into text on the way in and back on the way out.
 * Every operation runs through DBUtil.performSuspending, so callers use it from Kotlin coroutines.
 */
package com.valdera.zero.utils;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.valdera.zero.model.FirebaseComment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PublicationDao_Impl implements PublicationDao {
  // Database handed in by the constructor; every query and insert below opens its connection
  // through it.
  private final RoomDatabase __db;

  // Shared by the insert binder and the row reader, so the text format written for reactions and
  // comments is the same one parsed back.
  private final Converters __converters = new Converters();

  // Built once in the constructor and reused for every insertPublications call.
  private final EntityInsertAdapter<PublicationEntity> __insertAdapterOfPublicationEntity;

  // Needs a non-null RoomDatabase; the adapter is created here because its binder captures
  // __converters, which is already set by the time this body runs.
  public PublicationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Each entity is written with positional parameters 1 to 26, in the same order as the column
    // names in createQuery; adding or reordering a column means changing both places together.
    this.__insertAdapterOfPublicationEntity = new EntityInsertAdapter<PublicationEntity>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final PublicationEntity entity) {
        // Nullable text properties all follow this pattern: a null property is stored as SQL NULL
        // rather than as an empty string, and the reader below turns NULL back into null.
        if (entity.getPublicationID() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getPublicationID());
        }
        if (entity.getAuthorID() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getAuthorID());
        }
        if (entity.getSubDomain() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getSubDomain());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getName());
        }
        if (entity.getSurname() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getSurname());
        }
        if (entity.getSex() == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, entity.getSex());
        }
        if (entity.getProfileImage() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getProfileImage());
        }
        if (entity.getAccountType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getAccountType());
        }
        // Booleans are stored as integers, true as 1 and false as 0; the reader treats any nonzero
        // value as true.
        final int _tmp = entity.isMyFriend() ? 1 : 0;
        statement.bindLong(9, _tmp);
        // Counters are bound with bindLong and have no null branch, so they are always stored as
        // numbers.
        statement.bindLong(10, entity.getLikesCount());
        statement.bindLong(11, entity.getDislikesCount());
        // The reactions map is stored as one text column; if the converter returns null, the
        // column becomes SQL NULL.
        final String _tmp_1 = __converters.fromMap(entity.getReactions());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindText(12, _tmp_1);
        }
        statement.bindLong(13, entity.getSharesCount());
        statement.bindLong(14, entity.getCommentsCount());
        // The comment list is flattened to a single text column in the same way as reactions, so
        // comments are not kept in a table of their own.
        final String _tmp_2 = __converters.fromCommentsList(entity.getComments());
        if (_tmp_2 == null) {
          statement.bindNull(15);
        } else {
          statement.bindText(15, _tmp_2);
        }
        if (entity.getPublicationType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindText(16, entity.getPublicationType());
        }
        if (entity.getContent() == null) {
          statement.bindNull(17);
        } else {
          statement.bindText(17, entity.getContent());
        }
        if (entity.getExtraJson() == null) {
          statement.bindNull(18);
        } else {
          statement.bindText(18, entity.getExtraJson());
        }
        if (entity.getTimestamp() == null) {
          statement.bindNull(19);
        } else {
          statement.bindText(19, entity.getTimestamp());
        }
        // The daily budget is stored as a floating-point number and always has a value, because
        // there is no null branch.
        statement.bindDouble(20, entity.getDailyBudget());
        if (entity.getCampaignDurationStarts() == null) {
          statement.bindNull(21);
        } else {
          statement.bindText(21, entity.getCampaignDurationStarts());
        }
        if (entity.getCampaignDurationEnds() == null) {
          statement.bindNull(22);
        } else {
          statement.bindText(22, entity.getCampaignDurationEnds());
        }
        if (entity.getTargetGeographicalArea() == null) {
          statement.bindNull(23);
        } else {
          statement.bindText(23, entity.getTargetGeographicalArea());
        }
        // Uses the same 1/0 encoding as isMyFriend at position 9.
        final int _tmp_3 = entity.getSponsored() ? 1 : 0;
        statement.bindLong(24, _tmp_3);
        statement.bindLong(25, entity.getViews());
        if (entity.getLink() == null) {
          statement.bindNull(26);
        } else {
          statement.bindText(26, entity.getLink());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Under SQLite's INSERT OR REPLACE, a row that clashes with an existing one on a unique or
        // primary key replaces it instead of failing. Re-inserting a publication therefore
        // overwrites the stored copy.
        return "INSERT OR REPLACE INTO `publications` (`publicationID`,`authorID`,`subDomain`,`name`,`surname`,`sex`,`profileImage`,`accountType`,`isMyFriend`,`likesCount`,`dislikesCount`,`reactions`,`sharesCount`,`commentsCount`,`comments`,`publicationType`,`content`,`extraJson`,`timestamp`,`dailyBudget`,`campaignDurationStarts`,`campaignDurationEnds`,`targetGeographicalArea`,`sponsored`,`views`,`link`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  // Returns Object because it follows the suspend-function convention: the result is either Unit
  // or a suspension marker, and the real completion goes through $completion.
  @Override
  public Object insertPublications(final List<PublicationEntity> publications,
      final Continuation<? super Unit> $completion) {
    // Arguments false and true ask for a writable connection inside a transaction. Each entity in
    // the list is bound and written in turn, and if one write fails the whole batch rolls back. An
    // empty list writes nothing.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      __insertAdapterOfPublicationEntity.insert(_connection, publications);
      return Unit.INSTANCE;
    }, $completion);
  }

  // Returns one page of publications, newest first. For example, limit 20 with offset 40 skips the
  // first 40 rows in timestamp-descending order and returns at most the next 20.
  @Override
  public Object getPublications(final int limit, final int offset,
      final Continuation<? super List<PublicationEntity>> $completion) {
    // timestamp is a text column, so ordering uses SQLite text comparison. Under DESC, rows with a
    // NULL timestamp sort after all others.
    final String _sql = "SELECT * FROM publications ORDER BY timestamp DESC LIMIT ? OFFSET ?";
    // Arguments true and false ask for a read-only connection without an explicit transaction.
    return DBUtil.performSuspending(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // LIMIT and OFFSET are bound as parameters 1 and 2, in the order they appear in the SQL.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, limit);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, offset);
        // Column positions are looked up by name once, before the loop, so the reader does not
        // depend on the table's physical column order. A missing column throws here, before any
        // row is read.
        final int _columnIndexOfPublicationID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicationID");
        final int _columnIndexOfAuthorID = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "authorID");
        final int _columnIndexOfSubDomain = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subDomain");
        final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _columnIndexOfSurname = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "surname");
        final int _columnIndexOfSex = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sex");
        final int _columnIndexOfProfileImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profileImage");
        final int _columnIndexOfAccountType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "accountType");
        final int _columnIndexOfIsMyFriend = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isMyFriend");
        final int _columnIndexOfLikesCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "likesCount");
        final int _columnIndexOfDislikesCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dislikesCount");
        final int _columnIndexOfReactions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reactions");
        final int _columnIndexOfSharesCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sharesCount");
        final int _columnIndexOfCommentsCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "commentsCount");
        final int _columnIndexOfComments = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comments");
        final int _columnIndexOfPublicationType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "publicationType");
        final int _columnIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
        final int _columnIndexOfExtraJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "extraJson");
        final int _columnIndexOfTimestamp = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
        final int _columnIndexOfDailyBudget = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dailyBudget");
        final int _columnIndexOfCampaignDurationStarts = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "campaignDurationStarts");
        final int _columnIndexOfCampaignDurationEnds = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "campaignDurationEnds");
        final int _columnIndexOfTargetGeographicalArea = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "targetGeographicalArea");
        final int _columnIndexOfSponsored = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sponsored");
        final int _columnIndexOfViews = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "views");
        final int _columnIndexOfLink = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "link");
        // Starts empty; if no row matches, for example when the offset is past the end, the caller
        // gets an empty list rather than null.
        final List<PublicationEntity> _result = new ArrayList<PublicationEntity>();
        // Each step() moves to the next result row and returns false once the rows run out.
        while (_stmt.step()) {
          final PublicationEntity _item;
          final String _tmpPublicationID;
          // isNull is checked first so that a stored NULL becomes a null String instead of being
          // read as text.
          if (_stmt.isNull(_columnIndexOfPublicationID)) {
            _tmpPublicationID = null;
          } else {
            _tmpPublicationID = _stmt.getText(_columnIndexOfPublicationID);
          }
          final String _tmpAuthorID;
          if (_stmt.isNull(_columnIndexOfAuthorID)) {
            _tmpAuthorID = null;
          } else {
            _tmpAuthorID = _stmt.getText(_columnIndexOfAuthorID);
          }
          final String _tmpSubDomain;
          if (_stmt.isNull(_columnIndexOfSubDomain)) {
            _tmpSubDomain = null;
          } else {
            _tmpSubDomain = _stmt.getText(_columnIndexOfSubDomain);
          }
          final String _tmpName;
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName);
          }
          final String _tmpSurname;
          if (_stmt.isNull(_columnIndexOfSurname)) {
            _tmpSurname = null;
          } else {
            _tmpSurname = _stmt.getText(_columnIndexOfSurname);
          }
          final String _tmpSex;
          if (_stmt.isNull(_columnIndexOfSex)) {
            _tmpSex = null;
          } else {
            _tmpSex = _stmt.getText(_columnIndexOfSex);
          }
          final String _tmpProfileImage;
          if (_stmt.isNull(_columnIndexOfProfileImage)) {
            _tmpProfileImage = null;
          } else {
            _tmpProfileImage = _stmt.getText(_columnIndexOfProfileImage);
          }
          final String _tmpAccountType;
          if (_stmt.isNull(_columnIndexOfAccountType)) {
            _tmpAccountType = null;
          } else {
            _tmpAccountType = _stmt.getText(_columnIndexOfAccountType);
          }
          final boolean _tmpIsMyFriend;
          final int _tmp;
          // Boolean and counter columns are read without a null check. In SQLite, reading NULL as
          // an integer yields 0, so a NULL isMyFriend comes back as false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfIsMyFriend));
          _tmpIsMyFriend = _tmp != 0;
          final int _tmpLikesCount;
          _tmpLikesCount = (int) (_stmt.getLong(_columnIndexOfLikesCount));
          final int _tmpDislikesCount;
          _tmpDislikesCount = (int) (_stmt.getLong(_columnIndexOfDislikesCount));
          final Map<String, String> _tmpReactions;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfReactions)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfReactions);
          }
          // The converter receives the raw text, or null when the column is NULL, and its result
          // is passed straight to the entity.
          _tmpReactions = __converters.toMap(_tmp_1);
          final int _tmpSharesCount;
          _tmpSharesCount = (int) (_stmt.getLong(_columnIndexOfSharesCount));
          final int _tmpCommentsCount;
          _tmpCommentsCount = (int) (_stmt.getLong(_columnIndexOfCommentsCount));
          final List<FirebaseComment> _tmpComments;
          final String _tmp_2;
          if (_stmt.isNull(_columnIndexOfComments)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfComments);
          }
          // The comments text is rebuilt into a list of FirebaseComment by the same converter that
          // wrote it.
          _tmpComments = __converters.toCommentsList(_tmp_2);
          final String _tmpPublicationType;
          if (_stmt.isNull(_columnIndexOfPublicationType)) {
            _tmpPublicationType = null;
          } else {
            _tmpPublicationType = _stmt.getText(_columnIndexOfPublicationType);
          }
          final String _tmpContent;
          if (_stmt.isNull(_columnIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = _stmt.getText(_columnIndexOfContent);
          }
          final String _tmpExtraJson;
          if (_stmt.isNull(_columnIndexOfExtraJson)) {
            _tmpExtraJson = null;
          } else {
            _tmpExtraJson = _stmt.getText(_columnIndexOfExtraJson);
          }
          final String _tmpTimestamp;
          if (_stmt.isNull(_columnIndexOfTimestamp)) {
            _tmpTimestamp = null;
          } else {
            _tmpTimestamp = _stmt.getText(_columnIndexOfTimestamp);
          }
          final double _tmpDailyBudget;
          // getDouble on a NULL column yields 0.0, so the budget is never null here.
          _tmpDailyBudget = _stmt.getDouble(_columnIndexOfDailyBudget);
          final String _tmpCampaignDurationStarts;
          if (_stmt.isNull(_columnIndexOfCampaignDurationStarts)) {
            _tmpCampaignDurationStarts = null;
          } else {
            _tmpCampaignDurationStarts = _stmt.getText(_columnIndexOfCampaignDurationStarts);
          }
          final String _tmpCampaignDurationEnds;
          if (_stmt.isNull(_columnIndexOfCampaignDurationEnds)) {
            _tmpCampaignDurationEnds = null;
          } else {
            _tmpCampaignDurationEnds = _stmt.getText(_columnIndexOfCampaignDurationEnds);
          }
          final String _tmpTargetGeographicalArea;
          if (_stmt.isNull(_columnIndexOfTargetGeographicalArea)) {
            _tmpTargetGeographicalArea = null;
          } else {
            _tmpTargetGeographicalArea = _stmt.getText(_columnIndexOfTargetGeographicalArea);
          }
          final boolean _tmpSponsored;
          final int _tmp_3;
          _tmp_3 = (int) (_stmt.getLong(_columnIndexOfSponsored));
          _tmpSponsored = _tmp_3 != 0;
          final int _tmpViews;
          _tmpViews = (int) (_stmt.getLong(_columnIndexOfViews));
          final String _tmpLink;
          if (_stmt.isNull(_columnIndexOfLink)) {
            _tmpLink = null;
          } else {
            _tmpLink = _stmt.getText(_columnIndexOfLink);
          }
          // Arguments are passed in the entity constructor's parameter order, which matches the 26
          // columns above.
          _item = new PublicationEntity(_tmpPublicationID,_tmpAuthorID,_tmpSubDomain,_tmpName,_tmpSurname,_tmpSex,_tmpProfileImage,_tmpAccountType,_tmpIsMyFriend,_tmpLikesCount,_tmpDislikesCount,_tmpReactions,_tmpSharesCount,_tmpCommentsCount,_tmpComments,_tmpPublicationType,_tmpContent,_tmpExtraJson,_tmpTimestamp,_tmpDailyBudget,_tmpCampaignDurationStarts,_tmpCampaignDurationEnds,_tmpTargetGeographicalArea,_tmpSponsored,_tmpViews,_tmpLink);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a converter throws partway
        // through a page.
        _stmt.close();
      }
    }, $completion);
  }

  // Removes every publication row and reports how many were removed, so that number becomes the
  // suspended Integer result.
  @Override
  public Object clearAll(final Continuation<? super Integer> $completion) {
    final String _sql = "DELETE FROM publications";
    // Runs as a write inside a transaction, like insertPublications.
    return DBUtil.performSuspending(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A DELETE produces no result rows, so a single step() runs the whole statement.
        _stmt.step();
        // Reads the number of rows changed by the last statement on this connection. A table with
        // 5 rows yields 5, and an empty table yields 0.
        return SQLiteConnectionUtil.getTotalChangedRows(_connection);
      } finally {
        _stmt.close();
      }
    }, $completion);
  }

  // Lists no converter classes for the database to supply; the Converters used by this class is
  // created directly in its own field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
