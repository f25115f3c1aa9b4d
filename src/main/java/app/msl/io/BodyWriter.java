package app.msl.io;

import java.io.OutputStream;

/** The stream a message's body is written to: written in chunks, flushed between them, closed at the end. */
public abstract class BodyWriter extends OutputStream {
}
