package com.TalleZa.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared parse status for response entities; transient, so serialization drops these fields.
 */
public abstract class BaseResponse {
    protected transient boolean success;
    protected transient String message;
    protected transient int resultCode;

    public final int getResultCode() {
        return resultCode;
    }

    /**
     * Boxed, so callers that unbox it get false when success was never set.
     */
    public final Boolean isSuccess() {
        return success;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * Reads the entity from a reply; the types that are built from JSON override it.
     */
    public void fillFromJson(JSONObject json) throws JSONException {
    }

}
