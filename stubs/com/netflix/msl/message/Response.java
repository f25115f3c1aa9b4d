// Stand-in for the maker's message-security library (com.netflix.msl.message), which no public registry serves.
// Written from this project's callers only: a message that a message dump writes (a header or an entity response).
package com.netflix.msl.message;

public abstract class Response {
}
