/*
 * Each format call builds a fresh MessageTemplate from MessageTemplate.decryptString and returns
 * its formatted text; nothing is kept between calls.
 */
package app.format;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The shared side of {@link MessageTemplate}: formats the template the class builds when it is loaded.
 */
public final class TemplateCompanion {
	public TemplateCompanion(DefaultConstructorMarker marker) {
	}

	public final String format() {
		return new MessageTemplate(MessageTemplate.decryptString("")).format();
	}
}
