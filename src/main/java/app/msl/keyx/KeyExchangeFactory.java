package app.msl.keyx;

/** A key-exchange factory of a client's MSL context. */
public interface KeyExchangeFactory {
}
