/*
 * Tests the account screen: the user's data, the screen each button opens, sign-out, the
 * registration mark, the cards row, the error dialog, and the buttons that depend on the church,
 * Prefs and intent extras. usuario seeds the user, by default with an occupation, and returns its
 * JSON so a test can change it between loads. abrir launches the screen with boolean extras, and
 * visivel and abre read a view's visibility and the class of the next started activity.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import br.com.ixnorio.igreja.R
import br.com.ixnorio.igreja.activities.carteirinha.CarteirinhaActivity
import br.com.ixnorio.igreja.activities.carteirinha.LoginCarteirinhaActivity
import br.com.ixnorio.igreja.activities.carteirinhamembro.CarteirinhaMembroActivity
import br.com.ixnorio.igreja.activities.conta.ConfiguracoesActivity
import br.com.ixnorio.igreja.activities.conta.cadastro.CadastroActivity
import br.com.ixnorio.igreja.activities.conta.cartoesusuario.CartoesUsuarioActivity
import br.com.ixnorio.igreja.activities.conta.contausuario.notes.ListOfNoteActivity
import br.com.ixnorio.igreja.activities.eventos.InscricoesActivity
import br.com.ixnorio.igreja.activities.igreja.IgrejaInfo
import br.com.ixnorio.igreja.activities.notificacao.NotificacoesActivity
import br.com.ixnorio.igreja.aguardar
import br.com.ixnorio.igreja.iniciarServidor
import br.com.ixnorio.igreja.logar
import br.com.ixnorio.igreja.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ContaActivityTest {

    @Before
    fun setUp() {
        iniciarServidor()
        logar()
    }

    /**
     * With an empty string the user has no occupation, which seloDeCadastroCartoesEErro uses to
     * make the registration mark show.
     */
    private fun usuario(extra: String = ""","ocupacao":"Dev"""") = StandInServer.add("usuarios",
        """{"id":7,"nome":"Ana","sobrenome":"Lima","email":"ana@x.com","image":{"url":"${StandInServer.baseUrl}ana.png"}$extra}""")

    private fun abrir(vararg extras: Pair<String, Boolean>): ActivityController<ContaActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ContaActivity::class.java)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(ContaActivity::class.java, intent).setup()
    }

    private fun ContaActivity.visivel(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    private fun ContaActivity.abre(id: Int): String? {
        findViewById<View>(id).performClick()
        // Null when the click started nothing, so a button that opens no screen fails the equality
        // check instead of throwing.
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun mostraUsuarioAbreCadaTelaESai() {
        usuario()
        StandInServer.add("usuarios/7/enderecos", """{"logradouro":"Rua A"}""")
        StandInServer.put("igrejas/293/gateway-cartao", """{"data":{"id":3}}""")
        val conta = abrir().get()
        // With an occupation and an address, the registration mark is hidden.
        aguardar { conta.findViewById<TextView>(R.id.nome).text == "Ana" && !conta.visivel(R.id.icNovaNotificacaoCadastro) }
        // The avatar URL points at the server, so this request shows the image was fetched.
        aguardar { "GET /ana.png" in StandInServer.requests }

        assertEquals("Cartões", conta.findViewById<TextView>(R.id.textviewCartoesUsuario).text)
        assertEquals(CadastroActivity::class.java.name, conta.abre(R.id.btnDadosCadastrais))
        assertEquals(CadastroActivity::class.java.name, conta.abre(R.id.btnEditarPerfil))
        assertEquals(ListOfNoteActivity::class.java.name, conta.abre(R.id.btnAnotacoes))
        assertEquals(CartoesUsuarioActivity::class.java.name, conta.abre(R.id.textviewCartoesUsuario))
        assertEquals(InscricoesActivity::class.java.name, conta.abre(R.id.btnInscricoes))
        assertEquals(NotificacoesActivity::class.java.name, conta.abre(R.id.btnNotificacoes))
        assertEquals(ConfiguracoesActivity::class.java.name, conta.abre(R.id.btnConfiguracoes))
        // With the signed-in church 293, neither the card button nor its divider shows; the test
        // that uses church 93 shows them.
        assertTrue(!conta.visivel(R.id.btnCarteirinha) && !conta.visivel(R.id.dividerCarteirinha))

        conta.findViewById<View>(R.id.btnSair).performClick()
        // Sign-out clears the stored user at once and finishes the screen; the unsubscribe call
        // reaches the server later, so it is awaited.
        assertNull(Prefs.user)
        assertTrue(conta.isFinishing)
        aguardar { StandInServer.items("unsubscribe").any { it["email"].asString == "ana@x.com" } }
    }

    @Test
    fun seloDeCadastroCartoesEErro() {
        val usuario = usuario("")
        val controle = abrir()
        val conta = controle.get()
        // Each resume asks for the addresses after the user: the server's data changes only once they are answered.
        var respostas = 0
        ViewModelProvider(conta)[ContaViewModel::class.java].getEnderecosValue().observeForever { respostas++ }
        aguardar { respostas == 1 && conta.findViewById<TextView>(R.id.nome).text == "Ana" }
        assertTrue(conta.visivel(R.id.icNovaNotificacaoCadastro))
        // Without a seeded gateway answer, the cards row ends hidden.
        aguardar { "GET /igrejas/293/gateway-cartao" in StandInServer.requests && !conta.visivel(R.id.textviewCartoesUsuario) }

        usuario.addProperty("ocupacao", "Dev")
        // Pause and resume reloads the user: the added occupation reaches Prefs, but the mark
        // stays because there is still no address.
        controle.pause().resume()
        aguardar { respostas == 2 }
        assertTrue(conta.visivel(R.id.icNovaNotificacaoCadastro) && Prefs.user?.ocupacao == "Dev")
        StandInServer.add("usuarios/7/enderecos", """{"logradouro":"Rua A"}""")
        controle.pause().resume()
        aguardar { respostas == 3 }
        // Occupation and address together hide the mark.
        assertTrue(!conta.visivel(R.id.icNovaNotificacaoCadastro))

        StandInServer.fail("usuarios/7", 500, null)
        controle.pause().resume()
        // A failing user request shows the account error text in the latest dialog.
        aguardar { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.descriptionTextview)?.text == conta.getString(R.string.conta_erro) }
    }

    @Test
    fun botoesQueDependemDaIgrejaDoUsuarioEDosExtras() {
        logar(93)
        var conta = abrir().get()
        // Without a stored card number the button opens the login screen; with one it opens the
        // card itself and passes the number.
        assertEquals(LoginCarteirinhaActivity::class.java.name, conta.abre(R.id.btnCarteirinha))
        Prefs.carteirinha = "123"
        conta.findViewById<View>(R.id.btnCarteirinha).performClick()
        val intent = shadowOf(conta).nextStartedActivity
        assertEquals(CarteirinhaActivity::class.java.name, intent.component?.className)
        assertEquals("123", intent.getStringExtra("carteirinha"))

        // The member card needs the preference, the user's flag and the user's church all at once.
        for ((preferencia, flag, igreja) in listOf(Triple(true, true, 93), Triple(false, true, 93),
                Triple(true, false, 93), Triple(true, true, 1))) {
            Prefs.carteirinhaMembro = preferencia
            Prefs.user = Prefs.user!!.copy(flagAtivarCarteirinha = flag, igreja = IgrejaInfo(id = igreja))
            conta = abrir().get()
            // Only the first triple shows it; switching off any one of the three hides both button
            // and divider.
            val mostra = preferencia && flag && igreja == 93
            assertEquals(mostra, conta.visivel(R.id.btnCarteirinhaMembro) && conta.visivel(R.id.dividerCarteirinhaMembro))
            if (mostra) assertEquals(CarteirinhaMembroActivity::class.java.name, conta.abre(R.id.btnCarteirinhaMembro))
        }

        // The new-notice mark follows the server's answer on the first opening.
        val aviso = StandInServer.add("igrejas/93/notificacoes", """{"lida":false}""")
        // The eventos extra set to false hides the registrations button and its divider.
        conta = abrir("eventos" to false).get()
        assertTrue(!conta.visivel(R.id.btnInscricoes) && !conta.visivel(R.id.dividerEventos))
        aguardar { conta.visivel(R.id.icNovaNotificacao) }
        aviso.addProperty("lida", true)
        conta = abrir().get()
        // Once the server's notice is read, reopening the screen clears Prefs.notificacaoNova and
        // hides the mark.
        aguardar { !Prefs.notificacaoNova }
        assertTrue(!conta.visivel(R.id.icNovaNotificacao))
    }
}
