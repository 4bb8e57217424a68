/*
 * Declares the Room database for configuration, menu, notes, events, plans, cards, notifications
 * and other entities, with converters for dates and menus, and hands out one shared instance per
 * process through getDatabase. Callers get their DAOs from that instance.
 */
package br.com.ixnorio.igreja.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNote
import br.com.ixnorio.igreja.activities.eventos.Evento
import br.com.ixnorio.igreja.activities.eventos.cartoes.CartoesDao
import br.com.ixnorio.igreja.database.converter.DateConverter
import br.com.ixnorio.igreja.database.converter.MenuConverter
import br.com.ixnorio.igreja.database.dao.IgrejaDao
import br.com.ixnorio.igreja.database.dao.MenuDao
import br.com.ixnorio.igreja.database.dao.NotificacoesDao
import br.com.ixnorio.igreja.database.dao.PlanosDao
import br.com.ixnorio.igreja.database.dao.SermonDao

/**
 * The builder adds no migrations, so raising the version past 13 needs migrations added, or Room
 * fails when it opens an older database.
 */
@Database(entities = [Configuracoes::class,
    Theme::class,
    Menu::class,
    SermonNote::class,
    Evento::class,
    Noticia::class,
    Oracao::class,
    Oferta::class,
    Contrato::class,
    Plano::class,
    LeitorModel::class,
    Curso::class,
    Cartao::class,
    Notificacao::class], version = 13, exportSchema = false)
@TypeConverters(DateConverter::class, MenuConverter::class)
abstract class IgrejaDatabase : RoomDatabase() {

    abstract fun igrejaDao(): IgrejaDao
    abstract fun sermonDao(): SermonDao
    abstract fun menuDao(): MenuDao
    abstract fun planosDao(): PlanosDao
    abstract fun cartoesDaO(): CartoesDao
    abstract fun notificacoesDao(): NotificacoesDao

    companion object {
        /**
         * Volatile makes the write to INSTANCE visible to other threads before they reach the
         * unlocked null check.
         */
        @Volatile
        private var INSTANCE: IgrejaDatabase? = null

        fun getDatabase(context: Context): IgrejaDatabase {
            if (INSTANCE == null) {
                synchronized(IgrejaDatabase::class.java) {
                    // The second check under the lock means two threads that both saw null still
                    // build only one database.
                    if (INSTANCE == null) {
                        // The application context keeps the singleton from holding an activity,
                        // and since main-thread queries are not enabled, non-suspend DAO calls
                        // must run off the main thread.
                        INSTANCE = Room.databaseBuilder(
                                context.applicationContext,
                                IgrejaDatabase::class.java,
                                "CGSede-database").build()
                    }
                }
            }

            return INSTANCE!!
        }
    }
}
