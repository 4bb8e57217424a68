/*
 * Gives typed access to the views of the account screen layout, activity_conta, whose root is a
 * LinearLayout. inflate builds the view tree and passes it to bind, which wraps it. The private
 * constructor looks up each view by id once, so callers read fields instead of repeating
 * findViewById. Unlike the bindings that check each id, no lookup here is verified, so a view
 * absent from the layout leaves its field null instead of failing at bind time.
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

public final class ActivityContaBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnAnotacoes;
  public final Button btnCarteirinha;
  public final Button btnCarteirinhaMembro;
  public final Button btnConfiguracoes;
  public final Button btnDadosCadastrais;
  public final Button btnEditarPerfil;
  public final Button btnInscricoes;
  public final Button btnNotificacoes;
  public final Button btnSair;
  /**
   * The dividers and indicators are typed as plain View, so only View methods such as
   * setVisibility work on them without a cast.
   */
  public final View dividerCarteirinha;
  public final View dividerCarteirinhaMembro;
  public final View dividerEventos;
  public final ImageView fotoUsuario;
  public final ImageView fotoUsuarioBlur;
  public final View icNovaNotificacao;
  public final View icNovaNotificacaoCadastro;
  public final TextView nome;
  public final TextView textviewCartoesUsuario;
  public final Toolbar toolbar;

  private ActivityContaBinding(LinearLayout rootView) {
    this.rootView = rootView;
    this.btnAnotacoes = rootView.findViewById(R.id.btnAnotacoes);
    this.btnCarteirinha = rootView.findViewById(R.id.btnCarteirinha);
    this.btnCarteirinhaMembro = rootView.findViewById(R.id.btnCarteirinhaMembro);
    this.btnConfiguracoes = rootView.findViewById(R.id.btnConfiguracoes);
    this.btnDadosCadastrais = rootView.findViewById(R.id.btnDadosCadastrais);
    this.btnEditarPerfil = rootView.findViewById(R.id.btnEditarPerfil);
    this.btnInscricoes = rootView.findViewById(R.id.btnInscricoes);
    this.btnNotificacoes = rootView.findViewById(R.id.btnNotificacoes);
    this.btnSair = rootView.findViewById(R.id.btnSair);
    this.dividerCarteirinha = rootView.findViewById(R.id.dividerCarteirinha);
    this.dividerCarteirinhaMembro = rootView.findViewById(R.id.dividerCarteirinhaMembro);
    this.dividerEventos = rootView.findViewById(R.id.dividerEventos);
    this.fotoUsuario = rootView.findViewById(R.id.fotoUsuario);
    this.fotoUsuarioBlur = rootView.findViewById(R.id.fotoUsuarioBlur);
    this.icNovaNotificacao = rootView.findViewById(R.id.icNovaNotificacao);
    this.icNovaNotificacaoCadastro = rootView.findViewById(R.id.icNovaNotificacaoCadastro);
    this.nome = rootView.findViewById(R.id.nome);
    this.textviewCartoesUsuario = rootView.findViewById(R.id.textviewCartoesUsuario);
    this.toolbar = rootView.findViewById(R.id.toolbar);
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityContaBinding inflate(LayoutInflater inflater) {
    // With no parent, the layout parameters declared on the root in XML are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  public static ActivityContaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the root afterwards, so the inflater uses parent only to
    // build layout parameters. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_conta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityContaBinding bind(View rootView) {
    // The cast requires rootView to be a LinearLayout; any other root type throws
    // ClassCastException.
    return new ActivityContaBinding((LinearLayout) rootView);
  }
}
