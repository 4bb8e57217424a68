/*
 * Shows each ResponseArquivo as a card labelled with its original name, and hands the tapped
 * file's url to the owner through the callback given at construction. The list is fixed when the
 * adapter is built, so a new list needs a new adapter.
 */
package br.com.ixnorio.igreja.activities.celula.estudo.detalhe_estudo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.celula.estudo.responses.ResponseArquivo

class ArquivoAdapter(val context : Context, val arquivos : List<ResponseArquivo>, private val callback: (String) -> Unit) : RecyclerView.Adapter<ArquivoAdapter.ArquivoViewHolder>() {

    class ArquivoViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView){
        val titulo = itemView.findViewById<TextView>(R.id.textArquivo)
        val card = itemView.findViewById<CardView>(R.id.card)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArquivoViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_arquivo_estudo, parent, false)
        return ArquivoViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arquivos.size
    }

    /**
     * The click listener is set again on every bind, so a recycled holder always reports the file
     * at its current position.
     */
    override fun onBindViewHolder(holder: ArquivoViewHolder, position: Int) {
        val arquivo = arquivos[position]

        holder.titulo.text = arquivo.originalName

        holder.card.setOnClickListener {
            // A missing url is sent as an empty string, so the callback never receives null.
            callback.invoke(arquivo.url ?: "")
        }
    }
}
