/*
 * Registers an app-wide provider for API: Hilt calls provideApi once per singleton component and
 * reuses the instance that API.Companion.create() returns.
 */
package br.com.ixnorio.igreja.di;

import br.com.ixnorio.igreja.api.API;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

@Module
@InstallIn(SingletonComponent.class)
public class AppModule {

  @Provides
  @Singleton
  public API provideApi() {
    return API.Companion.create();
  }
}
