// Compile-only stand-in for a library internal used by the leftover file TokenSuccessAdapter.java;
// nothing runs it.
package unnamed;

public final class AuthTokenResult {

    private final String token;

    public AuthTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
