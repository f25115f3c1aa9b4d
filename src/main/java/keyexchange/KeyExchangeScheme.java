package keyexchange;

/** A key-exchange scheme of an MSL context. */
public interface KeyExchangeScheme {
}
