package app.session.state;

/**
 * What is done on the client when the server answers with a given error code.
 */
public interface FindEntryQuery {
    /** Carries out the action. */
    void execute();
}
