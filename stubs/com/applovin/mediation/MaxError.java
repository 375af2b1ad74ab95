// Stand-in for AppLovin MAX (the AppLovin SDK is not served here): why an ad failed.
package com.applovin.mediation;

public class MaxError {

    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
