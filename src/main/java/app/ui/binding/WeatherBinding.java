/*
 * Binds the weather layout: a ScrollView root with a weather icon and six TextViews for humidity,
 * location, publish time, temperature, weather and wind. inflate creates the tree from its layout
 * resource, and bind finds the seven children by id in field order, then builds the holder. The
 * first missing id ends binding with a NullPointerException that names it, so a returned holder
 * always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorradex.magnifier.R;

public final class WeatherBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView publishTime;

  @NonNull
  public final TextView temperature;

  @NonNull
  public final TextView weather;

  @NonNull
  public final TextView wind;

  private WeatherBinding(@NonNull ScrollView root, @NonNull ImageView weatherIcon,
      @NonNull TextView humidity, @NonNull TextView location, @NonNull TextView publishTime,
      @NonNull TextView temperature, @NonNull TextView weather, @NonNull TextView wind) {
    this.root = root;
    this.weatherIcon = weatherIcon;
    this.humidity = humidity;
    this.location = location;
    this.publishTime = publishTime;
    this.temperature = temperature;
    this.weather = weather;
    this.wind = wind;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static WeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false so the inflater still takes layout parameters from parent, then
    // adds the root to parent by hand below. attachToParent true therefore requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      // iv_weather and tv_weather are separate ids looked up into different types: an ImageView
      // here and a TextView later.
      id = R.id.iv_weather;
      ImageView weatherIcon = rootView.findViewById(id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView humidity = rootView.findViewById(id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView publishTime = rootView.findViewById(id);
      if (publishTime == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView temperature = rootView.findViewById(id);
      if (temperature == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView weather = rootView.findViewById(id);
      if (weather == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView wind = rootView.findViewById(id);
      if (wind == null) {
        break missingId;
      }

      // The ScrollView cast runs last, after all seven lookups succeed. A root of another type
      // fails here with ClassCastException, not with the missing-view error.
      return new WeatherBinding((ScrollView) rootView, weatherIcon, humidity, location, publishTime,
          temperature, weather, wind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
