/*
 * Turns a Base64 string into a BlobContainer's bytes; null gives a null blob.
 */
package com.netflix.games.storage.blobs

import java.util.Base64

class Base64BlobContainer(
    timestamp: String? = null,
    val base64String: String?
) : BlobContainer(base64String?.let { Base64.getDecoder().decode(it) }, timestamp)
