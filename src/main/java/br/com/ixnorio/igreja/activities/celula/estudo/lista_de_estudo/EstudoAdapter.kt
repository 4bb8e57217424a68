/*
 * Shows a list of Estudo items in a RecyclerView, one row per item. Each row's text is the item's
 * descricao. Tapping a row passes that item's id to the callback given by the caller. The whole
 * inflated row view is the click target.
 */
package br.com.ixnorio.igreja.activities.celula.estudo.lista_de_estudo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.celula.reuniao.Estudo

class EstudoAdapter(
    val context: Context,
    val estudos: List<Estudo>,
    private val callback: ((Int) -> Unit)
) : RecyclerView.Adapter<EstudoAdapter.EstudoViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EstudoViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.item_celula_estudo, parent, false)
        return EstudoViewHolder(view)
    }

    override fun getItemCount() = estudos.size

    override fun onBindViewHolder(holder: EstudoViewHolder, position: Int) {
        val estudo = estudos[position]
        holder.titulo.text = estudo.descricao

        holder.card.setOnClickListener {
            // The id comes from the item captured at bind time. A null id throws when the row is
            // tapped.
            callback.invoke(estudo.id!!)
        }
    }

    class EstudoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titulo: TextView = itemView.findViewById(R.id.textEstudoTitulo)
        val card: View = itemView
    }
}
