package com.welnovik.cowbook.util

import android.util.Base64

/**
 * The bytes of a stored picture's Base64 text. No text, or text that isn't Base64, gives no
 * bytes, which BitmapFactory turns into null and the screens into their blank bitmap.
 */
fun decodePicture(base64: String?): ByteArray = try {
    Base64.decode(base64 ?: "", Base64.DEFAULT)
} catch (e: IllegalArgumentException) {
    ByteArray(0)
}
