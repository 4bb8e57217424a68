/*
 * Persists sermon notes in the SQLite table sermon_note through Room, mapping each SermonNote
 * field to one column and back. One set of prepared insert, delete, update and clear-all
 * statements is built per database in the constructor and reused by the write methods. Each write
 * method runs as a suspend call inside its own transaction. Reads come in three forms: a Flow that
 * re-queries whenever sermon_note changes, blocking list queries, and a suspend query filtered by
 * cultoAoVivoId. Soft deletion is modelled by the deletado flag, which most reads filter out, and
 * sincronizado separates notes already pushed from those still pending.
 */
package br.com.ixnorio.igreja.database.dao;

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

import br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNote;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SermonDao_Impl implements SermonDao {
  // Database every statement and query runs against; it also owns the transactions the write
  // methods open and close.
  private final RoomDatabase __db;

  // Insert-or-replace statement shared by both insert overloads.
  private final EntityInsertionAdapter<SermonNote> __insertionAdapterOfSermonNote;

  // Deletes one row per note, matched by id only; the other fields of the note are ignored.
  private final EntityDeletionOrUpdateAdapter<SermonNote> __deletionAdapterOfSermonNote;

  // Rewrites every column of the row whose id matches the note's current id.
  private final EntityDeletionOrUpdateAdapter<SermonNote> __updateAdapterOfSermonNote;

  // Parameterless statement that empties the table; it is acquired and released around each use so
  // the compiled statement can be reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSermons;

  public SermonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSermonNote = new EntityInsertionAdapter<SermonNote>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a note whose id is still 0 is stored without
        // an explicit id value. A nonzero id that clashes with an existing row makes SQLite
        // replace that row instead of failing, because of OR REPLACE.
        return "INSERT OR REPLACE INTO `sermon_note` (`id`,`cultoAoVivoId`,`titulo`,`texto`,`dataUltimaAlteracao`,`dataCadastro`,`sincronizado`,`deletado`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SermonNote value) {
        stmt.bindLong(1, value.getId());
        // Binding SQL NULL when a string is null; the same check guards each nullable text column
        // below, so null fields round-trip as null.
        if (value.getCultoAoVivoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCultoAoVivoId());
        }
        if (value.getTitulo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitulo());
        }
        if (value.getTexto() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTexto());
        }
        if (value.getDataUltimaAlteracao() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDataUltimaAlteracao());
        }
        if (value.getDataCadastro() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDataCadastro());
        }
        final int _tmp;
        // Booleans are stored as 1 for true and 0 for false; the readers treat any nonzero value
        // as true.
        _tmp = value.getSincronizado() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDeletado() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
      }
    };
    this.__deletionAdapterOfSermonNote = new EntityDeletionOrUpdateAdapter<SermonNote>(__db) {
      @Override
      public String createQuery() {
        // Only the primary id is bound, so a note with id 42 deletes row 42 whatever its title or
        // flags hold.
        return "DELETE FROM `sermon_note` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SermonNote value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSermonNote = new EntityDeletionOrUpdateAdapter<SermonNote>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure abort the statement and raise an error instead of
        // skipping the row. The id is bound twice: once as a new value and once in the WHERE
        // clause.
        return "UPDATE OR ABORT `sermon_note` SET `id` = ?,`cultoAoVivoId` = ?,`titulo` = ?,`texto` = ?,`dataUltimaAlteracao` = ?,`dataCadastro` = ?,`sincronizado` = ?,`deletado` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SermonNote value) {
        stmt.bindLong(1, value.getId());
        if (value.getCultoAoVivoId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCultoAoVivoId());
        }
        if (value.getTitulo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitulo());
        }
        if (value.getTexto() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTexto());
        }
        if (value.getDataUltimaAlteracao() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDataUltimaAlteracao());
        }
        if (value.getDataCadastro() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDataCadastro());
        }
        final int _tmp;
        _tmp = value.getSincronizado() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDeletado() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // Parameter 9 selects the row to change; because it is the same id as parameter 1, the id
        // itself never changes, and a note whose id matches no row updates nothing.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllSermons = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so rows are removed whatever their sincronizado or deletado flags are.
        final String _query = "DELETE from sermon_note";
        return _query;
      }
    };
  }

  // Suspend insert of one note; the returned Object follows the Kotlin suspend convention and the
  // work runs on Room's transaction path because the second argument is true.
  @Override
  public Object insert(final SermonNote sermonNote,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert must sit between begin and end; setTransactionSuccessful is reached only if
        // the insert did not throw, otherwise endTransaction in finally rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSermonNote.insert(sermonNote);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Batch insert: every note in the list goes through the same insert-or-replace statement.
  @Override
  public Object insert(final List<SermonNote> sermonNote,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction wraps the whole list, so if any row fails none of the list is kept.
          __insertionAdapterOfSermonNote.insert(sermonNote);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Deletes each note in the given list by id, whatever its sincronizado value; the flags on the
  // passed objects are not checked.
  @Override
  public Object deleteSyncedNotes(final List<SermonNote> sermonNote,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per element; an empty list commits a transaction
          // that changes nothing.
          __deletionAdapterOfSermonNote.handleMultiple(sermonNote);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend delete of a single note, matched by its id.
  @Override
  public Object delete(final SermonNote sermonNotes,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The count of deleted rows that handle reports is discarded, so deleting a note that is
          // absent completes without error.
          __deletionAdapterOfSermonNote.handle(sermonNotes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend update that overwrites all columns of the stored row with the note's values.
  @Override
  public Object update(final SermonNote sermonNotes,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // As with delete, the number of updated rows is not returned, so callers cannot tell
          // whether the id existed.
          __updateAdapterOfSermonNote.handle(sermonNotes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspend call that clears the whole sermon_note table in one transaction.
  @Override
  public Object deleteAllSermons(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction starts and must be handed back
        // after it ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSermons.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the statement is returned even when the delete
          // throws.
          __preparedStmtOfDeleteAllSermons.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns a Flow of non-deleted notes that emits a fresh list each time Room reports a change to
  // sermon_note.
  @Override
  public Flow<List<SermonNote>> getNotesAsFlow() {
    final String _sql = "SELECT * FROM sermon_note WHERE deletado = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what the Flow observes; any write to sermon_note through this
    // database, including the methods above, triggers a new query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"sermon_note"}, new Callable<List<SermonNote>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<SermonNote> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCultoAoVivoId = CursorUtil.getColumnIndexOrThrow(_cursor, "cultoAoVivoId");
          final int _cursorIndexOfTitulo = CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
          final int _cursorIndexOfTexto = CursorUtil.getColumnIndexOrThrow(_cursor, "texto");
          final int _cursorIndexOfDataUltimaAlteracao = CursorUtil.getColumnIndexOrThrow(_cursor, "dataUltimaAlteracao");
          final int _cursorIndexOfDataCadastro = CursorUtil.getColumnIndexOrThrow(_cursor, "dataCadastro");
          final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
          final int _cursorIndexOfDeletado = CursorUtil.getColumnIndexOrThrow(_cursor, "deletado");
          // Sized to the row count so the list does not grow while the cursor is read; an empty
          // result gives an empty list, never null.
          final List<SermonNote> _result = new ArrayList<SermonNote>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTitulo;
            _tmpTitulo = _cursor.getString(_cursorIndexOfTitulo);
            final String _tmpTexto;
            _tmpTexto = _cursor.getString(_cursorIndexOfTexto);
            final String _tmpDataUltimaAlteracao;
            _tmpDataUltimaAlteracao = _cursor.getString(_cursorIndexOfDataUltimaAlteracao);
            final String _tmpDataCadastro;
            _tmpDataCadastro = _cursor.getString(_cursorIndexOfDataCadastro);
            final boolean _tmpSincronizado;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSincronizado);
            // An integer column is turned back into a boolean by testing for nonzero, the inverse
            // of the 1 or 0 written by the insert and update binds.
            _tmpSincronizado = _tmp != 0;
            final boolean _tmpDeletado;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeletado);
            _tmpDeletado = _tmp_1 != 0;
            // The constructor takes only six fields; id and cultoAoVivoId are set afterwards
            // through setters.
            final SermonNote _item = new SermonNote(_tmpTitulo,_tmpTexto,_tmpDataUltimaAlteracao,_tmpDataCadastro,_tmpSincronizado,_tmpDeletado);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setCultoAoVivoId(_cursor.getString(_cursorIndexOfCultoAoVivoId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Blocking read of every note not yet synced; unlike the other reads it does not filter on
  // deletado, so notes marked deleted but unsynced are included.
  @Override
  public List<SermonNote> getUnsyncedNotes() {
    final String _sql = "SELECT * FROM sermon_note WHERE sincronizado == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Guards against running this blocking query from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCultoAoVivoId = CursorUtil.getColumnIndexOrThrow(_cursor, "cultoAoVivoId");
      final int _cursorIndexOfTitulo = CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
      final int _cursorIndexOfTexto = CursorUtil.getColumnIndexOrThrow(_cursor, "texto");
      final int _cursorIndexOfDataUltimaAlteracao = CursorUtil.getColumnIndexOrThrow(_cursor, "dataUltimaAlteracao");
      final int _cursorIndexOfDataCadastro = CursorUtil.getColumnIndexOrThrow(_cursor, "dataCadastro");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      final int _cursorIndexOfDeletado = CursorUtil.getColumnIndexOrThrow(_cursor, "deletado");
      final List<SermonNote> _result = new ArrayList<SermonNote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpTitulo;
        _tmpTitulo = _cursor.getString(_cursorIndexOfTitulo);
        final String _tmpTexto;
        _tmpTexto = _cursor.getString(_cursorIndexOfTexto);
        final String _tmpDataUltimaAlteracao;
        _tmpDataUltimaAlteracao = _cursor.getString(_cursorIndexOfDataUltimaAlteracao);
        final String _tmpDataCadastro;
        _tmpDataCadastro = _cursor.getString(_cursorIndexOfDataCadastro);
        final boolean _tmpSincronizado;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSincronizado);
        _tmpSincronizado = _tmp != 0;
        final boolean _tmpDeletado;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeletado);
        _tmpDeletado = _tmp_1 != 0;
        final SermonNote _item = new SermonNote(_tmpTitulo,_tmpTexto,_tmpDataUltimaAlteracao,_tmpDataCadastro,_tmpSincronizado,_tmpDeletado);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCultoAoVivoId(_cursor.getString(_cursorIndexOfCultoAoVivoId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query object is returned to Room's pool after the cursor is closed, whether mapping
      // succeeded or threw.
      _statement.release();
    }
  }

  // Blocking read of notes that are synced and not marked deleted; both flags must match, so a
  // synced note with deletado 1 is left out.
  @Override
  public List<SermonNote> getSyncedNotes() {
    final String _sql = "SELECT * FROM sermon_note WHERE sincronizado == 1 AND deletado == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCultoAoVivoId = CursorUtil.getColumnIndexOrThrow(_cursor, "cultoAoVivoId");
      final int _cursorIndexOfTitulo = CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
      final int _cursorIndexOfTexto = CursorUtil.getColumnIndexOrThrow(_cursor, "texto");
      final int _cursorIndexOfDataUltimaAlteracao = CursorUtil.getColumnIndexOrThrow(_cursor, "dataUltimaAlteracao");
      final int _cursorIndexOfDataCadastro = CursorUtil.getColumnIndexOrThrow(_cursor, "dataCadastro");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      final int _cursorIndexOfDeletado = CursorUtil.getColumnIndexOrThrow(_cursor, "deletado");
      final List<SermonNote> _result = new ArrayList<SermonNote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpTitulo;
        _tmpTitulo = _cursor.getString(_cursorIndexOfTitulo);
        final String _tmpTexto;
        _tmpTexto = _cursor.getString(_cursorIndexOfTexto);
        final String _tmpDataUltimaAlteracao;
        _tmpDataUltimaAlteracao = _cursor.getString(_cursorIndexOfDataUltimaAlteracao);
        final String _tmpDataCadastro;
        _tmpDataCadastro = _cursor.getString(_cursorIndexOfDataCadastro);
        final boolean _tmpSincronizado;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSincronizado);
        _tmpSincronizado = _tmp != 0;
        final boolean _tmpDeletado;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeletado);
        _tmpDeletado = _tmp_1 != 0;
        final SermonNote _item = new SermonNote(_tmpTitulo,_tmpTexto,_tmpDataUltimaAlteracao,_tmpDataCadastro,_tmpSincronizado,_tmpDeletado);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCultoAoVivoId(_cursor.getString(_cursorIndexOfCultoAoVivoId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking counterpart of getNotesAsFlow: the same filter, but a single snapshot list instead of
  // a stream.
  @Override
  public List<SermonNote> getNotes() {
    final String _sql = "SELECT * FROM sermon_note WHERE deletado = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCultoAoVivoId = CursorUtil.getColumnIndexOrThrow(_cursor, "cultoAoVivoId");
      final int _cursorIndexOfTitulo = CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
      final int _cursorIndexOfTexto = CursorUtil.getColumnIndexOrThrow(_cursor, "texto");
      final int _cursorIndexOfDataUltimaAlteracao = CursorUtil.getColumnIndexOrThrow(_cursor, "dataUltimaAlteracao");
      final int _cursorIndexOfDataCadastro = CursorUtil.getColumnIndexOrThrow(_cursor, "dataCadastro");
      final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
      final int _cursorIndexOfDeletado = CursorUtil.getColumnIndexOrThrow(_cursor, "deletado");
      final List<SermonNote> _result = new ArrayList<SermonNote>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpTitulo;
        _tmpTitulo = _cursor.getString(_cursorIndexOfTitulo);
        final String _tmpTexto;
        _tmpTexto = _cursor.getString(_cursorIndexOfTexto);
        final String _tmpDataUltimaAlteracao;
        _tmpDataUltimaAlteracao = _cursor.getString(_cursorIndexOfDataUltimaAlteracao);
        final String _tmpDataCadastro;
        _tmpDataCadastro = _cursor.getString(_cursorIndexOfDataCadastro);
        final boolean _tmpSincronizado;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSincronizado);
        _tmpSincronizado = _tmp != 0;
        final boolean _tmpDeletado;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeletado);
        _tmpDeletado = _tmp_1 != 0;
        final SermonNote _item = new SermonNote(_tmpTitulo,_tmpTexto,_tmpDataUltimaAlteracao,_tmpDataCadastro,_tmpSincronizado,_tmpDeletado);
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setCultoAoVivoId(_cursor.getString(_cursorIndexOfCultoAoVivoId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspend read of non-deleted notes attached to the given cultoAoVivoId.
  @Override
  public Object getNotesWithCult(final String id,
      final Continuation<? super List<SermonNote>> continuation) {
    final String _sql = "SELECT * FROM sermon_note WHERE cultoAoVivoId == ? AND deletado == 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null id binds NULL, and cultoAoVivoId == NULL is never true in SQL, so a null argument
    // yields an empty list rather than the notes with no culto.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // Passing false runs the read without wrapping it in a transaction; the bound statement is
    // captured by the Callable.
    return CoroutinesRoom.execute(__db, false, new Callable<List<SermonNote>>() {
      @Override
      public List<SermonNote> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCultoAoVivoId = CursorUtil.getColumnIndexOrThrow(_cursor, "cultoAoVivoId");
          final int _cursorIndexOfTitulo = CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
          final int _cursorIndexOfTexto = CursorUtil.getColumnIndexOrThrow(_cursor, "texto");
          final int _cursorIndexOfDataUltimaAlteracao = CursorUtil.getColumnIndexOrThrow(_cursor, "dataUltimaAlteracao");
          final int _cursorIndexOfDataCadastro = CursorUtil.getColumnIndexOrThrow(_cursor, "dataCadastro");
          final int _cursorIndexOfSincronizado = CursorUtil.getColumnIndexOrThrow(_cursor, "sincronizado");
          final int _cursorIndexOfDeletado = CursorUtil.getColumnIndexOrThrow(_cursor, "deletado");
          final List<SermonNote> _result = new ArrayList<SermonNote>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpTitulo;
            _tmpTitulo = _cursor.getString(_cursorIndexOfTitulo);
            final String _tmpTexto;
            _tmpTexto = _cursor.getString(_cursorIndexOfTexto);
            final String _tmpDataUltimaAlteracao;
            _tmpDataUltimaAlteracao = _cursor.getString(_cursorIndexOfDataUltimaAlteracao);
            final String _tmpDataCadastro;
            _tmpDataCadastro = _cursor.getString(_cursorIndexOfDataCadastro);
            final boolean _tmpSincronizado;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSincronizado);
            _tmpSincronizado = _tmp != 0;
            final boolean _tmpDeletado;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDeletado);
            _tmpDeletado = _tmp_1 != 0;
            final SermonNote _item = new SermonNote(_tmpTitulo,_tmpTexto,_tmpDataUltimaAlteracao,_tmpDataCadastro,_tmpSincronizado,_tmpDeletado);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setCultoAoVivoId(_cursor.getString(_cursorIndexOfCultoAoVivoId));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released inside call, so each invocation of this method acquires and
          // binds its own query and runs it once.
          _statement.release();
        }
      }
    }, continuation);
  }
}
