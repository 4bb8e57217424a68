/*
 * Binds a dialog layout, dialog_alert_inpeace, holding a title, a description and one button under
 * a LinearLayout root. inflate makes the view tree and calls bind, which requires all three views
 * and throws naming the first one missing. The private constructor just stores the references that
 * bind found.
 */
package br.com.ixnorio.igreja.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import br.com.ixnorio.igreja.R;

public final class DialogAlertInpeaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTextview;

  @NonNull
  public final Button dialogButton;

  @NonNull
  public final TextView titleTextview;

  private DialogAlertInpeaceBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionTextview, @NonNull Button dialogButton, @NonNull TextView titleTextview) {
    this.rootView = rootView;
    this.descriptionTextview = descriptionTextview;
    this.dialogButton = dialogButton;
    this.titleTextview = titleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertInpeaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertInpeaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, using parent only for layout parameters; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_inpeace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertInpeaceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go description, then button, then title. If dialogButton is absent, the message
    // names it and titleTextview is never searched for.
    missingId: {
      id = R.id.descriptionTextview;
      TextView descriptionTextview = rootView.findViewById(id);
      if (descriptionTextview == null) {
        break missingId;
      }

      id = R.id.dialogButton;
      Button dialogButton = rootView.findViewById(id);
      if (dialogButton == null) {
        break missingId;
      }

      id = R.id.titleTextview;
      TextView titleTextview = rootView.findViewById(id);
      if (titleTextview == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a LinearLayout.
      return new DialogAlertInpeaceBinding((LinearLayout) rootView, descriptionTextview, dialogButton, titleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message appends the full resource name from getResourceName to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
