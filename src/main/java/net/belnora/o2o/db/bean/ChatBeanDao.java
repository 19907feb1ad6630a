/*
 * Maps ChatBean2 objects to rows of the SQLite table CHAT_BEAN through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema, bindValues writes an entity's fields into an insert
 * or update statement, and readKey and the readEntity methods rebuild keys and entities from
 * cursor rows. All of them rely on one fixed column order, the Property ordinals 0 to 12, so
 * adding or moving a column means changing the table SQL, both bindValues overloads and both
 * readEntity methods together. After an insert, the row id SQLite generated is copied back into
 * the entity as its key.
 */
package net.belnora.o2o.db.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import net.belnora.o2o.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CHAT_BEAN".
 */
public class ChatBeanDao extends AbstractDao<ChatBean2, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which spell it out instead of
     * reading this field.
     */
    public static final String TABLENAME = "CHAT_BEAN";

    /**
     * Properties of entity ChatBean2.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal: it is the column offset added in
         * readEntity and, plus one, the parameter index used in bindValues. Only Id has the
         * primary-key flag set, and its column is _id rather than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        /**
         * The Java-side names mix styles (avatar_image beside sendState); queries built from these
         * properties use the last argument, the SQL column name.
         */
        public final static Property AvatarImage = new Property(2, String.class, "avatar_image", false, "AVATAR_IMAGE");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Text = new Property(5, String.class, "text", false, "TEXT");
        public final static Property Length = new Property(6, int.class, "length", false, "LENGTH");
        public final static Property SendType = new Property(7, int.class, "send_type", false, "SEND_TYPE");
        public final static Property Time = new Property(8, String.class, "time", false, "TIME");
        public final static Property ChatId = new Property(9, String.class, "chat_id", false, "CHAT_ID");
        public final static Property SendState = new Property(10, int.class, "sendState", false, "SEND_STATE");
        public final static Property Playstate = new Property(11, int.class, "playstate", false, "PLAYSTATE");
        public final static Property ProgressStatus = new Property(12, int.class, "progress_status", false, "PROGRESS_STATUS");
    }


    public ChatBeanDao(DaoConfig config) {
        super(config);
    }

    public ChatBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "CHAT_BEAN", so
        // calling it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Object-typed fields become nullable columns and int fields NOT NULL ones; declaring _id
        // INTEGER PRIMARY KEY makes it SQLite's rowid alias, which is why updateKeyAfterInsert can
        // take the returned row id as the key.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"AVATAR_IMAGE\" TEXT," + // 2: avatar_image
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"URL\" TEXT," + // 4: url
                "\"TEXT\" TEXT," + // 5: text
                "\"LENGTH\" INTEGER NOT NULL ," + // 6: length
                "\"SEND_TYPE\" INTEGER NOT NULL ," + // 7: send_type
                "\"TIME\" TEXT," + // 8: time
                "\"CHAT_ID\" TEXT," + // 9: chat_id
                "\"SEND_STATE\" INTEGER NOT NULL ," + // 10: sendState
                "\"PLAYSTATE\" INTEGER NOT NULL ," + // 11: playstate
                "\"PROGRESS_STATUS\" INTEGER NOT NULL );"); // 12: progress_status
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatBean2 entity) {
        // Clearing first matters because null fields are skipped below: a skipped index then binds
        // SQL NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so on insert SQLite chooses the key itself.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String avatarImage = entity.getAvatarImage();
        if (avatarImage != null) {
            stmt.bindString(3, avatarImage);
        }
        // Int fields are bound unconditionally; a primitive cannot be null and their columns are
        // NOT NULL.
        stmt.bindLong(4, entity.getType());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
        stmt.bindLong(7, entity.getLength());
        stmt.bindLong(8, entity.getSendType());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(9, time);
        }

        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(10, chatId);
        }
        stmt.bindLong(11, entity.getSendState());
        stmt.bindLong(12, entity.getPlaystate());
        // Parameter 13 is the last of thirteen columns; indices are the Property ordinals plus one
        // because statement parameters start at 1.
        stmt.bindLong(13, entity.getProgressStatus());
    }

    /**
     * Mirrors the SQLiteStatement overload for greenDAO's DatabaseStatement wrapper; both must
     * bind the same index for each column, so a column change has to be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatBean2 entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String avatarImage = entity.getAvatarImage();
        if (avatarImage != null) {
            stmt.bindString(3, avatarImage);
        }
        stmt.bindLong(4, entity.getType());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }
        stmt.bindLong(7, entity.getLength());
        stmt.bindLong(8, entity.getSendType());

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(9, time);
        }

        String chatId = entity.getChatId();
        if (chatId != null) {
            stmt.bindString(10, chatId);
        }
        stmt.bindLong(11, entity.getSendState());
        stmt.bindLong(12, entity.getPlaystate());
        stmt.bindLong(13, entity.getProgressStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // isNull is checked first so a NULL key column gives null rather than whatever getLong
        // returns for it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ChatBean2 readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row, so a cursor with other columns
        // in front still works; e.g. with offset 4, title is read from column 5 and progressStatus
        // from column 16. Only nullable columns get an isNull check.
        ChatBean2 entity = new ChatBean2(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatarImage
                cursor.getInt(offset + 3), // type
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // text
                cursor.getInt(offset + 6), // length
                cursor.getInt(offset + 7), // sendType
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // time
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // chatId
                cursor.getInt(offset + 10), // sendState
                cursor.getInt(offset + 11), // playstate
                cursor.getInt(offset + 12) // progressStatus
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, ChatBean2 entity, int offset) {
        // Fills an existing instance in place using the same column order as the constructing
        // readEntity; the two must be changed together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatarImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLength(cursor.getInt(offset + 6));
        entity.setSendType(cursor.getInt(offset + 7));
        entity.setTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setChatId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSendState(cursor.getInt(offset + 10));
        entity.setPlaystate(cursor.getInt(offset + 11));
        entity.setProgressStatus(cursor.getInt(offset + 12));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(ChatBean2 entity, long rowId) {
        // The returned row id is the new _id, so writing it back lets later updates and deletes
        // find this row through getKey.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(ChatBean2 entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(ChatBean2 entity) {
        // An entity built without an id reports no key until an insert assigns one through
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
