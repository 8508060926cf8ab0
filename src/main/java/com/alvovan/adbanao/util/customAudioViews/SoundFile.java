/*
 * Turns an audio file into one peak level per 10 ms frame. create runs ffmpeg on the path and
 * buffers everything it writes to stdout. It then folds the 16-bit samples into per-frame maxima,
 * which WaveformView draws and getDurationMs turns back into time.
 */
package com.alvovan.adbanao.util.customAudioViews;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * The loudness of an audio file over time, for the trimmer's waveform: the file is decoded by
 * Debian's ffmpeg program to 8 kHz mono samples, and each 10 ms frame keeps its peak.
 */
public class SoundFile {
    private static final int SAMPLE_RATE = 8000;
    private static final int SAMPLES_PER_FRAME = 80;

    public interface Listener {
    }

    private final int[] frameGains;

    private SoundFile(int[] frameGains) {
        this.frameGains = frameGains;
    }

    public static SoundFile create(String path, Listener listener) throws IOException {
        // The output is raw signed 16-bit little-endian mono at SAMPLE_RATE, written to stdout,
        // which is the layout the byte decoding below expects.
        Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-i", path,
                "-ac", "1", "-ar", String.valueOf(SAMPLE_RATE), "-f", "s16le", "-").start();
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                pcm.write(buffer, 0, read);
            }
        }
        try {
            // The exit code is checked only after stdout has been read to its end, and a nonzero
            // code fails the whole load.
            if (process.waitFor() != 0) {
                throw new IOException("ffmpeg could not read " + path);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        byte[] bytes = pcm.toByteArray();
        // An odd trailing byte is dropped, since a sample needs two bytes.
        int samples = bytes.length / 2;
        // Rounds up, so 8001 samples give 101 frames and the last frame holds a single sample.
        int[] gains = new int[(samples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME];
        for (int i = 0; i < samples; i++) {
            // The low byte is masked, the high byte is shifted with its sign, and the result is
            // cast to short: bytes 0x10, 0xFF give -240, stored as 240.
            int value = Math.abs((short) ((bytes[2 * i] & 0xff) | (bytes[2 * i + 1] << 8)));
            int frame = i / SAMPLES_PER_FRAME;
            gains[frame] = Math.max(gains[frame], value);
        }
        return new SoundFile(gains);
    }

    public int[] getFrameGains() {
        // Returns a copy, so a caller that changes the array leaves this object's gains untouched.
        return Arrays.copyOf(frameGains, frameGains.length);
    }

    public int getDurationMs() {
        // Example: 101 frames × 80 × 1000 / 8000 = 1010 ms.
        return frameGains.length * SAMPLES_PER_FRAME * 1000 / SAMPLE_RATE;
    }
}
