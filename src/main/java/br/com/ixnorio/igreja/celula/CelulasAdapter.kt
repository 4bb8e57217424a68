/*
 * Shows a flat, mixed list of CelulasItemRecycler items: titles, Celula entries, placeholders and
 * an Estudos entry. Items are appended one at a time through add, and taps on Celula and Estudos
 * rows reach clickListener as a ClickListenerHandler value.
 */
package br.com.ixnorio.igreja.celula

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.celula.Celula
import br.com.ixnorio.igreja.activities.celula.CelulasItemRecycler

/**
 * One view type per item kind; the type is the kind's layout.
 */
class CelulasAdapter : RecyclerView.Adapter<CelulasAdapter.ViewHolder>() {

    /**
     * Grows only at the end through add, which pairs each insertion with its change notification.
     */
    val celulas: MutableList<CelulasItemRecycler> = mutableListOf()
    var clickListener: ((ClickListenerHandler) -> Unit)? = null
    /**
     * Must be set before the first onCreateViewHolder, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    sealed class ClickListenerHandler {
        class ClickCelula(val celula: Celula) : ClickListenerHandler()
        object ClickEstudo : ClickListenerHandler()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun add(item: CelulasItemRecycler) {
        celulas.add(item)
        /**
         * The new item sits at the last index: with two items before, size becomes 3 and position
         * 2 is announced.
         */
        notifyItemInserted(celulas.size - 1)
    }

    override fun getItemCount() = celulas.size

    /**
     * Kinds that carry data are matched with is, while ImagemPlaceHolder and Estudos are matched
     * as single objects by equality.
     */
    override fun getItemViewType(position: Int) = when (celulas[position]) {
        is CelulasItemRecycler.Titulo -> R.layout.item_celula_titulo
        is CelulasItemRecycler.CelulaRecycler -> R.layout.item_celula
        is CelulasItemRecycler.TituloPlaceHolder -> R.layout.item_celula_placeholder_titulo
        CelulasItemRecycler.ImagemPlaceHolder -> R.layout.item_celula_placeholder_imagem
        CelulasItemRecycler.Estudos -> R.layout.item_celula_estudos
    }

    /**
     * Since viewType is a layout id, it is inflated directly; attachToRoot is false because
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false))

    /**
     * Title, placeholder title and Celula rows cast itemView to TextView, so those layouts must
     * have a TextView as their root.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = celulas[position]) {
            is CelulasItemRecycler.Titulo -> (holder.itemView as TextView).text = item.titulo
            is CelulasItemRecycler.TituloPlaceHolder -> (holder.itemView as TextView).text = item.titulo
            is CelulasItemRecycler.CelulaRecycler -> with(holder.itemView as TextView) {
                text = item.celula.nome
                // clickListener is read at tap time, so a listener set after binding still
                // applies, and a null listener ignores the tap.
                setOnClickListener { clickListener?.invoke(ClickListenerHandler.ClickCelula(item.celula)) }
            }
            // The image placeholder has nothing to bind.
            CelulasItemRecycler.ImagemPlaceHolder -> Unit
            CelulasItemRecycler.Estudos -> holder.itemView.setOnClickListener { clickListener?.invoke(ClickListenerHandler.ClickEstudo) }
        }
    }
}
