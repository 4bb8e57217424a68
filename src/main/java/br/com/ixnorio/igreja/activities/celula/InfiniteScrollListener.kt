package br.com.ixnorio.igreja.activities.celula

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.ixnorio.igreja.utils.Prefs

/**
 * Asks for the activity's next page when the last item shows. A page shorter than the limit is the
 * last one. The user's cells all come with the first page, so later pages bring none.
 */
class InfiniteScrollListener(private val activity: CelulasActivity) : RecyclerView.OnScrollListener() {

    private var carregando = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (carregando || activity.isLastPage || layoutManager.findLastVisibleItemPosition() < layoutManager.itemCount - 1) return
        carregando = true
        activity.celulasViewModel.getCelulas(Prefs.idIgreja360, Prefs.token, activity.page, activity.limit) {
            carregando = false
            if (it != null) {
                activity.atualizaInfoCelulas(it, emptyList())
                activity.salvarCelulas(it)
                activity.page++
                activity.isLastPage = it.size < activity.limit
            }
        }
    }
}
