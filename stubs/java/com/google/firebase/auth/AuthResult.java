// Stand-in for firebase-auth (not served here; sign-in is not rebuilt): the result of a sign-in task.
package com.google.firebase.auth;

public interface AuthResult {
}
