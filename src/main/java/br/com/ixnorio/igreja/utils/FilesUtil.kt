package br.com.ixnorio.igreja.utils

import android.content.Context
import java.io.File

class FilesUtil {
    /**
     * The file need not exist; folder is relative to the app's files directory.
     */
    fun retriveFileFromDirectory(context: Context, folder: String, name: String) = File(File(context.filesDir, folder), name)
}
