// Stands in for net.http.callback.ResponseCallback of the older screens' HTTP client (see
// net.http.HttpClient). All methods run on the main thread.
package net.http.callback;

public abstract class ResponseCallback<T> {

    /** Called when the request is sent. */
    public void onRequestStart() {
    }

    /** The answer, parsed into the requested class; hands it to onResponse. */
    public void onRequestSuccess(T response) {
        onResponse(response);
    }

    /** No answer, an HTTP error or an unparsable body; hands null to onResponse. */
    public void onRequestFailure(ErrorInfo error) {
        onResponse(null);
    }

    /** The parsed answer, or null when the request failed. */
    public void onResponse(T response) {
    }
}
