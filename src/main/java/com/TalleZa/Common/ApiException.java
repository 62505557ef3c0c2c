/*
 * Checked exception wrapping a failure; the wrapping constructor prints its stack trace.
 */
package com.TalleZa.Common;

public final class ApiException
        extends
        Exception
{
    public ApiException()
    {
    }

    public ApiException(Exception e)
    {
        super(e);
        e.printStackTrace();
    }
}
