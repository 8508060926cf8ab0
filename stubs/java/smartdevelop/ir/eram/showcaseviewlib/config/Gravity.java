// Stand-in for the smartdevelop showcaseview library (not served here): where a GuideView puts its
// message; auto is below the target when it sits in the upper half of the screen, above it
// otherwise.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity {
    auto
}
