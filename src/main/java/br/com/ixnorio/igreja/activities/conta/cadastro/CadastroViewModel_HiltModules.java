/*
 * Registers CadastroViewModel with Hilt's view-model factory. It binds the injected instance into
 * a map under the class name and adds the same name to the key set that the factory reads.
 */
package br.com.ixnorio.igreja.activities.conta.cadastro;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CadastroViewModel_HiltModules {
  private CadastroViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the one KeyModule returns must stay identical.
     */
    @Binds
    @IntoMap
    @StringKey("br.com.ixnorio.igreja.activities.conta.cadastro.CadastroViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(CadastroViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "br.com.ixnorio.igreja.activities.conta.cadastro.CadastroViewModel";
    }
  }
}
