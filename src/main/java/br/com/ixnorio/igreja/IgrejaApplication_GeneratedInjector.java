/*
 * Method through which the singleton component injects the application.
 */
package br.com.ixnorio.igreja;

public interface IgrejaApplication_GeneratedInjector {
  void injectIgrejaApplication(IgrejaApplication igrejaApplication);
}
