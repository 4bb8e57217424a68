/*
 * Builds the Room database's open helper and change tracker around a single table, sermon_note,
 * and hands out the data-access objects. createOpenHelper wires a RoomOpenHelper whose delegate
 * creates or drops that table and records the schema identity hash. On open, the delegate keeps
 * the database handle and starts invalidation tracking on it. clearAllTables deletes every row
 * inside a transaction and then compacts the file. sermonDao is created lazily once and shared,
 * while each other accessor returns a new empty implementation of its interface.
 */
package br.com.ixnorio.igreja.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import br.com.ixnorio.igreja.activities.eventos.cartoes.CartoesDao;
import br.com.ixnorio.igreja.database.dao.IgrejaDao;
import br.com.ixnorio.igreja.database.dao.MenuDao;
import br.com.ixnorio.igreja.database.dao.NotificacoesDao;
import br.com.ixnorio.igreja.database.dao.PlanosDao;
import br.com.ixnorio.igreja.database.dao.SermonDao;
import br.com.ixnorio.igreja.database.dao.SermonDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IgrejaDatabase_Impl extends IgrejaDatabase {
  private volatile SermonDao _sermonDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(13) gives schema version 13. The two strings after the delegate are the identity
    // hash and the legacy hash, which Room compares with what an existing file stores; a mismatch
    // makes Room refuse to open it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sermon_note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cultoAoVivoId` TEXT NOT NULL, `titulo` TEXT NOT NULL, `texto` TEXT NOT NULL, `dataUltimaAlteracao` TEXT NOT NULL, `dataCadastro` TEXT NOT NULL, `sincronizado` INTEGER NOT NULL, `deletado` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash in the metadata row. This literal must match the first
        // hash passed to RoomOpenHelper below, so a change to the table definition means changing
        // both.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '45ce149abd60d4b2108eb1d42f7cfc11')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only one table is dropped because sermon_note is the only entity table that
        // createAllTables builds.
        _db.execSQL("DROP TABLE IF EXISTS `sermon_note`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened handle for the base class, then installs invalidation tracking on it so
        // observers of sermon_note hear about writes.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "45ce149abd60d4b2108eb1d42f7cfc11", "196534ea418d26194c501c70cbd9bc66");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried by the configuration picks the SQLite implementation; this code only
    // supplies the file name and the callback above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names the tables observers may watch; it must cover every entity table, which here is only
    // sermon_note.
    return new InvalidationTracker(this, "sermon_note");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the delete, checkpoint and vacuum below all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sermon_note`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so the checkpoint happens even if the delete failed; FULL flushes the
      // write-ahead log into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SermonDao sermonDao() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the re-check
    // inside synchronized stops two threads from each creating an instance.
    if (_sermonDao != null) {
      return _sermonDao;
    } else {
      synchronized(this) {
        if(_sermonDao == null) {
          _sermonDao = new SermonDao_Impl(this);
        }
        return _sermonDao;
      }
    }
  }

  @Override
  public IgrejaDao igrejaDao() {
    // Returns a fresh anonymous instance on every call because IgrejaDao declares no members; the
    // accessors below do the same for their interfaces.
    return new IgrejaDao() {};
  }

  @Override
  public MenuDao menuDao() {
    return new MenuDao() {};
  }

  @Override
  public PlanosDao planosDao() {
    return new PlanosDao() {};
  }

  @Override
  public CartoesDao cartoesDaO() {
    return new CartoesDao() {};
  }

  @Override
  public NotificacoesDao notificacoesDao() {
    return new NotificacoesDao() {};
  }
}
