/*
 * The stream can be read and closed like any other InputStream.
 */
package app.msl.response;

/** What a sent request gives back: the stream of the received message. */
public final class ResponseResult {
    public final ResponseStream stream;

    public ResponseResult(ResponseStream stream) {
        this.stream = stream;
    }
}
