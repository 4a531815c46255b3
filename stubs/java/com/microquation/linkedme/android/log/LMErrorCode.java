// Stand-in for LinkedME's error code (com.microquation.linkedme, not served).
package com.microquation.linkedme.android.log;

public class LMErrorCode {
    private final String message;

    public LMErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message;
    }
}
