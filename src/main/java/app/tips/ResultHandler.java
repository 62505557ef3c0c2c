/*
 * Receives a finished fetch on the thread that created the fetcher and hands the list to its
 * callback, as status 0 when the list is missing and 1 otherwise.
 */
package app.tips;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import config.AppConfig;
import log.Logger;

/**
 * 
 * 结果处理的handler
 */
final class ResultHandler extends Handler {
    
    final TipsFetcher fetcher;

    ResultHandler(TipsFetcher fetcher) {
        super();
        this.fetcher = fetcher;
    }

    @Override
    public final void handleMessage(Message message) {
        // Background prefetches have no callback, so their result is dropped here.
        if (fetcher.callback != null) {

            if (message == null || message.obj == null) {
                fetcher.callback.onResult(0, null);
                return;
            }
            
            List result = (List) message.obj;
            if (fetcher.manager.trackNewTips) {
                
                // 获取新消息数
                int newMessagesCount = TipsManager.countNewTips(fetcher.manager, result);
                // Example: a stored count of 5 and 2 new tips leaves 3; 5 new tips would give 0,
                // which is stored as -1.
                if (newMessagesCount > 0 && fetcher.manager.newTipsCount > 0) {
                    int old = fetcher.manager.newTipsCount;
                    int result_temp = fetcher.manager.newTipsCount - newMessagesCount;
                    fetcher.manager.newTipsCount = 0 < result_temp ? result_temp : -1;

                    Logger.info(AppConfig.liveTag, "new tips has changed "
                            + old + " ===> " + fetcher.manager.newTipsCount);
                }
            }

            fetcher.callback.onResult(1, result);
        }

    }
}
