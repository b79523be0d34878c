// Compile-only stand-in for a library internal used by the leftover file TokenSuccessAdapter.java;
// nothing runs it.
package com.google.firebase.database.core;

public interface AuthTokenProvider {

    interface GetTokenCompletionListener {

        void onSuccess(String token);
    }
}
