package com.TalleZa.entity;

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

}
