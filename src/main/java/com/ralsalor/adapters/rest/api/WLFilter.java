package com.ralsalor.adapters.rest.api;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Interface for implementing a filter for WLFilterMappings.
 */
@Deprecated
public interface WLFilter {
	
	/**
    *
    * Method to implement for the interception and filtering.
    *
    * <br />param <code>request</code>: the current HttpServletRequest
    * <br />param <code>response</code>: the current HttpServletResponse
    * <br />param <code>filterChain</code>: the filter chain that allows this WLFilter to block the request and continue
    * chain processing after the end of its intercept/filter method execution
    *
    */
	public void doFilter(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws IOException, ServletException;
	
}
