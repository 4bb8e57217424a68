package br.com.ixnorio.igreja.activities.conta.cadastro

/**
 * A registration field the church defines. A field with opcoes keeps its checked options in
 * resposta as a comma-separated list.
 */
data class DynamicFields(
    val id: Int = 0,
    val nome: String? = null,
    val opcoes: List<String>? = null,
    var resposta: String? = null
)
