package app.task

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

internal class CallbackPair(
  val action: Function2<*, *, *>,
  val supplier: Function0<*>,
) {
}
