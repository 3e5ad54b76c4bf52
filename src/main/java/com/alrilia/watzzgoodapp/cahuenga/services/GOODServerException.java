/*
 * Builds error values in the same shape as a server response entry: a generic English error, one
 * made from a client-side exception message and stack, or a copy of the first entry the server
 * sent. It also reduces a whole response list to a single code.
 */
package com.alrilia.watzzgoodapp.cahuenga.services;

import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseCode;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseErrorLevel;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseServerData;

import java.util.Arrays;
import java.util.Collection;

public class GOODServerException extends ResponseServerData
{
    public GOODServerException()
    {
        super();
        responseCode = ResponseCode.GENERIC_ERROR;
        message = "Generic Error";
        errorLevel = ResponseErrorLevel.ERROR;
        languageCode = "EN";
    }

    public GOODServerException(String exception, StackTraceElement[] stack)
    {
        super();
        responseCode = ResponseCode.GENERIC_ERROR;
        // For example, message "timeout" with an empty stack gives "timeout []".
        message = exception + " " + Arrays.toString(stack);
        errorLevel = ResponseErrorLevel.ERROR;
        languageCode = "EN";
    }

    public GOODServerException(Collection<ResponseServerData> serverResponse)
    {
        super();
        // Only the first entry is used; an empty collection gives the generic error.
        ResponseServerData fromServer = serverResponse.isEmpty() ? new GOODServerException() : serverResponse.iterator().next();

        this.responseCode = fromServer.getResponseCode();
        this.message = fromServer.getMessage();
        this.errorLevel = fromServer.getErrorLevel();
        this.languageCode = fromServer.getLanguageCode();
    }

    /**
     * NO_RECORD is checked before SUCCESS, so a list holding both gives NO_RECORD. Other codes
     * only matter when neither is present, so a list of SUCCESS plus an error entry still gives
     * SUCCESS. An empty list gives GENERIC_ERROR.
     */
    public static ResponseCode resolveResponseCode(Collection<ResponseServerData> serverResponse)
    {
        boolean hasSuccess = false;
        boolean hasNoRecord = false;

        for (ResponseServerData d : serverResponse)
        {
            if (d.getResponseCode() == ResponseCode.SUCCESS)
            {
                hasSuccess = true;
            }
            else if (d.getResponseCode() == ResponseCode.NO_RECORD)
            {
                hasNoRecord = true;
            }
        }

        if (hasNoRecord)
        {
            return ResponseCode.NO_RECORD;
        }
        else if (hasSuccess)
        {
            return ResponseCode.SUCCESS;
        }
        else
        {
            return ResponseCode.GENERIC_ERROR;
        }
    }
}
