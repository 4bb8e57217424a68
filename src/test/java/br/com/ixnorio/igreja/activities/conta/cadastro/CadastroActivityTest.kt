/*
 * Tests how the registration screen's checkbox fields keep their answer as a comma-joined string
 * in the view model. abrir launches the screen, waits for the fields to be built from the server's
 * answer and maps each checkbox by its text. The tests then click boxes and read the single
 * field's resposta.
 */
package br.com.ixnorio.igreja.activities.conta.cadastro

import android.content.Intent
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.aguardar
import br.com.ixnorio.igreja.iniciarServidor
import br.com.ixnorio.igreja.logar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class CadastroActivityTest {

    @Before
    fun setUp() {
        iniciarServidor()
        logar()
    }

    private fun abrir(): Pair<CadastroActivity, Map<String, CheckBox>> {
        val activity = Robolectric.buildActivity(CadastroActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CadastroActivity::class.java)).setup().get()
        val campos = activity.findViewById<LinearLayout>(R.id.campos)
        aguardar { campos.childCount > 0 }
        // Keying by text requires the option labels of the seeded field to be distinct.
        return activity to campos.children.filterIsInstance<CheckBox>().associateBy { it.text.toString() }
    }

    @Test
    fun marcarEDesmarcarGuardaARespostaNoViewModel() {
        StandInServer.add("usuarios/7/campos", """{"id":1,"nome":"Ministérios","opcoes":["a","b","c"]}""")
        val (activity, opcoes) = abrir()
        val resposta = { activity.viewModel.campos.value!!.single().resposta }

        listOf("a", "b", "c").forEach { opcoes.getValue(it).performClick() }
        assertEquals("a,b,c", resposta())
        // Unchecking removes just that option and keeps the rest in order: a,b,c minus b is a,c,
        // minus c is a, and minus a is empty.
        for ((opcao, esperado) in listOf("b" to "a,c", "c" to "a", "a" to "")) {
            opcoes.getValue(opcao).performClick()
            assertEquals(esperado, resposta())
        }
    }

    @Test
    fun respostaGuardadaMarcaAsOpcoesENaoSeRepete() {
        StandInServer.add("usuarios/7/campos", """{"id":2,"nome":"Dons","opcoes":["a","b","c"],"resposta":"a,c"}""")
        val (activity, opcoes) = abrir()
        assertEquals(listOf(true, false, true), listOf("a", "b", "c").map { opcoes.getValue(it).isChecked })

        val campo = activity.viewModel.campos.value!!.single()
        // Firing the listener for an option already in the answer must not add it again, so a,c
        // stays a,c.
        CadastroCheckBoxListener("c", activity, campo, opcoes.getValue("c")).onCheckedChanged(null, true)
        assertEquals("a,c", campo.resposta)
        opcoes.getValue("b").performClick()
        // A newly checked option is appended at the end, not placed in the field's option order.
        assertEquals("a,c,b", activity.viewModel.campos.value!!.single().resposta)
    }

    @Test
    fun opcaoContidaEmOutraContaSozinha() {
        StandInServer.add("usuarios/7/campos", """{"id":3,"nome":"Turno","opcoes":["manhã","manhã e tarde"]}""")
        val (activity, opcoes) = abrir()
        val resposta = { activity.viewModel.campos.value!!.single().resposta }
        opcoes.getValue("manhã e tarde").performClick()
        // manhã is contained in manhã e tarde, yet it still counts as a separate answer and is
        // removed on its own.
        opcoes.getValue("manhã").performClick()
        assertEquals("manhã e tarde,manhã", resposta())
        opcoes.getValue("manhã").performClick()
        assertEquals("manhã e tarde", resposta())
    }
}
