package at.valtano.weatherinfo.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.valtano.weatherinfo.IdRes;
import at.valtano.weatherinfo.LayoutIds;
import at.valtano.weatherinfo.pager.PageItem;

/**
 * A page of the main screen with a content view, a loading indicator and an error text, of which
 * the page shows the ones that fit the state of its loads.
 */
public abstract class BaseWeatherFragment extends Fragment implements PageItem {
    View contentView;
    View loadingBar;
    TextView errorText;

    /** Inflates the page and finds its content, loading and error views. */
    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // savedInstanceState is dropped. Subclasses get only the inflater and container.
        return onCreateView(inflater, container);
    }

    /** Inflates the common page layout with the given view as its content. */
    final View inflatePage(LayoutInflater inflater, ViewGroup container, View content) {
        // Not attached here, since the framework adds the returned view to the container.
        View view = inflater.inflate(LayoutIds.fragment_page, container, false);
        contentView = view.findViewById(IdRes.content);
        loadingBar = view.findViewById(IdRes.loading);
        errorText = (TextView) view.findViewById(IdRes.error_text);
        ((ViewGroup) contentView).addView(content);
        return view;
    }

    /**
     * These helpers need inflatePage to have run, since the views are null before that.
     */
    final void showContent(boolean show) {
        contentView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    final void showLoading(boolean show) {
        loadingBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    final void showError(boolean show, String message) {
        // The message is set even when hiding. A null message clears the text.
        errorText.setText(message);
        errorText.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
