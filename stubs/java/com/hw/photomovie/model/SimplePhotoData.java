// Stands in for PhotoMovie's SimplePhotoData (com.hw.photomovie), which no registry serves. The photo
// is read by Debian's ffmpeg program when GLMovieRecorder records.
package com.hw.photomovie.model;

import android.content.Context;

public class SimplePhotoData extends PhotoData {
    public SimplePhotoData(Context context, String uri, int state) {
        super(uri);
    }
}
