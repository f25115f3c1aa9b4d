/*
 * Exposes CrashReportingApi under this package's own interface name, adding no members.
 */
package crashreporting;

import com.netflix.games.performance.crashreporting.CrashReportingApi;

public interface CrashReportingBridge extends CrashReportingApi {
}
