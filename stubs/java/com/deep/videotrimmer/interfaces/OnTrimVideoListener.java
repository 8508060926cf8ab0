// Stand-in for the DeepVideoTrimmer library (not served here): told the trimmed video and the kept
// range in milliseconds of the source, or that the user cancelled.
package com.deep.videotrimmer.interfaces;

import android.net.Uri;

public interface OnTrimVideoListener {
    void getResult(Uri uri, int startMs, int endMs);

    void cancelAction();
}
