package app.audio.trim;

/**
 * Marks the listener the audio trimmer hands its player events to.
 */
public interface PlayerCallback {
}
