// Stands in for PhotoMovie's PhotoData (com.hw.photomovie), which no registry serves: one photo of a
// slideshow, by path or URL. GLMovieRecorder hands it on to Debian's ffmpeg program.
package com.hw.photomovie.model;

public abstract class PhotoData {
    private final String uri;

    protected PhotoData(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
