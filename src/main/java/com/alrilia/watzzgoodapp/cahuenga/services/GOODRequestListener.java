/*
 * Adapts a RoboSpice listener to the server's response model. Network failures and error codes go
 * to onError, a no-record result goes to onNoRecord, and a success stores the request date and
 * then passes the results payload to onResults.
 */
package com.alrilia.watzzgoodapp.cahuenga.services;

import com.alrilia.watzzgoodapp.cahuenga.model.response.AbstractResponseModel;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseCode;

import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.persistence.exception.SpiceException;

/**
 * Subclasses override onResults (or onSuccess, which it hands on to), onNoRecord and onError; the defaults do nothing.
 */
public class GOODRequestListener<T extends AbstractResponseModel<U>, U> implements RequestListener<T>
{
    private String cacheKey;
    /**
     * This stays zero until a response is classed as SUCCESS, and it is not updated on no-record
     * or error.
     */
    private long requestDate;

    public GOODRequestListener()
    {
        // The key is only stored for callers; none of the callbacks here read it.
        cacheKey = null;
    }


    @Override
    public void onRequestFailure(SpiceException spiceException)
    {
        onError(new GOODServerException(spiceException.getMessage(), spiceException.getStackTrace()));
    }

    @Override
    public void onRequestSuccess(T result)
    {
        // If the response list holds both codes, NO_RECORD wins over SUCCESS (see
        // resolveResponseCode).
        ResponseCode returnedCode = GOODServerException.resolveResponseCode(result.getResponse());

        if(ResponseCode.SUCCESS == returnedCode)
        {
            requestDate = result.getRequestDate();
            onResults(result.getResults());
        }
        else if (ResponseCode.NO_RECORD == returnedCode)
        {
            onNoRecord();
        }
        else
        {
           // The error copies only the first entry of the response list.
           onError(new GOODServerException(result.getResponse()));
        }
    }

    public void onResults(U results)
    {
        onSuccess(results);
    }

    public void onSuccess(U results)
    {

    }

    public void onNoRecord()
    {

    }

    public void onError(GOODServerException error)
    {

    }

    public String getCacheKey()
    {
        return cacheKey;
    }

    public void setCacheKey(String cacheKey)
    {
        this.cacheKey = cacheKey;
    }

    public long getRequestDate()
    {
        return requestDate;
    }
}
