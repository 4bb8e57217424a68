/*
 * Binds Culto items into RecyclerView rows, each showing a title, a schedule line, a rounded image
 * and an invite button that passes the row's Culto to convidarClicked. The schedule uses the
 * recurrence's hour text when it is non-empty, else the item's date, else the line is hidden.
 */
package br.com.ixnorio.igreja.cultos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.cultos.Culto
import br.com.ixnorio.igreja.utils.formatDataToString
import br.com.ixnorio.igreja.utils.mapIntToDia
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class CultosAdapter(val context: Context, val cultos: List<Culto>, val diaSemana: Int, val convidarClicked: (culto: Culto) -> Unit) : RecyclerView.Adapter<CultosAdapter.CultosViewHolder>() {

    /**
     * Each view may be null if the inflated layout lacks its id, and binding then skips that view
     * through safe calls.
     */
    class CultosViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imagem: ImageView? = itemView.findViewById(R.id.imagem)
        val titulo: TextView? = itemView.findViewById(R.id.titulo)
        val horario: TextView? = itemView.findViewById(R.id.horario)
        val btnConvidar: TextView? = itemView.findViewById(R.id.btnConvidar)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CultosViewHolder =
        CultosViewHolder(LayoutInflater.from(context).inflate(R.layout.item_culto, parent, false))

    override fun getItemCount(): Int = cultos.size

    override fun onBindViewHolder(holder: CultosViewHolder, position: Int) {
        val culto = cultos[position]
        holder.titulo?.text = culto.titulo

        // Inside run, this is the recurrence's hour text, or null when there is no recurrence.
        culto.recorrenciaShow?.horaString(context).run {
            if (this.isNullOrEmpty().not()) {
                // Visibility is set on every bind because a recycled holder may still be GONE from
                // an earlier row.
                holder.horario?.visibility = View.VISIBLE
                // The day name is cut at its first hyphen and given a trailing s, so a mapIntToDia
                // result of "ab-cd" becomes "abs".
                holder.horario?.text = "${mapIntToDia(diaSemana, context).split("-")[0]}s ${context.getString(R.string.evento_sep_time)} ${culto.recorrenciaShow?.horaString(context)} "
            } else if (culto.data != null) {
                val data = culto.data
                val dataAsString = formatDataToString(data, context)
                val hora = SimpleDateFormat(context.getString(R.string.hora_format), Locale.getDefault()).apply {
                    // The hour is formatted in UTC, so the row shows the date's UTC clock time
                    // rather than the time in the device's zone.
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(data)
                holder.horario?.visibility = View.VISIBLE
                holder.horario?.text = "$dataAsString ${context.getString(R.string.evento_sep_time)} $hora"
            } else {
                holder.horario?.visibility = View.GONE
            }
        }


        // The listener is replaced on each bind so that a recycled row invites its current Culto.
        holder.btnConvidar?.setOnClickListener { convidarClicked.invoke(culto) }

        holder.imagem?.let {
            Glide.with(context)
                    .load(culto.image?.url)
                    .apply(RequestOptions()
                            .transform(RoundedCorners(15))
                            .placeholder(R.drawable.placeholder_programacao))
                    .into(it)
        }

    }

}
