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

public class AppUtils {
    public static COSName createThreeJson(String a, String b, String c) {
        // The first two names are looked up and discarded; only the last one is returned.
        COSName.getPDFName(a);
        COSName.getPDFName(b);
        return COSName.getPDFName(c);
    }

    public static <T> T parseJsonAs(String json, Class<T> tClass) {
        T parsed = new Gson().fromJson(json, tClass);
        return Primitives.wrap(tClass).cast(parsed);
    }

    public static Insets findFragmentView(View view, String str, WindowInsetsCompat windowInsetsCompat, String str2, int i, String str3) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, str);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(windowInsetsCompat, str2);
        Insets insets = windowInsetsCompat.getInsets(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(insets, str3);
        return insets;
    }

    public static void setTextColorRes(TextView textView, int i) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), i));
    }

    public static GlideRequests setScaleTypeAndGlide(ImageView imageView, ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
        return ImageLoader.with(imageView.getContext());
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static void startDashboardActivity(DashboardActivity dashboardActivity, String str, DashboardActivity dashboardActivity2, Class target) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dashboardActivity, str);
        dashboardActivity.startActivity(new Intent(dashboardActivity2, target));
    }

    /**
     * The layer is stored in the list; the returned layer is new and not stored.
     */
    public static TemplateLayer addAndCreateAction(List list, TemplateLayer templateLayer) {
        list.add(templateLayer);
        return new TemplateLayer();
    }

    /**
     * Two calls within the same millisecond append the same digits, so the result is not unique
     * per call.
     */
    public static String appendTimeMillis(StringBuilder sb, String str) {
        sb.append(System.currentTimeMillis());
        sb.append(str);
        return sb.toString();
    }

    /**
     * The loader is hidden on editActivity, while the toast uses editActivity2 as its context.
     */
    public static void showToastAfterClose(EditActivity editActivity, EditActivity editActivity2, String str, int i) {
        editActivity.hideLoader();
        Toast.makeText(editActivity2, str, i).show();
    }


    public static String appendStringChar(StringBuilder sb, String str, char c) {
        sb.append((Object) str);
        sb.append(c);
        return sb.toString();
    }

    public static void startExploreMore(ExploreMoreActivity exploreMoreActivity, Class target) {
        exploreMoreActivity.startActivity(new Intent(exploreMoreActivity, target));
    }

    /**
     * floatToIntBits maps every NaN to one value but keeps 0.0f and -0.0f apart, so those two give
     * different results. The sum and product wrap on int overflow.
     */
    public static int hashFloatBits(float f, int i, int i2) {
        return (Float.floatToIntBits(f) + i) * i2;
    }

    public static String appendStringAndChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    public static void setTextFromResource(EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity, int i, TextView textView) {
        textView.setText(evriTiaBusinessDetailsActivity.getResources().getString(i));
    }

    public static ProgressDialog2 createCancelableDialog(boolean z) {
        ProgressDialog2 progressDialog2 = new ProgressDialog2();
        progressDialog2.setCancelable(z);
        return progressDialog2;
    }

    public static String appendMixedParts(StringBuilder sb, String str, char c, String str2) {
        sb.append((Object) str);
        sb.append(c);
        sb.append(str2);
        return sb.toString();
    }

    public static void showToastFromView(QrCodeDialog qrCodeDialog, String str, int i) {
        Toast.makeText(qrCodeDialog.getContext(), str, i).show();
    }

    /**
     * Glide's RoundedCorners rejects a radius of 0 or less.
     */
    public static RequestBuilder applyRoundedCorners(int i, RequestBuilder builder) {
        return builder.apply(RequestOptions.bitmapTransform(new RoundedCorners(i)));
    }

    /**
     * The return value depends only on i and i2, not on what was read.
     */
    public static int readParcelIntoList(Parcelable.Creator creator, Parcel parcel, ArrayList list, int i, int i2) {
        list.add(creator.createFromParcel(parcel));
        return i + i2;
    }

    /**
     * sb is changed, but the result is only the three-int sum and can overflow.
     */
    public static int appendCharAndSum(StringBuilder sb, char c, int i, int i2, int i3) {
        sb.append(c);
        return i + i2 + i3;
    }

    /**
     * i is joined to str with no separator: "len" and 5 give "len5".
     */
    public static ParserException newParserException(String str, int i, Throwable th) {
        return ParserException.createForMalformedContainer(str + i, th);
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static void dismissDialog(ProgressDialog2 progressDialog2, String str, EditActivity editActivity, String str2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(progressDialog2, str);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editActivity, str2);
        progressDialog2.dismiss();
    }

    /**
     * j sits between str and str2 with no separators added.
     */
    public static ParserException newParserExceptionLong(String str, long j, String str2, Throwable th) {
        return ParserException.createForMalformedContainer(str + j + str2, th);
    }

    public static String appendThreeStrings(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static void setTextColorFromFragment(TemplatePreviewDialog templatePreviewDialog, int i, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(templatePreviewDialog.requireContext(), i));
    }

    /**
     * The parcel is recycled here, so the caller must not read from or recycle it again.
     */
    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * The list is written in its toString form, "[a, b]" for the standard collections.
     */
    public static String appendListAndChar(StringBuilder sb, List list, char c) {
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }

    public static void setNeevTextFromResource(NeevEvriTiaDetailsActivity neevEvriTiaDetailsActivity, int i, TextView textView) {
        textView.setText(neevEvriTiaDetailsActivity.getResources().getString(i));
    }


    public static String appendBooleanAndChar(StringBuilder sb, boolean z, char c) {
        sb.append(z);
        sb.append(c);
        return sb.toString();
    }



    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String str) {
        sb.append(parser.getPositionDescription());
        sb.append(str);
        return sb.toString();
    }



    public static String formatArgs(Object[] objArr, int i, String str, String str2) {
        // copyOf truncates objArr to i entries or pads it with nulls, which print as "null". A
        // negative i throws NegativeArraySizeException. Too few arguments for the format throws
        // MissingFormatArgumentException.
        String format = String.format(str, Arrays.copyOf(objArr, i));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, str2);
        return format;
    }



    /**
     * append(char) adds the character itself, not its numeric code.
     */
    public static StringBuilder newBuilderWithChar(char c) {
        return new StringBuilder().append(c);
    }

    public static void setErrorAndToast(TextInputLayout textInputLayout, boolean z, EvriTiaBusinessDetailsActivity evriTiaBusinessDetailsActivity, String str, int i) {
        textInputLayout.setErrorEnabled(z);
        Toast.makeText(evriTiaBusinessDetailsActivity, str, i).show();
    }


    public static StringBuilder newBuilderFromBitmap(Bitmap bitmap) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(bitmap);
        return new StringBuilder();
    }

    public static void appendFilePaths(File file, StringBuilder sb, String str, File file2, String str2) {
        sb.append((Object) file.getPath());
        sb.append(str);
        sb.append((Object) file2.getPath());
        sb.append(str2);
    }

    public static int sumFourInts(int i, int i2, int i3, int i4) {
        return i + i2 + i3 + i4;
    }

    public static StringBuilder newBuilderWithString(String str) {
        return new StringBuilder().append(str);
    }

    public static void setSubstringText(String str, int i, int i2, String str2, String str3, WhatsAppTextView whatsAppTextView) {
        // Requires 0 <= i <= i2 <= str.length(), or substring throws
        // StringIndexOutOfBoundsException.
        String substring = str.substring(i, i2);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, str2);
        whatsAppTextView.setText(kotlin.jvm.internal.Intrinsics.stringPlus(substring, str3));
    }


    public static StringBuilder newBuilderStringChar(String str, char c) {
        return new StringBuilder().append(str).append(c);
    }

    public static void appendSubstring(String str, int i, int i2, StringBuilder sb, String str2) {
        // Same bounds as setSubstringText: 0 <= i <= i2 <= str.length().
        sb.append(str.substring(i, i2));
        sb.append(str2);
    }

    public static int fontNameLength(TemplateTextModel templateTextModel) {
        String font = templateTextModel.getFont();
        kotlin.jvm.internal.Intrinsics.checkNotNull(font);
        return font.length();
    }

    public static Context requireAppContext(String str, String str2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, str2);
        return AppController.getInstance().getAppContext();
    }

    /**
     * A null service throws NullPointerException with message str3.
     */
    public static Object getSystemServiceChecked(Context context, String str, String str2, String str3) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, str);
        Object systemService = context.getSystemService(str2);
        Objects.requireNonNull(systemService, str3);
        return systemService;
    }

    public static StringBuilder newBuilderStringIntString(String str, int i, String str2) {
        return new StringBuilder().append(str).append(i).append(str2);
    }

    public static void logDebugPair(String str, int i, String str2) {
        Log.d(str2, str + i);
    }

    public static Object getListItemAt(ElraTiaShareActivity elraTiaShareActivity, String str, List list, String str2, int i) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elraTiaShareActivity, str);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, str2);
        return list.get(i);
    }

    public static StringBuilder newBuilderMixedFive(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder().append(str).append(i).append(str2).append(i2).append(str3);
    }

    public static void logWarnPair(String str, int i, String str2) {
        Log.w(str2, str + i);
    }


    public static StringBuilder newBuilderStringLongString(String str, long j, String str2) {
        return new StringBuilder().append(str).append(j).append(str2);
    }

    /**
     * str2 is the key for the converted str, and str3 is the key for z.
     */
    public static void putEncodedExtras(String str, Intent intent, String str2, String str3, boolean z) {
        intent.putExtra(str2, AppUtilsKt.getStringValue(str));
        intent.putExtra(str3, z);
    }

    /**
     * Shifts the spinner position down by i before indexing. With position 3 and i = 1, item 2 is
     * returned. A result below 0 or past the end throws IndexOutOfBoundsException.
     */
    public static Object getSpinnerItem(MaterialSpinner materialSpinner, int i, ArrayList arrayList) {
        return arrayList.get(materialSpinner.getSelectedItemPosition() - i);
    }

    public static StringBuilder newBuilderChecked(String str, String str2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, str2);
        return new StringBuilder();
    }

    public static void cancelWithMessage(String str, CallbackToFutureAdapter.Completer completer) {
        completer.setException(new CameraControl.OperationCanceledException(str));
    }

    public static Object castChecked(Class cls, Object obj, String str) {
        Object cast = Primitives.wrap(cls).cast(obj);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cast, str);
        return cast;
    }

    public static StringBuilder newBuilderTwo(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static void logWarnConcat(String str, String str2, String str3) {
        Log.w(str3, str + str2);
    }

    public static Object putLongAndGet(Long l, DeviceCacheManager tracker, String str, Optional source) {
        tracker.setValue(str, l);
        return source.get();
    }

    public static StringBuilder newBuilderThree(String str, String str2, String str3) {
        return new StringBuilder().append(str).append(str2).append(str3);
    }

    public static void logWarnConcatFour(String str, String str2, String str3, String str4) {
        Log.w(str4, str + str2 + str3);
    }

    public static StringBuilder newBuilderFive(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder().append(str).append(str2).append(str3).append(str4).append(str5);
    }

    public static void checkNonNullPairs(String str, String str2, String str3, String str4, String str5, String str6) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, str2);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str3, str4);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str5, str6);
    }

    public static Object parseJsonValue(String json, Class tClass) {
        return new Gson().fromJson(json, tClass);
    }

    public static void appendAndLogWarn(StringBuilder sb, String str, String str2) {
        sb.append(str);
        Log.w(str2, sb.toString());
    }

    /**
     * Multiplies before dividing, and the division truncates toward zero. Example: 5 * 3 / 2 + 1 =
     * 7 + 1 = 8. i3 of 0 throws ArithmeticException, and i * i2 can overflow before the division.
     */
    public static int scaleAndOffset(int i, int i2, int i3, int i4) {
        return (i * i2) / i3 + i4;
    }

    public static HashMap addPointAndNewMap(float f, float f2, ArrayList arrayList) {
        arrayList.add(new PointF(f, f2));
        return new HashMap();
    }

    /**
     * Only f is made absolute before subtracting. For f = -3 and f2 = 1 the result is |1 - 3| = 2.
     */
    public static float absDifference(float f, float f2) {
        return Math.abs(f2 - Math.abs(f));
    }

    public static void appendFourStrings(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
    }

    /**
     * i is only the starting capacity; the builder grows past it as needed.
     */
    public static String newBuilderSized(int i, String str, int i2) {
        return new StringBuilder(i).append(str).append(i2).toString();
    }

    /**
     * Unlike Collections.singletonMap, the returned map stays mutable.
     */
    public static HashMap singletonMap(String str, String str2) {
        HashMap hashMap = new HashMap();
        hashMap.put(str, str2);
        return hashMap;
    }

    /**
     * Example: (7 - 3) * 2 + 1 = 9.
     */
    public static float lerpWithOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    public static void invokeListItem(ArrayList arrayList, int i, String str, Function1 function1) {
        Object obj = arrayList.get(i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, str);
        function1.invoke(obj);
    }

    public static String newBuilderSizedFive(int i, String str, int i2, String str2, int i3) {
        return new StringBuilder(i).append(str).append(i2).append(str2).append(i3).toString();
    }

    /**
     * Empty or non-numeric text throws NumberFormatException, and so does null text, which becomes
     * "null".
     */
    public static int parseIntText(TextInputEditText textInputEditText) {
        return Integer.parseInt(String.valueOf(textInputEditText.getText()));
    }

    public static Context getAppContextChecked(ArrayList arrayList, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, str);
        return AppController.getInstance().getAppContext();
    }

    public static String trimTimestampPrefix(int i, String str, String str2, String str3) {
        // Drops as many leading characters as the current clock reading has digits, plus i. With a
        // 13-digit reading and i = 1, the first 14 characters go. The digit count is measured now,
        // not when str was built. str must be at least that long, or substring throws
        // StringIndexOutOfBoundsException.
        String substring = str.substring(String.valueOf(System.currentTimeMillis()).length() + i);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substring, str2);
        return kotlin.jvm.internal.Intrinsics.stringPlus(substring, str3);
    }

    /**
     * Equal keys leave one entry, holding str4.
     */
    public static HashMap twoEntryMap(String str, String str2, String str3, String str4) {
        HashMap hashMap = new HashMap();
        hashMap.put(str, str2);
        hashMap.put(str3, str4);
        return hashMap;
    }

    /**
     * apply() queues an asynchronous write. commit() then writes on the calling thread, so the set
     * is stored when this returns; its boolean result is ignored.
     */
    public static void saveStringSet(ArrayList arrayList, SharedPreferences.Editor editor, String str) {
        editor.putStringSet(str, kotlin.collections.CollectionsKt.toSet(arrayList));
        editor.apply();
        editor.commit();
    }

    /**
     * null becomes the string "null" before trimming.
     */
    public static String trimEditable(Editable editable) {
        return kotlin.text.StringsKt.trim(String.valueOf(editable)).toString();
    }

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
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * Copies first, so later changes to hashMap do not show through the returned view. The view
     * rejects writes with UnsupportedOperationException.
     */
    public static Map unmodifiableMapCopy(HashMap hashMap) {
        return Collections.unmodifiableMap(new HashMap(hashMap));
    }

    /**
     * The pairs are not in the same order: the second entry uses str4 as key and the converted
     * str3 as value.
     */
    public static void putTwoEntries(HashMap hashMap, String str, String str2, String str3, String str4) {
        hashMap.put(str, str2);
        hashMap.put(str4, AppUtilsKt.getStringValue(str3));
    }

    public static String appendFilePath(File file, StringBuilder sb) {
        sb.append((Object) file.getPath());
        return sb.toString();
    }

    /**
     * The default is a fresh empty set, so a missing key never yields null. SharedPreferences does
     * not allow the returned set to be modified.
     */
    public static Set getStringSetPref(SharedPreferences sharedPreferences, String str) {
        return sharedPreferences.getStringSet(str, new HashSet());
    }

    /**
     * Reads from the same file that putBooleanPref writes for equal i and i2. z is returned when
     * str is absent.
     */
    public static boolean getBooleanPref(int i, Context context, int i2, String str, boolean z) {
        return context.getSharedPreferences(AppController.getInstance().getAppContext().getString(i), i2).getBoolean(str, z);
    }

    public static String appendExceptionMessage(IOException e, StringBuilder sb) {
        sb.append(e.getMessage());
        return sb.toString();
    }

    /**
     * Visibility changes before the response is read, so it sticks even if reading the status
     * throws.
     */
    public static boolean setVisibilityAndStatus(RelativeLayout relativeLayout, int i, SuperResponse superResponse) {
        relativeLayout.setVisibility(i);
        kotlin.jvm.internal.Intrinsics.checkNotNull(superResponse);
        return superResponse.isStatus();
    }

    /**
     * getSimpleName is empty for anonymous classes, so only the separators remain.
     */
    public static String appendSimpleNames(Class cls, StringBuilder sb, String str, String str2) {
        sb.append(cls.getSimpleName());
        sb.append(str);
        sb.append(cls.getSimpleName());
        sb.append(str2);
        return sb.toString();
    }

    /**
     * str goes only to the check; the array is parsed from str3. Malformed JSON in str3 ends the
     * method with an exception.
     */
    public static JSONArray parseJsonArray(String str, String str2, String str3) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, str2);
            return new JSONArray(str3);
        } catch (Throwable thrown) {
            // rethrowUnchecked always throws, so this throw is never reached; it only tells the
            // compiler the method ends here. A checked exception from the JSONArray constructor
            // leaves this method unchanged and undeclared.
            throw rethrowUnchecked(thrown);
        }
    }

    public static boolean matchAnimationType(Animation animation, String str, boolean z, int i) {
        return kotlin.text.StringsKt.contains(animation.getAnimationType().toString(), str, z);
    }

    public static String concatStringChar(String str, char c) {
        return str + c;
    }

    public static retrofit2.Call requestStickerCategories(String str, String str2, String str3, app.network.ApiService apiService, String str4) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(str);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, str3);
        return apiService.getActiveWhatsappStickerCategories(str4);
    }

    public static boolean isTaskSuccessful(SortTemplateModel sortTemplateModel, String str, Task task, String str2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sortTemplateModel, str);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, str2);
        return task.isSuccessful();
    }

    public static String concatStringCharString(String str, char c, String str2) {
        return str + c + str2;
    }

    public static retrofit2.Call uploadBrandDetails(String str, String str2, String str3, app.network.ApiService apiService, String str4, UploadBrandDetailsModel uploadBrandDetailsModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(str);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, str3);
        return apiService.updateBrand(str4, uploadBrandDetailsModel);
    }

    public static boolean isUserPlan(SubscribePlan subscribePlan, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(subscribePlan);
        return kotlin.jvm.internal.Intrinsics.areEqual(subscribePlan.getUserPlan(), str);
    }

    public static String concatStringInt(String str, int i) {
        return str + i;
    }

    public static retrofit2.Call uploadWithMap(String str, String str2, String str3, app.network.ApiService apiService, String str4, HashMap hashMap) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(str);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str2, str3);
        return apiService.addBookmark(str4, hashMap);
    }

    /**
     * Visibility is set before the response status is read, as in setVisibilityAndStatus.
     */
    public static boolean setLottieVisibility(LottieAnimationView lottieAnimationView, int i, SuperResponse superResponse) {
        lottieAnimationView.setVisibility(i);
        kotlin.jvm.internal.Intrinsics.checkNotNull(superResponse);
        return superResponse.isStatus();
    }

    public static String concatIntString(String str, int i, String str2) {
        return str + i + str2;
    }

    /**
     * getText() goes through String.valueOf(Object), so a null text counts as "null", length 4.
     */
    public static int textLength(TextInputEditText textInputEditText) {
        return String.valueOf(textInputEditText.getText()).length();
    }

    /**
     * Copies extra str of intent into key str2 of intent2. The activity's own launching intent is
     * returned, not intent2.
     */
    public static Intent copyIntentExtra(Intent intent, String str, Intent intent2, String str2, AdminSlideShowCreateActivity adminSlideShowCreateActivity) {
        intent2.putExtra(str2, intent.getStringExtra(str));
        return adminSlideShowCreateActivity.getIntent();
    }

    public static String concatFourParts(String str, int i, String str2, int i2) {
        return str + i + str2 + i2;
    }

    public static void addPoint(float f, float f2, ArrayList arrayList) {
        arrayList.add(new PointF(f, f2));
    }

    public static boolean checkTaskSuccess(String str, String str2, ApiCallback apiCallback, String str3, Task task, String str4) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, str2);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiCallback, str3);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, str4);
        return task.isSuccessful();
    }

    public static String concatFiveParts(String str, int i, String str2, int i2, String str3) {
        return str + i + str2 + i2 + str3;
    }

    public static void putPointMapping(float f, float f2, HashMap hashMap, PointF pointF) {
        hashMap.put(pointF, new PointF(f, f2));
    }

    public static String concatLong(String str, long j) {
        return str + j;
    }

    /**
     * File name comes from string resource i of the application context, whatever context is
     * passed. i2 is the open mode. Same apply-then-commit order as saveStringSet.
     */
    public static void putIntPref(int i, Context context, int i2, String str, int i3) {
        SharedPreferences.Editor edit = context.getSharedPreferences(AppController.getInstance().getAppContext().getString(i), i2).edit();
        edit.putInt(str, i3);
        edit.apply();
        edit.commit();
    }

    /**
     * str is the intent action and str2 the MIME type. setType clears any data URI already set.
     */
    public static Intent newSendIntent(String str, String str2) {
        Intent intent = new Intent(str);
        intent.setType(str2);
        return intent;
    }

    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static void putBooleanPref(int i, Context context, int i2, String str, boolean z) {
        SharedPreferences.Editor edit = context.getSharedPreferences(AppController.getInstance().getAppContext().getString(i), i2).edit();
        edit.putBoolean(str, z);
        edit.apply();
        edit.commit();
    }

    public static SharedPreferences.Editor editPrefs(int i, Context context, int i2) {
        return context.getSharedPreferences(AppController.getInstance().getAppContext().getString(i), i2).edit();
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    /**
     * i is an ARGB color value, not a resource id.
     */
    public static void setWindowBackground(int i, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(i));
    }

    public static Bundle newBundleOne(String str, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString(str, str2);
        return bundle;
    }

    public static String concatObject(String str, Object obj) {
        return str + obj;
    }

    public static void logErrorInt(int i, String str, String str2) {
        Log.e(str2, kotlin.jvm.internal.Intrinsics.stringPlus(str, Integer.valueOf(i)));
    }

    /**
     * Float division: an f3 of 0 gives infinity or NaN, not an exception. Example: (7 - 3) / 2 + 1
     * = 3.
     */
    public static float scaleDifference(float f, float f2, float f3, float f4) {
        return ((f - f2) / f3) + f4;
    }

    public static String concatTwo(String str, String str2) {
        return str + str2;
    }

    /**
     * Values are boxed; a repeated key keeps only its last value.
     */
    public static void putFourIntEntries(int i, HashMap hashMap, String str, int i2, String str2, int i3, String str3, int i4, String str4) {
        hashMap.put(str, i);
        hashMap.put(str2, i2);
        hashMap.put(str3, i3);
        hashMap.put(str4, i4);
    }

    /**
     * Equal keys leave one entry, holding str4.
     */
    public static Bundle newBundleTwo(String str, String str2, String str3, String str4) {
        Bundle bundle = new Bundle();
        bundle.putString(str, str2);
        bundle.putString(str3, str4);
        return bundle;
    }

    public static String concatThree(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static void setLinearLayout(int i, boolean z, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), i, z));
    }

    /**
     * When z is true and viewGroup2 is not null, inflate returns viewGroup2, not the new view.
     * With z false, viewGroup2 only supplies layout params.
     */
    public static View inflateView(ViewGroup viewGroup, int i, ViewGroup viewGroup2, boolean z, String str) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup2, z);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, str);
        return inflate;
    }

    /**
     * The sum does not include i, which is the value added to the list.
     */
    public static int addIntSum(int i, ArrayList arrayList, int i2, int i3) {
        arrayList.add(Integer.valueOf(i));
        return i2 + i3;
    }

    /**
     * Wraps silently on int overflow; equal strings always give equal results.
     */
    public static int hashTimes(String str, int i, int i2) {
        return (str.hashCode() + i) * i2;
    }

    /**
     * Same return rule as inflateView: with z true and a non-null viewGroup2, the parent comes
     * back.
     */
    public static View inflateChecked(ViewGroup viewGroup, String str, int i, ViewGroup viewGroup2, boolean z) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, str);
        return LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup2, z);
    }

    public static String concatFourStrings(String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }

    /**
     * A repeat count of ValueAnimator.INFINITE (-1) repeats forever; 0 plays once.
     */
    public static void setupAnimator(ObjectAnimator objectAnimator, long j, int i) {
        objectAnimator.setDuration(j);
        objectAnimator.setRepeatCount(i);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    public static View setupCountDown(FrameLayout frameLayout, String str, CountDownClock countDownClock, FrameLayout frameLayout2, int i, int i2, int i3) {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout, str);
        countDownClock.setDigitSize(frameLayout2, i, i2);
        return countDownClock.findViewById(i3);
    }

    public static String appendHashCode(String str, StringBuilder sb, String str2) {
        sb.append(str.hashCode());
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Here str3 is the key and str2, converted, is the value.
     */
    public static void putExtrasFlags(Intent intent, String str, boolean z, String str2, String str3) {
        intent.putExtra(str, z);
        intent.putExtra(str3, AppUtilsKt.getStringValue(str2));
    }

    /**
     * entry is stored; the new SurfaceConfig returned is not added to the list.
     */
    public static SurfaceConfig addAndCreateEntry(List list, SurfaceConfig entry, SurfaceConfig.ConfigType firstPart, SurfaceConfig.ConfigSize secondPart) {
        list.add(entry);
        return SurfaceConfig.create(firstPart, secondPart);
    }

    public static String concatType(String str, Type type) {
        return str + type;
    }

    /**
     * num is unboxed, so null throws NullPointerException. A reader must read the two ints in the
     * same order.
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
     * Gives the layout millis, separator, file name that trimTimestampPrefix strips when i is 1.
     * Two calls in the same millisecond with the same file name give the same result.
     */
    public static String appendFileName(StringBuilder sb, char c, File file) {
        sb.append(System.currentTimeMillis());
        sb.append(c);
        sb.append((Object) file.getName());
        return sb.toString();
    }

    public static void setTextColorFromView(View view, int i, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(view.getContext(), i));
    }

    public static String appendIntChar(StringBuilder sb, int i, char c) {
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
        return AppController.getInstance().getAppContext();
    }
}
