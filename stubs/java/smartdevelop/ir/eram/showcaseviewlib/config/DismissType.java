// Stand-in for the smartdevelop showcaseview library (not served here): how a GuideView is
// dismissed; targetView is by a tap on the view it points at.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType {
    targetView
}
