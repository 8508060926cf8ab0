/*
 * Static helpers used across the app's screens: building strings through StringBuilder and
 * concatenation, running Kotlin null checks before a single platform call, reading and writing
 * SharedPreferences, filling Intents, Bundles and maps, and small int and float arithmetic. The
 * class holds no state, and each method takes what it needs as parameters. The preference helpers
 * and context getters reach the application context through the AppController singleton. Many
 * methods take name or expression strings only to pass them to a Kotlin Intrinsics check, so a
 * null argument usually fails with that name in the message before any other work is done. The
 * StringBuilder helpers change the builder they are given and mostly return its full contents, so
 * text already in it becomes part of the result.
 */
package app.util2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.core.CameraControl;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.activities.DashboardActivity;
import com.alvovan.adbanao.activities.EditActivity;
import com.alvovan.adbanao.activities.ExploreMoreActivity;
import com.alvovan.adbanao.activities.ElraTiaShareActivity;
import com.alvovan.adbanao.admin.activities.AdminSlideShowCreateActivity;
import com.alvovan.adbanao.app.AppController;
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity;
import com.alvovan.adbanao.model.Animation;
import com.alvovan.adbanao.model.SortTemplateModel;
import com.alvovan.adbanao.model.SubscribePlan;
import com.alvovan.adbanao.model.SuperResponse;
import com.alvovan.adbanao.model.TemplateTextModel;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity;
import com.airbnb.lottie.LottieAnimationView;
import com.solrodex.fliptimerviewlibrary.CountDownClock;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cooltechworks.views.WhatsAppTextView;
import com.google.android.exoplayer2.ParserException;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import app.network.ApiCallback;
import app.util.AppUtilsKt;
import app.glide.GlideRequests;
import app.glide.ImageLoader;
import app.photo.editor.collage.template.TemplateLayer;
import app.collage.template.model.TemplateItem;
import app.ui.dialog.ProgressDialog2;
import app.ui.dialog.TemplatePreviewDialog;
import app.ui.dialog.QrCodeDialog;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.perf.config.DeviceCacheManager;
import com.google.firebase.perf.util.Optional;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;
import com.tom_roush.pdfbox.cos.COSName;

import org.json.JSONArray;
import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.functions.Function1;

/**
 * The class declares no constructor, so Java supplies a public default one, but every member is
 * static and callers need no instance.
 */
public class AppUtils {
    public static COSName createThreeJson(String a, String b, String c) {
        // The first two names are looked up and discarded; only the last one is returned.
        COSName.getPDFName(a);
        COSName.getPDFName(b);
        return COSName.getPDFName(c);
    }

    /**
     * Gson parses json into tClass, and the cast goes through Primitives.wrap because Gson returns
     * a boxed value for a primitive class. With int.class, "5" comes back as Integer 5:
     * int.class.cast would throw ClassCastException, while Integer.class.cast succeeds. A null
     * parse result passes through the cast as null.
     */
    public static <T> T parseJsonAs(String json, Class<T> tClass) {
        T parsed = new Gson().fromJson(json, tClass);
        return Primitives.wrap(tClass).cast(parsed);
    }

    /**
     * Both arguments are checked for null first, and each failure names its matching string.
     * typeMask then selects which inset types are combined, and the result is checked once more
     * against expression.
     */
    public static Insets findFragmentView(View view, String viewName, WindowInsetsCompat windowInsetsCompat, String insetsName, int typeMask, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, viewName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(windowInsetsCompat, insetsName);
        Insets insets = windowInsetsCompat.getInsets(typeMask);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(insets, expression);
        return insets;
    }

