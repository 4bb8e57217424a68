package br.com.ixnorio.igreja.activities.conta.contausuario

import android.view.View
import androidx.lifecycle.Observer
import br.com.ixnorio.igreja.R

/**
 * The cards button shows only while the church has a card payment gateway.
 */
class GatewayCartaoObserver(private val activity: ContaActivity) : Observer<Int?> {
    override fun onChanged(idGateway: Int?) {
        activity.findViewById<View>(R.id.textviewCartoesUsuario).visibility =
            if (idGateway != null) View.VISIBLE else View.GONE
    }
}
