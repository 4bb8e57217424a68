/*
 * Binds the study-list layout, activity_lista_de_estudos, to a share text view, a RecyclerView and
 * a toolbar under its LinearLayout root. inflate produces the view tree and defers to bind, which
 * looks up each view and throws as soon as one is missing.
 */
package br.com.ixnorio.igreja.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import br.com.ixnorio.igreja.R;

public final class ActivityListaDeEstudosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView icCompartilhar;

  @NonNull
  public final RecyclerView recyclerEstudos;

  @NonNull
  public final Toolbar toolbar;

  private ActivityListaDeEstudosBinding(@NonNull LinearLayout rootView, @NonNull TextView icCompartilhar, @NonNull RecyclerView recyclerEstudos, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.icCompartilhar = icCompartilhar;
    this.recyclerEstudos = recyclerEstudos;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListaDeEstudosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListaDeEstudosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here. The manual addView runs only when
    // attachToParent is true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lista_de_estudos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListaDeEstudosBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icCompartilhar, recyclerEstudos, then toolbar. A null result breaks to the throw
    // with id still set to that view, so a missing recyclerEstudos is reported even if toolbar is
    // also absent.
    missingId: {
      id = R.id.icCompartilhar;
      TextView icCompartilhar = rootView.findViewById(id);
      if (icCompartilhar == null) {
        break missingId;
      }

      id = R.id.recyclerEstudos;
      RecyclerView recyclerEstudos = rootView.findViewById(id);
      if (recyclerEstudos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityListaDeEstudosBinding((LinearLayout) rootView, icCompartilhar, recyclerEstudos, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
