/*
 * Loads and shows one study. onCreate shows a progress dialog and asks the view model for the
 * study, using the stored token, the church id and the id from the intent. The callback then
 * closes the dialog and fills the title, the HTML content, the share button and a horizontal list
 * of files. If the result is null, the dialog still closes but the views stay unfilled.
 */
package br.com.ixnorio.igreja.activities.celula.estudo.detalhe_estudo

import android.app.ProgressDialog
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.databinding.ActivityDetalheEstudoBinding
import br.com.ixnorio.igreja.utils.PdfViewerActivity
import br.com.ixnorio.igreja.utils.Prefs
import br.com.ixnorio.igreja.utils.ValidationUtil
import br.com.ixnorio.igreja.utils.initDarkToolbar
import org.jetbrains.anko.indeterminateProgressDialog
import org.jetbrains.anko.share
import org.jetbrains.anko.startActivity

class DetalheEstudoActivity : AppCompatActivity() {

    val viewModel : DetalheEstudoViewModel by lazy { DetalheEstudoViewModel(application) }
    val binding by lazy { ActivityDetalheEstudoBinding.inflate(layoutInflater) }
    /**
     * If the extra is missing, this is 0, and the request is still made with that id.
     */
    val estudoId by lazy { intent.getIntExtra("estudoId", 0) }
    // Top-level domain of the share link, depending on the homologation environment
    val domain = if(ValidationUtil.isHomologation()) "me" else "com"

    /**
     * Lazy, so the dialog is built on first use, after the activity exists.
     */
    val dialog: ProgressDialog by lazy {
        indeterminateProgressDialog(getString(R.string.oracao_carregando))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initDarkToolbar(binding.toolbar, getString(R.string.estudo))

        // Shown before the request so that the dismiss in the callback always has an open dialog
        // to close.
        dialog.show()

        viewModel.pegaDetalheDeEstudo(Prefs.token, Prefs.idIgreja360, estudoId){
            dialog.dismiss()
            // A failed request or an empty body gives null here, and the screen keeps its layout
            // defaults.
            it?.run {
                binding.textTitle.text = this.descricao

                // With no content the whole card is hidden; otherwise the HTML is parsed, and the
                // movement method set next makes its links tappable.
                if (this.conteudo == null) binding.detalhesCard.visibility = View.GONE
                else binding.detalhesEstudo.text = Html.fromHtml(this.conteudo)

                binding.detalhesEstudo.movementMethod = LinkMovementMethod.getInstance()

                binding.icCompartilhar.setOnClickListener{
                    share("https://estudos.igreja-${domain}.example/studies/${estudoId}")
                }

                binding.recyclerArquivoEstudo.layoutManager = LinearLayoutManager(this@DetalheEstudoActivity, LinearLayoutManager.HORIZONTAL, false)
                // Tapping a file opens PdfViewerActivity with the file's url under the key "url".
                binding.recyclerArquivoEstudo.adapter = ArquivoAdapter(this@DetalheEstudoActivity, this.arquivos) { url ->
                    startActivity<PdfViewerActivity>("url" to url)
                }
            }
        }
    }

}
