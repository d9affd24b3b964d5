/*
 * Checked exception whose only content is the message passed to Exception.
 */
package com.st.BlueSTSDK.Utils;

public class InvalidFeatureBitMaskException extends Exception {
    public InvalidFeatureBitMaskException(String message) {
        super(message);
    }
}
