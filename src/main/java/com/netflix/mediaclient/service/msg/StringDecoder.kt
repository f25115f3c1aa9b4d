/*
 * Names, ids and tags in this package all pass through decode, which returns its argument.
 */
package com.netflix.mediaclient.service.msg

// Stands for this package's decoder of blanked strings: nothing is decoded, a blanked string stays as given.
internal object StringDecoder {
  fun decode(encoded: String): String = encoded
}
