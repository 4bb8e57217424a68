/*
 * Kinds of notification; each maps to its own channel and notification id.
 */
package br.com.ixnorio.igreja.utils

enum class NotificationTypes {
  ORACAO,
  EVENTO,
  CULTO,
  NOTICIA,
  COMUM,
  PLANO_DE_ORACAO
}
