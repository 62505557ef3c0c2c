/*
 * Lets a caller send any JSON body to any uri through a public constructor rather than a factory,
 * passing false as the third ApiRequestTask argument.
 */
package api.request;

import org.json.JSONObject;

import com.TalleZa.Common.ApiRequestTask;
import com.TalleZa.Common.ViewCallback;

public final class GenericRequest extends ApiRequestTask {

    public GenericRequest(String uri, JSONObject data, int requestId, ViewCallback callback) {
        super(uri, data, false, requestId, callback);
    }
}
