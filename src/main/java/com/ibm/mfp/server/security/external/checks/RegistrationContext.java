package com.ibm.mfp.server.security.external.checks;

import com.ibm.mfp.server.registration.external.model.AuthenticatedUser;
import com.ibm.mfp.server.registration.external.model.ClientData;
import com.ibm.mfp.server.registration.external.model.PersistentAttributes;
import com.ibm.mfp.server.security.external.resource.ClientSearchCriteria;

import java.util.List;

/**
 * This interface can be used by {@link SecurityCheck} implementations to persist and query Registration data,
 * as well as to retrieve the state of currently registered user.
 */
public interface RegistrationContext {

    /**
     * @return the authenticated user registered at device registration (or <code>null</code> if registration did not occur or data was not persisted).
     */
    public AuthenticatedUser getRegisteredUser();

    /**
     * Any {@link SecurityCheck} implementation can call this method with a user being registered with the device.
     * The state of registration will be kept until device deregisters.
     * @param user the user to register with the device
     */
    public void setRegisteredUser(AuthenticatedUser user);

    /**
     * Returns publicly-accessible device attributes. Note that it is likely to be optimized for retrieval by the client.
     * @return non-confidential attributes.
     */
    public PersistentAttributes getRegisteredPublicAttributes();

    /**
     * Returns confidential, protected device attributes. It is retrieved only when needed, since tends to be larger in size.
     * @return protected attributes. This method never returns <code>null</code>.
     */
    public PersistentAttributes getRegisteredProtectedAttributes();

    /**
     * Returns all registered clients related to the registered user, based on the search criteria specified.
     * @param searchCriteria The criteria for identifying the clients that was previously registered.
     *                       Callers can use {@link ClientSearchCriteria} builder in order to build one or many criteria.
     *                       Note that only public attributes will be searched.
     * @return the registration data of the matching clients
     */
    public List<ClientData> findClientRegistrationData(ClientSearchCriteria searchCriteria);

    /**
     * Returns the device registration data for the current device.
     * @return registration data associated with the current device or <code>null</code> if device wasn't registered yet.
     */
    public ClientData getClientData();
}
