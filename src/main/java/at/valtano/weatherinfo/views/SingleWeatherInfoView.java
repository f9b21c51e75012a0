/*
 * A compound view that inflates the single-weather layout, keeps references to its rows and offers
 * setters that format values with German labels and units. reset blanks the temperature, shows the
 * default icon and hides the wind, description, humidity and cloudiness rows. The matching setters
 * make a row visible again, so a caller can reset and then fill in only the values it has.
 */
package at.valtano.weatherinfo.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.valtano.weatherinfo.DrawableResources;
import at.valtano.weatherinfo.IdRes;
import at.valtano.weatherinfo.LayoutIds;

public class SingleWeatherInfoView extends LinearLayout {
	private TextView cloudinessView;
	private TextView sunsetView;
	private TextView descriptionView;
	private TextView temperatureView;
	private TextView windView;
	private TextView humidityView;
	private TextView cityView;
	private ImageView iconView;


	/**
	 * This constructor inflates nothing, so every child field stays null and the setters below
	 * need the two-argument constructor.
	 */
	public SingleWeatherInfoView(Context context) {
		super(context);
	}

	public SingleWeatherInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		final LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and then added as the only child of this layout.
		final View view = inf.inflate(LayoutIds.singleWeatherInfo, null);
		addView(view);
		cityView = (TextView) view.findViewById(IdRes.cityText);
		sunsetView = (TextView) view.findViewById(IdRes.sunsetText);
		iconView = (ImageView) view.findViewById(IdRes.weatherIcon);
		temperatureView = (TextView) view.findViewById(IdRes.temperatureText);
		windView = (TextView) view.findViewById(IdRes.windText);
		descriptionView = (TextView) view.findViewById(IdRes.descriptionText);
		cloudinessView = (TextView) view.findViewById(IdRes.cloudinessText);
		humidityView = (TextView) view.findViewById(IdRes.humidityText);
		temperatureView.setTypeface(Typeface.create("Tahoma", Typeface.BOLD));
	}

	public final void reset() {
		iconView.setImageDrawable(getResources().getDrawable(DrawableResources.defaultWeatherIcon));
		temperatureView.setText("? \u00B0C");
		// Only these four rows are hidden; the city and sunset rows keep their text and
		// visibility.
		windView.setVisibility(GONE);
		descriptionView.setVisibility(GONE);
		humidityView.setVisibility(GONE);
		cloudinessView.setVisibility(GONE);
	}

	public final void setWind(final double speed, final String direction) {
		windView.setVisibility(VISIBLE);
		// The speed is joined as a double, so a speed of 4 prints as "Wind: NW mit 4.0 m/s".
		windView.setText("Wind: " + direction + " mit " + speed + " m/s");
	}

	public final void setCloudiness(final int value) {
		cloudinessView.setText("Bew\u00F6lkung: " + value + "%");
		cloudinessView.setVisibility(VISIBLE);
	}

	public final void setTemperatureRange(final int min, final int max) {
		// This shares the temperature row with setTemperature, and whichever runs last wins; for
		// example, 3 and 12 show "3/12 °C".
		temperatureView.setText(min + "/" + max + " \u00B0C");
	}

	public final void setDescription(final String value) {
		descriptionView.setVisibility(VISIBLE);
		descriptionView.setText(value);
	}

	public final void setHumidity(final int value) {
		humidityView.setText("Luftfeuchtigkeit: " + value + "%");
		humidityView.setVisibility(VISIBLE);
	}

	public final void setCity(final String value) {
		cityView.setText(value);
	}

	public final void setIcon(final int id) {
		iconView.setImageResource(id);
	}

	public final void setSunset(final String time) {
		sunsetView.setText("Sunset: " + time + " Uhr");
		sunsetView.setVisibility(VISIBLE);
	}

	public final void setTemperature(final int temp) {
		temperatureView.setText(temp + " \u00B0C");
	}
}
