// Stands in for net.http.cache.CachePolicy of the older screens' HTTP client (see
// net.http.HttpClient).
package net.http.cache;

public enum CachePolicy {
    NOCACHE
}
