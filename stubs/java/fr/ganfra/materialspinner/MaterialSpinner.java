// Stand-in for the fr.ganfra material-spinner library (not served here): a spinner whose position 0
// is a hint row placed ahead of the adapter it is given, with a floating label drawn above the
// selection and an error line drawn below it. As in the library, item listeners and
// getItemAtPosition count from the first real item (the hint is -1).
package fr.ganfra.materialspinner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

public class MaterialSpinner extends AppCompatSpinner {
    private static final Object HINT_TAG = new Object();
    /** Grey that reads on a light ground (6:1 on white). */
    private static final int HINT_COLOUR = 0xFF616161;

    private CharSequence hint;
    private CharSequence floatingLabelText;
    private CharSequence error;
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint errorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int lineSpace;

    public MaterialSpinner(Context context) {
        super(context);
        init();
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        readHint(attrs);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        readHint(attrs);
    }

    /** The layout's app:ms_hint, as the library reads it: the word the hint row shows. */
    private void readHint(AttributeSet attrs) {
        // The raw attribute value is taken by name, so a hint given as a string resource arrives
        // as its reference text rather than the resolved words, unlike the library, which reads
        // ms_hint through styled attributes; any other ms_ attribute in the layout is ignored
        // here.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("ms_hint".equals(attrs.getAttributeName(i))) hint = attrs.getAttributeValue(i);
        }
    }

    private void init() {
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        labelPaint.setTextSize(textSize);
        // The label is always this grey and the error text always red, with no setter to change
        // them, where the library takes these colours from its ms_ attributes.
        labelPaint.setColor(HINT_COLOUR);
        errorPaint.setTextSize(textSize);
        errorPaint.setColor(Color.RED);
        lineSpace = (int) (textSize * 1.4f);
        setPadding(getPaddingLeft(), getPaddingTop() + lineSpace, getPaddingRight(), getPaddingBottom() + lineSpace);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        super.setAdapter(adapter == null ? null : new HintAdapter(adapter));
    }

    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener == null ? null : new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(parent, view, position - 1, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    @Override
    public Object getItemAtPosition(int position) {
        return super.getItemAtPosition(position + 1);
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        invalidateHint();
    }

    public void setFloatingLabelText(CharSequence floatingLabelText) {
        this.floatingLabelText = floatingLabelText;
        invalidate();
    }

    public void setError(CharSequence error) {
        this.error = error;
        invalidate();
    }

    @Override
    public void setSelection(int position) {
        // Picking an item clears the error shown for the empty choice.
        if (position > 0) error = null;
        super.setSelection(position);
    }

    private void invalidateHint() {
        if (getAdapter() instanceof HintAdapter) ((HintAdapter) getAdapter()).notifyDataSetChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the floating label and the error line are drawn, at once and with no animation; the
        // library's underline, which changes colour on focus and on error, is not drawn here.
        super.onDraw(canvas);
        float x = getPaddingLeft();
        CharSequence label = floatingLabelText != null ? floatingLabelText : hint; // the library's default label is the hint
        if (label != null && getSelectedItemPosition() > 0) {
            canvas.drawText(label.toString(), x, lineSpace - labelPaint.descent(), labelPaint);
        }
        if (error != null) {
            canvas.drawText(error.toString(), x, getHeight() - errorPaint.descent(), errorPaint);
        }
    }

    /** Puts the hint at position 0 and shifts the wrapped adapter's items down by one. */
    private final class HintAdapter extends BaseAdapter {
        private final SpinnerAdapter adapter;

        HintAdapter(SpinnerAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : adapter.getItem(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position == 0 ? -1 : adapter.getItemId(position - 1);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == 0) return hintView(parent, android.R.layout.simple_spinner_item);
            return adapter.getView(position - 1, convertView != null && convertView.getTag() == HINT_TAG ? null : convertView, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (position == 0) return hintView(parent, android.R.layout.simple_spinner_dropdown_item);
            return adapter.getDropDownView(position - 1, convertView != null && convertView.getTag() == HINT_TAG ? null : convertView, parent);
        }

        private View hintView(ViewGroup parent, int layout) {
            TextView view = (TextView) android.view.LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            view.setText(hint);
            view.setTextColor(HINT_COLOUR);
            view.setTag(HINT_TAG);
            return view;
        }
    }
}
