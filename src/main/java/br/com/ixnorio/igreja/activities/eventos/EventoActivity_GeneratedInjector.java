/*
 * Hilt's activity component implements this to inject an EventoActivity's members.
 */
package br.com.ixnorio.igreja.activities.eventos;

public interface EventoActivity_GeneratedInjector {
  void injectEventoActivity(EventoActivity eventoActivity);
}
