/*
 * Binds the study-detail layout, activity_detalhe_estudo, to typed fields: a card, three text
 * views, a list and a toolbar under a LinearLayout root. inflate creates the view tree and calls
 * bind, which finds every required view. Only when all of them are present does bind build the
 * immutable binding through the private constructor. A missing view stops binding with an
 * exception naming its resource, so a layout edit that drops or renames an id fails when the
 * screen is created.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import br.com.ixnorio.igreja.R;

public final class ActivityDetalheEstudoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView detalhesCard;

  @NonNull
  public final TextView detalhesEstudo;

  @NonNull
  public final TextView icCompartilhar;

  @NonNull
  public final RecyclerView recyclerArquivoEstudo;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDetalheEstudoBinding(@NonNull LinearLayout rootView, @NonNull CardView detalhesCard, @NonNull TextView detalhesEstudo, @NonNull TextView icCompartilhar, @NonNull RecyclerView recyclerArquivoEstudo, @NonNull TextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.detalhesCard = detalhesCard;
    this.detalhesEstudo = detalhesEstudo;
    this.icCompartilhar = icCompartilhar;
    this.recyclerArquivoEstudo = recyclerArquivoEstudo;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetalheEstudoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalheEstudoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and attaching by hand keeps layout parameters derived from parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_detalhe_estudo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetalheEstudoBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw below. The checks run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.detalhesCard;
      CardView detalhesCard = rootView.findViewById(id);
      if (detalhesCard == null) {
        break missingId;
      }

      id = R.id.detalhesEstudo;
      TextView detalhesEstudo = rootView.findViewById(id);
      if (detalhesEstudo == null) {
        break missingId;
      }

      id = R.id.icCompartilhar;
      TextView icCompartilhar = rootView.findViewById(id);
      if (icCompartilhar == null) {
        break missingId;
      }

      id = R.id.recyclerArquivoEstudo;
      RecyclerView recyclerArquivoEstudo = rootView.findViewById(id);
      if (recyclerArquivoEstudo == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityDetalheEstudoBinding((LinearLayout) rootView, detalhesCard, detalhesEstudo, icCompartilhar, recyclerArquivoEstudo, textTitle, toolbar);
    }
    // getResourceName yields the full name; for example, a missing toolbar gives a message ending
    // in id/toolbar after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
