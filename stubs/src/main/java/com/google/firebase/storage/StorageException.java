// Stand-in for Firebase Storage's StorageException.
package com.google.firebase.storage;

/**
 * Unlike Firebase's StorageException, this one carries only a message and has no error code.
 */
public class StorageException extends Exception {

    public StorageException(String message) {
        super(message);
    }

    public StorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
