package com.ralsalor.adapters.rest.api;

/**
 * 
 * Represents an Exception that is thrown when an operation that is related to running MobileFirst Server failed.<br />
 * Operation failures could be:<br />
 * <ul>
 *  <li>Operations against the mechanism used underneath the adapters API</li>
 *  <li>JavaScript operations</li>
 *  <li>Execution of Java code</li>
 * </ul>
 */
@Deprecated
public class MFPServerOperationException extends RuntimeException {
	/**
	 * Unchecked, so throws clauses that name it are informational only.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Creates a new MFPServerOperationException instance. 
	 */
	public MFPServerOperationException(Throwable e) {
		// The message becomes the cause's toString(), or null when the cause is null.
		super(e);
	}
	
	/**
	 * Creates a new MFPServerOperationException with a detailed message of the failed operation.
	 */
	public MFPServerOperationException(String msg) {
		super(msg);
	}

}
