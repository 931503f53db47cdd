/*
 * Replaces the session id after login with one the stub server does not know and makes an ordinary
 * sign request. It then waits until the app has logged in again on its own, with a new session id
 * for the same account.
 */
package com.pelvetec.lz.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.pelvetec.lz.AppTestBase;
import com.pelvetec.lz.DemoCache;
import com.pelvetec.lz.main.netserver.NetRequest;
import com.pelvetec.lz.main.netserver.model.SignModel;

import org.junit.Test;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A request the server answers "logout" (unknown session) makes the app log in again by itself. */
public class SessionExpiryTest extends AppTestBase {

    @Test
    public void unknownSessionLogsInAgain() {
        login();
        String first = DemoCache.getSessionID();
        assertNotNull(first);
        // An id the stub server does not recognise, so the next request is answered as logged out.
        DemoCache.setSessionID("expired-session");

        // The callback does nothing; the test watches DemoCache for the new session instead.
        NetRequest.toSign(new Callback<SignModel>() {
            @Override
            public void onResponse(Call<SignModel> call, Response<SignModel> response) {
            }

            @Override
            public void onFailure(Call<SignModel> call, Throwable t) {
            }
        });
        // Returns null while the bogus id is still set, so waitFor keeps polling until a new id is
        // stored.
        String renewed = waitFor(() -> "expired-session".equals(DemoCache.getSessionID()) ? null : DemoCache.getSessionID());
        assertNotEquals(first, renewed);
        // Two logins: the one at the start and the automatic one.
        assertEquals(2, server.requests().stream().filter(p -> p.endsWith("admin/login")).count());
        assertEquals(ACCOUNT, DemoCache.getAccount());
    }
}
