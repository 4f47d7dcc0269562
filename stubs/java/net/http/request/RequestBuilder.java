// Stands in for net.http.request.RequestBuilder of the older screens' HTTP client (see
// net.http.HttpClient).
package net.http.request;

public class RequestBuilder {

    private final String url;

    public RequestBuilder(String url) {
        this.url = url;
    }

    /** A GET, or a form POST once params are given. */
    public <T> JsonRequest<T> as(Class<T> type) {
        return new JsonRequest<T>(url, type, JsonRequest.FORM);
    }

    /** A GET; params, if any, go into the query string. */
    public <T> JsonRequest<T> get(Class<T> type) {
        return new JsonRequest<T>(url, type, JsonRequest.GET);
    }

    /** A multipart POST (params and files). */
    public <T> JsonRequest<T> post(Class<T> type) {
        return new JsonRequest<T>(url, type, JsonRequest.MULTIPART);
    }

    public ImageRequest asImage() {
        return new ImageRequest(url);
    }
}
