package app.msl.core;

/** The same private-key store as {@link ResponseHandler}, under the name the EC key registry implements. */
public interface ResponseCallback extends ResponseHandler {

}
