package com.ibm.mfp.server.security.external.resource;

import com.ibm.mfp.server.registration.external.model.AuthenticatedUser;
import com.ibm.mfp.server.registration.external.model.ClientData;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides access to the enforced resource's security context.
 * Developer on the adapter side can use information provided by this interface in order to augment the responses returned
 * by the resources with information or personalize their logic based on the type of the responses.
 * The instance to this interface can be mixed into adapter resources, ideally using Java CDI:
 * <pre>
 *     &#064;Inject
 *     private AdapterSecurityContext securityContext;
 * </pre>
 */
public interface AdapterSecurityContext {
    /** Provides access to the currently authenticated user */
    public AuthenticatedUser getAuthenticatedUser();

    /**
     * Provides access to introspected data about the access token used while performing the call.
     *
     * @return An object representing authorized access token.
     */
    public TokenIntrospectionData getAccessTokenInfo();

    /**
     * During resource request, a user is allowed to register client data with the session that can be later retrieved on the adapter side.
     * @return client data stored for the current device and user or <code>null</code> if registration data was not set
     */
    public ClientData getClientRegistrationData();

    /**
     * Obtain registration data (public attributes) of an arbitrary client.
     * @param clientId ID of the client for which registration data should be retrieved.
     * @return public attributes of the device that was stored by the client or <code>null</code> if not found.
     */
    public ClientData getClientRegistrationData(String clientId);

    /**
     * Returns all client registrations by a given user, according to the search criteria provided.
     * @param searchCriteria optional [list of] security check configuration name(s), client characteristics (maxLength of public key, etc.)
     *
     * @see ClientData
     * @see #getClientRegistrationData(String)
     *
     * @return A collection of client registration data. This list may include this client's data or return empty in case
     *         no client data was found matching the search criteria.
     */
    public List<ClientData> findClientRegistrationData(ClientSearchCriteria searchCriteria);

    /**
     * Stores registration data under the client ID attached to the registered device.
     * Note that public and protected attributes will be sorted accordingly to the data that was set using the similar named setters.
     * @param data the registration data to store
     */
    public void storeClientRegistrationData(ClientData data);

    /**
     * Validates the user credentials using the specified scope name.
     *
     * @param scopeName security scope name to be validated against
     * @param credentialsMatching Custom map of attributes that will be matched against security check configuration
     * @param request The request instance conforms to {@link HttpServletRequest} and can be used to extract additional data
     * @return false if validation failed or true if validation succeeded.
     */
    boolean validateCredentials(String scopeName, Map<String, Object> credentialsMatching, HttpServletRequest request);
}
