/*
 * Shows the airfield's METAR and TAF as one formatted text page. select loads the current report
 * from the shared repository and only on success loads the forecast, so both appear together or a
 * single failure text is shown. The two reports are joined into HTML with bold headings and italic
 * correction notes, and rendered in a scrolling text view. A load runs once when the view is
 * created and again on each select.
 */
package at.valtano.weatherinfo.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import at.valtano.weatherinfo.WeatherRepository;
import at.valtano.weatherinfo.text.ForecastReport;
import at.valtano.weatherinfo.text.WeatherReport;

/**
 * Shows the current METAR and the TAF of the airfield, decoded into German text.
 */
public class MetarTafFragment extends BaseWeatherFragment {

    TextView reportView;

    @Override
    public final String getTitle() {
        return "METAR/TAF";
    }

    @Override
    public final void select() {
        showContent(false);
        showLoading(true);
        // Clears an error left by an earlier failed load.
        showError(false, null);
        // The forecast is loaded once the current report is there, so both show together.
        WeatherRepository.getInstance().loadCurrentReport(getActivity(), current -> {
            if (current == null) {
                // Content stays hidden, so no stale report is shown next to the error.
                showFailure();
                return;
            }
            WeatherRepository.getInstance().loadForecast(getActivity(), forecast -> {
                if (forecast == null) {
                    showFailure();
                    return;
                }
                reportView.setText(Html.fromHtml(html((WeatherReport) current, (ForecastReport) forecast)));
                showContent(true);
                showLoading(false);
            });
        });
    }

    private static String html(WeatherReport current, ForecastReport forecast) {
        StringBuilder html = new StringBuilder("<b>METAR</b><br/>");
        // The italic correction line appears only when the report carries one.
        if (current.getCorrectionText() != null) {
            html.append("<i>").append(current.getCorrectionText()).append("</i><br/>");
        }
        html.append(current).append("<br/><br/><b>TAF</b><br/>");
        if (forecast.getCorrectionText() != null) {
            html.append("<i>").append(forecast.getCorrectionText()).append("</i><br/>");
        }
        html.append(forecast);
        // Html.fromHtml treats newlines as plain spaces, so each one becomes a break tag; for
        // example "A\nB" renders on two lines.
        return html.toString().replace("\n", "<br/>");
    }

    private void showFailure() {
        showError(true, "METAR/TAF konnte nicht geladen werden");
        showLoading(false);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ScrollView scroll = new ScrollView(getActivity());
        reportView = new TextView(getActivity());
        scroll.addView(reportView);
        return inflatePage(inflater, container, scroll);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        select();
    }
}
