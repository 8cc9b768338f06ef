// Stand-in for iFlytek's SpeechError (com.iflytek.cloud): a failed recognition.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    public SpeechError(String description) {
        super(description);
    }

    public String getErrorDescription() {
        return getMessage();
    }
}
