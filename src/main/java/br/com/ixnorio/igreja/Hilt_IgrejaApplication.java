/*
 * Base of IgrejaApplication that owns the singleton Hilt component, builds it from the application
 * context on demand, and injects the application once before its onCreate body runs.
 */
package br.com.ixnorio.igreja;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_IgrejaApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The supplier runs only when the manager first needs the component, passing this application as
   * the context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerIgrejaApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_IgrejaApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection happens before super.onCreate, so subclass code after super.onCreate sees injected
    // fields.
    inject();
    super.onCreate();
  }

  protected void inject() {
    // Flag set first, so a repeated call does not inject twice.
    if (!injected) {
      injected = true;
      ((IgrejaApplication_GeneratedInjector) generatedComponent()).injectIgrejaApplication(UnsafeCasts.<IgrejaApplication>unsafeCast(this));
    }
  }
}
