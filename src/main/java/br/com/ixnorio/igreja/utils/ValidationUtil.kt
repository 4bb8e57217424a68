package br.com.ixnorio.igreja.utils

import br.com.ixnorio.igreja.BuildConfig

class ValidationUtil {
  companion object {
    /**
     * True only if this build's BuildConfig.ID is in listHomologation.
     */
    fun isHomologation(): Boolean {
      val listHomologation = listOf(
        0,
        5
      )
      return listHomologation.contains(BuildConfig.ID)
    }
  }
}
