/*
 * Method through which the activity component injects a BaseActivity.
 */
package br.com.ixnorio.igreja;

public interface BaseActivity_GeneratedInjector {
  void injectBaseActivity(BaseActivity baseActivity);
}
