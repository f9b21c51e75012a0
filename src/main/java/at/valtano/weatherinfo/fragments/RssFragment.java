/*
 * Shows news flashes and events in one list, loaded through the shared repository on view creation
 * and on each select. A null result shows an error text; otherwise the list gets a new adapter
 * built from the feed items with the feedListItem row layout.
 */
package at.valtano.weatherinfo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import at.valtano.weatherinfo.LayoutIds;
import at.valtano.weatherinfo.WeatherRepository;
import at.valtano.weatherinfo.feed.FeedItem;
import at.valtano.weatherinfo.pager.EventListAdapter;

import java.util.List;

/**
 * Shows the news flashes and the events in one list.
 */
public class RssFragment extends BaseWeatherFragment {

    ListView listView;

    @Override
    public final String getTitle() {
        return "News";
    }

    @Override
    public final void select() {
        showContent(false);
        showLoading(true);
        showError(false, null);
        WeatherRepository.getInstance().loadReportList(getActivity(), result -> {
            if (result == null) {
                showError(true, "Neuigkeiten konnten nicht geladen werden");
            } else {
                // A fresh adapter on each load replaces the previous rows instead of adding to
                // them.
                listView.setAdapter(new EventListAdapter(getActivity(), LayoutIds.feedListItem,
                        (List<FeedItem>) result));
                showContent(true);
            }
            showLoading(false);
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        listView = new ListView(getActivity());
        return inflatePage(inflater, container, listView);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        select();
    }
}
