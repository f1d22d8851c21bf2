/*
 * Binds a date-picker layout made of three NumberPickerViewButtom views, for day, month and year,
 * to typed fields. Unlike the usual inflate pattern, inflate adds the layout's views directly into
 * the given parent and then binds the parent itself, so the binding's root is the caller's
 * ViewGroup. bind looks the pickers up in order and throws a NullPointerException naming the
 * resource of the first one it cannot find.
 */
package app.calendar.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorradex.calendarview.R;
import com.lorradex.calendarview.wegdit.view.NumberPickerViewButtom;

import java.util.Objects;

public final class DatePickerBinding implements ViewBinding {
  /**
   * Holds whatever view was bound; after inflate this is the parent passed in, not a view created
   * by the inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NumberPickerViewButtom pickerDay;

  @NonNull
  public final NumberPickerViewButtom pickerMonth;

  @NonNull
  public final NumberPickerViewButtom pickerYear;

  private DatePickerBinding(@NonNull View rootView, @NonNull NumberPickerViewButtom pickerDay,
      @NonNull NumberPickerViewButtom pickerMonth, @NonNull NumberPickerViewButtom pickerYear) {
    this.rootView = rootView;
    this.pickerDay = pickerDay;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory here because the layout is inflated straight into it and then bound
    // as the root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent; its return value is ignored because bind
    // searches the parent.
    inflater.inflate(R.layout.view_gregorian_lunar_calendar, parent);
    return bind(parent);
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the id that failed, while
    // success returns from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.picker_day;
      NumberPickerViewButtom pickerDay = rootView.findViewById(id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.picker_month;
      NumberPickerViewButtom pickerMonth = rootView.findViewById(id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.picker_year;
      NumberPickerViewButtom pickerYear = rootView.findViewById(id);
      if (pickerYear == null) {
        break missingId;
      }

      return new DatePickerBinding(rootView, pickerDay, pickerMonth, pickerYear);
    }
    // Turns the numeric id into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
