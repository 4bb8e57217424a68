/*
 * Stand-in for BlurImage (com.jackandphantom.blurimage, not served by any registry): the calls this app makes,
 * blurring a bitmap with a plain box blur of radius `intensity` into an ImageView.
 */
package com.jackandphantom.blurimage

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

class BlurImage private constructor() {
    private var bitmap: Bitmap? = null
    private var raio = 1
    private var async = false

    fun load(bitmap: Bitmap) = apply { this.bitmap = bitmap }

    fun intensity(intensity: Float) = apply { raio = intensity.toInt().coerceAtLeast(1) }

    fun Async(async: Boolean) = apply { this.async = async }

    fun into(imageView: ImageView) {
        val origem = bitmap ?: return
        if (async) Thread { desfoca(origem).let { imageView.post { imageView.setImageBitmap(it) } } }.start()
        else imageView.setImageBitmap(desfoca(origem))
    }

    private fun desfoca(origem: Bitmap): Bitmap {
        val w = origem.width
        val h = origem.height
        val pixels = IntArray(w * h)
        origem.getPixels(pixels, 0, w, 0, 0, w, h)
        val horizontal = IntArray(w * h) { media(pixels, it, w, h, 1) }
        val resultado = IntArray(w * h) { media(horizontal, it, w, h, w) }
        return Bitmap.createBitmap(resultado, w, h, Bitmap.Config.ARGB_8888)
    }

    /** Mean of each channel over the pixels within raio of index i along one axis (passo 1: row, passo w: column). */
    private fun media(p: IntArray, i: Int, w: Int, h: Int, passo: Int): Int {
        val pos = if (passo == 1) i % w else i / w
        val limite = if (passo == 1) w else h
        val soma = IntArray(4)
        var n = 0
        for (d in maxOf(-raio, -pos)..minOf(raio, limite - 1 - pos)) {
            val c = p[i + d * passo]
            for (k in 0..3) soma[k] += (c ushr (k * 8)) and 0xFF
            n++
        }
        return (0..3).fold(0) { cor, k -> cor or ((soma[k] / n) shl (k * 8)) }
    }

    companion object {
        fun with(context: Context) = BlurImage()
    }
}
