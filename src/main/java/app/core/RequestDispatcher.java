/*
 * Single-method contract that turns a request object into a Response, with failures surfacing as
 * the declared checked exceptions.
 */
package app.core;

import android.os.RemoteException;

import java.io.IOException;

import org.json.JSONException;

public interface RequestDispatcher {

    Response dispatch(Object request) throws RemoteException, IOException, JSONException, RemoteFailure, ValidationException,
            StateException, CauseException;
}
