/*
 * Forwards a successful cached tips result to the caller and then starts background network
 * fetches whose only job is to refill the cache. If the cached result did not succeed (status
 * other than 1), it requests the network instead, through a ChainedCallback that delivers that
 * result and, on success, runs the same follow-up fetches. A fetcher started with a null callback
 * stores its parsed response in preferences rather than reporting it.
 */
package app.tips;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.List;
import java.util.Map;

import log.Logger;

/**
 * 先读缓存,缓存成功则后续拉去
 * 
 */
final class CacheFirstCallback implements ResultCallback {

    final TipsManager manager;
    private final ResultCallback callback;
    private final boolean refresh;

    CacheFirstCallback(TipsManager manager, ResultCallback callback, boolean refresh) {
        this.manager = manager;
        this.callback = callback;
        this.refresh = refresh;
    }

    final void fetchAfterCache(boolean refresh) {

        // A non-negative fetchMode enables the plain prefetch; with refresh, the stored
        // second-cache entry is dropped first.
        if (manager.fetchMode >= 0) {
            if (refresh) {
                // Remove cache data
                SharedPreferences preferences = manager.context.getSharedPreferences(manager.prefsName, Context.MODE_PRIVATE);
                // Edits lock on the preferences object, as TipsFetcher does.
                synchronized (preferences) {
                    Editor editor = preferences.edit();
                    editor.remove(manager.keySecondCache);
                    editor.commit();
                }
            }

            TipsFetcher tipsFetcher = new TipsFetcher(manager, null, 0, null);
            tipsFetcher.start();
        }

        if (refresh) {
            // Without sid, requestFromNetwork treats this as a first load and saves the response
            // under the first-cache key.
            Map params = manager.buildParams();
            if(params.containsKey("sid")){
                params.remove("sid");
            }
            
            // is_first_time_load
            TipsFetcher tipsFetcher = new TipsFetcher(manager, null, 0, params);
            tipsFetcher.start();
        }
    }

    @Override
    public final void onResult(int status, List messages) {
        if (status == 1) {
            callback.onResult(status, messages);
            fetchAfterCache(refresh);
        } else {
            Logger.info(manager.logTag, "Get from cache failed...");
            // The caller gets its answer from this network fetch instead of the cache.
            ChainedCallback mChainedCallback = new ChainedCallback(this, callback, refresh);
            TipsFetcher tipsFetcher = new TipsFetcher(manager, mChainedCallback, 0, null);
            tipsFetcher.start();
        }
    }
}
