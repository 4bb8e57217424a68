/*
 * Shows sermon notes in a RecyclerView and passes a tapped note to the caller's SermonInterface.
 * Lists handed to the ListAdapter are diffed with SermonComparator: rows are matched by id and
 * redrawn when the notes are not equal. Each view holder fills in the title, the body and a
 * last-changed line built from the note's date string. The click listener looks up the note at the
 * holder's position when the tap happens, not when the row was bound.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.databinding.ItemAnotacaoBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NoteAdapter(private val sermonInterface: SermonInterface): ListAdapter<SermonNote, NoteAdapter.SermonViewHolder>(SermonComparator()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SermonViewHolder {
        return SermonViewHolder(
            ItemAnotacaoBinding.inflate(LayoutInflater.from(parent.context),parent,false), parent.context
        )
    }

    override fun onBindViewHolder(holder: SermonViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class SermonViewHolder(private val binding: ItemAnotacaoBinding, val context: Context) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // While a row is being removed or a layout is pending, this can be NO_POSITION
                // (-1), and the guard keeps getItem from being called with it.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val note = getItem(position)
                    sermonInterface.onSermonEscolhido(note)
                }
            }
        }

        fun bind(note: SermonNote) {
            with(binding) {
                tvAnotacaoTitulo.text = note.titulo
                tvAnotacaoCorpo.text = note.texto
                // If dataUltimaAlteracao does not match date_parse_format, for example the empty
                // default, parse throws and the catch clears the info line, so a recycled row
                // never shows the previous note's date.
                try{
                    val pattern = context.getString(R.string.date_parse_format)
                    val format = context.getString(R.string.data_format_dia_mes_ano)
                    val formatHora = context.getString(R.string.hora_format)
                    val sdf = SimpleDateFormat(pattern, Locale.getDefault())
                    val date: Date = sdf.parse(note.dataUltimaAlteracao)!!
                    // The line reads as sermon_info_A, the day-month-year date, sermon_info_B,
                    // then the time, joined by single spaces, with both formats applied to the
                    // same parsed Date.
                    val info = context.getString(R.string.sermon_info_A)+" "+SimpleDateFormat(format, Locale.getDefault()).format(date)+" "+context.getString(R.string.sermon_info_B)+" "+SimpleDateFormat(formatHora, Locale.getDefault()).format(date)
                    tvAnotacaoInfo.text = info
                }catch (e: Exception){
                    tvAnotacaoInfo.text = ""
                }
            }
        }
    }

    class SermonComparator: DiffUtil.ItemCallback<SermonNote>(){
        override fun areItemsTheSame(oldItem: SermonNote, newItem: SermonNote): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SermonNote, newItem: SermonNote): Boolean {
            // Data class equality compares only the constructor properties, so a change to only id
            // or cultoAoVivoId does not redraw the row.
            return oldItem == newItem
        }
    }

    interface SermonInterface {
        fun onSermonEscolhido(note: SermonNote)
    }
}
