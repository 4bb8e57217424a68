/*
 * Adapter over a fixed list of services that reuses CultosViewHolder. Each bind sets the title,
 * hides the invite button, builds the time text and loads the cover with Glide.
 */
package br.com.ixnorio.igreja.activities.cultos

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.cultos.CultosAdapter.CultosViewHolder
import br.com.ixnorio.igreja.utils.formatDataToString
import br.com.ixnorio.igreja.utils.mapIntToDia
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Binds the upcoming services to item_culto: a recurring row shows its own weekday and time, a
 * one-off row its date and UTC time. There is no invite here.
 */
class ProximosAoVivoAdapter(val context: Context, val cultos: List<Culto>) : RecyclerView.Adapter<CultosViewHolder>() {

    /**
     * attachToRoot is false because the RecyclerView attaches the item itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CultosViewHolder =
        CultosViewHolder(LayoutInflater.from(context).inflate(R.layout.item_culto, parent, false))

    override fun getItemCount(): Int = cultos.size

    override fun onBindViewHolder(holder: CultosViewHolder, position: Int) {
        val culto = cultos[position]
        val sep = context.getString(R.string.evento_sep_time)
        holder.titulo?.text = culto.titulo
        // Hidden on every bind, since holders are reused.
        holder.btnConvidar?.visibility = View.GONE

        val recorrencia = culto.recorrenciaShow
        // recorrenciaShow takes precedence over data. With diaSemana 2 and hora "19:30:00", the
        // text is mapIntToDia's name for 2, then the separator, then horaString's formatted 19:30.
        val horario = if (recorrencia != null) {
            "${mapIntToDia(recorrencia.diaSemana, context)} $sep ${recorrencia.horaString(context)}"
        } else culto.data?.let {
            val hora = SimpleDateFormat(context.getString(R.string.hora_format), Locale.getDefault()).apply {
                // UTC so a date stored at 19:00 UTC prints as 19:00 whatever the device zone.
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(it)
            "${formatDataToString(it, context)} $sep $hora"
        }
        // Neither a recurrence nor a date leaves horario null, and the row is hidden. It is set
        // visible again otherwise, because a reused holder may have been hidden.
        holder.horario?.visibility = if (horario == null) View.GONE else View.VISIBLE
        holder.horario?.text = horario

        holder.imagem?.let {
            // A null image url still goes to Glide. The 15-pixel rounded corners apply to the
            // loaded bitmap, and the placeholder shows while the load runs.
            Glide.with(context)
                    .load(culto.image?.url)
                    .apply(RequestOptions()
                            .transform(RoundedCorners(15))
                            .placeholder(R.drawable.placeholder_programacao))
                    .into(it)
        }
    }
}
