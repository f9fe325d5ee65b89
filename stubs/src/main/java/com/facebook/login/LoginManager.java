// Stand-in for Facebook Login (a sign-in service, not rebuilt): the app only signs out through it,
// and it holds no Facebook session to end.
package com.facebook.login;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logOut() {
    }
}
