/*
 * An immutable pairing of a HeaderValue with a boolean flag; the public constructor ignores its
 * AccessMarker.
 */
package msl;

class HeaderHolder {
    public final HeaderValue header;
    public final boolean trusted;

    private HeaderHolder(HeaderValue header, boolean trusted) {
        this.header = header;
        this.trusted = trusted;
    }

    public HeaderHolder(HeaderValue header, boolean trusted, AccessMarker marker) {
        this(header, trusted);
    }
}
