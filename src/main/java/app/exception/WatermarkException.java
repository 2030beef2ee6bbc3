/*
 * Checked exception carrying a message, thrown by the watermark model JSON helpers.
 */
package app.exception;

public class WatermarkException extends Exception {

    public WatermarkException(String message) {
        super(message);
    }
}
