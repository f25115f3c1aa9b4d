package sytatec

/**
 * What adding an element to a lazy list left behind: [StringDecoder] (code 0) when the element is
 * in the list whole, [ShowAllResult] (code 1) when more of it is still to load, so the list ends with
 * a loading item and takes nothing after it.
 */
open class RenderResult(val code: Int)

/** More of the element is still to load. */
object ShowAllResult : RenderResult(1)
