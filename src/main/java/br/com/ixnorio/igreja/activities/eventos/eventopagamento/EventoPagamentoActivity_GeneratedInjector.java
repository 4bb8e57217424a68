/*
 * Hilt's activity component implements this to inject an EventoPagamentoActivity's members.
 */
package br.com.ixnorio.igreja.activities.eventos.eventopagamento;

public interface EventoPagamentoActivity_GeneratedInjector {
  void injectEventoPagamentoActivity(EventoPagamentoActivity eventoPagamentoActivity);
}
