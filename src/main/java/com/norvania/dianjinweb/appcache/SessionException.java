/*
 * Checked exception carrying an ErrorCode number; RequestTask turns it back into an ErrorCode with
 * getInstance.
 */
package com.norvania.dianjinweb.appcache;

/**
 * Class representing a session exception.
 *
 */
public class SessionException extends Exception {

    private static final long serialVersionUID = 1L;

    private int mCode;

    public SessionException(int code) {
        mCode = code;
    }

    public int getErrorCode() {
        return mCode;
    }
    
}
