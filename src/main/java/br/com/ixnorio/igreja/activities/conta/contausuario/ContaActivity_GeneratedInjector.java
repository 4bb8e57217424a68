/*
 * Method through which the activity component injects a ContaActivity.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario;

public interface ContaActivity_GeneratedInjector {
  void injectContaActivity(ContaActivity contaActivity);
}
