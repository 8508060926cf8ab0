/*
 * Date-range filter screen that starts with a from date one month before today and a to date of
 * today. It attaches four click listeners that all receive this fragment: one to pick each date,
 * one to apply and one to cancel.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.adbanao.R;

import app.collage.template.download.FileDownloader;

import java.util.Calendar;
import java.util.Date;

public class DateFilterDialog extends TemplateSlideShowFragment {

  /**
   * Callback contract for the chosen range, with onCancel for closing without a choice;
   * doneClickListener holds the receiver once one is assigned.
   */
  public interface DateRangeListener {
    void onDatesSelected(Date fromDate, Date toDate);

    void onCancel();
  }

  public DateRangeListener doneClickListener;
  /**
   * Both calendars are created in onViewCreated, so they are null before it runs.
   */
  public Calendar toCalendar;
  public Calendar fromCalendar;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.date_filter_dialog, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Initialize the calendars for from and to dates
    toCalendar = Calendar.getInstance();
    toCalendar.setTime(new Date());

    fromCalendar = Calendar.getInstance();
    // Calendar.add rolls the year and clamps the day, so 15 January becomes 15 December of the
    // prior year and 31 March becomes the last day of February.
    fromCalendar.add(Calendar.MONTH, -1); // Set to previous month

    View parentViewOfTheFromDate = view.findViewById(R.id.fromDateRelativeLayout);
    TextView fromDate = view.findViewById(R.id.fromDate);
    fromDate.setText(FileDownloader.formatDate(fromCalendar.getTime()));
    parentViewOfTheFromDate.setOnClickListener(new DatePickClickListener(this, fromDate));

    View parentViewOfTheToDate = view.findViewById(R.id.toDateRelativeLayout);
    TextView toDate = view.findViewById(R.id.toDate);
    toDate.setText(FileDownloader.formatDate(toCalendar.getTime()));
    parentViewOfTheToDate.setOnClickListener(new DatePickerClickListener(this, toDate));

    AppCompatButton applyButton = view.findViewById(R.id.apply_filter_Button);
    applyButton.setOnClickListener(new DateRangeClickListener(this));

    AppCompatButton cancelButton = view.findViewById(R.id.cancel_Button);
    cancelButton.setOnClickListener(new CancelClickListener(this));
  }

}
