/*
 * Builds a template into an off-screen FrameLayout whose pixel size comes from the template's
 * aspect ratio. run sizes the layout and the background view, then calls addLayers before and
 * after applying the background. The background is a solid color, a diagonal linear gradient, or a
 * decoded image scaled to the layout. Next, each text model becomes a text layer placed by
 * fractions of the layout size, with brand values substituted when applyBrand is set. A final
 * measure and layout pass sizes the added children.
 */
package app.video.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovan.adbanao.model.GetTemplatesModel;
import com.alvovan.adbanao.model.TemplateTextModel;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;

import java.util.Iterator;
import java.util.List;

import app.glide.BrandKitProvider;
import app.util.AppUtilsKt;
import com.google.gson.internal.Primitives;
import kotlin.jvm.internal.Intrinsics;

public final class TemplateLayoutTask implements Runnable {
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final GetTemplatesModel template;
    /**
     * When true, a text with a brand element key may take its value from the user's saved brand
     * details.
     */
    public final boolean applyBrand;

    @Override
    public final void run() {
        FrameLayout layout = this.frameLayout;
        ImageView backgroundView = this.imageView;
        GetTemplatesModel template = this.template;
        boolean applyBrand = this.applyBrand;
        // The same params object is shared by the layout and the background view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        backgroundView.setLayoutParams(params);
        String aspectRatio = template.getAspect_ratio();
        Intrinsics.checkNotNull(aspectRatio);
        // the aspect ratio is stored as "width:height"
        List ratioParts = kotlin.text.StringsKt.split(aspectRatio, new String[]{":"}, false, 0);
        // Each part is used directly as a pixel size, so "1080:1920" gives a 1080 by 1920 layout.
        // Fewer than two parts throws from get, and a non-integer part throws
        // NumberFormatException.
        int width = Integer.parseInt((String) ratioParts.get(0));
        int height = Integer.parseInt((String) ratioParts.get(1));
        // The layout is measured and laid out before any child is added, so getWidth and getHeight
        // below return the template size instead of zero. The gradient, the bitmap scaling and the
        // text placement all depend on them.
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        int measuredWidth = layout.getMeasuredWidth();
        int measuredHeight = layout.getMeasuredHeight();
        layout.layout(0, 0, measuredWidth, measuredHeight);
        backgroundView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        backgroundView.layout(0, 0, backgroundView.getMeasuredWidth(), backgroundView.getMeasuredHeight());
        CategoryClickListener instance = CategoryClickListener.instance;

        // The first addLayers call comes before the background is applied and the second comes
        // after it; in the image case, the background view is added between the two.
        CategoryClickListener.addLayers(instance, template, true, layout);

        String backgroundType = template.getBackground_type();
        // The "color" type requires a non-null color, and that int becomes the layout background
        // directly.
        if (Intrinsics.areEqual(backgroundType, "color")) {
            Integer backgroundColor = template.getBackground_color();
            Intrinsics.checkNotNull(backgroundColor);
            layout.setBackgroundColor(backgroundColor);
        } else if (Intrinsics.areEqual(backgroundType, "gradient_color")) {
            if (template.getBackgroundGradientList() != null) {
                RectShape shape = new RectShape();
                ShapeDrawable drawable = new ShapeDrawable(shape);
                Paint paint = drawable.getPaint();
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                // These sizes come from the earlier layout pass, so the gradient runs from the
                // top-left corner to the bottom-right corner and is clamped beyond its ends.
                float layoutWidth = (float) layout.getWidth();
                float layoutHeight = (float) layout.getHeight();
                List<Integer> colors = template.getBackgroundGradientList();
                Intrinsics.checkNotNull(colors);

                int[] colorArray = kotlin.collections.CollectionsKt.toIntArray(colors);
                // Null positions spread the colors evenly along the line. LinearGradient needs at
                // least two colors and throws otherwise.
                LinearGradient gradient = new LinearGradient(0.0F, 0.0F, layoutWidth, layoutHeight, colorArray, null, tileMode);
                paint.setShader(gradient);
                layout.setBackgroundDrawable(drawable);
            }
        } else {
            // Any other type, including null, is treated as an image path. A file that cannot be
            // decoded gives a null bitmap, and the background is skipped.
            String imagePath = template.getBackground_image_path();
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            if (bitmap != null) {
                Bitmap scaledBitmap = bitmap;
                // Scaling happens only when a dimension differs: a 540 by 960 image on a 1080 by
                // 1920 layout is resized to 1080 by 1920, and FIT_XY then fills the view without
                // keeping the image's aspect.
                if (bitmap.getWidth() != layout.getWidth() || bitmap.getHeight() != layout.getHeight()) {
                    scaledBitmap = Bitmap.createScaledBitmap(scaledBitmap, layout.getWidth(), layout.getHeight(), true);
                }

                backgroundView.setScaleType(ImageView.ScaleType.FIT_XY);
                backgroundView.setImageBitmap(scaledBitmap);
                layout.addView(backgroundView);
            }
        }

        CategoryClickListener.addLayers(instance, template, false, layout);
        Iterable texts = template.getText();
        if (texts != null) {
            Iterator iterator = texts.iterator();

            while (iterator.hasNext()) {
                TemplateTextModel model = (TemplateTextModel) iterator.next();

                // Model sizes and positions are fractions of the layout: a width of 0.5 on a
                // 1080-pixel layout gives 540 pixels, and positionX 0.25 gives 270.
                float textWidth = model.getWidth() * layout.getWidth();

                float textHeight = model.getHeight() * layout.getHeight();

                float positionX = model.getPositionX() * layout.getWidth();
                float positionY = model.getPositionY() * layout.getHeight();
                String text = model.getText();
                // The saved brand details are parsed from stored JSON once for each text model.
                String userDataJson = AppUtilsKt.getStringValue("UserData");
                Object userData = new com.google.gson.Gson().fromJson(userDataJson, UploadBrandDetailsModel.class);

                // wrap returns a non-primitive class unchanged, so this is a checked cast to the
                // details model; a null parse result stays null.
                UploadBrandDetailsModel userDetailsModel = (UploadBrandDetailsModel) Primitives.wrap(UploadBrandDetailsModel.class).cast(userData);

                // Brand text applies only when the model names a brand element and applyBrand is
                // true. The user details must then be non-null, or the check below throws.
                if (model.getBrand_element() != null && applyBrand) {
                    BrandKitProvider brandKitProvider = BrandKitProvider.INSTANCE;
                    String brandElementKey = model.getBrand_element();
                    Intrinsics.checkNotNull(brandElementKey);
                    Intrinsics.checkNotNullExpressionValue(userDetailsModel, "userDetailsModel");

                    String brandValue = BrandKitProvider.INSTANCE.getBrandElementValueFrom(brandElementKey, userDetailsModel);
                    // A null or empty brand value keeps the model's own text.
                    boolean isEmpty = brandValue == null || brandValue.length() == 0;

                    if (!isEmpty) {
                        text = brandValue;
                    } else {
                        text = model.getText();
                    }
                }

                instance = CategoryClickListener.instance;

                float textRotation;
                String font ;
                int textColor ;
                int textAlpha ;

                boolean isLayerLock ;
                boolean isLayerVisible ;

                String brandElement ;
                boolean isBold ;
                boolean isItalic ;
                boolean isUnderline ;

                int textBackground ;

                String textAlignment ;

                float letterSpacing ;
                float lineSpacing;

                Integer shadowColor;

                Integer shadowProgress ;

                List<Integer> gradientTextColor ;

                List<Integer> gradientBgColor ;

                Integer borderColor ;

                Integer borderStroke ;

                String textureUrl ;

                int shadowDx ;

                int shadowDy ;

                int fixSize ;

                boolean autofit ;


                // Every step that can fail for one text model sits inside this try, so a bad model
                // is logged and skipped while the remaining texts are still added.
                try {
                    font = model.getFont();
                    Long color = model.getTextColor();
                    // The stored Long is narrowed to an int, keeping its low 32 bits, so
                    // 0xFFFF0000L becomes -65536. A null color throws and skips this text.
                    Integer colorValue = color == null ? null : (int) color.longValue();
                    Intrinsics.checkNotNull(colorValue);
                    textColor = colorValue;
                    textAlpha = model.getTextAlph();
                    textRotation = model.getRoation();
                    isLayerLock = model.getIslayerLock();
                    isLayerVisible = model.getIslayervisible();
                    brandElement = model.getBrand_element();
                    // Bold is on only when the style equals "bold"; any other value, including
                    // null, leaves it off.
                    isBold = Intrinsics.areEqual(model.getStyle(), "bold");
                    isItalic = model.isItalic();
                    isUnderline = model.getIsunderline();
                    textBackground = model.getTextBackground();
                    textAlignment = model.getTextAlignment();
                    letterSpacing = model.getLetterSpacing();
                    lineSpacing = model.getLineSpacing();
                    shadowColor = model.getShadowColor();
                    shadowProgress = model.getShadowProgress();
                    gradientTextColor = model.getGradientTextColor();
                    gradientBgColor = model.getGradientBgColor();
                    borderColor = model.getBorderColor();
                    borderStroke = model.getBorderStroke();
                    textureUrl = model.getTextureUrl();
                    shadowDx = model.getShadowDx();
                    shadowDy = model.getShadowDy();
                    fixSize = model.getTextSize();
                    // Autofit is on only when the model is not flagged as using the new text size;
                    // fixSize is passed either way.
                    autofit = !model.isNewTextSize();

                    instance.addTextLayer(layout, text, positionX, positionY, textWidth, textHeight, font, textColor, textAlpha, textRotation, isLayerLock, isLayerVisible, brandElement, isBold, isItalic, isUnderline, textBackground, textAlignment, letterSpacing, lineSpacing, shadowColor, shadowProgress, gradientTextColor, gradientBgColor, borderColor, borderStroke, textureUrl, shadowDx, shadowDy, true, fixSize, autofit);

                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("image_added", "error");
                }
            }
        }

        // The layout is measured and laid out again at the same size so that the children added
        // above get their own sizes and positions.
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
    }

    public TemplateLayoutTask(FrameLayout frameLayout, ImageView imageView, GetTemplatesModel template, boolean applyBrand) {
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.template = template;
        this.applyBrand = applyBrand;
    }
}
