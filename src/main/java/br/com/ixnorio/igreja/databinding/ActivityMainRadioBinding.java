/*
 * Binds the radio screen layout, activity_main_radio, exposing its live label, play and pause
 * buttons, logo, toolbar and share text as fields. bind looks up the six views in field order and
 * builds the binding only when every one exists. Otherwise it throws, naming the first missing id.
 * Both inflate overloads end in bind, so a layout lacking any of these ids cannot produce a
 * binding.
 */
package br.com.ixnorio.igreja.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import br.com.ixnorio.igreja.R;

public final class ActivityMainRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aovivo;

  @NonNull
  public final Button btnPauseRadio;

  @NonNull
  public final Button btnPlayRadio;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final TextView textCompartilhar;

  private ActivityMainRadioBinding(@NonNull LinearLayout rootView, @NonNull TextView aovivo, @NonNull Button btnPauseRadio, @NonNull Button btnPlayRadio, @NonNull ImageView logo, @NonNull Toolbar myToolbar, @NonNull TextView textCompartilhar) {
    this.rootView = rootView;
    this.aovivo = aovivo;
    this.btnPauseRadio = btnPauseRadio;
    this.btnPlayRadio = btnPlayRadio;
    this.logo = logo;
    this.myToolbar = myToolbar;
    this.textCompartilhar = textCompartilhar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root from parent's
    // layout parameters. The explicit addView then attaches it only on request.
    View root = inflater.inflate(R.layout.activity_main_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainRadioBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the error message below can name the view that failed.
    int id;
    missingId: {
      id = R.id.aovivo;
      TextView aovivo = rootView.findViewById(id);
      if (aovivo == null) {
        break missingId;
      }

      id = R.id.btnPauseRadio;
      Button btnPauseRadio = rootView.findViewById(id);
      if (btnPauseRadio == null) {
        break missingId;
      }

      id = R.id.btnPlayRadio;
      Button btnPlayRadio = rootView.findViewById(id);
      if (btnPlayRadio == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // This layout's toolbar id is myToolbar, not toolbar as in the other bindings here, so
      // shared toolbar setup must use this field name.
      id = R.id.myToolbar;
      Toolbar myToolbar = rootView.findViewById(id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.textCompartilhar;
      TextView textCompartilhar = rootView.findViewById(id);
      if (textCompartilhar == null) {
        break missingId;
      }

      return new ActivityMainRadioBinding((LinearLayout) rootView, aovivo, btnPauseRadio, btnPlayRadio, logo, myToolbar, textCompartilhar);
    }
    // Builds the message from the resource name; for example, when the play button is missing the
    // message names the package's id/btnPlayRadio.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
