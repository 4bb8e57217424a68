/*
 * Builds the account menu screen and decides which entries to show from saved preferences, the
 * stored user and an optional intent extra. Each entry opens another screen, and the logout entry
 * also closes this one. Address, user and card-gateway data arrive through the view model's
 * LiveData, which `initObservers` subscribes to once in `onCreate`. `onResume` asks the view model
 * for fresh user info and reloads notifications on every return to the screen, so the observers
 * run again.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels

import br.com.ixnorio.igreja.BaseActivity
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.carteirinha.CarteirinhaActivity
import br.com.ixnorio.igreja.activities.carteirinha.LoginCarteirinhaActivity
import br.com.ixnorio.igreja.activities.carteirinhamembro.CarteirinhaMembroActivity
import br.com.ixnorio.igreja.activities.conta.ConfiguracoesActivity
import br.com.ixnorio.igreja.activities.conta.EnderecoUsuario
import br.com.ixnorio.igreja.activities.conta.Usuario
import br.com.ixnorio.igreja.activities.conta.cadastro.CadastroActivity
import br.com.ixnorio.igreja.activities.conta.cartoesusuario.CartoesUsuarioActivity
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.ListOfNoteActivity
import br.com.ixnorio.igreja.activities.eventos.InscricoesActivity
import br.com.ixnorio.igreja.activities.notificacao.NotificacoesActivity
import br.com.ixnorio.igreja.databinding.ActivityContaBinding
import br.com.ixnorio.igreja.utils.Prefs
import br.com.ixnorio.igreja.utils.displayAlertDialog
import br.com.ixnorio.igreja.utils.initDarkToolbar

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.jackandphantom.blurimage.BlurImage

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.jetbrains.anko.startActivity

@AndroidEntryPoint
class ContaActivity : BaseActivity(), AnkoLogger {

    /**
     * Assigned in `onCreate` before any listener or observer is attached; every later access
     * depends on that order.
     */
    private lateinit var binding: ActivityContaBinding

    /**
     * Created lazily and scoped to this activity, so it survives configuration changes.
     */
    private val contaViewModel: ContaViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityContaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //toolbar
        initDarkToolbar(binding.toolbar, getString(R.string.conta_titulo))

        // When the "eventos" extra is missing the value is true. Only an explicit false hides the
        // enrollments entry and its divider further down.
        val temEventos: Boolean = if (intent.hasExtra("eventos")) {
            intent.getBooleanExtra("eventos", true)
        } else {
            true
        }

        binding.btnDadosCadastrais.setOnClickListener {
            this.startActivity<CadastroActivity>()
        }


        binding.btnAnotacoes.setOnClickListener {
            this.startActivity<ListOfNoteActivity>()
        }

        /**
         * textview com o titulo do botao: "Cartões"
         */
        val cartoesString = resources.getString(R.string.text_cartoes)

        // Upper-cases the first character and lower-cases the rest, so "CARTÕES" becomes
        // "Cartões". `Locale.ROOT` keeps the result the same whatever the device locale is.
        val cartoesCapitalizedText =
                cartoesString.substring(0, 1).uppercase(Locale.ROOT) +
                        cartoesString.substring(1).lowercase(Locale.ROOT)

        binding.textviewCartoesUsuario.apply {
            text = cartoesCapitalizedText

            setOnClickListener {
                this@ContaActivity.startActivity<CartoesUsuarioActivity>()
            }
        }

        //Carteirinha

        if(Prefs.idIgreja360 == 93) {

            // The card entry is wired only when `Prefs.idIgreja360` equals 93. For any other
            // value, the button and its divider are hidden.
            binding.btnCarteirinha.apply {
                setOnClickListener {
                    btnCarteirinhaClicked()
                }
            }

        } else {
            binding.dividerCarteirinha.visibility = View.GONE;
            binding.btnCarteirinha.visibility = View.GONE;
        }

        //Carteirinha do membro

        if (Prefs.carteirinhaMembro) {

            // With `carteirinhaMembro` on, this requires a stored user whose
            // `flagAtivarCarteirinha` is non-null; otherwise `!!` throws.
            val flagAtivarCarteirinha = Prefs.usuario?.flagAtivarCarteirinha!!

            if (flagAtivarCarteirinha) {

                val idIgreja360 = Prefs.idIgreja360
                val idClienteUsuario = Prefs.usuario!!.igreja?.id

                // The member card is shown only when all three checks pass. If the user's `igreja`
                // is null, the ids never match and the entry is hidden like the other failing
                // branches.
                if (idIgreja360 == idClienteUsuario) {

                    binding.btnCarteirinhaMembro.apply {
                        setOnClickListener { btnCarteirinhaMembroClicked() }
                    }

                } else {
                    binding.dividerCarteirinhaMembro.visibility = View.GONE
                    binding.btnCarteirinhaMembro.visibility = View.GONE
                }

            } else {
                binding.dividerCarteirinhaMembro.visibility = View.GONE
                binding.btnCarteirinhaMembro.visibility = View.GONE
            }

        } else {
            binding.dividerCarteirinhaMembro.visibility = View.GONE
            binding.btnCarteirinhaMembro.visibility = View.GONE
        }


        if(temEventos) {
            binding.btnInscricoes.setOnClickListener {

                this.startActivity<InscricoesActivity>()
            }
        } else {
            binding.btnInscricoes.visibility = View.GONE
            binding.dividerEventos.visibility = View.GONE
        }


        binding.btnNotificacoes.setOnClickListener {
            this.startActivity<NotificacoesActivity>()
        }

        binding.btnConfiguracoes.setOnClickListener {
            this.startActivity<ConfiguracoesActivity>()
        }

        binding.btnSair.setOnClickListener {

            // The email is read before `logout` runs and becomes an empty string when there is no
            // user or email.
            Prefs.primePushEmailToUnsubscribe = Prefs.user?.email ?: ""
            usuarioViewModel.logout()
            sendPrimePush()
            finish()
        }

        binding.btnEditarPerfil.setOnClickListener {
            this.startActivity<CadastroActivity>()
        }


        // The notification callback receives true to show the new-notification badge and false to
        // hide it.
        sendPrimePush()
        initObservers()
        checaNotificacaoNova {
            binding.icNovaNotificacao.visibility = if (it) View.VISIBLE else View.GONE
        }

    }

    private fun initObservers() {

        // The observers are bound to this activity's lifecycle. Each new value re-runs its
        // handler, so the completeness badge and profile header follow the latest data.
        contaViewModel.getEnderecosValue().observe(this, { checarCadastroCompleto(it) })
        contaViewModel.getUsuarioValue().observe(this, { setInfoUsuario(it) })
        contaViewModel.getIdGatewayCartao().observe(this, GatewayCartaoObserver(this))

    }


    /**
     * The profile counts as complete when the user in Prefs has a name, surname and occupation and
     * at least one address was received. A null user counts as incomplete.
     */
    private fun checarCadastroCompleto(enderecos: List<EnderecoUsuario>) {

        val usuario = Prefs.usuario

        if (usuario?.nome != null &&
                usuario.sobrenome != null &&
                enderecos.isNotEmpty() &&
                usuario.ocupacao != null

        ) {
            // cadastro completo!
            binding.icNovaNotificacaoCadastro.visibility = View.GONE

        } else {
            //cadastro incompleto, avisa ao usuario
            val background = binding.icNovaNotificacaoCadastro.background
            // 51 out of 255 gives the badge background about 20% opacity.
            background.alpha = 51
            binding.icNovaNotificacaoCadastro.visibility = View.VISIBLE
        }
    }


    /**
     * A null user is treated as a failed load and produces an error dialog instead of a header.
     */
    private fun setInfoUsuario(usuario: Usuario?) {
        if (usuario != null) {
            binding.nome.text = usuario.nome

            // The circle-cropped avatar shows the profile placeholder while the image loads.
            Glide.with(this)
                    .load(usuario.image?.url)
                    .apply(RequestOptions.circleCropTransform()
                            .placeholder(R.drawable.ic_perfil))
                    .into(binding.fotoUsuario)


            if (usuario.image?.url != null)
                // A second request loads the same url as a bitmap to feed the blurred background
                // at intensity 6, computed asynchronously. With no url the blur view is cleared so
                // an earlier image does not linger.
                Glide.with(this).asBitmap().load(usuario.image?.url!!).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        info("imagem resource ready")
                        BlurImage.with(this@ContaActivity.applicationContext)
                                .load(resource)
                                .intensity(6f)
                                .Async(true)
                                .into(binding.fotoUsuarioBlur);
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }

                })
            else binding.fotoUsuarioBlur.setImageDrawable(null)


        } else {
            displayAlertDialog(getString(R.string.conta_erro))
        }
    }

    private fun btnCarteirinhaClicked() {
        // If a card is saved in Prefs, it is passed under "carteirinha" to the card screen;
        // otherwise the card login screen opens first.
        if (Prefs.carteirinha != null) {
            startActivity<CarteirinhaActivity>("carteirinha" to Prefs.carteirinha)
        } else {
            startActivity<LoginCarteirinhaActivity>()
        }
    }

    private fun btnCarteirinhaMembroClicked() {
        this.startActivity<CarteirinhaMembroActivity>()
    }

    override fun onResume() {
        super.onResume()

        // Fetching user info here refreshes the header after returning from screens such as
        // profile editing. The result arrives through the observer set up in `initObservers`.
        contaViewModel.getInfoUsuario()
        carregaNotificacoes()
    }

}
