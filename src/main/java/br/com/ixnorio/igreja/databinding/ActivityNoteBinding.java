/*
 * Binds the note editor layout, activity_note, giving typed access to the body and title fields, a
 * delete icon and the toolbar. inflate creates the tree and calls bind, which requires all four
 * views and throws naming the first one absent. The binding holds final references, so the views
 * it exposes stay fixed for its lifetime.
 */
package br.com.ixnorio.igreja.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import br.com.ixnorio.igreja.R;

public final class ActivityNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCorpo;

  @NonNull
  public final EditText etTitulo;

  @NonNull
  public final ImageView ivDeleteIcon;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNoteBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCorpo,
      @NonNull EditText etTitulo,
      @NonNull ImageView ivDeleteIcon,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.etCorpo = etCorpo;
    this.etTitulo = etTitulo;
    this.ivDeleteIcon = ivDeleteIcon;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches only when asked; with attachToParent true, a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteBinding bind(@NonNull View rootView) {
    int id;
    // Checks run etCorpo, etTitulo, ivDeleteIcon, then toolbar. If etTitulo is missing, id equals
    // R.id.etTitulo at the break and the later views are never looked up.
    missingId: {
      id = R.id.etCorpo;
      EditText etCorpo = rootView.findViewById(id);
      if (etCorpo == null) {
        break missingId;
      }

      id = R.id.etTitulo;
      EditText etTitulo = rootView.findViewById(id);
      if (etTitulo == null) {
        break missingId;
      }

      id = R.id.ivDeleteIcon;
      ImageView ivDeleteIcon = rootView.findViewById(id);
      if (ivDeleteIcon == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // All four views were found here; the root must still be a LinearLayout or the cast throws.
      return new ActivityNoteBinding((LinearLayout) rootView, etCorpo, etTitulo, ivDeleteIcon, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
