package br.com.ixnorio.igreja.activities.celula

/**
 * Item kinds in the cells list. Sealed, so a when over them can cover every kind.
 */
sealed class CelulasItemRecycler {
    /**
     * Título
     */
    class Titulo(val titulo: String) : CelulasItemRecycler()

    /**
     * Célula
     */
    class CelulaRecycler(val celula: Celula) : CelulasItemRecycler()

    /**
     * Item para o titulo do placeholder para quem não tem célula
     */
    class TituloPlaceHolder(val titulo: String) : CelulasItemRecycler()

    /**
     * Item para a imagem do placeholder para quem não tem celula
     */
    object ImagemPlaceHolder : CelulasItemRecycler()

    /**
     * Item para a aba de estudos
     */
    object Estudos : CelulasItemRecycler()
}
