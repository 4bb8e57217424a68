/*
 * Builds SermonNotesRepository instances for Dagger: get asks the API provider for a value, then
 * hands it to newInstance, which calls the repository constructor.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes;

import br.com.ixnorio.igreja.api.API;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SermonNotesRepository_Factory implements Factory<SermonNotesRepository> {
  private final Provider<API> apiServiceProvider;

  public SermonNotesRepository_Factory(Provider<API> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public SermonNotesRepository get() {
    // The provider is queried on every call, so whether repositories share one API depends on how
    // that provider is bound.
    return newInstance(apiServiceProvider.get());
  }

  /**
   * Only wraps the provider; no API is requested until get runs.
   */
  public static SermonNotesRepository_Factory create(Provider<API> apiServiceProvider) {
    return new SermonNotesRepository_Factory(apiServiceProvider);
  }

  public static SermonNotesRepository newInstance(API apiService) {
    return new SermonNotesRepository(apiService);
  }
}
