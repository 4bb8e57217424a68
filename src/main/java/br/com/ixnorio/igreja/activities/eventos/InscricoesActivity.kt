package br.com.ixnorio.igreja.activities.eventos

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.ixnorio.igreja.api.aoResponder
import br.com.ixnorio.igreja.api.API
import br.com.ixnorio.igreja.utils.Prefs
import org.jetbrains.anko.startActivity

/**
 * The signed-in user's event registrations. "See event" opens the event by id; "see ticket" opens
 * the event's screen with the whole event, where its ticket belongs.
 */
class InscricoesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lista = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@InscricoesActivity) }
        setContentView(lista)

        API.create().getInscricoes("Bearer ${Prefs.token}", Prefs.user?.id ?: 0).aoResponder { resposta ->
            lista.adapter = InscricoesAdapter(this, resposta?.body()?.data.orEmpty(),
                { startActivity<EventoActivity>("externalId" to it) },
                { startActivity<EventoActivity>("externalId" to it.id, "evento" to it) })
        }
    }
}
