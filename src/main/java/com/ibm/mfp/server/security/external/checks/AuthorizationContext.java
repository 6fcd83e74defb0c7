package com.ibm.mfp.server.security.external.checks;

import com.ibm.mfp.server.registration.external.model.AuthenticatedUser;

/**
 * This interface is used to pass results of the authorization to the session.
 * Any security check implementation expected to call {@link #setActiveUser(AuthenticatedUser)} method of this context
 * as soon as the active user is known. {@link #getActiveUser()} can be used by a custom
 * {@link SecurityCheck} implementation to retrieve the currently
 * authenticated user that was set by another security check implementation.
 */
public interface AuthorizationContext {
    /**
     * @return the authenticated user instance or <code>null</code> if user was not yet authenticated
     */
    public AuthenticatedUser getActiveUser();

    /**
     * Security check may call this method to set the active user, as a result of protected resource request
     * completion and the final access token generation step.
     * @param activeUser the authenticated user
     */
    public void setActiveUser(AuthenticatedUser activeUser);
}
