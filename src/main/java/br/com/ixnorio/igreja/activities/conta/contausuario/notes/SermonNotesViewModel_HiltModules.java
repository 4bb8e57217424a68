/*
 * Registers SermonNotesViewModel with Hilt's view-model lookup. BindsModule puts the view model
 * into a map of ViewModel bindings under its fully qualified class name. KeyModule adds that same
 * name to a separate key set. Both modules use the identical string, so the map entry and the
 * key-set entry point to the same view model.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SermonNotesViewModel_HiltModules {
  /**
   * The private constructor means this class is never instantiated; it only groups the two nested
   * modules.
   */
  private SermonNotesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNotesViewModel")
    public abstract ViewModel binds(SermonNotesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "br.com.ixnorio.igreja.activities.conta.contausuario.notes.SermonNotesViewModel";
    }
  }
}
