/*
 * Supplies the SermonNotesViewModel key string to Dagger by calling KeyModule.provide. A single
 * stateless factory instance is shared by every caller.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SermonNotesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SermonNotesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails at once if the provides method returns null, rather than passing a null key into the
    // set.
    return Preconditions.checkNotNullFromProvides(SermonNotesViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is created lazily, by class initialization, the first time create is called.
   */
  private static final class InstanceHolder {
    private static final SermonNotesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SermonNotesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
