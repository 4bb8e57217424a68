/*
 * Declares the single method that fills a CultoAoVivoActivity with its injected dependencies.
 */
package br.com.ixnorio.igreja.activities.cultos;

public interface CultoAoVivoActivity_GeneratedInjector {
  void injectCultoAoVivoActivity(CultoAoVivoActivity cultoAoVivoActivity);
}
