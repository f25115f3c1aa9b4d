package keyexchange;

/** A key-exchange factory of an MSL context. */
public interface KeyExchangeFactory {
}
