// Stands in for PhotoMovie's PhotoSource (com.hw.photomovie), which no registry serves: the photos of
// a slideshow in order. GLMovieRecorder hands them on to Debian's ffmpeg program.
package com.hw.photomovie.model;

import java.util.List;

public class PhotoSource {
    private final List<PhotoData> photoDataList;

    public PhotoSource(List<PhotoData> photoDataList) {
        this.photoDataList = photoDataList;
    }

    public List<PhotoData> getSourceData() {
        return photoDataList;
    }

    public int size() {
        return photoDataList.size();
    }
}
