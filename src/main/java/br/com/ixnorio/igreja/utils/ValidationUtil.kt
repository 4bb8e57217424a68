package br.com.ixnorio.igreja.utils

class ValidationUtil {
  companion object {
    /**
     * True only if 293 is in listHomologation.
     */
    fun isHomologation(): Boolean {
      val listHomologation = listOf(
        0,
        5
      )
      return listHomologation.contains(293)
    }
  }
}
