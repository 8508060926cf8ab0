// Stand-in for androidx.emoji (not served here): no emoji font is fetched (there is no font provider here), so
// text passes through as it is and the system font draws what it can.
package androidx.emoji.text;

public class EmojiCompat {
    private static EmojiCompat instance;

    private EmojiCompat() {
    }

    public static EmojiCompat init(Config config) {
        if (instance == null) {
            instance = new EmojiCompat();
        }
        return instance;
    }

    public abstract static class Config {
    }
}
