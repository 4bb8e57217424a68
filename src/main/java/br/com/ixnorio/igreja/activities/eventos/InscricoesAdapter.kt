/*
 * Binds each Evento in the list to an inflated item_inscricao row. The image view is shown and
 * loaded with Glide from the event's image URL, with a gradient placeholder, and the title is set
 * to the event name. Taps go out through the two callbacks given at construction: the ticket
 * button passes the whole Evento, and the event button passes only its id.
 */
package br.com.ixnorio.igreja.activities.eventos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.ixnorio.igreja.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class InscricoesAdapter(
    val context: Context,
    val eventos: List<Evento>,
    val clickListener: (Int) -> Unit,
    val verIngressoClickListener: (Evento) -> Unit
) : RecyclerView.Adapter<InscricoesAdapter.InscricoesViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InscricoesViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_inscricao, parent, false)
        return InscricoesViewHolder(itemView)
    }

    override fun getItemCount(): Int = eventos.size

    override fun onBindViewHolder(holder: InscricoesViewHolder, position: Int) {
        val evento = eventos[position]

        // The holder's views are nullable lookups, so each step is skipped when the row has no
        // such view.
        holder.imagem?.apply {
            visibility = View.VISIBLE
            Glide.with(this@InscricoesAdapter.context).load(evento.image?.url).apply(
                RequestOptions.placeholderOf(R.drawable.bg_gradiente_mural_oracao)
            ).into(this)
        }
        holder.titulo?.text = evento.nome

        // Listeners are set again on every bind and replace those from the event the recycled
        // holder showed before.
        holder.btnVerIngresso?.setOnClickListener {
            verIngressoClickListener.invoke(evento)
        }

        holder.btnVerEvento?.setOnClickListener { clickListener.invoke(evento.id) }
    }

    class InscricoesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imagem: ImageView? = itemView.findViewById(com.inpeace.cgsede.saopaulo.R.id.imagem)
        val titulo: TextView? = itemView.findViewById(com.inpeace.cgsede.saopaulo.R.id.titulo)
        val btnVerIngresso = itemView.findViewById<View>(R.id.btnVerIngresso)
        val btnVerEvento = itemView.findViewById<View>(R.id.btnVerEvento)
    }
}
