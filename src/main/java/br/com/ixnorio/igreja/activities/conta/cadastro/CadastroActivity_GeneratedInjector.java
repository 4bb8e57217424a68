/*
 * Method through which the activity component injects a CadastroActivity.
 */
package br.com.ixnorio.igreja.activities.conta.cadastro;

public interface CadastroActivity_GeneratedInjector {
  void injectCadastroActivity(CadastroActivity cadastroActivity);
}
