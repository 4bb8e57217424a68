/*
 * Tests the sermon notes list and editor against StandInServer and the local database. The tests
 * cover showing, creating and editing notes on the device and the server, deleting with
 * confirmation, the empty and offline cases, and notes kept pending while the server fails and
 * sent later. setUp clears the local notes so each test starts from the server. lista opens the
 * list and waits for its request and item count, editor drives a NoteActivity up to back, and
 * fecha checks that it is finishing before tearing it down. servidor and pendentes read the
 * server's and the database's state.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.aguardar
import br.com.ixnorio.igreja.database.local.LocalDB
import br.com.ixnorio.igreja.iniciarServidor
import br.com.ixnorio.igreja.logar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SermonNotesTest {
    private val notas = "igrejas/293/anotacoes"
    /**
     * A getter, so each use reads the current database from LocalDB.
     */
    private val dao get() = LocalDB.igrejaDatabase.sermonDao()

    @Before
    fun setUp() {
        iniciarServidor()
        logar()
        runBlocking { dao.deleteAllSermons() }
    }

    private fun semeia() {
        StandInServer.add(notas, """{"titulo":"Fé","texto":"Hebreus 11","dataUltimaAlteracao":"2024-03-01T10:00:00"}""")
        StandInServer.add(notas, """{"titulo":"Graça","texto":"Efésios 2","dataUltimaAlteracao":"2024-03-05T09:30:00"}""")
    }

    private fun lista(quantas: Int): ListOfNoteActivity {
        val lista = Robolectric.buildActivity(ListOfNoteActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ListOfNoteActivity::class.java)).setup().get()
        // Waiting for the GET as well as the count stops a list built from local rows alone from
        // passing before the server was asked.
        aguardar { "GET /$notas" in StandInServer.requests && titulos(lista).size == quantas }
        return lista
    }

    private fun titulos(lista: ListOfNoteActivity) =
        (lista.findViewById<RecyclerView>(R.id.rvListaAnotacoes).adapter as NoteAdapter).currentList.map { it.titulo }

    private fun linha(lista: ListOfNoteActivity, titulo: String): View {
        val rv = lista.findViewById<RecyclerView>(R.id.rvListaAnotacoes)
        // Only rows already laid out are searched, so the note must be on screen.
        val achada = { (0 until rv.childCount).map { rv.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvAnotacaoTitulo).text.toString() == titulo } }
        aguardar { achada() != null }
        return achada()!!
    }

    private fun abre(lista: ListOfNoteActivity, titulo: String): Intent {
        linha(lista, titulo).performClick()
        return shadowOf(lista).nextStartedActivity
    }

    /** Starts the editor, types what is given, turns the phone if asked and presses back; the caller closes it with [fecha]. */
    private fun editor(intent: Intent, titulo: String? = null, corpo: String? = null, girar: Boolean = false): ActivityController<NoteActivity> {
        val c = Robolectric.buildActivity(NoteActivity::class.java, intent).setup()
        titulo?.let { c.get().findViewById<EditText>(R.id.etTitulo).setText(it) }
        corpo?.let { c.get().findViewById<EditText>(R.id.etCorpo).setText(it) }
        if (girar) c.recreate()
        // Back is what saves or asks: the tests expect a save, a warning or a confirmation dialog
        // depending on what was typed.
        c.get().onBackPressed()
        return c
    }

    private fun fecha(c: ActivityController<NoteActivity>) {
        assertTrue(c.get().isFinishing)
        // Running the editor through to destroy makes whatever it does on the way out happen
        // before the test's next step.
        c.pause().stop().destroy()
    }

    private fun servidor() = StandInServer.items(notas).associate { it["titulo"].asString to it["texto"].asString }

    /**
     * The query runs on the IO dispatcher and the test blocks on it, so the database is not read
     * on the main thread.
     */
    private fun pendentes() = runBlocking(Dispatchers.IO) { dao.getUnsyncedNotes() }.map { it.titulo }

    private fun dialogo() = ShadowDialog.getLatestDialog()

    @Test
    fun listaMostraNotasEEditorCriaEAlteraNoAparelhoENoServidor() {
        semeia()
        val lista = lista(2)
        // Newest change first: Graça, changed on 5 March, comes before Fé, changed on 1 March.
        assertEquals(listOf("Graça", "Fé"), titulos(lista))
        // The info line formats 2024-03-05T09:30:00 as day/month/year and hours:minutes.
        assertEquals("Alterada em 05/03/2024 às 09:30",
            linha(lista, "Graça").findViewById<TextView>(R.id.tvAnotacaoInfo).text.toString())

        lista.findViewById<View>(R.id.btnNovaAnotacao).performClick()
        val nova = shadowOf(lista).nextStartedActivity
        assertEquals(NoteActivity::class.java.name, nova.component!!.className)
        // girar recreates the editor after typing, so the typed title and body must survive a
        // rotation to be saved.
        fecha(editor(nova, "Amor", "1 Coríntios 13", girar = true))
        aguardar { titulos(lista) == listOf("Amor", "Graça", "Fé") }
        assertEquals("1 Coríntios 13", servidor()["Amor"])

        fecha(editor(abre(lista, "Amor"), corpo = "1 Coríntios 13:4"))
        aguardar { servidor()["Amor"] == "1 Coríntios 13:4" }
        aguardar { (lista.findViewById<RecyclerView>(R.id.rvListaAnotacoes).adapter as NoteAdapter).currentList[0].texto == "1 Coríntios 13:4" }
        // Both changes reached the server, so no note is left pending locally.
        assertEquals(listOf<String>(), pendentes())

        val pedidos = StandInServer.requests.size
        fecha(editor(abre(lista, "Fé")))
        shadowOf(Looper.getMainLooper()).idle()
        // Opening a note and leaving it unchanged sends no request; the only POST is the one that
        // created Amor.
        assertEquals(pedidos, StandInServer.requests.size)
        assertEquals(1, StandInServer.requests.count { it == "POST /$notas" })
    }

    @Test
    fun excluirPerguntaETiraDaListaEDoServidor() {
        semeia()
        val lista = lista(2)
        val c = Robolectric.buildActivity(NoteActivity::class.java, abre(lista, "Graça")).setup()
        c.get().findViewById<View>(R.id.ivDeleteIcon).performClick()
        // Cancel closes the dialog and keeps the editor open; only Excluir deletes.
        dialogo().findViewById<View>(R.id.btnCancelarDeleteDialog).performClick()
        assertFalse(c.get().isFinishing)
        c.get().findViewById<View>(R.id.ivDeleteIcon).performClick()
        dialogo().findViewById<View>(R.id.btnExcluir).performClick()
        fecha(c)
        aguardar { titulos(lista) == listOf("Fé") && servidor().keys == setOf("Fé") }

        // An existing note emptied asks: "Não" keeps the editor open, "Sim" deletes the note.
        val vazia = editor(abre(lista, "Fé"), "", " ")
        dialogo().findViewById<View>(R.id.btnYesNoPositivo).performClick()
        assertFalse(vazia.get().isFinishing)
        vazia.get().onBackPressed()
        dialogo().findViewById<View>(R.id.btnYesNoNegativo).performClick()
        fecha(vazia)
        // An emptied list is only hidden behind the empty state.
        aguardar { lista.findViewById<View>(R.id.tvListaVazia).visibility == View.VISIBLE && StandInServer.items(notas).isEmpty() }
    }

    @Test
    fun listaVaziaSemConexaoENotasVazias() {
        StandInServer.put(notas, """{"data":[]}""")
        val lista = lista(0)
        aguardar { lista.findViewById<View>(R.id.tvListaVazia).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, lista.findViewById<View>(R.id.ivNoteIcon).visibility)

        // Offline the new-note button only warns.
        shadowOf(lista.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        lista.findViewById<View>(R.id.btnNovaAnotacao).performClick()
        assertNull(shadowOf(lista).nextStartedActivity)
        assertEquals("Verifique a conexão e tente novamente",
            dialogo().findViewById<TextView>(R.id.titleTextview).text.toString())

        // A new note left empty is not stored.
        val vazia = Intent(lista, NoteActivity::class.java)
        fecha(editor(vazia))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(StandInServer.requests.any { it.startsWith("POST") })
        assertEquals(listOf<String>(), runBlocking(Dispatchers.IO) { dao.getNotes() })

        // A body without a title keeps the editor open behind the warning.
        val semTitulo = editor(vazia, corpo = "Salmo 23")
        // A title is required: a body alone makes back show the warning instead of closing the
        // editor.
        assertFalse(semTitulo.get().isFinishing)
        assertEquals(lista.getString(R.string.warning_title_return_note_list),
            dialogo().findViewById<TextView>(R.id.titleTextview).text.toString())
    }

    @Test
    fun alteracaoComServidorForaFicaPendenteESobeNaSincronizacao() {
        semeia()
        val lista = lista(2)
        // Failing the empty path is expected to make every request fail, since both the edit and
        // the new note must end up pending.
        StandInServer.fail("", 500, null)
        fecha(editor(abre(lista, "Graça"), corpo = "Efésios 2:8"))
        fecha(editor(Intent(lista, NoteActivity::class.java), "Esperança", "Romanos 5"))
        // Both notes count as pending and the list shows three, so a failed send still keeps the
        // change on the device.
        aguardar { pendentes().toSet() == setOf("Graça", "Esperança") && titulos(lista).size == 3 }

        // The server is back (reset drops the failure) with its two notes; opening the list syncs.
        StandInServer.reset()
        semeia()
        // Opening a new list triggers the sync; it shows three rows because the locally created
        // note joins the server's two.
        lista(3)
        aguardar { pendentes().isEmpty() }
        // The local edit of Graça replaces the server's text, and Esperança is created on the
        // server.
        assertEquals(mapOf("Fé" to "Hebreus 11", "Graça" to "Efésios 2:8", "Esperança" to "Romanos 5"), servidor())
    }
}
