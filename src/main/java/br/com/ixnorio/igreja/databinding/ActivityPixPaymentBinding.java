/*
 * Binds the Pix payment layout, activity_pix_payment, exposing its copy-key button, QR code image,
 * key and validity texts, and toolbar. bind wraps the root, and the constructor fills each field
 * with a plain findViewById. An id missing from the layout therefore yields a null field rather
 * than an exception.
 */
package br.com.ixnorio.igreja.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import br.com.ixnorio.igreja.R;

public final class ActivityPixPaymentBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnCopiarChave;
  public final ImageView qrCode;
  public final TextView textChavePix;
  public final TextView textValidadeQr;
  public final Toolbar toolbar;

  private ActivityPixPaymentBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.btnCopiarChave = rootView.findViewById(R.id.btnCopiarChave);
    this.qrCode = rootView.findViewById(R.id.qrCode);
    this.textChavePix = rootView.findViewById(R.id.textChavePix);
    this.textValidadeQr = rootView.findViewById(R.id.textValidadeQr);
    this.toolbar = rootView.findViewById(R.id.toolbar);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityPixPaymentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPixPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the root to parent only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pix_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPixPaymentBinding bind(View rootView) {
    // Requires the root to be a LinearLayout; any other type throws ClassCastException.
    return new ActivityPixPaymentBinding((LinearLayout) rootView);
  }
}
