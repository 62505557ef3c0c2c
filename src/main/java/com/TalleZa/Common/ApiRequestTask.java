/*
 * Runs one signed API request on a worker thread and reports back through a ViewCallback. It posts
 * the show-dialog message, builds the signed parameter list, and posts either the JSON reply or an
 * error. It always posts finish last. A null callback turns every report into a no-op.
 */
package com.TalleZa.Common;

import java.util.List;

import org.json.JSONObject;

import com.TalleZa.entity.UserSession;

public class ApiRequestTask implements Runnable {
    private final String tag;
    private final JSONObject params;
    private final boolean authenticated;
    private final int requestId;
    private final ViewCallback callback;

    public ApiRequestTask(final String tag, final JSONObject params,
            final boolean authenticated, final int id, final ViewCallback callback) {
        this.tag = tag;
        this.params = params;
        this.requestId = id;
        this.callback = callback;
        this.authenticated = authenticated;
    }

    @Override
    public void run() {
        try {
            if (callback != null) {
                callback.showDialog();
            }
            org.json.JSONObject json;
            // Interrupt checks before building and before posting let
            // RequestTaskManager.cancelTasks, which cancels with interruption, stop the task
            // without a result; finish is still posted.
            if (!Thread.currentThread().isInterrupted()) {
                String signKey;
                List requestList;
                String methodName = ApiClient.buildUrl(tag);
                // Logged-in requests are signed with the session's key; others use the default
                // key.
                if (authenticated) {
                    UserSession.getInstance();
                    signKey = UserSession.getSignKey();
                    requestList = ApiClient.requestListLogged(params, signKey);
                } else {
                    signKey = AppUtils.getDefaultSignKey();
                    requestList = ApiClient.requestList(params, signKey);
                }
                if (!Thread.currentThread().isInterrupted()) {
                    json = ApiClient.postJson(methodName, requestList, signKey);
                    if (callback != null) {
                        callback.dispatchResult(requestId, json);
                    }
                }
            }
        } catch (Exception re) {
            // Any failure, including one thrown while delivering the result, becomes an
            // ApiException posted as an error with a null message.
            ApiException error = new ApiException(re);
            if (callback != null) {
                callback.postError(error, null);
            }
        } finally {
            if (callback != null) {
                callback.postFinish();
            }
        }
    }
}
