/*
 * Injects CultoAoVivoActivity's dependencies once its context exists. The constructor registers a
 * context-available listener, and that listener calls inject. inject gets the activity's component
 * and passes the activity to injectCultoAoVivoActivity.
 */
package br.com.ixnorio.igreja.activities.cultos;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import br.com.ixnorio.igreja.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CultoAoVivoActivity extends BaseActivity {
  /**
   * inject is protected and overrides BaseActivity's, so it can be reached more than once; this
   * flag turns every later call into a no-op.
   */
  private boolean injected = false;

  Hilt_CultoAoVivoActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((CultoAoVivoActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCultoAoVivoActivity((CultoAoVivoActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
