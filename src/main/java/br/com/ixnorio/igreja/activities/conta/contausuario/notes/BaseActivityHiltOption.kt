/*
 * A second name for BaseActivity; both denote the same class.
 */
package br.com.ixnorio.igreja.activities.conta.contausuario.notes

import br.com.ixnorio.igreja.BaseActivity

typealias BaseActivityHiltOption = BaseActivity
