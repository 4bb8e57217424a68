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

                if (!resposta.contains(element)) {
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
                // Primeiro remove o elemento seguido de vírgula, depois a vírgula seguida do elemento e, por último, o elemento sozinho
                val resposta = dynamicField.resposta!!

                // The order matters. With "a,b,c", unchecking "b" removes "b," and gives "a,c".
                // Unchecking "c" removes ",c" and gives "a,b". A lone "a" is only matched by the
                // last replace and gives "".
                dynamicField.resposta = resposta.replace("$element,", "")
                        .replace(",$element", "")
                        .replace(element, "")

            }
        }

        // Runs after every toggle, whether checked or unchecked.
        activity.viewModel.alteraResposta(dynamicField)

    }
}
