// Stand-in for the you.thiago carouselview library (not served here): told which image page was
// tapped.
package you.thiago.carouselview;

public interface ImageClickListener {
    void onClick(int position);
}
