/*
 * Immutable payment QR code record; all fields except id are nullable.
 */
package br.com.ixnorio.igreja.pagamento

data class QrCodePagamento(
    val id: Int,
    val url: String?,
    val dataExpiracao: String?,
    val chave: String?)