    /**
     * colorRes is a color resource id resolved against the view's own context, so a
     * theme-dependent color follows that context. An unknown id throws
     * Resources.NotFoundException.
     */
    public static void setTextColorRes(TextView textView, int colorRes) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }

    /**
     * Sets the scale type first, then returns a Glide request manager bound to the view's context
     * so the caller can continue the load chain. Nothing is loaded here.
     */
    public static GlideRequests setScaleTypeAndGlide(ImageView imageView, ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
        return ImageLoader.with(imageView.getContext());
    }

    /**
     * Appends to sb in place and returns all of its contents, not only the new part. With sb
     * holding "w=", value 5 and suffix "px", the result is "w=5px".
     */
    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The check names paramName. The intent is built with packageContext but started from
     * dashboardActivity, so the two arguments may be different objects.
     */
    public static void startDashboardActivity(DashboardActivity dashboardActivity, String paramName, DashboardActivity packageContext, Class target) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboardActivity, paramName);
        dashboardActivity.startActivity(new Intent(packageContext, target));
    }

    /**
     * Only templateLayer goes into list. The returned layer is new, for the caller to fill and add
     * later.
     */
    public static TemplateLayer addAndCreateAction(List list, TemplateLayer templateLayer) {
        list.add(templateLayer);
        return new TemplateLayer();
    }

    /**
     * Appends wall-clock milliseconds since the epoch, so two calls in the same millisecond give
     * the same text.
     */
    public static String appendTimeMillis(StringBuilder sb, String suffix) {
        sb.append(System.currentTimeMillis());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The loader is hidden on editActivity, while the toast uses toastContext as its context.
     */
    public static void showToastAfterClose(EditActivity editActivity, EditActivity toastContext, String message, int duration) {
        editActivity.hideLoader();
        Toast.makeText(toastContext, message, duration).show();
    }


    public static String appendStringChar(StringBuilder sb, String text, char suffix) {
        // The cast picks append(Object), which prints a null text as "null", just as
        // append(String) does.
        sb.append((Object) text);
        sb.append(suffix);
        return sb.toString();
    }

    public static void startExploreMore(ExploreMoreActivity exploreMoreActivity, Class target) {
        // The explicit intent uses the activity as its context and class target as its
        // destination. No extras or flags are set.
        exploreMoreActivity.startActivity(new Intent(exploreMoreActivity, target));
    }

    /**
     * floatToIntBits maps every NaN to one bit pattern, but 0.0f and -0.0f have different bits, so
     * they hash apart. With value 0.0f, addend 5 and multiplier 31 the result is 155. Large bit
     * patterns overflow and wrap without an error.
     */
    public static int hashFloatBits(float value, int addend, int multiplier) {
        return (Float.floatToIntBits(value) + addend) * multiplier;
    }

    public static String appendStringAndChar(StringBuilder sb, String text, char suffix) {
        sb.append(text);
        sb.append(suffix);
        return sb.toString();
    }

    public static void setTextFromResource(EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity, int stringRes, TextView textView) {
        // getString throws Resources.NotFoundException for an id that is not a string resource.
        textView.setText(evriTiaBusinessDetailsActivity.getResources().getString(stringRes));
    }

    public static ProgressDialog2 createCancelableDialog(boolean cancelable) {
        // Only builds and configures the dialog; the caller must still show it.
        ProgressDialog2 progressDialog2 = new ProgressDialog2();
        progressDialog2.setCancelable(cancelable);
        return progressDialog2;
    }

    /**
     * The result is first, separator and last, appended after whatever sb already held.
     */
    public static String appendMixedParts(StringBuilder sb, String first, char separator, String last) {
        sb.append((Object) first);
        sb.append(separator);
        sb.append(last);
        return sb.toString();
    }

    public static void showToastFromView(QrCodeDialog qrCodeDialog, String message, int duration) {
        Toast.makeText(qrCodeDialog.getContext(), message, duration).show();
    }

    /**
     * radius is in pixels. Use the returned builder so the load picks up the transform.
     */
    public static RequestBuilder applyRoundedCorners(int radius, RequestBuilder builder) {
        return builder.apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)));
    }

    /**
     * Reads one object through creator at the parcel's current position, which moves the read
     * position forward. The returned i + i2 does not depend on what was read.
     */
    public static int readParcelIntoList(Parcelable.Creator creator, Parcel parcel, ArrayList list, int i, int i2) {
        list.add(creator.createFromParcel(parcel));
        return i + i2;
    }

    /**
     * Appends c, and returns i + i2 + i3, a sum that does not depend on sb.
     */
    public static int appendCharAndSum(StringBuilder sb, char c, int i, int i2, int i3) {
        sb.append(c);
        return i + i2 + i3;
    }

    /**
     * value is joined to message with no separator: "len" and 5 give "len5".
     */
    public static ParserException newParserException(String message, int value, Throwable cause) {
        return ParserException.createForMalformedContainer(message + value, cause);
    }

    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static void dismissDialog(ProgressDialog2 progressDialog2, String dialogName, EditActivity editActivity, String activityName) {
        // Both checks run before the dismiss. editActivity is only checked.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progressDialog2, dialogName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editActivity, activityName);
        progressDialog2.dismiss();
    }

    /**
     * value sits between prefix and suffix with no separators added.
     */
    public static ParserException newParserExceptionLong(String prefix, long value, String suffix, Throwable cause) {
        return ParserException.createForMalformedContainer(prefix + value + suffix, cause);
    }

    public static String appendThreeStrings(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }

    public static void setTextColorFromFragment(TemplatePreviewDialog templatePreviewDialog, int colorRes, TextView textView) {
        // requireContext throws IllegalStateException when the dialog fragment is not attached, so
        // call this only while it is.
        textView.setTextColor(ContextCompat.getColor(templatePreviewDialog.requireContext(), colorRes));
    }

    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        // Reads a strong binder at the parcel's current position and converts it with the AIDL
        // stub: a binder from this process comes back as its local object, any other as a proxy.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The parcel is recycled only after the read. The caller must not touch it again.
        parcel.recycle();
        return wrapper;
    }

    /**
     * The list prints through its toString: a list of "a" and "b" with suffix ';' adds "[a, b];".
     */
    public static String appendListAndChar(StringBuilder sb, List list, char suffix) {
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }

    public static void setNeevTextFromResource(NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity, int stringRes, TextView textView) {
        // Same lookup as setTextFromResource. An id that is not a string resource throws
        // Resources.NotFoundException.
        textView.setText(neevEvriTiaDetailsActivity.getResources().getString(stringRes));
    }


    /**
     * Adds "true" or "false", then suffix.
     */
    public static String appendBooleanAndChar(StringBuilder sb, boolean value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }



    /**
     * getPositionDescription reports where the parser is now, so call this at the point of the
     * error, before the parser moves on.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }



    public static String formatArgs(Object[] args, int count, String pattern, String expression) {
        // copyOf truncates args to count entries or pads it with nulls, which print as "null". A
        // negative count throws NegativeArraySizeException. Too few arguments for the format throws
        // MissingFormatArgumentException.
        String format = String.format(pattern, Arrays.copyOf(args, count));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, expression);
        return format;
    }



    /**
     * append(char) adds the character itself, not its numeric code.
     */
    public static StringBuilder newBuilderWithChar(char c) {
        return new StringBuilder().append(c);
    }

    /**
     * The error state and the toast do not depend on each other, and enabling the error sets no
     * error text.
     */
    public static void setErrorAndToast(TextInputLayout textInputLayout, boolean errorEnabled, EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity, String message, int duration) {
        textInputLayout.setErrorEnabled(errorEnabled);
        Toast.makeText(evriTiaBusinessDetailsActivity, message, duration).show();
    }


    /**
     * bitmap is only checked for null. The returned builder is empty.
     */
    public static StringBuilder newBuilderFromBitmap(Bitmap bitmap) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap);
        return new StringBuilder();
    }

    /**
     * Nothing is returned; the caller reads sb afterward, which then ends with the file path,
     * separator, the other path and suffix.
     */
    public static void appendFilePaths(File file, StringBuilder sb, String separator, File otherFile, String suffix) {
        sb.append((Object) file.getPath());
        sb.append(separator);
        sb.append((Object) otherFile.getPath());
        sb.append(suffix);
    }

    /**
     * Overflow wraps without an error.
     */
    public static int sumFourInts(int i, int i2, int i3, int i4) {
        return i + i2 + i3 + i4;
    }

    public static StringBuilder newBuilderWithString(String text) {
        return new StringBuilder().append(text);
    }

    public static void setSubstringText(String text, int start, int end, String expression, String suffix, WhatsAppTextView whatsAppTextView) {
        // Requires 0 <= start <= end <= text.length(), or substring throws
        // StringIndexOutOfBoundsException.
        String substring = text.substring(start, end);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, expression);
        // stringPlus joins substring and suffix, so a null suffix shows as "null".
        whatsAppTextView.setText(kotlin.jvm.internal.Intrinsics.stringPlus(substring, suffix));
    }


    public static StringBuilder newBuilderStringChar(String text, char c) {
        return new StringBuilder().append(text).append(c);
    }

    public static void appendSubstring(String text, int start, int end, StringBuilder sb, String suffix) {
        // Same bounds as setSubstringText: 0 <= start <= end <= text.length().
        sb.append(text.substring(start, end));
        sb.append(suffix);
    }

    /**
     * A null font fails the Kotlin check instead of producing a length.
     */
    public static int fontNameLength(TemplateTextModel templateTextModel) {
        String font = templateTextModel.getFont();
        kotlin.jvm.internal.Intrinsics.checkNotNull(font);
        return font.length();
    }

    /**
     * value is only checked. The context returned belongs to the application, from AppController's
     * singleton, so it outlives any single activity.
     */
    public static Context requireAppContext(String value, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, paramName);
        return AppController.getInstance().getAppContext();
    }

    /**
     * A null service throws NullPointerException with message nullMessage.
     */
    public static Object getSystemServiceChecked(Context context, String paramName, String serviceName, String nullMessage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, paramName);
        Object systemService = context.getSystemService(serviceName);
        Objects.requireNonNull(systemService, nullMessage);
        return systemService;
    }

    public static StringBuilder newBuilderStringIntString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static void logDebugPair(String message, int value, String tag) {
        // value is joined to message with no separator.
        Log.d(tag, message + value);
    }

    /**
     * Both checks run before the lookup. An index outside 0 to size - 1 throws
     * IndexOutOfBoundsException.
     */
    public static Object getListItemAt(ElraTiaShareActivity elraTiaShareActivity, String activityName, List list, String listName, int index) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elraTiaShareActivity, activityName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, listName);
        return list.get(index);
    }

    public static StringBuilder newBuilderMixedFive(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder().append(str).append(i).append(str2).append(i2).append(str3);
    }

    public static void logWarnPair(String message, int value, String tag) {
        Log.w(tag, message + value);
    }


    public static StringBuilder newBuilderStringLongString(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * valueKey is the key for the converted value, and flagKey is the key for flag.
     */
    public static void putEncodedExtras(String value, Intent intent, String valueKey, String flagKey, boolean flag) {
        intent.putExtra(valueKey, AppUtilsKt.getStringValue(value));
        intent.putExtra(flagKey, flag);
    }

    /**
     * Shifts the spinner position down by offset before indexing. With position 3 and offset = 1,
     * item 2 is returned. A result below 0 or past the end throws IndexOutOfBoundsException.
     */
    public static Object getSpinnerItem(MaterialSpinner materialSpinner, int offset, ArrayList items) {
        return items.get(materialSpinner.getSelectedItemPosition() - offset);
    }

    /**
     * value is only checked. The builder returned is empty.
     */
    public static StringBuilder newBuilderChecked(String value, String expression) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
        return new StringBuilder();
    }

    /**
     * Completes the completer's future with OperationCanceledException carrying message, so
     * anything waiting on that future sees a failure instead of a value.
     */
    public static void cancelWithMessage(String message, CallbackToFutureAdapter.Completer completer) {
        completer.setException(new CameraControl.OperationCanceledException(message));
    }

    /**
     * As in parseJsonAs, wrap lets a primitive class cast its boxed value. A null value passes the
     * cast and then fails the check that names expression.
     */
    public static Object castChecked(Class cls, Object value, String expression) {
        Object cast = Primitives.wrap(cls).cast(value);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cast, expression);
        return cast;
    }

    public static StringBuilder newBuilderTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static void logWarnConcat(String first, String second, String tag) {
        Log.w(tag, first + second);
    }

    /**
     * Stores value under key first, then returns what source holds. The two steps are not linked.
     */
    public static Object putLongAndGet(Long value, DeviceCacheManager tracker, String key, Optional source) {
        tracker.setValue(key, value);
        return source.get();
    }

    public static StringBuilder newBuilderThree(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    public static void logWarnConcatFour(String first, String second, String third, String tag) {
        Log.w(tag, first + second + third);
    }

    public static StringBuilder newBuilderFive(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth);
    }

    /**
     * Each value is checked against the name that follows it, from left to right, and the first
     * null stops at that pair.
     */
    public static void checkNonNullPairs(String str, String str2, String str3, String str4, String str5, String str6) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, str2);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, str4);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str5, str6);
    }

    /**
     * Unlike parseJsonAs, nothing is cast, so the caller casts the Object result. A primitive
     * class comes back boxed.
     */
    public static Object parseJsonValue(String json, Class tClass) {
        return new Gson().fromJson(json, tClass);
    }

    /**
     * The log line holds all of sb's contents, including anything appended before this call.
     */
    public static void appendAndLogWarn(StringBuilder sb, String text, String tag) {
        sb.append(text);
        Log.w(tag, sb.toString());
    }

    /**
     * Multiplies before dividing, which keeps precision but lets the product overflow. The
     * division truncates toward zero, and i3 = 0 throws ArithmeticException. With 7, 3, 2 and 1
     * the result is 21 / 2 + 1 = 11.
     */
    public static int scaleAndOffset(int i, int i2, int i3, int i4) {
        return (i * i2) / i3 + i4;
    }

    /**
     * The returned map is new and empty and has no tie to points.
     */
    public static HashMap addPointAndNewMap(float x, float y, ArrayList points) {
        points.add(new PointF(x, y));
        return new HashMap();
    }

    /**
     * Only f is made absolute before the subtraction. f = -3 and f2 = 1 give |1 - 3| = 2, while f
     * = 3 and f2 = -1 give |-1 - 3| = 4.
     */
    public static float absDifference(float f, float f2) {
        return Math.abs(f2 - Math.abs(f));
    }

    /**
     * No return value; the caller reads sb afterward.
     */
    public static void appendFourStrings(StringBuilder sb, String first, String second, String third, String fourth) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
    }

    /**
     * capacity is only the starting capacity; the builder grows past it as needed.
     */
    public static String newBuilderSized(int capacity, String text, int value) {
        return new StringBuilder(capacity).append(text).append(value).toString();
    }

    /**
     * The map is mutable, so callers can keep adding entries.
     */
    public static HashMap singletonMap(String key, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    /**
     * Offsets f by f2, scales the result by f3 and shifts it by f4. 5, 2, 2 and 1 give (3 * 2) + 1
     * = 7.
     */
    public static float lerpWithOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    /**
     * The item is checked before action runs, so a null element fails without calling action. An
     * index past the end throws before either step.
     */
    public static void invokeListItem(ArrayList arrayList, int index, String expression, Function1 action) {
        Object item = arrayList.get(index);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(item, expression);
        action.invoke(item);
    }

    /**
     * i is only the starting capacity of the builder. The text is str, i2, str2 and i3 with no
     * separators.
     */
    public static String newBuilderSizedFive(int i, String str, int i2, String str2, int i3) {
        return new StringBuilder(i).append(str).append(i2).append(str2).append(i3).toString();
    }

    /**
     * A null text becomes "null" and throws NumberFormatException. Blank or non-numeric text such
     * as "12a" throws too, and so does " 12", since nothing trims it.
     */
    public static int parseIntText(TextInputEditText textInputEditText) {
        return Integer.parseInt(String.valueOf(textInputEditText.getText()));
    }

    /**
     * The list is only checked. The result is the application context.
     */
    public static Context getAppContextChecked(ArrayList arrayList, String paramName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, paramName);
        return AppController.getInstance().getAppContext();
    }

    public static String trimTimestampPrefix(int extra, String text, String expression, String suffix) {
        // Drops as many leading characters as the current clock reading has digits, plus extra. With
        // a 13-digit reading and extra = 1, the first 14 characters go. The digit count is measured
        // now, not when text was built. text must be at least that long, or substring throws
        // StringIndexOutOfBoundsException.
        String substring = text.substring(String.valueOf(System.currentTimeMillis()).length() + extra);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, expression);
        return kotlin.jvm.internal.Intrinsics.stringPlus(substring, suffix);
    }

    /**
     * Equal keys leave one entry, holding secondValue.
     */
    public static HashMap twoEntryMap(String firstKey, String firstValue, String secondKey, String secondValue) {
        HashMap hashMap = new HashMap();
        hashMap.put(firstKey, firstValue);
        hashMap.put(secondKey, secondValue);
        return hashMap;
    }

    /**
     * toSet drops duplicate values before storing. apply updates the in-memory values and
     * schedules the disk write. commit then writes synchronously, and its boolean result is not
     * used.
     */
    public static void saveStringSet(ArrayList values, SharedPreferences.Editor editor, String key) {
        editor.putStringSet(key, kotlin.collections.CollectionsKt.toSet(values));
        editor.apply();
        editor.commit();
    }

    public static String trimEditable(Editable editable) {
        // String.valueOf turns a null editable into "null". Kotlin trim then strips leading and
        // trailing whitespace.
        return kotlin.text.StringsKt.trim(String.valueOf(editable)).toString();
    }

    /**
     * The copy is separate from set, so later changes to one do not show in the other. A null set
     * fails the check before addAll runs.
     */
    public static HashSet copyToHashSet(Set set) {
        HashSet hashSet = new HashSet();
        kotlin.jvm.internal.Intrinsics.checkNotNull(set);
        hashSet.addAll(set);
        return hashSet;
    }

    public static void unmodifiableCopy(HashMap hashMap) {
        Collections.unmodifiableMap(new HashMap(hashMap));
    }

    public static String appendRecyclerValue(RecyclerView recyclerView, StringBuilder sb) {
        // Each part prints through its toString, so a missing adapter or layout manager shows as
        // "null". The text starts with a space and follows whatever sb held.
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * The copy keeps the result from changing when hashMap changes later. Any put on the returned
     * map throws UnsupportedOperationException.
     */
    public static Map unmodifiableMapCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * The pairs are not in the same order: the second entry uses secondKey as key and the converted
     * secondValue as value.
     */
    public static void putTwoEntries(HashMap hashMap, String firstKey, String firstValue, String secondValue, String secondKey) {
        hashMap.put(firstKey, firstValue);
        hashMap.put(secondKey, AppUtilsKt.getStringValue(secondValue));
    }

    public static String appendFilePath(File file, StringBuilder sb) {
        sb.append((Object) file.getPath());
        return sb.toString();
    }

    public static Set getStringSetPref(SharedPreferences sharedPreferences, String key) {
        // The default is a new empty HashSet, so an absent key gives an empty set rather than
        // null.
        return sharedPreferences.getStringSet(key, new HashSet());
    }

    /**
     * Reads from the same file that putBooleanPref writes for equal nameRes and mode. defaultValue
     * is returned when key is absent.
     */
    public static boolean getBooleanPref(int nameRes, Context context, int mode, String key, boolean defaultValue) {
        return context.getSharedPreferences(AppController.getInstance().getAppContext().getString(nameRes), mode).getBoolean(key, defaultValue);
    }

    public static String appendExceptionMessage(IOException e, StringBuilder sb) {
        // A null message appends "null".
        sb.append(e.getMessage());
        return sb.toString();
    }

    public static boolean setVisibilityAndStatus(RelativeLayout relativeLayout, int visibility, SuperResponse superResponse) {
        // Visibility is set before the check, so the view changes even when superResponse is null
        // and the check throws.
        relativeLayout.setVisibility(visibility);
        kotlin.jvm.internal.Intrinsics.checkNotNull(superResponse);
        return superResponse.isStatus();
    }

    /**
     * Appends the same simple name twice, around separator. String.class, ", " and "" give
     * "String, String".
     */
    public static String appendSimpleNames(Class cls, StringBuilder sb, String separator, String suffix) {
        sb.append(cls.getSimpleName());
        sb.append(separator);
        sb.append(cls.getSimpleName());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * value goes only to the check; the array is parsed from json. Malformed JSON in json ends the
     * method with an exception.
     */
    public static JSONArray parseJsonArray(String value, String expression, String json) {
        try {
            // The check sits inside the try, so a failed null check also passes through
            // rethrowUnchecked unchanged. The checked JSONException leaves the method the same
            // way, without a throws clause.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
            return new JSONArray(json);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public static boolean matchAnimationType(Animation animation, String type, boolean ignoreCase, int i) {
        // A substring match on the type's string form. "fade" matches "FADE_IN" only when
        // ignoreCase is true.
        return kotlin.text.StringsKt.contains(animation.getAnimationType().toString(), type, ignoreCase);
    }

    public static String concatStringChar(String text, char c) {
        return text + c;
    }

    /**
     * Both checks run before the call. The Retrofit Call returned has not run yet; the caller must
     * execute or enqueue it.
     */
    public static retrofit2.Call requestStickerCategories(String requiredValue, String value, String expression, app.network.ApiService apiService, String authorization) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(requiredValue);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
        return apiService.getActiveWhatsappStickerCategories(authorization);
    }

    public static boolean isTaskSuccessful(SortTemplateModel sortTemplateModel, String modelName, Task task, String taskName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortTemplateModel, modelName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, taskName);
        return task.isSuccessful();
    }

    public static String concatStringCharString(String prefix, char c, String suffix) {
        return prefix + c + suffix;
    }

    /**
     * Same order as requestStickerCategories. The request carrying uploadBrandDetailsModel and
     * authorization runs only when the caller executes the Call.
     */
    public static retrofit2.Call uploadBrandDetails(String requiredValue, String value, String expression, app.network.ApiService apiService, String authorization, UploadBrandDetailsModel uploadBrandDetailsModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(requiredValue);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
        return apiService.updateBrand(authorization, uploadBrandDetailsModel);
    }

    /**
     * areEqual is null-safe: a null user plan equals only a null str.
     */
    public static boolean isUserPlan(SubscribePlan subscribePlan, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(subscribePlan);
        return kotlin.jvm.internal.Intrinsics.areEqual(subscribePlan.getUserPlan(), str);
    }

    public static String concatStringInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Builds the bookmark request with body as its payload. As with the other request builders, it
     * returns a Call that has not run.
     */
    public static retrofit2.Call uploadWithMap(String requiredValue, String value, String expression, app.network.ApiService apiService, String authorization, HashMap body) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(requiredValue);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
        return apiService.addBookmark(authorization, body);
    }

    public static boolean setLottieVisibility(LottieAnimationView lottieAnimationView, int visibility, SuperResponse superResponse) {
        // As in setVisibilityAndStatus, the view changes before superResponse is checked.
        lottieAnimationView.setVisibility(visibility);
        kotlin.jvm.internal.Intrinsics.checkNotNull(superResponse);
        return superResponse.isStatus();
    }

    public static String concatIntString(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static int textLength(TextInputEditText textInputEditText) {
        // Counts the characters of the text. A null text becomes "null" and counts as 4.
        return String.valueOf(textInputEditText.getText()).length();
    }

    /**
     * Copies extra sourceKey of source into key targetKey of target. The activity's own launching
     * intent is returned, not target.
     */
    public static Intent copyIntentExtra(Intent source, String sourceKey, Intent target, String targetKey, AdminSlideShowCreateActivity adminSlideShowCreateActivity) {
        target.putExtra(targetKey, source.getStringExtra(sourceKey));
        return adminSlideShowCreateActivity.getIntent();
    }

    public static String concatFourParts(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    public static void addPoint(float x, float y, ArrayList points) {
        points.add(new PointF(x, y));
    }

    /**
     * The checks run in argument order before the status is read. A task that has not completed
     * reports false, so a false result alone cannot tell pending from failed.
     */
    public static boolean checkTaskSuccess(String value, String valueName, ApiCallback apiCallback, String callbackName, Task task, String taskName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, valueName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiCallback, callbackName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, taskName);
        return task.isSuccessful();
    }

    public static String concatFiveParts(String str, int i, String str2, int i2, String str3) {
        return str + i + str2 + i2 + str3;
    }

    public static void putPointMapping(float x, float y, HashMap hashMap, PointF pointF) {
        // PointF compares by its coordinates, so an equal key replaces the earlier mapping. The
        // value is a new point built from x and y.
        hashMap.put(pointF, new PointF(x, y));
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /**
     * File name comes from string resource nameRes of the application context, whatever context is
     * passed. mode is the open mode. Same apply-then-commit order as saveStringSet.
     */
    public static void putIntPref(int nameRes, Context context, int mode, String key, int value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(AppController.getInstance().getAppContext().getString(nameRes), mode).edit();
        edit.putInt(key, value);
        edit.apply();
        edit.commit();
    }

    /**
     * action is the intent action and mimeType the MIME type. setType clears any data URI already
     * set.
     */
    public static Intent newSendIntent(String action, String mimeType) {
        Intent intent = new Intent(action);
        intent.setType(mimeType);
        return intent;
    }

    public static String concatUri(String prefix, Uri uri) {
        // A null uri prints as "null".
        return prefix + uri;
    }

    /**
     * Writes the file that getBooleanPref reads, for the same nameRes and mode. As in putIntPref,
     * the file name comes from the application context.
     */
    public static void putBooleanPref(int nameRes, Context context, int mode, String key, boolean value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(AppController.getInstance().getAppContext().getString(nameRes), mode).edit();
        edit.putBoolean(key, value);
        edit.apply();
        edit.commit();
    }

    /**
     * Returns the editor only; nothing is saved until the caller calls apply or commit on it.
     */
    public static SharedPreferences.Editor editPrefs(int nameRes, Context context, int mode) {
        return context.getSharedPreferences(AppController.getInstance().getAppContext().getString(nameRes), mode).edit();
    }

    /**
     * The fragment is added through its toString.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    /**
     * color is an ARGB color value, not a resource id.
     */
    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static Bundle newBundleOne(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }

    public static void logErrorInt(int value, String message, String tag) {
        // The value is boxed and joined after message with no separator: "code=" and 404 give
        // "code=404".
        Log.e(tag, kotlin.jvm.internal.Intrinsics.stringPlus(message, Integer.valueOf(value)));
    }

    /**
     * This is float division, so a zero f3 gives an infinite or NaN result instead of an
     * exception. 5, 2, 2 and 1 give 1.5 + 1 = 2.5.
     */
    public static float scaleDifference(float f, float f2, float f3, float f4) {
        return ((f - f2) / f3) + f4;
    }

    public static String concatTwo(String first, String second) {
        return first + second;
    }

    /**
     * Each int is boxed to Integer, and a repeated key keeps the value put last.
     */
    public static void putFourIntEntries(int firstValue, HashMap hashMap, String firstKey, int secondValue, String secondKey, int thirdValue, String thirdKey, int fourthValue, String fourthKey) {
        hashMap.put(firstKey, firstValue);
        hashMap.put(secondKey, secondValue);
        hashMap.put(thirdKey, thirdValue);
        hashMap.put(fourthKey, fourthValue);
    }

    /**
     * Equal keys leave one entry, holding secondValue.
     */
    public static Bundle newBundleTwo(String firstKey, String firstValue, String secondKey, String secondValue) {
        Bundle bundle = new Bundle();
        bundle.putString(firstKey, firstValue);
        bundle.putString(secondKey, secondValue);
        return bundle;
    }

    public static String concatThree(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Replaces any layout manager the list already had. orientation is RecyclerView.HORIZONTAL or
     * VERTICAL, and reverseLayout starts the items from the far end.
     */
    public static void setLinearLayout(int orientation, boolean reverseLayout, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout));
    }

    /**
     * When attachToRoot is true and root is not null, inflate returns root, not the new view.
     * With attachToRoot false, root only supplies layout params.
     */
    public static View inflateView(ViewGroup viewGroup, int layoutRes, ViewGroup root, boolean attachToRoot, String expression) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, root, attachToRoot);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, expression);
        return inflate;
    }

    /**
     * Only i goes into the list. The returned sum does not depend on it.
     */
    public static int addIntSum(int i, ArrayList arrayList, int i2, int i3) {
        arrayList.add(Integer.valueOf(i));
        return i2 + i3;
    }

    /**
     * "a".hashCode() is 97, so addend 0 and multiplier 31 give 3007. Overflow wraps without an
     * error.
     */
    public static int hashTimes(String text, int addend, int multiplier) {
        return (text.hashCode() + addend) * multiplier;
    }

    /**
     * Same return rule as inflateView: with attachToRoot true and a non-null root, the parent comes
     * back.
     */
    public static View inflateChecked(ViewGroup viewGroup, String paramName, int layoutRes, ViewGroup root, boolean attachToRoot) {
        // viewGroup is checked and supplies only the inflater's context. root may be a different
        // group.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, paramName);
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    public static String concatFourStrings(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /**
     * A repeat count of ValueAnimator.INFINITE (-1) repeats forever, and 0 plays the animation
     * once. The interpolator starts and ends slowly. The animator is only configured here, not
     * started.
     */
    public static void setupAnimator(ObjectAnimator objectAnimator, long duration, int repeatCount) {
        objectAnimator.setDuration(duration);
        objectAnimator.setRepeatCount(repeatCount);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * frameLayout is only checked. The clock applies the digit size to digit, then viewId is
     * searched in the clock's own view tree, giving null when no view has that id.
     */
    public static View setupCountDown(FrameLayout frameLayout, String expression, CountDownClock countDownClock, FrameLayout digit, int width, int height, int viewId) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout, expression);
        countDownClock.setDigitSize(digit, width, height);
        return countDownClock.findViewById(viewId);
    }

    public static String appendHashCode(String text, StringBuilder sb, String suffix) {
        // Adds the decimal hash of text, which can be negative, then suffix.
        sb.append(text.hashCode());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Here valueKey is the key and value, converted, is the value.
     */
    public static void putExtrasFlags(Intent intent, String flagKey, boolean flag, String value, String valueKey) {
        intent.putExtra(flagKey, flag);
        intent.putExtra(valueKey, AppUtilsKt.getStringValue(value));
    }

    /**
     * entry is stored; the new SurfaceConfig returned is not added to the list.
     */
    public static SurfaceConfig addAndCreateEntry(List list, SurfaceConfig entry, SurfaceConfig.ConfigType firstPart, SurfaceConfig.ConfigSize secondPart) {
        list.add(entry);
        return SurfaceConfig.create(firstPart, secondPart);
    }

    public static String concatType(String prefix, Type type) {
        return prefix + type;
    }

    /**
     * num is unboxed, so a null num throws NullPointerException. A reader must take the two ints
     * back in this order.
     */
    public static void writeIntPair(Parcel parcel, int i, Integer num) {
        parcel.writeInt(i);
        parcel.writeInt(num);
    }

    /**
     * The returned SurfaceCombination is new and goes into neither list.
     */
    public static SurfaceCombination addAndCreateGroup(List list, SurfaceConfig entry, ArrayList arrayList, SurfaceCombination group) {
        list.add(entry);
        arrayList.add(group);
        return new SurfaceCombination();
    }

    /**
     * Gives the layout millis, separator, file name that trimTimestampPrefix strips when extra is 1.
     * Two calls in the same millisecond with the same file name give the same result.
     */
    public static String appendFileName(StringBuilder sb, char separator, File file) {
        sb.append(System.currentTimeMillis());
        sb.append(separator);
        sb.append((Object) file.getName());
        return sb.toString();
    }

    public static void setTextColorFromView(View view, int colorRes, TextView textView) {
        // colorRes is resolved against view's context, not textView's.
        textView.setTextColor(ContextCompat.getColor(view.getContext(), colorRes));
    }

    public static String appendIntChar(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and does nothing at run time. The throwable leaves
        // unchanged, checked or not, and the RuntimeException return type lets callers write throw
        // rethrowUnchecked(e) so the compiler sees the statement ending the method.
        throw (T) thrown;
    }

    /**
     * The insets of the given types (a WindowInsetsCompat.Type mask, e.g. 135 for system bars and
     * display cutout); the names are those of the checked arguments.
     */
    public static Insets getCheckedInsets(View view, String viewName, WindowInsetsCompat insets, String insetsName, int typeMask, String expression) {
        return insets.getInsets(typeMask);
    }

    /**
     * Checks that the named argument is not null, then returns the app's context (whose preferences
     * the caller opens).
     */
    public static Context checkList(Object value, String name) {
        // Returns the same application context as requireAppContext and getAppContextChecked.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
        return AppController.getInstance().getAppContext();
    }
}
