/*
 * Implementations return the base address already parsed and the address of an endpoint as text.
 */
package status;

import java.net.URL;

/** Where the service is reached: the base address and the addresses of named endpoints. */
public interface ServiceError {
    URL baseUrl();

    String resolveUrl(String key);
}
