/*
 * Builds SermonNotesViewModel instances for Dagger: get asks the repository provider for a value,
 * then passes it to newInstance, which calls the view model's constructor.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SermonNotesViewModel_Factory implements Factory<SermonNotesViewModel> {
  private final Provider<SermonNotesRepository> sermonRepositoryProvider;

  public SermonNotesViewModel_Factory(
      Provider<SermonNotesRepository> sermonRepositoryProvider) {
    this.sermonRepositoryProvider = sermonRepositoryProvider;
  }

  @Override
  public SermonNotesViewModel get() {
    // Each call asks the provider again, so the repository instance a view model receives follows
    // that provider's binding.
    return newInstance(sermonRepositoryProvider.get());
  }

  public static SermonNotesViewModel_Factory create(
      Provider<SermonNotesRepository> sermonRepositoryProvider) {
    return new SermonNotesViewModel_Factory(sermonRepositoryProvider);
  }

  /**
   * Lets a caller that already holds a repository build the view model directly, without going
   * through a provider.
   */
  public static SermonNotesViewModel newInstance(SermonNotesRepository sermonRepository) {
    return new SermonNotesViewModel(sermonRepository);
  }
}
