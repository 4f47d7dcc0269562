// Stands in for net.http.callback.ErrorInfo of the older screens' HTTP client (see
// net.http.HttpClient): why a request failed.
package net.http.callback;

public class ErrorInfo {

    private final int statusCode;
    private final String message;

    /** statusCode is the HTTP status, or -1 when no answer came. */
    public ErrorInfo(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
