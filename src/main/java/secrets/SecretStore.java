package secrets;

/** The secret store of an MSL context. */
public interface SecretStore {
}
