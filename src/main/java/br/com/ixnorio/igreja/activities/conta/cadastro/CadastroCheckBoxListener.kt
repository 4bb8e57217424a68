package br.com.ixnorio.igreja.activities.conta.cadastro

import android.view.View
import android.widget.CompoundButton

import kotlin.text.contains
import kotlin.text.replace

/**
 * Keeps the checked options of one dynamic field in resposta as a comma-separated string.
 */
class CadastroCheckBoxListener(
        val element: String,
        val activity: CadastroActivity,
        val dynamicField: DynamicFields,
        val checkboxField: View
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        if (isChecked) {

            if (dynamicField.resposta != null) {

                val resposta = dynamicField.resposta!!

                if (!resposta.split(",").contains(element)) {
                    // An empty resposta takes the element alone, so the list never starts with a
                    // comma.
                    if (dynamicField.resposta == "") {
                        dynamicField.resposta = element
                    } else {
                        dynamicField.resposta = dynamicField.resposta + ",$element"
                    }
                }
            } else {
                dynamicField.resposta = element
            }

        } else {
            if (dynamicField.resposta != null) {
                // Remove só o item igual ao elemento, e não o texto dele dentro de outra opção
                val resposta = dynamicField.resposta!!

                // With "a,b,c", unchecking "b" gives "a,c"; a lone "a" gives "". With "a,ab",
                // unchecking "a" keeps "ab".
                dynamicField.resposta = resposta.split(",").filter { it != element }.joinToString(",")

            }
        }

        // Runs after every toggle, whether checked or unchecked.
        activity.viewModel.alteraResposta(dynamicField)

    }
}
