package br.com.ixnorio.igreja.activities.celula

import br.com.ixnorio.igreja.utils.Prefs

/**
 * Invoked with the first page of all cells, or null when it failed, which ends as a failed load.
 */
class BuscarCelulasCallback(private val activity: CelulasActivity) : (List<Celula>?) -> Unit {
    override fun invoke(celulas: List<Celula>?) {
        val carregadas = CelulasCarregadasCallback(activity, celulas.orEmpty())
        if (celulas == null) carregadas(null)
        else activity.celulasViewModel.getCelulasUsuario(Prefs.token, Prefs.user?.id ?: 0, carregadas)
    }
}
