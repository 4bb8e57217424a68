/*
 * Binds the sermon notes list layout, activity_sermon_notes: a new-note button, an icon, the notes
 * RecyclerView, the toolbar and an empty-list text. inflate creates the view tree and hands it to
 * bind, which looks up each view and builds the binding only when all five exist. A missing view
 * ends binding with a NullPointerException naming that resource, so any change to these ids in the
 * layout must be matched here.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import br.com.ixnorio.igreja.R;

public final class ActivitySermonNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNovaAnotacao;

  @NonNull
  public final ImageView ivNoteIcon;

  @NonNull
  public final RecyclerView rvListaAnotacoes;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvListaVazia;

  private ActivitySermonNotesBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNovaAnotacao,
      @NonNull ImageView ivNoteIcon,
      @NonNull RecyclerView rvListaAnotacoes,
      @NonNull Toolbar toolbar,
      @NonNull TextView tvListaVazia) {
    this.rootView = rootView;
    this.btnNovaAnotacao = btnNovaAnotacao;
    this.ivNoteIcon = ivNoteIcon;
    this.rvListaAnotacoes = rvListaAnotacoes;
    this.toolbar = toolbar;
    this.tvListaVazia = tvListaVazia;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySermonNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySermonNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the addView below does, and it needs parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sermon_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySermonNotesBinding bind(@NonNull View rootView) {
    // Holds the id under lookup so that, after a break, it identifies the missing view for the
    // message.
    int id;
    // The order is btnNovaAnotacao, ivNoteIcon, rvListaAnotacoes, toolbar, tvListaVazia. A break
    // on the first null skips all later lookups and the return.
    missingId: {
      id = R.id.btnNovaAnotacao;
      Button btnNovaAnotacao = rootView.findViewById(id);
      if (btnNovaAnotacao == null) {
        break missingId;
      }

      id = R.id.ivNoteIcon;
      ImageView ivNoteIcon = rootView.findViewById(id);
      if (ivNoteIcon == null) {
        break missingId;
      }

      id = R.id.rvListaAnotacoes;
      RecyclerView rvListaAnotacoes = rootView.findViewById(id);
      if (rvListaAnotacoes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvListaVazia;
      TextView tvListaVazia = rootView.findViewById(id);
      if (tvListaVazia == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new ActivitySermonNotesBinding((LinearLayout) rootView, btnNovaAnotacao, ivNoteIcon, rvListaAnotacoes, toolbar, tvListaVazia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
