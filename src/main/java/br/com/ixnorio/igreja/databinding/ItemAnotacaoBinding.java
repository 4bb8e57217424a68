/*
 * Binds one row of the annotation list, item_anotacao, exposing its body, info and title text
 * views. inflate with a parent and attachToParent false gives the row layout parameters from its
 * container without adding it. bind then checks the three views and throws naming the first
 * missing one.
 */
package br.com.ixnorio.igreja.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import br.com.ixnorio.igreja.R;

public final class ItemAnotacaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAnotacaoCorpo;

  @NonNull
  public final TextView tvAnotacaoInfo;

  @NonNull
  public final TextView tvAnotacaoTitulo;

  private ItemAnotacaoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAnotacaoCorpo,
      @NonNull TextView tvAnotacaoInfo,
      @NonNull TextView tvAnotacaoTitulo) {
    this.rootView = rootView;
    this.tvAnotacaoCorpo = tvAnotacaoCorpo;
    this.tvAnotacaoInfo = tvAnotacaoInfo;
    this.tvAnotacaoTitulo = tvAnotacaoTitulo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnotacaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnotacaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row; addView runs only when attachToParent is true, and then
    // it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_anotacao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnotacaoBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can name the view whose lookup returned null.
    int id;
    missingId: {
      // Checked in the order body, info, title; the first null breaks out and skips the rest.
      id = R.id.tvAnotacaoCorpo;
      TextView tvAnotacaoCorpo = rootView.findViewById(id);
      if (tvAnotacaoCorpo == null) {
        break missingId;
      }

      id = R.id.tvAnotacaoInfo;
      TextView tvAnotacaoInfo = rootView.findViewById(id);
      if (tvAnotacaoInfo == null) {
        break missingId;
      }

      id = R.id.tvAnotacaoTitulo;
      TextView tvAnotacaoTitulo = rootView.findViewById(id);
      if (tvAnotacaoTitulo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new ItemAnotacaoBinding((LinearLayout) rootView, tvAnotacaoCorpo, tvAnotacaoInfo, tvAnotacaoTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
