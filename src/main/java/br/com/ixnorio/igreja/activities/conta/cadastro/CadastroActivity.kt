package br.com.ixnorio.igreja.activities.conta.cadastro

import android.os.Bundle
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import br.com.ixnorio.igreja.BaseActivity
import br.com.ixnorio.igreja.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CadastroActivity : BaseActivity() {

    val viewModel: CadastroViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cadastro)
        val lista = findViewById<LinearLayout>(R.id.campos)

        viewModel.campos.observe(this) { campos ->
            lista.removeAllViews()
            campos.forEach { campo ->
                lista.addView(TextView(this).apply { text = campo.nome })
                // One checkbox per option, checked where the stored answer lists it. The listener
                // is set after isChecked so the stored answer is not handed back on creation.
                campo.opcoes?.forEach { opcao ->
                    lista.addView(CheckBox(this).apply {
                        text = opcao
                        isChecked = campo.resposta?.split(",")?.contains(opcao) == true
                        setOnCheckedChangeListener(CadastroCheckBoxListener(opcao, this@CadastroActivity, campo, this))
                    })
                }
            }
        }
    }
}
