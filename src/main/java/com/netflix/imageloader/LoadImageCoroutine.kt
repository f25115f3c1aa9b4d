package com.netflix.imageloader

import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.ImageBitmap

private var decodeTable: CharArray? = null

// Decodes a string that is stored in scrambled form.
private fun decodeString(s: String): String {
    if (decodeTable == null) {
        val table = CharArray(32767)
        var key = 3
        for (i in 0 until 32767) {
            key = (key + (key xor i) + 119) % 63
            table[i] = key.toChar()
        }
        decodeTable = table
    }
    val table = decodeTable!!
    val chars = s.toCharArray()
    val result = CharArray(s.length)
    for (i in s.indices) {
        result[i] = (chars[i].code xor table[i].code).toChar()
    }
    return String(result)
}

private val nullUrlMessage = decodeString("")

// Clears the current value, then loads the image for [url] and publishes the outcome.
suspend fun ProduceStateScope<Result<ImageBitmap>?>.produceBitmap(
    url: String?,
    repository: ImageRepository
) {
    value = null

    value = runCatching {
        if (url == null) throw IllegalArgumentException(nullUrlMessage)
        repository.loadImage(url)
    }
}
