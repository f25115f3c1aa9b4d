/*
 * Exposes the signed-in account's GUID, which may be null.
 */
package com.netflix.mediaclient.servicemgr.interface_.user

/** The signed-in account. */
interface User {
    val userGuid: String?
}
