// Stand-in for Firebase Authentication's FirebaseUser: an account of the FirebaseAuth stand-in.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {

    private final FirebaseAuth auth;
    private final String uid;
    private String email;

    FirebaseUser(FirebaseAuth auth, String uid, String email) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Unlike the SDK, neither this nor the updates below ever fail with
     * FirebaseAuthRecentLoginRequiredException, however old the sign-in is.
     */
    public Task<Void> delete() {
        auth.removeAccount(this);
        return Tasks.forResult(null);
    }

    public Task<Void> updateEmail(String newEmail) {
        synchronized (auth) {
            if (auth.accounts.containsKey(newEmail)) {
                return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                        "The email address is already in use by another account."));
            }
            auth.accounts.remove(email);
            email = newEmail;
            auth.accounts.put(email, this);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> updatePassword(String password) {
        if (password.length() < 6) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        synchronized (auth) {
            auth.passwords.put(uid, password);
        }
        return Tasks.forResult(null);
    }

    // The stand-in sends no mail.
    public Task<Void> sendEmailVerification() {
        return Tasks.forResult(null);
    }
}
