/*
 * Passes the listener a reply parsed by Jackson whose Response list is empty, calling it directly
 * with no network involved. The test expects failure with the generic error code, not success.
 * awaitResult is called before the outcome is read.
 */
package com.alrilia.watzzgoodapp.cahuenga.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseCode;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelUser;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

public class GOODRequestListenerTest {

    @Test
    public void aReplyWithAnEmptyResponseListIsAGenericError() throws Exception {
        ResponseModelUser reply = new ObjectMapper().readValue("{\"RequestDate\":1,\"Response\":[]}", ResponseModelUser.class);
        SyncGOODRequestListener<ResponseModelUser, User> listener = new SyncGOODRequestListener<ResponseModelUser, User>();
        listener.onRequestSuccess(reply);
        listener.awaitResult();
        assertFalse(listener.isSuccessful());
        assertEquals(ResponseCode.GENERIC_ERROR, listener.getReceivedException().getResponseCode());
    }
}
