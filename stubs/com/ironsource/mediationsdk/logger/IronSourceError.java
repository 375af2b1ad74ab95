// Stand-in for the IronSource mediation SDK (not served here): why an ad failed.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {

    private final String message;

    public IronSourceError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
