/*
 * Pairs a File with an int view type. The setters return this so calls can be chained, and
 * playinig is a public Boolean that starts null.
 */
package valbevex.songs.video.model;

import java.io.File;

public class StatusWhatsapp {
    private File file;
    private int viewType;
    public Boolean playinig;

    public File getFile() {
        return this.file;
    }

    public StatusWhatsapp setFile(File file) {
        this.file = file;
        return this;
    }

    public int getViewType() {
        return this.viewType;
    }

    public StatusWhatsapp setViewType(int type) {
        this.viewType = type;
        return this;
    }
}
