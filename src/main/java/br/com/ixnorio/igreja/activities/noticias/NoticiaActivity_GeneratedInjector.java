/*
 * Declares one method that takes a NoticiaActivity to inject and returns nothing.
 */
package br.com.ixnorio.igreja.activities.noticias;

public interface NoticiaActivity_GeneratedInjector {
  void injectNoticiaActivity(NoticiaActivity noticiaActivity);
}
