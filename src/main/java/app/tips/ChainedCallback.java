/*
 * Delivers the network result that replaced a failed cache read to the original callback, then,
 * only on success (status 1), has the parent CacheFirstCallback start its background
 * cache-refilling fetches.
 */
package app.tips;

import java.util.List;

/**
 * 结果拉取完毕后,启动一个线程去请求数据
 * 
 */
final class ChainedCallback implements ResultCallback {

    final CacheFirstCallback parent;
    private final ResultCallback callback;
    private final boolean refresh;

    ChainedCallback(CacheFirstCallback mCacheFirstCallback, ResultCallback callback, boolean refresh) {
        this.parent = mCacheFirstCallback;
        this.callback = callback;
        this.refresh = refresh;
    }

    @Override
    public final void onResult(int status, List messages) {
        callback.onResult(status, messages);

        if (status == 1) {
            parent.fetchAfterCache(refresh);
        }
    }
}
