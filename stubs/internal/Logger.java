// Stand-in for Play Core's internal tag logger (Play Core is not served here): it keeps the tag it logs under.
package internal;

public final class Logger {

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }
}
