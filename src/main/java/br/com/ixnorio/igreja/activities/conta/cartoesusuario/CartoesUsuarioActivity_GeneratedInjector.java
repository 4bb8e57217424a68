/*
 * Method through which the activity component injects a CartoesUsuarioActivity.
 */
package br.com.ixnorio.igreja.activities.conta.cartoesusuario;

public interface CartoesUsuarioActivity_GeneratedInjector {
  void injectCartoesUsuarioActivity(CartoesUsuarioActivity cartoesUsuarioActivity);
}
