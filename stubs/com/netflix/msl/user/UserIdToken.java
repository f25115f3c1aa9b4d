// Stand-in for the maker's message-security library (com.netflix.msl.user), which no public registry serves.
// Written from this project's callers only: a user's identity token.
package com.netflix.msl.user;

import com.netflix.msl.core.MslEncodable;

public interface UserIdToken extends MslEncodable {
}
