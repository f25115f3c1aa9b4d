/*
 * Each holder builds its renderer once, on the first read of its value; Kotlin's default lazy is
 * synchronized, so threads share one instance.
 */
package lordevex

import app.lazy.SectionDispatcher
import app.ui.render.ServerElementRenderer
import pagelist.PageListRenderer

// The renderer of each kind of element, made on first use: pages, sections, entities.
internal val pageListRenderer = lazy { PageListRenderer() }
internal val sectionDispatcher = lazy { SectionDispatcher() }
internal val elementRenderer = lazy { ServerElementRenderer() }
