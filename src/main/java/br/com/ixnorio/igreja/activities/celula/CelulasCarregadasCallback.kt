/*
 * Runs once the user's cells are loaded: it first asks the view model whether a study is
 * available, then dismisses the dialog. A non-null list builds the screen, saves every cell and
 * advances the page; a null one shows the error message.
 */
package br.com.ixnorio.igreja.activities.celula

import android.view.View
import android.widget.TextView
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.utils.Prefs
import org.jetbrains.anko.find

class CelulasCarregadasCallback(
    private val activity: CelulasActivity,
    private val celulasTodas: List<Celula>,
) : (List<Celula>?) -> Unit {
    override fun invoke(celulasUsuario: List<Celula>?) {
        activity.celulasViewModel.temDisponibilidadeDeEstudo(Prefs.token, Prefs.idIgreja360) { temEstudo ->
            activity.dialog.dismiss()
            // An empty list still counts as success; only null shows the error.
            if (celulasUsuario != null) {
                activity.setInfoCelulas(celulasTodas, celulasUsuario, temEstudo)
                activity.salvarCelulas(celulasTodas)
                activity.page++
            } else {
                with(activity.find<TextView>(R.id.msgFail)) {
                    text = activity.getString(R.string.celula_erro, activity.termoCelulas)
                    visibility = View.VISIBLE
                }
            }
        }
    }
}
